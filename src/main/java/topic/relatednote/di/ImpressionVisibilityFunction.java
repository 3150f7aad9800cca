/*
 * Visibility test for the impression helper: a row counts as visible when ImpressionUtils says so
 * for its view, and the position is ignored. It holds no state, so the single INSTANCE is shared.
 */
package topic.relatednote.di;

import android.view.View;

import app.impression.ImpressionUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImpressionVisibilityFunction extends Lambda implements Function2 {
   public static final ImpressionVisibilityFunction INSTANCE = new ImpressionVisibilityFunction();

   public final boolean invoke(int position, View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      return ImpressionUtils.isVisible$default(view, 0.5F, false, 2, null);
   }

   @Override
   public Object invoke(Object position, Object view) {
      return this.invoke(((Number)position).intValue(), (View)view);
   }

   public ImpressionVisibilityFunction() {
      super(2);
   }
}
