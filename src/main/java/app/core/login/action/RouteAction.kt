package app.core.login.action

import app.core.arch.action.Action

/** Asks the screen to open the route and hand its result back under the request code. */
class RouteAction(val route: String, val requestCode: Int) : Action<String>(route)
