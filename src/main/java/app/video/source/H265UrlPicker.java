/*
 * Picks a playback URL for H.265: the first entry whose codec contains "h265", ignoring case, and
 * whose URL is non-empty. Otherwise it takes the first non-empty "h264" entry in the same way, and
 * otherwise the default URI. The list is scanned twice, once per codec.
 */
package app.video.source;

import java.util.Iterator;
import java.util.List;

import app.video.source.VideoDataSource.SourceEntry;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class H265UrlPicker implements MediaSource.Playable {
    public final String defaultUri;
    public final List<SourceEntry> videoUrls;

    public H265UrlPicker(String videoUri, List<SourceEntry> videoUriList) {
        Intrinsics.checkParameterIsNotNull(videoUri, "videoUri");
        Intrinsics.checkParameterIsNotNull(videoUriList, "videoUriList");
        this.defaultUri = videoUri;
        this.videoUrls = videoUriList;
    }

    public String pickUrl() {
        Iterator it = this.videoUrls.iterator();
        Object next;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            SourceEntry sourceEntry = (SourceEntry) next;
            // A case-insensitive substring match; an entry with an empty URL is passed over so the
            // loop keeps looking.
            if (StringsKt.contains(sourceEntry.getCodec(), "h265", true)) {
                String url = sourceEntry.getUrl();
                if (url.length() > 0) {
                    break;
                }
            }
        }
        SourceEntry h265Entry = (SourceEntry) next;
        if (h265Entry != null) {
            String h265Url = h265Entry.getUrl();
            if (h265Url != null) {
                return h265Url;
            }
        }
        // No usable H.265 stream: fall back to H.264.
        Iterator it2 = this.videoUrls.iterator();
        Object next2;
        while (true) {
            if (!it2.hasNext()) {
                next2 = null;
                break;
            }
            next2 = it2.next();
            SourceEntry sourceEntry = (SourceEntry) next2;
            if (StringsKt.contains(sourceEntry.getCodec(), "h264", true)) {
                String url = sourceEntry.getUrl();
                if (url.length() > 0) {
                    break;
                }
            }
        }
        SourceEntry h264Entry = (SourceEntry) next2;
        String fallbackUrl = h264Entry != null ? h264Entry.getUrl() : null;
        // Example: for entries ("H264","a") and ("h265","") the H.265 scan finds nothing usable,
        // so the result is a; an empty list gives defaultUri.
        return fallbackUrl != null ? fallbackUrl : this.defaultUri;
    }
}
