/*
 * Drives a filter bar whose title buttons open dropdown lists: a flat first list, a two-pane
 * second list where the left pane picks a group and the right pane lists that group's items, and a
 * flat third list. A title click for a list whose data is not loaded, with a listener set, only
 * asks the listener through a `get…listdata` call; the host then calls the matching setter, which
 * fills the adapters, marks the data loaded and, with `changegui`, opens the dropdown.
 * `HandleUichanged` toggles the requested dropdown, closes the others and swaps the arrow icons.
 * Choosing an item closes its dropdown, updates the title and reports the choice to the listener;
 * the back key closes one open dropdown per press.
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

public class YouSortNavigationView extends LinearLayout {

	
	private ListView mShoplist_firestlist;
	private ListView mShoplist_secondlist1;
	private ListView mShoplist_secondlist2;
	private ListView mShoplist_thirdlist;
	private TextView mShoplist_title_textbtn1;
	private TextView mShoplist_title_textbtn2;
	private LinearLayout mShoplist_secondlist_layout;
	
	
	/**
	 * Each flag is true while its dropdown is visible; `HandleUichanged`, the item clicks and
	 * `onKeyDown` keep it in step with the view's visibility.
	 */
	private boolean firestlistview = false;
	private boolean secondlistview = false;
	private boolean thirdlistview = false;
	
	//保存各列表数据是否已经获取:true表明已获取，false未获取
	private boolean firestlistdata=false;
	private boolean secondlistdata=false;
	private boolean thirdlistdata=false;
	
	/**
	 * Each entry is a map holding one string under the key `"txt"`; `mainList2` feeds the left
	 * pane of the second list.
	 */
	private List<Map<String, Object>> mainList1;
	private List<Map<String, Object>> mainList2;
	private SearchMoreAdapter oneadapter = null;
	private SearchMainAdapter twoadapter1 = null;
	private SearchMoreAdapter twoadapter2 = null;
	private SearchMoreAdapter threeadapter =null;
	
	Context context;
	
	/**
	 * These start as 100 null entries and are replaced by the setters; the adapters built at
	 * start-up read these arrays.
	 */
	private String[] FIRSTLIST = new String[100];
    private String[] SECONDLIST_ONE = new String[100];
    /**
     * Row i holds the right-pane items for group i of `SECONDLIST_ONE`, so its row count should
     * match that array's length.
     */
    private String[][] SECONDLIST_TWO = new String[100][100];
    private String[] THIRDLIST= new String[100];
	private OnSortNavigationViewClickListenner onSortNavigationViewClickListenner;
    
	/**
	 * 筛选标题栏点击事件监听
	 */
	public interface  OnSortNavigationViewClickListenner{
		/**
		 * The `get…` methods are called when a title is clicked before that list's data has been
		 * set; the `send…` methods report a chosen item.
		 */
		public void getFirestlistdata(boolean changegui);
		public void sendFirestlistdata(String firstselected,boolean changegui);
		public void getSecondlistdata(boolean changegui);
		public void sendSecondlistdata(int firstselected,int secondselected,boolean changegui);
		public void getThirdlistdata(boolean changegui);
		public void sendThirdlistdata(String thirdselected,boolean changegui);
	}
    
	
	public void setOnSortNavigationViewClickListenner(OnSortNavigationViewClickListenner onSortNavigationViewClickListenner){
		this.onSortNavigationViewClickListenner=onSortNavigationViewClickListenner;
	}
	
	public YouSortNavigationView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public YouSortNavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	@SuppressLint("NewApi")
	public YouSortNavigationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	
	private void init(){
		View contentView = inflate(context, R.layout.middlelayout_sort_you, null);
		initContentView(contentView);
		this.addView(contentView);
	}
	
	private void initContentView(View contentView){
		mShoplist_title_textbtn1=(TextView)contentView.findViewById(R.id.Shoplist_title_textbtn1);
		mShoplist_title_textbtn2=(TextView)contentView.findViewById(R.id.Shoplist_title_textbtn2);
		mShoplist_firestlist=(ListView) contentView.findViewById(R.id.Shoplist_onelist);
		mShoplist_secondlist_layout=(LinearLayout) contentView.findViewById(R.id.Shoplist_twolist);
		mShoplist_secondlist1=(ListView) contentView.findViewById(R.id.Shoplist_twolist1);
		mShoplist_secondlist2=(ListView) contentView.findViewById(R.id.Shoplist_twolist2);
		mShoplist_thirdlist=(ListView) contentView.findViewById(R.id.Shoplist_threelist);
		
		//button点击监听事件类
		MyOnclickListener mOnclickListener=new MyOnclickListener();
		mShoplist_title_textbtn1.setOnClickListener(mOnclickListener);
		mShoplist_title_textbtn2.setOnClickListener(mOnclickListener);
		
		// The models must be built before the adapters below read `mainList2`.
		initModel1();
		initModel2();
		oneadapter = new SearchMoreAdapter(context, FIRSTLIST, R.layout.shop_list2_item);
		mShoplist_firestlist.setAdapter(oneadapter);
		
		if(twoadapter1==null){
        	twoadapter1 = new SearchMainAdapter(context, mainList2, R.layout.shop_list1_item);
    		// The left pane starts with group 0 selected, matching the right pane built from
    		// `SECONDLIST_TWO[0]`; `Secondlist2click` reads this selection.
    		twoadapter1.setSelectItem(0);
        	mShoplist_secondlist1.setAdapter(twoadapter1);
        }
		if(twoadapter2==null){
			twoadapter2 = new SearchMoreAdapter(context, SECONDLIST_TWO[0], R.layout.shop_list2_item);
    		mShoplist_secondlist2.setAdapter(twoadapter2);
		}
		
		
		threeadapter = new SearchMoreAdapter(context, THIRDLIST, R.layout.shop_list2_item);
		mShoplist_thirdlist.setAdapter(threeadapter);
		
		
		FirstListOnItemclick obj1 = new FirstListOnItemclick();
		Secondlist1click obj2 = new Secondlist1click();
		Secondlist2click obj4 = new Secondlist2click();
		ThreeListOnItemclick obj3 = new ThreeListOnItemclick();
		
		mShoplist_secondlist1.setOnItemClickListener(obj2);
		mShoplist_secondlist2.setOnItemClickListener(obj4);
		mShoplist_firestlist.setOnItemClickListener(obj1);
		mShoplist_thirdlist.setOnItemClickListener(obj3);
	    
		
	}
	
	
	/**
	 * 设置显示第一个标题栏的值得内容
	 * @param listdata 以数组的形式传递过来
	 * @param changegui 是否需要改变ui布局(true需要改变；false则不改变)
	 */
	public void setFirestlistdata(String[] listdata,boolean changegui){
		// Replacing the array reference lets item clicks and `setFirestlistSelected` index the new
		// data.
		FIRSTLIST = listdata;
		mShoplist_title_textbtn1.setText("全部运动项目");
		
        oneadapter.setDatalist(listdata);
        oneadapter.notifyDataSetChanged();
        // Marking the data loaded makes later title clicks toggle the dropdown instead of asking
        // the listener again.
        firestlistdata=true;
		if(changegui){
			//根据是否直接需要改变ui来决定是否改变ui
			HandleUichanged(R.id.Shoplist_title_textbtn1);
        }
	}
	
	public void setSecondlistdata(String[] listdata1,String[][] listdata2,boolean changegui){
		SECONDLIST_ONE = listdata1;
		SECONDLIST_TWO = listdata2;
		secondlistdata=true;
		// The title shows the first item of group 0, so `listdata2` needs at least one non-empty
		// row.
		mShoplist_title_textbtn2.setText(listdata2[0][0]);
		initModel2();
		
		// New adapters are built instead of updating the old ones, so the right pane shows group 0
		// again.
		twoadapter1 = new SearchMainAdapter(context, mainList2, R.layout.shop_list1_item);
		mShoplist_secondlist1.setAdapter(twoadapter1);
		
		twoadapter2 = new SearchMoreAdapter(context, SECONDLIST_TWO[0], R.layout.shop_list2_item);
		mShoplist_secondlist2.setAdapter(twoadapter2);
		
		
		if(changegui){
			HandleUichanged(R.id.Shoplist_title_textbtn2);
        }
	}
	
	public void setThreelistdata(String[] listdata,boolean changegui){
		THIRDLIST = listdata;
		thirdlistdata=true;
		threeadapter.setDatalist(listdata);
		threeadapter.notifyDataSetChanged();
		if(changegui){
			// This opens or closes the third list through the `Shoplist_title_textbtn3` branch of
			// `HandleUichanged`.
			HandleUichanged(R.id.Shoplist_title_textbtn3);
        }
	}
	
	
    private void initModel1() {
        mainList1 = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = null;
        // Each string becomes a one-entry map under `"txt"`, keeping the array order.
        for (int i = 0; i < FIRSTLIST.length; i++) {
            map = new HashMap<String, Object>();
            map.put("txt", FIRSTLIST[i]);
            mainList1.add(map);
        }
    }

    private void initModel2() {
        mainList2 = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = null;
        for (int i = 0; i < SECONDLIST_ONE.length; i++) {
            map = new HashMap<String, Object>();
            map.put("txt", SECONDLIST_ONE[i]);
            mainList2.add(map);
        }
    }
    private void initAdapter2(String[] datalist2){
    	// A fresh adapter replaces the right pane's data whenever a different group is picked.
    	twoadapter2 = new SearchMoreAdapter(context, datalist2, R.layout.shop_list2_item);
        mShoplist_secondlist2.setAdapter(twoadapter2);
        twoadapter2.notifyDataSetChanged();
    }
	
    
    /*按返回键处理事件*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
		Drawable drawable;
    	// One press closes at most one list, checked in the order third, first, second; returning
    	// false leaves the key event unconsumed.
    	if(keyCode==KeyEvent.KEYCODE_BACK){
    		if(thirdlistview){
    			drawable =getResources().getDrawable(R.drawable.arrow_down);
    			drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
				mShoplist_thirdlist.setVisibility(View.GONE);
				thirdlistview = false;
        	}else if(firestlistview){
        		drawable =getResources().getDrawable(R.drawable.arrow_down);
    			drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mShoplist_title_textbtn1.setCompoundDrawables(null,null,drawable,null);
                mShoplist_firestlist.setVisibility(View.GONE);
                firestlistview= false;
    		}else if(secondlistview){
				drawable =getResources().getDrawable(R.drawable.arrow_down);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
		                .getMinimumHeight());
				mShoplist_title_textbtn2.setCompoundDrawables(null, null, drawable, null);
				mShoplist_secondlist_layout.setVisibility(View.GONE);
				secondlistview = false;
    		}
    	}
    	
    	return false;
    }
	
    
	/**
	 * 处理ui改变的情况
	 * @param mID
	 */
	private void HandleUichanged(int mID){

		// Three blocks run in turn; each toggles its list when `mID` matches and otherwise closes
		// it. Example: with `mID` = `Shoplist_title_textbtn2` and the second list closed, the
		// third list closes, the second opens with an up arrow, and the first closes, so at most
		// one dropdown is open afterwards.
		Drawable drawable;
		//根据不同的情况设置 item是否被显示
		if(mID==R.id.Shoplist_title_textbtn3){
			if (thirdlistview == false) {
				drawable =getResources().getDrawable(R.drawable.arrow_up);
				mShoplist_thirdlist.setVisibility(View.VISIBLE);
				// The list is refreshed as it opens so it shows the latest data.
				threeadapter.notifyDataSetChanged();
				thirdlistview = true;
			} else {
				drawable =getResources().getDrawable(R.drawable.arrow_down);
		    	mShoplist_thirdlist.setVisibility(View.GONE);
		    	thirdlistview = false;	
			}
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
	                .getMinimumHeight());
		}else{
			drawable =getResources().getDrawable(R.drawable.arrow_down);
	    	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
		                .getMinimumHeight());
	    	mShoplist_thirdlist.setVisibility(View.GONE);
	    	thirdlistview = false;
		}
        if(mID==R.id.Shoplist_title_textbtn2){
        	if(!secondlistview){
        		drawable =getResources().getDrawable(R.drawable.arrow_up);
				mShoplist_secondlist_layout.setVisibility(View.VISIBLE);
				twoadapter2.notifyDataSetChanged();
				secondlistview = true;
			} else {
				drawable =getResources().getDrawable(R.drawable.arrow_down);
				mShoplist_secondlist_layout.setVisibility(View.GONE);
				secondlistview = false;
			}
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
	                .getMinimumHeight());
			mShoplist_title_textbtn2.setCompoundDrawables(null, null, drawable, null);
        }else{
        	// Every call that is not for the second list also resets its arrow and hides it.
        	drawable =getResources().getDrawable(R.drawable.arrow_down);
        	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
	                .getMinimumHeight());
            mShoplist_title_textbtn2.setCompoundDrawables(null, null, drawable, null);
            mShoplist_secondlist_layout.setVisibility(View.GONE);
            secondlistview = false;
        }
        if(mID==R.id.Shoplist_title_textbtn1){
			if (!firestlistview) {
				drawable =getResources().getDrawable(R.drawable.arrow_up);
				mShoplist_firestlist.setVisibility(View.VISIBLE);
				oneadapter.notifyDataSetChanged();
				firestlistview = true;
			} else {
				drawable =getResources().getDrawable(R.drawable.arrow_down);
		    	mShoplist_firestlist.setVisibility(View.GONE);
		    	firestlistview = false;	
			}
		    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
		                .getMinimumHeight());
		    mShoplist_title_textbtn1.setCompoundDrawables(null, null, drawable, null);
		}else{
			drawable =getResources().getDrawable(R.drawable.arrow_down);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
		                .getMinimumHeight());
			mShoplist_title_textbtn1.setCompoundDrawables(null, null, drawable, null);
	    	mShoplist_firestlist.setVisibility(View.GONE);
	    	firestlistview = false;
		}
	}
	
	
	
	
	private class FirstListOnItemclick implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// The adapter's selection is set before the list is hidden so it is marked the next
			// time the list opens.
			oneadapter.setSelectItem(position);
			//改变标题栏的显示
			Drawable drawable;
		    drawable=getResources().getDrawable(R.drawable.arrow_down);
	    	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
		                .getMinimumHeight());
	    	mShoplist_title_textbtn1.setCompoundDrawables(null, null, drawable, null);
			// The title changes from the default text to the chosen entry.
			mShoplist_title_textbtn1.setText(FIRSTLIST[position]);
			//让选择的listView消失
			mShoplist_firestlist.setVisibility(View.GONE);
			firestlistview=false;
			
			if(onSortNavigationViewClickListenner!=null){
				// Passes the chosen string itself, not its position, with `changegui` true.
				onSortNavigationViewClickListenner.sendFirestlistdata(FIRSTLIST[position],true);
			}
		}
	}
	
	private class Secondlist1click implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			
			//直接去掉选中的显示
			initAdapter2(SECONDLIST_TWO[position]);
			
			// A left-pane click only swaps the right pane to that group's items and marks the
			// group; the title and listener are left alone until a right-pane item is chosen.
			twoadapter1.setSelectItem(position);
			twoadapter1.notifyDataSetChanged();
		}
	}
	
	private class Secondlist2click implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			
			twoadapter2.setSelectItem(position);
			//改变标题栏的显示
			Drawable drawable;
		    drawable=getResources().getDrawable(R.drawable.arrow_down);
	    	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
		                .getMinimumHeight());
	    	mShoplist_title_textbtn2.setCompoundDrawables(null, null, drawable, null);
	    	//得到第一个控件被选中的item的位置
			int selectedFirst = twoadapter1.getSelectItem();
			// Example: with group 2 selected and right-pane item 1 tapped, the title becomes
			// `SECONDLIST_TWO[2][1]` and the listener receives (2, 1).
			mShoplist_title_textbtn2.setText(SECONDLIST_TWO[selectedFirst][position]);
			//让选择的listView消失
			mShoplist_secondlist_layout.setVisibility(View.GONE);
			secondlistview=false;
			if(onSortNavigationViewClickListenner!=null){
				onSortNavigationViewClickListenner.sendSecondlistdata(selectedFirst, position,true);
			}
					
		}
	}
	
	private class ThreeListOnItemclick implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// Only the list is hidden here; the title's text and arrow are not changed.
			threeadapter.setSelectItem(position);
			Drawable drawable;
		    drawable=getResources().getDrawable(R.drawable.arrow_down);
	    	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
		                .getMinimumHeight());
			//让选择的listView消失
			mShoplist_thirdlist.setVisibility(View.GONE);
			thirdlistview=false;
			if(onSortNavigationViewClickListenner!=null){
				// The chosen string is passed to the listener, not its position.
				onSortNavigationViewClickListenner.sendThirdlistdata(THIRDLIST[position],true);
			}
		}
	}
	
	private class MyOnclickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Example: tapping the first title before `setFirestlistdata` with a listener set only
			// calls `getFirestlistdata(true)`; once the data is set, the same tap toggles the
			// list.
			int mID=v.getId();
			//首先判断每个列表数据是否获取了数据，若没有获取数据则不改变ui，只请求数据
			//若数据已经获取了，则根据用户点击则改变ui
			if(mID==R.id.Shoplist_title_textbtn3){
				// With no listener set, the click toggles the list even if its data was never
				// loaded.
				if((onSortNavigationViewClickListenner!=null)&(thirdlistdata==false)){
					onSortNavigationViewClickListenner.getThirdlistdata(true);
				}else{
					HandleUichanged(R.id.Shoplist_title_textbtn3);
				}
			}
			if(mID==R.id.Shoplist_title_textbtn2){
				if((onSortNavigationViewClickListenner!=null)&(secondlistdata==false)){
					onSortNavigationViewClickListenner.getSecondlistdata(true);
				}else{
					HandleUichanged(R.id.Shoplist_title_textbtn2);
				}
			}
			if(mID==R.id.Shoplist_title_textbtn1){
				if((onSortNavigationViewClickListenner!=null)&(firestlistdata==false)){
					onSortNavigationViewClickListenner.getFirestlistdata(true);
				}else{
					HandleUichanged(R.id.Shoplist_title_textbtn1);
				}
			}
			
		}

	}
	/**
	 * The first exact match selects that row and sets the title; with no match nothing changes.
	 * `firstlist` must be non-null because `equals` is called on it.
	 */
	public void setFirestlistSelected(String firstlist) {
		if(FIRSTLIST!=null){
			for(int i=0;i<FIRSTLIST.length;i++){
				if(firstlist.equals(FIRSTLIST[i])){
					oneadapter.setSelectItem(i);
					mShoplist_title_textbtn1.setText(firstlist);
					break;
				}
			}
		}
	
	}

}
