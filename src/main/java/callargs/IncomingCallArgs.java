/*
 * Parses the incoming-call screen's phone number from a navigation Bundle and throws when it
 * cannot.
 */
package callargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Typed view of the call screen's argument: the phone number under "phone", as CallDirections
 * writes it and the call graph declares it.
 */
public class IncomingCallArgs implements NavArgs {
    private final String phone;

    private IncomingCallArgs(String phone) {
        this.phone = phone;
    }

    public static IncomingCallArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(IncomingCallArgs.class.getClassLoader());
        // A missing key, a null value and a non-String value all read as null here, and all end in
        // the exception below.
        String phone = bundle.getString("phone");
        if (phone == null) {
            throw new IllegalArgumentException("Required argument \"phone\" is missing or null");
        }
        return new IncomingCallArgs(phone);
    }

    public String getPhone() {
        return phone;
    }
}
