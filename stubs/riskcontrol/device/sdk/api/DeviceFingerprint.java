/* Stand-in for the risk-control (anti-fraud) SDK (not served): called members only. */
package riskcontrol.device.sdk.api;

/** The device's fingerprint as the risk-control SDK computes it: its id and its two fingerprint forms. */
public final class DeviceFingerprint {
    public final String fid;
    private final String fingerprint;
    private final String fingerprint1;

    public DeviceFingerprint(String fid, String fingerprint, String fingerprint1) {
        this.fid = fid;
        this.fingerprint = fingerprint;
        this.fingerprint1 = fingerprint1;
    }

    public String fingerprint() {
        return fingerprint;
    }

    public String fingerprint1() {
        return fingerprint1;
    }
}
