/*
 * Shows one row per consumption record and fills recycled row views through a ViewHolder whose
 * fields xUtils injects by id. setData swaps the list the adapter reads. getCount treats a missing
 * list as empty, so the list shows nothing until data arrives.
 */
package com.brameria.fitness.vip.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.model.bean.ConsumerInquiriesBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 消费查询：一次消费一行
 */
public class ConsumerInquiriesAdapter extends BaseAdapter {

	private Context context;
	private List<ConsumerInquiriesBean> data;

	public ConsumerInquiriesAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Only the reference is stored, so the caller must call notifyDataSetChanged afterwards for
	 * the list to redraw, and later changes to the same list appear on the next redraw.
	 */
	public void setData(List<ConsumerInquiriesBean> data) {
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
		// A new row is inflated and injected only once; recycled rows carry their holder in the
		// tag, so the views are not looked up again for every row.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_consumer_inquiries, null);
			holder = new ViewHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ConsumerInquiriesBean bean = data.get(position);
		holder.tv_comname.setText(bean.comName);
		holder.tv_name.setText(bean.proName);
		// Card type and card code share one line, joined by a space.
		holder.tv_cardname.setText(bean.cardType + " " + bean.cardCode);
		holder.tv_time.setText(bean.expTime);
		// The amount is concatenated exactly as the bean holds it, so "99.00" shows as "￥99.00".
		holder.tv_price.setText("￥" + bean.expMoney);
		return convertView;
	}

	class ViewHolder {
		@ViewInject(R.id.tv_comname)
		TextView tv_comname;
		@ViewInject(R.id.tv_name)
		TextView tv_name;
		@ViewInject(R.id.tv_cardname)
		TextView tv_cardname;
		@ViewInject(R.id.tv_time)
		TextView tv_time;
		@ViewInject(R.id.tv_price)
		TextView tv_price;
	}

}
