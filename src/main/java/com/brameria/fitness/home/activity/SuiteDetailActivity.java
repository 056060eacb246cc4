/*
 * Shows one fitness card fetched by id and lets the user favourite it, open the venue or venue
 * list it applies to, or go on to order confirmation. setContentLayout inflates the layout and
 * fills the annotated view fields. dealLogicBeforeInitView reads the card type and id from the
 * intent, and initView wires the clicks and starts the detail request. setView maps the reply onto
 * the views and stores bean and packId, which the click handlers read later. A receiver registered
 * on resume and unregistered on destroy closes the screen when a pay-success broadcast carries
 * which equal to 200.
 */
package com.brameria.fitness.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.framework.contant.Constants;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.home.view.ShareTextView;
import com.brameria.fitness.model.bean.CenterBean;
import com.brameria.fitness.model.bean.SuiteDetailBean;
import com.brameria.fitness.model.response.SuiteDetailResponse;
import com.brameria.fitness.my.activity.ConfirmOrderActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 运动套餐详情
 * 
 */
public class SuiteDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the card id, read into suiteId and sent with the detail request.
     */
    public static final String EXTRAKEY = "Id";
    public static final String EXTRANAME = "cnName";
    /**
     * Intent extra key for the card type. Type 1 shows the venue-count row and opens the venue
     * list from the venue block, and type 4 keeps the promotion row.
     */
    public static final String EXTRA_CARD_TYPE = "card_type";
    public static final String EXTRAIMAGEURL = "imageUrl";
    public static final String EXTRAURL = "centerUrl";
    public static final String EXTRAADDRESS = "address";

    public static String imsi = "204046330839890";
    public static String defaultValue = "0";
    public static String keyword = "电话";
    public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
    /**
     * Value put under ConfirmOrderActivity.FROM for every card whose cardType is not course.
     */
    public static int CENTER_SUITE = 1000;
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    String suiteId;

    @ViewInject(R.id.tv_price)
    private TextView tv_price;
    @ViewInject(R.id.tv_sold_count)
    private TextView tv_sold_count;
    @ViewInject(R.id.tv_instruction)
    private TextView tv_instruction;
    @ViewInject(R.id.tv_project)
    private TextView tv_project;
    @ViewInject(R.id.tv_time_limit)
    private TextView tv_time_limit;
    @ViewInject(R.id.tv_card_name)
    private TextView tv_card_name;
    @ViewInject(R.id.tv_morecenter)
    private TextView tv_morecenter;
    @ViewInject(R.id.tv_process)
    private TextView tv_process;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.tv_shop_price)
    private TextView tv_shop_price;
    @ViewInject(R.id.suite_bg)
    private NetWorkImageView suite_bg;
    @ViewInject(R.id.bt_pay)
    private Button bt_pay;
    @ViewInject(R.id.iv_share)
    private ShareTextView iv_share;
    @ViewInject(R.id.ll_promotion)
    private LinearLayout ll_promotion;
    @ViewInject(R.id.ll_project)
    private LinearLayout ll_project;
    @ViewInject(R.id.ll_time_detail)
    private LinearLayout ll_time_detail;
    @ViewInject(R.id.ll_morecenter)
    private LinearLayout ll_morecenter;

    @ViewInject(R.id.tv_center_name)
    private TextView tv_center_name;
    @ViewInject(R.id.tv_distance)
    private TextView tv_distance;
    @ViewInject(R.id.tv_stadium)
    private TextView tv_stadium;
    @ViewInject(R.id.tv_busid)
    private TextView tv_busid;
    @ViewInject(R.id.nwiv)
    private NetWorkImageView nwiv;
    @ViewInject(R.id.tv_discode)
    private TextView tv_discode;
    @ViewInject(R.id.ll_centerdetail)
    LinearLayout ll_centerdetail;
    @ViewInject(R.id.suite_sv_content)
    ScrollView suite_sv_content;
    @ViewInject(R.id.avg_rating_bar)
    RatingBar avg_rating_bar;

    @ViewInject(R.id.iv_collect)
    private ImageView iv_collect;

    /**
     * Starts from the server's isFavorites in setView and is then flipped locally after each
     * collect reply.
     */
    boolean isCollected = false;
    /**
     * Card id from the detail reply. While it is null, turnToCollect sends nothing.
     */
    String packId = null;
    String stringCnName;
    private String address;
    private String imageUrl;
    private static String defaultImageUrl = "http://www.img-host.example/upfiles/image/default.png";

    private SuiteDetailBean bean;
    /**
     * Replaced in dealLogicBeforeInitView, where a missing extra gives 1.
     */
    private int card_type = -1;
    /**
     * Non-null means registered. It shares its name with the inner receiver class.
     */
    private BroadcastReceiver MReceiver;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.suite_detail);
        // Fills the @ViewInject fields from the layout that setContentView has just inflated, so
        // it must come after that call.
        ViewUtils.inject(this);
    }

    @Override
    public void dealLogicBeforeInitView() {

        card_type = getIntent().getIntExtra(EXTRA_CARD_TYPE, 1);
        if (card_type == 1) {
            dealBack2(this, "健身卡详情");
        } else {
            dealBack2(this, "健身卡详情");
        }
        suiteId = getIntent().getStringExtra(EXTRAKEY);
    }

    boolean flag = false;

    @Override
    public void initView() {
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_collect.setOnClickListener(this);
        // Registers the activity as the listener for the views whose ids onClickEvent switches on.
        bt_pay.setOnClickListener(this);
        tv_instruction.setOnClickListener(this);
        ll_centerdetail.setOnClickListener(this);
        ll_morecenter.setOnClickListener(this);
        getSuiteDetail();

    }

    @Override
    protected void onResume() {
        // Runs on every resume, and the null guard in registReceiver turns repeat calls into
        // no-ops.
        registReceiver();
        super.onResume();
    }

    private void registReceiver() {
        if (MReceiver != null) {
            return; // 已注册，onDestroy时注销
        }
        // The pay-success sender must use exactly this action string for the receiver to fire.
        IntentFilter intentFilter = new IntentFilter("com.fitness.receiver.paysucess");
        MReceiver = new MReceiver();
        registerReceiver(MReceiver, intentFilter);
    }

    private void unregistReceiver() {

        if (MReceiver != null)
            unregisterReceiver(MReceiver);
    }

    @Override
    protected void onDestroy() {
        unregistReceiver();
        super.onDestroy();
    }

    /**
     * A null reply or bean returns before the collect icon or the content view is made visible.
     */
    private void setView(final SuiteDetailResponse result) {
        if (result == null || result.suiteDetailBean == null)
            return;
        bean = result.suiteDetailBean;
        iv_collect.setVisibility(View.VISIBLE);

        isCollected = MyUtil.isCollectedOrAttented(result.suiteDetailBean.isFavorites);

        setCollectValue();
        suite_sv_content.setVisibility(View.VISIBLE);
        // The promotion row stays visible only for card type 4.
        if (card_type != 4) {
            ll_promotion.setVisibility(View.GONE);
        }

        suite_bg.loadBitmap(bean.bgUrl, R.drawable.card_details_bg);
        tv_card_name.setText(bean.cardName);
        tv_price.setText("¥" + MyUtil.dot2(bean.marketPrice));
        // Type 1 shows how many venues accept the card and hides the time row and shop price.
        // Other types show the old price, items, validity and card value.
        if (card_type == 1) {
            ll_time_detail.setVisibility(View.GONE);
            tv_shop_price.setVisibility(View.GONE);
            ll_morecenter.setVisibility(View.VISIBLE);
            tv_morecenter.setText(bean.useComCouont + "家场馆可用");
        } else {
            ll_morecenter.setVisibility(View.GONE);
            // 判断是否显示原价
            if (MyUtil.isNullOrEmpty(bean.oldPrice) || Double.valueOf(bean.oldPrice) == 0) {
                tv_shop_price.setVisibility(View.GONE);
            } else {
                tv_shop_price.setText("原价: ¥" + MyUtil.dot2(bean.oldPrice));
                tv_shop_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            tv_project.setText(bean.items);

            if (bean.belongObj.equals("platform")) {
                ll_project.setVisibility(View.GONE);
            }

            tv_time_limit.setText(bean.indate);
            // Joins the value and its unit with no space between them.
            tv_time.setText(bean.cardValue + bean.cardValueUnitCn);
        }

        // With no sale count, the label falls back to zero sold.
        if (MyUtil.isNotNullOrEmpty(bean.saleCount)) {
            tv_sold_count.setText("已售:" + bean.saleCount);
        } else {
            tv_sold_count.setText("已售:0");
        }

        // The pay button needs a positive leaveCount. For example, "0" or an empty value shows the
        // sold-out text over the sold count and hides the button.
        if (!TextUtils.isEmpty(bean.leaveCount) && Integer.valueOf(bean.leaveCount) > 0) {
            bt_pay.setVisibility(View.VISIBLE);
        } else {
            tv_sold_count.setText("已 售 罄");
            bt_pay.setVisibility(View.GONE);
        }
        // The remark replaces the layout's default text only when it is non-empty, and the same
        // holds for the usage flow text below.
        if (bean.remark != null && !bean.remark.equals("")) {
            tv_instruction.setText(bean.remark);
        }
        if (bean.useFlowExplain != null && !bean.useFlowExplain.equals("")) {
            tv_process.setText(bean.useFlowExplain);
        }

        // From here turnToCollect and turnToCenterList can use the card id.
        packId = bean.cardId;

        // The venue block is filled only when useComCouont parses above zero. Its JSON in useComs
        // is parsed by fastjson into the bean that turnToCenterDetailPageActivity later reads.
        if (!TextUtils.isEmpty(bean.useComCouont) && Integer.parseInt(bean.useComCouont) > 0) {
            bean.suiteDetailVenuesBean = JSONObject.parseObject(bean.useComs, CenterBean.class);

            nwiv.loadBitmap(bean.suiteDetailVenuesBean.comLogo, R.drawable.center_list_bg);
            tv_center_name.setText(bean.suiteDetailVenuesBean.nameCn);
            tv_discode.setText(bean.suiteDetailVenuesBean.disCode);
            tv_busid.setText(bean.suiteDetailVenuesBean.busId);
            tv_distance.setText(bean.suiteDetailVenuesBean.distance + "km");
            // The score is halved for the bar, so "8" shows as 4.
            avg_rating_bar.setRating(Float.parseFloat(bean.suiteDetailVenuesBean.avgScore) / 2);

            // Shares the card's background image when there is one, otherwise defaultImageUrl.
            if (MyUtil.isNotNullOrEmpty(bean.bgUrl)) {
                iv_share.setShareData(iv_share.new ShareData("这张健身卡不错！    " + bean.cardName + "  店名:"
                        + bean.cardName + "   地址:" + bean.suiteDetailVenuesBean.address
                        + "   价格:" + bean.marketPrice + "元", "健身惠",
                        bean.bgUrl));
            } else {
                iv_share.setShareData(iv_share.new ShareData("这张健身卡不错！     " + bean.cardName
                        + "  店名:" + bean.cardName + "   地址:" + bean.suiteDetailVenuesBean.address
                        + "   价格:" + bean.marketPrice + "元", "健身惠",
                        defaultImageUrl));
            }
        } else {
            // Hiding the block means its click, which reads suiteDetailVenuesBean, cannot fire.
            // Share data is not set on this path.
            ll_centerdetail.setVisibility(View.GONE);

        }
    }

    // 套餐详情
    private void getSuiteDetail() {
        showProgressDialog();
        // Sends the card id with the current user's id.
        Request request = RequestMaker.getInstance().getSuiteDetailByIdRequest(suiteId, softApplication.getUserInfo().id);
        getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SuiteDetailResponse>() {
            @Override
            public void onComplete(final SuiteDetailResponse result, String resultString) {
                filterData(new UseDataInterface() {
                    @Override
                    public void useData() {
                        setView(result);
                    }
                }, result);

            }

        });

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    /**
     * Shows the pressed star when the card is a favourite, otherwise the normal star.
     */
    private void setCollectValue() {
        iv_collect.setVisibility(View.VISIBLE);
        if (isCollected) {
            iv_collect.setImageResource(R.drawable.star_press_white);
        } else {
            iv_collect.setImageResource(R.drawable.star_normal_white);
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_collect:
                MyUtil.IfUnLoginToLoginElseStartActivity(this, new MyUtil.ITodoAfterLogin() {

                    @Override
                    public void todoAfterLogin() {
                        turnToCollect();
                    }
                });
                break;
            case R.id.ll_morecenter:
                turnToCenterList();
                break;
           
            case R.id.ll_centerdetail:
                // Type 1 cards open the list of all venues that accept the card, and other types
                // open the single venue parsed in setView.
                if (card_type == 1) {
                    turnToCenterList();
                } else {
                    turnToCenterDetailPageActivity();
                }
                break;
            case R.id.bt_pay:
                MyUtil.IfUnLoginToLoginElseStartActivity(this, new MyUtil.ITodoAfterLogin() {
                    @Override
                    public void todoAfterLogin() {
                        Intent it = new Intent(SuiteDetailActivity.this, ConfirmOrderActivity.class);
                        // Course cards pass the crowdfunding origin code to the order screen, and
                        // all other cards pass CENTER_SUITE.
                        if ("course".equals(bean.cardType)) {
                            it.putExtra(ConfirmOrderActivity.FROM, CrowdfundingDetailActivity.CROWD_FUNDING);
                        } else {
                            it.putExtra(ConfirmOrderActivity.FROM, CENTER_SUITE);
                        }
                        it.putExtra(ConfirmOrderActivity.CARDID, bean.cardId);
                        startActivity(it);
                    }
                });
                break;

            default:
                break;
        }

    }

    // 收藏
    private void turnToCollect() {
        // Does nothing before setView has stored a card id.
        if (packId != null) {
            String objId = packId;
            String userId = SoftApplication.softApplication.getUserInfo().id;
            showProgressDialog();
            // The same add-collect request is sent whatever the current state, and the icon
            // toggles locally in useData.
            Request request = RequestMaker.getInstance().getAddCollectRequest(userId, objId, Constants.TAGTYPE.suite);
            getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

                @Override
                public void onComplete(final SubBaseResponse result, String resultString) {
                    dismissProgressDialog();
                    filterData(new UseDataInterface() {
                        @Override
                        public void useData() {
                            // Flips the favourite state and redraws the star, then shows the
                            // server's message.
                            isCollected = !isCollected;
                            setCollectValue();
                            showToast(result.msg);
                        }
                    }, result);
                }

            });
        }

    }

    /**
     * 跳转场馆详情页面
     */
    private void turnToCenterDetailPageActivity() {
        Intent intent = new Intent(SuiteDetailActivity.this, CenterDetailPageActivity.class);
        // Relies on suiteDetailVenuesBean, which setView sets only when the venue count is
        // positive.
        intent.putExtra("centerId", bean.suiteDetailVenuesBean.id);
        startActivity(intent);
    }

    /**
     * 跳转场馆列表页面
     */
    private void turnToCenterList() {
        Intent intent = new Intent(SuiteDetailActivity.this, CenterListPageActivity.class);
        // Sends the card id and marks the launch as coming from a card, so the list can filter
        // venues by it.
        intent.putExtra(CenterListPageActivity.EXTRA_CARDID, packId);
        intent.putExtra(CenterListPageActivity.FROMGENCARD, true);
        startActivity(intent);
    }


    private class MReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context mContext, Intent intent) {

            // A missing which extra reads as 0, and only 200 closes the screen.
            int intExtra = intent.getIntExtra("which", 0);
            if (intExtra == 200) {
                finish();
            }
        }

    }

}
