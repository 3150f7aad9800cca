/*
 * Plain enum with two constants, TAG and TAB, and no data.
 */
package app.profile.source;

public enum TabType {

    TAG,

    TAB
}
