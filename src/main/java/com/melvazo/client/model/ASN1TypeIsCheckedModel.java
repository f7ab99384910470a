/*
 * Holds a selection flag, one object of any type and three BigInteger ids. Each value is set and
 * read only through its own accessor pair. Nothing here checks the values or ties them together,
 * so callers decide what belongs in one instance.
 */
package com.melvazo.client.model;

import java.math.BigInteger;

public class ASN1TypeIsCheckedModel {

	 private boolean isChecked;  
	 
	 private Object mASN1Type;

	 private BigInteger iBrand;
		
	 private BigInteger iVender;

	 private BigInteger iVendee;
	
	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public Object getASN1Type() {
		return mASN1Type;
	}

	public void setASN1Type(Object iMdse) {
		mASN1Type = iMdse;
	}

	public BigInteger getiBrand() {
		return iBrand;
	}

	public void setiBrand(BigInteger iBrand) {
		this.iBrand = iBrand;
	}

	public BigInteger getiVender() {
		return iVender;
	}

	public void setiVender(BigInteger iVender) {
		this.iVender = iVender;
	}

	public BigInteger getiVendee() {
		return iVendee;
	}

	public void setiVendee(BigInteger iVendee) {
		this.iVendee = iVendee;
	}
	 
}
