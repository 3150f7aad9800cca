package app.rn.core.base

import app.rn.core.model.BridgeRequest

/** Carries a module's calls to the native functions that answer them; each answer goes back to the module. */
interface ModuleBridge {
    fun invoke(request: BridgeRequest, module: BridgeModule)
}
