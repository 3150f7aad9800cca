/*
 * Presenter over a VideoFeedAldeZaView that DaggerAldeZaComponent injects into AldeZaController; a
 * null view throws after the base constructor runs.
 */
package aldeza;

import com.lorvodex.matrix.v2.videofeed.item.aldeza.VideoFeedAldeZaView;

import app.framework.BasePresenter2;
import kotlin.jvm.internal.Intrinsics;

public final class AldeZaPresenter extends BasePresenter2<VideoFeedAldeZaView> {
    public AldeZaPresenter(VideoFeedAldeZaView view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }
}
