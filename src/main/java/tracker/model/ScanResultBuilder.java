package tracker.model;

/**
 * Holds the scan result type of an event; the envelope section that a QR scan fills builds on it.
 */
public class ScanResultBuilder {
    ScanResultType resultType;

    public ScanResultBuilder setResultType(ScanResultType value) {
        this.resultType = value;
        return this;
    }

    public ScanResultType getResultType() {
        return resultType;
    }
}
