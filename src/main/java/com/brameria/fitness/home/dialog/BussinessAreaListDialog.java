/*
 * A full-width dialog fixed to the bottom of the screen that shows a business-area list and
 * reports the chosen row to a listener. The constructor inflates select_pop_in and attaches the
 * given adapter to a PopListView. Each show sets the content to screen width and 175 dp high, then
 * moves the window to the bottom. Clicking a row first dismisses the dialog, then passes the row
 * index, reduced into the adapter's data range, together with the adapter's flag.
 */
package com.brameria.fitness.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.home.adapter.BusinessAreaListAdapter;
import com.brameria.fitness.home.view.PopListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class BussinessAreaListDialog extends Dialog {
	Context context;
	ContentClass contentClass;
	private BusinessAreaListDialogClickListener businessAreaListDialogClickListener;
	public BusinessAreaListAdapter businessAreaPopAdapter;

	public BussinessAreaListDialog(Context context, BusinessAreaListAdapter businessAreaPopAdapter) {
		super(context, R.style.center_detail_write_comment_dialg1);
		this.businessAreaPopAdapter = businessAreaPopAdapter;
		this.context = context;
		initContentView();
	}

	private void initContentView() {
		contentClass = new ContentClass();
		contentClass.inject();
	}

	/**
	 * Called from show after super.show, so the size is applied again each time the dialog
	 * appears.
	 */
	private void setContent() {
		DisplayMetrics screenMetrics = MyUtil.getScreenMetrics(context);
		// The height is 175 dp converted to pixels for the current screen density.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenMetrics.widthPixels, MyUtil.dip2px(context, 175));
		setContentView(contentClass.dialogView, params);
	}

	public void setLocation(BussinessAreaListDialog dialog) {
		Window mWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		// BOTTOM gravity with zero offsets places the window flush against the bottom edge.
		lp.gravity = Gravity.BOTTOM;
		mWindow.setAttributes(lp);
	}

	@Override
	public void show() {
		super.show();
		setCanceledOnTouchOutside(true);
		setContent();
		setLocation(this);
	}

	public void setBusinessAreaListDialogClickListener(BusinessAreaListDialogClickListener businessAreaListDialogClickListener) {
		this.businessAreaListDialogClickListener = businessAreaListDialogClickListener;
	}

	@Override
	public void dismiss() {
		// Hides the soft keyboard before the window closes, while the window is still attached.
		MyUtil.closeSoftKeyBoard(getWindow(), context);
		super.dismiss();
	}

	class ContentClass {
		View dialogView;

		@ViewInject(R.id.lv_select)
		PopListView lv_select;

		public void inject() {
			dialogView = getLayoutInflater().inflate(R.layout.select_pop_in, null);
			// Injects into the outer contentClass field, which initContentView assigned to this
			// instance before calling inject.
			ViewUtils.inject(contentClass, dialogView);

			lv_select.setDivider(null);
			// start near the middle so the list can scroll either way
			lv_select.setSelection(Integer.MAX_VALUE / 2 - 25);
			lv_select.setAdapter(businessAreaPopAdapter);
			lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					dismiss();
					if (businessAreaListDialogClickListener != null) {
						// The modulo maps the large list position back onto the real data; for
						// example, position 1073741800 with 7 items gives 5. An empty data list
						// makes the modulo throw ArithmeticException.
						businessAreaListDialogClickListener.onDialogListViewItemClick(position % businessAreaPopAdapter.getData().size(), businessAreaPopAdapter.getFlag());
					}
				}
			});
		}
	}

	public interface BusinessAreaListDialogClickListener {
		public void onDialogListViewItemClick(int position, int flag);
	}

}
