/*
 * Adapter that shows one row per HWReportDetailInfo in the given list: name, number, average
 * score, finish time, comment label, a colour band chosen by score, and a finished or unfinished
 * layout. Rows are recycled, and an ItemViewHolder kept in each view's tag saves the lookups.
 * Tapping the comment area opens ShellExComment for that single student when commentStatus is 0,
 * or shows a toast when it is 1. The list is kept by reference, and getCount reads its size on
 * each call.
 */
package com.iflytek.elpmobile.hwhelper.checkhw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.hwhelper.model.HWReportDetailInfo;

import java.util.List;

public class StudsListAdapter extends BaseAdapter{
	
	private List<HWReportDetailInfo> list;
	private LayoutInflater inflater;
	private Context context;

	/**
	 * Views of one row, found once when the row is inflated and reused on every later bind.
	 */
	class ItemViewHolder {
		TextView nameTxt;
		TextView idTxt;
		TextView scoreTxt;
		TextView overTime;
		TextView writeTxt;
		LinearLayout layout;
		LinearLayout noLayout;
		LinearLayout nameLayout;
		LinearLayout commentLayout;
		LinearLayout mParentLayout;
	}
	
	public StudsListAdapter(Context context,List<HWReportDetailInfo> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}
	
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		
		// A new row is inflated only when the list offers no recycled view to fill.
		if (view == null) {
			 view = inflater.inflate(R.layout.check_work_detail_item, null);
			final ItemViewHolder gvHolder = new ItemViewHolder();
			gvHolder.nameTxt = (TextView) view.findViewById(R.id.name_txt);
			gvHolder.idTxt = (TextView) view.findViewById(R.id.id_txt);
			gvHolder.scoreTxt = (TextView) view.findViewById(R.id.score_txt);
			gvHolder.overTime = (TextView) view.findViewById(R.id.over_time_txt);
			gvHolder.noLayout = (LinearLayout) view.findViewById(R.id.no_over_layout);
			gvHolder.layout = (LinearLayout) view.findViewById(R.id.over_layout);
			gvHolder.nameLayout = (LinearLayout) view.findViewById(R.id.name_layout);
			gvHolder.commentLayout = (LinearLayout) view.findViewById(R.id.comment_layout);
			gvHolder.mParentLayout = (LinearLayout) view.findViewById(R.id.work_detail_item_parent);
			view.setTag(gvHolder);
		}
		final ItemViewHolder gvHolder = (ItemViewHolder) view.getTag();
		// The listener is set again on every bind so it uses the current position; a recycled row
		// would otherwise act for the student it showed before.
		gvHolder.commentLayout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// commentStatus 0 opens the comment screen, 1 shows the toast, and any other value
				// does nothing.
				if(list.get(position).getCommentStatus() == 0){
			        Intent intent=new Intent(context, ShellExComment.class);
			        intent.putExtra("name", list.get(position).getStudentName());
			        intent.putExtra("publishWorkId", list.get(position).getPublishWorkId());
			        // receiveList here is a single student id, while OverViewFragment passes a
			        // comma-ended list of students.
			        intent.putExtra("receiveList", list.get(position).getStudentId());
			        Log.e("publishWorkId",list.get(position).getPublishWorkId()+" "+list.get(position).getStudentId());
			        context.startActivity(intent);
				}
				else if(list.get(position).getCommentStatus() == 1){
					Toast.makeText(context, "您已评论过，暂不支持重复评论！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		setBackground(list.get(position).getAvgScore(), gvHolder.nameLayout, gvHolder.scoreTxt);
		// Unlike the other fields, writeTxt is looked up again on every bind.
		gvHolder.writeTxt = (TextView) view.findViewById(R.id.write_txt);

		gvHolder.nameTxt.setText(list.get(position).getStudentName());
		gvHolder.idTxt.setText(new StringBuilder()
				.append(list.get(position).getStudentNo()).toString());
		gvHolder.scoreTxt.setText(new StringBuilder()
				.append(list.get(position).getAvgScore()).toString());
		gvHolder.overTime.setText(list.get(position).getFinishTime());
		if(list.get(position).getCommentStatus() == 0){
			gvHolder.writeTxt.setText("写评语");
		}
		else if(list.get(position).getCommentStatus() == 1){
			gvHolder.writeTxt.setText("已评");
		}
		// finishType 0 shows the unfinished layout. INVISIBLE rather than GONE keeps the hidden
		// layout's space, so every row keeps the same height.
		if (list.get(position).getFinishType() == 0) {
			Log.e("finish type ", new StringBuilder().append(list.get(position).getFinishType()).toString());
			gvHolder.noLayout.setVisibility(View.VISIBLE);
			gvHolder.layout.setVisibility(View.INVISIBLE);
		} else {
			gvHolder.noLayout.setVisibility(View.INVISIBLE);
			gvHolder.layout.setVisibility(View.VISIBLE);
		}

		return view;
	}
	/**
	 * Bands: 90 and up is green, 75 to 89 blue, 60 to 74 orange, and anything lower, including
	 * negatives, red; for example 74 is orange and 75 is blue.
	 */
	private void setBackground(int score ,LinearLayout layout ,TextView txtView) {
		if (score >= 90) {
			layout.setBackgroundResource(R.drawable.bg_green_students);
			txtView.setTextColor(Color.parseColor("#5dc082"));
		}
		else if(score >= 75 && score < 90) {
			layout.setBackgroundResource(R.drawable.bg_blue_students);
			txtView.setTextColor(Color.parseColor("#38b3f4"));
		}
		else if(score >= 60 && score < 75){
			layout.setBackgroundResource(R.drawable.bg_orange_students);
			txtView.setTextColor(Color.parseColor("#f89b13"));
		}
		else {
			layout.setBackgroundResource(R.drawable.bg_red_students);
			txtView.setTextColor(Color.parseColor("#ff634c"));
		}
	}
	

}
