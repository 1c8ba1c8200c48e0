package com.xiaomi.gamecenter.sdk.robust;

/**
 * Stand-in for the ad platform's hot-fix hook type: the patch a class would be redirected to.
 * No patch is ever installed here, so it has no members.
 */
public interface ChangeQuickRedirect {
}
