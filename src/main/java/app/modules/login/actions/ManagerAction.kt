package app.modules.login.actions

import app.core.arch.action.Action

/**
 * An action that a page's presenter hands on to the flow's manager presenter, which carries it out: [first] is what
 * it carries, [second] what qualifies it.
 */
open class ManagerAction<A, B>(val first: A, val second: B) : Action<A>(first)
