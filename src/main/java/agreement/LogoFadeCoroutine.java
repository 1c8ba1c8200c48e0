/*
 * Coroutine body that hides the activity's logo page, either at once or with a fade. invoke builds
 * a fresh copy through create, which carries over the activity and the animated flag. It then runs
 * invokeSuspend directly, because the body never suspends. It acts on the same obvavoLogoPage
 * field that ShowLogoCoroutine inflates or shows.
 */
package agreement;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.obvavo.core.component.GameCoreActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Func2;

import kotlinx.coroutines.CoroutineScope;

public final class LogoFadeCoroutine extends SuspendLambda implements Func2 {
    public final GameCoreActivity activity;
    public final boolean animated;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        LogoFadeCoroutine logoFadeCoroutine = (LogoFadeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        logoFadeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure carried in the resume value is rethrown here; otherwise the argument is
        // ignored.
        ResultKt.throwOnFailure(obj);
        GameCoreActivity gameCoreActivity = this.activity;
        // Nothing happens if the logo page was never inflated.
        if (gameCoreActivity.obvavoLogoPage != null) {
            View view = gameCoreActivity.obvavoLogoPage;
            if (!this.animated) {
                view.setVisibility(View.GONE);
            } else {
                // Any running view animation is dropped before the one-second accelerating alpha
                // fade starts. AnimationUpdateListener kind 0 sets the view to GONE on its
                // updates.
                view.clearAnimation();
                view.animate().alpha(0.0f).setInterpolator(new AccelerateInterpolator()).setDuration(1000L).setUpdateListener(new AnimationUpdateListener(view, 0));
            }
        }
        return Unit.INSTANCE;
    }

    public LogoFadeCoroutine(GameCoreActivity gameCoreActivity, boolean animated, Continuation continuation) {
        super(2, continuation);
        this.activity = gameCoreActivity;
        this.animated = animated;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LogoFadeCoroutine(this.activity, this.animated, continuation);
    }
}
