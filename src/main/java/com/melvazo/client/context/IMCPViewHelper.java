/*
 * Casts the result of findViewById to the caller's type for a View or an Activity. The Object
 * overload dispatches on the runtime type and returns null otherwise; clazz only fixes T and is
 * never checked.
 */
package com.melvazo.client.context;

import android.app.Activity;
import android.view.View;

public class IMCPViewHelper {

	@SuppressWarnings("unchecked")
	public static <T> T findViewById(View source, int id, Class<T> clazz) {
		return (T) source.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	public static <T> T findViewById(Activity source, int id, Class<T> clazz) {
		return (T) source.findViewById(id);
	}

	public static <T> T findViewById(Object context, int id, Class<T> clazz) {
		T v = null;
		if (context instanceof View) {
			v = findViewById((View) context, id, clazz);
		} else if (context instanceof Activity) {
			v = findViewById((Activity) context, id, clazz);
		}
		return v;
	}
}
