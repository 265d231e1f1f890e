/*
 * Draws an image button whose look comes from up to six background drawables: normal, pressed and
 * disabled, each in an unchecked and a checked variant. Touch events pick a drawable through
 * getCurrentImage and apply it with setCurrentImage. performClick toggles mChecked by comparing
 * the current background with the stored images, then calls the saved listener. Touches that
 * arrive within mInterval ms of the last click are ignored.
 */
package com.iflytek.elpmobile.hwhelper.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.iflytek.elpmobile.hwhelper.R;

public class ImageButtonEx extends ImageView {

    public enum ButtonType {
        BTN_NORMAL, // 按下了效果，其它与imageButton一致
        /**
         * Chosen automatically in the XML constructor when normal_src1 is given; the checked state
         * then uses the "1" images, falling back to the unchecked ones when those are null.
         */
        BTN_SWITCH,
        BTN_CHECK // 支持选择状态
    }
    // 状态 有
    // Disabled < Pressed < Selected Disabled无论什么状态都不切换
    private Drawable mNormalImage = null;// 正常
    private Drawable mNormalImage1 = null;// 选中
    private Drawable mDownImage = null; // 按下
    private Drawable mDownImage1 = null; // 选中时按下
    private Drawable mDisableImage = null; // 不可用
    private Drawable mDisableImage1 = null; // 选中时不可用

    private ButtonType mBtnType = ButtonType.BTN_NORMAL;
    private Boolean mChecked = false; // 是否选中

    /**
     * Kept here because performClick is overridden and does not call super.performClick, so the
     * listener only fires through this reference.
     */
    private OnClickListener mClickListener = null;

    // 点击的间隔最小频率
    private int mInterval = 1000;
    private long mUpMills = 0; //the time mills of the last click

    public ImageButtonEx(Context context) {
        super(context);
        super.setFocusable(true);

    }

    public ImageButtonEx(Context context, AttributeSet attrs) {
        super(context, attrs);

        super.setFocusable(true);

        // Attribute ids default to 0 when absent, and getResourceImage turns 0 into null, so any
        // missing image stays null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageButtonEx);
        boolean isEnable = typedArray.getBoolean(R.styleable.ImageButtonEx_enable, true);

        int resID = typedArray.getResourceId(R.styleable.ImageButtonEx_normal_src, 0);
        this.mNormalImage = getResourceImage(resID);

        resID = typedArray.getResourceId(R.styleable.ImageButtonEx_press_src, 0);
        this.mDownImage = getResourceImage(resID);

        resID = typedArray.getResourceId(R.styleable.ImageButtonEx_disable_src, 0);
        this.mDisableImage = getResourceImage(resID);

        resID = typedArray.getResourceId(R.styleable.ImageButtonEx_normal_src1, 0);
        this.mNormalImage1 = getResourceImage(resID);

        resID = typedArray.getResourceId(R.styleable.ImageButtonEx_press_src1, 0);
        this.mDownImage1 = getResourceImage(resID);

        resID = typedArray.getResourceId(R.styleable.ImageButtonEx_disable_src1, 0);
        this.mDisableImage1 = getResourceImage(resID);
        // Fixed at 48 by 48 pixels; a parent's own layout params supplied later replace these.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(48, 48);
        this.setLayoutParams(params);

        typedArray.recycle();

        if (this.mNormalImage1 != null) {
            this.mBtnType = ButtonType.BTN_SWITCH;
        }

        // Cleared first so nothing shows when no normal or disable image is given, since
        // setCurrentImage skips null.
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        if(!isEnable && this.mDisableImage != null) {
            setCurrentImage(this.mDisableImage);
        }
        else
        {
            setCurrentImage(this.mNormalImage);
        }
        // Called on super so the overridden setEnabled does not replace the image already chosen
        // above.
        super.setEnabled(isEnable);
    }

    public boolean getEnable() {
        return isEnabled();
    }

    public ButtonType getBtnType() {
        return this.mBtnType;
    }

    /**
     * 设置按钮的图片
     *
     * @param normal
     * @param normal1
     * @param down
     * @param down1
     * @param disable
     * @param disable1
     */
    public void setImage(Drawable normal, Drawable normal1, Drawable down, Drawable down1, Drawable disable, Drawable disable1) {
        this.mNormalImage = normal;
        this.mNormalImage1 = normal1;
        this.mDownImage = down;
        this.mDownImage1 = down1;
        this.mDisableImage = disable;
        this.mDisableImage1 = disable1;
        // 更新
        if (!isEnabled() && !mChecked) {
            setCurrentImage(this.mDisableImage);
        } else if (!isEnabled() && mChecked) {
            setCurrentImage(this.mDisableImage1);
        } else if (!mChecked) {
            setCurrentImage(this.mNormalImage);
        } else {
            setCurrentImage(this.mNormalImage1);
        }
        this.invalidate();
    }

    /**
     * 切换类型
     */
    public void setBtnChecked() {
        // Switches to BTN_CHECK, where checked shows mDownImage instead of the "1" images.
        this.mBtnType = ButtonType.BTN_CHECK;
    }

    public void setCheck(boolean isCheck) {
        this.mChecked = isCheck;
        // Picks the drawable for the released state, so the view shows the new checked state right
        // away.
        setCurrentImage(getCurrentImage(MotionEvent.ACTION_UP));
        this.invalidate();
    }

