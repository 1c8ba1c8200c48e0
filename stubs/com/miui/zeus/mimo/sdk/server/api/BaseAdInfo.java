package com.miui.zeus.mimo.sdk.server.api;

/**
 * Stand-in for the ad platform's ad description; the code here only passes it on.
 */
public class BaseAdInfo {
}
