package app.common.security.digest.codec;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * The form of an uploaded file's id: encode turns a numeric id into a short URL-safe code (base 36), and checksum
 * appends two check characters (the code's CRC-32, base 36, last two digits), so a mistyped id is told apart.
 */
public final class FileIdCodec {

    private FileIdCodec() {
    }

    /** "12345" becomes "9ix"; a negative id keeps its sign, so "-35" becomes "-z". */
    public static String encode(String id) {
        return Long.toString(Long.parseLong(id), Character.MAX_RADIX);
    }

    public static String checksum(String code) {
        CRC32 crc = new CRC32();
        crc.update(code.getBytes(StandardCharsets.UTF_8));
        String check = Long.toString(crc.getValue(), Character.MAX_RADIX);
        return code + (check.length() < 2 ? "0" + check : check.substring(check.length() - 2));
    }
}
