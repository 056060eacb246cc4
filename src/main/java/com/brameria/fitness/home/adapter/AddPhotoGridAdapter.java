/*
 * Feeds a grid of chosen photo paths whose last cell is a caller-supplied footer view. setData
 * copies the paths and appends a null entry for the footer, so getCount is always one more than
 * the number of photos once setData has run. getView returns footerView for that last cell and a
 * freshly inflated thumbnail for every other one.
 */
package com.brameria.fitness.home.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brameria.fitness.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制计划中已选的照片，最后一格是添加照片的footer
 */
public class AddPhotoGridAdapter extends BaseAdapter {

	private Context context;
	/** 照片路径，最后一项是footer的占位 */
	private List<String> data = new ArrayList<String>();
	private View footerView;

	public AddPhotoGridAdapter(Context context) {
		this.context = context;
	}

	public void setFooterView(View footerView) {
		this.footerView = footerView;
	}

	public void setData(List<String> photos) {
		// A new list is made on each call, so the caller's list is never changed and the null
		// sentinel never reaches it.
		data = new ArrayList<String>();
		if (photos != null) {
			data.addAll(photos);
		}
		// Example: three photos give a count of 4, and position 3 shows footerView; callers
		// reading getData must drop this last null.
		data.add(null);
	}

	public List<String> getData() {
		return data;
	}

	@Override
	public int getCount() {
		return data.size();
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
		// Before any setData call the list is empty, so this test is never reached and the grid
		// stays empty.
		if (position == data.size() - 1) {
			return footerView;
		}
		// convertView is ignored, so a recycled footer is never reused as a photo cell.
		View view = View.inflate(context, R.layout.customizing_plan_grid_item, null);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at one quarter of each side.
		options.inSampleSize = 4;
		((ImageView) view.findViewById(R.id.iv_photo))
				.setImageBitmap(BitmapFactory.decodeFile(data.get(position), options));
		return view;
	}

}
