/*
 * Builds a VideoFeedData from a launching intent, replacing each missing extra with a default,
 * creates the cellular dialog listener, and checks timed question rules from the app config.
 * parseFeedData first resolves the source, then finds the note id from several places, then reads
 * the remaining extras in constructor order. checkQuestionRules reads the rule windows and clears
 * them all once any window matches.
 */
package app.video.feed.track;

import android.content.Intent;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.VideoFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;

import app.config.ConfigManager;
import config.entities.ConfigBean;
import feed.videosave.CellularUnicomDialog;
import app.page.session.PageSessionHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * Intent parsing, dialog listener and question rule helpers for the video feed.
 */
public final class VideoFeedIntentHelper {
    public final static VideoFeedIntentHelper helper = new VideoFeedIntentHelper();

    public VideoFeedData parseFeedData(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // The source falls back from "source" to "sourceId" and then to "others".
        String source = intent.getStringExtra("source");
        if (source == null) {
            source = intent.getStringExtra("sourceId");
            if (source == null) {
                source = "others";
            }
        }
        // The explore source is rewritten to carry its channel, so channel abc gives
        // "explore&explore_channel=abc"; a missing channel leaves the suffix empty.
        if (Intrinsics.areEqual(source, PageSessionHelper.INSTANCE.getExploreSource())) {
            String channel = intent.getStringExtra("channelId");
            if (channel == null) {
                channel = "";
            }
            source = "explore&explore_channel=" + channel;
        }
        String noteId = intent.getStringExtra("id");
        // A link with the note id in its path (video_feed_v2/<id>) carries no "id" extra.
        if (noteId == null && intent.getData() != null) {
            noteId = intent.getData().getLastPathSegment();
        }
        // A VideoFeedPage (xhsdiscover://video_feed) carries its note as the "videoFeed" extra.
        if (noteId == null && intent.getSerializableExtra("videoFeed") instanceof VideoFeed) {
            noteId = ((VideoFeed) intent.getSerializableExtra("videoFeed")).getId();
        }
        // Lookup order is the "id" extra, then the data URI's last path segment, then the
        // serialized feed's id. If none yields an id, the empty string is used.
        if (noteId == null) {
            noteId = "";
        }
        // Strip the "discovery." prefix from the note id
        String feedId = StringsKt.contains(noteId, "discovery.", false) ? StringsKt.replace(noteId, "discovery.", "", false) : noteId;

        String userId = intent.getStringExtra("userId");
        if (userId == null) {
            userId = "";
        }

        // Only the exact value "single" marks a single-note feed; a missing extra gives false.
        boolean isSingle = Intrinsics.areEqual(intent.getStringExtra("feedType"), "single");

        String profileSource = intent.getStringExtra("profile_source");
        if (profileSource == null) {
            profileSource = "";
        }

        long clickedTime = intent.getLongExtra("clickedTime", 0);

        String apiExtra = intent.getStringExtra("api_extra");
        if (apiExtra == null) {
            apiExtra = "";
        }

        String adsTrackId = intent.getStringExtra("adsTrackId");
        if (adsTrackId == null) {
            adsTrackId = "";
        }

        // A missing video position or note position reads as -1, while a missing clickedTime reads
        // as 0.
        long currentVideoPosition = intent.getLongExtra("currentVideoPosition", -1);
        int currentNotePos = intent.getIntExtra("currentNotePos", -1);
        Object noteItem = intent.getSerializableExtra("noteItemBean");
        // A noteItemBean extra of another type is treated as absent instead of failing the cast.
        NoteItemBean noteItemBean = (NoteItemBean) (noteItem instanceof NoteItemBean ? noteItem : null);

        String topCommentId = intent.getStringExtra("topCommentId");
        if (topCommentId == null) {
            topCommentId = "";
        }
        String filterSubCommentId = intent.getStringExtra("filterSubCommentId");
        if (filterSubCommentId == null) {
            filterSubCommentId = "";
        }
        String collectionId = intent.getStringExtra("collectionId");
        if (collectionId == null) {
            collectionId = "";
        }

        return new VideoFeedData(
                source,
                feedId,
                noteItemBean,
                isSingle,
                userId,
                profileSource,
                clickedTime,
                adsTrackId,
                currentVideoPosition,
                currentNotePos,
                apiExtra,
                topCommentId,
                filterSubCommentId,
                collectionId
        );
    }

    public CellularUnicomDialog.UnicomDialogListener createDialogListener(Function0<Unit> onConfirm,
                                                                           Function0<Unit> onDescClick) {
        return new DialogCallback(onConfirm, onDescClick);
    }

    /**
     * Returns true when the current time lies inside any rule's inclusive start-to-end window. The
     * loop checks every rule without stopping early. On a match, every rule's times are set to 0,
     * so a later call on the same rules finds no open window and returns false.
     */
    public boolean checkQuestionRules() {
        long currentTime = System.currentTimeMillis();
        boolean inRange = false;
        for (ConfigBean.QuestionRule rule : ConfigManager.getConfig().questionInfo.rules) {
            if (currentTime >= rule.startTime && currentTime <= rule.endTime) {
                inRange = true;
            }
        }
        if (inRange) {
            for (ConfigBean.QuestionRule rule : ConfigManager.getConfig().questionInfo.rules) {
                rule.endTime = 0;
                rule.startTime = 0;
            }
        }
        return inRange;
    }
}
