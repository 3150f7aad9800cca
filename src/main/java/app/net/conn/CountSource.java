/*
 * Declares read access to an error count and a success count.
 */
package app.net.conn;

public interface CountSource {
    int getErrorCount();

    int getSuccessCount();
}
