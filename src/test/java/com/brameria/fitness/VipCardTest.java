/*
 * Exercises the logged-in user's cards: the tabbed card list, a card's detail screen and what its
 * rows open, booking seats from a card's gym list, usage records, and signing in either from the
 * card or by scanning a gym's QR code. Helpers find a list row by its bean's id rather than its
 * position, so the tests don't depend on row order among the loaded rows. The scanning tests build
 * a camera preview frame holding a QR code and hand it to CaptureActivity through Robolectric's
 * camera shadow, after reaching its private camera field by reflection.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.activity.CenterDetailPageActivity;
import com.brameria.fitness.home.activity.CenterListPageActivity;
import com.brameria.fitness.login.activity.LoginActivity;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.model.bean.CenterBean;
import com.brameria.fitness.model.bean.VipBean;
import com.brameria.fitness.my.activity.MyRecordActivity;
import com.brameria.fitness.my.activity.MyVipCardActivity;
import com.brameria.fitness.my.activity.MyVipCardInfoActivity;
import com.brameria.fitness.my.activity.SignInActivity;
import com.brameria.fitness.regist.dialog.RegistAgreementDialog;
import com.brameria.fitness.zxing.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user's own cards: the lists, a card's detail, its records, seats, and signing in. */
public class VipCardTest extends AppTest {

	/**
	 * Works on any view tree, so list row views can be read as well as whole screens.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Searches the whole decor view rather than only the content view.
	 */
	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/**
	 * The drawer's tv_my_card entry opens the card list, which is returned ready to use.
	 */
	private static MyVipCardActivity openCards(LeftMenuMainActivity main) throws Exception {
		main.findViewById(R.id.tv_my_card).performClick();
		return launch(started(main));
	}

	/** The detail of the user's card of a crId, as its row in "我的卡" opens it. */
	private static MyVipCardInfoActivity openCard(LeftMenuMainActivity main, String crId) throws Exception {
		MyVipCardActivity cards = openCards(main);
		XListView list = (XListView) cards.findViewById(R.id.listview);
		// Only rows already loaded are searched, which is the first page of the default tab; a
		// crId beyond them fails with an AssertionError that names it.
		for (int i = 0; i < rows(list); i++) {
			if (((VipBean) row(list, i)).crId.equals(crId)) {
				tapRow(list, i);
				return launch(started(cards));
			}
		}
		throw new AssertionError("no card " + crId);
	}

	@Test
	public void cardTabsPagesRefreshAndExchange() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		MyVipCardActivity cards = openCards(main);
		XListView list = (XListView) cards.findViewById(R.id.listview);
		// The in-use tab holds 20 cards. An empty second page and a refresh both keep those 20,
		// and the other two tabs show 2 and 1 once settle lets their loads finish.
		assertEquals(20, rows(list)); // 使用中
		loadMore(list); // an empty next page keeps the first
		assertEquals(20, rows(list));
		pullToRefresh(list);
		assertEquals(20, rows(list));
		cards.findViewById(R.id.rb2).performClick(); // 未使用
		settle();
		assertEquals(2, rows(list));
		cards.findViewById(R.id.rb3).performClick(); // 用完/失效
		settle();
		assertEquals(1, rows(list));
		// Tapping the only card in the third tab puts its VipBean into the EXTRAID extra. The
		// intent is read without being launched.
		tapRow(list, 0);
		Intent card = started(cards);
		assertEquals("25", ((VipBean) card.getSerializableExtra(MyVipCardInfoActivity.EXTRAID)).crId);

