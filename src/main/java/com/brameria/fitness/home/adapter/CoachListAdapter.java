/*
 * Feeds a list of CoachBean records into the coach rows of a list view. getView inflates a row or
 * reuses one, keeping the row's child views in a ViewHolder stored as the row tag, and then
 * setValue fills that holder from the bean at the position. The holder field is shared state, so
 * getView must assign it before setValue runs. When the personal-coach flag is set, each row shows
 * a customize button. Tapping it goes through MyUtil's login check and then opens
 * CustomizeActivity with the coach id.
 */
package com.brameria.fitness.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.home.activity.CustomizeActivity;
import com.brameria.fitness.model.bean.CoachBean;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class CoachListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Set by the caller, this flag only decides whether the customize button appears. It is read
	 * at bind time, so a change takes effect as rows are rebound.
	 */
	private boolean isPersonalCoach = false;
	List<CoachBean> data;
	private ViewHolder holder;
	private BitmapUtils bitmapUtils;

	public CoachListAdapter(Context context) {
		super();
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
		data = new ArrayList<CoachBean>();
	}

	public void setIsPersonalCoach(boolean isPersonalCoach) {
		this.isPersonalCoach = isPersonalCoach;
	}

	public List<CoachBean> getData() {
		return data;
	}

	/**
	 * Replaces the list reference without calling notifyDataSetChanged, so the caller must refresh
	 * the list. A null list gives a count of zero.
	 */
	public void setData(List<CoachBean> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.center_detail_page_coaches_item, null);

			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setValue(position);

		return convertView;
	}

	private void setValue(int position) {

		// For a null entry all the filling below is skipped, so a reused row keeps whatever it
		// showed last.
		final CoachBean cur = data.get(position);
		if (cur != null) {
			holder.nwiv.loadBitmap(cur.headImg, R.drawable.coach_list_bg, true);

			holder.tv_name.setText(cur.name);
			holder.tv_project.setText("运动项目：" + (TextUtils.isEmpty(cur.tags) ? "" : cur.tags));

			// An empty age and "0" both fall back to the generic many-years label. For example,
			// "5" shows "5年教龄".
			if ((TextUtils.isEmpty(cur.trainAge)) || cur.trainAge.equals("0")) {
				holder.tv_teach_year.setText("多年教龄");
			} else {
				holder.tv_teach_year.setText(cur.trainAge + "年教龄");
			}

			holder.tv_intro.setText("教练介绍：" + (TextUtils.isEmpty(cur.resume) ? "" : cur.resume));

			// The button's visibility is set in both branches, so a reused row never keeps the
			// other mode's state.
			if (isPersonalCoach) {
				holder.tv_customize.setVisibility(View.VISIBLE);
				holder.tv_customize.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MyUtil.IfUnLoginToLoginElseStartActivity(context, new MyUtil.ITodoAfterLogin() {

							@Override
							public void todoAfterLogin() {
								// The bean is captured as final, so the id opened is the one bound
								// when the listener was created, even if the login step finishes
								// later.
								turnToCustomize(cur.id);
							}
						});
					}
				});
			} else {
				holder.tv_customize.setVisibility(View.GONE);
			}
		}
	}

	class ViewHolder {
		NetWorkImageView nwiv;
		TextView tv_name, tv_project, tv_teach_year, tv_intro;
		RatingBar ratingbar;
		TextView tv_customize;

		public ViewHolder(View convertView) {
			nwiv = (NetWorkImageView) convertView.findViewById(R.id.nwiv);
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			tv_project = (TextView) convertView.findViewById(R.id.tv_project);
			tv_teach_year = (TextView) convertView.findViewById(R.id.tv_teach_year);
			tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
			tv_customize = (TextView) convertView.findViewById(R.id.tv_customize);
		}
	}

	private void turnToCustomize(String id) {
		Intent intent = new Intent(context, CustomizeActivity.class);
		intent.putExtra("coachId", id);
		context.startActivity(intent);
	}
}
