/*
 * Commands for a category screen: the category list, a loading state, one category's video, an
 * empty-category result, messages by resource id and hiding progress. Commands run once and are
 * not replayed.
 */
package app.mvp.view

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import talnetia.domain.interactors.search.models.EmptyCategory
import talnetia.viewcallz.model.Category
import talnetia.viewcallz.model.VideoCard

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface CategoryView : MvpView {
    fun displayMessageRes(messageResId: Int)
    fun concealProgress()
    fun showCategoryVideo(video: VideoCard)
    fun showCategories(result: List<Category>)
    fun showCategoryLoading()
    fun setCategoryVisible(isRefreshing: Boolean)
    fun showEmptyCategory(category: EmptyCategory)
}
