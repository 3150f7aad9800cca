/*
 * Loads the recent-contact icon through ColorUtils; as a () -> Drawable, it serves directly as a
 * lazy initializer.
 */
package com.lorvodex.matrix.v2.widget.indexbar

import android.graphics.drawable.Drawable
import com.lorvodex.matrix.R
import app.theme.ColorUtils

object RecentDrawableProvider : () -> Drawable {

    override fun invoke(): Drawable {
        return ColorUtils.getDrawable(R.drawable.matrix_ic_recent_contact)
    }

}
