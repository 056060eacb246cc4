/*
 * Builds a search bar from the inside_search_view layout, made of a clearable text field and a
 * search icon. Tapping the icon reads the field's text, trims it and passes it to the registered
 * OnSearchTextChangedListener. Typing alone calls nothing.
 */
package com.brameria.fitness.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.widget.ClearEditText;

public class InsideSearchView extends LinearLayout {

	Context context;

	@SuppressLint("NewApi")
	public InsideSearchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public InsideSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public InsideSearchView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		View contentView = View.inflate(context, R.layout.inside_search_view,
				null);
		initContentView(contentView);
		this.addView(contentView, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private void initContentView(View contentView) {
		final ClearEditText cet_search = (ClearEditText) contentView
				.findViewById(R.id.cet_search);
		ImageView iv_search = (ImageView) contentView
				.findViewById(R.id.iv_search);
		iv_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onTextChangedListener != null) {
					// Input that is empty or only whitespace reaches doSearch as an empty string.
					// With no listener set, the tap does nothing.
					onTextChangedListener.doSearch(cet_search.getText().toString().trim());
				}
			}
		});
	}

	/**
	 * Read when the icon is clicked, so a listener set at any time after construction still
	 * receives searches.
	 */
	OnSearchTextChangedListener onTextChangedListener;

	public void setOnSearchTextChangedListener(
			OnSearchTextChangedListener onTextChangedListener) {
		this.onTextChangedListener = onTextChangedListener;
	}

	public interface OnSearchTextChangedListener {
		public void doSearch(String text);
	}

}
