/*
 * Builds the home screen: it inflates the layout, routes taps on its views to this fragment's
 * click handler, and fills an ad carousel from a network request. onLayoutView stores the
 * inflater, creates the ContentHolder, then wires MyPagerAdapter to the pager and starts the ad
 * fetch through the hosting MainActivity. onclickEvent launches one activity per view id. The
 * carousel starts cycling in onResume and stops in onPause. The city label sits in a static field
 * that a location callback writes to.
 */
package com.brameria.fitness.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.fragment.BaseFragment;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.home.activity.CenterListPageActivity;
import com.brameria.fitness.home.activity.ChooseCityActivity;
import com.brameria.fitness.home.activity.CoachListPageActivity;
import com.brameria.fitness.home.activity.CrowdfundingListPageActivity;
import com.brameria.fitness.home.activity.HomeSearchActivity;
import com.brameria.fitness.home.activity.PlanListPageActivity;
import com.brameria.fitness.home.listener.OnGetLocationListener;
import com.brameria.fitness.home.viewpager.MyPagerAdapter;
import com.brameria.fitness.home.viewpager.MyViewPager;
import com.brameria.fitness.login.activity.LoginActivity;
import com.brameria.fitness.main.MainActivity;
import com.brameria.fitness.model.response.AdResponse;
import com.brameria.fitness.zxing.CaptureActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class HomeFragment extends BaseFragment {
	LayoutInflater myInflater;
	/**
	 * Assigned in ContentHolder.inject and read by the location callback, so it refers to the most
	 * recently inflated label.
	 */
	public static TextView tv_choose_city = null;
	MainActivity parentActivity;
	ContentHolder contentHolder;
	MyPagerAdapter myPagerAdapter;

	@Override
	protected View onLayoutView(LayoutInflater myInflater, ViewGroup container, Bundle savedInstanceState) {
		// Must be stored before ContentHolder.inject runs, because inject inflates through this
		// field.
		this.myInflater = myInflater;
		// The cast assumes the host is MainActivity, whose progress dialog and network helpers are
		// used below.
		parentActivity = (MainActivity) getActivity();
		contentHolder = new ContentHolder();
		contentHolder.inject(this);

		// The adapter is handed the dot container so page changes can be reflected in it.
		myPagerAdapter = new MyPagerAdapter(context, myInflater, contentHolder.ll_dot);
		contentHolder.viewpager.setAdapter(myPagerAdapter);
		contentHolder.viewpager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
		// The listener is an inner instance of this adapter, so it is bound to this adapter's
		// state.
		contentHolder.viewpager.setOnPageChangeListener(myPagerAdapter.new MyOnPageChangeListener());
		contentHolder.viewpager.setOnSimpleClickListener(new MyViewPager.onSimpleClickListener() {
			
			@Override
			public void simpleClick(int position) {
			}
		});
		// The request completes asynchronously, so the view is returned before any ads are set.
		getViewPagerData();
		return contentHolder.contentView;
	}

	private void getViewPagerData() {
		parentActivity.showProgressDialog();
		Request request = RequestMaker.getInstance().getAdRequest();
		parentActivity.getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<AdResponse>() {

			@Override
			public void onComplete(final AdResponse result, String resultString) {
				// The raw result goes to filterData together with the callback that applies it.
				parentActivity.filterData(new BaseActivity.UseDataInterface() {
					@Override
					public void useData() {
						// A null or empty ad list leaves the adapter as it was.
						if (!MyUtil.isNullOrEmpty(result.adBeans)) {
							myPagerAdapter.setData(result.adBeans);
							// Keeps every ad page alive off screen; for example, 4 ads keep up to
							// 4 pages kept on each side.
							contentHolder.viewpager.setOffscreenPageLimit(result.adBeans.size());
							myPagerAdapter.notifyDataSetChanged();
						}
					}
				}, result);

			}
		});
	}

	@Override
	protected void initView(View view) {

	}

	@Override
	protected void onclickEvent(View view) {
		// Ids not listed fall through to default and are ignored.
		switch (view.getId()) {
		case R.id.tv_choose_city:
			turnToChooseCity();
			break;
		case R.id.rl_search:
			turnToSearchActivity();
			break;
		case R.id.image:
			turnToScan();
			break;
		case R.id.center:
			turnToCenter();
			break;
		case R.id.coach:
			turnToCoach();
			break;
		case R.id.plan:
			turnToPlan();
			break;
		case R.id.crowdfunding:
			turnToCrowdfunding();
			break;
		default:
			break;
		}
	}

	private void turnToScan() {
		// A stored user id of "0" sends the tap to login instead of the scanner.
		if (SoftApplication.softApplication.getUserInfo().id.equals("0")) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(getActivity(), CaptureActivity.class);
			startActivity(intent);
		}
	}

	private void turnToSearchActivity() {
		Intent intent = new Intent(getActivity(), HomeSearchActivity.class);
		startActivity(intent);
	}

	private void turnToChooseCity() {
		Intent intent = new Intent(getActivity(), ChooseCityActivity.class);
		startActivity(intent);
	}

	private void turnToCenter() {
		Intent intent = new Intent(getActivity(), CenterListPageActivity.class);
		// The list page receives a type label and a flag that marks it as opened from this page.
		intent.putExtra(CenterListPageActivity.EXTRAKEY, "全部类型");
		intent.putExtra(CenterListPageActivity.FROMMAINPAGE, true);
		startActivity(intent);
	}

	private void turnToCoach() {
		Intent intent = new Intent(getActivity(), CoachListPageActivity.class);
		startActivity(intent);
	}

	private void turnToPlan() {
		Intent intent = new Intent(getActivity(), PlanListPageActivity.class);
		startActivity(intent);
	}

	private void turnToCrowdfunding() {
		Intent intent = new Intent(getActivity(), CrowdfundingListPageActivity.class);
		startActivity(intent);
	}

	class ContentHolder {
		View contentView;

		public ContentHolder() {
		}

		@ViewInject(R.id.viewpager)
		MyViewPager viewpager;
		@ViewInject(R.id.ll_dot)
		LinearLayout ll_dot;
		@ViewInject(R.id.rl_search)
		RelativeLayout rl_search;
		@ViewInject(R.id.image)
		ImageView iv_scan;

		public void inject(View.OnClickListener listener) {
			// Inflated with no parent, so the layout root receives no layout params from a
			// container.
			contentView = myInflater.inflate(R.layout.home_fragment, null);
			// Fills the annotated fields; rl_search and iv_scan are used below and depend on this
			// call running first.
			ViewUtils.inject(this, contentView);
			contentView.findViewById(R.id.center).setOnClickListener(listener);
			contentView.findViewById(R.id.coach).setOnClickListener(listener);
			contentView.findViewById(R.id.plan).setOnClickListener(listener);
			contentView.findViewById(R.id.crowdfunding).setOnClickListener(listener);
			tv_choose_city = (TextView) contentView.findViewById(R.id.tv_choose_city);
			tv_choose_city.setOnClickListener(listener);
			rl_search.setOnClickListener(listener);
			iv_scan.setOnClickListener(listener);
			// When a location is already known its district is shown at once; otherwise a listener
			// writes the district once it arrives.
			if (SoftApplication.locationInfoBean != null) {
				tv_choose_city.setText(SoftApplication.locationInfoBean.districtName);
			} else {
				OnGetLocationListener.setOnGetLocationListener(new OnGetLocationListener() {
					@Override
					public void setLocationTextView(String district) {
						if (tv_choose_city != null)
							tv_choose_city.setText(district);
					}
				});
			}
		}
	}

	@Override
	public void onResume() {
		// Cycling runs only between resume and pause, and contentHolder must already exist from
		// onLayoutView.
		contentHolder.viewpager.startCycle();
		super.onResume();
	}

	@Override
	public void onPause() {
		contentHolder.viewpager.stopCycle();
		super.onPause();
	}
}
