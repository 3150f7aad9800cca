/*
 * Shows a user's profile banner image across the whole screen. newInstance stores the banner's
 * image url in the arguments, and onCreateView reads it back, turning a missing value into an
 * empty string. It then hands the url to AvatarPreviewFragment2.imagePreview, which builds a black
 * view that pops the back stack when tapped.
 */
package com.lorvodex.matrix.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorvodex.account.entities.UserInfo

/** A user's profile banner over the whole screen; a tap closes it. */
class ProfileBannerImagePreviewFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AvatarPreviewFragment2.imagePreview(this, requireArguments().getString(ARG_IMAGE) ?: "")

    companion object {
        private const val ARG_IMAGE = "image"

        fun newInstance(bannerInfo: UserInfo.BannerInfo, userId: String): Fragment = ProfileBannerImagePreviewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_IMAGE, bannerInfo.image)
                putString("user_id", userId)
            }
        }
    }
}
