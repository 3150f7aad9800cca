package app.sticker.pages

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.lorvodex.tags.library.sticker.model.CapaPageModel

/**
 * A tag bubble on the photo canvas: the view that its page model ([capaStickerMode]) places, moves
 * and draws. The model draws the bubble's bitmap, then calls [onMove] and, when a refresh was
 * asked, [onAfterDraw]; [onBeforeDraw] lets a bubble stop its animations before it is captured.
 */
abstract class CapaStickerView(context: Context) : BaseStickerView(context) {

    open val TAG: String = "CapaStickerView"

    /** The page model that places this bubble; set once the model is built around the view. */
    var capaStickerMode: CapaPageModel? = null

    /** The bubble's body, the part that is measured and drawn. */
    lateinit var mLayout: View

    private val viewCache = HashMap<Int, View?>()

    /** The view with this id in the bubble, looked up once. */
    open fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) }
    }

    open fun onBeforeDraw() {
    }

    open fun onAfterDraw() {
    }

    /** The bubble drawn into a bitmap of its measured size (at least 1×1). */
    override fun getValidBitmap(): Bitmap {
        if (measuredWidth == 0 || measuredHeight == 0) {
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        }
        layout(0, 0, measuredWidth, measuredHeight)
        val bitmap = Bitmap.createBitmap(measuredWidth.coerceAtLeast(1), measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }
}
