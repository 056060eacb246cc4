/*
 * Shows a customer's VIP cards as rows of my_vip_item, each with an optional sign-in button.
 * xUtils ViewUtils.inject fills the ViewHolder from its @ViewInject ids. A click hands the bean,
 * its position and a callback to the registered OnButtonClickListener. When that listener calls
 * finishedSingIn, the callback relabels the button and marks the holder.
 */
package com.brameria.fitness.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.util.LogUtil;
import com.brameria.fitness.model.bean.VipBean;
import com.brameria.fitness.my.activity.SignInActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class MyVipCardAdapter extends BaseAdapter {
	private List<VipBean> data;
	private Context context;
	private String pf_cardType = "time";
	private String pf_belongObj = "platform";
	private boolean singInAble = false;
	private String customerCardStatus;

	public MyVipCardAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<VipBean> data) {
		this.data = data;
	}

	public List<VipBean> getData() {
		return data;
	}

	/**
	 * -1 is AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list does not recycle these rows and
	 * convertView normally arrives null, inflating a fresh row.
	 */
	@Override
	public int getItemViewType(int position) {
		return -1;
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

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final VipBean bean = data.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.my_vip_item, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_changguan.setText(bean.comNameCn);

		viewHolder.tv_card_name.setText(bean.cardName);

		// An empty or null leaveValue prints as 0, so leaveValue "" with cardValue 10 gives "0/10"
		// followed by cardValueUnitCn.
		viewHolder.tv_leave.setText((TextUtils.isEmpty(bean.leaveValue)?"0":bean.leaveValue) + "/" + bean.cardValue + bean.cardValueUnitCn);

		viewHolder.tv_time_limit.setText(bean.indateScope);

		viewHolder.tv_time_num.setText(bean.cardNo);
		// Only a cardType of exactly "rob" shows the tip; any other value, null included, hides
		// it.
		if ("rob".equals(bean.cardType)) {
			// 抢购卡
			viewHolder.tv_rob_tip.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tv_rob_tip.setVisibility(View.GONE);
		}
		// Final copy lets the click listener and the sign-in callback reach this row's views.
		final ViewHolder holder = viewHolder;
		// singInAble is read at bind time, so setSingInAble must be called before rows are bound,
		// or the list rebound afterwards.
		if (!singInAble) {
			viewHolder.bt_signIn.setVisibility(View.GONE);
		} else {
			viewHolder.bt_signIn.setVisibility(View.VISIBLE);

			viewHolder.bt_signIn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (holder.hasSingIn) {
						Toast.makeText(context, "已签到", Toast.LENGTH_SHORT).show();
					} else {
						if (onButtonClickListener != null) {
							// The adapter never signs in by itself: with no listener the click
							// does nothing, and the button changes only once the listener invokes
							// finishedSingIn.
							onButtonClickListener.signIn(bean, position, new SignInActivity.SingInListener() {

								@Override
								public void finishedSingIn() {
									LogUtil.log("-----------------> 签到回调");

									holder.bt_signIn.setText("已签到");
									holder.hasSingIn = true;
								}
							});
						}
					}
				}
			});
		}
		return convertView;
	}

	public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}

	private OnButtonClickListener onButtonClickListener;

	public interface OnButtonClickListener {

		void signIn(VipBean bean, int position, SignInActivity.SingInListener singInListener);
	}

	class ViewHolder {
		@ViewInject(R.id.tv_rob_tip)
		TextView tv_rob_tip;
		@ViewInject(R.id.tv_changguan)
		TextView tv_changguan;
		@ViewInject(R.id.tv_card_name)
		TextView tv_card_name;
		@ViewInject(R.id.tv_leave)
		TextView tv_leave;
		@ViewInject(R.id.tv_time_limit)
		TextView tv_time_limit;
		@ViewInject(R.id.tv_time_num)
		TextView tv_time_num;
		@ViewInject(R.id.bt_signIn)
		Button bt_signIn;
		@ViewInject(R.id.ll_leave)
		LinearLayout ll_leave;
		/**
		 * Set only by the sign-in callback; once true, clicks show the toast instead of calling
		 * the listener again.
		 */
		boolean hasSingIn;
	}

	public void setSingInAble(boolean b) {
		this.singInAble = b;
	}

	public void setStatus(String customerCardStatus) {
		this.customerCardStatus = customerCardStatus;
	}
}
