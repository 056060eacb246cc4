/*
 * Shows a row of up to four radio-button tabs from a fixed layout, with a divider image between
 * neighbouring tabs and an underline under each one. produceTabs must run first: it labels and
 * shows one tab per name, hides the rest, and records which underlines belong to visible tabs. On
 * every check change the view hides all recorded underlines and shows only the one under the
 * checked tab.
 */
package com.brameria.fitness.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brameria.fitness.R;

public class TopTabView extends LinearLayout implements
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Tied to the id arrays in initContentView, which list four tabs, four underlines and three
	 * dividers; a larger value would index past them.
	 */
	int TAB_SUM = 4;
	Context context;
	private RadioButton tabs[] = new RadioButton[TAB_SUM];
	private ImageView lines[] = new ImageView[TAB_SUM - 1];
	private TextView bottomLines[] = new TextView[TAB_SUM];
	/**
	 * Only produceTabs assigns this array, so it must be called before any tab is checked.
	 */
	private TextView showBottomLines[];// 显示出来的底部线

	public TopTabView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public TopTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		View view = inflate(context, R.layout.top_tab_view, null);
		initContentView(view);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		addView(view, params);
	}

	/**
	 * 初试化相关组件
	 * 
	 * @param view
	 */
	private void initContentView(View view) {
		RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg);
		rg.setOnCheckedChangeListener(this);
		int bottomLineIds[] = new int[] { R.id.bottom_line1,
				R.id.bottom_line2, R.id.bottom_line3, R.id.bottom_line4 };
		int rbIds[] = new int[] { R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4 };
		int lineIds[] = new int[] { R.id.line1, R.id.line2, R.id.line3 };
		for (int i = 0; i < TAB_SUM; i++) {
			tabs[i] = (RadioButton) view.findViewById(rbIds[i]);
			bottomLines[i] = (TextView) view.findViewById(bottomLineIds[i]);
			if (i < TAB_SUM - 1) {
				lines[i] = (ImageView) view.findViewById(lineIds[i]);
			}
		}
	}

	/**
	 * 生成相对应的tab
	 * 
	 * @param names
	 * @return
	 */
	public RadioButton[] produceTabs(String[] names) {
		int num = names.length;
		if (num > TAB_SUM) {
			throw new IllegalArgumentException("最多只能有4个tab,去修改TAB_SUM和布局");
		} else if (num <= 0) {
			throw new IllegalArgumentException("最少有1个tab");
		}
		RadioButton result[] = new RadioButton[num];
		showBottomLines = new TextView[num];
		for (int i = 0; i < num; i++) {
			tabs[i].setVisibility(View.VISIBLE); 

			showBottomLines[i] = bottomLines[i];
			result[i] = tabs[i];
			result[i].setText(names[i]);
		}
		for (int i = num; i < TAB_SUM; i++) {
			tabs[i].setVisibility(View.GONE);
			bottomLines[i].setVisibility(View.GONE);
			// Divider i-1 sits to the left of hidden tab i. Example with two names: i=2 and i=3
			// hide lines[1] and lines[2], leaving lines[0] between the two shown tabs. With one
			// name, i=1 gives 0, which the guard skips.
			int verticalLinePosition = i - 1;
			if (verticalLinePosition > 0
					&& verticalLinePosition < lines.length)
				lines[verticalLinePosition].setVisibility(View.GONE);
		}
		return result;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		clearBottomLine();
		switch (checkedId) {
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

	private void clearBottomLine() {
		for (int i = 0; i < showBottomLines.length; i++)
			showBottomLines[i].setVisibility(View.INVISIBLE);
	}

	/**
	 * Positions past the shown tabs are ignored, so checking a hidden tab leaves every underline
	 * hidden.
	 */
	private void setBottomVisible(int position) {
		if (position < showBottomLines.length)
			showBottomLines[position].setVisibility(View.VISIBLE);
	}

}
