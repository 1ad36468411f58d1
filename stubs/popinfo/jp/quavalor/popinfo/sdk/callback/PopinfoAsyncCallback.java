// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.callback;

/**
 * Receives the result of an SDK call that answers later, on the main thread. A failed call
 * answers null.
 */
public interface PopinfoAsyncCallback<T> {

    void onResponse(T response);
}
