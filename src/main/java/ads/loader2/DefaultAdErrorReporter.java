package ads.loader2;

/**
 * 默认的广告错误上报
 *
 */
public final class DefaultAdErrorReporter extends AdErrorReporter {
}
