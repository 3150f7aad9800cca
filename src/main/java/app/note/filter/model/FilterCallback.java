/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package app.note.filter.model;

public interface FilterCallback {
}
