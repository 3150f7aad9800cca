/*
 * Defines a protobuf-lite message with six optional fields: an int64 timestamp, a title string, a
 * nested RecordInfo detail, an int64 offset, a summary string and a bytes payload. It also defines
 * the nested RecordInfo message, which holds one string. Each field's presence is tracked by one
 * bit in bitField0_, and the same bits decide what getSerializedSize counts and what writeTo
 * emits, so a field that was never set stays off the wire. Builders start from the shared
 * immutable default instance and send each setter through a static helper onto their own working
 * copy. The protobuf runtime drives creation, merging, stream parsing and parser lookup through
 * dynamicMethod.
 */
package app.proto.info;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class SessionRecord
        extends GeneratedMessageLite<SessionRecord, SessionRecord.SessionRecordBuilder>
        implements SessionRecordOrBuilder {

    /**
     * The shared empty message, frozen in the static block. newBuilder, getDefaultInstance and the
     * fallback return of dynamicMethod all hand out this one object, so it must not be mutated.
     */
    public static final SessionRecord defaultInstance;

    /**
     * Presence bits are 1 timestamp, 2 title, 4 detail, 8 offset, 16 summary and 32 payload.
     * Setters OR their bit in, and no shown code clears one, so after setTitle and setPayload the
     * value is 2 | 32 = 34.
     */
    public int bitField0_;
    public long timestamp_;
    public String title_;
    /**
     * Null until it is set or parsed. getDetail substitutes RecordInfo's default instance, so
     * callers of the getter never receive null.
     */
    public RecordInfo detail_;
    public long offset_;
    public String summary_;
    public ByteString payload_;
    /**
     * Created lazily in the GET_PARSER branch. Because the field is volatile, a thread that reads
     * it as non-null also sees a fully constructed parser.
     */
    public static volatile Parser<SessionRecord> PARSER;

    /**
     * String and bytes fields start as empty values rather than null, so getters and the size code
     * can read them before any setter runs. The long fields start at zero.
     */
    public SessionRecord() {
        title_ = "";
        summary_ = "";
        payload_ = ByteString.EMPTY;
    }

    static {
        // Built once when the class loads and frozen with makeImmutable before any builder copies
        // it.
        defaultInstance = new SessionRecord();
        defaultInstance.makeImmutable();
    }

    // Static setters used by the builder on its instance.
    public static void setOffset(SessionRecord record, long value) {
        record.setOffset(value);
    }

    public static void setPayload(SessionRecord record, ByteString value) {
        record.setPayload(value);
    }

    public static void setSummary(SessionRecord record, String value) {
        record.setSummary(value);
    }

    public static void setDetail(SessionRecord record, RecordInfo value) {
        record.setDetail(value);
    }

    public static void setTimestamp(SessionRecord record, long value) {
        record.setTimestamp(value);
    }

    /**
     * Each instance setter throws NullPointerException for a null String, RecordInfo or ByteString
     * before it changes any field or presence bit.
     */
    public static void setTitle(SessionRecord record, String value) {
        record.setTitle(value);
    }

    public int getSerializedSize() {
        // A value other than -1 means an earlier call already computed and cached the size, so it
        // is returned without walking the fields again.
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        // A field contributes its tag plus its encoded value only when its bit is set. For
        // example, a timestamp of 1 adds 2 bytes (one tag byte and one varint byte), while a
        // negative timestamp adds 11 bytes.
        if ((bitField0_ & 1) == 1)
            size += CodedOutputStream.computeInt64Size(1, timestamp_);

        if ((bitField0_ & 2) == 2)
            size += CodedOutputStream.computeStringSize(2, getTitle());

        if ((bitField0_ & 4) == 4)
            size += CodedOutputStream.computeMessageSize(3, getDetail());

        if ((bitField0_ & 8) == 8)
            size += CodedOutputStream.computeInt64Size(4, offset_);

        if ((bitField0_ & 16) == 16)
            size += CodedOutputStream.computeStringSize(5, getSummary());

        if ((bitField0_ & 32) == 32)
            size += CodedOutputStream.computeBytesSize(6, payload_);

        // Fields this class does not recognise are kept in unknownFields and counted here, so they
        // survive a parse and re-serialise round trip.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Writes fields in ascending field-number order, using the same presence tests as
     * getSerializedSize. The two must stay in step, because a length prefix computed from the size
     * has to match the bytes written here.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0_ & 1) == 1)
            output.writeInt64(1, timestamp_);

        if ((bitField0_ & 2) == 2)
            output.writeString(2, getTitle());

        if ((bitField0_ & 4) == 4)
            output.writeMessage(3, getDetail());

        if ((bitField0_ & 8) == 8)
            output.writeInt64(4, offset_);

        if ((bitField0_ & 16) == 16)
            output.writeString(5, getSummary());

        if ((bitField0_ & 32) == 32)
            output.writeBytes(6, payload_);

        unknownFields.writeTo(output);
    }

    /**
     * The builder copies the shared default instance before its first change, so the default stays
     * untouched.
     */
    public static SessionRecordBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    /**
     * The presence bit is set together with the value, so a timestamp explicitly set to 0 is still
     * serialised.
     */
    public final void setTimestamp(long value) {
        bitField0_ |= 1;
        timestamp_ = value;
    }

    public boolean hasTitle() {
        return ((bitField0_ & 2) == 2);
    }

    /**
     * Returns the empty string, not null, when the title is unset. Use hasTitle to tell an unset
     * title from an explicitly empty one.
     */
    public String getTitle() {
        return title_;
    }

    public final void setTitle(String value) {
        if (value == null)
            throw new NullPointerException();
        bitField0_ |= 2;
        title_ = value;
    }

    /**
     * When detail is unset, the object returned is RecordInfo's shared default and must be treated
     * as read-only.
     */
    public RecordInfo getDetail() {
        return (detail_ == null) ? RecordInfo.getDefaultInstance() : detail_;
    }

    public final void setDetail(RecordInfo value) {
        if (value == null)
            throw new NullPointerException();
        detail_ = value;
        bitField0_ |= 4;
    }

    public boolean hasOffset() {
        return ((bitField0_ & 8) == 8);
    }

    public final void setOffset(long value) {
        bitField0_ |= 8;
        offset_ = value;
    }

    public boolean hasSummary() {
        return ((bitField0_ & 16) == 16);
    }

    public String getSummary() {
        return summary_;
    }

    public final void setSummary(String value) {
        if (value == null)
            throw new NullPointerException();
        bitField0_ |= 16;
        summary_ = value;
    }

    public boolean hasPayload() {
        return ((bitField0_ & 32) == 32);
    }

    public final void setPayload(ByteString value) {
        if (value == null)
            throw new NullPointerException();
        bitField0_ |= 32;
        payload_ = value;
    }

    public static SessionRecord getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // The runtime calls this single entry point for object creation, merging, parsing and
        // parser lookup. Cases that break out of the switch end at the final return of
        // defaultInstance.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SessionRecord();
            }
            case IS_INITIALIZED: {
                // Returns a non-null value without checking any field.
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                // No field holds a mutable collection, so there is no per-field freezing to do.
                return null;
            }
            case NEW_BUILDER: {
                return new SessionRecordBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                SessionRecord other = (SessionRecord) arg1;
                // Each scalar is combined using the presence flags of both sides. With the merge
                // visitor, the other message's value replaces this one only where the other
                // message has the field set.
                timestamp_ = visitor.visitLong(hasTimestamp(), timestamp_, other.hasTimestamp(), other.timestamp_);
                title_ = visitor.visitString(hasTitle(), title_, other.hasTitle(), other.title_);
                // The nested message is visited without presence flags. The visitor works from the
                // two references, and either one may be null when unset.
                detail_ = visitor.visitMessage(detail_, other.detail_);
                offset_ = visitor.visitLong(hasOffset(), offset_, other.hasOffset(), other.offset_);
                summary_ = visitor.visitString(hasSummary(), summary_, other.hasSummary(), other.summary_);
                payload_ = visitor.visitByteString(hasPayload(), payload_, other.hasPayload(), other.payload_);
                // Only merging adopts the other message's presence bits. For example, this=1
                // (timestamp) merged with other=34 gives 35.
                if (visitor == MergeFromVisitor.INSTANCE)
                    bitField0_ |= other.bitField0_;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tag by tag until the end of input returns tag 0, or until
                // parseUnknownField returns false.
                while (!done) {
                    try {
                        // Each tag is the field number times 8 plus the wire type. So 8 is field 1
                        // as a varint, 18 is field 2 length-delimited (2*8+2), and 50 is field 6
                        // (6*8+2).
                        int tag = input.readTag();
                        switch (tag) {
                            default: {
                                // Unrecognised tags are stored in unknownFields rather than
                                // dropped.
                                if (!parseUnknownField(tag, input))
                                    done = true;
                                break;
                            }
                            case 0: {
                                done = true;
                                break;
                            }
                            case 8: {
                                bitField0_ |= 1;
                                timestamp_ = input.readInt64();
                                break;
                            }
                            case 18: {
                                // The string is read before the bit is set, so a failed read
                                // leaves the title bit as it was. The varint cases set their bit
                                // first.
                                String s = input.readString();
                                bitField0_ |= 2;
                                title_ = s;
                                break;
                            }
                            // If a detail is already present, the newly read message is merged
                            // into a copy of it instead of replacing it. A field 3 that appears
                            // twice on the wire therefore combines both occurrences.
                            case 26: {
                                RecordInfo.RecordInfoBuilder subBuilder = null;
                                if ((bitField0_ & 4) == 4)
                                    subBuilder = detail_.toBuilder();
                                detail_ = input.readMessage(RecordInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(detail_);
                                    detail_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 4;
                                break;
                            }
                            case 32: {
                                bitField0_ |= 8;
                                offset_ = input.readInt64();
                                break;
                            }
                            case 42: {
                                String s = input.readString();
                                bitField0_ |= 16;
                                summary_ = s;
                                break;
                            }
                            case 50: {
                                bitField0_ |= 32;
                                payload_ = input.readBytes();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error in a RuntimeException carrying this partly filled
                        // message, so the fields read before the failure stay reachable from the
                        // exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors are first turned into an InvalidProtocolBufferException
                        // with the same message, so the wrapper always holds that one exception
                        // type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
            }
            // Stream parsing falls through into this case after its loop ends and returns
            // defaultInstance. The parsed data lives in this object, not in the return value.
            case GET_DEFAULT_INSTANCE: {
                break;
            }
            case GET_PARSER: {
                if (PARSER == null)
                    synchronized (SessionRecord.class) {
                        // Checked again inside the lock, so two threads arriving together build
                        // only one parser.
                        if (PARSER == null)
                            PARSER = new DefaultInstanceBasedParser(defaultInstance);
                    }
                return PARSER;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
        return defaultInstance;
    }

    /**
     * Bit 1 separates a timestamp explicitly set to zero from one never set.
     */
    public boolean hasTimestamp() {
        return ((bitField0_ & 1) == 1);
    }

    /**
     * Each setter first calls copyOnWrite, so neither the shared default nor a previously built
     * message is changed. It then writes through the static helpers onto the builder's private
     * copy and returns this for chaining.
     */
    public static final class SessionRecordBuilder
            extends Builder<SessionRecord, SessionRecordBuilder>
            implements SessionRecordOrBuilder {

        public SessionRecordBuilder() {
            super(SessionRecord.getDefaultInstance());
        }

        public SessionRecordBuilder setTimestamp(long value) {
            copyOnWrite();
            SessionRecord.setTimestamp((SessionRecord) instance, value);
            return this;
        }

        public SessionRecordBuilder setTitle(String value) {
            copyOnWrite();
            SessionRecord.setTitle((SessionRecord) instance, value);
            return this;
        }

        public SessionRecordBuilder setDetail(RecordInfo value) {
            copyOnWrite();
            SessionRecord.setDetail((SessionRecord) instance, value);
            return this;
        }

        public SessionRecordBuilder setOffset(long value) {
            copyOnWrite();
            SessionRecord.setOffset((SessionRecord) instance, value);
            return this;
        }

        public SessionRecordBuilder setSummary(String value) {
            copyOnWrite();
            SessionRecord.setSummary((SessionRecord) instance, value);
            return this;
        }

        public SessionRecordBuilder setPayload(ByteString value) {
            copyOnWrite();
            SessionRecord.setPayload((SessionRecord) instance, value);
            return this;
        }
    }

    /**
     * A nested message with one optional string at field 1, tracked by presence bit 1. It follows
     * the same size, write, merge and parse scheme as the outer message.
     */
    public static final class RecordInfo
            extends GeneratedMessageLite<RecordInfo, RecordInfo.RecordInfoBuilder>
            implements RecordInfoOrBuilder {

        public static final RecordInfo defaultInstance;

        public int bitField0_;
        public String text_;
        public static volatile Parser<RecordInfo> PARSER;

        public RecordInfo() {
            text_ = "";
        }

        static {
            defaultInstance = new RecordInfo();
            defaultInstance.makeImmutable();
        }

        // Static setter used by the builder on its instance.
        public static void setText(RecordInfo info, String value) {
            info.setText(value);
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            // For example, text "ab" costs 4 bytes: one tag byte, one length byte and two data
            // bytes.
            if ((bitField0_ & 1) == 1)
                size += CodedOutputStream.computeStringSize(1, getText());
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 1) == 1)
                output.writeString(1, getText());
            unknownFields.writeTo(output);
        }

        public static RecordInfoBuilder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public boolean hasText() {
            return ((bitField0_ & 1) == 1);
        }

        public String getText() {
            return text_;
        }

        public final void setText(String value) {
            if (value == null)
                throw new NullPointerException();
            bitField0_ |= 1;
            text_ = value;
        }

        public static RecordInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Dispatches runtime requests the same way as the outer message. The parse case falls
            // through to the final return of defaultInstance.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new RecordInfo();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new RecordInfoBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    RecordInfo other = (RecordInfo) arg1;
                    text_ = visitor.visitString(hasText(), text_, other.hasText(), other.text_);
                    if (visitor == MergeFromVisitor.INSTANCE)
                        bitField0_ |= other.bitField0_;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                default: {
                                    if (!parseUnknownField(tag, input))
                                        done = true;
                                    break;
                                }
                                case 0: {
                                    done = true;
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2 (1*8+2), the only field this
                                // message knows. Any other tag goes to the default branch.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 1;
                                    text_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    if (PARSER == null)
                        synchronized (RecordInfo.class) {
                            // Checked again under the class lock, so only one parser is ever
                            // created.
                            if (PARSER == null)
                                PARSER = new DefaultInstanceBasedParser(defaultInstance);
                        }
                    return PARSER;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
            return defaultInstance;
        }

        /**
         * The outer message's parser uses this to read field 3. It resolves through GET_PARSER, so
         * the same lazily created parser is shared.
         */
        public static Parser<RecordInfo> parser() {
            return defaultInstance.getParserForType();
        }

        public static final class RecordInfoBuilder
                extends Builder<RecordInfo, RecordInfoBuilder>
                implements RecordInfoOrBuilder {

            public RecordInfoBuilder() {
                super(RecordInfo.getDefaultInstance());
            }

            /**
             * Calls copyOnWrite before writing, so the shared default RecordInfo is never modified
             * through a builder.
             */
            public RecordInfoBuilder setText(String value) {
                copyOnWrite();
                RecordInfo.setText((RecordInfo) instance, value);
                return this;
            }
        }
    }

    /**
     * Implemented by RecordInfo and its builder, and adds no methods beyond MessageLiteOrBuilder.
     */
    public interface RecordInfoOrBuilder extends MessageLiteOrBuilder {
    }

}
