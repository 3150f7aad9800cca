package matrix.collect.hidden

/**
 * The hidden-collections notice of the profile's collect tab. The collect tab's component serves as its dependency
 * ([LinkCollectModuleDependency]); no member of it is asked for yet.
 */
class UserHiddenView {
    interface LinkCollectModuleDependency
}
