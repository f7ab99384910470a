package com.melvazo.client.ui.vmine.location;

import android.os.Handler;

import com.eltezo.asn.user.Address;
import com.melvazo.client.datasource.IMCPUserAddress;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;

/**
 * Adds a new address: the edit form, started without values, that creates the address it saves.
 */
public class LoactionAddDetilsActivity extends LoactionEditDetilsActivity {

	@Override
	protected void initContentViews() {
		super.initContentViews();
		IMCPTitleViewHelper.setTitleText(getWindow().getDecorView(), "新增地址");
	}

	@Override
	protected void saveAddress(Address address, Handler handler, int callbackCode) {
		IMCPUserAddress.create(address, handler, callbackCode);
	}
}
