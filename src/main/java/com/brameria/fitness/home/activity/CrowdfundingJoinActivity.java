/*
 * Screen for joining a crowdfunding offer. It reads the offer bean from the launching intent,
 * injects its views, and passes the bean to setValue. Choosing a button in the payment radio group
 * dispatches to the member-card, WeChat or Alipay handler.
 */
package com.brameria.fitness.home.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.model.bean.CrowdfundingDetailBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CrowdfundingJoinActivity extends BaseActivity {

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	public static String imsi = "204046330839890";

	public static String p = "0";

	public static String keyword = "电话";

	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	/**
	 * Extra key for a Serializable CrowdfundingDetailBean. The cast in dealLogicBeforeInitView
	 * throws if a different type is stored under it, and the bean is null when the extra is
	 * absent.
	 */
	public static String EXTRAKEY = "bean";

	ContentClass contentClass;
	CrowdfundingDetailBean crowdfundingDetailBean;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.crowdfunding_join);
		dealBack2(this, "参加抢购");
	}

	@Override
	public void dealLogicBeforeInitView() {
		crowdfundingDetailBean = (CrowdfundingDetailBean) getIntent().getSerializableExtra(EXTRAKEY);
	}

	@Override
	public void initView() {
		contentClass = new ContentClass();
		// inject must run before setValue and before any radio selection, because it both fills
		// the view fields and installs the group listener.
		contentClass.inject(this);
		setValue(crowdfundingDetailBean);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {

	}

	class ContentClass {
		@ViewInject(R.id.tv_name)
		TextView tv_name;
		@ViewInject(R.id.tv_now_price)
		TextView tv_now_price;
		@ViewInject(R.id.tv_time)
		TextView tv_time;
		@ViewInject(R.id.tv_intro)
		TextView tv_intro;
		@ViewInject(R.id.tv_who_release)
		TextView tv_who_release;
		@ViewInject(R.id.tv_address)
		TextView tv_address;
		@ViewInject(R.id.rg)
		RadioGroup rg;

		public void inject(CrowdfundingJoinActivity page) {
			// Injects into the activity's contentClass field, which is this same instance only
			// because initView assigns the field before calling inject.
			ViewUtils.inject(contentClass, page);
			rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Any other checked id, including -1 when the selection is cleared, is
					// ignored.
					switch (checkedId) {
					case R.id.rb_member_card:
						turnToPayByMemberCard();
						break;
					case R.id.rb_wechat:
						turnToPayByWechat();
						break;
					case R.id.rb_alipay:
						turnToPayByAlipay();
						break;
					default:
						break;
					}
				}
			});
		}

	}

	private void setValue(CrowdfundingDetailBean detailBean) {

	}

	private void turnToPayByMemberCard() {

	}

	private void turnToPayByWechat() {

	}

	private void turnToPayByAlipay() {

	}

}
