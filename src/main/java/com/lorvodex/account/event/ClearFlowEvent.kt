package com.lorvodex.account.event

/** Posted on the event bus when an account operation flow ends and its pages close. */
class ClearFlowEvent
