/*
 * Drives the logged-in user's own list screens from end to end. Each test first makes data on a
 * detail screen: a follow, a collect, a used plan or a message. It then opens the matching
 * left-menu row and checks the row counts, the tabs and the intent a row tap records. After every
 * radio-tab click, settle() runs before rows are counted, so the count reflects the newly selected
 * tab. Waits depend on a toast text or a server call count, so a later screen is not opened before
 * the server holds the change.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.activity.CenterDetailPageActivity;
import com.brameria.fitness.home.activity.CoachDetailActivity;
import com.brameria.fitness.home.activity.PlanDetailActivity;
import com.brameria.fitness.home.activity.SuiteDetailActivity;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.model.bean.EmailBean;
import com.brameria.fitness.model.bean.MyActiveBean;
import com.brameria.fitness.model.bean.MyFriendBean;
import com.brameria.fitness.my.activity.MyActiveActivity;
import com.brameria.fitness.my.activity.MyCollectActivity;
import com.brameria.fitness.my.activity.MyEmailActivity;
import com.brameria.fitness.my.activity.MyEmailDetailActivity;
import com.brameria.fitness.my.activity.MyFocusActivity;
import com.brameria.fitness.my.activity.MyFriendActivity;
import com.brameria.fitness.my.activity.MyFriendDetaileActivity;
import com.brameria.fitness.my.activity.MyPlanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The user's own lists: follows, collections, plans, activities, friends and messages. */
public class MineTest extends AppTest {

