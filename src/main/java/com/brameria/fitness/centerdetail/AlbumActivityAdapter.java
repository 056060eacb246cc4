/*
 * Shows each album photo in a grid cell. Each cell loads its photo's fileUrl from the network and
 * shows a blank placeholder while the photo loads or if it fails.
 */
package com.brameria.fitness.centerdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.model.bean.CenterAlbumBean;

import java.util.ArrayList;

/**
 * 场馆相册的照片格子
 */
public class AlbumActivityAdapter extends ArrayAdapter<CenterAlbumBean> {

	public AlbumActivityAdapter(Context context, int resource, ArrayList<CenterAlbumBean> images) {
		super(context, resource, images);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as is, and only its image is reloaded. The layout is always
		// coach_detail_grid_item, whatever resource id was passed to the constructor.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.coach_detail_grid_item, null);
		}
		((NetWorkImageView) convertView.findViewById(R.id.nwiv)).loadBitmap(getItem(position).fileUrl,
				R.drawable.empty_photo, true);
		return convertView;
	}

}
