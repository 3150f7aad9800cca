/*
 * A side step in the save stream that registers each emitted file with the media store through
 * ImageSaver. It acts whenever the pair's file is present and does not look at the status string
 * in the pair.
 */
package app.share.save;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import java.io.File;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class SaveResultConsumer implements Consumer<Pair<? extends String, ? extends File>> {
    public final XhsActivity activity;

    public SaveResultConsumer(XhsActivity xhsActivity) {
        this.activity = xhsActivity;
    }

    @Override
    public final void accept(Pair<? extends String, ? extends File> result) {
        Object file = result.getSecond();
        if (file != null) {
            ImageSaver.saveViaScanner(ImageSaver.INSTANCE, this.activity, (File) file);
        }
    }
}
