package matrix.collect.board.skeleton

/**
 * The loading skeleton of the board list of the profile's collect tab. The collect tab's component serves as its dependency
 * ([CollectBoardSkeletonModuleDependency]); no member of it is asked for yet.
 */
class CollectBoardSkeletonBuilder {
    interface CollectBoardSkeletonModuleDependency
}
