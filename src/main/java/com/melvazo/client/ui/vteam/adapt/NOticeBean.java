package com.melvazo.client.ui.vteam.adapt;

import com.eltezo.asn.common.XInt64;

import java.util.ArrayList;

/**
 * The text and the image file ids of one notice, topic or comment.
 */
public class NOticeBean {
	private String contact;
	private ArrayList<XInt64> imageLise;

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setImageLise(ArrayList<XInt64> imageLise) {
		this.imageLise = imageLise;
	}
}
