/*
 * Declares one callback that reports impressions of recommended notes by position, note ids,
 * search id, action type and an optional target id.
 */
package app.note.recommend

import tracker.model.ActionType

interface NoteRecommendTracker {

    fun trackNoteRecommendInfoImpression(position: Int,
                                         noteIds: List<String>,
                                         searchId: String,
                                         actionType: ActionType,
                                         targetId: String? = null)

}
