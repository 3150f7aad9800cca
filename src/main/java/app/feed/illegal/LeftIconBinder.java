/*
 * Function passed to showIf that loads the info's left icon URI into an image view; invoke casts
 * its argument, so any other type throws ClassCastException.
 */
package app.feed.illegal;

import com.lorvodex.matrix.minezo.entities.IllegalInfo;
import com.lorvodex.widgets.XYImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class LeftIconBinder extends Lambda<Unit> implements Function1<Object, Unit> {
    public final IllegalInfo info;

    public LeftIconBinder(IllegalInfo illegalInfo) {
        super(1);
        this.info = illegalInfo;
    }

    public final void bindLeftIcon(@NotNull XYImageView image) {
        // A null receiver throws here before the URI is set.
        Intrinsics.checkParameterIsNotNull(image, "$receiver");
        image.setImageURI(this.info.getLeftIcon());
    }

    @Override
    public Unit invoke(Object receiver) {
        bindLeftIcon((XYImageView) receiver);
        return Unit.INSTANCE;
    }
}
