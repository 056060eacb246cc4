/*
 * Binds a list of plan beans to ListView rows, one plan_list_page_item layout per row. The list
 * starts empty and setData swaps it for another list. getView reuses row views through a
 * ViewHolder kept in each view's tag. It loads the plan image through BitmapUtils with the
 * application-wide display config, and CodeToStringUtil turns the plan name and crowd type codes
 * into display text.
 */
package com.brameria.fitness.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.main.CodeToStringUtil;
import com.brameria.fitness.model.bean.PlanListBean;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案列表适配器
 */
public class PlanListAdapter extends BaseAdapter {
	/**
	 * Holds the row bound most recently; every getView call reassigns it, so it only refers to the
	 * current row during that call.
	 */
	ViewHolder holder;
	
	private BitmapUtils bitmapUtils;
	private Context context;

	/**
	 * setData replaces this reference without copying the list; if it is null, the count is zero.
	 */
	List<PlanListBean> data;
	
	public PlanListAdapter(Context context) {
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
		data=new ArrayList<PlanListBean>();
	}
	
	public void setData(List<PlanListBean> data) {
		this.data = data;
	}
	public List<PlanListBean> getData() {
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
		PlanListBean item = (PlanListBean) getItem(position);
		// The bean's id string must parse as a long; a non-numeric or null id makes Long.parseLong
		// throw NumberFormatException.
		return  Long.parseLong(item.id);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlanListBean listBean = data.get(position);
		// xUtils fills a new view's holder fields from the @ViewInject ids and the holder is
		// stored as the tag, so a reused view skips inflation and lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.plan_list_page_item,null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bitmapUtils.display(holder.nwiv, listBean.planImg, SoftApplication.softApplication.config);
		holder.tv_name.setText(CodeToStringUtil.trainType(listBean.planName));
		holder.tv_fit_people.setText("适用人群："+CodeToStringUtil.crowdType(listBean.crowdType));
		// For example, a cycValue of 4 shows "4个周期" (4 cycles).
		holder.tv_duration.setText(listBean.cycValue+"个周期");
		holder.tv_description.setText("描述："+listBean.planDesc);
		return convertView;
	}

	
	 class ViewHolder {
		 @ViewInject(R.id.nwiv)
		NetWorkImageView nwiv;
	
		@ViewInject(R.id.tv_name)
		TextView tv_name;
	
		@ViewInject(R.id.tv_fit_people)
		TextView tv_fit_people;
	
		@ViewInject(R.id.tv_duration)
		TextView tv_duration;
	
		@ViewInject(R.id.tv_description)
		TextView tv_description;
	}

}
