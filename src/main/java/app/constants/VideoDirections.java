/*
 * Builds navigation requests for the video screens: author video list, settings, video playback,
 * system and public video info, and contacts. Targets with no payload come back as
 * ActionOnlyNavDirections, which carry just the action id and an empty argument Bundle. The two
 * info actions carry a VideoCard and the contacts action carries a preview URL. Each stores its
 * value in a private map from a private constructor that rejects null, and copies it into a fresh
 * Bundle when getArguments is called. Every action class bases equality and hashing on the stored
 * value together with the action id.
 */
package app.constants;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import talnetia.viewcallz.R;
import talnetia.viewcallz.model.VideoCard;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
public class VideoDirections {

	public static NavDirections toAllAuthorVideos() {
		return new ActionOnlyNavDirections(R.id.toAllAuthorVideos);
	}

	public static NavDirections toSettings() {
		return new ActionOnlyNavDirections(R.id.toSettings);
	}

	/**
	 * Throws IllegalArgumentException for a null card, before any navigation can be attempted.
	 */
	public static ToSystemVideoInfoAction toSystemVideoInfo(VideoCard videoCard) {
		return new ToSystemVideoInfoAction(videoCard);
	}

	public static ToPublicVideoInfoAction toPublicVideoInfo(VideoCard videoCard) {
		return new ToPublicVideoInfoAction(videoCard);
	}

	public static NavDirections toPlayVideo() {
		return new ActionOnlyNavDirections(R.id.toPlayVideo);
	}

	public static ToContactsAction toContacts(String previewUrl) {
		return new ToContactsAction(previewUrl);
	}

	public static class ToSystemVideoInfoAction implements NavDirections {
		/**
		 * Keyed by "videoCard"; the same string is the Bundle key in getArguments, so the two must
		 * stay identical.
		 */
		private final HashMap arguments = new HashMap<>();

		private ToSystemVideoInfoAction(VideoCard videoCard) {
			if (videoCard == null) {
				throw new IllegalArgumentException("Argument \"videoCard\" is marked as non-null but was passed a null value.");
			}
			arguments.put("videoCard", videoCard);
		}

		@Override
		public int getActionId() {
			return R.id.toSystemVideoInfo;
		}

