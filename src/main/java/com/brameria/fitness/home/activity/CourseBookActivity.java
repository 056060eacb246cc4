/*
 * Shows booking details for a CourseBean passed under EXTRAKEY. The bean is read before the views
 * are built; initView then injects the view holder, which fills the text views and routes clicks
 * on tv_ok to the activity.
 */
package com.brameria.fitness.home.activity;

import android.view.View;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.model.bean.CourseBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CourseBookActivity extends BaseActivity {

	public static final String EXTRAKEY = "curCourseBean";

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	public static String imsi = "001010123456789";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	CourseBean curCourseBean = null;
	ContentClass contentClass = null;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.course_book);
		dealBack2(CourseBookActivity.this, "预订信息");
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Without this extra the bean is null, and the later curName reads throw.
		curCourseBean = (CourseBean) getIntent().getSerializableExtra(EXTRAKEY);
		contentClass = new ContentClass();

	}

	@Override
	public void initView() {
		contentClass.inject(this);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {

	}

	class ContentClass {
		@ViewInject(R.id.tv_coach_name)
		TextView tv_coach_name;
		@ViewInject(R.id.tv_course_info)
		TextView tv_course_info;
		@ViewInject(R.id.tv_discounted_price)
		TextView tv_discounted_price;
		@ViewInject(R.id.tv_original_price)
		TextView tv_original_price;
		@ViewInject(R.id.tv_course_address)
		TextView tv_course_address;
		@ViewInject(R.id.tv_coach_intro)
		TextView tv_coach_intro;
		@ViewInject(R.id.tv_ok)
		TextView tv_ok;

		public ContentClass() {

		}

		public void inject(CourseBookActivity page) {
			// Binds the annotated fields from the activity's layout, so it must run after
			// setContentView.
			ViewUtils.inject(contentClass, page);

			// Only the course info and address are filled, both from curName; the other injected
			// text views keep their layout text.
			tv_course_info.setText(curCourseBean.curName);
			tv_course_address.setText(curCourseBean.curName);
			// The activity receives the click, and its onClickEvent does nothing with it.
			tv_ok.setOnClickListener(page);

		}

	}

}
