/*
 * Walks the drawer's help screen: its rows start a dial intent, show the agreement in a dialog and
 * run the update check. The feedback screen is used once by a logged-in user and once by a guest.
 * openHelp and openFeedback chain a tap and a launch each, so a test starts one or two screens
 * deep.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.my.activity.AboutUsActivity;
import com.brameria.fitness.setting.SettingFragmentActvity;
import com.brameria.fitness.setting.activity.MyadviseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The drawer's "更多帮助": the hotline, feedback, about us, the agreement and the update check. */
public class HelpTest extends AppTest {

	private static SettingFragmentActvity openHelp(LeftMenuMainActivity main) throws Exception {
		main.findViewById(R.id.tv_my_more).performClick();
		return launch(started(main));
	}

	private static MyadviseActivity openFeedback(LeftMenuMainActivity main) throws Exception {
		SettingFragmentActvity help = openHelp(main);
		help.findViewById(R.id.more_rv3).performClick();
		return launch(started(help));
	}

	@Test
	public void helpRowsDialOpenTheAgreementAndCheckForUpdates() throws Exception {
		SettingFragmentActvity help = openHelp(startApp());
		help.findViewById(R.id.more_rv1).performClick();
		Intent dial = started(help);
		// The hotline row starts a dial action carrying a tel: number, not another screen.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-000-0000", dial.getDataString());
		help.findViewById(R.id.more_rv6).performClick();
		// The agreement opens in a dialog's WebView, so the loaded URL is read from the latest
		// dialog and built on the test server's base URL.
		WebView page = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_content);
		assertEquals(server.getBaseUrl() + "agreement.html", shadowOf(page).getLastLoadedUrl());
		ShadowDialog.getLatestDialog().dismiss();
		help.findViewById(R.id.more_rv7).performClick();
		// The update check answers with a toast rather than a screen.
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutUsShowsThePageAndChecksForUpdates() throws Exception {
		SettingFragmentActvity help = openHelp(startApp());
		help.findViewById(R.id.more_rv5).performClick();
		AboutUsActivity about = launch(started(help));
		assertEquals("©FitnessApp.example", ((TextView) about.findViewById(R.id.bottom)).getText().toString());
		about.findViewById(R.id.rl_update).performClick();
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackIsKeptWithItsSender() throws Exception {
		MyadviseActivity feedback = openFeedback(startLoggedIn());
		((EditText) feedback.findViewById(R.id.et_input)).setText("希望增加夜跑活动");
		feedback.findViewById(R.id.bt_ok).performClick();
		// The screen closing marks the submission as done, and the toast is checked only after
		// that.
		waitFor(feedback::isFinishing);
		assertEquals("您反馈的问题已提交，感谢您的支持！", ShadowToast.getTextOfLatestToast());
		// The stored feedback is found by feedbackPerson "1", the logged-in user's id, and must
		// hold the typed text.
		assertEquals("希望增加夜跑活动", server.stored("feedbacks", "feedbackPerson", "1").get(0).getString("opinionContent"));
	}

	@Test
	public void emptyFeedbackIsRefusedAndAGuestMaySend() throws Exception {
		MyadviseActivity feedback = openFeedback(startApp());
		((EditText) feedback.findViewById(R.id.et_input)).setText("   ");
		// Input made only of spaces counts as empty.
		feedback.findViewById(R.id.bt_ok).performClick();
		assertEquals("请输入您反馈的问题", ShadowToast.getTextOfLatestToast());
		// No 4304 request was made, so the refusal happens before anything is sent.
		assertEquals(0, server.calls("4304"));

		((EditText) feedback.findViewById(R.id.et_input)).setText("游客也想反馈");
		feedback.findViewById(R.id.bt_ok).performClick();
		waitFor(feedback::isFinishing);
		// The guest's feedback is found by its content and must be stored exactly once.
		assertEquals(1, server.stored("feedbacks", "opinionContent", "游客也想反馈").size());
	}
}
