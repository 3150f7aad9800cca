/*
 * A function object that writes the channel name captured at construction into an event builder's
 * channel tab name. RecoverTrack builds a new one for each trackIndexChannel call.
 */
package app.recover;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexChannelSetter extends Lambda implements Function1 {
     public final String channelName;

    @Override
    public Object invoke( Object receiver) {
        this.invoke((TrackEventBuilder)receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setChannelTabName(this.channelName);
    }

    /**
     * The constructor does not null-check the name. trackIndexChannel checks it before passing it
     * here.
     */
    public IndexChannelSetter( String $channelName) {
        super(1);
        this.channelName = $channelName;
    }
}
