package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.VideoView
import talnetia.viewcallz.R

/*
 * The views of layout activity_splash that SplashActivity uses, as the Kotlin Android Extensions plugin
 * generated them for "import kotlinx.android.synthetic.main.activity_splash.*".
 */

val Activity.videoView: VideoView
    get() = findViewById(R.id.videoView)
