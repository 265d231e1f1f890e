/*
 * Fetches the homework overview and the score-band counts for the homework id in the launching
 * intent, shows them in the report layout, and opens the comment screen for a chosen group of
 * students. onCreateView inflates the layout once and keeps it in rootView, calling initView
 * before initData. The second request, getScoreCount, is only started from inside the success
 * callback of getOverView. reportInfo and reportPro are filled by those callbacks and read by
 * onClick, which ignores taps until both exist. The class name is also broadcast with
 * ShellDetailReport.UPDATE_CLASS_INFO_CHECK so the host screen can update its title.
 */
package com.iflytek.elpmobile.hwhelper.checkhw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.elpmobile.framework.ui.entity.AppModule;
import com.iflytek.elpmobile.hwcommonui.impl.HwBaseFragment;
import com.iflytek.elpmobile.hwcommonui.utils.CustomCicleConerProgress;
import com.iflytek.elpmobile.hwcommonui.utils.CustomRingProgressView;
import com.iflytek.elpmobile.hwcommonui.utils.MyProgressDialog;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.dao.Director;
import com.iflytek.elpmobile.hwhelper.dao.EbagHttpHandler;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;
import com.iflytek.elpmobile.hwhelper.model.ReportInfo;
import com.iflytek.elpmobile.hwhelper.model.ReportPro;
import com.iflytek.elpmobile.hwhelper.model.UserInfo;
import com.iflytek.elpmobile.hwhelper.utils.JSONUtil;

import java.math.BigDecimal;

@SuppressLint("NewApi")
public class OverViewFragment extends HwBaseFragment implements View.OnClickListener {

	private UserInfo userInfo;
	/**
	 * Set in initView from the activity intent extra "hwid"; sent with both requests and passed on
	 * as "publishWorkId" to the comment screen.
	 */
	private String workId;

	// UI
	private View rootView;
	private TextView classTxt;
	private TextView onTimeTxt;
	private TextView workTimeTxt;
	private TextView avgTxt;
	private TextView redoTxt;
	private TextView nodoTxt;
	private TextView maxTxt;
	private TextView minTxt;
	private TextView goodTxt;
	private TextView passTxt;
	private ImageView onTimeImage;
	private ImageView redoImage;
	private ImageView nodoImage;
	private ImageView maxImage;
	private ImageView minImage;
	private ImageView goodProImage;
	private ImageView passProImage;
	private CustomRingProgressView mCustomProgress;

	private TextView aNumTxt;
	private TextView bNumTxt;
	private TextView cNumTxt;
	private TextView dNumTxt;

