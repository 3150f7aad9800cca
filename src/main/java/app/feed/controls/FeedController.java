/*
 * Feed controller: adds nothing to BaseController beyond fixing its three type arguments.
 */
package app.feed.controls;

import app.framework.BaseController;
import app.framework.arch.FeedInteractor;

public final class FeedController extends BaseController<FeedInteractor, FeedController, FeedComponent> {
}
