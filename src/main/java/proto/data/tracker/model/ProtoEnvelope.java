/*
 * Holds up to 67 tracking sections, each kept twice: as the built message object and as its
 * serialized bytes, in parallel arrays indexed by slot. Only the bytes take part in size, writing,
 * parsing and the visit, and the field number is the slot plus one. The wire form is therefore a
 * run of length-delimited fields in ascending field order. The builder's set overloads write
 * through put, which stores both forms. Parsing restores only the bytes, so getEvent on a parsed
 * envelope finds no message object in slot 0.
 */
package proto.data.tracker.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

import app.data.tracker.model.Action;
import app.data.tracker.model.Comment;
import app.data.tracker.model.Live;
import app.data.tracker.model.Template;
import app.data.tracker.model.Goods;
import app.data.tracker.model.ActivityInfo;
import app.data.tracker.model.Vendor;
import app.data.tracker.model.Music;
import app.data.tracker.model.Sticker;
import app.data.tracker.model.Channel;
import app.data.tracker.model.App;
import app.data.tracker.model.Audio;
import app.data.tracker.model.Bandwidth;
import app.data.tracker.model.Battery;
import app.data.tracker.model.Click;
import app.data.tracker.model.Cookie;
import app.data.tracker.model.Crash;
import app.data.tracker.model.Custom;
import app.data.tracker.model.Detail;
import app.data.tracker.model.Device;
import app.data.tracker.model.DeviceInfo;
import app.data.tracker.model.ErrorInfo;
import app.data.tracker.model.ExceptionInfo;
import app.data.tracker.model.Form;
import app.data.tracker.model.Frame;
import app.data.tracker.model.Gps;
import app.data.tracker.model.Location;
import app.data.tracker.model.MapInfo;
import app.data.tracker.model.Media;
import app.data.tracker.model.MediaInfo;
import app.data.tracker.model.Message;
import app.data.tracker.model.Network;
import app.data.tracker.model.NetworkInfo;
import app.data.tracker.model.PageLoad;
import app.data.tracker.model.Resource;
import app.data.tracker.model.Rpc;
import app.data.tracker.model.Screen;
import app.data.tracker.model.Sdk;
import app.data.tracker.model.Search;
import app.data.tracker.model.Sensor;
import app.data.tracker.model.Status;
import app.data.tracker.model.Storage;
import app.data.tracker.model.Task;
import app.data.tracker.model.User;
import app.data.tracker.model.Video;
import app.data.tracker.model.ViewInfo;
import app.data.tracker.model.Wifi;
import tracker.model.Content;
import tracker.model.ContentBuilder;
import tracker.model.ScoreBuilder;
import tracker.model.Score;
import tracker.model.SinkTargetBuilder;
import tracker.model.SinkTarget;
import tracker.model.RatioEventBuilder;
import tracker.model.RatioEvent;
import tracker.model.TextBuilder;
import tracker.model.Text;
import tracker.model.AdsBuilder;
import tracker.model.Ads;
import tracker.model.NextStepBuilder;
import tracker.model.NextStep;
import tracker.model.ListEventBuilder;
import tracker.model.ListEvent;
import tracker.model.Extra;
import tracker.model.ExtraBuilder;
import tracker.model.FloatPair;
import tracker.model.FloatPairBuilder;
import tracker.model.PageState;
import tracker.model.Param;
import tracker.model.ParamBuilder;
import tracker.model.ParamPair;
import tracker.model.ParamPairBuilder;
import tracker.model.StateBuilder;
import tracker.model.StockStatusBuilder;
import tracker.model.StockStatusInfo;
import tracker.model.Target;
import tracker.model.TargetBuilder;
import tracker.model.TrackEvent;
import tracker.model.TrackEventBuilder;
import tracker.model.TrackPage;
import tracker.model.TrackPageBuilder;
import tracker.model.TrackTarget;
import tracker.model.TrackTargetBuilder;
import analytics.tracking.proto.model.TabTag;
import analytics.tracking.proto.model.TabTagBuilder;
import analytics.tracking.proto.model.TrackInfo;
import analytics.tracking.proto.model.TrackInfoBuilder;

/**
 * The envelope of one tracked event: one slot a section (event, position, page, note, app, device,
 * user, ...), each section written as a length-delimited field numbered by its slot from 1.
 * EventTracker fills it through the set overloads of its builder and hands the built envelope and
 * its bytes to the host callback.
 */
