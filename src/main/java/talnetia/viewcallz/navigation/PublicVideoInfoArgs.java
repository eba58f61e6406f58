/*
 * Carries the navigation arguments of the public video info screen, made up of a single required
 * VideoCard. fromBundle is the only way to create an instance: it copies the card from a Bundle
 * into a private map and fails fast if the key is absent or its value is null. The getter, equals,
 * hashCode and toString all read back from that map.
 */
package talnetia.viewcallz.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import talnetia.viewcallz.model.VideoCard;

import androidx.navigation.NavArgs;
public class PublicVideoInfoArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private PublicVideoInfoArgs() {
    }

    @SuppressWarnings("unchecked")
    public static PublicVideoInfoArgs fromBundle(Bundle bundle) {
        PublicVideoInfoArgs __result = new PublicVideoInfoArgs();
        // Setting the class loader lets a Parcelable or Serializable VideoCard in the bundle be
        // rebuilt with this class's loader.
        bundle.setClassLoader(PublicVideoInfoArgs.class.getClassLoader());
        if (bundle.containsKey("videoCard")) {
            // Checks at run time that VideoCard can travel in a Bundle at all; if it implements
            // neither interface, UnsupportedOperationException is thrown.
            if (Parcelable.class.isAssignableFrom(VideoCard.class) || Serializable.class.isAssignableFrom(VideoCard.class)) {
                VideoCard videoCard = (VideoCard) bundle.get("videoCard");
                if (videoCard == null) {
                    throw new IllegalArgumentException("Argument \"videoCard\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("videoCard", videoCard);
            } else {
                throw new UnsupportedOperationException(VideoCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"videoCard\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public VideoCard getVideoCard() {
        return (VideoCard) arguments.get("videoCard");
    }

    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PublicVideoInfoArgs that = (PublicVideoInfoArgs) object;
        // fromBundle either stores the key or throws, so instances built through it both hold the
        // key and this check passes.
        if (arguments.containsKey("videoCard") != that.arguments.containsKey("videoCard")) {
            return false;
        }
        if (getVideoCard() != null ? !getVideoCard().equals(that.getVideoCard()) : that.getVideoCard() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Hashes only the card, matching equals, so equal args hash alike; a null card contributes
        // 0, giving 31.
        result = 31 * result + (getVideoCard() != null ? getVideoCard().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PublicVideoInfoFragmentArgs{"
                + "videoCard=" + getVideoCard()
                + "}";
    }
}
