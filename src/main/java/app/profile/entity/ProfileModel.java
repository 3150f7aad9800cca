/*
 * Empty final class with no fields or methods, so it holds no state.
 */
package app.profile.entity;

public final class ProfileModel {
}
