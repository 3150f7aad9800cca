/*
 * Function1 callback that loadFontByUrl hands to FontLoader: it logs the load result and records
 * it in ReactFileManager as whether the named font is enabled.
 */
package app.rn.bridge.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.log.LogBuilder;
import app.log.LogCategory;

import app.zalsavan.ReactFileManager;

public final class FontLoadCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final String $name;

    public FontLoadCallback(String str) {
        super(1);
        this.$name = str;
    }

    @Override
    public Unit invoke(Boolean bool) {
        // The Kotlin Function1 entry point unboxes the Boolean and delegates to the primitive
        // overload below.
        invoke(bool.booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean z2) {
        LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
        logBuilder.tag("XhsReactUtils");
        logBuilder.message("loadReactFont " + z2);
        logBuilder.send();
        ReactFileManager.INSTANCE.setFontEnabled(this.$name, z2);
    }
}
