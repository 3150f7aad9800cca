/*
 * Adds nothing beyond MessageLiteOrBuilder; implemented by TokenInfo and its builder.
 */
package app.proto.token;

public interface TokenInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
