package com.lorvodex.uploader.api;

import kotlin.jvm.internal.Intrinsics;

/**
 * @param business 业务类型，可参考的可选项 BusinessTypeDef
 * @param type     文件类型，可参考的可选项 FileTypeDef
 */
public final class RobusterClient {
    public final int business;
    public final String type;
    public final Env env;

    /**
     * @param business 业务类型
     * @param type     文件类型
     * @param env      服务端环境,默认为生产环境
     */
    /** A client of the production server. */
    public RobusterClient(@BusinessTypeDef int business, @FileTypeDef String type) {
        this(business, type, Env.PROD);
    }

    public RobusterClient(@BusinessTypeDef int business, @FileTypeDef String type, Env env) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(env, "env");
        this.business = business;
        this.type = type;
        this.env = env;
    }

    /**
     * 异步上传文件（带重试）
     *
     * @param filePath       文件路径
     * @param fileId         文件自定义id
     * @param resultListener 上传结果Listener
     */
    public final void uploadFileAsyncWithRetry(String filePath, String fileId, UploaderResultListener resultListener) {
        Intrinsics.checkParameterIsNotNull(resultListener, "resultListener");
        // File uploads pass a null byte array and 4 in the seventh argument; filePath itself is
        // not null-checked.
        new RobusterDispatcher(new RobusterParams(business, filePath, null, type, env, fileId, 4, null), resultListener).start();
    }

    /**
     * 异步上传文件数组（带重试）
     *
     * @param fileBytes      文件数组
     * @param fileId         文件自定义id
     * @param resultListener 上传结果Listener
     */
    public final void uploadBytesAsyncWithRetry(byte[] fileBytes, String fileId, UploaderResultListener resultListener) {
        Intrinsics.checkParameterIsNotNull(fileBytes, "fileBytes");
        Intrinsics.checkParameterIsNotNull(resultListener, "resultListener");
        // Byte uploads pass a null path and 2 in that slot. If the uploader names files through
        // getFileName, a null fileId makes it throw, since there is no path to fall back on.
        new RobusterDispatcher(new RobusterParams(business, null, fileBytes, type, env, fileId, 2, null), resultListener).start();
    }

    /**
     * 业务类型
     */
    public final int getBusiness() {
        return this.business;
    }

    /**
     * 文件类型
     */
    public final String getType() {
        return this.type;
    }

    /**
     * 服务端环境,默认为生产环境
     */
    public final Env getEnv() {
        return this.env;
    }
}
