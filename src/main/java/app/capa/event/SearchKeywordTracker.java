package app.capa.event;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import tracker.model.ParamBuilder;

/**
 * The keyword is fixed at construction and written unchanged into the builder on every invocation.
 */
public final class SearchKeywordTracker extends Lambda implements Function1 {
   public final String keyword;

   public SearchKeywordTracker(String keyword) {
      super(1);
      this.keyword = keyword;
   }

   public final void invoke(ParamBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setKeyword(this.keyword);
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((ParamBuilder)receiver);
      return Unit.INSTANCE;
   }
}
