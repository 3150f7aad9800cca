/*
 * Hook contract that can transform emitted values and errors and replace an outgoing OkHttp
 * Request.
 */
package app.network.callback;

import okhttp3.Request;

public interface RequestHook {

    <T> T onNext(T next);

    <T extends Throwable> T onError(T error);

    Request rewriteRequest(Request old);

}
