package matrix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvodex.matrix.R

/** Inflates the store tab's view for [parent], without adding it. */
class StoreViewInflater {

    fun inflate(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.matrix_index_store_view, parent, false)
}
