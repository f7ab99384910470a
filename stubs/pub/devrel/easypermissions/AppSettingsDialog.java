// Small replacement for easypermissions' AppSettingsDialog (the registry serves easypermissions only as an androidx build): asks whether to open this app's page in the system settings, where denied permissions can be granted, and opens it for a result under the given request code.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {
    public static class Builder {
        private final Object host;
        private final Activity activity;
        private final String rationale;
        /**
         * An unset title or button text stays null here, where easypermissions supplies default
         * texts; AlertDialog hides a button whose text is null, so without setPositiveButton the
         * settings page cannot be opened.
         */
        private String title;
        private String positiveButton;
        private String negativeButton;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Stays 0 unless setRequestCode is called, whereas easypermissions defaults to its own
         * settings request code.
         */
        private int requestCode;

        public Builder(Activity activity, String rationale) {
            this(activity, activity, rationale);
        }

        public Builder(Fragment fragment, String rationale) {
            this(fragment, fragment.getActivity(), rationale);
        }

        private Builder(Object host, Activity activity, String rationale) {
            this.host = host;
            this.activity = activity;
            this.rationale = rationale;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeButton = text;
            negativeListener = listener;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }

    private final Builder builder;

    private AppSettingsDialog(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        new AlertDialog.Builder(builder.activity).setTitle(builder.title).setMessage(builder.rationale)
                .setNegativeButton(builder.negativeButton, builder.negativeListener)
                .setPositiveButton(builder.positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", builder.activity.getPackageName(), null));
                        if (builder.host instanceof Fragment) {
                            ((Fragment) builder.host).startActivityForResult(settings, builder.requestCode);
                        } else {
                            builder.activity.startActivityForResult(settings, builder.requestCode);
                        }
                    }
                }).show();
    }
}
