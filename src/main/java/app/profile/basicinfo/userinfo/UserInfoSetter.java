/*
 * Copies a user's id and track id into a tracking TargetBuilder, the target section of each event
 * from RecommendUserTracker.buildTrackEvent.
 */
package app.profile.basicinfo.userinfo;

import com.lorvodex.entities.BaseUserBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

public final class UserInfoSetter extends Lambda implements Function1 {
    /**
     * May be null; nothing in the constructor checks it.
     */
    public final BaseUserBean $user;

    public UserInfoSetter(BaseUserBean baseUserBean) {
        super(1);
        this.$user = baseUserBean;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TargetBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * A null user sets both fields to null instead of throwing; otherwise both values come from
     * the same BaseUserBean.
     */
    public final void invoke(TargetBuilder targetBuilder) {
        String trackId = null;
        targetBuilder.setUserId(this.$user != null ? this.$user.getId() : null);
        BaseUserBean baseUserBean = this.$user;
        if (baseUserBean != null) {
            trackId = baseUserBean.getTrackId();
        }
        targetBuilder.setTrackId(trackId);
    }
}
