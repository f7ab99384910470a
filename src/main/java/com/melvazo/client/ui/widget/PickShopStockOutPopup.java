/*
 * Builds a full-width popup with a translucent backdrop from pick_shop_stock_out_popup, lists an
 * MdseDepositExtList through PickShopStockOutListAdapter and passes button taps to listeners the
 * caller supplies. The constructor does all the setup: it finds the views, sizes the content box
 * by whether the list is empty, attaches the adapter, then configures the window and the click
 * handlers. After that the caller sets a title and listeners, and setIsAffirmBtnListener switches
 * the popup from the affirm/cancel pair to a single button. showAtLocation centres the popup when
 * no gravity is given.
 */
package com.melvazo.client.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.inventory.MdseDepositExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.widget.adaper.PickShopStockOutListAdapter;

public class PickShopStockOutPopup extends PopupWindow {
    
    /**
     * Root view inflated from the layout; every other view field is looked up inside it, and it
     * becomes the popup's content.
     */
    private View mMenuView;
    
    private RelativeLayout presented_layouts;
    
    private TextView dialog_popup_title;
    
    private Button dialog_popup_affirm;
    
    private Button dialog_popup_cancel;
    
    private Button dialog_popup_isAffirm;
    
    private ListView presented_listView;
    
    private Context context;
    
    private PickShopStockOutListAdapter mAdapter;
    
    /**
     * List handed to the adapter; when it is null no adapter is attached.
     */
    private MdseDepositExtList mdseDepositExtList;
    
    public PickShopStockOutPopup(Context context, String AffirmTxt,
            MdseDepositExtList mdseDepositExtList) {
        super(context);
        this.mdseDepositExtList = mdseDepositExtList;
        this.context = context;
        mMenuView = LayoutInflater.from(context).inflate(
                R.layout.pick_shop_stock_out_popup, null);
        
        dialog_popup_title = (TextView) mMenuView
                .findViewById(R.id.dialog_popup_title);
        dialog_popup_affirm = (Button) mMenuView
                .findViewById(R.id.dialog_popup_affirm);
        dialog_popup_cancel = (Button) mMenuView
                .findViewById(R.id.dialog_popup_cancel);
        dialog_popup_isAffirm = (Button) mMenuView
                .findViewById(R.id.dialog_popup_isAffirm);
        
        presented_layouts = (RelativeLayout) mMenuView
                .findViewById(R.id.presented_layouts);
        
        // A null text keeps whatever label the layout gives the affirm button.
        if (AffirmTxt != null) {
            dialog_popup_affirm.setText(AffirmTxt);
        }
        
        presented_listView = (ListView) mMenuView
                .findViewById(R.id.presented_listView);
        
        // With a null list, the title size and box size keep their layout defaults and the list
        // view gets no adapter.
        if (mdseDepositExtList != null) {
            // An empty list gets a fixed box 4/5 of the screen wide and a quarter of it high,
            // shifted right by a tenth of the width so equal space is left on each side. On a
            // 1080x1920 screen that is 864x480 with a 108 left margin, which leaves 108 on the
            // right.
            if (mdseDepositExtList.size() == 0) {
                dialog_popup_title.setTextSize(18f);
                WindowManager wm = (WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                int widths = width - width / 5;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        widths, height / 4);
                layoutParams.setMargins(width / 10, 0, 0, 0);
                presented_layouts.setLayoutParams(layoutParams);
                presented_layouts.setGravity(Gravity.CENTER);
            } else {
                // A non-empty list keeps the layout's own box size and only uses a smaller title.
                dialog_popup_title.setTextSize(16f);
            }
            // Runs after the size branch and needs context and mdseDepositExtList, which are
            // assigned at the top of the constructor.
            setListAdapter();
        }
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.view_alpha_shade);
        presented_layouts.setAnimation(animation);
        // Alpha 100 of 255 gives semi-transparent black behind the content.
        ColorDrawable dw = new ColorDrawable(Color.argb(100, 0, 0, 0));
        this.setBackgroundDrawable(dw);
        // Returning false leaves touches unconsumed, so they still reach the child views and the
        // popup's default handling.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        
        // Each button passes its view to the matching listener; when no listener is registered,
        // the tap does nothing.
        dialog_popup_affirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAffirmBtnListener != null) {
                    mAffirmBtnListener.setAffirmClick(v);
                }
            }
            
        });
        
        dialog_popup_isAffirm.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (mIsAffirmBtnListener != null) {
                    mIsAffirmBtnListener.setIsAffirmClick(v);
                }
            }
        });
        
        dialog_popup_cancel.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (mCancelBtnListener != null) {
                    mCancelBtnListener.setCancelClick(v);
                }
            }
        });
        
    }
    
    /**
     * Replaces any previous adapter with a new one built from the stored context and list.
     */
    private void setListAdapter() {
        mAdapter = new PickShopStockOutListAdapter(context, mdseDepositExtList);
        presented_listView.setAdapter(mAdapter);
        
    }
    
    public void setTitle(String title) {
        dialog_popup_title.setText(title);
    }
    
    /**
     * Callback for the cancel button, registered through setCancelBtnListener.
     */
    public interface setCancelBtnListener {
        public void setCancelClick(View v);
    }
    
    public interface setAffirmBtnListener {
        public void setAffirmClick(View v);
    }
    
    public interface setIsAffirmBtnListener {
        public void setIsAffirmClick(View v);
    }
    
    private setCancelBtnListener mCancelBtnListener;
    
    private setAffirmBtnListener mAffirmBtnListener;
    
    private setIsAffirmBtnListener mIsAffirmBtnListener;
    
    public void setCancelBtnListener(setCancelBtnListener cancelBtnListener) {
        mCancelBtnListener = cancelBtnListener;
    }
    
    public void setAffirmBtnListener(setAffirmBtnListener affirmBtnListener) {
        mAffirmBtnListener = affirmBtnListener;
    }
    
    /**
     * Switches to single-button mode: it hides affirm and cancel and shows the isAffirm button,
     * whose taps go to the given listener. The buttons change even when the listener passed is
     * null.
     */
    public void setIsAffirmBtnListener(
            setIsAffirmBtnListener isAffirmBtnListener) {
        dialog_popup_cancel.setVisibility(View.GONE);
        dialog_popup_affirm.setVisibility(View.GONE);
        dialog_popup_isAffirm.setVisibility(View.VISIBLE);
        mIsAffirmBtnListener = isAffirmBtnListener;
    }
    
    /**
     * Replaces Gravity.NO_GRAVITY with Gravity.CENTER, so a caller who gives no gravity still gets
     * a centred popup; any other gravity and both offsets pass through unchanged.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent,
                gravity == Gravity.NO_GRAVITY ? Gravity.CENTER : gravity, x, y);
    }
    
}
