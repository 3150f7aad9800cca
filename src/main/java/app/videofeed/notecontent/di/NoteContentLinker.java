/*
 * Passes the view, controller and component straight to BaseLinker and adds no fields or methods,
 * so every linking behaviour comes from the superclass.
 */
package app.videofeed.notecontent.di;

import com.lorvodex.matrix.v2.videofeed.item.notecontent.VideoNoteContentView;

import app.framework.BaseLinker;

/**
 * Links the note-content view, its controller and the Dagger component.
 */
public final class NoteContentLinker extends BaseLinker<VideoNoteContentView, NoteContentController, NoteContentLinker, NoteContentBuilder.NoteContentComponent> {
    public NoteContentLinker(VideoNoteContentView view, NoteContentController controller, NoteContentBuilder.NoteContentComponent component) {
        super(view, controller, component);
    }
}
