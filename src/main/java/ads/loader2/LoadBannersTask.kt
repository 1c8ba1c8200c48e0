/*
 * Runs one BannerManager.load for the activity it was built with, as a suspending task.
 */
package ads.loader2

import android.app.Activity

class LoadBannersTask(
    private val loader: BannerManager,
    private val activity: Activity
) {
    /**
     * Delegates to BannerManager.load for this activity; nothing else happens here.
     */
    suspend fun execute() {
        loader.load(activity)
    }
}
