package matrix.collect.footer

/**
 * The board list's footer of the profile's collect tab. The collect tab's component serves as its dependency
 * ([CollectBoardFooterModuleDependency]); no member of it is asked for yet.
 */
class CollectBoardFooterBuilder {
    interface CollectBoardFooterModuleDependency
}
