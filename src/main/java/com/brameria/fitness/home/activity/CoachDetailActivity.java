/*
 * Shows one coach's detail screen, loading the coach by the id passed in the launching intent and
 * filling the views once the response arrives. The coach id is read in dealLogicBeforeInitView and
 * used by the request that initView fires, so the first must run before the second. The loaded
 * CoachBean is shared state: follow, course and plan actions do nothing until it is set. Taps
 * arrive in onClickEvent, which sends follow and message actions through a login check and opens
 * course or plan screens directly.
 */
package com.brameria.fitness.home.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.framework.contant.Constants;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.home.dialog.ChatDialog;
import com.brameria.fitness.home.view.GridViewInScrollView;
import com.brameria.fitness.home.view.ShareTextView;
import com.brameria.fitness.model.bean.CoachBean;
import com.brameria.fitness.model.response.CoachDetailResponse;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 教练详情页面
 */
public class CoachDetailActivity extends BaseActivity {
	/**
	 * Intent extra key under which callers pass the coach id that drives every request on this
	 * screen.
	 */
	public static final String EXTRAKEY = "coachId";
	public static final String EXTRAKEY_FROM = "from";

	public static String imsi = "204046330839890";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	private String url;
	private BitmapUtils bitmapUtils;
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	ChatDialog chatDialog;
	String coachId;
	LayoutInflater myInflater;
	ContentClass contentClass;
	/**
	 * Stays null until the detail request succeeds; each action that needs coach data checks it
	 * first.
	 */
	CoachBean coachBean;// 这个教练实体
	String applyMsg = "addme!";
	String attType = Constants.TAGTYPE.coach;
	/**
	 * Set just before each follow request to the operation code it sends.
	 */
	String attentOpt = "";
	private ShareTextView tv_share;
	String defaultImageUrl = "http://www.fitnessapp.example/upfiles/image/default.png";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.coach_detail);
		dealBack2(this, "教练详情");

	}

	@Override
	public void dealLogicBeforeInitView() {
		myInflater = getLayoutInflater();
		coachId = getIntent().getStringExtra(EXTRAKEY);

	}

	@Override
	public void initView() {
		bitmapUtils = new BitmapUtils(this);
		contentClass = new ContentClass();
		contentClass.inject(this);
		// Fires the detail request before tv_share is looked up; tv_share is only used inside that
		// request's completion callback.
		getCoachDetailById();
		tv_share = (ShareTextView) findViewById(R.id.tv_share);
	}

	/**
	 * Requests the coach by id and, on a usable response, stores the bean, fills the views and
	 * builds share text from the name and tags, using defaultImageUrl when headImg is empty.
	 */
	private void getCoachDetailById() {
		showProgressDialog();
		Request request = RequestMaker.getInstance().getCoachDetailByIdRequest(
				"0".equals(softApplication.getUserInfo().id) ? null : softApplication.getUserInfo().id, coachId);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CoachDetailResponse>() {
			@Override
			public void onComplete(final CoachDetailResponse result, String resultString) {
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						if (result.coachBean != null) {
							coachBean = result.coachBean;
							setData(coachBean);
							// 整理用于分享的信息
							if (MyUtil.isNotNullOrEmpty(coachBean.headImg)) {
								tv_share.setShareData(tv_share.new ShareData("这位教练不错！" + "    教练名字:" + coachBean.name
										+ "  运动项目:" + coachBean.tags, "健身惠", coachBean.headImg));
							} else {
								tv_share.setShareData(tv_share.new ShareData("这位教练不错！" + "    教练名字:" + coachBean.name
										+ "  运动项目:" + coachBean.tags, "健身惠", defaultImageUrl));
							}
						}

					}
				}, result);
			}

		});
	}

	/**
	 * Copies the bean into the injected views: the head image falls back to coach_list_bg, the
	 * certificate grid gets a fresh adapter and the follow star reflects isAttent.
	 */
	private void setData(CoachBean coachBean) {
		if (coachBean != null) {
			contentClass.nwiv.loadBitmap(coachBean.headImg, R.drawable.coach_list_bg, true);
			bitmapUtils.display(contentClass.coach_bg, coachBean.bgImg,
					SoftApplication.softApplication.coach_details_config);
			contentClass.tv_name.setText(coachBean.name);
			contentClass.tv_specialty.setText(coachBean.specialty);
			contentClass.tv_workExp.setText(coachBean.workExp);
			contentClass.tv_honor.setText(coachBean.honor);

			GridAdapter adapter = new GridAdapter(coachBean.certs);

			contentClass.myGridView.setAdapter(adapter);
			contentClass.tv_desc.setText(coachBean.resume);
			setTextViewAttention(coachBean.isAttent);
		}
	}

	/**
	 * A null isAttent leaves the star unchanged; "0" shows the white normal star and any other
	 * value the white pressed star.
	 */
	public void setTextViewAttention(String isAttent) {
		if (isAttent != null) {
			if (isAttent.equals("0")) {
				contentClass.iv_attention.setBackgroundResource(R.drawable.star_normal_white);
			} else {
				contentClass.iv_attention.setBackgroundResource(R.drawable.star_press_white);
			}
		}
	}

	/**
	 * Holds the views bound by xUtils annotations; inject must run before any field is read, or
	 * every field stays null.
	 */
	class ContentClass {
		@ViewInject(R.id.coach_bg)
		NetWorkImageView coach_bg;
		@ViewInject(R.id.nwiv)
		NetWorkImageView nwiv;
		@ViewInject(R.id.tv_name)
		TextView tv_name;
		@ViewInject(R.id.tv_specialty)
		TextView tv_specialty;
		@ViewInject(R.id.tv_workExp)
		TextView tv_workExp;
		// 荣誉
		@ViewInject(R.id.tv_honor)
		TextView tv_honor;
		// 证书
		@ViewInject(R.id.myGridView)
		GridViewInScrollView myGridView;
		// 简历
		@ViewInject(R.id.tv_desc)
		TextView tv_desc;
		@ViewInject(R.id.tv_course)
		TextView tv_course;
		@ViewInject(R.id.tv_plan)
		TextView tv_plan;
		// 留言
		@ViewInject(R.id.rl_write)
		RelativeLayout rl_write;
		@ViewInject(R.id.iv_attention)
		ImageView iv_attention;

		public void inject(CoachDetailActivity page) {
			// Injects into the outer contentClass field rather than this; initView assigns that
			// field just before calling inject, so both refer to the same object.
			ViewUtils.inject(contentClass, page);
			// The activity is the listener for all four clickable views, so their taps end up in
			// onClickEvent.
			tv_course.setOnClickListener(page);
			tv_plan.setOnClickListener(page);
			rl_write.setOnClickListener(page);
			iv_attention.setOnClickListener(page);
		}
	}

	/**
	 * Shows one certificate image per URL; getItem and getItemId return fixed values, so only the
	 * position is used.
	 */
	class GridAdapter extends BaseAdapter {
		List<String> data;

		public GridAdapter(List<String> imgs) {
			data = imgs;
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so a coach with no certificates shows an empty grid;
			// three URLs give three cells.
			return data == null ? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The URL for this position goes into the activity's url field, and the lines below
			// read it back from there.
			CoachDetailActivity.this.url = data.get(position);
			ViewHolder holder;
			View view = convertView;
			// Inflates a cell only when there is no view to recycle; recycled views reuse the
			// ViewHolder kept in their tag.
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.coach_detail_grid_item, null);
				holder = new ViewHolder();
				holder.nwiv = (NetWorkImageView) view.findViewById(R.id.nwiv);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// An empty or null URL leaves a recycled cell showing whatever image it had before.
			if (MyUtil.isNotNullOrEmpty(url)) {
				holder.nwiv.loadBitmap(url, R.drawable.coach_list_bg, true);
			}
			return view;
		}

		class ViewHolder {
			NetWorkImageView nwiv;
		}
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// Follow and message actions first pass a login check that runs the callback once the user
		// is logged in; course and plan open without it.
		case R.id.iv_attention:
			// 判断是否登陆过
			MyUtil.IfUnLoginToLoginElseStartActivity(CoachDetailActivity.this, new MyUtil.ITodoAfterLogin() {

				@Override
				public void todoAfterLogin() {
					turnToAttention();
				}
			});
			break;
		case R.id.tv_course:
			turnToCourseInfo();
			break;
		case R.id.tv_plan:
			turnToPlanInfo();
			break;
		case R.id.rl_write:
			// 判断是否登陆过
			MyUtil.IfUnLoginToLoginElseStartActivity(CoachDetailActivity.this, new MyUtil.ITodoAfterLogin() {

				@Override
				public void todoAfterLogin() {

					turnToChat();
				}
			});
			break;
		default:
			break;
		}
	}

	// 关注或者取消关注
	private void turnToAttention() {
		if (coachBean != null) {
			// The request asks for the opposite of the current state: "0" (not followed) sends "0"
			// (follow), anything else sends "1" (unfollow), as RequestMaker documents.
			if ("0".equals(coachBean.isAttent)) {
				attentOpt = "0";
			} else {
				attentOpt = "1";
			}

			showProgressDialog();
			Request request = RequestMaker.getInstance().getAttentionRequest(
					SoftApplication.softApplication.getUserInfo().id, attType, coachId, attentOpt);
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
				@Override
				public void onComplete(final SubBaseResponse result, String resultString) {
					filterData(new UseDataInterface() {
						@Override
						public void useData() {
							// After a successful request the local flag is flipped rather than
							// reloaded: "0" becomes "1" and anything else becomes "0", then the
							// star is redrawn.
							if ("0".equals(coachBean.isAttent)) {
								coachBean.isAttent = "1";
								showToast(result.msg);

							} else {
								coachBean.isAttent = "0";
								showToast(result.msg);
							}
							setTextViewAttention(coachBean.isAttent);
						}

					}, result);
				}

			});
		}
	}

	/**
	 * Builds a new message dialog each time; submitted text goes to turnToChatSubmit.
	 */
	private void turnToChat() {

		chatDialog = new ChatDialog(this);
		chatDialog.setTitleText("留言");
		chatDialog.setOnChatDialogSubmitListenner(new ChatDialog.OnChatDialogSubmitListenner() {

			@Override
			public void onSubmit(String content) {
				turnToChatSubmit(content);
			}
		});
		chatDialog.show();
	}

	// 发送消息
	protected void turnToChatSubmit(String content) {
		// 判断内容是否为空
		if (MyUtil.isNullOrEmpty(content)) {
			showToast(R.string.chat_content_default);
		} else {
			String accepter = coachId;// 被发送人ID
			String accepterType = Constants.TAGTYPE.coach;// 对方类型
			String subject = "";
			Request request = RequestMaker.getInstance().getChatRequest(SoftApplication.softApplication.getUserInfo().id,
					accepter, accepterType, subject, content, accepterType, "false");
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
				@Override
				public void onComplete(final SubBaseResponse result, String resultString) {
					filterData(new UseDataInterface() {
						@Override
						public void useData() {
							// 成功后给出提示
							showToast(R.string.chat_send_ok);
							// 关闭对话框
							chatDialog.dismiss();
						}
					}, result);
				}
			});
		}
	}

	private void turnToCourseInfo() {
		if (coachBean != null) {
			Intent intent = new Intent(CoachDetailActivity.this, CoachCourseActivity.class);
			// Course and plan screens receive the same three-element array under "id_bg_name",
			// ordered as coach id, background image, name.
			String[] id_bg_name = new String[] { coachId, coachBean.bgImg, coachBean.name };
			intent.putExtra("id_bg_name", id_bg_name);
			startActivity(intent);
		}
	}

	private void turnToPlanInfo() {
		if (coachBean != null) {
			Intent intent = new Intent(CoachDetailActivity.this, CoachPlanActivity.class);
			String[] id_bg_name = new String[] { coachId, coachBean.bgImg, coachBean.name };
			intent.putExtra("id_bg_name", id_bg_name);
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		// Closes any open message dialog when the screen pauses.
		if (chatDialog != null) {
			chatDialog.dismiss();
		}
		super.onPause();
	}

}
