package ads.loader;

import android.app.Activity;
import android.view.LayoutInflater;

import ads.AdApi;
import com.obvavo.ads.SelfRenderAdContainer;
import ads.AdSessionHost;
import ads.AdSession;
import com.obvavo.core.tool.MapWrapper;

/**
 * 抽象广告基类。
 */
public abstract class AbstractAdLoader extends AdSession {

    /**
     * Passes every argument straight to AdSession. The class is abstract, so only subclasses are
     * instantiated.
     */
    public AbstractAdLoader(Activity activity, MapWrapper config, AdApi adApi, AdSessionHost host) {
        super(activity, config, adApi, host);
    }

    /**
     * The layout's root, or null when it cannot be inflated. Safe from a subclass's field
     * initializers, which run after this constructor.
     */
    public final SelfRenderAdContainer inflateContainer(int layout) {
        try {
            return (SelfRenderAdContainer) LayoutInflater.from(activity).inflate(layout, null);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
