/*
 * Tests the gym detail screen end to end under Robolectric. It covers the header; the comment,
 * timetable, card and coach tabs; following, messaging and commenting; the album, map and dialer;
 * claiming, reporting and sharing; and the guest login redirect. openGym reaches the first gym
 * from the main screen's gym tile. Each test then clicks a control and checks the intent it fired,
 * the toast it showed, or the test server's answers and request counts. The tabs share one
 * XListView, so list() looks it up again after every switch, and tab() settles so each tab's
 * request has answered before rows are read.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.brameria.fitness.centerdetail.AlbumActivity;
import com.brameria.fitness.centerdetail.AlbumViewPageActivity;
import com.brameria.fitness.centerdetail.WeekView;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.activity.CenterDetailPageActivity;
import com.brameria.fitness.home.activity.CoachDetailActivity;
import com.brameria.fitness.home.activity.CourseDetailActivity;
import com.brameria.fitness.home.activity.CrowdfundingDetailActivity;
import com.brameria.fitness.home.activity.JiuCuoActivity;
import com.brameria.fitness.home.activity.RenLingActivity;
import com.brameria.fitness.home.activity.SuiteDetailActivity;
import com.brameria.fitness.login.activity.LoginActivity;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.model.bean.CenterBean;
import com.brameria.fitness.model.bean.CommentBean;
import com.brameria.fitness.my.activity.MyEmailActivity;
import com.brameria.fitness.my.activity.MyFocusActivity;
import com.brameria.fitness.nearby.activity.NearbyMapActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** CenterDetailPageActivity and what it opens: tabs, follow, messages, comments, album, map, claim, report, share. */
public class GymDetailTest extends AppTest {