	private ImageView aImage;
	private ImageView bImage;
	private ImageView cImage;
	private ImageView dImage;
	private CustomCicleConerProgress mExcelProgress;
	private CustomCicleConerProgress mFineProgress;
	private CustomCicleConerProgress mPassProgress;
	private CustomCicleConerProgress mFailProgress;
	/**
	 * Stays null until getOverView succeeds and its result parses; onClick checks this before
	 * opening any list.
	 */
	private ReportInfo reportInfo = null;
	/**
	 * Stays null until getScoreCount succeeds and parses, so the comment buttons do nothing while
	 * it is null.
	 */
	private ReportPro reportPro = null;
	private EbagHttpHandler mHttpHandler;
	private MyProgressDialog myProgressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = GlobalVariables.getCurrentUser();
	}

	public static OverViewFragment newInstance() {
		return new OverViewFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and the requests are sent only on the first call; later calls
		// return the cached view with the data it already shows, without fetching again.
		if (rootView == null) {
			View view = inflater.inflate(R.layout.detail_report, null);
			// initView must run first, because initData sends workId, which initView reads from
			// the intent, and its callbacks write to the views that initView binds.
			initView(view);
			initData();
			rootView = view;
		}
		// A View can have only one parent, so the cached view is detached from its old container
		// before it is returned for the new one.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	public void initData() {

		mHttpHandler = Director.getInstance().getHttpHandler();
		mHttpHandler.getOverView(workId, new EbagHttpHandler.HttpCallBack() {
			@Override
			public void success(String result) {
				Log.i("getOverView", result);
				reportInfo = JSONUtil.parseReportInfo(result);
				if (reportInfo != null) {
					initOverViewData();
				}
				// This is started whether or not the overview parsed, so the band counts can still
				// appear when the overview part stays empty.
				mHttpHandler.getScoreCount(workId, new EbagHttpHandler.HttpCallBack() {

					@Override
					public void success(String result) {
						reportPro = JSONUtil.parseReportPro(result);
						// When parsing fails nothing is drawn and reportPro stays null, which
						// keeps every comment button inert.
						if (reportPro != null) {
							Log.i("getScoreCount", result);
							initScoreCount();
						}
					}

					@Override
					public void fail(String result) {
						// Either request failing dismisses the dialog and shows a toast; the toast
						// uses rootView's context.
						myProgressDialog.dismiss();
						Toast.makeText(rootView.getContext(), "数据加载失败！", 2000).show();
					}
				});
			}

			@Override
			public void fail(String result) {
				myProgressDialog.dismiss();
				Toast.makeText(rootView.getContext(), "数据加载失败！", 2000).show();
			}
		});
	}

	public void initOverViewData() {

		onTimeTxt.setText(String.valueOf(reportInfo.getFinishOnTime()));
		redoTxt.setText(String.valueOf(reportInfo.getAgainCount()));
		nodoTxt.setText(String.valueOf(reportInfo.getNotPassCount()));
		mCustomProgress.setProgresss(reportInfo.getFinishOnTime(),
				reportInfo.getAgainCount(), reportInfo.getNotPassCount());
		// The average time is divided by 60 and rounded half up to two places: for example, 125
		// gives 2.0833…, which becomes 2.08.
		float showAvgTime = reportInfo.getAvgTime() / 60.0f;
		BigDecimal minutes = new BigDecimal(showAvgTime);
		float showTime = minutes.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

		maxTxt.setText(String.valueOf(reportInfo.getMaxScore()));
		minTxt.setText(String.valueOf(reportInfo.getMinScore()));
		goodTxt.setText(String.valueOf(reportInfo.getExcellentpro()));
		passTxt.setText(String.valueOf(reportInfo.getPassPro()));
		// Shows the period as start, a hyphen, then end.
		workTimeTxt.setText(new StringBuilder()
				.append(reportInfo.getStartTime()).append("-")
				.append(reportInfo.getEndTime()).toString());
		classTxt.setText(new StringBuilder().append(reportInfo.getClassName())
				.append(" 英语").toString());
		// The same class text goes to the host activity, whose handleMessage puts it into the
		// title for this action id.
		AppModule.instace().broadcast(
				getActivity(),
				ShellDetailReport.UPDATE_CLASS_INFO_CHECK,
				new StringBuilder(String.valueOf(reportInfo.getClassName())).append(
						" 英语").toString());
	}

	public void initScoreCount() {
		aNumTxt.setText(String.valueOf(reportPro.getExcellentCount()));
		bNumTxt.setText(String.valueOf(reportPro.getGoodCount()));
		cNumTxt.setText(String.valueOf(reportPro.getPassCount()));
		dNumTxt.setText(String.valueOf(reportPro.getNotPassCount()));
		// Each bar draws its band count out of the sum of all four bands: with counts 5, 10, 8 and
		// 2 the total is 25, so this bar shows 5 of 25.
		mExcelProgress.setProgress(reportPro.getExcellentCount(),
				getTotalStudents(), Color.GREEN);
		mFineProgress.setProgress(reportPro.getGoodCount(), getTotalStudents(),
				Color.BLUE);
		mPassProgress.setProgress(reportPro.getPassCount(), getTotalStudents(),
				Color.YELLOW);
		mFailProgress.setProgress(reportPro.getNotPassCount(),
				getTotalStudents(), Color.RED);

	}

	/**
	 * Sum of the four band counts; it is 0 when every band is empty.
	 */
	private int getTotalStudents() {
		return reportPro.getExcellentCount() + reportPro.getGoodCount()
				+ reportPro.getPassCount() + reportPro.getNotPassCount();
	}

	public void initView(View v) {

		workId = getActivity().getIntent().getStringExtra("hwid");
		// Only dismiss() is called on this dialog, and only in the failure callbacks.
		myProgressDialog = new MyProgressDialog(getActivity());

		workTimeTxt = (TextView) v.findViewById(R.id.work_time_txt);
		classTxt = (TextView) v.findViewById(R.id.detail_project);
		classTxt.setFocusable(true);
		classTxt.setFocusableInTouchMode(true);
		classTxt.requestFocus();
		onTimeTxt = (TextView) v.findViewById(R.id.ontime_txt);
		redoTxt = (TextView) v.findViewById(R.id.redo_txt);
		nodoTxt = (TextView) v.findViewById(R.id.nodo_txt);
		maxTxt = (TextView) v.findViewById(R.id.max_txt);
		minTxt = (TextView) v.findViewById(R.id.min_txt);
		goodTxt = (TextView) v.findViewById(R.id.good_txt);
		passTxt = (TextView) v.findViewById(R.id.pass_txt);
		mCustomProgress = (CustomRingProgressView) v
				.findViewById(R.id.socreDetailProgress);

		aNumTxt = (TextView) v.findViewById(R.id.a_num);
		bNumTxt = (TextView) v.findViewById(R.id.b_num);
		cNumTxt = (TextView) v.findViewById(R.id.c_num);
		dNumTxt = (TextView) v.findViewById(R.id.d_num);

		mExcelProgress = (CustomCicleConerProgress) v
				.findViewById(R.id.progressExcel);
		mFineProgress = (CustomCicleConerProgress) v
				.findViewById(R.id.progressFine);
		mPassProgress = (CustomCicleConerProgress) v
				.findViewById(R.id.progressPass);

		mFailProgress = (CustomCicleConerProgress) v
				.findViewById(R.id.progressFail);

		onTimeImage = (ImageView) v.findViewById(R.id.ontime_comment);
		redoImage = (ImageView) v.findViewById(R.id.redo_comment);
		nodoImage = (ImageView) v.findViewById(R.id.nodo_comment);
		maxImage = (ImageView) v.findViewById(R.id.max_comment);
		minImage = (ImageView) v.findViewById(R.id.min_comment);
		goodProImage = (ImageView) v.findViewById(R.id.good_pro_comment);
		passProImage = (ImageView) v.findViewById(R.id.pass_pro_comment);
		aImage = (ImageView) v.findViewById(R.id.a_comment);
		bImage = (ImageView) v.findViewById(R.id.b_comment);
		cImage = (ImageView) v.findViewById(R.id.c_comment);
		dImage = (ImageView) v.findViewById(R.id.d_comment);
		// All eleven comment icons share this fragment as their listener, and onClick tells them
		// apart by view id.
		for (View comment : new View[] { onTimeImage, redoImage, nodoImage,
				maxImage, minImage, goodProImage, passProImage, aImage, bImage,
				cImage, dImage }) {
			comment.setOnClickListener(this);
		}
	}

	@Override
	public void refresh(Object... params) {

	}

	/**
	 * Each comment button comments the students of its group, once the figures have arrived; a
	 * group without students opens nothing.
	 */
	@Override
	public void onClick(View v) {
		if (reportInfo == null || reportPro == null) {
			return;
		}
		String studList = null;
		String name = null;
		switch (v.getId()) {
		case R.id.ontime_comment:
			studList = reportInfo.getOnTimeFinishStr();
			name = "按时完成的学生";
			break;
		case R.id.redo_comment:
			studList = reportInfo.getAgainFinishStr();
			name = "补交的学生";
			break;
		case R.id.nodo_comment:
			studList = reportInfo.getUnFinishStr();
			name = "未完成的学生";
			break;
		case R.id.max_comment:
			studList = reportInfo.getMaxstuStr();
			name = "最高分的学生";
			break;
		case R.id.min_comment:
			studList = reportInfo.getMinstuStr();
			name = "最低分的学生";
			break;
		case R.id.good_pro_comment:
		// The excellent-rate icon and the A-band icon open the same list.
		case R.id.a_comment:
			studList = reportPro.getExcellentStr();
			name = "优秀的学生";
			break;
		case R.id.pass_pro_comment:
			// passed: the excellent, good and pass bands together
			studList = join(reportPro.getExcellentStr(), reportPro.getGoodStr(),
					reportPro.getPassStr());
			name = "及格的学生";
			break;
		case R.id.b_comment:
			studList = reportPro.getGoodStr();
			name = "良好的学生";
			break;
		case R.id.c_comment:
			studList = reportPro.getPassStr();
			// Only the pass band itself; pass_pro_comment instead joins three bands.
			name = "及格(60-74)的学生";
			break;
		case R.id.d_comment:
			studList = reportPro.getNopassStr();
			name = "不及格的学生";
			break;
		default:
			break;
		}
		// Only a non-null list opens the comment screen; an unknown id falls through to default
		// and leaves it null.
		if (studList != null) {
			jump(studList, name);
		}
	}

	/** The receiver lists one after another (each ends with a comma); null when all are empty. */
	private static String join(String... lists) {
		StringBuilder all = new StringBuilder();
		for (String list : lists) {
			if (list != null) {
				all.append(list);
			}
		}
		// Lists are appended without separators, since each already ends with a comma: "1,2,",
		// null and "3," give "1,2,3,". When all are null or empty, null is returned, so onClick
		// opens nothing.
		return all.length() == 0 ? null : all.toString();
	}

	/**
	 * Opens ShellExComment with the group label, the homework id and the comma-ended receiver
	 * list; StudsListAdapter starts it with the same three extras for a single student.
	 */
	public void jump(String studList, String name) {
		Context context = this.getActivity();
		Intent intent = new Intent(context, ShellExComment.class);
		intent.putExtra("name", name);
		intent.putExtra("publishWorkId", workId);
		intent.putExtra("receiveList", studList);
		context.startActivity(intent);
	}
}
