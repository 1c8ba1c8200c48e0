/*
 * Holds an ad error as key-value data in an AdProxy and turns it into text. The getters read fixed
 * keys from that store, with getErrorCode converting whatever value is stored into an int, and the
 * setters write back into the same store. The type field only affects toString: type 0 gives a
 * field-by-field summary, and any other type falls back to Object's default.
 */
package ad.bridge;

import android.text.TextUtils;

import app.core.Utils;
import proxy.AdProxy;

import java.util.HashMap;
import java.util.Map;

public final class AdError {
    public final int type;
    public final AdProxy data;

    public AdError(int type) {
        AdProxy adProxy;
        this.type = type;
        // All three branches build the same AdProxy(20), so the type value changes nothing here.
        if (type != 1) {
            if (type != 2) {
                adProxy = new AdProxy(20);
            } else {
                adProxy = new AdProxy(20);
            }
        } else {
            adProxy = new AdProxy(20);
        }
        this.data = adProxy;
    }

    public final int getErrorCode() {
        AdProxy adProxy = this.data;
        Object dataValueLocked;
        // The lookup holds the values map's monitor; the conversion below runs after the lock is
        // released.
        synchronized ((HashMap) adProxy.values) {
            dataValueLocked = ((HashMap) adProxy.values).get("errorCode");
        }
        if (dataValueLocked != null) {
            // Integer values are returned as they are; a String is parsed, and if parsing fails it
            // falls through; a Boolean gives 1 for true and 0 for false. A missing key, an
            // unparsable string such as "abc", or any other type ends at -1.
            if (!Integer.TYPE.isAssignableFrom(dataValueLocked.getClass()) && !Integer.class.isAssignableFrom(dataValueLocked.getClass())) {
                if (String.class.isAssignableFrom(dataValueLocked.getClass())) {
                    try {
                        return Integer.parseInt((String) dataValueLocked);
                    } catch (Throwable unused) {
                    }
                }
                if (Boolean.TYPE.isAssignableFrom(dataValueLocked.getClass()) || Boolean.class.isAssignableFrom(dataValueLocked.getClass())) {
                    return ((Boolean) dataValueLocked).booleanValue() ? 1 : 0;
                }
            } else {
                return ((Integer) dataValueLocked).intValue();
            }
        }
        return -1;
    }

    public final String getErrorMsg() {
        return this.data.getDataValue("errorMsg", null);
    }

    public final String getSdkCode() {
        return this.data.getDataValue("sdkCode", "");
    }

    public final void setErrorCodeDefault() {
        Integer errorCode = 2011;
        this.data.put("errorCode", errorCode);
    }

    public final void setPlacementName(String str) {
        this.data.put("placementName", str);
    }

    @Override
    public final String toString() {
        // For type 0, errorCode 5 and a null message give "errorCode: 5, errorMsg: null"; sdkCode,
        // sdkMsg, sdkCode2 and sdkMsg2 are then appended in that order, each only when non-empty.
        switch (this.type) {
            case 0:
                String str = "errorCode: " + getErrorCode() + ", errorMsg: " + getErrorMsg();
                String sdkCode = getSdkCode();
                if (!TextUtils.isEmpty(sdkCode)) {
                    str = Utils.concatThreeStrings(str, ", sdkCode: ", sdkCode);
                }
                AdProxy adProxy = this.data;
                String dataValue = adProxy.getDataValue("sdkMsg", "");
                if (!TextUtils.isEmpty(dataValue)) {
                    str = Utils.concatThreeStrings(str, ", sdkMsg: ", dataValue);
                }
                String dataValue2 = adProxy.getDataValue("sdkCode2", "");
                if (!TextUtils.isEmpty(dataValue2)) {
                    str = Utils.concatThreeStrings(str, ", sdkCode2: ", dataValue2);
                }
                String dataValue3 = adProxy.getDataValue("sdkMsg2", "");
                if (!TextUtils.isEmpty(dataValue3)) {
                    return Utils.concatThreeStrings(str, ", sdkMsg2: ", dataValue3);
                }
                return str;
            default:
                return super.toString();
        }
    }

    public AdError(Map<String, Object> map) {
        this.type = 0;
        this.data = new AdProxy(map);
    }
}
