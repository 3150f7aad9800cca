/*
 * Seven event sections are held only as serialized bytes, and slot n is written as field n plus
 * one. The builder's setters fill the slots: each builds its section, serializes it and stores a
 * copy. Size and output walk the slots in ascending order and skip empty ones, so the wire form
 * lists only the sections that were set. Parsing reads length-delimited fields back into the same
 * slots. The visit step, which the protobuf runtime uses for merging and comparing, works on those
 * bytes.
 */
package proto.data.tracker.custom;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

import app.data.tracker.model.App;
import app.data.tracker.model.Device;
import app.data.tracker.model.Network;
import app.data.tracker.model.User;
import app.data.tracker.model.ViewInfo;
import model.proto.data.apm.ApmData;
import tracker.model.TrackTargetBuilder;

/**
 * The message of a custom (APM) event, handed to AgentInfo.onTrackEventCustom with its bytes: the
 * app, device, page-chain and user sections that every event carries, and the APM data. Each
 * section is a length-delimited field: 1 app, 2 device, 3 page chain, 4 user, 5 APM data, 6 network,
 * 7 the event's target (its id and timestamp).
 */
public final class ProtoMessage extends GeneratedMessageLite<ProtoMessage, ProtoMessage.Builder> {
    /**
     * Slots 0 to 6 map to fields 1 to 7. A setter slot of 7 or above would overrun the array.
     */
    private static final int SECTIONS = 7;

    private ByteString[] bytes = new ByteString[SECTIONS];

    /**
     * copyFrom keeps its own copy of the array.
     */
    private void put(int slot, byte[] data) {
        bytes[slot] = ByteString.copyFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public int getSerializedSize() {
        // The runtime caches the size here, and -1 means not yet computed. Once the size has been
        // taken, the slots must not change.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int slot = 0; slot < SECTIONS; slot++) {
            if (bytes[slot] != null) {
                // Example: a 20-byte device section in slot 1 has tag 18 (1 byte) plus a 1-byte
                // length, so it adds 22 bytes. Null slots add nothing.
                size += CodedOutputStream.computeBytesSize(slot + 1, bytes[slot]);
            }
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Ascending slot order gives ascending field numbers, which matches what getSerializedSize
        // counted.
        for (int slot = 0; slot < SECTIONS; slot++) {
            if (bytes[slot] != null) {
                output.writeBytes(slot + 1, bytes[slot]);
            }
        }
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProtoMessage();
            case IS_INITIALIZED:
                // Any non-null answer marks the message as initialized, since there are no
                // required sections.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // The slot array needs no extra step to freeze it.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ProtoMessage other = (ProtoMessage) arg1;
                for (int slot = 0; slot < SECTIONS; slot++) {
                    boolean mine = bytes[slot] != null;
                    boolean theirs = other.bytes[slot] != null;
                    // The visitor picks the result; a merge takes the other message's bytes when
                    // that message has them.
                    ByteString merged = visitor.visitByteString(mine, mine ? bytes[slot] : ByteString.EMPTY, theirs,
                            theirs ? other.bytes[slot] : ByteString.EMPTY);
                    // A slot absent on both sides goes back to null instead of keeping the EMPTY
                    // placeholder, which would otherwise be written as a zero-length field.
                    bytes[slot] = mine || theirs ? merged : null;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                        // Tag 26 gives field 3 with wire type 2, so slot 2 (the page chain) is
                        // read. Tag 8 has wire type 0 and is skipped.
                        int slot = (tag >>> 3) - 1;
                        if ((tag & 7) == 2 && slot >= 0 && slot < SECTIONS) {
                            // A field that appears twice keeps the later bytes.
                            bytes[slot] = input.readBytes();
                        } else if (!input.skipField(tag)) {
                            // skipField answers false at an end-group tag, which ends this
                            // message.
                            break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so the parse error travels out
                    // wrapped in a RuntimeException, with the partly read message attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked under the class lock. The volatile field makes the parser visible
                // to other threads once it is set.
                if (PARSER == null) {
                    synchronized (ProtoMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ProtoMessage>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final ProtoMessage DEFAULT_INSTANCE;

    private static volatile Parser<ProtoMessage> PARSER;

    static {
        // The shared frozen empty instance, which builders start from and GET_DEFAULT_INSTANCE
        // returns.
        DEFAULT_INSTANCE = new ProtoMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Each setter builds the given section and puts it into its field, replacing an earlier one.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ProtoMessage, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setBackgroundInfo(App.Builder app) {
            // copyOnWrite gives the builder its own instance before the first write, so a message
            // built earlier stays as it was.
            copyOnWrite();
            instance.put(0, app.build().toByteArray());
            return this;
        }

        public Builder setDeviceInfo(Device.Builder device) {
            copyOnWrite();
            instance.put(1, device.build().toByteArray());
            return this;
        }

        public Builder setDeviceSource(ViewInfo.Builder page) {
            copyOnWrite();
            instance.put(2, page.build().toByteArray());
            return this;
        }

        public Builder setUserInfo(User.Builder user) {
            copyOnWrite();
            instance.put(3, user.build().toByteArray());
            return this;
        }

        /**
         * Takes an already built ApmData rather than a builder.
         */
        public Builder setEvent(ApmData event) {
            copyOnWrite();
            instance.put(4, event.toByteArray());
            return this;
        }

        public Builder setNetwork(Network.Builder network) {
            copyOnWrite();
            instance.put(5, network.build().toByteArray());
            return this;
        }

        public Builder setTrackTarget(TrackTargetBuilder target) {
            copyOnWrite();
            instance.put(6, target.build().toByteArray());
            return this;
        }
    }
}
