/*
 * Covers buying from start to finish. The cart is filled through getAddShopcartRequest, and ticked
 * rows drive both the total and the 结算 unit count. Checkout hands the chosen rows to
 * ConfirmOrderActivity, confirming creates an order shown on ShopcartPayActivity, and paying leads
 * to APPSuccActivity and the order list's tabs. PayTask.setPaidForTest decides whether the pay
 * call reports paid. The @After hook sets it back to unpaid, so a test that set it to true does
 * not affect the next test.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.activity.SuiteDetailActivity;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.model.bean.MyOrderBean;
import com.brameria.fitness.model.bean.ShopcartBean;
import com.brameria.fitness.my.activity.APPSuccActivity;
import com.brameria.fitness.my.activity.ConfirmOrderActivity;
import com.brameria.fitness.my.activity.MyOrderActivity;
import com.brameria.fitness.my.activity.MyOrderDetailActivity;
import com.brameria.fitness.my.activity.MyShopcartActivity;
import com.brameria.fitness.my.activity.ProtocolActivity;
import com.brameria.fitness.my.activity.ShopcartPayActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart, confirming an order, paying it, and the orders' lists. */
public class OrderTest extends AppTest {

	@After
	public void billingAnswersUnpaidAgain() {
		PayTask.setPaidForTest(false);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Searches the window's decor view, so ids anywhere on the activity's screen are found.
	 */
	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/** Two coach's courses in the cart, as the course screens add them: 燃脂搏击 (60) and 力量入门 (70). */
	private MyShopcartActivity openCart(LeftMenuMainActivity main) throws Exception {
		// Each course is added through the request the course screens send. The cart therefore
		// holds two rows in this order, each with a count of 1.
		for (String course : new String[] { "1", "2" }) {
			send(RequestMaker.getInstance().getAddShopcartRequest("1", "1", course, "200", null, "", "1", null, null, null, null));
		}
		return openRow(main, R.id.rl_my_shopcart);
	}

	@Test
	public void cartCountsTotalsDeletesAndChecksOut() throws Exception {
		MyShopcartActivity cart = openCart(startLoggedIn());
		XListView items = (XListView) cart.findViewById(R.id.xListView);
		assertEquals(2, rows(items));
		View first = rowView(items, 0);
		assertEquals("燃脂搏击", text(first, R.id.tv_name));
		assertEquals("课程", text(first, R.id.tv_course));
		assertEquals("1", text(first, R.id.tv_count));

		cart.findViewById(R.id.tv_jiesuan).performClick();
		// Checking out with no row ticked is refused with a toast and starts nothing.
		assertEquals("请选择要结算的物品", ShadowToast.getTextOfLatestToast());

		((CheckBox) first.findViewById(R.id.checkBox)).setChecked(true);
		first.findViewById(R.id.tv_add).performClick();
		// The add click goes to the server. The row's bean showing count "2" proves the answer was
		// applied.
		waitFor(() -> "2".equals(((ShopcartBean) row(items, 0)).proCount));
		// The line total is 60 × 2 = 120.
		assertEquals("￥120.0", text(rowView(items, 0), R.id.tv_price));
		assertEquals("￥120.0", text(cart, R.id.zongji_chechBox)); // a ticked row's count moves the total
		// The 结算 label counts ticked units, here the 2 on the first row.
		assertEquals("结算(2.0)", text(cart, R.id.tv_jiesuan));
		((CheckBox) rowView(items, 1).findViewById(R.id.checkBox)).setChecked(true);
		// The second row's tick adds 70 to make 190 and adds 1 unit to make 3.
		assertEquals("￥190.0", text(cart, R.id.zongji_chechBox)); // the line totals: 60 × 2 and 70
		assertEquals("结算(3.0)", text(cart, R.id.tv_jiesuan));
		((CheckBox) rowView(items, 1).findViewById(R.id.checkBox)).setChecked(false);
		// Unticking the second row takes its 70 back off the total.
		assertEquals("￥120.0", text(cart, R.id.zongji_chechBox));
		((CheckBox) rowView(items, 1).findViewById(R.id.checkBox)).setChecked(true);

		rowView(items, 1).findViewById(R.id.tv_del).performClick(); // a count of 0: the delete dialog
		Dialog delete = ShadowDialog.getLatestDialog();
		delete.findViewById(R.id.tv_del).performClick();
		waitFor(() -> rows(items) == 1);
		// Exactly one 4081 call removes the row on the server.
		assertEquals(1, server.calls("4081"));
		assertEquals("￥120.0", text(cart, R.id.zongji_chechBox)); // a ticked row deleted leaves the total

		cart.findViewById(R.id.tv_jiesuan).performClick();
		Intent confirm = started(cart);
		assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
		// Only the remaining ticked row is passed, as a Serializable list under "choose".
		assertEquals(1, ((List<?>) confirm.getSerializableExtra("choose")).size());
		assertEquals("￥120.0", text(launch(confirm), R.id.tv_zongji));
	}

	@Test
	public void confirmMakesTheOrderFromTheCartOrFromOneCard() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		MyShopcartActivity cart = openCart(main);
		XListView items = (XListView) cart.findViewById(R.id.xListView);
		((CheckBox) rowView(items, 0).findViewById(R.id.checkBox)).setChecked(true);
		((CheckBox) rowView(items, 1).findViewById(R.id.checkBox)).setChecked(true);
		cart.findViewById(R.id.tv_jiesuan).performClick();
		ConfirmOrderActivity confirm = launch(started(cart));
		assertEquals(2, ((ListView) confirm.findViewById(R.id.listview)).getAdapter().getCount());
		// Both rows at count 1: 60 + 70 = 130.
		assertEquals("￥130.0", text(confirm, R.id.tv_zongji));
		confirm.findViewById(R.id.btn_ok).performClick();
		Intent pay = started(confirm);
		assertEquals(ShopcartPayActivity.class.getName(), pay.getComponent().getClassName());
		// The pay screen receives the created order bean, whose ordCode must not be empty.
		assertTrue(((MyOrderBean) pay.getSerializableExtra(ShopcartPayActivity.EXTRAKEY)).ordCode.length() > 0);
		assertEquals("¥130", text(launch(pay), R.id.tv_needpayprice)); // the whole order is due, not its first line

		// This opens a single card straight from its detail screen. FROM is CENTER_SUITE and
		// CARDID is "2001", so the confirm list holds one line.
		ConfirmOrderActivity card = launch(new Intent(main, ConfirmOrderActivity.class)
				.putExtra(ConfirmOrderActivity.FROM, SuiteDetailActivity.CENTER_SUITE).putExtra(ConfirmOrderActivity.CARDID, "2001"));
		assertEquals(1, ((ListView) card.findViewById(R.id.listview)).getAdapter().getCount());
		// This total has no ".0" suffix, unlike the cart's, and the assertion depends on that
		// exact text.
		assertEquals("￥99", text(card, R.id.tv_zongji));
	}

