/*
 * Reads a device identifier by one of four mechanisms chosen by flag: reflection on hidden
 * KeyguardManager methods (0), a content provider behind an installed package (1), a reflectively
 * loaded class with a content provider tried first (2), or a system property plus a content
 * provider (any other value). isAvailable probes the mechanism, and loadOaid writes the result
 * into the inherited oaid, status, error and message fields. On these paths status 0 means
 * success, 2 means no usable cursor, and 3 means the query failed or threw. queryProvider holds
 * the cursor logic shared by flag 2 and the default branch.
 */
package app.oaid;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import device.identifier.OaidSourceBase;

import rom.RomDetector;

public final class MultiOaidProvider extends OaidSourceBase {

    public final int flag;

    public MultiOaidProvider(int i) {
        flag = i;
    }

    @Override
    public final boolean isAvailable(Context context) throws PackageManager.NameNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.flag) {
            case 0:
                // "keyguard" is the value of Context.KEYGUARD_SERVICE.
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
                // getDeclaredMethod throws NoSuchMethodException when a method is absent, so a
                // missing method reaches the caller as that declared exception rather than as
                // false.
                Method isSupportedMethod = keyguardManager.getClass().getDeclaredMethod("isSupported");
                Method obtainOaidMethod = keyguardManager.getClass().getDeclaredMethod("obtainOaid");
                return isSupportedMethod != null && obtainOaidMethod != null && (Boolean) isSupportedMethod.invoke(keyguardManager);
            case 1:
                // A missing package throws NameNotFoundException out of this method, so this
                // branch returns true or throws.
                return context.getPackageManager().getPackageInfo("com.meizu.flyme.openidsdk", 0) != null;
            case 2:
                try {
                    // First probe: the class and its getOAID(Context) method on the app's class
                    // loader. Any Throwable falls through to the provider probe.
                    Class<?> cp = context.getClassLoader().loadClass("com.android.id.impl.IdProviderImpl");
                    Method getOaidMethod = cp.getMethod("getOAID", Context.class);
                    if (getOaidMethod != null) return true;
                } catch (Throwable ignored) {}
                try {
                    Uri parse = Uri.parse("content://com.miui.idprovider/oaid");
                    // A null cursor makes close throw inside the try, which is caught and yields
                    // false.
                    context.getContentResolver().query(parse, null, null, null, null).close();
                    return true;
                } catch (Throwable ignored) {}
                return false;
            default:
                // A property value of "1" reports availability without touching the provider.
                // "1".equals also covers a null result. Otherwise, a non-null cursor from the
                // provider is enough.
                if (!"1".equals(RomDetector.getSystemProperty("persist.sys.identifierid.supported"))) {
                    Uri parse = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                    Cursor cursor = context.getContentResolver().query(parse, null, null, null, null);
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable ignored) {}
                        return true;
                    }
                    return false;
                }
                return true;
        }
    }

    @Override
    public final void loadOaid(Context context) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.flag) {
            case 0:
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
                Method obtainOaidMethod = keyguardManager.getClass().getDeclaredMethod("obtainOaid");
                // The method is hidden, so it is made accessible before invoke. A null result
                // stores a null oaid but still sets status 0.
                obtainOaidMethod.setAccessible(true);
                Object result = obtainOaidMethod.invoke(keyguardManager);
                this.oaid = (result == null) ? null : result.toString();
                this.status = 0;
                break;
            case 1:
                Cursor cursor;
                Uri parse = Uri.parse("content://com.meizu.flyme.openidsdk/");
                // Uses null selection with {"oaid"} as selectionArgs and reads the "value" column
                // of the first row. The return of moveToFirst is ignored, so on an empty cursor
                // getString throws and the catch sets status 3.
                cursor = context.getContentResolver().query(parse, null, null, new String[]{"oaid"}, null);
                if (cursor == null || cursor.isClosed()) {
                    this.status = 2;
                    this.message = "cursor连接失败";
                } else {
                    try {
                        cursor.moveToFirst();
                        int i = cursor.getColumnIndex("value");
                        if (i != -1) {
                            this.oaid = cursor.getString(i);
                            this.status = 0;
                        } else {
                            this.status = 3;
                            this.message = "cursor查询失败";
                        }
                    } catch (Exception ex) {
                        this.status = 3;
                        this.error = ex;
                        this.message = "cursor查询异常: " + ex.getMessage();
                    } finally {
                        cursor.close();
                    }
                }
                break;
            case 2:
                queryProvider(context);
                // Reflection runs only if the provider left no successful, non-empty id. On
                // failure it overwrites the status and message set by the provider attempt.
                if (this.status == 0 && !TextUtils.isEmpty(this.oaid)) return;
                try {
                    Class<?> cp = context.getClassLoader().loadClass("com.android.id.impl.IdProviderImpl");
                    Method getOaidMethod = cp.getMethod("getOAID", Context.class);
                    // newInstance needs an accessible no-arg constructor. Any failure, including
                    // the cast to String, ends in status 3.
                    Object instance = cp.newInstance();
                    this.oaid = (String) getOaidMethod.invoke(instance, context);
                    this.status = 0;
                } catch (Exception ex) {
                    this.status = 3;
                    this.error = ex;
                    this.message = "反射读取异常: " + ex.getMessage();
                }
                break;
            default:
                queryProvider(context);
        }
    }

    public final void queryProvider(Context context) {
        Cursor cursor;
        switch (this.flag) {
            case 2:
                Uri parse = Uri.parse("content://com.miui.idprovider/oaid");
                cursor = context.getContentResolver().query(parse, null, null, null, null);
                if (cursor == null || cursor.isClosed()) {
                    this.status = 2;
                    this.message = "cursor连接失败";
                } else {
                    try {
                        cursor.moveToFirst();
                        // Flag 2 reads the "uniform_id" column and the default reads "value".
                        int i = cursor.getColumnIndex("uniform_id");
                        if (i != -1) {
                            this.oaid = cursor.getString(i);
                            this.status = 0;
                        } else {
                            this.status = 3;
                            this.message = "cursor查询失败";
                        }
                    } catch (Exception ex) {
                        this.status = 3;
                        this.error = ex;
                        this.message = "cursor查询异常: " + ex.getMessage();
                    } finally {
                        cursor.close();
                    }
                }
                break;
            default:
                Uri parse2 = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                cursor = context.getContentResolver().query(parse2, null, null, null, null);
                if (cursor == null || cursor.isClosed()) {
                    this.status = 2;
                    this.message = "cursor连接失败";
                } else {
                    try {
                        // In this branch an empty cursor sets neither oaid nor status, so both
                        // keep their earlier values.
                        if (cursor.moveToNext()) {
                            int i = cursor.getColumnIndex("value");
                            if (i != -1) {
                                this.oaid = cursor.getString(i);
                                this.status = 0;
                            } else {
                                this.status = 3;
                                this.message = "cursor查询失败";
                            }
                        }
                    } catch (Exception ex) {
                        this.status = 3;
                        this.error = ex;
                        this.message = "cursor查询异常: " + ex.getMessage();
                    } finally {
                        cursor.close();
                    }
                }
        }
    }

    @Override
    public final String getBrand() {
        // Labels line up with the flag cases used in isAvailable and loadOaid.
        switch (this.flag) {
            case 0:
                return "coosea";
            case 1:
                return "flyme";
            case 2:
                return "miui";
            default:
                return "vivo";
        }
    }

}
