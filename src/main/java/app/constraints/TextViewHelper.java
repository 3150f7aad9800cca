/*
 * Sets a TextView's text from a string resource id and its text appearance from a style resource
 * id, first checking that the view is not null.
 */
package app.constraints;

import android.os.Build;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class TextViewHelper {

    /**
     * Allows setting of resource of text through property
     */
    public final void setTextResId(@NotNull TextView $this$textResId, int value) {
        Intrinsics.checkParameterIsNotNull($this$textResId, "$this$textResId");
        $this$textResId.setText(value);
    }

    public final void setTextStyle(@NotNull TextView $this$textStyle, int value) {
        Intrinsics.checkParameterIsNotNull($this$textStyle, "$this$textStyle");
        // The one-argument setTextAppearance exists only from API level 23, so older devices use
        // the form that also takes the view's context.
        if(Build.VERSION.SDK_INT >= 23)
        {
            $this$textStyle.setTextAppearance(value);
        }
        else{
            //noinspection deprecation
            $this$textStyle.setTextAppearance($this$textStyle.getContext(), value);
        }
    }
}
