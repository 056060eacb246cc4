/*
 * Lets the user pick at most one gift voucher for an order. Each MyOrderGift row shows its value
 * and expiry with a check box. The states map, keyed by row position as a string, remembers which
 * box is ticked, and getView sets every box from it alone. A click clears every recorded state,
 * records the clicked row's new state, reports the gift or null to the GiftStatuListener, and
 * redraws the list so the other boxes come out unticked.
 */
package com.brameria.fitness.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.my.bean.MyOrderGift;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOrderGiftAdapter extends BaseAdapter {

	/**
	 * Keys are positions such as "0" and "3", not gift ids, so each entry follows a row position
	 * rather than a particular gift.
	 */
	HashMap<String, Boolean> states = new HashMap<String, Boolean>();
	private List<MyOrderGift> data = new ArrayList<MyOrderGift>();
	private Context context;
	private ViewHolder viewHolder;

	public MyOrderGiftAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setData(List<MyOrderGift> data) {
		this.data = data;
	}

	public List<MyOrderGift> getData() {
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
		// Parses the gift id as a long; an id that is not a decimal number throws
		// NumberFormatException.
		return Long.parseLong(data.get(position).id);
	}

	@Override
	public int getItemViewType(int position) {
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The constructor ignores its argument; the fields are filled by ViewUtils.inject once
			// the row is inflated.
			viewHolder = new ViewHolder(convertView);
			convertView = View.inflate(context, R.layout.my_order_gift_item, null);

			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final MyOrderGift bean = data.get(position);
		viewHolder.tv_gift_name.setText("¥" + bean.giftValue);
		viewHolder.tv_gift_date.setText("有效期至: " + bean.indate);
		viewHolder.mCheckBox.setTag(position);
		viewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox c = (CheckBox) v;

				// Only one gift can be selected at a time
				for (String key : states.keySet()) {
					states.put(key, false);
				}
				// For example, ticking row 2 while row 0 was ticked leaves {"0"=false, "2"=true};
				// unticking row 2 then leaves every entry false and reports null.
				states.put(String.valueOf(v.getTag()), c.isChecked());

				if (c.isChecked()) {
					listener.SelectedGift(bean);
				} else {
					listener.SelectedGift(null);
				}
				notifyDataSetChanged();
			}
		});

		boolean res = false;
		// A position seen for the first time is recorded as unticked, which gives later clicks an
		// entry to clear.
		if (states.get(String.valueOf(position)) == null || states.get(String.valueOf(position)) == false) {
			res = false;
			states.put(String.valueOf(position), false);
		} else
			res = true;
		viewHolder.mCheckBox.setChecked(res);
		return convertView;
	}

	class ViewHolder {
		@ViewInject(R.id.tv_gift_name)
		TextView tv_gift_name;
		@ViewInject(R.id.tv_gift_date)
		TextView tv_gift_date;
		@ViewInject(R.id.radio_btn)
		CheckBox mCheckBox;

		public ViewHolder(View view) {
			super();
		}
	}

	public void setGiftStatuListener(GiftStatuListener listener) {
		this.listener = listener;
	}

	GiftStatuListener listener;

	public interface GiftStatuListener {
		void SelectedGift(MyOrderGift gift);
	}

}
