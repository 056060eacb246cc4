/*
 * Shows one course's details and lets the user mark it as collected. The course id arrives in the
 * launching intent under EXTRAKEY. After the views are injected into ContentClass, a detail
 * request keyed by the current user id and that course id is sent, and the response fills the text
 * views and sets the star. Tapping the star goes through MyUtil's login check and then sends an
 * add-collect request, which flips isCollected and the star image when accepted. The load relies
 * on dealLogicBeforeInitView having set courseId before dealLogicAfterInitView runs.
 */
package com.brameria.fitness.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.contant.Constants;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.model.bean.CourseDetailBean;
import com.brameria.fitness.model.response.CourseDetailResponse;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 课程详情页
 */
public class CourseDetailActivity extends BaseActivity {

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	public static String imsi = "204046330839890";

	public static String p = "0";

	public static String keyword = "电话";

	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	/**
	 * Intent extra key under which callers pass the course id as a String; it is read with
	 * getStringExtra in dealLogicBeforeInitView.
	 */
	public static final String EXTRAKEY = "courseId";

	ContentClass contentClass;
	String courseId;

	String from;
	/**
	 * Holds the favourite state for this course: it is set from the detail response and inverted
	 * locally after each accepted collect request.
	 */
	boolean isCollected = false;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.course_detail);
		dealBack2(this, "课程详情");
	}

	@Override
	public void dealLogicBeforeInitView() {
		// courseId is null if the extra is missing, and dealLogicAfterInitView then sends no
		// request.
		courseId = getIntent().getStringExtra(EXTRAKEY);
	}

	@Override
	public void initView() {
		contentClass = new ContentClass();
		ViewUtils.inject(contentClass, this);
		// The star stays hidden until setCollectValue runs with loaded data, so it cannot be
		// tapped before the collected state is known.
		contentClass.iv_collect.setVisibility(View.GONE);

		contentClass.iv_collect.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		// With an empty or missing id no request is sent, so the views stay empty and the star
		// stays hidden.
		if (!TextUtils.isEmpty(courseId)) {
			showProgressDialog();
			Request request = RequestMaker.getInstance().getCourseDetailByIdRequest(softApplication.getUserInfo().id,
					courseId);
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CourseDetailResponse>() {

				@Override
				public void onComplete(final CourseDetailResponse result, String resultString) {
					// The views are filled from inside filterData's callback, so setViewValue runs
					// only when filterData calls useData for this result.
					filterData(new UseDataInterface() {

						@Override
						public void useData() {
							setViewValue(result.courseDetail);
						}
					}, result);
				}

			});
		}
	}

	/**
	 * A null bean leaves every view untouched and the star hidden.
	 */
	private void setViewValue(CourseDetailBean courseDetail) {
		if (courseDetail != null) {

			isCollected = MyUtil.isCollectedOrAttented(courseDetail.isFavorites);
			setCollectValue();
			contentClass.tv_name.setText(courseDetail.curName);
			contentClass.tv_goal.setText(courseDetail.curGoal);
			contentClass.tv_project.setText(courseDetail.tags);
			contentClass.tv_trainer.setText(courseDetail.trainer);

			// cycType and cycValue are optional rows: when either is empty, its whole row layout
			// is hidden instead of showing a blank value.
			if (MyUtil.isNotNullOrEmpty(courseDetail.cycType)) {
				contentClass.tv_duration.setText(courseDetail.cycType);
			} else {
				contentClass.ll_duration.setVisibility(View.GONE);
			}
			contentClass.tv_start_time.setText(courseDetail.beginTime);
			contentClass.tv_end_time.setText(courseDetail.endTime);
			if (MyUtil.isNotNullOrEmpty(courseDetail.cycValue)) {
				contentClass.tv_course_time.setText(courseDetail.cycValue);
			} else {
				contentClass.ll_course_time.setVisibility(View.GONE);
			}
			contentClass.tv_course_duration.setText(courseDetail.duration);
			// The price text is the yuan sign plus the price, with "/人" passed as a separate
			// second part. For example, price 50 gives "￥50" and "/人".
			contentClass.tv_price.setText(MyUtil.setStringRed_Black("￥" + courseDetail.price, "/人"));
			contentClass.tv_description.setText(courseDetail.curDesc);
			contentClass.tv_address.setText(courseDetail.curAddr);
		}
	}

	/**
	 * Holds the views that ViewUtils.inject fills from the annotated ids; every field is null
	 * until initView runs.
	 */
	class ContentClass {
		@ViewInject(R.id.iv_collect)
		ImageView iv_collect;
		@ViewInject(R.id.tv_name)
		TextView tv_name;
		@ViewInject(R.id.tv_goal)
		TextView tv_goal;
		@ViewInject(R.id.tv_project)
		TextView tv_project;
		@ViewInject(R.id.tv_trainer)
		TextView tv_trainer;
		@ViewInject(R.id.tv_duration)
		TextView tv_duration;
		@ViewInject(R.id.ll_duration)
		LinearLayout ll_duration;
		@ViewInject(R.id.tv_start_time)
		TextView tv_start_time;
		@ViewInject(R.id.tv_end_time)
		TextView tv_end_time;
		@ViewInject(R.id.tv_course_time)
		TextView tv_course_time;
		@ViewInject(R.id.ll_course_time)
		LinearLayout ll_course_time;
		@ViewInject(R.id.tv_course_duration)
		TextView tv_course_duration;
		@ViewInject(R.id.tv_price)
		TextView tv_price;
		@ViewInject(R.id.tv_description)
		TextView tv_description;
		@ViewInject(R.id.tv_address)
		TextView tv_address;

	}

	/**
	 * Makes the star visible and picks the pressed or normal drawable from isCollected. It is
	 * called after loading and after every accepted toggle.
	 */
	private void setCollectValue() {
		contentClass.iv_collect.setVisibility(View.VISIBLE);
		if (isCollected) {
			contentClass.iv_collect.setImageResource(R.drawable.star_press_white);
		} else {
			contentClass.iv_collect.setImageResource(R.drawable.star_normal_white);
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.iv_collect:
			// turnToCollect is not called directly; it is handed to
			// MyUtil.IfUnLoginToLoginElseStartActivity as the action to run after login.
			MyUtil.IfUnLoginToLoginElseStartActivity(this, new MyUtil.ITodoAfterLogin() {

				@Override
				public void todoAfterLogin() {
					turnToCollect();
				}
			});
			break;
		default:
			break;
		}
	}

	private void turnToCollect() {
		String userId = SoftApplication.softApplication.getUserInfo().id;
		showProgressDialog();
		// The request carries the current user id, this course's id and the course tag type.
		Request request = RequestMaker.getInstance().getAddCollectRequest(userId, courseId, Constants.TAGTYPE.course);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onComplete(final SubBaseResponse result, String resultString) {
				// The progress dialog is dismissed before filtering, so it closes whether or not
				// useData runs.
				dismissProgressDialog();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						isCollected = !isCollected;
						setCollectValue();
						showToast(result.msg);
					}
				}, result);
			}
		});
	}

}
