/*
 * Reads a device identifier through one of two system services; flag 0 selects the first set of
 * packages and any other value selects the second. isAvailable checks up to three package names in
 * a fixed order and records the first one installed in servicePackage, which getBrand reports for
 * flag 0. loadOaid binds through bindAndWait with a flag-specific RewardListener code, but only
 * when no connected reader is held in service, and sets status 1 when binding fails. getOppoOuid
 * is static and works on an already bound provider: it sends the calling app's package name and
 * the hex SHA1 of its first signing certificate in a raw binder transaction and returns the reply
 * string.
 */
package app.oaid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.gravity.android.utils.RewardListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import device.identifier.IdentifierReader;
import device.identifier.OaidSourceBase;

// 0=华为 其他=OPPO
public final class HuaweiOppoProvider extends OaidSourceBase {

    public final int flag;

    /**
     * Bound reader. loadOaid binds again only while this is null or disconnected. getOppoOuid
     * dereferences it directly, so it must be set and bound before that call.
     */
    public IdentifierReader service;
    /**
     * Set only by isAvailable, to the first package it finds. Until then it is null, and for flag
     * 0 getBrand returns the fixed fallback label.
     */
    public String servicePackage;

    public HuaweiOppoProvider(int i) {
        this.flag = i;
    }

    @Override
    public final String getBrand() {
        switch (this.flag) {
            case 0:
                // A null or empty package falls back to the constant; otherwise the detected
                // package name itself serves as the brand.
                return TextUtils.isEmpty(this.servicePackage) ? "huawei" : this.servicePackage;
            default:
                return "oppo";
        }
    }

    @Override
    public final boolean isAvailable(Context context) {
        switch (this.flag) {
            case 0:
                // getPackageInfo throws NameNotFoundException for a missing package instead of
                // returning null, so each probe has its own catch and falls through to the next.
                // The order of the probes sets which package wins when several are installed.
                PackageManager packageManager = context.getPackageManager();
                try {
                    if (packageManager.getPackageInfo("com.huawei.hwid", 0) != null) {
                        servicePackage = "com.huawei.hwid";
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException ignored) {}
                try {
                    if (packageManager.getPackageInfo("com.huawei.hwid.tv", 0) != null) {
                        servicePackage = "com.huawei.hwid.tv";
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException ignored) {}
                try {
                    if (packageManager.getPackageInfo("com.huawei.hms", 0) != null) {
                        servicePackage = "com.huawei.hms";
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException ignored) {}
                return false;
            default:
                PackageManager packageManager2 = context.getPackageManager();
                try {
                    if (packageManager2.getPackageInfo("com.heytap.openid", 0) != null) {
                        servicePackage = "com.heytap.openid";
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException ignored) {}
                try {
                    if (packageManager2.getPackageInfo("com.oplus.stdid", 0) != null) {
                        servicePackage = "com.oplus.stdid";
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException ignored) {}
                try {
                    if (packageManager2.getPackageInfo("com.coloros.mcs", 0) != null) {
                        servicePackage = "com.coloros.mcs";
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException ignored) {}
                return false;
        }
    }

    @Override
    public final void loadOaid(Context context) {
        switch (this.flag) {
            case 0:
                // When a connected reader is already held, nothing is rebound and status is left
                // unchanged.
                if (this.service == null || !this.service.isConnected()) {
                    if (bindAndWait(new RewardListener(8, this, context))) return;
                    this.status = 1;
                }
                return;
            default:
                // As with flag 0: false from bindAndWait sets status 1, true leaves status
                // unchanged.
                if (this.service == null || !this.service.isConnected()) {
                    if (bindAndWait(new RewardListener(12, this, context))) return;
                    this.status = 1;
                }
        }
    }

    // Asks the bound service for the OUID, identifying the app by package name and SHA1 of its signature
    public static String getOppoOuid(HuaweiOppoProvider huaweiOppoProvider, Context context) throws PackageManager.NameNotFoundException, RemoteException, NoSuchAlgorithmException {
        String packageName = context.getPackageName();
        // Flag 64 is PackageManager.GET_SIGNATURES. Only the first signer's certificate bytes are
        // hashed.
        byte[] byteArray = context.getPackageManager().getPackageInfo(packageName, 64).signatures[0].toByteArray();
        byte[] digest = MessageDigest.getInstance("SHA1").digest(byteArray);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // OR-ing with 256 forces three hex digits, so the substring always yields exactly two.
            // For example, byte 0x0A gives 266, which is "10a", then "0a"; byte -1 gives 511,
            // which is "1ff", then "ff". The 20-byte SHA1 therefore becomes 40 characters.
            sb.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
        }
        String signature = sb.toString();
        IdentifierReader service = huaweiOppoProvider.service;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Argument order is token, package, signature, then the "OUID" key. The remote side
            // reads them in this sequence.
            data.writeInterfaceToken(service.interfaceToken);
            data.writeString(packageName);
            data.writeString(signature);
            data.writeString("OUID");
            // Transaction code 1 with flags 0 is a synchronous call. readException rethrows any
            // exception the remote side reported before the string is read.
            service.binder.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            // Both parcels come from the shared pool, so they are recycled on every path,
            // including exceptions.
            data.recycle();
            reply.recycle();
        }
    }

}
