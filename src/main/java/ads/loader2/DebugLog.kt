package ads.loader2

import android.util.Log
import com.obvavo.core.AndroidApplication

/** Logs the message in debug builds. */
fun String.dbg() {
    // Nothing is logged unless isDebug is true; every message shares one tag.
    if (AndroidApplication.isDebug()) Log.d("ObvavoAds", this)
}
