/*
 * Empty marker interface with no members, implemented by UpdatePrefs.
 */
package update.prefs;

public interface PrefsMarker {
}
