package app.router;

import com.lorvodex.pages.Pages;

/**
 * Routes that the comment pages open by name.
 */
public final class RoutePaths {

    private RoutePaths() {
    }

    /** The page of comments on the viewer's notes, where an author manages them. */
    public static String commentPage() {
        return Pages.PAGE_IM_COMMENT;
    }
}
