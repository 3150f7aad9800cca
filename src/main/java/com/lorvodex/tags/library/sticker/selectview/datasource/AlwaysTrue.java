/*
 * A shared, stateless predicate over Neptune items; test returns true for every input, so a filter
 * that uses it keeps every item.
 */
package com.lorvodex.tags.library.sticker.selectview.datasource;

import com.lorvodex.entities.capa.Neptune;

import io.reactivex.functions.Predicate;

public final class AlwaysTrue implements Predicate<Neptune> {
    public static final AlwaysTrue INSTANCE = new AlwaysTrue();

    public AlwaysTrue() {
    }

    public final boolean test(Neptune neptune) {
        return true;
    }
}
