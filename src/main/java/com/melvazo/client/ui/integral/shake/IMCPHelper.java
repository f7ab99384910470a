/*
 * Static helpers for talking to the service: starting the connection, sending one ASN.1 request
 * and decoding its reply, and building the field types that requests carry. SendMessageBC is the
 * one path to the service used here. It builds the request through the terminal community, sends
 * it, decodes the reply into the caller's empty response object, and returns null if either step
 * fails. The make methods turn optional boxed Java values into interval, nullable and row-limit
 * structures. Numeric converts between a Java long and the two 32-bit halves carried by XInt64 and
 * XDate.
 */
package com.melvazo.client.ui.integral.shake;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XDateEx;
import com.eltezo.asn.common.XInt32Ex;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64Ex;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.common.XIntervalInt32;
import com.eltezo.asn.common.XIntervalInt32Ex;
import com.eltezo.asn.common.XIntervalInt64;
import com.eltezo.asn.common.XIntervalInt64Ex;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trade.MdseQuantity;
import com.eltezo.asn.trade.MdseQuantityList;
import com.eltezo.asn.trade.MdseRefQuantity;
import com.eltezo.asn.trade.MdseRefQuantityList;
import com.torvovio.kernel.helper.SKBERHelper;
import com.torvovio.kernel.helper.SKLoggerHelper;
import com.torvovio.kernel.message.SKMessage;
import com.torvovio.kernel.nio.SKSocketThreads;
import com.torvovio.kernel.terminal.SKTerminalCommunity;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class IMCPHelper
{
	/**
	 * 文档操作类方便调用，
	 * @类名:IMCPDocumentHelper
	 */
	public static class IMCPDocumentHelper {
		
		/**
		 * Joins the type padded to 4 digits and the id padded to 16: encode(199315, 2) gives
		 * 00020000000000199315, which is 20 characters.
		 */
		public static String encode(long doc,int docType){
			
			StringBuffer buffer = new StringBuffer();
			buffer.append(String.format("%04d", docType));
			buffer.append(String.format("%016d",doc));
			return buffer.toString();
		}
		
		public static String encode (XInt64 doc, int docType){
			return encode(new Numeric(doc).toInt64(),docType);
		}
		
		public static void decode( String encoding,XInt64 doc,int docType){
			String temp = encoding.substring(16);
			//TODO 解析字符 是否能够转成  doc
		}
	}

	/**
	 * <b>功能描述：</b>启动客户端与服务器的通信服务<br>
	 * 
	 * @param strAddress
	 * 地址
	 * @param iPort
	 * 端口
	 */
	public static void StartKernelComminity(String strAddress, int iPort)
	{
		// The socket threads start before the community that sends through them, and the community
		// is set not to reconnect.
		SKSocketThreads.getInstance().start(100);
		SKTerminalCommunity serviceCommunity = new SKTerminalCommunity(strAddress, iPort);
		serviceCommunity.setReconnectable(false);
		serviceCommunity.start();
	}
	
    /**
     * Returns null when the request cannot be built or no reply arrives, and in both cases only
     * prints the command code. Otherwise the reply content is decoded into response with
     * SKBERHelper, and that result is cast to T without a type check.
     */
    @SuppressWarnings("unchecked")
	public static <T extends ASN1Type> T SendMessageBC(short iCommandCode, ASN1Type request, T response)
    {
        ASN1Type result = null;
        final SKMessage requestMessage = SKTerminalCommunity.getInstance().makeRequest(iCommandCode,request);
        if(requestMessage == null)
        {
        	System.out.println("encode synchronized message " + iCommandCode);
        	
        }
        else
        {
        	final SKMessage responseMessage = SKTerminalCommunity.getInstance().sendMessageBC(requestMessage);
            
        	if(responseMessage == null){
        		System.out.println("send synchronized message " + iCommandCode);
        	}
        	else{
        	    result = SKBERHelper.decode(response, responseMessage.m_szContent);
        	}
        }
        return (T)result;
    }	
    
    /**
     * 创建约束条件
     * @param iMin
     * @param iMax
     * @return
     */
    public static XIntervalInt32 makeIntervalInt32(Integer iMin, Integer iMax){
    	XIntervalInt32 intervalInt32 = null;
    	// Returns null when both bounds are null. Otherwise only the given bounds are set, so
    	// makeIntervalInt32(5, null) has a minimum and no maximum.
    	if(iMin != null || iMax != null){
    		intervalInt32 = new XIntervalInt32();
    		if(iMin != null){
    			intervalInt32.piMin = BigInteger.valueOf(iMin);
    		}
    		
    		if(iMax != null){
    			intervalInt32.piMax = BigInteger.valueOf(iMax);
    		}
    	}
    	return intervalInt32;
    }
    
    /**
     * 创建约束条件
     * @param lMin
     * @param lMax
     * @return
     */
    public static XIntervalInt64 makeIntervalInt64(Long lMin, Long lMax){
    	XIntervalInt64 intervalInt64 = null;
    	if(lMin != null || lMax != null){
    		intervalInt64 = new XIntervalInt64();
    		if(lMin != null){
    			intervalInt64.piMin = Numeric.valueOf(lMin).toXInt64();
    		}
    		
    		if(lMax != null){
    			intervalInt64.piMax = Numeric.valueOf(lMax).toXInt64();
    		}
    	}
    	return intervalInt64;
    }
    
    /**
     * 创建约束条件
     * @param lMinMills
     * @param lMaxMills
     * @return
     */
    public static XIntervalDate makeIntervalDate(Long lMinMills, Long lMaxMills){
    	XIntervalDate intervalDate = null;
    	if(lMinMills != null || lMaxMills != null){
    		intervalDate = new XIntervalDate();
    		if(lMinMills != null){
    			// Integer division turns milliseconds into whole seconds (1999 ms gives 1 s)
    			// before the value is split into two 32-bit halves.
    			intervalDate.piMin = Numeric.valueOf(lMinMills.longValue() / 1000).toXDate();
    		}
    		
    		if(lMaxMills != null){
    			intervalDate.piMax = Numeric.valueOf(lMaxMills.longValue() / 1000).toXDate();
    		}
    	}
    	return intervalDate;
    }
    
    /**
     * 创建值对象，也可以为空
     * @param iValue
     * @param isNull
     * @return
     */
    public static XInt32Ex makeInt32Ex(Integer iValue, Boolean isNull){
    	XInt32Ex int32Ex = null;
    	if(iValue != null || isNull != null){
    		int32Ex = new XInt32Ex();
    		// A value takes precedence over the null flag. When both are given, choice 2 and the
    		// value are set and isNull is left untouched.
    		if(iValue != null){
    			int32Ex.choiceId = 2;
    			int32Ex.iValue = BigInteger.valueOf(iValue);
    		}
    		else if(isNull != null){
    			int32Ex.choiceId = 1;
    			int32Ex.isNull = isNull;
    		}
    	}
    	return int32Ex;
    }
    
    /**
     * 创建值对象，也可以为空值
     * @param iValue
     * @param isNull
     * @return
     */
    public static XInt64Ex makeInt64Ex(Long iValue, Boolean isNull){
    	XInt64Ex int64Ex = null;
    	if(iValue != null || isNull != null){
    		int64Ex = new XInt64Ex();
    		if(iValue != null){
    			// The value branch uses choice 16 here, not the 2 used in makeInt32Ex; the
    			// null-flag branch uses 1.
    			int64Ex.choiceId = 16;
    			int64Ex.iValue = Numeric.valueOf(iValue).toXInt64();
    		}
    		else if(isNull != null){
    			int64Ex.choiceId = 1;
    			int64Ex.isNull = isNull;
    		}
    	}
    	return int64Ex;
    }
    
    /**
     * 创建值对象，也可以为空
     * @param iTimeInMillis
     * @param isNull
     * @return
     */
    public static XDateEx makeXDateEx(Long iTimeInMillis, Boolean isNull){
    	XDateEx xdateEx = null;
    	if(iTimeInMillis != null || isNull != null){
    		xdateEx = new XDateEx();
    		if(iTimeInMillis != null){
    			xdateEx.choiceId = 16;
    			// Converts to whole seconds the same way as makeIntervalDate.
    			xdateEx.iValue = Numeric.valueOf(iTimeInMillis.longValue() / 1000).toXDate();
    		}
    		else if(isNull != null){
    			xdateEx.choiceId = 1;
    			xdateEx.isNull = isNull;
    		}
    	}
    	return xdateEx;
    }
    
    /**
     * 创建值范围对象，也可以为空
     * @param iMin
     * @param iMax
     * @param isNull
     * @return
     */
    public static XIntervalInt32Ex makeIntervalInt32Ex(Integer iMin, Integer iMax, Boolean isNull){
    	XIntervalInt32Ex intervalInt32Ex = null;
    	if(iMin != null || iMax != null || isNull != null){
    		intervalInt32Ex = new XIntervalInt32Ex();
    		// Either bound selects the interval branch, which ignores isNull. The flag alone
    		// builds the null choice only when both bounds are null.
    		if(iMin != null || iMax != null){
    			intervalInt32Ex.choiceId = 16;
    			intervalInt32Ex.iValue = makeIntervalInt32(iMin, iMax);
    		}
    		else if(isNull != null){
    			intervalInt32Ex.choiceId = 1;
    			intervalInt32Ex.isNull = isNull;
    		}
    	}
    	return intervalInt32Ex;
    }
    
    /**
     * 创建值范围对象，也可以为空
     * @param lMin
     * @param lMax
     * @param isNull
     * @return
     */
    public static XIntervalInt64Ex makeIntervalInt64Ex(Long lMin, Long lMax, Boolean isNull){
    	XIntervalInt64Ex intervalInt64Ex = null;
    	if(lMin != null || lMax != null || isNull != null){
    		intervalInt64Ex = new XIntervalInt64Ex();
    		// Same precedence as makeIntervalInt32Ex: bounds win over isNull.
    		if(lMin != null || lMax != null){
    			intervalInt64Ex.choiceId = 16;
    			intervalInt64Ex.iValue = makeIntervalInt64(lMin, lMax);
    		}
    		else if(isNull != null){
    			intervalInt64Ex.choiceId = 1;
    			intervalInt64Ex.isNull = isNull;
    		}
    	}
    	return intervalInt64Ex;
    }
    
    /**
     * 创建值范围对象，也可以为空
     * @param nMinMills
     * @param nMaxMills
     * @param isNull
     * @return
     */
    public static XIntervalDateEx makeIntervalDateEx(Long nMinMills, Long nMaxMills, Boolean isNull){
    	XIntervalDateEx intervalDateEx = null;
    	if(nMinMills != null || nMaxMills != null || isNull != null){
    		intervalDateEx = new XIntervalDateEx();
    		if(nMinMills != null || nMaxMills != null){
    			intervalDateEx.choiceId = 16;
    			intervalDateEx.iValue = makeIntervalDate(nMinMills, nMaxMills);
    		}
    		else if(isNull != null){
    			intervalDateEx.choiceId = 1;
    			intervalDateEx.isNull = isNull;
    		}
    	}
    	return intervalDateEx;
    }
    
    
    public static XDBRowLimit makeDBRowLimit(Integer iOffset, Integer iMaxRows){
    	XDBRowLimit rowLimit = null;
    	// Returns null when neither limit is given; each non-null limit is set on its own.
    	if(iOffset != null || iMaxRows != null){
    		rowLimit = new XDBRowLimit();
    		if(iOffset != null){
    			rowLimit.piOffset = BigInteger.valueOf(iOffset);
    		}
    		if(iMaxRows != null){
    			rowLimit.iMaxRows = BigInteger.valueOf(iMaxRows);
    		}
    	}
    	
    	return rowLimit;
    }
    
    /**
     * 处理由服务器返回的消息
     */
    public static final void handle(ASN1Type request,short iCommandCode,ASN1Type response)
    {
        // Passes no extra type, so an XResultInfo payload is printed as text but never decoded.
        handle(request, iCommandCode, response,null);
    }
    

    @SuppressWarnings("unchecked")
	public static final void handle(ASN1Type request,short iCommandCode,ASN1Type response,ASN1Type asn)
    {
    	ASN1Type result = SendMessageBC(iCommandCode, request, response);
        // A null result prints a timeout line and then falls through to the last branch, which
        // prints the unfilled response.
        if(result==null)
        {
        	System.out.println("handle command :" + iCommandCode +" timeout!");
        }
        
        if(result instanceof XResultInfo)
        {
        	System.out.println("handle command " + iCommandCode +" :" +((XResultInfo)result).iCode.intValue());
        	if(((XResultInfo)result).pValue!=null)
        	{
        	    System.out.println(new String(((XResultInfo)result).pValue));
        	}
        	// When an extra type is given, the payload is decoded into it and printed. The decoded
        	// value stays local to this method.
        	if(((XResultInfo)result).pValue!=null&&asn!=null)
        	{
        	    asn = SKBERHelper.decode(asn, ((XResultInfo)result).pValue);
        	    System.out.println(asn);
        	}	
        }
        else if((result instanceof Vector<?>))
        {
        	for(Object obj:(Vector<ASN1Type>)result)
        	{
        		System.out.println(obj);
        	}
        }
        else
        {
        	System.out.println(response);
        }
    }
    
    /**
     * 向日志打印集合的内容
     * @param lstValue
     */
	public static final void print(Vector<ASN1Type> lstValue){
    	// A null list logs one notice instead of throwing.
    	if(lstValue == null){
    		SKLoggerHelper.info("ASN1Type Value Lsit is null");
    	}
    	else{
    		for(ASN1Type value : lstValue){
    		    SKLoggerHelper.info(value.toString());
    		}
    	}
    }
    
	public static class Numeric{
		/**
		 * The whole 64-bit value: the constructors fill it and every to-method reads it.
		 */
		private long m_lValue = 0x00000000L;
		
		public Numeric(int iValue){
			m_lValue = iValue;
		}
		
		/**
		 * Joins a high and a low 32-bit half. The high half is OR-ed in and shifted up by 32,
		 * which pushes out its sign extension. The low half is masked to 32 bits so its sign
		 * cannot spill into the high bits. For example, high 1 and low -1 give 0x1FFFFFFFF, which
		 * is 8589934591.
		 */
		public Numeric(int iHValue, int iLValue){
			m_lValue |= iHValue;
			m_lValue <<= 32;
			m_lValue |= iLValue & 0xFFFFFFFFL;
		}
		
		public Numeric(long lValue){
			m_lValue = lValue;
		}
		
		public Numeric(String numeric){
			m_lValue = Long.parseLong(numeric);
		}
		
		public Numeric(Calendar calendar){
			// Calendar and Date values are stored as whole seconds, which matches toDate
			// multiplying back by 1000.
			m_lValue = calendar.getTimeInMillis() / 1000;
		}
		
		public Numeric(Date date){
			m_lValue = date.getTime() / 1000;
		}
		
		
		public Numeric(XInt64 xint64){
			// Each half is read with intValue, so only its low 32 bits count.
			this(xint64.iHValue.intValue(), xint64.iLValue.intValue());
		}
		
		public Numeric(XDate xdate){
			this(xdate.iHValue.intValue(), xdate.iLValue.intValue());
		}
		
		public static Numeric valueOf(int iHValue, int iLValue){
			return new Numeric(iHValue, iLValue);
		}
		
		public static Numeric valueOf(long lValue){
			return new Numeric(lValue);
		}
		
		public static Numeric valueOf(Date date){
			return new Numeric(date);
		}
		
		public static Numeric valueOf(Calendar calendar){
			return new Numeric(calendar);
		}
		
		public static Numeric valueof(String numeric){
			return new Numeric(numeric);
		}
		
		public static Numeric valueOf(XInt64 xint64){
			return new Numeric(xint64);
		}
		
		public static Numeric valueOf(XDate xdate){
			return new Numeric(xdate);
		}
		
		public XInt64 toXInt64(){
			XInt64 value = new XInt64();
			// The low half is the lower 32 bits, and the high half is the upper 32 bits taken by
			// an arithmetic shift. So 199315 gives low 199315 and high 0, and -1 gives -1 for both
			// halves.
			value.iLValue = BigInteger.valueOf((int)m_lValue);
			value.iHValue = BigInteger.valueOf((int)(m_lValue >> 32));
			return value;
		}
		
		public XDate toXDate(){
			XDate value = new XDate();
			value.iLValue = BigInteger.valueOf((int)m_lValue);
			value.iHValue = BigInteger.valueOf((int)(m_lValue >> 32));
			return value;
		}
		
		public int toInt32(){
			// Keeps only the lower 32 bits, so 8589934591 becomes -1.
			return (int)(m_lValue);
		}
		
		public long toInt64(){
			return m_lValue;
		}
		
		public Date toDate(){
			// Treats the value as seconds: a value of 1 gives a Date 1000 ms after the epoch.
			return new Date(m_lValue * 1000);
		}
		
		@Override
		public String toString(){
			return String.valueOf(m_lValue);
		}
	}
	
	/**
	 * Prints the document code for id 199315 and type 2, with the id passed through XInt64 and
	 * back.
	 */
	public static void main(String[] args){
		System.out.println(IMCPDocumentHelper.encode(Numeric.valueOf(199315L).toXInt64(), 2));
	}
	
	public static String getRandomWeChat(){
		// Returns only the last decimal digit of the current time in milliseconds; a time of 12345
		// would give 5.
		StringBuffer sb = new StringBuffer();
		long timeInMillis = Calendar.getInstance().getTimeInMillis();
		sb.append(timeInMillis);
		return String.valueOf(sb.charAt(sb.length()-1));
	}
	
	/**
	 * Wraps a column index and an order type into one XDBOrder, storing the type as given, even if
	 * it is null.
	 */
	public static XDBOrder makeDBOrder(int iColumn, XDBOrderType piType){
		XDBOrder order = new XDBOrder();
		order.iColumn = BigInteger.valueOf(iColumn);
		order.piType = piType;
		return order;
	}
	
	/**
	 * Builds one entry from the item, marque and quantity numbers and adds it to lstMerchandise.
	 */
	public static void append(MdseQuantityList lstMerchandise, int iMdse, int iMarque, int iQuantity){
		MdseQuantity merchandise = new MdseQuantity();
		merchandise.iMdse = BigInteger.valueOf(iMdse);
		merchandise.iMarque = BigInteger.valueOf(iMarque);
		merchandise.iQuantity = BigInteger.valueOf(iQuantity);
		
		lstMerchandise.add(merchandise);
	}

	/**
	 * Same as above, with an extra reference marque field.
	 */
	public static void append(MdseRefQuantityList lstRefMerchandise, int iMdse, int iMarque, int iRefMarque, int iQuantity){
		MdseRefQuantity merchandise = new MdseRefQuantity();
		merchandise.iMdse = BigInteger.valueOf(iMdse);
		merchandise.iMarque = BigInteger.valueOf(iMarque);
		merchandise.iRefMarque = BigInteger.valueOf(iRefMarque);
		merchandise.iQuantity = BigInteger.valueOf(iQuantity);
		
		lstRefMerchandise.add(merchandise);
	}
}
