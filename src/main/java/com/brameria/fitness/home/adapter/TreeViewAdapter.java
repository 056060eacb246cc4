/*
 * Draws a flat list of tree elements as indented rows, one per element. An arrow shows only for
 * elements that have children, pointing up or down by expanded state. Expanding or collapsing is
 * done by whoever edits the public element list, after which the list must be refreshed.
 */
package com.brameria.fitness.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.model.bean.TreeElement;

import java.util.List;

/**
 * 省、市、区县三级的树形列表：按级别缩进，有下级的显示展开/收起箭头
 */
public class TreeViewAdapter extends BaseAdapter {

	public List<TreeElement> elements;
	private LayoutInflater inflater;

	public TreeViewAdapter(List<TreeElement> elements, LayoutInflater inflater) {
		this.elements = elements;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return elements.size();
	}

	@Override
	public Object getItem(int position) {
		return elements.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tree_item, parent, false);
		}
		TreeElement element = elements.get(position);
		ImageView disclosureImg = (ImageView) convertView.findViewById(R.id.disclosureImg);
		TextView contentText = (TextView) convertView.findViewById(R.id.contentText);
		// Indent is 20dp per level, rounded to pixels before multiplying: at density 1.5 one level
		// is 30px and level 2 is 60px, while level 0 has no indent.
		int indent = (int) (20 * convertView.getResources().getDisplayMetrics().density) * element.getLevel();
		convertView.setPadding(indent, convertView.getPaddingTop(), convertView.getPaddingRight(),
				convertView.getPaddingBottom());
		contentText.setText(element.getContentText());
		// INVISIBLE rather than GONE keeps the arrow's space, so the text of leaf and parent rows
		// at the same level lines up.
		disclosureImg.setVisibility(element.isHasChildren() ? View.VISIBLE : View.INVISIBLE);
		disclosureImg.setImageResource(element.isExpanded() ? R.drawable.arrow_up : R.drawable.arrow_down);
		return convertView;
	}

}
