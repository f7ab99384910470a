/*
 * Shows a chain of deputize records as list rows, each with the vendee's avatar, an arrow icon and
 * a text label. When a redirect document is given, each row's status suffix and arrow colour come
 * from where the document's vender sits in the chain: rows before it stay plain, its own row is
 * highlighted, and rows after it are marked done. Row 0 also fills a header view supplied by the
 * caller with the brand's image and name. The label and status are kept in fields that each
 * getView call overwrites before use.
 */
package com.melvazo.client.ui.vbusiness.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseDeputizeExt;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.trade.RedirectDocumentExt;
import com.melvazo.client.R;
import com.melvazo.client.ui.widget.LoadImageView;

public class BsConkOrderSubmitAdapter extends BaseAdapter {

    private Context context;
    /**
     * Optional; when null, no status suffix is added and neither the arrow icon nor the text
     * colour is set for the row.
     */
    private RedirectDocumentExt redirectDocumentExt;
    private MdseDeputizeExtList mdseDeputizeExtList;
    private XInt64 localImage;
    /**
     * Worked out for each row: true when a row above it has a vendee matching the document's
     * vender. Such rows get "已处理" and the red arrow.
     */
    private boolean isShow = false;
    /**
     * Header view outside the list; it must contain views with ids submit_item_name_txt and
     * submit_item_user_iv, which row 0 fills in.
     */
    private View crownView;
    /**
     * Label built by the latest getView call and then set on that row's name text.
     */
    private String mString;
    /**
     * Status suffix appended to the label; each bind assigns it before it is read.
     */
    private String strStatus = "已处理";
    public BsConkOrderSubmitAdapter(Context context, MdseDeputizeExtList mdseDeputizeExtList, RedirectDocumentExt redirectDocumentExt, View crownView) {
        this.context = context;
        this.mdseDeputizeExtList = mdseDeputizeExtList;
        this.redirectDocumentExt = redirectDocumentExt;
        this.crownView = crownView;
    }

    @Override
    public int getCount() {
        // The list's last entry never gets its own row: 4 entries yield rows 0 to 2, so getView
        // only reads indices below size - 1.
        return mdseDeputizeExtList.size() - 1;
    }

