/*
 * Field setters the component calls to fill the controller's adapter, action subject and note list
 * subject. Each simply overwrites its field, and the controller throws at attach or on first use
 * if one is still unset.
 */
package app.trend.note.list;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import trend.banner.event.NoteListUpdate;

public final class TrendNoteControllerMembersInjector {
    public static void injectAdapter(TrendNoteController instance, MultiTypeAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectActionSubject(TrendNoteController instance, io.reactivex.subjects.PublishSubject<Object> actionSubject) {
        instance.actionSubject = actionSubject;
    }

    public static void injectNoteListSubject(TrendNoteController instance, io.reactivex.subjects.PublishSubject<NoteListUpdate> noteListSubject) {
        instance.noteListSubject = noteListSubject;
    }
}
