// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.data;

/**
 * A received push message, as kept in the message store (manager.l).
 */
public class PopinfoMessage {

    /** The message id: also the _id of its row in the message cursor. */
    public long id;
    public String title;
    public String content;
    /** "text/plain", "text/html", or empty for plain text. */
    public String contentType;
    public String url;
}
