package com.app.base.event

/**
 * Posted on the app's event bus when the signed-in user's own data changes (a collect, a board,
 * a profile edit), so pages showing that user reload.
 */
class UserEvent
