/*
 * Defines short constants that identify server-pushed notification messages, grouped by business
 * area in numeric blocks. 1000 is a UTF-8 text message, 1101 to 1112 cover distribution and refund
 * documents, 1201 and 1202 cover express documents, 1301 to 1303 cover department documents, and
 * 1401 and 1402 cover brand bonus and WeChat messages. Code that receives a notification can
 * compare its message code against these values.
 */
package com.melvazo.client.datasource;

/**
 * Every field is public static final short, so the values are compile-time constants and must stay
 * within the short range, at most 32767.
 */
public class IMCPNotificationCmdCode {
    /*******************************************************************
     * 此文件定义所有的服务器通知的消息代码                             *
	 ******************************************************************/
	/////////////////////////////////////////////////////////////////////
	// 服务器推动的消息类型（文本消息、系统错误消息）
	/////////////////////////////////////////////////////////////////////
	/**
	 * UTF-8标准字符串
	 */
	public static final short NOTIFY_NORMAL_XSTRING = 1000;

	/////////////////////////////////////////////////////////////////////
	// 服务器推动的配货流程消息（ASN_TRADE相关）
	/////////////////////////////////////////////////////////////////////
	// 商品订货
	/**
	 * 代付款
	 */
	public static final short NOTIFY_MDSE_DOC_DEFRAY = 1101;
	/**
	 * 代发货
	 */
	public static final short NOTIFY_MDSE_DOC_EXPRESS = 1102;
	/**
	 * [资金流转]已支付
	 */
	public static final short NOTIFY_MDSE_DOC_REDIRECT = 1103;
	/**
	 * 配货单打回
	 */
	public static final short NOTIFY_MDSE_DOC_ROLLBACK = 1105;
	/**
	 * 转移订单通知
	 */
	public static final short NOTIFY_MDSE_DOC_TRANSFER = 1106;
	// 快递单
	/**
	 * 用于已发货的配货单父发货方收取快递费后的通知
	 */
	public static final short NOTIFY_EXPR_CHILD_DELIVER = 1201;
	/**
	 * 用于已发货的配货单子收货代理确认收货后的通知
	 */
	public static final short NOTIFY_EXPR_CHILD_RECEIPT = 1202;
	// 配货退货
	/**
	 * 配货退货单已生成， 通知上级换货审核
	 */
	public static final short NOTIFY_RFND_DOC_CREATE = 1107;
	/**
	 * 退货单被取消， 通知上级退货意见或查看退货单状态
	 */
	public static final short NOTIFY_RFND_DOC_CANCEL = 1108;
	/**
	 * 退货单被拒绝， 通知上级退货意见或查看退货单状态
	 */
	public static final short NOTIFY_RFND_DOC_REFUSE = 1109;
	/**
	 * 退货单已提交， 通知下级退货意见或查看退货单状态
	 */
	public static final short NOTIFY_RFND_DOC_SUBMIT = 1110;
	/**
	 * 退货单已支付, 通知下级退货意见或查看退货单状态
	 */
	public static final short NOTIFY_RFND_DOC_DEFRAY = 1111;
	/**
	 * 退货单已提交， 通知上级退货意见或查看退货单状态
	 */
	public static final short NOTIFY_RFND_DOC_AUTO_SUBMIT = 1112;

	/////////////////////////////////////////////////////////////////////
	// 服务器推动的部门业务消息（ASN_DEPUTIZE相关）
	/////////////////////////////////////////////////////////////////////

	/**
	 * 库存打回
	 */
	public static final short NOTIFY_DPT_DOC_REJECT = 1303;

	/**
	 * This constant is declared between 1303 and 1301, so the department codes appear in
	 * descending order here. Only the values matter when codes are compared.
	 */
	public static final short NOTIFY_DPT_DOC_ACCEPT = 1302;

	/**
	 * 订单提交
	 */
	public static final short NOTIFY_DPT_DOC_SUBMIT = 1301;

	/////////////////////////////////////////////////////////////////////
	// 服务器推动的品牌业务收益消息（ASN_BRAND相关）
	/////////////////////////////////////////////////////////////////////
	/**
	 * 品牌业务收益到账
	 */
	public static final short NOTIFY_BONUS_BANK = 1401;

	/////////////////////////////////////////////////////////////////////
	// 服务器推动的微信端消息（ASN_WX相关）
	/////////////////////////////////////////////////////////////////////
	/**
	 * (上级)品牌转让通知, 不含明细单据
	 */
	public static final short NOTIFY_WX_TRANSFER = 1402;
}
