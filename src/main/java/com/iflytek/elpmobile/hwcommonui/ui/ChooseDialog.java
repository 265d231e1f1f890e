/*
 * Shows a full-screen list dialog for picking one book or one unit, and reports the index of the
 * tapped row to a single registered listener. Each showBooks or showUnits call builds a fresh
 * dialog in initDialog. That call must run before the adapter setup, because it assigns the title
 * and list views and resets the stored index. Tapping a row stores its index and dismisses the
 * dialog, while the cancel text dismisses without storing, so the listener receives -1. Both
 * adapters and the dismiss path share the same index field.
 */
package com.iflytek.elpmobile.hwcommonui.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.hwcommonui.R;
import com.iflytek.elpmobile.hwcommonui.model.BookInfo;
import com.iflytek.elpmobile.hwcommonui.model.UnitInfo;

import java.util.List;

public class ChooseDialog {
	private Dialog dialog;
	private BaseAdapter myAdapter;
	/**
	 * This is -1 from each show until a row is tapped, so a cancel reports -1.
	 */
	private int postion = -1;
	private Context context;
	private LayoutInflater inflater;
	private OnCallBackListener listener;
	private TextView txtTitle;
	private ListView listView;

	public interface OnCallBackListener {
		public void callBack(int postion);
	}

	public ChooseDialog(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	private void initDialog() {
		postion = -1;
		dialog = new Dialog(context, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touches outside the content do not cancel the dialog.
		dialog.setCanceledOnTouchOutside(false);
		View view = inflater.inflate(R.layout.choose_dialog, null);
		listView = (ListView) view.findViewById(R.id.choose_list);
		TextView cancelTxt = (TextView) view.findViewById(R.id.calcelTxt);
		txtTitle = (TextView) view.findViewById(R.id.txtChooseTitle);
		cancelTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel also fires the callback, with -1 as no row was tapped.
				dismiss(listener);
			}
		});

		dialog.setContentView(view);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setWindowAnimations(R.style.enter_out_from_left);
		dialog.show();
	}

	private void setAdapter(final List<BookInfo> books) {
		txtTitle.setText("教材选择");
		myAdapter = new BaseAdapter() {

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				// Rows are recycled, so the selection image is reset to invisible on every bind
				// and a reused row does not keep an earlier mark.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.choose_dialog_item,
							null);
				}
				final RelativeLayout itemLayout = (RelativeLayout) convertView
						.findViewById(R.id.item_layout);

				final TextView bookName = (TextView) convertView
						.findViewById(R.id.book_name);
				final ImageView image = (ImageView) convertView
						.findViewById(R.id.choose);
				bookName.setText(books.get(position).getBookName());
				image.setVisibility(View.INVISIBLE);

				/** 手指抬起时触发点击 */
				itemLayout.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Consuming ACTION_UP and calling performClick fires the click listener
						// below when the finger lifts; other actions return false so normal press
						// handling continues.
						switch (event.getAction()) {
						case MotionEvent.ACTION_UP:
							itemLayout.performClick();
							return true;
						}

						return false;
					}
				});

				itemLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						image.setVisibility(View.VISIBLE);
						// A fixed highlight colour is applied to the tapped row's name before the
						// dialog closes.
						int color = Color.argb(0xff, 0x46, 0x9d, 0xf7);
						bookName.setTextColor(color);
						// The stored value is this row's adapter position, and dismiss passes it
						// to the listener.
						postion = position;
						dismiss(listener);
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
				return books.get(position);
			}

			@Override
			public int getCount() {
				return books.size();
			}
		};

		listView.setAdapter(myAdapter);
	}

	/**
	 * Works like setAdapter but for units, with the unit title and no touch listener, so a row
	 * click comes from the layout's normal click handling.
	 */
	private void setUnitAdapter(final List<UnitInfo> units) {
		txtTitle.setText("单元选择");
		myAdapter = new BaseAdapter() {

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.choose_dialog_item,
							null);
				}
				RelativeLayout itemLayout = (RelativeLayout) convertView
						.findViewById(R.id.item_layout);

				final TextView unitName = (TextView) convertView
						.findViewById(R.id.book_name);
				final ImageView image = (ImageView) convertView
						.findViewById(R.id.choose);
				unitName.setText(units.get(position).getUnitName());
				image.setVisibility(View.INVISIBLE);

				itemLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						image.setVisibility(View.VISIBLE);
						int color = Color.argb(0xff, 0x46, 0x9d, 0xf7);
						unitName.setTextColor(color);
						postion = position;
						dismiss(listener);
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
				return units.get(position);
			}

			@Override
			public int getCount() {
				return units.size();
			}
		};

		listView.setAdapter(myAdapter);
	}

	public void showBooks(List<BookInfo> books) {
		initDialog();
		setAdapter(books);
		// initDialog has already shown the dialog, so this second show only keeps it visible with
		// the list now filled.
		dialog.show();
	}

	public void showUnits(List<UnitInfo> units) {
		initDialog();
		setUnitAdapter(units);
		dialog.show();
	}

	/**
	 * Needs a prior showBooks or showUnits, because the dialog is created there. Internal callers
	 * pass the registered listener field; with a null listener the dialog just closes. The
	 * callback runs after dismiss and gets the current index.
	 */
	public void dismiss(OnCallBackListener listener) {
		dialog.dismiss();
		if (null != listener) {
			listener.callBack(postion);
		}
	}

	/**
	 * Set this before a row or the cancel text is tapped, because the click handlers read the
	 * field at tap time.
	 */
	public void setOnCallBackListener(OnCallBackListener listener) {
		this.listener = listener;
	}
}
