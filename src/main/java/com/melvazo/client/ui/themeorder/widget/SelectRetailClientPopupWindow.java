/*
 * Shows a bottom popup where the user picks one value from each of two merchandise specs, sets a
 * quantity, and then receives the matching marque through an OnChooseOperation callback. The
 * constructor binds views, resets selection state, sets button labels from bootomClickOperation,
 * dims the activity and builds one radio-button row per spec. Once values are checked in both
 * rows, a marque lookup (code 209) and an inventory lookup (code 208) are sent, and
 * SelectPopupWindowHandler routes each reply by its callback code. The shared fields btnType,
 * localFileType and selectionMarqueReplies decide whether a marque reply only refreshes the image
 * or also fires placeOrder or addCartShop.
 */
package com.melvazo.client.ui.themeorder.widget;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.fashion.FashionActivityCondition;
import com.eltezo.asn.fashion.FashionActivityList;
import com.eltezo.asn.fashion.FashionType;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.MdseMarqueConditionEx;
import com.eltezo.asn.merchandise.MdseMarqueList;
import com.eltezo.asn.merchandise.MdseParam;
import com.eltezo.asn.merchandise.MdseParamList;
import com.eltezo.asn.merchandise.MdseSpec;
import com.eltezo.asn.merchandise.MdseSpecList;
import com.eltezo.asn.merchandise.MdseSpecValues;
import com.eltezo.asn.merchandise.MerchandiseExt;
import com.eltezo.asn.report.DeputizeMarqueInventoryReport;
import com.eltezo.asn.report.DeputizeMarqueInventoryReportCondition;
import com.eltezo.asn.report.DeputizeMarqueInventoryReportList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPMarqueInventoryReport;
import com.melvazo.client.datasource.IMCPMdseMarque;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.widget.FlowRadioGroups;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.widget.MyDialog;
import com.melvazo.client.widget.bottompop.AnimUtil;

import java.math.BigInteger;
import java.util.Calendar;

public class SelectRetailClientPopupWindow extends PopupWindow {
    /**
     * Created with the popup, so it posts to the looper of the constructing thread; dismiss drops
     * its queued messages so late replies are not handled after closing.
     */
    private SelectPopupWindowHandler handler = new SelectPopupWindowHandler();
    /**
     * 请求单个货品信息
     */
    private static final int MDSE_MARQUE_EXT = 209;
    private Button popuWindow_dismiss;
    private TextView popupWindow_limit_txt;
    private TextView popupWindow_limit_veeden_txt;
    private TextView popupWindow_choose_txt;
    private EditText popupWindow_showNumber_edt;
    private Button popupWindow_subtract_btn;
    private Button popupWindow_add_btn;
    private LoadImageView popupwindow_imageIcon;
    private LinearLayout popupWindow_isShow;
    private Button popupWindow_addCart_btn;
    private Button popupWindow_enter_btn;
    /**
     * Scratch value for the plus and minus buttons; each click reparses the edit text first, so
     * the text box, not this field, holds the real count.
     */
    public int showNumber = 1;
    private View mMenuView;
    private View itemView;
    private RadioButton radioBtn;
    private RadioButton radioBtnChecked;
    private RadioButton radioBtnColorChecked;
    public String colorCheckedStr;
    public String sizeCheckedStr;
    private Context context;
    private Activity mActivity;
    public MdseParam mdseParamColor;
    public MdseParam mdseParamSize;
    public MdseSpec mdseSpecColor;
    public MdseSpec mdseSpecSize;
    private OnChooseOperation OnChooseOperation;
    public boolean isCheckedColor = false;
    public boolean isCheckedSize = false;
    /**
     * Overwritten by every getiQuantity call; initData sets it to 0 right after construction.
     */
    public int iQuantity = 1;
    public MerchandiseExt merchandise;

