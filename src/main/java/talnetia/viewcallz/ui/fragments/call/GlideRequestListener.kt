/*
 * Glide listener for the full-screen caller image that logs failed loads and makes the image view
 * visible when a drawable arrives.
 */
package talnetia.viewcallz.ui.fragments.call

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import logging.Logger
import talnetia.viewcallz.R
import de.hdodenhof.circleimageview.CircleImageView

class GlideRequestListener(private val fragment: ConnectedCallFragment) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        Logger.log("Load failed: $e")
        // Returning false leaves Glide's own failure handling in place.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The view is null once the fragment's view is gone, so a late result changes nothing;
        // returning false lets Glide set the drawable on the target itself.
        fragment.view?.findViewById<CircleImageView>(
            R.id.ivUserFullScreen
        )?.visibility = View.VISIBLE
        return false
    }
}
