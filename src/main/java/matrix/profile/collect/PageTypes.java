/*
 * Holds the string keys for collect page kinds and exposes each one through an instance getter on
 * the INSTANCE singleton.
 */
package matrix.profile.collect;

public final class PageTypes {
    /**
     * These statics are public and not final, so code may reassign them; the getters read the
     * current value each time rather than a copy taken at startup.
     */
    public static String NOTE = "note";
    public static String BOARD = "board";
    public static String TAG = "tag";
    public static String FILTER = "filter";
    public static String PRODUCT = "product";
    public static String BRAND = "brand";
    public static String POI = "poi";
    public static String MOVIE = "movie";
    public static String EMPTY = "empty";
    public static String BOOK = "book";
    /**
     * The getters are instance methods, so callers go through INSTANCE.
     */
    public static final PageTypes INSTANCE = new PageTypes();

    public final String getNote() {
        return NOTE;
    }

    public final String getBoard() {
        return BOARD;
    }

    public final String getTag() {
        return TAG;
    }

    public final String getFilter() {
        return FILTER;
    }

    public final String getProduct() {
        return PRODUCT;
    }

    public final String getBrand() {
        return BRAND;
    }

    public final String getPoi() {
        return POI;
    }

    public final String getMovie() {
        return MOVIE;
    }

    public final String getEmpty() {
        return EMPTY;
    }

    public final String getBook() {
        return BOOK;
    }
}
