/*
 * Shows a full-width popup for one inventory item in which the user picks a quantity and then
 * either submits an outbound document at once or adds the item to a cart. The constructor inflates
 * the layout, fills the labels by document type, wires the plus, minus, submit and cart buttons,
 * and starts an animation that dims the host window. dismiss runs the same animation again to
 * brighten it, because the bright flag flips at the end of each run. Both actions read the
 * quantity through getiQuantity, which validates the text field. Submitting asks for receiver
 * details in a dialog, creates the document on the server, sets its address and then opens the
 * payment screen.
 */
package com.melvazo.client.ui.widget;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltezo.asn.trade.MdseDocumentType;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.report.DeputizeMarqueInventoryReport;
import com.eltezo.asn.trade.MdseDocumentCreation;
import com.eltezo.asn.trade.MdseQuantity;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.PayforOrderActivity;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.utils.AddRetailShopCartUtils;
import com.melvazo.client.ui.vbusiness.utils.ResetAddressUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.widget.MyEditDialog;
import com.melvazo.client.widget.bottompop.AnimUtil;

import java.math.BigInteger;

/**
 * The host context must be a BaseActivity, since it is cast to one for the window dimming, and an
 * Activity for dismiss.
 */
public class SelectDeleteOrderPopupWindow extends PopupWindow{
    /**
     * 显示数量
     */
    public static int showNumber = 1;
    /**
     * Last value parsed by getiQuantity; it stays at the previous value when parsing fails.
     */
    public int iQuantity = 1;

    private Context context;
    private AnimUtil animUtil = new AnimUtil();
    /**
     * Current window alpha written by the animation, moving between 0.5 and 1.
     */
    private float bgAlpha = 1f;

    private BaseActivity mBaseActivity;
    /**
     * False means the next toggleBright run dims (1.0 down to 0.5); true means it brightens (0.5
     * up to 1.0).
     */
    private boolean bright=false;
    /**
     * File id of the item image, turned into an XInt64 in setData.
     */
    private long mdseFile=0;
    private View mMenuView;
    private LoadImageView popupwindow_imageIcon;
    private Button popupWindow_dismiss;
    private Button popupWindow_subtract_btn;
    private Button popupWindow_add_btn;
    private TextView popupWindow_limit_txt;
    private EditText popupWindow_showNumber_edt;
    private Button popupWindow_enter_btn;
    private Button popupWindow_addCart_btn;
    private TextView popupWindow_title_txt;

    /**
     * Item being acted on; setData reads its stock count, and both actions read its merchandise
     * and marque ids.
     */
    private DeputizeMarqueInventoryReport report;
    /**
     * 单据类型  4零售出库 8损耗出库
     */
    private int mdseDocumentType;

