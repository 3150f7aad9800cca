/*
 * Single-method check on a value of type T, returning true or false.
 */
package app.security.loader;

public interface Predicate<T> {
    boolean test(T t);
}
