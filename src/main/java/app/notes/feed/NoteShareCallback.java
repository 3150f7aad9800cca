/*
 * Screenshot listener for a note page. When a screenshot is taken, it marks the share start, asks
 * for storage permission and tracks the event. When the screenshot is saved, it shares the image
 * with the current note converted for sharing. The current note and its card position come from
 * noteGenerator on each callback, and both callbacks skip their work when it yields no note. One
 * SnapshotSharer, tagged in the constructor with the note id and note type, serves both callbacks.
 */
package app.notes.feed;

import android.app.Activity;
import android.net.Uri;

import app.feed.track.VideoFeedTrackUtils;
import app.core.matrix.note.convert.mapper.NoteFeedConverter;
import app.notes.track.NoteTrackUtils;
import app.screenshot.ScreenshotListener;
import app.share.action.SnapshotSharer;
import app.share.action.WebPageShareHelper;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteShareCallback implements ScreenshotListener {

    public final Activity activity;
    public final String noteId;
    public final int noteIndex;
    public final String source;
    /**
     * Supplies the current note, which may be null, and its card position; it is not cached, so
     * each callback sees the values at call time.
     */
    public final Function0<Pair<NoteFeed, Integer>> noteGenerator;
    public final SnapshotSharer shareBuilder;

    public NoteShareCallback(@NotNull Activity activity, @NotNull String originNoteId, @NotNull String source, int noteType, @NotNull Function0<Pair<NoteFeed, Integer>> noteGenerator) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(originNoteId, "originNoteId");
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(noteGenerator, "noteGenerator");
        this.activity = activity;
        this.noteId = originNoteId;
        this.source = source;
        // The noteType argument is stored as noteIndex and becomes the sharer's page type below.
        this.noteIndex = noteType;

        this.noteGenerator = noteGenerator;
        this.shareBuilder = new SnapshotSharer();
        // The sharer's page source is the original note id, not the source string.
        this.shareBuilder.setPageSource(noteId);
        this.shareBuilder.setPageType(noteIndex);
    }

    @Override
    public void onScreenshotSaved(@NotNull Activity activity, @NotNull String imagePath) {
        NoteFeed noteFeed = noteGenerator.invoke().getFirst();
        // Nothing is shared when the generator has no note; the generator is invoked again for the
        // position.
        if (noteFeed != null) {
            int position = noteGenerator.invoke().getSecond();
            shareBuilder.setCardPosition(position);
            shareBuilder.shareScreenshot(activity, NoteFeedConverter.Companion.convert(noteFeed), imagePath);
        }
    }

    @Override
    public void trackScreenshot(@Nullable Uri uri) {
        NoteFeed noteFeed = noteGenerator.invoke().getFirst();
        if (noteFeed != null) {
            // Marks the share start at screenshot time, before the permission check and tracking.
            shareBuilder.markStartTime();
            int position = noteGenerator.invoke().getSecond();
            // RetryAction is given to the permission check; when invoked, it reruns tracking for
            // the same uri through retryWithUri.
            WebPageShareHelper.Companion.checkStoragePermission(activity, new RetryAction(uri));
            // Tracking pairs the original note id and source with the current note's track id,
            // position and extras.
            VideoFeedTrackUtils.Companion.track(noteId,  noteFeed, position, noteFeed.getTrackId(), source, NoteTrackUtils.getTrackExtra(noteFeed));
        }
    }

    /**
     * Zero-argument Kotlin function, hence arity 0, that carries the screenshot uri to a later
     * retry.
     */
    private final class RetryAction extends Lambda<Unit> implements Function0<Unit> {
        private final Uri uri;

        RetryAction(Uri uri) {
            super(0);
            this.uri = uri;
        }

        public Unit invoke() {
            retry();
            return Unit.INSTANCE;
        }

        public final void retry() {
            retryWithUri(this.uri);
        }
    }

    /**
     * Calls the interface's default trackScreenshot rather than this class's override, so the
     * start mark, permission request and tracking above are not repeated.
     */
    public void retryWithUri(@Nullable Uri uri) {
        ScreenshotListener.DefaultImpls.trackScreenshot(this, uri);
    }
}
