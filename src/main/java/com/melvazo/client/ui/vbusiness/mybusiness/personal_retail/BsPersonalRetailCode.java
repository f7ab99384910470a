package com.melvazo.client.ui.vbusiness.mybusiness.personal_retail;

/**
 * 个人零售交易类型码
 */
public class BsPersonalRetailCode {
	
	/**
	 * Odd codes are personal-account cases, even codes are proxy-payment cases.
	 */
	public static final int NORMAL_RETIAL = 20001;  //个人账户 新增交易
	public static final int BS_PERSONAL_RETIAL = 20002;  //代缴款 新增交易
	public static final int NORMAL_REFUND= 20003;  //个人账户 退货
	public static final int BS_PERSONAL_REFUND= 20004;  //代缴款 退货
	
}
