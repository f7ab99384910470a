/*
 * Wires the filter bar inside a given view by finding five child widgets, attaching listeners, and
 * forwarding each user choice to a single OnResultListener. Status picks come from a drop-down
 * popup, sort order from a checkbox, a month from a year-month picker turned into a month-long
 * interval, and an agency user from a bottom menu followed by a user list popup. The listener is
 * read from a field only when an event fires, so it may be set after construction. Events that
 * fire while it is null are dropped. setFilterStockText only rewrites the label and triggers no
 * callback.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.vbusiness.mdsedeputize.MdseDeputizePopupWindow;
import com.melvazo.client.ui.widget.ScreenMyOrderPopupWindow;
import com.melvazo.client.widget.bottompop.BottomPopupWindow;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;

public class ScreenOrderUtils {

    private Context context;
    private View view;

    private int mdseDocumentType;

    private int userType;

    private ImageView filter_stock_info;

    private CheckBox filter_stock_order;

    private ImageView filter_stock_data;

    private TextView filter_stock_txt;

    private ImageView filter_agency;

    private OnResultListener mOnResultListener;


    /**
     * The view must contain all five ids, because the setters below dereference the found widgets
     * at once and a missing one would throw NullPointerException; userType 0 hides the agency
     * button and any other value shows it, but its click listener is attached either way.
     */
    public ScreenOrderUtils(Context context, View view, int mdseDocumentType, int userType) {

        this.view = view;
        this.context = context;

        this.mdseDocumentType = mdseDocumentType;

        this.userType = userType;

        this.filter_stock_info = view.findViewById(R.id.filter_stock_info);
        this.filter_stock_order = view.findViewById(R.id.filter_stock_order);
        this.filter_stock_data = view.findViewById(R.id.filter_stock_data);
        this.filter_stock_txt = view.findViewById(R.id.filter_stock_txt);
        this.filter_agency = view.findViewById(R.id.filter_agency);

        if (userType == 0) {
            filter_agency.setVisibility(View.GONE);
        } else {
            filter_agency.setVisibility(View.VISIBLE);
        }

        setFilterStockInfo();
        setFilterStockOrder();
        setFilterStockData();

        setFilterAgency();
    }

    private void setFilterStockInfo() {
        filter_stock_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh popup is built on every click with the current document and user types;
                // its callback dismisses it before forwarding the chosen status code and text.
                ScreenMyOrderPopupWindow mScreenMyOrderPopupWindow = new ScreenMyOrderPopupWindow(context, mdseDocumentType, userType);
                mScreenMyOrderPopupWindow.showAsDropDown(filter_stock_info);
                mScreenMyOrderPopupWindow.setOnResultListerer(new ScreenMyOrderPopupWindow.OnResultListener() {
                    @Override
                    public void onResult(int iStatus, String iStatusStr) {
                        mScreenMyOrderPopupWindow.dismiss();
                        if (mOnResultListener != null) {
                            mOnResultListener.onResultiStatus(iStatus, iStatusStr);
                        }
                    }
                });
            }
        });

    }

    private void setFilterStockOrder() {
        filter_stock_order.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked sends order type 1 and unchecked sends 2; the callback fires only on a
                // change of state, so the checkbox's initial state is never reported.
                if (b) {
                    if (mOnResultListener != null) {
                        mOnResultListener.onResultDBOrderType(1);
                    }
                } else {
                    if (mOnResultListener != null) {
                        mOnResultListener.onResultDBOrderType(2);
                    }
                }
            }
        });
    }

    private void setFilterStockData() {
        filter_stock_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Date.getYear counts from 1900 and getMonth is zero-based, so both are
                        // converted before building Calendars; passing month + 1 for December
                        // gives 12, which the lenient Calendar rolls into January of the next
                        // year, so the interval always runs from the first of the picked month to
                        // the first of the following one.
                        Calendar timeMonth = getMonth((date.getYear() + 1900), date.getMonth());
                        Calendar timeMonthEnd = getMonth((date.getYear() + 1900), (date.getMonth() + 1));
                        XIntervalDate xIntervalDate = IMCPHelper.makeIntervalDate(timeMonth.getTimeInMillis(), timeMonthEnd.getTimeInMillis());
                        // The label uses the one-based month, so a Calendar month of 2 in year Y
                        // shows as "Y年3月".
                        String data = timeMonth.get(Calendar.YEAR) + "年" + (timeMonth.get(Calendar.MONTH) + 1) + "月";
                        if (mOnResultListener != null) {
                            mOnResultListener.onResultData(xIntervalDate, data);
                        }
                    }
                })
                        .setType(TimePickerView.Type.YEAR_MONTH)
                        .build();
                // The picker opens on the current date each time, not on the last chosen month.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
    }

    private void setFilterAgency() {
        filter_agency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomPopupWindow bottomPopupWindow = new BottomPopupWindow(context);
                // The menu is anchored to the bottom-left of the whole filter view; the two items
                // added next become positions 0 and 1 in the click callback.
                bottomPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
                bottomPopupWindow.setAddBtn("全部订单");
                bottomPopupWindow.setAddBtn("待处理订单");

                bottomPopupWindow.setOnItemClick(new BottomPopupWindow.onItemClick() {
                    @Override
                    public void onItemClickListenr(View views, int positions) {
                        bottomPopupWindow.dismiss();

                        // Both branches open the same user list popup and differ only in the type
                        // passed to onResultUser: 1 for position 0 and 7 for position 1.
                        if (positions == 0) {
                            final MdseDeputizePopupWindow mdseDeputizePopupWindow = new MdseDeputizePopupWindow(context);
                            mdseDeputizePopupWindow.showAtLocation(views, Gravity.CENTER, 0, 0);
                            mdseDeputizePopupWindow.setOnListItemClickListener(new MdseDeputizePopupWindow.OnListItemClickListener() {
                                @Override
                                public void OnItemClick(User item) {
                                    mdseDeputizePopupWindow.dismiss();
                                    if (mOnResultListener != null) {
                                        String userName;
                                        // The nickname is used when it is non-null and non-empty
                                        // after conversion to a String; otherwise pstrName is
                                        // used.
                                        if (item.strNickName != null) {
                                            if (!TextUtils.isEmpty(new String(item.strNickName))) {
                                                userName = new String(item.strNickName);
                                            } else {
                                                userName = new String(item.pstrName);
                                            }
                                        } else {
                                            userName = new String(item.pstrName);
                                        }
                                        // The user's header id is forwarded with type 1 for the
                                        // first menu item.
                                        mOnResultListener.onResultUser(item.header.iId, userName, 1);
                                    }
                                }
                            });
                        } else {
                            final MdseDeputizePopupWindow mdseDeputizePopupWindow = new MdseDeputizePopupWindow(context);
                            mdseDeputizePopupWindow.showAtLocation(views, Gravity.CENTER, 0, 0);

                            mdseDeputizePopupWindow.setOnListItemClickListener(new MdseDeputizePopupWindow.OnListItemClickListener() {
                                @Override
                                public void OnItemClick(User item) {
                                    mdseDeputizePopupWindow.dismiss();
                                    if (mOnResultListener != null) {
                                        String userName;
                                        if (item.strNickName != null) {
                                            if (!TextUtils.isEmpty(new String(item.strNickName))) {
                                                userName = new String(item.strNickName);
                                            } else {
                                                userName = new String(item.pstrName);
                                            }
                                        } else {
                                            userName = new String(item.pstrName);
                                        }
                                        // Same name choice as the first branch, but type 7 marks
                                        // the second menu item.
                                        mOnResultListener.onResultUser(item.header.iId, userName, 7);
                                    }

                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns a Calendar at midnight on the first day of the given zero-based month in the default
     * time zone; every field below the month is cleared so getTimeInMillis lands exactly on the
     * boundary, and because the Calendar is lenient, iMonth 12 means January of iyear + 1.
     */
    public static Calendar getMonth(int iyear, int iMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, iyear);
        calendar.set(Calendar.MONTH, iMonth);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }


    /**
     * With stockTwo null the label becomes "-" + stockOne, otherwise stockTwo + "-" + stockOne;
     * for example ("A", "B") shows "B-A", and a null stockOne appears as the text "null".
     */
    public void setFilterStockText(String stockOne, String stockTwo) {
        if (stockTwo == null) {
            filter_stock_txt.setText("-" + stockOne);
        } else {
            filter_stock_txt.setText(stockTwo + "-" + stockOne);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off forwarding, because every callback
     * site checks the field first.
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        this.mOnResultListener = onResultListener;
    }

    /**
     * One callback per filter control: status popup, sort checkbox, month picker and agency user
     * picker.
     */
    public interface OnResultListener {
        void onResultiStatus(int iStatus, String iStatusStr);

        /**
         * 1 when the sort checkbox becomes checked, 2 when it becomes unchecked.
         */
        void onResultDBOrderType(int iType);

        /**
         * The interval spans from the first of the picked month up to the first of the next month,
         * and data is the matching year-month label.
         */
        void onResultData(XIntervalDate xIntervalDate, String data);

        /**
         * iType is 1 or 7 depending on which bottom menu item led to the user pick.
         */
        void onResultUser(BigInteger id, String data, int iType);

    }


}
