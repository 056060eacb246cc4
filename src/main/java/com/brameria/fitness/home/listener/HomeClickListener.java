/*
 * Callback through which home screen code is told that a given View was clicked.
 */
package com.brameria.fitness.home.listener;

import android.view.View;

public interface HomeClickListener {
	void onclick(View v);
}
