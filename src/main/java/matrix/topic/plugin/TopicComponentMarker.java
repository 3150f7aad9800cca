/*
 * Empty marker interface; it declares no methods and carries no behaviour.
 */
package matrix.topic.plugin;

public interface TopicComponentMarker {
}
