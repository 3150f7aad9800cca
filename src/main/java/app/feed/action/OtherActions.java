/*
 * Immutable value that describes one click event: its ClickType, an untyped payload, a list
 * position and optional extra data. The three-argument and six-argument constructors both settle
 * otherData and then delegate to the four-argument one, which is the only place fields are
 * assigned and the only null check, on type. equals, hashCode and toString follow the field order
 * type, data, position, otherData. In EngagesAction, position comes before data instead.
 */
package app.feed.action;

import app.utils.HashUtils;

/**
 * Click event whose data is an untyped Object, unlike the NoteFeed data in EngagesAction. Only
 * type goes through Intrinsics.checkParameterIsNotNull.
 */
public final class OtherActions {
    public final ClickType type;
    public final Object data;
    public final int position;
    public final Object otherData;

    public OtherActions(ClickType type, Object data, int position, Object otherData) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
        this.data = data;
        this.position = position;
        this.otherData = otherData;
    }

    /** An action that carries no other data. */
    public OtherActions(ClickType type, Object data, int position) {
        this(type, data, position, null);
    }

    // Applies the default value of otherData when its bit is set in the mask.
    public OtherActions(ClickType type, Object data, int position, Object otherData, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 8 stands for otherData, the fourth parameter. Mask 8 discards whatever was passed
        // and stores null, while mask 0 keeps it.
        this(type, data, position, (mask & 8) != 0 ? null : otherData);
    }

    public final Object getData() {
        return this.data;
    }

    public final Object getOtherData() {
        return this.otherData;
    }

    public final int getPosition() {
        return this.position;
    }

    public final ClickType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OtherActions) {
                OtherActions otherActions = (OtherActions) obj;
                // data and otherData are arbitrary objects, so equality here depends on their
                // equals. For instance, two actions that carry equal lists compare equal even if
                // the lists are different instances.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.type, otherActions.type) && kotlin.jvm.internal.Intrinsics.areEqual(this.data, otherActions.data) && this.position == otherActions.position && kotlin.jvm.internal.Intrinsics.areEqual(this.otherData, otherActions.otherData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int dataHash;
        int typeHash;
        ClickType clickType = this.type;
        int otherDataHash = 0;
        if (clickType != null) {
            typeHash = clickType.hashCode();
        } else {
            typeHash = 0;
        }
        Object obj = this.data;
        if (obj != null) {
            dataHash = obj.hashCode();
        } else {
            dataHash = 0;
        }
        int positionHash = HashUtils.hash(this.position);
        Object obj2 = this.otherData;
        if (obj2 != null) {
            otherDataHash = obj2.hashCode();
        }
        // With typeHash 1, null data (0), positionHash 5 and null otherData (0), the result is
        // ((1*31+0)*31+5)*31+0 = 29946.
        return ((typeHash * 31 + dataHash) * 31 + positionHash) * 31 + otherDataHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OtherActions(type=");
        sb.append(this.type);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", otherData=");
        sb.append(this.otherData);
        sb.append(")");
        return sb.toString();
    }
}