		@Override
		public Bundle getArguments() {
			Bundle __result = new Bundle();
			if (arguments.containsKey("videoCard")) {
				VideoCard videoCard  = (VideoCard) arguments.get("videoCard");
				// The test is on the VideoCard class, not on the instance, so it picks the same
				// branch on every call: a Parcelable card goes in with putParcelable, otherwise a
				// Serializable one with putSerializable.
				if (Parcelable.class.isAssignableFrom(VideoCard.class) || videoCard == null) {
					__result.putParcelable("videoCard", (Parcelable) Parcelable.class.cast(videoCard));
				}
				else if (Serializable.class.isAssignableFrom(VideoCard.class)) {
					__result.putSerializable("videoCard", (Serializable) Serializable.class.cast(videoCard));
				}
				else {
					// Reached only when VideoCard implements neither interface, in which case
					// getArguments fails on each call for any card.
					throw new UnsupportedOperationException(VideoCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
				}
			}
			return __result;
		}

		@SuppressWarnings("unchecked")
		public VideoCard getVideoCard() {
			return (VideoCard) arguments.get("videoCard");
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
			ToSystemVideoInfoAction that = (ToSystemVideoInfoAction) object;
			if (arguments.containsKey("videoCard") != that.arguments.containsKey("videoCard")) {
				return false;
			}
			// Delegates to VideoCard.equals, so two actions holding distinct but alike cards
			// compare equal only if VideoCard defines equals by content; otherwise object identity
			// decides.
			if (getVideoCard() != null ? !getVideoCard().equals(that.getVideoCard()) : that.getVideoCard() != null) {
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
			// The result is 31*(31 + cardHash) + id, which stays consistent with equals only as
			// long as VideoCard's own hashCode agrees with its equals.
			result = 31 * result + (getVideoCard() != null ? getVideoCard().hashCode() : 0);
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString() {
			return "ToSystemVideoInfo(actionId=" + getActionId() + "){"
					+ "videoCard=" + getVideoCard()
					+ "}";
		}
	}

	/**
	 * Mirrors ToSystemVideoInfoAction field for field but targets toPublicVideoInfo; since equals
	 * checks getClass, a system and a public action for the same card are never equal.
	 */
	public static class ToPublicVideoInfoAction implements NavDirections {
		private final HashMap arguments = new HashMap<>();

		private ToPublicVideoInfoAction(VideoCard videoCard) {
			if (videoCard == null) {
				throw new IllegalArgumentException("Argument \"videoCard\" is marked as non-null but was passed a null value.");
			}
			arguments.put("videoCard", videoCard);
		}

		@Override
		public int getActionId() {
			return R.id.toPublicVideoInfo;
		}

		@Override
		public Bundle getArguments() {
			Bundle __result = new Bundle();
			if (arguments.containsKey("videoCard")) {
				VideoCard videoCard  = (VideoCard) arguments.get("videoCard");
				// Same class-level choice between Parcelable and Serializable as the system-info
				// action, so a change to VideoCard's interfaces affects both.
				if (Parcelable.class.isAssignableFrom(VideoCard.class) || videoCard == null) {
					__result.putParcelable("videoCard", (Parcelable) Parcelable.class.cast(videoCard));
				}
				else if (Serializable.class.isAssignableFrom(VideoCard.class)) {
					__result.putSerializable("videoCard", (Serializable) Serializable.class.cast(videoCard));
				}
				else {
					throw new UnsupportedOperationException(VideoCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
				}
			}
			return __result;
		}

		@SuppressWarnings("unchecked")
		public VideoCard getVideoCard() {
			return (VideoCard) arguments.get("videoCard");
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
			ToPublicVideoInfoAction that = (ToPublicVideoInfoAction) object;
			if (arguments.containsKey("videoCard") != that.arguments.containsKey("videoCard")) {
				return false;
			}
			if (getVideoCard() != null ? !getVideoCard().equals(that.getVideoCard()) : that.getVideoCard() != null) {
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
			result = 31 * result + (getVideoCard() != null ? getVideoCard().hashCode() : 0);
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString() {
			return "ToPublicVideoInfo(actionId=" + getActionId() + "){"
					+ "videoCard=" + getVideoCard()
					+ "}";
		}
	}

	/**
	 * Carries a preview URL string to the contacts destination under the key "previewUrl"; unlike
	 * the card actions it needs no Parcelable or Serializable check, because a String goes in with
	 * putString.
	 */
	public static class ToContactsAction implements NavDirections {
		private final HashMap arguments = new HashMap<>();

		private ToContactsAction(String previewUrl) {
			// Only null is refused; any non-null string, whatever its content, is accepted.
			if (previewUrl == null) {
				throw new IllegalArgumentException("Argument \"previewUrl\" is marked as non-null but was passed a null value.");
			}
			arguments.put("previewUrl", previewUrl);
		}

		@Override
		public int getActionId() {
			return R.id.toContacts;
		}

		@Override
		public Bundle getArguments() {
			Bundle __result = new Bundle();
			if (arguments.containsKey("previewUrl")) {
				String previewUrl  = (String) arguments.get("previewUrl");
				__result.putString("previewUrl", previewUrl);
			}
			return __result;
		}

		@SuppressWarnings("unchecked")
		public String getPreviewUrl() {
			return (String) arguments.get("previewUrl");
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
			ToContactsAction that = (ToContactsAction) object;
			if (arguments.containsKey("previewUrl") != that.arguments.containsKey("previewUrl")) {
				return false;
			}
			if (getPreviewUrl() != null ? !getPreviewUrl().equals(that.getPreviewUrl()) : that.getPreviewUrl() != null) {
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
			// For previewUrl "a" (hash 97): 31*1+97 = 128, then 128*31 = 3968 plus the toContacts
			// id.
			result = 31 * result + (getPreviewUrl() != null ? getPreviewUrl().hashCode() : 0);
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString() {
			return "ToContacts(actionId=" + getActionId() + "){"
					+ "previewUrl=" + getPreviewUrl()
					+ "}";
		}
	}
}
