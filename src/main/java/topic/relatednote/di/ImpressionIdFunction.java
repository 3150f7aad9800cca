/*
 * Kotlin two-argument function that maps an adapter position to the note id the presenter's
 * impression helper receives from its id function.
 */
package topic.relatednote.di;

import android.view.View;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.topic.model.TopicPlugin.NoteItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImpressionIdFunction extends Lambda implements Function2 {
   public final MultiTypeAdapter $adapter;

   public final String invoke(int position, View view) {
      Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
      // getOrNull yields null for a position outside the list, so with three items position 5
      // falls through to "invalid_item", as does any row that is not a NoteItem. The view argument
      // is checked but unused.
      Object item = CollectionsKt.getOrNull(this.$adapter.getItems(), position);
      if (item instanceof NoteItem) {
         return ((NoteItem)item).getId();
      }

      return "invalid_item";
   }

   @Override
   public Object invoke(Object position, Object view) {
      return this.invoke(((Number)position).intValue(), (View)view);
   }

   public ImpressionIdFunction(MultiTypeAdapter adapter) {
      super(2);
      this.$adapter = adapter;
   }
}
