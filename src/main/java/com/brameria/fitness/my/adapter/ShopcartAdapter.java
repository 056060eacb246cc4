/*
 * Shows shopping cart entries as rows of my_shopcart_item, each with a checkbox, add and remove
 * buttons and a delete icon. The adapter does no cart changes itself. It stores the row's bean as
 * the tag of each control and forwards clicks to three listeners that the caller sets. Checked
 * rows are tracked in hasChooseList, which is kept across rebinds, reported through
 * ChooseShopCarListener and exposed by getHasChooseList.
 */
package com.brameria.fitness.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.model.bean.ShopcartBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ShopcartAdapter extends BaseAdapter {

	private List<ShopcartBean> data;
	private Context context;
	private ViewHolder viewHolder;

	/**
	 * Beans the user has checked; getView reads it to set each checkbox, and setData leaves it
	 * untouched.
	 */
	private List<ShopcartBean> hasChooseList;

	public void setDelShopCarListener(DelShopCarListener delShopCarListener) {
		this.delShopCarListener = delShopCarListener;
	}

	public DelShopCarListener delShopCarListener;

	public void setAddOrDelShopCarListener(AddOrDelShopCarListener addOrDelShopCarListener) {
		this.addOrDelShopCarListener = addOrDelShopCarListener;
	}

	public AddOrDelShopCarListener addOrDelShopCarListener;

	public void setListener(ChooseShopCarListener listener) {
		this.listener = listener;
	}

	public ChooseShopCarListener listener;

	public ShopcartAdapter(Context context) {
		this.context = context;
		// Both lists start empty, so getCount and the contains checks work before setData is
		// called.
		data = new ArrayList<ShopcartBean>();
		hasChooseList = new ArrayList<ShopcartBean>();
	}

	public List<ShopcartBean> getHasChooseList() {
		return hasChooseList;
	}

	public void setData(List<ShopcartBean> data) {
		this.data = data;
	}

	public List<ShopcartBean> getData() {
		return data;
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
		ShopcartBean cur = data.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.my_shopcart_item, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (cur != null) {
			viewHolder.tv_name.setText(cur.proName);
			viewHolder.tv_count.setText(cur.proCount + "");
			viewHolder.tv_price.setText("￥" + cur.totalFee);
			viewHolder.tv_danjia.setText(cur.currFee + " ");

			// Handlers read the bean from the clicked view's tag, so they always act on the bean
			// bound to that view when it is clicked.
			viewHolder.tv_add.setTag(cur);
			viewHolder.tv_del.setTag(cur);
			viewHolder.img_del.setTag(cur);
			viewHolder.img_del.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// delShopCarListener is called without a null check, so it must be set before
					// any delete icon can be clicked.
					delShopCarListener.del((ShopcartBean) v.getTag());
				}
			});

			// count view of this row, not of the last bound row
			final TextView tvCount = viewHolder.tv_count;
			viewHolder.tv_add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The add and remove buttons differ only in the boolean: true adds, false
					// removes. tvCount is passed so the listener can update the shown quantity.
					addOrDelShopCarListener.addOrDel(true, (ShopcartBean) v.getTag(), tvCount);
				}
			});
			viewHolder.tv_del.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					addOrDelShopCarListener.addOrDel(false, (ShopcartBean) v.getTag(), tvCount);
				}
			});

			// Codes "100", "200" and "300" each get their own label; any other code, null
			// included, falls through to the last label.
			if ("100".equals(cur.proType)) {
				viewHolder.tv_course.setText("套餐卡");
			} else if ("200".equals(cur.proType)) {
				viewHolder.tv_course.setText("课程");
			} else if ("300".equals(cur.proType)) {
				viewHolder.tv_course.setText("抢购");
			} else {
				viewHolder.tv_course.setText("私教");
			}

			// The tag is set before setChecked because setChecked can fire a listener from an
			// earlier binding. That listener then reads this bean, and the contains checks make it
			// do nothing. For example, if a view last showed checked bean A and now shows
			// unchecked bean B, the old listener sees B absent from the list and skips it.
			viewHolder.checkBox.setTag(cur);
			if (hasChooseList.contains(cur)) {
				viewHolder.checkBox.setChecked(true);
			} else {
				viewHolder.checkBox.setChecked(false);
			}
			viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					ShopcartBean bean = (ShopcartBean) buttonView.getTag();

					// Adding only when absent and removing only when present keeps the list free
					// of duplicates and notifies listener only on a real change.
					if (isChecked) {
						if (!hasChooseList.contains(bean)) {
							hasChooseList.add(bean);
							listener.chooeChage(isChecked, bean);
						}
					} else {
						if (hasChooseList.contains(bean)) {
							hasChooseList.remove(bean);
							listener.chooeChage(isChecked, bean);
						}
					}
				}
			});
		}

		return convertView;
	}

	class ViewHolder {
		@ViewInject(R.id.img_del)
		ImageView img_del;
		@ViewInject(R.id.tv_name)
		TextView tv_name;
		@ViewInject(R.id.tv_cost)
		TextView tv_cost;
		@ViewInject(R.id.tv_price)
		TextView tv_price;
		@ViewInject(R.id.tv_danjia)
		TextView tv_danjia;
		@ViewInject(R.id.tv_course)
		TextView tv_course;
		@ViewInject(R.id.tv_address)
		TextView tv_address;
		@ViewInject(R.id.tv_2)
		TextView tv_2;
		@ViewInject(R.id.tv_1)
		TextView tv_1;
		@ViewInject(R.id.tv_count)
		TextView tv_count;
		@ViewInject(R.id.tv_add)
		TextView tv_add;
		@ViewInject(R.id.tv_del)
		TextView tv_del;
		@ViewInject(R.id.checkBox)
		CheckBox checkBox;
	}

	/**
	 * The caller supplies all three listeners: this one hears selection changes, and the two below
	 * carry quantity changes and deletions.
	 */
	public interface ChooseShopCarListener {
		void chooeChage(boolean isChecked, ShopcartBean bean);
	}

	public interface AddOrDelShopCarListener {
		void addOrDel(boolean add, ShopcartBean bean, TextView tvCount);
	}

	public interface DelShopCarListener {
		void del(ShopcartBean bean);
	}
}
