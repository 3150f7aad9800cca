package com.lorvodex.matrix.notedetail.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A one-line text that ends in an ellipsis when it does not fit, such as a note card's nickname. */
class EllipsizedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    init {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }
}
