/*
 * Shows the user's custom plan records, one row per MyDingZhi. Each row lists twelve body figures,
 * such as birthday, height, current and target weight, body fat, heart rate and several girths.
 * setData supplies the list. getView inflates my_dingzhi_item only when no recycled view is passed
 * in, then looks up all twelve text views by id on every call and copies the bean's fields into
 * them.
 */
package com.brameria.fitness.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.my.bean.MyDingZhi;

import java.util.List;

/**
 * 我的定制计划
 */
public class MyDingZhiPlanAdapter extends BaseAdapter {
	private Context ct;
	private List<MyDingZhi> list;

	public MyDingZhiPlanAdapter(Context ct) {
		super();
		this.ct = ct;
	}

	public void setData(List<MyDingZhi> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// Zero rows while no list has been set, so the list can be attached before data arrives.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so a row's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MyDingZhi dingZhi = list.get(position);
		// No lookups are cached here, so the findViewById calls below run on every bind, whether
		// the view is recycled or new.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_dingzhi_item, null);
		}
		TextView tv_brithday = (TextView) convertView.findViewById(R.id.tv_brithday);
		TextView tv_height = (TextView) convertView.findViewById(R.id.tv_height);
		TextView tv_cur_weight = (TextView) convertView.findViewById(R.id.tv_cur_weight);
		TextView tv_tga_weight = (TextView) convertView.findViewById(R.id.tv_tga_weight);
		TextView tv_zhifang = (TextView) convertView.findViewById(R.id.tv_zhifang);
		TextView tv_tige = (TextView) convertView.findViewById(R.id.tv_tige);
		TextView tv_xinlv = (TextView) convertView.findViewById(R.id.tv_xinlv);
		TextView tv_jianwei = (TextView) convertView.findViewById(R.id.tv_jianwei);
		TextView tv_xiongwei = (TextView) convertView.findViewById(R.id.tv_xiongwei);
		TextView tv_yaowei = (TextView) convertView.findViewById(R.id.tv_yaowei);
		TextView tv_tunwei = (TextView) convertView.findViewById(R.id.tv_tunwei);
		TextView tv_datui = (TextView) convertView.findViewById(R.id.tv_datui);

		tv_brithday.setText(dingZhi.birthday);
		tv_height.setText(dingZhi.height);
		tv_cur_weight.setText(dingZhi.currWeight);
		tv_tga_weight.setText(dingZhi.targWeight);
		tv_zhifang.setText(dingZhi.fatPercentage);
		tv_tige.setText(dingZhi.physiIndex);
		tv_xinlv.setText(dingZhi.staHeartrate);
		tv_jianwei.setText(dingZhi.shoulderWai);
		tv_xiongwei.setText(dingZhi.bust);
		tv_yaowei.setText(dingZhi.waistline);
		tv_tunwei.setText(dingZhi.hipline);
		tv_datui.setText(dingZhi.thigh);

		return convertView;
	}
}
