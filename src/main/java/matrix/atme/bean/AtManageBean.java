/*
 * Value type for the at-manage header row, identified only by the id of the page's user, so two
 * items for the same user compare equal and hash alike.
 */
package matrix.atme.bean;

import kotlin.jvm.internal.Intrinsics;

public final class AtManageBean {
    public final String userId;

    public AtManageBean(String userId) {
        // A null id throws here, so every constructed bean carries a non-null userId.
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        this.userId = userId;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AtManageBean) && Intrinsics.areEqual(this.userId, ((AtManageBean) obj).userId);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String userId = this.userId;
        if (userId != null) {
            return userId.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Produces text such as AtManageBean(userId=abc).
        sb.append("AtManageBean(userId=");
        sb.append(this.userId);
        sb.append(")");
        return sb.toString();
    }
}
