package com.app.mode

/** How the current page is shown. */
enum class PageMode {
    DEFAULT
}
