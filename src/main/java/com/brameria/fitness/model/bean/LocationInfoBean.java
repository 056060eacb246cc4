/*
 * Holds a located place (province, city and district names plus latitude and longitude) and, when
 * the district name passes MyUtil.isNotNullOrEmpty, fills disId and disCode from the local
 * citys.db database. The constructor runs that lookup synchronously through xUtils DbUtils. A
 * DbException is logged and printed, and the two codes stay null.
 */
package com.brameria.fitness.model.bean;

import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.util.MyUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.io.Serializable;

public class LocationInfoBean implements Serializable {

	private static final long serialVersionUID = 5419918527841959243L;
	public String provinceName;
	public String cityName;
	public String districtName;
	public double latitude;
	public double longitude;
	/**
	 * Both stay null unless a CityBean row matches the district name; toString leaves them out.
	 */
	public String disCode = null;
	public String disId = null;
	public LocationInfoBean(String provinceName, String cityName,
			String districtName, double latitude, double longitude) {
		super();
		this.provinceName = provinceName;
		this.cityName = cityName;
		this.districtName = districtName;
		this.latitude = latitude;
		this.longitude = longitude;
		if (MyUtil.isNotNullOrEmpty(districtName)) {
			// 从本地城市库中查找区县的id和编码
			DbUtils db = DbUtils.create(SoftApplication.softApplication, "/data/data/com.brameria.fitness/databases/", "citys.db");
			try {
				// Exact match on disName; if several districts share a name, only the first row
				// returned supplies the id and code.
				CityBean bean = db.findFirst(Selector.from(CityBean.class).where("disName","=",districtName));
				if (bean != null) {
					disId = bean.id;
					disCode = bean.disCode;
				}
			} catch (DbException e) {
				LogUtils.e("LocationInfoBean 出错了");
				e.printStackTrace();
			}
		}
	}
	@Override
	public String toString() {
		return "LocationInfoBean [provinceName=" + provinceName + ", cityName="
				+ cityName + ", districtName=" + districtName + ", latitude="
				+ latitude + ", longitude=" + longitude + "]";
	}
	
}
