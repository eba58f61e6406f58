/*
 * Reads the required, non-null videoPath Uri from a navigation Bundle into a private map. It
 * exposes that Uri through a getter, and equality, hashing and the string form all depend on it
 * alone. Instances come only from fromBundle, since the constructor is private.
 */
package app.navigation;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class AddPublicVideoFragmentArgs implements NavArgs {
  /**
   * Holds only the videoPath entry; fromBundle either stores it or throws, so every built instance
   * has it.
   */
  private final HashMap values = new HashMap();

  private AddPublicVideoFragmentArgs() {
  }

  public static AddPublicVideoFragmentArgs fromBundle(Bundle bundle) {
    AddPublicVideoFragmentArgs __result = new AddPublicVideoFragmentArgs();
    // The class loader is set before reading so the parcelled Uri can be unmarshalled with this
    // app's classes.
    bundle.setClassLoader(AddPublicVideoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("videoPath")) {
      // Uri implements Parcelable, so this is the branch taken.
      if (Parcelable.class.isAssignableFrom(Uri.class) || Serializable.class.isAssignableFrom(Uri.class)) {
        Uri videoPath = (Uri) bundle.get("videoPath");
        // A key that is present but holds null is rejected, just like a missing key.
        if (videoPath == null) {
          throw new IllegalArgumentException("Argument \"videoPath\" is marked as non-null but was passed a null value.");
        }
        __result.values.put("videoPath", videoPath);
      } else {
        throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"videoPath\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public Uri getVideoPath() {
    return (Uri) values.get("videoPath");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AddPublicVideoFragmentArgs that = (AddPublicVideoFragmentArgs) object;
    if (values.containsKey("videoPath") != that.values.containsKey("videoPath")) {
      return false;
    }
    // Uris match when both are null or when Uri.equals holds.
    if (getVideoPath() != null ? !getVideoPath().equals(that.getVideoPath()) : that.getVideoPath() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the Uri hash into a seed of 1 with factor 31: a Uri hashing to 7 gives 31*1+7 = 38,
    // and a null one gives 31.
    result = 31 * result + (getVideoPath() != null ? getVideoPath().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddPublicVideoFragmentArgs{"
        + "videoPath=" + getVideoPath()
        + "}";
  }
}
