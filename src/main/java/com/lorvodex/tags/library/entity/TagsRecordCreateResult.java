/*
 * Result holder for creating a tags record: a success flag that starts true, an integer result
 * code, a message that starts empty and cannot be set to null, and the created TagsRecordItem,
 * which stays null until setData. VIOLATION_CODE is a fixed code kept beside these fields, and
 * nothing in this class compares result against it.
 */
package com.lorvodex.tags.library.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TagsRecordCreateResult {

    public static final TagsRecordCreateResult.Companion Companion = new TagsRecordCreateResult.Companion(null);
    public static final int VIOLATION_CODE = -9200;
    public TagsRecordItem data;
    public String msg = "";
    public int result;
    public boolean success = true;

    public final TagsRecordItem getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final int getResult() {
        return this.result;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setData(TagsRecordItem data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
