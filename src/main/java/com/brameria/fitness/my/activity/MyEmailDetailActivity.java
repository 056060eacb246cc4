/*
 * Shows one conversation as a paged message list and lets the signed-in user send a new message
 * into it. The conversation comes from the EmailBean in the intent extra "bean". Its talkId and
 * talkType feed both the list request and the send request, and its talkerName becomes the title,
 * so it must be read before initView runs. Pull-to-refresh reloads page 1 and replaces the
 * adapter's data, and load-more raises index and appends. A send whose reply reaches useData
 * appends a locally built message instead of reloading the list.
 */
package com.brameria.fitness.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.DateUtil;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.model.bean.EmailBean;
import com.brameria.fitness.model.bean.UserBean;
import com.brameria.fitness.my.adapter.MyEmailDetailAdapter;
import com.brameria.fitness.my.bean.MyEmailDetail;
import com.brameria.fitness.my.bean.MyEmailDetailResponse;

public class MyEmailDetailActivity extends BaseActivity {
	private Button btn_send;
	private EditText et_content;
	XListView xListView;

	EmailBean bean;
	private MyEmailDetailAdapter adapter;
	/**
	 * Created empty before the views are built; the send handler only tests it for null, and
	 * nothing shown here fills it from the network.
	 */
	MyEmailDetailResponse response;
	/**
	 * 1-based page number shared by refresh and load-more; after one refresh and two load-mores it
	 * is 3, each request asking for pageSize items.
	 */
	private int index = 1;
	private int pageSize = 20;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.my_email_detail);

	}

	@Override
	public void dealLogicBeforeInitView() {
		bean = (EmailBean) getIntent().getSerializableExtra("bean");
		response = new MyEmailDetailResponse();
		adapter = new MyEmailDetailAdapter();
	}

	@Override
	public void initView() {
		dealBack2(this, bean.talkerName);
		btn_send = (Button) findViewById(R.id.btn_send);
		et_content = (EditText) findViewById(R.id.et_content);
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setAdapter(adapter);

		xListView.setPullLoadEnable(MyEmailDetailActivity.this, false, false);
		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Resetting to 1 makes the next request fetch the first page, whose result
				// replaces rather than extends the list.
				index = 1;
				getOnRefreshData();

			}

			@Override
			public void onLoadMore() {
				// Incremented before the request, so the first load-more after a refresh asks for
				// page 2 with the same pageSize.
				index++;
				getOnLoadMoreData();

			}
		});
		btn_send.setOnClickListener(this);
	}

	protected void getOnRefreshData() {
		UserBean ub = SoftApplication.softApplication.getUserInfo();
		String uid = ub.id;
		Request request = RequestMaker.getInstance().getEmailDetailListRequest(uid, bean.talkId, bean.talkType, index, pageSize);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyEmailDetailResponse>() {

			@Override
			public void onComplete(final MyEmailDetailResponse result, String resultString) {
				// The refresh header is stopped before the result is inspected, so it stops even
				// when the response is null.
				xListView.stopRefresh();
				// filterData receives the raw result, its list, the list view and the current
				// index alongside the callback; the adapter changes only if filterData calls
				// useData.
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						if (result != null) {
							// Replaces the adapter's data with this page together with the avatar
							// images of both participants.
							adapter.setData(result.list, result.userImg, result.talkerImg);
							adapter.notifyDataSetChanged();
						}
					}
				}, result, result == null ? null : result.list, xListView, index);
			}
		});
	}

	protected void getOnLoadMoreData() {
		UserBean ub = SoftApplication.softApplication.getUserInfo();
		String uid = ub.id;
		Request request = RequestMaker.getInstance().getEmailDetailListRequest(uid, bean.talkId, bean.talkType, index, pageSize);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<MyEmailDetailResponse>() {

			@Override
			public void onComplete(final MyEmailDetailResponse result, String resultString) {
				xListView.stopLoadMore();
				filterData(new UseDataInterface() {

					@Override
					public void useData() {
						// Appends to the adapter's current list, so the pages loaded earlier stay
						// visible.
						adapter.getData().addAll(result.list);
						adapter.notifyDataSetChanged();
					}
				}, result, result == null ? null : result.list, xListView, index);
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {

		showProgressDialog();
		getOnRefreshData();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			// Each guard below shows a toast and breaks out of the switch without sending
			// anything.
			if (SoftApplication.softApplication.getUserInfo() == null) {
				showToast("请先登录");
				break;
			}

			if (response == null) {
				showToast("数据还在初始化，请稍等...");

				break;
			}
			// Trimmed first, so a message of only spaces counts as empty and is refused by the
			// next check.
			final String content = et_content.getText().toString().trim();
			if ("".equals(content)) {
				showToast("请填写内容!");
				break;
			}
			String sender = SoftApplication.softApplication.getUserInfo().id;
			String accepter = bean.talkId;
			String accepterType = bean.talkType;
			String subject = "";
			showProgressDialog();

			// The conversation's talkType is passed both as the accepter type and again as a later
			// argument.
			Request request = RequestMaker.getInstance().getChatRequest(sender, accepter, accepterType, subject, content, bean.talkType, "true");
			getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

				@Override
				public void onComplete(final SubBaseResponse result, String resultString) {
					// The dialog is dismissed before filtering, so it closes whether or not
					// useData runs.
					dismissProgressDialog();
					filterData(new UseDataInterface() {

						@Override
						public void useData() {

							// The input is cleared here, inside useData, rather than when the
							// button is pressed.
							et_content.setText("");
							// show the sent message locally without reloading the list
							MyEmailDetail detail = new MyEmailDetail();
							detail.chatFlag = "s";
							detail.content = content;
							// The timestamp comes from the device clock when the reply arrives,
							// not from the server.
							detail.sendTime = DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis());
							if (adapter != null && content != null && detail != null) {
								adapter.getData().add(detail);
								adapter.notifyDataSetChanged();
							}
						}
					}, result);
				}

			});

			break;
		default:
			break;
		}
	}

}
