package app.core.common.permission

/** The answer to one permission request: the permissions asked for and whether every one of them is now held. */
data class PermissionResult(val permissions: List<String>, val isGranted: Boolean)
