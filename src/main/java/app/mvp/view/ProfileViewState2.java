/*
 * Relays ProfileView calls to every attached view and holds them in the viewCommands queue while
 * no view is attached. Each public method creates a command carrying its arguments, calls
 * beforeApply, returns if hasNotView is true, calls the same method on each view, and ends with
 * afterApply. Because every command uses OneExecutionStateStrategy, a call queued while detached
 * is applied once to the next attaching view and then removed. A call already delivered is not
 * replayed. Commands queue in call order and are never merged, so replay repeats the whole
 * sequence of calls made while detached.
 */
package app.mvp.view;

import android.net.Uri;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import talnetia.viewcallz.model.UserProfile;

/**
 * Стейт экрана профиля пользователя, передаёт команды подключённым представлениям
 */
public class ProfileViewState2 extends MvpViewState<ProfileView> implements ProfileView {

    /**
     * Holds the UserProfile by reference, so changes made to that object before a queued replay
     * are seen by the view.
     */
    public class SetUserProfileCommand extends ViewCommand<ProfileView> {

        public final UserProfile profile;

        SetUserProfileCommand(UserProfile profile) {
            super("setUserProfile", OneExecutionStateStrategy.class);
            this.profile = profile;
        }

        @Override
        public void apply(ProfileView view) {
            view.showUserProfile(profile);
        }
    }

    @Override
    public void showUserProfile(UserProfile profile) {

        SetUserProfileCommand command = new SetUserProfileCommand(profile);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showUserProfile(profile);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds a message resource id and replays displayMessageRes once.
     */
    public class ToastShortCommand extends ViewCommand<ProfileView> {

        public final int messageResId;

        ToastShortCommand(int messageResId) {
            super("toastShort", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(ProfileView view) {
            view.displayMessageRes(messageResId);
        }
    }

    @Override
    public void displayMessageRes(int messageResId) {

        ToastShortCommand command = new ToastShortCommand(messageResId);
        // Queued before the view check so a message sent while detached still appears once on
        // attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.displayMessageRes(messageResId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the int given to showProfileLevel; no range is enforced, so values such as 150 or -1
     * reach the view unchanged.
     */
    public class ShowProgressCommand extends ViewCommand<ProfileView> {

        public final int progress;

        ShowProgressCommand(int progress) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(ProfileView view) {
            view.showProfileLevel(progress);
        }
    }

    @Override
    public void showProfileLevel(int progress) {

        ShowProgressCommand command = new ShowProgressCommand(progress);
        // Level updates are not merged: calls with 10, then 20, while detached replay 10 then 20,
        // leaving the view at 20.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showProfileLevel(progress);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the String for showProfileBio; an empty string is stored and replayed as given.
     */
    public class ShowImageByLinkCommand extends ViewCommand<ProfileView> {

        public final String link;

        ShowImageByLinkCommand(String link) {
            super("showImageByLink", OneExecutionStateStrategy.class);
            this.link = link;
        }

        @Override
        public void apply(ProfileView view) {
            view.showProfileBio(link);
        }
    }

    @Override
    public void showProfileBio(String link) {

        ShowImageByLinkCommand command = new ShowImageByLinkCommand(link);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showProfileBio(link);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showProfileLoading with no arguments.
     */
    public class HideProgressCommand extends ViewCommand<ProfileView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showProfileLoading();
        }
    }

    @Override
    public void showProfileLoading() {

        HideProgressCommand command = new HideProgressCommand();
        // A showProfileLoading followed by hideProfileLoading with no view attached leaves two
        // queued commands, applied in that order on attach, so the view ends with loading hidden.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showProfileLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays hideProfileLoading with no arguments.
     */
    public class ShowProfileViewCommand extends ViewCommand<ProfileView> {

        ShowProfileViewCommand() {
            super("showProfileView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.hideProfileLoading();
        }
    }

    @Override
    public void hideProfileLoading() {

        ShowProfileViewCommand command = new ShowProfileViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.hideProfileLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showProfileEdit with no arguments.
     */
    public class ClearPhotoCommand extends ViewCommand<ProfileView> {

        ClearPhotoCommand() {
            super("clearPhoto", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showProfileEdit();
        }
    }

    @Override
    public void showProfileEdit() {

        ClearPhotoCommand command = new ClearPhotoCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showProfileEdit();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showProfileError with no arguments.
     */
    public class ShowGalleryCommand extends ViewCommand<ProfileView> {

        ShowGalleryCommand() {
            super("showGallery", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showProfileError();
        }
    }

    @Override
    public void showProfileError() {

        ShowGalleryCommand command = new ShowGalleryCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showProfileError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the Uri for showProfileImage by reference until delivery.
     */
    public class ShowCameraCommand extends ViewCommand<ProfileView> {

        public final Uri uri;

        ShowCameraCommand(Uri uri) {
            super("showCamera", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(ProfileView view) {
            view.showProfileImage(uri);
        }
    }

    @Override
    public void showProfileImage(Uri uri) {

        ShowCameraCommand command = new ShowCameraCommand(uri);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showProfileImage(uri);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the Uri for showProfileBanner, replayed through apply.
     */
    public class ShowPreviewCommand extends ViewCommand<ProfileView> {

        public final Uri uri;

        ShowPreviewCommand(Uri uri) {
            super("showPreview", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(ProfileView view) {
            view.showProfileBanner(uri);
        }
    }

    @Override
    public void showProfileBanner(Uri uri) {

        ShowPreviewCommand command = new ShowPreviewCommand(uri);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showProfileBanner(uri);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the String for showProfileName and forwards it unchanged.
     */
    public class ShowNameErrorCommand extends ViewCommand<ProfileView> {

        public final String error;

        ShowNameErrorCommand(String error) {
            super("showNameError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ProfileView view) {
            view.showProfileName(error);
        }
    }

    @Override
    public void showProfileName(String error) {

        ShowNameErrorCommand command = new ShowNameErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showProfileName(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the message id for displayErrorCode, stored and replayed as given.
     */
    public class ToastLongCommand extends ViewCommand<ProfileView> {

        public final int messageResId;

        ToastLongCommand(int messageResId) {
            super("toastLong", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(ProfileView view) {
            view.displayErrorCode(messageResId);
        }
    }

    @Override
    public void displayErrorCode(int messageResId) {

        ToastLongCommand command = new ToastLongCommand(messageResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.displayErrorCode(messageResId);
        }

        // Skipped if a view throws in the loop above, which leaves the command queued for the next
        // attach.
        viewCommands.afterApply(command);
    }

}
