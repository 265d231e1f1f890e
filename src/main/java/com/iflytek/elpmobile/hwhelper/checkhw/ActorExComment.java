/*
 * Shows a list of fixed example comments for the student named in the launching Intent. Picking an
 * example, or tapping the jump text with empty text, opens ShellWriteComment with this screen's
 * extras. The back area finishes the activity. initView runs from onLoadView, so each load finds
 * the views again and resets the title, the adapter and the listeners.
 */
package com.iflytek.elpmobile.hwhelper.checkhw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.impl.BaseViewWrapper;
import com.iflytek.elpmobile.hwhelper.R;

/**
 * 
 * 评语示例界面：选一条示例或自己写，都进入写评语界面
 * 
 */
public class ActorExComment extends BaseViewWrapper implements
		AdapterView.OnItemClickListener {

	/**
	 * The list adapter shows these strings in this order, so a list position indexes this array
	 * directly.
	 */
	private static final String[] EXAMPLES = { "作业完成得很好，继续保持！",
			"书写认真，态度端正，值得表扬！", "有进步，继续加油！", "按时完成作业，很棒！",
			"错题请及时订正，下次要更细心哦！" };

	private TextView titleTxt;
	private TextView jumpTxt;
	private LinearLayout backLayout;
	private ListView exList;

	public ActorExComment(Context context, int id) {
		super(context, id);
	}

	public void initView() {
		titleTxt = (TextView) findViewById(R.id.comment_title);
		jumpTxt = (TextView) findViewById(R.id.jump_comment_txt);
		backLayout = (LinearLayout) findViewById(R.id.comment_example_back);
		exList = (ListView) findViewById(R.id.comment_ex_list);
		// This wrapper is the click listener for both views, and onClick tells them apart by view
		// id.
		jumpTxt.setOnClickListener(this);
		backLayout.setOnClickListener(this);

		// When the extra is missing, string concatenation gives the title "给null写评语".
		String name = ((Activity) getContext()).getIntent().getStringExtra("name");
		titleTxt.setText("给" + name + "写评语");
		exList.setAdapter(new ArrayAdapter<String>(getContext(),
				R.layout.comment_example_item, R.id.comment_ex_txt, EXAMPLES));
		exList.setOnItemClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.comment_example_layout;
	}

	@Override
	public void onLoadView() {
		initView();
	}

	@Override
	public void onCloseView() {

	}

	@Override
	public void onReleaseView() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This closes the whole activity that hosts this wrapper, not just this view.
		case R.id.comment_example_back:
			((Activity) getContext()).finish();
			break;
		case R.id.jump_comment_txt:
			// The write screen opens with an empty starting text.
			writeComment("");
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		writeComment(EXAMPLES[position]);
	}

	/**
	 * Opens the write screen with this screen's extras (name, publishWorkId, receiveList) and the
	 * starting text under "comment". This screen stays open until the comment is sent.
	 */
	private void writeComment(String comment) {
		Intent intent = new Intent(getContext(), ShellWriteComment.class);
		// Every extra of the launching Intent is copied, so the write screen gets the same name
		// and ids without listing them.
		intent.putExtras(((Activity) getContext()).getIntent());
		intent.putExtra("comment", comment);
		startActivity(intent);
	}
}
