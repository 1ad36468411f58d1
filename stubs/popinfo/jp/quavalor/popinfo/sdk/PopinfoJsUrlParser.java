// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk;

import android.net.Uri;

/**
 * Reads a URL a web page loads to call the app. A bridge call has the scheme "native", the method
 * as the last path segment and the page's JavaScript function names as query parameters, e.g.
 * {@code native://popinfo/location?callback=onLocation&error=onNoLocation}. Any other URL
 * (http, https, ...) is not a bridge call: its scheme is all it reports.
 */
public class PopinfoJsUrlParser {

    private final Uri uri;

    /**
     * @throws IllegalArgumentException for null or a URL without a scheme
     */
    public PopinfoJsUrlParser(String url) {
        if (url == null) {
            throw new IllegalArgumentException("url is null");
        }
        uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            throw new IllegalArgumentException("no scheme: " + url);
        }
    }

    public String getPopinfoScheme() {
        return uri.getScheme();
    }

    /**
     * @return the method of a bridge call, else null
     */
    public String getPopinfoMethod() {
        return isBridge() ? uri.getLastPathSegment() : null;
    }

    /**
     * @param key "callback" or "error"
     * @return the page's function name given under the key, else null
     */
    public String getPopinfoJsCmd(String key) {
        return isBridge() ? uri.getQueryParameter(key) : null;
    }

    private boolean isBridge() {
        return "native".equals(uri.getScheme()) && uri.isHierarchical();
    }
}
