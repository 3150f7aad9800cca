/*
 * Supplies the tab title shown for a given tab position.
 */
package topic.related.tab;

public interface TopicTabProvider {
    String getTabName(int position);
}