    public boolean getChecked() {
        return this.mChecked;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    public boolean onTouchEvent(MotionEvent event) {
        // Disabled views get the default handling, with no image change and no throttling.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        // Returning false here on ACTION_DOWN means the rest of that gesture is not delivered to
        // this view.
        if(!super.isFocusable()){
            return false;
        }

        boolean hasChanged = false;
        long curMills = System.currentTimeMillis();
        // 距上次点击不足间隔时忽略触摸
        if(curMills - mUpMills >= mInterval)
        {
            // Only DOWN, UP and CANCEL map to a drawable; MOVE and other actions give null and
            // keep the current image.
            Drawable drawable = getCurrentImage(event.getAction());
            if (drawable != null) {
                setCurrentImage(drawable);
                this.invalidate();
            }
            // The UP image is set before this call, which is what triggers performClick, so
            // performClick reads the released background.
            hasChanged = super.onTouchEvent(event);
        }
        return hasChanged;
    }

    public boolean performClick() {
        boolean hasClick = false;
        if (isEnabled()) {
            switch (this.mBtnType) {
                case BTN_SWITCH:
                    // The toggle uses reference equality with the background. An unchecked image
                    // (normal or down) showing means the button becomes checked, and any other
                    // image means it becomes unchecked.
                    if ((this.mNormalImage == getBackground()) || (this.mDownImage == getBackground())) {
                        this.mChecked = true;
                    } else {
                        this.mChecked = false;
                    }
                    break;
                case BTN_CHECK:
                    // After a release, unchecked shows mNormalImage and checked shows mDownImage,
                    // so this comparison flips the state.
                    if (this.mNormalImage == getBackground()) {
                        this.mChecked = true;
                    } else {
                        this.mChecked = false;
                    }
                    break;
            }
            Drawable upDrawable = getCurrentImage(MotionEvent.ACTION_UP);
            setCurrentImage(upDrawable);
            this.invalidate();
            if (mClickListener != null) {
                mClickListener.onClick(this);
            }
            // Starts the throttle window that onTouchEvent checks.
            mUpMills = System.currentTimeMillis();
            hasClick = true;
        }

        return hasClick;
    }

    @Override
    public void setOnClickListener(OnClickListener l)
    {
        //保存设置的监听器
        mClickListener = l;
        // Also lets the base view treat the button as clickable, so it receives the UP that leads
        // to performClick.
        super.setOnClickListener(l);
    }


    /**
     * Maps a touch action to the drawable for the current type, enabled and checked state. It
     * returns null for other actions, or when the matching image was never set.
     */
    private Drawable getCurrentImage(int actionID) {
        Drawable drawable = null;
        if (MotionEvent.ACTION_DOWN == actionID) {
            switch (this.mBtnType) {
                case BTN_NORMAL:
                    drawable = this.mDownImage;
                    break;
                case BTN_SWITCH:
                    if (isEnabled()) {
                        if (getChecked()) {
                            drawable = (this.mDownImage1 == null) ? this.mDownImage : this.mDownImage1;
                        } else {
                            drawable = this.mDownImage;
                        }
                    } else {
                        if (getChecked()) {
                            drawable = (this.mDisableImage1 == null) ? this.mDisableImage : this.mDisableImage1;
                        } else {
                            drawable = this.mDisableImage;
                        }
                    }
                    break;
                // 其中选中状态、失败状态不能区分，有了disable状态暂时统一选中状态图片
                case BTN_CHECK:
                    drawable = getChecked() ? this.mDownImage : this.mDownImage;
                    break;
            }
        } else if ((MotionEvent.ACTION_UP == actionID) ||
                (MotionEvent.ACTION_CANCEL == actionID)) {
            switch (this.mBtnType) {
                case BTN_NORMAL:
                    drawable = this.mNormalImage;
                    break;
                case BTN_SWITCH:
                    if (isEnabled()) {
                        if (getChecked()) {
                            drawable = (this.mNormalImage1 == null) ? this.mNormalImage : this.mNormalImage1;
                        } else {
                            drawable = this.mNormalImage;
                        }
                    } else {
                        if (getChecked()) {
                            drawable = (this.mDisableImage1 == null) ? this.mDisableImage : this.mDisableImage1;
                        } else {
                            drawable = this.mDisableImage;
                        }
                    }
                    break;
                case BTN_CHECK:
                    drawable = getChecked() ? this.mDownImage : this.mNormalImage;
                    break;
            }
        }
        return drawable;
    }

    private Drawable getResourceImage(int id) {
        // Zero means no resource.
        return (id == 0) ? null : getContext().getResources().getDrawable(id);
    }

    private void setCurrentImage(Drawable drawable) {
        // Null is ignored, so the previous background stays visible.
        if(drawable != null) {
            setBackgroundDrawable(drawable);
        }
    }

    /**
     * Only stores the images. The background changes on the next touch, click or state change.
     */
    public void setFirstImage(int normalID, int downID) {
        this.mNormalImage = getResourceImage(normalID);
        this.mDownImage = getResourceImage(downID);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (!isEnabled()) {
            // The checked variants are used without a fallback here; if one is null the previous
            // background stays.
            setCurrentImage(getChecked() ? this.mDisableImage1 : this.mDisableImage);
        } else {
            setCurrentImage(getChecked() ? this.mNormalImage1 : this.mNormalImage);
        }
        this.invalidate();
    }

    /**
     * 设置两次点击时间间隔，默认为一秒
     * @param interval
     */
    public void setClickedInterval(int interval)
    {
        this.mInterval = interval;
        return;
    }
}
