/*
 * Converts between InetAddress objects and text. toIpString renders one address: dotted decimal
 * for IPv4, and for IPv6 all eight groups written out with leading zeros and no "::" shortening.
 * toIpStrings applies it to a list, keeping order. toInetAddresses goes the other way and drops
 * any entry that fails to resolve. Each method is reached through the INSTANCE singleton, which
 * the static block creates.
 */
package app.net.util;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InetAddressUtils {

    public static final InetAddressUtils INSTANCE;
    public static final ArrayList<String> HEX_DIGITS = CollectionsKt.arrayListOf(new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"});

    /**
     * Masking with 255 turns the signed byte into 0..255 before the split into nibbles, so the
     * result is always two lowercase digits; for example byte -1 becomes 255, which gives "ff",
     * and 10 gives "0a".
     */
    public final String byteToHex(byte b) {
        int i = b & 255;
        StringBuilder sb = new StringBuilder();
        sb.append(HEX_DIGITS.get(i >>> 4 & 15));
        sb.append(HEX_DIGITS.get(i & 15));
        return sb.toString();
    }

    /**
     * A null address, a missing byte array, or a byte count that does not match the address family
     * all give "" rather than an exception.
     */
    public final String toIpString(InetAddress inetAddress) {
        if (inetAddress == null) {
            return "";
        }
        byte[] addressInBytes = inetAddress.getAddress();

        String empty = "";
        if (addressInBytes == null) {
            return empty;
        }

        if (inetAddress instanceof Inet4Address && addressInBytes.length != 4) {
            return empty;
        }

        if ((inetAddress instanceof Inet6Address) && addressInBytes.length != 16) {
            return empty;
        }

        String result;

        if (inetAddress instanceof Inet6Address) {
            // Full, uncompressed form: eight groups of two bytes each
            StringBuffer sb = new StringBuffer();

            // Each pass consumes two bytes, so ::1 comes out as
            // "0000:0000:0000:0000:0000:0000:0000:0001".
            for (int i = 0; i < 16; i += 2) {
                if (i > 0) {
                    sb.append(":");
                }

                sb.append(byteToHex(addressInBytes[i]));
                sb.append(byteToHex(addressInBytes[i + 1]));
            }

            result = sb.toString();
        } else {
            StringBuilder builder = new StringBuilder();
            // The & 255 prints each octet unsigned; a raw byte of -64 appears as 192, not -64.
            builder.append(addressInBytes[0] & 255);
            builder.append('.');
            builder.append(addressInBytes[1] & 255);
            builder.append('.');
            builder.append(addressInBytes[2] & 255);
            builder.append('.');
            builder.append(addressInBytes[3] & 255);
            result = builder.toString();
        }

        Intrinsics.checkExpressionValueIsNotNull(result, "if (inetAddress is Inet6….and(255)}\"\n            }");
        return result;
    }

    /**
     * The output has the same length and order as the input, and a null entry becomes "".
     */
    public final List<String> toIpStrings(List<? extends InetAddress> inetList) {
        Intrinsics.checkParameterIsNotNull(inetList, "inetList");
        ArrayList<String> ipStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(inetList, 10));

        for (InetAddress address : inetList) {
            ipStrings.add(INSTANCE.toIpString(address));
        }

        return ipStrings;
    }

    /**
     * Strings that fail to resolve are skipped silently, so the result can be shorter than the
     * input and its indices may not line up with it.
     */
    public final ArrayList<InetAddress> toInetAddresses(List<String> ipStrList) {
        Intrinsics.checkParameterIsNotNull(ipStrList, "ipStrList");
        ArrayList<InetAddress> addressList = new ArrayList<>();

        for (String ip : ipStrList) {
            try {
                addressList.add(InetAddress.getByName(ip));
            } catch (UnknownHostException e) {
            }
        }

        return addressList;
    }

    static {
        INSTANCE = new InetAddressUtils();
    }
}
