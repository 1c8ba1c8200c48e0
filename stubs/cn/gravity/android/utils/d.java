package cn.gravity.android.utils;

/**
 * Stand-in for the GravityEngine analytics SDK's time-sync holder: the NTP hosts to ask (c), the
 * corrected wall time (a) and the elapsed realtime when it was taken (b). The hosts come from the
 * system property gravity.ntp.hosts (comma separated), 127.0.0.1 when it is unset.
 */
public final class d {
    public final String[] c = System.getProperty("gravity.ntp.hosts", "127.0.0.1").split(",");
    public long a;
    public long b;
}