	/** From the main screen's gym tile, the first gym of the list: 动力健身中心 (id 1). */
	private static CenterDetailPageActivity openGym(LeftMenuMainActivity main) throws Exception {
		main.findViewById(R.id.iv_yundongchangguan).performClick();
		// Only the gym list's first row is needed, so the list screen is held as a plain Activity.
		Activity list = launch(started(main));
		tapRow((XListView) list.findViewById(R.id.xListView), 0);
		return launch(started(list));
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void tab(CenterDetailPageActivity gym, int rb) throws Exception {
		gym.findViewById(rb).performClick();
		settle();
	}

	private static XListView list(CenterDetailPageActivity gym) {
		return (XListView) gym.findViewById(R.id.xListView);
	}

	/** Draws the week view, then taps the middle of its first course. */
	private static void tapFirstCourse(WeekView week) throws Exception {
		// Drawing fills the view's course rectangles. The bitmap is at least 1 by 1 because
		// Bitmap.createBitmap rejects a zero size, which the view still has before layout.
		week.draw(new Canvas(Bitmap.createBitmap(Math.max(week.getWidth(), 1), Math.max(week.getHeight(), 1), Bitmap.Config.ARGB_8888)));
		// The field is private, so it is opened by reflection. The centre of the first rectangle,
		// the first course drawn, is then tapped.
		Field rects = WeekView.class.getDeclaredField("mEventRects");
		rects.setAccessible(true);
		RectF course = ((List<RectF>) rects.get(week)).get(0);
		tap(week, course.centerX(), course.centerY());
		settle();
	}

	@Test
	public void headerAndTheTabsOfAContractedGym() throws Exception {
		CenterDetailPageActivity gym = openGym(startApp());
		assertEquals("动力健身中心", text(gym, R.id.tv_title));
		// The title shows the total of 22 comments, while the list below first loads a page of 20.
		assertEquals("网友点评(22条)", text(gym, R.id.tv_comment_count));
		assertEquals("力量训练,有氧操", text(gym, R.id.tv_projects));
		assertTrue(text(gym, R.id.tv_address).startsWith("广州市天河区天河路"));
		assertEquals("020-80000001", text(gym, R.id.tv_phone));
		assertEquals(4.5f, ((RatingBar) gym.findViewById(R.id.avg_rating_bar)).getRating(), 0.1f);
		TextView intro = (TextView) gym.findViewById(R.id.tv_intro_content);
		// Tapping the intro expands it to 50 lines.
		intro.performClick();
		assertEquals(50, intro.getMaxLines());
		assertEquals(View.VISIBLE, gym.findViewById(R.id.topTabView).getVisibility());

		assertEquals(20, rows(list(gym))); // comments
		loadMore(list(gym));
		assertEquals(22, rows(list(gym)));

		tab(gym, R.id.rb2); // the week's timetable
		assertEquals("流瑜伽\n教练:王芳\n10:00-11:00", gym.onMonthChange(2026, 12).get(3).getName()); // each course names its coach
		// The first course drawn in the week view opens the course detail with a courseId extra.
		tapFirstCourse((WeekView) gym.findViewById(R.id.xWeekView));
		Intent course = started(gym);
		assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
		assertNotNull(course.getStringExtra("courseId"));

		tab(gym, R.id.rb3); // cards
		// The loop keeps the last row whose card name matches. If none matches, lesson stays -1
		// and the tap below gets that index.
		int lesson = -1;
		for (int i = 0; i < rows(list(gym)); i++) {
			lesson = "燃脂单车".equals(text(rowView(list(gym), i), R.id.tv_card_name)) ? i : lesson; // a last-minute course
		}
		list(gym).performItemClick(null, 1, 0); // the gym's header row opens nothing
		tapRow(list(gym), lesson);
		Intent crowdfunding = started(gym);
		assertEquals(CrowdfundingDetailActivity.class.getName(), crowdfunding.getComponent().getClassName());
		assertEquals("1", crowdfunding.getStringExtra(CrowdfundingDetailActivity.EXTRAKEY));
		// Row 0 of the cards tab is a card, which opens the suite detail with its id under the
		// literal key Id rather than a constant.
		tapRow(list(gym), 0);
		Intent card = started(gym);
		assertEquals(SuiteDetailActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("1091", card.getStringExtra("Id"));

		tab(gym, R.id.rb4); // coaches
		// The coaches tab lists four rows and passes the tapped coach's id under the literal key
		// coachId.
		assertEquals(4, rows(list(gym)));
		tapRow(list(gym), 0);
		Intent coach = started(gym);
		assertEquals(CoachDetailActivity.class.getName(), coach.getComponent().getClassName());
		assertEquals("1", coach.getStringExtra("coachId"));
	}

	@Test
	public void followAndUnfollowShowInMyFollows() throws Exception {
		// Follow and unfollow use the same star view. Its background switches between the pressed
		// and normal drawables after each server answer.
		LeftMenuMainActivity main = startLoggedIn();
		CenterDetailPageActivity gym = openGym(main);
		View star = gym.findViewById(R.id.iv_attention);
		star.performClick();
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.star_press_white, shadowOf(star.getBackground()).getCreatedFromResId());

		main.findViewById(R.id.tv_my_focus).performClick();
		MyFocusActivity focus = launch(started(main));
		focus.findViewById(R.id.rb2).performClick(); // 健身中心
		settle();
		XListView follows = (XListView) focus.findViewById(R.id.listview);
		assertEquals(1, rows(follows));
		assertEquals("动力健身中心", ((CenterBean) row(follows, 0)).nameCn);

		// The follows tab is clicked again and pulled to refresh, so the list is reloaded before
		// it is expected to be empty.
		star.performClick();
		waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.star_normal_white, shadowOf(star.getBackground()).getCreatedFromResId());
		focus.findViewById(R.id.rb2).performClick();
		pullToRefresh(follows);
		assertEquals(0, rows(follows));
	}

	@Test
	public void messageReachesTheGymAndCommentJoinsTheList() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		CenterDetailPageActivity gym = openGym(main);
		// The message dialog closes after sending. The new conversation must then head the
		// mailbox, opened from the same session's main menu.
		gym.findViewById(R.id.tv_chat).performClick();
		Dialog chat = ShadowDialog.getLatestDialog();
		((TextView) chat.findViewById(R.id.et_content)).setText("请问周末几点开门？");
		chat.findViewById(R.id.bt_ok).performClick();
		waitFor(() -> !chat.isShowing());
		assertEquals("消息已发送", ShadowToast.getTextOfLatestToast());

		main.findViewById(R.id.tv_my_mail).performClick();
		MyEmailActivity mail = launch(started(main));
		XListView conversations = (XListView) mail.findViewById(R.id.listview);
		assertEquals("动力健身中心", text(rowView(conversations, 0), R.id.tv_name)); // the latest conversation

