/* Stand-in for the risk-control (anti-fraud) SDK (not served): called members only. The SDK is not started here,
 * so it has computed no fingerprint. */
package riskcontrol.device.sdk.api;

public final class RiskControl {

    private RiskControl() {
    }

    /** The fingerprint the SDK has computed, or null before it has one. */
    public static DeviceFingerprint getFingerprint() {
        return null;
    }
}
