/*
 * Pairs a button's main style with the state of its secondary action.
 */
package app.profile.collectlike.button;

public interface ButtonConfigProvider {
    ButtonStyle getStyle();
    ActionState getActionState();
}
