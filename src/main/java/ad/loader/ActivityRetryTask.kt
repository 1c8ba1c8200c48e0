package ad.loader

import android.app.Activity
import kotlinx.coroutines.delay

internal class ActivityRetryTask(
    private val configSource: AdRepository,
    private val activity: Activity,
) {
    suspend fun run() {
        // Wait a second before the first attempt, then repeat once a second.
        delay(1_000L)

        // Never exits on its own; only cancellation or an exception from loadAdSequence ends it.
        while (true) {
            configSource.loadAdSequence(activity)
            delay(1_000L)
        }
    }
}
