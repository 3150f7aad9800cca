/*
 * Lazily builds and keeps one MainPackageConfig, passing RnBridge.extra to setFrescoConfig when
 * that value is an ImagePipelineConfig. The init block tries first. The getter tries again on
 * every read while no instance exists, so a config placed on the bridge later is still picked up,
 * and it returns null until then.
 */
package app.imagepipeline.holder

import app.rn.bridge.RnBridge.INSTANCE as RnBridge
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.react.shell.MainPackageConfig

object ImagePipelineHolder {

    @Volatile
    private var instance: MainPackageConfig? = null

    /**
     * 获取图片管道对象
     * 若尚未创建且全局配置可用，则用其构建
     */
    val imagePipeline: MainPackageConfig?
        get() {
            if (instance != null) {
                return instance
            }
            if (RnBridge.extra is ImagePipelineConfig) {
                val builder = MainPackageConfig.Builder()
                builder.setFrescoConfig(RnBridge.extra as ImagePipelineConfig)
                instance = builder.build()
            }
            return instance
        }

    /**
     * 创建单例对象
     */
    init {
        if (RnBridge.extra is ImagePipelineConfig) {
            val builder = MainPackageConfig.Builder()
            builder.setFrescoConfig(RnBridge.extra as? ImagePipelineConfig)
            instance = builder.build()
        }
    }
}
