package com.bykv.vk.component.ttvideo.medialoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.miui.zeus.mimo.sdk.BaseAdView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Stand-in for the ad platform's helper that joins strings and builds its ad view. The byte
 * arguments are hidden strings: nothing is decoded from them.
 */
public final class a_2 {
    private a_2() {
    }

    public static String q(byte[] data, String key, StringBuilder builder) {
        return builder.toString();
    }

    public static Object f(byte[] data, String key, ViewGroup parent) {
        return new PlainAdView(parent.getContext());
    }

    public static Object e(byte[] data, String key, Context context) {
        return new PlainAdView(context);
    }

    /** The platform's ad view: an abandon, a detail and a continue button. */
    static final class PlainAdView extends BaseAdView {
        private final Button abandon;
        private final Button detail;
        private final Button cancel;

        PlainAdView(Context context) {
            super(context);
            abandon = addButton("Abandon");
            detail = addButton("Detail");
            cancel = addButton("Continue");
        }

        private Button addButton(String text) {
            Button button = new Button(getContext());
            button.setText(text);
            addView(button);
            return button;
        }

        @Override
        public void setClickAbandonBtn(View.OnClickListener listener) {
            abandon.setOnClickListener(listener);
        }

        @Override
        public void setClickDetailBtn(View.OnClickListener listener) {
            detail.setOnClickListener(listener);
        }

        @Override
        public void setContinueCancelBtn(View.OnClickListener listener) {
            cancel.setOnClickListener(listener);
        }

        @Override
        public void setData(BaseAdInfo info) {
        }
    }
}
