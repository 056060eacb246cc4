/*
 * Shows nearby centres as up to four equal-width cells, each with a logo and a Chinese name. The
 * list starts empty. setData swaps it for a non-empty list and addData appends to it, and both
 * refresh the view. getView sizes each cell from the screen width on every bind.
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
import com.brameria.fitness.model.bean.CenterBean;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class NearbyCenterAdapter extends BaseAdapter
{

	private Context context;
	private BitmapUtils bitmapUtils;
	private List<CenterBean> data;
	/**
	 * A single holder field is reused: each getView call points it at the row being bound.
	 */
	ViewHolder holder;

	public NearbyCenterAdapter(Context context)
	{
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
		data = new ArrayList<CenterBean>();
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
		// The row's bean is read before any recycling check, so position must lie within data.
		CenterBean cur = data.get(position);
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.nearby_horizontial_center_item, null);
			holder = new ViewHolder();
			// ViewUtils.inject fills the @ViewInject fields below from the inflated row by id.
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Sizes are worked out on every bind, including for recycled rows. On a 1080-pixel-wide
		// screen, the logo is 265 by 265 (1080/4 - 5) and the text is 270 wide.
		DisplayMetrics mdm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(mdm);
		LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(mdm.widthPixels / 4 - 5, mdm.widthPixels / 4 - 5);
		holder.nwiv.setLayoutParams(p1);

		LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(mdm.widthPixels / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
		holder.tv.setLayoutParams(p2);

		bitmapUtils.display(holder.nwiv, cur.comLogo, SoftApplication.softApplication.center_list_config);
		holder.tv.setText(cur.nameCn);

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
	public void setData(List<CenterBean> data)
	{
		if (MyUtil.isNotNullOrEmpty(data))
		{
			// The caller's list is stored as is, not copied, so a later addData appends into that
			// same list object.
			this.data = data;
			notifyDataSetChanged();
		}
	}

	public List<CenterBean> getData()
	{
		return data;
	}

	/**
	 * Appends to whatever list is held, which after setData is the caller's own list, and
	 * refreshes; a null argument is ignored.
	 */
	public void addData(List<CenterBean> data)
	{
		if (this.data != null && data != null)
		{
			this.data.addAll(data);
			notifyDataSetChanged();
		}
	}
}
