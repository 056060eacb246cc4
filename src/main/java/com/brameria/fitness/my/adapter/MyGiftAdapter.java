/*
 * Lists the gift vouchers in the personal center, one my_gift_item row per GiftBean. Each row
 * shows the voucher's value in yuan, its expiry date and its usage rules. The text views are
 * filled by xUtils ViewUtils.inject from the @ViewInject ids on ViewHolder.
 */
package com.brameria.fitness.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.model.bean.GiftBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 个人中心-好礼
 * 
 */
public class MyGiftAdapter extends BaseAdapter {

	private Context context;
	private List<GiftBean> data;

	public MyGiftAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setData(List<GiftBean> data) {
		this.data = data;
	}

	public List<GiftBean> getData() {
		return data;
	}

	@Override
	public int getItemViewType(int position) {
		// -1 is AdapterView's ignore type, so the list does not hand back recycled views and every
		// row is built and filled in full.
		return -1;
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
		GiftBean bean = data.get(position);
		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.my_gift_item, null);
			ViewUtils.inject(viewHolder, convertView);//它能帮助我们找到孩子。

			// A value of 50 shows as "50元", and the expiry line is prefixed with "有效期至 ".
			viewHolder.tv_nwiv.setText(bean.giftValue + "元");
			viewHolder.tv_indate.setText("有效期至 " + bean.indate);
			viewHolder.tv_use_explain.setText(bean.ruleStr);
		}

		return convertView;
	}

	class ViewHolder {
		@ViewInject(R.id.tv_nwiv)
		TextView tv_nwiv;
		@ViewInject(R.id.tv_indate)
		TextView tv_indate;
		@ViewInject(R.id.tv_use_explain)
		TextView tv_use_explain;

	}

}
