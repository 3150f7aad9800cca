package host.bridge.api.rn;

/** Receives the answer of a host call that ends later. */
public interface Callback<T> {
    void onResult(T result);
}
