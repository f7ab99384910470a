/*
 * Shows an inflated search layout that lets the user look up either an order by its numeric id or
 * a user by nickname or name, then hands the match to an OnSearchResultListener. The constructor
 * reads the search mode from a styled attribute, finds the views, sets the hint and input type for
 * that mode, and installs the focus, submit and close-text listeners. Submitting a query or
 * tapping the close text goes through searchData, which chooses order or user lookup by mode and,
 * in the combined mode, by a leading '*'. User lookup queries by nickname first, falls back to
 * name, and reports only the first hit.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessUserUtils;
import com.melvazo.client.util.DisplayUtils;
import com.melvazo.client.util.InputMethodUtils;
import com.melvazo.client.widget.MyDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderSearchView extends LinearLayout {
    private Context context;
    private SearchView searchView;
    private TextView searchColseTxt;

    /**
     * Mode codes compared with the styled attribute value; 1 is the combined mode and is used when
     * the attribute is absent.
     */
    private int searchType_All = 1;
    private int searchType_Order = 2;
    private int searchType_User = 3;
    private int searchType = searchType_All;

    private EditText search_src_text;

    private OnSearchResultListener mOnSearchResultListener;

    private View view;

    public OrderSearchView(Context context) {
        this(context, null);
        this.context = context;
    }

    public OrderSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public OrderSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.my_buy_search_view, null);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderSearchView);
        // Index 0 is the first attribute in the OrderSearchView styleable, read as the search
        // mode.
        searchType = typedArray.getInteger(0, searchType_All);
        typedArray.recycle();

        addView(view);
        // initView must run first because initData and searchListener both use the views it looks
        // up.
        initView();
        initData();
        searchListener(searchType);
    }

    private void initView() {
        searchView = (SearchView) view.findViewById(R.id.search_view);
        searchColseTxt = (TextView) view.findViewById(R.id.search_close_txt);
        search_src_text = (SearchView.SearchAutoComplete) searchView
                .findViewById(R.id.search_src_text);
    }

    private void initData() {
        // Expanding shows the text field without a tap on the search icon, and clearing focus
        // right after leaves the view unfocused at start.
        searchView.onActionViewExpanded();
        searchView.clearFocus();
        if (searchType == searchType_All) {
            search_src_text.setHint("请输入用户名或单号（单号前请加*）");
        } else if (searchType == searchType_Order) {
            search_src_text.setHint("请输入单号");
            search_src_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (searchType == searchType_User) {
            search_src_text.setHint("请输入用户名或昵称");
        }
        search_src_text.setGravity(Gravity.CENTER);
        search_src_text.setMaxLines(20);
        // Converts 30 px to a dip figure and passes it in setTextSize's default scaled unit.
        search_src_text.setTextSize(DisplayUtils.px2dip(context, 30));
    }

    private void searchListener(final int searchType) {
        search_src_text.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchColseTxt.setVisibility(View.VISIBLE);
                } else {
                    searchColseTxt.setVisibility(View.GONE);
                    // Losing focus discards the typed text and hides the keyboard if it is
                    // showing.
                    search_src_text.setText("");
                    if (InputMethodUtils.isShow(context, search_src_text)) {
                        InputMethodUtils.hide(context);
                    }
                }
            }
        });
        searchColseTxt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A blank query only drops focus; a non-blank one is searched first. Either way
                // focus is cleared, which through the field's focus listener hides this text and
                // empties the field.
                String query = search_src_text.getText().toString().trim();
                if (TextUtils.isEmpty(query)) {
                    search_src_text.clearFocus();
                } else {
                    searchData(searchType, query);
                }
                search_src_text.clearFocus();
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (!TextUtils.isEmpty(query)) {
                    searchData(searchType, query);
                    // Returning false lets the SearchView go on with its default submit handling.
                    return false;
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchColseTxt.setVisibility(View.VISIBLE);
                } else {
                    // Losing focus collapses the SearchView back to its icon form.
                    searchView.onActionViewCollapsed();
                    searchView.clearFocus();
                    searchColseTxt.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 立即查询数据
     *
     * @param searchType
     * @param searchStr
     */
    public void searchData(int searchType, String searchStr) {
        // Callers must pass non-empty text, since charAt(0) below needs a first character; both
        // callers in this class check for empty text first. In the combined mode, "*12345" sends
        // "12345" to onSearchOrder, "*abc" searches users for "*abc", and "abc" searches users for
        // "abc".
        if (searchType == searchType_All) {
            // A single character, including a lone "*", always goes to user lookup, so the order
            // branch always gets at least one character after the '*'.
            if (searchStr.length() == 1) {
                //搜索用户
                searchUserInfo(searchStr);
            } else {
                String first = String.valueOf(searchStr.charAt(0));
                if (first.equals("*")) {
                    //搜索单号
                    String iDoc = searchStr.substring(1);
                    if (isNumeric(iDoc)) {

                        // Order ids longer than 19 digits get a warning toast instead of a lookup.
                        if (iDoc.length() <= 19) {
                            if (mOnSearchResultListener != null) {
                                mOnSearchResultListener.onSearchOrder(iDoc);
                            }
                        } else {
                            MyToast.getInstence().showWarningToast("索引数据错误");
                        }
                    } else {
                        //搜索用户
                        searchUserInfo(searchStr);
                    }
                } else {
                    //搜索用户
                    searchUserInfo(searchStr);
                }
            }
        } else if (searchType == searchType_Order) {
            // In order mode, text that is not all digits is dropped without any message.
            if (isNumeric(searchStr)) {
                //搜索单号
                if (searchStr.length() <= 19) {
                    if (mOnSearchResultListener != null) {
                        mOnSearchResultListener.onSearchOrder(searchStr);
                    }
                } else {
                    MyToast.getInstence().showWarningToast("索引数据错误");
                }
            }
        } else if (searchType == searchType_User) {
            //搜索用户
            searchUserInfo(searchStr);
        }
    }

    /**
     * 搜索用户信息
     *
     * @param keyword 关键字
     */
    public void searchUserInfo(final String keyword) {
        // An empty keyword starts no query.
        if (!TextUtils.isEmpty(keyword)) {
            UserCondition condition = new UserCondition();
            // The keyword is sent as bytes in the platform default charset.
            condition.pstrNickName = keyword.getBytes();
            BusinessUserUtils utils = new BusinessUserUtils();
            utils.listUserExt(context, condition);
            utils.setOnResultListener(new BusinessUserUtils.OnResultListener() {
                @Override
                public void onResult(ASN1Type asn1Type) {
                    // A null result gives no callback and no dialog.
                    if (asn1Type != null) {
                        UserExtList list = (UserExtList) asn1Type;
                        // No nickname match, so the same keyword is tried again as a user name.
                        if (list.size() == 0) {
                            //昵称获取不到搜索用户名
                            UserCondition condition = new UserCondition();
                            condition.pstrName = keyword.getBytes();
                            BusinessUserUtils utils = new BusinessUserUtils();
                            utils.listUserExt(context, condition);
                            utils.setOnResultListener(new BusinessUserUtils.OnResultListener() {
                                @Override
                                public void onResult(ASN1Type asn1Type) {
                                    if (asn1Type != null) {
                                        UserExtList list = (UserExtList) asn1Type;
                                        if (list.size() == 0) {
                                            // Neither nickname nor name matched, so the user is
                                            // told nothing was found.
                                            showInfoDialog(context, "未找到搜索的用户信息！");
                                        } else {
                                            // Only the first match is reported; any further
                                            // matches are ignored.
                                            UserExt userExt = (UserExt) list.get(0);
                                            if (mOnSearchResultListener != null) {
                                                mOnSearchResultListener.onSearchUser(userExt, keyword);
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            UserExt userExt = (UserExt) list.get(0);
                            if (mOnSearchResultListener != null) {
                                mOnSearchResultListener.onSearchUser(userExt, keyword);
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * 判断一个字符串是否都为数字
     *
     * @param str
     * @return true or false
     */
    public boolean isNumeric(String str) {
        // matches() needs the whole string to fit "[0-9]*", so "123" gives true, "12a" gives
        // false, and the empty string gives true.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * Builds a titled message dialog whose single confirm button dismisses it.
     */
    public void showInfoDialog(Context context, String dialogMessage) {
        final MyDialog myDialog = new MyDialog(context);
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage(dialogMessage);
        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View v) {
                myDialog.dimiss();
            }
        });
    }


    /**
     * onSearchOrder gets the digit string without any leading '*'; onSearchUser gets the first
     * matched user and the keyword as typed.
     */
    public interface OnSearchResultListener {
        void onSearchOrder(String iDoc);

        void onSearchUser(UserExt userExt, String keyword);
    }

    /**
     * Only one listener is kept, and a later call replaces it; with none set, found orders and
     * users are not reported.
     */
    public void setOnSearchResultListener(OnSearchResultListener onSearchResultListener) {
        this.mOnSearchResultListener = onSearchResultListener;
    }

}
