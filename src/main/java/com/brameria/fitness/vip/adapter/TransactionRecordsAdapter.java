/*
 * Lists one row per order record with its order number, time, name and amount, and reuses row
 * views through an injected ViewHolder. With no list set, getCount is 0, so getItem and getView
 * are not reached.
 */
package com.brameria.fitness.vip.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.model.bean.TransactionRecordsBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 交易记录：一个订单一行
 */
public class TransactionRecordsAdapter extends BaseAdapter {

	private Context context;
	private List<TransactionRecordsBean> data;

	public TransactionRecordsAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Stores only the reference; the caller must call notifyDataSetChanged afterwards for the rows
	 * to redraw.
	 */
	public void setData(List<TransactionRecordsBean> data) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and injection happen once per row view; a recycled view brings its holder back
		// through the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_transaction_records, null);
			holder = new ViewHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TransactionRecordsBean bean = data.get(position);
		holder.tv_order_no.setText(bean.ordCode);
		holder.tv_order_time.setText(bean.createTime);
		holder.tv_order_name.setText(bean.trueName);
		// The fee is concatenated as the bean holds it, so "30.00" shows as "￥30.00".
		holder.tv_price.setText("￥" + bean.ordFee);
		return convertView;
	}

	class ViewHolder {
		@ViewInject(R.id.tv_order_no)
		TextView tv_order_no;
		@ViewInject(R.id.tv_order_time)
		TextView tv_order_time;
		@ViewInject(R.id.tv_order_name)
		TextView tv_order_name;
		@ViewInject(R.id.tv_price)
		TextView tv_price;
	}

}
