/*
 * Reads a device identifier for one of seven flag values. Flags 0 to 5 each detect a specific
 * system package and read through a bound IdentifierReader kept in object. queryService then fills
 * oaid with a string transaction whose code depends on the flag. Flag 6, set by the no-arg
 * constructor, and any other value use a content provider call instead. In that case isAvailable
 * already performs the query, so a later loadOaid re-queries only if the earlier result failed or
 * was empty.
 */
package app.oaid;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.gravity.android.utils.RewardListener;

import device.identifier.IdentifierReader;
import device.identifier.OaidSourceBase;

public final class NubiaOaidProvider extends OaidSourceBase {

    /**
     * Values 0 to 5 choose a bound-service path. Any other value, including the 6 from the no-arg
     * constructor, reaches the default branches.
     */
    public final int flag;

    // IdentifierReader for flags 0-5, the OAID string for the nubia provider
    public Object object = null;

    public NubiaOaidProvider(int i) {
        this.flag = i;
    }

    public NubiaOaidProvider() {
        this.flag = 6;
    }

    @Override
    public final String getBrand() {
        switch (this.flag) {
            case 0:
                return "asus";
            case 1:
                return "coolpad";
            case 2:
                return "freeme";
            case 3:
                return "msa";
            case 4:
                return "samsung";
            case 5:
                return "zui";
            default:
                return "nubia";
        }
    }

    @Override
    public final boolean isAvailable(Context context) throws PackageManager.NameNotFoundException {
        switch (this.flag) {
            case 0:
                // getPackageInfo throws NameNotFoundException for a missing package, so cases 0 to
                // 5 return true or throw.
                return context.getPackageManager().getPackageInfo("com.asus.msa.SupplementaryDID", 0) != null;
            case 1:
                return context.getPackageManager().getPackageInfo("com.coolpad.deviceidsupport", 0) != null;
            case 2:
                return context.getPackageManager().getPackageInfo("com.android.creator", 0) != null;
            case 3:
                return context.getPackageManager().getPackageInfo("com.mdid.msa", 0) != null;
            case 4:
                return context.getPackageManager().getPackageInfo("com.samsung.android.deviceidservice", 0) != null;
            case 5:
                return context.getPackageManager().getPackageInfo("com.zui.deviceidservice", 0) != null;
            default:
                // The probe is the query itself. It runs only when status is not already 0, and
                // availability means the query succeeded, with oaid loaded as a side effect.
                if (this.status != 0) queryProvider(context);
                return !(this.status != 0);
        }
    }

    @Override
    public final void loadOaid(Context context) {
        switch (this.flag) {
            case 0:
                // A reader is started only when none is connected. If bindAndWait returns false,
                // status becomes 1; if it returns true, status is left as it was. The
                // RewardListener code differs per flag and must stay paired with it.
                if (this.object == null || !((IdentifierReader) this.object).isConnected()) {
                    if (bindAndWait(new RewardListener(2, this, context))) return;
                    this.status = 1;
                }
                return;
            case 1:
                if (this.object == null || !((IdentifierReader) this.object).isConnected()) {
                    if (bindAndWait(new RewardListener(4, this, context))) return;
                    this.status = 1;
                }
                return;
            case 2:
                if (this.object == null || !((IdentifierReader) this.object).isConnected()) {
                    if (bindAndWait(new RewardListener(6, this, context))) return;
                    this.status = 1;
                }
                return;
            case 3:
                if (this.object == null || !((IdentifierReader) this.object).isConnected()) {
                    if (bindAndWait(new RewardListener(10, this, context))) return;
                    this.status = 1;
                }
                return;
            case 4:
                if (this.object == null || !((IdentifierReader) this.object).isConnected()) {
                    if (bindAndWait(new RewardListener(14, this, context))) return;
                    this.status = 1;
                }
                return;
            case 5:
                if (this.object == null || !((IdentifierReader) this.object).isConnected()) {
                    if (bindAndWait(new RewardListener(16, this, context))) return;
                    this.status = 1;
                }
                return;
            default:
                // TextUtils.isEmpty treats a null object as empty, so an unset id also triggers
                // the query.
                if (this.status != 0 || TextUtils.isEmpty((String) this.object)) queryProvider(context);
        }
    }

    public final void queryProvider(Context context) {
        try {
            Uri parse = Uri.parse("content://cn.nubia.identity/identity");
            // acquireContentProviderClient returns null when no provider matches. The resulting
            // NullPointerException, like a null bundle from call, lands in the outer catch as
            // status 2.
            ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(parse);
            BaseBundle call;
            try {
                call = client.call("getOAID", null, null);
            } finally {
                // The client is closed before the bundle is inspected, whether call succeeded or
                // threw.
                client.close();
            }
            // A missing "code" defaults to -1, so only an explicit 0 counts as success. Any other
            // code sets status 3 and leaves oaid unchanged.
            if (call.getInt("code", -1) == 0) {
                this.object = call.getString("id");
                this.oaid = call.getString("id");
                this.status = 0;
            } else this.status = 3;
        } catch (Exception ex) {
            this.status = 2;
            this.error = ex;
        }
    }

    /**
     * Requires object to hold a connected IdentifierReader. The transaction code for each flag is
     * 3, 0, 0, 3, 1, and 1 for any other value.
     */
    public final void queryService() throws RemoteException {
        switch (this.flag) {
            case 0:
                this.oaid = ((IdentifierReader) this.object).transactString(3);
                return;
            case 1:
                this.oaid = ((IdentifierReader) this.object).transactString(0);
                return;
            case 2:
                this.oaid = ((IdentifierReader) this.object).transactString(0);
                return;
            case 3:
                this.oaid = ((IdentifierReader) this.object).transactString(3);
                return;
            case 4:
                this.oaid = ((IdentifierReader) this.object).transactString(1);
                return;
            default:
                this.oaid = ((IdentifierReader) this.object).transactString(1);
        }
    }

}
