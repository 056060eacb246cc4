/*
 * List adapter for the message list, one row per contact, showing the contact name and send time
 * of each EmailBean. The list is shared through setData and getData.
 */
package com.brameria.fitness.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.model.bean.EmailBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 我的消息：一个联系人一行
 */
public class MyEmailAdapter extends BaseAdapter {

	private Context context;
	private List<EmailBean> data;

	public MyEmailAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Does not call notifyDataSetChanged; the caller refreshes the list view after replacing the
	 * data.
	 */
	public void setData(List<EmailBean> data) {
		this.data = data;
	}

	/**
	 * Returns the adapter's own list, not a copy, so edits to it change what is shown.
	 */
	public List<EmailBean> getData() {
		return data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before data arrives.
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
			convertView = View.inflate(context, R.layout.email_item, null);
			holder = new ViewHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EmailBean bean = data.get(position);
		holder.tv_name.setText(bean.talkerName);
		holder.tv_time.setText(bean.sendTime);
		return convertView;
	}

	class ViewHolder {
		@ViewInject(R.id.tv_name)
		TextView tv_name;
		@ViewInject(R.id.tv_time)
		TextView tv_time;
	}

}
