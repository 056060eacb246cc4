/*
 * Lists SuiteDetailBean rows in suite_detail_item layouts. It also offers two formatting helpers:
 * one maps a unit-type code to its Chinese unit word, the other turns two timestamps into a
 * duration in whole minutes. getView reuses rows through a ViewHolder stored in the view tag. The
 * data list is null until setData is called, and getCount counts a null list as zero rows.
 */
package com.brameria.fitness.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.model.bean.SuiteDetailBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 套餐详情
 */
public class SuiteDetailAdapter extends BaseAdapter {
	List<SuiteDetailBean> data;
	Context context;
	ViewHolder holder;

	public void setData(List<SuiteDetailBean> data) {
		this.data = data;
	}

	public List<SuiteDetailBean> getData() {
		return data;
	}

	public SuiteDetailAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The four child views are looked up once per inflated row and then come from the tag on
		// reuse.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.suite_detail_item,null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_length = (TextView) convertView.findViewById(R.id.tv_length);
			holder.tv_arrange = (TextView) convertView.findViewById(R.id.tv_arrange);
			holder.tv_available = (TextView) convertView.findViewById(R.id.tv_available);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SuiteDetailBean item = data.get(position);

		return convertView;
	}

	/**
	 * Maps the codes "10" to "60" to year, month, day, times, time slot and fixed time slot. Any
	 * other code returns null, and a null argument throws NullPointerException.
	 */
	public String unitTypeToString(String unitType) {
		String result = null;

		if (unitType.equals("10")) {
			result = "年";
		} else if (unitType.equals("20")) {
			result = "月";
		} else if (unitType.equals("30")) {
			result = "日";
		} else if (unitType.equals("40")) {
			result = "次";
		} else if (unitType.equals("50")) {
			result = "时段";
		}else if (unitType.equals("60")) {
			result = "固定时段";
		}

		return result;
	}

	/**
	 * 计算时间差
	 */
	public String durationBetweenTime(String begin, String end) {
		// Stays 0 if either string fails to parse, so bad input gives "0分钟" rather than an
		// exception.
		long durationTime = 0;
		try {
			// Both strings must follow this pattern with a 24-hour clock; parse reads from the
			// start of the string and throws ParseException if it fails.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date fTime = sdf.parse(begin);
			Date tTime = sdf.parse(end);
			Calendar cal = Calendar.getInstance();
			cal.setTime(fTime);
			long beginTime = cal.getTimeInMillis();
			cal.setTime(tTime);
			long endTime = cal.getTimeInMillis();
			// The difference is absolute, so swapping begin and end gives the same result.
			durationTime = Math.abs((endTime - beginTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Integer division truncates to whole minutes; for example, 150000 ms gives "2分钟".
		return String.valueOf(durationTime / (1000 * 60))+"分钟";
	}

	class ViewHolder {
		TextView tv_name; // 名称
		TextView tv_length; // 长度
		TextView tv_arrange; // 已排
		TextView tv_available; // 可用
	}
}
