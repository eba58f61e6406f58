/*
 * Parses the call screen's phone number from a navigation Bundle and fails fast when it is absent.
 */
package callargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Typed view of the call screen's argument: the phone number under "phone", as CallDirections
 * writes it and the call graph declares it.
 */
public class ConnectedCallFragmentArgs implements NavArgs {
    private final String phone;

    private ConnectedCallFragmentArgs(String phone) {
        this.phone = phone;
    }

    public static ConnectedCallFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(ConnectedCallFragmentArgs.class.getClassLoader());
        // getString yields null for a missing key, a null value, or a value of another type, so
        // one check covers all three.
        String phone = bundle.getString("phone");
        if (phone == null) {
            throw new IllegalArgumentException("Required argument \"phone\" is missing or null");
        }
        return new ConnectedCallFragmentArgs(phone);
    }

    public String getPhone() {
        return phone;
    }
}
