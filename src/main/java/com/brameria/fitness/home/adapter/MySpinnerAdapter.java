/*
 * Supplies a string array to a Spinner, drawing both the closed field and each dropdown row with
 * the same spinner_item layout and its text view.
 */
package com.brameria.fitness.home.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.brameria.fitness.R;

/**
 * 下拉选择框的选项
 */
public class MySpinnerAdapter extends ArrayAdapter<String> {

	public MySpinnerAdapter(Context context, String[] items) {
		super(context, R.layout.spinner_item, R.id.tv_spinner_item, items);
		setDropDownViewResource(R.layout.spinner_item);
	}

}
