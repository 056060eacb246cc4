/*
 * Lists the current user's membership cards for a code passed in the intent and lets one be used
 * to sign in. Each list request sends the user id, that code, the intent's timestamp and the page
 * index. A refresh replaces the adapter data, and a load-more appends the next page. Pressing
 * sign-in on a row opens a confirm dialog. Confirming sends the user id, the comId from the latest
 * list reply and the card number, then notifies that row's listener.
 */
package com.brameria.fitness.my.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.LogUtil;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.model.bean.UserBean;
import com.brameria.fitness.model.bean.VipBean;
import com.brameria.fitness.model.response.MyVipListResponse;
import com.brameria.fitness.my.adapter.MyVipCardSigninAdapter;
import com.brameria.fitness.my.bean.SignIngReponse;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Timer;
import java.util.TimerTask;

public class SignInActivity extends BaseActivity {
	@ViewInject(R.id.tv_refresh)
	TextView tv_refresh;
	XListView xListView;
	MyVipCardSigninAdapter adapter;
	View mInvalidView;
	Button btn_tobuy;
	private int limit = 10;
	/**
	 * Page number sent with each list request; reset to 1 on refresh and raised by one for each
	 * load-more.
	 */
	private int index = 1;

	/**
	 * Read by startRefresh's timer task; stopRefresh clears it.
	 */
	private boolean isRefresh =true;
	private String code;
	private String timestamp;
	/**
	 * Delay in seconds before startRefresh's timer repeats the fetch; 5 gives a delay of 5000 ms.
	 */
	private int CURRTIME =5;
	private UserBean userBean;
	/**
	 * Company id from the latest list reply; doSignIn sends whatever the last reply held.
	 */
	private String comId;
	private VipBean mBean;
	/**
	 * Listener of the row whose sign-in was last pressed; passed to setSingInListener only when
	 * the dialog is confirmed.
	 */
	private SingInListener mSl;
	private int mPosition;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.singin);
		dealBack2(this, "扫描结果");
		// Binds tv_refresh after setContentView, because initView registers a click listener on
		// it.
		ViewUtils.inject(this);
		

	}

	@Override
	public void dealLogicBeforeInitView() {
		adapter = new MyVipCardSigninAdapter(this);
		// Turns on the sign-in action for the adapter's rows.
		adapter.setSingInAble(true);

	}
	
	
	/**
	 * Inflates a fresh dialog layout on each call and keeps it in CustomDailogView; the signIn
	 * callback then looks up its title, content and footer views there.
	 */
	protected AlertDialog.Builder customDailogBuilder(SignInActivity dialogWindows) {
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows);
		CustomDailogView = inflater.inflate(R.layout.customdailogview, null);
		builder.setView(CustomDailogView);
		return builder;
	}
	

	@Override
	public void initView() {
		tv_refresh.setOnClickListener(this);
		// Both extras are reused unchanged by every list request.
		code = getIntent().getExtras().getString("code");
		timestamp= getIntent().getExtras().getString("timestamp");
		adapter.setOnButtonClickListener(new MyVipCardSigninAdapter.OnButtonClickListener() {
			
			@Override
			public void signIn(VipBean data,int position,SingInListener sl) {
				// Row data and listener go into fields so that the confirm click acts on the row
				// pressed last.
				mBean=data;
				mSl=sl;
				AlertDialog.Builder builder = customDailogBuilder(SignInActivity.this);
				final AlertDialog dialog = builder.show();
				// Taps outside do not close the dialog.
				dialog.setCanceledOnTouchOutside(false);
				TextView tv_title=(TextView)CustomDailogView.findViewById(R.id.tv_title);
				TextView tv_content=(TextView)CustomDailogView.findViewById(R.id.tv_content);
				TextView tv_day=(TextView)CustomDailogView.findViewById(R.id.tv_day);
				tv_day.setVisibility(View.GONE);
				tv_title.setText("确认使用?");
				tv_content.setText(data.cardName);
				TextView tv_footer_cancel=(TextView)CustomDailogView.findViewById(R.id.tv_footer_cancel);
				tv_footer_cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				TextView tv_footer_sure=(TextView)CustomDailogView.findViewById(R.id.tv_footer_sure);
				tv_footer_sure.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The listener is set just before the request so that doSignIn's reply
						// notifies this row.
						setSingInListener(mSl);
						doSignIn(mBean);
						dialog.dismiss();
					}
				});
			}
		});
		
		xListView = (XListView) findViewById(R.id.listview);
		xListView.setPullLoadEnable(SignInActivity.this, false, false);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Takes the item from the clicked parent's adapter, so the click position is
				// resolved by the adapter that produced the row.
				VipBean bean = (VipBean) parent.getAdapter().getItem(position);
				Intent intent = new Intent(SignInActivity.this, MyVipCardInfoActivity.class);
				intent.putExtra(MyVipCardInfoActivity.EXTRAID, bean);
				startActivity(intent);

			}
		});
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				index = 1;
				getOnRefreshData();
			}

			@Override
			public void onLoadMore() {
				// index is raised before the request, so the load-more asks for the following
				// page.
				index++;
				getOnLoadMoreData();
			}
		});
		mInvalidView = findViewById(R.id.invalid_view);
		btn_tobuy = (Button) findViewById(R.id.btn_rescan);
		btn_tobuy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The list shows first; the invalid view replaces it only when a refresh returns no cards.
		mInvalidView.setVisibility(View.GONE);
		xListView.setVisibility(View.VISIBLE);
	}
	private View CustomDailogView;

	@Override
	protected void onStop() {

		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected void getOnRefreshData() {
		// Every list request sets userBean here, and rows exist only after a list reply, so
		// doSignIn can read userBean.id.
		userBean=SoftApplication.softApplication.getUserInfo();
		String uid= userBean.id;
		Request request = RequestMaker.getInstance().getSignInListRequest(uid, code, index, timestamp);
		
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyVipListResponse>() {

			@Override
			public void onComplete(final MyVipListResponse result, String jsonString) {
				xListView.stopRefresh();
				dismissProgressDialog();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						if (MyUtil.isNullOrEmpty(result.vipList)) {
							mInvalidView.setVisibility(View.VISIBLE);
							xListView.setVisibility(View.GONE);
						} else {
							mInvalidView.setVisibility(View.GONE);
							xListView.setVisibility(View.VISIBLE);
							adapter.setData(result.vipList);
							adapter.notifyDataSetChanged();
						}
						// comId is stored even when the list comes back empty.
						comId= result.comId;
					}
				}, result, result == null ? null : result.vipList, xListView, index);
			}

		});
	}

	protected void getOnLoadMoreData() {
		userBean=SoftApplication.softApplication.getUserInfo();
		String uid= userBean.id;
		showProgressDialog();
		Request request = RequestMaker.getInstance().getSignInListRequest(uid, code, index,timestamp);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyVipListResponse>() {

			@Override
			public void onComplete(final MyVipListResponse result, String jsonString) {
				dismissProgressDialog();
				xListView.stopLoadMore();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						// Appends to the adapter's current list, unlike a refresh, which replaces
						// it through setData.
						adapter.getData().addAll(result.vipList);
						adapter.notifyDataSetChanged();
					}
				}, result, result == null ? null : result.vipList, xListView, index);
			}

		});

	}

	@Override
	public void dealLogicAfterInitView() {

		getOnRefreshData();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId())
		{
		case R.id.tv_refresh:
			index = 1;
			getOnRefreshData();
			break;
		}
	}

	private SingInListener singInListener;

	protected void doSignIn(VipBean bean) {
		// Uses userBean and comId from the most recent list request and reply, plus the chosen
		// card's number.
		Request request = RequestMaker.getInstance().getSingInItemRequest(userBean.id,comId,bean.cardNo);
		showProgressDialog();
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SignIngReponse>() {

			@Override
			public void onComplete(final SignIngReponse result, String jsonString) {
				dismissProgressDialog();
				xListView.stopLoadMore();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						showToast("签到成功,等待管理员审核");
						if (singInListener != null) {
							singInListener.finishedSingIn();
							
						}
					}
				}, result);
			}

		});

	}
	public void setSingInListener(SingInListener sl){
		singInListener=sl;
	}

	/**
	 * Callback a card row passes to signIn; finishedSingIn runs after a sign-in reply passes
	 * filterData.
	 */
	public interface SingInListener{
		void finishedSingIn();
	}
	
	/**
	 * Fetches now, then once more after CURRTIME seconds if isRefresh is still true; the task is
	 * scheduled once and does not repeat.
	 */
	public void startRefresh(){
		getOnRefreshData();
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if (isRefresh){
					getOnRefreshData();
					LogUtil.log("正在刷新");
				}
			}
		};
		timer.schedule(task, CURRTIME*1000);// 延迟执行
	}
	
	public void stopRefresh(){
		// A task that has not yet run will skip its fetch.
		isRefresh=false;
	}
	
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	public static String imsi ="204046330839890";// IMSI(15位)
	public static String p = "0";

	public static String keyword = "电话";

	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
}
