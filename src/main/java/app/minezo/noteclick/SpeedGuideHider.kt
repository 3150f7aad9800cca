/*
 * Hides the holder's speed-setting guide image each time the stream emits. The emitted value,
 * including null, is ignored.
 */
package app.minezo.noteclick

import android.widget.ImageView
import app.utils.view.ViewUtils2
import com.lorvodex.matrix.R
import io.reactivex.functions.Consumer
import kotlin.Unit

class SpeedGuideHider(private val holder: VideoItemComponents.NoteHolder) : Consumer<Unit?> {
    override fun accept(unit: Unit?) {
        // The cast throws ClassCastException if the view found under this id is not an ImageView.
        ViewUtils2.hide(holder.getView(R.id.speedSettingGuide) as ImageView)
    }
}
