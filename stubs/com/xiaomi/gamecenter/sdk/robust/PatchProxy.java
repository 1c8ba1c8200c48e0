package com.xiaomi.gamecenter.sdk.robust;

/**
 * Stand-in for the ad platform's hot-fix dispatcher. No patch is ever installed, so no call is
 * redirected: every method runs its own body.
 */
public final class PatchProxy {
    private PatchProxy() {
    }

    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect,
                                         boolean isStatic, int methodId, Class[] paramTypes, Class returnType) {
        return new PatchProxyResult();
    }
}
