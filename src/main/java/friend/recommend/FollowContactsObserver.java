/*
 * Observer for invite requests whose callbacks are empty, so a response has no effect beyond the
 * base class's own handling.
 */
package friend.recommend;

import app.core.entities.NoteActionResult;
import app.modules.login.BaseObserver;

public final class FollowContactsObserver extends BaseObserver<NoteActionResult> {

    public FollowContactsObserver() {
        super(null, 1, null);
    }

    @Override
    public void onNext(NoteActionResult response) {
    }

    public void onFinished(boolean enabled) {
    }
}
