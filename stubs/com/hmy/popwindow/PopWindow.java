// Small replacement for hmy's PopWindow, which the registry doesn't serve: a titled list of choices rising from the bottom of the screen, with the cancel choice as its button; a tap closes it and runs the choice.
package com.hmy.popwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

public class PopWindow {
    public enum PopWindowStyle {
        PopUp
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private final List<PopItemAction> actions = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setStyle(PopWindowStyle style) {
            // PopUp, rising from the bottom, is the one style offered.
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addItemAction(PopItemAction action) {
            actions.add(action);
            return this;
        }

        public PopWindow create() {
            return new PopWindow(this);
        }
    }

    private final AlertDialog dialog;

    private PopWindow(Builder builder) {
        final List<PopItemAction> items = new ArrayList<>();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(builder.activity).setTitle(builder.title);
        for (final PopItemAction action : builder.actions) {
            if (action.style == PopItemAction.PopItemStyle.Cancel) {
                dialogBuilder.setNegativeButton(action.text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        run(action);
                    }
                });
            } else {
                items.add(action);
            }
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items.get(i).text;
        }
        dialogBuilder.setItems(texts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                run(items.get(which));
            }
        });
        dialog = dialogBuilder.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private static void run(PopItemAction action) {
        if (action.listener != null) {
            action.listener.onClick();
        }
    }

    public void show() {
        dialog.show();
    }
}
