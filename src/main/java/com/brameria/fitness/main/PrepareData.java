/*
 * Obtains the device's location and runs background data requests through the given activity.
 * getCurrentLocation starts a Baidu LocationClient, and each fix reaches MyLocationListenner,
 * which stores the coordinates in SoftApplication.locationInfoBean and starts a reverse geocode in
 * initMapSearch. The first successful geocode with a city fills in province, city and district,
 * stops the location client and passes the district to the home screen listener. The network
 * methods only queue requests through baseActivity.getNetWorkData; their callbacks store nothing.
 */
package com.brameria.fitness.main;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.LogUtil;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.home.listener.OnGetLocationListener;
import com.brameria.fitness.model.bean.LocationInfoBean;
import com.brameria.fitness.model.response.ProvinceCityCountyResponse;
import com.lidroid.xutils.util.LogUtils;

public class PrepareData {

	/**
	 * Created only by initBaiDuMap, so it stays null until getCurrentLocation has run.
	 */
	private LocationClient mLocClient;
    private MyLocationListenner myLocationListenner = new MyLocationListenner();
    private GeoCoder mSearch = null;
    /**
     * Guards the block that rebuilds the bean, stops location and updates the home label, so it
     * runs only until it has once reached a registered home listener.
     */
    private boolean isFirstLocate = true;
	private BaseActivity baseActivity;
	public PrepareData(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	public boolean IsProvinceCityCountyNeedRefresh() {
		Request request = RequestMaker.getInstance().getProvinceTreeNeedRefreshRequest();
		// getNetWorkData runs the request asynchronously, so the value returned below never
		// depends on this response.
		baseActivity.getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<ProvinceCityCountyResponse>() {
			@Override
			public void onComplete(ProvinceCityCountyResponse result, String jsonString) {
				if (result != null) {
					int errorCode = result.errorCode;
					
				}
			}
		});
		return true;
	}

	public void getProvinceCityCounty() {
		Request request = RequestMaker.getInstance().getProvinceCityCountyRequest();
		// The callback ignores the result, so the province/city/county response is neither parsed
		// nor stored here.
		baseActivity.getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<ProvinceCityCountyResponse>() {
			@Override
			public void onComplete(ProvinceCityCountyResponse result, String jsonString) {
			}
		});
	}

	public void getDictionaryData() {
		Request request = RequestMaker.getInstance().getDictionaryRequest();
		// The callback ignores the response body and only opens the "sp_dictionary_data"
		// preferences file.
		baseActivity.getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse result, String jsonString) {
				SharedPreferences sp = SoftApplication.softApplication.getSharedPreferences("sp_dictionary_data", Context.MODE_PRIVATE);
				sp.contains("comSort");
			}
		});
	}
	
	/**
	 * Only entry point for locating; the result arrives later through the listeners, not as a
	 * return value.
	 */
	public void getCurrentLocation() {
		initBaiDuMap();
	}

	/**
	 * 初始化百度地图
	 */
	private void initBaiDuMap() {

		// Uses the application context rather than the activity, so the client is not tied to the
		// activity's lifetime.
		mLocClient = new LocationClient(SoftApplication.softApplication);

		mLocClient.registerLocationListener(myLocationListenner);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Baidu's bd09 latitude/longitude, which is the frame the LatLng passed to the GeoCoder is
		// in.
		option.setCoorType("bd09ll");
		// 设置发起定位请求的间隔时间为800ms
		option.setScanSpan(800);
		mLocClient.setLocOption(option);
		/**
		 * 启动定位，定位结果在MyLocationListenner中处理
		 */
		mLocClient.start();
	}

	/**
	 * 初始化地图地理编码检索模块。注册事件监听，用来处理逆地理编码查询结果。
	 * 
	 * @param ptCenter
	 */
	private void initMapSearch(LatLng ptCenter) {
		// A new GeoCoder replaces mSearch on every fix; the previous one is destroyed first.
		if (mSearch != null) {
			mSearch.destroy();
		}
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// A failed or null reverse geocode is only logged; the next periodic fix tries
				// again.
				if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
					// 直接使用逆地理编码返回的city即可
					String city = result.getAddressDetail().city;

					// An empty city counts as a failed location and shows the failure toast, even
					// when other address parts are present.
					if (MyUtil.isNotNullOrEmpty(city)) {
						if (isFirstLocate) {
							/**
							 * 当前定位位置的省，市区，县信息
							 */
							ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();
							if (addressDetail != null) {
								SoftApplication.softApplication.setLocationAddress(result.getAddress());
								// Rebuilds the bean assigned in onReceiveLocation with the names, so that
								// its district lookup (disId, disCode) runs.
								SoftApplication.locationInfoBean = new LocationInfoBean(addressDetail.province, addressDetail.city,
										addressDetail.district, SoftApplication.locationInfoBean.latitude, SoftApplication.locationInfoBean.longitude);
								/**
								 * 位置获取成功，销毁自身
								 */

								destroyLocationListenner();

								// If no home listener is registered, isFirstLocate stays true, so
								// a later geocode result would rebuild the bean and stop the
								// client again.
								if (OnGetLocationListener.getOnGetLocationListener() != null) {
									
									// 首页的城市标签显示定位到的区县
									OnGetLocationListener.getOnGetLocationListener().setLocationTextView(addressDetail.district);
									isFirstLocate = false;
								}
							}
						}
					} else {
						LogUtil.log("暂时无法定位，请稍后再试！");
						baseActivity.showToast("定位失败！");
					}
				} else {
					LogUtils.i("onGetReverseGeoCodeResult未能找到结果");
				}

			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult arg0) {
			}
		});

		// 发起反地理编码请求(经纬度->地址信息)
		mSearch.reverseGeoCode((new ReverseGeoCodeOption()).location(ptCenter));
	}

	/**
	 * 百度地图位置监听器
	 * 
	 */
	private class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored and starts no geocode.
			if (location == null)
				return;

			// This raw address is replaced by the geocoded one once reverse geocoding succeeds.
			SoftApplication.softApplication.setLocationAddress(location.getAddrStr());
			LogUtil.log("百度地图定位经纬度" + location.getLatitude() + "::" + location.getLongitude());

			/**
			 * 当前定位位置的经纬度
			 */
			LatLng ptCenter = new LatLng(location.getLatitude(), location.getLongitude());

			/**
			 * 当前定位位置的省，市区，县信息
			 */
			LocationInfoBean locationInfoBean = new LocationInfoBean("", "", "", location.getLatitude(), location.getLongitude());
			LogUtil.log("定位信息==" + locationInfoBean.toString());

			// Must be assigned before initMapSearch, because the geocode callback reads latitude
			// and longitude back from this bean.
			SoftApplication.locationInfoBean = locationInfoBean;
			LogUtil.log("MyLocationListenner " + locationInfoBean.toString());

			initMapSearch(ptCenter);
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	};
	
	/**
	 * 销毁地理定位监听器
	 */
	public void destroyLocationListenner(){
		// Null when getCurrentLocation was never called, in which case nothing is stopped.
		if (mLocClient!=null) {
			mLocClient.unRegisterLocationListener(myLocationListenner);
			mLocClient.stop();
		}
	}
}
