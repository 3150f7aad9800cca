/*
 * Empty interface with no members, so implementing it adds no methods.
 */
package app.video.lifecycle;

public interface LifecycleTarget {
}
