/*
 * Shows a map centred on a point passed in the launching intent. dealLogicBeforeInitView reads the
 * coordinates and initView builds a NearbyMapView with them, placing it in the map container. The
 * resume, pause and destroy callbacks are then forwarded to the map view, but only once it exists.
 */
package com.brameria.fitness.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.nearby.view.NearbyMapView;

/**
 * 中心定位
 */
public class CenterLocationActivity extends BaseActivity {

	/**
	 * Both stay 0.0 when the intent carries no coordinate array.
	 */
	double latitude;			//纬度
	double longitude;			//经度

	NearbyMapView nearbyMapView;

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray(); //数组
	public static String imsi = "204046330839890";
	public static String p = "0";
	public static String keyword = "电话";      //搜索关键字
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D"; //对应keyword


	@Override
	public void setContentLayout() {
		setContentView(R.layout.center_location);
	}

	public static final String EXTRA_KEY = "data_array";


	@Override
	public void dealLogicBeforeInitView() {
		dealBack2(this, "地图");
		//中心经纬度（经度在前，纬度在后），进行转换
		String[] lngLat = getIntent().getStringArrayExtra(EXTRA_KEY);
		// The array holds longitude at index 0 and latitude at index 1, so {"116.4", "39.9"} gives
		// longitude 116.4 and latitude 39.9; non-numeric text makes parseDouble throw
		// NumberFormatException.
		if (lngLat != null && lngLat.length != 0) {
			longitude = Double.parseDouble(lngLat[0]);
			latitude = Double.parseDouble(lngLat[1]);
		}
	}

	@Override
	public void initView() {
		try {
			LinearLayout ll_map = (LinearLayout) findViewById(R.id.ll_map);  //地图
			nearbyMapView = new NearbyMapView(getBaseContext());
			nearbyMapView.setMapViewDataAndLocationThis(longitude, latitude, true);
			// Clearing first leaves the new map view as the container's only child.
			ll_map.removeAllViews();    //先清空所有子布局
			ll_map.addView(nearbyMapView);  //增加子布局

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void onResume() {
		// The map view is null until initView has built it, so forwarding is skipped before then.
		if (nearbyMapView != null) {
			nearbyMapView.onResume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (nearbyMapView != null) {
			nearbyMapView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (nearbyMapView != null) {
			nearbyMapView.onDestroy();
		}
		super.onDestroy();
	}
}
