/*
 * Inflates a layout holding a Baidu MapView and a mode button into this LinearLayout. It starts a
 * LocationClient whose listener passes each fix to the map's location layer, and adds markers from
 * the list given to setMapViewData. Construction registers the SDK receiver, starts location
 * updates and sets zoom 12. The first fix then recenters the map at zoom 13, unless
 * setMapViewDataAndLocationThis has already cleared isFirstLoc. Tapping a marker opens an
 * InfoWindow, and only the newest marker gets the move action. onDestroy undoes the construction
 * steps and releases the map and the marker icon.
 */
package com.brameria.fitness.nearby.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.brameria.fitness.R;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.nearby.model.NearbyMapViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Baidu map that follows the device location and draws one marker per NearbyMapViewModel. The host
 * must forward onPause, onResume and onDestroy to it.
 */
public class NearbyMapView extends LinearLayout {
	MapView mMapView;
	BaiduMap mBaiduMap;
	Button requestLocButton;
	/**
	 * Only the first location fix recenters the map; later fixes just move the location dot.
	 */
	boolean isFirstLoc = true; 
	/**
	 * Starts at NORMAL in initView and is moved on by the mode button. Each change is passed to
	 * the map in a new MyLocationConfiguration.
	 */
	private MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor mCurrentMarker;

