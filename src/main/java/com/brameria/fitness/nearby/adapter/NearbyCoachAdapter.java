/*
 * Shows nearby coaches as up to four square cells, each with a head image and a name. The list
 * starts empty. setData swaps it for a non-empty list and addData appends to it, and both refresh
 * the view. Sizes are set once, when a row is first inflated, from the screen width.
 */
package com.brameria.fitness.nearby.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.framework.widget.HorizontalVerticalListView;
import com.brameria.fitness.model.bean.CoachBean;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class NearbyCoachAdapter extends BaseAdapter
{

	private Context context;
	private BitmapUtils bitmapUtils;
	private List<CoachBean> data;
	/**
	 * A single holder field is reused: each getView call points it at the row being bound.
	 */
	ViewHolder holder;

	public NearbyCoachAdapter(Context context)
	{
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
		data = new ArrayList<CoachBean>();
	}

	// Shows at most four items
	@Override
	public int getCount()
	{
		if (data != null && data.size() > 4)
		{
			return 4;
		} else
		{
			return data == null ? 0 : data.size();
		}
	}

	@Override
	public Object getItem(int position)
	{
		return 0;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The coach is read before any recycling check, so position must lie within data.
		CoachBean cur = data.get(position);
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.nearby_horizontial_coach_item, null);
			DisplayMetrics mdm = new DisplayMetrics();
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(mdm);
			// The whole cell is a square a quarter of the screen wide; for a 720-pixel-wide
			// screen, that is 180 by 180. It uses the HorizontalVerticalListView layout params.
			HorizontalVerticalListView.LayoutParams p = new HorizontalVerticalListView.LayoutParams(mdm.widthPixels / 4, mdm.widthPixels / 4);
			convertView.setLayoutParams(p);
			holder = new ViewHolder();
			ViewUtils.inject(holder, convertView);
			// The image is 5 pixels smaller than the cell on each side, 175 by 175 in the
			// 720-pixel example. Recycled rows keep these sizes, because they are only set here.
			LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(mdm.widthPixels / 4 - 5, mdm.widthPixels / 4 - 5);
			holder.nwiv.setLayoutParams(p1);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		bitmapUtils.display(holder.nwiv, cur.headImg, SoftApplication.softApplication.coach_list_config);
		holder.tv.setText(cur.name);

		return convertView;
	}

	class ViewHolder
	{
		@ViewInject(R.id.nwiv)
		NetWorkImageView nwiv;
		@ViewInject(R.id.tv)
		TextView tv;
	}

	/**
	 * A null or empty list is ignored and the current list kept, so this cannot clear the adapter.
	 */
	public void setData(List<CoachBean> data)
	{
		if (MyUtil.isNotNullOrEmpty(data))
		{
			// The caller's list is stored as is, not copied, so a later addData appends into that
			// same list object.
			this.data = data;
			notifyDataSetChanged();
		}
	}

	public List<CoachBean> getData()
	{
		return data;
	}

	/**
	 * Appends to whatever list is held, which after setData is the caller's own list, and
	 * refreshes; a null argument is ignored.
	 */
	public void addData(List<CoachBean> data)
	{
		if (this.data != null && data != null)
		{
			this.data.addAll(data);
			notifyDataSetChanged();
		}
	}
}
