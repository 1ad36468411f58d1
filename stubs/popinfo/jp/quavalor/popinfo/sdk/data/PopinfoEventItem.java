// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.data;

/**
 * One key/value item of a tracked event (Popinfo.trackEvent).
 */
public class PopinfoEventItem {

    public final String key;
    public final String value;

    public PopinfoEventItem(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
