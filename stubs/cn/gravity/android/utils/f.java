package cn.gravity.android.utils;

/**
 * Stand-in for the GravityEngine analytics SDK's NTP packet helper: a holds the computed clock
 * offset; b and c write and read NTP timestamps (seconds since 1900 and a 32-bit fraction).
 */
public final class f {
    private static final long SECONDS_1900_TO_1970 = 2208988800L;
    public long a;

    /**
     * Writes millis as the packet's transmit timestamp (offset 40).
     */
    public static void b(byte[] buffer, long millis) {
        long seconds = millis / 1000L + SECONDS_1900_TO_1970;
        long fraction = (millis % 1000L) * 0x100000000L / 1000L;
        for (int i = 0; i < 4; i++) {
            buffer[40 + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[44 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }

    /**
     * Reads the NTP timestamp at offset as milliseconds since 1970.
     */
    public static long c(byte[] buffer, int offset) {
        long seconds = 0L;
        long fraction = 0L;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (buffer[offset + i] & 0xFF);
            fraction = (fraction << 8) | (buffer[offset + 4 + i] & 0xFF);
        }
        return (seconds - SECONDS_1900_TO_1970) * 1000L + fraction * 1000L / 0x100000000L;
    }
}
