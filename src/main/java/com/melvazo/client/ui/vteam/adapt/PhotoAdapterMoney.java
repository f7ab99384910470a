package com.melvazo.client.ui.vteam.adapt;

import android.content.Context;

import java.util.ArrayList;

/**
 * The photo grid of a form's payment receipts.
 */
public class PhotoAdapterMoney extends PhotoAdapter {

	public PhotoAdapterMoney(Context context, ArrayList<String> photoPaths) {
		super(context, photoPaths);
	}
}
