/*
 * Lists one row per CrowdfundingBean, showing its title and the number of entries in its listing
 * followed by a venue-count suffix. A null data list shows no rows, and a null listing counts as
 * zero.
 */
package com.brameria.fitness.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.model.bean.CrowdfundingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 教练的优课：每天一行，显示日期标题和开课的场馆数
 */
public class CrowdfundingListAdapter2 extends BaseAdapter {

	private Context context;
	private List<CrowdfundingBean> data = new ArrayList<CrowdfundingBean>();

	public CrowdfundingListAdapter2(Context context) {
		this.context = context;
	}

	public void setData(List<CrowdfundingBean> data) {
		// Stored as is; null is allowed because getCount checks for it.
		this.data = data;
	}

	public List<CrowdfundingBean> getData() {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.coach_crowdfunding_item, null);
		}
		// The count is the size of bean.listing, and a null listing shows 0.
		CrowdfundingBean bean = data.get(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.title);
		((TextView) convertView.findViewById(R.id.tv_state))
				.setText((bean.listing == null ? 0 : bean.listing.size()) + "个场馆");
		return convertView;
	}

}
