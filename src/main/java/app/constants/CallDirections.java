/*
 * Builds navigation requests toward the incoming-call and connected-call destinations, each
 * carrying a phone number. The two static factories are the only way to create the action objects,
 * because both constructors are private. A caller passes the result to the Navigation library,
 * which reads the destination from getActionId and the payload from getArguments. Both action
 * classes keep the number in a private map and compare and hash by that number plus the action id,
 * so two requests for the same number are equal.
 */
package app.constants;

import android.os.Bundle;

import java.util.HashMap;

import talnetia.viewcallz.R;

import androidx.navigation.NavDirections;
public class CallDirections {

	public static ToIncomingCallAction toIncomingCall(String phone) {
		return new ToIncomingCallAction(phone);
	}

	public static ToConnectedCallAction toConnectedCall(String phone) {
		return new ToConnectedCallAction(phone);
	}

	public static class ToIncomingCallAction implements NavDirections {
		/**
		 * Holds the single "phone" entry; the constructor always sets it, so it is never absent
		 * once an instance exists.
		 */
		private final HashMap arguments = new HashMap<>();

		private ToIncomingCallAction(String phone) {
			// Null is refused here, so getPhone never returns null for an instance built through
			// toIncomingCall.
			if (phone == null) {
				throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
			}
			arguments.put("phone", phone);
		}

		@Override
		public int getActionId() {
			return R.id.toIncomingCall;
		}

		@Override
		public Bundle getArguments() {
			// A new Bundle is built on each call, so changing a returned one does not alter this
			// action; the value goes under the key "phone", which is the name a destination has to
			// read it back by.
			Bundle __result = new Bundle();
			if (arguments.containsKey("phone")) {
				String phone  = (String) arguments.get("phone");
				__result.putString("phone", phone);
			}
			return __result;
		}

		@SuppressWarnings("unchecked")
		public String getPhone() {
			return (String) arguments.get("phone");
		}

		@Override
		@SuppressWarnings("RedundantIfStatement")
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			ToIncomingCallAction that = (ToIncomingCallAction) object;
			if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
				return false;
			}
			if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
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
			// With phone "1" (hash 49): 31*1+49 = 80, then 80*31 = 2480 plus the toIncomingCall
			// id.
			result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString() {
			return "ToIncomingCall(actionId=" + getActionId() + "){"
					+ "phone=" + getPhone()
					+ "}";
		}
	}

	/**
	 * Same structure and rules as ToIncomingCallAction, but it targets toConnectedCall; because
	 * equals checks getClass, an incoming and a connected action for one number are never equal.
	 */
	public static class ToConnectedCallAction implements NavDirections {
		private final HashMap arguments = new HashMap<>();

		private ToConnectedCallAction(String phone) {
			if (phone == null) {
				throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
			}
			arguments.put("phone", phone);
		}

		@Override
		public int getActionId() {
			return R.id.toConnectedCall;
		}

		@Override
		public Bundle getArguments() {
			Bundle __result = new Bundle();
			if (arguments.containsKey("phone")) {
				String phone  = (String) arguments.get("phone");
				__result.putString("phone", phone);
			}
			return __result;
		}

		@SuppressWarnings("unchecked")
		public String getPhone() {
			return (String) arguments.get("phone");
		}

		@Override
		@SuppressWarnings("RedundantIfStatement")
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			ToConnectedCallAction that = (ToConnectedCallAction) object;
			if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
				return false;
			}
			if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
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
			result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString() {
			return "ToConnectedCall(actionId=" + getActionId() + "){"
					+ "phone=" + getPhone()
					+ "}";
		}
	}
}
