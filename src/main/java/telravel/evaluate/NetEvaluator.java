/*
 * Contract for one input to Classification: evaluate() returns a score and a weight scale, and
 * setListener receives a callback to call when the input changes.
 */
package telravel.evaluate;

public interface NetEvaluator {
    EvaluateResult evaluate();

    void setListener(ChangeListener listener);
}
