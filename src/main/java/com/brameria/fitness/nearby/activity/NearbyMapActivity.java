/*
 * Shows a map of nearby places centred on a coordinate pair, taking markers from a JSON array
 * passed in the launching intent. dealLogicBeforeInitView parses that array into data. When
 * SoftApplication.locationInfoBean is set, initView swaps the default coordinates for the intent's
 * longitude and latitude extras and calls initMap. initMap builds a NearbyMapView, hands it data
 * and the centre point, and puts it into ll_map. getNearbyCenterData asks the server for centres
 * near the current coordinates, stores the returned list and redraws through initMap. Resume,
 * pause and destroy are forwarded to the map view once it exists.
 */
package com.brameria.fitness.nearby.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.model.bean.CenterBean;
import com.brameria.fitness.model.bean.DictionaryItemBean;
import com.brameria.fitness.model.response.CenterListResponse;
import com.brameria.fitness.nearby.model.NearbyMapViewModel;
import com.brameria.fitness.nearby.view.NearbyMapView;

import java.util.ArrayList;
import java.util.List;

public class NearbyMapActivity extends BaseActivity
{

	NearbyMapView nearbyMapView;
	public final static String EXTRA_KEY = "data";
	public final static String EXTRA_LON = "longitude";
	public final static String EXTRA_LAT = "latitude";

	List<NearbyMapViewModel> data;
	private List<CenterBean> centerList;

	/**
	 * Default coordinates, kept when initView skips the intent extras; getNearbyCenterData also
	 * sends whichever values are current as strings.
	 */
	private double longitude = 116.445124;
	private double latitude = 39.931017;
	@Override
	public void setContentLayout()
	{
		setContentView(R.layout.center_location);

	}
	private static final char hexDigits[] = "0123456789abcdef".toCharArray();
	public static String imsi = "001010000000000";
	public static String p = "0";
	public static String keyword = "\u7535\u8bdd";
	
	// URL-encoded (UTF-8) form of keyword
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";

	@Override
	public void dealLogicBeforeInitView()
	{
		dealBack2(this, "地图");

		String jsonStr = getIntent().getStringExtra(EXTRA_KEY);

		// data can be left null here, which is why initMap checks it before handing it to the map
		// view.
		data = JSONObject.parseArray(jsonStr, NearbyMapViewModel.class);

	}

	@Override
	public void dealLogicAfterInitView()
	{

	}

	@Override
	public void initView()
	{
		// With no location info, the defaults stay and no map view is built, so the lifecycle
		// forwards below find nearbyMapView null and do nothing.
		if (SoftApplication.locationInfoBean != null)
		{
			// Both extras must be numeric strings; this parsing sits outside initMap's try block,
			// so a bad or missing value throws here instead of being caught there.
			longitude = Double.parseDouble(getIntent().getStringExtra(EXTRA_LON));
			latitude = Double.parseDouble(getIntent().getStringExtra(EXTRA_LAT));

			initMap();
		}
	}

	@Override
	public void onClickEvent(View view)
	{

	}

	private void initMap()
	{
		try
		{
			LinearLayout ll_map = (LinearLayout) findViewById(R.id.ll_map);

			nearbyMapView = new NearbyMapView(getBaseContext());
			if (data != null)
			{
				nearbyMapView.setMapViewData(data);
			}
			// The centre point is set even when data is null, so the map still opens on the
			// coordinates with no markers.
			nearbyMapView.setMapViewDataAndLocationThis(longitude, latitude, true);

			// Clearing the container first makes a later initMap call, such as the one from
			// getNearbyCenterData's callback, replace the map rather than stack a second one.
			ll_map.removeAllViews();
			ll_map.addView(nearbyMapView);
		} catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Turns centerList into map markers, naming each centre's type by looking its comType code up
	 * in the dictionary saved in the "sp_dictionary_data" preferences under "comType".
	 */
	private void initData()
	{
		data = new ArrayList<NearbyMapViewModel>();
		// Declared outside the loop, so a centre whose code matches no dictionary entry carries
		// the previous centre's type name, or "" for the first one.
		String comTypetmp = "";
		if (centerList != null)
		{
			String jArrayStr = SoftApplication.softApplication.getSharedPreferences("sp_dictionary_data", Context.MODE_PRIVATE).getString("comType", "");
			List<DictionaryItemBean> dictionaryItemBeans1 = JSONObject.parseArray(jArrayStr, DictionaryItemBean.class);
			for (CenterBean centerBean : centerList)
			{
				// Every entry is scanned, so if codes repeat, the last match wins.
				for (DictionaryItemBean bean : dictionaryItemBeans1)
				{

					if (centerBean.comType.equals(bean.code))
					{
						// Concatenating with "" turns a null name into the text "null".
						comTypetmp = bean.name + "";
					}

				}
				// The centre's longitude and latitude strings must parse as doubles, or the whole
				// build stops with an exception.
				NearbyMapViewModel p = new NearbyMapViewModel(Double.parseDouble(centerBean.longitude), Double.parseDouble(centerBean.latitude), centerBean.nameCn, comTypetmp, centerBean.address);
				data.add(p);
			}
		}
	}

	private void getNearbyCenterData(int pageSize)
	{
		// Always asks for page 1, so pageSize sets how many centres come back.
		Request request = RequestMaker.getInstance().getNearbyCenterRequest(String.valueOf(longitude), String.valueOf(latitude), 1, pageSize);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CenterListResponse>()
		{

			@Override
			public void onComplete(final CenterListResponse result, String resultString)
			{

				// filterData gets the response's list, or null when the response itself is null;
				// useData stores the list in centerList and redraws the map.
				filterData(new UseDataInterface()
				{

					@Override
					public void useData()
					{
						centerList = result.centerList;
						initMap();

					}
				}, result, result == null ? null : result.centerList);

			}
		});
	}

	@Override
	public void onResume()
	{
		if (nearbyMapView != null)
		{
			nearbyMapView.onResume();
		}
		super.onResume();
	}

	@Override
	public void onPause()
	{
		if (nearbyMapView != null)
		{
			nearbyMapView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		// The map view is torn down before the activity's own destroy runs.
		if (nearbyMapView != null)
		{
			nearbyMapView.onDestroy();
		}
		super.onDestroy();
	}

}
