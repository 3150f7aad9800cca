/*
 * Single-method callback that hands a caller a list of string pairs.
 */
package app.callback;

import android.util.Pair;

import java.util.List;

public interface PairsCallback {
    void onPairs(List<Pair<String, String>> value);
}
