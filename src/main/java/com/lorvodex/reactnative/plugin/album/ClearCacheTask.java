package com.lorvodex.reactnative.plugin.album;

import java.io.File;

import base.async.executor.task.BaseTask;
import lib.app.common.file.FileUtils;

/**
 * Deletes the whole albumCache directory of resized images. It does nothing if the directory is
 * absent.
 */
public final class ClearCacheTask extends BaseTask {

    public ClearCacheTask(String name) {
        super(name, null, 2, null);
    }

    public void execute() {
        File cacheDir = FileUtils.getDir("albumCache");
        if (cacheDir != null && cacheDir.exists()) {
            lib.app.base.utils.FileUtils.deleteFile(cacheDir);
        }

    }

}
