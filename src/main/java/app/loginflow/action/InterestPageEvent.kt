package app.loginflow.action

import app.core.arch.action.Action

/** The gender and age page is done: upload what it holds and go on towards the interest page. */
class InterestPageEvent : Action<Unit>(Unit)
