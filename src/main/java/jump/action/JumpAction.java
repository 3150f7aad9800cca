/*
 * Holds a jump action code and a content string. It classifies the content, read as a URI, by its
 * jumpPage query parameter into the scan result codes 0 to 5 that QrJumpEventBuilder and
 * QrScanResultBuilder map. Nothing here assigns action or content, and getContentType re-parses
 * content on each call.
 */
package jump.action;

import android.net.Uri;
import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class JumpAction {
    public static final JumpAction.Companion Companion = new JumpAction.Companion((DefaultConstructorMarker)null);
    public static final int ACTION_INNER_URL = 1;
    public static final int ACTION_OUTER_URL = 2;
    public static final int ACTION_ORIGINAL = 0;
    public static final int ACTION_SHIELD = -1;
    public int action;
    public String content;

    public final int getAction() {
        return this.action;
    }

    public final String getContent() {
        return this.content;
    }

    /**
     * Returns 0 note, 1 user, 2 goods, 3 clipboard, 4 link and 5 ban. Empty content, a missing or
     * empty jumpPage, an unknown value or a parse exception all give -1. A hierarchical URI with
     * query jumpPage=goods gives 2, but jumpPage=Goods gives -1 because matching is
     * case-sensitive.
     */
    public final int getContentType() {
        if (TextUtils.isEmpty((CharSequence)this.content)) {
            return -1;
        } else {
            try {
                String type = Uri.parse(this.content).getQueryParameter("jumpPage");
                if (TextUtils.isEmpty((CharSequence)type)) {
                    return -1;
                } else {
                    if (type != null) {
                        // Cases are chosen by the string's hashCode and each is confirmed with
                        // equals, so a different string with the same hash breaks out to the -1
                        // below.
                        switch(type.hashCode()) {
                        case -1600397930:
                            if (type.equals("clipboard")) {
                                return 3;
                            }
                            break;
                        case 3321850:
                            if (type.equals("link")) {
                                return 4;
                            }
                            break;
                        case 3387378:
                            if (type.equals("note")) {
                                return 0;
                            }
                            break;
                        case 3599307:
                            if (type.equals("user")) {
                                return 1;
                            }
                            break;
                        case 97295:
                            if (type.equals("ban")) {
                                return 5;
                            }
                            break;
                        case 98539350:
                            if (type.equals("goods")) {
                                return 2;
                            }
                        }
                    }

                    return -1;
                }
            } catch (Exception e) {
                // getQueryParameter throws for non-hierarchical URIs, such as scheme:text with no
                // slash after the colon, so that content also yields -1.
                return -1;
            }
        }
    }

    static public final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
