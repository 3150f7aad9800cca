/*
 * Static setter that writes a user id string into AtMeListController's userId field.
 */
package app.profile.noteinfo.atme;

public final class NoteInfoBuilderFieldInjector {
    public static void injectTag(AtMeListController instance, String tag) {
        instance.userId=tag;
    }
}
