/*
 * Shows one membership card's details. It reads the VipBean passed in the intent, requests the
 * full card info by its crId, and fills the views once that response is used. Taps on the screen
 * either toggle the remark's line limit, open the centers where the card applies, open the class
 * record screen, or send a sign-in request for the card number. The fields infobean and locked are
 * set only from the info response, so until it arrives the centers row does nothing and a locked
 * card is not yet blocked.
 */
package com.brameria.fitness.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.home.activity.CenterDetailPageActivity;
import com.brameria.fitness.home.activity.CenterListPageActivity;
import com.brameria.fitness.model.bean.VipBean;
import com.brameria.fitness.model.bean.VipInfoBean;
import com.brameria.fitness.model.response.MyVipCardInfoResponse;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 会员卡信息
 */
public class MyVipCardInfoActivity extends BaseActivity {
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	public static String imsi = "204040000000000";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	@ViewInject(R.id.tv_time)
	private TextView tv_time;
	@ViewInject(R.id.tv_center_number)
	private TextView tv_center_number;
	@ViewInject(R.id.tv_stadium)
	private TextView tv_stadium;
	@ViewInject(R.id.tv_card_name)
	private TextView tv_card_name;
	@ViewInject(R.id.tv_cardNo)
	private TextView tv_cardNo;
	@ViewInject(R.id.tv_time_limit)
	private TextView tv_time_limit;
	/**
	 * Becomes true only when the loaded card's lockStatus is "lock" and is never reset; it blocks
	 * the centers row.
	 */
	private boolean locked;

	@ViewInject(R.id.tv_lock_info)
	TextView tv_lock_info;

	@ViewInject(R.id.ll_record)
	private RelativeLayout ll_record;
	@ViewInject(R.id.tv_tips)
	private TextView tv_tips;
	@ViewInject(R.id.bt_scan)
	private Button bt_scan;

	@ViewInject(R.id.tv_project)
	private TextView tv_project;

	@ViewInject(R.id.tv_instruction)
	private TextView tv_instruction;

	@ViewInject(R.id.rl_vipcard_centers)
	RelativeLayout rl_vipcard_centers;

