/*
 * List adapter for the items of an order being confirmed. setData hands in the list, and getView
 * binds each MyOrderItem's name, unit price, count and total into a recycled row.
 */
package com.brameria.fitness.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.my.bean.MyOrderItem;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 确认订单中的商品
 */
public class ConfirmOrderAdapter extends BaseAdapter {

	private Context context;
	private List<MyOrderItem> data;

	public ConfirmOrderAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Does not call notifyDataSetChanged, so a list that is already showing keeps its old rows
	 * until it is notified.
	 */
	public void setData(List<MyOrderItem> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any data arrives.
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
		// A row is inflated and its holder injected only once; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.confirm_order_item, null);
			holder = new ViewHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyOrderItem bean = data.get(position);
		holder.proName.setText(bean.proName);
		// Prices get a yuan sign and the count an x prefix: for example, proPrice 12.5 and
		// proCount 2 show as "￥12.5" and "x2".
		holder.proPrice.setText("￥" + bean.proPrice);
		holder.proCount.setText("x" + bean.proCount);
		holder.totalFee.setText("￥" + bean.totalFee);
		return convertView;
	}

	class ViewHolder {
		@ViewInject(R.id.proName)
		TextView proName;
		@ViewInject(R.id.proPrice)
		TextView proPrice;
		@ViewInject(R.id.proCount)
		TextView proCount;
		@ViewInject(R.id.totalFee)
		TextView totalFee;
	}

}
