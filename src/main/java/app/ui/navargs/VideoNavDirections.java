/*
 * Builds the NavDirections for navigation actions that carry an argument: search text, a video Uri
 * for the public or local add screens, or a TrimVideoModel for the trimmer. Each action class
 * keeps its single argument in a HashMap and writes it to a Bundle in getArguments. Each one
 * compares, hashes and prints by that argument plus its action id. Constructors are private and
 * reject null, so the static factories here are the only way to create an action, and each action
 * holds a non-null argument.
 */
package app.ui.navargs;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import app.constants.VideoDirections;

import talnetia.viewcallz.R;
import talnetia.viewcallz.model.TrimVideoModel;

import androidx.navigation.NavDirections;
public class VideoNavDirections {
    /**
     * An empty string passes; only null is rejected, with IllegalArgumentException from the
     * action's constructor.
     */
    public static ToSearchResultsAction toSearchResults(String searchText) {
        return new ToSearchResultsAction(searchText);
    }

    /**
     * Both Uri factories build the same shape of action; only the action id differs,
     * toAddPublicVideo here and toAddLocalVideo below.
     */
    public static ToAddPublicVideoAction toAddPublicVideo(Uri uri) {
        return new ToAddPublicVideoAction(uri);
    }

    public static ToAddLocalVideoAction toAddLocalVideo(Uri uri) {
        return new ToAddLocalVideoAction(uri);
    }

    /**
     * Null is rejected by ToVideoTrimmerAction's constructor with IllegalArgumentException.
     */
    public static ToVideoTrimmerAction toVideoTrimmer(
            TrimVideoModel trimVideoModel) {
        return new ToVideoTrimmerAction(trimVideoModel);
    }

    /**
     * No action of its own: it returns whatever VideoDirections.toSettings builds.
     */
    public static NavDirections toHomeFeed() {
        return VideoDirections.toSettings();
    }

