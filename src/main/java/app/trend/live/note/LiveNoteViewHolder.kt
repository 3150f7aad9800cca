package app.trend.live.note

import app.framework.BaseLinker
import com.lorvodex.matrix.v2.trend.itembinder.trendnote.itembinder.live.TrendLiveNoteView

/** The tree node of one item of a card's strip. */
class LiveNoteViewHolder(view: TrendLiveNoteView, controller: LiveNoteController, component: TrendLiveNoteBuilder.TrendLiveNoteComponent) :
    BaseLinker<TrendLiveNoteView, LiveNoteController, LiveNoteViewHolder, TrendLiveNoteBuilder.TrendLiveNoteComponent>(view, controller, component)
