package mimo_1011.s.s;

/**
 * Stand-in for the ad platform's string codec, which stands for hidden strings. It decodes
 * nothing: every hidden string stays empty.
 */
public final class s {
    private s() {
    }

    public static String d(byte[] data, String key) {
        return "";
    }
}
