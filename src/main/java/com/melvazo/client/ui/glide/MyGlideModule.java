package com.melvazo.client.ui.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.melvazo.client.ui.base.MyApplication;

public class MyGlideModule implements GlideModule {
	  
	  /**
	   * 104857600 bytes is 100 * 1024 * 1024, i.e. 100 MiB.
	   */
	  private int cacheSize100MegaBytes=104857600;  
	  
	    @Override  
	    public void applyOptions(Context context, GlideBuilder builder) {  
	    	//  使用默认的内存大小计算器计算内存大小
	    	 MemorySizeCalculator calculator = new MemorySizeCalculator(context);
		     // The calculator's default sizes are reused, so only the decode format and the disk
		     // cache differ from Glide's own defaults.
		     int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
		     int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
		     // 定制内存缓存大小
		     builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
		     builder.setBitmapPool(new LruBitmapPool(defaultBitmapPoolSize));
		     builder.setMemoryCache(new LruResourceCache(defaultMemoryCacheSize));
		     String downloadDirectoryPath = MyApplication.basePath;
		     // Disk cache limit is 104857600 * 1.5 = 157286400 bytes (150 MiB), computed as a
		     // double and cast back to int; it lives in its own folder under MyApplication.basePath,
		     // apart from the saved images the avatar view looks for.
		     builder.setDiskCache(new DiskLruCacheFactory(downloadDirectoryPath, "image_manager_disk_cache", (int)(cacheSize100MegaBytes*1.5)));
	    	
	    }  
	  
	    @Override  
	    public void registerComponents(Context context, Glide glide) {  
	    }  
	}
