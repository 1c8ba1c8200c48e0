/*
 * Base wrapper for a loaded ad that forwards lifecycle commands to its AdProxy by method name.
 * Each call sends only the name, except setMute, which passes true.
 */
package ad.bridge;

import proxy.AdProxy;

public abstract class AdItem {
    public final AdProxy proxy;

    public AdItem(AdProxy proxy) {
        this.proxy = proxy;
    }

    public final void destroy() {
        this.proxy.invoke(new Object[]{"destroy"});
    }

    public final void prepare() {
        this.proxy.invoke(new Object[]{"prepare"});
    }

    public final void click() {
        this.proxy.invoke(new Object[]{"click"});
    }

    public final void setMute() {
        this.proxy.invoke(new Object[]{"setMute", Boolean.TRUE});
    }
}
