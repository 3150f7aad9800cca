/*
 * Handles a click on the base-URL row by checking the field held in the shared reference and, when
 * the check passes, storing its text in both HybridSettings and SpUtils under the same key.
 */
package hybrid.devkit;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import hybrid.settings.HybridSettings;
import app.utils.SpUtils;
import app.widgets.toast.ToastUtils;

import com.lorvodex.redreactnative.R;

import kotlin.jvm.internal.Ref;

public final class BaseUrlClickListener implements View.OnClickListener {

	public final Ref.ObjectRef editTextRef;

  public final void onClick(View it) {
      EditText baseHost = (EditText)editTextRef.element;
      Editable currentText = baseHost != null ? baseHost.getText() : null;
      // An empty field shows the not-null toast and stores nothing; if the reference holds no
      // field, String.valueOf(null) gives the four-letter text "null", which passes this check.
      if (String.valueOf(currentText).length() == 0) {
          ToastUtils.showToast(R.string.redreactnative_devkit_baseurl_not_null);
      } else {
          ToastUtils.showToast(R.string.redreactnative_devkit_baseurl_set_success);
          HybridSettings settings = HybridSettings.instance;
          EditText editText = (EditText) editTextRef.element;
          Editable urlText;
          if (editText != null) {
              urlText = editText.getText();
          } else {
              urlText = null;
          }

          // The text is read again for each store, so both stores get the field's contents at
          // click time.
          settings.setBaseUrl(String.valueOf(urlText));
          editText = (EditText) editTextRef.element;
          Editable savedText;
          if (editText != null) {
              savedText = editText.getText();
          } else {
              savedText = null;
          }

          SpUtils.putString$default("rn_base_url", String.valueOf(savedText), false, 4, null);
      }

  }

	public BaseUrlClickListener(Ref.ObjectRef editTextRef) {
		this.editTextRef = editTextRef;
	}
}
