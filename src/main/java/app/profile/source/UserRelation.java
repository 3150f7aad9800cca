/*
 * Plain enum of six relation constants whose lowercase names carry no extra data.
 */
package app.profile.source;

public enum UserRelation {

    both,

    follows,

    fans,

    none,

    same,

    notarget
}
