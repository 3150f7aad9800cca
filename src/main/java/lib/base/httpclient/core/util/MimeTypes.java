package lib.base.httpclient.core.util;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** The MIME type an upload declares for a file, from its extension. */
public final class MimeTypes {
    public static final String DEFAULT = "application/octet-stream";

    private MimeTypes() {
    }

    /** The type the file's extension maps to, or DEFAULT for a null path or an extension with no type. */
    public static String getMimeType(String path) {
        if (path == null) {
            return DEFAULT;
        }
        int dot = path.lastIndexOf('.');
        String extension = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : DEFAULT;
    }
}
