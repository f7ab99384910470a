/*
 * Shows a drop-down filter menu of up to seven order-status rows and reports which row was tapped.
 * The constructor inflates the layout, binds the row fields, configures the popup, adjusts the
 * rows for mdseDocumentType, and then wires the click handlers. It runs in that order because the
 * last two steps read the row fields bound first. A caller registers an OnResultListener that
 * receives a numeric code and a label for each tap; a row tap never dismisses the popup itself.
 * Lifts outside the inner filter_layout close it, and on Android 7.0 and later showAsDropDown
 * stretches it to the bottom of the screen.
 */
package com.melvazo.client.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvazo.client.R;

public class ScreenMyOrderPopupWindow extends PopupWindow {
    /**
     * Row-tap callback; it may stay null, in which case every row tap is ignored.
     */
    private OnResultListener mOnResultListerer;
    private RelativeLayout filter_header_layout1;
    private RelativeLayout filter_header_layout2;
    private RelativeLayout filter_header_layout3;
    private RelativeLayout filter_header_layout4;
    private RelativeLayout filter_header_layout5;
    private RelativeLayout filter_header_layout6;
    private RelativeLayout filter_header_layout7;
    private TextView filter_header_txt1;
    private TextView filter_header_txt2;
    private TextView filter_header_txt3;
    private TextView filter_header_txt4;
    private TextView filter_header_txt5;
    private TextView filter_header_txt6;
    private TextView filter_header_txt7;
    private Context context;
    private View headerMenuView;
    /**
     * Picks which rows screenOrderType hides or relabels; it is only consulted during
     * construction.
     */
    private int mdseDocumentType;
    private int userType;

    public ScreenMyOrderPopupWindow(Context context, int mdseDocumentType, int userType) {
        super(context);
        this.context = context;
        this.mdseDocumentType=mdseDocumentType;
        this.userType=userType;
        // Inflated with a null parent, so the root's size comes from setWidth and setHeight in
        // initMenu rather than from its XML layout params.
        headerMenuView = LayoutInflater.from(context).inflate(R.layout.screen_my_order_popup_window, null);

        // initView must run first, because screenOrderType and screenBtnClick dereference the row
        // fields it fills.
        initView();
        initMenu();
        screenOrderType();
        screenBtnClick();
    }

    /**
     * Binds rows 1 to 7 and their labels by id. Later steps call methods on these fields without
     * null checks, so the layout must define all fourteen ids.
     */
    private void initView(){
        filter_header_layout1 = headerMenuView.findViewById(R.id.filter_header_layout1);
        filter_header_layout2 = headerMenuView.findViewById(R.id.filter_header_layout2);
        filter_header_layout3 = headerMenuView.findViewById(R.id.filter_header_layout3);
        filter_header_layout4 = headerMenuView.findViewById(R.id.filter_header_layout4);
        filter_header_layout5 = headerMenuView.findViewById(R.id.filter_header_layout5);
        filter_header_layout6 = headerMenuView.findViewById(R.id.filter_header_layout6);
        filter_header_layout7 = headerMenuView.findViewById(R.id.filter_header_layout7);

        filter_header_txt1 = headerMenuView.findViewById(R.id.filter_header_txt1);
        filter_header_txt2 = headerMenuView.findViewById(R.id.filter_header_txt2);
        filter_header_txt3 = headerMenuView.findViewById(R.id.filter_header_txt3);
        filter_header_txt4 = headerMenuView.findViewById(R.id.filter_header_txt4);
        filter_header_txt5 = headerMenuView.findViewById(R.id.filter_header_txt5);
        filter_header_txt6 = headerMenuView.findViewById(R.id.filter_header_txt6);
        filter_header_txt7 = headerMenuView.findViewById(R.id.filter_header_txt7);

    }

    private void initMenu(){


        this.setContentView(headerMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable so the popup receives input, including the back key that dismisses it.
        this.setFocusable(true);
        // Alpha 0 gives a fully transparent background, so only the inflated layout is drawn.
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));

        this.setBackgroundDrawable(dw);

