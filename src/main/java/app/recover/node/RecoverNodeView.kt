package app.recover.node

import android.os.Bundle
import android.view.View
import login.view.node.ViewNode

/** A page of the recovery chain written in Kotlin: a ViewNode with a title and subtitle, empty unless it says. */
interface RecoverNodeView : ViewNode {
    fun getTitle(): String = ""

    fun getSubTitle(): String = ""

    override fun getTitleLineVisibility(): Int = View.GONE

    override fun restoreState(bundle: Bundle) {
    }
}
