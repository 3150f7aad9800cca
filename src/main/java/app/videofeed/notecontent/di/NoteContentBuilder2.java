package app.videofeed.notecontent.di;

import com.lorvodex.matrix.v2.videofeed.item.notecontent.VideoNoteContentView;

import app.framework.BaseLinker;

/**
 * Links the note-content view, its controller and the Dagger component.
 */
public final class NoteContentBuilder2 extends BaseLinker<VideoNoteContentView, NoteContentController, NoteContentBuilder2, NoteContentBuilder.NoteContentComponent> {
    public NoteContentBuilder2(VideoNoteContentView view, NoteContentController controller, NoteContentBuilder.NoteContentComponent component) {
        super(view, controller, component);
    }
}
