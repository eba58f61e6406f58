/*
 * Reads the required category argument of a navigation Bundle into a value object with equality,
 * hashing and a text form. The constructor is private, so fromBundle is the only entry point.
 * fromBundle throws IllegalArgumentException when the key is missing or holds null, so any
 * instance it returns holds a non-null category.
 */
package app.ui.navargs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import talnetia.domain.interactors.search.models.EmptyCategory;

import androidx.navigation.NavArgs;
public class CategoryFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private CategoryFragmentArgs() {
    }

    public static CategoryFragmentArgs fromBundle(Bundle bundle) {
        CategoryFragmentArgs result = new CategoryFragmentArgs();
        // Setting this class's loader first lets the Bundle unparcel app classes such as
        // EmptyCategory when the value is read.
        bundle.setClassLoader(CategoryFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("category")) {
            // A check on the class, not the value: it throws only if EmptyCategory is neither
            // Parcelable nor Serializable.
            if (!Parcelable.class.isAssignableFrom(EmptyCategory.class)
                    && !Serializable.class.isAssignableFrom(EmptyCategory.class)) {
                throw new UnsupportedOperationException(EmptyCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            EmptyCategory category;
            // The cast throws ClassCastException if the key holds some other type.
            category = (EmptyCategory) bundle.get("category");
            if (category == null) {
                throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
            }
            result.arguments.put("category", category);
        } else {
            throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    public EmptyCategory getCategory() {
        return (EmptyCategory) arguments.get("category");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CategoryFragmentArgs that = (CategoryFragmentArgs) object;
        if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
            return false;
        }
        if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: a category with hash 5 gives 31 * 1 + 5 = 36.
        result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CategoryFragmentArgs{"
                + "category=" + getCategory()
                + "}";
    }
}
