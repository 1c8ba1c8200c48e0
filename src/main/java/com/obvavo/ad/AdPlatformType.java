/*
 * The set of ad platforms a build can name: XIAOMI and VIVO.
 */
package com.obvavo.ad;

/**
 * The ad platform that a build of the game carries (the manifest's obvavo_ad_platform meta-data).
 */
public enum AdPlatformType {
    XIAOMI,
    VIVO
}
