/*
 * Feeds one list into a list view, chosen by a type code: 1 for centres, 2 for coaches, 3 for
 * courses. setData stores the list under that code and fixes the type that getCount, getItem and
 * getView switch on. Any other code leaves the lists untouched, and the count is then 0. All types
 * share the nearby_course_item row layout, held in a ViewHolder.
 */
package com.brameria.fitness.nearby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.model.bean.CenterBean;
import com.brameria.fitness.model.bean.CoachBean;
import com.brameria.fitness.model.bean.CourseBean;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class GetMoreAdapter extends BaseAdapter
{
	private BitmapUtils bitmapUtils;
	List<CenterBean> CenterBeanList;
	public List<CoachBean> coachList;
	public List<CourseBean> courseList;

	private int type;

	/**
	 * data is cast unchecked to the list type for the code, so a mismatched list only fails later,
	 * when an element is read. Each call also creates a new BitmapUtils for the context.
	 */
	public void setData(Object data, int type, Context context)
	{
		bitmapUtils = new BitmapUtils(context);
		this.type = type;
		switch (type)
		{
		case 1:
			CenterBeanList = (List<CenterBean>) data;
			break;
		case 2:
			coachList = (List<CoachBean>) data;
			break;
		case 3:
			courseList = (List<CourseBean>) data;
			break;
		default:
			break;
		}
	}

	/**
	 * Selects by the argument, not the stored type, so a list set earlier under another code can
	 * still be read back.
	 */
	public Object getData(int type)
	{
		switch (type)
		{
		case 1:
			return CenterBeanList;
		case 2:
			return coachList;
		case 3:
			return courseList;
		default:
			break;
		}
		return null;
	}

	@Override
	public int getCount()
	{
		switch (type)
		{
		case 1:
			return CenterBeanList != null ? CenterBeanList.size() : 0;
		case 2:
			return coachList != null ? coachList.size() : 0;
		case 3:
			return courseList != null ? courseList.size() : 0;
		default:
			break;
		}
		return 0;
	}

	@Override
	public Object getItem(int position)
	{
		switch (type)
		{
		case 1:
			// There is no null check here, unlike getCount; the list for the current type must
			// already be set.
			return CenterBeanList.get(position);
		case 2:
			return coachList.get(position);
		case 3:
			return courseList.get(position);
		default:
			break;
		}
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A fresh row is inflated only when there is none to recycle; its three views are looked
		// up once and kept in the tag.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nearby_course_item, null);
			holder = new ViewHolder();
			holder.nwiv = (NetWorkImageView) convertView.findViewById(R.id.nwiv);
			holder.tv_other = (TextView) convertView.findViewById(R.id.tv_other);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		switch (type)
		{
		case 1:
			CenterBean cur = CenterBeanList.get(position);
			bitmapUtils.display(holder.nwiv, cur.comLogo, SoftApplication.softApplication.center_list_config);
			holder.tv_name.setText(cur.nameCn);
			// Visibility is set on every bind because a recycled row keeps whatever state it was
			// last given.
			holder.tv_other.setVisibility(View.GONE);
			break;
		case 2:
			CoachBean cur1 = coachList.get(position);
			bitmapUtils.display(holder.nwiv, cur1.headImg, SoftApplication.softApplication.coach_list_config);
			holder.tv_name.setText(cur1.name);
			holder.tv_other.setVisibility(View.GONE);
			break;
		case 3:
			// Course rows load no image; they show the name and, in tv_other, the start time after
			// a fixed label.
			CourseBean cur2 = courseList.get(position);
			holder.tv_name.setText(cur2.curName);
			holder.tv_other.setVisibility(View.VISIBLE);
			holder.tv_other.setText("开课时间:" + cur2.beginTime);
			break;
		default:
			break;
		}

		return convertView;
	}

	class ViewHolder
	{
		NetWorkImageView nwiv;
		TextView tv_name;
		TextView tv_other;
	}

}
