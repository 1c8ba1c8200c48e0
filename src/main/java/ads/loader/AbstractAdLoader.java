package ads.loader;

import android.app.Activity;

import ads.AdApi;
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
    public AbstractAdLoader(Activity ctyActivity, MapWrapper initOmcOptionData, AdApi adApi, AdSessionHost adCallback) {
        super(ctyActivity, initOmcOptionData, adApi, adCallback);
    }

}
