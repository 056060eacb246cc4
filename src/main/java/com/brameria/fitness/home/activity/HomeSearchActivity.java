/*
 * Runs a keyword search over four categories: centers, coaches, plans and crowdfunding venues. The
 * spinner position picks the category, and one shared XListView swaps between four adapters. A new
 * search, a spinner change or a pull-to-refresh resets that category's page counter to 1.
 * Load-more raises it by one. Each request's callback first checks that the spinner still shows
 * the same category. On page 1 it installs that category's adapter and fills it; on later pages it
 * appends. A row tap opens the detail screen for the current category.
 */
package com.brameria.fitness.home.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.contant.Constants;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.widget.ClearEditText;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.adapter.CenterListPagerAdapter;
import com.brameria.fitness.home.adapter.CoachListAdapter;
import com.brameria.fitness.home.adapter.CrowdfundingListAdapter;
import com.brameria.fitness.home.adapter.MySpinnerAdapter;
import com.brameria.fitness.home.adapter.PlanListAdapter;
import com.brameria.fitness.model.bean.CenterBean;
import com.brameria.fitness.model.bean.CoachBean;
import com.brameria.fitness.model.bean.CrowdGuanBean;
import com.brameria.fitness.model.bean.CrowdfundingBean;
import com.brameria.fitness.model.bean.PlanListBean;
import com.brameria.fitness.model.response.CenterListResponse;
import com.brameria.fitness.model.response.CoachListResponse;
import com.brameria.fitness.model.response.CrowdfundingResponse;
import com.brameria.fitness.model.response.PlanListResponse;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索
 * 
 */
public class HomeSearchActivity extends BaseActivity {
	ContentClass contentClass;
	CenterListPagerAdapter centerListPagerAdapter;
	CoachListAdapter coachListAdapter;
	PlanListAdapter planListAdapter;
	CrowdfundingListAdapter crowdfundingListAdapter;
	/**
	 * Backing list shared with crowdfundingVenueAdapter; clearing it and then notifying that
	 * adapter empties the on-screen list.
	 */
	List<CrowdGuanBean> crowdfundingVenues = new ArrayList<CrowdGuanBean>();
	ArrayAdapter<CrowdGuanBean> crowdfundingVenueAdapter;

