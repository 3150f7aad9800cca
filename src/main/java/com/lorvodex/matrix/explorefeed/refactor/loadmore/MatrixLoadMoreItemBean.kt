package com.lorvodex.matrix.explorefeed.refactor.loadmore

/**
 * The footer item at the end of a feed: it shows the loading animation while more may come, and
 * stops once [isLoadedAll].
 */
data class MatrixLoadMoreItemBean(val isLoadedAll: Boolean = false) {

    val isLoading: Boolean
        get() = !isLoadedAll
}
