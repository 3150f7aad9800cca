/*
 * Holds one slide event as an immutable pair of a direction and a list position. equals, hashCode
 * and toString all read both fields, so two instances with the same pair compare equal and can
 * replace each other as set members or map keys.
 */
package app.feed.operate;

import com.lorvodex.matrix.videofeed.utils.SnapRvSlideHelper;
import kotlin.jvm.internal.Intrinsics;
import app.utils.HashUtils;

public final class ListSlideInfo {
    public final int position;

    public final SnapRvSlideHelper.SlideDirection status;

    public ListSlideInfo(SnapRvSlideHelper.SlideDirection slideDirection, int position) {
        // Rejects a null direction at once with a NullPointerException, so status is set on every
        // instance that gets built.
        Intrinsics.checkNotNullParameter(slideDirection, "status");
        this.status = slideDirection;
        this.position = position;
    }

    public final int getPosition() {
        return this.position;
    }

    public final SnapRvSlideHelper.SlideDirection getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails instanceof and lands here, so equals(null) returns false.
        if (!(obj instanceof ListSlideInfo)) {
            return false;
        }
        ListSlideInfo listSlideInfo = (ListSlideInfo) obj;
        return Intrinsics.areEqual(this.status, listSlideInfo.status) && this.position == listSlideInfo.position;
    }

    @Override
    public int hashCode() {
        SnapRvSlideHelper.SlideDirection slideDirection = this.status;
        // Adds 31 times the direction's hash to HashUtils' hash of the position, so any two equal
        // instances give the same value.
        return HashUtils.hash(this.position) + ((slideDirection != null ? slideDirection.hashCode() : 0) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ListSlideInfo(status=");
        builder.append(this.status);
        builder.append(", position=");
        builder.append(this.position);
        builder.append(")");
        return builder.toString();
    }
}
