// Stand-in for the QuickSDK alert dialog (com.quicksdk.apiadapter.undefined.check): a plain Dialog; see README.
package com.quicksdk.apiadapter.undefined.check;

import android.app.Dialog;
import android.content.DialogInterface;

public class AlertDialog {
    private final Dialog dialog;

    public AlertDialog(LimitAlertDialogLayout layout) {
        dialog = new Dialog(layout.getContext());
        dialog.setContentView(layout);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                AlertDialog.this.onDismiss();
            }
        });
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void onDismiss() {
    }
}
