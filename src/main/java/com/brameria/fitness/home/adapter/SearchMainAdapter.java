/*
 * Backs the left column of a two-level filter list from a list of maps. Each row shows its map's
 * "txt" value, and one selected row is painted white against grey. The caller picks that row
 * through setSelectItem and must then refresh the list itself.
 */
package com.brameria.fitness.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;

import java.util.List;
import java.util.Map;

/**
 * 两级筛选菜单的左列：每项的文字在"txt"中，选中项高亮
 */
public class SearchMainAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, Object>> list;
	private int layout;
	/**
	 * Starts at 0, so the first row is highlighted until another is chosen; setting it does not
	 * redraw the list.
	 */
	private int selectItem;

	public SearchMainAdapter(Context context, List<Map<String, Object>> list, int layout) {
		this.context = context;
		this.list = list;
		this.layout = layout;
	}

	public int getSelectItem() {
		return selectItem;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public int getCount() {
		// Counts only up to the first map with no "txt": with five maps where the third lacks it,
		// two rows show.
		int count = 0;
		while (count < list.size() && list.get(count).get("txt") != null) {
			count++;
		}
		return count;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, layout, null);
		}
		convertView.findViewById(R.id.Search_more_mainitem_layout)
				.setBackgroundColor(position == selectItem ? Color.WHITE : Color.parseColor("#EEEEEE"));
		((TextView) convertView.findViewById(R.id.Search_more_mainitem_txt))
				.setText((String) list.get(position).get("txt"));
		return convertView;
	}

}
