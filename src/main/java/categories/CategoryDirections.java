/*
 * Builds the NavDirections for opening a category: toCategory wraps the category in an action
 * whose id is R.id.toCategory and whose Bundle carries it as a Parcelable.
 */
package categories;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import talnetia.domain.interactors.search.models.EmptyCategory;
import talnetia.viewcallz.R;

/**
 * Directions from the catalogue to one category's page; the category goes under the key
 * "category" that CategoryFragmentArgs reads.
 */
public class CategoryDirections {

    public static ToCategoryAction toCategory(EmptyCategory category) {
        return new ToCategoryAction(category);
    }

    public static class ToCategoryAction implements NavDirections {
        private final EmptyCategory category;

        private ToCategoryAction(EmptyCategory category) {
            // Rejecting null here makes a bad call fail when the action is created, not later when
            // the Bundle is built or read.
            if (category == null) {
                throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
            }
            this.category = category;
        }

        @Override
        public int getActionId() {
            return R.id.toCategory;
        }

        @Override
        public Bundle getArguments() {
            // Each call builds a new Bundle, so a caller may change the result without affecting
            // later calls.
            Bundle result = new Bundle();
            result.putParcelable("category", category);
            return result;
        }
    }
}
