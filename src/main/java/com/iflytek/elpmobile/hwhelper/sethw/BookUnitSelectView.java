/*
 * Shows a book selector, a unit selector and a column of homework package rows for one class,
 * loading each level from the server through the HTTP callbacks in this package. Every request and
 * every result is handled as a message on mHandler, so the lists and current ids change only on
 * the thread that built the view. Call initView(clsId) before initData(), because the book request
 * reads the class id and the result handlers write into the inflated views. setDialogLayout is
 * optional and only enables the loading overlay. Tapping a package row reports the current book,
 * unit and package through ISelectBookUnitCallBack.
 */
package com.iflytek.elpmobile.hwhelper.sethw;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.elpmobile.hwcommonui.listener.IGetBookUnitResult;
import com.iflytek.elpmobile.hwcommonui.model.BookInfo;
import com.iflytek.elpmobile.hwcommonui.model.HWPackageInfo;
import com.iflytek.elpmobile.hwcommonui.model.SubjectItemInfo;
import com.iflytek.elpmobile.hwcommonui.model.UnitInfo;
import com.iflytek.elpmobile.hwcommonui.ui.ChooseDialog;
import com.iflytek.elpmobile.hwcommonui.ui.HomeworkPackageItemView;
import com.iflytek.elpmobile.hwcommonui.utils.FragmentDialog;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.dao.Director;
import com.iflytek.elpmobile.hwhelper.dao.EbagHttpHandler;
import com.iflytek.elpmobile.hwhelper.model.GlobalVariables;
import com.iflytek.elpmobile.utils.IniUtils;
import com.iflytek.elpmobile.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cascading selector: loading books picks a book, which starts the unit load, which picks the
 * first unit and starts the package load. Each step runs as a message on mHandler.
 */
public class BookUnitSelectView extends LinearLayout {

	/**
	 * Message codes for the three stages (book, unit, package). START codes are posted by this
	 * view, while COMPLETE and FAIL codes arrive from the HTTP callbacks, which put the parsed
	 * list in msg.obj.
	 */
	public static final int START_BOOK_SELECT = 0x00010001;
	public static final int COMPLETE_BOOK_SELECT = 0x00010004;
	public static final int FAIL_BOOK_SELECT = 0x00010007;
	public static final int START_UNIT_SELECT = 0x00010002;
	public static final int COMPLETE_UNIT_SELECT = 0x00010005;
	public static final int FAIL_UNIT_SELECT = 0x00010008;
	public static final int START_ITEM_SELECT = 0x00010003;
	public static final int COMPLETE_ITEM_SELECT = 0x00010006;
	public static final int FAIL_ITEM_SELECT = 0x00010009;

	private Context mContext;
	private List<BookInfo> mBookList = new ArrayList<BookInfo>();
	private List<UnitInfo> mUnitList = new ArrayList<UnitInfo>();
	private List<HWPackageInfo> mPackageList = new ArrayList<HWPackageInfo>();

	private TextView mTxtBookSpiner;
	private TextView mTxtUnitSpiner;
	private LinearLayout mBookLayout;
	private LinearLayout mUnitLayout;
	private LinearLayout mItemContainerLayout;
	private LinearLayout mDialogGroup;

	private FragmentDialog mFragmentDialog;

	private String mCurrentBookId;
	private String mCurrentUnitId;
	private String mCurrentPackageId;

	/**
	 * Class id stored by initView; the book-list request sends it together with the current user's
	 * subject id.
	 */
	private String mTempclsId = "";

	private Handler mHandler;
	private ISelectBookUnitCallBack mSelectBookUnitCallBack;
	private IGetBookUnitResult mGetBookUnitResult;

	public BookUnitSelectView(Context context) {
		this(context, null);
	}

