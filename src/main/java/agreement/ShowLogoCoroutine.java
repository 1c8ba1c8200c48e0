/*
 * Coroutine body that makes the activity's logo page visible. On first use it inflates the page
 * from its ViewStub and caches the inflated view on the activity, so later runs only switch
 * visibility. invoke creates a copy for the given scope and continuation and runs it at once,
 * returning Unit.
 */
package agreement;

import android.view.View;
import android.view.ViewStub;

import com.obvavo.core.R;
import com.obvavo.core.component.GameCoreActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Func2;

import kotlinx.coroutines.CoroutineScope;

public final class ShowLogoCoroutine extends SuspendLambda implements Func2 {
    /**
     * Set by create to the scope passed in; invokeSuspend never reads it.
     */
    public Object scope;
    public final GameCoreActivity activity;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ShowLogoCoroutine showLogoCoroutine = (ShowLogoCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showLogoCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        GameCoreActivity gameCoreActivity = this.activity;
        View view = gameCoreActivity.obvavoLogoPage;
        // A cached page may have been set to GONE by LogoFadeCoroutine, so it is made visible
        // again here.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        } else {
            // ViewStub.inflate removes the stub from the hierarchy, so findViewById would not find
            // it a second time. Storing the inflated view is what sends later calls down the
            // visible branch.
            gameCoreActivity.obvavoLogoPage = ((ViewStub) gameCoreActivity.findViewById(R.id.obvavo_game_logo_content)).inflate();
        }
        return Unit.INSTANCE;
    }

    public ShowLogoCoroutine(GameCoreActivity gameCoreActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = gameCoreActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShowLogoCoroutine showLogoCoroutine = new ShowLogoCoroutine(this.activity, continuation);
        showLogoCoroutine.scope = obj;
        return showLogoCoroutine;
    }
}
