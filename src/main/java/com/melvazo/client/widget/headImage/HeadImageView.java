/*
 * A LoadImageView that adds setImageXFile, which hands the XInt64 image number to the inherited
 * setLocalRoundFile; both constructors pass through.
 */
package com.melvazo.client.widget.headImage;

import android.content.Context;
import android.util.AttributeSet;

import com.eltezo.asn.common.XInt64;
import com.melvazo.client.ui.widget.LoadImageView;

/**
 * 圆形头像：按文件编号加载圆图
 */
public class HeadImageView extends LoadImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageXFile(XInt64 iImage) {
        setLocalRoundFile(iImage);
    }
}
