/*
 * Keeps the parent's grid, item types and nine-photo cap unchanged. The context passed in must be
 * an EditShareBrandActivity, since the overridden delete casts it to one.
 */
package com.melvazo.client.ui.integral.share.adapt;

import android.content.Context;

import com.melvazo.client.ui.integral.share.EditShareBrandActivity;

import java.util.ArrayList;

/**
 * 编辑分享的图片格子，删除交给EditShareBrandActivity
 */
public class SharePhotoAdapterEdit extends SharePhotoAdapter {

    public SharePhotoAdapterEdit(Context context, ArrayList<String> photoPaths) {
        super(context, photoPaths);
    }

    @Override
    protected void delete(int position) {
        ((EditShareBrandActivity) context).deleteimg(position);
    }
}
