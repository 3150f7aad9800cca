/*
 * Links ViewNode pages into a doubly linked chain, with each ItemViewNode holding its page plus
 * its previous and next nodes. equals compares the page and both neighbour nodes, while hashCode
 * and toString read only the neighbours' views.
 */
package login.view.tree;

import login.view.node.ViewNode;

import kotlin.jvm.internal.Intrinsics;

public final class ItemViewNode {
    public ViewNode view;
    public ItemViewNode nextNode;
    public ItemViewNode preNode;

    public ItemViewNode(ItemViewNode preNode, ItemViewNode nextNode, ViewNode view) {
        this.preNode = preNode;
        this.nextNode = nextNode;
        this.view = view;
    }

    public final ViewNode getView() {
        return this.view;
    }

    public final ItemViewNode getPreNode() {
        return this.preNode;
    }

    public final void setPreNode(ItemViewNode preNode) {
        this.preNode = preNode;
    }

    public final ItemViewNode getNextNode() {
        return this.nextNode;
    }

    /**
     * Prints the neighbours' views rather than the neighbour nodes, so the output shows one step
     * on each side and does not expand further along the chain.
     */
    public String toString() {
        return "ItemViewNode(preNode=" + (this.preNode != null ? this.preNode.view : null) + ", nextNode=" + (this.nextNode != null ? this.nextNode.view : null) + ", view=" + this.view + ")";
    }

    /**
     * Combines the parts as ((pre*31)+next)*31+view, where pre and next stand for the neighbours'
     * views and null counts as 0. For example, pre 0,
     * next 2 and view 5 give 67.
     */
    public int hashCode() {
        ItemViewNode node = this.preNode;
        int preHash = (node != null && node.view != null ? node.view.hashCode() : 0) * 31;
        node = this.nextNode;
        int combined = (node != null && node.view != null ? node.view.hashCode() : 0) + preHash;
        ViewNode viewNode = this.view;
        return combined * 31 + (viewNode != null ? viewNode.hashCode() : 0);
    }

    /**
     * The same reference returns true at once. Otherwise, the other object must be an ItemViewNode
     * whose neighbours and view match under Intrinsics.areEqual, which counts two nulls as equal.
     * Equal neighbours carry equal views, so equal nodes also get equal hash codes.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ItemViewNode) {
                ItemViewNode node = (ItemViewNode)other;
                if (Intrinsics.areEqual(this.preNode, node.preNode) && Intrinsics.areEqual(this.nextNode, node.nextNode) && Intrinsics.areEqual(this.view, node.view)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
