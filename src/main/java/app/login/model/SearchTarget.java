/*
 * Declares three targets: GOODS, SEARCH_WORD and REASON, carrying no data.
 */
package app.login.model;

public enum SearchTarget {
    GOODS,
    SEARCH_WORD,
    REASON;
}