    /**
     * 动画
     */
    private AnimUtil animUtil = new AnimUtil();
    /**
     * Current window alpha written by the toggleBright animation.
     */
    private float bgAlpha = 1f;
    /**
     * Flipped at the end of every toggleBright animation, so successive calls alternate between
     * darkening and brightening.
     */
    private boolean bright = false;
    /**
     * First match from the latest successful marque reply.
     */
    private MdseMarque mdseMarque = null;
    /**
     * 0 routes a marque reply to placeOrder (enter button), 1 to addCartShop (cart button).
     */
    private int btnType = 0;
    /**
     * Set to 1 by the radio listeners and to 0 by the bottom buttons; a marque reply fires the
     * callback only while it is 0.
     */
    private int localFileType = 0;
    /**
     * Sent as iVendee in the inventory request.
     */
    private long vender = 3l;
    /**
     * Row 0 of this list feeds the color fields and row 1 the size fields.
     */
    private MdseSpecList mdseSpecList=new MdseSpecList();
    /**
     * Indexed in step with the radio buttons of the first row, so button position equals list
     * index.
     */
    private MdseParamList mdseParamListColor=new MdseParamList();
    private MdseParamList mdseParamListSize=new MdseParamList();
    private Long iKeeper=-1l;
    private int bottomBtnOperation=0;
    /**
     * 1 or 2 selects the group-buy labels and confirmation dialog; 3 triggers a fashion-activity
     * query before labelling the buttons.
     */
    private int bootomClickOperation=0;//底部点击的出来的按钮
    /**
     * Counts marque requests sent by selection changes; each marque reply decrements it while
     * positive and is then treated as a selection refresh, whichever request it actually answers.
     */
    private int selectionMarqueReplies = 0;

