package app.core.matrix.feature.base.args;

import android.content.Intent;

/**
 * A page's arguments that read themselves from the Intent that opened the page.
 */
public interface ArgumentParser {
    void parseArgumentsFromIntent(Intent intent);
}
