/*
 * Names two download folders by relative path; each resolves through CacheDirUtils to an absolute
 * folder inside the private cache, which is created if it is missing.
 */
package app.audio.download;

import android.content.Context;

public enum DownloadDirectory implements PathProvider {
    CAPA_AUDIO_DOWNLOAD("audio/download/"),
    CAPA_MUSIC_DOWNLOAD("music/download/.nomedia"),
    ;
    String mFilePath;

    DownloadDirectory(String filePath) {
        mFilePath = filePath;
    }

    @Override
    public String getAbsolutePath(Context context) {
        return CacheDirUtils.getOrCreateDir(context, mFilePath);
    }
}