   /**
    * The context must be an Activity because it is cast for window and dialog access.
    */
   public SelectRetailClientPopupWindow(Context context,MerchandiseExt merchandise,long vender, MdseSpecList mdseSpecList,
                                             MdseParamList mdseParamListColor, MdseParamList mdseParamListSize,Long iKeeper,int bottomBtnOperation,int bootomClickOperation) {
        super(context);
        // With a null context nothing is inflated or bound and the popup has no content.
        if (context!=null) {
            mMenuView = LayoutInflater.from(context).inflate(R.layout.popuwindow_menu_retail_client,null);
            this.context = context;
            mActivity = (Activity) context;
            this.merchandise = merchandise;
            this.vender= vender;
            this.iKeeper=iKeeper;
            this.bottomBtnOperation=bottomBtnOperation;
            this.bootomClickOperation=bootomClickOperation;

            this.mdseSpecList.clear();
            this.mdseParamListColor.clear();
            this.mdseParamListSize.clear();

            this.mdseSpecList.addAll(mdseSpecList);
            this.mdseParamListColor.addAll(mdseParamListColor);
            this.mdseParamListSize.addAll(mdseParamListSize);
            // Order matters: views must be bound before initData writes to them, and the spec rows
            // are built last because checking their default buttons fires listeners that read the
            // spec fields and may call dismiss.
            initView();
            initData();
            initMenu();
            setShowNumber();
            setButtonClick();
            setViewDataMdseSpec();
        }
    }
    /**
     * Clears all selection state; the strings stay empty until setViewDataMdseSpec fills in the
     * spec names.
     */
    private void initData() {
        colorCheckedStr = "";
        sizeCheckedStr = "";
        mdseParamColor = null;
        mdseParamSize = null;
        mdseSpecColor = null;
        mdseSpecSize = null;
        iQuantity = 0;
        mdseMarque = null;
        btnType = 0;
        isCheckedColor = false;
        isCheckedSize = false;
        localFileType = 0;
        // Shows the merchandise logo until a marque reply replaces it with that marque's image.
        popupwindow_imageIcon.setLocalFile(merchandise.merchandise.iLogoFile);
        popupWindow_limit_txt.setText("上级库存：");
        popupWindow_limit_veeden_txt.setVisibility(View.VISIBLE);
        popupWindow_limit_veeden_txt.setText("库存:");
        popupWindow_choose_txt.setText(colorCheckedStr + "," + sizeCheckedStr);
        // Modes 1 and 2 hide the cart button and relabel enter for group buying; mode 3 sets
        // labels only when the activity query answers, so they keep their layout text until then;
        // any other mode gets the normal labels at once.
        if (bootomClickOperation!=1&&bootomClickOperation!=2) {
            if(bootomClickOperation==3) {
                FashionActivityCondition condition = new FashionActivityCondition();
                condition.piMdse = merchandise.merchandise.header.iMdse;
                //处理状态
                condition.piType = new FashionType();
                condition.piType.value = FashionType.IFASHION;
                //结束时间
                condition.piETime = IMCPHelper.makeIntervalDate(Calendar.getInstance().getTimeInMillis(), null);
                //创建时间
                condition.piDTime = new XIntervalDateEx();
                condition.piDTime = IMCPHelper.makeIntervalDateEx(null, null, true);
                // The condition asks for activities of this merchandise, passing the current time
                // as the end-time bound.
                NetCallback netCallback=new NetCallback();
                netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___FSHN_ACT, condition, new FashionActivityList(), mActivity, "正在查询,请稍后...");
                netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                    @Override
                    public void successResponder(ASN1Type asn1Responder) {
                        if (asn1Responder!=null) {
                            FashionActivityList fashionActivityList = (FashionActivityList) asn1Responder;
                            // Any matching activity hides the cart button; an empty or null reply
                            // gives the normal labels.
                            if (fashionActivityList.size() > 0) {
                                popupWindow_addCart_btn.setVisibility(View.INVISIBLE);
                                popupWindow_addCart_btn.setText("取消");
                                popupWindow_enter_btn.setText("立即购买");
                            } else {
                                popupWindow_addCart_btn.setText("加入购物车");
                                popupWindow_enter_btn.setText("立即购买");
                            }
                        }else {
                            popupWindow_addCart_btn.setText("加入购物车");
                            popupWindow_enter_btn.setText("立即购买");
                        }
                    }

                    // A failed query only shows a toast; the button labels are left as they were.
                    @Override
                    public void errorResponder(NetUtils.ErrorTypeEnum _errorTypeEnum, String errorInfo) {
                        MyToast.getInstence().showErrorToast(errorInfo);
                    }
                });

            }else {
                popupWindow_addCart_btn.setText("加入购物车");
                popupWindow_enter_btn.setText("立即购买");
            }
        } else {
            popupWindow_addCart_btn.setVisibility(View.INVISIBLE);
            popupWindow_addCart_btn.setText("取消");
            popupWindow_enter_btn.setText("立即拼单");
        }
    }

    public void initView() {
        showNumber = 1;
        popuWindow_dismiss = (Button) mMenuView.findViewById(R.id.popupWindow_dismiss);
        // Closing via this button goes through the overridden dismiss, so the dimming is undone
        // and the listener is told.
        popuWindow_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        popupWindow_limit_txt = (TextView) mMenuView.findViewById(R.id.popupWindow_limit_txt);
        popupWindow_limit_veeden_txt = (TextView) mMenuView.findViewById(R.id.popupWindow_limit_veeder_txt);
        popupWindow_choose_txt = (TextView) mMenuView.findViewById(R.id.popupWindow_choose_txt);
        popupWindow_showNumber_edt = (EditText) mMenuView.findViewById(R.id.popupWindow_showNumber_edt);
        popupWindow_subtract_btn = (Button) mMenuView.findViewById(R.id.popupWindow_subtract_btn);
        popupWindow_add_btn = (Button) mMenuView.findViewById(R.id.popupWindow_add_btn);
        popupwindow_imageIcon = (LoadImageView) mMenuView.findViewById(R.id.popupwindow_imageIcon);
        popupWindow_isShow = (LinearLayout) mMenuView.findViewById(R.id.popupWindow_isShow_view);

        popupWindow_addCart_btn = (Button) mMenuView.findViewById(R.id.popupWindow_addCart_btn);
        popupWindow_enter_btn = (Button) mMenuView.findViewById(R.id.popupWindow_enter_btn);
        // Clears a lone "0" so the box can hold no bare zero; typing "0" into an empty box leaves
        // it empty, and deleting the 1 from "10" leaves "0", which is then cleared.
        popupWindow_showNumber_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (s.toString().length() == 1 && text.equals("0")) {
                    s.clear();
                }
            }
        });

    }

    private void initMenu() {
        this.setContentView(mMenuView);
        // Full width and content height; focusable so the quantity box can receive keyboard input.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.Popupwindow);
        // First toggle after construction darkens the activity; dismiss toggles again to restore
        // it.
        toggleBright();
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the top of pop_layout counts as a tap outside and closes the
                // popup; returning true consumes every touch on the root view.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Undoes the dimming, drops pending replies and notifies the listener; it can also run during
     * construction, before any listener is set.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacksAndMessages(null);
        toggleBright();
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.dimAmount = 0f;
        activity.getWindow().setAttributes(lp);
        if (OnChooseOperation != null) {
            OnChooseOperation.popWindowDismiss();
        }
    }

    /**
     * One row is inflated per spec with its name as the title, and the first two names seed
     * colorCheckedStr and sizeCheckedStr, which serve as prompts in the "请选择" warnings until a
     * value is checked. Rows 0 and 1 are then read as color and size, so at least two specs are
     * expected; any further rows get a title only.
     */
    private void setViewDataMdseSpec() {
        if (mdseSpecList.size() != 0) {
            itemView = null;
            popupWindow_isShow.removeAllViews();
            for (int i = 0; i < mdseSpecList.size(); i++) {
                itemView = LayoutInflater.from(context).inflate(R.layout.popuwindow_view, null);
                popupWindow_isShow.addView(itemView, i);
                popupWindow_isShow.requestDisallowInterceptTouchEvent(true);
                MdseSpec mdseSpec = (MdseSpec) mdseSpecList.get(i);
                TextView textView = (TextView) itemView.findViewById(R.id.view_type);
                textView.setText(new String(mdseSpec.strName));
                itemView = null;
                if (i == 0) {
                    colorCheckedStr = new String(mdseSpec.strName);
                } else if (i == 1) {
                    sizeCheckedStr = new String(mdseSpec.strName);
                }
            }
            popupWindow_choose_txt.setText(colorCheckedStr + "," + sizeCheckedStr);
            mdseSpecColor = (MdseSpec) mdseSpecList.get(0);
            mdseSpecSize = (MdseSpec) mdseSpecList.get(1);
            setViewDataMdseParamColor();
            setViewDataMdseParamSize();
        } else {
            // Without specs the popup closes at once with a toast.
            dismiss();
            MyToast.getInstence().showErrorToast("暂无商品明细");
        }
    }

    private void setViewDataMdseParamColor() {
        // Fills the radio group of row 0 with one button per color param.
        FlowRadioGroups view_info = (FlowRadioGroups) popupWindow_isShow.getChildAt(0).findViewById(R.id.view_type_info);
        if (view_info.getChildCount() != 0) {
            for (int i = 0; i < view_info.getChildCount(); i++) {
                view_info.removeViewAt(i);
            }
        }
        if (mdseParamListColor.size() != 0) {
            WindowManager wm = null;
            //调用流式布局
            for (int i = 0; i < mdseParamListColor.size(); i++) {
                MdseParam mdseParam = (MdseParam) mdseParamListColor.get(i);
                wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                String mdseParamStr = new String(mdseParam.value.strValue);
                // Button height is one fifteenth of the display width; on a 1080-pixel-wide
                // display each button is 72 pixels tall.
                RadioGroup.LayoutParams layoutParams1 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width / 15);
                layoutParams1.height = width / 15;
                layoutParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams1.setMargins(10, 10, 10, 10);

                RadioButton radioBtn = new RadioButton(context);
                radioBtn.setLayoutParams(layoutParams1);
                //设置字体居中
                radioBtn.setPadding(20, 0, 20, 0);
                radioBtn.setBackgroundResource(R.drawable.popup_selector_radiobtn);
                radioBtn.setButtonDrawable(0);
                radioBtn.setGravity(Gravity.CENTER);
                radioBtn.setTextColor(context.getResources().getColorStateList(R.color.radiobtn_slector_txt_color));

                view_info.addView(radioBtn, i);
                view_info.requestDisallowInterceptTouchEvent(true);
                radioBtn.setText(mdseParamStr);
            }
            // Checking the first button below fires this listener at once. At that point the size
            // row is not built yet, so isCheckedSize is false and neither lookup is sent; the
            // requests go out when the size row sets its own default.
            final MdseParamList finalMdseParamList = mdseParamListColor;
            view_info.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    isCheckedColor = true;
                    int checkedRadioButtonId = group.getCheckedRadioButtonId();
                    radioBtnColorChecked = (RadioButton) group.findViewById(checkedRadioButtonId);
                    colorCheckedStr = radioBtnColorChecked.getText().toString();
                    popupWindow_choose_txt.setText(colorCheckedStr + "," + sizeCheckedStr);
                    // Maps the checked button back to its param by child position, which matches
                    // the list index because buttons are added in list order.
                    int i = group.indexOfChild(group.findViewById(checkedId));
                    mdseParamColor = (MdseParam) finalMdseParamList.get(i);
                    //流式布局没有默认选中的控件，需要手动设置默认选项
                    localFileType = 1;
                    getMdseMarque();
                    setOnEnterClickListener();

                }
            });
            ((RadioButton) (view_info.getChildAt(0))).setChecked(true);
        } else {
            // An empty color list closes the popup with a toast naming the spec.
            dismiss();
            MyToast.getInstence().showErrorToast(colorCheckedStr + "数据异常");
        }
    }

    private void setViewDataMdseParamSize() {
        FlowRadioGroups view_info = (FlowRadioGroups) popupWindow_isShow.getChildAt(1).findViewById(R.id.view_type_info);
        // Unlike the color row, this row is emptied in a single call.
        view_info.removeAllViews();
        if (mdseParamListSize.size() != 0) {
            WindowManager wm = null;
            //调用流式布局
            for (int i = 0; i < mdseParamListSize.size(); i++) {
                MdseParam mdseParam = (MdseParam) mdseParamListSize.get(i);
                wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                String mdseParamStr = new String(mdseParam.value.strValue);
                if (mdseParamStr.length() < 3) {

                }
                RadioGroup.LayoutParams layoutParams1 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width / 15);
                layoutParams1.height = width / 15;
                layoutParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams1.setMargins(10, 20, 10, 10);

                RadioButton radioBtn = new RadioButton(context);
                radioBtn.setLayoutParams(layoutParams1);
                //设置字体居中
                radioBtn.setPadding(20, 0, 20, 0);
                radioBtn.setBackgroundResource(R.drawable.popup_selector_radiobtn);
                radioBtn.setButtonDrawable(0);
                radioBtn.setGravity(Gravity.CENTER);
                radioBtn.setTextColor(context.getResources().getColorStateList(R.color.radiobtn_slector_txt_color));

                view_info.addView(radioBtn, i);
                view_info.requestDisallowInterceptTouchEvent(true);
                radioBtn.setText(mdseParamStr);
            }

            // Checking the first size button fires this listener; since the color default is
            // already checked, both flags are now true, so the inventory request and a counted
            // marque request are sent right away.
            view_info.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    isCheckedSize = true;
                    radioBtnChecked = (RadioButton) group.findViewById(checkedId);
                    sizeCheckedStr = radioBtnChecked.getText().toString();
                    popupWindow_choose_txt.setText(colorCheckedStr + "," + sizeCheckedStr);
                    int i = group.indexOfChild(group.findViewById(checkedId));
                    mdseParamSize = (MdseParam) mdseParamListSize.get(i);
                    //流式布局没有默认选中的控件，需要手动设置默认选项
                    setOnEnterClickListener();
                    localFileType = 1;
                    getMdseMarque();

                }
            });
            ((RadioButton) (view_info.getChildAt(0))).setChecked(true);
        } else {
            // An empty size list closes the popup with a toast naming the spec.
            dismiss();
            MyToast.getInstence().showErrorToast(sizeCheckedStr + "异常");
        }
    }

    //增加进货单及立即购买
    private void setButtonClick() {

        // Both buttons reset localFileType to 0 so the coming marque reply is allowed to fire the
        // callback.
        popupWindow_enter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnType = 0;
                localFileType = 0;
                chooseOperation();
            }
        });
        popupWindow_addCart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In group-buy modes the action waits for the user to confirm the return-policy
                // dialog; declining sends nothing.
                if(bootomClickOperation==1||bootomClickOperation==2) {
                    final MyDialog myDialog = new MyDialog(mActivity);
                    myDialog.setDialogTitle("提醒");
                    myDialog.setDialogMessage("拼单商品如无质量问题,商家将不接受你的退货退款.");
                    myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                        @Override
                        public void onNegativeClick(View view) {
                            myDialog.dimiss();
                        }
                    });
                    myDialog.setOnPositiveListener("确定", new MyDialog.OnPositiveListener() {
                        @Override
                        public void onPositiveClick(View view) {
                            myDialog.dimiss();
                            btnType = 1;
                            localFileType = 0;
                            chooseOperation();
                        }
                    });
                }else {
                    btnType = 1;
                    localFileType = 0;
                    chooseOperation();
                }

            }
        });
    }

    /**
     * Validates color, size and quantity, then sends a marque lookup without bumping
     * selectionMarqueReplies, so its reply can fire placeOrder or addCartShop.
     */
    public void chooseOperation() {
        if (isCheckedColor) {
            if (isCheckedSize) {
                // getiQuantity has already shown the warning when this fails, so nothing else is
                // shown here.
                if (getiQuantity() > 0) {
                    MdseMarqueConditionEx condition = new MdseMarqueConditionEx();
                    condition.iMdse = merchandise.merchandise.header.iMdse;
                    MdseSpecValues values = new MdseSpecValues();
                    values.iSpec = mdseSpecColor.header.iSpec;
                    values.lstValue.add(mdseParamColor.header.iParam);
                    condition.lstSpec.add(values);
                    MdseSpecValues values1 = new MdseSpecValues();
                    values1.iSpec = mdseSpecSize.header.iSpec;
                    values1.lstValue.add(mdseParamSize.header.iParam);
                    condition.lstSpec.add(values1);
                    // Spec values go in fixed order, color first and size second, matching
                    // getMdseMarque.
                    IMCPMdseMarque.listEx(condition, handler, MDSE_MARQUE_EXT);
                }
            } else {
                MyToast.getInstence().showWarningToast("请选择" + sizeCheckedStr);
            }
        } else {
            MyToast.getInstence().showWarningToast("请选择" + colorCheckedStr);
        }
    }

    /**
     * Sends the same lookup as chooseOperation but counts it as a selection request; it does
     * nothing, silently, while only the color is checked.
     */
    public void getMdseMarque() {
        if (isCheckedColor) {
            if (isCheckedSize) {
                MdseMarqueConditionEx condition = new MdseMarqueConditionEx();
                condition.iMdse = merchandise.merchandise.header.iMdse;
                MdseSpecValues values = new MdseSpecValues();
                values.iSpec = mdseSpecColor.header.iSpec;
                values.lstValue.add(mdseParamColor.header.iParam);
                condition.lstSpec.add(values);
                MdseSpecValues values1 = new MdseSpecValues();
                values1.iSpec = mdseSpecSize.header.iSpec;
                values1.lstValue.add(mdseParamSize.header.iParam);
                condition.lstSpec.add(values1);
                // Incremented before sending so the reply handler can tell this reply apart from a
                // button request.
                selectionMarqueReplies++;
                IMCPMdseMarque.listEx(condition, handler, MDSE_MARQUE_EXT);
            }
        } else {
            MyToast.getInstence().showWarningToast("请选择" + colorCheckedStr);
        }
    }

    private void setShowNumber() {
        // Starts at 1; the watcher leaves this text alone because it only clears a single "0".
        popupWindow_showNumber_edt.setText("1");
        popupWindow_subtract_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or non-numeric text makes the click a no-op.
                if (!TextUtils.isEmpty(popupWindow_showNumber_edt.getText().toString().trim())) {
                    String s = popupWindow_showNumber_edt.getText().toString();
                    try {
                        showNumber = Integer.valueOf(s);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    showNumber--;
                    // The text is only rewritten while the result stays positive, so pressing
                    // minus at "1" leaves "1" shown while showNumber becomes 0.
                    if (showNumber > 0) {
                        popupWindow_showNumber_edt.setText(showNumber + "");
                    }
                }
            }
        });
        popupWindow_add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(popupWindow_showNumber_edt.getText().toString().trim())) {
                    String s = popupWindow_showNumber_edt.getText().toString();
                    try {
                        showNumber = Integer.valueOf(s);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // No upper bound; at Integer.MAX_VALUE int arithmetic wraps to
                    // Integer.MIN_VALUE.
                    showNumber++;
                    popupWindow_showNumber_edt.setText(showNumber + "");
                }
            }
        });
    }

    /**
     * Handles every reply with code 209, from selection changes and from the bottom buttons.
     */
    private void MdseMarqueHandlerResult(SKMessageResponder message) {
        MdseMarqueList mdseMarqueList = ((MdseMarqueList) message.m_Response);
        // Example: checking a new color makes the count 1 and localFileType 1; tapping enter
        // before the reply sets localFileType 0 and sends an uncounted request. The first reply
        // consumes the count and fires nothing; the second finds the count 0 and localFileType 0
        // and fires the callback.
        boolean selectionReply = selectionMarqueReplies > 0;
        if (selectionReply) {
            selectionMarqueReplies--;
        }
        // The non-short-circuit & evaluates both sides; either failure falls to the network-error
        // branch.
        if (mdseMarqueList != null & message.m_iErrorCode == 0) {
            if (mdseMarqueList.size() != 0) {
                // Only the first match is kept; the image updates on every successful reply,
                // including selection refreshes.
                mdseMarque = (MdseMarque) mdseMarqueList.get(0);
                popupwindow_imageIcon.setLocalFile(mdseMarque.iImage);
                if (!selectionReply && localFileType == 0) {
                    if (OnChooseOperation != null) {
                        if (btnType == 0) {
                            OnChooseOperation.placeOrder(mdseMarque, getiQuantity());
                        } else if (btnType == 1) {
                            OnChooseOperation.addCartShop(mdseMarque, getiQuantity());
                        }
                    }
                }
            } else {
                // A button request still reaches the listener with a null marque when nothing
                // matches, so listeners must handle null.
                if (!selectionReply && localFileType == 0) {
                    if (OnChooseOperation != null) {
                        if (btnType == 0) {
                            OnChooseOperation.placeOrder(null, getiQuantity());
                        } else if (btnType == 1) {
                            OnChooseOperation.addCartShop(null, getiQuantity());
                        }
                    }
                }
                MyToast.getInstence().showWarningToast("未找到所选商品信息");
            }
        } else {
            // On a failed request a button action still reports a null marque before the toast.
            if (!selectionReply && localFileType == 0) {
                if (OnChooseOperation != null) {
                    if (btnType == 0) {
                        OnChooseOperation.placeOrder(null, getiQuantity());
                    } else if (btnType == 1) {
                        OnChooseOperation.addCartShop(null, getiQuantity());
                    }
                }
            }
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    /**
     * Every call resets iQuantity and may show a warning. It returns 0 for empty input or text
     * that does not parse as an int, and otherwise the parsed value, which can be 0 or negative.
     */
    public int getiQuantity() {
        iQuantity = 0;
        // The check trims but the parse does not, so " 5" passes this test, fails to parse, and
        // returns 0 with a warning.
        if (popupWindow_showNumber_edt.getText().toString().trim().equals("")) {
            MyToast.getInstence().showWarningToast("请输入数量");
        } else {
            try {
                iQuantity = Integer.valueOf(popupWindow_showNumber_edt.getText().toString());
            } catch (NumberFormatException e) {
                MyToast.getInstence().showWarningToast("请输入数量");
                return iQuantity;
            }
            // Zero or negative values are returned unchanged after the warning; callers such as
            // chooseOperation test the result themselves.
            if (iQuantity <= 0) {
                MyToast.getInstence().showWarningToast("数量最少一件");
            }
        }
        return iQuantity;
    }

    /**
     * Sends the inventory request only once both rows have a checked value; it registers no
     * listener.
     */
    public void setOnEnterClickListener() {
        if (isCheckedColor && isCheckedSize) {
            AddRequestMarque();
        }
    }

    /**
     * Asks for the stock of the chosen color and size for vender; the reply arrives with code 208.
     */
    private void AddRequestMarque() {
        DeputizeMarqueInventoryReportCondition condition = new DeputizeMarqueInventoryReportCondition();
        condition.iMdse = merchandise.merchandise.header.iMdse;
        condition.iVendee = BigInteger.valueOf(vender);
        // The guard checks the color param and the size spec, while the body also reads the color
        // spec and size param.
        if (mdseParamColor != null && mdseSpecSize != null) {
            MdseSpecValues values = new MdseSpecValues();
            values.iSpec = mdseSpecColor.header.iSpec;
            values.lstValue.add(BigInteger.valueOf(mdseParamColor.header.iParam.intValue()));
            condition.lstSpec.add(values);
            MdseSpecValues values1 = new MdseSpecValues();
            values1.iSpec = mdseSpecSize.header.iSpec;
            values1.lstValue.add(BigInteger.valueOf(mdseParamSize.header.iParam.intValue()));
            condition.lstSpec.add(values1);
            IMCPMarqueInventoryReport.list(condition, handler, 208);
        }
    }

    private void RequestMarqueHanlderResult(SKMessageResponder message) {
        DeputizeMarqueInventoryReportList marquesInventoryResportList = (DeputizeMarqueInventoryReportList) message.m_Response;
        // Shows the first report's inventory; on an empty or failed reply the label keeps its
        // previous text and an info toast appears.
        if (marquesInventoryResportList != null && message.m_iErrorCode == 0 && marquesInventoryResportList.size() != 0) {
            DeputizeMarqueInventoryReport MarqueReport = (DeputizeMarqueInventoryReport) marquesInventoryResportList.get(0);
            popupWindow_limit_veeden_txt.setText("库存:" + MarqueReport.iInventory.intValue() + "");
        } else {
            MyToast.getInstence().showInfoToast("未找到库存信息");
        }
    }

    class SelectPopupWindowHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only finished remote calls are handled; other message kinds and unknown callback
                // codes are ignored.
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder message = (SKMessageResponder) msg.obj;

                    switch (message.m_iCallbackCode) {
                        case 208:
                            RequestMarqueHanlderResult(message);
                            break;
                        case MDSE_MARQUE_EXT:
                            MdseMarqueHandlerResult(message);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * placeOrder and addCartShop receive the quantity parsed when the reply arrives, which may
     * differ from the value at click time if the box was edited meanwhile.
     */
    public interface OnChooseOperation {
        //popwindow关闭的时候返回值
        void popWindowDismiss();

        //立即购买/立即拼单
        void placeOrder(MdseMarque mdseMarque, int quantity);

        //加入购物车
        void addCartShop(MdseMarque mdseMarque, int quantity);
    }

    /**
     * Replies and dismiss check this listener for null, so it may be set after construction.
     */
    public void setOnChooseOperation(OnChooseOperation onChooseOperation) {
        OnChooseOperation = onChooseOperation;
    }

    /**
     * Applies the alpha to the activity window; the dim flag stays on for any value except exactly
     * 1f, so it is cleared only on the final brightening frame.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (bgAlpha == 1) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    private void toggleBright() {
        //三个参数分别为： 起始值 结束值 时长  那么整个动画回调过来的值就是从0.5f--1f的
        animUtil.setValueAnimator(0.5f, 1f, 350);
        // Progress runs from 0.5 to 1 over 350 ms. With bright false the alpha is 1.5 - progress,
        // going 1.0 to 0.5 to darken; after the flip to true, the next call uses progress
        // directly, going 0.5 to 1.0 to brighten.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                bgAlpha = bright ? progress : (1.5f - progress);//未变亮时反转progress的变化趋势
                backgroundAlpha(bgAlpha);//应用操作
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        // The animation runs asynchronously, so bright changes only when it ends, not when this
        // returns.
        animUtil.startAnimator();
    }
}