public final class ProtoEnvelope extends GeneratedMessageLite<ProtoEnvelope, ProtoEnvelope.Builder> {
    /**
     * Slots 0 to 66, so field numbers 1 to 67. Each slot has exactly one set overload in the
     * builder.
     */
    private static final int SECTIONS = 67;

    /**
     * Built section objects, kept for reading back; only slot 0 has a getter. writeTo never reads
     * this array.
     */
    private Object[] messages = new Object[SECTIONS];

    /**
     * Null means absent, and the field is left out. A non-null empty ByteString would still be
     * written as a field of length 0.
     */
    private ByteString[] bytes = new ByteString[SECTIONS];

    /**
     * Writes both arrays at once, so the message and the bytes in a slot describe the same
     * section. copyFrom keeps a private copy of the array.
     */
    private void put(int slot, Object message, byte[] data) {
        messages[slot] = message;
        bytes[slot] = ByteString.copyFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The event section; an envelope without one answers an empty event, as a proto3 message does.
     */
    public TrackTarget getEvent() {
        // Reads only the message array, never the bytes.
        TrackTarget event = (TrackTarget) messages[0];
        // A new empty TrackTarget is built on each call while the slot is empty, so two calls need
        // not return the same instance.
        return event != null ? event : TrackTarget.newBuilder().build();
    }

    @Override
    public int getSerializedSize() {
        // Cached by the runtime, with -1 meaning not yet computed. The slots must not change after
        // the first call.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int slot = 0; slot < SECTIONS; slot++) {
            if (bytes[slot] != null) {
                // Example: 10 bytes in slot 0 cost tag 10 (1 byte) plus a 1-byte length plus 10,
                // which is 12. The same 10 bytes in slot 15 cost 13, since that tag needs 2 bytes.
                size += CodedOutputStream.computeBytesSize(slot + 1, bytes[slot]);
            }
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for (int slot = 0; slot < SECTIONS; slot++) {
            if (bytes[slot] != null) {
                // Ascending slots give ascending field numbers, and the message array is never
                // consulted.
                output.writeBytes(slot + 1, bytes[slot]);
            }
        }
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProtoEnvelope();
            case IS_INITIALIZED:
                // A non-null answer marks the envelope as initialized, since no section is
                // required.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Neither array needs an extra step to freeze it.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                // Merging takes each section the other envelope holds; comparing and hashing go by
                // the sections' bytes.
                Visitor visitor = (Visitor) arg0;
                ProtoEnvelope other = (ProtoEnvelope) arg1;
                for (int slot = 0; slot < SECTIONS; slot++) {
                    boolean mine = bytes[slot] != null;
                    boolean theirs = other.bytes[slot] != null;
                    // The visitor decides the bytes. For equality and hashing, its answer here is
                    // not used as stored content.
                    bytes[slot] = visitor.visitByteString(mine, mine ? bytes[slot] : ByteString.EMPTY, theirs,
                            theirs ? other.bytes[slot] : ByteString.EMPTY);
                    // Only a merge moves message objects across. Other visitors leave the message
                    // array as it is.
                    if (visitor == MergeFromVisitor.INSTANCE && theirs) {
                        messages[slot] = other.messages[slot];
                    } else if (!mine && !theirs) {
                        // An absent slot returns to null rather than keeping the EMPTY
                        // placeholder, which would otherwise be written as a zero-length field.
                        bytes[slot] = null;
                    }
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                // Parsed sections keep their bytes only; their message objects are not rebuilt.
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                        // Example: tag 474 gives field 59 and slot 58, the TabTag slot. Tag 8
                        // carries wire type 0, so the next test skips it.
                        int slot = (tag >>> 3) - 1;
                        if ((tag & 7) == 2 && slot >= 0 && slot < SECTIONS) {
                            // A field met twice keeps the later bytes.
                            bytes[slot] = input.readBytes();
                            messages[slot] = null;
                        } else if (!input.skipField(tag)) {
                            // skipField answers false at an end-group tag, which ends this
                            // message.
                            break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so the parse error is wrapped
                    // in a RuntimeException, with the partly read envelope attached.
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
                // Double-checked under the class lock. The volatile field publishes the parser to
                // other threads.
                if (PARSER == null) {
                    synchronized (ProtoEnvelope.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ProtoEnvelope>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final ProtoEnvelope DEFAULT_INSTANCE;

    private static volatile Parser<ProtoEnvelope> PARSER;

    static {
        // The shared frozen empty envelope, which builders start from and GET_DEFAULT_INSTANCE
        // returns.
        DEFAULT_INSTANCE = new ProtoEnvelope();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Each set overload builds the given section and puts it into its slot, replacing an earlier one.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ProtoEnvelope, Builder> {
        private Builder() {
            // The builder starts on the frozen default, and copyOnWrite swaps in a private copy
            // before the first write.
            super(DEFAULT_INSTANCE);
        }

        public TrackTarget getEvent() {
            // Reads the envelope built so far, so it answers an empty event until
            // set(TrackTargetBuilder) has run.
            return instance.getEvent();
        }

        /**
         * Slot 0, field 1, tag 10: the event section, and the only slot whose message getEvent
         * reads back.
         */
        public Builder set(TrackTargetBuilder builder) {
            // When the current instance was already built, copyOnWrite copies it through the merge
            // visit, which carries the message objects too, so the earlier envelope keeps its
            // sections.
            copyOnWrite();
            TrackTarget message = builder.build();
            instance.put(0, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 1 is field 2, so its tag byte is 18: 2 shifted left three bits, plus wire type 2.
         */
        public Builder set(TrackEventBuilder builder) {
            copyOnWrite();
            TrackEvent message = builder.build();
            instance.put(1, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 2, field 3, tag 26. A second call replaces both the stored message and its bytes.
         */
        public Builder set(TrackPageBuilder builder) {
            copyOnWrite();
            TrackPage message = builder.build();
            instance.put(2, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 3, field 4, tag 34.
         */
        public Builder set(FloatPairBuilder builder) {
            copyOnWrite();
            FloatPair message = builder.build();
            instance.put(3, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 4, field 5, tag 42.
         */
        public Builder set(TargetBuilder builder) {
            copyOnWrite();
            Target message = builder.build();
            instance.put(4, message, message.toByteArray());
            return this;
        }

        /**
         * StateBuilder yields a PageState, stored in slot 5 as field 6, tag 50.
         */
        public Builder set(StateBuilder builder) {
            copyOnWrite();
            PageState message = builder.build();
            instance.put(5, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 6, field 7, tag 58.
         */
        public Builder set(ParamPairBuilder builder) {
            copyOnWrite();
            ParamPair message = builder.build();
            instance.put(6, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 7, field 8, tag 66. ParamPair and Param are separate sections, in slots 6 and 7.
         */
        public Builder set(ParamBuilder builder) {
            copyOnWrite();
            Param message = builder.build();
            instance.put(7, message, message.toByteArray());
            return this;
        }

        /**
         * StockStatusBuilder yields a StockStatusInfo for slot 8, field 9, tag 74.
         */
        public Builder set(StockStatusBuilder builder) {
            copyOnWrite();
            StockStatusInfo message = builder.build();
            instance.put(8, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 9, field 10, tag 82.
         */
        public Builder set(ExtraBuilder builder) {
            copyOnWrite();
            Extra message = builder.build();
            instance.put(9, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 10, field 11, tag 90.
         */
        public Builder set(ContentBuilder builder) {
            copyOnWrite();
            Content message = builder.build();
            instance.put(10, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 11, field 12, tag 98. Building happens now, so later changes to the passed builder
         * do not reach the stored bytes.
         */
        public Builder set(App.Builder builder) {
            copyOnWrite();
            App message = builder.build();
            instance.put(11, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 12, field 13, tag 106.
         */
        public Builder set(Device.Builder builder) {
            copyOnWrite();
            Device message = builder.build();
            instance.put(12, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 13, field 14, tag 114.
         */
        public Builder set(User.Builder builder) {
            copyOnWrite();
            User message = builder.build();
            instance.put(13, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 14 is field 15, tag 122, the last field whose tag fits in one byte.
         */
        public Builder set(ViewInfo.Builder builder) {
            copyOnWrite();
            ViewInfo message = builder.build();
            instance.put(14, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 15 is field 16, tag 130, the first field that needs a two-byte tag, so every
         * section from this slot on costs one more byte of framing.
         */
        public Builder set(Sdk.Builder builder) {
            copyOnWrite();
            Sdk message = builder.build();
            instance.put(15, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 16, field 17, tag 138.
         */
        public Builder set(Action.Builder builder) {
            copyOnWrite();
            Action message = builder.build();
            instance.put(16, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 17, field 18, tag 146.
         */
        public Builder set(Audio.Builder builder) {
            copyOnWrite();
            Audio message = builder.build();
            instance.put(17, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 18, field 19, tag 154.
         */
        public Builder set(Bandwidth.Builder builder) {
            copyOnWrite();
            Bandwidth message = builder.build();
            instance.put(18, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 19, field 20, tag 162. Example: a 5-byte body is written as 2 + 1 + 5 = 8 bytes.
         */
        public Builder set(Battery.Builder builder) {
            copyOnWrite();
            Battery message = builder.build();
            instance.put(19, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 20, field 21, tag 170.
         */
        public Builder set(Click.Builder builder) {
            copyOnWrite();
            Click message = builder.build();
            instance.put(20, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 21, field 22, tag 178.
         */
        public Builder set(Cookie.Builder builder) {
            copyOnWrite();
            Cookie message = builder.build();
            instance.put(21, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 22, field 23, tag 186. Example: a 200-byte body needs a 2-byte length, so 2 + 2 +
         * 200 = 204 bytes.
         */
        public Builder set(Crash.Builder builder) {
            copyOnWrite();
            Crash message = builder.build();
            instance.put(22, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 23, field 24, tag 194.
         */
        public Builder set(Custom.Builder builder) {
            copyOnWrite();
            Custom message = builder.build();
            instance.put(23, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 24, field 25, tag 202.
         */
        public Builder set(Detail.Builder builder) {
            copyOnWrite();
            Detail message = builder.build();
            instance.put(24, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 25, field 26, tag 210. This slot is separate from Device in slot 12.
         */
        public Builder set(DeviceInfo.Builder builder) {
            copyOnWrite();
            DeviceInfo message = builder.build();
            instance.put(25, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 26, field 27, tag 218.
         */
        public Builder set(ErrorInfo.Builder builder) {
            copyOnWrite();
            ErrorInfo message = builder.build();
            instance.put(26, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 27, field 28, tag 226.
         */
        public Builder set(ExceptionInfo.Builder builder) {
            copyOnWrite();
            ExceptionInfo message = builder.build();
            instance.put(27, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 28, field 29, tag 234.
         */
        public Builder set(Form.Builder builder) {
            copyOnWrite();
            Form message = builder.build();
            instance.put(28, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 29, field 30, tag 242.
         */
        public Builder set(Frame.Builder builder) {
            copyOnWrite();
            Frame message = builder.build();
            instance.put(29, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 30, field 31, tag 250.
         */
        public Builder set(Gps.Builder builder) {
            copyOnWrite();
            Gps message = builder.build();
            instance.put(30, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 31, field 32, tag 258.
         */
        public Builder set(Location.Builder builder) {
            copyOnWrite();
            Location message = builder.build();
            instance.put(31, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 32, field 33, tag 266.
         */
        public Builder set(MapInfo.Builder builder) {
            copyOnWrite();
            MapInfo message = builder.build();
            instance.put(32, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 33, field 34, tag 274. Media and MediaInfo occupy neighbouring but separate slots.
         */
        public Builder set(Media.Builder builder) {
            copyOnWrite();
            Media message = builder.build();
            instance.put(33, message, message.toByteArray());
            return this;
        }

        public Builder set(MediaInfo.Builder builder) {
            copyOnWrite();
            MediaInfo message = builder.build();
            instance.put(34, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 35, field 36, tag 290. The local named message holds the built Message section
         * here.
         */
        public Builder set(Message.Builder builder) {
            copyOnWrite();
            Message message = builder.build();
            instance.put(35, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 36, field 37, tag 298. NetworkInfo follows in slot 37.
         */
        public Builder set(Network.Builder builder) {
            copyOnWrite();
            Network message = builder.build();
            instance.put(36, message, message.toByteArray());
            return this;
        }

        public Builder set(NetworkInfo.Builder builder) {
            copyOnWrite();
            NetworkInfo message = builder.build();
            instance.put(37, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 38, field 39, tag 314.
         */
        public Builder set(PageLoad.Builder builder) {
            copyOnWrite();
            PageLoad message = builder.build();
            instance.put(38, message, message.toByteArray());
            return this;
        }

        public Builder set(Resource.Builder builder) {
            copyOnWrite();
            Resource message = builder.build();
            instance.put(39, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 40, field 41, tag 330.
         */
        public Builder set(Rpc.Builder builder) {
            copyOnWrite();
            Rpc message = builder.build();
            instance.put(40, message, message.toByteArray());
            return this;
        }

        public Builder set(Screen.Builder builder) {
            copyOnWrite();
            Screen message = builder.build();
            instance.put(41, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 42, field 43, tag 346.
         */
        public Builder set(Search.Builder builder) {
            copyOnWrite();
            Search message = builder.build();
            instance.put(42, message, message.toByteArray());
            return this;
        }

        public Builder set(Sensor.Builder builder) {
            copyOnWrite();
            Sensor message = builder.build();
            instance.put(43, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 44, field 45, tag 362.
         */
        public Builder set(Status.Builder builder) {
            copyOnWrite();
            Status message = builder.build();
            instance.put(44, message, message.toByteArray());
            return this;
        }

        public Builder set(Storage.Builder builder) {
            copyOnWrite();
            Storage message = builder.build();
            instance.put(45, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 46, field 47, tag 378.
         */
        public Builder set(Task.Builder builder) {
            copyOnWrite();
            Task message = builder.build();
            instance.put(46, message, message.toByteArray());
            return this;
        }

        public Builder set(Video.Builder builder) {
            copyOnWrite();
            Video message = builder.build();
            instance.put(47, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 48, field 49, tag 394.
         */
        public Builder set(Wifi.Builder builder) {
            copyOnWrite();
            Wifi message = builder.build();
            instance.put(48, message, message.toByteArray());
            return this;
        }

        /**
         * This overload comes before slots 49 to 57 in the source, but writeTo goes by slot, so
         * field 59 still follows field 58 on the wire.
         */
        public Builder set(TabTagBuilder builder) {
            copyOnWrite();
            TabTag message = builder.build();
            instance.put(58, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 59, field 60, tag 482.
         */
        public Builder set(TrackInfoBuilder builder) {
            copyOnWrite();
            TrackInfo message = builder.build();
            instance.put(59, message, message.toByteArray());
            return this;
        }
    

        /**
         * Slot 49, field 50, tag 402, picking up the run that the two overloads above skipped
         * over.
         */
        public Builder set(Comment.Builder builder) {
            copyOnWrite();
            Comment message = builder.build();
            instance.put(49, message, message.toByteArray());
            return this;
        }

        public Builder set(Live.Builder builder) {
            copyOnWrite();
            Live message = builder.build();
            instance.put(50, message, message.toByteArray());
            return this;
        }

        public Builder set(Template.Builder builder) {
            copyOnWrite();
            Template message = builder.build();
            instance.put(51, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 52, field 53, tag 426.
         */
        public Builder set(Goods.Builder builder) {
            copyOnWrite();
            Goods message = builder.build();
            instance.put(52, message, message.toByteArray());
            return this;
        }

        public Builder set(ActivityInfo.Builder builder) {
            copyOnWrite();
            ActivityInfo message = builder.build();
            instance.put(53, message, message.toByteArray());
            return this;
        }

        public Builder set(Vendor.Builder builder) {
            copyOnWrite();
            Vendor message = builder.build();
            instance.put(54, message, message.toByteArray());
            return this;
        }

        public Builder set(Music.Builder builder) {
            copyOnWrite();
            Music message = builder.build();
            instance.put(55, message, message.toByteArray());
            return this;
        }

        public Builder set(Sticker.Builder builder) {
            copyOnWrite();
            Sticker message = builder.build();
            instance.put(56, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 57, field 58, tag 466, which closes the gap up to TabTag in slot 58.
         */
        public Builder set(Channel.Builder builder) {
            copyOnWrite();
            Channel message = builder.build();
            instance.put(57, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 60, field 61, tag 490.
         */
        public Builder set(ListEventBuilder builder) {
            copyOnWrite();
            ListEvent message = builder.build();
            instance.put(60, message, message.toByteArray());
            return this;
        }

        public Builder set(NextStepBuilder builder) {
            copyOnWrite();
            NextStep message = builder.build();
            instance.put(61, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 62, field 63, tag 506.
         */
        public Builder set(AdsBuilder builder) {
            copyOnWrite();
            Ads message = builder.build();
            instance.put(62, message, message.toByteArray());
            return this;
        }

        public Builder set(TextBuilder builder) {
            copyOnWrite();
            Text message = builder.build();
            instance.put(63, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 64, field 65, tag 522.
         */
        public Builder set(RatioEventBuilder builder) {
            copyOnWrite();
            RatioEvent message = builder.build();
            instance.put(64, message, message.toByteArray());
            return this;
        }

        public Builder set(SinkTargetBuilder builder) {
            copyOnWrite();
            SinkTarget message = builder.build();
            instance.put(65, message, message.toByteArray());
            return this;
        }

        /**
         * Slot 66 is the last one (SECTIONS minus one): field 67, tag 538. A higher slot would
         * overrun both arrays.
         */
        public Builder set(ScoreBuilder builder) {
            copyOnWrite();
            Score message = builder.build();
            instance.put(66, message, message.toByteArray());
            return this;
        }
    }
}
