/*
 * Receives a failure as a Throwable through its single method.
 */
package app.net.error;

public interface ErrorCallback {
   void onError(Throwable throwable);
}
