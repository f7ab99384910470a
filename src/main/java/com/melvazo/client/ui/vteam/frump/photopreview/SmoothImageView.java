package com.melvazo.client.ui.vteam.frump.photopreview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ImageView that shows a large picture on the preview screens.
 */
public class SmoothImageView extends ImageView {

	public SmoothImageView(Context context) {
		super(context);
	}

	public SmoothImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
