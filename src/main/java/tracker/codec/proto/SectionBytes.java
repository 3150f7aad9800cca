package tracker.codec.proto;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The serialized form of a tracker section: what its writeTo writes, flushed into a byte array.
 */
public final class SectionBytes {
    /** A section that writes its set fields to a protobuf stream. */
    public interface Section {
        void writeTo(CodedOutputStream output) throws IOException;
    }

    private SectionBytes() {
    }

    public static byte[] of(Section section) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream output = CodedOutputStream.newInstance(bytes);
        try {
            section.writeTo(output);
            output.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
