package app.core.matrix.common.config

import app.matrix.config.FeatureSwitch

/** The video feed's settings that the feature switches decide. */
object MatrixConfig {

    /** Videos carry danmakus while the danmaku switch is on. */
    fun isDanmakuSupported(): Boolean = FeatureSwitch.isDanmakuEnabled()
}
