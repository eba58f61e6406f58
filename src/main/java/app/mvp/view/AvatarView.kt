/*
 * Commands for showing a photo's title, name, link, error and image, given as a Uri or a Bitmap,
 * and for sharing it by Uri. Each command runs once.
 */
package app.mvp.view

import android.graphics.Bitmap
import android.net.Uri

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface AvatarView : MvpView {

    fun showPhotoTitle(title: String)
    fun showPhotoError(error: String)
    fun showPhotoLink(link: String)
    fun showPhotoName(name: String)
    fun sharePhoto(text: Uri)
    fun showPhotoUri(uri: Uri)
    fun showPhotoBitmap(bitmap: Bitmap)
}
