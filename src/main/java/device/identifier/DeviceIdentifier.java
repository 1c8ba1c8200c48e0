/*
 * Picks, at most once per process, a provider that can read the device's identifier.
 * trySelectSupplier asks createSupplier for a provider that matches the detected ROM type and
 * checks whether it is available. If that fails, it tries a fixed fallback provider. The first
 * provider found available is stored in supplier, and later calls return early. Static state also
 * holds a listener list, a callback, the last result, a main-thread handler, a one-thread executor
 * and a handler on a dedicated background thread.
 */
package device.identifier;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import config.RouterConfig;
import oaidresult.OaidResult;
import event.CallbackType;
import app.oaid.HuaweiOppoProvider;
import app.oaid.MultiOaidProvider;
import app.oaid.NubiaOaidProvider;
import rom.RomChecker;
import rom.RomType;
import rom.RomDetector;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DeviceIdentifier {
    
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>(); 

    static {
        // a second list is created here but never kept
        new CopyOnWriteArrayList<>();
    }

    public static final Handler mainHandler = new Handler(Looper.getMainLooper()); 
    /**
     * With a single worker thread, tasks submitted here run one at a time in the order they are
     * submitted.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(1);
    
    public static OaidSourceBase supplier;
    public static volatile CallbackType callback;
    // the last read's outcome, and the thread that reads
    public static volatile OaidResult result;
    public static final Handler sHandler;

    static {
        // getLooper returns null for a thread that has not started, so start must come first. The
        // call then blocks until the thread's looper is ready, and sHandler posts work onto this
        // thread.
        HandlerThread thread = new HandlerThread("DeviceIdentifier");
        thread.start();
        sHandler = new Handler(thread.getLooper());
    }

    /**
     * synchronized, so concurrent callers cannot both build and store a provider. Once supplier is
     * set, it is returned without checking availability again.
     */
    public static synchronized boolean trySelectSupplier(Context context) {
        if (supplier != null) {
            return true;
        }

        OaidSourceBase lsupplier = createSupplier();
        if (lsupplier != null) {
            boolean r;
            // NameNotFoundException counts as plainly unavailable. Any other failure is logged
            // when routing is enabled and also counts as unavailable.
            try {
                r = lsupplier.isAvailable(context);
            } catch (PackageManager.NameNotFoundException ignored) {
                r = false;
            } catch (Throwable e) {
                String brand = lsupplier.getBrand();
                if (RouterConfig.routerEnabled) Log.e("DiveceIdentifier", RouterConfig.routerEnabled ? String.format("%s, check identifier supported error: ", brand) : null, e);
                r = false;
            }
            if (r) {
                supplier = lsupplier;
                return true;
            }
        }

        // This fallback is tried when the ROM type gives no provider or its provider is
        // unavailable. If the fallback also fails, supplier stays null and the next call tries
        // again.
        NubiaOaidProvider fallback = new NubiaOaidProvider(3); 
        
        boolean r;
        try {
            r = fallback.isAvailable(context);
        } catch (PackageManager.NameNotFoundException ignored) {
            r = false;
        } catch (Throwable e) {
            String brand = fallback.getBrand();
            if (RouterConfig.routerEnabled) Log.e("DiveceIdentifier", RouterConfig.routerEnabled ? String.format("%s, check identifier supported error: ", brand) : null, e);
            r = false;
        }
        if (r) {
            supplier = fallback;
            return true;
        }
        return false;
    }

    public static OaidSourceBase createSupplier() {
        // The checks run in order and the first match wins; detectType is called again for each
        // test.
        if (RomDetector.detectType() == RomType.EMUI) { 
            return new HuaweiOppoProvider(0);
        }
        if (RomDetector.detectType() == RomType.MIUI) { 
            return new MultiOaidProvider(2);
        }
        if (RomDetector.detectType() == RomType.FuntouchOS || RomDetector.detectType() == RomType.OriginOS) { 
            return new MultiOaidProvider(3);
        }
        if (RomDetector.detectType() == RomType.ColorOS || RomChecker.matchesAny(RomDetector.getManufacturer(), new String[]{}) || RomChecker.matchesAny(RomDetector.getManufacturer(), new String[]{})){ 
            return new HuaweiOppoProvider(1);
        }
        if (RomDetector.detectType() == RomType.Flyme) { 
            return new MultiOaidProvider(1);
        }
        if (RomChecker.matchesAny(RomDetector.getManufacturer(), new String[]{})) { 
            return new NubiaOaidProvider();
        }
        // This ROM type gets no provider, so trySelectSupplier goes straight to the fallback.
        if (RomDetector.detectType() == RomType.MyOS) { 
            return null;
        }
        if (RomDetector.detectType() == RomType.ZUI || RomDetector.detectType() == RomType.VIBE) { 
            return new NubiaOaidProvider(5);
        }
        if (RomDetector.detectType() == RomType.CoolLife) { 
            return new NubiaOaidProvider(1);
        }
        if (RomDetector.detectType() == RomType.Coosea) { 
            return new MultiOaidProvider(0);
        }
        if (RomDetector.detectType() == RomType.FreemeOS) { 
            return new NubiaOaidProvider(2);
        }
        if (RomDetector.detectType() == RomType.ONEUI) {
            return new NubiaOaidProvider(4);
        }
        if (RomDetector.detectType() == RomType.ASUS) {
            return new NubiaOaidProvider(0);
        }
        // An unmatched ROM also yields null and leads to the fallback.
        return null;
    }
}
