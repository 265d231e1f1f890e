/*
 * Shows a title and detail text in a full-screen, centred popup that closes from its close button.
 * Each showDetail call builds a new CustomPopWindow into mDetailPW, replacing the one the
 * constructor made, and registers this object as its dismiss listener.
 */
package com.iflytek.elpmobile.hwcommonui.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.hwcommonui.R;
import com.iflytek.elpmobile.hwcommonui.listener.OnPopWindowDismissLinstener;

public class DetailPopUpwindow implements OnPopWindowDismissLinstener {
    private String mDetail;
    private String mTitle;
    private Context mContext;
    private CustomPopWindow mDetailPW;

    /**
     * The content and title are stored here and used on each showDetail call; nothing is shown
     * before that call.
     */
    public DetailPopUpwindow(Context context, String content, String title) {
        this.mContext = context;
        this.mDetail = content;
        this.mTitle = title;
        initView();
    }

    private void initView() {
        mDetailPW = new CustomPopWindow(mContext);
    }

    public void showBack(View v) {
        LinearLayout ll = new LinearLayout(mContext);
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setLayoutParams(para);
    }

    public void showDetail(View v) {
        mDetailPW = new CustomPopWindow(mContext);
        View view = View.inflate(mContext, R.layout.detail_pop_layout, null);
        TextView txtContent = (TextView) view.findViewById(R.id.txtContent);
        ImageButton imgClose = (ImageButton) view
                .findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the field at click time, so it closes whichever window showDetail created
                // most recently.
                mDetailPW.dismiss();
            }
        });

        txtContent.setText(mDetail);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtTitle.setText(mTitle);
        ColorDrawable color = new ColorDrawable(Color.TRANSPARENT);
        mDetailPW.setBackgroundDrawable(color);
        mDetailPW.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        mDetailPW.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        mDetailPW.setOutsideTouchable(false);
        mDetailPW.setContentView(view);
        // Being focusable, the popup also receives key events while it is shown.
        mDetailPW.setFocusable(true);
        mDetailPW.setOnPopupWindowDismissLinstener(this);
        // 设置显示位置
        mDetailPW.showAtLocation(v, Gravity.CENTER, 0, 0);
        // 拦截窗口外的触摸事件
        mDetailPW.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for ACTION_OUTSIDE consumes touches outside the content so they
                // do not reach the popup's own handling; every other event returns false and is
                // processed normally. The interceptor is set after showAtLocation but still
                // applies to touches that arrive later.
                return (event.getAction() == MotionEvent.ACTION_OUTSIDE);
            }
        });
    }

    @Override
    public void OnPopupWindowDismiss() {

    }

}
