/*
 * Gives each video file a stable id. The first request hashes the device id, the file name and
 * System.nanoTime() with MD5 into 32 hex characters and stores the result in KVImpl. Later
 * requests return the stored value until clear removes it, after which a fresh id is made.
 */
package com.lorvodex.uploader.api;

import com.lorvodex.uploader.api.internal.KVImpl;

import java.io.File;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import app.utils.common.DeviceIdCache;

/**
 * generate fileid for upload
 */

public final class FileIdGenerator {

    public static final FileIdGenerator INSTANCE = new FileIdGenerator();

    private final String getKey(File file) {
        StringBuffer builder = new StringBuffer("fileid");
        // Only the file name is used, not the full path, so same-named files in different folders
        // share one cached id.
        builder.append(";").append(DeviceIdCache.getDeviceId()).append(";").append(file.getName());
        return builder.toString();
    }

    public final void clear(File file) {
        KVImpl.INSTANCE.removeString(getKey(file));
    }

    public final String getVideoFileId(File file) {
        String cache = KVImpl.INSTANCE.getString(getKey(file), "");
        boolean shouldCreate;
        // An empty string counts the same as a missing entry.
        if (cache == null || cache.length() == 0) {
            shouldCreate = true;
        } else {
            shouldCreate = false;
        }
        if (shouldCreate) {
            StringBuilder builder = new StringBuilder();
            builder.append(DeviceIdCache.getDeviceId()).append(file.getName()).append(System.nanoTime());
            cache = Hex.encodeHexString(DigestUtils.md5(builder.toString()));
            KVImpl.INSTANCE.putString(getKey(file), cache);
        }
        return cache;
    }
}
