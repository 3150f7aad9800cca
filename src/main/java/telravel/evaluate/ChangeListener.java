/*
 * Callback that an evaluator uses to ask its owner to recompute the combined network status.
 */
package telravel.evaluate;

public interface ChangeListener {
    void onChanged();
}
