/*
 * Shows one author's profile and video list, and sends user actions to a Moxy presenter that is
 * injected here. The presenter drives the screen through the AuthorView callbacks. Author data
 * fills the name, avatar and social buttons, a video list builds the RecyclerView, and card or
 * share requests navigate or hand text to the share action. Back, share, refresh and item clicks
 * go back into the presenter. Moxy creates that presenter through providePresenter, which reads
 * the injected Provider, so injection in onCreate has to come first.
 */
package talnetia.viewcallz.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Provider
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import talnetia.viewcallz.R
import talnetia.viewcallz.model.Author
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.model.VideoSystemContentModel
import talnetia.viewcallz.presenter.AllAuthorVideoPresenter
import talnetia.viewcallz.system.ResourceManager
import de.hdodenhof.circleimageview.CircleImageView
import ui.lists.ListAdapter as VideoAdapter
import app.calls.CountFormatter
import app.constants.AppConstants
import app.grid.ListConfigurator
import app.mvp.view.AuthorView
import app.ui.listeners.ItemClickListener
import app.ui.navargs.BaseFragment
import app.ui.navargs.VideoCardDirections as AllAuthorVideosFragmentDirections
class AllAuthorVideosFragment : BaseFragment(), AuthorView {
  @Inject
  lateinit var resourceManager: ResourceManager
  @Inject
  lateinit var likesCountFormatter: CountFormatter

  @Inject
  lateinit var presenterProvider: Provider<AllAuthorVideoPresenter>

  /**
   * Supplies both the layout manager and the adapter that showRelated installs.
   */
  @Inject
  lateinit var displaymentProvider: ListConfigurator

  @InjectPresenter
  lateinit var presenter: AllAuthorVideoPresenter


  /**
   * A single instance, so every adapter built in showRelated reports clicks to presenter.showCard.
   */
  private val videoClickListener = object : ItemClickListener<VideoCard> {
    override fun onItemClick(item: VideoCard) {
      presenter.showCard(item)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so presenterProvider and the other lateinit fields are
    // set before any superclass creation code can reach them; reading them earlier throws
    // UninitializedPropertyAccessException.
    getAppComponent().videoInjector().inject(this)
    super.onCreate(savedInstanceState)
  }

  /**
   * Moxy reaches this through the generated binder; the instance comes from the injected Provider.
   */
  @ProvidePresenter
  fun providePresenter(): AllAuthorVideoPresenter = presenterProvider.get()

  /**
   * Wires only the back, share and refresh buttons; the list and the author data are filled by the
   * view callbacks below.
   */
  override fun setupView(savedInstanceState: Bundle?) {
    requireView().findViewById<AppCompatImageView>(R.id.backBtn)
      .setOnClickListener {
        (findNavController()
          .navigateUp())
      }

    requireView().findViewById<AppCompatImageView>(R.id.shareBtn).setOnClickListener { (presenter.shareAuthor()) }
    requireView().findViewById<Button>(R.id.refreshBtn)
      .setOnClickListener { (presenter.refresh()) }

  }

  /**
   * Cards of type VideoSystemContentModel open the detail destination; any other card opens the
   * edit destination.
   */
  override fun showVideo(videoCard: VideoCard) {
    val action: NavDirections = if (videoCard is VideoSystemContentModel) {
      AllAuthorVideosFragmentDirections.cardDetailAction(videoCard)
    } else {
      AllAuthorVideosFragmentDirections.cardEditAction(videoCard)
    }
    (findNavController()
      .navigate(action))
  }

  override fun getLayoutId(): Int = R.layout.fragment_all_author_videos

  /**
   * Each call hides the placeholder and installs a new layout manager and adapter, so the list is
   * replaced rather than appended.
   */
  override fun showRelated(list: List<VideoCard>) {
    requireView().findViewById<ConstraintLayout>(R.id.placeholderLayout).setVisibility(View.GONE)
    val videosList: RecyclerView? = R.id.videosRv.let { requireView().findViewById<RecyclerView>(it) }
    // The !! throws if the layout has no videosRv.
    videosList!!.setLayoutManager(displaymentProvider.createLayoutManager(requireContext()))
    val videoListAdapter: VideoAdapter = displaymentProvider.createAdapter()
      .apply {
        setVideos(list)
        onItemClickListener = videoClickListener
      }
    videosList.setAdapter(videoListAdapter)
  }

  /**
   * After the superclass handling, the placeholder layout is made visible; showRelated hides it
   * again when a list arrives.
   */
  override fun concealProgress() {
    super.concealProgress()
    requireView().findViewById<ConstraintLayout>(R.id.placeholderLayout).setVisibility(View.VISIBLE)
  }

  override fun showAuthor(author: Author) {
    requireView().findViewById<TextView>(R.id.authorNameTv).setText(author.name)

    // Without an image the avatar view is left as it is.
    if (author.image != null) {
      val authorImage: CircleImageView =
        R.id.avatarCircleIv.let { requireView().findViewById<CircleImageView>(it) }
      glideManager.loadImage(authorImage, author.image!!)
    }

    // Each social button is looked up and bound the same way; the !! throws if an id is missing
    // from the layout.
    val instaBtn: AppCompatImageView? = R.id.instaBtn.let { requireView().findViewById<AppCompatImageView>(it) }
    bindSocialButton(instaBtn!!, author.instgramLink)

    val twetterBtn: AppCompatImageView? = R.id.twitterBtn.let { requireView().findViewById<AppCompatImageView>(it) }
    bindSocialButton(twetterBtn!!, author.twitterLink)

    val faceBookBtn: AppCompatImageView? = R.id.facebookBtn.let { requireView().findViewById<AppCompatImageView>(it) }
    bindSocialButton(faceBookBtn!!, author.facebookLink)

    val siteBtn: AppCompatImageView? = R.id.internetBtn.let { requireView().findViewById<AppCompatImageView>(it) }
    bindSocialButton(siteBtn!!, author.officialSite)
  }

  /**
   * A null or empty link hides the button; a click listener is attached whenever the link is
   * non-null, and it captures that link for openSocialLink.
   */
  private fun bindSocialButton(button: AppCompatImageView, link: String?) {
    button.visibility = if (link.isNullOrEmpty()) View.GONE else View.VISIBLE
    link?.let { url -> button.setOnClickListener { openSocialLink(url) } }
  }

  /**
   * Opens the link through navigationMain, using the host context.
   */
  private fun openSocialLink(link: String) {
    navigationMain.get().openLink(link, requireHostContext())
  }

  /**
   * Passes the text to the share action of navigationMain rather than putting it into a label.
   */
  override fun showAuthorName(text: String) {
      navigationMain.get().shareText(text, requireHostContext())
  }

  /**
   * Formats the count with the word forms from AppConstants, then makes the label visible; each
   * step looks up likesTv on its own.
   */
  override fun showLikes(likes: Int) {
    R.id.likesTv.let { requireView().findViewById<TextView>(it) }
      .setText(likesCountFormatter.formatCount(AppConstants.viewsWordForms, likes))
    R.id.likesTv.let { requireView().findViewById<TextView>(it) }.visibility =
      View.VISIBLE
  }
}
