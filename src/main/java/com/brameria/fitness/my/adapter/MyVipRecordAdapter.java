/*
 * List adapter for a membership card's usage records. Each MyVipRecordBean fills one recycled row
 * with the card name, card number, venue and time.
 */
package com.brameria.fitness.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.my.bean.MyVipRecordBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 会员卡的使用记录
 */
public class MyVipRecordAdapter extends BaseAdapter {

	private Context context;
	private List<MyVipRecordBean> data;

	public MyVipRecordAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Does not call notifyDataSetChanged; the caller refreshes the list view after replacing the
	 * data.
	 */
	public void setData(List<MyVipRecordBean> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before the records arrive.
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
			convertView = View.inflate(context, R.layout.myrecord_item, null);
			holder = new ViewHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyVipRecordBean bean = data.get(position);
		holder.tv_card_name.setText(bean.cardName);
		holder.tv_cardno.setText(bean.cardNo);
		// The venue column shows consumeCom, and the time column shows consumeTime as it is.
		holder.tv_center_name.setText(bean.consumeCom);
		holder.tv_time.setText(bean.consumeTime);
		return convertView;
	}

	class ViewHolder {
		@ViewInject(R.id.tv_card_name)
		TextView tv_card_name;
		@ViewInject(R.id.tv_cardno)
		TextView tv_cardno;
		@ViewInject(R.id.tv_center_name)
		TextView tv_center_name;
		@ViewInject(R.id.tv_time)
		TextView tv_time;
	}

}