	/**
	 * One 1-based page counter per category. It is reset to 1 for a new search or refresh and
	 * incremented for load-more, and it is read again in the callback to choose replace or append.
	 */
	int centerPageNo = 1;
	int planPageNo = 1;
	int coachPageNo = 1;
	int crowdfundingPageNo = 1;
	String[] mItems;
	/**
	 * Category index used by every switch and by the callback checks: 0 center, 1 coach, 2 plan, 3
	 * crowdfunding.
	 */
	int spinnerSelectedPosition = 0;
	/**
	 * Last submitted search text; refresh and load-more reuse it rather than rereading the input
	 * box.
	 */
	private String keyword = null;
	int pageSize = 20;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.home_search_activity);

		dealBack2(HomeSearchActivity.this, "搜索");
	}

	@Override
	public void dealLogicBeforeInitView() {
		centerListPagerAdapter = new CenterListPagerAdapter(this);
		centerListPagerAdapter.cardId = "0";

		coachListAdapter = new CoachListAdapter(this);

		planListAdapter = new PlanListAdapter(this);
		crowdfundingListAdapter = new CrowdfundingListAdapter(this);
		// 优课按场馆一行显示场馆名和距离
		crowdfundingVenueAdapter = new ArrayAdapter<CrowdGuanBean>(this, R.layout.item_one, crowdfundingVenues) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the recycled row when given, and shows the venue name plus its distance
				// followed by "km".
				View view = convertView != null ? convertView : View.inflate(getContext(), R.layout.item_one, null);
				((TextView) view.findViewById(R.id.tv_name)).setText(getItem(position).getComName());
				((TextView) view.findViewById(R.id.tv_distance)).setText(getItem(position).getDistance() + "km");
				return view;
			}
		};
	}

	@Override
	public void initView() {
		contentClass = new ContentClass();
		// Binds the annotated ContentClass fields from this activity's layout; every later
		// contentClass access depends on this running first.
		ViewUtils.inject(contentClass, this);

		contentClass.xListView.setPullLoadEnable(this, false, false);
		contentClass.xListView.setPullRefreshEnable(true);

		// The order of this array must match the switch indices 0 to 3 used throughout the class.
		mItems = getResources().getStringArray(R.array.spinner_search_type);
		MySpinnerAdapter spinnerAdapter = new MySpinnerAdapter(this, mItems);
		contentClass.mSpinner.setAdapter(spinnerAdapter);

		// Android also reports the spinner's initial selection, so position 0 starts a center
		// search with the current box text when the screen opens.
		contentClass.mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				spinnerSelectedPosition = position;
				// Empties all adapters so rows from the previous category never show under the new
				// one.
				setNull();

				switch (position) {
				case 0:
					showProgressDialog();
					centerPageNo = 1;
					keyword = contentClass.clearEditText.getText().toString().trim();
					getCenterList();
					break;
				case 1:
					showProgressDialog();
					coachPageNo = 1;
					keyword = contentClass.clearEditText.getText().toString().trim();
					getCoachList();
					break;
				case 2:
					showProgressDialog();
					planPageNo = 1;
					keyword = contentClass.clearEditText.getText().toString().trim();
					getPlanList();
					break;
				case 3:
					showProgressDialog();
					crowdfundingPageNo = 1;
					keyword = contentClass.clearEditText.getText().toString().trim();
					getCrowdfundingList();
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		contentClass.xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Restarts the current category at page 1 with the stored keyword, so refresh
				// repeats the last search.
				switch (spinnerSelectedPosition) {
				case 0:
					centerPageNo = 1;
					getCenterList();
					break;
				case 1:
					coachPageNo = 1;
					getCoachList();
					break;
				case 2:
					planPageNo = 1;
					getPlanList();
					break;
				case 3:
					crowdfundingPageNo = 1;
					getCrowdfundingList();
					break;
				}

			}

			@Override
			public void onLoadMore() {
				switch (spinnerSelectedPosition) {
				case 0:
					// The counter is raised before the request, e.g. after page 1 is shown this
					// asks for page 2.
					centerPageNo++;
					getCenterList();
					break;
				case 1:
					coachPageNo++;
					getCoachList();
					break;
				case 2:
					planPageNo++;
					getPlanList();
					break;
				case 3:
					crowdfundingPageNo++;
					getCrowdfundingList();
					break;
				}

			}
		});

		contentClass.xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dealClickItem(spinnerSelectedPosition, position);
			}
		});

		contentClass.searchImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimmed text becomes the new keyword; an empty string is still sent as a search.
				String searchString = contentClass.clearEditText.getText().toString().trim();
				getData(spinnerSelectedPosition, searchString);
			}
		});

	}

	/**
	 * Clears every category's data, including the crowdfunding venue list, whatever category is
	 * active.
	 */
	protected void setNull() {
		planListAdapter.setData(null);
		planListAdapter.notifyDataSetChanged();

		crowdfundingListAdapter.setData(null);
		crowdfundingListAdapter.notifyDataSetChanged();

		centerListPagerAdapter.setCenters(null);
		centerListPagerAdapter.notifyDataSetChanged();

		coachListAdapter.setData(null);
		coachListAdapter.notifyDataSetChanged();

		crowdfundingVenues.clear();
		crowdfundingVenueAdapter.notifyDataSetChanged();

	}

	/**
	 * Switches on the spinnerSelectedPosition field. It shifts the list position down by one
	 * before indexing, so list position 1 maps to element 0 of the active data.
	 */
	protected void dealClickItem(int spinnerPosition, int position) {

		switch (spinnerSelectedPosition) {
		case 0:
			turnToCenterDetail(centerListPagerAdapter.getCenters().get(position - 1));
			break;
		case 1:
			turnToCoachDetail(coachListAdapter.getData().get(position - 1));
			break;
		case 2:
			turnToPlanDetail(planListAdapter.getData().get(position - 1));
			break;
		case 3:
			turnToCrowdfundingDetail(crowdfundingVenues.get(position - 1));
			break;
		}

	}

	/**
	 * The list holds CrowdGuanBean venues, so the venue's comId goes into the extra.
	 */
	private void turnToCrowdfundingDetail(CrowdGuanBean crowdfundingBean) {
		if (crowdfundingBean != null) {
			Intent intent = new Intent(this, CrowdfundingDetailActivity.class);
			intent.putExtra(CrowdfundingDetailActivity.EXTRAKEY, String.valueOf(crowdfundingBean.comId));
			// Reads the venue's first card entry, so the venue must carry at least one card.
			intent.putExtra("Id", crowdfundingBean.getCardData().get(0).getCardId());
			startActivity(intent);
		}
	}

	private void turnToPlanDetail(PlanListBean planListBean) {
		if (planListBean != null) {
			Intent intent = new Intent(this, PlanDetailActivity.class);
			// Passes the plan id and its cycValue as a two-element array, in that order.
			intent.putExtra(PlanDetailActivity.EXTRAKEY, new String[] { planListBean.id,planListBean.cycValue });
			startActivity(intent);
		}
	}

	private void turnToCoachDetail(CoachBean coachBean) {
		if (coachBean != null) {
			Intent intent = new Intent(this, CoachDetailActivity.class);
			intent.putExtra("coachId", coachBean.id);
			startActivity(intent);
		}
	}

	private void turnToCenterDetail(CenterBean centerBean) {
		if (centerBean != null) {
			Intent intent = new Intent(this, CenterDetailPageActivity.class);
			intent.putExtra("centerId", centerBean.id);
			startActivity(intent);
		}
	}

	protected void getData(int spinnerSelectedPosition, String searchStr) {
		// Stores the new keyword before the switch, so the request built below uses it.
		keyword = searchStr;

		switch (spinnerSelectedPosition) {
		case 0:
			showProgressDialog();
			centerPageNo = 1;
			getCenterList();
			break;
		case 1:
			showProgressDialog();
			coachPageNo = 1;
			getCoachList();
			break;
		case 2:
			showProgressDialog();
			planPageNo = 1;
			getPlanList();
			break;
		case 3:
			showProgressDialog();
			crowdfundingPageNo = 1;
			getCrowdfundingList();
			break;
		}

	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View view) {

	}

	protected void getCrowdfundingList() {
		// This path does not clear rows before sending; the venue list is emptied in the callback
		// when page 1 arrives.
		Request request = RequestMaker.getInstance().getHomeSearchRequest(Constants.TAGTYPE.crowdfunding, keyword, crowdfundingPageNo);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CrowdfundingResponse>() {

			@Override
			public void onComplete(CrowdfundingResponse result, String resultString) {
				// Stops both indicators, since this callback does not know whether refresh or
				// load-more started the request.
				contentClass.xListView.stopRefresh();
				contentClass.xListView.stopLoadMore();
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						// Drops the response if the user switched category while the request was
						// in flight.
						if (spinnerSelectedPosition != 3) {
							return;
						}
						// Page 1 replaces the list and installs this adapter on the shared
						// XListView; later pages only append.
						if (crowdfundingPageNo == 1) {
							crowdfundingVenues.clear();
							contentClass.xListView.setAdapter(crowdfundingVenueAdapter);
						}
						// Flattens each result entry's listing into one venue list; entries with a
						// null listing are skipped. For example, listings of 3 and 2 venues give 5
						// rows.
						for (CrowdfundingBean day : result.data) {
							if (day.listing != null) {
								crowdfundingVenues.addAll(day.listing);
							}
						}
						crowdfundingVenueAdapter.notifyDataSetChanged();
					}
				}, result, result == null ? null : result.data, contentClass.xListView, crowdfundingPageNo);

			}
		});

	}

	protected void getCenterList() {
		// A first-page request blanks the center list right away, so old results are not shown
		// while loading.
		if (centerPageNo == 1) {
			centerListPagerAdapter.setCenters(null);
			centerListPagerAdapter.notifyDataSetChanged();
		}
		Request request = RequestMaker.getInstance().getHomeSearchRequest(Constants.TAGTYPE.center, keyword, centerPageNo);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CenterListResponse>() {

			@Override
			public void onComplete(final CenterListResponse result, String resultString) {
				contentClass.xListView.stopRefresh();
				contentClass.xListView.stopLoadMore();
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						if (spinnerSelectedPosition != 0) {
							return;
						}
						// Page 1 hands the response list to the adapter; later pages append to
						// that same list, so it must be non-null from page 1.
						if (centerPageNo == 1) {
							contentClass.xListView.setAdapter(centerListPagerAdapter);

							centerListPagerAdapter.setCenters(result.centerList);
							centerListPagerAdapter.notifyDataSetChanged();
						} else {
							centerListPagerAdapter.getCenters().addAll(result.centerList);
							centerListPagerAdapter.notifyDataSetChanged();
						}
					}
				}, result, result == null ? null : result.centerList, contentClass.xListView, centerPageNo);
			}
		});
	}

	private void getCoachList() {
		if (coachPageNo == 1) {
			coachListAdapter.setData(null);
			coachListAdapter.notifyDataSetChanged();
		}
		Request request = RequestMaker.getInstance().getHomeSearchRequest(Constants.TAGTYPE.coach, keyword, coachPageNo);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CoachListResponse>() {

			@Override
			public void onComplete(final CoachListResponse result, String resultString) {
				contentClass.xListView.stopRefresh();
				contentClass.xListView.stopLoadMore();
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						if (spinnerSelectedPosition != 1) {
							return;
						}
						if (coachPageNo == 1) {
							contentClass.xListView.setAdapter(coachListAdapter);
							coachListAdapter.setData(result.coachList);
							coachListAdapter.notifyDataSetChanged();
						} else {
							coachListAdapter.getData().addAll(result.coachList);
							coachListAdapter.notifyDataSetChanged();
						}
					}
				}, result, result == null ? null : result.coachList, contentClass.xListView, coachPageNo);
			}
		});

	}

	/**
	 * The current plan rows stay visible until the page 1 response replaces them.
	 */
	protected void getPlanList() {

		Request request = RequestMaker.getInstance().getHomeSearchRequest(Constants.TAGTYPE.plan, keyword, planPageNo);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<PlanListResponse>() {

			@Override
			public void onComplete(final PlanListResponse result, String resultString) {
				contentClass.xListView.stopRefresh();
				contentClass.xListView.stopLoadMore();
				filterData(new UseDataInterface() {
					@Override
					public void useData() {
						if (spinnerSelectedPosition != 2) {
							return;
						}
						if (planPageNo == 1) {
							contentClass.xListView.setAdapter(planListAdapter);
							planListAdapter.setData(result.planListBeans);
							planListAdapter.notifyDataSetChanged();
						} else {
							planListAdapter.getData().addAll(result.planListBeans);
							planListAdapter.notifyDataSetChanged();
						}
					}
				}, result, result == null ? null : result.planListBeans, contentClass.xListView, planPageNo);
			}
		});

	}

	/**
	 * Holder for the views bound by ViewUtils.inject in initView.
	 */
	class ContentClass {

		@ViewInject(R.id.xListView)
		XListView xListView;
		@ViewInject(R.id.clearEditText)
		ClearEditText clearEditText;
		@ViewInject(R.id.mSpinner)
		Spinner mSpinner;
		@ViewInject(R.id.searchImage)
		ImageView searchImageView;

	}

	private static final char[] hexDigits = "0123456789abcdef".toCharArray();

	public static String imsi = "204040000000001";

	public static String p = "0";

	public static String keyword1 = "电话";

	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

}
