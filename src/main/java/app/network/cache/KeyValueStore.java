/*
 * Contract for string storage: putString reports success, and getString takes a fallback value.
 */
package app.network.cache;

public interface KeyValueStore {
    boolean putString(String key, String value);

    public String getString(String key, String defValue);
}
