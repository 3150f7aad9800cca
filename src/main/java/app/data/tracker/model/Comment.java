package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The comment section: the comment an event is about, whether it answers another one, its place in the list, and the comment it answers and the root of its thread.
 */
public final class Comment {
    private final String commentId;
    private final boolean subComment;
    private final int commentIndex;
    private final String targetCommentId;
    private final String rootCommentId;

    Comment(Builder builder) {
        this.commentId = builder.commentId;
        this.subComment = builder.subComment;
        this.commentIndex = builder.commentIndex;
        this.targetCommentId = builder.targetCommentId;
        this.rootCommentId = builder.rootCommentId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (commentId != null && !commentId.isEmpty()) {
            output.writeString(1, commentId);
        }
        if (subComment) {
            output.writeBool(2, subComment);
        }
        if (commentIndex != 0) {
            output.writeInt32(3, commentIndex);
        }
        if (targetCommentId != null && !targetCommentId.isEmpty()) {
            output.writeString(4, targetCommentId);
        }
        if (rootCommentId != null && !rootCommentId.isEmpty()) {
            output.writeString(5, rootCommentId);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a Comment; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String commentId = "";
        boolean subComment;
        int commentIndex;
        String targetCommentId = "";
        String rootCommentId = "";

        public Builder setCommentId(String value) {
            this.commentId = value;
            return this;
        }

        public Builder setSubComment(boolean value) {
            this.subComment = value;
            return this;
        }

        public Builder setCommentIndex(int value) {
            this.commentIndex = value;
            return this;
        }

        public Builder setTargetCommentId(String value) {
            this.targetCommentId = value;
            return this;
        }

        public Builder setRootCommentId(String value) {
            this.rootCommentId = value;
            return this;
        }

        public Comment build() {
            return new Comment(this);
        }
    }
}