    @Override
    public Object getItem(int position) {
        return mdseDeputizeExtList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated once per recycled row and their lookups cached in a ViewHolder stored
        // as the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.bs_conk_order_submit_item, null);
            viewHolder.submit_item_iv = (ImageView) convertView.findViewById(R.id.submit_item_iv);
            viewHolder.submit_item_name_txt = (TextView) convertView
                    .findViewById(R.id.submit_item_name_txt);
            viewHolder.submit_item_user_iv = (LoadImageView) convertView.findViewById(R.id.submit_item_user_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MdseDeputizeExt mdseDeputizeExt = (MdseDeputizeExt) mdseDeputizeExtList.get(position);
        if(mdseDeputizeExt != null) {
            // Row 0 also writes the brand image and name into the header view, falling back to
            // "公司" when the brand has no name.
            if (position == 0) {
                TextView crown_txt = (TextView) crownView.findViewById(R.id.submit_item_name_txt);
                LoadImageView crown_image = (LoadImageView) crownView.findViewById(R.id.submit_item_user_iv);
                crown_image.setLocalRoundFile(mdseDeputizeExt.brand.iImage);
                if (mdseDeputizeExt.brand.strName != null) {
                    crown_txt.setText(new String(mdseDeputizeExt.brand.strName));
                } else {
                    crown_txt.setText("公司");
                }

            }
            if (redirectDocumentExt != null) {
                // Ids are compared after intValue(), so only their low 32 bits take part.
                int venderId = redirectDocumentExt.vender.header.iId.intValue();
                int vendeeId = mdseDeputizeExt.vendee.header.iId.intValue();
                isShow = false;
                // Scans only the rows above this one. Example: vendees A, B, C with document
                // vender B. Row 0 finds no match; row 2 finds B at row 1, so it is marked "已处理".
                for (int i = 0; i < position; i++) {
                    MdseDeputizeExt prevExt = (MdseDeputizeExt) mdseDeputizeExtList.get(i);
                    if (prevExt != null && prevExt.vendee.header.iId.intValue() == venderId) {
                        isShow = true;
                    }
                }
                // Continuing the example, row 1 (vendee B) is the document vender's own row:
                // accent colour, red arrow, "处理中...". Row 0 gets black text, a grey arrow and no
                // suffix.
                if (venderId == vendeeId) {
                    isShow = true;
                    strStatus = "处理中...";
                    viewHolder.submit_item_name_txt.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    viewHolder.submit_item_iv.setImageResource(R.drawable.up_arrow_red);
                } else {
                    viewHolder.submit_item_name_txt.setTextColor(Color.BLACK);
                    if (isShow) {
                        strStatus = "已处理";
                        viewHolder.submit_item_iv.setImageResource(R.drawable.up_arrow_red);
                    } else {
                        strStatus = "";
                        viewHolder.submit_item_iv.setImageResource(R.drawable.up_arrow_gray);
                    }

                }
                // When the record's vender is the brand's user, the vendee is labelled "直属代理:" (a
                // direct agent).
                if (mdseDeputizeExt.vender.header.iId.intValue() == mdseDeputizeExt.brand.iUser.intValue()) {
                    if(mdseDeputizeExt.vendee.strNickName != null) {
                        if(!"".equals(new String(mdseDeputizeExt.vendee.strNickName))) {
                            mString = "直属代理:" + new String(mdseDeputizeExt.vendee.strNickName) + strStatus;
                        }else {
                            mString = "直属代理:" + new String(mdseDeputizeExt.vendee.pstrName) + strStatus;
                        }
                    }else {
                        mString = "直属代理:"+new String(mdseDeputizeExt.vendee.pstrName)+strStatus;
                    }
                } else {
                    // Row 0 whose vender is not the brand's user gets "代理链中断处..." with no name and
                    // no status suffix.
                    if(position == 0 && mdseDeputizeExt.vender.header.iId.intValue() != mdseDeputizeExt.brand.iUser.intValue()) {
                        mString = new String("代理链中断处...");
                    }else {
                        // The vendee's nickname is used when it is non-null and non-empty;
                        // otherwise pstrName is used.
                        if(mdseDeputizeExt.vendee.strNickName != null) {
                            if(!"".equals(new String(mdseDeputizeExt.vendee.strNickName))) {
                                mString = "代理:" + new String(mdseDeputizeExt.vendee.strNickName) + strStatus;
                            }else {
                                mString = "代理:" + new String(mdseDeputizeExt.vendee.pstrName) + strStatus;
                            }
                        }else {
                            mString = "代理:" + new String(mdseDeputizeExt.vendee.pstrName) + strStatus;
                        }
                    }
                }
            }else {
            // Without a document there is no status: the suffix is empty and the same label rules
            // apply.
            strStatus = "";
            if (mdseDeputizeExt.vender.header.iId.intValue() == mdseDeputizeExt.brand.iUser.intValue()) {
                if(mdseDeputizeExt.vendee.strNickName != null) {
                    if(!"".equals(new String(mdseDeputizeExt.vendee.strNickName))) {
                        mString = "直属代理:" + new String(mdseDeputizeExt.vendee.strNickName) + strStatus;
                    }else {
                        mString = "直属代理:" + new String(mdseDeputizeExt.vendee.pstrName) + strStatus;
                    }
                }else {
                    mString = "直属代理:"+new String(mdseDeputizeExt.vendee.pstrName)+strStatus;
                }
            } else {
                if(position == 0 && mdseDeputizeExt.vender.header.iId.intValue() != mdseDeputizeExt.brand.iUser.intValue()) {
                    mString = new String("代理链中断处...");
                }else {
                    if(mdseDeputizeExt.vendee.strNickName != null) {
                        if(!"".equals(new String(mdseDeputizeExt.vendee.strNickName))) {
                            mString = "代理:" + new String(mdseDeputizeExt.vendee.strNickName) + strStatus;
                        }else {
                            mString = "代理:" + new String(mdseDeputizeExt.vendee.pstrName) + strStatus;
                        }
                    }else {
                        mString = "代理:" + new String(mdseDeputizeExt.vendee.pstrName) + strStatus;
                    }
                }
            }
        }
        }
        viewHolder.submit_item_name_txt.setText(mString);
        if (mdseDeputizeExt != null) {
            // The avatar is set only for a non-null entry; a recycled view otherwise keeps its
            // previous image.
            viewHolder.submit_item_user_iv.setLocalRoundFile(mdseDeputizeExt.vendee.iImage);
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView submit_item_iv;
        private LoadImageView submit_item_user_iv;
        private TextView submit_item_name_txt;
    }
}