		cards.findViewById(R.id.tv_giftcode2).performClick(); // 兑换健身卡
		assertTrue(ShadowDialog.getLatestDialog() instanceof RegistAgreementDialog);
		WebView page = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_content);
		// For a logged-in user the exchange page's URL carries userId 1 and the mobile as query
		// parameters; a guest is sent to login instead, as the next test shows.
		assertEquals(server.getBaseUrl() + "jsp/giftshop/exchangeCloudCard.jsp?userId=1&mobile=13800000001",
				shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void guestAskedToLogInToExchange() throws Exception {
		// A guest reaches the same card screen through the my tab's row, and there exchanging
		// starts LoginActivity.
		MyVipCardActivity cards = openRow(startApp(), R.id.rl_my_vip);
		cards.findViewById(R.id.tv_giftcode2).performClick();
		assertEquals(LoginActivity.class.getName(), started(cards).getComponent().getClassName());
	}

	@Test
	public void cardDetailAndItsGyms() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		MyVipCardInfoActivity card = openCard(main, "1");
		assertEquals("9.9元体验卡", text(card, R.id.tv_card_name));
		assertEquals("VC0001", text(card, R.id.tv_cardNo));
		assertEquals("28/30日", text(card, R.id.tv_time));
		assertEquals("运动项目:器械健身", text(card, R.id.tv_project));
		assertEquals("6家场馆可用", text(card, R.id.tv_center_number));
		assertEquals(View.GONE, card.findViewById(R.id.tv_lock_info).getVisibility()); // not locked
		TextView instruction = (TextView) card.findViewById(R.id.tv_instruction);
		// Each click on the instruction switches between 3 lines and Integer.MAX_VALUE, so two
		// clicks bring back the collapsed state.
		assertEquals(3, instruction.getMaxLines());
		instruction.performClick();
		assertEquals(Integer.MAX_VALUE, instruction.getMaxLines());
		instruction.performClick();
		assertEquals(3, instruction.getMaxLines());

		// Card 1 shows a gym count, and its gym row opens the gym list with FROMVIPCARD set. Card
		// 2 shows a gym's name instead, and its row opens that gym's detail with EXTRAKEY "1".
		card.findViewById(R.id.rl_vipcard_centers).performClick();
		Intent gyms = started(card);
		assertEquals(CenterListPageActivity.class.getName(), gyms.getComponent().getClassName());
		assertTrue(gyms.getBooleanExtra(CenterListPageActivity.FROMVIPCARD, false));

		MyVipCardInfoActivity gymCard = openCard(main, "2");
		assertEquals("动力健身中心", text(gymCard, R.id.tv_center_number));
		gymCard.findViewById(R.id.rl_vipcard_centers).performClick();
		Intent gym = started(gymCard);
		assertEquals(CenterDetailPageActivity.class.getName(), gym.getComponent().getClassName());
		assertEquals("1", gym.getStringExtra(CenterDetailPageActivity.EXTRAKEY));
	}

	@Test
	public void lockedCardRefusesItsGyms() throws Exception {
		MyVipCardInfoActivity card = openCard(startLoggedIn(), "4");
		assertEquals(View.VISIBLE, card.findViewById(R.id.tv_lock_info).getVisibility());
		// A locked card shows its lock notice, and its gym row only shows a toast: no activity is
		// started.
		card.findViewById(R.id.rl_vipcard_centers).performClick();
		assertEquals("该卡已被冻结，暂不能使用。若有疑问，请咨询客服", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(card).getNextStartedActivity());
	}

	/** Taps the seat button of a gym's row: its dialog opens. */
	private static AlertDialog tapSeat(XListView list, String comId) throws Exception {
		// Every row whose comId matches gets clicked, and the dialog is then taken as the latest
		// one shown. If no row matches, the assertion meets an earlier dialog or none at all.
		for (int i = 0; i < rows(list); i++) {
			if (((CenterBean) row(list, i)).comId.equals(comId)) {
				rowView(list, i).findViewById(R.id.tv_rob).performClick();
			}
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** Taps the seat button of a gym's row and confirms the dialog. */
	private static void confirmSeat(XListView list, String comId) throws Exception {
		// tv_footer_sure is the dialog's confirm button, and settle lets the booking's result
		// reach the row before its label is read.
		tapSeat(list, comId).findViewById(R.id.tv_footer_sure).performClick();
		settle();
	}

	/**
	 * Returns the text of the matching row's seat button, or null when no loaded row has that
	 * comId.
	 */
	private static String seat(XListView list, String comId) {
		for (int i = 0; i < rows(list); i++) {
			if (((CenterBean) row(list, i)).comId.equals(comId)) {
				return text(rowView(list, i), R.id.tv_rob);
			}
		}
		return null;
	}

	@Test
	public void seatBookedThenCancelled() throws Exception {
		MyVipCardInfoActivity card = openCard(startLoggedIn(), "3"); // a "rob" card
		card.findViewById(R.id.rl_vipcard_centers).performClick();
		CenterListPageActivity gyms = launch(started(card));
		XListView list = (XListView) gyms.findViewById(R.id.xListView);
		// Card 3 lists 3 gyms: gym 2 shows as sold out, and gym 1 still offers a seat.
		assertEquals(3, rows(list));
		assertEquals("已抢光", seat(list, "2"));
		assertEquals("抢约席位", seat(list, "1"));

		tapSeat(list, "1").onBackPressed(); // the back key closes the dialog, and the seat button still opens one
		settle();
		// The first confirm books the seat and changes the button's label. Confirming again on the
		// booked row cancels the booking and brings back the first label.
		confirmSeat(list, "1");
		assertEquals("抢约成功", seat(list, "1"));
		confirmSeat(list, "1");
		assertEquals("抢约席位", seat(list, "1"));

		// Tapping the row itself, not its seat button, opens the gym's detail with that row's
		// comId.
		tapRow(list, 0);
		assertEquals(((CenterBean) row(list, 0)).comId, started(gyms).getStringExtra(CenterDetailPageActivity.EXTRAKEY));
	}

	@Test
	public void usageRecordsAndSignInFromTheCard() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		MyVipCardInfoActivity card = openCard(main, "1");
		// The sign-in toast is awaited before the records open. Card 1 then lists 4 records with
		// 动力健身中心 first, and a refresh keeps the same 4.
		card.findViewById(R.id.bt_scan).performClick(); // 签到
		waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
		card.findViewById(R.id.ll_record).performClick();
		MyRecordActivity records = launch(started(card));
		XListView list = (XListView) records.findViewById(R.id.listview);
		assertEquals(4, rows(list));
		assertEquals("动力健身中心", text(rowView(list, 0), R.id.tv_center_name));
		pullToRefresh(list);
		assertEquals(4, rows(list));

		MyVipCardInfoActivity unused = openCard(main, "2");
		// Card 2 has no records: its record screen still opens and shows the empty-record toast.
		unused.findViewById(R.id.ll_record).performClick();
		launch(started(unused));
		assertEquals("该卡暂无使用记录", ShadowToast.getTextOfLatestToast());
	}

	/** The host's camera shows a QR code: a preview frame (NV21) holding it reaches the scanner. */
	private static void showQrCode(CaptureActivity scanner, String content) throws Exception {
		// The camera is kept in a private field named camera, so it is read by reflection;
		// renaming that field makes this helper fail with NoSuchFieldException.
		Field field = CaptureActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(scanner);
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The requested QR side is half the preview height so that the code fits inside the frame
		// with a margin; a 640x480 preview asks for 240 by 240.
		BitMatrix qr = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size.height / 2, size.height / 2);
		// NV21 holds a full-size Y plane followed by interleaved VU at a quarter of the size, so a
		// frame takes width*height*3/2 bytes: 640x480 needs 460800.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// 128 makes the chroma neutral; the loop below overwrites every luminance byte anyway.
		Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// qx and qy move the code to the centre: with a 640x480 preview and a 240-pixel
				// code, columns 200 to 439 and rows 120 to 359 fall inside it.
				int qx = x - (size.width - qr.getWidth()) / 2;
				int qy = y - (size.height - qr.getHeight()) / 2;
				boolean black = qx >= 0 && qy >= 0 && qx < qr.getWidth() && qy < qr.getHeight() && qr.get(qx, qy);
				// Only the Y plane is written, 0 for dark modules and 255 for everything else;
				// (byte) 255 is -1 when signed but full brightness when read unsigned.
				frame[y * size.width + x] = (byte) (black ? 0 : 255);
			}
		}
		// The frame goes to the preview callback the scanner set on its camera, and settle lets
		// the decoding and what follows it run.
		shadowOf(camera).invokePreviewCallback(frame);
		settle();
	}

	private static CaptureActivity openScanner(LeftMenuMainActivity main) throws Exception {
		main.findViewById(R.id.iv_erweima).performClick();
		return launch(started(main));
	}

	@Test
	public void gymQrCodeSignsInWithACard() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		CaptureActivity scanner = openScanner(main);
		// A code of the form code=...&timestamp=... finishes the scanner and starts the next
		// screen with the timestamp as an extra.
		showQrCode(scanner, "code=GYM0001&timestamp=2026-12-15 10:00:00");
		assertTrue(scanner.isFinishing());
		Intent opened = started(scanner);
		assertEquals("2026-12-15 10:00:00", opened.getStringExtra("timestamp"));
		SignInActivity signIn = launch(opened);
		XListView list = (XListView) signIn.findViewById(R.id.listview);
		assertEquals(19, rows(list)); // the cards in use, not locked, that 动力健身中心 takes
		View row = rowView(list, 0);
		// Signing in asks for confirmation. After the server's reply the row's button reads 等待放行,
		// and a second tap only shows the 已签到 toast.
		row.findViewById(R.id.bt_signIn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_footer_sure).performClick();
		waitFor(() -> "签到成功,等待管理员审核".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("等待放行", text(row, R.id.bt_signIn));
		row.findViewById(R.id.bt_signIn).performClick();
		assertEquals("已签到", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void codeOfNoGymOrOfAnotherFormIsRefused() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		CaptureActivity scanner = openScanner(main);
		// A URL and a Wi-Fi code both decode to text but lack the sign-in form, so each is refused
		// with a toast and nothing is started. Resetting toasts first makes sure the toast being
		// checked comes from this scan.
		for (String other : new String[] { "http://www.example.com/", "WIFI:S:gym;;" }) {
			ShadowToast.reset();
			showQrCode(scanner, other);
			assertEquals("不是签到二维码", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(scanner).getNextStartedActivity());
		}

		// A well-formed code naming an unknown gym still opens SignInActivity, which shows its
		// invalid view, and the rescan button finishes it.
		showQrCode(scanner, "code=NOSUCHGYM&timestamp=20261215100000");
		SignInActivity signIn = launch(started(scanner));
		assertEquals(View.VISIBLE, signIn.findViewById(R.id.invalid_view).getVisibility());
		signIn.findViewById(R.id.btn_rescan).performClick();
		assertTrue(signIn.isFinishing());
	}
}
