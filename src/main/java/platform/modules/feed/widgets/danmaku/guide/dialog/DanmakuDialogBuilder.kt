package platform.modules.feed.widgets.danmaku.guide.dialog

import android.content.Context
import android.content.ContextWrapper

/** Builds the danmaku guide dialog from the screen that shows it. */
class DanmakuDialogBuilder {

    /** The screen's context that the dialog opens on. */
    class ContextWithComponent(base: Context) : ContextWrapper(base)
}