	@ViewInject(R.id.ll_leave)
	private LinearLayout ll_leave;
	private VipInfoBean infobean;
	/**
	 * Tracks whether the remark is expanded; false means it is limited to three lines.
	 */
	private boolean flag = false;
	private VipBean bean;
	/**
	 * Intent extra key under which callers must put the VipBean; dealLogicBeforeInitView reads
	 * bean.crId directly, so the extra is required.
	 */
	public static String EXTRAID = "bean";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.vipcard_info);
		// Views must be injected here, before initView attaches listeners to them.
		ViewUtils.inject(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		bean = (VipBean) getIntent().getSerializableExtra(EXTRAID);
		dealBack2(this, "健身卡详情");
		getMyVipCardInfoById(bean.crId);
	}

	@Override
	public void initView() {
		ll_record.setOnClickListener(this);
		bt_scan.setOnClickListener(this);
		tv_instruction.setOnClickListener(this);
		rl_vipcard_centers.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	private String pf_cardType = "time";
	private String pf_belongObj = "platform";

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_instruction:
			// First tap lifts the line limit, the next tap restores three lines, and so on
			// alternately.
			if (!flag) {
				tv_instruction.setMaxLines(Integer.MAX_VALUE);
				flag = true;
			} else {
				tv_instruction.setMaxLines(3);
				flag = false;
			}
			break;
		case R.id.rl_vipcard_centers:
			// The lock check comes first, so a locked card shows the toast even after its info has
			// loaded.
			if (locked) {
				showToast("该卡已被冻结，暂不能使用。若有疑问，请咨询客服");
				return;
			}

			// infobean stays null until the info response is used, so a tap before then is
			// ignored.
			if (infobean != null) {
				// Company cards go straight to that one center's detail; any other owner opens the
				// filtered center list.
				if ("company".equals(infobean.belongObj)) {
					turntocenterdetail(infobean.comId);
				} else {
					turntocenterlist(infobean);
				}
			}
			break;
		case R.id.ll_record:
			// 上课记录
			Intent it = new Intent(this, MyRecordActivity.class);
			// The record screen gets the card number from the intent bean, not from the loaded
			// info.
			it.putExtra(MyRecordActivity.EXTRAID, bean.cardNo);
			startActivity(it);
			break;
		case R.id.bt_scan:
			doSignIn();
			break;
		}
	}

	private void turntocenterdetail(String comid) {
		Intent intent = new Intent(this, CenterDetailPageActivity.class);
		intent.putExtra("centerId", comid);
		startActivity(intent);
	}

	// 扫码签到
	private void doSignIn() {
		// The progress dialog shown here is dismissed in myOnCompleteListener before the result is
		// checked.
		Request request = RequestMaker.getInstance().getSignInRequest(bean.cardNo);
		showProgressDialog();
		getNetWorkData(request, myOnCompleteListener);
	}

	private HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse> myOnCompleteListener = new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

		@Override
		public void onComplete(SubBaseResponse result, String msg) {
			dismissProgressDialog();
			filterData(new UseDataInterface() {
				@Override
				public void useData() {
					showToast("签到成功");
				}
			}, result);
		}
	};

	private void getMyVipCardInfoById(String crId) {
		showProgressDialog();
		Request request = RequestMaker.getInstance().getMyVipCardInfoRequest(crId);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyVipCardInfoResponse>() {
			@Override
			public void onComplete(final MyVipCardInfoResponse result, String msg) {
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						infobean = result.vipInfoBean;
						setText(result.vipInfoBean);
					}
				}, result);
			}
		});
	}

	private void setText(VipInfoBean cur) {
		if (cur != null) {
			tv_stadium.setText(cur.comNameCn);

			tv_card_name.setText(cur.cardName);
			tv_cardNo.setText(cur.cardNo);
			tv_time_limit.setText(cur.buyTime);

			// Only the "lock" value changes state; any other status leaves the lock notice hidden.
			if ("lock".equals(cur.lockStatus)) {
				locked = true;
				tv_lock_info.setText("该卡已被冻结，暂不能使用。若有疑问，请咨询客服");
				tv_lock_info.setVisibility(View.VISIBLE);
			}

			// With leaveValue 8, cardValue 10 and unit "课时", this shows "8/10课时".
			tv_time.setText(cur.leaveValue + "/" + cur.cardValue + cur.cardValueUnitCn);// "课时/天/月"

			// An empty or null item list still shows the "运动项目:" label alone.
			tv_project.setText("运动项目:" + (TextUtils.isEmpty(cur.sportItemNames) ? "" : cur.sportItemNames));
			tv_instruction.setText(TextUtils.isEmpty(cur.remark) ? "" : cur.remark);

			// Company cards show the center name. Other cards show a count instead, so comCount 12
			// gives "12家场馆可用", and only for these can the rob tip appear.
			if ("company".equals(cur.belongObj)) {
				tv_center_number.setText(cur.comNameCn);
			} else {
				tv_center_number.setText(cur.comCount + "家场馆可用");
				if ("rob".equals(cur.cardType)) {
					tv_tips.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private void turntocenterlist(VipInfoBean bean) {
		Intent intent = new Intent(this, CenterListPageActivity.class);
		// The caller passes infobean, so both names refer to the same object. The flag is "1" only
		// for a rob card whose status is not "invalid", and a null status counts as not invalid.
		if ("rob".equals(bean.cardType) && !"invalid".equals(infobean.cardStatus)) {
			intent.putExtra(CenterListPageActivity.EXTRA_ROBCARD, "1");
		} else {
			intent.putExtra(CenterListPageActivity.EXTRA_ROBCARD, "0");
		}
		// The list screen is told it came from a card, and it receives the whole card info.
		intent.putExtra(CenterListPageActivity.FROMVIPCARD, true);
		intent.putExtra(CenterListPageActivity.EXTRA_CARDINFO, bean);
		startActivity(intent);

	}
}
