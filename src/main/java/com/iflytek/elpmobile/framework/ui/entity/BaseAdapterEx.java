/*
 * List adapter that keeps its own copy of the data and fills rows by inflating one layout, then
 * passing each view with its item to the subclass's setView.
 */
package com.iflytek.elpmobile.framework.ui.entity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapterEx<E> extends BaseAdapter {
	//** 数据区
	private List<E> mList = new ArrayList<E>();
	//** view模板上下文
	private Context mContext = null;
	//** view模板Id
	private int     mCtrl_id = 0;
	

	/**
	 * 必须在使用BaseAdapterEx前调用，否则view出不来
	 * @param context
	 * @param ctrl_id
	 */
	public void setContext(Context context, int ctrl_id){
		mContext = context;
		mCtrl_id = ctrl_id;
	}
	/**
	 * 设置数据集
	 * @param dataList
	 */
	public void setList(List<E> dataList){
		// Copies the items, so adding or removing items in dataList later does not change the
		// adapter; neither this nor addList notifies observers.
		mList.clear();
		mList.addAll(dataList);
	}
	/**
	 * 加数据集
	 * @param dataList
	 */
	public void addList(List<E> dataList){
		mList.addAll(dataList);
	}
	
	/**
	 * 得数据集
	 */
	public List<E> getList(){
		// Returns a copy, so changing it leaves the adapter's data alone.
		List<E> data = new ArrayList<E>();
		data.addAll(mList);
		return data;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null, which getView treats as no data.
		return (position >= 0 && position < getCount())?mList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object data =getItem(position);
		// A recycled view is refilled; otherwise a new row is inflated from the layout set by
		// setContext. Rows with no item are returned unfilled.
		if(convertView != null){
			if(data != null){
				setView(convertView, (E)data);
			}	
		} else {
			convertView = ActivityCenter.getView(mContext, mCtrl_id);
			if(data != null){
				setView(convertView, (E)data);
			}	
		}
		return convertView;
	}
	
	public abstract void setView(View v, E data);

}
