package androidx.core.view;

import android.view.View;

import agreement.AgreementClickListener;

public final class a_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // 4: the recall dialog's agree: the accept of the agreement screen behind it.
        new AgreementClickListener(((AgreementClickListener) target).activity, 3).onClick(view);
    }
}
