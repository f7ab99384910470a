/*
 * Keeps one process-wide MyImageLoader, configures it with the library's default configuration on
 * first use, and records the most recent context passed to getInstance. Configuration happens
 * once, from the first context given.
 */
package com.melvazo.client.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyImageLoader extends ImageLoader {
    private static Context mContext;
    private static MyImageLoader myImageLoader;

    public static MyImageLoader getInstance(Context context) {
        if (myImageLoader == null) {
            // The instance is assigned before init runs, so init's own getInstance call returns it
            // instead of recursing again.
            myImageLoader = new MyImageLoader();
            mContext = context;
            init();
        }
        mContext = context;
        return myImageLoader;
    }

    private static void init() {

        MyImageLoader imageLoader = MyImageLoader.getInstance(mContext);
        // The guard keeps an already configured loader from being configured a second time.
        if (!imageLoader.isInited()) {
            ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(mContext);
            imageLoader.init(config);
        }


    }

}
