/*
 * Writes the stored contract track id into a track-target builder; trackGoodsClick registers it
 * through configureEvent right after the binding action setter.
 */
package app.tracking.notegoods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackTargetBuilder;

public final class ContractTrackSetter extends Lambda implements Function1 {
   public final String contractTrackId;

   public ContractTrackSetter(String contractTrackId) {
      super(1);
      this.contractTrackId = contractTrackId;
   }

   /**
    * Bridge for the untyped Function1 call: casts the receiver, runs the typed invoke and returns
    * Unit.
    */
   @Override
   public Object invoke(Object receiver) {
      invoke((TrackTargetBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackTargetBuilder builder) {
      Intrinsics.checkParameterIsNotNull(builder, "$receiver");
      builder.setContractTrackId(this.contractTrackId);
   }
}
