package app.login.action

import app.core.arch.action.Action

/** Search for [keyword] (the next page of it). */
class KeywordAction(val keyword: String) : Action<String>(keyword)
