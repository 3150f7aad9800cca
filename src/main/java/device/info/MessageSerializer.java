/*
 * Encodes a protobuf message or envelope into an in-memory byte stream through a
 * StreamMessageWriter over a CodedOutputStream. Both overloads follow the same steps and return
 * the ByteArrayOutputStream the writer was given.
 */
package device.info;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;

import proto.data.tracker.custom.ProtoMessage;
import tracker.codec.api.MessageWriter;
import tracker.codec.proto.StreamMessageWriter;
import proto.data.tracker.model.ProtoEnvelope;

public class MessageSerializer {
    public static ByteArrayOutputStream serialize(ProtoMessage message) {
        ByteArrayOutputStream bufferStream = new ByteArrayOutputStream();

        MessageWriter writer = null;

        try {
            writer = new StreamMessageWriter(CodedOutputStream.newInstance(bufferStream));
        } catch (FileNotFoundException e) {
            // If the writer cannot be built, the trace is printed and the returned stream stays
            // empty instead of the call failing.
            e.printStackTrace();
        }

        if (writer != null) {
            writer.write(message);
        }

        return bufferStream;

    }

    public static ByteArrayOutputStream serialize(ProtoEnvelope envelope) {
        ByteArrayOutputStream bufferStream = new ByteArrayOutputStream();

        MessageWriter writer = null;

        try {
            writer = new StreamMessageWriter(CodedOutputStream.newInstance(bufferStream));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (writer != null) {
            writer.write(envelope);
        }

        return bufferStream;
    }
}
