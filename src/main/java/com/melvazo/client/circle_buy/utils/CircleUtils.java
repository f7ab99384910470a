/*
 * Static helpers for the circle screens. They read EditText contents, load images, build
 * month-long date intervals, and format dates and cent amounts. They also check user and WeChat
 * binding fields, hash and hex-encode passwords, label payment methods, and check shares before
 * opening the create-circle screen. Intent keys, request codes and mutable flags are kept as
 * static members, so they are shared by every caller in the process.
 */
package com.melvazo.client.circle_buy.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltezo.asn.payment.TradePaymentMask;
import com.eltezo.asn.user.UserType;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.payment.TradePayment;
import com.eltezo.asn.payment.TradePaymentList;
import com.eltezo.asn.store.FavouriteShareCondition;
import com.eltezo.asn.store.FavouriteShareExtList;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserExt;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.CreateMineCircleActivity;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CircleUtils {
    public static final String ITOPIC="topic";//分享话题
    public static final String CHAT="chat";
    public static final String MODE="mode";//判断话题编辑状态
    public static final String RED="red";//判断有无红包
    public static final String LOTTERY="lottery";//红包闪烁
    /**
     * 1000*30 = 30000 ms, i.e. thirty seconds.
     */
    public static final long lottery_flash_time=1000*30;//红包闪烁时间
    public static final String TITLE="title";//标
    public static final String TYPE="type";//标
    public static final int BONUS=100;//拆分金额
    //红包消息
    public static final int rep_news=2070;
    public static final int reslt_get_red=2080;
    public static final String IBS="ibonus";//红包消息
    public static final String LOGIN="login";
    public static final String REGEX = "[0-9.]*";//判断输入的是否是数字
    public static final String IREMARK="iRemark";//摊贩备注
    public static final int reslt=2019;//有名摊贩
    public static final int reslt_join=2030;//加入摊团
    public static final int reslt_comment=2040;//点赞和评论
    public static final int reslt_add_topic=2050;//发布话题
    public static final int reslt_finish=2080;//结算
    public static final String ID="id";
    public static final String ISSHOW="isShow";//判断话题编辑状态
    public static final String ACTIVITY="activity";//跳转活动是否需要接收结果
    public static final String JOIN="join";//跳转活动，加入摊团
    public static final String ISTORE="istore";
    public static final int IpraiseMax=20;
    public static final String YEAR="year";
    public static final String MONTH="month";
    public static final String UID="uid";
    public static final String Xint64List="xint64";
    /**
     * The boolean flags below are plain mutable statics. They start with these values when the
     * class loads and keep whatever any screen last wrote.
     */
    public static boolean fals_adv=false;//广告选取图片
    public static boolean join_to_circle=false;//加入金币进入圈子再回刷 true必须注册 false直接进入
    public static boolean falsh_mine_circle=false;//刷新左侧摊贩列表
    public static boolean addmdse=false;//添加营养品成功
    public static boolean falsh_join_circle=false;//加入摊团 true显示我的解散摊团
    public static boolean transforbons=false;//转国库成功跳转
    public static boolean modefiMdse=false;//转移营养
    public static float font=0.9f;//字体大小

    /**
     * Whitespace-only text counts as empty because it is trimmed before the check; a null EditText
     * throws.
     */
    public static boolean isEmpty(EditText editText){
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }
    /**
     * Returns the trimmed text, or "" when the field is blank, so callers never get surrounding
     * spaces.
     */
    public static String getText(EditText editText){
        return !TextUtils.isEmpty(editText.getText().toString().trim())?editText.getText().toString().trim():"";
    }

    /**

     * 加载图片

     *

     * @param uri

     * @param img

     */

    public static void glideView(Uri uri, ImageView img) {

        // The application context keeps the load from depending on an activity. thumbnail(0.1f)
        // shows a tenth-size preview first, and DiskCacheStrategy.NONE makes every load reread the
        // uri.
        Glide.with(MyApplication.mContext.getApplicationContext())

                .load(uri)

                .thumbnail(0.1f)

                .diskCacheStrategy(DiskCacheStrategy.NONE)

                .placeholder(R.drawable.__picker_ic_photo_black_48dp)

                .error(R.drawable.__picker_ic_broken_image_black_48dp)

                .into(img);

    }



    /**
     * @return 本月
     */

    public static XIntervalDate getXIntervalDate() {
        //得到类型为Calendar
        Calendar c = Calendar.getInstance();
        //得到年
        int mYearday = c.get(Calendar.YEAR);
        //得到月
        int monthday = c.get(Calendar.MONTH);
        //第一个参数是年,第二个参数是月份从0开始的
        Calendar monthStartday = getMonth(mYearday, monthday);
        // monthday + 1 can be 12. The lenient Calendar rolls that to January of the next year, so
        // December still gets a correct end boundary.
        Calendar monthEndday = getMonth(mYearday, monthday + 1);
        // Subtracting 1 ms makes the end inclusive. The interval runs from the 1st at 00:00:00.000
        // to the last day at 23:59:59.999.
        return IMCPHelper.makeIntervalDate(monthStartday.getTimeInMillis(), monthEndday.getTimeInMillis() - 1);
    }

    /**
     * @return 筛选上个月
     */

    public static XIntervalDate getLastXIntervalDate() {
        //得到类型为Calendar
        Calendar c = Calendar.getInstance();
        // Stepping back a month through Calendar handles January: January of year Y becomes month
        // 11 of year Y-1.
        c.add(Calendar.MONTH, -1);
        //得到年
        int mYearday = c.get(Calendar.YEAR);
        //得到月
        int monthday = c.get(Calendar.MONTH);
        //第一个参数是年,第二个参数是月份从0开始的
        Calendar monthStartday = getMonth(mYearday, monthday);
        Calendar monthEndday = getMonth(mYearday, monthday + 1);
        return IMCPHelper.makeIntervalDate(monthStartday.getTimeInMillis(), monthEndday.getTimeInMillis() - 1);
    }

    /**
     * @param year 年份，-1 表示今年
     * @param month 月份（0-11），-1 表示本月
     * @return 筛选指定月份
     */

    public static XIntervalDate getDataformonth(int year, int month) {
        //得到类型为Calendar
        Calendar c = Calendar.getInstance();

        //得到年
        int mYearday = c.get(Calendar.YEAR);
        // -1 keeps the current year; any other value is used as given.
        if (year != -1) {
            mYearday = year;
        }
        //得到月
        int monthday = c.get(Calendar.MONTH);
        // Months are 0-based here, and -1 keeps the current month. For example, month 1 gives
        // February 1 00:00 up to the end of February.
        if (month != -1) {
            monthday = month;
        }

        //第一个参数是年,第二个参数是月份从0开始的
        Calendar monthStartday = getMonth(mYearday, monthday);
        Calendar monthEndday = getMonth(mYearday, monthday + 1);
        return IMCPHelper.makeIntervalDate(monthStartday.getTimeInMillis(), monthEndday.getTimeInMillis() - 1);
    }

    /**
     * Starts from the current time, then overwrites every field from year down to millisecond,
     * giving midnight on the 1st of that month in the default time zone. Out-of-range months are
     * normalised by the lenient Calendar when the time is read, e.g. (2020, 12) gives January 1 of
     * 2021.
     */
    public static Calendar getMonth(int year, int iMonth) {
        Calendar  calendar=Calendar .getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, iMonth);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
    /*-------------年-------------*/
    public static String getXData(XDate xDate){
        // A new SimpleDateFormat per call avoids sharing a formatter, which is not thread-safe.
        // Default locale and time zone apply.
        SimpleDateFormat sdTime=new SimpleDateFormat("yyyy");
        return sdTime.format(IMCPHelper.Numeric.valueOf(xDate).toDate());
    }
    /*-------------年-------------*/
    /*-------------year-------------*/
    public static String getXDataMonth(XDate xDate){
        SimpleDateFormat sdTime=new SimpleDateFormat("yyyy年MM月");
        return sdTime.format(IMCPHelper.Numeric.valueOf(xDate).toDate());
    }
    /*-------------year-------------*/
    /*格式化为 yy/MM/dd HH:mm*/
    public static String getXDataDay(XDate xDate){
        // Two-digit year and 24-hour clock, e.g. a time of 14:05 on the 3rd of March shows as
        // yy/03/03 14:05.
        SimpleDateFormat sdTime=new SimpleDateFormat("yy/MM/dd HH:mm");
        return sdTime.format(IMCPHelper.Numeric.valueOf(xDate).toDate());
    }
    /*转换金额类型*/
    public static String getDecimal(long money) {
        String us;
        if (money == 0) {
            us = "0.00";
        } else {
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            us = df.format(money / 100.0);
        }
        return us;
    }
    public static boolean IsBindWeichatUid(UserExt userExt) {

        // Bound only when the WeChat record exists and its union id is non-null and non-empty.
        return userExt.pWechat != null && userExt.pWechat.strUnionId != null&&!"".equals(userExt.pWechat.strUnionId);

    }
    public static boolean IsBindWeichatOpenId(UserExt userExt) {

        return userExt.pWechat != null && userExt.pWechat.pstrOpenId2 != null&&!"".equals(userExt.pWechat.pstrOpenId2);

    }
    /**
     * Returns true for null or for bytes that decode, in the platform charset, to only whitespace;
     * otherwise false. The flag starts false and is flipped only when the trimmed text has no
     * characters.
     */
    public static boolean isByteEmpty(byte[] values){
        boolean isEmpty=false;
        if(values==null){return !isEmpty;}
        String value=new String(values);
        isEmpty=value.trim().length()>0?isEmpty:!isEmpty;
        return isEmpty;

    }

    /**
     * MD5 of the string's platform-charset bytes, written as 32 lowercase hex characters for the
     * 16-byte digest.
     */
    public static String getPsd(String psd){
        byte [] b=md5(psd);
        return  toHexString(b);
    }


    public static byte[] md5(String strDisplay) {
        return md5Ser(strDisplay.getBytes());
    }
    /**
     * Returns null when no MD5 provider exists, because the exception is swallowed; getPsd passes
     * that result straight on.
     */
    public  static byte[] md5Ser(byte[] value) {
        byte[] bs = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(value);
            bs= md.digest();

        } catch (NoSuchAlgorithmException e) {

        }
        return  bs;
    }
    public static String toHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            // Masking with 0xFF stops sign extension: byte -1 would otherwise print as "ffffffff"
            // instead of "ff".
            String s = Integer.toHexString(b[i] & 0xFF);
            // Pads single-digit values so each byte takes exactly two characters: 0x0a becomes
            // "0a", not "a".
            if (s.length() < 2) {
                buffer.append(0);
            }
            buffer.append(s);
        }
        return buffer.toString();
    }
    /**
     * Complete means both name and password are non-blank, using isByteEmpty's rules.
     */
    public static boolean isCompleteUserInfo(UserExt user){//完整信息true

        return !isByteEmpty(user.user.pstrName)&&!isByteEmpty(user.user.pstrPassword);
    }
    public static boolean isCompleteUserInfo(User user){//完整信息true

        return !isByteEmpty(user.pstrName)&&!isByteEmpty(user.pstrPassword);
    }
    /**
     * True only when a WeChat record exists but its union id or second open id is missing. Users
     * with no WeChat record at all get false.
     */
    public static boolean isNeedBangWeiChat(UserExt userExt){
        boolean b=false;
        if(userExt.pWechat!=null){
            if(!IsBindWeichatUid(userExt)||!IsBindWeichatOpenId(userExt)){
                b=true;
            }

        }else {
            b=false;
        }

        return b;
    }



    /*判断中英混合字符长度*/
    public static int String_length(String value) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * True only when the keeper is non-null and its header id equals the logged-in user's id from
     * MyApplication, compared as long values.
     */
    public static boolean KeeperUser(User keeper){
        boolean is=false;
        if(keeper!=null){
            if(MyApplication.getUserId_2().longValue() == keeper.header.iId.longValue()) {
                is = true;
            }
        }

        return is;
    }
    /**
     * A user of type IVIRTUAL is shown under the keeper's nickname; any other user under their
     * own. If either argument is null, the result is "".
     */
    public static String KeeperUserNikeName(User keeper,User user){
        String name="";
        if(keeper!=null&&user!=null){
            if(user.iType.value==UserType.IVIRTUAL) {
                name= ChangeUtils.getNikeName(keeper);
            }else {
                name= ChangeUtils.getNikeName(user);
            }
        }
        return name;
    }
    public static String getUserName(User user){
        // Null user or null name gives "". Otherwise the name bytes are decoded in the platform
        // charset without trimming.
        if(user==null|| user.pstrName==null){return "";}
        return new String(user.pstrName);
    }
    public static String getUserNickName(User user){
        // Falls back from nickname to name to "". The nickname is used whenever it decodes to at
        // least one character, even spaces, while the name must be non-blank.
        return  user.strNickName==null||new String(user.strNickName).length()<=0?
                isByteEmpty(user.pstrName)?"": new String(user.pstrName):new String(user.strNickName);
    }
    /**
     * Returns the fee of the first ICASH payment that has iFeeAll set; ICASH entries without it
     * are skipped. Null, empty or no match gives "0.00".
     */
    public static String getMoneyNews(TradePaymentList tradePaymentList) {
        if (tradePaymentList != null && tradePaymentList.size() > 0) {
            for (int i = 0; i < tradePaymentList.size(); i++) {
                TradePayment tradePayment = (TradePayment) tradePaymentList.get(i);
                if (tradePayment.iMask.value == TradePaymentMask.ICASH) {
                    if (tradePayment.iFeeAll != null) {
                        return ChangeUtils.getDecimal(tradePayment.iFeeAll.iLValue.longValue());
                    }
                }
            }
        }
        return "0.00";
    }
    /**
     * Same scan, but the first ICASH entry with an end time (piETime) decides; no such entry gives
     * "" rather than "0.00".
     */
    public static String getMoneyNewsState(TradePaymentList tradePaymentList){
        if(tradePaymentList!=null&&tradePaymentList.size()>0) {
            for (int i = 0; i < tradePaymentList.size(); i++) {
                TradePayment tradePayment= (TradePayment) tradePaymentList.get(i);
                if(tradePayment.iMask.value==TradePaymentMask.ICASH){
                    if(tradePayment.piETime!=null) {
                        return ChangeUtils.getDecimal(tradePayment.iFeeAll.iLValue.longValue());
                    }
                }

            }
        }
        return "";
    }
    /**
     * Codes 2 and 6 map to the same label, and any code outside 1–6 keeps the default label.
     */
    public static String getPaymentMode(TradePaymentList tradePaymentlist) {
        String Trade_mode = "未知方式";
        int type = ChangeUtils.getPaymentPayMode(tradePaymentlist);
        if (type == 1) {//离线支付
            Trade_mode = "离线支付";

        }else if(type==2){
            Trade_mode =  "微信支付";
        }else if(type==6){
            Trade_mode =  "微信支付";
        }else if(type==3){//支付宝
            Trade_mode =  "支付宝支付";
        }else if(type == 4){//网银
            Trade_mode =  "网银支付";
        }else if(type == 5) {//微信小程序
            Trade_mode =  "微信小程序";
        }
        return Trade_mode;
    }

    public static byte[] parseHexString(String s)
    {
        // Upper-casing lets lower-case input match charToByte's digit string.
        s = s.toUpperCase();
        // Each output byte takes two characters, so an odd trailing character is ignored: "ABC"
        // gives one byte, 0xAB. Input should hold only hex digits.
        int len = s.length()/2;
        char[] hexChars = s.toCharArray();
        byte[] d = new byte[len]; //the array to contain bytes, it will only contain a half of the hexChars
        for(int i=0; i<len; i++){
            int pos = i*2;
            d[i] = (byte)(charToByte(hexChars[pos])<<4 | charToByte(hexChars[pos+1]));
        //<<4 shifts the high nibble left by 4 bits
        //add a byte either from high char and the next char,for example, input "6a3d", it will eventually return byte array {0x6a,0x3d}
        }
        return d;
    }
    public static byte charToByte(char c) {
        // A digit's index in "0123456789ABCDEF" is its value, e.g. 'F' gives 15; any other
        // character gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }



    /**
     * Lists the current user's favourite shares. If there is at least one, it opens
     * CreateMineCircleActivity; otherwise it toasts that goods must be bought in a joined group
     * before creating one.
     */
    public static void addCircle(Context context){

        final NetCallback netcallbacks = new NetCallback();
        FavouriteShareCondition condition=new FavouriteShareCondition();
        // The user filter comes from NetCallback, so only the logged-in user's shares are listed.
        condition.piUser=netcallbacks.getUserId();

        // The last argument is the progress text shown while the query runs.
        netcallbacks.getNetResponder(IMCPCommandCode.REQUEST_LIST___FVRT_SHARE_EXT, condition, new FavouriteShareExtList(),
                context, "正在查询品牌");
        netcallbacks.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                FavouriteShareExtList brandlist=(FavouriteShareExtList)asn1Responder;

                if(brandlist.size()>0){
                    Intent intent2=new Intent(context, CreateMineCircleActivity.class);
                    context.startActivity(intent2);
                }else {

                    MyToast.getInstence().showInfoToast("请在加入团中购买商品后再创团");
                }
            }

            // Errors get no handling here, so a failed query neither opens the screen nor shows a
            // toast.
            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum,String errorInfo) {

            }
        });
    }
    public static int getColor(Context context,int res_color_id){
        // From API 23 ContextCompat resolves the color; older devices use Resources.getColor
        // without a theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return  ContextCompat.getColor(context,res_color_id);
        }else {
            return context.getResources().getColor(res_color_id);
        }
    }

}