		String comment = "场馆环境很好，教练非常专业，器械很新，下次还会再来的！";
		loadMore(list(gym)); // the second page of comments shows when the comment is written
		gym.findViewById(R.id.rl_write_comment).performClick();
		Dialog write = ShadowDialog.getLatestDialog();
		((TextView) write.findViewById(R.id.et_comment)).setText(comment);
		((RatingBar) write.findViewById(R.id.ratingbar_comment)).setRating(4);
		// Posting reloads the comments from the first page and drops the earlier second page. The
		// new comment becomes row 0, the list holds 20 again, and the total rises from 22 to 23.
		write.findViewById(R.id.tv_ok).performClick();
		waitFor(() -> rows(list(gym)) > 0 && comment.equals(((CommentBean) row(list(gym), 0)).cmtDesc));
		assertEquals(20, rows(list(gym))); // the first page again
		assertEquals("网友点评(23条)", text(gym, R.id.tv_comment_count));
		// Once a comment is posted, the write button is hidden.
		assertEquals(View.GONE, gym.findViewById(R.id.rl_write_comment).getVisibility());
	}

	@Test
	public void commentTooShortOrUnratedIsRefused() throws Exception {
		// Each refusal keeps the dialog open and sends nothing.
		CenterDetailPageActivity gym = openGym(startLoggedIn());
		gym.findViewById(R.id.rl_write_comment).performClick();
		Dialog write = ShadowDialog.getLatestDialog();
		((TextView) write.findViewById(R.id.et_comment)).setText("不错");
		((RatingBar) write.findViewById(R.id.ratingbar_comment)).setRating(4);
		// Two characters fall below the twenty-character minimum that the toast names.
		write.findViewById(R.id.tv_ok).performClick();
		assertEquals("评论字数不能少于20!", ShadowToast.getTextOfLatestToast());
		((TextView) write.findViewById(R.id.et_comment)).setText("场馆环境很好，教练非常专业，器械很新，下次还会再来的！");
		((RatingBar) write.findViewById(R.id.ratingbar_comment)).setRating(0);
		// The long text passes the length check, so this refusal comes only from the zero rating.
		// settle gives any request time to run before the server count is read.
		write.findViewById(R.id.tv_ok).performClick();
		settle();
		assertEquals(0, server.calls("4110"));
		assertTrue(write.isShowing());
	}

	@Test
	public void albumPhotoMapAndPhone() throws Exception {
		CenterDetailPageActivity gym = openGym(startApp());
		// The cover image opens the album. Clicking photo 1 opens the pager already showing that
		// photo.
		gym.findViewById(R.id.cdetail_nwiv).performClick();
		AlbumActivity album = launch(started(gym));
		GridView photos = (GridView) album.findViewById(R.id.gvResults);
		assertEquals(3, photos.getAdapter().getCount());
		photos.performItemClick(null, 1, 0);
		AlbumViewPageActivity pager = launch(started(album));
		assertEquals(1, ((ViewPager) pager.findViewById(R.id.viewpager)).getCurrentItem());

		// The address opens the map screen with the gym name in its extra, and the map screen must
		// start without finishing itself.
		gym.findViewById(R.id.rl_address).performClick();
		Intent map = started(gym);
		assertEquals(NearbyMapActivity.class.getName(), map.getComponent().getClassName());
		assertTrue(map.getStringExtra(NearbyMapActivity.EXTRA_KEY).contains("动力健身中心"));
		assertFalse(launch(map).isFinishing());

		// The phone row fires a dial intent, not a call, with the number shown in the header.
		gym.findViewById(R.id.tv_phone).performClick();
		Intent dial = started(gym);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:020-80000001", dial.getDataString());
	}

	@Test
	public void claimHidesTheButtonAndReportIsSent() throws Exception {
		CenterDetailPageActivity gym = openGym(startLoggedIn());
		// A valid claim finishes the form. giveResult hands its result back to the gym screen,
		// which then hides the claim button.
		gym.findViewById(R.id.tv_renling).performClick();
		RenLingActivity claim = launch(started(gym));
		((TextView) claim.findViewById(R.id.et_user)).setText("张经理");
		((TextView) claim.findViewById(R.id.et_telephone)).setText("13912345678");
		((TextView) claim.findViewById(R.id.et_email)).setText("boss@example.com");
		claim.findViewById(R.id.bt_ok).performClick();
		waitFor(claim::isFinishing);
		giveResult(gym, claim);
		assertEquals(View.GONE, gym.findViewById(R.id.tv_renling).getVisibility());

		gym.findViewById(R.id.tv_jiucuo).performClick();
		JiuCuoActivity report = launch(started(gym));
		((Spinner) report.findViewById(R.id.mSpinner)).setSelection(2);
		// settle lets the spinner selection take effect before the form is sent.
		settle();
		((TextView) report.findViewById(R.id.et_input)).setText("电话已更换为020-88888888");
		report.findViewById(R.id.bt_ok).performClick();
		// The report form finishes only after the server answers, and exactly one request with
		// that code must have been sent.
		waitFor(report::isFinishing);
		assertEquals("提交成功，谢谢您的纠错", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.calls("4049"));
	}

	@Test
	public void claimAndReportFormsRefuseBadInput() throws Exception {
		CenterDetailPageActivity gym = openGym(startLoggedIn());
		gym.findViewById(R.id.tv_renling).performClick();
		RenLingActivity claim = launch(started(gym));
		((TextView) claim.findViewById(R.id.et_user)).setText("张经理");
		((TextView) claim.findViewById(R.id.et_telephone)).setText("13912345678");
		((TextView) claim.findViewById(R.id.et_email)).setText("boss@");
		// The email is checked first, then the phone. Each bad field gets its own toast, and the
		// form stays open.
		claim.findViewById(R.id.bt_ok).performClick();
		assertEquals("邮箱地址不合法！", ShadowToast.getTextOfLatestToast());
		((TextView) claim.findViewById(R.id.et_email)).setText("boss@example.com");
		((TextView) claim.findViewById(R.id.et_telephone)).setText("12345");
		claim.findViewById(R.id.bt_ok).performClick();
		assertEquals("手机号码不合法！", ShadowToast.getTextOfLatestToast());

		gym.findViewById(R.id.tv_jiucuo).performClick();
		JiuCuoActivity report = launch(started(gym));
		((TextView) report.findViewById(R.id.et_input)).setText("电话打不通");
		// With no type chosen the report is refused. Choosing a type and clearing the text gives
		// the second refusal.
		report.findViewById(R.id.bt_ok).performClick();
		assertEquals("请选择纠错类型", ShadowToast.getTextOfLatestToast());
		((Spinner) report.findViewById(R.id.mSpinner)).setSelection(3);
		settle();
		((TextView) report.findViewById(R.id.et_input)).setText("");
		report.findViewById(R.id.bt_ok).performClick();
		assertEquals("请输入纠错内容", ShadowToast.getTextOfLatestToast());
		settle();
		// Neither form reached the server with either of the counted request codes.
		assertEquals(0, server.calls("4051") + server.calls("4049"));
	}

	@Test
	public void shareAndSmsInvite() throws Exception {
		CenterDetailPageActivity gym = openGym(startApp());
		// The property is set only around the share clicks and cleared in finally, so it cannot
		// leak into other tests. Item 0 is the first entry of the platform list.
		System.setProperty("fitness.sharesdk.user", "fan");
		try {
			gym.findViewById(R.id.iv_share).performClick();
			AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
			shadowOf(platforms).clickOnItem(0);
			settle();
		} finally {
			System.clearProperty("fitness.sharesdk.user");
		}
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		// Inviting hands an SMS to the system with no recipient, only the body text.
		gym.findViewById(R.id.tv_invite).performClick();
		Intent sms = started(gym);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals("我在用健身惠找健身房和教练，快来一起健身吧！", sms.getStringExtra("sms_body"));
	}

	@Test
	public void guestWhoFollowsWritesClaimsOrReportsMustLogIn() throws Exception {
		CenterDetailPageActivity gym = openGym(startApp());
		// Each control that needs an account sends a guest to the login screen instead of acting,
		// and no request with the counted code reaches the server.
		for (int id : new int[] { R.id.iv_attention, R.id.rl_write_comment, R.id.tv_renling, R.id.tv_jiucuo }) {
			gym.findViewById(id).performClick();
			assertEquals(LoginActivity.class.getName(), started(gym).getComponent().getClassName());
		}
		assertEquals(0, server.calls("4062"));
	}
}
