package com.app.matrix.followfeed.model.result

/** The server's answer to putting goods in the cart; its callers read no field of it. */
class FollowResult
