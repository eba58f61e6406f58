/*
 * Static setters that store a presenter Provider and a VideoLoader in a VideoFragment; the loader
 * goes into the field videoManager, and the presenter is obtained when the fragment calls get.
 */
package app.ui.navargs;

import javax.inject.Provider;
import app.calls.VideoLoader;

import talnetia.viewcallz.presenter.VideoPresenter;
import talnetia.viewcallz.ui.fragments.VideoFragment;

public final class VideoFragmentInjector {

    public static void injectPresenterLazy(
            VideoFragment injectedTarget, Provider<VideoPresenter> presenterProvider) {
        injectedTarget.presenterProvider = presenterProvider;
    }

    public static void injectVideoManager(VideoFragment injectedTarget, VideoLoader videoManager) {
        injectedTarget.videoManager = videoManager;
    }
}
