/*
 * Checks under Robolectric that ResultPresenter switches one inflated result view between two
 * states. After showResult, the success text is the result heading, a blank line and the scanned
 * text, and the copy action is visible. After showNoResult, the copy action and the success text
 * are gone and the hint holds matrix_qr_not_by_red.
 */
package app.qrcode.result;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.redscanner.result.QrCodeResultView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The QR result page: a scanned text comes with a copy action, a code it cannot read does not. */
@RunWith(RobolectricTestRunner.class)
public class ResultPresenterTest {

    @Test
    public void aReadCodeOffersCopyAndAnUnreadOneDoesNot() {
        Application app = RuntimeEnvironment.getApplication();
        // The FrameLayout only supplies layout params, since attachToRoot is false; the layout's
        // root is returned and must be a QrCodeResultView for the cast to hold.
        QrCodeResultView view = (QrCodeResultView) LayoutInflater.from(app)
                .inflate(R.layout.matrix_activity_qr_code_result_v2, new FrameLayout(app), false);
        ResultPresenter presenter = new ResultPresenter(view);

        presenter.showResult("hello");
        // The expected text is built from the resource string, so the check follows any change to
        // that string; "\n\n" is the separator the presenter must put before the scanned text.
        assertEquals(app.getString(R.string.matrix_qr_scan_result) + "\n\nhello",
                ((TextView) view.findViewById(R.id.tvResultOk)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvCopy).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tvResultNotFound).getVisibility());

        // The same presenter and view are reused, so these checks also show that showNoResult
        // hides what showResult made visible; the URL argument is not checked against any view.
        presenter.showNoResult("https://example.invalid/x");
        assertEquals(View.GONE, view.findViewById(R.id.tvCopy).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tvResultOk).getVisibility());
        assertEquals(app.getString(R.string.matrix_qr_not_by_red),
                ((TextView) view.findViewById(R.id.tvHint)).getText().toString());
    }
}
