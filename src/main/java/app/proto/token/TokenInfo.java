/*
 * Protobuf-lite message with three credential strings, an int32 expiry, and key and IV strings,
 * stored in public fields. parseFrom hands the bytes to the GeneratedMessageLite runtime, which
 * calls dynamicMethod to create an instance and fill it through the MERGE_FROM_STREAM tag loop.
 * getSerializedSize and writeTo both skip empty strings and a zero expiry, as proto3 does for
 * defaults, so that size and bytes agree. DEFAULT_INSTANCE is the shared prototype for builders
 * and the parser.
 */
package app.proto.token;

public final class TokenInfo extends com.google.protobuf.GeneratedMessageLite<
        TokenInfo, TokenInfo.TokenInfoBuilder> implements TokenInfoOrBuilder{
    /**
     * Strings start as "" rather than null, because every isEmpty check in sizing, writing and
     * merging dereferences them.
     */
    public TokenInfo() {
        secretId_ = "";
        secretKey_ = "";
        token_ = "";
        aesKey_ = "";
        aesIv_ = "";
    }
    public java.lang.String secretId_;
    /**
     * <code>string secret_id = 1;</code>
     */
    public java.lang.String getSecretId() {
        return secretId_;
    }
    public java.lang.String secretKey_;
    /**
     * <code>string secret_key = 2;</code>
     */
    public java.lang.String getSecretKey() {
        return secretKey_;
    }
    public java.lang.String token_;
    /**
     * <code>string token = 3;</code>
     */
    public java.lang.String getToken() {
        return token_;
    }
    public int expiredTime_;
    /**
     * <code>int32 expired_time = 4;</code>
     */
    public int getExpiredTime() {
        return expiredTime_;
    }
    public java.lang.String aesKey_;
    /**
     * <code>string aes_key = 5;</code>
     */
    public java.lang.String getAesKey() {
        return aesKey_;
    }
    public java.lang.String aesIv_;
    /**
     * <code>string aes_iv = 6;</code>
     */
    public java.lang.String getAesIv() {
        return aesIv_;
    }

    public int getSerializedSize() {
        // A value of -1 means not computed yet. Once stored, the size is reused, so fields must
        // not change after the first call.
        int size = super.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // A set string costs tag, length and bytes: a token of "abc" adds 1 + 1 + 3 = 5 bytes.
        if (!secretId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(1, getSecretId());
        }
        if (!secretKey_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, getSecretKey());
        }
        if (!token_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(3, getToken());
        }
        // A negative expiry still takes the full 10-byte varint that int32 uses for negatives.
        if (expiredTime_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(4, expiredTime_);
        }
        if (!aesKey_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(5, getAesKey());
        }
        if (!aesIv_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(6, getAesIv());
        }
        super.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Must skip exactly the fields getSerializedSize skips, or the written bytes would not match
     * the reported size.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (!secretId_.isEmpty()) {
            output.writeString(1, getSecretId());
        }
        if (!secretKey_.isEmpty()) {
            output.writeString(2, getSecretKey());
        }
        if (!token_.isEmpty()) {
            output.writeString(3, getToken());
        }
        if (expiredTime_ != 0) {
            output.writeInt32(4, expiredTime_);
        }
        if (!aesKey_.isEmpty()) {
            output.writeString(5, getAesKey());
        }
        if (!aesIv_.isEmpty()) {
            output.writeString(6, getAesIv());
        }
    }

    public static TokenInfo parseFrom(
            byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    /**
     * Passes DEFAULT_INSTANCE to the base builder as its prototype.
     */
    public static final class TokenInfoBuilder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    TokenInfo, TokenInfoBuilder> implements
            TokenInfoOrBuilder {
        public TokenInfoBuilder() {
            super(DEFAULT_INSTANCE);
        }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        // Single entry point that the lite runtime uses for creation, merging, parsing and parser
        // lookup.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TokenInfo();
            }
            // The message has no required fields, so a non-null result is returned for every
            // instance.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // All fields are plain strings or an int, so there is nothing to freeze.
                return null;
            }
            case NEW_BUILDER: {
                return new TokenInfoBuilder();
            }
            // Each field is merged with flags saying whether either side holds a non-default
            // value. With the merge visitor, a non-empty or non-zero value from other replaces
            // this one.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                TokenInfo other = (TokenInfo) arg1;
                secretId_ = visitor.visitString(
                        !secretId_.isEmpty(), secretId_,
                        !other.secretId_.isEmpty(), other.secretId_);
                secretKey_ = visitor.visitString(
                        !secretKey_.isEmpty(), secretKey_,
                        !other.secretKey_.isEmpty(), other.secretKey_);
                token_ = visitor.visitString(
                        !token_.isEmpty(), token_,
                        !other.token_.isEmpty(), other.token_);
                expiredTime_ = visitor.visitInt(expiredTime_ != 0, expiredTime_,
                        other.expiredTime_ != 0, other.expiredTime_);
                aesKey_ = visitor.visitString(
                        !aesKey_.isEmpty(), aesKey_,
                        !other.aesKey_.isEmpty(), other.aesKey_);
                aesIv_ = visitor.visitString(
                        !aesIv_.isEmpty(), aesIv_,
                        !other.aesIv_.isEmpty(), other.aesIv_);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is field number shifted left by 3 OR wire type: 10 = 1<<3|2 (field
                        // 1, length-delimited) and 32 = 4<<3|0 (field 4, varint). A tag of 0 marks
                        // end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // Bytes that are not valid UTF-8 raise
                                // InvalidProtocolBufferException, which the catch below wraps.
                                secretId_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                secretKey_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 26: {
                                token_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 32: {

                                expiredTime_ = input.readInt32();
                                break;
                            }
                            case 42: {
                                aesKey_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 50: {
                                aesIv_ = input.readStringRequireUtf8();
                                break;
                            }
                            default: {
                                // Unknown fields are skipped. skipField returns false on an
                                // end-group tag, which ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // The partly filled message is attached, and the checked exception is wrapped
                    // because dynamicMethod declares none.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // A successful stream merge falls through into this case, hence the suppressed
            // fallthrough warning.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<TokenInfo> parser = PARSER;
                // Double-checked creation: PARSER is volatile, so the parser built under the class
                // lock is seen by other threads.
                if (parser == null) {
                    synchronized (TokenInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<
                                            TokenInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Reached for any method token not handled above.
        throw new UnsupportedOperationException();
    }


    public static final TokenInfo DEFAULT_INSTANCE;
    static {
        // Made immutable once at class load and shared by every parse and builder.
        DEFAULT_INSTANCE = new TokenInfo();
        DEFAULT_INSTANCE.makeImmutable();
    }


    public static volatile com.google.protobuf.Parser<TokenInfo> PARSER;
}
