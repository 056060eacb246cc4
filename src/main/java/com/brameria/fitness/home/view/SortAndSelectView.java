/*
 * Provides a bar with a sort area and a filter area that gathers list picks through one shared
 * dialog and reports them to a listener. Tapping sort or a filter field either asks the listener
 * for data or reads a dictionary list from shared preferences. The matching set...Data method
 * stores that list, loads its names into the shared adapter with a flag from 1 to 6, and shows the
 * dialog. The dialog's item click returns through onDialogListViewItemClick, which uses the flag
 * and position to find the stored item and records its id or code plus display text. Confirm
 * closes the popup and sends the recorded values chosen by viewType, clear resets them, and the
 * static business area, project and nearby ids are shared by every instance.
 */
package com.brameria.fitness.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.home.adapter.BusinessAreaListAdapter;
import com.brameria.fitness.home.dialog.BussinessAreaListDialog;
import com.brameria.fitness.model.bean.BusinessAreaBean;
import com.brameria.fitness.model.bean.CategoryBean;
import com.brameria.fitness.model.bean.DictionaryItemBean;
import com.brameria.fitness.model.response.BusinessAreaResponse;
import com.brameria.fitness.model.response.CategoryResponse;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合排序和筛选的自定义view
 */
public class SortAndSelectView extends LinearLayout implements View.OnClickListener,
		BussinessAreaListDialog.BusinessAreaListDialogClickListener {

	/** 中心 */
	public static final int centerType = 1;
	/** 锻练 */
	public static final int coachType = 2;
	/** 公训计划 */
	public static final int planType = 3;
	/** 众筹 */
	public static final int crowdfundingType = 4;

	/** 当前未选择状态 */
	public static final int NOTSELECT = -10;

	/**
	 * Used to inflate layouts, build the adapter and dialog, and size the popup to the screen
	 * width.
	 */
	Context context;

	ImageView bt_sort;

	private LinearLayout ll_sort;
	private TextView tv_sort;
	private List<DictionaryItemBean> setNearbyIteamBean;// 众筹附近筛选

	LinearLayout ll_select;
	// 排序pop
	PopupWindow sortPop;

	// 筛选pop
	PopupWindow selectPop;

	/**
	 * 商圈，排序，筛选dialog
	 */
	public BussinessAreaListDialog dialog;

	/**
	 * Optional; every call on it is guarded by a null check, so without a listener the clicks that
	 * need outside data do nothing.
	 */
	private OnSortAndSelectViewClickListenner onSortAndSelectViewClickListenner;

	private int viewType = 0;// planType、crowdfundingType 时显示不同的筛选项

	/**
	 * Source of business area picks; a dialog position under flag 1 indexes this list in the same
	 * order setBusinessAreaData added the names.
	 */
	List<BusinessAreaBean> businessAreaBeans;

	/**
	 * Source of project picks under flag 2, filled by setProjectData and indexed the same way.
	 */
	List<CategoryBean> categoryBeans;

	/**
	 * One adapter serves every list; the flag passed to setDataAndFlag tells the dialog callback
	 * which stored list a clicked position belongs to.
	 */
	private BusinessAreaListAdapter businessAreaListAdapter;

	// view
	PopClass popClass;

	// 子view 总筛选文字
	SelectTextClass selectTextData;

	private List<DictionaryItemBean> sortItemBeans;// 排序记录
	private List<DictionaryItemBean> planItemBeans;// 计划记录

	/** 商圈 */
	public static int businessAreaId = NOTSELECT;
	/** 项目 */
	public static String projectId = "";
	/** 众筹附近筛选 */
	public static int nearbyId = NOTSELECT;

	/**
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	@SuppressLint("NewApi")
	public SortAndSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// init reads this.context, so each constructor stores the field before calling it.
		init();
	}

	/**
	 * @param context
	 * @param attrs
	 */
	public SortAndSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * @param context
	 */
	public SortAndSelectView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		// Created before any popup exists, so picks can be recorded and shown again each time the
		// popup is rebuilt.
		selectTextData = new SelectTextClass();
		businessAreaListAdapter = new BusinessAreaListAdapter(context);
		dialog = new BussinessAreaListDialog(context, businessAreaListAdapter);
		// Routes item clicks from the dialog back to onDialogListViewItemClick.
		dialog.setBusinessAreaListDialogClickListener(this);
		View view = View.inflate(context, R.layout.sort_and_select_view, null);
		initContentView(view);
		addView(view);
	}

	private void initContentView(View view) {
		ll_sort = (LinearLayout) view.findViewById(R.id.ll_sort);
		tv_sort = (TextView) view.findViewById(R.id.tv_sort);
		ll_select = (LinearLayout) view.findViewById(R.id.ll_select);
		// Only the two bar areas are bound here; the popup's fields get this listener in
		// PopClass.inject each time the popup opens.
		ll_sort.setOnClickListener(this);
		ll_select.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_sort:
			if (onSortAndSelectViewClickListenner != null) {
				// Nothing is loaded here; the dialog opens only when setSortData is later called
				// with the items.
				onSortAndSelectViewClickListenner.getSortData();
			}
			break;
		case R.id.ll_select:
			showSelectPop();
			break;
		// These ids belong to views inside the select popup, which PopClass.inject wires to this
		// same listener.
		case R.id.tv_show_shangquan:
			if (onSortAndSelectViewClickListenner != null) {
				onSortAndSelectViewClickListenner.getBusinessAreaData();
			}
			break;
		case R.id.tv_show_xiangmu:
			if (onSortAndSelectViewClickListenner != null) {
				onSortAndSelectViewClickListenner.getProjectData();
			}
			break;
		case R.id.bt_selectpop_cancle:
			turnToClear();

			break;
		case R.id.bt_selectpop_commit:
			turnToConfirm();
			break;
		// Plan fields read stored dictionaries directly and need no listener.
		case R.id.tv_target:
			getPlanTargetItems();
			break;
		case R.id.tv_fit:
			getPlanFitItems();
			break;
		case R.id.tv_train_type:
			getPlanTrainTypeItems();
			break;
		case R.id.tv_plan_duration:
			getPlanDurationItems();
			break;
		case R.id.tv_crowd_nearby:
			if (onSortAndSelectViewClickListenner != null) {
				onSortAndSelectViewClickListenner.getNearbyData();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Codes of the chosen plan items as strings, null until picked and after clear; they go
	 * unchanged to sendPlanSelectResult, so unpicked fields arrive as null.
	 */
	String planTargetCode, planFitPersonCode, plantrainTypeCode, planCycleCode;

	String nearbyCode;

	/**
	 * Loads the plan cycle list stored as a JSON array under "planCycle"; an empty stored string
	 * means no list, and no dialog opens.
	 */
	private void getPlanDurationItems() {
		Context context = SoftApplication.softApplication;
		SharedPreferences shared = context.getSharedPreferences("sp_dictionary_data", 0);
		String jArrayStr = shared.getString("planCycle", "");
		if (!jArrayStr.equals("")) {
			@SuppressWarnings("unchecked")
			List<DictionaryItemBean> planCycle = (List<DictionaryItemBean>) JSONObject.parseArray(jArrayStr,
					DictionaryItemBean.class);
			if (planCycle != null) {
				// 保存类型，用来做回调判断
				for (DictionaryItemBean dictionaryItemBean : planCycle) {
					// The flag stays on each item in planItemBeans so the flag-4 branch of
					// onDialogListViewItemClick knows this is the cycle list; target, fit person
					// and train type use 5, 6 and 7.
					dictionaryItemBean.flag = 8;
				}
			} else {
				// A null parse result leaves the dialog and planItemBeans unchanged.
				return;
			}
			this.setPlanSelectData(planCycle);
		}
	}

	/**
	 * Same steps for the list under "trainType", tagging each item with 7.
	 */
	private void getPlanTrainTypeItems() {
		Context context = SoftApplication.softApplication;
		SharedPreferences shared = context.getSharedPreferences("sp_dictionary_data", 0);
		String jArrayStr = shared.getString("trainType", "");
		if (!jArrayStr.equals("")) {
			@SuppressWarnings("unchecked")
			List<DictionaryItemBean> planCycle = (List<DictionaryItemBean>) JSONObject.parseArray(jArrayStr,
					DictionaryItemBean.class);
			if (planCycle != null) {
				// 保存类型，用来做回调判断
				for (DictionaryItemBean dictionaryItemBean : planCycle) {
					dictionaryItemBean.flag = 7;
				}
			} else {
				return;
			}
			this.setPlanSelectData(planCycle);
		}
	}

	/**
	 * Same steps for the list under "fitPerson", tagging each item with 6.
	 */
	private void getPlanFitItems() {
		Context context = SoftApplication.softApplication;
		SharedPreferences shared = context.getSharedPreferences("sp_dictionary_data", 0);
		String jArrayStr = shared.getString("fitPerson", "");
		if (!jArrayStr.equals("")) {
			@SuppressWarnings("unchecked")
			List<DictionaryItemBean> planCycle = (List<DictionaryItemBean>) JSONObject.parseArray(jArrayStr,
					DictionaryItemBean.class);
			if (planCycle != null) {
				// 保存类型，用来做回调判断
				for (DictionaryItemBean dictionaryItemBean : planCycle) {
					dictionaryItemBean.flag = 6;
				}
			} else {
				return;
			}
			this.setPlanSelectData(planCycle);
		}
	}

	/**
	 * Same steps for the list under "fitnessTarget", tagging each item with 5.
	 */
	private void getPlanTargetItems() {
		Context context = SoftApplication.softApplication;
		SharedPreferences shared = context.getSharedPreferences("sp_dictionary_data", 0);
		String jArrayStr = shared.getString("fitnessTarget", "");
		if (!jArrayStr.equals("")) {
			@SuppressWarnings("unchecked")
			List<DictionaryItemBean> planCycle = (List<DictionaryItemBean>) JSONObject.parseArray(jArrayStr,
					DictionaryItemBean.class);
			if (planCycle != null) {
				// 保存类型，用来做回调判断
				for (DictionaryItemBean dictionaryItemBean : planCycle) {
					dictionaryItemBean.flag = 5;
				}
			} else {
				return;
			}
			this.setPlanSelectData(planCycle);
		}
	}

	/**
	 * 清空
	 */
	private void turnToClear() {
		// A fresh holder with all-null fields makes setSelectText write an empty string into every
		// popup field.
		selectTextData = new SelectTextClass();
		setSelectText(selectTextData);
		// The static ids return to their unselected markers, which turnToConfirm turns into empty
		// strings.
		businessAreaId = NOTSELECT;
		projectId = "";
		nearbyId = NOTSELECT;

		planCycleCode = null;
		planCycleCode = null;
		planFitPersonCode = null;
		planTargetCode = null;
		plantrainTypeCode = null;

		nearbyCode = null;

		// Uses popClass directly; this runs only from the popup's clear button, so showSelectPop
		// has set popClass by then.
		popClass.tv_fit.setText("");
		popClass.tv_plan_duration.setText("");
		popClass.tv_show_shangquan.setText("");
		popClass.tv_show_xiangmu.setText("");
		popClass.tv_target.setText("");
		popClass.tv_train_type.setText("");
		popClass.tv_crowd_nearby.setText("");
	}

	/**
	 * 确认
	 */
	private void turnToConfirm() {
		// The popup closes even when no listener is set.
		dismissPop();
		if (onSortAndSelectViewClickListenner != null) {

			// Which callback fires depends on viewType. For planType the four plan codes are sent.
			// Otherwise business area and project ids are sent.
			if (viewType == planType) {
				onSortAndSelectViewClickListenner.sendPlanSelectResult(planCycleCode, planFitPersonCode, planTargetCode,
						plantrainTypeCode);
			} else {
				// crowdfundingType is the only case that also sends the nearby id. Example:
				// businessAreaId -10 becomes "", 12 becomes "12", and nearbyId follows the same
				// rule.
				if (viewType == crowdfundingType){
					String businessId = String.valueOf(businessAreaId);
					String categoryId = projectId;
					String crowdNearbyId = String.valueOf(nearbyId);
					if (NOTSELECT == businessAreaId) {
						businessId = "";
					}
					
					// The literal "all" counts as no project and is sent as "".
					if (projectId.equals("all")){
						categoryId = "";
					}
					if (NOTSELECT == nearbyId) {
						crowdNearbyId = "";
					}
					onSortAndSelectViewClickListenner.sendSelectResult(businessId, categoryId, crowdNearbyId);
				} else {
					// Any other non-plan type sends business area and project only; a projectId
					// still at its "" default passes through as "".
					String businessId = String.valueOf(businessAreaId);
					String categoryId = String.valueOf(projectId);
					if (NOTSELECT == businessAreaId) {
						businessId = "";
					}
					if (projectId.equals("all")){
						categoryId = "";
					}
					onSortAndSelectViewClickListenner.sendSelectResult(businessId, categoryId);
				}
			}
		}
	}

	private void showSelectPop() {

		// Every call builds a new layout and window, so views from an earlier popup are dropped
		// and popClass is replaced below.
		View selectView = View.inflate(context, R.layout.select_pop, null);
		selectPop = new PopupWindow(selectView, MyUtil.getScreenMetrics(context).widthPixels,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// A non-null background, together with outside-touchable and focusable, lets a touch
		// outside close the window and gives it key focus.
		BitmapDrawable bd = new BitmapDrawable();
		selectPop.setBackgroundDrawable(bd);
		selectPop.setOutsideTouchable(true);
		selectPop.setFocusable(true);
		// Shown directly under the sort text, spanning the full screen width.
		selectPop.showAsDropDown(tv_sort, 0, 0);

		// popClass must be assigned before inject, because inject binds views into the popClass
		// field rather than into its own receiver.
		popClass = new PopClass();
		popClass.inject(this, selectView);

	}

	/**
	 * Each window is closed only when it exists and is showing.
	 */
	private void dismissPop() {

		if (sortPop != null && sortPop.isShowing()) {
			sortPop.dismiss();
		}
		if (selectPop != null && selectPop.isShowing()) {
			selectPop.dismiss();
		}
	}

	/**
	 * Holds the popup's views bound through xUtils annotations; showSelectPop makes a new instance
	 * for every popup.
	 */
	class PopClass {

		@ViewInject(R.id.bt_selectpop_cancle)
		public Button bt_selectpop_cancle;
		@ViewInject(R.id.bt_selectpop_commit)
		public Button bt_selectpop_commit;
		/** 商圈 */
		@ViewInject(R.id.tv_show_shangquan)
		public TextView tv_show_shangquan;

		/** 项目 */
		@ViewInject(R.id.tv_show_xiangmu)
		public TextView tv_show_xiangmu;

		/** 健身目标 */
		@ViewInject(R.id.tv_target)
		public TextView tv_target;

		/** 计划周期 */
		@ViewInject(R.id.tv_plan_duration)
		public TextView tv_plan_duration;

		/** 训练类型 */
		@ViewInject(R.id.tv_train_type)
		public TextView tv_train_type;

		/** 适合人群 */
		@ViewInject(R.id.tv_fit)
		public TextView tv_fit;

		/**
		 * Row containers whose visibility inject sets from viewType.
		 */
		@ViewInject(R.id.ll1)
		public LinearLayout ll1;
		@ViewInject(R.id.ll2)
		public LinearLayout ll2;
		/** 公训计划筛选相关 */
		@ViewInject(R.id.ll3)
		public LinearLayout ll3;
		@ViewInject(R.id.ll4)
		public LinearLayout ll4;
		@ViewInject(R.id.ll5)
		public LinearLayout ll5;
		@ViewInject(R.id.ll6)
		public LinearLayout ll6;
		@ViewInject(R.id.ll7)
		public LinearLayout ll7;
		/** 众筹附近排序 */
		@ViewInject(R.id.tv_crowd_nearby)
		public TextView tv_crowd_nearby;

		/**
		 * Binds the views, attaches the shared click listener, restores saved text, then shows the
		 * rows for the current viewType.
		 */
		public void inject(View.OnClickListener l, View popView) {
			// Targets the outer popClass field, which showSelectPop set to this instance just
			// before the call.
			ViewUtils.inject(popClass, popView);

			bt_selectpop_commit.setOnClickListener(l);
			bt_selectpop_cancle.setOnClickListener(l);
			tv_show_shangquan.setOnClickListener(l);
			tv_show_xiangmu.setOnClickListener(l);
			tv_target.setOnClickListener(l);
			tv_fit.setOnClickListener(l);
			tv_train_type.setOnClickListener(l);
			tv_plan_duration.setOnClickListener(l);
			tv_crowd_nearby.setOnClickListener(l);

			// Restores earlier picks, so reopening the popup shows what was already chosen.
			setSelectText(selectTextData);

			// planType shows ll3 to ll6 only; crowdfundingType shows ll1, ll2 and ll7; any other
			// value, including the default 0, shows ll1 and ll2.
			if (viewType == planType) {
				ll1.setVisibility(View.GONE);
				ll2.setVisibility(View.GONE);
				ll7.setVisibility(View.GONE);
				ll3.setVisibility(View.VISIBLE);
				ll4.setVisibility(View.VISIBLE);
				ll5.setVisibility(View.VISIBLE);
				ll6.setVisibility(View.VISIBLE);
			} else if (viewType == crowdfundingType) {
				ll1.setVisibility(View.VISIBLE);
				ll2.setVisibility(View.VISIBLE);
				ll7.setVisibility(View.VISIBLE);
				ll3.setVisibility(View.GONE);
				ll4.setVisibility(View.GONE);
				ll5.setVisibility(View.GONE);
				ll6.setVisibility(View.GONE);
			} else {
				ll1.setVisibility(View.VISIBLE);
				ll2.setVisibility(View.VISIBLE);
				ll7.setVisibility(View.GONE);
				ll3.setVisibility(View.GONE);
				ll4.setVisibility(View.GONE);
				ll5.setVisibility(View.GONE);
				ll6.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * @param selectTextData
	 */
	public void setSelectText(SelectTextClass selectTextData) {
		// Does nothing before the first popup or for a null holder; a null text is shown as an
		// empty string.
		if (popClass != null && selectTextData != null) {
			popClass.tv_show_xiangmu.setText(selectTextData.projectText == null ? "" : selectTextData.projectText);
			popClass.tv_show_shangquan.setText(selectTextData.businessText == null ? "" : selectTextData.businessText);
			popClass.tv_fit.setText(selectTextData.fitPeopleText == null ? "" : selectTextData.fitPeopleText);
			popClass.tv_plan_duration.setText(selectTextData.planDurationText == null ? ""
					: selectTextData.planDurationText);
			popClass.tv_target.setText(selectTextData.fitnessTargetText == null ? "" : selectTextData.fitnessTargetText);
			popClass.tv_train_type.setText(selectTextData.trainTypeText == null ? "" : selectTextData.trainTypeText);
			popClass.tv_crowd_nearby.setText(selectTextData.nearbyText == null ? "" : selectTextData.nearbyText);
		}

	}

	/**
	 * Display text of each pick, kept apart from the popup views so it outlives them; turnToClear
	 * replaces the whole instance.
	 */
	class SelectTextClass {
		/** 商圈 */
		public String businessText;

		/** 计划周期 */
		public String planDurationText;

		/** 训练类型 */
		public String trainTypeText;

		/** 适合人群 */
		public String fitPeopleText;

		/** 健身目标 */
		public String fitnessTargetText;

		/** 项目 */
		public String projectText;

		public String nearbyText;
	}

	/**
	 * flag 1 marks the crowdfunding nearby list and any other value the sort list. Example: flag 1
	 * gives adapter flag 5 and clicks are handled as nearby; flag 0 gives adapter flag 3 and
	 * clicks are handled as sort.
	 */
	public void setSortData(List<DictionaryItemBean> sortItemBeans, int flag) {
		if (flag == 1) {
			setNearbyIteamBean = sortItemBeans;
		} else {
			this.sortItemBeans = sortItemBeans;
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
		List<String> data = new ArrayList<String>();
		// Names are added in list order, so a dialog position equals the index into the stored
		// list.
		for (DictionaryItemBean dictionaryItemBean : sortItemBeans) {
			data.add(dictionaryItemBean.name);
		}
		//1==众筹附近
		if (flag == 1) {
			businessAreaListAdapter.setDataAndFlag(data, 5);
		} else {
			businessAreaListAdapter.setDataAndFlag(data, 3);
		}
		businessAreaListAdapter.notifyDataSetChanged();
	}

	private List<DictionaryItemBean> crowdProjectItemBeans;// 众筹项目筛选

	/**
	 * Crowdfunding project list under adapter flag 6; the clicked item's code becomes projectId.
	 */
	public void setCrowdProjectData(List<DictionaryItemBean> sortItemBeans) {
		crowdProjectItemBeans = sortItemBeans;
		if (!dialog.isShowing()) {
			dialog.show();
		}
		List<String> data = new ArrayList<String>();
		for (DictionaryItemBean dictionaryItemBean : sortItemBeans) {
			data.add(dictionaryItemBean.name);
		}
		businessAreaListAdapter.setDataAndFlag(data, 6);
		businessAreaListAdapter.notifyDataSetChanged();
	}

	/**
	 * A null list is ignored; the items keep the flags 5 to 8 set by the getPlan methods, which
	 * the flag-4 branch reads.
	 */
	public void setPlanSelectData(List<DictionaryItemBean> planItemBeans) {
		if (planItemBeans != null) {
			this.planItemBeans = planItemBeans;
			if (!dialog.isShowing()) {
				dialog.show();
			}
			List<String> data = new ArrayList<String>();
			for (DictionaryItemBean dictionaryItemBean : planItemBeans) {
				data.add(dictionaryItemBean.name);
			}
			businessAreaListAdapter.setDataAndFlag(data, 4);
			businessAreaListAdapter.notifyDataSetChanged();
		} else {
			return;
		}
	}

	/**
	 * Business areas are shown by disName under adapter flag 1; a null list is ignored.
	 */
	public void setBusinessAreaData(List<BusinessAreaBean> businessAreaBeans) {
		if (businessAreaBeans != null) {
			this.businessAreaBeans = businessAreaBeans;
			if (!dialog.isShowing()) {
				dialog.show();
			}
			List<String> data = new ArrayList<String>();
			for (BusinessAreaBean businessAreaBean : businessAreaBeans) {
				data.add(businessAreaBean.disName);
			}
			businessAreaListAdapter.setDataAndFlag(data, 1);
			businessAreaListAdapter.notifyDataSetChanged();
		} else {
			return;
		}
	}

	/**
	 * Projects are shown by tagName under adapter flag 2; the clicked tagName, not an id, becomes
	 * projectId.
	 */
	public void setProjectData(List<CategoryBean> categoryBeans) {
		if (categoryBeans != null) {
			this.categoryBeans = categoryBeans;
			if (!dialog.isShowing()) {
				dialog.show();
			}
			List<String> data = new ArrayList<String>();
			for (CategoryBean categoryBean : categoryBeans) {
				data.add(categoryBean.tagName);
			}
			businessAreaListAdapter.setDataAndFlag(data, 2);
			businessAreaListAdapter.notifyDataSetChanged();
		} else {
			return;
		}
	}

	/**
	 * The get methods are fired by clicks; the send methods deliver picks, with unpicked select
	 * values as empty strings and unpicked plan values as null.
	 */
	public interface OnSortAndSelectViewClickListenner {

		public void sendSortResult(String sortResult);

		public void getSortData();

		public void getBusinessAreaData();

		public void getProjectData();

		/**
		 * Used only for crowdfundingType; the third value is the nearby id.
		 */
		public void sendSelectResult(String businessIds, String categoryIds, String disId);

		public void getNearbyData();// 附近

		/**
		 * Used for every viewType other than planType and crowdfundingType.
		 */
		public void sendSelectResult(String businessIds, String categoryIds);

		void sendPlanSelectResult(String planCycleCode, String planFitPersonCode, String planTargetCode,
				String planTrainCode);
	}

	public void setOnSortAndSelectViewClickListenner(
			OnSortAndSelectViewClickListenner onSortAndSelectViewClickListenner) {
		this.onSortAndSelectViewClickListenner = onSortAndSelectViewClickListenner;
	}

	/**
	 * The flag chooses which stored list the position indexes; each branch first checks that the
	 * list is non-empty and the item non-null.
	 */
	@Override
	public void onDialogListViewItemClick(int position, int flag) {
		switch (flag) {
		// 商圈
		case 1:
			// Branches that write popup text rely on showSelectPop having set popClass.
			if (!MyUtil.isNullOrEmpty(businessAreaBeans)) {
				BusinessAreaBean businessAreaBean = businessAreaBeans.get(position);
				if (businessAreaBean != null) {
					businessAreaId = businessAreaBean.id;
					popClass.tv_show_shangquan.setText(businessAreaBean.disName);
					selectTextData.businessText = businessAreaBean.disName;
				}
			}
			break;
		// 项目
		case 2:
			if (!MyUtil.isNullOrEmpty(categoryBeans)) {
				CategoryBean categoryBean = categoryBeans.get(position);
				if (categoryBean != null) {
					projectId = categoryBean.tagName;
					popClass.tv_show_xiangmu.setText(categoryBean.tagName);
					selectTextData.projectText = categoryBean.tagName;
				}
			}
			break;
		// 排序
		case 3:
			// Sort picks go to the bar text and the listener at once, without waiting for confirm.
			if (!MyUtil.isNullOrEmpty(sortItemBeans)) {
				DictionaryItemBean dictionaryItemBean = sortItemBeans.get(position);
				if (dictionaryItemBean != null) {
					tv_sort.setText(dictionaryItemBean.name);
					if (onSortAndSelectViewClickListenner != null) {
						onSortAndSelectViewClickListenner.sendSortResult(String.valueOf(dictionaryItemBean.code));
					}
				}
			}
			break;
		// 计划筛选
		case 4:
			if (!MyUtil.isNullOrEmpty(planItemBeans)) {
				DictionaryItemBean dictionaryItemBean = planItemBeans.get(position);
				if (dictionaryItemBean != null) {
					// This inner flag was set by the getPlan method that loaded the list.
					switch (dictionaryItemBean.flag) {
					// 目标
					case 5:
						planTargetCode = dictionaryItemBean.code + "";
						popClass.tv_target.setText(dictionaryItemBean.name);
						selectTextData.fitnessTargetText = dictionaryItemBean.name;
						break;
					// 适合人群
					case 6:
						planFitPersonCode = dictionaryItemBean.code + "";
						popClass.tv_fit.setText(dictionaryItemBean.name);
						selectTextData.fitPeopleText = dictionaryItemBean.name;
						break;
					// 训练类型
					case 7:
						plantrainTypeCode = dictionaryItemBean.code + "";
						popClass.tv_train_type.setText(dictionaryItemBean.name);
						selectTextData.trainTypeText = dictionaryItemBean.name;
						break;
					// 计划周期
					case 8:
						planCycleCode = dictionaryItemBean.code + "";
						popClass.tv_plan_duration.setText(dictionaryItemBean.name);
						selectTextData.planDurationText = dictionaryItemBean.name;
						break;
					default:
						break;
					}
				}
			}
			break;
		// 众筹附近
		case 5:
			// Nearby picks come from the list setSortData stored under flag 1.
			if (!MyUtil.isNullOrEmpty(setNearbyIteamBean)) {
				DictionaryItemBean dictionaryItemBean = setNearbyIteamBean.get(position);
				if (dictionaryItemBean != null) {
					// The code must be decimal integer text, or parseInt throws
					// NumberFormatException and the rest of this branch is skipped. Example: code
					// "3" sets nearbyId to 3, and confirm sends "3".
					nearbyId = Integer.parseInt(dictionaryItemBean.code);
					popClass.tv_crowd_nearby.setText(dictionaryItemBean.name);
					selectTextData.nearbyText = dictionaryItemBean.name;
				}
			}
			break;
		// 众筹项目
		case 6:
			if (!MyUtil.isNullOrEmpty(crowdProjectItemBeans)) {
				DictionaryItemBean dictionaryItemBean = crowdProjectItemBeans.get(position);
				if (dictionaryItemBean != null) {
					// Stores the item's code, whereas the flag-2 branch stores a tag name.
					projectId = dictionaryItemBean.code;
					popClass.tv_show_xiangmu.setText(dictionaryItemBean.name);
					selectTextData.projectText = dictionaryItemBean.name;
				}
			}
			break;
		default:
			break;
		}
	}

	CategoryResponse categoryResponse;

	/**
	 * Shows the project list from the cached response if present, otherwise loads it through the
	 * activity.
	 */
	public void getServiceCategory(final BaseActivity baseActivity, String serviceCode) {
		final String categoryType = serviceCode;
		// Once a response is cached it is reused without a request, whatever serviceCode is
		// passed.
		if (categoryResponse != null) {
			setProjectData(categoryResponse.categoryList);
		} else {
			baseActivity.showProgressDialog();
			Request request = RequestMaker.getInstance().getCategoryRequest(categoryType);

			baseActivity.getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CategoryResponse>() {

				@Override
				public void onComplete(final CategoryResponse result, String msg) {
					// The progress dialog is closed before the result is checked.
					baseActivity.dismissProgressDialog();
					baseActivity.filterData(new BaseActivity.UseDataInterface() {
						@Override
						public void useData() {
							// Only a response with a non-null list is cached, so any other result
							// leads to a new request on the next call.
							if (result.categoryList != null) {
								categoryResponse = result;
								setProjectData(result.categoryList);
							}
						}
					}, result, result == null ? null : result.categoryList);
				}
			});
		}
	}

	BusinessAreaResponse businessAreaResponse;

	// 获取选择商圈
	public void getBusinessArea(final BaseActivity baseActivity) {
		// The cache is used only when its list is non-empty; otherwise a request is made with the
		// district id of the current location.
		if (businessAreaResponse != null && businessAreaResponse.businessAreaList != null
				&& businessAreaResponse.businessAreaList.size() > 0) {
			setBusinessAreaData(businessAreaResponse.businessAreaList);
		} else {
			// Without a location no request is sent; a toast asks the user to pick a city on the
			// home page.
			if (SoftApplication.locationInfoBean == null) {
				Toast.makeText(baseActivity, "请到首页选择所在城市", Toast.LENGTH_SHORT).show();
				return;
			}
			String disId = SoftApplication.locationInfoBean.disId;
			baseActivity.showProgressDialog();
			Request request = RequestMaker.getInstance().getBusinessAreaByIdRequest(disId);
			baseActivity.getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<BusinessAreaResponse>() {

				@Override
				public void onComplete(final BusinessAreaResponse result, String msg) {
					baseActivity.filterData(new BaseActivity.UseDataInterface() {
						@Override
						public void useData() {
							// The response is cached before the list is shown; setBusinessAreaData
							// ignores a null list.
							businessAreaResponse = result;
							setBusinessAreaData(result.businessAreaList);
						}
					}, result);
				}
			});
		}
	}

	/**
	 * Read when the popup is built and on confirm, so a change made while the popup is open
	 * affects what confirm sends but not which rows show until it reopens.
	 */
	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

}
