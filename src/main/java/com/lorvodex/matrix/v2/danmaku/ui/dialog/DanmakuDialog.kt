package com.lorvodex.matrix.v2.danmaku.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.lorvodex.matrix.R
import platform.modules.feed.widgets.danmaku.guide.dialog.DanmakuDialogBuilder

/** The danmaku guide: a short note that videos can carry danmakus; a tap anywhere closes it. */
class DanmakuDialog(context: DanmakuDialogBuilder.ContextWithComponent) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.matrix_video_feed_danmaku_guide)
        findViewById<TextView>(R.id.danmakuGuideText)?.setOnClickListener { dismiss() }
        setCanceledOnTouchOutside(true)
    }
}
