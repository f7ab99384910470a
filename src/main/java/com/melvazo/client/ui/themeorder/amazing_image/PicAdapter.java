/*
 * Pager adapter that builds one LoadImageViewFor page for each file id in the list and passes page
 * clicks to an optional onItemClick listener along with the page index. Pages are created when the
 * pager asks for them and removed again when it discards them; the pager compares the returned
 * view with its page object to decide which page a view belongs to.
 */
package com.melvazo.client.ui.themeorder.amazing_image;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltezo.asn.common.XInt64;

import java.util.List;

/**
 * Carousel pages: one picture a local file id, loaded through LoadImageViewFor.
 */
public class PicAdapter extends PagerAdapter {
    private Context context;
    private List<XInt64> fileList;
    private onItemClick itemClick;

    public interface onItemClick {
        void onItemClickListener(View v, int position);
    }

    public PicAdapter(Context context, List<XInt64> fileList) {
        this.context = context;
        this.fileList = fileList;
    }

    public void setOnItemClick(onItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public int getCount() {
        // Reads the list each time, so changes to the list take effect once the pager learns of
        // them through notifyDataSetChanged.
        return fileList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Each call builds a new view, and no view is reused between pages.
        LoadImageViewFor imageView = new LoadImageViewFor(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLocalFile(fileList.get(position));
        // The listener captures this page's position and reads itemClick only when a click
        // happens, so a listener set after the page was built is still used.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.onItemClickListener(v, position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem added, so removing it undoes that step.
        container.removeView((View) object);
    }
}
