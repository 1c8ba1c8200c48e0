/*
 * The ROM families detectType can return; it returns null for devices outside them.
 */
package rom;

public enum RomType {
    EMUI, MIUI, FuntouchOS, OriginOS, ColorOS, Flyme, MyOS, ZUI, VIBE, CoolLife, Coosea, FreemeOS, ONEUI, ASUS
}
