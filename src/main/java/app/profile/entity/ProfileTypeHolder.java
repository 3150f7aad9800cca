/*
 * Immutable holder for one type string, which is rejected if null at construction and then exposed
 * through a getter.
 */
package app.profile.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileTypeHolder {

    public final String type;

    public final String getType() {
        return this.type;
    }

    public ProfileTypeHolder(String type) {
            Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
    }
}
