/*
 * Shows one shared loading dialog with an animated image and a message. A 20-second timer closes
 * the dialog if nobody dismisses it first.
 */
package com.melvazo.client.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvazo.client.R;

import java.util.Timer;
import java.util.TimerTask;

public class ShowProgress {

    /**
     * Created lazily by getInstance. The dialog itself is held in the static cancelDialog, so only
     * one loading dialog is tracked at a time.
     */
    private static ShowProgress dialogUtils = null;

    public ShowProgress() {
    }

    public static ShowProgress getInstance()
    {
        if (dialogUtils == null)
        {
            dialogUtils = new ShowProgress();
        }
        return dialogUtils;
    }

    private Timer timer;
    public static Dialog cancelDialog;

    public void showActivityAnimation(Context activity, String desc){
        // Any previous dialog and its timer are cleared first, so repeated calls never stack
        // dialogs.
        dismiss();
        if(activity == null){
            return;
        }
        if(activity instanceof Activity){
            if(((Activity) activity).isFinishing()){
                return;
            }
        }
        // String concatenation turns a null desc into the text "null".
        cancelDialog = createLoadingDialog(activity, ""+desc);
        cancelDialog.show();

        timer = new  Timer();
        // The timer's dismiss runs on the Timer's own background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dismiss();
            }
        }, 20000);
    }

    /**
     * This affects only the current dialog; the next show builds a fresh one with outside touches
     * disabled again.
     */
    public void setCanceledOnTouchOutsid(boolean isCancel){
        if(cancelDialog!=null){
            cancelDialog.setCanceledOnTouchOutside(isCancel);
        }
    }

    public void dismiss(){
        // The fallback timer is cancelled even when the dialog was already closed with the back
        // key; the dialog itself is dismissed only when one exists and is showing.
        if(timer !=null){
            timer.cancel();
            timer = null;
        }
        if(cancelDialog!=null && cancelDialog.isShowing()){
            cancelDialog.dismiss();
        }
    }

    private Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_view, null);
        TextView dialog_txt = v.findViewById(R.id.dialog_txt);
        dialog_txt.setText(msg);
        // Only the inner dialog_view layout becomes the dialog content, not the whole inflated
        // root.
        LinearLayout layout = v.findViewById(R.id.dialog_view);
        ImageView spaceshipImage = v.findViewById(R.id.img);

        // Load the animation like this
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_anim);
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);

        Dialog loadingDialog = new Dialog(context, R.style.dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.FILL_PARENT,//整个弹出框的宽和高
                                    ViewGroup.LayoutParams.FILL_PARENT));
        loadingDialog.setCanceledOnTouchOutside(false);

        return loadingDialog;
    }
}
