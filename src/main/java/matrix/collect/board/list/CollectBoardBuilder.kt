package matrix.collect.board.list

/**
 * The board list of the profile's collect tab. The collect tab's component serves as its dependency
 * ([CollectBoardModuleDependency]); no member of it is asked for yet.
 */
class CollectBoardBuilder {
    interface CollectBoardModuleDependency
}
