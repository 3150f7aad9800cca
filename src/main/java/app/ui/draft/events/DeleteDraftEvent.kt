package app.ui.draft.events

import app.base.editor.draft.DraftEntry

/** Posted on the event bus when the user confirms deleting [draft] from the profile's draft list. */
data class DeleteDraftEvent(val draft: DraftEntry)