	/** An unpaid order of card 2001 (99元), made as a card's buy button makes it, on the pay screen. */
	private ShopcartPayActivity payScreen(LeftMenuMainActivity main) throws Exception {
		ConfirmOrderActivity confirm = launch(new Intent(main, ConfirmOrderActivity.class)
				.putExtra(ConfirmOrderActivity.FROM, SuiteDetailActivity.CENTER_SUITE).putExtra(ConfirmOrderActivity.CARDID, "2001"));
		confirm.findViewById(R.id.btn_ok).performClick();
		// btn_ok creates the order, and the pay screen is launched from the intent it recorded.
		return launch(started(confirm));
	}

	@Test
	public void redPacketCoveringTheOrderPaysIt() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		ShopcartPayActivity pay = payScreen(main);
		assertEquals("动力健身中心月卡", text(pay, R.id.tv_proName));
		assertEquals("¥99", text(pay, R.id.tv_needpayprice));

		TextView agreement = (TextView) pay.findViewById(R.id.tv_special);
		Spanned link = (Spanned) agreement.getText();
		// The agreement link is a ClickableSpan inside tv_special. The test calls its onClick
		// directly to follow it.
		link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(agreement);
		ProtocolActivity protocol = launch(started(pay));
		assertTrue(text(protocol, R.id.tv_show).startsWith("健身惠用户支付协议"));

