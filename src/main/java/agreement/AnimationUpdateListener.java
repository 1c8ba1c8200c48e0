/*
 * Adapts a ValueAnimator update callback to one of two actions chosen by kind. Kind 0 hides the
 * target View, and any other kind passes the animator to the target as a Function1.
 */
package agreement;

import android.animation.ValueAnimator;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                ((View) this.target).setVisibility(View.GONE);
                return;
            default:
                ((Function1) this.target).invoke(valueAnimator);
                return;
        }
    }

    public AnimationUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
