/*
 * Supplies the parent dependency that CollectionDialogBuilder needs; it declares no members of its
 * own.
 */
package com.lorvodex.matrix.v2.videofeed.collection;

import app.feed.collection.CollectionDialogBuilder;

public final class CollectionDialogComponent implements CollectionDialogBuilder.CollectionDialogParent {

}