		ListView packets = (ListView) pay.findViewById(R.id.lv_order_gift);
		assertEquals(2, packets.getAdapter().getCount());
		packets.getAdapter().getView(0, null, packets).findViewById(R.id.radio_btn).performClick(); // 10元
		// Choosing a red packet subtracts its value from the 99 due: 99 − 10 = 89.0.
		assertEquals("¥89.0", text(pay, R.id.tv_needpayprice));
		// The 500 packet is larger than 99.
		packets.getAdapter().getView(1, null, packets).findViewById(R.id.radio_btn).performClick(); // 500元
		assertEquals("¥0.0", text(pay, R.id.tv_needpayprice)); // not below 0

		pay.findViewById(R.id.pay).performClick();
		// Paying completes off the click, so the test waits until some activity has been started.
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		APPSuccActivity done = launch(started(pay));
		// The success screen shows the order's full 99, not the 0.0 left after the packet.
		assertEquals("成功支付    99元", text(done, R.id.tv_money));
		done.findViewById(R.id.tv_backtomain).performClick();
		assertEquals(LeftMenuMainActivity.class.getName(), started(done).getComponent().getClassName());

		main.findViewById(R.id.tv_my_order).performClick();
		MyOrderActivity orders = launch(started(main));
		orders.findViewById(R.id.rb2).performClick(); // 已付款
		settle();
		// After this payment, the paid tab lists 2 orders.
		assertEquals(2, rows((XListView) orders.findViewById(R.id.listview)));
	}

	@Test
	public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		ShopcartPayActivity pay = payScreen(main);
		pay.findViewById(R.id.pay).performClick();
		// An unpaid answer shows a dialog instead of starting the success screen, so the wait is
		// for that dialog to be showing.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// One payMore call was made, and the pay button stays enabled.
		assertEquals(1, server.calls("/app/payMore.do"));
		assertTrue(pay.findViewById(R.id.pay).isEnabled()); // another try is possible

		main.findViewById(R.id.tv_my_order).performClick();
		MyOrderActivity orders = launch(started(main));
		XListView unpaid = (XListView) orders.findViewById(R.id.listview);
		assertEquals(1, rows(unpaid));
		// The order stays in the first tab, and its ordStatus remains 300.
		assertEquals(300, ((MyOrderBean) row(unpaid, 0)).ordStatus);
	}

	@Test
	public void paidAlipayOpensSuccessAndTellsTheOrderScreens() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		ConfirmOrderActivity confirm = launch(new Intent(main, ConfirmOrderActivity.class)
				.putExtra(ConfirmOrderActivity.FROM, SuiteDetailActivity.CENTER_SUITE).putExtra(ConfirmOrderActivity.CARDID, "2001"));
		confirm.findViewById(R.id.btn_ok).performClick();
		ShopcartPayActivity pay = launch(started(confirm));
		// Set after the pay screen is built and before the click. The @After hook resets it.
		PayTask.setPaidForTest(true);
		pay.findViewById(R.id.pay).performClick();
		waitFor(confirm::isFinishing); // the pay-success broadcast closes the order's confirmation
		assertEquals(APPSuccActivity.class.getName(), started(pay).getComponent().getClassName());
	}

	@Test
	public void ordersListPayAndDetail() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		// Only the unpaid order is needed, so the returned pay screen is left unused.
		payScreen(main);
		main.findViewById(R.id.tv_my_order).performClick();
		MyOrderActivity orders = launch(started(main));
		XListView list = (XListView) orders.findViewById(R.id.listview);
		assertEquals(1, rows(list));
		View row = rowView(list, 0);
		assertEquals("动力健身中心月卡", text(row, R.id.tv_name));
		// The row's own tv_pay button reopens the pay screen for that unpaid order.
		row.findViewById(R.id.tv_pay).performClick();
		assertEquals(ShopcartPayActivity.class.getName(), started(orders).getComponent().getClassName());

		tapRow(list, 0);
		MyOrderDetailActivity detail = launch(started(orders));
		// The detail of an unpaid order shows bt_ok.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.bt_ok).getVisibility());
		orders.findViewById(R.id.rb2).performClick(); // 已付款
		settle();
		assertEquals(1, rows(list));
		tapRow(list, 0);
		// The paid tab's first row passes its MyOrderBean under "bean".
		assertEquals("202611200930001", ((MyOrderBean) started(orders).getSerializableExtra("bean")).ordCode);
		// The logged-in user's id is still "1" after all the screens above.
		assertEquals("1", SoftApplication.softApplication.getUserInfo().id);
	}
}
