/*
 * Lists service packages as mypackage_item rows, each with a name, a type, a per-person price and
 * a description of what the package covers. getView inflates and injects a ViewHolder once per row
 * view and stores it as the tag. It then calls setValue, which writes through the shared holder
 * field.
 */
package com.brameria.fitness.my.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.my.bean.MyPackageInfo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MyPackageAdapter extends BaseAdapter {
	private Context context;
	private List<MyPackageInfo> packInfoList;
	/**
	 * Set by getView immediately before setValue, which relies on it pointing at the row being
	 * bound.
	 */
	private ViewHolder holder;

	public MyPackageAdapter(Context context) {
		this.context = context;
		// Starts empty, so the list shows no rows before setData; a null passed to setData still
		// yields zero rows through getCount.
		packInfoList = new ArrayList<MyPackageInfo>();
	}

	public List<MyPackageInfo> getData() {
		return packInfoList;
	}

	public void setData(List<MyPackageInfo> packInfo) {
		this.packInfoList = packInfo;
	}

	@Override
	public int getCount() {
		return packInfoList == null ? 0 : packInfoList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return packInfoList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.mypackage_item, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setValue(position);

		return convertView;
	}

	/**
	 * Fills the current holder with the package at the given position.
	 */
	private void setValue(int position) {
		MyPackageInfo packInfo = packInfoList.get(position);
		// A null entry is skipped, and its row's text views are left as they were.
		if (packInfo != null) {
			holder.tv_pack_name.setText(packInfo.packName);
			holder.tv_pack_type.setText(packInfo.packType);
			// A price of 99 renders as a red "¥99" followed by "/人" in the default colour.
			holder.tv_price.setText(Html.fromHtml("<font color=\"#ff0000\">¥" + packInfo.packPrice + "</font>/人"));
			holder.tv_desc.setText(packInfo.packRanges);
		}
	}

	class ViewHolder {
		@ViewInject(R.id.tv_desc)
		TextView tv_desc;
		@ViewInject(R.id.tv_price)
		TextView tv_price;
		@ViewInject(R.id.tv_pack_type)
		TextView tv_pack_type;
		@ViewInject(R.id.tv_pack_name)
		TextView tv_pack_name;
	}
}
