/*
 * Builds a row of up to four radio-button tabs, each with an underline view, from a fixed layout.
 * `produceTabs` must be called first: it labels and shows the first N tabs, hides the rest and
 * records which underlines belong to tabs in use. Each time the radio group's checked button
 * changes, `onCheckedChanged` hides every recorded underline and shows the one under the newly
 * checked tab. Until `produceTabs` has run, `showBottomLines` is null, so checking a tab changes
 * no underline.
 */
package com.brameria.fitness.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brameria.fitness.R;

public class YTopTabView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Both arrays below are sized from this value at construction, and `initContentView` reads
	 * this many entries from its four-element id arrays.
	 */
	int TAB_SUM = 4;//默认4个标签
	
	private RadioButton[] tabs = new RadioButton[TAB_SUM];
	private TextView[] bottomLines = new TextView[TAB_SUM];
	/**
	 * Holds only the underlines of the tabs shown by `produceTabs`; it stays null until that call.
	 */
	private TextView[] showBottomLines;

	Context context;
	
	
	public YTopTabView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public YTopTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	
	private void init(){
		View contentView = inflate(context, R.layout.you_top_tab_view, null);
		initContentView(contentView);
		// The inflated content is attached with `MATCH_PARENT` in both directions so it fills this
		// `LinearLayout`.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.addView(contentView, params);
	}
	

	private void initContentView(View contentView){
		
		RadioGroup rg = (RadioGroup) contentView.findViewById(R.id.rg);
		rg.setOnCheckedChangeListener(this);
		
		// Both id arrays are in tab order, so index i pairs the i-th radio button with its
		// underline.
		int[] bottomLineIds = new int[]{R.id.bottom_line1,R.id.bottom_line2,R.id.bottom_line3,R.id.bottom_line4};
		int[] rbIds = new int[]{R.id.rb1,R.id.rb2,R.id.rb3,R.id.rb4};
		
		for(int i=0;i<TAB_SUM;i++){
			tabs[i] = (RadioButton)contentView.findViewById(rbIds[i]);
			bottomLines[i] = (TextView)contentView.findViewById(bottomLineIds[i]);
		}
	}
	
	
	/**
	 * Example: `{"Run","Swim"}` shows and labels tabs 0 and 1, hides tabs 2 and 3 with their
	 * underlines, and returns those two buttons. An empty array or one with more than four names
	 * throws.
	 */
	public RadioButton[] produceTabs(String[] tabNames){
		int num = tabNames.length;
		if(num>TAB_SUM){
			throw new IllegalArgumentException("最多只能有4个tab,去修改TAB_SUM和布局");
		}
		if(num<=0){
			throw new IllegalArgumentException("最少有1个tab");
		}
		RadioButton[] result = new RadioButton[num];
		showBottomLines = new TextView[num];
		int i;
		for(i=0;i<num;i++){
			tabs[i].setVisibility(VISIBLE);
			showBottomLines[i] = bottomLines[i];
			result[i] = tabs[i];
			result[i].setText(tabNames[i]);
		}
		// Only unused tabs are hidden here; the underlines of tabs in use are left as they are
		// until a tab is checked.
		for(i = num;i<TAB_SUM;i++){
			tabs[i].setVisibility(GONE);
			bottomLines[i].setVisibility(GONE);
		}
		return result;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Clearing first keeps exactly one underline visible once the checked tab's line is shown.
		clearBottomLine();
		switch(checkedId){
        case R.id.rb1:
        	setBottomVisible(0);
        	break;
        case R.id.rb2:
        	setBottomVisible(1);
        	break;
        case R.id.rb3:
        	setBottomVisible(2);
        	break;
        case R.id.rb4:
        	setBottomVisible(3);
        	break;
		}
	}
	
	
	private void clearBottomLine(){
		if(showBottomLines != null){
			System.out.println("showBottomLines.length+==========="+showBottomLines.length);
			for(int i=0;i<showBottomLines.length;i++){
				showBottomLines[i].setVisibility(INVISIBLE);
			}
		}
	}
	
	
	private void setBottomVisible(int position){
		// A checked id whose index is past the tabs in use shows no underline.
		if(showBottomLines != null && position<showBottomLines.length){
			showBottomLines[position].setVisibility(VISIBLE);
		}
	}

}