	/**
	 * Every constructor ends here, so the handler exists before any message can be sent; the
	 * layout itself is added only by initView.
	 */
	public BookUnitSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initHandler();
	}

	public BookUnitSelectView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	/**
	 * Stores clsId for the book request and wires both selector rows to mOnClickListener, which
	 * opens the book or unit chooser.
	 */
	public void initView(String clsId) {
		mTempclsId = clsId;
		View view = View.inflate(mContext, R.layout.text_book_select_layout,
				null);
		mTxtBookSpiner = (TextView) view.findViewById(R.id.txtBookSpiner);
		mTxtUnitSpiner = (TextView) view.findViewById(R.id.txtUnitSpiner);
		mBookLayout = (LinearLayout) view.findViewById(R.id.bookLayout);
		mUnitLayout = (LinearLayout) view.findViewById(R.id.unitLayout);
		mBookLayout.setOnClickListener(mOnClickListener);
		mUnitLayout.setOnClickListener(mOnClickListener);
		mItemContainerLayout = (LinearLayout) view
				.findViewById(R.id.hwItemContainerLayout);
		addView(view);
	}

	public void setDialogLayout(LinearLayout dialogLayout) {
		mDialogGroup = dialogLayout;
	}

	/**
	 * Starts the chain; the handler then shows the overlay and requests the class's books.
	 */
	public void initData() {
		mHandler.sendEmptyMessage(START_BOOK_SELECT);
	}

	private void initHandler() {
		// A Handler built with no Looper argument binds to the constructing thread's Looper, so
		// the view must be created on the UI thread for the result cases to update views.
		mHandler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case BookUnitSelectView.START_BOOK_SELECT:
					// 获取班级教材列表
					showProgressDialog();
					Director.getInstance().getHttpHandler()
							.getClassBookList(mTempclsId,
									GlobalVariables.getCurrentUser().getSubjectId(), new BookHttpCallBack(this));
					break;
				case BookUnitSelectView.START_UNIT_SELECT:
					// 获取单元列表
					showProgressDialog();
					EbagHttpHandler http = new EbagHttpHandler();
					// Uses mCurrentBookId, which is set either by setBook or by the book chooser
					// before this message is posted.
					http.getUnitList(mCurrentBookId, new UnitHttpCallBack(
							this));
					break;
				case BookUnitSelectView.START_ITEM_SELECT:
					// 获取题包列表
					showProgressDialog();
					EbagHttpHandler packageHttp = new EbagHttpHandler();
					packageHttp.getPackageList(mCurrentUnitId,
							new ExerciseItemHttpCallBack(this));
					break;
				// The overlay is not hidden here. setBook posts START_UNIT_SELECT, and
				// showProgressDialog does nothing while the group is already visible, so one
				// overlay stays up from the book request until packages arrive, a stage comes back
				// empty, or a request fails.
				case BookUnitSelectView.COMPLETE_BOOK_SELECT:
					mBookList = (List<BookInfo>) msg.obj;
					setBook();
					break;
				case BookUnitSelectView.COMPLETE_UNIT_SELECT:
					mUnitList = (List<UnitInfo>) msg.obj;
					setUnit();
					break;
				case BookUnitSelectView.COMPLETE_ITEM_SELECT:
					mPackageList = (List<HWPackageInfo>) msg.obj;
					addPackageItem();
					// 隐藏等待对话框
					dismissProgressDialog();
					break;
				// Only a book failure reports back to mGetBookUnitResult, and it reports false;
				// unit and package failures just hide the overlay and show a toast.
				case FAIL_BOOK_SELECT:
					// 失败处理
					httpError("获取教材出错");
					if (mGetBookUnitResult != null) {
						mGetBookUnitResult.onResult(false);
					}
					break;
				case FAIL_UNIT_SELECT:
					httpError("获取单元列表出错");
					break;

				case FAIL_ITEM_SELECT:
					httpError("获取题包出错");
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * Every FAIL case goes through here, so the overlay is removed before the toast appears.
	 */
	private void httpError(String info) {
		dismissProgressDialog();
		Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Restores the book last saved for this user. If it is missing or no longer listed, position
	 * stays 0 and the first book is used. An empty list only hides the loading overlay.
	 */
	private void setBook() {
		if (mBookList.size() > 0) {
			// The key is per user; for example, unique id 42 reads "42_selected_book". If the
			// saved id matches the third book, position becomes 2 and that book is shown.
			String bookId = IniUtils.getString("" + GlobalVariables.getCurrentUser().getUniqueId() + "_selected_book", "");
			int position = 0;
			for (int i = 0; i < mBookList.size(); i++) {
				BookInfo info = mBookList.get(i);
				if (StringUtils.isEqual(bookId, info.getBookId())) {
					position = i;
					break;
				}
			}
			mTxtBookSpiner.setText(mBookList.get(position).getBookName());
			mCurrentBookId = mBookList.get(position).getBookId();
			// Writes the chosen id back even when position fell back to 0, so the next load starts
			// from the same book.
			savePersonalBook();
			// 开始获取单元列表
			mHandler.sendEmptyMessage(START_UNIT_SELECT);
		} else {
			dismissProgressDialog();
		}
	}

	/**
	 * Clears the package rows first so rows of an earlier unit never stay under a new one. Unlike
	 * setBook, this always picks the first unit, because no unit choice is saved.
	 */
	private void setUnit() {
		if (mItemContainerLayout != null) {
			mItemContainerLayout.removeAllViews();
		}
		if (mUnitList.size() > 0) {
			mTxtUnitSpiner.setText(mUnitList.get(0).getUnitName());
			mCurrentUnitId = mUnitList.get(0).getUnitId();
			// 开始获取题包列表
			mHandler.sendEmptyMessage(START_ITEM_SELECT);
		} else {
			dismissProgressDialog();
		}
	}

	/**
	 * Appends one row per package without clearing the container; setUnit and the unit chooser
	 * remove old rows first. Each row is built with its index, which the click listener uses to
	 * look up the package in mPackageList.
	 */
	private void addPackageItem() {
		for (int i = 0; i < mPackageList.size(); i++) {
			HomeworkPackageItemView homeworkPackageItemView = new HomeworkPackageItemView(
					mContext, i, mPackageList.get(i).getCourseName(),
					mPackageList.get(i).getCnt());
			homeworkPackageItemView
					.setPackageItemOnClickListener(new HomeworkPackageItemView.OnPackageItemClickListener() {

						@Override
						public void onPackageItemClick(int position,
								List<SubjectItemInfo> subjectItemInfoList) {
							// mCurrentPackageId changes only when a listener is set, and the
							// reported book and unit ids are the values current at the time of the
							// tap.
							if (mSelectBookUnitCallBack != null) {
								mCurrentPackageId = mPackageList.get(position)
										.getCourseId();
								mSelectBookUnitCallBack.onSelectedCallBack(
										mCurrentBookId, mCurrentUnitId,
										mCurrentPackageId, subjectItemInfoList);
							}
						}
					});
			// Only the last row hides its dotted divider: with 3 packages, rows 0 and 1 show it
			// and row 2 does not.
			if (i + 1 == mPackageList.size()) {
				homeworkPackageItemView.setDottedLineDevidorVisibility(false);
			}else {
				homeworkPackageItemView.setDottedLineDevidorVisibility(true);
			}
			mItemContainerLayout.addView(homeworkPackageItemView);
		}
	}

	// 选择教材和单元
	private OnClickListener mOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bookLayout:
				ChooseDialog chooseBookDialog = new ChooseDialog(mContext);
				chooseBookDialog
						.setOnCallBackListener(new ChooseDialog.OnCallBackListener() {

							@Override
							public void callBack(int position) {
								// Negative positions are ignored.
								if (position >= 0) {
									// position indexes mBookList as the dialog was shown; the list
									// is not replaced while the dialog is open unless a book
									// reload finishes.
									mCurrentBookId = mBookList.get(position)
											.getBookId();
									// Saving here makes setBook restore this book on the next
									// load. The unit list and label are cleared at once so the old
									// unit is not shown while the new units load.
									savePersonalBook();
									mUnitList.clear();
									mTxtUnitSpiner.setText("");
									mTxtBookSpiner.setText(mBookList.get(
											position).getBookName());
									mHandler.sendEmptyMessage(START_UNIT_SELECT);
								}
							}
						});
				chooseBookDialog.showBooks(mBookList);
				break;
			case R.id.unitLayout:
				ChooseDialog chooseUnitDialog = new ChooseDialog(mContext);
				chooseUnitDialog
						.setOnCallBackListener(new ChooseDialog.OnCallBackListener() {

							@Override
							public void callBack(int position) {
								// Picking a unit keeps the current book, drops the old package
								// list and rows, and loads packages for the new unit.
								if (position >= 0) {
									// The position is used to index mUnitList, the same list
									// handed to showUnits below.
									mCurrentUnitId = mUnitList.get(position).getUnitId();
									mPackageList.clear();
									if (mItemContainerLayout != null) {
										mItemContainerLayout.removeAllViews();
									}
									mTxtUnitSpiner.setText(mUnitList.get(
											position).getUnitName());
									mHandler.sendEmptyMessage(START_ITEM_SELECT);
								}
							}
						});
				chooseUnitDialog.showUnits(mUnitList);
				break;
			default:
				break;
			}
		}
	};

	public void setSelectedCallBack(
			ISelectBookUnitCallBack selectBookUnitCallBack) {
		mSelectBookUnitCallBack = selectBookUnitCallBack;
	}

	/**
	 * Does nothing when there is no dialog group or when the group is already visible, which lets
	 * chained stages share one overlay. The FragmentDialog is created lazily.
	 */
	private void showProgressDialog() {
		if (mDialogGroup != null
				&& mDialogGroup.getVisibility() != View.VISIBLE) {
			mDialogGroup.setVisibility(View.VISIBLE);
			if (mFragmentDialog == null) {
				mFragmentDialog = new FragmentDialog(mContext);
			}
			mFragmentDialog.show(mDialogGroup);
		}
	}

	/**
	 * Needs both the group and a live FragmentDialog. Clearing mFragmentDialog makes the next show
	 * build a new one and turns a second dismiss into a no-op.
	 */
	private void dismissProgressDialog() {
		if (mDialogGroup != null && mFragmentDialog != null) {
			mDialogGroup.removeAllViews();
			mFragmentDialog = null;
			mDialogGroup.setVisibility(View.GONE);
		}
	}

	/**
	 * Refreshes every package row only when isUpdate is true. It needs initView to have run and
	 * relies on the container holding HomeworkPackageItemView rows, which addPackageItem adds.
	 */
	public void updateUnitItem(boolean isUpdate) {
		if (isUpdate) {
			for (int i = 0; i < mItemContainerLayout.getChildCount(); i++) {
				HomeworkPackageItemView child = (HomeworkPackageItemView) mItemContainerLayout
						.getChildAt(i);
				child.updateView();
			}
		}
	}

	/**
	 * Clears the selection in every package row, with the same container assumptions as
	 * updateUnitItem.
	 */
	public void clearSelect() {
		for (int i = 0; i < mItemContainerLayout.getChildCount(); i++) {
			HomeworkPackageItemView child = (HomeworkPackageItemView) mItemContainerLayout
					.getChildAt(i);
			child.clearSelect();
		}
	}

	/**
	 * Collects the question items of all rows, in display order, into a new list; with no rows it
	 * returns an empty list.
	 */
	public List<SubjectItemInfo> getAllSubject() {
		List<SubjectItemInfo> listSubject = new ArrayList<SubjectItemInfo>();
		for (int i = 0; i < mItemContainerLayout.getChildCount(); i++) {
			HomeworkPackageItemView child = (HomeworkPackageItemView) mItemContainerLayout
					.getChildAt(i);
			listSubject.addAll(child.getSubjectItemInfoList());
		}
		return listSubject;
	}

	/**
	 * In this class the listener is called only from FAIL_BOOK_SELECT.
	 */
	public void setGetBookUnitCallBack(IGetBookUnitResult getBookUnitResult) {
		mGetBookUnitResult = getBookUnitResult;
	}
	
	/**
	 * Uses the same key format as the lookup in setBook, so the two must change together.
	 */
	private void savePersonalBook() {
		IniUtils.putString("" + GlobalVariables.getCurrentUser().getUniqueId() + "_selected_book", mCurrentBookId);
	}
}
