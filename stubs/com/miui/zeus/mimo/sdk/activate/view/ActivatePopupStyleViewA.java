package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad platform's activation popup view: a title with a cancel and an open button.
 */
public class ActivatePopupStyleViewA extends LinearLayout {
    private final TextView title;
    private final Button cancel;
    private final Button open;

    public ActivatePopupStyleViewA(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        addView(title);
        cancel = new Button(context);
        cancel.setText("Cancel");
        addView(cancel);
        open = new Button(context);
        open.setText("Open");
        addView(open);
    }

    public static ActivatePopupStyleViewA create(Activity activity) {
        return new ActivatePopupStyleViewA(activity);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setClickCancelBtn(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }

    public void setClickOpenBtn(View.OnClickListener listener) {
        open.setOnClickListener(listener);
    }
}
