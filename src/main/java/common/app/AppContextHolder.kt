package common.app

import android.content.Context
import lib.base.context.AppContext

/** The application context, for code that has none at hand. */
object AppContextHolder {
    @JvmStatic
    fun getContext(): Context = AppContext.getContext()

    @JvmStatic
    fun getAppContext(): Context = AppContext.getContext()
}