	/**
	 * Finds the view by id under root and returns its text. If the id is not a TextView the cast
	 * throws ClassCastException. If the id is absent, findViewById gives null and getText throws
	 * NullPointerException.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void followsMadeOnDetailScreensAreListedAndOpen() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		CoachDetailActivity coach = launch(new Intent(main, CoachDetailActivity.class).putExtra(CoachDetailActivity.EXTRAKEY, "2"));
		coach.findViewById(R.id.iv_attention).performClick();
		// A successful follow shows only as a toast, so the test waits for that text before it
		// opens a second detail screen.
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		CenterDetailPageActivity gym = launch(new Intent(main, CenterDetailPageActivity.class).putExtra(CenterDetailPageActivity.EXTRAKEY, "3"));
		gym.findViewById(R.id.iv_attention).performClick();
		// The gym follow has no toast check. Instead the test waits until server.calls("4062")
		// reaches 2, one for each follow click, so both follows exist before the focus list loads.
		waitFor(() -> server.calls("4062") == 2);

		MyFocusActivity focus = openRow(main, R.id.rl_my_focus);
		XListView list = (XListView) focus.findViewById(R.id.listview);
		assertEquals(1, rows(list)); // 健身教练
		tapRow(list, 0);
		// The coach row must start its detail with the same id that was followed above, "2", under
		// the extra key coachId.
		assertEquals("2", started(focus).getStringExtra("coachId"));
		focus.findViewById(R.id.rb2).performClick(); // 健身中心
		settle();
		assertEquals(1, rows(list));
		// Pull-to-refresh must reload the one followed gym, neither doubling nor dropping the row.
		pullToRefresh(list);
		assertEquals(1, rows(list));
		tapRow(list, 0);
		// The gym row passes its id under centerId, unlike the coach row's coachId.
		assertEquals("3", started(focus).getStringExtra("centerId"));
	}

	@Test
	public void collectedCardsOpenTheirDetail() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		SuiteDetailActivity card = launch(new Intent(main, SuiteDetailActivity.class).putExtra(SuiteDetailActivity.EXTRAKEY, "1092"));
		card.findViewById(R.id.iv_collect).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		MyCollectActivity collected = openRow(main, R.id.rl_my_collect);
		XListView list = (XListView) collected.findViewById(R.id.listview);
		assertEquals(1, rows(list));
		// This list opens its rows through touchRow rather than tapRow. The started intent must
		// name SuiteDetailActivity and carry the collected card id "1092" under "Id".
		touchRow(list, 0);
		Intent opened = started(collected);
		assertEquals(SuiteDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1092", opened.getStringExtra("Id"));
	}

	@Test
	public void myPlansCollectedUsedAndRequested() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		// PlanDetailActivity is keyed by a two-string array, and a My Plans row must return
		// exactly the same array, element for element.
		PlanDetailActivity plan = launch(new Intent(main, PlanDetailActivity.class).putExtra(PlanDetailActivity.EXTRAKEY,
				new String[] { "3", "2" }));
		plan.findViewById(R.id.tv_collect).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		PlanDetailActivity other = launch(new Intent(main, PlanDetailActivity.class).putExtra(PlanDetailActivity.EXTRAKEY,
				new String[] { "5", "2" }));
		// This plan is used rather than collected, so it appears only under the second tab and the
		// collected tab still holds one row.
		other.findViewById(R.id.bt_use_plan).performClick();
		waitFor(() -> "已加入我的计划".equals(ShadowToast.getTextOfLatestToast()));

		MyPlanActivity mine = openRow(main, R.id.rl_my_plan);
		XListView list = (XListView) mine.findViewById(R.id.listview);
		assertEquals(1, rows(list)); // 收藏计划
		tapRow(list, 0);
		assertArrayEquals(new String[] { "3", "2" }, started(mine).getStringArrayExtra(PlanDetailActivity.EXTRAKEY));
		mine.findViewById(R.id.rb2).performClick(); // 使用计划
		settle();
		assertEquals(1, rows(list));
		tapRow(list, 0);
		// The used plan's row passes back {"5", "2"}, the array it was opened with.
		assertArrayEquals(new String[] { "5", "2" }, started(mine).getStringArrayExtra(PlanDetailActivity.EXTRAKEY));
		mine.findViewById(R.id.rb3).performClick(); // 我的定制计划: none yet
		settle();
		assertEquals(0, rows(list));
	}

	@Test
	public void activitiesByStateAndFriendsPageByPage() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		MyActiveActivity activities = openRow(main, R.id.rl_my_active);
		XListView list = (XListView) activities.findViewById(R.id.listview);
		assertEquals(2, rows(list)); // 进行中
		// Reads the price text rendered into the first in-progress row, not a bean field.
		assertEquals("50-100元", ((TextView) rowView(list, 0).findViewById(R.id.centerPrice)).getText().toString());
		activities.findViewById(R.id.rb2).performClick(); // 已完成
		settle();
		assertEquals(1, rows(list));
		// Switching to the second tab reloads the list with the one finished activity, read here
		// from the row's MyActiveBean.
		assertEquals("秋季健身挑战赛", ((MyActiveBean) row(list, 0)).actName);

		MyFriendActivity friends = openRow(main, R.id.rl_my_friend);
		XListView friendList = (XListView) friends.findViewById(R.id.listview);
		// The first friends page holds 20 rows. loadMore appends the next page of 2, giving 22.
		// Order is kept across pages, from id "4" at index 0 to "25" at index 21.
		assertEquals(20, rows(friendList));
		loadMore(friendList); // the second page comes after the first
		assertEquals(22, rows(friendList));
		assertEquals("4", ((MyFriendBean) row(friendList, 0)).id);
		assertEquals("25", ((MyFriendBean) row(friendList, 21)).id);
	}

	@Test
	public void friendsPageShowsTheirFriendsAndDetails() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		MyFriendActivity friends = openRow(main, R.id.rl_my_friend);
		tapRow((XListView) friends.findViewById(R.id.listview), 0);
		// tapRow only records the intent. Launching that intent opens the detail screen of the
		// first friend.
		MyFriendDetaileActivity page = launch(started(friends));
		assertEquals("赵小友", text(page.getWindow().getDecorView(), R.id.name));
		// The bar title is the name shown above followed by 的主页, so both come from the same
		// friend.
		assertEquals("赵小友的主页", text(page.getWindow().getDecorView(), R.id.bar_title));

		page.findViewById(R.id.rb2).performClick(); // 好友
		settle();
		// The lookup is scoped to ll_gerenzhuye, so it finds the list inside that container
		// instead of the first listview anywhere in the window.
		XListView theirs = (XListView) page.findViewById(R.id.ll_gerenzhuye).findViewById(R.id.listview);
		assertEquals(2, rows(theirs));
		tapRow(theirs, 0);
		Intent friendOfFriend = started(page);
		assertEquals(MyFriendDetaileActivity.class.getName(), friendOfFriend.getComponent().getClassName());
		// A friend's friend opens the same detail activity, receiving the whole MyFriendBean as a
		// Serializable under "bean". The first row is id "2".
		assertEquals("2", ((MyFriendBean) friendOfFriend.getSerializableExtra("bean")).id);

		page.findViewById(R.id.rb4).performClick(); // 资料
		settle();
		// After settle(), the profile tab fills tv_email from the friend's data.
		assertEquals("friend1@example.com", text(page.getWindow().getDecorView(), R.id.tv_email));
	}

	@Test
	public void conversationsAndAMessageSentInTheThread() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		main.findViewById(R.id.tv_my_mail).performClick();
		MyEmailActivity mail = launch(started(main));
		XListView conversations = (XListView) mail.findViewById(R.id.listview);
		assertEquals(2, rows(conversations)); // with 娜娜 (a user), then with 动力健身中心
		assertEquals("娜娜", text(rowView(conversations, 0), R.id.tv_name));
		tapRow(conversations, 0);
		MyEmailDetailActivity thread = launch(started(mail));
		XListView messages = (XListView) thread.findViewById(R.id.xListView);
		assertEquals(2, rows(messages));

		((TextView) thread.findViewById(R.id.et_content)).setText("");
		// With et_content empty, the send click is refused at once with a toast, so the assertion
		// needs no wait.
		thread.findViewById(R.id.btn_send).performClick();
		assertEquals("请填写内容!", ShadowToast.getTextOfLatestToast());
		((TextView) thread.findViewById(R.id.et_content)).setText("明天也一起吧");
		thread.findViewById(R.id.btn_send).performClick();
		// A sent message adds one row to the two already shown, making 3.
		waitFor(() -> rows(messages) == 3);

		// Relaunching from a copy of the thread's intent shows that the third message was stored
		// on the server and reloaded, not only added to the local list.
		MyEmailDetailActivity again = launch(new Intent(thread.getIntent()));
		assertEquals(3, rows((XListView) again.findViewById(R.id.xListView)));
	}

	@Test
	public void firstMessageOfAnEmptyThread() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		// The conversation bean is built by hand because no such thread is listed yet. Only
		// talkId, talkType and talkerName are set.
		EmailBean coach = new EmailBean();
		coach.talkId = "2";
		coach.talkType = "200";
		coach.talkerName = "王芳";
		MyEmailDetailActivity thread = launch(new Intent(main, MyEmailDetailActivity.class).putExtra("bean", coach));
		XListView messages = (XListView) thread.findViewById(R.id.xListView);
		assertEquals(0, rows(messages));
		((TextView) thread.findViewById(R.id.et_content)).setText("王教练您好");
		thread.findViewById(R.id.btn_send).performClick();
		waitFor(() -> rows(messages) == 1);
		assertEquals(1, rows((XListView) launch(new Intent(thread.getIntent())).findViewById(R.id.xListView)));
		// The first message of an empty thread must be sent exactly once, as one 4057 call.
		assertTrue(server.calls("4057") == 1);
	}
}
