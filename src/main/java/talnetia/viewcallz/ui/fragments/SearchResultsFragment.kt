/*
 * Search results screen. setupView builds the adapter and layout manager from the injected
 * ListConfigurator and attaches them to the card list. The presenter switches states through
 * hidePreview (progress), showResults (cards), showQuery (no-results message) and showPreview.
 * Card taps go through VideoCardClickListener to presenter.onVideoClicked, and showVideoCard opens
 * a detail screen. setupView must run before showResults, because videoAdapter is lateinit.
 */
package talnetia.viewcallz.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import ui.lists.ListAdapter
import app.constants.VideoDirections
import javax.inject.Provider
import app.grid.ListConfigurator
import app.mvp.view.VideoSearchView
import app.ui.listeners.ItemClickListener
import app.ui.navargs.BaseFragment

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_category.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import talnetia.viewcallz.R
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.model.VideoSystemContentModel
import talnetia.viewcallz.presenter.SearchResultsPresenter
import talnetia.viewcallz.system.ResourceManager

class SearchResultsFragment : BaseFragment(), VideoSearchView {


    /**
     * Supplies the adapter and layout manager and is used only in setupView.
     */
    @Inject
    lateinit var displaymentProvider: ListConfigurator
    /**
     * Formats the no-results message in showQuery.
     */
    @Inject
    lateinit var resourceManager: ResourceManager
    @Inject
    lateinit var presenterProvider: Provider<SearchResultsPresenter>

    /**
     * Created in setupView. Any earlier showResults call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoAdapter: ListAdapter
    private lateinit var listLayoutManager: LinearLayoutManager

    @InjectPresenter
    lateinit var presenter: SearchResultsPresenter
    private val itemClickListener: VideoCardClickListener

    /**
     * СЛУШАТЕЛЬ ИНТЕРФЕЙСА
     */
    init {
        // Built at construction, so it already exists when setupView passes it to the adapter. As
        // an inner class, it reads presenter only at click time.
        itemClickListener = VideoCardClickListener()
    }

    /**
     * ЕСТЬ РЕЗУЛЬТАТЫ - ПОКАЗАТЬ ИХ.
     */
    override fun showResults(results: List<VideoCard>) {

        fragmentCategoryCardList.visibility = View.VISIBLE
        fragmentCategoryProgress.visibility = View.GONE
        videoAdapter.setVideos(results)

    }

    /**
     * СКРЫВАЕМ ПРОГРЕСС.
     */
    override
    fun showPreview() {
        fragmentCategoryProgress.visibility = View.GONE
    }

    /**
     * СКРЫВАЕМ ЭЛЕМЕНТЫ, ОТВЕЧАЮЩИЕ ЗА ОТОБРАЖЕНИЕ КОНТЕНТА. ПОКАЗЫВАЕМ ПРОГРЕСС.
     */
    override fun hidePreview() {
        fragmentCategoryCardList.visibility = View.GONE
        fragmentCategoryProgress.visibility = View.VISIBLE
    }

    /**
     * ПОИСКОВОЙ ЗАПРОС. ОТОБРАЖАЕМ ЕГО В ИНТЕРФЕЙСЕ.
     */

    override fun showQuery(event: String) {

        // Shows the no-results text built from the query string, with its icon. The card list's
        // visibility is left as it was.
        fragmentCategoryProgress.visibility = View.GONE
        fragmentCategoryError.text =
            resourceManager.getFormattedString(R.string.no_search_results, event)
        fragmentCategoryErrorIcon.visibility = View.VISIBLE
        fragmentCategoryError.visibility = View.VISIBLE

    }

    /**
     * ПОКАЗАТЬ ВИДЕОКАРТОЧКУ В СИСТЕМНОМ ИЛИ В ПОЛЬЗОВАТЕЛЬСКОМ ФРАГАМЕНТЕ. ЗАВИСИТ
     * ОТ НАЛИЧИЯ/ОТСУТСТВИЯ КАТЕГОРИИ ВИДЕО
     */
    override fun showVideoCard(videoCard: VideoCard) {
        // The cast throws ClassCastException for any other VideoCard subtype. A card with at least
        // one category opens system video info, and one with no categories opens public video
        // info.
        if ((videoCard as VideoSystemContentModel).categories.isNotEmpty()) {
            findNavController().navigate(
                VideoDirections.toSystemVideoInfo(videoCard)
            )
        } else {
            findNavController().navigate(
                VideoDirections.toPublicVideoInfo(
                    videoCard
                )
            )
        }
    }


    override fun setupView(bundle: Bundle?) {
        videoAdapter = displaymentProvider.createAdapter()

        // The configurator must return a LinearLayoutManager, or this cast throws
        // ClassCastException.
        listLayoutManager =
            displaymentProvider.createLayoutManager(requireHostContext()) as LinearLayoutManager

        fragmentCategoryCardList.apply {
            layoutManager = listLayoutManager
            adapter = videoAdapter
        }

        videoAdapter.onItemClickListener = itemClickListener
        exitButton.setOnClickListener { view ->
            navigateBack(view)
        }


    }

    private fun navigateBack(view: View) {
        findNavController().popBackStack()

    }

    private inner class VideoCardClickListener : ItemClickListener<VideoCard> {
        /**
         * СЛУШАТЕЛЬ НАЖАТИЯ НА ВИДЕОКАРТОЧКУ
         */
        override fun onItemClick(item: VideoCard) {
            // Forwards the tapped card to the presenter.
            presenter.onVideoClicked(item)
        }
    }

    /**
     * ИНЖЕКЦИЯ ПРОВАЙДЕРА
     */
    override fun onAttach(context: Context) {
        // Injects before super.onAttach so presenterProvider is ready before createPresenter can
        // run.
        getAppComponent().searchInjector().inject(this)
        super.onAttach(context)
    }

    /**
     * The synthetic fragmentCategory views and exitButton come from this layout.
     */
    override fun getLayoutId(): Int =
        R.layout.fragment_category

    /**
     * СОЗДАНИЕ ПРЕЗЕНТЕРА
     */
    @ProvidePresenter
    fun createPresenter(): SearchResultsPresenter =
        presenterProvider.get()

}
