/*
 * Lists VIP cards for signing in, as rows of my_vip_item_signin that show only the venue and card
 * name plus a sign-in button. The button appears only after setSingInAble(true). A click passes
 * the bean, its position and a callback to the registered OnButtonClickListener. When the listener
 * reports success through finishedSingIn, the button switches to a waiting label on a red
 * background and further clicks only show a toast.
 */
package com.brameria.fitness.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.util.LogUtil;
import com.brameria.fitness.model.bean.VipBean;
import com.brameria.fitness.my.activity.SignInActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class MyVipCardSigninAdapter extends BaseAdapter {
	private List<VipBean> data;
	private Context context;
	private String pf_cardType = "time";
	private String pf_belongObj = "platform";
	private boolean singInAble = false;
	private String customerCardStatus;

	public MyVipCardSigninAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<VipBean> data) {
		this.data = data;
	}

	public List<VipBean> getData() {
		return data;
	}

	/**
	 * Returning -1, AdapterView.ITEM_VIEW_TYPE_IGNORE, keeps these rows out of recycling, so each
	 * bind normally inflates a new row.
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
			convertView = View.inflate(context, R.layout.my_vip_item_signin, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_changguan.setText(bean.comNameCn);

		viewHolder.tv_card_name.setText(bean.cardName);

		final ViewHolder holder = viewHolder;
		// The flag is read here each time a row is bound; rows bound before setSingInAble(true)
		// keep the button hidden until rebound.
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
							// The callback object is new for each click and captures this row's
							// holder, so finishedSingIn always updates the button that was
							// pressed.
							onButtonClickListener.signIn(bean, position, new SignInActivity.SingInListener() {

								@Override
								public void finishedSingIn() {
									LogUtil.log("-----------------> 签到回调");

									// The text and background both change here so the row shows it
									// is waiting, and the flag set next blocks repeat requests.
									holder.bt_signIn.setText("等待放行");
									holder.bt_signIn.setBackgroundResource(R.drawable.corners_bg_red);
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
		@ViewInject(R.id.tv_changguan)
		TextView tv_changguan;
		@ViewInject(R.id.tv_card_name)
		TextView tv_card_name;
		@ViewInject(R.id.bt_signIn)
		Button bt_signIn;

		/**
		 * False on a new holder; only finishedSingIn sets it to true.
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
