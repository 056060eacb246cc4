/*
 * Drives the plan screens: the plan list with its sort dialog and filter popup, a coach's plans
 * and one plan's days, the coaches who take custom plans, and the custom plan form. The form test
 * fakes the phone's gallery. It writes a PNG to the cache directory and registers a media provider
 * that returns its path, so MultipleChoosePhotoActivity has one picture to pick. Results come back
 * through receiveResult and giveResult. Tests then reopen My Plans to check what the server
 * stored.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.activity.CoachDetailActivity;
import com.brameria.fitness.home.activity.CoachPlanActivity;
import com.brameria.fitness.home.activity.CustomizeActivity;
import com.brameria.fitness.home.activity.MultipleChoosePhotoActivity;
import com.brameria.fitness.home.activity.PersonalCoachActivity;
import com.brameria.fitness.home.activity.PlanDetailActivity;
import com.brameria.fitness.home.activity.PlanListPageActivity;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.main.MainActivity;
import com.brameria.fitness.model.bean.CoachBean;
import com.brameria.fitness.model.bean.PlanListBean;
import com.brameria.fitness.my.activity.MyPlanActivity;
import com.brameria.fitness.my.bean.MyDingZhi;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Plans: the plan list, a coach's plans, a plan's days; recommended coaches and custom plans. */
public class PlanTest extends AppTest {

	/** MainActivity's other home tab: the tile "健身计划". */
	private static PlanListPageActivity openPlans(LeftMenuMainActivity main) throws Exception {
		// Opens the rb_tab1 home tab, then taps its plan tile and launches the list screen it
		// starts.
		MainActivity tabs = openTab(main, R.id.rb_tab1);
		inTab(tabs, R.id.rb_tab1, R.id.plan).performClick();
		return launch(started(tabs));
	}

	private static String text(Activity screen, int id) {
		// Reads the text of a TextView found by id on the activity.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void recommendedCoachesOpenTheCoachAndCustomizeForHim() throws Exception {
		PlanListPageActivity plans = openPlans(startLoggedIn());
		plans.findViewById(R.id.bt_personal_coach).performClick();
		PersonalCoachActivity coaches = launch(started(plans));
		XListView list = (XListView) coaches.findViewById(R.id.listview);
		assertEquals(8, rows(list)); // the coaches who take custom plans
		for (int i = 0; i < rows(list); i++) {
			// Every coach in this list accepts custom plans, so tv_customize must be visible on
			// all 8 rows.
			assertEquals(View.VISIBLE, rowView(list, i).findViewById(R.id.tv_customize).getVisibility());
		}

		// Row 1 is used for both the row tap and its customize button, so both intents must carry
		// that row's CoachBean id.
		tapRow(list, 1);
		Intent coach = started(coaches);
		assertEquals(CoachDetailActivity.class.getName(), coach.getComponent().getClassName());
		assertEquals(((CoachBean) row(list, 1)).id, coach.getStringExtra(CoachDetailActivity.EXTRAKEY));
		rowView(list, 1).findViewById(R.id.tv_customize).performClick();
		Intent customize = started(coaches);
		assertEquals(CustomizeActivity.class.getName(), customize.getComponent().getClassName());
		assertEquals(((CoachBean) row(list, 1)).id, customize.getStringExtra(CustomizeActivity.EXTRAKEY));
	}

	@Test
	public void coachPlanDaysCollectedAndUsedShowInMyPlans() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		CoachDetailActivity coach = launch(new Intent(main, CoachDetailActivity.class).putExtra(CoachDetailActivity.EXTRAKEY, "1"));
		coach.findViewById(R.id.tv_plan).performClick();
		CoachPlanActivity coachPlans = launch(started(coach));
		XListView list = (XListView) coachPlans.findViewById(R.id.xlistview);
		assertEquals(2, rows(list));
		list.performItemClick(null, 1, 0); // the coach's header row opens nothing
		tapRow(list, 0);
		Intent opened = started(coachPlans);
		// The coach's first plan opens with the two-string key {"1", "3"}.
		assertArrayEquals(new String[] { "1", "3" }, opened.getStringArrayExtra(PlanDetailActivity.EXTRAKEY));

