package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ParamPairBuilder;
import tracker.model.TrackSource;

/**
 * Writes the caller's key and value, but always sets the source to TAG_TYPE_checkin.
 */
public final class BindCheckinTypeKeys extends Lambda<Unit> implements Function1<ParamPairBuilder, Unit> {

    public final String key;
    public final String value;

    public BindCheckinTypeKeys(String key, String value) {
        super(1);
        this.key = key;
        this.value = value;
    }

    public final void applyKeysWithCheckin(ParamPairBuilder receiver$0) {
        Intrinsics.b(receiver$0, "$receiver");
        receiver$0.setKey(this.key);
        receiver$0.setValue(this.value);
        // The source is constant here. BindPairWithType is the variant where the caller supplies
        // it.
        receiver$0.setSource(TrackSource.TAG_TYPE_checkin);
    }

    @Override
    public Unit invoke(ParamPairBuilder p1) {
        applyKeysWithCheckin(p1);
        return Unit.INSTANCE;
    }
}
