/*
 * Tests how GameCoreActivity obtains the device id that the config request carries. Ids come from
 * vendor services bound through Robolectric, from test content providers or from the
 * advertising-id client, and the result is "-1" when none answers. freshDevice clears every cached
 * result before each test. awaitUniqueId runs the suspend function on the IO dispatcher while
 * pumping the main looper so that main-thread callbacks can complete.
 */
package device.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.oaid.NubiaOaidProvider;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.component.GameCoreActivity;

import confserver.ConfServer;

import java.nio.file.Files;
import java.nio.file.Paths;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import vendor.VendorIdProvider;
import vendor.VendorIdService;

/**
 * The unique id that the config request carries, read as the game screen asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class UniqueIdTest {
    /**
     * The value the test vendors return; tests compare it verbatim.
     */
    private static final String OAID = "5b1e3f0a-77c2-4d9e-a1f4-0c2e9d6b8a31";

    @Before
    public void freshDevice() {
        // Clears the cached id, the last result, the supplier, the provider's served values and
        // the advertising-id client's setup, so each test starts unidentified.
        GameCoreActivity.mUniqueId = null;
        DeviceIdentifier.result = null;
        DeviceIdentifier.supplier = null;
        VendorIdProvider.clear();
        com.hihonor.ads.identifier.AdvertisingIdClient.setUp(null, false);
    }

    /**
     * Registers a package with the shadow package manager so lookups of that vendor's app find it
     * installed.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** GameCoreActivity.awaitUniqueId() from a coroutine, while the main looper runs. */
    static String awaitUniqueId() throws Exception {
        // Java cannot call a suspend function directly, so the coroutine is built through
        // BuildersKt, and the lambda hands its continuation to awaitUniqueId.
        Deferred<Object> id = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> GameCoreActivity.awaitUniqueId((Continuation<? super String>) continuation));
        long end = System.currentTimeMillis() + 15000;
        // Pumps the main looper while waiting, giving up after 15 s.
        while (!id.isCompleted() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // getCompleted throws if the deferred has not finished by the deadline, which fails the
        // test.
        return (String) id.getCompleted();
    }

    @Test
    public void boundVendorServiceGivesTheOaidToTheConfigRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        install("com.samsung.android.deviceidservice");
        Intent bind = new Intent().setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
        // Binding to this component returns the given VendorIdService, so the id lookup reaches
        // the fake service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                new VendorIdService("com.samsung.android.deviceidservice.IDeviceIdService", 1, OAID));
        ConfServer server = new ConfServer(new String(Files.readAllBytes(Paths.get("stubs/confserver/placements.json")))).start();
        try {
            ObvavoAdConfSyncManager.getInstance().startSync(app);
            long end = System.currentTimeMillis() + 15000;
            // Waits until the sync's request reaches the server, which only happens after the id
            // lookup has finished.
            while (server.received("get_ad_space_config").isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertEquals(OAID, server.received("get_ad_space_config").get(0).get("deviceId").getAsString());
        } finally {
            server.stop();
        }
        // A successful id is kept in mUniqueId.
        assertEquals(OAID, GameCoreActivity.mUniqueId);
    }

    @Test
    public void vendorContentProviderGivesTheOaid() throws Exception {
        // The overridden system property and the provider registered under this authority make the
        // lookup read the id from that provider.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V140");
        Robolectric.setupContentProvider(VendorIdProvider.class, "com.miui.idprovider");
        VendorIdProvider.serve("com.miui.idprovider", "uniform_id", OAID);

        assertEquals(OAID, awaitUniqueId());
        assertEquals(OAID, GameCoreActivity.mUniqueId);
    }

    @Test
    public void nubiaProviderReadsTheIdItsVendorServes() throws Exception {
        Robolectric.setupContentProvider(VendorIdProvider.class, "cn.nubia.identity");
        VendorIdProvider.serve("cn.nubia.identity", "id", OAID);
        NubiaOaidProvider nubia = new NubiaOaidProvider();
        // isAvailable reads the served value through the provider and fills the oaid field.
        assertTrue(nubia.isAvailable(RuntimeEnvironment.getApplication()));
        assertEquals(OAID, nubia.oaid);
    }

    @Test
    public void noSupportedVendorGivesMinusOne() throws Exception {
        assertEquals("-1", awaitUniqueId());
        // The result's code is -1 when no vendor answers.
        assertEquals(-1, DeviceIdentifier.result.code);
        // a failure is not cached: the next await asks again
        assertNull(GameCoreActivity.mUniqueId);
    }

    @Test
    public void honorAdvertisingIdIsPostedWithItsLimitFlag() throws Exception {
        install("com.hihonor.id");
        com.hihonor.ads.identifier.AdvertisingIdClient.setUp("honor-ad-id-42", false);
        assertEquals("honor-ad-id-42", awaitUniqueId());

        // Clears the cached id so the next await asks again.
        GameCoreActivity.mUniqueId = null;
        com.hihonor.ads.identifier.AdvertisingIdClient.setUp("honor-ad-id-42", true);
        // With the limit flag set the advertising id is not used, so the result is "-1" and
        // nothing is cached.
        assertEquals("-1", awaitUniqueId());
        assertNull(GameCoreActivity.mUniqueId);
    }
}
