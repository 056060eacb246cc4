/*
 * Drives an expandable list whose groups are CrowdGuanBean venues, each showing a name and
 * distance. The children of each group are the CrowdCourserBean ticket options held in that
 * venue's cardData. Group and child rows are inflated once and reused through xUtils-injected
 * holders kept in the row tag. The shared holder1 and holder2 fields are assigned just before
 * setValue1 or setValue2 reads them. A Handler, when given through the second constructor,
 * receives the group index as an empty message whenever a group row is bound and whenever a button
 * added by addGroupView or addChildView is tapped.
 */
package com.brameria.fitness.home.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.util.LogUtil;
import com.brameria.fitness.model.bean.CrowdCourserBean;
import com.brameria.fitness.model.bean.CrowdGuanBean;
import com.brameria.fitness.model.bean.CrowdfundingBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CrowdfundingListAdapter extends BaseExpandableListAdapter {

	List<CrowdfundingBean> data;
	ViewHolder1 holder1;
	ViewHolder2 holder2;
	private Context context;
	List<CrowdGuanBean> listing;
	List<CrowdCourserBean> carData;
	private int CHILD_COUNT;
	/**
	 * Only the two-argument constructor sets this field. addGroupView and addChildView send to it
	 * without a null check, so they need that constructor.
	 */
	private Handler handler;
	private LayoutInflater inflater;
	private int expandIndex = -1;
	private int collapsIndex = -1;
	private boolean isClick = false;
	private final int M_GROUP_ID = 665;
	private final int M_CHILD_ID = 0x399;
	ImageView mChildView;

	/**
	 * This constructor leaves the handler and inflater unset, so binding a group sends no
	 * messages.
	 */
	public CrowdfundingListAdapter(Context context) {
		super();
		this.context = context;
		listing = new ArrayList<CrowdGuanBean>();
		data = new ArrayList<CrowdfundingBean>();
		carData = new ArrayList<CrowdCourserBean>();
	}

	public CrowdfundingListAdapter(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
		inflater = LayoutInflater.from(context);
		listing = new ArrayList<CrowdGuanBean>();
		data = new ArrayList<CrowdfundingBean>();
		carData = new ArrayList<CrowdCourserBean>();
	}

	/**
	 * Unlike setData, this refreshes the list at once, because the groups and children are read
	 * from this list.
	 */
	public void setData2(List<CrowdGuanBean> Listing) {
		this.listing = Listing;
		this.notifyDataSetChanged();
	}

	public List<CrowdGuanBean> getData2() {
		return listing;
	}

	public void setData(List<CrowdfundingBean> data) {
		this.data = data;
	}

	public List<CrowdfundingBean> getData() {
		return data;
	}

	@Override
	public int getGroupCount() {
		return listing == null ? 0 : listing.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// An out-of-range group index is clamped to the last group. For example, with three
		// venues, group 5 is counted as group 2.
		if(listing != null && listing.size() > 0 && groupPosition >= listing.size()){
			groupPosition = listing.size()-1;
		}
		LogUtil.log("sdfsdfsdfsfsdfsflisting = " +listing + ", listing.size()=" + listing.size() + ",groupPosition = " + groupPosition);
		// A venue with null cardData has no children. Otherwise the count is the size of its
		// cardData.
		return listing == null ? 0 : listing.get(groupPosition).cardData == null ? 0 : Integer.valueOf(listing.get(groupPosition).cardData.size() < 0 ? 0 :listing.get(groupPosition).cardData.size());
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listing.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listing.get(groupPosition).cardData.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds reports false, so they are not kept across data
		// changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		CrowdGuanBean cur = listing.get(groupPosition);

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_one, null);

			holder1 = new ViewHolder1(convertView);
			ViewUtils.inject(holder1, convertView);

			convertView.setTag(holder1);
		} else {
			holder1 = (ViewHolder1) convertView.getTag();
		}
		// When a handler is set, every bind of a group row sends the group position to it as the
		// what of an empty message.
		if (handler != null) handler.sendEmptyMessage(groupPosition);

		setValue1(cur);
		LinearLayout layout = (LinearLayout) convertView;

		return convertView;
	}

	private void setValue1(CrowdGuanBean cur) {
		// An empty distance shows as "0km". Otherwise "km" is appended, so "1.2" becomes "1.2km".
		holder1.tv_name.setText(cur.getComName());
		holder1.tv_distance
				.setText((TextUtils.isEmpty(cur.getDistance()) ? "0" : cur
						.getDistance()) + "km");
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		CrowdCourserBean cur = listing.get(groupPosition).cardData
				.get(childPosition);

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_two, null);
			holder2 = new ViewHolder2(convertView);
			ViewUtils.inject(holder2, convertView);
			convertView.setTag(holder2);
		} else {
			holder2 = (ViewHolder2) convertView.getTag();
			// Recycled child rows are cleared first because setValue2 only switches tag icons on.
			// Without this, an icon from an earlier option would stay visible.
			resetViewHolder(holder2);
		}
		setValue2(cur);
		return convertView;
	}

	private void setValue2(CrowdCourserBean cur) {
		holder2.tv_ori_price.setText(cur.getCardName());
		holder2.tv_place.setText(cur.getClassTime());
		holder2.tv_curPrice.setText(cur.getPrice() + "");

		int surAmount = cur.getAmount();
		// Zero or fewer seats show "sold out" in grey. Any stock shows the seat count with a red
		// price. Both colours are set on each bind, so a reused row never keeps the grey.
		if (TextUtils.isEmpty(surAmount + "") || surAmount<=0) {
			String amount = "已抢光";
			holder2.tv_curPrice.setTextColor(Color.parseColor("#9D9D9D"));
			holder2.tv_curPrice_icon.setTextColor(Color.parseColor("#9D9D9D"));
			holder2.tv_state.setText(amount);
		} else {
			String amount2 = "剩余" + surAmount + "席";
			holder2.tv_state.setText(amount2);
			holder2.tv_curPrice.setTextColor(Color.RED);
			holder2.tv_curPrice_icon.setTextColor(Color.RED);
		}
		String courseTag = cur.courseTag;
		if (!TextUtils.isEmpty(courseTag)) {
			if (courseTag.contains("fire")) {
				holder2.youke_huo.setVisibility(View.VISIBLE);
			}
			if (courseTag.contains("thin")) {
				holder2.youke_shou.setVisibility(View.VISIBLE);
			}
			if (courseTag.contains("recommend")) {
				holder2.youke_jian.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		collapsIndex = -1;
		expandIndex = groupPosition;
	}

	class ViewHolder1 {
		@ViewInject(R.id.tv_name)
		TextView tv_name;
		@ViewInject(R.id.tv_distance)
		TextView tv_distance;

		public ViewHolder1(View view) {
		}
	}

	class ViewHolder2 {
		@ViewInject(R.id.tv_ori_price)
		TextView tv_ori_price;
		@ViewInject(R.id.youke_huo)
		ImageView youke_huo;
		@ViewInject(R.id.youke_jian)
		ImageView youke_jian;
		@ViewInject(R.id.youke_shou)
		ImageView youke_shou;
		@ViewInject(R.id.tv_place)
		TextView tv_place;
		@ViewInject(R.id.tv_state)
		TextView tv_state;
		@ViewInject(R.id.tv_curPrice)
		TextView tv_curPrice;
		@ViewInject(R.id.tv_curPrice_icon)
		TextView tv_curPrice_icon;

		@ViewInject(R.id.more_lv)
		LinearLayout more_lv;

		public ViewHolder2(View view) {
		}
	}

	/**
	 * Returns a recycled child row to blank text with all three tag icons hidden before it is
	 * filled again.
	 */
	protected void resetViewHolder(ViewHolder2 p_ViewHolder) {
		p_ViewHolder.tv_place.setText(null);
		p_ViewHolder.tv_curPrice.setText(null);
		p_ViewHolder.youke_jian.setVisibility(View.GONE);
		p_ViewHolder.tv_ori_price.setText(null);
		p_ViewHolder.youke_huo.setVisibility(View.GONE);
		p_ViewHolder.youke_shou.setVisibility(View.GONE);
		p_ViewHolder.tv_state.setText(null);
	}

	/**
	 * Adds a full-size TextView, marked with the fixed group id, to the given LinearLayout row.
	 * The handler gets the group index at once, before the duplicate check. It gets the index
	 * again when the view is tapped, after which the view hides itself and the list refreshes.
	 */
	public void addGroupView(Context context, View v, final int groupIndex) {

		LinearLayout layout = (LinearLayout) v;
		final TextView mGroupView = new TextView(context);

		mGroupView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mGroupView.setId(M_GROUP_ID);

		handler.sendEmptyMessage(groupIndex);

		mGroupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				mGroupView.setVisibility(View.GONE);
				CrowdfundingListAdapter.this.notifyDataSetChanged();
				handler.sendEmptyMessage(groupIndex);
			}
		});

		for (int i = 0; i < layout.getChildCount(); i++) {
			View temp_view = layout.getChildAt(i);
			// An existing view with the group id means this row already has the button, so nothing
			// more is added.
			if (temp_view.getId() == M_GROUP_ID) {
				return;
			}
		}
		layout.addView(mGroupView);

	}

	/**
	 * 在布局末尾添加一个“更多”箭头，点击后展开该组的全部子项
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void addChildView(Context context, final View v,
			final int groupIndex) {

		// The row must be a LinearLayout, and the arrow is added at its end.
		LinearLayout layout = (LinearLayout) v;

		// The listener hides the arrow that was tapped.
		mChildView = new ImageView(context);

		mChildView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mChildView.setPadding(0, 20, 0, 10);
		mChildView.setImageResource(R.drawable.xiaojiantou);
		mChildView.setBottom(10);
		mChildView.setId(M_CHILD_ID);
		mChildView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isClick = true;
				// Stores the full child count of the tapped group before the refresh and the
				// handler message. For example, a venue with four options stores 4.
				CHILD_COUNT = listing.get(groupIndex).cardData.size();
				CrowdfundingListAdapter.this.notifyDataSetChanged();
				handler.sendEmptyMessage(groupIndex);
				v.setVisibility(View.GONE);
			}
		});
		for (int i = 0; i < layout.getChildCount(); i++) {
			View temp_view = layout.getChildAt(i);
			// The fixed child id keeps a second arrow off a row that already has one. In that case
			// mChildView still points to the newly built image, which is not attached.
			if (temp_view.getId() == M_CHILD_ID) {
				return;
			}
		}
		layout.addView(mChildView);
	}

}
