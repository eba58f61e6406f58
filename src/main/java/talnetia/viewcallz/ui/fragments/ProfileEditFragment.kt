/*
 * Shows the profile edit form and turns presenter callbacks into UI: filled fields, the avatar, a
 * field error, upload progress, and the gallery and camera pickers. Buttons only forward to the
 * presenter. The pickers open only from its callbacks, and their results return through
 * onActivityResult to the presenter again. Views are looked up on each use through requireView, so
 * these methods need the view to exist.
 */
package talnetia.viewcallz.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.navigation.fragment.findNavController

import javax.inject.Inject
import javax.inject.Provider

import app.mvp.view.ProfileView
import app.ui.navargs.BaseFragment

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import talnetia.viewcallz.R
import talnetia.viewcallz.model.UserProfile
import talnetia.viewcallz.presenter.ProfileEditPresenter

/**
 * Edits the signed-in user's profile: name, site and social links, and the avatar from the
 * gallery, the camera or none.
 */
class ProfileEditFragment : BaseFragment(), ProfileView {

    /**
     * Injected in onAttach; createPresenter draws the presenter from it.
     */
    @Inject
    lateinit var presenterProvider: Provider<ProfileEditPresenter>

    @InjectPresenter
    lateinit var presenter: ProfileEditPresenter

    @ProvidePresenter
    fun createPresenter(): ProfileEditPresenter = presenterProvider.get()

    override fun getLayoutId(): Int = R.layout.fragment_profile_edit

    override fun onAttach(context: Context) {
        // Runs before super.onAttach and so before onCreate, because createPresenter reads
        // presenterProvider as soon as the presenter is first requested.
        getAppComponent().profileEditInjector().inject(this)
        super.onAttach(context)
    }

    /**
     * requireView throws IllegalStateException when there is no view, e.g. after onDestroyView.
     */
    private fun field(id: Int): EditText = requireView().findViewById(id)

    private val avatar: ImageView get() = requireView().findViewById(R.id.editProfileAvatarIv)

    override fun setupView(savedInstanceState: Bundle?) {
        requireView().findViewById<View>(R.id.editProfileBackBtn).setOnClickListener {
            findNavController().navigateUp()
        }
        requireView().findViewById<Button>(R.id.editProfileGalleryBtn).setOnClickListener {
            presenter.showPhotoPicker()
        }
        // Neither the gallery nor the camera opens here; only showProfileError and
        // showProfileImage start them.
        requireView().findViewById<Button>(R.id.editProfileCameraBtn).setOnClickListener {
            presenter.loadDefaultPhoto()
        }
        requireView().findViewById<Button>(R.id.editProfileRemovePhotoBtn).setOnClickListener {
            presenter.discardChanges()
        }
        requireView().findViewById<Button>(R.id.editProfileSaveBtn).setOnClickListener {
            // Arguments go in saveProfile's parameter order: name, site, Twitter, Facebook,
            // YouTube, Instagram, and the Vimeo field last.
            presenter.saveProfile(
                field(R.id.editProfileNameEt).text.toString(),
                field(R.id.editProfileSiteEt).text.toString(),
                field(R.id.editProfileTwitterEt).text.toString(),
                field(R.id.editProfileFacebookEt).text.toString(),
                field(R.id.editProfileYoutubeEt).text.toString(),
                field(R.id.editProfileInstagramEt).text.toString(),
                field(R.id.editProfileVimeoEt).text.toString()
            )
        }
    }

    override fun showUserProfile(profile: UserProfile) {
        // Null values show as empty fields, since TextView.setText treats null as empty text.
        field(R.id.editProfileNameEt).setText(profile.name)
        field(R.id.editProfileSiteEt).setText(profile.officialSite)
        field(R.id.editProfileTwitterEt).setText(profile.twitterLink)
        field(R.id.editProfileFacebookEt).setText(profile.facebookLink)
        field(R.id.editProfileYoutubeEt).setText(profile.youtubeLink)
        field(R.id.editProfileInstagramEt).setText(profile.instagramLink)
        field(R.id.editProfileVimeoEt).setText(profile.vimeoLink)
    }

    /** The avatar as stored or as newly picked. */
    override fun showProfileBio(bio: String) {
        glideManager.loadImage(avatar, bio)
    }

    override fun showProfileBanner(bannerUri: Uri) {
        glideManager.loadImage(avatar, bannerUri)
    }

    /** No photo: the default avatar. */
    override fun showProfileEdit() {
        avatar.setImageResource(R.drawable.ic_avatar_default)
    }

    /** Opens the gallery to pick a photo. */
    override fun showProfileError() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO)
    }

    /** Takes a photo with the camera into the given new image. */
    override fun showProfileImage(imageUrl: Uri) {
        // With EXTRA_OUTPUT the camera writes the image to imageUrl, so the TAKE_PHOTO result is
        // handled without reading the returned Intent.
        startActivityForResult(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, imageUrl),
            TAKE_PHOTO
        )
    }

    /** The name is refused with this message. */
    override fun showProfileName(nickname: String) {
        // Setting error shows the message on the field until the user changes its text.
        field(R.id.editProfileNameEt).error = nickname
    }

    /** Upload progress in percent. */
    override fun showProfileLevel(rating: Int) {
        requireView().findViewById<ProgressBar>(R.id.editProfileProgress).apply {
            visibility = View.VISIBLE
            // ProgressBar's default max is 100, so a rating of 45 draws the bar 45% full.
            progress = rating
        }
    }

    /** The save is over: the progress goes away. */
    override fun showProfileLoading() {
        requireView().findViewById<ProgressBar>(R.id.editProfileProgress).visibility = View.GONE
    }

    /** Saved: back to the profile. */
    override fun hideProfileLoading() {
        findNavController().navigateUp()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A photo reaches the presenter only when the result is OK and carries a Uri; a
            // cancelled pick does nothing.
            PICK_PHOTO -> data?.data?.takeIf { resultCode == Activity.RESULT_OK }?.let(presenter::onPhotoPicked)
            // Any result other than OK, such as the user backing out of the camera, leads to
            // clearNewPhotoPath.
            TAKE_PHOTO -> if (resultCode == Activity.RESULT_OK) presenter.showCachedPhoto() else presenter.clearNewPhotoPath()
        }
    }

    companion object {
        /**
         * These codes need only differ from each other, since this fragment's onActivityResult
         * handles just these two.
         */
        private const val PICK_PHOTO = 301
        private const val TAKE_PHOTO = 302
    }
}
