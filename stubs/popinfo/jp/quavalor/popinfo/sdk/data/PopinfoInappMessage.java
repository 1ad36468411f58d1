// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.data;

/**
 * An in-app message; only the id of the condition that selected it is known here.
 */
public class PopinfoInappMessage {

    public String conditionId;
}