	// 定位相关
	LocationClient mLocClient;
	/**
	 * Created by the field initializer, which runs before the constructor body calls init, so it
	 * already exists when initView registers it.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();

	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes arriving after onDestroy are dropped, because mMapView is set to null there.
			if (location == null || mMapView == null)
				return;
			// The accuracy circle uses the radius of the fix, while the heading is the constant
			// 100 for every fix.
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
			// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			// Every fix moves the location dot, whether or not the map recenters.
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				// The first fix zooms to level 13, one step closer than the 12 set at start-up.
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 13);
				mBaiduMap.animateMapStatus(u);
			}
		}

		/**
		 * Empty, so POI results are ignored.
		 */
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * All three constructors store context before calling init, because init inflates the layout
	 * with it.
	 */
	@SuppressLint("NewApi")
	public NearbyMapView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();

	}

	public NearbyMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public NearbyMapView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * Declared after the other fields but assigned in each constructor body, which runs after all
	 * field initializers, so it is set before init reads it.
	 */
	Context context;

	/**
	 * The layout is inflated without a parent and then added as the only child of this
	 * LinearLayout.
	 */
	private void init() {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.nearby_fragment_map, null);
		initView(contentView);

		this.addView(contentView);
	}

	private void initView(View contentView) {
		// Paired with unregisterBDSDKReceiver in onDestroy, so each registration has a matching
		// release.
		SoftApplication.softApplication.registerBDSDKReceiver();
		requestLocButton = (Button) contentView.findViewById(R.id.button1);
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		requestLocButton.setText("普通");
		OnClickListener btnClickListener = new OnClickListener() {
			public void onClick(View v) {
				// The button cycles NORMAL, then FOLLOWING, then COMPASS, then back to NORMAL. Its
				// label names the mode just switched to.
				switch (mCurrentMode) {
				case NORMAL:
					requestLocButton.setText("跟随");
					mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
					mBaiduMap
							.setMyLocationConfigeration(new MyLocationConfiguration(
									mCurrentMode, true, mCurrentMarker));
					break;
				case COMPASS:
					requestLocButton.setText("普通");
					mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
					mBaiduMap
							.setMyLocationConfigeration(new MyLocationConfiguration(
									mCurrentMode, true, mCurrentMarker));
					break;
				case FOLLOWING:
					requestLocButton.setText("罗盘");
					mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
					mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
							mCurrentMode, true, mCurrentMarker));
					break;
				default:
					break;
				}
			}
		};
		requestLocButton.setOnClickListener(btnClickListener);
		// The map is looked up before getMap and before location starts, so mBaiduMap is set
		// before the first fix reaches the listener.
		mMapView = (MapView) contentView.findViewById(R.id.bmapView);

		mBaiduMap = mMapView.getMap();
		// The location layer must be enabled for setMyLocationData in the listener to draw the
		// dot.
		mBaiduMap.setMyLocationEnabled(true);
		mLocClient = new LocationClient(context);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Coordinates are requested as bd09ll, and a new fix is requested every 1000 ms.
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		
		// This zoom of 12 holds until the first fix, or setMapViewDataAndLocationThis, animates to
		// 13.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(12.0f);  
		mBaiduMap.setMapStatus(msu);  
		// During construction dataList is still the empty initial list, so this adds no markers.
		initOverlay(null);
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(final Marker marker) {
				Button button = new Button(context);
				button.setBackgroundResource(R.drawable.popup);
				InfoWindow.OnInfoWindowClickListener listener = null;
				final LatLng lltest = marker.getPosition();
				Point p = mBaiduMap.getProjection().toScreenLocation(lltest);
				// The marker position is moved 47 screen pixels up and converted back to map
				// coordinates, so the window opens above the marker.
				p.y -= 47;
				LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);

				// Only the last marker added by initOverlay matches mMarkerA. Any other marker
				// gets a popup with no text and no click action.
				if (marker == mMarkerA) {
					button.setText("更改位置");
					listener = new InfoWindow.OnInfoWindowClickListener() {
						public void onInfoWindowClick() {
							// Each tap moves the marker 0.005 degrees north and 0.005 degrees east
							// of where it was when clicked.
							LatLng ll = new LatLng(lltest.latitude + 0.005,
									lltest.longitude + 0.005);
							marker.setPosition(ll);
							mBaiduMap.hideInfoWindow();
						}
					};

				}
				
				// mInfoWindow keeps the window that was shown most recently.
				mInfoWindow = new InfoWindow(button, llInfo, listener);
				mBaiduMap.showInfoWindow(mInfoWindow);
				// Returning true marks the marker click as handled.
				return true;
			}
		});
	}

	/**
	 * The last marker added by initOverlay or setMapViewDataAndLocationThis. The click listener
	 * compares against it by reference.
	 */
	private Marker mMarkerA;
	private InfoWindow mInfoWindow;
	/**
	 * One icon shared by all markers. It is loaded once from a drawable and recycled in onDestroy.
	 */
	BitmapDescriptor bd = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_gcoding);
	double lon[] = {116.400244,116.369199,116.425541,116.401394};
	double lat[] = {39.963175,39.942821,39.939723,39.906965};
	/**
	 * setMapViewData replaces this list, and initOverlay iterates over this field.
	 */
	List<NearbyMapViewModel> dataList = new ArrayList<NearbyMapViewModel>();
	/**
	 * Adds one marker per non-null entry of dataList and does nothing when the list is null or
	 * empty. Earlier markers stay until clearOverlay, so repeated calls stack markers.
	 */
	public void initOverlay(List<NearbyMapViewModel> list) {
		if (!MyUtil.isNullOrEmpty(dataList)) {
			for (NearbyMapViewModel data : dataList) {
				if (data != null) {
					// Latitude goes first: an entry with mLat 39.9 and mLon 116.4 becomes
					// LatLng(39.9, 116.4).
					LatLng ll = new LatLng(data.mLat, data.mLon);
					// Same icon, zIndex 9 and non-draggable options as the marker added in
					// setMapViewDataAndLocationThis.
					OverlayOptions ooA = new MarkerOptions().position(ll).icon(bd).zIndex(9)
							.draggable(false);
					// After the loop, mMarkerA holds the last marker added.
					mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
				}

			}

		}
	}

	/**
	 * To show only the new list rather than adding to the old markers, call clearOverlay before
	 * this.
	 */
	public void setMapViewData(List<NearbyMapViewModel> list) {
		// The list is stored by reference, not copied.
		dataList = list;
		initOverlay(dataList);
	}

	/**
	 * 地图移到这个位置，不再跟随定位；showMarker为true时在这里加一个标记
	 */
	public void setMapViewDataAndLocationThis(double longitude, double latitude, boolean showMarker) {
		// Clearing isFirstLoc first stops a later first fix from pulling the map back to the
		// device position.
		isFirstLoc = false;
		LatLng ll = new LatLng(latitude, longitude);
		// Same zoom 13 as the first-fix recenter. LatLng takes latitude first, while this method's
		// arguments put longitude first.
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 13));
		if (showMarker) {
			// The new marker becomes mMarkerA, so tapping it offers the move action.
			mMarkerA = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(ll).icon(bd).zIndex(9).draggable(false));
		}
	}

	/**
	 * The view argument is never read, so null is accepted, as resetOverlay passes.
	 */
	public void clearOverlay(View view) {
		// Removes every overlay on the map, including all markers.
		mBaiduMap.clear();
	}

	/**
	 * Only clears; no markers are added back.
	 */
	public void resetOverlay(View view) {
		clearOverlay(null);
	}

	/**
	 * The host forwards its pause here; after onDestroy, mMapView is null and the call does
	 * nothing.
	 */
	public void onPause() {
		if (mMapView != null) {
			mMapView.onPause();

		}

	}

	/**
	 * The host forwards its resume here; after onDestroy, mMapView is null and the call does
	 * nothing.
	 */
	public void onResume() {
		if (mMapView != null) {
			mMapView.onResume();

		}
	}

	public void onDestroy() {
		// Location updates and the location layer stop before the map view is destroyed. Setting
		// mMapView to null makes late fixes return early.
		SoftApplication.softApplication.unregisterBDSDKReceiver();
		// 退出时销毁定位
		if (mLocClient != null) {
			mLocClient.stop();
		}

		if (mBaiduMap != null) {
			// 关闭定位图层
			mBaiduMap.setMyLocationEnabled(false);

		}

		if (mMapView != null) {
			mMapView.onDestroy();
			mMapView = null;
		}
		// After recycle the marker icon cannot be reused, so initOverlay must not run after
		// onDestroy.
		if (bd != null) {
			bd.recycle();
		}
	}

}
