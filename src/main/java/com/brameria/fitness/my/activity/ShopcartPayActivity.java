/*
 * Shows the payment screen for one order and starts an Alipay payment for it. The order arrives as
 * a MyOrderBean in the intent under EXTRAKEY. Its ordCode is used to fetch the order, its item and
 * the gifts that can be chosen, which fill the views and set needpay to the order fee. Choosing a
 * gift in the adapter calls back SelectedGift, which lowers needpay by the gift value. Tapping pay
 * checks the fetched order status, and with Alipay chosen it sends a pay request carrying the gift
 * id and needpay. The reply either opens a success screen or passes the returned parameters to the
 * Alipay client.
 */
package com.brameria.fitness.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.LogUtil;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.widget.CustomListView;
import com.brameria.fitness.model.bean.MyOrderBean;
import com.brameria.fitness.my.adapter.MyOrderGiftAdapter;
import com.brameria.fitness.my.alipay.AlipayClass;
import com.brameria.fitness.my.alipay.BaseHelper;
import com.brameria.fitness.my.alipay.PayParams;
import com.brameria.fitness.my.bean.MorePayResponse;
import com.brameria.fitness.my.bean.MyOrder;
import com.brameria.fitness.my.bean.MyOrderGift;
import com.brameria.fitness.my.bean.MyOrderGiftReponse;
import com.brameria.fitness.my.bean.MyOrderItem;
import com.brameria.fitness.my.bean.PayResponse;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.math.BigDecimal;

public class ShopcartPayActivity extends BaseActivity implements MyOrderGiftAdapter.GiftStatuListener
{
	/**
	 * Holds the injected views; filled in initView before any of them is touched.
	 */
	ContentClass contentClass;
	/**
	 * Id of the checked payment radio button; turnToPay switches on it.
	 */
	int methodId = 0;
	/**
	 * Amount due sent in the pay request; set from ordFee in setControlValus and adjusted by
	 * SelectedGift.
	 */
	private float needpay;
	MyOrderGiftAdapter giftadapter;
	/**
	 * Placeholder until the gift-list reply replaces it; onClickEvent reads its ordStatus and the
	 * pay request reads its ordFee.
	 */
	private MyOrder myOrder = new MyOrder();// 主订单
	private MyOrderItem myOrderItem = new MyOrderItem();// 订单子项

	/**
	 * Intent extra key under which the MyOrderBean is passed in; read in dealLogicBeforeInitView.
	 */
	public static final String EXTRAKEY = "payParams";
	private MyOrderBean orderbean;




	@Override
	public void setContentLayout() {
		setContentView(R.layout.shopcart_pay);
		dealBack2(this, "订单支付");

	}

	@Override
	public void dealLogicBeforeInitView() {
		// This order's ordCode drives both the gift-list request and the pay request.
		orderbean = (MyOrderBean) getIntent().getSerializableExtra(EXTRAKEY);

	}

