/*
 * Paged list of cloud fitness cards, requested twenty at a time and shown in an XListView.
 * dealLogicAfterInitView loads page 1 with a progress dialog. Pull-to-refresh reloads page 1 and
 * replaces the adapter's data, while load-more asks for the next page and appends it. Both
 * responses go through BaseActivity.filterData together with the list view and the page number.
 * Tapping a card that has an id opens SuiteDetailActivity for it.
 */
package com.brameria.fitness.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.adapter.CloudCardGenAdapter;
import com.brameria.fitness.model.bean.CloudCardGenBean;
import com.brameria.fitness.model.response.CloudCardGenResponse;

public class CloudCardGeneralListActivity extends BaseActivity
{

    private TextView bar_title;
    public XListView xListView;
    CloudCardGenAdapter cloudcardGenAdapter;
    /**每页总条数*/
    private int pageSize = 20;
    /**页码*/
    private int pageNo = 1;
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray(); //数组
    public static String imsi = "204046330839890";
    public static String p = "0";
    public static String keyword = "电话";      //搜索关键字
    public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D"; //对应keyword
    /**
     * Cleared on the first pull-to-refresh and never set back, so only the loads before that show
     * the progress dialog.
     */
    private boolean isShowDialog = true;

    @Override
    public void setContentLayout()
    {
        setContentView(R.layout.cloudcard_general_list_page);
        // Created here, before initView, so that the list can be bound to it there.
        cloudcardGenAdapter = new CloudCardGenAdapter(this);
    }

    @Override
    public void dealLogicBeforeInitView()
    {

    }

    @Override
    public void initView()
    {

        findViewById(R.id.bar_back).setOnClickListener(this);
        bar_title = (TextView) findViewById(R.id.bar_title);
        xListView = (XListView) findViewById(R.id.xlistview);

        xListView.setPullLoadEnable(this, false, false);
        xListView.setAdapter(cloudcardGenAdapter);
        xListView.setXListViewListener(new XListView.IXListViewListener()
        {
            @Override
            public void onRefresh()
            {
                // A refresh restarts from page 1 and turns the progress dialog off from then on.
                isShowDialog = false;
                pageNo = 1;
                getCloudCardGenData(); //刷新
            }

            @Override
            public void onLoadMore()
            {
                // pageNo is advanced before the request is built, so after the first page the next
                // load asks for page 2.
                pageNo = pageNo + 1;
                getCloudCardGenDataMore();
            }
        });
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Object object = ((Adapter) parent.getAdapter()).getItem(position);
                CloudCardGenBean cloudcardGenBean = (CloudCardGenBean) object;
                // Rows whose item is null or has no card id are ignored.
                if (cloudcardGenBean != null && MyUtil.isNotNullOrEmpty(cloudcardGenBean.cardId))
                {
                    Intent intent = new Intent(CloudCardGeneralListActivity.this, SuiteDetailActivity.class);
                    intent.putExtra("Id", cloudcardGenBean.cardId);
                    intent.putExtra("card_type", 1); //1 == 云健身卡
                    intent.putExtra("cnName", cloudcardGenBean.cardName);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView()
    {
        bar_title.setText("云健身卡");
        // The first load runs while isShowDialog is still true, so it shows the progress dialog.
        getCloudCardGenData();
    }

    @Override
    public void onClickEvent(View v)
    {
        switch (v.getId())
        {
            case R.id.bar_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 获取数据，主要追加的时候显示用
     */
    private void getCloudCardGenDataMore()
    {
        // Same request as the first-page load, except that pageNo has already been advanced by
        // onLoadMore.
        Request request = RequestMaker.getInstance().getCloudCardGeneralListRequest(pageNo, pageSize);
        getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CloudCardGenResponse>()
        {
            @Override
            public void onComplete(final CloudCardGenResponse result, String resultString)
            {
                // The refresh indicator is stopped whatever the result, before filterData is
                // handed the response.
                xListView.stopRefresh();
                filterData(new BaseActivity.UseDataInterface()
                {
                    @Override
                    public void useData()
                    {
                        // Appends the new page to the existing rows only when both lists are
                        // non-null.
                        if (cloudcardGenAdapter.getData() != null && result.cloudcardGenList != null)
                        {
                            cloudcardGenAdapter.getData().addAll(result.cloudcardGenList);
                            cloudcardGenAdapter.notifyDataSetChanged();
                        }
                    }
                }, result, result == null ? null : result.cloudcardGenList, xListView, pageNo);

            }
        });
    }

    /**
     * Requests the page held in pageNo, which both callers leave at 1, and replaces the list's
     * contents with the result.
     */
    private void getCloudCardGenData()
    {
        if (isShowDialog)
        {
            showProgressDialog();
        }
        // Runs before every first-page request, refreshes included.
        xListView.setPullLoadEnable(this, false, false);
        Request request = RequestMaker.getInstance().getCloudCardGeneralListRequest(pageNo, pageSize);
        getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CloudCardGenResponse>()
        {
            @Override
            public void onComplete(final CloudCardGenResponse result, String resultString)
            {
                xListView.stopRefresh();
                filterData(new BaseActivity.UseDataInterface()
                {
                    @Override
                    public void useData()
                    {
                        // Re-binding the adapter and replacing its data resets the list to page
                        // 1's rows.
                        xListView.setAdapter(cloudcardGenAdapter);
                        cloudcardGenAdapter.setData(result.cloudcardGenList);
                    }
                }, result, result == null ? null : result.cloudcardGenList, xListView, pageNo);
            }
        });//网络获取数据
    }

}