        headerMenuView.setOnTouchListener(new View.OnTouchListener(){

            public boolean onTouch(View v, MotionEvent event) {
                // The panel bounds are taken from filter_layout's position within its parent and
                // compared with the touch point in headerMenuView's coordinates.
                int height = headerMenuView.findViewById(R.id.filter_layout).getTop();
                int left = headerMenuView.findViewById(R.id.filter_layout).getLeft();
                int right = headerMenuView.findViewById(R.id.filter_layout).getRight();
                int y=(int) event.getY();
                int x=(int) event.getX();
                // Only a finger lift can dismiss: above the panel top, left of its left edge, or
                // right of its right edge. A lift inside the panel or below it keeps it open; e.g.
                // with top 200, left 0 and right 1080, a lift at (500, 900) stays, while one at
                // (500, 100) dismisses.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y<height) {
                        dismiss();
                    }else if(x<left){
                        dismiss();
                    }else if(x>right){
                        dismiss();
                    }
                }
                // Consumes every touch on the root, whether or not it dismissed the popup.
                return true;
            }

        });

    }

    /**
     * Types 1 and 9 hide rows 4 and 5, type 5 hides row 4, and type 8 hides rows 3 to 5. Types 2,
     * 3, 4, 6 and 7, and any unlisted value, keep the layout as inflated. GONE removes the hidden
     * rows from layout, so they take no space.
     */
    private void screenOrderType(){
        if(mdseDocumentType==1){
            filter_header_layout4.setVisibility(View.GONE);
            filter_header_layout5.setVisibility(View.GONE);
        }else if(mdseDocumentType==2||mdseDocumentType==3||mdseDocumentType==4){

        }else if(mdseDocumentType==5){
            filter_header_layout4.setVisibility(View.GONE);
        }else if(mdseDocumentType==6||mdseDocumentType==7){

        }else if(mdseDocumentType==8){
            filter_header_layout3.setVisibility(View.GONE);
            filter_header_layout4.setVisibility(View.GONE);
            filter_header_layout5.setVisibility(View.GONE);
        }else if(mdseDocumentType==9){
            filter_header_layout4.setVisibility(View.GONE);
            filter_header_layout5.setVisibility(View.GONE);
        } else if (mdseDocumentType==1000) {
       // For 1000, every row gets an explicit label and visibility, which hides rows 2 and 4.
       // These labels only change the displayed text, not the name that each click handler
       // reports.
       viewVisiable(1,"全部",View.VISIBLE);
       viewVisiable(2,"未提交",View.GONE);
       viewVisiable(3,"待处理",View.VISIBLE);
       viewVisiable(4,"递单中",View.GONE);
       viewVisiable(5,"退货中",View.VISIBLE);
       viewVisiable(6,"已完成",View.VISIBLE);
       viewVisiable(7,"退款中",View.VISIBLE);
        }
    }

    /**
     * Sets the label and visibility of one row by 1-based position; any position outside 1 to 7 is
     * ignored. It is public, so a caller can override what screenOrderType chose after
     * construction.
     */
    public void viewVisiable(int position,String string,int iVisiable){
        if(position==1){
            filter_header_txt1.setText(string);
            filter_header_layout1.setVisibility(iVisiable);
        }else if(position==2){
            filter_header_txt2.setText(string);
            filter_header_layout2.setVisibility(iVisiable);
        }else if(position==3){
            filter_header_txt3.setText(string);
            filter_header_layout3.setVisibility(iVisiable);
        }else if(position==4){
            filter_header_txt4.setText(string);
            filter_header_layout4.setVisibility(iVisiable);
        }else if(position==5){
            filter_header_txt5.setText(string);
            filter_header_layout5.setVisibility(iVisiable);
        }else if(position==6){
            filter_header_txt6.setText(string);
            filter_header_layout6.setVisibility(iVisiable);
        }else if(position==7){
            filter_header_txt7.setText(string);
            filter_header_layout7.setVisibility(iVisiable);
        }
    }

    /**
     * Each row reports a fixed code and label. The codes follow the row index except for row 7,
     * which reports 8, so listeners must match on these numbers.
     */
    private void screenBtnClick(){
        filter_header_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it can be set or replaced after
                // construction.
                if(mOnResultListerer!=null){
                    mOnResultListerer.onResult(1,"全部");
                }
            }
        });

        filter_header_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnResultListerer!=null){
                    mOnResultListerer.onResult(2,"未提交");
                }
            }
        });

        filter_header_layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnResultListerer!=null){
                    mOnResultListerer.onResult(3,"已提交");
                }
            }
        });

        filter_header_layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnResultListerer!=null){
                    mOnResultListerer.onResult(4,"递单中");
                }
            }
        });

        filter_header_layout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnResultListerer!=null){
                    mOnResultListerer.onResult(5,"已处理");
                }
            }
        });

        filter_header_layout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnResultListerer!=null){
                    mOnResultListerer.onResult(6,"已完成");
                }
            }
        });

        filter_header_layout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnResultListerer!=null){
                    mOnResultListerer.onResult(8,"退款");
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null silences row taps.
     */
    public void setOnResultListerer(OnResultListener onResultListerer){
        mOnResultListerer = onResultListerer;
    }

    /**
     * Android 7.0 及以上将高度设为锚点下方的屏幕剩余高度
     * @param anchor
     */
    @Override
    public void showAsDropDown(View anchor) {
        // On 7.0 and later, the height becomes the screen height minus the anchor's global visible
        // bottom, e.g. 1920 - 300 = 1620 px. Earlier versions keep WRAP_CONTENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;

            // Set before super.showAsDropDown so the window is shown with this height.
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Receives the code and label of the tapped row; it is called from a click handler on the UI
     * thread.
     */
    public interface OnResultListener{
        void onResult(int position,String name);
    }
}
