package app.core.login.recommend

import android.content.Context
import android.widget.LinearLayout

/**
 * A row of a list of users to follow during onboarding: it shows an item of type [T] at its position and tells a
 * listener of type [L] when its user is checked or unchecked.
 */
abstract class BaseRecUserItemView<T, L>(context: Context, protected val listener: L) : LinearLayout(context) {
    abstract fun bind(item: T, position: Int)
}
