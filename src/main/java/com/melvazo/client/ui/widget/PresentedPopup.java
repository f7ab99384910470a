/*
 * Shows an MdseCatalogueExtList in a full-width popup inflated from presented_popup, listing the
 * entries through PresentedPopListAdapter and passing button taps to the caller's listeners. The
 * constructor finds the views and adapts the title size, the extra text and the box size to
 * whether the list is empty. It then attaches the adapter, picks an entry animation and wires the
 * buttons. After construction the caller sets the title and the listeners, and
 * setIsAffirmBtnListener swaps the two-button row for one button. showAtLocation centres the popup
 * when no gravity is passed.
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

import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.widget.adaper.PresentedPopListAdapter;

public class PresentedPopup extends PopupWindow {
    
    private View mMenuView;
    
    private RelativeLayout presented_layouts;
    
    private TextView dialog_popup_title;
    
    private TextView dialog_popup_txt;
    
    private Button dialog_popup_affirm;
    
    private Button dialog_popup_cancel;
    
    private Button dialog_popup_isAffirm;
    
    private ListView presented_listView;
    
    private Context context;
    
    private PresentedPopListAdapter mAdapter;
    
    /**
     * Catalogue list handed to the adapter and read again to choose the entry animation; it may be
     * null.
     */
    private MdseCatalogueExtList extList;
    
    public PresentedPopup(Context context, String AffirmTxt,
            MdseCatalogueExtList extList) {
        super(context);
        this.extList = extList;
        this.context = context;
        mMenuView = LayoutInflater.from(context).inflate(R.layout.presented_popup,
                null);
        
        dialog_popup_title = (TextView) mMenuView
                .findViewById(R.id.dialog_popup_title);
        dialog_popup_affirm = (Button) mMenuView
                .findViewById(R.id.dialog_popup_affirm);
        dialog_popup_cancel = (Button) mMenuView
                .findViewById(R.id.dialog_popup_cancel);
        dialog_popup_isAffirm = (Button) mMenuView
                .findViewById(R.id.dialog_popup_isAffirm);
        dialog_popup_txt = (TextView) mMenuView
                .findViewById(R.id.dialog_popup_txt);
        
        presented_layouts = (RelativeLayout) mMenuView
                .findViewById(R.id.presented_layouts);
        
        if (AffirmTxt != null) {
            dialog_popup_affirm.setText(AffirmTxt);
        }
        
        presented_listView = (ListView) mMenuView
                .findViewById(R.id.presented_listView);
        
        // A null list leaves the text view, title size and box size as the layout defines them,
        // and no adapter is attached.
        if (extList != null) {
            // An empty list hides the extra text, enlarges the title and fixes the box at 4/5 of
            // the screen width and a quarter of its height, offset by a tenth of the width so
            // equal space is left on each side. A 720x1280 screen gives 576x320 with a 72 left
            // margin.
            if (extList.size() == 0) {
                dialog_popup_txt.setVisibility(View.GONE);
                dialog_popup_title.setTextSize(22f);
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
                // A non-empty list shows the extra text and keeps the layout's box size.
                dialog_popup_txt.setVisibility(View.VISIBLE);
                dialog_popup_title.setTextSize(20f);
            }
            setListAdapter();
        }
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A non-empty list slides in with push_top_in; a null or empty list fades in with
        // view_alpha_shade.
        if (extList != null && extList.size() != 0) {
            Animation animation = AnimationUtils.loadAnimation(context,
                    R.anim.push_top_in);
            presented_layouts.setAnimation(animation);
        } else {
            Animation animation = AnimationUtils.loadAnimation(context,
                    R.anim.view_alpha_shade);
            presented_layouts.setAnimation(animation);
        }
        // Alpha 100 of 255 fills the window around the content with semi-transparent black.
        ColorDrawable dw = new ColorDrawable(Color.argb(100, 0, 0, 0));
        this.setBackgroundDrawable(dw);
        // Returning false lets touches go on to the child views instead of being consumed here.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        
        // The listener is called without a null check, so setAffirmBtnListener must be called
        // before this button can be tapped.
        dialog_popup_affirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAffirmBtnListener.setAffirmClick(v);
            }
            
        });
        
        // The same rule applies here: this button needs setIsAffirmBtnListener first, and that
        // call is also what makes the button visible.
        dialog_popup_isAffirm.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mIsAffirmBtnListener.setIsAffirmClick(v);
            }
        });
        
        // The cancel button needs setCancelBtnListener before it can be tapped.
        dialog_popup_cancel.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mCancelBtnListener.setCancelClick(v);
            }
        });
        
    }
    
    /**
     * Builds a fresh adapter from the stored context and list and attaches it, replacing any
     * earlier one.
     */
    private void setListAdapter() {
        mAdapter = new PresentedPopListAdapter(context, extList);
        presented_listView.setAdapter(mAdapter);
        
    }
    
    public void setTitle(String title) {
        dialog_popup_title.setText(title);
    }
    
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
     * Hides the affirm and cancel buttons and shows the single isAffirm button before storing the
     * listener, so registering this listener changes the popup's layout.
     */
    public void setIsAffirmBtnListener(
            setIsAffirmBtnListener isAffirmBtnListener) {
        dialog_popup_cancel.setVisibility(View.GONE);
        dialog_popup_affirm.setVisibility(View.GONE);
        dialog_popup_isAffirm.setVisibility(View.VISIBLE);
        mIsAffirmBtnListener = isAffirmBtnListener;
    }
    
    /**
     * Maps Gravity.NO_GRAVITY to Gravity.CENTER; any other gravity and the offsets pass through
     * unchanged.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent,
                gravity == Gravity.NO_GRAVITY ? Gravity.CENTER : gravity, x, y);
    }
    
}
