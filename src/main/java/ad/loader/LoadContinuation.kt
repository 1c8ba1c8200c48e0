/*
 * Acts as the coroutine continuation for AdControlManager.tryShowAd, keeping its working values in
 * public fields across a suspension and re-entering tryShowAd when resumed. The suppression lets
 * it extend the standard library's internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ad.loader

import com.obvavo.ads.AdType
import com.obvavo.ads.adTools.manager.AdState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class LoadContinuation(
    private val owner: AdControlManager,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    @JvmField var loader:           AdControlManager? = null
    @JvmField var placement:        String?   = null
    @JvmField var callback:         Function4<*, *, *, *, *>? = null
    @JvmField var state:            AdState?   = null
    @JvmField var adType:           AdType? = null
    @JvmField var pendingAction:    Ref.ObjectRef<(() -> Unit)?>? = null
    @JvmField var pendingFailure:   Ref.ObjectRef<(() -> Unit)?>? = null
    @JvmField var delayMillis:      Long              = 0L
    @JvmField var result:           Any?              = null
    @JvmField var stateFlags:       Int               = 0

    /**
     * Stores the resume result and sets the sign bit of stateFlags. It then calls tryShowAd with
     * null and zero arguments plus this object, and returns whatever that call returns.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result     = result
        // Flag the resume so tryShowAd continues from its saved state.
        this.stateFlags = stateFlags or Int.MIN_VALUE
        return owner.tryShowAd(null, 0L, null, null, 0L, this)
    }
}
