/*
 * Shows the items of one order as rows of item_order_item. getView inflates a row when none is
 * passed in and keeps its child views in a ViewHolder stored as the tag. It then fills the image,
 * name, count, unit price, total and product type from the OrderItemBean at that position. A null
 * list yields zero rows.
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
import com.brameria.fitness.model.bean.OrderItemBean;

import java.util.List;

public class OrderInfoAdapter extends BaseAdapter {

	private List<OrderItemBean> data;
	private Context context;
	/**
	 * Reassigned at the start of each getView call, so it only ever points at the row currently
	 * being bound.
	 */
	private ViewHolder viewHolder;

	public OrderInfoAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the list without notifying; callers must call notifyDataSetChanged for the view to
	 * refresh.
	 */
	public void setData(List<OrderItemBean> data) {
		this.data = data;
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
			convertView = View.inflate(context, R.layout.item_order_item, null);
			viewHolder.proImage = (NetWorkImageView) convertView.findViewById(R.id.proImage);
			viewHolder.proName = (TextView) convertView.findViewById(R.id.proName);
			viewHolder.proType = (TextView) convertView.findViewById(R.id.proType);
			viewHolder.proCount = (TextView) convertView.findViewById(R.id.proCount);
			viewHolder.totalFee = (TextView) convertView.findViewById(R.id.totalFee);
			viewHolder.proPrice = (TextView) convertView.findViewById(R.id.proPrice);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		OrderItemBean bean = data.get(position);
		viewHolder.proImage.loadBitmap(bean.proImage, R.drawable.empty_photo, true);
		viewHolder.proName.setText(bean.proName);
		// Appending "" turns each value into a String, so setText(CharSequence) is used and never
		// the setText(int) overload, which reads its argument as a resource id.
		viewHolder.proCount.setText(bean.proCount+"");
		viewHolder.proPrice.setText(bean.proPrice+"");
		viewHolder.totalFee.setText(bean.totalFee+"");
		// proType is a code; CodeToStringUtil turns it into the text shown.
		viewHolder.proType.setText(CodeToStringUtil.proType(bean.proType));

		return convertView;
	}

	class ViewHolder {
		NetWorkImageView proImage;
		TextView proName,proType,proCount,totalFee,proPrice;
	}
}
