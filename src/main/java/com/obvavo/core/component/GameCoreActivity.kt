/*
 * Hosts the game screen. onCreate shows the logo, starts the ad SDK and the config sync, builds
 * the ad config for the platform and runs the screen's ad sequence, then fades the logo after
 * LOGO_MILLIS. All coroutines run in one MainScope that onDestroy cancels, and every touch is
 * broadcast locally before normal dispatch.
 */
package com.obvavo.core.component

import ad.loader.ActivityRetryTask
import ad.loader.AdConfigBuilder
import ad.loader.AdRepository
import agreement.BaseActivity
import agreement.LogoFadeCoroutine
import agreement.ShowAltTermsCoroutine
import agreement.ShowLogoCoroutine
import agreement.ShowTermsCoroutine
import agreement.UniqueIdFetcher
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.miui.zeus.mimo.sdk.CurrentActivityHolder
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import com.obvavo.core.AndroidApplication
import com.obvavo.core.R
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The game screen: the logo page over the game, which fades once the game is up, and the terms.
 */
class GameCoreActivity : BaseActivity() {
    @JvmField
    var obvavoLogoPage: View? = null
    private val scope = MainScope()

    @Suppress("UNCHECKED_CAST")
    private fun run(body: Any) = scope.launch(block = body as suspend CoroutineScope.() -> Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CurrentActivityHolder.getInstance().setActivity(this)
        setContentView(R.layout.activity_game)
        // Each tap launches a fresh body in the scope.
        findViewById<View>(R.id.btn_game_user_agreement)!!.setOnClickListener { run(ShowTermsCoroutine(this, null)) }
        findViewById<View>(R.id.btn_game_privacy_policy)!!.setOnClickListener { run(ShowAltTermsCoroutine(this, null)) }
        run(ShowLogoCoroutine(this, null))
        // The SDK is initialised before the sync starts, and both happen before the launched
        // config build below runs.
        ObvavoAds.getInstance().init(this)
        ObvavoAdConfSyncManager.getInstance().startSync(applicationContext)
        // the bridge's ads: config to the platform, then the screen's ad sequence
        val adRepository = AdRepository(applicationContext)
        // Build and retry run one after the other in one coroutine, so the retry task starts only
        // once build returns; a missing APP_ID reads as -1.
        scope.launch {
            val sync = ObvavoAdConfSyncManager.getInstance()
            AdConfigBuilder(adRepository, sync.readPlatformConfWithKey("APP_ID", "-1"),
                AndroidApplication.queryAdPlatform().name, this@GameCoreActivity) {}.build()
            ActivityRetryTask(adRepository, this@GameCoreActivity).run()
        }
        scope.launch {
            // 2000 ms after onCreate, the fade body is launched separately in the same scope; if
            // the activity is destroyed first, the cancel stops it.
            delay(LOGO_MILLIS)
            run(LogoFadeCoroutine(this@GameCoreActivity, true, null))
        }
    }

    /** Tells the SDK of every touch: touchEventDown, touchEvent (with the event), touchEventUp. */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val broadcasts = LocalBroadcastManager.getInstance(this)
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) broadcasts.sendBroadcast(Intent("touchEventDown"))
        // Sends a copy because the framework recycles the event after dispatch. A tap sends
        // touchEventDown, then touchEvent for the down and for the up, then touchEventUp.
        broadcasts.sendBroadcast(Intent("touchEvent").putExtra("touchEventData", MotionEvent.obtain(ev)))
        if (ev.actionMasked == MotionEvent.ACTION_UP) broadcasts.sendBroadcast(Intent("touchEventUp"))
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        // Cancelling first stops every body before the activity tears down.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val LOGO_MILLIS = 2000L

        @JvmField
        var mUniqueId: String? = null

        /** The device id for the config request: the cached one, or a fresh read (null after 10 s). */
        @JvmStatic
        suspend fun awaitUniqueId(): String? =
            suspendCoroutineUninterceptedOrReturn { UniqueIdFetcher.awaitUniqueId(it) }
    }
}
