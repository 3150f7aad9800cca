package app.core.utils.view

import android.view.View
import app.utils.view.ViewUtils2
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** Makes the view visible. */
fun View.show() = ViewUtils2.show(this)

fun View.visible() = ViewUtils2.show(this)

/** True when the view is VISIBLE. */
fun View.isVisible(): Boolean = ViewUtils2.isVisible(this)

/** Shows the view when visible is true, else hides it (GONE). */
fun View.visible(visible: Boolean) = showIf(visible)

/** Shows the view when the condition holds, else hides it; the action runs on the view once it is shown. */
fun <T : View> T.visible(visible: Boolean, action: T.() -> Unit) = showIf(visible, action)

/** Shows the view when the condition holds, else hides it (GONE); the action runs on the view once it is shown. */
fun <T : View> T.showIf(condition: Boolean, action: (T.() -> Unit)? = null) = ViewUtils2.showIf(this, condition, action)

fun View.visibleIf(condition: Boolean) = showIf(condition)

fun View.setVisible(visible: Boolean) = showIf(visible)

/** The view's clicks, at most one per [ViewUtils2.CLICK_THROTTLE_MS]. */
fun View.throttleClicks(): Observable<Unit> =
    clicks().throttleFirst(ViewUtils2.CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS)
