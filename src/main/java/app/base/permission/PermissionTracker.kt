package app.base.permission

import app.tracker.event.EventTracker

/** Points for the permission prompts: which permission, what the user chose and from which scene. */
object PermissionTracker {

    /**
     * Sends one point: [permission] as the key, the prompt's outcome [type] (1 denied, 2 requested, 3 cancelled) as
     * the first value and the asking [scene] as the second.
     */
    fun track(permission: String, type: Int, scene: Int) {
        EventTracker().configureUi {
            it.setKey(permission)
            it.setFirstValue(type.toString())
            it.setSecondValue(scene.toString())
        }.track()
    }
}
