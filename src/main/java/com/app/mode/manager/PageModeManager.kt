package com.app.mode.manager

import com.app.mode.PageMode

/** Holds the mode of the page on screen; each page sets it when it resumes. */
object PageModeManager {
    @Volatile
    var currentMode: PageMode = PageMode.DEFAULT

    fun setMode(mode: PageMode) {
        currentMode = mode
    }
}
