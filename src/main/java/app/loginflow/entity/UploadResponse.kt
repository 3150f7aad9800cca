package app.loginflow.entity

/** The server's answer to an upload of the user's sign-up details; its callers read no field of it. */
class UploadResponse
