package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.Extra;

public final class IndexAndTextTrack extends Lambda<Unit> implements Function1<Extra.Builder, Unit> {
    public final int $index;
    public final String $text;

    public IndexAndTextTrack(int i, String str) {
        super(1);
        this.$index = i;
        this.$text = str;
    }

    @Override
    public final Unit invoke(Extra.Builder extraBuilder) {
        // The index is stored one-based, so position 2 is sent as 3. The text is set exactly as
        // captured.
        extraBuilder.setIndex(this.$index + 1);
        extraBuilder.setText(this.$text);
        return Unit.INSTANCE;
    }
}
