package matrix.collect.container.view

/**
 * The container of the profile's collect tab. The collect tab's component serves as its dependency
 * ([CollectContainerModuleDependency]); no member of it is asked for yet.
 */
class CollectContainerBuilder {
    interface CollectContainerModuleDependency
}
