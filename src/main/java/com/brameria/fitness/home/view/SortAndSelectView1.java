/*
 * A filter bar widget with a sort entry and a select entry, where each list the user picks from is
 * shown in one shared BussinessAreaListDialog. Tapping sort only notifies the listener, and the
 * list appears when setSortData is called. Tapping select opens a dropdown popup whose rows depend
 * on viewType. Those rows either notify the listener (business area, project) or read a JSON
 * dictionary array from shared preferences (plan rows). The dialog reports each pick to
 * onDialogListViewItemClick by flag, which stores the chosen id or code and its label. Confirm
 * closes the popup and hands the stored plan codes, or the two ids, to the listener.
 */
package com.brameria.fitness.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
 * Acts as the click listener for its own bar and for the popup's views, and as the dialog's
 * item-click callback, so all user input is routed through this one instance.
 */
public class SortAndSelectView1 extends LinearLayout implements View.OnClickListener,
        BussinessAreaListDialog.BusinessAreaListDialogClickListener {

    /**
     * Sentinel for "no choice"; turnToConfirm passes it through String.valueOf, so an untouched
     * filter reaches the listener as "-10".
     */
    public static final int NOTSELECT = -10;

    /**
     * View type values for setViewType; in this class only planType and crowdfundingType change
     * behaviour, so centerType and coachType take the default branches.
     */
    public static final int centerType = 1;
    public static final int coachType = 2;
    public static final int planType = 3;
    public static final int crowdfundingType = 4;

    /**
     * May be null; every call site checks it before use, so events before
     * setOnSortAndSelectViewClickListenner are dropped.
     */
    private OnSortAndSelectViewClickListenner onSortAndSelectViewClickListenner;

    /**
     * One adapter is shared by all four lists; each setter replaces its content, so only the most
     * recently loaded list is shown, and the flag it was given decides how a tap on it is
     * interpreted.
     */
    private BusinessAreaListAdapter businessAreaListAdapter;

    private LinearLayout ll_sort;

    private TextView tv_sort;

    LinearLayout ll_select;

    /**
     * Created once in init and reused for every list; the setters show it only if it is not
     * already showing.
     */
    public BussinessAreaListDialog dialog;

    /**
     * Kept so the position the dialog reports can be mapped back to the bean whose id is needed.
     */
    List<BusinessAreaBean> businessAreaBeans;

    List<CategoryBean> categoryBeans;

    ImageView bt_sort;

    PopupWindow sortPop;

    PopupWindow selectPop;

    /**
     * Null until showSelectPop runs, and replaced with a fresh instance each time the popup is
     * opened.
     */
    PopClass popClass;

    // 商圈id
    public static int businessAreaId = NOTSELECT;
    // 项目id
    public static int projectId = NOTSELECT;

    private List<DictionaryItemBean> sortItemBeans;

    /**
     * Holds whichever plan dictionary was opened last; each item's flag (5 to 8) tells which plan
     * code a pick should set.
     */
    private List<DictionaryItemBean> planItemBeans;

    /**
     * Cached network results; once set, later requests reuse them without a network call, and
     * nothing in this class resets them.
     */
    BusinessAreaResponse businessAreaResponse;

    CategoryResponse categoryResponse;

    /**
     * Remembers the chosen labels so a newly inflated popup can be refilled by setSelectText.
     */
    SelectTextClass selectTextData;

    Context context;
    private int viewType;

    /**
     * The plan codes stay null until a row is picked and are sent as null in that case.
     */
    String planCycleCode;

    String planFitPersonCode;

    String planTargetCode;

    String plantrainTypeCode;

    /**
     * Every constructor ends in init, so the dialog, adapter and inflated layout exist whichever
     * one the framework uses.
     */
    public SortAndSelectView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SortAndSelectView1(Context context) {
        super(context);
        this.context = context;
        init();
    }

    @SuppressLint("NewApi")
    public SortAndSelectView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * The adapter must exist before the dialog, which receives it in its constructor; this view
     * registers itself so dialog picks come back to onDialogListViewItemClick.
     */
    private void init() {
        selectTextData = new SelectTextClass();
        businessAreaListAdapter = new BusinessAreaListAdapter(context);
        dialog = new BussinessAreaListDialog(context, businessAreaListAdapter);
        dialog.setBusinessAreaListDialogClickListener(this);
        // Inflated with a null root, so the layout is attached only by addView below.
        View view = inflate(context, R.layout.sort_and_select_view, null);
        initContentView(view);
        addView(view);
    }

    /**
     * Only the two bar entries are wired here; the popup's children are wired later in
     * PopClass.inject.
     */
    private void initContentView(View view) {
        ll_sort = (LinearLayout) view.findViewById(R.id.ll_sort);
        tv_sort = (TextView) view.findViewById(R.id.tv_sort);
        ll_select = (LinearLayout) view.findViewById(R.id.ll_select);
        ll_sort.setOnClickListener(this);
        ll_select.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Popup ids can arrive only while the popup is inflated, since those views are registered
        // in PopClass.inject.
        switch (v.getId()) {
            case R.id.tv_plan_duration:
                getPlanDurationItems();
                break;
            // Area and project rows only notify the listener; their list appears when the host
            // calls setBusinessAreaData or setProjectData, for example through getBusinessArea or
            // getServiceCategory.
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
            case R.id.tv_target:
                getPlanTargetItems();
                break;
            case R.id.tv_fit:
                getPlanFitItems();
                break;
            case R.id.tv_train_type:
                getPlanTrainTypeItems();
                break;
            case R.id.bt_selectpop_cancle:// 清空
                turnToClear();
                break;
            case R.id.bt_selectpop_commit:// 确认
                turnToConfirm();
                break;
            case R.id.ll_sort:
                if (onSortAndSelectViewClickListenner != null) {
                    onSortAndSelectViewClickListenner.getSortData();
                }
                break;
            case R.id.ll_select:
                showSelectPop();
                break;
        }
    }

    /**
     * Reads the "planCycle" JSON array; a missing key yields the empty default and nothing
     * happens. Tagging every item with flag 8 lets onDialogListViewItemClick route a pick, so an
     * item with code 12 sets planCycleCode to "12".
     */
    private void getPlanDurationItems() {
        SharedPreferences sp = SoftApplication.softApplication.getSharedPreferences("sp_dictionary_data",
                Context.MODE_PRIVATE);
        String jArrayStr = sp.getString("planCycle", "");
        if (!jArrayStr.equals("")) {
            List<DictionaryItemBean> dictionaryItemBeans = JSONObject.parseArray(jArrayStr, DictionaryItemBean.class);
            // parseArray may return null, and in that case the dialog is left untouched.
            if (dictionaryItemBeans != null) {
                for (DictionaryItemBean dictionaryItemBean : dictionaryItemBeans) {
                    dictionaryItemBean.flag = 8;
                }
                setPlanSelectData(dictionaryItemBeans);
            }
        }
    }

    /**
     * Same path as the duration items, but it reads the "trainType" key and tags items with 7,
     * which sets plantrainTypeCode.
     */
    private void getPlanTrainTypeItems() {
        SharedPreferences sp = SoftApplication.softApplication.getSharedPreferences("sp_dictionary_data",
                Context.MODE_PRIVATE);
        String jArrayStr = sp.getString("trainType", "");
        if (!jArrayStr.equals("")) {
            List<DictionaryItemBean> dictionaryItemBeans = JSONObject.parseArray(jArrayStr, DictionaryItemBean.class);
            if (dictionaryItemBeans != null) {
                for (DictionaryItemBean dictionaryItemBean : dictionaryItemBeans) {
                    dictionaryItemBean.flag = 7;
                }
                setPlanSelectData(dictionaryItemBeans);
            }
        }
    }

    /**
     * Same path with key "fitPerson" and tag 6, which sets planFitPersonCode.
     */
    private void getPlanFitItems() {
        SharedPreferences sp = SoftApplication.softApplication.getSharedPreferences("sp_dictionary_data",
                Context.MODE_PRIVATE);
        String jArrayStr = sp.getString("fitPerson", "");
        if (!jArrayStr.equals("")) {
            List<DictionaryItemBean> dictionaryItemBeans = JSONObject.parseArray(jArrayStr, DictionaryItemBean.class);
            if (dictionaryItemBeans != null) {
                for (DictionaryItemBean dictionaryItemBean : dictionaryItemBeans) {
                    dictionaryItemBean.flag = 6;
                }
                setPlanSelectData(dictionaryItemBeans);
            }
        }
    }

    /**
     * Same path with key "fitnessTarget" and tag 5, which sets planTargetCode.
     */
    private void getPlanTargetItems() {
        SharedPreferences sp = SoftApplication.softApplication.getSharedPreferences("sp_dictionary_data",
                Context.MODE_PRIVATE);
        String jArrayStr = sp.getString("fitnessTarget", "");
        if (!jArrayStr.equals("")) {
            List<DictionaryItemBean> dictionaryItemBeans = JSONObject.parseArray(jArrayStr, DictionaryItemBean.class);
            if (dictionaryItemBeans != null) {
                for (DictionaryItemBean dictionaryItemBean : dictionaryItemBeans) {
                    dictionaryItemBean.flag = 5;
                }
                setPlanSelectData(dictionaryItemBeans);
            }
        }
    }

    /**
     * Reachable only from the popup's clear button, so popClass is set here. It neither closes the
     * popup nor notifies the listener; the cleared values are sent only when confirm is tapped.
     */
    private void turnToClear() {
        // A new SelectTextClass has all fields null, which setSelectText shows as empty text.
        selectTextData = new SelectTextClass();
        setSelectText(selectTextData);
        // 清空要筛选的参数内容
        businessAreaId = NOTSELECT;
        // These ids are static, so resetting them affects every instance of this view.
        projectId = NOTSELECT;
        planCycleCode = null;
        planCycleCode = null;
        planFitPersonCode = null;
        planTargetCode = null;
        plantrainTypeCode = null;
        popClass.tv_fit.setText("");
        popClass.tv_plan_duration.setText("");
        popClass.tv_show_shangquan.setText("");
        popClass.tv_show_xiangmu.setText("");
        popClass.tv_target.setText("");
        popClass.tv_train_type.setText("");

    }

    /**
     * The popup is closed first, then one of two result calls fires depending on viewType.
     * Example: in area mode with nothing picked, the listener receives sendSelectResult("-10",
     * "-10").
     */
    private void turnToConfirm() {
        dismissPop();
        if (onSortAndSelectViewClickListenner != null) {
            // 如果是计划筛选
            if (viewType == planType) {
                onSortAndSelectViewClickListenner.sendPlanSelectResult(planCycleCode, planFitPersonCode,planTargetCode,plantrainTypeCode);
            } else {
                onSortAndSelectViewClickListenner.sendSelectResult(String.valueOf(businessAreaId), String.valueOf(projectId));
            }
        }
    }

    /**
     * Each tap inflates a new popup as wide as the screen, directly under the sort label.
     */
    private void showSelectPop() {
        View selectView = inflate(context, R.layout.select_pop, null);
        selectPop = new PopupWindow(selectView, MyUtil.getScreenMetrics(context).widthPixels,
                LayoutParams.WRAP_CONTENT);
        // 设置背景颜色
        BitmapDrawable bd = new BitmapDrawable();
        // An empty drawable is set as the background so that, together with setOutsideTouchable, a
        // touch outside the popup can dismiss it.
        selectPop.setBackgroundDrawable(bd);
        // 设置可以获取焦点
        selectPop.setOutsideTouchable(true);
        selectPop.setFocusable(true);
        selectPop.showAsDropDown(tv_sort, 0, 0);
        // The field must be assigned before inject, because inject passes the outer popClass
        // field, not this, to ViewUtils.inject.
        popClass = new PopClass();
        popClass.inject(this, selectView);

    }

    /**
     * Each popup is dismissed only if it exists and is showing, so calling this when nothing is
     * open does nothing.
     */
    private void dismissPop() {
        if (sortPop != null && sortPop.isShowing())
            sortPop.dismiss();
        if (selectPop != null && selectPop.isShowing())
            selectPop.dismiss();
    }

    /**
     * Holds the popup's views, filled by xUtils annotation injection from the inflated select_pop
     * layout.
     */
    class PopClass {

        @ViewInject(R.id.bt_selectpop_cancle)
        Button bt_selectpop_cancle;

        @ViewInject(R.id.bt_selectpop_commit)
        Button bt_selectpop_commit;

        @ViewInject(R.id.tv_show_shangquan)
        TextView tv_show_shangquan;

        @ViewInject(R.id.tv_show_xiangmu)
        TextView tv_show_xiangmu;

        @ViewInject(R.id.tv_fit)
        TextView tv_fit;

        @ViewInject(R.id.tv_plan_duration)
        TextView tv_plan_duration;

        @ViewInject(R.id.tv_target)
        TextView tv_target;

        @ViewInject(R.id.tv_train_type)
        TextView tv_train_type;

        /**
         * ll1 to ll7 are rows whose visibility inject sets from viewType.
         */
        @ViewInject(R.id.ll1)
        LinearLayout ll1;

        @ViewInject(R.id.ll2)
        LinearLayout ll2;

        @ViewInject(R.id.ll3)
        LinearLayout ll3;

        @ViewInject(R.id.ll4)
        LinearLayout ll4;

        @ViewInject(R.id.ll5)
        LinearLayout ll5;

        @ViewInject(R.id.ll6)
        LinearLayout ll6;
        @ViewInject(R.id.ll7)
        LinearLayout ll7;

        /**
         * Wires every popup control to the given listener, refills the labels remembered in
         * selectTextData, and then shows the rows for the current viewType.
         */
        public void inject(View.OnClickListener l, View popView) {
            ViewUtils.inject(popClass, popView);
            bt_selectpop_commit.setOnClickListener(l);
            bt_selectpop_cancle.setOnClickListener(l);

            tv_show_shangquan.setOnClickListener(l);
            tv_show_xiangmu.setOnClickListener(l);
            tv_target.setOnClickListener(l);
            tv_fit.setOnClickListener(l);
            tv_train_type.setOnClickListener(l);
            tv_plan_duration.setOnClickListener(l);
            setSelectText(selectTextData);
            // Any viewType other than planType and crowdfundingType shows only the first two rows.
            // ll7 is touched only in the crowdfundingType branch, so in the other branches it keeps
            // its layout visibility.
            if (viewType == planType) {
                // Plan mode hides ll1 and ll2 and shows ll3 to ll6.
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
            } else if(viewType == crowdfundingType) {
            	ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
            	ll7.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                ll5.setVisibility(View.GONE);
                ll6.setVisibility(View.GONE);
            }else{
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                ll5.setVisibility(View.GONE);
                ll6.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing before the popup has been opened, or when given null; any null label is shown
     * as empty text.
     */
    public void setSelectText(SelectTextClass selectTextData) {
        if (popClass != null && selectTextData != null) {
            popClass.tv_show_xiangmu.setText(selectTextData.projectText == null ? "" : selectTextData.projectText);
            popClass.tv_show_shangquan
                    .setText(selectTextData.businessText == null ? "" : selectTextData.businessText);
            popClass.tv_fit.setText(selectTextData.fitPeopleText == null ? "" : selectTextData.fitPeopleText);
            popClass.tv_plan_duration.setText(selectTextData.planDurationText == null ? ""
                    : selectTextData.planDurationText);
            popClass.tv_target
                    .setText(selectTextData.fitnessTargetText == null ? "" : selectTextData.fitnessTargetText);
            popClass.tv_train_type.setText(selectTextData.trainTypeText == null ? "" : selectTextData.trainTypeText);
        }
    }

    /**
     * The dialog is shown before the adapter is refilled. Item names are displayed, and flag 3
     * makes a tap go to the sort branch, which sends the result at once.
     */
    public void setSortData(List<DictionaryItemBean> sortItemBeans) {
        this.sortItemBeans = sortItemBeans;
        if (!dialog.isShowing()) {
            dialog.show();
        }
        List<String> data = new ArrayList<String>();
        for (DictionaryItemBean sortItemBean : sortItemBeans) {
            data.add(sortItemBean.name);
        }
        businessAreaListAdapter.setDataAndFlag(data, 3);
        businessAreaListAdapter.notifyDataSetChanged();
    }

    /**
     * A null list is ignored. Flag 4 routes taps to the plan branch, where each item's own flag
     * picks the code to set.
     */
    public void setPlanSelectData(List<DictionaryItemBean> planItemBeans) {
        if (planItemBeans != null) {
            this.planItemBeans = planItemBeans;
            if (!dialog.isShowing()) {
                dialog.show();
            }
            List<String> data = new ArrayList<String>();
            for (DictionaryItemBean planItemBean : planItemBeans) {
                data.add(planItemBean.name);
            }
            businessAreaListAdapter.setDataAndFlag(data, 4);
            businessAreaListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null list is ignored. District names are displayed, and flag 1 routes taps to the business
     * area branch.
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
        }
    }

    /**
     * A null list is ignored. Tag names are displayed, and flag 2 routes taps to the project
     * branch.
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
        }
    }

    public void setOnSortAndSelectViewClickListenner(OnSortAndSelectViewClickListenner onSortAndSelectViewClickListenner) {
        this.onSortAndSelectViewClickListenner = onSortAndSelectViewClickListenner;
    }

    /**
     * The get methods ask the host to load data; the send methods deliver a finished choice.
     */
    public interface OnSortAndSelectViewClickListenner {

        // 获取排序Data
        public void getSortData();

        // 获取商圈Data
        public void getBusinessAreaData();

        // 获取项目Data
        public void getProjectData();
        
        /**
         * Receives the picked sort item's code as a string, not its name.
         */
        public void sendSortResult(String keyword);
        
        public void sendSelectResult(String businessId, String projectId);

        public void sendPlanSelectResult(String planCycle, String planFitPerson,String planTarget,String planTrainType);
        
    }

    /**
     * BussinessAreaListDialog回调
     * <p>
     * flag = 1 商圈<br>
     * flag = 2 项目<br>
     * flag = 3 排序<br>
     * flag = 4 计划筛选，条目自身的flag：5 健身目标，6 适合人群，7 训练方式，8 计划周期<br>
     */
    @Override
    public void onDialogListViewItemClick(int position, int flag) {

        // position indexes into the list stored by the setter that used the same flag, which keeps
        // the positions aligned with what the adapter displays.
        switch (flag) {
            case 3:// 排序
                // An empty or null list means there is nothing to pick, so the tap is ignored.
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
            // Unlike sort, an area or project pick only records the id and label; it reaches the
            // listener when confirm is tapped.
            case 1:// 商圈筛选
                if (!MyUtil.isNullOrEmpty(businessAreaBeans)) {
                    BusinessAreaBean businessAreaBean = businessAreaBeans.get(position);
                    if (businessAreaBean != null) {
                        businessAreaId = businessAreaBean.id;
                        // Flags 1, 2 and 4 are reachable only from popup rows, so popClass is
                        // already set here.
                        popClass.tv_show_shangquan.setText(businessAreaBean.disName);
                        selectTextData.businessText = businessAreaBean.disName;
                    }
                }
                break;
            case 2:// 项目筛选
                if (!MyUtil.isNullOrEmpty(categoryBeans)) {
                    CategoryBean categoryBean = categoryBeans.get(position);
                    if (categoryBean != null) {
                        projectId = categoryBean.id;
                        popClass.tv_show_xiangmu.setText(categoryBean.tagName);
                        selectTextData.projectText = categoryBean.tagName;
                    }
                }
                break;
            case 4:
                if (!MyUtil.isNullOrEmpty(planItemBeans)) {
                    DictionaryItemBean dictionaryItemBean = planItemBeans.get(position);
                    if (dictionaryItemBean != null) {
                        // Uses the flag stamped in the getPlan*Items methods; for example, an item
                        // with flag 5 and code 3 sets planTargetCode to "3".
                        switch(dictionaryItemBean.flag){

                            case 8:
                                planCycleCode=dictionaryItemBean.code+"";
                                popClass.tv_plan_duration.setText(dictionaryItemBean.name);
                                selectTextData.planDurationText=dictionaryItemBean.name;
                                break;

                            case 6:
                                planFitPersonCode=dictionaryItemBean.code+"";
                                popClass.tv_fit.setText(dictionaryItemBean.name);
                                selectTextData.fitPeopleText=dictionaryItemBean.name;
                                break;

                            case 5:
                                planTargetCode=dictionaryItemBean.code+"";
                                popClass.tv_target.setText(dictionaryItemBean.name);
                                selectTextData.fitnessTargetText=dictionaryItemBean.name;
                                break;

                            case 7:
                                plantrainTypeCode=dictionaryItemBean.code+"";
                                popClass.tv_train_type.setText(dictionaryItemBean.name);
                                selectTextData.trainTypeText=dictionaryItemBean.name;
                                break;
                        }
                    }
                }
                break;

        }
    }

    // 请求服务分类数据
    public void getServiceCategory(final BaseActivity baseActivity, String type) {
        // 如果已经获取过数据，就直接使用
        if (categoryResponse != null) {
            // When a response is cached, the list is reused and the type argument plays no part.
            setProjectData(categoryResponse.categoryList);
        }
        // 否则从网络获取
        else {
            // The progress dialog shown here is dismissed when the request completes.
            baseActivity.showProgressDialog();
            Request request = RequestMaker.getInstance().getCategoryRequest(type);
            baseActivity.getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CategoryResponse>() {

                @Override
                public void onComplete(final CategoryResponse result, String resultString) {
                    baseActivity.dismissProgressDialog();
                    // The response is cached only when categoryList is non-null, so a response
                    // without a list leaves the cache empty and the next call requests again.
                    baseActivity.filterData(new BaseActivity.UseDataInterface() {

                        @Override
                        public void useData() {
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

    public void getBusinessArea(final BaseActivity baseActivity, String disId) {
        // 如果已经获取过数据，就直接使用
        if (businessAreaResponse != null) {
            // When a response is cached, its list is reused and disId plays no part.
            setBusinessAreaData(businessAreaResponse.businessAreaList);
        }
        // 否则从网络获取
        else {
            baseActivity.showProgressDialog();
            Request request = RequestMaker.getInstance().getBusinessAreaByIdRequest(disId);
            baseActivity.getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<BusinessAreaResponse>() {

                @Override
                public void onComplete(final BusinessAreaResponse result, String resultString) {
                    baseActivity.filterData(new BaseActivity.UseDataInterface() {

                        @Override
                        public void useData() {
                            // The response is cached inside useData, so later calls skip the
                            // network.
                            businessAreaResponse = result;
                            setBusinessAreaData(result.businessAreaList);
                        }
                    }, result);
                }
            });

        }
    }

    /**
     * Read when the popup is opened and again on confirm, so it must be set before showSelectPop
     * for the rows to match.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * One label per popup row; null means nothing chosen and is displayed as empty text.
     */
    class SelectTextClass {
        public String businessText;
        public String projectText;
        public String planDurationText;
        public String trainTypeText;
        public String fitnessTargetText;
        public String fitPeopleText;
    }

}
