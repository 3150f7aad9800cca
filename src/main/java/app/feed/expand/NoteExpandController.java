/*
 * Marker contract for note expansion that adds nothing beyond BaseContract.
 */
package app.feed.expand;

import app.base.contract.BaseContract;

public interface NoteExpandController extends BaseContract {}
