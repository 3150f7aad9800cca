package app.rn.core.base

import app.rn.core.model.VoteStickerPresenter

/** Carries a module's calls to the native functions that answer them; each answer goes back to the module. */
interface ModuleBridge {
    fun invoke(request: VoteStickerPresenter, module: BridgeModule)
}
