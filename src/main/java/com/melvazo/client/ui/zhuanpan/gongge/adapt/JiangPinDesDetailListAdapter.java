package com.melvazo.client.ui.zhuanpan.gongge.adapt;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 奖品说明列表，每行一条说明文字
 */
public class JiangPinDesDetailListAdapter extends ArrayAdapter<String> {

    public JiangPinDesDetailListAdapter(Context context, List<String> listDes) {
        super(context, android.R.layout.simple_list_item_1, listDes);
    }
}
