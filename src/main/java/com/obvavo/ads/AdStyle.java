/*
 * Maps numeric style ids to constants. positionById scans values() in order and returns the
 * default for null or an unknown id.
 */
package com.obvavo.ads;

/**
 * The layout styles of the native formats, by the config's numeric adStyle (V21 is 21). The two
 * MULTI styles let the layout pick among several.
 */
public enum AdStyle {
    MULTI_STYLE(0),
    V1(1), V2(2), V3(3), V4(4),
    V10(10), V11(11), V12(12), V13(13),
    V15(15), V16(16), V17(17), V18(18), V19(19), V20(20),
    V21(21), V22(22), V23(23), V24(24), V25(25),
    V30(30), V31(31), V32(32),
    V40(40),
    V50(50), V51(51), V52(52),
    MULTI_STYLE_2(100),
    V101(101);

    private final int id;

    AdStyle(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The style with this id, or def when none has it (or id is null).
     */
    public static AdStyle positionById(Integer id, AdStyle def) {
        if (id != null) {
            for (AdStyle value : values()) {
                // The Integer is unboxed for the comparison. For example, 0 finds MULTI_STYLE, 100
                // finds MULTI_STYLE_2, and 5 returns def.
                if (value.id == id) {
                    return value;
                }
            }
        }
        return def;
    }
}
