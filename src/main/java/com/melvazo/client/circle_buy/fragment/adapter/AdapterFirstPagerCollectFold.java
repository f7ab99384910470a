/*
 * Builds one list row for each entry of a map whose values are lists of MdseBean, and shows each
 * list as a horizontal strip of images sized from the screen width. getView reads the list for its
 * position and clears the recycled row's container. It then adds one LoadImageView per bean,
 * choosing the width, the height and the container's weight sum from how many beans the row has,
 * or, for a single bean, from its percent string. Each image opens one of two activities on click,
 * chosen by the tag passed to the constructor.
 */
package com.melvazo.client.circle_buy.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.melvazo.client.R;
import com.melvazo.client.circle_buy.model.MdseBean;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.brandhouse.CollectFoldActivity;
import com.melvazo.client.ui.brandhouse.CollectFoldProductListActivity;
import com.melvazo.client.ui.widget.LoadImageView;

import java.util.ArrayList;
import java.util.Map;

public class AdapterFirstPagerCollectFold extends BaseAdapter {

    private Context mcontext;
    /**
     * Rows are looked up by position plus one as a string key, so getView expects an entry for
     * every key from "1" up to the map's size.
     */
    private Map<String, ArrayList<MdseBean>> map;
    /**
     * Only the value "FIRST_PAGER" is tested; any other value, including null, sends clicks to the
     * product list screen.
     */
    private String tag;

    public AdapterFirstPagerCollectFold(Context context, Map<String, ArrayList<MdseBean>> map, String tag) {
        mcontext = context;
        this.map = map;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        return map.size();
    }

    @Override
    public Object getItem(int i) {
        // rows are keyed "1", "2", ... by position
        return map.get(String.valueOf(i + 1));
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Holder pattern: a row is inflated only when no recycled view is passed in; otherwise the
        // holder stored in the view's tag gives back the container.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_first_pager_collect_fold, null);
            viewHolder.activityLinearLayout = view.findViewById(R.id.ll_activity);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A recycled row still holds the images of the row it showed before, so they are removed
        // before this row's beans are added.
        viewHolder.activityLinearLayout.removeAllViews();

        WindowManager wm = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        // Full display width in pixels; every image width and height below is a fraction of it.
        int width = wm.getDefaultDisplay().getWidth();

        ArrayList<MdseBean> mdseBeanArrayList = map.get(String.valueOf(i + 1));

        for (int p = 0; p < mdseBeanArrayList.size(); p++) {
            final MdseBean mdseBean = mdseBeanArrayList.get(p);
            LoadImageView loadImageView = new LoadImageView(mcontext);
            // The height of 50 is only a starting value; every branch below replaces both the
            // width and the height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50);
            if (mdseBeanArrayList.size() == 1) {
                // One bean with no percent, or a percent without "%", fills the width at a 3:1
                // ratio, e.g. 1080 by 360.
                if (TextUtils.isEmpty(mdseBean.getPercent())||!mdseBean.getPercent().contains("%")) {
                    viewHolder.activityLinearLayout.setWeightSum(1);
                    layoutParams.width = width;
                    layoutParams.height = width / 3;
                } else {
                    int realPercent = Integer.valueOf(mdseBean.getPercent().substring(0, mdseBean.getPercent().indexOf("%")));
                    // Zero is caught here before the divisions below, and 100 or more falls back
                    // to the full-width 3:1 shape.
                    if (realPercent == 0 || realPercent >= 100) {
                        viewHolder.activityLinearLayout.setWeightSum(1);
                        layoutParams.width = width;
                        layoutParams.height = width / 3;
                    } else if ((100 / realPercent) == 2) {
                        viewHolder.activityLinearLayout.setWeightSum(2);
                        layoutParams.width = width / 2;
                        layoutParams.height = (int) ((width / 2) / 1.5);
                    } else {
                        viewHolder.activityLinearLayout.setWeightSum((100 / realPercent));
                        layoutParams.width = width / (100 / realPercent);
                        layoutParams.height = width / (100 / realPercent);
                    }
                }
            } else if (mdseBeanArrayList.size() == 2) {
                viewHolder.activityLinearLayout.setWeightSum(2);
                layoutParams.width = width / 2;
                layoutParams.height = (int) ((width / 2) / 1.5);
            } else {
                viewHolder.activityLinearLayout.setWeightSum((mdseBeanArrayList.size()));
                layoutParams.width = width / mdseBeanArrayList.size();
                layoutParams.height = width / mdseBeanArrayList.size();
                viewHolder.activityLinearLayout.setWeightSum((mdseBeanArrayList.size()));
            }
            loadImageView.setLayoutParams(layoutParams);
            loadImageView.setLocalFile(IMCPHelper.Numeric.valueof(mdseBean.getImage()).toXInt64());
            viewHolder.activityLinearLayout.addView(loadImageView);

            // The bean is captured as final, so each image's listener opens the screen for its own
            // bean.
            loadImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Home-page rows open the fold screen with the title, store type and goods
                    // source in a bundle; other rows pass the bean's product list straight to the
                    // product list screen.
                    if ("FIRST_PAGER".equals(tag)) {
                        Intent intent = new Intent(mcontext, CollectFoldActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", mdseBean.getTitle());
                        bundle.putString("VirtualStoreType", mdseBean.getVirtualStoreType());
                        bundle.putString("GoodsSource", mdseBean.getGoodsSource());
                        intent.putExtras(bundle);
                        mcontext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mcontext, CollectFoldProductListActivity.class);
                        intent.putExtra("mdselist", mdseBean.getMdselist());
                        intent.putExtra("VirtualStoreType", mdseBean.getVirtualStoreType());
                        intent.putExtra("title", mdseBean.getTitle());
                        mcontext.startActivity(intent);
                    }
                }
            });
        }
        return view;
    }

    class ViewHolder {
        private LinearLayout activityLinearLayout;
    }

}
