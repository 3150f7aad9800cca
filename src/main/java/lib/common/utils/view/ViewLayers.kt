package lib.common.utils.view

import android.view.View

/** Draws the view through a hardware layer, so that it scrolls and fades without redrawing its children. */
fun View.enableLayer() = setLayerType(View.LAYER_TYPE_HARDWARE, null)
