/*
 * Callback for dismissal and for the type string of a selected item.
 */
package app.share.item;

public interface ShareListener {
   void onDismiss();

   void onSelect(String type);
}
