package app.loginflow.event

/** Posted once the gender and age upload is over: [jump] tells whether the page may go on to the next step. */
class GenderAgeUploadEvent(private val jump: Boolean) {
    fun shouldJump(): Boolean = jump
}
