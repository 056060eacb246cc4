/*
 * Shows the user's favorites in a paged list with two tabs, one for cards and one for courses,
 * each backed by its own adapter. The favType field decides which collection is requested, which
 * response type is parsed, which adapter is bound to the list and which detail screen a tapped row
 * opens. turnToPlanCollect and turnToCourseCollect keep these in step by setting favType and
 * swapping the adapter together. A refresh fetches page index with pageSize items and replaces the
 * adapter's data, load-more increments index and appends, and onResume reloads from page 1 each
 * time the screen comes back.
 */
package com.brameria.fitness.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.activity.CourseDetailActivity;
import com.brameria.fitness.home.activity.SuiteDetailActivity;
import com.brameria.fitness.home.adapter.SuiteAdapter;
import com.brameria.fitness.home.view.TopTabView;
import com.brameria.fitness.model.bean.CourseBean;
import com.brameria.fitness.model.bean.SuiteBean;
import com.brameria.fitness.model.response.CoachCourseResponse;
import com.brameria.fitness.model.response.SuiteResponse;
import com.brameria.fitness.my.adapter.MyCourseAdapter;

/*****************************************************************
 * 个人-收藏
 ****************************************************************/
public class MyCollectActivity extends BaseActivity implements SuiteAdapter.SuitAdapterListener
{

	private RadioButton[] rbs;
	private XListView xListView;
	private SuiteAdapter planAdapter;
	private MyCourseAdapter courseAdapter;
	private int index = 1;
	/**
	 * Number of items per page sent to the collect request.
	 */
	int pageSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void setContentLayout()
	{
		setContentView(R.layout.my_collect);
		dealBack2(this, "我的收藏");
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		// SuiteAdapter takes this activity as its SuitAdapterListener, which is why the three
		// interface methods at the end are implemented here.
		planAdapter = new SuiteAdapter(this, this);
		courseAdapter = new MyCourseAdapter(this);

	}

