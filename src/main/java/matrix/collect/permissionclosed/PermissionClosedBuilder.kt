package matrix.collect.permissionclosed

/**
 * The closed-collections notice of the profile's collect tab. The collect tab's component serves as its dependency
 * ([PermissionClosedModuleDependency]); no member of it is asked for yet.
 */
class PermissionClosedBuilder {
    interface PermissionClosedModuleDependency
}
