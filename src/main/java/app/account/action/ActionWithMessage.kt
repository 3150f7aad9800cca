package app.account.action

import app.account.model.RecommendTagItem
import app.core.arch.action.Action

/** A tag [t] of the picker tapped at [pos]; its selected flag is already the new state. */
class ActionWithMessage(val t: RecommendTagItem, val pos: Int) : Action<RecommendTagItem>(t)
