/*
 * Mutable event pushed to the update state subject. It carries an int type plus whatever payload
 * that step has: a server response, download progress, or an apk file. Payloads a step does not
 * use stay null.
 */
package app.update;

import com.lorvodex.update.AppUpdateResp;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateEvent {
    public int type;
    public AppUpdateResp resp;
    public DownloadProgress progress;
    public File file;

    static {
        new UpdateEventDefaults(null);
    }

    public final int getType() {
        return this.type;
    }

    public final AppUpdateResp getResp() {
        return this.resp;
    }

    public final DownloadProgress getProgress() {
        return this.progress;
    }

    public final File getFile() {
        return this.file;
    }

    public UpdateEvent(int type, AppUpdateResp resp, DownloadProgress progress, File file) {
        this.type = type;
        this.resp = resp;
        this.progress = progress;
        this.file = file;
    }

    // Parameters flagged in mask are replaced by null
    public UpdateEvent(int type, AppUpdateResp resp, DownloadProgress progress, File file, int mask, DefaultConstructorMarker marker) {
        this(type,
                (mask & 2) != 0 ? null : resp,
                (mask & 4) != 0 ? null : progress,
                (mask & 8) != 0 ? null : file);
    }

    public static final class UpdateEventDefaults {
        public UpdateEventDefaults() {
        }

        public UpdateEventDefaults(DefaultConstructorMarker marker) {
            this();
        }
    }
}
