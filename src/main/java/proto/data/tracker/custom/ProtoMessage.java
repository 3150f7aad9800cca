package proto.data.tracker.custom;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * The message of a custom (APM) event, handed to AgentInfo.onTrackEventCustom with its bytes. Its
 * sections come with the APM model; until then it holds none and serializes to no bytes.
 */
public final class ProtoMessage extends GeneratedMessageLite<ProtoMessage, ProtoMessage.Builder> {
    @Override
    public int getSerializedSize() {
        return 0;
    }

    @Override
    public void writeTo(CodedOutputStream output) {
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProtoMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                return this;
            case MERGE_FROM_STREAM:
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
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
        DEFAULT_INSTANCE = new ProtoMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ProtoMessage, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
