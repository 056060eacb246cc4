/*
 * Shows a coach's plans in a paged XListView under a header that holds the coach image and a
 * customize button. The intent supplies a string array: element 0 is the coach id, element 1 goes
 * to the header image and element 2 to dealBack2. Both view holders are created before the views
 * are initialised, then injected, then page 1 is fetched; refresh reloads page 1 and load-more
 * appends the next page. Tapping a plan opens PlanDetailActivity, and the button opens
 * CustomizeActivity with the coach id.
 */
package com.brameria.fitness.home.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.adapter.CoachPlanAdapter;
import com.brameria.fitness.model.bean.CoachPlanBean;
import com.brameria.fitness.model.response.CoachPlanResponse;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CoachPlanActivity extends BaseActivity {

	public static final String EXTRAKEY = "id_bg_name";

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	public static String imsi = "001010123456789";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	LayoutInflater myInflater;
	HeaderClass headerClass;
	ContentClass contentClass;
	CoachPlanAdapter planAdapter;

	String[] extras;
	private int pageNo = 1;
	String coachId = "";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.coach_plan);
		// The extra must hold at least three strings; a missing array or a shorter one makes these
		// reads throw.
		extras = getIntent().getStringArrayExtra(EXTRAKEY);
		coachId = extras[0];
		dealBack2(CoachPlanActivity.this, extras[2]);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Must be set before HeaderClass is constructed, because that class's field initializer
		// inflates the header with this inflater.
		myInflater = getLayoutInflater();
		contentClass = new ContentClass();
		headerClass = new HeaderClass();
		planAdapter = new CoachPlanAdapter(this);
	}

	@Override
	public void initView() {
		contentClass.inject(this);
		headerClass.inject(this);

		// The header is added before the adapter is set, so it sits above the plan rows.
		contentClass.xlistview.addHeaderView(headerClass.headerView);
		contentClass.xlistview.setAdapter(planAdapter);

		contentClass.xlistview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				pageNo = 1;
				getCoachPlan();
			}

			@Override
			public void onLoadMore() {
				pageNo++;
				getCoachPlanMore();
			}
		});
		showProgressDialog();
		getCoachPlan();

	}

	private void getCoachPlan() {

		// Refresh and load-more send the same request and differ only in pageNo.
		Request request = RequestMaker.getInstance().getCoachPlanRequest(
				coachId, pageNo);

		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CoachPlanResponse>() {

			@Override
			public void onComplete(final CoachPlanResponse result,
					String resultString) {
				contentClass.xlistview.stopRefresh();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						// Replaces the rows with page 1.
						planAdapter.setData(result.planList);
						planAdapter.notifyDataSetChanged();
					}
				}, result, result == null ? null : result.planList,
						contentClass.xlistview, pageNo);
			}
		});
	}

	private void getCoachPlanMore() {

		Request request = RequestMaker.getInstance().getCoachPlanRequest(
				coachId, pageNo);

		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CoachPlanResponse>() {

			@Override
			public void onComplete(final CoachPlanResponse result,
					String resultString) {
				contentClass.xlistview.stopLoadMore();

				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						// Adds the new page after the rows already shown.
						planAdapter.getData().addAll(result.planList);
						planAdapter.notifyDataSetChanged();
					}
				}, result, result == null ? null : result.planList,
						contentClass.xlistview, pageNo);
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.bt_customize: // 定制
			turnToCustomize();
			break;
		default:
			break;
		}

	}

	private void turnToCustomize() {
		Intent intent = new Intent(CoachPlanActivity.this,
				CustomizeActivity.class);
		intent.putExtra(CustomizeActivity.EXTRAKEY, coachId);
		startActivity(intent);
	}

	class HeaderClass {
		@ViewInject(R.id.iv_header)
		NetWorkImageView iv_header;
		@ViewInject(R.id.bt_customize)
		Button bt_customize;

		/**
		 * Runs as part of construction, so it depends on myInflater being set in
		 * dealLogicBeforeInitView. It inflates with no parent.
		 */
		View headerView = myInflater.inflate(R.layout.coach_plan_header, null);

		public HeaderClass() {

		}

		public void inject(View.OnClickListener page) {
			// Fills the annotated fields of headerClass, which is this instance, from the inflated
			// header view.
			ViewUtils.inject(headerClass, headerView);

			// extras[1] is the image source; empty_photo shows until it loads.
			iv_header.loadBitmap(extras[1], R.drawable.empty_photo, true);
			// Clicks go to the activity, whose onClickEvent matches R.id.bt_customize.
			bt_customize.setOnClickListener(page);
		}
	}

	class ContentClass {
		@ViewInject(R.id.xlistview)
		XListView xlistview;

		public ContentClass() {

		}

		private void inject(CoachPlanActivity page) {
			ViewUtils.inject(contentClass, page);

			xlistview.setPullLoadEnable(CoachPlanActivity.this, false, false);
			xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Plan rows start at list position 2, because two rows come before them (one
					// is the header added in initView). Position 2 maps to plan 0, and positions
					// outside the data are ignored.
					int index = position - 2;
					if (index < 0 || index >= planAdapter.getData().size()) {
						return;
					}
					CoachPlanBean coachPlanBean = planAdapter.getData().get(
							index);
					if (coachPlanBean != null) {
						Intent intent = new Intent(CoachPlanActivity.this,
								PlanDetailActivity.class);
						// The detail screen receives the plan id and its cycValue as a two-element
						// array.
						intent.putExtra(PlanDetailActivity.EXTRAKEY,
								new String[] { coachPlanBean.id,
										coachPlanBean.cycValue });
						startActivity(intent);
					}
				}
			});
		}
	}
}
