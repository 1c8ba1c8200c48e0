package cn.gravity.android.oaid;

import android.content.Context;

/**
 * Stand-in for the GravityEngine analytics SDK's own OAID reader. The analytics SDK is not here,
 * so it has no id of its own to give: null.
 */
public final class OaidHelper {
    public static String getOpenAdIdentifier(Context context) {
        return null;
    }
}