		PlanDetailActivity plan = launch(opened);
		// The sport text opens with the 第1周第 label of the first day.
		assertTrue(text(plan, R.id.tv_plan_detail_sport).startsWith("第1周第"));
		assertTrue(text(plan, R.id.tv_plan_detail_food).length() > 0);
		assertEquals("训练前充分热身，注意补水。", text(plan, R.id.tv_plan_detail_notice));
		plan.findViewById(R.id.tv_collect).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		plan.findViewById(R.id.bt_use_plan).performClick();
		waitFor(() -> "已加入我的计划".equals(ShadowToast.getTextOfLatestToast()));

		MyPlanActivity mine = openRow(main, R.id.rl_my_plan);
		XListView myPlans = (XListView) mine.findViewById(R.id.listview);
		assertEquals(1, rows(myPlans)); // 收藏计划
		mine.findViewById(R.id.rb2).performClick(); // 使用计划
		settle();
		// Collecting and using the same plan puts it in both the collected tab and the used tab.
		assertEquals(1, rows(myPlans));
	}

	@Test
	public void planListSortsAndFiltersByTheDictionary() throws Exception {
		PlanListPageActivity plans = openPlans(startApp());
		XListView list = (XListView) plans.findViewById(R.id.listview);
		// 8 plans show before any sort or filter is applied.
		assertEquals(8, rows(list));
		tapRow(list, 2);
		assertEquals(PlanDetailActivity.class.getName(), started(plans).getComponent().getClassName());

		plans.findViewById(R.id.ll_sort).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select)).performItemClick(null, 1, 0); // 最新发布
		settle();
		// Item 1 of the sort dialog, 最新发布, reorders the list so plan "8" comes first.
		assertEquals("8", ((PlanListBean) row(list, 0)).id);

		plans.findViewById(R.id.ll_select).performClick();
		// The filter UI is a PopupWindow, found through the application's shadow as the latest one
		// shown.
		PopupWindow select = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		select.getContentView().findViewById(R.id.tv_target).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select)).performItemClick(null, 2, 0); // 塑形
		// Committing applies the 塑形 target chosen in the dialog, leaving 4 of the 8 plans.
		select.getContentView().findViewById(R.id.bt_selectpop_commit).performClick();
		settle();
		assertEquals(4, rows(list));

		plans.findViewById(R.id.ll_sort).performClick(); // a sort, then the filters cleared
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select)).performItemClick(null, 1, 0);
		settle();
		plans.findViewById(R.id.ll_select).performClick();
		select = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Cancel clears the chosen filters. Commit then reloads with only the sort kept, back to
		// all 8 plans.
		select.getContentView().findViewById(R.id.bt_selectpop_cancle).performClick();
		select.getContentView().findViewById(R.id.bt_selectpop_commit).performClick();
		settle();
		assertEquals(8, rows(list));
	}

	/** A photo in the phone's gallery, as the phone's media provider holds it. */
	private static File galleryPhoto() throws Exception {
		// A real 16×16 PNG is written so the gallery screen can decode it under native graphics.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "body.png");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		final String path = photo.getPath();
		// Registers a provider for MediaStore.AUTHORITY whose every query returns one row holding
		// just the photo path. A query for more than one column would make addRow throw.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
				MatrixCursor images = new MatrixCursor(projection);
				images.addRow(new Object[] { path });
				return images;
			}

			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public String getType(Uri uri) {
				return null;
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] selectionArgs) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
				return 0;
			}
		});
		return photo;
	}

	private static void type(CustomizeActivity form, int id, String text) {
		((TextView) form.findViewById(id)).setText(text);
	}

	private static CustomizeActivity openCustomize(LeftMenuMainActivity main) throws Exception {
		// Coach "2"'s plan screen has bt_customize, which opens the form for that coach.
		CoachDetailActivity coach = launch(new Intent(main, CoachDetailActivity.class).putExtra(CoachDetailActivity.EXTRAKEY, "2"));
		coach.findViewById(R.id.tv_plan).performClick();
		CoachPlanActivity coachPlans = launch(started(coach));
		coachPlans.findViewById(R.id.bt_customize).performClick();
		return launch(started(coachPlans));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs: the gallery decodes its files
	public void customPlanIsSentWithPhotosAndListed() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		File photo = galleryPhoto();
		CustomizeActivity form = openCustomize(main);
		form.findViewById(R.id.birthday).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months count from zero, so the 4 passed here becomes month 05 in the
		// stored birthday.
		date.updateDate(1990, 4, 6);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		type(form, R.id.et_height, "175");
		type(form, R.id.et_now_weight, "80");
		type(form, R.id.et_target_weight, "70");
		type(form, R.id.et_waistline, "90");

		GridView photos = (GridView) form.findViewById(R.id.gridview);
		// The last grid cell is the add-photo cell, so getCount() − 1 targets it. Before any
		// photo, the grid holds only that cell.
		photos.getAdapter().getView(photos.getAdapter().getCount() - 1, null, photos).performClick(); // 添加照片
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 拍照, and the camera is left without a photo
		// A cancelled camera result must add nothing, and the grid keeps its single add cell.
		shadowOf(form).receiveResult(started(form), Activity.RESULT_CANCELED, null);
		assertEquals(1, photos.getAdapter().getCount());
		photos.getAdapter().getView(photos.getAdapter().getCount() - 1, null, photos).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 相册
		MultipleChoosePhotoActivity gallery = launch(started(form));
		((GridView) gallery.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		gallery.findViewById(R.id.bar_right).performClick();
		// bar_right confirms the one picked picture. giveResult hands the gallery's result to the
		// form, adding one photo cell for 2 in all.
		giveResult(form, gallery);
		assertEquals(2, photos.getAdapter().getCount());

		form.findViewById(R.id.tv_customize).performClick();
		// Sending uploads the photos in one fileUpLoads call, and the form finishes once it
		// succeeds.
		waitFor(() -> server.calls("/app/fileUpLoads.do") == 1);
		assertTrue(form.isFinishing());
		// The bytes the server stored under "1" have the same length as the PNG written above.
		assertEquals(photo.length(), server.uploaded("1").length);

		MyPlanActivity mine = openRow(main, R.id.rl_my_plan);
		mine.findViewById(R.id.rb3).performClick(); // 我的定制计划
		settle();
		XListView requests = (XListView) mine.findViewById(R.id.listview);
		assertEquals(1, rows(requests));
		MyDingZhi sent = (MyDingZhi) row(requests, 0);
		// The birthday comes back as year, month and day joined by dashes, with the month shifted
		// up from zero-based.
		assertEquals("1990-05-06", sent.birthday);
		assertEquals("90", sent.waistline);
	}

	@Test
	public void customFormRefusesMissingOrImpossibleMeasures() throws Exception {
		CustomizeActivity form = openCustomize(startLoggedIn());
		form.findViewById(R.id.tv_customize).performClick();
		// Validation stops at the first problem, so the missing birthday is reported before
		// anything else.
		assertEquals("生日或日期不能为空！", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.birthday).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(1990, 4, 6);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		type(form, R.id.et_height, "350");
		form.findViewById(R.id.tv_customize).performClick();
		// With the birthday set, a height of 350 is refused for being over 3 m.
		assertEquals("身高不能超过3米！", ShadowToast.getTextOfLatestToast());
		type(form, R.id.et_height, "175");
		type(form, R.id.et_now_weight, "80");
		form.findViewById(R.id.tv_customize).performClick();
		// Height and current weight pass, so the missing target weight is reported next.
		assertEquals("请输入目标体重", ShadowToast.getTextOfLatestToast());
		settle();
		// None of the refused submits reached the server, so no 4102 call was made.
		assertEquals(0, server.calls("4102"));
	}
}
