package app.imagepipeline.holder

import app.rn.bridge2.RnBridge
import com.facebook.imagepipeline.core.ImagePipelineConfig
import l.o.q.a0.a

object ImagePipelineHolder {

    @Volatile
    private var instance: a? = null

    /**
     * 获取图片管道对象
     * 若尚未创建且全局配置可用，则用其构建
     */
    val imagePipeline: a?
        get() {
            if (instance != null) {
                return instance
            }
            // Built only when the global extra is a pipeline config; otherwise null is returned
            // and a later call tries again.
            if (RnBridge.extra is ImagePipelineConfig) {
                val builder = a.b()
                builder.a(RnBridge.extra as ImagePipelineConfig)
                instance = builder.a()
            }
            return instance
        }

    /**
     * 创建单例对象
     */
    init {
        val builder = a.b()
        builder.a(RnBridge.extra as ImagePipelineConfig)
        instance = builder.a()
    }
}
