package matrix.collect.collected

/**
 * The collected notes of the profile's collect tab. The collect tab's component serves as its dependency
 * ([CollectedModuleDependency]); no member of it is asked for yet.
 */
class CollectedBuilder {
    interface CollectedModuleDependency
}
