package app.image.fresco;

/**
 * Describes where a paged list's loading currently stands.
 */
public enum LoadState {
    /**
     * List 当前页没有更多数据的时候
     */
    END,
    /**
     * List 当前正在分页加载的时候
     */
    PAGING,
    /**
     * 其他的时候
     */
    OTHERS,

    UP;
}