	@Override
	public void initView() {
		contentClass = new ContentClass();
		// Injection must run first, since superLink and the listeners below read contentClass
		// fields.
		ViewUtils.inject(contentClass, this);
		superLink();
		contentClass.pay.setOnClickListener(this);
		contentClass.rg_paymethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				methodId = checkedId;

			}
		});

		// methodId is assigned directly as well as through check(), so it holds the Alipay id even
		// if the listener does not fire.
		methodId = R.id.rb_alipay;
		contentClass.rg_paymethod.check(R.id.rb_alipay);

		// The activity registers itself so that gift choices in the list reach SelectedGift.
		giftadapter = new MyOrderGiftAdapter(this);
		giftadapter.setGiftStatuListener(this);
		contentClass.lv_order_gift.setAdapter(giftadapter);
	}

	@Override
	public void dealLogicAfterInitView() {
		// The amounts, item and status on this page all come from this request's reply.
		getOnOrderGiftData(orderbean.ordCode);// 查看赠品
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId())
		{
		case R.id.pay:
			
			// The button is disabled before the status check, so it ends up disabled on both
			// branches; only a payment reply enables it again.
			contentClass.pay.setEnabled(false);
			contentClass.pay.setBackgroundColor(Color.GRAY);
			// Only status "300" is payable; the status is read from the order stored by the
			// gift-list reply.
			if(myOrder.ordStatus.equals("300")){
				turnToPay();
			}else{
				BaseHelper.showDialog(ShopcartPayActivity.this, "提示", "订单状态不可支付", R.drawable.infoicon);
			}
			break;
		}

	}

	private void turnToPay() {

		// Only the Alipay case sets PAYTYPE and sends a request.
		switch (methodId)
		{
		case R.id.rb_member_card:
			turnToMemberCardPay();
			break;
		case R.id.rb_wechat:
			turnToWechatPay();
			break;
		case R.id.rb_alipay:
			PAYTYPE=300;
			turnToAlipay();
			break;
		}

	}
	/**
	 * Logged before the Alipay request; turnToPay sets it to 300 for Alipay.
	 */
	private int PAYTYPE =300;
	private void turnToAlipay() {
		LogUtil.log(String.valueOf(PAYTYPE));
		// Sends the selected gift's id, or an empty string when none is chosen, then needpay as
		// text and the order's ordFee. For example, ordFee "100" with a gift worth 30 sends
		// "70.0".
		Request request = RequestMaker.getInstance().getPayRequest(orderbean.ordCode, mySelectedOrderGift == null ? "" : mySelectedOrderGift.id, "", "", String.valueOf(needpay),"", myOrder.ordFee);

		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MorePayResponse>()
		{

			@Override
			public void onComplete(final MorePayResponse result, String jsonString) {
				// 支付请求已有结果，可以再次支付
				contentClass.pay.setEnabled(true);
				// Restores the primary look that onClickEvent replaced with gray.
				contentClass.pay.setBackgroundResource(R.drawable.selector_primary_button);

				filterData(new UseDataInterface()
				{

					@Override
					public void useData() {

						LogUtil.log(result.toString());
						if (result.status.equals("success")) {

							// The reply's payType chooses the outcome. 220 opens APPSuccActivity
							// with the order fee, 300 starts Alipay with toPayData, and any other
							// type does nothing.
							if (result.payType==220) {
								Intent it=new Intent(ShopcartPayActivity.this, APPSuccActivity.class);
								it.putExtra(APPSuccActivity.EXTRAID, myOrder.ordFee);
								startActivity(it);

							}else if(result.payType==300){
								doAfterCheckPay(result.toPayData);
							}

						}
						// 支付失败
						else {
							BaseHelper.showDialog(ShopcartPayActivity.this, "支付失败", result.message, R.drawable.infoicon);
						}

					}
				}, result);

			}

		});
	}

	private void doAfterCheckPay(PayResponse result) {
		// Builds the Alipay parameters entirely from the server reply, so the amount charged is
		// the reply's total_fee, not needpay.
		PayParams payParams = new PayParams(result.subject, result.body, result.out_trade_no, result.total_fee, result.notifyUrl);
		AlipayClass alipayClass = new AlipayClass(this, payParams);
		alipayClass.performPay();

	}

	private void turnToWechatPay() {

	}

	private void turnToMemberCardPay() {

	}

	/**
	 * Fields are bound by xUtils ViewUtils.inject through the ViewInject ids.
	 */
	class ContentClass
	{
		@ViewInject(R.id.tv_special)
		TextView tv_special;
		@ViewInject(R.id.cb)
		CheckBox cb;
		@ViewInject(R.id.rb_wechat)
		RadioButton rb_wechat;
		@ViewInject(R.id.rb_alipay)
		RadioButton rb_alipay;
		@ViewInject(R.id.rb_member_card)
		RadioButton rb_member_card;
		@ViewInject(R.id.rg_paymethod)
		RadioGroup rg_paymethod;
		@ViewInject(R.id.pay)
		Button pay;

		// 订单数据
		@ViewInject(R.id.tv_proName)
		TextView tv_proName;
		@ViewInject(R.id.tv_proPrice)
		TextView tv_proPrice;
		@ViewInject(R.id.tv_proCount)
		TextView tv_proCount;
		@ViewInject(R.id.tv_totalFee)
		TextView tv_totalFee;

		// 赠品
		@ViewInject(R.id.ll_gift)
		LinearLayout ll_gift;
		@ViewInject(R.id.tv_gift_text)
		TextView tv_gift_text;
		@ViewInject(R.id.lv_order_gift)
		CustomListView lv_order_gift;

		@ViewInject(R.id.ll_shopcart_needpay)
		LinearLayout ll_shopcart_needpay;
		@ViewInject(R.id.tv_needpayprice)
		TextView tv_needpayprice;
		@ViewInject(R.id.sv_shopcart_pay)
		ScrollView sv_shopcart_pay;
	}

	protected void getOnOrderGiftData(String code) {

		// The progress dialog shown here is dismissed in onComplete before filterData runs.
		showProgressDialog();

		Request request = RequestMaker.getInstance().getMyOrderGiftListRequest(code);

		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyOrderGiftReponse>()
		{

			@Override
			public void onComplete(final MyOrderGiftReponse result, String jsonString) {

				dismissProgressDialog();
				filterData(new UseDataInterface()
				{

					@Override
					public void useData() {
						
						// 可以正常支付
							contentClass.pay.setVisibility(View.VISIBLE);
						

						// 赠品listview
						giftadapter.setData(result.giftitems);
						// The reply's order and item replace the placeholders; setControlValus
						// reads both, so these assignments must come before it.
						myOrder = result.order;
						myOrderItem = result.orderitem;
						setControlValus();
						giftadapter.notifyDataSetChanged();
						// With no gifts, the gift section and the amount-due row are hidden,
						// leaving only the item totals.
						if (MyUtil.isNullOrEmpty(result.giftitems)) {
							hideControls();
						}
					}

				}, result);

			}

		});

	}

	@Override
	public void SelectedGift(MyOrderGift bean) {

		// bean is null when the gift is deselected; the stored value is what the pay request sends
		// as the gift id.
		this.mySelectedOrderGift = bean;
		if (bean != null) {
			// The difference is computed in BigDecimal and turned into a float only at the end.
			// For example, ordFee "100" and a gift value of 30 give needpay 70.0.
			BigDecimal provalue = new BigDecimal(myOrder.ordFee);
			BigDecimal giftvalue = new BigDecimal(bean.giftValue);
			needpay = provalue.subtract(giftvalue).floatValue();
			// A gift worth more than the order sets needpay to 0. For example, ordFee 50 with a
			// gift of 80 gives 0.0 instead of -30.
			if (needpay <= 0) {
				needpay = 0f;
			}
			contentClass.tv_needpayprice.setText("¥" + String.valueOf(needpay));
		} else {
			// On deselection, needpay and the label go back to the order's ordFee.
			needpay = Float.valueOf(myOrder.ordFee);
			contentClass.tv_needpayprice.setText("¥" + myOrder.ordFee);
		}

	}

	private void setControlValus() {
		// Skipped when the reply carried no item, in which case the scroll view is not made
		// visible here and needpay is not set.
		if (myOrderItem != null) {
			contentClass.sv_shopcart_pay.setVisibility(View.VISIBLE);
			contentClass.tv_proName.setText(myOrderItem.proName);
			contentClass.tv_proPrice.setText("¥" + myOrderItem.proPrice);
			contentClass.tv_proCount.setText(myOrderItem.proCount);
			contentClass.tv_totalFee.setText("¥" + myOrderItem.totalFee);
			// The amount due is the whole order's ordFee; Float.valueOf throws if it is not numeric.
			contentClass.tv_needpayprice.setText("¥" + myOrder.ordFee);
			needpay = Float.valueOf(myOrder.ordFee);
		}

	}

	private void hideControls() {
		contentClass.ll_gift.setVisibility(View.GONE);
		contentClass.tv_gift_text.setVisibility(View.GONE);
		contentClass.ll_shopcart_needpay.setVisibility(View.GONE);
	}

	/**
	 * Gift chosen in the list, or null; its id goes into the pay request.
	 */
	private MyOrderGift mySelectedOrderGift = null;

	/**
	 * Sets the agreement sentence from HTML, then rebuilds its link so that a tap opens
	 * ProtocolActivity instead of the href.
	 */
	public void superLink() {
		contentClass.tv_special.setClickable(false);
		String content = "我已阅读并同意" ;
		String content2 = "<font color='#0000ff'> <a href=\"" +
							 "测试"+
							"\">《" +
							"用户支付协议" +
							"》</a> </font> ";
		
		 content = content + content2;
		    contentClass.tv_special.setText(Html.fromHtml(content));
		    contentClass.tv_special.setMovementMethod(LinkMovementMethod.getInstance());
		    CharSequence text =contentClass.tv_special.getText();
		    // The URLSpans are read from the displayed text and every span is cleared from a copy.
		    // A MyURLSpan is then placed over each original link range, so the link target is
		    // never opened as a URL.
		    if (text instanceof Spannable) {
		     int end = text.length();
		     Spannable sp = (Spannable)contentClass.tv_special.getText();
		     URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
		     SpannableStringBuilder style = new SpannableStringBuilder(text);
		     style.clearSpans();//这一行代码是去除内容自身原来的超链接和下划线。也就是HTML自带的。
		     for (URLSpan url : urls) {
		         //设置事件
		      MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
		      // 设置跳转事件到新的Activity
		      style.setSpan(myURLSpan, sp.getSpanStart(url),sp.getSpanEnd(url),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		     }
		     contentClass.tv_special.setText(style);
		    }

	}

	 /**
	  * Paints link text blue without an underline; the stored URL is kept, but onClick always
	  * opens ProtocolActivity.
	  */
	 private class MyURLSpan extends ClickableSpan {
		  private String mUrl;
		     MyURLSpan(String url) {
		         mUrl = url;
		     }
		     @Override
		     public void updateDrawState(TextPaint ds) {
		      //原先的文本被下划线了，现在你已经去除了。需要在重新着上颜色的话，就把颜色（下面值任取）着上。
		         ds.setColor(Color.parseColor("#0000ff"));
		         ds.setUnderlineText(false); //去除超链接的下划线    
		     }
		     @Override
		     public void onClick(View view) {
                //设置超文本点击之后背影颜色
		            view.setBackgroundColor(Color.parseColor("#00000000"));
		            Intent intent = new Intent(ShopcartPayActivity.this, ProtocolActivity.class);
		            startActivity(intent);
		   }
		  }


	
	 @Override
	protected void onResume() {
		super.onResume();
	}
	 
	 private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	 public static String imsi ="204046330839890";// IMSI(15位)
		public static String p = "0";

		public static String keyword = "电话";

		public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

}
