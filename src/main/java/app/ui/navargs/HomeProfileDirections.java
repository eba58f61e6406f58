/*
 * Builds argument-free NavDirections for the toHome and toProfile actions; each call returns a new
 * ActionOnlyNavDirections.
 */
package app.ui.navargs;

import talnetia.viewcallz.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
public class HomeProfileDirections {
    public static NavDirections toHomeAction() {
        return new ActionOnlyNavDirections(R.id.toHome);
    }

    public static NavDirections toProfileAction() {
        return new ActionOnlyNavDirections(R.id.toProfile);
    }
}
