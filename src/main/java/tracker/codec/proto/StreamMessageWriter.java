package tracker.codec.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;

import java.io.FileNotFoundException;
import java.io.IOException;

import tracker.codec.api.MessageWriter;

/**
 * Writes each message in its protobuf wire form to a coded output stream and flushes it.
 */
public class StreamMessageWriter implements MessageWriter {
    private final CodedOutputStream output;

    /**
     * Declares FileNotFoundException for callers that open the stream on a file.
     */
    public StreamMessageWriter(CodedOutputStream output) throws FileNotFoundException {
        this.output = output;
    }

    @Override
    public void write(MessageLite message) {
        try {
            message.writeTo(output);
            output.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
