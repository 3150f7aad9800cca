/*
 * View contract: receives the list of selectable items loaded for one target.
 */
package app.login.recover.switchmap;

import java.util.List;

public interface RecoverView {
    void showReasons(List<?> adapter);
}
