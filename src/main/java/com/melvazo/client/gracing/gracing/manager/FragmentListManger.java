/*
 * Builds the fixed list of "mine" menu entries that the mine adapter shows. Each display name from
 * the ordered array becomes a bean. The bean is enabled, has no red dot and uses layout type 1. It
 * gets an intent-type number looked up by name, which tells the click handlers which screen an
 * entry belongs to.
 */
package com.melvazo.client.gracing.gracing.manager;

import android.content.Context;

import com.melvazo.client.gracing.bean.MineItemListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 处理精彩兑列表信息
 */
public class FragmentListManger {

    /**
     * Array order is the display order. The adapter lights red dots by index 4, 5 and 6, so
     * inserting or moving entries shifts which rows get them.
     */
    private static String[] stringArray = {"个人资料", "我的积分", "我的好友", "会员消费", "分享抽奖", "热门活动", "代金券", "-", "官方客服",};

    /**
     * Each call returns a new list and new beans, so red-dot changes made by one adapter don't
     * carry over.
     */
    public static ArrayList<MineItemListBean> fragmentMineList(Context context) {

        // The intent numbers are not in display order. For example, "我的好友" is at index 2 but maps
        // to 9, and "会员消费" is at index 3 but maps to 3.
        Map<String, Integer> stringIntegerMap = new HashMap<>();
        stringIntegerMap.put("个人资料", 1);
        stringIntegerMap.put("我的积分", 2);
        stringIntegerMap.put("会员消费", 3);
        stringIntegerMap.put("分享抽奖", 4);
        stringIntegerMap.put("热门活动", 5);
        stringIntegerMap.put("代金券", 6);
        stringIntegerMap.put("-", 7);
        stringIntegerMap.put("官方客服", 8);
        stringIntegerMap.put("我的好友", 9);

        ArrayList<MineItemListBean> mineItemListBeanArrayList = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            MineItemListBean itemBean = new MineItemListBean();
            itemBean.setStrItemName(stringArray[i]);
            itemBean.setEnabled(true);

            itemBean.setItemRed(false);

            itemBean.setMineLayoutType(1);
            // The lookup goes by name, so an array entry needs a matching key here. "分享抽奖", at
            // index 4, gets 4.
            itemBean.setMinelistIntentType(stringIntegerMap.get(stringArray[i]));
            mineItemListBeanArrayList.add(itemBean);
        }
        return mineItemListBeanArrayList;
    }

}
