/*
 * Lists comments with author, score text, time and body, and turns the score into a star rating.
 * The score string is parsed and halved, and any parse failure shows zero stars.
 */
package com.brameria.fitness.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.model.bean.CommentBean;

import java.util.List;

/**
 * 场馆详情-评论：评论人、评分(满分10分，显示为5颗星)、时间和内容
 */
public class CommentAdapter extends BaseAdapter {

	private Context context;
	private List<CommentBean> data;

	public CommentAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<CommentBean> data) {
		this.data = data;
	}

	public List<CommentBean> getData() {
		return data;
	}

	@Override
	public int getCount() {
		// Before setData, or after setData(null), the list shows no rows.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.center_comment_item, null);
		}
		CommentBean bean = data.get(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.creator);
		((TextView) convertView.findViewById(R.id.tv_score)).setText(bean.cmtScore + "分");
		((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.createTime);
		((TextView) convertView.findViewById(R.id.tv_comment_content)).setText(bean.cmtDesc);
		RatingBar avg_rating_bar = (RatingBar) convertView.findViewById(R.id.avg_rating_bar);
		try {
			// Example: a score of "8" gives 4 stars; a null or non-numeric score throws inside the
			// try and shows 0.
			avg_rating_bar.setRating(Float.parseFloat(bean.cmtScore) / 2);
		} catch (Exception e) {
			avg_rating_bar.setRating(0);
		}
		return convertView;
	}

}
