/*
 * List adapter for nearby courses that supports paging. setData replaces the list and addData
 * appends to it, and both refresh the view at once. getView shows each course's name and start
 * time.
 */
package com.brameria.fitness.nearby.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.model.bean.CourseBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 附近的课程
 */
public class NearbyCourseAdapter extends BaseAdapter {

	private Context context;
	private List<CourseBean> data;

	public NearbyCourseAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Unlike addData, this replaces the list outright; the caller's list itself becomes the
	 * adapter's list.
	 */
	public void setData(List<CourseBean> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	/** 加载更多：接在已有的课程后面 */
	public void addData(List<CourseBean> moreData) {
		if (data == null) {
			data = moreData;
		} else {
			data.addAll(moreData);
		}
		notifyDataSetChanged();
	}

	public List<CourseBean> getData() {
		return data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty until the first page arrives.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated and injected only once; recycled rows reuse the holder kept in the
		// tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.nearby_course_item, null);
			holder = new ViewHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CourseBean bean = data.get(position);
		holder.tv_name.setText(bean.curName);
		// For example, beginTime "18:30" is shown as "开课时间:18:30".
		holder.tv_other.setText("开课时间:" + bean.beginTime);
		return convertView;
	}

	class ViewHolder {
		@ViewInject(R.id.tv_name)
		TextView tv_name;
		@ViewInject(R.id.tv_other)
		TextView tv_other;
	}

}
