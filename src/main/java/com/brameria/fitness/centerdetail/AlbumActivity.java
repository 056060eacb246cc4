/*
 * Shows one venue's photo album as a grid. On startup it reads the venue id from the launching
 * Intent, requests the album over the network, and fills the GridView when the response arrives.
 * Tapping a photo opens AlbumViewPageActivity with the whole list and the tapped index, so the
 * pager opens on that photo.
 */
package com.brameria.fitness.centerdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.model.bean.CenterAlbumBean;
import com.brameria.fitness.model.response.CenterAlbumResponse;

import java.util.ArrayList;

/**
 * 场馆相册
 * 
 */
@SuppressLint("NewApi")
public class AlbumActivity extends BaseActivity {
	private View mView;
	private GridView gvResults;
	private String centerId;
	private ArrayList<CenterAlbumBean> mImages;

	private CenterAlbumBean imageData = new CenterAlbumBean();
	/**
	 * Intent extra key for the venue id that initUi reads; callers must put the id under this key.
	 */
	public static final String EXTRA_CENTERID = "center_Id";

	/** Create a new instance of AlbumActivity */
	public static AlbumActivity newInstance() {
		final AlbumActivity f = new AlbumActivity();
		return f;
	}


	@Override
    public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.album_grid_fragment);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		// initUi must run first, because it sets centerId, which getCenterAlbum uses to build the
		// request.
		initUi();
		getCenterAlbum();
	}

	@Override
	public void dealLogicAfterInitView() {

	}
	@Override
	public void onClickEvent(View view) {

	}

	public void initUi() {
		gvResults = (GridView) findViewById(R.id.gvResults);
		centerId = getIntent().getStringExtra(EXTRA_CENTERID);
		// Sets the title bar text and makes its back button finish this activity.
		dealBack2(this, "相册");
	}

	public float getXFraction() {
		// Returns 0 when either x or width is 0; otherwise it returns x as a fraction of width,
		// e.g. x=540, width=1080 gives 0.5.
		if (mView.getX() == 0 || mView.getWidth() == 0)
			return 0;
		return mView.getX() / mView.getWidth();
	}

	public void setXFraction(float fraction) {
		final int width = mView.getWidth();
		// A width of 0 leaves no scale to map the fraction onto, so x is set to -9999 instead.
		mView.setX((width > 0) ? (fraction * width) : -9999);
	}

	public void getCenterAlbum() {
		Request request = RequestMaker.getInstance().getCenterAlbumRequest(centerId);
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<CenterAlbumResponse>() {

			@Override
			public void onComplete(CenterAlbumResponse result, String url) {
				// A null response or a null list leaves the grid empty and sets no click listener.
				if (result == null || result.albumList == null) {
					return;
				}
				AlbumActivityAdapter adapter = new AlbumActivityAdapter(AlbumActivity.this, 0,
						(ArrayList<CenterAlbumBean>) result.albumList);
				// mImages keeps the same list the adapter shows, so a grid position indexes
				// straight into it in picSelected.
				mImages = (ArrayList<CenterAlbumBean>) result.albumList;
				gvResults.setAdapter(adapter);
				gvResults.setOnItemClickListener(picSelected);
			}
		});
	}

	private AdapterView.OnItemClickListener picSelected = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			imageData = mImages.get(position);
			Intent intent = new Intent(AlbumActivity.this, AlbumViewPageActivity.class);
			// Sends the whole list as a Serializable extra; AlbumViewPageActivity reads it back
			// with getSerializableExtra under the same key.
			intent.putExtra(AlbumViewPageActivity.EXTRA_IMGS, mImages);
			intent.putExtra(AlbumViewPageActivity.EXTRA_IMGSELECTED, position);
			startActivity(intent);
		}
	};
}
