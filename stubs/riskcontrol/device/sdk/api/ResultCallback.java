/* Stand-in for the risk-control (anti-fraud) SDK (not served): called members only. */
package riskcontrol.device.sdk.api;

/** Receives an answer of the risk-control SDK. */
public interface ResultCallback<T> {
    void onResult(T result);
}
