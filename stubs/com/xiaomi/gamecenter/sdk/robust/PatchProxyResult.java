package com.xiaomi.gamecenter.sdk.robust;

/**
 * Stand-in for the ad platform's hot-fix result: whether a patch handled the call, and its result.
 */
public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
