/*
 * Common type for SessionRecord and its builder; it declares no methods.
 */
package app.proto.info;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SessionRecordOrBuilder extends MessageLiteOrBuilder {
}