    public SelectDeleteOrderPopupWindow(Context context,
                                        DeputizeMarqueInventoryReport report,long mdseFile,int mdseDocumentType) {
        super(context);
        // With no context nothing is inflated or wired, so the popup is left without content.
        if (context == null) {
            this.dismiss();
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.order_delete_popuwindow_menu,
                null);
        this.context = context;
        mBaseActivity = (BaseActivity) context;
        this.report=report;
        this.mdseFile=mdseFile;
        this.mdseDocumentType = mdseDocumentType;

        popupwindow_imageIcon = (LoadImageView) mMenuView.findViewById(R.id.popupwindow_imageIcon);
        popupWindow_dismiss = (Button) mMenuView.findViewById(R.id.popupWindow_dismiss);
        popupWindow_subtract_btn = (Button) mMenuView.findViewById(R.id.popupWindow_subtract_btn);
        popupWindow_add_btn = (Button) mMenuView.findViewById(R.id.popupWindow_add_btn);
        popupWindow_limit_txt = (TextView) mMenuView.findViewById(R.id.popupWindow_limit_txt);
        popupWindow_showNumber_edt = (EditText) mMenuView.findViewById(R.id.popupWindow_showNumber_edt);
        popupWindow_enter_btn = (Button) mMenuView.findViewById(R.id.popupWindow_enter_btn);
        popupWindow_addCart_btn = (Button) mMenuView.findViewById(R.id.popupWindow_addCart_btn);
        popupWindow_title_txt = (TextView) mMenuView.findViewById(R.id.popupWindow_title_txt);

        //配置默认数据
        setData();
        // 设置监听器
        setShowNumber();
        setBtnClick();
        // Starts dimming the host window as soon as the popup is built; the matching call in
        // dismiss brightens it again.
        toggleBright();

        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.Popupwindow);
        // Event y is relative to the inflated root, and pop_layout's top is in the same
        // coordinates, so releasing a touch above the visible panel closes the popup; returning
        // true consumes every touch on the root.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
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
        popupWindow_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        /**
         * 输入框如果输入的是0，清空
         */
        popupWindow_showNumber_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only a field holding exactly "0" is cleared, so a leading zero can't be typed first;
            // "10" with the 1 deleted also ends up empty, while "05" pasted in stays.
            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                if (s.toString().length()==1&&string.equals("0")) {
                    s.clear();
                }
            }
        });

    }

    /**
     * 监听
     */
    private void setBtnClick() {
        /**
         * 提交出库单
         */
        popupWindow_enter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getiQuantity shows its own toast when the value is invalid, so nothing else
                // happens here in that case.
                if (getiQuantity()>0){
                    final MyEditDialog myEditDialog=new MyEditDialog(context);
                    myEditDialog.setOnPositiveLister(new MyEditDialog.OnPositiveLister() {
                        @Override
                        public void onResult(final String strEdit1,final String strEdit2,final String strEdit3) {

                            // The first dialog field is required; the other two are passed on as
                            // given, even when empty.
                            if (TextUtils.isEmpty(strEdit1)){
                                MyToast.getInstence().showWarningToast("请填写收货人");
                            }else {
                                NetCallback inventoryRequest = new NetCallback();
                                inventoryRequest.setDes("创建");
                                MdseDocumentCreation creationTwo = new MdseDocumentCreation();
                                // The seller is the current user's id from UserIdUtils.
                                creationTwo.iVender = UserIdUtils.getInstance().getVendeeId(context);
                                /**创建单据接口，买方可以为空*/
                                creationTwo.iVendee= BigInteger.valueOf(0);
                                // The document type sent is always the retail trade constant,
                                // whatever mdseDocumentType holds.
                                creationTwo.iType.value= MdseDocumentType.ITRADERETAIL;
                                creationTwo.strRemark="".getBytes();
                                // Without a report the request is sent with an empty merchandise
                                // list.
                                if(report!=null) {
                                    MdseQuantity quantity = new MdseQuantity();
                                    quantity.iMdse = report.iMdse;
                                    quantity.iMarque = report.marque.header.iMarque;
                                    // The quantity is read from the field again at submit time, so
                                    // an edit made while the dialog is open is what gets sent.
                                    quantity.iQuantity = BigInteger.valueOf(getiQuantity());
                                    creationTwo.lstMerchandise.add(quantity);
                                }
                                inventoryRequest.getNetResponder(IMCPCommandCode.REQUEST_CREATE_MDSE_DOC, creationTwo, new XResultInfo(), context, "正在创建...");
                                inventoryRequest.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                                    @Override
                                    public void successResponder(ASN1Type type) {
                                        XResultInfo genResultInfo=(XResultInfo)type;
                                        // The reply's payload is BER-decoded as a list of 64-bit
                                        // ids; the first one is taken as the new document's id.
                                        XInt64List marqueList = SKBERHelper.decode(new XInt64List(), genResultInfo.pValue);
                                        if (marqueList.size()>0){
                                            final XInt64 ext = (XInt64) marqueList.get(0);///存储单据
                                            ResetAddressUtils mResetAddressUtils=new ResetAddressUtils();
                                            // The receiver fields from the dialog are written to
                                            // the new document before the payment screen opens.
                                            mResetAddressUtils.resetOrderAddress(context, IMCPHelper.Numeric.valueOf(ext.iLValue.longValue()).toInt64(),strEdit1,strEdit2,strEdit3);
                                            mResetAddressUtils.setOnResultLintener(new ResetAddressUtils.OnResultLintener() {
                                                @Override
                                                public void onResult(Boolean isSucceed) {
                                                    myEditDialog.dimiss();
                                                    dismiss();
                                                    /**跳转到对应单据*/
                                                    Intent mIntent=new Intent(context, PayforOrderActivity.class);
                                                    // The document id is passed as a long together with
                                                    // a fixed order type of 20002 and isShow set to
                                                    // false.
                                                    mIntent.putExtra("orderDoc",ext.iLValue.longValue());
                                                    mIntent.putExtra("isShow",false);
                                                    mIntent.putExtra("orderType",20002);
                                                    context.startActivity(mIntent);
                                                }
                                            });
                                        }else {
                                            MyToast.getInstence().showInfoToast("数据异常");
                                        }
                                    }
                                    @Override
                                    public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String message) {

                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
        popupWindow_addCart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike submit, this also needs a report, and the popup is closed before the cart
                // helper runs.
                if (getiQuantity()>0&&report!=null){
                    dismiss();
                    AddRetailShopCartUtils mAddRetailShopCartUtils=new AddRetailShopCartUtils(context);
                    mAddRetailShopCartUtils.AddCartData(report.marque.header.iMarque,report,getiQuantity(), mdseDocumentType);
                }
            }
        });
    }

    /**
     * 默认数据
     */
    private void setData() {
        // Fills the image, stock line and labels; report must not be null at this point.
        popupwindow_imageIcon.setLocalFile(IMCPHelper.Numeric.valueOf(mdseFile).toXInt64());
        popupWindow_limit_txt.setText("库存：" + report.iInventory.intValue());
        // Only types 4 and 8 get their own texts; any other type keeps the texts from the layout.
        if (mdseDocumentType == 0x04) {//零售出库
            popupWindow_title_txt.setText("零售出库");
            popupWindow_enter_btn.setText("提交零售出库单");
            popupWindow_addCart_btn.setText("加入零售车");
        } else if (mdseDocumentType == 0x08) {//损耗出库
            popupWindow_title_txt.setText("损耗出库");
            popupWindow_enter_btn.setText("提交库存损耗单");
            popupWindow_addCart_btn.setText("加入损耗车");
        }
    }

    /**
     * 显示数量监听事件
     */
    private void setShowNumber() {
        // Starts at 1, so a fresh popup already holds a valid quantity.
        popupWindow_showNumber_edt.setText("1");
        popupWindow_subtract_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = "1";
                // An empty field counts as 1, so minus then gives 0, which is refused with a toast
                // and leaves the field empty.
                if (popupWindow_showNumber_edt.getText().toString() != null && !"".equals(popupWindow_showNumber_edt.getText().toString())) {
                    str = popupWindow_showNumber_edt.getText().toString();
                }
                try {
                    showNumber = Integer.valueOf(str);
                } catch (NumberFormatException e) {
                    // Text that is not an integer is left unchanged with no message.
                    return;
                }
                showNumber--;
                // Example: "3" becomes 2 and is shown; "1" becomes 0, the toast appears and the
                // field stays "1".
                if (showNumber <= 0) {
                    MyToast.getInstence().showInfoToast("最少选择一件");
                } else {
                    popupWindow_showNumber_edt.setText("" + showNumber);
                }
            }
        });

        popupWindow_add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = "1";
                // An empty field counts as 1, so plus shows 2; "5" shows 6.
                if (popupWindow_showNumber_edt.getText().toString() != null && !"".equals(popupWindow_showNumber_edt.getText().toString())) {
                    str = popupWindow_showNumber_edt.getText().toString();
                }
                try {
                    showNumber = Integer.valueOf(str);
                } catch (NumberFormatException e) {
                    return;
                }
                showNumber++;
                popupWindow_showNumber_edt.setText("" + showNumber);
            }
        });
    }

    @Override
    public void dismiss() {
        // Closes the window first, then starts the animation that restores the host window's
        // alpha.
        super.dismiss();
        toggleBright();
        // Clearing dimAmount removes the dim behind the host window that backgroundAlpha turned
        // on.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.dimAmount = 0f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 改变显示的数量并获取显示数量
     *
     * @return 选择的数量，无效时为-1
     */
    public int getiQuantity() {
        // An empty or blank field, or a number too large for an int, gives -1 and a toast. Callers
        // treat any value of 0 or less as "do nothing".
        if ("".equals(popupWindow_showNumber_edt.getText().toString().trim())) {
            MyToast.getInstence().showInfoToast("请选择数量");
            return -1;
        }
        try {
            iQuantity = Integer.valueOf(popupWindow_showNumber_edt.getText().toString());
        } catch (NumberFormatException e) {
            MyToast.getInstence().showInfoToast("请选择数量");
            return -1;
        }
        if (iQuantity <= 0) {
            MyToast.getInstence().showInfoToast("请至少选择一件");
            return -1;
        }
        // Example: "007" parses to 7 and is returned; " 5" passes the trim check but fails to
        // parse, so -1 is returned.
        return iQuantity;
    }

    /**
     * Sets the alpha of the whole host activity window, not of the popup, and turns on dimming
     * behind it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mBaseActivity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mBaseActivity.getWindow().setAttributes(lp);
        mBaseActivity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void toggleBright(){
        //三个参数，分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.5f--1f的
        animUtil.setValueAnimator(0.5f,1f,350);
        // The animator yields values from 0.5 to 1; when dimming, 1.5 minus the value turns 0.5..1
        // into 1..0.5.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = !bright ? 1.5f-progress : progress;
                backgroundAlpha(bgAlpha);
            }
        });
        // The flip happens only when a run ends, so a second call made before then repeats the
        // same direction.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }
}
