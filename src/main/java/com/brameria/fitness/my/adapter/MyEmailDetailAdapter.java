/*
 * Renders a chat thread in which each MyEmailDetail becomes a row. The row layout depends on its
 * chatFlag: "s" for a sent message, "a" for a received one, and anything else for a default
 * layout. setData supplies the messages plus the portrait image addresses of the user and the
 * other party. getData creates an empty list on demand, so new messages can be appended before any
 * were loaded. Because getItemViewType opts out of recycling, getView builds each row view fresh
 * and then binds content and send time.
 */
package com.brameria.fitness.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.my.bean.MyEmailDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息详情adapter
 * 
 */
public class MyEmailDetailAdapter extends BaseAdapter {
	private List<MyEmailDetail> list;
	private String userImg;
	private String talkerImg;

	/**
	 * Replaces the message list and both portrait addresses together; the addresses are read only
	 * when a row view is built.
	 */
	public void setData(List<MyEmailDetail> list, String userImg, String talkerImg) {
		this.list = list;
		this.userImg = userImg;
		this.talkerImg = talkerImg;
	}

	/** 还没有消息的对话，列表为空表，新发的消息可以加进来 */
	public List<MyEmailDetail> getData() {
		if (list == null) {
			list = new ArrayList<MyEmailDetail>();
		}
		return list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// Views are not recycled, since send and accept rows use different layouts
	@Override
	public int getItemViewType(int position) {
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyEmailDetail detail = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The flag picks the layout only here, when a view is built, which is why a view must
			// not be reused for a message with a different flag.
			if ("s".equals(detail.chatFlag)) {
				// 我发出去的
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_email_send, null);
			} else if ("a".equals(detail.chatFlag)) {
				// 对方发过来的
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_email_accept, null);
			} else {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_email_default, null);
			}
			holder.tv_chatcontent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			holder.tv_sendtime = (TextView) convertView.findViewById(R.id.tv_sendtime);
			holder.nv_user_portrait = (NetWorkImageView) convertView.findViewById(R.id.nv_user_portrait);
			// Rows on the default layout load no portrait; sent rows show the user's image and
			// received rows the other party's.
			if ("s".equals(detail.chatFlag)) {
				holder.nv_user_portrait.loadBitmap(userImg, R.drawable.my_default_user_portrait_corner);
			} else if ("a".equals(detail.chatFlag)) {
				holder.nv_user_portrait.loadBitmap(talkerImg, R.drawable.my_default_user_portrait_corner);
			}
			convertView.setTag(holder);
		}
		// Read back from the tag in both paths, so any view passed in must carry a ViewHolder.
		holder = (ViewHolder) convertView.getTag();
		holder.tv_chatcontent.setText(detail.content);
		holder.tv_sendtime.setText(detail.sendTime);
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_chatcontent, tv_sendtime;
		private NetWorkImageView nv_user_portrait;
	}
}
