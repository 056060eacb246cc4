/*
 * Builds a home screen with a cycling ad carousel, a grid of HomeButton tiles that open list
 * pages, a header with city, search and scan entries, and two countdown slots filled from a
 * two-item list request. onLayoutView creates the tile listener before ContentClass.inject so that
 * inject can hand it to every tile, then sets up the pager adapter and fetches the ads once.
 * onResume restarts carousel cycling and refetches the two slot items; onPause stops cycling and
 * cancels both timers. Network results pass through MainActivity's getNetWorkData and filterData
 * before useData reads them. The timer tasks run on Timer threads and share the countdown fields
 * and slot views with this fragment.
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
import com.brameria.fitness.framework.util.LogUtil;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.widget.HomeButton;
import com.brameria.fitness.home.activity.CenterDetailPageActivity;
import com.brameria.fitness.home.activity.CenterListPageActivity;
import com.brameria.fitness.home.activity.ChooseCityTempActivity;
import com.brameria.fitness.home.activity.CloudCardLaunchActivity;
import com.brameria.fitness.home.activity.CloudCardOtherListActivity;
import com.brameria.fitness.home.activity.CoachListPageActivity;
import com.brameria.fitness.home.activity.CrowdfundingDetailActivity;
import com.brameria.fitness.home.activity.CrowdfundingListPageActivity;
import com.brameria.fitness.home.activity.HomeSearchActivity;
import com.brameria.fitness.home.activity.PlanListPageActivity;
import com.brameria.fitness.home.activity.SuiteDetailActivity;
import com.brameria.fitness.home.listener.HomeClickListener;
import com.brameria.fitness.home.listener.OnGetLocationListener;
import com.brameria.fitness.home.viewpager.MyPagerAdapter;
import com.brameria.fitness.home.viewpager.MyViewPager;
import com.brameria.fitness.login.activity.LoginActivity;
import com.brameria.fitness.main.MainActivity;
import com.brameria.fitness.model.bean.AdBean;
import com.brameria.fitness.model.bean.CrowdfundingBean;
import com.brameria.fitness.model.response.AdResponse;
import com.brameria.fitness.model.response.CrowdfundingResponse;
import com.brameria.fitness.regist.dialog.RegistAgreementDialog;
import com.brameria.fitness.zxing.CaptureActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.time.DateUtils;

/** 
 * @theme: UI首页主页面部分
 */
public class HomeFragmentWin extends BaseFragment 
{
	/**
	 * Ask for the first page of two items, one for each countdown slot.
	 */
	private int pageNo=1;
	private int pageSize=2;
	LayoutInflater myInflater;
	/**
	 * Beans shown in the two slots. A later response with fewer items leaves the old bean in
	 * place.
	 */
	private CrowdfundingBean mLastMin1_bean=null;
	private CrowdfundingBean mLastMin2_bean=null;
	/**
	 * Set to true once a slot has a bean. While a slot's flag is false, the tile listener shows an
	 * error toast for it.
	 */
	private boolean mLastMin1_enable=false;
	private boolean mLastMin2_enable=false;
	/**
	 * One Timer per slot. Each startRefresh call makes a new one, and onPause cancels it.
	 */
	private Timer timer1;
	private Timer timer2;
	/**
	 * Milliseconds left on each slot's countdown. Each tick takes 1000 off, and a value of zero or
	 * less ends that slot's task.
	 */
	private long currTimeDiff1=0;
	private long currTimeDiff2=0;
	/**
	 * Checked on every tick. While it is false, the tasks keep running but change nothing.
	 */
	private boolean isRefresh=true;
	ContentClass contentClass;
	HomeClickListener mHomeClickListener;
	HomeButton mLastMin1;
	HomeButton mLastMin2;
	MainActivity parentActivity;
	MyPagerAdapter myPagerAdapter;
	private String userId;
	private String dateFlag;
	private String myInviteCode;
	/**
	 * Static, so it is reachable from the location callback. inject assigns it, and the callback
	 * checks it for null before writing.
	 */
	public static TextView tv_choose_city=null;
	
