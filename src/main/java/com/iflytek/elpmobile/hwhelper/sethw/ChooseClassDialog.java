/*
 * Multi-select picker for classes, shown as a full-screen dialog. Each show builds a new dialog
 * and list, copies the given selection into a working list, and draws a check mark on rows whose
 * class id is in it. Tapping a row toggles its mark and adds or removes that class in the working
 * list. OK closes the dialog and passes the working list to the listener; cancel closes it and
 * drops the edits. The listener field is read when a button is tapped, so it can be set before or
 * after show.
 */
package com.iflytek.elpmobile.hwhelper.sethw;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.hwcommonui.model.SimpleClassInfo;
import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.model.ClassInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseClassDialog {
	private Context context;
	private LayoutInflater inflater;
	private Dialog dialog;
	private ListView listView;
	private TextView cancelTxt;
	private TextView okTxt;
	private BaseAdapter myAdapter;
	private OnCallBackListener listener;
	/**
	 * Working copy of the selection made in show; row taps edit it and okDismiss passes it on.
	 */
	private List<SimpleClassInfo> choosedClass;
	private TextView txtTitle;

	public ChooseClassDialog(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Rebuilt on every show, so no dialog or list state carries over from an earlier showing.
	 */
	private void initDialog() {
		dialog = new Dialog(context, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Taps outside the window do not close the dialog.
		dialog.setCanceledOnTouchOutside(false);
		View view = inflater.inflate(R.layout.choose_class_dialog, null);
		listView = (ListView) view.findViewById(R.id.choose_list);
		cancelTxt = (TextView) view.findViewById(R.id.calcelTxt);
		okTxt = (TextView) view.findViewById(R.id.okTxt);
		txtTitle = (TextView) view.findViewById(R.id.txtChooseTitle);
		cancelTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss(listener);
			}
		});
		okTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				okDismiss(listener);
			}
		});
		dialog.setContentView(view);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	private void setClassAdapter(final List<ClassInfo> allClass,
			final List<SimpleClassInfo> chooseClass) {
		myAdapter = new BaseAdapter() {

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				// Recycled rows get their text, mark and click listener reset below, so state from
				// another position does not carry over.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.choose_dialog_item,
							null);
				}
				final RelativeLayout layout = (RelativeLayout) convertView
						.findViewById(R.id.item_layout);
				final TextView className = (TextView) convertView
						.findViewById(R.id.book_name);
				final ImageView image = (ImageView) convertView
						.findViewById(R.id.choose);
				className.setText(allClass.get(position).getClassName());
				image.setVisibility(View.INVISIBLE);

				// 以当前的选择状态显示勾选标记
				for (SimpleClassInfo simpleClassInfo : choosedClass) {
					if (simpleClassInfo.getClassId().equalsIgnoreCase(
							allClass.get(position).getClassId())) {
						image.setVisibility(View.VISIBLE);
						break;
					}
				}

				layout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Unchecking first collects every entry with this class id and removes
						// them after the loop, because removing inside the for-each loop would
						// throw ConcurrentModificationException.
						if (image.getVisibility() == View.VISIBLE) {
							image.setVisibility(View.INVISIBLE);
							ArrayList<SimpleClassInfo> tempList = new ArrayList<SimpleClassInfo>();
							for (SimpleClassInfo simpleClassInfo : choosedClass) {
								if (simpleClassInfo.getClassId().equals(
										allClass.get(position).getClassId())) {
									tempList.add(simpleClassInfo);
								}
							}
							choosedClass.removeAll(tempList);
						} else if (image.getVisibility() == View.INVISIBLE) {
							image.setVisibility(View.VISIBLE);
							SimpleClassInfo info = new SimpleClassInfo();
							info.setClassId(allClass.get(position).getClassId());
							info.setClassInfo(allClass.get(position)
									.getClassName());
							choosedClass.add(info);
						}
					}
				});
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return allClass.get(position);
			}

			@Override
			public int getCount() {
				return allClass.size();
			}
		};

		listView.setAdapter(myAdapter);
	}

	public void show(List<ClassInfo> allClass,
			List<SimpleClassInfo> chooseClass) {
		initDialog();
		// Copying keeps the caller's list unchanged while rows are toggled, so cancel leaves it as
		// it was.
		choosedClass = new ArrayList<>();
		choosedClass.addAll(chooseClass);
		setClassAdapter(allClass, chooseClass);
		dialog.getWindow().setWindowAnimations(R.style.enter_out_from_left);
		dialog.show();
	}

	/**
	 * Closes without calling the listener, so any toggles made since show are discarded.
	 */
	public void dismiss(OnCallBackListener listener) {
		dialog.dismiss();
	}

	/**
	 * With no listener set the dialog just closes; otherwise the listener receives the working
	 * list itself.
	 */
	public void okDismiss(OnCallBackListener listener) {
		dialog.dismiss();
		if (listener != null) {
			Log.e("长度2", "" + choosedClass.size());
			listener.callBack(choosedClass);
		}
	}

	/**
	 * 设置确认选择班级后的回调
	 */
	public void setOnCallBackListener(OnCallBackListener listener) {
		this.listener = listener;
	}

	public interface OnCallBackListener {
		void callBack(List<SimpleClassInfo> choosedClass);
	}
}
