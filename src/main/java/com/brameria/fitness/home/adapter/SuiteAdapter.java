/*
 * Shows suite cards in a ListView, filling each row's card name, sale price and a struck-through
 * original price from a SuiteBean. Rows are inflated from center_detail_suite_item and reused
 * through a ViewHolder kept in the view tag. getView binds values first and then sets listeners;
 * both steps read the shared holder field assigned just before them. The SuitAdapterListener
 * passed to the constructor is kept in a public field for the pay, detail and collect actions.
 */
package com.brameria.fitness.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.model.bean.SuiteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐适配器
 */
public class SuiteAdapter extends BaseAdapter {
	private Context context;
	List<SuiteBean> data;
	/**
	 * getView sets this before calling setValue and setViewHolderListener, and both helpers expect
	 * it to point at the current row's views.
	 */
	private ViewHolder holder;
	public SuitAdapterListener adapterListener;

	public SuiteAdapter(Context context, SuitAdapterListener adapterListener) {
		this.adapterListener = adapterListener;
		this.context = context;
		data = new ArrayList<SuiteBean>();
	}
	
	public List<SuiteBean> getData() {
		return data;
	}
	
	public void setData(List<SuiteBean> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, which tells the list not to keep these rows
		// for reuse.
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.center_detail_suite_item, null);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Both helpers rely on the holder assigned above, so they must run after it.
		setValue(position);
		setViewHolderListener(position);
		return convertView;
	}

	private void setViewHolderListener(final int position) {
	}

	private void setValue(int position) {
		if (data != null) {
			SuiteBean bean = data.get(position);
			if (bean != null){
				// A null or empty name becomes "", so the TextView never shows the text "null".
				holder.tv_card_name.setText(TextUtils.isEmpty(bean.cardName)?"":bean.cardName);
				// MyUtil.dot2 formats saleMoney only when it is non-empty; a blank saleMoney still
				// shows "¥" alone.
				holder.tv_price.setText("¥"+(TextUtils.isEmpty(bean.saleMoney)?"":MyUtil.dot2(bean.saleMoney)));
				// The original price is shown only when present and not numerically zero;
				// Double.valueOf throws NumberFormatException if preSaleMoney is not a number.
				if(MyUtil.isNotNullOrEmpty(bean.preSaleMoney)&&Double.valueOf(bean.preSaleMoney)!=0){
					holder.tv_shop_price.setText("¥"+MyUtil.dot2(bean.preSaleMoney));
					// setFlags replaces all paint flags with the strike-through flag, rather than
					// adding it to the existing flags.
					holder.tv_shop_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  
				}
			}
		}

	}
	
	class ViewHolder {
		TextView tv_card_name;
		ImageView iv_collect;
		Button bt_pay,bt_detail;
		TextView tv_price;
		TextView tv_shop_price;
		TextView tv_time_limit;
		TextView tv_hasSold;
		/**
		 * Looks up each child view by id once per inflated row; reused rows take the holder from
		 * the tag instead.
		 */
		public ViewHolder(View convertView) {
			tv_card_name=(TextView) convertView.findViewById(R.id.tv_card_name);
			iv_collect=(ImageView) convertView.findViewById(R.id.iv_collect);
			bt_pay=(Button) convertView.findViewById(R.id.bt_pay);
			tv_price=(TextView) convertView.findViewById(R.id.tv_price);
			tv_shop_price=(TextView) convertView.findViewById(R.id.tv_shop_price);
			tv_time_limit=(TextView) convertView.findViewById(R.id.tv_time_limit);
			tv_hasSold=(TextView) convertView.findViewById(R.id.tv_hasSold);
		}

	}

	/**
	 * Callbacks for the three row actions, each given the bean of the row concerned.
	 */
	public interface SuitAdapterListener {
		void turnToPay(SuiteBean bean);

		void turnToDetail(SuiteBean bean);

		void addToCollection(SuiteBean bean);
	}
}
