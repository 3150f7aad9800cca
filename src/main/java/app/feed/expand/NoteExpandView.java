/*
 * View contract for expanding or collapsing note content, plus setting an expand ratio.
 */
package app.feed.expand;

public interface NoteExpandView {
    void setExpandRatio(float ratio);

    void expand();

    void collapse();
}
