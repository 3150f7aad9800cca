package com.lorvodex.login.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.loginflow.presenter.ManagerPresenter

/**
 * Keeps a sign-in page's button above the soft keyboard: while the keyboard covers the button, the page moves up
 * by as much as it covers; when the keyboard goes, the page moves back.
 */
class KeyboardAdjustHelper(private val manager: ManagerPresenter, private val page: View, private val button: View) {

    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val visible = Rect()
        page.rootView.getWindowVisibleDisplayFrame(visible)
        val location = IntArray(2)
        button.getLocationOnScreen(location)
        val covered = location[1] - page.translationY + button.height - visible.bottom
        page.translationY = if (covered > 0) -covered else 0f
    }

    fun attach() {
        page.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun detach() {
        page.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        page.translationY = 0f
    }
}
