package talnetia.viewcallz.navigation;

import app.constants.VideoDirections;

import u0.n_2;

/**
 * Thin wrappers that hand back the actions built by VideoDirections unchanged.
 */
public class VideoNavigation {

    public static n_2 topVideosAction() {
        return VideoDirections.toPlayVideo();
    }

    public static n_2 newestVideosAction() {
        return VideoDirections.toAllAuthorVideos();
    }

    public static VideoDirections.ToContactsAction videoInfoAction(String fileName) {
        return VideoDirections.toContacts(fileName);
    }
}
