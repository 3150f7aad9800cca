package lib.app.net.monitor.cdn;

/**
 * The address of the CDN node that the app's traffic last reached, for failure reports; null until a monitor
 * records one.
 */
public final class CdnInfo {
    public static volatile String cdnIp;

    private CdnInfo() {
    }
}
