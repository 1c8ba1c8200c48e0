/*
 * Adapts an Animator's six lifecycle events to six one-argument functions, and each function is
 * called with the animator that raised its event. None of the six is checked for null, so each
 * function passed in must be non-null or its event throws a NullPointerException.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import functions.Func1;

public final class AnimatorCallbacks extends AnimatorListenerAdapter {

    public final Func1 startAction;
    public final Func1 endAction;
    public final Func1 cancelAction;
    public final Func1 repeatAction;
    public final Func1 pauseAction;
    public final Func1 resumeAction;

    /**
     * The argument order is start, end, cancel, repeat, pause, resume. All six share one type, so
     * swapping two of them routes events to the wrong function without any error.
     */
    public AnimatorCallbacks(Func1 startAction, Func1 endAction, Func1 cancelAction, Func1 repeatAction, Func1 pauseAction, Func1 resumeAction) {
        super();
        this.startAction = startAction;
        this.endAction = endAction;
        this.cancelAction = cancelAction;
        this.repeatAction = repeatAction;
        this.pauseAction = pauseAction;
        this.resumeAction = resumeAction;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelAction.invoke(animator);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.endAction.invoke(animator);
    }

    @Override
    public final void onAnimationPause(Animator animator) {
        this.pauseAction.invoke(animator);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        this.repeatAction.invoke(animator);
    }

    @Override
    public final void onAnimationResume(Animator animator) {
        this.resumeAction.invoke(animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.startAction.invoke(animator);
    }
}
