/*
 * Turns each UserProfileView call into a command object so that presenter calls survive periods
 * with no view attached. Every method takes one path: build the command, let
 * viewCommands.beforeApply queue it under OneExecutionStateStrategy, deliver the call directly to
 * every attached view, then let afterApply take it out of the queue. The nested command classes
 * store the arguments and, through apply, repeat the same call on a view that attaches later.
 * Calls made while detached each get their own command, so they are replayed one by one in the
 * order they were made.
 */
package views;

import android.net.Uri;

import app.mvp.view.UserProfileView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import talnetia.viewcallz.model.UserProfile;
import talnetia.viewcallz.ui.fragments.firebaseevent.FirebaseEventType;

/**
 * Moxy view state for UserProfileView, the shape moxy-compiler gives: each call is queued as a
 * one-execution command, delivered to the attached views, then dropped; with no view attached it
 * waits for the next attach.
 */
public class UserProfileViewState extends MvpViewState<UserProfileView> implements UserProfileView {

    @Override
    public void showProfile(UserProfile profile) {
        ShowProfileCommand command = new ShowProfileCommand(profile);
        // Queuing comes before the view check, so the call is kept even when nothing is attached.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which is what leaves the command queued for the next
        // attach.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call, each with the same profile object.
        for (UserProfileView view : views) {
            view.showProfile(profile);
        }

        // Runs only after all views have taken the call; if one of them throws, this is skipped
        // and the command stays queued.
        viewCommands.afterApply(command);
    }

    /**
     * The public final field keeps the argument readable while the command waits. The string
     * passed to super is the command's tag and matches the method name.
     */
    public class ShowProfileCommand extends ViewCommand<UserProfileView> {
        public final UserProfile profile;

        /**
         * Package-private, so only code in the views package can create these commands.
         */
        ShowProfileCommand(UserProfile profile) {
            super("showProfile", OneExecutionStateStrategy.class);
            this.profile = profile;
        }

        /**
         * Called by Moxy on replay, for a view that attached after the call was queued.
         */
        @Override
        public void apply(UserProfileView mvpView) {
            mvpView.showProfile(profile);
        }
    }

    @Override
    public void showUsername(String username) {
        // A null username is stored and passed on unchanged; nothing here checks it.
        ShowUsernameCommand command = new ShowUsernameCommand(username);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserProfileView view : views) {
            view.showUsername(username);
        }

