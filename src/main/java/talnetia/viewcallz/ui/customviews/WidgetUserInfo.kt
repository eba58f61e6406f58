/*
 * Compound view that shows a user's avatar and name from a UserProfile, with its image loader
 * supplied by dependency injection during construction.
 */
package talnetia.viewcallz.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.calls.ImageLoader
import talnetia.viewcallz.R.id as ResourceIds
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject
import talnetia.viewcallz.App
import talnetia.viewcallz.R
import talnetia.viewcallz.model.UserProfile

class WidgetUserInfo @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0)
	: LinearLayout(context, attrs, defStyleAttr) {

	@Inject
	lateinit var glideManager: ImageLoader

	init {
		// Injection runs first, so glideManager is set before setUserProfile can use it.
		App.instance.getDaggerFabric().addPublicVideoInjector().inject(this)
		View.inflate(context, R.layout.widget_user_info_block, this)
	}

	fun setUserProfile(userProfile: UserProfile) {
		// A null imageLink skips loading and leaves whatever the avatar view already shows; the
		// name is always set.
		userProfile.imageLink?.let {
			glideManager.loadAuthenticatedUrl(it, findViewById<CircleImageView>(ResourceIds.userAvatarImv))
		}
		findViewById<TextView>(ResourceIds.userNameTv).text = userProfile.name
	}
}
