/*
 * Reads the required previewUrl string out of a navigation Bundle into a value object that
 * compares, hashes and prints by that string. fromBundle is the only way to build one, and it
 * throws IllegalArgumentException if the key is missing or its value is null.
 */
package app.ui.navargs;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;
public class ContactsFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private ContactsFragmentArgs() {
    }

    public static ContactsFragmentArgs fromBundle(Bundle bundle) {
        ContactsFragmentArgs result = new ContactsFragmentArgs();
        bundle.setClassLoader(ContactsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("previewUrl")) {
            String previewUrl;
            // getString returns null for a value of another type as well as for a stored null, so
            // both end in the null-value error below.
            previewUrl = bundle.getString("previewUrl");
            if (previewUrl == null) {
                throw new IllegalArgumentException("Argument \"previewUrl\" is marked as non-null but was passed a null value.");
            }
            result.arguments.put("previewUrl", previewUrl);
        } else {
            throw new IllegalArgumentException("Required argument \"previewUrl\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    public String getPreviewUrl() {
        return (String) arguments.get("previewUrl");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ContactsFragmentArgs that = (ContactsFragmentArgs) object;
        // Key presence is compared first, then the strings, with two nulls counting as equal.
        if (arguments.containsKey("previewUrl") != that.arguments.containsKey("previewUrl")) {
            return false;
        }
        if (getPreviewUrl() != null ? !getPreviewUrl().equals(that.getPreviewUrl()) : that.getPreviewUrl() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: previewUrl "a" has hash 97, giving 31 * 1 + 97 = 128.
        result = 31 * result + (getPreviewUrl() != null ? getPreviewUrl().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ContactsFragmentArgs{"
                + "previewUrl=" + getPreviewUrl()
                + "}";
    }
}
