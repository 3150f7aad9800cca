package tracker.codec.api;

import com.google.protobuf.MessageLite;

/**
 * Writes a tracker message (an event envelope or a custom message) to some output.
 */
public interface MessageWriter {
    void write(MessageLite message);
}
