/*
 * Holds the process-wide application state: onCreate publishes the instance in a static field,
 * builds device and user info, sets up per-screen placeholder images, and starts the share, map,
 * analytics and push SDKs before the image loader. The current user is cached in userBean and
 * mirrored as JSON in the SP_USERINFO preferences. getUserInfo fills that cache lazily, while
 * saveUserInfo and logout write through it. getAuthJsonString builds the auth payload for each
 * request from device data, the user id, an MD5 code, location and the push token, and
 * requestNetWork runs a request task asynchronously. quit finishes the tracked activities and ends
 * the process.
 */
package com.brameria.fitness.framework.application;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.SDKInitializer;
import com.brameria.fitness.R;
import com.brameria.fitness.framework.bean.AppInfo;
import com.brameria.fitness.framework.config.AppConfig;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.spfs.SharedPrefHelper;
import com.brameria.fitness.framework.util.DateUtil;
import com.brameria.fitness.framework.util.NetUtil;
import com.brameria.fitness.model.bean.AdBean;
import com.brameria.fitness.model.bean.LocationInfoBean;
import com.brameria.fitness.model.bean.UserBean;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Much of the state is static so other classes can read it without a reference; instance getters
 * reached through softApplication only work after onCreate has assigned it.
 */
public class SoftApplication extends Application {
    private static final String OSNAME = "ANDROID";
    private static final String AUTHCODEKEY = "AIJianShen100";
    /**
     * Static, so every caller shares one value; it stays empty until setPasswordWithMd5 is called.
     */
    private static String passwordWithMd5 = "";

    /**
     * Null until onCreate runs; getAppInfo and the map SDK receiver depend on it being set.
     */
    public static SoftApplication softApplication;

    /**
     * quit finishes every non-null entry and then clears the list, so entries are only released
     * there.
     */
    public static List<Activity> unDestroyActivityList = new ArrayList<Activity>();

    /**
     * Cache behind getUserInfo; null means the next getUserInfo call reads the SP_USERINFO
     * preferences again.
     */
    public UserBean userBean = null;
    /**
     * When null, getLatitude and getLongitude return defaultLatitude and defaultLongitude instead.
     */
    public static LocationInfoBean locationInfoBean = null;
    public int cityCode = -1;
    public static String locationAddress = "";
    /**
     * getAuthJsonString does not read this field; it asks the push registrar through gettoken on
     * every call.
     */
    public static String token = ""; //推送token
    /**
     * Both loader fields are assigned in initImageLoader, at the end of onCreate, and stay null
     * before that.
     */
    public static ImageLoader imageLoader = null; // 网络图片加载器
    public static DisplayImageOptions imageLoaderOptions = null; // 存入缓存的时候对图片进行压缩
    private static AppInfo appInfo;

    // 公共静态变量
    public static final int SUITE = 100; // 适合套餐
    public static final int CROWD = 200; // 适合人群
    public static int resultCode_crowd = 1; // 适合人群的requestCode

    /**
     * Starts as SUITE; callers switch it to CROWD to tell the two request kinds apart.
     */
    public int requestCode = SUITE; // 适合套餐和适合人群的请求码
    public boolean isUpdate = true; // 是否需要更新
    // 是否通过第三方帐号登陆
    public boolean loginBy3Autho = false;
    // 客服电话
    public static final String TELPHONE = "010-12345678";
    // 默认位置--北京 天安门
    public static final double defaultLatitude = 39.915191;
    public static final double defaultLongitude = 116.403874;

    public BitmapUtils bitmapUtils;
    public BitmapDisplayConfig config;// 加载默认图片
    public BitmapDisplayConfig coach_list_config;// 教练列表
    public BitmapDisplayConfig coach_details_config;// 教练详情
    public BitmapDisplayConfig card_list_config;// 会员卡列表
    public BitmapDisplayConfig card_details_config;// 会员卡详情
    public BitmapDisplayConfig center_list_config;// 健身房列表默认图片
    public BitmapDisplayConfig viewpage_config;// 首页banner
    public BitmapDisplayConfig config_head;// 个人资料页面头像

    /**
     * 统计推送自定义样式
     */
    private PushAgent mPushAgent;

