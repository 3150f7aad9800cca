package app.base.matrix.feed.note

import app.ui.animation.lottie.LottieAnimConfig

/** The like heart's animations and still images of a note card, for the day and the night theme. */
object LikeAnimConfigs {

    fun dayConfig(): LottieAnimConfig = LottieAnimConfig.LIKE

    fun nightConfig(): LottieAnimConfig = LottieAnimConfig(
        "anim/view/like_big_dark.json",
        com.lorvodex.redview.R.drawable.red_view_icon_like_red_dark_90,
        "anim/view/like_big_cancel_dark.json",
        com.lorvodex.redview.R.drawable.red_view_icon_like_grey_dark_90
    )
}
