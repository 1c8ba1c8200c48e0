package vendor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a phone vendor's id content provider. A test or the start installs it under the
 * vendor's authority and serves an id there: a query answers one row with the id under the column
 * it was given, and the call "getOAID" (with or without the authority) answers {code 0, id}; an
 * authority serving nothing answers no cursor and code -1.
 */
public final class VendorIdProvider extends ContentProvider {
    private static final Map<String, String[]> SERVED = new ConcurrentHashMap<>();
    private String authority;

    public static void serve(String authority, String column, String id) {
        SERVED.put(authority, new String[]{column, id});
    }

    public static void clear() {
        SERVED.clear();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] served = SERVED.get(uri.getAuthority());
        if (served == null) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{served[0]});
        cursor.addRow(new Object[]{served[1]});
        return cursor;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        authority = info.authority;
        super.attachInfo(context, info);
    }

    /** The call of a client that names no authority: the one this provider was set up with. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        return call(authority, method, arg, extras);
    }

    @Override
    public Bundle call(String authority, String method, String arg, Bundle extras) {
        String[] served = SERVED.get(authority);
        Bundle bundle = new Bundle();
        if (!"getOAID".equals(method) || served == null) {
            bundle.putInt("code", -1);
            return bundle;
        }
        bundle.putInt("code", 0);
        bundle.putString("id", served[1]);
        return bundle;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
