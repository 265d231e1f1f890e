/*
 * Shows the screen where a teacher writes a comment on one student's homework and sends it.
 * initView reads the student's name, the ids and any prefilled text from the activity's intent,
 * caps the edit box at MAX_NUM characters and keeps the counter in step through afterTextChanged.
 * The confirm button trims the text, refuses an empty comment, and passes it with the logged-in
 * user's id to the shared HTTP handler. A reply with errorCode 0 triggers two broadcasts and
 * closes the activity; any other reply shows the failure toast.
 */
package com.iflytek.elpmobile.hwhelper.checkhw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.elpmobile.framework.ui.entity.AppModule;
import com.iflytek.elpmobile.framework.ui.impl.BaseViewWrapper;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.dao.Director;
import com.iflytek.elpmobile.hwhelper.dao.EbagHttpHandler;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 写评语界面
 * 
 */
public class ActorWriteComment extends BaseViewWrapper implements TextWatcher {

	/**
	 * Used both as the length-filter cap and as the denominator of the counter, as in "37/100".
	 */
	private static final int MAX_NUM = 100;

	private EditText commentEdit;
	private TextView textNum;
	private TextView titleTxt;
	private Button sureBt;
	private LinearLayout backLayout;
	/**
	 * publishWorkId and receiveList are passed unchanged from the intent into sendMessage.
	 */
	private String publishWorkId;
	private String receiveList;

	public ActorWriteComment(Context context, int id) {
		super(context, id);
	}

	public void initView() {
		commentEdit = (EditText) findViewById(R.id.comment_edit);
		textNum = (TextView) findViewById(R.id.text_num);
		titleTxt = (TextView) findViewById(R.id.write_comment_title);
		sureBt = (Button) findViewById(R.id.surebt);
		backLayout = (LinearLayout) findViewById(R.id.comment_write_back);
		// The wrapper is its own click listener, and onClick dispatches on the view id.
		sureBt.setOnClickListener(this);
		backLayout.setOnClickListener(this);

		// Extras from ActorExComment: the student's name and ids, and the chosen example text.
		Intent intent = ((Activity) getContext()).getIntent();
		publishWorkId = intent.getStringExtra("publishWorkId");
		receiveList = intent.getStringExtra("receiveList");
		titleTxt.setText("给" + intent.getStringExtra("name") + "写评语");

		// The filter also applies to text set in code, so a prefilled comment longer than 100
		// characters is cut to 100 by the setText below.
		commentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_NUM) });
		// setText below already runs the watcher, so the counter starts right.
		commentEdit.addTextChangedListener(this);
		commentEdit.setText(intent.getStringExtra("comment"));
		// Puts the cursor after the possibly truncated prefilled text, so typing continues at the
		// end.
		commentEdit.setSelection(commentEdit.length());
	}

	@Override
	public int getLayoutId() {
		return R.layout.write_comment_layout;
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
		case R.id.comment_write_back:
			((Activity) getContext()).finish();
			break;
		case R.id.surebt:
			// Trimming means a comment of only spaces counts as empty, and only the trimmed text
			// is sent.
			String message = commentEdit.getText().toString().trim();
			if (message.equals("")) {
				Toast.makeText(getContext(), "评语不能为空！", Toast.LENGTH_SHORT).show();
				break;
			}
			sendComment(message);
			break;
		}
	}

	private void sendComment(String message) {
		// Needs a logged-in user, because getCurrentUser() is dereferenced here.
		Director.getInstance().getHttpHandler().sendMessage(
				GlobalVariables.getCurrentUser().getUniqueId(), publishWorkId,
				message, receiveList, new EbagHttpHandler.HttpCallBack() {

					@Override
					public void success(String result) {
						// The server answers {"errorCode":0} once the comment is stored.
						boolean sent = false;
						try {
							// A missing key defaults to 1, so it counts as failure:
							// {"errorCode":0} sends, while {"errorCode":3} or {} fails, and
							// non-JSON text throws and leaves sent false.
							sent = new JSONObject(result).optInt("errorCode", 1) == 0;
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (!sent) {
							// Server rejections reuse fail, so they show the same toast as
							// transport failures.
							fail(result);
							return;
						}
						Toast.makeText(getContext(), "评语发送成功！", Toast.LENGTH_SHORT).show();
						// Closes the example screen and refreshes the students' report list.
						AppModule.instace().broadcast(getContext(),
								ShellExComment.FINISH_COMMENT, null);
						Intent intent = new Intent("UPDATE_DATA");
						// Setting the package restricts this broadcast to receivers in this app.
						intent.setPackage(getContext().getPackageName());
						getContext().sendBroadcast(intent);
						((Activity) getContext()).finish();
					}

					@Override
					public void fail(String result) {
						Toast.makeText(getContext(), "评语发送失败！", Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Counts every character, including spaces, so 12 typed characters show "12/100".
		textNum.setText(s.length() + "/" + MAX_NUM);
	}
}
