/*
 * Lists the ticket options of one crowdfunding course and shows only the first two until the user
 * taps a more arrow. getCount caps the count at two while isClick is false and records the full
 * size. getView then adds the arrow image under the second row when there are more than two
 * entries. Tapping the arrow sets isClick, refreshes the list and hides itself, so the next
 * getCount returns every entry. The private setData overload fills the shared holder, which
 * getView must assign first.
 */
package com.brameria.fitness.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.model.bean.CrowdfundingdetialFootBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CrowdfundingDetialAdapter extends BaseAdapter {
	List<CrowdfundingdetialFootBean> data;
	ViewHolder holder = null;
	private Context context;
	/**
	 * Both fields are rewritten by every getCount call. getView reads size, so getCount has to run
	 * before it.
	 */
	public int COUNT, size;
	public boolean isClick = false;
	ImageView mChildView;
	private LayoutInflater inflater;

	private final int M_GROUP_ID = 665;
	private final int M_CHILD_ID = 0x399;

	public CrowdfundingDetialAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		data = new ArrayList<CrowdfundingdetialFootBean>();
	}

	public void setData(List<CrowdfundingdetialFootBean> data) {
		this.data = data;
	}

	public List<CrowdfundingdetialFootBean> getData() {
		return data;
	}

	@Override
	public int getCount() {
		if (data != null) {
			
			size = data.size();
			// For example, five entries show two rows until the arrow is tapped, then five. Two or
			// fewer entries always show in full.
			if(data.size()<=2){
				COUNT = data.size();
			}else if (isClick) {
				COUNT = data.size();
			} else {
				COUNT = 2;
			}
		} else {
			COUNT = 0;
		}
		return COUNT;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public int getItemViewType(int pos) {
		// -1 is ListView's ignore type, so rows are not handed back for reuse and convertView
		// normally arrives null. That lets the arrow check below run each time row 1 is built.
		return -1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CrowdfundingdetialFootBean cur = data.get(position);

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.crowd_detial_foot,
					null);
			holder = new ViewHolder(convertView);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
			// Only row index 1, the last row of the collapsed view, gets the arrow, and only
			// before the list is expanded.
			if (size > 2 && position == 1 && !isClick) {
				addChildView(context, convertView, position);
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setData(cur);
		return convertView;
	}

	private void setData(CrowdfundingdetialFootBean cur) {
		holder.tv_ori_price.setText(cur.cardName);

		int surAmount = cur.amount;
		// Zero or a negative amount marks the option as sold out and greys the price and its icon.
		// For example, an amount of 3 shows "剩余3席".
		if (TextUtils.isEmpty(surAmount + "") || surAmount<=0) {
			String amount = "已 抢光";
			holder.tv_curPrice.setTextColor(Color.parseColor("#9D9D9D"));
			holder.tv_curPrice_icon.setTextColor(Color.parseColor("#9D9D9D"));
			holder.tv_state.setText(amount);
		} else {
			String amount2 = "剩余" + surAmount + "席";
			holder.tv_state.setText(amount2);
		}
		holder.tv_place.setText(cur.classTime);
		holder.tv_curPrice.setText(cur.price + "");

		String courseTag = cur.courseTag;
		if (!TextUtils.isEmpty(courseTag)) {
			// Tags only switch icons on. Matching is by substring, so one tag string holding
			// several words can show several icons.
			if (courseTag.contains("fire")) {
				holder.tv_huo.setVisibility(View.VISIBLE);
			}
			if (courseTag.contains("recommend")) {
				holder.youke_jian.setVisibility(View.VISIBLE);
			}
			if (courseTag.contains("thin")) {
				holder.tv_shou.setVisibility(View.VISIBLE);
			}
		}
	}

	class ViewHolder {
		@ViewInject(R.id.crowd_detial_price)
		TextView tv_ori_price;
		@ViewInject(R.id.tv_huo)
		ImageView tv_huo;
		@ViewInject(R.id.tv_jian)
		ImageView youke_jian;
		@ViewInject(R.id.tv_shou)
		ImageView tv_shou;
		@ViewInject(R.id.crowd_detial_place)
		TextView tv_place;
		@ViewInject(R.id.crowd_detial_state)
		TextView tv_state;
		@ViewInject(R.id.crowd_detial_curPrice)
		TextView tv_curPrice;
		@ViewInject(R.id.crowd_detial_icon)
		TextView tv_curPrice_icon;

		@ViewInject(R.id.crowd_detial_more_lv)
		LinearLayout more_lv;

		@ViewInject(R.id.more_btn1)
		ImageView more_btn1;

		public ViewHolder(View view) {
		}
	}

	public void addChildView(Context context, View v, int position) {
		LinearLayout layout = (LinearLayout) v;

		mChildView = new ImageView(context);
		mChildView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mChildView.setPadding(0, 40, 0, 40);
		mChildView.setImageResource(R.drawable.xiaojiantou);
		mChildView.setBottom(10);
		mChildView.setId(M_CHILD_ID);
		mChildView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isClick = true;
				// Setting COUNT here is followed by the refresh, which calls getCount again and
				// recomputes it from isClick.
				COUNT = data.size();
				CrowdfundingDetialAdapter.this.notifyDataSetChanged();
				mChildView.setVisibility(View.GONE);
			}
		});
		for (int i = 0; i < layout.getChildCount(); i++) {
			View temp_view = layout.getChildAt(i);
			// The fixed id marks an arrow that was already added, so a row passed in twice still
			// gets only one.
			if (temp_view.getId() == M_CHILD_ID) {
				return;
			}
		}
		layout.addView(mChildView);
	}
}
