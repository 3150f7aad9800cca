/*
 * A single shared callback that ignores its call, for places needing no action.
 */
package com.lorvodex.matrix.v2.videofeed.commentlist

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
