package app.note.track;

import android.content.Context;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.VideoFeed;
import com.lorvodex.pages.NoteDetailV2Page;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.pages.VideoFeedPage;

import app.page.session.PageSessionHelper;

/**
 * Opens a note card's page: a video note in the video feed, any other note in its detail feed. The
 * source names the page the card was tapped on.
 */
public final class NoteOpener {
    private NoteOpener() {
    }

    public static void openVideoFeed(Context context, VideoFeed feed, String source) {
        open(context, new VideoFeedPage(source, feed, ""));
    }

    public static void openNoteDetail(Context context, NoteItemBean item, String source) {
        open(context, new NoteDetailV2Page(item.getId(), PageSessionHelper.getSessionId(), source));
    }

    private static void open(Context context, Page page) {
        Routers.build(page.getUrl()).with(PageExtensionsKt.toBundle(page)).open(context);
    }
}
