/*
 * Lists the user's activities in a list view. setData hands in the list, and getCount and getView
 * read it. getView inflates my_active_item once per row view and caches its eight text views in a
 * ViewHolder kept as the view's tag, so recycled rows skip the lookups. Each bind writes the
 * activity name, tag, head-count range, address, time span, two prices and time left from the bean
 * at that position.
 */
package com.brameria.fitness.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.model.bean.MyActiveBean;

import java.util.ArrayList;

/**
 * 我的活动的adapter
 * 
 */
public class MyActiveAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MyActiveBean> data;
	/**
	 * Holds the row last bound and is overwritten on each getView call, so it is only valid inside
	 * that call.
	 */
	private ViewHolder viewHolder;

	public MyActiveAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setData(ArrayList<MyActiveBean> data) {
		this.data = data;
	}

	public ArrayList<MyActiveBean> getData() {
		return data;
	}

	@Override
	public int getCount() {
		// A null list, as before setData is called, counts as zero rows, so the list shows nothing
		// instead of failing.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled row is offered; otherwise the tag set below holds a
		// ViewHolder from an earlier call.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.my_active_item, null);

			viewHolder.actName = (TextView) convertView
					.findViewById(R.id.actName);
			viewHolder.actClass = (TextView) convertView
					.findViewById(R.id.actClass);
			viewHolder.actCount = (TextView) convertView
					.findViewById(R.id.actCount);
			viewHolder.actAddress = (TextView) convertView
					.findViewById(R.id.actAddress);
			viewHolder.actTime = (TextView) convertView
					.findViewById(R.id.actTime);
			viewHolder.actLeftTime = (TextView) convertView
					.findViewById(R.id.actLeftTime);
			viewHolder.centerPrice = (TextView) convertView
					.findViewById(R.id.centerPrice);
			viewHolder.coachPrice = (TextView) convertView
					.findViewById(R.id.coachPrice);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MyActiveBean bean = data.get(position);
		viewHolder.actName.setText(bean.actName);
		viewHolder.actClass.setText(bean.tagName);
		// With minUser 2 and maxUser 10 this shows "2人~10人".
		viewHolder.actCount.setText(bean.minUser + "人" + "~" + bean.maxUser
				+ "人");
		viewHolder.actAddress.setText(bean.actAddress);
		viewHolder.actTime.setText(bean.startSportTime + "~" + bean.endSportTime);

		viewHolder.centerPrice.setText(bean.comAmountScope + "元");
		viewHolder.coachPrice.setText(bean.trainerAmountScope+"元");

		viewHolder.actLeftTime.setText(bean.leftTime);

		return convertView;
	}

	class ViewHolder {
		TextView actName, actClass, actCount, actAddress, actTime, actLeftTime,
				centerPrice, coachPrice;
	}

}
