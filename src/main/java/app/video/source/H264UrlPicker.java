/*
 * Picks a playback URL for H.264: the first entry whose codec contains "h264", ignoring case, and
 * whose URL is non-empty, or otherwise the default URI.
 */
package app.video.source;

import java.util.Iterator;
import java.util.List;

import app.video.source.VideoDataSource.SourceEntry;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class H264UrlPicker implements MediaSource.Playable {
    public final String defaultUri;
    public final List<SourceEntry> videoUrls;

    public H264UrlPicker(String videoUri, List<SourceEntry> videoUriList) {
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
            // Substring match, so codec names such as "H264" or "avc/h264" both qualify; an entry
            // with an empty URL is skipped and the search goes on.
            if (StringsKt.contains(sourceEntry.getCodec(), "h264", true)) {
                String url = sourceEntry.getUrl();
                if (url.length() > 0) {
                    break;
                }
            }
        }
        SourceEntry h264Entry = (SourceEntry) next;
        if (h264Entry == null) {
            // Example: for entries ("h265","u1"), ("H264",""), ("h264","u3") the result is u3;
            // with no match at all it is defaultUri.
            return this.defaultUri;
        }
        String h264Url = h264Entry.getUrl();
        if (h264Url != null) {
            return h264Url;
        }
        return this.defaultUri;
    }
}
