/*
 * Shows coach training plans as rows holding a cycle count, plan name and fitness target. getView
 * reuses rows through a ViewHolder whose TextViews are filled by xUtils' ViewUtils.inject from
 * their @ViewInject ids, then writes the bean's fields into them. The target is stored as a code.
 * getNamebyCode turns it into a display name by reading the fitnessTarget JSON array from the
 * sp_dictionary_data preferences on every call.
 */
package com.brameria.fitness.home.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.R;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.model.bean.CoachPlanBean;
import com.brameria.fitness.model.bean.DictionaryItemBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CoachPlanAdapter extends BaseAdapter {
	Context context;
	List<CoachPlanBean> data;
	ViewHolder holder;
	private List<DictionaryItemBean> dictionaryItemBeans;

	public CoachPlanAdapter(Context context) {
		super();
		this.context = context;
		data = new ArrayList<CoachPlanBean>();
	}

	public void setData(List<CoachPlanBean> data) {
		this.data = data;
	}

	public List<CoachPlanBean> getData() {
		return data;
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

		CoachPlanBean cur = data.get(position);

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.coach_plan_item, null);

			holder = new ViewHolder();
			ViewUtils.inject(holder, convertView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_plan_duration.setText(cur.cycValue + "个周期");
		holder.tv_plan_name.setText(cur.planName);
		// A null target shows as empty text. Otherwise the code goes through a preferences read
		// and a JSON parse each time the row is bound.
		holder.tv_plan_target.setText(cur.target == null ? "":getNamebyCode(cur.target));
		return convertView;
	}

	class ViewHolder {
		@ViewInject(R.id.tv_plan_name)
		TextView tv_plan_name;
		@ViewInject(R.id.tv_plan_target)
		TextView tv_plan_target;
		@ViewInject(R.id.tv_plan_duration)
		TextView tv_plan_duration;
	}

	/**
	 * 根据值获取对应的名字
	 * 
	 * @param code
	 * @return
	 */
	public String getNamebyCode(String code) {
		SharedPreferences sp = SoftApplication
				.softApplication.getSharedPreferences("sp_dictionary_data",
						Context.MODE_PRIVATE);
		String jArrayStr = sp.getString("fitnessTarget","");
		// With no stored dictionary no name can be found, so the method returns empty without
		// parsing.
		if(!jArrayStr.equals("")){
			dictionaryItemBeans = JSONObject.parseArray(jArrayStr, DictionaryItemBean.class);
		}else{
			return "";
		}
		
		for (DictionaryItemBean itemBeans : dictionaryItemBeans) {
			String x = String.valueOf(itemBeans.code);
			System.out.println(x);
			// Codes are compared as strings, so a numeric code 3 matches the target "3". The first
			// match wins, and no match yields an empty string.
			if(code.equals(String.valueOf(itemBeans.code))){
				return itemBeans.name;
			}
		}
		return "";
	}
}
