/*
 * Feeds a wheel-style picker list that loops without end. getCount reports Integer.MAX_VALUE for
 * any non-empty list and every position is folded back into the data with a modulo. The flag set
 * with the data only tags which kind of list is shown, for callers to read back.
 */
package com.brameria.fitness.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部滚轮式的选择列表(商圈、区域、分类等)，可以一直循环滚动；flag标明当前列表的种类
 */
public class BusinessAreaListAdapter extends BaseAdapter {

	private Context context;
	private List<String> data = new ArrayList<String>();
	private int flag;

	public BusinessAreaListAdapter(Context context) {
		this.context = context;
	}

	public void setDataAndFlag(List<String> data, int flag) {
		// The given list is stored as is, not copied, so later changes to it show up on the next
		// redraw.
		this.data = data;
		this.flag = flag;
	}

	public int getFlag() {
		return flag;
	}

	public List<String> getData() {
		return data;
	}

	@Override
	public int getCount() {
		// Null or empty data gives 0, which also keeps the modulo below from dividing by zero.
		return data == null || data.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Example: with three entries, position 7 maps to 7 % 3 = 1, the second entry.
		return data.get(position % data.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.select_pop_in_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv_value)).setText(data.get(position % data.size()));
		return convertView;
	}

}
