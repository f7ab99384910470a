package com.melvazo.client.ui.vteam.adapt;

import com.eltezo.asn.common.XInt64;

import java.util.ArrayList;

/**
 * The text and the image file ids of one notice, topic or comment, and the hypertext they came from.
 */
public class NOticeBean {
	private String contact;
	private ArrayList<XInt64> imageLise;
	private XInt64 itext;

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setImageLise(ArrayList<XInt64> imageLise) {
		this.imageLise = imageLise;
	}

	public void setItext(XInt64 itext) {
		this.itext = itext;
	}

	public String getContact() {
		return contact;
	}

	public ArrayList<XInt64> getImageLise() {
		return imageLise;
	}

	public XInt64 getItext() {
		return itext;
	}
}
