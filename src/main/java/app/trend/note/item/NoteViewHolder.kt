package app.trend.note.item

import app.framework.BaseLinker
import com.lorvodex.matrix.v2.trend.itembinder.trendnote.itembinder.note.TrendNoteView

/** The tree node of one item of a card's strip. */
class NoteViewHolder(view: TrendNoteView, controller: NoteController, component: TrendNoteBuilder.TrendNoteComponent) :
    BaseLinker<TrendNoteView, NoteController, NoteViewHolder, TrendNoteBuilder.TrendNoteComponent>(view, controller, component)
