package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.ParamBuilder;

public final class ProfileParamsSetter extends Lambda<Unit> implements Function1<ParamBuilder, Unit> {
    public final String $description;
    public final String $name;

    /**
     * The name comes first, then the description. Both are strings, so swapped arguments compile
     * without error.
     */
    public ProfileParamsSetter(String str, String str2) {
        super(1);
        this.$name = str;
        this.$description = str2;
    }

    /**
     * The values are built from the name through p.t.l_2.a, while the description is set as given.
     */
    public final void applyProfile(ParamBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setValues(p.t.l_2.a(this.$name));
        builder.setDescription(this.$description);
    }

    @Override
    public Unit invoke(ParamBuilder builder) {
        applyProfile(builder);
        return Unit.INSTANCE;
    }
}
