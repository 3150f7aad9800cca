package app.main.media.picker.album

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lorvodex.xhs.v2.album.entities.FileChoosingParams
import com.lorvodex.xhs.v2.album.entities.ImageBean

/**
 * Lets the user pick images for the app: the system's image picker is opened from the calling screen and the chosen
 * images (as many as the params allow) come back to the listener, SUCCESS with them or CANCEL with none. A context
 * that is not a screen gets CANCEL at once.
 */
object AlbumLauncher {
    interface ImageChooserListener {
        fun onChooseResult(result: ChooseResult, images: ArrayList<ImageBean>?)
    }

    @JvmStatic
    fun launch(context: Context, params: FileChoosingParams, listener: ImageChooserListener) {
        if (context !is FragmentActivity) {
            listener.onChooseResult(ChooseResult.CANCEL, null)
            return
        }
        val picker = PickerFragment()
        picker.maxCount = params.image.maxCount
        picker.listener = listener
        context.supportFragmentManager.beginTransaction().add(picker, PickerFragment.TAG).commitNowAllowingStateLoss()
    }

    /** A fragment without a view that starts the picker and hands its result on. */
    class PickerFragment : Fragment() {
        var maxCount = 1
        var listener: ImageChooserListener? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            @Suppress("DEPRECATION")
            retainInstance = true
            if (savedInstanceState != null) {
                maxCount = savedInstanceState.getInt(KEY_MAX_COUNT, maxCount)
                return
            }
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
            @Suppress("DEPRECATION")
            startActivityForResult(intent, REQUEST_CODE)
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt(KEY_MAX_COUNT, maxCount)
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode != REQUEST_CODE) return
            val images = ArrayList<ImageBean>()
            if (resultCode == Activity.RESULT_OK && data != null) {
                val uris = data.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } }
                    ?: listOfNotNull(data.data)
                uris.take(maxCount.coerceAtLeast(1)).forEach { uri ->
                    images.add(ImageBean(path = uri.path ?: "", uri = uri.toString(), mimeType = data.type ?: "image/*"))
                }
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            listener?.onChooseResult(if (images.isEmpty()) ChooseResult.CANCEL else ChooseResult.SUCCESS,
                if (images.isEmpty()) null else images)
        }

        companion object {
            const val TAG = "album_launcher"
            private const val REQUEST_CODE = 1002
            private const val KEY_MAX_COUNT = "max_count"
        }
    }
}
