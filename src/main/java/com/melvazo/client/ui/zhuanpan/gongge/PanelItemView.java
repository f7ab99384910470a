/*
 * A grid cell that inflates its layout into itself and keeps its overlay and image children.
 * setFocus shows the overlay while the cell is focused and hides it otherwise. setLoadImageView
 * shows the image only for a non-empty file reference.
 */
package com.melvazo.client.ui.zhuanpan.gongge;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.eltezo.asn.common.XInt64;
import com.melvazo.client.R;
import com.melvazo.client.gracing.utils.StringUtils;
import com.melvazo.client.ui.widget.LoadImageView;

public class PanelItemView extends FrameLayout implements ItemView {

    /**
     * Shown while the cell has focus; INVISIBLE keeps its space in the layout when unfocused.
     */
    private View overlay;
    private LoadImageView lottery_liv;
    public PanelItemView(Context context) {
        this(context, null);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.view_panel_item_nine, this);
        overlay = view.findViewById(R.id.overlay);
        lottery_liv = (LoadImageView)view.findViewById(R.id.lottery_liv);
    }

    @Override
    public void setFocus(boolean focused) {
        Log.e("//////",""+focused);
        if (overlay != null) {
            // 获取焦点 显示遮罩
            overlay.setVisibility(focused ? VISIBLE : INVISIBLE);
            Log.e("//////",overlay.getVisibility()+"----");
        }
    }

    @Override
    public void setLoadImageView(XInt64 iFile) {
       // Hidden first, so an empty iFile leaves the cell with no image rather than the one set by
       // an earlier call.
       lottery_liv.setVisibility(INVISIBLE);
       if (null != lottery_liv  && !StringUtils.isObjectEmpty(iFile)) {
           lottery_liv.setVisibility(VISIBLE);
           lottery_liv.setLocalFile(iFile);
       }
    }
}
