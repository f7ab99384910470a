/*
 * Maps an integer order status code to what an order screen shows: a status text, a detail text
 * that can embed a shop label, an icon resource, a button label, a button color and a button
 * checked flag. Each method is a stateless chain of equality tests on that same code, so the
 * methods can be called in any order. The detail text, button label, color and checked methods
 * cover codes 1 to 5, while judgeStatus also covers 7 and 8.
 */
package com.melvazo.client.ui.vbusiness.utils;

import android.graphics.Color;

import com.melvazo.client.R;

/**
 * 商品订单状态抽取
 */
public class MdseDocumentStatusUtils {
	
	/**
	 * 商品订单状态
	 * @param mdseStatus
	 * @return
	 */
	public static String judgeStatus(int mdseStatus){
		if (mdseStatus == 1){
			return "此订单未处理";
		}else if (mdseStatus == 2){
			return "等待发货";
		}else if (mdseStatus == 3){
			return "递单中";
		}else if (mdseStatus == 4){
			return "已处理";
		}else if (mdseStatus == 5){
			return "已完成";
		}else if (mdseStatus == 7){
			return "待支付";
		}else if ( mdseStatus == 8){
			return "已完成(退款)";
		}
		// Code 6 and any other unlisted code return null, which a caller setting a text view must
		// handle.
		return null;
	}
	
	/**
	 * 判断订单图标状态
	 * @param mdseStatus
	 * @return
	 */
	public static int orderStatusIcon(int mdseStatus){
		// The wait-pay icon is the default, so codes 1, 4, 7, 8 and any other code that is not 2,
		// 3 or 5 all get it.
		int statusResult = R.drawable.order_wait_pay_product;
		if (mdseStatus == 2){
			statusResult = R.drawable.order_wait_deliver_product;
		}else if (mdseStatus == 3){
			statusResult = R.drawable.order_deliver_product;
		}else if (mdseStatus == 5){
			statusResult = R.drawable.order_complete_deliver_product;
		}
		return statusResult;
	} 
	
	/**
	 * 商品订单详情状态
	 * @param mdseStatus
	 * @param judgeShopTxt
	 * @return
	 */
	public static String judgeTxtStatus(int mdseStatus,String judgeShopTxt){
		if (mdseStatus == 1){
			return "此订单未处理";
		}else if (mdseStatus == 2){
			// judgeShopTxt is joined in as given; by Java string concatenation a null argument
			// gives the text "等待null发货".
			return "等待"+judgeShopTxt+"发货";
		}else if (mdseStatus == 3){
			return "递单中"; 
		}else if (mdseStatus == 4){
			return judgeShopTxt+"已处理";
		}else if (mdseStatus == 5){
			return "订单完成";
		}
		// Unlike judgeStatus, codes 7 and 8 fall through here and give null.
		return null;
	}
	
	/**
	 * 商品单状态按钮名称
	 * @param mdseStatus
	 * @return
	 */
	public static String getJudgeStatusBtnName(int mdseStatus){
		if (mdseStatus == 1){
			return "确认提交";
		}else if (mdseStatus == 2){
			return "物流单";
		}else if (mdseStatus == 3){
			return "物流单";
		}else if (mdseStatus == 4){
			return "物流单";
		}else if (mdseStatus == 5){
			return "物流单";
		} 
		return null;
	}
	
	/**
	 * 底部按钮进度
	 * @param mdseStatus
	 * @return
	 */
	public static int getJudgeStatusColor(int mdseStatus){
		// Zero is fully transparent black, and it is returned for any code outside 1 to 5.
		int statusResult = 0x0000000;
		if (mdseStatus == 1){
			statusResult = Color.argb(255,255, 0, 0);
		}else if (mdseStatus == 2){
			// An alpha of 100 out of 255 gives black at about 39% opacity, used for codes 2 and 3,
			// the same codes whose checked flag is false.
			statusResult = Color.argb(100,0, 0, 0);
		}else if (mdseStatus == 3){
			statusResult = Color.argb(100,0, 0, 0);
		}else if (mdseStatus == 4){
			statusResult = Color.argb(255,255, 0, 0);
		}else if (mdseStatus == 5){
			statusResult = Color.argb(255,0, 0, 0);
		}
		return statusResult;
	}
	
	/**
	 * 底部按钮状态
	 * @param mdseStatus
	 * @return
	 */
	public static boolean getJudgeStatusIsChecked(int mdseStatus){
		// Ends true for codes 1, 4 and 5, and false for 2, 3 and any other code.
		boolean result = false;
		if (mdseStatus == 1){
			result = true;
		}else if (mdseStatus == 2){
			result = false;
		}else if (mdseStatus == 3){
			result = false;
		}else if (mdseStatus == 4){
			result = true;
		}else if (mdseStatus == 5){
			result = true;
		} 
		return result;
	}
	
}
