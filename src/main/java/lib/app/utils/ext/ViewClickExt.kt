package lib.app.utils.ext

import android.view.View
import app.core.utils.view.clicks
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Hands each (throttled) click of the view to action. */
fun View.setClickAction(action: Consumer<Any>): Disposable = clicks(action)
