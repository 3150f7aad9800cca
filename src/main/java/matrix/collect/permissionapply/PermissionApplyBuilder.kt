package matrix.collect.permissionapply

/**
 * The permission request row of the profile's collect tab. The collect tab's component serves as its dependency
 * ([PermissionApplyModuleDependency]); no member of it is asked for yet.
 */
class PermissionApplyBuilder {
    interface PermissionApplyModuleDependency
}
