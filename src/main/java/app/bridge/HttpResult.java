/*
 * Pairs a message with optional response data as one outcome.
 */
package app.bridge;

public interface HttpResult {
    String message();

    ResponseData value();
}
