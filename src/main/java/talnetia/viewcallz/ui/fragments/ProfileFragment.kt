/*
 * Profile screen that carries out the LinkView calls. It loads one link as an image into two
 * avatar views, and it shows or hides a text-and-icon pair for each LinkType. It also switches
 * between the scrolling content and an error view, and navigates to the edit-profile screen.
 * Injection in onAttach fills presenterProvider, which createPresenter reads once Moxy asks for
 * the presenter. Click handlers set in setupView send avatar taps back to the presenter.
 */
package talnetia.viewcallz.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import javax.inject.Provider
import app.mvp.view.LinkView
import app.ui.navargs.BaseFragment
import app.ui.navargs.EditProfileDirections

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_profile.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import talnetia.utils.LinkType
import talnetia.viewcallz.R
import talnetia.viewcallz.presenter.ProfilePresenter

class ProfileFragment : BaseFragment(), LinkView {

    /**
     * Filled by the injector in onAttach and read only by createPresenter.
     */
    @Inject
    lateinit var presenterProvider: Provider<ProfilePresenter>

    /**
     * Set by the generated binder's bind. Reading it before binding throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: ProfilePresenter


    /**
     * Uses glideManager to load the given link as an image into both the small circular avatar and
     * the full-size avatar.
     */
    override fun shareLink(link: String) {
        glideManager
                .loadImage(avatarCircleIv, link)
        glideManager
                .loadImage(avatarFullIv, link)
    }


    /**
     * Chooses the view pair for the type and shows the link there. For example, TWITTER writes the
     * link into twitterBtnTv and makes both it and fragmentProfileTwitterIcon visible. LinkType
     * values not listed do nothing.
     */
    override fun showLink(link: String, type: LinkType) {
        when (type) {
            // OFFICIAL has no icon, so showLinkText gets its default null icon.
            LinkType.OFFICIAL -> {
                val text: TextView =
                    linkTv
                showLinkText(link, text)
            }
            LinkType.TWITTER -> {
                val text: TextView =
                    twitterBtnTv
                val image =
                    fragmentProfileTwitterIcon
                showLinkText(link, text, image)
            }
            LinkType.FACEBOOK -> {
                val text: TextView =
                    facebookBtnTv
                val image =
                    fragmentProfileFacebookIcon
                showLinkText(link, text, image)
            }
            LinkType.YOUTUBE -> {
                val text: TextView =
                    youtubeBtnTv
                val image =
                    fragmentProfileYoutubeIcon
                showLinkText(link, text, image)
            }
            LinkType.INSTA -> {
                val text: TextView =
                    instaLinkTv
                val image =
                    fragmentProfileInstagramIcon
                showLinkText(link, text, image)
            }
            LinkType.VIMEO -> {
                val text: TextView =
                    vimeoLinkTv
                val image =
                    fragmentProfileVimeoIcon
                showLinkText(link, text, image)
            }
            else -> {}
        }
    }


    /**
     * Only ever makes views visible. An icon is touched only when one is passed, and hiding is
     * left to hideLinkViews.
     */
    private fun showLinkText(link: String, text: TextView, icon: ImageView? = null) {
        text.text = link

        text.visibility = View.VISIBLE

        icon?.apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Goes to the same edit-profile action as hideLinkPreview, but without calling canNavigateUp
     * first.
     */
    override fun showCopied() {
        findNavController().navigate(EditProfileDirections.toEditProfileAction())
    }

    /**
     * Mirrors showLink: the same view pair for each type is hidden instead of filled. OFFICIAL
     * hides only linkTv, and unlisted types do nothing.
     */
    override fun showLinkType(type: LinkType) {
        when (type) {
            LinkType.OFFICIAL -> {
                val text: TextView = linkTv
                hideLinkViews(text)
            }
            LinkType.TWITTER -> {
                val text: TextView =
                    twitterBtnTv
                val image =
                    fragmentProfileTwitterIcon
                hideLinkViews(text, image)
            }
            LinkType.FACEBOOK -> {
                val text: TextView =
                    facebookBtnTv
                val image =
                    fragmentProfileFacebookIcon
                hideLinkViews(text, image)
            }
            LinkType.YOUTUBE -> {
                val text: TextView =
                    youtubeBtnTv
                val image =
                    fragmentProfileYoutubeIcon
                hideLinkViews(text, image)
            }
            LinkType.INSTA -> {
                val text: TextView =
                    instaLinkTv
                val image =
                    fragmentProfileInstagramIcon
                hideLinkViews(text, image)
            }
            LinkType.VIMEO -> {
                val text: TextView =
                    vimeoLinkTv
                val image =
                    fragmentProfileVimeoIcon
                hideLinkViews(text, image)
            }
            else -> {}
        }
    }

    /**
     * Writes the given string into the channel-name view.
     */
    override fun showLinkText(email: String) {
        fragmentProfileChannelName.text = email
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden links free their space in the layout.
     */
    private fun hideLinkViews(text: TextView, icon: ImageView? = null) {
        text.visibility = View.GONE

        icon?.apply {
            visibility = View.GONE
        }

    }

    /**
     * Sets both views, so after this call or showLinkError exactly one of the content and the
     * error is visible.
     */
    override fun showLinkPreview() {
        fragmentProfileError.visibility = View.GONE
        fragmentProfileScrollView.visibility = View.VISIBLE
    }

    override fun showLinkError() {
        fragmentProfileScrollView.visibility = View.GONE
        fragmentProfileError
                .visibility = View.VISIBLE
    }

    /**
     * Calls canNavigateUp before moving to the edit-profile destination.
     */
    override fun hideLinkPreview() {
        canNavigateUp()
        findNavController().navigate(EditProfileDirections.toEditProfileAction())
    }

    /**
     * Delegates entirely to canNavigateUp and does no navigation of its own.
     */
    override fun close() {
        canNavigateUp()
    }

    /**
     * Writes the given name into the category view.
     */
    override fun copyLink(name: String) {
        fragmentProfileCategoryName.text = name
    }


    /**
     * Wires the exit button to pop the back stack and the avatar to presenter.onCopyRequested. The
     * bundle is not read.
     */
    override fun setupView(bundle: Bundle?) {
        exitButton
                .setOnClickListener { view ->
                    navigateBack(view)
                }
        fragmentProfileAvatar
                .setOnClickListener { view ->
                    onAvatarClick(view)
                }

    }

    private fun onAvatarClick(view: View) {
        presenter.onCopyRequested()
    }

    private fun navigateBack(view: View) {
        // Returns to the previous destination on the navigation back stack.
        findNavController().popBackStack()
    }

    /**
     * Инжектим главный компонент приложения и присоединяем
     * к нему проивдер для создания презентера.
     */
    override fun onAttach(context: Context) {
        // Runs before super.onAttach so presenterProvider is already set if base-class attach
        // logic or a later step asks for the presenter.
        getAppComponent().profileInjector().inject(this)
        super.onAttach(context)
    }

    /**
     * The synthetic view properties used above come from this layout.
     */
    override fun getLayoutId(): Int =
        R.layout.fragment_profile

    /**
     * Called by the binder's providePresenter. Whether each call returns a new instance depends on
     * the provider's scope.
     */
    @ProvidePresenter
    fun createPresenter(): ProfilePresenter =
        presenterProvider.get()

}
