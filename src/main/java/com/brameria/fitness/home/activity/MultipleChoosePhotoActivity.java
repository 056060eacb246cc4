/*
 * Lets the user pick several images from the device's media store and returns their file paths.
 * dealLogicBeforeInitView reads every image path into photos, newest first, and the grid's
 * PhotoAdapter shows a downsampled thumbnail with a check box for each. A tap toggles that path in
 * seletedPhotos and redraws the grid. The title-bar button sends the list back under the extra
 * "seletedPhotos" with RESULT_OK.
 */
package com.brameria.fitness.home.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册中选择多张照片，完成后把路径放在"seletedPhotos"中返回
 */
public class MultipleChoosePhotoActivity extends BaseActivity {
	private List<String> photos = new ArrayList<String>();
	/**
	 * Paths keep the order they were tapped in; an ArrayList is what putStringArrayListExtra
	 * needs.
	 */
	private ArrayList<String> seletedPhotos = new ArrayList<String>();
	private PhotoAdapter adapter;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.multiple_choose_photo);
		dealBack2(this, "选择照片");
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Only the file path column is read, sorted by DATE_ADDED descending.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves photos empty, so the grid shows nothing.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				photos.add(cursor.getString(0));
			}
			cursor.close();
		}
	}

	@Override
	public void initView() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		adapter = new PhotoAdapter();
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String photo = photos.get(position);
				// remove returns false when the path was not selected, so one tap adds it and a
				// second tap on the same photo removes it.
				if (!seletedPhotos.remove(photo)) {
					seletedPhotos.add(photo);
				}
				adapter.notifyDataSetChanged();
			}
		});
		TextView bar_right = (TextView) findViewById(R.id.bar_right);
		bar_right.setText("完成");
		bar_right.setVisibility(View.VISIBLE);
		bar_right.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.bar_right) {
			Intent data = new Intent();
			// An empty selection is still returned with RESULT_OK.
			data.putStringArrayListExtra("seletedPhotos", seletedPhotos);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	private class PhotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// convertView is reused, so the image and check box are both set again below for
				// every position.
				convertView = getLayoutInflater().inflate(R.layout.multiple_photo_item, parent, false);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at one eighth of each side; a 4000x3000 image becomes about 500x375.
			options.inSampleSize = 8;
			((ImageView) convertView.findViewById(R.id.iv_photo))
					.setImageBitmap(BitmapFactory.decodeFile(photos.get(position), options));
			((CheckBox) convertView.findViewById(R.id.checkBox1)).setChecked(seletedPhotos.contains(photos.get(position)));
			return convertView;
		}
	}

}
