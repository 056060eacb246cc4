/*
 * Replacement for xUtils 2's ViewUtils (not served by any registry): fills each @ViewInject field
 * of a handler with the view of that id, found in an activity or under a root view.
 */
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

	private interface Finder {
		View findViewById(int id);
	}

	public static void inject(Activity activity) {
		inject(activity, activity);
	}

	public static void inject(Object handler, final Activity activity) {
		injectFields(handler, new Finder() {
			public View findViewById(int id) {
				return activity.findViewById(id);
			}
		});
	}

	public static void inject(Object handler, final View root) {
		injectFields(handler, new Finder() {
			public View findViewById(int id) {
				return root.findViewById(id);
			}
		});
	}

	private static void injectFields(Object handler, Finder finder) {
		for (Field field : handler.getClass().getDeclaredFields()) {
			ViewInject inject = field.getAnnotation(ViewInject.class);
			if (inject == null) {
				continue;
			}
			View view = finder.findViewById(inject.value());
			if (view != null) {
				try {
					field.setAccessible(true);
					field.set(handler, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
