/*
 * Wraps a trolley catalogue entry with a checked flag for a cart list; the Boolean flag is null,
 * not false, until setChecked is called.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.bean;

import com.eltezo.asn.trolley.TrolleyCatalogueExt;

public class ShopCartDataBean {

	private Boolean isChecked;
	private TrolleyCatalogueExt mTrolleyCatalogueExt;

	public Boolean getChecked() {
		return isChecked;
	}

	public void setChecked(Boolean checked) {
		isChecked = checked;
	} 

	public TrolleyCatalogueExt getTrolleyCatalogueExt() {
		return mTrolleyCatalogueExt;
	}

	public void setTrolleyCatalogueExt(
			TrolleyCatalogueExt trolleyCatalogueExt) {
		mTrolleyCatalogueExt = trolleyCatalogueExt;
	}
}
