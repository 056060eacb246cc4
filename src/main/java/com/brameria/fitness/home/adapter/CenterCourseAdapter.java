package com.brameria.fitness.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.model.bean.CourseBean;

import java.util.ArrayList;
import java.util.List;

public class CenterCourseAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * setData swaps in the caller's list without copying it. A null list gives a count of zero, so
	 * no rows are built.
	 */
	List<CourseBean> data;
	
	private String type;
	
	/**
	 * Receives the tapped course. When it is null, tapping shows no animation and sends nothing.
	 */
	public CourseAdapterListener adapterListener;
	public interface CourseAdapterListener
	{
		public void addCourseToShopcart(CourseBean course);
	}
	public CenterCourseAdapter(CourseAdapterListener listener,Context context,String type)
	{
		this.adapterListener = listener;
		this.context = context;
		this.type = type;
		data = new ArrayList<CourseBean>();
	}
	
	public List<CourseBean> getData()
	{
		return data;
	}
	
	public void setData(List<CourseBean> data)
	{
		this.data = data;
	}
	/**
	 * 获取数据的长度
	 */
	public int getCount()
	{
		return data == null ? 0 : data.size();
	}

	/**
	 * 获取当前位置的数据
	 */
	public Object getItem(int position)
	{
		return null;
	}

	/**
	 * 返回当前位置的id
	 */
	public long getItemId(int position)
	{
		return 0;
	}

	/**
	 * 设置每个条目的样式
	 */
	ViewHolder holder;
	/**
	 * A recycled row brings back the holder that was stored as its tag, so findViewById runs only
	 * once for each inflated row.
	 */
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.center_detail_course_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		setValue(position);
		
		setViewHolderListener(position);
		
		
		return convertView;
	}
	
	private void setValue(int position)
	{
		// The position indexes the current list directly, so it must be below getCount().
		final CourseBean bean = data.get(position);
		holder.tv_start_time.setText(bean.beginTime);
		holder.tv_stop_time.setText(bean.endTime);
		holder.tv_course_name.setText(bean.curName);
		holder.tv_trainer.setText(bean.trainer);
	}
	
	private void setViewHolderListener(final int position)
	{
		// 记住当前条目的holder，点击时动画作用于被点击的条目
		final ViewHolder curHolder = holder;
		// The listener is replaced on every bind, so a recycled row's button acts for the position
		// it now shows.
		holder.tv_book.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				MyUtil.IfUnLoginToLoginElseStartActivity(context, new MyUtil.ITodoAfterLogin()
				{
					
					@Override
					public void todoAfterLogin()
					{
						if(adapterListener!=null)
						{
							startAddShopcartAnim();
							// The list is read when the user taps, not when the row is bound. If
							// setData has changed the list since then, the course at that index in
							// the new list is sent.
							adapterListener.addCourseToShopcart(data.get(position));
						}
					}

					private void startAddShopcartAnim()
					{
						// The label moves 0 to -50 pixels on the y axis, which is 50 pixels up,
						// over 2000 ms. The postDelayed below hides it after the same 2000 ms, so
						// it disappears as the motion ends.
						TranslateAnimation animator = new TranslateAnimation(0, 0, 0, -50);
						animator.setDuration(2000);
						curHolder.tv_book2.setVisibility(View.VISIBLE);
						curHolder.tv_book2.startAnimation(animator);
						
						//定时对象  
						new Handler().postDelayed(new Runnable(){  
						    public void run() {  
						       curHolder.tv_book2.setVisibility(View.GONE);
						    }
						}, 2000); 
					}
				});				
			}
		});
	}
	
	
	
	/**
	 * Holds the row's child views, looked up once in the constructor from the inflated item
	 * layout.
	 */
	class ViewHolder
	{

		TextView tv_start_time;
		TextView tv_stop_time;
		TextView tv_course_name;
		TextView tv_trainer;
		TextView tv_goal;
		TextView tv_book;
		TextView tv_book2;
		
		
		public ViewHolder(View view)
		{
			tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
			tv_stop_time = (TextView) view.findViewById(R.id.tv_stop_time);
			tv_course_name = (TextView) view.findViewById(R.id.tv_course_name);
			tv_trainer = (TextView) view.findViewById(R.id.tv_trainer);
			tv_goal = (TextView) view.findViewById(R.id.tv_goal);
			tv_book = (TextView) view.findViewById(R.id.tv_book);
			tv_book2 = (TextView) view.findViewById(R.id.tv_book2);
		}
	}
}
