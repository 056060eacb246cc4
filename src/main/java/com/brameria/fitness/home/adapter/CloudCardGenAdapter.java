/*
 * Shows a list of CloudCardGenBean entries as rows with a logo, card name, price and a count of
 * centers. The holder's fields are filled by xUtils ViewUtils.inject, which reads the @ViewInject
 * ids, not by the holder's constructor. The logo is loaded by xUtils BitmapUtils using the
 * application-wide card_list_config.
 */
package com.brameria.fitness.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.model.bean.CloudCardGenBean;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CloudCardGenAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Public and replaced by setData without copying. A null list gives zero rows.
	 */
	public List<CloudCardGenBean> cloudcardBeanList;
	private BitmapUtils bitmapUtils;

	public CloudCardGenAdapter(Context context) {
		this.context = context;
		cloudcardBeanList = new ArrayList<CloudCardGenBean>();

		bitmapUtils = new BitmapUtils(context);
	}

	public void setData(List<CloudCardGenBean> data) {
		this.cloudcardBeanList = data;
	}

	public List<CloudCardGenBean> getData() {
		return cloudcardBeanList;
	}

	public int getCount() {
		return cloudcardBeanList == null ? 0 : cloudcardBeanList.size();
	}

	public Object getItem(int position) {
		return cloudcardBeanList.get(position);
	}

	public long getItemId(int position) {
		// The position is used as the id.
		return position;
	}

	/**
	 * Such views are not recycled by the list, so a new row is normally inflated for every
	 * position.
	 */
	public int getItemViewType(int position) {
		return IGNORE_ITEM_VIEW_TYPE;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.cloudcard_general_list_item, null);
			holder = new ViewHolder(convertView);
			// Has to run before the holder is used, because the constructor leaves every field
			// null.
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		}

		else {
			holder = (ViewHolder) convertView.getTag();
		}

		CloudCardGenBean cur = cloudcardBeanList.get(position);

		bitmapUtils.display(holder.nwiv, cur.logoUrl,
				SoftApplication.softApplication.card_list_config);
		holder.tv_card_name.setText(cur.cardName);
		// The sale price is formatted by MyUtil.dot2 and shown after "¥".
		holder.tv_card_price.setText("¥" + MyUtil.dot2(cur.saleMoney));
		// total is appended to "家场馆通用". For example, a total of 12 shows "12家场馆通用".
		holder.tv_card_address.setText(cur.total + "家场馆通用");

		return convertView;
	}

	class ViewHolder {
		@ViewInject(R.id.nwiv)
		NetWorkImageView nwiv;
		@ViewInject(R.id.tv_card_name)
		TextView tv_card_name;
		@ViewInject(R.id.tv_card_price)
		TextView tv_card_price;
		@ViewInject(R.id.tv_card_address)
		TextView tv_card_address;

		/**
		 * Ignores the view. ViewUtils.inject in getView fills the fields afterwards.
		 */
		public ViewHolder(View view) {

		}
	}
}
