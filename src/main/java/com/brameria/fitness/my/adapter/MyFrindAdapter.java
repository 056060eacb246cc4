/*
 * Backs the friend list shown in the mailbox. Each MyFriendBean becomes a my_friend_item row with
 * nickname, real name and a head image loaded from the network. getView inflates a row and caches
 * its three views in a ViewHolder tag once, then rebinds a recycled row from the bean at that
 * position.
 */
package com.brameria.fitness.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.model.bean.MyFriendBean;

import java.util.ArrayList;

/**
 * 我的朋友adapter（邮箱里边的）
 * 
 */
public class MyFrindAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MyFriendBean> data;
	private ViewHolder viewHolder;

	public MyFrindAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setData(ArrayList<MyFriendBean> data) {
		this.data = data;
	}

	public ArrayList<MyFriendBean> getData() {
		return data;
	}

	@Override
	public int getCount() {
		// Zero rows until setData has been given a list.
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
			convertView = View.inflate(context, R.layout.my_friend_item, null);

			viewHolder.photo = (NetWorkImageView) convertView
					.findViewById(R.id.nwiv);
			viewHolder.nikeName = (TextView) convertView.findViewById(R.id.name);
			viewHolder.trueName = (TextView) convertView.findViewById(R.id.truename);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MyFriendBean bean = data.get(position);
		viewHolder.nikeName.setText(bean.nickName);
		viewHolder.trueName.setText(bean.trueName);
		// The image is rebound on every call, which replaces whatever a recycled row last showed;
		// empty_photo is the placeholder resource passed along with the address.
		viewHolder.photo.loadBitmap(bean.headImg,R.drawable.empty_photo,true);
		

		return convertView;
	}

	class ViewHolder {
		NetWorkImageView photo;
		TextView nikeName,trueName;
	}

	
}
