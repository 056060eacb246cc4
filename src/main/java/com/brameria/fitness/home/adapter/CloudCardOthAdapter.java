/*
 * Shows a list of CloudCardOthBean entries as rows with a logo, card name, current price, an
 * optional struck-through earlier price, the place name and the distance. getView resolves the
 * row's holder into the shared holder field, and setValue then reads that field, so the two must
 * run in that order. Holder fields are filled by xUtils ViewUtils.inject from the @ViewInject ids.
 * The logo uses BitmapUtils with the application's card_list_config.
 */
package com.brameria.fitness.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.model.bean.CloudCardOthBean;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CloudCardOthAdapter extends BaseAdapter {
	private Context context;
	private BitmapUtils bitmapUtils;
	/**
	 * setData replaces this reference without copying. A null list gives a count of zero.
	 */
	List<CloudCardOthBean> data;

	public CloudCardOthAdapter(Context context) {
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
		data = new ArrayList<CloudCardOthBean>();
	}

	public void setData(List<CloudCardOthBean> data) {
		this.data = data;
	}

	public List<CloudCardOthBean> getData() {
		return data;
	}

	public int getCount() {
		return data == null ? 0 : data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public int getItemViewType(int position) {
		return IGNORE_ITEM_VIEW_TYPE;
	}

	/**
	 * Reassigned by each getView call and read by setValue.
	 */
	ViewHolder holder;

	public View getView(final int position, View convertView, ViewGroup parent) {
		// The bean is fetched before the row is inflated, so position must be valid even for a new
		// row.
		CloudCardOthBean cur = data.get(position);
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.cloudcard_other_list_item, null);
			holder = new ViewHolder(convertView);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setValue(cur);
		return convertView;
	}

	private void setValue(CloudCardOthBean cur) {
		bitmapUtils.display(holder.nwiv, cur.logoUrl,
				SoftApplication.softApplication.card_list_config);
		holder.tv_name.setText(cur.cardName);
		holder.tv_curprice.setText("¥" + MyUtil.dot2(cur.saleMoney));
		// The earlier price shows only when it is non-empty and parses to a non-zero number: "0"
		// and "0.00" are both skipped. A non-numeric string throws from Double.valueOf. When
		// skipped, the label is left as the layout or a previous bind set it.
		if (MyUtil.isNotNullOrEmpty(cur.preSaleMoney)
				&& Double.valueOf(cur.preSaleMoney) != 0) {
			holder.tv_priprice.setText("¥" + MyUtil.dot2(cur.preSaleMoney));
			// setFlags replaces all of the paint's flags with strike-through plus anti-alias, and
			// does not add to the ones already set.
			holder.tv_priprice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
		holder.tv_place.setText(cur.comName);

		// An empty or null distance shows "0km". For example, "2.3" shows "2.3km".
		holder.tv_distance.setText((TextUtils.isEmpty(cur.distance) ? "0"
				: cur.distance) + "km");

	}

	class ViewHolder {
		@ViewInject(R.id.nwiv)
		NetWorkImageView nwiv;
		@ViewInject(R.id.tv_name)
		TextView tv_name;
		@ViewInject(R.id.tv_curprice)
		TextView tv_curprice;
		@ViewInject(R.id.tv_priprice)
		TextView tv_priprice;
		@ViewInject(R.id.tv_place)
		TextView tv_place;
		@ViewInject(R.id.tv_distance)
		TextView tv_distance;

		/**
		 * Ignores the view. The fields stay null until ViewUtils.inject runs in getView.
		 */
		public ViewHolder(View view) {

		}
	}

}