	@Override
	public void initView()
	{
		TopTabView topTabView = (TopTabView) findViewById(R.id.topTabView);
		rbs = topTabView.produceTabs(new String[] { "云健身卡", "课程" });
		for (int i = 0; i < rbs.length; i++)
		{
			rbs[i].setOnClickListener(this);

		}
		xListView = (XListView) findViewById(R.id.listview);
		xListView.setPullLoadEnable(this, false, false);

		// The card adapter is bound first to match the initial favType of 600.
		xListView.setAdapter(planAdapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
			{

				Intent intent = null;
				String courseId = null;

				// The adapter is chosen by favType, so favType must match the adapter currently
				// set on the list.
				switch (favType)
				{
				case 300:
					// Taps are ignored when the adapter holds no data.
					if (courseAdapter.getData() != null && courseAdapter.getData().size() > 0)
					{
						intent = new Intent(MyCollectActivity.this, CourseDetailActivity.class);
						// List position p maps to data item p - 1, so tapping position 1 opens the
						// first course.
						courseId = ((CourseBean) courseAdapter.getData().get(position - 1)).id;
						intent.putExtra("courseId", courseId);
						startActivity(intent);
					}
					break;
				case 600:
					if (planAdapter.getData() != null && planAdapter.getData().size() > 0)
					{
						// Cards open by their cardId under the extra key Id, while courses use id
						// under the key courseId.
						String suiteId = ((SuiteBean) planAdapter.getData().get(position - 1)).cardId;
						intent = new Intent(MyCollectActivity.this, SuiteDetailActivity.class);
						intent.putExtra("Id", suiteId);
						startActivity(intent);
					}
					break;
				default:
					break;
				}

			}
		});
		xListView.setXListViewListener(new XListView.IXListViewListener()
		{

			@Override
			public void onRefresh()
			{
				index = 1;
				getOnRefreshData();
			}

			@Override
			public void onLoadMore()
			{
				index++;
				getOnLoadMoreData();
			}
		});
	}

	// 600: card collection, 300: course collection
	private int favType = 600;

	protected void getOnRefreshData()
	{
		String uid = SoftApplication.softApplication.getUserInfo().id;
		Request request = RequestMaker.getInstance().getCollectRequest(uid, favType, index, pageSize);

		// The same request is parsed into a different response type depending on favType.
		if (favType == 600)
		{
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SuiteResponse>()
			{
				@Override
				public void onComplete(final SuiteResponse result, String resultString)
				{
					xListView.stopRefresh();
					// A missing or empty page clears the adapter and closes the progress dialog
					// here directly, without going through filterData.
					if (result == null || MyUtil.isNullOrEmpty(result.suiteList))
					{
						planAdapter.setData(null);
						planAdapter.notifyDataSetChanged();
						dismissProgressDialog();
					}
					else
					{
						filterData(new UseDataInterface()
						{
							@Override
							public void useData()
							{
								// A non-empty refresh replaces the adapter's data with the fetched
								// page.
								planAdapter.setData(result.suiteList);
								planAdapter.notifyDataSetChanged();
							}

						}, result, result != null ? result.suiteList : null, xListView, index);
					}
				}
			});
		}
		else if (favType == 300)
		{
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CoachCourseResponse>()
			{
				@Override
				public void onComplete(final CoachCourseResponse result, String resultString)
				{
					xListView.stopRefresh();
					if (result == null || MyUtil.isNullOrEmpty(result.courseList))
					{
						courseAdapter.setData(null);
						courseAdapter.notifyDataSetChanged();
						dismissProgressDialog();
					}
					else
					{
						filterData(new UseDataInterface()
						{
							@Override
							public void useData()
							{
								courseAdapter.setData(result.courseList);
								courseAdapter.notifyDataSetChanged();
							}

						}, result, result != null ? result.courseList : null, xListView, index);
					}
				}
			});
		}
	}

	protected void getOnLoadMoreData()
	{
		String uid = SoftApplication.softApplication.getUserInfo().id;
		Request request = RequestMaker.getInstance().getCollectRequest(uid, favType, index, pageSize);

		if (favType == 600)
		{
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SuiteResponse>()
			{
				@Override
				public void onComplete(final SuiteResponse result, String resultString)
				{
					// This path stops the load-more indicator, whereas the refresh path stops the
					// refresh indicator.
					xListView.stopLoadMore();
					filterData(new UseDataInterface()
					{
						@Override
						public void useData()
						{
							// Appends to the list that the last refresh stored in the adapter.
							planAdapter.getData().addAll(result.suiteList);
							planAdapter.notifyDataSetChanged();
						}

					}, result, result == null ? null : result.suiteList, xListView, index);
				}
			});
		}
		else if (favType == 300)
		{
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CoachCourseResponse>()
			{
				@Override
				public void onComplete(final CoachCourseResponse result, String resultString)
				{
					xListView.stopLoadMore();
					filterData(new UseDataInterface()
					{
						@Override
						public void useData()
						{
							courseAdapter.getData().addAll(result.courseList);
							courseAdapter.notifyDataSetChanged();
						}

					}, result, result == null ? null : result.courseList, xListView, index);
				}
			});
		}
	}

	@Override
	public void dealLogicAfterInitView()
	{
		showProgressDialog();
		turnToPlanCollect();

	}

	@Override
	public void onClickEvent(View v)
	{
		switch (v.getId())
		{
		// rb1 and rb2 switch the collection and adapter and reset the page before the shared
		// reload below.
		case R.id.rb1:
			turnToPlanCollect();
			break;
		case R.id.rb2:
			turnToCourseCollect();
			break;
		}
		// Every click reaches this reload, including ids outside the switch, which reload the
		// current collection unchanged.
		showProgressDialog();
		getOnRefreshData();
	}

	private void turnToPlanCollect()
	{
		// The new collection starts from page 1, so paging is reset together with the type and
		// adapter.
		index = 1;
		favType = 600;
		xListView.setAdapter(planAdapter);
	}

	private void turnToCourseCollect()
	{
		index = 1;
		favType = 300;
		// Swapping the adapter here keeps the row-click mapping and the response handling aligned
		// with favType 300.
		xListView.setAdapter(courseAdapter);
	}

	@Override
	protected void onResume()
	{
		// Fires on every return to this screen and also right after the first start, in addition
		// to dealLogicAfterInitView. It reuses the current favType and reloads from the first page.
		super.onResume();
		index = 1;
		getOnRefreshData();
	}

	/**
	 * Callbacks from SuiteAdapter perform no action on this screen.
	 */
	@Override
	public void addToCollection(SuiteBean suiteBean)
	{
	}

	@Override
	public void turnToPay(SuiteBean suiteBean)
	{
	}

	@Override
	public void turnToDetail(SuiteBean suiteBean)
	{
	}
}
