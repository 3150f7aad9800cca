/*
 * Enumerates IPv4 and IPv6, each carrying its upper-case name as str.
 */
package app.net.conn;

public enum IpVersion {
    IPV4("IPV4"),
    IPV6("IPV6");

    public final String str;

    IpVersion(String str) {
        this.str = str;
    }

    public final String getStr() {
        return this.str;
    }
}
