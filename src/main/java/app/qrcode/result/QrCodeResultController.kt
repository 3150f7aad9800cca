/*
 * Drives the QR result screen from the extras of the launching intent. On attach it reads a type
 * and a text, and wires the primary click to finish the activity. Type 0 shows the text as a
 * result and copies it to the clipboard on each secondary click. Type 1 passes it to showNoResult.
 * Any other type gets only the close handler. The companion start method builds the matching
 * intent.
 */
package app.qrcode.result

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.uber.autodispose.AutoDispose
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.redscanner.result.QrCodeResultActivityV2
import com.lorvodex.xhstheme.arch.BaseActivity
import app.framework.BaseController
import javax.inject.Inject
import app.widgets.toast.ToastUtils
import utils.rx.subscribeOnNext

class QrCodeResultController : BaseController<ResultPresenter, QrCodeResultController, ResultPage>() {

    @Inject
    lateinit var activity: XhsActivity

    /**
     * Lazy so the intent is read only after the activity has been injected. Touching it earlier
     * would throw on the uninitialized lateinit.
     */
    private val intent by lazy {
        (activity as Activity).intent
    }

    private fun showUrl(url: String) {
        presenter.showNoResult(url)
    }

    private fun copyToClipboard(content: String) {
        presenter.showResult(content)
        // The subscription is bound to this controller through AutoDispose. Each tap copies the
        // text again and shows the toast again.
        presenter.secondaryClicks
                .`as`(AutoDispose.autoDisposable(this))
                .subscribeOnNext {
                    val clipboard = (activity as Activity).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(null, content)
                    clipboard.setPrimaryClip(clip)
                    ToastUtils.show((activity as AppCompatActivity).resources.getString(R.string.matrix_qr_already_copy))
                }
    }

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // A missing text becomes an empty string. A missing type becomes -1, which matches neither
        // branch below.
        val url = intent.getStringExtra("QrCodeResultAcUrl").orEmpty()
        val type = intent.getIntExtra("QrCodeResultAcType", -1)

        presenter.primaryClicks
                .`as`(AutoDispose.autoDisposable(this))
                .subscribeOnNext {
                    (activity as BaseActivity).finish()
                }

        when (type) {
            0 -> {
                copyToClipboard(url)
            }
            1 -> {
                showUrl(url)
            }
        }
    }

    companion object QrCodeResultRouter {

        fun start(context: Context, type: Int, url: String) {
            val intent = Intent(context, QrCodeResultActivityV2::class.java)
            intent.putExtra("QrCodeResultAcType", type)
            intent.putExtra("QrCodeResultAcUrl", url)

            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context such as an application context. An Activity context starts it
            // in its own task as-is.
            if (context is Activity) {
                context.startActivity(intent)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

    }
}
