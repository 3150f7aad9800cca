package matrix.collect.empty

/**
 * The empty state of the profile's collect tab. The collect tab's component serves as its dependency
 * ([EmptyCollectModuleDependency]); no member of it is asked for yet.
 */
class EmptyCollectBuilder {
    interface EmptyCollectModuleDependency
}
