/*
 * Shows a list of MyPlanBean as rows of the my_plan_item layout. getView inflates a row only when
 * no view is passed in and caches its child views in a ViewHolder kept as the view's tag. Every
 * call then fills the name, cycle, crowd type, description and image from the bean at that
 * position.
 */
package com.brameria.fitness.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.main.CodeToStringUtil;
import com.brameria.fitness.model.bean.MyPlanBean;

import java.util.List;

public class MyPlanAdapter extends BaseAdapter {

	private List<MyPlanBean> data;
	private Context context;
	/**
	 * Holds the holder of the row bound most recently; getView reassigns it before each use, so
	 * nothing carries over between calls.
	 */
	private ViewHolder viewHolder;

	public MyPlanAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Only swaps the list reference; call notifyDataSetChanged afterwards so visible rows redraw.
	 */
	public void setData(List<MyPlanBean> data) {
		this.data = data;
	}

	public List<MyPlanBean> getData() {
		return data;
	}

	@Override
	public int getCount() {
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
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.my_plan_item, null);
			viewHolder.planName = (TextView) convertView.findViewById(R.id.planName);
			viewHolder.cycValue = (TextView) convertView.findViewById(R.id.cycValue);
			viewHolder.crowdType = (TextView) convertView.findViewById(R.id.crowdType);
			viewHolder.planDesc = (TextView) convertView.findViewById(R.id.planDesc);
			viewHolder.nwiv = (NetWorkImageView) convertView.findViewById(R.id.nwiv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MyPlanBean bean = data.get(position);
		viewHolder.planName.setText(bean.planName);
		viewHolder.cycValue.setText(bean.cycValue+"周");
		// The crowd type code goes through CodeToStringUtil before the label prefix is added, so
		// the raw code is never shown.
		viewHolder.crowdType.setText("适合人群："+CodeToStringUtil.crowdType(bean.crowdType));
		viewHolder.planDesc.setText("描述："+bean.planDesc);
		viewHolder.nwiv.loadBitmap(bean.planImg, R.drawable.empty_photo, true);
		return convertView;
	}

	class ViewHolder {
		TextView planName,cycValue,crowdType,planDesc;
		NetWorkImageView nwiv;
	}
}
