/*
 * Lists the user's orders and turns the action button of each row into a pay trigger. getView
 * builds or reuses a my_order_item row through a ViewHolder tag. It binds fee, product name, order
 * number, creation time and logo, then lets setTextByOrderStatus decide whether the button shows.
 * The order status is also stored as the button's tag so the click handler can branch on it.
 * Status 300 forwards the bean to the QueRenListener registered through setQueRenLisrener, if one
 * is set.
 */
package com.brameria.fitness.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.model.bean.MyOrderBean;

import java.util.ArrayList;

/**
 * 我的订单Adapter
 * 
 */
public class MyOrderAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MyOrderBean> data;
	private ViewHolder viewHolder;

	public MyOrderAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setData(ArrayList<MyOrderBean> data) {
		this.data = data;
	}

	public ArrayList<MyOrderBean> getData() {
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
		// The order code is parsed as a decimal long, so a code containing other characters throws
		// NumberFormatException.
		return Long.parseLong(data.get(position).ordCode);
	}

	@Override
	public int getItemViewType(int position) {
		// -1 opts out of view recycling, so convertView arrives null and a row is built each time.
		return -1;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.my_order_item, null);
			viewHolder.cost = (TextView) convertView.findViewById(R.id.cost);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			// 订单号
			viewHolder.tv_order_no = (TextView) convertView.findViewById(R.id.tv_order_no);
			// 订单时间
			viewHolder.tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time);
			// 付款Or确认
			viewHolder.tv_pay = (TextView) convertView.findViewById(R.id.tv_pay);
			viewHolder.nwiv = (NetWorkImageView) convertView.findViewById(R.id.nwiv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final MyOrderBean bean = data.get(position);
		viewHolder.cost.setText("￥" + bean.ordFee);
		viewHolder.tv_name.setText(bean.proName);
		viewHolder.tv_order_no.setText("订  单  号：" + bean.ordCode);
		viewHolder.tv_order_time.setText("订单时间：" + bean.createTime);
		viewHolder.nwiv.loadBitmap(bean.logoUrl, R.drawable.card_list_bg, true);
		setTextByOrderStatus(viewHolder.tv_pay, bean.ordStatus);
		
		// The tag is autoboxed to an Integer, which the click handler relies on when it casts it
		// back with (Integer).
		viewHolder.tv_pay.setTag(bean.ordStatus);
		viewHolder.tv_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int ordStatus = (Integer) v.getTag();
				switch (ordStatus) {
				case 300:
					// Clicks made before a listener is set are ignored.
					if (listener != null) {
						listener.pay(bean);
					}
					break;
				default:
					break;
				}
			}
		});
		return convertView;
	}

	/**
	 * The button shows only for status 300, labelled "付款". For 400, 500 and every other status it
	 * is hidden, so the labels set for 400 and 500 are never visible.
	 */
	private void setTextByOrderStatus(TextView tv_pay, int ordStatus) {
		tv_pay.setVisibility(View.VISIBLE);
		if (ordStatus == 300) {
			tv_pay.setText("付款");
		}
		else if (ordStatus == 400) {
			tv_pay.setVisibility(View.GONE);
			tv_pay.setText("确认");
		}
		 else if (ordStatus == 500) {
			 tv_pay.setVisibility(View.GONE);
			 tv_pay.setText("评价");
		 } 
        else {
			tv_pay.setVisibility(View.GONE);
		}
	}

	class ViewHolder {
		TextView cost, tv_name, tv_order_no, tv_order_time, tv_pay;
		NetWorkImageView nwiv;
	}

	public void setQueRenLisrener(QueRenListener listener) {
		this.listener = listener;
	}

	QueRenListener listener;

	public interface QueRenListener {
		void queren(MyOrderBean bean);

		void pay(MyOrderBean bean);
	}

}
