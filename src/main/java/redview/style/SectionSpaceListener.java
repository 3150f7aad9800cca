/*
 * When the devkit creates the section-space action's view, finds the input field and the trigger
 * text inside it and attaches a click handler that saves the entered value.
 */
package redview.style;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvodex.devkit.ActionChangedListener;

import java.util.Iterator;

import app.utils.view.ViewUtils2;

public final class SectionSpaceListener implements ActionChangedListener {
    @Override
    public void onActionChanged(View createdView) {

        Iterator iterator = ViewUtils2.getAllViews(createdView).iterator();
        EditText editText = null;
        TextView clickText = null;
        while (iterator.hasNext()){
            View child = (View) iterator.next();

            // EditText is itself a TextView, so it must be tested first or the input field could
            // be taken as the click target. When several views match, the last one in getAllViews
            // order wins; with no plain TextView, no handler is attached.
            if (child instanceof EditText){
                editText = (EditText) child;
            }else if (child instanceof TextView){
                clickText = (TextView) child;
            }
        }

        if (clickText != null) {
            clickText.setOnClickListener(new SectionSpaceClickListener(editText, createdView));
        }
    }
}
