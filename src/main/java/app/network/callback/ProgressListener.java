/*
 * Callback contract that receives a progress value as a long, in units chosen by the caller.
 */
package app.network.callback;

public interface ProgressListener {

    void onProgress(long process);

}
