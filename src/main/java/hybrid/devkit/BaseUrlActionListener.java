/*
 * Wires the base-URL devkit row: it finds the row's text field and action label among the created
 * view's children and makes a click on the label save the field's text.
 */
package hybrid.devkit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.utils.view.ViewUtils2;

import com.lorvodex.devkit.ActionChangedListener;

import java.util.Iterator;

import kotlin.jvm.internal.Ref;
import kotlin.sequences.Sequence;

public final  class BaseUrlActionListener implements ActionChangedListener {

	public void onActionChanged(View createdView) {
		Sequence children = ViewUtils2.getChildren(createdView);
        Ref.ObjectRef baseHost = new Ref.ObjectRef();
		baseHost.element = null;
		TextView hybridAction = null;
		Iterator iterator = children.iterator();
		while(iterator.hasNext()) {
			View childView = (View)iterator.next();
			// EditText is tested first because it is also a TextView; for each kind, the last
			// matching child wins.
			if (childView instanceof EditText) {
				baseHost.element = (EditText)childView;
			} else if (childView instanceof TextView) {
				hybridAction = (TextView)childView;
			}
		}
		if (hybridAction != null) {
			hybridAction.setOnClickListener(new BaseUrlClickListener(baseHost));
		}
	}
}
