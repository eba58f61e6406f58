/*
 * Wraps three VideoDirections factory calls as named navigation actions; each method only
 * delegates, and videoInfoAction passes the file name through to toContacts.
 */
package talnetia.viewcallz.navigation;

import app.constants.VideoDirections;

import androidx.navigation.NavDirections;
public class VideoNavigation {

    public static NavDirections topVideosAction() {
        return VideoDirections.toPlayVideo();
    }

    public static NavDirections newestVideosAction() {
        return VideoDirections.toAllAuthorVideos();
    }

    public static VideoDirections.ToContactsAction videoInfoAction(String fileName) {
        return VideoDirections.toContacts(fileName);
    }
}