    /**
     * The order matters: softApplication must be set before getAppInfo, and the user must be
     * restored before anything reads userBean.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first because getAppInfo passes softApplication to AppConfig.
        softApplication = this;
        appInfo = getAppInfo();
        // This assignment is what keeps a restored user in the field, because getUserInfo returns
        // a saved auto-login user without caching it.
        userBean = getUserInfo();
        bitmapUtils = new BitmapUtils(this);
        /**
         * 加载默认图片
         */

        // 默认
        config = new BitmapDisplayConfig();
        // Each config uses the same drawable both while loading and after a failure, so a broken
        // URL looks the same as a pending one.
        config.setLoadingDrawable(getResources().getDrawable(R.drawable.empty_photo)); // 设置图片加载中显示的图片
        config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.empty_photo)); // 设置图片加载失败显示的图片

        // 教练列表
        coach_list_config = new BitmapDisplayConfig();
        coach_list_config.setLoadingDrawable(getResources().getDrawable(R.drawable.coach_list_bg)); // 设置图片加载中显示的图片
        coach_list_config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.coach_list_bg)); // 设置图片加载失败显示的图片
        // 教练详情
        coach_details_config = new BitmapDisplayConfig();
        coach_details_config.setLoadingDrawable(getResources().getDrawable(R.drawable.coach_details_bg)); // 设置图片加载中显示的图片
        coach_details_config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.coach_details_bg)); // 设置图片加载失败显示的图片
        // 会员卡列表
        card_list_config = new BitmapDisplayConfig();
        card_list_config.setLoadingDrawable(getResources().getDrawable(R.drawable.card_list_bg)); // 设置图片加载中显示的图片
        card_list_config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.card_list_bg)); // 设置图片加载失败显示的图片
        // 会员卡详情
        card_details_config = new BitmapDisplayConfig();
        card_details_config.setLoadingDrawable(getResources().getDrawable(R.drawable.card_details_bg)); // 设置图片加载中显示的图片
        card_details_config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.card_details_bg)); // 设置图片加载失败显示的图片
        // 健身房列表
        center_list_config = new BitmapDisplayConfig();
        center_list_config.setLoadingDrawable(getResources().getDrawable(R.drawable.center_list_bg)); // 设置图片加载中显示的图片
        center_list_config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.center_list_bg)); // 设置图片加载失败显示的图片
        // 首页
        viewpage_config = new BitmapDisplayConfig();
        viewpage_config.setLoadingDrawable(getResources().getDrawable(R.drawable.viewpage_default)); // 设置图片加载中显示的图片
        viewpage_config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.viewpage_default)); // 设置图片加载失败显示的图片
        // 个人资料页面
        config_head = new BitmapDisplayConfig();
        config_head.setLoadingDrawable(getResources().getDrawable(R.drawable.empty_photo_head)); // 设置图片加载中显示的图片
        config_head.setLoadFailedDrawable(getResources().getDrawable(R.drawable.empty_photo_head)); // 设置图片加载失败显示的图片

        // shareSDK
        ShareSDK.initSDK(this);

        // 百度地图
        SDKInitializer.initialize(this);
        // Listens for the two error actions the map SDK broadcasts; it stays registered until
        // unregisterBDSDKReceiver is called.
        registerBDSDKReceiver(); // 注册 SDK 广播监听者

        /**
         * 友盟统计
         */
        MobclickAgent.updateOnlineConfig(this);

        /**
         * 自定义推送样式
         */

        // 创建一个PushAgent对象
        mPushAgent = PushAgent.getInstance(this);
        // Debug mode is on for the push agent in every build this code produces.
        mPushAgent.setDebugMode(true);

        /**
         * 自定义推送消息处理
         */
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义消息的回调方法
             * **/
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Posting to a Handler on the main looper runs the click tracking and the Toast on
                // the UI thread, whichever thread delivers the callback.
                new Handler(getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        UTrack.getInstance(
                                        getApplicationContext()).trackMsgClick(
                                msg);
                        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                    }
                });
            }

            /**
             * 自定义通知栏样式的回调方法
             * **/
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Only builder_id 1 gets the custom notification_view layout; any other id falls
                // back to the push library's default notification.
                switch (msg.builder_id) {
                    case 1:
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        // The large icon bitmap and small icon resource come from the handler's
                        // own helpers, so they follow the message just as the default style would.
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                        builder.setContent(myNotificationView);
                        // Auto-cancel removes the notification once the user taps it.
                        builder.setAutoCancel(true);
                        Notification mNotification = builder.build();
                        mNotification.contentView = myNotificationView;
                        return mNotification;
                    default:
                        return super.getNotification(context, msg);
                }
            }
        };
        // The handler must be set on the agent before messages arrive, or the library's default
        // handling is used.
        mPushAgent.setMessageHandler(messageHandler);

        /**
         * 自定义通知打开动作
         * */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        };
        // Custom open actions only show the message's custom payload as a Toast.
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        // 初始化ImageLoader
        initImageLoader();
    }

    /**
     * 初始化ImageLoader
     */
    private void initImageLoader() {
        // 全局初始化一次即可

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .threadPoolSize(5)// 线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2) // 降低线程的优先级保证主UI线程不受太大影响
                .memoryCacheSize(1500000)
                .denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
                .build(); // 开始构建

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);

        // config display image options

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.empty_photo)// 默认显示图片
                .showImageForEmptyUri(R.drawable.empty_photo) // uri为空时
                .cacheInMemory() // default not
                .cacheOnDisc() // default not
                .build();
        // Stored statically so any screen can pass the same stub image and caching options to
        // imageLoader.
        imageLoaderOptions = options;

        // 创建单例
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * 构造广播监听类，监听 SDK Key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            // Matches exactly the two actions added in registerBDSDKReceiver; any other action is
            // ignored.
            if (s.equals("permission check error")) {
                LogUtils.e("key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
            } else if (s.equals("network error")) {
                // Uses the application instance as the Toast context, so the message can appear
                // without a visible activity.
                Toast.makeText(softApplication, "网络异常,暂时无法使用地图！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Null until registerBDSDKReceiver runs; unregisterBDSDKReceiver checks it before
     * unregistering.
     */
    private SDKReceiver bdSDKReceiver;

    /**
     * 注册 SDK 广播接收者
     */
    public void registerBDSDKReceiver() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        bdSDKReceiver = new SDKReceiver();
        registerReceiver(bdSDKReceiver, iFilter);
    }

    /**
     * 取消注册 SDK 广播接收者
     */
    public void unregisterBDSDKReceiver() {
        // Skips the call when registration never happened.
        if (bdSDKReceiver != null) {
            unregisterReceiver(bdSDKReceiver);
        }
    }

    /**
     * Saves the coordinates as strings in SharedPrefHelper; getLatitude and getLongitude do not
     * read them, since they use locationInfoBean.
     */
    public void setLonAndLatToSharedPref(String longitude, String latitude) {
        SharedPrefHelper.getInstance().setLongitude(longitude);
        SharedPrefHelper.getInstance().setLatitude(latitude);
    }

    /***
     * 获取app信息
     */
    public AppInfo getAppInfo() {
        // Mixes asset config values (osName, authCode, fallback uid) with live values read from
        // the device and package.
        AppInfo curAppInfo = new AppInfo();
        AppInfo assetAppInfo = AppConfig.getAppConfigInfo(softApplication);
        curAppInfo.imei = NetUtil.getIMEI(getApplicationContext());
        curAppInfo.osName = assetAppInfo.osName;
        curAppInfo.osVersion = getOSVersion();
        curAppInfo.appVersion = String.valueOf(getAppVersionCode());
        curAppInfo.timeStamp = DateUtil.getCurrentDateTimeyyyyMMddHHmmss();
        // Uses the logged-in user's id unless it is null, in which case it takes the uid from the
        // asset config; with nobody logged in, getUserInfo supplies the default id "0".
        curAppInfo.uid = getUserInfo().id == null ? assetAppInfo.uid : getUserInfo().id;
        curAppInfo.authCode = assetAppInfo.authCode;
        return curAppInfo;
    }

    /**
     * 获取系统版本号
     **/
    public String getOSVersion() {
        String osVersion = android.os.Build.VERSION.RELEASE;
        return osVersion;
    }

    /**
     * 获取屏幕密度
     **/
    public int getdensityDpi() {
        DisplayMetrics dm = new DisplayMetrics();
        // Returns the density bucket in dpi, for example 160 on an mdpi screen or 480 on an xxhdpi
        // screen.
        int screenWidth = getApplicationContext().getResources().getDisplayMetrics().densityDpi;
        return screenWidth;
    }

    /**
     * 获取设备ID地址
     **/
    public String getadId() {
        return " ";
    }

    /**
     * 获得应用版本号
     **/
    public int getAppVersionCode() {
        // Stays 0 if the package lookup throws NameNotFoundException.
        int versionCode = 0;
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packInfo = pm.getPackageInfo(getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获得应用版本名称
     **/
    public String getAppVersionName() {
        // Stays the empty string if the package lookup fails.
        String versionName = "";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packInfo = pm.getPackageInfo(getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * @return String represented AuthString
     * @Description Get AuthString dynamically
     **/
    public String getAuthJsonString() {
        // Stays null if any put or the serialization throws, so callers must handle a null
        // payload.
        String jsonString = null;
        try {
            JSONObject authJsonObject = new JSONObject();
            authJsonObject.put("imei", NetUtil.getIMEI(getApplicationContext()));
            authJsonObject.put("osName", OSNAME);
            authJsonObject.put("osVersion", getOSVersion());
            // Put as an int here, while getAppInfo stores the same value as a String.
            authJsonObject.put("appVersion", getAppVersionCode());
            authJsonObject.put("timeStamp", DateUtil.getCurrentDateTimeyyyyMMddHHmmss());
            authJsonObject.put("uid", getUserId_2());
            // getAuthCode reads the IMEI, user id, version code and clock itself instead of
            // reusing the values put above.
            authJsonObject.put("authCode", getAuthCode());
            // Without a location fix these fall back to the default coordinates, so the payload
            // always carries numbers.
            authJsonObject.put("longitude", getLongitude());
            authJsonObject.put("latitude", getLatitude());
            authJsonObject.put("address", getLocationAddress());
            authJsonObject.put("token", gettoken());// 推送token
            jsonString = authJsonObject.toJSONString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }


    /**
     * @return String 当前用户id
     **/
    private String getUserId_2() {
        // getUserInfo never returns null, so with nobody logged in this yields the default id "0".
        return getUserInfo().id;
    }

    /**
     * @return String (code)
     * @Description Get anthcode dynamically
     **/
    private String getAuthCode() {
        String authCode = "";
        // 算法为　anthcode = md5(AUTHCODEKEY + imei + uid + appVersion +
        // timestamp)
        String str = AUTHCODEKEY + NetUtil.getIMEI(this) + getUserId_2() + getAppVersionCode() + DateUtil.getCurrentDateTimeyyyyMMddHHmmss();

        // md5Hex returns the digest as a 32-character lowercase hex string.
        authCode = DigestUtils.md5Hex(str);
        return authCode;
    }

    /**
     * 获取纬度
     */
    public double getLatitude() {
        // Prefers the last fix in locationInfoBean; before any fix, it returns the default
        // coordinates.
        return locationInfoBean == null ? defaultLatitude
                : locationInfoBean.latitude;
    }

    /**
     * 获取经度
     */
    public double getLongitude() {
        return locationInfoBean == null ? defaultLongitude
                : locationInfoBean.longitude;
    }

    /**
     * 退出程序
     */
    public void quit() {
        ShareSDK.stopSDK(this);
        // Stops the share SDK first, then finishes each tracked activity and clears the list
        // before the process exits.
        for (Activity activity : unDestroyActivityList) {
            if (activity != null) {
                activity.finish();
            }
        }
        unDestroyActivityList.clear();

        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Before API 11, AsyncTask.execute ran tasks in parallel; from 11 on it runs them one after
     * another, so the else branch supplies its own executor to let requests overlap.
     */
    @SuppressWarnings("deprecation")
    public void requestNetWork(Request request,
                               HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
        HttpRequestAsyncTask httpRequestTask = new HttpRequestAsyncTask();
        httpRequestTask.setOnCompleteListener(onCompleteListener);

        if (Build.VERSION.SDK_INT < 11) {

            // before Honeycomb
            httpRequestTask.execute(request);

        } else {

            // Each call creates a new cached thread pool for its one task.
            ExecutorService exec = Executors.newCachedThreadPool();
            httpRequestTask.executeOnExecutor(exec, request);

        }
    }

    /**
     * 注销登陆
     */
    public void logout() {
        // Writes id "0" and isAutoLogin false to preferences and clears the cache, so the next
        // getUserInfo ignores the stored bean and builds a fresh default user.
        if (userBean != null) {
            userBean.id = "0";
            userBean.isAutoLogin = false;
            saveUserInfo(userBean);
            userBean = null;
        }
    }

    /**
     * 保存用户信息到本地
     */
    public void saveUserInfo(UserBean info) {
        // 跟新本地userbean数据
        userBean = info;
        // Updates the cache first, then serializes the whole bean with fastjson; commit writes
        // synchronously on the calling thread.
        SharedPreferences sp = getSharedPreferences("SP_USERINFO",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String js = JSONObject.toJSONString(info);
        editor.putString("userInfoJsonString", js);
        editor.commit();
    }


    /**
     * 保存首屏广告下载信息到本地
     */
    public void saveStartpageAdInfo(AdBean info) {
        // Stores the ad bean in its own preferences file, separate from the user data.
        SharedPreferences sp = getSharedPreferences("SP_DOWNLOADADINFO",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String js = JSONObject.toJSONString(info);
        editor.putString("downloadadInfoJsonString", js);
        editor.commit();
    }

    /**
     * 获取本地首屏广告信息
     */
    public AdBean getStartpageAdinfo() {
        SharedPreferences sp = getSharedPreferences("SP_DOWNLOADADINFO",
                Context.MODE_PRIVATE);
        String downloadAdInfoJsonString = sp.getString(
                "downloadadInfoJsonString", "");
        AdBean info = null;
        // An empty stored string means nothing was saved, and the method returns null.
        if (!downloadAdInfoJsonString.equals("")) {
            info = JSONObject.parseObject(downloadAdInfoJsonString,
                    AdBean.class);
        }
        return info;
    }

    public  String getPasswordWithMd5() {
        return passwordWithMd5;
    }

    /**
     * Writes the static field, so the value is visible through every instance and survives logout.
     */
    public  void setPasswordWithMd5(String passwordWithMD5) {
        SoftApplication.passwordWithMd5 = passwordWithMD5;
    }

    /**
     * 从本地获取userBean对象
     */
    public UserBean getUserInfo() {
        // Returns the cache when present; otherwise reads the JSON saved by saveUserInfo.
        if (userBean != null) {
            return userBean;
        } else {
            SharedPreferences sp = getSharedPreferences("SP_USERINFO",
                    Context.MODE_PRIVATE);
            // 默认bean id = 0
            String userInfoJsonString = sp.getString("userInfoJsonString", "");
            UserBean info = null;
            if (!userInfoJsonString.equals("")) {
                info = JSONObject.parseObject(userInfoJsonString,
                        UserBean.class);

                // Only a saved user with isAutoLogin set is restored, and it is returned without
                // being cached; a logged-out or missing user falls through to the default.
                if (info != null && info.isAutoLogin) {
                    return info;
                }
            }

            // The default user has id "0" and isAutoLogin true and is cached, so later calls
            // return it until saveUserInfo replaces it.
            userBean = new UserBean();
            userBean.id = "0";
            userBean.isAutoLogin = true;
            return userBean;
        }
    }

    /**
     * 获取最近登录的用户
     */
    public UserBean findLatestUser() {
        // Opens the xUtils database, creates the UserBean table if it is missing, and loads every
        // row.
        DbUtils db = DbUtils.create(this);
        List<UserBean> userList = null;
        try {
            db.createTableIfNotExist(UserBean.class);
            userList = db.findAll(UserBean.class);

        } catch (DbException e) {
            // On a database error, userList stays null and the method returns null.
            LogUtils.i("操作数据库出错");

            e.printStackTrace();
        }
        // Closes the database whether or not the query succeeded.
        db.close();

        if (userList != null && userList.size() != 0) {
            UserBean latestUser = userList.get(0);
            long lastTime = latestUser.loginTime;
            for (int i = 1; i < userList.size(); i++) {
                UserBean tempUser = userList.get(i);
                long tempTime = tempUser.loginTime;
                // The strict comparison keeps the earlier user on ties; with loginTime values 5,
                // 9, 9 the user at index 1 wins.
                if (lastTime < tempTime) {
                    lastTime = tempTime;
                    latestUser = tempUser;
                }
            }
            return latestUser;
        }
        return null;
    }

    public void setLocationAddress(String str) {
        // Static, so one address is shared by all callers and sent in each auth payload.
        locationAddress = str;
    }

    public String getLocationAddress() {
        return  locationAddress;
    }

    public String gettoken() {
        // Asks the push registrar on every call, so the value is whatever id the push library
        // currently holds.
        return UmengRegistrar.getRegistrationId(this);
    }

}
