/*
 * Immutable value that holds one engagement event: its EngageType, the list position it happened
 * at, the NoteFeed it concerns and an optional extra object. equals, hashCode and toString all
 * read the same four fields in the same order, so two actions built from equal arguments compare
 * and hash as equal. The mask constructor only rewrites otherData to null when the mask says so,
 * then delegates to the four-argument constructor, so the null checks run on every path.
 */
package app.feed.action;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import app.utils.HashUtils;

/**
 * All fields are final. type and data pass through Intrinsics.checkParameterIsNotNull in the constructor, while otherData
 * is optional extra context.
 */
public final class EngagesAction {
    public final NoteFeed data;
    public final Object otherData;
    public final int position;
    public final EngageType type;

    public EngagesAction(EngageType type, int position, NoteFeed data, Object otherData) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(type, "type");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(data, "data");
        this.type = type;
        this.position = position;
        this.data = data;
        this.otherData = otherData;
    }

    // Applies the default value of otherData when its bit is set in the mask.
    public EngagesAction(EngageType type, int position, NoteFeed data, Object otherData, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 8 marks the fourth parameter. For example, mask 8 with otherData "x" stores null,
        // while mask 0 stores "x". Other mask bits and the marker argument are not read.
        this(type, position, data, (mask & 8) != 0 ? null : otherData);
    }

    public final NoteFeed getData() {
        return this.data;
    }

    public final Object getOtherData() {
        return this.otherData;
    }

    public final int getPosition() {
        return this.position;
    }

    public final EngageType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EngagesAction) {
                EngagesAction engagesAction = (EngagesAction) obj;
                // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so
                // NoteFeed and otherData decide equality through their own equals methods.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.type, engagesAction.type) && this.position == engagesAction.position && kotlin.jvm.internal.Intrinsics.areEqual(this.data, engagesAction.data) && kotlin.jvm.internal.Intrinsics.areEqual(this.otherData, engagesAction.otherData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int typeHash;
        EngageType engageType = this.type;
        int otherDataHash = 0;
        if (engageType != null) {
            typeHash = engageType.hashCode();
        } else {
            typeHash = 0;
        }
        int positionHash = HashUtils.hash(this.position);
        int dataHash;
        NoteFeed noteFeed = this.data;
        if (noteFeed != null) {
            dataHash = noteFeed.hashCode();
        } else {
            dataHash = 0;
        }
        Object obj = this.otherData;
        if (obj != null) {
            otherDataHash = obj.hashCode();
        }
        // Folds the four hashes with multiplier 31, in the same order equals compares the fields;
        // a null field adds 0. With typeHash 1, positionHash 2, dataHash 3 and otherDataHash 0,
        // the result is ((1*31+2)*31+3)*31+0 = 31806.
        return ((typeHash * 31 + positionHash) * 31 + dataHash) * 31 + otherDataHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EngagesAction(type=");
        sb.append(this.type);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", otherData=");
        sb.append(this.otherData);
        sb.append(")");
        return sb.toString();
    }
}
