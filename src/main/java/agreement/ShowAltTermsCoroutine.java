/*
 * Coroutine body that opens the terms and conditions dialog with variant 2 for the held activity.
 * invoke creates a copy bound to the given continuation and runs its body at once, returning Unit
 * because nothing suspends. It is the same dialog call as mode 1 of AgreementClickListener.
 */
package agreement;

import com.obvavo.core.component.GameCoreActivity;
import com.obvavo.core.dialog.DialogTool;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Func2;

import kotlinx.coroutines.CoroutineScope;

public final class ShowAltTermsCoroutine extends SuspendLambda implements Func2 {
    public final GameCoreActivity activity;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ShowAltTermsCoroutine showAltTermsCoroutine = (ShowAltTermsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showAltTermsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure carried in the resume value is rethrown before the dialog opens.
        ResultKt.throwOnFailure(obj);
        DialogTool.showTermsAndConditionsDialog(this.activity, 2);
        return Unit.INSTANCE;
    }

    public ShowAltTermsCoroutine(GameCoreActivity gameCoreActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = gameCoreActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; only the activity carries over to the new instance.
        return new ShowAltTermsCoroutine(this.activity, continuation);
    }
}