    public static class ToAddPublicVideoAction implements NavDirections {
        /**
         * Holds one entry under the key videoPath, put there by the constructor; the Bundle
         * written by getArguments uses the same key string.
         */
        private final HashMap arguments = new HashMap();

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (arguments.containsKey("videoPath")) {
                Uri videoPath = (Uri) arguments.get("videoPath");
                // Uri implements Parcelable, so this first branch is the one taken and the value
                // goes in with putParcelable.
                if (Parcelable.class.isAssignableFrom(Uri.class)
                        || videoPath == null) {
                    result.putParcelable("videoPath", (Parcelable) Parcelable.class.cast(videoPath));
                } else if (Serializable.class.isAssignableFrom(Uri.class)) {
                    result.putSerializable("videoPath", (Serializable) Serializable.class.cast(videoPath));
                } else {
                    throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // A new Bundle is built on each call, so adding or removing entries in it does not
            // affect the action.
            return result;
        }

        /**
         * Returns the Uri stored by the constructor, non-null for any instance.
         */
        public Uri getVideoPath() {
            return (Uri) arguments.get("videoPath");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToAddPublicVideoAction that = (ToAddPublicVideoAction) object;
            // Key presence, then the Uri values with two nulls equal, then the action id decide
            // equality; hashCode below uses the same fields, so equal actions hash alike.
            if (arguments.containsKey("videoPath") != that.arguments.containsKey("videoPath")) {
                return false;
            }
            if (getVideoPath() != null ? !getVideoPath().equals(that.getVideoPath()) : that.getVideoPath() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: a Uri with hash 10 gives 31 * 1 + 10 = 41, then 31 * 41 + the
            // toAddPublicVideo id.
            result = 31 * result + (getVideoPath() != null ? getVideoPath().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToAddPublicVideo(actionId=" + getActionId() + "){"
                    + "videoPath=" + getVideoPath()
                    + "}";
        }

        /**
         * Private, so only toAddPublicVideo creates this action; the null check makes getVideoPath
         * non-null for every instance.
         */
        private ToAddPublicVideoAction(Uri videoPath) {
            if (videoPath == null) {
                throw new IllegalArgumentException("Argument \"videoPath\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("videoPath", videoPath);
        }

        @Override
        public int getActionId() {
            return R.id.toAddPublicVideo;
        }
    }

    /**
     * Same layout as ToAddPublicVideoAction; it differs only in the action id toAddLocalVideo and
     * the name in toString.
     */
    public static class ToAddLocalVideoAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (arguments.containsKey("videoPath")) {
                Uri videoPath = (Uri) arguments.get("videoPath");
                if (Parcelable.class.isAssignableFrom(Uri.class)
                        || videoPath == null) {
                    result.putParcelable("videoPath", (Parcelable) Parcelable.class.cast(videoPath));
                } else if (Serializable.class.isAssignableFrom(Uri.class)) {
                    result.putSerializable("videoPath", (Serializable) Serializable.class.cast(videoPath));
                } else {
                    throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return result;
        }

        public Uri getVideoPath() {
            return (Uri) arguments.get("videoPath");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToAddLocalVideoAction that = (ToAddLocalVideoAction) object;
            if (arguments.containsKey("videoPath") != that.arguments.containsKey("videoPath")) {
                return false;
            }
            if (getVideoPath() != null ? !getVideoPath().equals(that.getVideoPath()) : that.getVideoPath() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getVideoPath() != null ? getVideoPath().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToAddLocalVideo(actionId=" + getActionId() + "){"
                    + "videoPath=" + getVideoPath()
                    + "}";
        }

        /**
         * Only toAddLocalVideo reaches this constructor; a null Uri throws before anything is
         * stored.
         */
        private ToAddLocalVideoAction(Uri videoPath) {
            if (videoPath == null) {
                throw new IllegalArgumentException("Argument \"videoPath\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("videoPath", videoPath);
        }

        @Override
        public int getActionId() {
            return R.id.toAddLocalVideo;
        }
    }

    /**
     * Carries a TrimVideoModel under the key trimVideo, which differs from the getter name
     * getTrimVideoModel.
     */
    public static class ToVideoTrimmerAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (arguments.containsKey("trimVideo")) {
                TrimVideoModel trimVideo = (TrimVideoModel) arguments.get("trimVideo");
                // The put is picked from TrimVideoModel's type: putParcelable if it implements
                // Parcelable, else putSerializable if it implements Serializable, else
                // UnsupportedOperationException. The value itself is never null here, since the
                // constructor rejects null.
                if (Parcelable.class.isAssignableFrom(TrimVideoModel.class)
                        || trimVideo == null) {
                    result.putParcelable("trimVideo", (Parcelable) Parcelable.class.cast(trimVideo));
                } else if (Serializable.class.isAssignableFrom(TrimVideoModel.class)) {
                    result.putSerializable("trimVideo", (Serializable) Serializable.class.cast(trimVideo));
                } else {
                    throw new UnsupportedOperationException(TrimVideoModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return result;
        }

        public TrimVideoModel getTrimVideoModel() {
            return (TrimVideoModel) arguments.get("trimVideo");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToVideoTrimmerAction that = (ToVideoTrimmerAction) object;
            if (arguments.containsKey("trimVideo") != that.arguments.containsKey("trimVideo")) {
                return false;
            }
            // Equality relies on TrimVideoModel.equals; without an override there, two actions
            // with separate but identical models compare unequal.
            if (getTrimVideoModel() != null ? !getTrimVideoModel().equals(that.getTrimVideoModel()) : that.getTrimVideoModel() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Hashing likewise uses TrimVideoModel.hashCode, which has to agree with that class's
            // equals for actions to work as HashMap keys.
            result = 31 * result + (getTrimVideoModel() != null ? getTrimVideoModel().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToVideoTrimmer(actionId=" + getActionId() + "){"
                    + "trimVideo=" + getTrimVideoModel()
                    + "}";
        }

        /**
         * Reached only through toVideoTrimmer; null throws IllegalArgumentException naming the
         * trimVideo argument.
         */
        private ToVideoTrimmerAction(TrimVideoModel trimVideoModel) {
            if (trimVideoModel == null) {
                throw new IllegalArgumentException("Argument \"trimVideo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("trimVideo", trimVideoModel);
        }

        @Override
        public int getActionId() {
            return R.id.toVideoTrimmer;
        }
    }

    /**
     * Carries the search text under the key searchText; unlike the other actions, its value goes
     * into the Bundle with putString directly.
     */
    public static class ToSearchResultsAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (arguments.containsKey("searchText")) {
                // The value is non-null, as the constructor rejects null; an empty string is
                // written as is.
                result.putString("searchText", (String) arguments.get("searchText"));
            }
            return result;
        }

        public String getSearchText() {
            return (String) arguments.get("searchText");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToSearchResultsAction that = (ToSearchResultsAction) object;
            if (arguments.containsKey("searchText") != that.arguments.containsKey("searchText")) {
                return false;
            }
            if (getSearchText() != null ? !getSearchText().equals(that.getSearchText()) : that.getSearchText() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: search text "a" has hash 97, giving 31 * 1 + 97 = 128, then 31 * 128 + the
            // toSearchResults id.
            result = 31 * result + (getSearchText() != null ? getSearchText().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToSearchResults(actionId=" + getActionId() + "){"
                    + "searchText=" + getSearchText()
                    + "}";
        }

        /**
         * Only toSearchResults calls this; null text fails here before the map is filled.
         */
        private ToSearchResultsAction(String searchText) {
            if (searchText == null) {
                throw new IllegalArgumentException("Argument \"searchText\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("searchText", searchText);
        }

        /**
         * A fixed id shared by every ToSearchResultsAction, so equality between two of them
         * depends on the text alone.
         */
        @Override
        public int getActionId() {
            return R.id.toSearchResults;
        }
    }
}
