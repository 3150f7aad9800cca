package lib.app.matrix.v2;

/** A store category page that is told when it comes into or goes out of view. */
public interface StoreCategoryCallback {
    void dispatchVisibility(boolean visible);
}