	@Override
	protected View onLayoutView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		myInflater=inflater;
		parentActivity =(MainActivity) getActivity();
		// This must exist before inject runs, because inject passes it to each HomeButton.
		mHomeClickListener=new Win_HomeClickListener();
		userId=SoftApplication.softApplication.getUserInfo().id;
		myInviteCode=SoftApplication.softApplication.getUserInfo().myInviteCode;
		contentClass = new ContentClass();
		contentClass.inject(this);
		// ll_dot comes from inject, so inject must run before the adapter is built.
		myPagerAdapter=new MyPagerAdapter(context, inflater, contentClass.ll_dot);
		contentClass.viewpager.setAdapter(myPagerAdapter);
		contentClass.viewpager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
		contentClass.viewpager.setOnPageChangeListener(myPagerAdapter.new MyOnPageChangeListener());
		contentClass.viewpager.setOnSimpleClickListener(new MyViewPager.onSimpleClickListener()
		{
			@Override
			public void simpleClick(int position)
			{   
				// Reread at click time, so the dialog gets the current user id and invite code.
				userId=SoftApplication.softApplication.getUserInfo().id;
				myInviteCode=SoftApplication.softApplication.getUserInfo().myInviteCode;
				// The pager position is reduced modulo the ad count, so position 7 with 3 ads
				// opens the ad at index 1.
				int curposition =position%myPagerAdapter.getData().size();
				AdBean bean =(AdBean) myPagerAdapter.getData().get(curposition);
				// 与主界面的广告位一样，按openType打开场馆、健身卡（课程卡）或网页
				if ("comDetail".equals(bean.openType)) {
					startActivity(new Intent(getActivity(), CenterDetailPageActivity.class).putExtra(CenterDetailPageActivity.EXTRAKEY, bean.objId));
				} else if ("cardDetail".equals(bean.openType)) {
					// Course cards open the crowdfunding detail page. Platform cards open
					// SuiteDetail with card_type 1, and any other card opens it with card_type 3.
					if ("course".equals(bean.cardType)) {
						turnTocourseCardInfo(bean.objId);
					} else if ("platform".equals(bean.belongObj)) {
						turnTopopulCardInfo(bean.objId, bean.objName);
					} else {
						turnTosingleCardInfo(bean.objId, bean.objName);
					}
				} else if ("webPage".equals(bean.openType)) {
					// Any openType not matched above does nothing on click.
					new RegistAgreementDialog(getActivity(), bean.clickUrl, bean.adUrl, userId, myInviteCode, "").show();
				}
			}
		});		
		getViewPager();
		return contentClass.contentView;
	}
	
	private void getViewPager()
	{
		// Runs once per view creation; onResume does not refetch the ads.
		Request request=RequestMaker.getInstance().getAdRequest();
		parentActivity.getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<AdResponse>()
		{
			@Override
			public void onComplete(final AdResponse result,String resultString)
			{
				parentActivity.filterData(new BaseActivity.UseDataInterface()
				{
					@Override
					public void useData()
					{
						// A null or empty ad list keeps the adapter's earlier data. The offscreen
						// limit equals the ad count, so every page stays built.
						if (!MyUtil.isNullOrEmpty(result.adBeans)) 
						{
							myPagerAdapter.setData(result.adBeans);
							contentClass.viewpager.setOffscreenPageLimit(result.adBeans.size());
							myPagerAdapter.notifyDataSetChanged();
						}
					}
				}, result);
			}
		});
	}
	
	private void getlastminsData()
	{
		// Filters only by dateFlag and passes null for the other filters, paged by pageNo and
		// pageSize.
		Request request=RequestMaker.getInstance().getCrowdfundingListRequest(
				dateFlag, null, null, null, null, pageNo, pageSize);
		parentActivity.getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CrowdfundingResponse>()
		{
			@Override
			public void onComplete(final CrowdfundingResponse result,
					String resultString)
			{
				parentActivity.filterData(new BaseActivity.UseDataInterface()
				{
					@Override
					public void useData()
					{
						// If fewer than two items come back, the slots not filled keep their
						// earlier beans. Each filled slot starts its countdown here.
						if(result.data.size()>=1)
						{
							mLastMin1_bean=result.data.get(0);
							startRefresh1(mLastMin1_bean);
						}						
						if(result.data.size()>=2)
						{
							mLastMin2_bean=result.data.get(1);
							startRefresh2(mLastMin2_bean);
						}
					}
				}, result,result==null?null:result.data);
			}
		});
	}

	/**
	 * Binds the bean to the first slot and marks it enabled. The task's first tick comes after one
	 * second, then one every second.
	 */
	public void startRefresh1(CrowdfundingBean data)
	{
		mLastMin1.setBeanValue(data);
		mLastMin1_enable=true;
		timer1 = new Timer();
		final TimerTask task = new TimerTask()
		{
			@Override
			public void run()
			{
				// Each countdown task cancels itself when its own difference reaches zero.
				if (isRefresh) 
				{
					LogUtil.log("正在刷新");
					// Starting from 3000, three ticks show 2秒, 1秒 and 0秒, and the fourth tick
					// cancels the task.
					if (currTimeDiff1 <= 0)
					{
						// This cancels only this task; timer1 itself is cancelled in onPause.
						cancel();
					} 
					else
					{
						mLastMin1.setTimeValue(getDateString(currTimeDiff1 -= 1000)); // 刷新
						// postInvalidate is used because this runs on the Timer's thread, not the
						// UI thread.
						mLastMin1.postInvalidate();
					}
				}
			}
		};
		timer1.schedule(task, 1000, 1000);
	}
	
	/**
	 * Same as startRefresh1, for the second slot, using timer2 and currTimeDiff2.
	 */
	public void startRefresh2(CrowdfundingBean data)
	{
		mLastMin2.setBeanValue(data);
		mLastMin2_enable=true;
		timer2 = new Timer();
		final TimerTask task = new TimerTask()
		{
			@Override
			public void run()
			{
				if (isRefresh)
				{
					LogUtil.log("正在刷新");
					if (currTimeDiff2 <= 0)
					{
						cancel();
					}
					else
					{
						mLastMin2.setTimeValue(getDateString(currTimeDiff2 -= 1000)); // 刷新
						mLastMin2.postInvalidate();
					}
				}
			}
		};
		timer2.schedule(task, 1000, 1000);
	}
	/**
	 * Both strings use the pattern yyyy-MM-dd HH:mm:ss. From 10:00:00 to 11:30:05 the result is
	 * 5405000. A parse error or null input prints the stack trace and returns 0.
	 */
	private Long getDateDiff(String sysTime, String scareBuyTime)
	{
		long between = 0;
		try 
		{
			Date begin = DateUtils.parseDate(sysTime, "yyyy-MM-dd HH:mm:ss");
			Date end = DateUtils.parseDate(scareBuyTime, "yyyy-MM-dd HH:mm:ss");
			between = (end.getTime() - begin.getTime());// 得到两者的毫秒数
		} catch (Exception ex) 
		{
			ex.printStackTrace();
		}
		return between;
	}
	/**
	 * For 5405000 ms: hour 1, min 90-60=30, s 5405-3600-1800=5, giving 1时30分5秒. Hours do not wrap
	 * at 24, and negative input gives negative parts.
	 */
	private String getDateString(long between) 
	{
		long hour = between / (60 * 60 * 1000);
		long min = ((between / (60 * 1000)) - hour * 60);
		long s = (between / 1000 - hour * 60 * 60 - min * 60);
		return hour + "时" + min + "分" + s + "秒";
	}
	@Override
	protected void initView(View container) {}
	
	@Override
	protected void onclickEvent(View view) 
	{
		switch(view.getId())
		{
			case R.id.tv_choose_city:
				turnToChooseCity();
				break;
			case R.id.rl_search:
				turnToSearchActivity();
				break;	
			case R.id.rl_erweima:
				turnToScan();
				break;	
		}
	}
	
	private void turnToScan()
	{
		// An id of "0" opens the login screen instead of the scanner.
		if (SoftApplication.softApplication.getUserInfo().id.equals("0"))
		{
			Intent intent = new Intent(getActivity(),LoginActivity.class);
			startActivity(intent);
		}else{
			Intent intent = new Intent(getActivity(),CaptureActivity.class);
			startActivity(intent);
		}
	}
	private void turnToSearchActivity()
	{
		Intent intent = new Intent(getActivity(),HomeSearchActivity.class);
		startActivity(intent);
	}
	private void turnToChooseCity()
	{
		Intent intent = new Intent(getActivity(),ChooseCityTempActivity.class);
		startActivity(intent);
	}
	private void turnToCenter()
	{
		Intent intent = new Intent(getActivity(),CenterListPageActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Passes the venue type label and marks the list as opened from the main page.
	 */
	private void turnToCenter(String comType)
	{
		Intent intent = new Intent(getActivity(),CenterListPageActivity.class);
		intent.putExtra(CenterListPageActivity.EXTRAKEY, comType);
		intent.putExtra(CenterListPageActivity.FROMMAINPAGE, true);
		startActivity(intent);
	}
	
	private void turnToCoach()
	{
		Intent intent = new Intent(getActivity(),CoachListPageActivity.class);
		startActivity(intent);
	}
	private void turnToPlan()
	{
		Intent intent = new Intent(getActivity(),PlanListPageActivity.class);
		startActivity(intent);
	}
	private void turnToCloudCard()
	{
		Intent intent = new Intent(getActivity(),CloudCardOtherListActivity.class);
		startActivity(intent);
	}
	private void turnToCloudCardLaunch()
	{
		Intent intent = new Intent(getActivity(),CloudCardLaunchActivity.class);
		startActivity(intent);
	}
	private void turnToCrowdfunding()
	{
		Intent intent = new Intent(getActivity(),CrowdfundingListPageActivity.class);
		startActivity(intent);
	}
	private void turnToCrowdfundingDetail(String id)
	{
		Intent intent = new Intent(getActivity(),CrowdfundingDetailActivity.class);
		intent.putExtra(CrowdfundingDetailActivity.EXTRAKEY, id);
		startActivity(intent);
	}
	private void turnTopopulCardInfo(String cardid, String cardName)
	{
		Intent intent = new Intent(getActivity(),SuiteDetailActivity.class);
		intent.putExtra("Id", cardid);
		intent.putExtra("card_type", 1);
		intent.putExtra("cnName", cardName);
		startActivity(intent);
	}
	private void turnTosingleCardInfo(String cardid, String cardName)
	{
		Intent intent = new Intent(getActivity(),SuiteDetailActivity.class);
		intent.putExtra("Id", cardid);
		intent.putExtra("card_type", 3);
		intent.putExtra("cnName", cardName);
		startActivity(intent);
	}
	/**
	 * Sends the card id under the literal key "Id".
	 */
	private void turnTocourseCardInfo(String cardid)
	{
		Intent intent = new Intent(getActivity(),CrowdfundingDetailActivity.class);
		intent.putExtra("Id", cardid);
		startActivity(intent);
	}
	
	/**
	 * Tiles 0, 2, 3 and 4 open the venue list filtered by their label, tile 1 opens coaches and
	 * tile 5 opens the cloud card launch page. Tiles 6 and 7 only show a toast, and only while
	 * their slot has no bean.
	 */
	class Win_HomeClickListener implements HomeClickListener
	{
		@Override
		public void onclick(View v)
		{
			LogUtil.log("id: "+v.getId());
			switch (v.getId())
			{
				case R.id.button0: //全部类型
					turnToCenter("全部类型");
					break;
				case R.id.button5:
					turnToCloudCardLaunch();
					break;
				case R.id.button1: //私人教练
					turnToCoach();
					break;
				case R.id.button2: //健身中心
					turnToCenter("健身中心");
					break;
				case R.id.button3: //瑜伽
					turnToCenter("瑜伽");
					break;
				case R.id.button4: //武术场馆
					turnToCenter("武术场馆");
					break;
				case R.id.button6: //mLastMin1_bean
					if(!mLastMin1_enable)
					{
						parentActivity.showToast(R.string.lastmin_invalid_error);
					}
					break;
				case R.id.button7: //mLastMin2_bean
					if(!mLastMin2_enable)
					{
						parentActivity.showToast(R.string.lastmin_invalid_error);
					}
					break;	
			}
		}
	}
	
	class ContentClass
	{
		View contentView;		
		@ViewInject(R.id.viewpager)
		MyViewPager viewpager;
		@ViewInject(R.id.ll_dot)
		LinearLayout ll_dot;
		@ViewInject(R.id.image)
		ImageView iv_scan;
		@ViewInject(R.id.rl_search)
		RelativeLayout rl_search;	
		@ViewInject(R.id.rl_erweima)
		RelativeLayout rl_erweima;
		
		public ContentClass(){}

		public void inject(View.OnClickListener l)
		{
			// This relies on myInflater, which onLayoutView sets before creating this class. The
			// layout is inflated without a parent.
			contentView = myInflater.inflate(R.layout.home_fragment_win8, null);
			ViewUtils.inject(this, contentView);
			
			((HomeButton)contentView.findViewById(R.id.button0)).setOnHomeClick(mHomeClickListener);
			((HomeButton)contentView.findViewById(R.id.button1)).setOnHomeClick(mHomeClickListener);
			((HomeButton)contentView.findViewById(R.id.button2)).setOnHomeClick(mHomeClickListener);
			((HomeButton)contentView.findViewById(R.id.button3)).setOnHomeClick(mHomeClickListener);
			((HomeButton)contentView.findViewById(R.id.button4)).setOnHomeClick(mHomeClickListener);
			((HomeButton)contentView.findViewById(R.id.button5)).setOnHomeClick(mHomeClickListener);
	 
			// The slot buttons are kept in fields so that startRefresh and the timer tasks can
			// update them.
			mLastMin1=((HomeButton)contentView.findViewById(R.id.button6));
			mLastMin1.setOnHomeClick(mHomeClickListener);
			mLastMin2=((HomeButton)contentView.findViewById(R.id.button7));
			mLastMin2.setOnHomeClick(mHomeClickListener);
			tv_choose_city = (TextView) contentView.findViewById(R.id.tv_choose_city);
			tv_choose_city.setOnClickListener(l);
			rl_search.setOnClickListener(l);
			rl_erweima.setOnClickListener(l);
			
			// Without a location yet, a callback fills in the city text later. Otherwise the
			// district name is shown at once.
			if(SoftApplication.locationInfoBean==null)
			{
				OnGetLocationListener.setOnGetLocationListener(new OnGetLocationListener()
				{
					@Override
					public void setLocationTextView(String location)
					{
						if (tv_choose_city != null)
							tv_choose_city.setText(location);
					}
				});
			}
			else
			{
				tv_choose_city.setText(SoftApplication.locationInfoBean.districtName);
			}
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Paired with stopCycle in onPause.
		contentClass.viewpager.startCycle();
		// Refetched on every resume, which starts new timers for any filled slots.
		getlastminsData();
	}

	@Override
	public void onPause() 
	{
		super.onPause();
		contentClass.viewpager.stopCycle();
		// The timers stay null until the first startRefresh call.
		if(timer1!=null)
		{
			timer1.cancel();
		}
		if(timer2!=null)
		{
			timer2.cancel();
		}
	}
	
	@Override
	public void onDestroyView() 
	{
		super.onPause();
	}
}
