/*
 * List adapter for the user's saved courses. setData or getData share one list, and getView binds
 * the name, trainer and time of each CourseBean into a recycled row.
 */
package com.brameria.fitness.my.adapter;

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
 * 收藏的课程
 */
public class MyCourseAdapter extends BaseAdapter {

	private Context context;
	private List<CourseBean> data;

	public MyCourseAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Does not call notifyDataSetChanged; the caller refreshes the list view after replacing the
	 * data.
	 */
	public void setData(List<CourseBean> data) {
		this.data = data;
	}

	/**
	 * Returns the same list the adapter reads, so changes to it show up on the next redraw.
	 */
	public List<CourseBean> getData() {
		return data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before data arrives.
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
			convertView = View.inflate(context, R.layout.course_item, null);
			holder = new ViewHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CourseBean bean = data.get(position);
		holder.tv_course_name.setText(bean.curName);
		holder.tv_trainer.setText(bean.trainer);
		// Joins the date and times, for example beginTime "09:00" and endTime "10:00" give
		// "<curDate> 09:00-10:00". A null part prints as "null".
		holder.tv_time.setText(bean.curDate + " " + bean.beginTime + "-" + bean.endTime);
		return convertView;
	}

	class ViewHolder {
		@ViewInject(R.id.tv_course_name)
		TextView tv_course_name;
		@ViewInject(R.id.tv_trainer)
		TextView tv_trainer;
		@ViewInject(R.id.tv_time)
		TextView tv_time;
	}

}
