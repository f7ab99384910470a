/*
 * Lets the user pick one brand from a grid filled by a server query, and returns the chosen grid
 * position to the caller. initIntent reads the starting position, and initData sets the title and
 * starts findSystemBrands. Its success callback fills mdseBrandList and the name-to-selected map
 * together, then creates GridViewAdapter. A tap rewrites map so that only the tapped name is true,
 * and the adapter colors each cell from map. The confirm button sends mCurrentPosition back and
 * closes the screen.
 */
package com.melvazo.client.circle_buy.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.brand.MdseBrandCondition;
import com.eltezo.asn.brand.MdseBrandList;
import com.melvazo.client.R;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreBrandsActivity extends MdseActivityBase {

    private GridView moreBrandsGridView;
    private GridViewAdapter gridViewAdapter;
    private Button confirmSelectBrandButton;
    private View view;
    /**
     * Selection flag per brand name; because the key is the name, brands with the same name share
     * one flag and are highlighted together.
     */
    private Map<String, Boolean> map = new HashMap<>();
    /**
     * Holds only brands with a nonzero id, and is the same list object handed to GridViewAdapter,
     * so grid positions index into it.
     */
    private MdseBrandList mdseBrandList = new MdseBrandList();
    /**
     * Position sent back on confirm; it keeps the incoming previousPosition until the user taps a
     * cell.
     */
    private int mCurrentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_more_brands, null);
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntent() {
        // Without a previousPosition extra, the current value 0 is kept.
        mCurrentPosition = getIntent().getIntExtra("previousPosition",mCurrentPosition);
    }

    @Override
    public void initView() {
        moreBrandsGridView = (GridView) findViewById(R.id.gridView);
        confirmSelectBrandButton = (Button) findViewById(R.id.btn_confirm_select_brand);
    }

    @Override
    public void initListener() {
        //gridView点击事件监听
        moreBrandsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the filtered mdseBrandList, not the server's reply, since
                // brands with id 0 were skipped.
                mCurrentPosition = position;
                MdseBrand mdseBrand = (MdseBrand) mdseBrandList.get(position);
                // The first pass clears every flag, so after the second pass only the tapped name
                // is selected.
                for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                    map.put(entry.getKey(), false);
                }
                // The second pass sets true only for a name already in map; every listed brand got
                // an entry when it was added, so the tapped name is always found.
                for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                    if (entry.getKey().equals(new String(mdseBrand.strName))) {
                        map.put(new String(mdseBrand.strName), true);
                        break;
                    }
                }
                // Redraws so that getView recolors the cells from the updated flags.
                gridViewAdapter.notifyDataSetChanged();

            }
        });
        confirmSelectBrandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("POSITION", mCurrentPosition);
                // Result code 10086 carries the POSITION extra; a caller must check both to read
                // the choice.
                setResult(10086, intent);
                MoreBrandsActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        setTitleView("更多", view);
        findSystemBrands();
    }

    @Override
    public void initMethod() {

    }


    /**
     * 获取系统所有品牌信息
     */
    private void findSystemBrands() {
        NetCallback netcallbacks = new NetCallback();
        MdseBrandCondition mdseBrandCondition = new MdseBrandCondition();
        // An MdseBrandCondition with no fields set here is sent, the reply is decoded into a new
        // MdseBrandList, and the given text shows while the request runs.
        netcallbacks.getNetResponder(IMCPCommandCode.REQUEST_LIST___MDSE_BRAND, mdseBrandCondition, new MdseBrandList(), MoreBrandsActivity.this, "正在查询品牌");
        netcallbacks.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // With an empty reply no adapter is created and the grid stays blank.
                if (((MdseBrandList) asn1Responder).size() > 0) {
                    for (int i = 0; i < ((MdseBrandList) asn1Responder).size(); i++) {
                        MdseBrand mdseBrand = (MdseBrand) ((MdseBrandList) asn1Responder).get(i);
                        // Brands whose id is 0 are skipped; for a reply with ids 0, 5 and 7 the
                        // grid has two cells, and position 0 is brand 5.
                        if (mdseBrand.header.iBrand.longValue() != 0) {
                            // Names are turned into Strings the same way here, in the click
                            // listener and in getView, so the map keys match.
                            map.put(new String(mdseBrand.strName), false);//默认未选中
                            mdseBrandList.add(mdseBrand);
                        }
                    }

                    // The adapter is built only after the list is filled, and it keeps a reference
                    // to mdseBrandList rather than its own list.
                    gridViewAdapter = new GridViewAdapter(MoreBrandsActivity.this, mdseBrandList);
                    moreBrandsGridView.setAdapter(gridViewAdapter);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                MyToast.getInstence().showErrorToast("查询系统品牌失败!" + info);
            }
        });

    }

    /**
     * 品牌网格适配器
     */
    public class GridViewAdapter extends BaseAdapter {

        /**
         * Used only to inflate the item layout for new cells.
         */
        private Context context;

        private List<MdseBrand> mdseBrandLists;

        public GridViewAdapter(Context context, List<MdseBrand> mdseBrandLists) {
            this.context = context;
            this.mdseBrandLists = mdseBrandLists;

        }

        @Override
        public int getCount() {
            return mdseBrandLists.size();
        }

        @Override
        public Object getItem(int position) {
            return mdseBrandLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Reuses a recycled cell and its ViewHolder when the grid offers one, and inflates
            // item_brand only for new cells.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_brand, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            MdseBrand mdseBrand = mdseBrandLists.get(position);
            viewHolder.brandTextView.setText(new String(mdseBrand.strName));
            // map holds every listed name, since each brand was added together with its flag, so
            // this lookup finds a Boolean.
            if (map.get(new String(mdseBrand.strName))) {//选中与未选中的品牌使用不同的背景和文字颜色
                viewHolder.brandLinearLayout.setBackgroundResource(R.drawable.brand_btn_select);
                viewHolder.brandTextView.setTextColor(Color.WHITE);
            } else {
                viewHolder.brandLinearLayout.setBackgroundResource(R.drawable.brand_btn_default);
                viewHolder.brandTextView.setTextColor(Color.BLACK);
            }
            return convertView;
        }

        /**
         * Caches one cell's text and container views so that recycled cells skip findViewById.
         */
        class ViewHolder {
            protected TextView brandTextView;
            private LinearLayout brandLinearLayout;

            public ViewHolder(View convertView) {
                brandTextView = (TextView) convertView.findViewById(R.id.tv_brand);
                brandLinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_brand);
            }

        }
    }

}
