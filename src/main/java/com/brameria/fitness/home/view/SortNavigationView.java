/*
 * Builds a three-part filter bar. It has three title buttons, and each opens a drop-down panel
 * below it: the first and third panels are single lists, and the second is a two-column
 * group-then-item list. While a panel's data has not arrived, tapping its title asks the
 * registered listener for that data through the get... callbacks. The listener answers by calling
 * the matching set...listdata method, which fills the adapter, puts the first entry in the title
 * and, when asked, opens the panel. After data has arrived, taps go through HandleUichanged, which
 * opens the tapped panel, closes the other two and swaps the title arrows. Picking an item writes
 * it into the title, closes the panel and reports the choice back through the send... callbacks.
 */
package com.brameria.fitness.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.home.adapter.SearchMainAdapter;
import com.brameria.fitness.home.adapter.SearchMoreAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortNavigationView extends LinearLayout {
	/**
	 * Two sets of flags shared by every handler. The ...listview flags track which panel is open.
	 * The ...listdata flags turn true once that panel's set...listdata method has run, and nothing
	 * resets them, so later title taps only toggle the panel.
	 */
	private boolean firestlistview = false, secondlistview = false,
			thirdlistview = false,firestlistdata = false,secondlistdata =false,thirdlistdata =false;
	private ListView mShoplist_firestlist, mShoplist_secondlist1,
			mShoplist_secondlist2, mShoplist_thirdlist;
	private TextView mShoplist_title_textbtn1, mShoplist_title_textbtn2,
			mShoplist_title_textbtn3;
	private LinearLayout mShoplist_secondlist_layout;
	private SearchMoreAdapter oneadapter = null;
	private SearchMainAdapter twoadapter1 = null;
	private SearchMoreAdapter twoadapter2 = null;
	private SearchMoreAdapter threeadapter = null;
	private List<Map<String, Object>> mainList1;
	private List<Map<String, Object>> mainList2;
	/**
	 * Placeholders of 100 null entries until the set...listdata methods replace them; the adapters
	 * are first built on these arrays.
	 */
	private String[] FIRSTLIST = new String[100];
	private String[] SECONDLIST_ONE = new String[100];
	/**
	 * Row i holds the right-column entries for group i of SECONDLIST_ONE, so the two arrays must
	 * line up by index.
	 */
	private String[][] SECONDLIST_TWO = new String[100][100];
	private String[] THIRDLIST = new String[100];
	private OnSortNavigationViewClickListenner onSortNavigationViewClickListenner;
	public void setOnSortNavigationViewClickListenner(
			OnSortNavigationViewClickListenner onSortNavigationViewClickListenner) {
		this.onSortNavigationViewClickListenner = onSortNavigationViewClickListenner;
	}
	Context context;

	public SortNavigationView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public SortNavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	@SuppressLint("NewApi")
	public SortNavigationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		View view = inflate(context, R.layout.middlelayout_sort, null);
		initContentView(view);
		addView(view);
	}
	/**
	 * 初试化相关组件
	 * 
	 * @param view
	 */
	private void initContentView(View view) {
		mShoplist_title_textbtn1 = (TextView) view
				.findViewById(R.id.Shoplist_title_textbtn1);
		mShoplist_title_textbtn2 = (TextView) view
				.findViewById(R.id.Shoplist_title_textbtn2);
		mShoplist_title_textbtn3 = (TextView) view
				.findViewById(R.id.Shoplist_title_textbtn3);
		mShoplist_firestlist = (ListView) view
				.findViewById(R.id.Shoplist_onelist);
		mShoplist_secondlist_layout = (LinearLayout) view
				.findViewById(R.id.Shoplist_twolist);
		mShoplist_secondlist1 = (ListView) view
				.findViewById(R.id.Shoplist_twolist1);
		mShoplist_secondlist2 = (ListView) view
				.findViewById(R.id.Shoplist_twolist2);
		mShoplist_thirdlist = (ListView) view
				.findViewById(R.id.Shoplist_threelist);
		MyOnclickListener mOnclickListener = new MyOnclickListener();
		mShoplist_title_textbtn1.setOnClickListener(mOnclickListener);
		mShoplist_title_textbtn2.setOnClickListener(mOnclickListener);
		mShoplist_title_textbtn3.setOnClickListener(mOnclickListener);
		
		
		// mainList2 must exist before twoadapter1 is built from it; initModel2 fills it from
		// SECONDLIST_ONE, here still the null placeholders.
		initModel1();
		initModel2();
		oneadapter = new SearchMoreAdapter(context, FIRSTLIST,R.layout.shop_list2_item);
		mShoplist_firestlist.setAdapter(oneadapter);
		twoadapter1 = new SearchMainAdapter(this.context, mainList2,R.layout.shop_list1_item);
		// The left column starts with row 0 selected, matching the right column being filled from
		// SECONDLIST_TWO[0].
		twoadapter1.setSelectItem(0);
		mShoplist_secondlist1.setAdapter(twoadapter1);
		twoadapter2 = new SearchMoreAdapter(context, SECONDLIST_TWO[0],R.layout.shop_list2_item);
		mShoplist_secondlist2.setAdapter(twoadapter2);
		threeadapter = new SearchMoreAdapter(context, THIRDLIST,R.layout.shop_list2_item);
		mShoplist_thirdlist.setAdapter(threeadapter);
		
		

		FirstListOnItemclick firstListOnItemClick = new FirstListOnItemclick();
		Secondlist1click Secondlist1click = new Secondlist1click();
		Secondlist2click Secondlist2click = new Secondlist2click();
		ThreeListOnItemclick ThreeListOnItemclick = new ThreeListOnItemclick();
		// 设置监听事件

		mShoplist_secondlist1.setOnItemClickListener(Secondlist1click);
		mShoplist_secondlist2.setOnItemClickListener(Secondlist2click);
		mShoplist_firestlist.setOnItemClickListener(firstListOnItemClick);
		mShoplist_thirdlist.setOnItemClickListener(ThreeListOnItemclick);

	}
	  /**
	   * Routes a title tap. If a listener is registered and that panel's data has not arrived, the
	   * tap only requests the data, and the panel opens later if the listener calls back with
	   * chanegui true. Otherwise, including when no listener is set, the tap toggles the panel at
	   * once.
	   */
	  private class MyOnclickListener implements View.OnClickListener {   
	        public void onClick(View v) {
	          
	            int mID = v.getId();
	            if (mID == R.id.Shoplist_title_textbtn3) 
	            {
	            	if(onSortNavigationViewClickListenner != null & !thirdlistdata)
	            		onSortNavigationViewClickListenner.getThirdlistdata(true);
	            	else HandleUichanged(R.id.Shoplist_title_textbtn3);
	            }
	            if (mID == R.id.Shoplist_title_textbtn2) 
	            {
	            	if(onSortNavigationViewClickListenner  != null & !secondlistdata)
	            		onSortNavigationViewClickListenner.getSecondlistdata(true);
	            	else HandleUichanged(R.id.Shoplist_title_textbtn2);
	            }
	            if (mID == R.id.Shoplist_title_textbtn1) 
	            {
	            	if(onSortNavigationViewClickListenner  != null & !firestlistdata)
	            		onSortNavigationViewClickListenner.getFirestlistdata(true);
	            	else HandleUichanged(R.id.Shoplist_title_textbtn1);
	              
	            }	            
	        }

	    }  
	
	
	
	private class FirstListOnItemclick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Marks the row, restores the down arrow, shows the picked text in the title and hides
			// the panel. It clears the open flag directly rather than through HandleUichanged,
			// then reports the text.
			oneadapter.setSelectItem(position);
			Drawable drawable = getResources().getDrawable(
					R.drawable.arrow_down);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight()); // 设置边界
			mShoplist_title_textbtn1.setCompoundDrawables(null, null, drawable,
					null);
			mShoplist_title_textbtn1.setText(FIRSTLIST[position]);
			mShoplist_firestlist.setVisibility(View.GONE);
			firestlistview = false;
			if(onSortNavigationViewClickListenner  != null )
				onSortNavigationViewClickListenner.sendFirestlistdata(FIRSTLIST[position],true);
			
		}
	}
	
	/**
	 * listdata needs at least one entry, since entry 0 becomes the title. The array is kept for
	 * later item clicks and setFirestlistSelected, and the existing adapter is reused and only
	 * told that its data changed.
	 */
	public void setFirestlistdata(String[] listdata,boolean chanegui) {
		this.FIRSTLIST = listdata;
		mShoplist_title_textbtn1.setText(listdata[0]);
		oneadapter.setDatalist(listdata);
		oneadapter.notifyDataSetChanged();
		firestlistdata = true;
		if(chanegui) HandleUichanged(R.id.Shoplist_title_textbtn1);
	}
	/**
	 * 二级类数据填充
	 * @param listdata1
	 * @param listdata2
	 * @param chanegui
	 */
	public void setSecondlistdata(String[] listdata1,String[][]listdata2,boolean chanegui){
		this.SECONDLIST_ONE = listdata1;
		this.SECONDLIST_TWO = listdata2;
		secondlistdata = true;
		// The title shows the first item of the first group, listdata2[0][0], so neither level of
		// the array may be empty.
		mShoplist_title_textbtn2.setText(listdata2[0][0]);
		// Unlike the other two setters, this one rebuilds both adapters: initModel2 turns the new
		// group names into the map list, and the right column restarts on group 0.
		initModel2();
		twoadapter1 = new SearchMainAdapter(this.context, mainList2,R.layout.shop_list1_item);
		mShoplist_secondlist1.setAdapter(twoadapter1);
		twoadapter2 = new SearchMoreAdapter(context, SECONDLIST_TWO[0],R.layout.shop_list2_item);
		mShoplist_secondlist2.setAdapter(twoadapter2);
		if(chanegui)HandleUichanged(R.id.Shoplist_title_textbtn2);
	}

	/**
	 * Same contract as setFirestlistdata, applied to the third panel: entry 0 of a non-empty array
	 * becomes the title.
	 */
	public void setThreelistdata(String[] listdata,boolean chanegui){
		this.THIRDLIST = listdata;
		thirdlistdata =true;
		mShoplist_title_textbtn3.setText(listdata[0]);
		threeadapter.setDatalist(listdata);
		threeadapter.notifyDataSetChanged();
		if(chanegui)HandleUichanged(R.id.Shoplist_title_textbtn3);
	}
	
	
	
	//第一组数据填充
	private void initModel1() {
		mainList1 = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < FIRSTLIST.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("txt", FIRSTLIST[i]);
			mainList1.add(map);
		}
	}
	//第二组数据填充
	private void initModel2() {
		mainList2 = new ArrayList<Map<String, Object>>();
		// Each group name goes into its own map under the key "txt", the shape handed to
		// SearchMainAdapter; a null name yields a map holding null.
		for (int i = 0; i < SECONDLIST_ONE.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("txt", SECONDLIST_ONE[i]);
			mainList2.add(map);
		}
	}
   //二级列表去另一个数据
	private void initAdapter2(String[] array) {
		// Installs a fresh adapter for the right column instead of updating the old one, so later
		// setSelectItem calls from Secondlist2click act on the group now shown.
		twoadapter2 = new SearchMoreAdapter(context, array,R.layout.shop_list2_item);
		mShoplist_secondlist2.setAdapter(twoadapter2);
		twoadapter2.notifyDataSetChanged();
	}

	public boolean onKeyDown(int keyCode,KeyEvent event){
        // panelOpen is read before any flag is cleared, so the return value reflects the state at
        // the moment of the press.
        boolean panelOpen = thirdlistview || firestlistview || secondlistview;
        switch(keyCode){
	        case KeyEvent.KEYCODE_BACK:
	            // One panel is closed per press, checked in the order third, first, second. Panels
	            // are only opened in HandleUichanged, which closes the other two, so the flags
	            // show at most one open panel.
	            if(thirdlistview){
	            	Drawable drawable = getResources().getDrawable(
	        				R.drawable.arrow_down);
	        		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
	        				drawable.getMinimumHeight()); // 设置边界
	        		mShoplist_title_textbtn3.setCompoundDrawables(null, null,
	        				drawable, null);
		            mShoplist_thirdlist.setVisibility(View.GONE);
		            thirdlistview = false;
	            }   
	            else if(firestlistview){
		            Drawable drawable = getResources().getDrawable(
	        				R.drawable.arrow_down);
	        		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
	        				drawable.getMinimumHeight()); // 设置边界
	        		mShoplist_title_textbtn1.setCompoundDrawables(null, null,
	        				drawable, null);
		            mShoplist_firestlist.setVisibility(View.GONE);
		            firestlistview = false;
		        }
	            else if(secondlistview){
		            Drawable drawable = getResources().getDrawable(
	        				R.drawable.arrow_down);
	        		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
	        				drawable.getMinimumHeight()); // 设置边界
	        		mShoplist_title_textbtn2.setCompoundDrawables(null, null,
	        				drawable, null);
		            mShoplist_secondlist_layout.setVisibility(View.GONE);
		            secondlistview = false;
		                  
		        }
	        }
	        // Returns true only when the back key closed a panel, so the key is reported as handled.
	        return keyCode == KeyEvent.KEYCODE_BACK && panelOpen;
	}
	
	/**
	 * Each of the three blocks either toggles its own panel, when listID names that title, or
	 * forces it shut with a down arrow. Example: with the first panel open, passing textbtn2 keeps
	 * the third shut, opens the second with an up arrow and closes the first; passing textbtn2
	 * again closes the second. Opening a panel also notifies its adapter, so the panel redraws the
	 * current data.
	 */
	private void HandleUichanged(int listID) {                                            
		Drawable drawable;                                                               
		int mID = listID;                                                                
		if (mID == R.id.Shoplist_title_textbtn3) {
			if (!thirdlistview) {
				drawable = getResources().getDrawable(
						R.drawable.arrow_up); // 获得图片
				mShoplist_thirdlist.setVisibility(View.VISIBLE);
				threeadapter.notifyDataSetChanged();
				thirdlistview = true;
			} else {
				drawable = getResources().getDrawable(
						R.drawable.arrow_down); // 获得图片
				mShoplist_thirdlist.setVisibility(View.GONE);
				thirdlistview = false;
			}

			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight()); // 设置边界
			mShoplist_title_textbtn3.setCompoundDrawables(null, null, drawable,
					null);
		} else {
			drawable = getResources().getDrawable(R.drawable.arrow_down); // 获得图片
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight()); // 设置边界
			mShoplist_title_textbtn3.setCompoundDrawables(null, null, drawable,
					null);
			mShoplist_thirdlist.setVisibility(View.GONE);
			thirdlistview = false;
		}
		if (mID == R.id.Shoplist_title_textbtn2) {
			if (!secondlistview) {
				drawable = getResources().getDrawable(
						R.drawable.arrow_up); // 获得图片
				mShoplist_secondlist_layout.setVisibility(View.VISIBLE);
				twoadapter2.notifyDataSetChanged();
				secondlistview = true;
			} else {
				drawable = getResources().getDrawable(
						R.drawable.arrow_down); // 获得图片
				mShoplist_secondlist_layout.setVisibility(View.GONE);
				secondlistview = false;
			}

			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight()); // 设置边界
			mShoplist_title_textbtn2.setCompoundDrawables(null, null, drawable,
					null);
		} else {
			drawable = getResources().getDrawable(R.drawable.arrow_down); // 获得图片
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight()); // 设置边界
			mShoplist_title_textbtn2.setCompoundDrawables(null, null, drawable,
					null);
			mShoplist_secondlist_layout.setVisibility(View.GONE);
			secondlistview = false;
		}
		if (mID == R.id.Shoplist_title_textbtn1) {
			if (!firestlistview) {
				drawable = getResources().getDrawable(
						R.drawable.arrow_up); // 获得图片
				mShoplist_firestlist.setVisibility(View.VISIBLE);
				oneadapter.notifyDataSetChanged();
				firestlistview = true;
			} else {
				drawable = getResources().getDrawable(
						R.drawable.arrow_down); // 获得图片
				mShoplist_firestlist.setVisibility(View.GONE);
				firestlistview = false;
			}

			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight()); // 设置边界
			mShoplist_title_textbtn1.setCompoundDrawables(null, null, drawable,
					null);
		} else {
			drawable = getResources().getDrawable(R.drawable.arrow_down); // 获得图片
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight()); // 设置边界
			mShoplist_title_textbtn1.setCompoundDrawables(null, null, drawable,
					null);
			mShoplist_firestlist.setVisibility(View.GONE);
			firestlistview = false;
		}
	}
	
	private class Secondlist2click implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			twoadapter2.setSelectItem(position);
			Drawable drawable = getResources().getDrawable(
					R.drawable.arrow_down); // 获得图片
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight()); // 设置边界
			mShoplist_title_textbtn2.setCompoundDrawables(null, null, drawable,
					null);
			// The group index comes from the left adapter's selection, which Secondlist1click
			// keeps in step. Example: with groups {"A","B"} and items {{"a1","a2"},{"b1"}},
			// tapping B and then row 0 puts "b1" in the title and sends (1, 0, true).
			int position2 = twoadapter1.getSelectItem();
			mShoplist_title_textbtn2.setText(SECONDLIST_TWO[position2][position]);
			mShoplist_secondlist_layout.setVisibility(View.GONE);
			secondlistview = false;
			if(onSortNavigationViewClickListenner  != null )
				onSortNavigationViewClickListenner.sendSecondlistdata(position2,position,true);

		}

	}
	private class Secondlist1click implements  AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Rebinds the right column to the tapped group's items and then marks the group as
			// selected; the panel stays open so an item can be picked.
			initAdapter2(SECONDLIST_TWO[position]);
			twoadapter1.setSelectItem(position);
			twoadapter1.notifyDataSetChanged();
		}
	}
	
	/**
	 * Takes the text, not an index: it scans FIRSTLIST for the first equal entry and selects it,
	 * and with no match nothing changes. The argument must be non-null, because equals is called
	 * on it.
	 */
	public void setFirestlistSelected(String position) {
		if(FIRSTLIST != null){
			for(int i=0;i<FIRSTLIST.length;i++){
				if(position.equals(FIRSTLIST[i])){
					oneadapter.setSelectItem(i);
					mShoplist_title_textbtn1.setText(position);
					break;
				}
				
			}
		}
		
	}

	

	

	private class ThreeListOnItemclick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Mirrors FirstListOnItemclick for the third panel and ends by passing the picked text
			// to sendThirdlistdata.
			threeadapter.setSelectItem(position);
			Drawable drawable = getResources().getDrawable(R.drawable.arrow_down);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			// 设置边界
			mShoplist_title_textbtn3.setCompoundDrawables(null, null, drawable,
					null);
			mShoplist_title_textbtn3.setText(THIRDLIST[position]);
			mShoplist_thirdlist.setVisibility(View.GONE);
			thirdlistview = false;
			if(onSortNavigationViewClickListenner  != null )
				onSortNavigationViewClickListenner.sendThirdlistdata(THIRDLIST[position],true);
			

		}
	}
	

	/**
	 * Two-way contract with the host. The get... methods ask it to load a panel's data, which it
	 * supplies through the set...listdata methods. The send... methods deliver the user's pick,
	 * which for the second panel is a group index and an item index rather than text. This class
	 * passes true for every changegui argument.
	 */
	public static interface OnSortNavigationViewClickListenner {
		void sendFirestlistdata(String data, boolean changegui);

		void sendSecondlistdata(int data1, int data2, boolean changegui);

		void sendThirdlistdata(String data, boolean changegui);
		void getFirestlistdata(boolean changegui);
		void getSecondlistdata(boolean changegui);
		void getThirdlistdata(boolean changegui);
	}
	
}
