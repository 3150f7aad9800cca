package app.modules.login.model

/**
 * Where a sign-in or onboarding flow stands: its pages in order (by page code, set by the screen that runs it), the
 * one shown now, and whether the user let the contacts be read to find friends.
 */
class LoginFlowData {
    val steps = ArrayList<String>()
    var current = 0
    var contactsAllowed = false

    /** Whether a page of the flow comes after the one shown now. */
    fun hasNextStep(): Boolean = current < steps.size - 1
}
