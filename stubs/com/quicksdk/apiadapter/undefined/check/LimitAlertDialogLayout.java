// Stand-in for the QuickSDK limit-dialog layout (com.quicksdk.apiadapter.undefined.check): a text view; see README.
package com.quicksdk.apiadapter.undefined.check;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LimitAlertDialogLayout extends LinearLayout {
    private final TextView content;

    public LimitAlertDialogLayout(Context context) {
        super(context);
        content = new TextView(context);
        content.setPadding(40, 40, 40, 40);
        addView(content);
    }

    public void setContent(String text) {
        content.setText(text);
    }
}
