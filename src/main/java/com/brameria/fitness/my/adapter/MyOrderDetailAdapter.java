/*
 * List adapter for the products in an order's detail page. getView binds each OrderItemBean's
 * image, name, unit price, count and total into a recycled row, and the image is loaded through
 * NetWorkImageView.
 */
package com.brameria.fitness.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;

import com.brameria.fitness.R;
import com.brameria.fitness.model.bean.OrderItemBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 订单详情中的商品
 */
public class MyOrderDetailAdapter extends BaseAdapter {

	private Context context;
	private List<OrderItemBean> data;

	public MyOrderDetailAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Does not call notifyDataSetChanged, so the caller must refresh the list view after handing
	 * in new data.
	 */
	public void setData(List<OrderItemBean> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before the order has loaded.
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
		// A row is inflated and injected only once; recycled rows reuse the holder kept in the
		// tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.my_order_info_item, null);
			holder = new ViewHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderItemBean bean = data.get(position);
		// empty_photo is the placeholder resource passed for this row's image while the proImage
		// URL is loaded.
		holder.proImage.loadBitmap(bean.proImage, R.drawable.empty_photo, true);
		holder.proName.setText(bean.proName);
		// Prices get a yuan sign and the count an x prefix: for example, proPrice 30 and proCount
		// 3 show as "￥30" and "x3".
		holder.proPrice.setText("￥" + bean.proPrice);
		holder.proCount.setText("x" + bean.proCount);
		holder.totalFee.setText("￥" + bean.totalFee);
		return convertView;
	}

	class ViewHolder {
		@ViewInject(R.id.proImage)
		NetWorkImageView proImage;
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
