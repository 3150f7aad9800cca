/*
 * Maps each Unit emission to the holder's originPosition, read again on every call.
 */
package app.minezo.noteclick

import io.reactivex.functions.Function
import kotlin.Unit

class PagePositionMapper(private val holder: VideoItemComponents.NoteHolder) : Function<Unit, Int> {
    override fun apply(it: Unit): Int {
        return holder.originPosition
    }
}