        viewCommands.afterApply(command);
    }

    public class ShowUsernameCommand extends ViewCommand<UserProfileView> {
        public final String username;

        ShowUsernameCommand(String username) {
            super("showUsername", OneExecutionStateStrategy.class);
            this.username = username;
        }

        @Override
        public void apply(UserProfileView mvpView) {
            mvpView.showUsername(username);
        }
    }

    @Override
    public void openSettings() {
        // Carries no arguments. Two openSettings calls made while detached still queue two
        // commands, so the attaching view gets openSettings twice.
        OpenSettingsCommand command = new OpenSettingsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserProfileView view : views) {
            view.openSettings();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds no state, so replaying it needs nothing from the original call.
     */
    public class OpenSettingsCommand extends ViewCommand<UserProfileView> {
        OpenSettingsCommand() {
            super("openSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserProfileView mvpView) {
            mvpView.openSettings();
        }
    }

    @Override
    public void closeDialog() {
        CloseDialogCommand command = new CloseDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserProfileView view : views) {
            view.closeDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replayed once only: if views attach one after another, just the first to attach gets a
     * closeDialog that was queued while none were attached.
     */
    public class CloseDialogCommand extends ViewCommand<UserProfileView> {
        CloseDialogCommand() {
            super("closeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserProfileView mvpView) {
            mvpView.closeDialog();
        }
    }

    @Override
    public void showRating(int rating) {
        // The int is copied into the command, so a replay shows the rating as it was at the time
        // of the call.
        ShowRatingCommand command = new ShowRatingCommand(rating);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserProfileView view : views) {
            view.showRating(rating);
        }

        viewCommands.afterApply(command);
    }

    public class ShowRatingCommand extends ViewCommand<UserProfileView> {
        public final int rating;

        ShowRatingCommand(int rating) {
            super("showRating", OneExecutionStateStrategy.class);
            this.rating = rating;
        }

        @Override
        public void apply(UserProfileView mvpView) {
            mvpView.showRating(rating);
        }
    }

    @Override
    public void showSaved() {
        // A save confirmation made while detached is shown once, by the next view to attach.
        ShowSavedCommand command = new ShowSavedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserProfileView view : views) {
            view.showSaved();
        }

        viewCommands.afterApply(command);
    }

    public class ShowSavedCommand extends ViewCommand<UserProfileView> {
        ShowSavedCommand() {
            super("showSaved", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserProfileView mvpView) {
            mvpView.showSaved();
        }
    }

    @Override
    public void showAvatar(Uri image) {
        // The same Uri object is held until delivery and is then handed to every attached view.
        ShowAvatarCommand command = new ShowAvatarCommand(image);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserProfileView view : views) {
            view.showAvatar(image);
        }

        viewCommands.afterApply(command);
    }

    public class ShowAvatarCommand extends ViewCommand<UserProfileView> {
        public final Uri image;

        ShowAvatarCommand(Uri image) {
            super("showAvatar", OneExecutionStateStrategy.class);
            this.image = image;
        }

        @Override
        public void apply(UserProfileView mvpView) {
            mvpView.showAvatar(image);
        }
    }

    @Override
    public void hideKeyboard() {
        // Also queued when detached, so the next attached view is told on replay to hide the
        // keyboard.
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserProfileView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    public class HideKeyboardCommand extends ViewCommand<UserProfileView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserProfileView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    @Override
    public void logFirebaseEvent(String type, String value, FirebaseEventType eventType) {
        // Logging goes through the view as well: an event sent while no view is attached is logged
        // only when one attaches, and never if none does.
        LogFirebaseEventCommand command = new LogFirebaseEventCommand(type, value, eventType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserProfileView view : views) {
            view.logFirebaseEvent(type, value, eventType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps all three arguments, so the replay logs the same type, value and event type.
     */
    public class LogFirebaseEventCommand extends ViewCommand<UserProfileView> {
        public final String type;
        public final String value;
        public final FirebaseEventType eventType;

        LogFirebaseEventCommand(String type, String value, FirebaseEventType eventType) {
            super("logFirebaseEvent", OneExecutionStateStrategy.class);
            this.type = type;
            this.value = value;
            this.eventType = eventType;
        }

        @Override
        public void apply(UserProfileView mvpView) {
            mvpView.logFirebaseEvent(type, value, eventType);
        }
    }

    @Override
    public void displayMessage(String message) {
        // Java strings are immutable, so a replay shows the message exactly as it was passed.
        DisplayMessageCommand command = new DisplayMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserProfileView view : views) {
            view.displayMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class DisplayMessageCommand extends ViewCommand<UserProfileView> {
        public final String message;

        DisplayMessageCommand(String message) {
            super("displayMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(UserProfileView mvpView) {
            mvpView.displayMessage(message);
        }
    }

    @Override
    public void displayTitle(String title) {
        // A title set twice while detached is applied twice on attach, with the later one applied
        // last.
        DisplayTitleCommand command = new DisplayTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserProfileView view : views) {
            view.displayTitle(title);
        }

        viewCommands.afterApply(command);
    }

    public class DisplayTitleCommand extends ViewCommand<UserProfileView> {
        public final String title;

        DisplayTitleCommand(String title) {
            super("displayTitle", OneExecutionStateStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(UserProfileView mvpView) {
            mvpView.displayTitle(title);
        }
    }

    @Override
    public void displayMessageRes(int count) {
        // The int named count is passed to the view untouched; this class gives it no meaning.
        DisplayMessageResCommand command = new DisplayMessageResCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserProfileView view : views) {
            view.displayMessageRes(count);
        }

        viewCommands.afterApply(command);
    }

    public class DisplayMessageResCommand extends ViewCommand<UserProfileView> {
        public final int count;

        DisplayMessageResCommand(int count) {
            super("displayMessageRes", OneExecutionStateStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(UserProfileView mvpView) {
            mvpView.displayMessageRes(count);
        }
    }

    @Override
    public void closeActivity() {
        // closeActivity is carried by DisplayProgressCommand, whose tag is "closeActivity" and
        // whose apply calls closeActivity.
        DisplayProgressCommand command = new DisplayProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserProfileView view : views) {
            view.closeActivity();
        }

        viewCommands.afterApply(command);
    }

    public class DisplayProgressCommand extends ViewCommand<UserProfileView> {
        DisplayProgressCommand() {
            super("closeActivity", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserProfileView mvpView) {
            mvpView.closeActivity();
        }
    }

    @Override
    public void concealProgress() {
        // Hiding progress is queued too, so a view that attaches later still receives it on
        // replay.
        ConcealProgressCommand command = new ConcealProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserProfileView view : views) {
            view.concealProgress();
        }

        viewCommands.afterApply(command);
    }

    public class ConcealProgressCommand extends ViewCommand<UserProfileView> {
        ConcealProgressCommand() {
            super("concealProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserProfileView mvpView) {
            mvpView.concealProgress();
        }
    }

    @Override
    public void displayRetry() {
        // Queued like the other calls; a retry prompt requested while detached appears when a view
        // attaches.
        DisplayRetryCommand command = new DisplayRetryCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserProfileView view : views) {
            view.displayRetry();
        }

        viewCommands.afterApply(command);
    }

    public class DisplayRetryCommand extends ViewCommand<UserProfileView> {
        DisplayRetryCommand() {
            super("displayRetry", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserProfileView mvpView) {
            mvpView.displayRetry();
        }
    }

    @Override
    public void displayErrorCode(int code) {
        // The code is stored as an int and passed on unchanged; its value is not checked.
        DisplayErrorCodeCommand command = new DisplayErrorCodeCommand(code);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UserProfileView view : views) {
            view.displayErrorCode(code);
        }

        viewCommands.afterApply(command);
    }

    public class DisplayErrorCodeCommand extends ViewCommand<UserProfileView> {
        public final int code;

        DisplayErrorCodeCommand(int code) {
            super("displayErrorCode", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(UserProfileView mvpView) {
            mvpView.displayErrorCode(code);
        }
    }
}
