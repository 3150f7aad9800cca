/*
 * Records sticker, location and tag analytics events for a note editor and keeps a small shared
 * state (page source, note type, selected ids) that those events read. Each report method checks
 * its non-null arguments, builds a fresh EventTracker, passes it several builder callbacks that
 * set page, target, index and note-type fields, and calls track() last. The page source and note
 * type are static, so a caller has to set them through the setters before reporting.
 * reportStickerSelect chains two events by calling reportNoteSticker before recording its own
 * add-to-note event.
 */
package app.capa.tags.sticker.view;

import com.google.gson.JsonObject;

import java.util.HashSet;

import app.tracker.event.EventTracker;
import tracker.model.ActionType;
import tracker.model.TrackEventBuilder;
import app.data.tracker.model.Audio;
import tracker.model.CapaTag;
import tracker.model.ClickTag;
import tracker.model.StateBuilder;
import tracker.model.TrackPageBuilder;
import tracker.model.TrackTargetBuilder;
import tracker.model.ItemType;
import tracker.model.NoteType;
import tracker.model.FloatPairBuilder;
import tracker.model.ExtraBuilder;
import tracker.model.TrackSource;
import tracker.model.ParamPairBuilder;
import tracker.model.ParamBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Holds no per-object state: every field is static, so all callers share the same page source,
 * note type and id set, whichever reference they use.
 */
public final class StickerTracker {

    /**
     * Shared entry point. Since the fields are static, a second instance would still read and
     * write the same values.
     */
    public static final StickerTracker instance = new StickerTracker();


    /**
     * Shared set of integer ids. This class only hands it out and clears it, and a HashSet ignores
     * a duplicate id.
     */
    public static final HashSet<Integer> selectedIds = new HashSet<>();
    /**
     * Starts empty, and the report methods send whatever this holds when their callbacks read it.
     * Set it with setPageSource before reporting.
     */
    public static String pageSource = "";
    /**
     * Null until setNoteType is called. reportStickerType is the only method that reads it; the
     * others take the note type as an argument.
     */
    public static NoteType noteType;


    /**
     * May return null if setNoteType has not been called yet.
     */
    public final NoteType getNoteType() {
        return noteType;
    }


