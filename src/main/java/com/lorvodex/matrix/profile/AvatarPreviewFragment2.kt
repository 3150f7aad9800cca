package com.lorvodex.matrix.profile

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorvodex.widgets.XYImageView

/** A user's avatar over the whole screen; a tap closes it. */
class AvatarPreviewFragment2 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        imagePreview(this, requireArguments().getString(ARG_URL) ?: "")

    companion object {
        private const val ARG_URL = "url"

        /** [canEdit] and [isDefaultAvatar] tell whether the user may change the avatar and whether it is the default one. */
        fun newInstance(url: String, canEdit: Boolean, isDefaultAvatar: Boolean): Fragment = AvatarPreviewFragment2().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
                putBoolean("can_edit", canEdit)
                putBoolean("is_default_avatar", isDefaultAvatar)
            }
        }

        /** A black full-screen view of the image at [url] that closes [fragment] when tapped. */
        internal fun imagePreview(fragment: Fragment, url: String): View =
            XYImageView(fragment.requireContext()).apply {
                setBackgroundColor(Color.BLACK)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setImageURI(Uri.parse(url), null)
                setOnClickListener { fragment.parentFragmentManager.popBackStack() }
            }
    }
}
