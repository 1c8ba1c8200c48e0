package com.obvavo.core.component

import agreement.BaseActivity
import agreement.LogoFadeCoroutine
import agreement.ShowAltTermsCoroutine
import agreement.ShowLogoCoroutine
import agreement.ShowTermsCoroutine
import android.os.Bundle
import android.view.View
import com.obvavo.core.R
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
        com.miui.zeus.mimo.sdk.CurrentActivityHolder.getInstance().setActivity(this)
        setContentView(R.layout.activity_game)
        findViewById<View>(R.id.btn_game_user_agreement)!!.setOnClickListener { run(ShowTermsCoroutine(this, null)) }
        findViewById<View>(R.id.btn_game_privacy_policy)!!.setOnClickListener { run(ShowAltTermsCoroutine(this, null)) }
        run(ShowLogoCoroutine(this, null))
        scope.launch {
            delay(LOGO_MILLIS)
            run(LogoFadeCoroutine(this@GameCoreActivity, true, null))
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val LOGO_MILLIS = 2000L

        @JvmField
        var mUniqueId: String? = null
    }
}
