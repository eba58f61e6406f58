/*
 * Builds argument-free NavDirections for the toEditProfile action, for use with a navigation
 * controller.
 */
package app.ui.navargs;

import talnetia.viewcallz.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
public class EditProfileDirections {
    public static NavDirections toEditProfileAction() {
        return new ActionOnlyNavDirections(R.id.toEditProfile);
    }
}
