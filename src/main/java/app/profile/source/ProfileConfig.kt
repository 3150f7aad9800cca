package app.profile.source

/**
 * The settings that the profile's tab pager hands to its notes tab. The pager makes a new one for
 * each request; the first commit's code reads nothing from it yet.
 */
class ProfileConfig
