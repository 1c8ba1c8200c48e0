/*
 * Decides whether ads should be withheld on this device by running up to six checks in a fixed
 * order: no ready SIM, emulator, connected VPN, ADB over USB, developer settings and root. Each
 * check is switched on or off by an entry in the network config's control list. The device is
 * blocked by the first check that is both switched on and detected, and every later check is then
 * skipped. Each non-debug call ends by reporting a 13-character bit string of the outcome as the
 * event deviceEnvInfo.
 */
package ads.loader2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.obvavo.ads.core.conf.AdControlDTO;
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf;
import com.obvavo.core.AndroidApplication;
import com.obvavo.core.statistics.ReportEventFactory;
import app.util.DeviceUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class EnvChecker {

    public static final Lazy lazyValue = LazyKt.lazy(AdComponentFactory.ENV_CHECKER_INITIALIZER);

    /**
     * 检测设备环境，并上报二进制位：
     * b0：无SIM卡检测开启
     * b1：无SIM卡
     * b2：模拟器检测开启
     * b3：模拟器
     * b4：VPN检测开启
     * b5：VPN已连接
     * b6：ADB检测开启
     * b7：ADB已开启
     * b8：开发者模式检测开启
     * b9：开发者模式已开启
     * b10：ROOT检测开启
     * b11：ROOT权限
     * b12：需屏蔽广告
     * @return 是否需屏蔽广告
     */
    public static boolean checkEnvironment(ObvavoAdNetworkConf adNetworkConf) {
        // debug版本不进行检测
        if (AndroidApplication.isDebug()) {
            // Debug builds return not-blocked before any check runs, so no deviceEnvInfo event is
            // sent either.
            return false;
        }

        // Collects two bits per check that runs: the lower one when the check is switched on, the
        // higher one when the condition is detected. A skipped check leaves both of its bits at 0.
        int binary = 0;
        boolean blocked;
        try {
            // An exception thrown outside the per-check try blocks, for example from a null
            // control conf here, goes to the outer catch: the device counts as not blocked, and
            // the bits set before the exception are still reported.
            Iterable<AdControlDTO> controls = adNetworkConf.getControlConf().getControls();
            // 判断是否流量卡
            boolean allowFlowCardConf;
            // Every check reads its switch this way: the first control with the matching code is
            // used, and the check is on when its value parses to 0. A null list, no matching
            // control, a null value or a non-numeric value all throw inside this try and turn the
            // check on, so only a number other than 0 turns it off.
            try {
                Intrinsics.checkNotNull(controls);
                AdControlDTO found = null;
                for (AdControlDTO dto : controls) {
                    if (Intrinsics.areEqual(dto.getCode(), "blockNoSim")) {
                        found = dto;
                        break;
                    }
                }
                Intrinsics.checkNotNull(found);
                final String valueStr = found.getValue();
                Intrinsics.checkNotNull(valueStr);
                allowFlowCardConf = Integer.parseInt(valueStr) == 0;
            } catch (Throwable tr) {
                allowFlowCardConf = true;
            }
            TelephonyManager telephonyManager = (TelephonyManager) AndroidApplication.getApplication()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Any SIM state other than ready, including absent, locked or unknown, counts as no
            // usable SIM.
            boolean isFlowCard = telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY;
            if (allowFlowCardConf) binary |= 0x1;
            if (isFlowCard) binary |= 0x2;
            // Example: switch on and no SIM gives binary 0b11 and blocked true, so all remaining
            // checks are skipped.
            blocked = allowFlowCardConf && isFlowCard;

            // 判断是否为模拟器
            if (!blocked) {
                boolean allowEmulatorConf;
                try {
                    Intrinsics.checkNotNull(controls);
                    AdControlDTO found = null;
                    for (AdControlDTO dto : controls) {
                        if (Intrinsics.areEqual(dto.getCode(), "blockEmulator")) {
                            found = dto;
                            break;
                        }
                    }
                    Intrinsics.checkNotNull(found);
                    final String valueStr = found.getValue();
                    Intrinsics.checkNotNull(valueStr);
                    allowEmulatorConf = Integer.parseInt(valueStr) == 0;
                } catch (Throwable tr) {
                    allowEmulatorConf = true;
                }
                boolean isEmulator = DeviceUtils.isEmulator();
                if (allowEmulatorConf) binary |= 0x4;
                if (isEmulator) binary |= 0x8;
                blocked = allowEmulatorConf && isEmulator;
            }

            // 是否使用VPN
            if (!blocked) {
                boolean allowVpnConf;
                try {
                    Intrinsics.checkNotNull(controls);
                    AdControlDTO found = null;
                    for (AdControlDTO dto : controls) {
                        if (Intrinsics.areEqual(dto.getCode(), "blockVPN")) {
                            found = dto;
                            break;
                        }
                    }
                    Intrinsics.checkNotNull(found);
                    final String valueStr = found.getValue();
                    Intrinsics.checkNotNull(valueStr);
                    allowVpnConf = Integer.parseInt(valueStr) == 0;
                } catch (Throwable tr) {
                    allowVpnConf = true;
                }
                Context context = AndroidApplication.getApplication();
                Intrinsics.checkNotNull(context);

                boolean useVpn;
                try {
                    final Object connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    Intrinsics.checkNotNull(connectivityManager);
                    final NetworkInfo vpnInfo = ((ConnectivityManager) connectivityManager)
                            .getNetworkInfo(ConnectivityManager.TYPE_VPN);
                    // A null NetworkInfo for the VPN type, or any exception while querying, means
                    // no VPN.
                    useVpn = vpnInfo != null ? vpnInfo.isConnected() : false;
                } catch (Throwable tr) {
                    useVpn = false;
                }
                if (allowVpnConf) binary |= 0x10;
                if (useVpn) binary |= 0x20;
                blocked = allowVpnConf && useVpn;
            }

            // 是否开启ADB
            if (!blocked) {
                boolean allowADBConf;
                try {
                    Intrinsics.checkNotNull(controls);
                    AdControlDTO found = null;
                    for (AdControlDTO dto : controls) {
                        if (Intrinsics.areEqual(dto.getCode(), "blockADB")) {
                            found = dto;
                            break;
                        }
                    }
                    Intrinsics.checkNotNull(found);
                    final String valueStr = found.getValue();
                    Intrinsics.checkNotNull(valueStr);
                    allowADBConf = Integer.parseInt(valueStr) == 0;
                } catch (Throwable tr) {
                    allowADBConf = true;
                }
                Context context = AndroidApplication.getApplication();
                Intrinsics.checkNotNull(context);
                boolean enableADB = false;
                try {
                    IntentFilter usbIntentFilter = new IntentFilter("android.hardware.usb.action.USB_STATE");
                    usbIntentFilter.addAction("android.hardware.usb.action.USB_STATE");
                    // Registering a null receiver only returns the current sticky USB state
                    // broadcast without listening further; its adb extra tells whether ADB is
                    // enabled. A null intent or any exception leaves enableADB false.
                    Intent intent = context.registerReceiver(null, usbIntentFilter);
                    Intrinsics.checkNotNull(intent);
                    enableADB = intent.getBooleanExtra("adb", false);
                } catch (Throwable tr) {
                }
                if (allowADBConf) binary |= 0x40;
                if (enableADB) binary |= 0x80;
                blocked = allowADBConf && enableADB;
            }

            // 开发者模式
            if (!blocked) {
                boolean allowDeveloperConf;
                try {
                    Intrinsics.checkNotNull(controls);
                    AdControlDTO found = null;
                    for (AdControlDTO dto : controls) {
                        if (Intrinsics.areEqual(dto.getCode(), "blockDevelopment")) {
                            found = dto;
                            break;
                        }
                    }
                    Intrinsics.checkNotNull(found);
                    final String valueStr = found.getValue();
                    Intrinsics.checkNotNull(valueStr);
                    allowDeveloperConf = Integer.parseInt(valueStr) == 0;
                } catch (Throwable tr) {
                    allowDeveloperConf = true;
                }
                Intrinsics.checkNotNull(AndroidApplication.getApplication());
                // The setting defaults to 0 when it is absent, so a missing value means developer
                // settings are off.
                boolean isDeveloper = Settings.Global.getInt(AndroidApplication.getApplication().getContentResolver(),
                        Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0;
                if (allowDeveloperConf) binary |= 0x100;
                if (isDeveloper) binary |= 0x200;
                blocked = allowDeveloperConf && isDeveloper;
            }

            // 是否有root权限
            if (!blocked) {
                boolean allowRootConf;
                try {
                    Intrinsics.checkNotNull(controls);
                    AdControlDTO found = null;
                    for (AdControlDTO dto : controls) {
                        if (Intrinsics.areEqual(dto.getCode(), "blockRoot")) {
                            found = dto;
                            break;
                        }
                    }
                    Intrinsics.checkNotNull(found);
                    final String valueStr = found.getValue();
                    Intrinsics.checkNotNull(valueStr);
                    allowRootConf = Integer.parseInt(valueStr) == 0;
                } catch (Throwable tr) {
                    allowRootConf = true;
                }
                // An exception from DeviceUtils.isRooted, like one from isEmulator or from the SIM
                // and developer-settings lookups, is not caught per check and goes to the outer
                // catch.
                boolean isRooted = DeviceUtils.isRooted();
                if (allowRootConf) binary |= 0x400;
                if (isRooted) binary |= 0x800;
                blocked = allowRootConf && isRooted;
            }
        } catch (Throwable tr) {
            blocked = false;
        }

        // 上报的二进制位
        String binaryString = Integer.toBinaryString(blocked ? binary | 0x1000 : binary);
        // Bit 12 (0x1000) marks a blocked device, and the string is left-padded with zeros to 13
        // characters, one per bit from b12 down to b0. Example: SIM check on and no SIM gives
        // 0x1003, reported as 1000000000011; a device with every check off and nothing detected
        // reports thirteen zeros.
        while (binaryString.length() < 13) {
            binaryString = "0" + binaryString;
        }
        // Sent on every non-debug call, whether or not ads end up blocked.
        ReportEventFactory.make().onEvent("deviceEnvInfo", binaryString);

        // true means ads should be withheld.
        return blocked;
    }

}
