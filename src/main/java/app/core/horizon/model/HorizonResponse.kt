package app.core.horizon.model

/** The reply handed to a bridge call's callback: a HorizonResult.ResultCode code, a message and its data. */
class HorizonResponse(val code: Int, val msg: String, val data: HashMap<String, Any>?)
