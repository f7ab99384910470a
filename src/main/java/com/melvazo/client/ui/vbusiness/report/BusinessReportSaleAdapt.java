/*
 * Subclass that adds nothing, so its rows are drawn exactly like BusinessReportOrderAdapt's.
 */
package com.melvazo.client.ui.vbusiness.report;

import android.content.Context;

import com.eltezo.asn.user.User;

import java.util.ArrayList;

/**
 * 我的销售额：每月一行，月份与销售金额（元）；行与订货额相同
 */
public class BusinessReportSaleAdapt extends BusinessReportOrderAdapt {

	public BusinessReportSaleAdapt(Context context, ArrayList list, User user, int year) {
		super(context, list, user, year);
	}
}
