package app.modules.horizon.bridge

import app.core.horizon.dispatch.HorizonDispatchAction
import app.core.horizon.model.HorizonResult
import app.core.horizon.model.ResponseCallback
import app.rn.core.base.BridgeModule
import app.rn.core.base.ModuleBridge
import app.rn.core.model.BridgeResult
import app.rn.core.model.BridgeRequest
import com.lorvodex.bridgecore.XYHorizonInstance

/**
 * Answers a module's calls with the functions that [instance] registers: the call's parameters go to the function
 * as its dispatch action's data, and the function's reply goes back to the module. A name that no function answers
 * is answered with ERROR_CODE and "not support".
 */
class HorizonBridge(private val instance: XYHorizonInstance) : ModuleBridge {

    init {
        instance.addSubscriber()
    }

    override fun invoke(request: BridgeRequest, module: BridgeModule) {
        @Suppress("UNCHECKED_CAST")
        val args = request.params as HashMap<String, Any>?
        val action = HorizonDispatchAction(HorizonResult(null, null, args), ResponseCallback { response ->
            @Suppress("UNCHECKED_CAST")
            module.onResponse(request, BridgeResult(response.code, response.msg, response.data as HashMap<String, Any?>?))
        })
        if (!instance.horizonSubscriber.dispatch(request.methodName, action)) {
            module.onResponse(request, BridgeResult(BridgeResult.ResultCode.ERROR_CODE.code, "not support", null))
        }
    }
}
