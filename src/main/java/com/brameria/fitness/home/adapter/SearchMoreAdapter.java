/*
 * Lists the strings of an array up to its first null and shows one chosen entry in red. The array
 * can be swapped through setDatalist, after which the caller must refresh the list, while
 * setSelectItem redraws on its own.
 */
package com.brameria.fitness.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;

/**
 * 筛选菜单的选项列表，到第一个空项为止，选中项文字变红
 */
public class SearchMoreAdapter extends BaseAdapter {

	private Context context;
	private String[] datalist;
	private int layout;
	/**
	 * -1 matches no row, so every entry starts black.
	 */
	private int selectItem = -1;

	public SearchMoreAdapter(Context context, String[] datalist, int layout) {
		this.context = context;
		this.datalist = datalist;
		this.layout = layout;
	}

	public void setDatalist(String[] datalist) {
		this.datalist = datalist;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		// A null array gives zero rows; for {"a", "b", null, "d"} the count is 2 and "d" never
		// shows.
		while (datalist != null && count < datalist.length && datalist[count] != null) {
			count++;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return datalist[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, layout, null);
		}
		TextView txt = (TextView) convertView.findViewById(R.id.Search_more_moreitem_txt);
		txt.setText(datalist[position]);
		txt.setTextColor(position == selectItem ? Color.RED : Color.BLACK);
		return convertView;
	}

}
