/*
 * A Dialog that lists the brand names from an MdseBrandList. Tapping a row passes that brand's
 * iBrand to the given CouponMineActivity's reportCouponTicket. The list is built in onCreate from
 * the brand list given at construction.
 */
package com.melvazo.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.brand.MdseBrandList;
import com.melvazo.client.gracing.gracing.coupon.CouponMineActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 代金券品牌筛选框：点一个品牌，按该品牌重新查询代金券
 */
public class SelectDialog extends Dialog {
    private MdseBrandList mdseBrandList;
    private CouponMineActivity activity;

    public SelectDialog(Context context, int theme, MdseBrandList mdseBrandList, CouponMineActivity activity) {
        super(context, theme);
        this.mdseBrandList = mdseBrandList;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<String>();
        // Names are decoded from each brand's strName bytes with the platform default charset, in
        // list order, so a row's position is also its index in mdseBrandList.
        for (int i = 0; i < mdseBrandList.size(); i++) {
            names.add(new String(((MdseBrand) mdseBrandList.get(i)).strName));
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the same list the names came from; the dialog is not dismissed
                // here.
                activity.reportCouponTicket(((MdseBrand) mdseBrandList.get(position)).header.iBrand);
            }
        });
        setContentView(listView);
    }
}
