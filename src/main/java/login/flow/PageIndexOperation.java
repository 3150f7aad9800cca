/*
 * An Action that names a page and its position. The index is stored as given, with no range check,
 * and is read back through getPageIndex. The base payload is an empty string.
 */
package login.flow;

import app.core.arch.action.Action;

import kotlin.jvm.internal.Intrinsics;

/**
 * 页面Index行为
 * 带页面位置信息
 *
 */

public final class PageIndexOperation extends Action<String> {
    public final String page;
    public final int index;

    public PageIndexOperation(String page, int index) {
        super("");
        Intrinsics.checkParameterIsNotNull(page, "page");
        this.page = page;
        this.index = index;
    }

    public final String getPage() {
        return this.page;
    }

    public final int getPageIndex() {
        return this.index;
    }

}
