/*
 * Pairs one MdseCatalogueExt with a checked flag, so a list of catalogue entries can carry a
 * selection state per row; the flag starts false and neither field is checked.
 */
package com.melvazo.client.ui.themeorder.mybuy;

import com.eltezo.asn.trade.MdseCatalogueExt;

public class MyMdseCataLogueExt {
    private boolean isChecked;
    private MdseCatalogueExt mMdseCatalogueExt;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public MdseCatalogueExt getMdseCatalogueExt() {
        return mMdseCatalogueExt;
    }

    public void setMdseCatalogueExt(MdseCatalogueExt mdseCatalogueExt) {
        mMdseCatalogueExt = mdseCatalogueExt;
    }

}
