/*
 * Shows the signed-in user's shopping cart, which is fetched in one request, and serves as the
 * adapter's listener for choosing items, changing quantities and deleting items. zongji (money
 * total) and jiesuan (piece count) are running sums that only chooeChage changes. So any path that
 * alters or removes a chosen item must subtract its old values before adding the new ones.
 * Checkout hands zongji and the adapter's chosen list to the order confirmation screen.
 */
package com.brameria.fitness.my.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.model.bean.ShopcartBean;
import com.brameria.fitness.model.response.ShopcartResponse;
import com.brameria.fitness.my.adapter.ShopcartAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的购物车
 * 
 */
public class MyShopcartActivity extends BaseActivity implements
		ShopcartAdapter.ChooseShopCarListener,
		ShopcartAdapter.AddOrDelShopCarListener,
		ShopcartAdapter.DelShopCarListener {
	/**
	 * Running sum of currFee times proCount over the items currently chosen, kept up only by
	 * chooeChage and shown on the total check box.
	 */
	XListView xListView;
	/**
	 * Created in dealLogicBeforeInitView with this activity as the target of all three adapter
	 * callbacks, so it exists before initView needs it.
	 */
	ShopcartAdapter shopcartAdapter;
	/**
	 * Only ever appended to from server results; this list is handed to the adapter as its data.
	 */
	private List<ShopcartBean> taoCanList;
	CheckBox zongji_chechBox;
	TextView tv_jiesuan;
	/**
	 * Sum of currFee times proCount over the chosen items, adjusted only in chooeChage and shown
	 * on the total check box.
	 */
	double zongji;
	/**
	 * Sum of proCount over the chosen items, shown inside the checkout label.
	 */
	double jiesuan;
	/**
	 * Kept in a field so the delete response handler can close the confirmation dialog that
	 * showDelDialog opened.
	 */
	Dialog dialog;
	
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.my_shopcart);
		dealBack2(this, "购物车");

	}

	@Override
	public void dealLogicBeforeInitView() {
		shopcartAdapter = new ShopcartAdapter(this);
		shopcartAdapter.setListener(this);
		shopcartAdapter.setAddOrDelShopCarListener(this);
		shopcartAdapter.setDelShopCarListener(this);
		taoCanList = new ArrayList<ShopcartBean>();

	}

	@Override
	public void initView() {
		zongji_chechBox = (CheckBox) findViewById(R.id.zongji_chechBox);
		tv_jiesuan = (TextView) findViewById(R.id.tv_jiesuan);
		tv_jiesuan.setOnClickListener(this);
		xListView = (XListView) findViewById(R.id.xListView);
		// Paging and pull-to-refresh are both off because the whole cart arrives in one request;
		// the listener below does nothing.
		xListView.setPullLoadEnable(this, false, false);
		xListView.setPullRefreshEnable(false);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			public void onRefresh() {

			}

			public void onLoadMore() {

			}
		});
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MyShopcartActivity.this,ShopcartDetailActivity.class);
				startActivity(intent);
			}

		});

		getShopcartData();

	}

	private void getShopcartData() {
		showProgressDialog();
		// The user id comes from the application-wide user info, so a user object must be present
		// before this screen loads.
		String uid = SoftApplication.softApplication.getUserInfo().id;
		Request request = RequestMaker.getInstance().getMyShopcartListRequest(
				uid);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<ShopcartResponse>() {

			@Override
			public void onComplete(ShopcartResponse result, String resultString) {
				dismissProgressDialog();
				// A null result is reported as a network failure, and a nonzero errorCode shows
				// the server's own message.
				if (result != null) {
					if (result.errorCode == 0) {
						// 获取成功
						if (result.shopcartBeans != null
								&& result.shopcartBeans.size() > 0) {

							// Items are appended, so taoCanList keeps any entries it already held.
							for (int i = 0; i < result.shopcartBeans.size(); i++) {
								ShopcartBean bean = result.shopcartBeans.get(i);
								taoCanList.add(bean);
							}
							shopcartAdapter.setData(taoCanList);
							// The adapter is attached only once data has arrived; with an empty
							// cart the list has no adapter.
							xListView.setAdapter(shopcartAdapter);
							shopcartAdapter.notifyDataSetChanged();
						} else {
							showToast("暂时没有数据，赶紧去添加吧.");
						}

					} else {
						showToast(result.msg);
					}
				} else {
					showToast("网络原因，获取数据失败");
				}
			}

		});

	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		// 结算
		case R.id.tv_jiesuan:
			shopcartAdapter.getHasChooseList();
			// Checkout goes ahead only when at least one item is chosen; the chosen list is cast
			// to Serializable to travel in the intent.
			if (shopcartAdapter.getHasChooseList() != null
					&& shopcartAdapter.getHasChooseList().size() != 0) {

				Intent intent = new Intent();
				intent.setClass(MyShopcartActivity.this,
						ConfirmOrderActivity.class);
				intent.putExtra("zongji", zongji);
				intent.putExtra("choose",
						(Serializable) shopcartAdapter.getHasChooseList());

				startActivity(intent);
			} else {
				showToast("请选择要结算的物品");
			}

			break;
		default:
			break;
		}

	}

	@Override
	public void chooeChage(boolean isChoose, ShopcartBean bean) {
		// The total check box mirrors the adapter's chosen list: checked and not focusable while
		// it is non-empty. The adapter must update that list before calling back.
		if (shopcartAdapter.getHasChooseList().size() == 0) {
			zongji_chechBox.setChecked(false);
			zongji_chechBox.setFocusable(true);
			zongji_chechBox.setFocusableInTouchMode(true);
		} else {
			zongji_chechBox.setChecked(true);
			zongji_chechBox.setFocusable(false);
			zongji_chechBox.setFocusableInTouchMode(false);
		}

		// Example: currFee "12.5" and proCount "2" add 25.0 to zongji and 2 to jiesuan, and
		// unchoosing subtracts the same amounts. If either value fails to parse, the exception is
		// logged and both sums stay unchanged.
		if (isChoose) {
			try {
				double cuuF = Double.parseDouble(bean.currFee) * Double.parseDouble(bean.proCount);
				zongji = zongji + cuuF;
				zongji_chechBox.setText("￥" + zongji);

				double curJieSuan = Double.parseDouble(bean.proCount);
				jiesuan = jiesuan + curJieSuan;
				tv_jiesuan.setText("结算(" + jiesuan + ")");
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			try {
				double cuuF = Double.parseDouble(bean.currFee) * Double.parseDouble(bean.proCount);
				zongji = zongji - cuuF;
				// Labels refresh only while the sums stay non-negative; a negative value stays in
				// the field but is not displayed.
				if (zongji >= 0)
					zongji_chechBox.setText("￥" + zongji);

				double curJieSuan = Double.parseDouble(bean.proCount);
				jiesuan = jiesuan - curJieSuan;
				if (jiesuan >= 0)
					tv_jiesuan.setText("结算(" + jiesuan + ")");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void addOrDel(boolean add, ShopcartBean bean, TextView editText) {
		try {
			// The quantity moves by one. For example, proCount "1" minus one gives 0, which opens
			// the delete dialog instead of sending a zero count. A non-integer count is caught and
			// logged.
			int count = Integer.parseInt(bean.proCount);
			System.out.println("---------------->" + count);
			if (add) {
				count++;
			} else {
				count--;
			}
			if (count <= 0) {
				showDelDialog(bean);
			} else {
				// 更改购物车数量
				getShopcarProCountChage(bean.proId, count + "", bean);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	public void showDelDialog(final ShopcartBean bean) {
		dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.del_shopcar_dialog);
		Window window = dialog.getWindow();
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog is two thirds of the screen width.
		lp.width = (int) (getScreenWidth() / 1.5);
		window.setAttributes(lp);
		TextView titleTextView = (TextView) dialog.findViewById(R.id.textView1);
		titleTextView.setText("确定将" + bean.proName + "从购物车中删除？");
		dialog.findViewById(R.id.tv_del).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						delShopcarPro(bean.proId, bean);
					}

				});
		dialog.findViewById(R.id.tv_cancl).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}

				});
		dialog.show();
	}

	// 删除购物车中的商品
	private void delShopcarPro(String id, final ShopcartBean bean) {
		showProgressDialog("正在删除中...");
		Request request = RequestMaker.getInstance().delMyShopcarProRequest(id);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				// The confirmation dialog closes on any response, success or failure.
				if (dialog != null) {
					dialog.dismiss();
				}
				if (result != null) {
					if (result.errorCode == 0) {
						// 删除成功
						if (shopcartAdapter.getHasChooseList().remove(bean)) {
							chooeChage(false, bean);
						}
						// The bean is removed from the adapter's own data list, and the screen
						// redraws from that list.
						shopcartAdapter.getData().remove(bean);
						shopcartAdapter.notifyDataSetChanged();

					} else {
						showToast(result.msg);
					}
				} else {
					showToast("网络原因，删除失败");
				}
			}

		});
	}

	// 更改购物车中商品数量
	private void getShopcarProCountChage(String id, final String proCount,
			final ShopcartBean bean) {
		showProgressDialog();
		Request request = RequestMaker.getInstance()
				.getMyShopcarCountChangeRequest(id, proCount);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.errorCode == 0) {
						// 请求成功；已选中的商品按新数量重新计入合计
						boolean chosen = shopcartAdapter.getHasChooseList().contains(bean);
						if (chosen) {
							chooeChage(false, bean);
						}
						// The local count changes only after the server has accepted the new
						// quantity.
						bean.proCount = proCount;
						// totalFee is recomputed from the new count; if parsing fails, the old
						// totalFee is kept.
						try {
							double totalPrice = Double
									.parseDouble(bean.proCount)
									* Double.parseDouble(bean.currFee);
							bean.totalFee = totalPrice + "";
						} catch (Exception e) {

						}
						if (chosen) {
							chooeChage(true, bean);
						}
						shopcartAdapter.notifyDataSetChanged();

					} else {
						showToast(result.msg);
					}
				} else {
					showToast("网络原因，修改失败");
				}
			}

		});

	}

	@Override
	public void del(ShopcartBean bean) {
		// The adapter's delete action leads to the same confirmation dialog as lowering a count to
		// zero.
		showDelDialog(bean);

	}
}
