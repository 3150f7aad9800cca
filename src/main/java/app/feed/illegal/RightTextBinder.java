/*
 * Function passed to showIf that writes the info's right text into a TextView; invoke casts its
 * argument, so any other type throws ClassCastException.
 */
package app.feed.illegal;

import android.widget.TextView;

import com.lorvodex.matrix.minezo.entities.IllegalInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class RightTextBinder extends Lambda<Unit> implements Function1<Object, Unit> {
    public final IllegalInfo info;

    public RightTextBinder(IllegalInfo illegalInfo) {
        super(1);
        this.info = illegalInfo;
    }

    public final void bindRightText(@NotNull TextView text) {
        // A null receiver throws here before the text is set.
        Intrinsics.checkParameterIsNotNull(text, "$receiver");
        text.setText(this.info.getRightText());
    }

    @Override
    public Unit invoke(Object receiver) {
        bindRightText((TextView) receiver);
        return Unit.INSTANCE;
    }
}
