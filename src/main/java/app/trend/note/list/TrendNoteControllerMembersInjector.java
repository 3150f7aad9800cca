package app.trend.note.list;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import trend.banner.event.NoteListUpdate;

/**
 * Plain field setters called by TrendNoteDaggerComponent. The fields stay null until these run,
 * and the controller's getters throw in that case.
 */
public final class TrendNoteControllerMembersInjector implements m.b<TrendNoteController> {
    public static void injectAdapter(TrendNoteController instance, MultiTypeAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectActionSubject(TrendNoteController instance, o.a.q0.c<Object> actionSubject) {
        instance.actionSubject = actionSubject;
    }

    public static void injectNoteListSubject(TrendNoteController instance, o.a.q0.c<NoteListUpdate> noteListSubject) {
        instance.noteListSubject = noteListSubject;
    }
}
