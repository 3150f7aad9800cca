package com.lorvodex.matrix.explorefeed.adapter;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The note lists' item animator: items that are added, removed or moved animate as usual, while an item whose
 * content changes (a like, a count) is rebound in place, without the cross-fade that would make it flicker.
 */
public class SimpleItemViewAnimator extends DefaultItemAnimator {
    public SimpleItemViewAnimator() {
        setSupportsChangeAnimations(false);
    }
}