    /**
     * Records the choice of a sticker category tab (action goto_channel_tab) on the edit page. The
     * note type and page source come from the shared static state, not from arguments.
     */
    public final void reportStickerType(int position, final String stickerType) {
        Intrinsics.checkParameterIsNotNull(stickerType, "stickerType");
        EventTracker tracker = new EventTracker();
        tracker.configureTiming(new Function1<ExtraBuilder, Unit>() {
            @Override
            public Unit invoke(ExtraBuilder builder) {
                builder.setType(stickerType);
                return Unit.INSTANCE;
            }
        });


        tracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder builder) {
                // positions are reported 1-based
                builder.setIndex(position + 1);
                return Unit.INSTANCE;
            }
        });


        tracker.configureRequest(new Function1<FloatPairBuilder, Unit>() {
            @Override
            public Unit invoke(FloatPairBuilder builder) {
                // Read inside the callback, so these values are whatever the static fields hold
                // when the callback runs.
                builder.setNoteType(getNoteType());
                builder.setPageSource(getPageSource());
                return Unit.INSTANCE;
            }
        });


        tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder builder) {
                builder.setPage(CapaTag.capa_edit_page);
                return Unit.INSTANCE;
            }
        });


        tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder builder) {
                builder.setItemType(ItemType.img_video_sticker);
                builder.setAction(ActionType.goto_channel_tab);
                return Unit.INSTANCE;
            }
        });


        // Called after every configure step, so the event is sent only once all its builder
        // callbacks are set up.
        tracker.track();
    }

    /**
     * Records a location being added from a search or recommendation list, sending the tab name
     * and id plus the search word.
     */
    public final void reportLocationSearch(int noteTypeValue, String searchWord, int position, final String tabId, final String tabName) {
        Intrinsics.checkParameterIsNotNull(searchWord, "searchWord");
        Intrinsics.checkParameterIsNotNull(tabId, "tabId");
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        // an empty search word means the list shows recommendations
        final ObjectRef<String> pageSource = new ObjectRef<>();
        pageSource.element = searchWord.length() == 0 ? "location_recommend" : "location_search";
        final ObjectRef<NoteType> noteType = new ObjectRef<>();
        // Example: a noteTypeValue of 1 gives video_note; any other value, such as 0, 2 or -1,
        // gives short_note.
        noteType.element = noteTypeValue == 1 ? NoteType.video_note : NoteType.short_note;
        EventTracker tracker = new EventTracker();
        tracker.configureTiming(new Function1<ExtraBuilder, Unit>() {
            @Override
            public Unit invoke(ExtraBuilder builder) {
                // Uses the local pageSource, for example "location_search" for the word "cafe",
                // and not the shared static field of the same name.
                builder.setType(pageSource.element);
                return Unit.INSTANCE;
            }
        });


        tracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder builder) {
                builder.setIndex(position + 1);
                builder.setName(tabName);
                builder.setId(tabId);
                return Unit.INSTANCE;
            }
        });


        tracker.configureRequest(new Function1<FloatPairBuilder, Unit>() {
            @Override
            public Unit invoke(FloatPairBuilder builder) {
                builder.setNoteType(noteType.element);
                // The request part still takes the shared static page source, so the local value
                // appears only in the timing type.
                builder.setPageSource(getPageSource());
                return Unit.INSTANCE;
            }
        });


        tracker.configureVitals(new Function1<ParamBuilder, Unit>() {
            @Override
            public Unit invoke(ParamBuilder builder) {
                builder.setSearchWord(searchWord);
                return Unit.INSTANCE;
            }
        });


        tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder builder) {
                builder.setPage(CapaTag.capa_edit_page);
                return Unit.INSTANCE;
            }
        });


        tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder builder) {
                builder.setItemType(ItemType.img_video_sticker);
                builder.setAction(ActionType.add_to_note);
                builder.setClickTag(ClickTag.target_exit_by_click_ok);
                return Unit.INSTANCE;
            }
        });


        tracker.track();
    }

    /**
     * Records a tag being added to a note. It uses the compose page instead of the edit page and
     * sends no page source.
     */
    public final void reportTagClick(int position, final String tagId, final String tagName, final boolean isShort) {
        Intrinsics.checkParameterIsNotNull(tagId, "tagId");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");
        EventTracker tracker = new EventTracker();
        tracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder builder) {
                builder.setIndex(position + 1);
                return Unit.INSTANCE;
            }
        });


        tracker.configureRequest(new Function1<FloatPairBuilder, Unit>() {
            @Override
            public Unit invoke(FloatPairBuilder builder) {
                // true gives short_note and false gives video_note, which is the reverse of the
                // 1-means-video rule in reportLocationSearch.
                builder.setNoteType(isShort ? NoteType.short_note : NoteType.video_note);
                return Unit.INSTANCE;
            }
        });


        tracker.configureUi(new Function1<ParamPairBuilder, Unit>() {
            @Override
            public Unit invoke(ParamPairBuilder builder) {
                builder.setTagId(tagId);
                builder.setTagName(tagName);
                // The source is fixed to tag_location whatever tag is passed in.
                builder.setSource(TrackSource.tag_location);
                return Unit.INSTANCE;
            }
        });

        tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder builder) {
                builder.setPage(CapaTag.capa_compose_page);
                return Unit.INSTANCE;
            }
        });


        tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder builder) {
                builder.setItemType(ItemType.tag);
                builder.setAction(ActionType.add_to_note);
                return Unit.INSTANCE;
            }
        });


        tracker.track();
    }

    /**
     * Rejects null through the check, so the shared page source is never null once set here. An
     * empty string is accepted.
     */
    public final void setPageSource(String param) {
        Intrinsics.checkParameterIsNotNull(param, "<set-?>");
        pageSource = param;
    }

    /**
     * Accepts null, which clears the shared note type that reportStickerType sends.
     */
    public final void setNoteType(NoteType param) {
        noteType = param;
    }

    /**
     * Records a target_fold event whose info field carries the caller's sticker string unchanged.
     * reportStickerSelect uses it to send its JSON payload.
     */
    public final void reportNoteSticker(NoteType noteType, String stickerInfo) {
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(stickerInfo, "stickerInfo");
        EventTracker tracker = new EventTracker();
        tracker.configureTiming(new Function1<ExtraBuilder, Unit>() {
            @Override
            public Unit invoke(ExtraBuilder builder) {
                builder.setInfo(stickerInfo);
                return Unit.INSTANCE;
            }
        });


        tracker.configureRequest(new Function1<FloatPairBuilder, Unit>() {
            @Override
            public Unit invoke(FloatPairBuilder builder) {
                builder.setNoteType(noteType);
                builder.setPageSource(getPageSource());
                return Unit.INSTANCE;
            }
        });


        tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder builder) {
                builder.setPage(CapaTag.capa_edit_page);
                return Unit.INSTANCE;
            }
        });


        tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder builder) {
                builder.setItemType(ItemType.img_video_sticker);
                builder.setAction(ActionType.target_fold);
                return Unit.INSTANCE;
            }
        });


        tracker.track();
    }

    /**
     * Records a sticker selection as two events in order: first a target_fold event carrying the
     * JSON summary, then an add_to_note event with id, name, 1-based index and source.
     */
    public final void reportStickerSelect(final NoteType noteType, final String stickerId, final String stickerName, int position, String stickerSource, final String stickerCategory) {
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(stickerId, "stickerId");
        Intrinsics.checkParameterIsNotNull(stickerName, "stickerName");
        Intrinsics.checkParameterIsNotNull(stickerSource, "stickerSource");
        Intrinsics.checkParameterIsNotNull(stickerCategory, "stickerCategory");
        // Example: id "s1", name "Sun" and category "emoji" give
        // {"sticker_id":"s1","sticker_name":"Sun","sticker_type":"emoji"}. Gson escapes any quotes
        // inside the values.
        JsonObject fieldsObj = new JsonObject();
        fieldsObj.addProperty("sticker_id", stickerId);
        fieldsObj.addProperty("sticker_name", stickerName);
        fieldsObj.addProperty("sticker_type", stickerCategory);
        String stickerPayload = fieldsObj.toString();
        Intrinsics.checkExpressionValueIsNotNull(stickerPayload, "jsonObject.toString()");


        // Runs before the second tracker is built, so the fold event is sent ahead of the
        // add-to-note event.
        reportNoteSticker(noteType, stickerPayload);


        // A separate tracker, so no field set for the fold event carries over into this one.
        EventTracker tracker = new EventTracker();
        tracker.configureTiming(new Function1<ExtraBuilder, Unit>() {
            @Override
            public Unit invoke(ExtraBuilder builder) {
                builder.setType(stickerCategory);
                return Unit.INSTANCE;
            }
        });


        tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder builder) {
                builder.setAction(ActionType.add_to_note);
                builder.setItemType(ItemType.img_video_sticker);
                return Unit.INSTANCE;
            }
        });


        tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder builder) {
                builder.setPage(CapaTag.capa_edit_page);
                return Unit.INSTANCE;
            }
        });


        tracker.configureRequest(new Function1<FloatPairBuilder, Unit>() {
            @Override
            public Unit invoke(FloatPairBuilder builder) {
                builder.setNoteType(noteType);
                builder.setPageSource(getPageSource());
                return Unit.INSTANCE;
            }
        });


        tracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder builder) {
                builder.setId(stickerId);
                builder.setName(stickerName);
                builder.setIndex(position + 1);
                return Unit.INSTANCE;
            }
        });


        // The sticker source goes through the audio builder, as it also does in reportStickerShow.
        tracker.configureAudio(new Function1<Audio.Builder, Unit>() {
            @Override
            public Unit invoke(Audio.Builder builder) {
                builder.setSource(stickerSource);
                return Unit.INSTANCE;
            }
        });


        tracker.track();
    }

    /**
     * Never null when it is set only through setPageSource, because the field starts as "" and the
     * setter rejects null.
     */
    public final String getPageSource() {
        return pageSource;
    }

    /**
     * Records a sticker impression. It matches the add-to-note event of reportStickerSelect but
     * uses action impression, adds a context page source, and sends no JSON fold event first.
     */
    public final void reportStickerShow(NoteType noteType, final String stickerId, final String stickerName, int position, String stickerSource, final String stickerCategory) {
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(stickerId, "stickerId");
        Intrinsics.checkParameterIsNotNull(stickerName, "stickerName");
        Intrinsics.checkParameterIsNotNull(stickerSource, "stickerSource");
        Intrinsics.checkParameterIsNotNull(stickerCategory, "stickerCategory");


        EventTracker tracker = new EventTracker();
        tracker.configureTiming(new Function1<ExtraBuilder, Unit>() {
            @Override
            public Unit invoke(ExtraBuilder builder) {
                builder.setType(stickerCategory);
                return Unit.INSTANCE;
            }
        });


        tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder builder) {
                builder.setPage(CapaTag.capa_edit_page);
                return Unit.INSTANCE;
            }
        });


        tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder builder) {
                builder.setAction(ActionType.impression);
                builder.setItemType(ItemType.img_video_sticker);
                return Unit.INSTANCE;
            }
        });


        tracker.configureRequest(new Function1<FloatPairBuilder, Unit>() {
            @Override
            public Unit invoke(FloatPairBuilder builder) {
                builder.setNoteType(noteType);
                builder.setPageSource(getPageSource());
                return Unit.INSTANCE;
            }
        });


        tracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder builder) {
                builder.setId(stickerId);
                builder.setName(stickerName);
                builder.setIndex(position + 1);
                return Unit.INSTANCE;
            }
        });


        // Sends the shared page source a second time, in the context part, besides the one already
        // set on the request part.
        tracker.configureContext(new Function1<StateBuilder, Unit>() {
            @Override
            public Unit invoke(StateBuilder builder) {
                builder.setPageSource(getPageSource());
                return Unit.INSTANCE;
            }
        });


        tracker.configureAudio(new Function1<Audio.Builder, Unit>() {
            @Override
            public Unit invoke(Audio.Builder builder) {
                builder.setSource(stickerSource);
                return Unit.INSTANCE;
            }
        });


        tracker.track();
    }

    /**
     * Returns the shared set itself and not a copy, so changes made by a caller are seen by
     * everyone.
     */
    public final HashSet<Integer> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Empties the shared set in place, and any reference obtained earlier from getSelectedIds sees
     * it empty.
     */
    public final void clearSelectedIds() {
        selectedIds.clear();
    }
}
