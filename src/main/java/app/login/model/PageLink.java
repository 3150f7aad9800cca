/*
 * Wraps an ItemViewNode as an action, passing the same node to the parent constructor and keeping
 * it in nextPage.
 */
package app.login.model;

import login.view.tree.ItemViewNode;

import app.core.arch.action.Action;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class PageLink extends Action<ItemViewNode> {
    public final ItemViewNode nextPage;

    /**
     * Mask 1 sets bit 0, so this form builds a PageLink whose nextPage is null.
     */
    public PageLink() {
        this(null, 1, null);
    }

    public PageLink(ItemViewNode itemViewNode) {
        super(itemViewNode);
        this.nextPage = itemViewNode;
    }

    // Bit 0 of mask replaces itemViewNode with its default value null.
    public PageLink(ItemViewNode itemViewNode, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : itemViewNode);
    }

    public final ItemViewNode getNextPage() {
        return this.nextPage;
    }
}
