package com.melvazo.client.ui.vteam.adapt;

import android.content.Context;

import java.util.ArrayList;

/**
 * The photo grid of the second photo list of a form.
 */
public class PhotoAdapterFor extends PhotoAdapter {

	public PhotoAdapterFor(Context context, ArrayList<String> photoPaths) {
		super(context, photoPaths);
	}
}
