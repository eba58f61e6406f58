/*
 * Relays sign-in, account and onboarding display calls from a presenter to every attached
 * AuthView, and queues each one as a command so a view that attaches later still gets it. Each
 * public method builds a command that holds its arguments, passes it to viewCommands.beforeApply,
 * returns early when no view is attached, and otherwise calls each view and then afterApply.
 * OneExecutionStateStrategy adds each command to the end of the queue and removes that same
 * instance once it has been delivered. A call is therefore shown once, either immediately or at
 * the next attach, and pending calls replay in the order they were made.
 */
package app.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each command class is a small immutable record of one call. Its apply method repeats that call
 * on the view it is given, and it is used when queued commands are replayed to a newly attached
 * view.
 */
public class MainMenuViewState extends MvpViewState<AuthView> implements AuthView {

    @Override
    public void displayErrorCode(int errorCode) {
        ToastLongNumberCommand command = new ToastLongNumberCommand(errorCode);
        // Queuing before the hasNotView check keeps the code pending while detached. The early
        // return skips afterApply, so the command stays queued for the next view.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call, not only the first one.
        for (AuthView v : views) {
            v.displayErrorCode(errorCode);
        }

        // Removing the command after delivery keeps a reattached view from showing the same error
        // code again.
        viewCommands.afterApply(command);
    }

    @Override
    public void displayMessage(String message) {
        ToastLongTextCommand command = new ToastLongTextCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView v : views) {
            v.displayMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class ToastLongNumberCommand extends ViewCommand<AuthView> {
        /**
         * The int is copied into the command when it is created. For example, displayErrorCode(42)
         * replays 42 even if later calls pass other codes.
         */
        public final int number;
        ToastLongNumberCommand(int errorCode) {
            // This tag is also used by ToastLongTextCommand. Under OneExecutionStateStrategy tags
            // are not compared, so displayErrorCode(42) followed by displayMessage("x") while
            // detached queues both, and both replay in that order.
            super("toastLong", OneExecutionStateStrategy.class);
            this.number = errorCode;
        }


        @Override
        public void apply(AuthView mvpView) {
            mvpView.displayErrorCode(number);
        }

    }
    public class ToastLongTextCommand extends ViewCommand<AuthView> {
        public final String text;
        ToastLongTextCommand(String errorCode) {
            super("toastLong", OneExecutionStateStrategy.class);
            // The message string is stored as given; null is not checked and is passed on as null.
            this.text = errorCode;
        }


        @Override
        public void apply(AuthView mvpView) {
            mvpView.displayMessage(text);
        }

    }

    @Override
    public void showSignIn() {
        // This command carries no data. Calling showSignIn twice while detached queues two
        // commands, and the view's showSignIn runs twice on attach.
        ShowAboutUsDialogCommand command = new ShowAboutUsDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView v : views) {
            v.showSignIn();
        }

        viewCommands.afterApply(command);
    }

    public class ShowAboutUsDialogCommand extends ViewCommand<AuthView> {
        ShowAboutUsDialogCommand() {
            super("showAboutUsDialog", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(AuthView mvpView) {
            mvpView.showSignIn();
        }

    }

    @Override
    public void showEmailError(String errorMessage) {
        // The argument is held under the field planId and passed back unchanged to showEmailError
        // on replay.
        ShowSelectedPricingPlanCommand command = new ShowSelectedPricingPlanCommand(errorMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView v : views) {
            v.showEmailError(errorMessage);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSelectedPricingPlanCommand extends ViewCommand<AuthView> {
        public final String planId;
        ShowSelectedPricingPlanCommand(String pricingPlan) {
            super("showSelectedPricingPlan", OneExecutionStateStrategy.class);
            this.planId = pricingPlan;
        }


        @Override
        public void apply(AuthView mvpView) {
            mvpView.showEmailError(planId);
        }

    }

    @Override
    public void showSignOut() {
        // Like the other no-argument commands, this one only records that showSignOut was called,
        // and apply repeats the call.
        ShowPricingPlansCommand command = new ShowPricingPlansCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView v : views) {
            v.showSignOut();
        }

        viewCommands.afterApply(command);
    }

    public class ShowPricingPlansCommand extends ViewCommand<AuthView> {
        ShowPricingPlansCommand() {
            super("showPricingPlans", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(AuthView mvpView) {
            mvpView.showSignOut();
        }

    }

    @Override
    public void hideSignIn() {
        // A hideSignIn call queued while detached replays after any earlier showSignIn still in
        // the queue, so the view ends with sign-in hidden.
        RequestCallPermissionsCommand command = new RequestCallPermissionsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView v : views) {
            v.hideSignIn();
        }

        viewCommands.afterApply(command);
    }

    public class RequestCallPermissionsCommand extends ViewCommand<AuthView> {
        RequestCallPermissionsCommand() {
            super("requestCallPermissions", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(AuthView mvpView) {
            mvpView.hideSignIn();
        }

    }

    @Override
    public void showPasswordError(String passwordVersion) {
        // The string is stored in the version field and returned to showPasswordError unchanged on
        // replay.
        ShowVersionAppCommand command = new ShowVersionAppCommand(passwordVersion);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView v : views) {
            v.showPasswordError(passwordVersion);
        }

        viewCommands.afterApply(command);
    }

    public class ShowVersionAppCommand extends ViewCommand<AuthView> {
        public final String version;
        ShowVersionAppCommand(String menuVersion) {
            super("showVersionApp", OneExecutionStateStrategy.class);
            this.version = menuVersion;
        }


        @Override
        public void apply(AuthView mvpView) {
            mvpView.showPasswordError(version);
        }

    }

    @Override
    public void showRegistered(String appName) {
        // The app name is passed through unchanged. The tag "showDialogRequestDialerApp" differs
        // from the class name, but under this strategy the tag plays no part in replay.
        ShowDialerAppDialogCommand command = new ShowDialerAppDialogCommand(appName);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView v : views) {
            v.showRegistered(appName);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDialerAppDialogCommand extends ViewCommand<AuthView> {
        public final String appName;
        ShowDialerAppDialogCommand(String phoneApp) {
            super("showDialogRequestDialerApp", OneExecutionStateStrategy.class);
            this.appName = phoneApp;
        }


        @Override
        public void apply(AuthView mvpView) {
            mvpView.showRegistered(appName);
        }

    }

    @Override
    public void showPasswordReset() {
        ShowSelectVideoDialogCommand command = new ShowSelectVideoDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView v : views) {
            v.showPasswordReset();
        }

        viewCommands.afterApply(command);
    }

    public class ShowSelectVideoDialogCommand extends ViewCommand<AuthView> {
        ShowSelectVideoDialogCommand() {
            super("showSelectVideoDialog", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(AuthView mvpView) {
            mvpView.showPasswordReset();
        }

    }

    @Override
    public void showSignInFailed() {
        ShowUnauthorizedCommand command = new ShowUnauthorizedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView v : views) {
            v.showSignInFailed();
        }

        viewCommands.afterApply(command);
    }

    public class ShowUnauthorizedCommand extends ViewCommand<AuthView> {
        ShowUnauthorizedCommand() {
            super("showUnauthorized", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(AuthView mvpView) {
            mvpView.showSignInFailed();
        }

    }

    @Override
    public void showCredentials(String email, String jwt) {
        // Both strings are captured together, so replay always calls showCredentials with the same
        // email and jwt pair that was passed here.
        ShowAuthorizedCommand command = new ShowAuthorizedCommand(email, jwt);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView v : views) {
            v.showCredentials(email, jwt);
        }

        viewCommands.afterApply(command);
    }

    public class ShowAuthorizedCommand extends ViewCommand<AuthView> {
        /**
         * The command keeps references to both strings while it is queued. They are released from
         * the queue after afterApply runs or after the command is replayed.
         */
        public final String login;
        public final String token;
        ShowAuthorizedCommand(String email, String jwt) {
            super("showAuthorized", OneExecutionStateStrategy.class);
            this.login = email;
            this.token = jwt;
        }


        @Override
        public void apply(AuthView mvpView) {
            // The arguments are passed back in their original order: login first, then token.
            mvpView.showCredentials(login, token);
        }

    }

    @Override
    public void showGuest() {
        // showGuest and showCredentials use separate commands. If both are called while detached,
        // both replay in call order and the later one is applied last.
        ShowProfileCommand command = new ShowProfileCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView v : views) {
            v.showGuest();
        }

        viewCommands.afterApply(command);
    }

    public class ShowProfileCommand extends ViewCommand<AuthView> {
        ShowProfileCommand() {
            super("showProfile", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(AuthView mvpView) {
            mvpView.showGuest();
        }

    }

    @Override
    public void setNotificationsEnabled(boolean isActivated) {
        // The boolean is captured at call time, so replay applies the value as it was then, not
        // any later value.
        ShowActivatedStateCommand command = new ShowActivatedStateCommand(isActivated);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView v : views) {
            v.setNotificationsEnabled(isActivated);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: if setNotificationsEnabled is called twice while detached, both commands are
     * queued and both are replayed in call order.
     */
    public class ShowActivatedStateCommand extends ViewCommand<AuthView> {
        public final boolean activated;
        ShowActivatedStateCommand(boolean stateActivated) {
            super("showActivatedState", OneExecutionStateStrategy.class);
            this.activated = stateActivated;
        }


        @Override
        public void apply(AuthView mvpView) {
            mvpView.setNotificationsEnabled(activated);
        }

    }

    @Override
    public void showOnboarding() {
        // The no-argument command records only that showOnboarding happened. A pending
        // hideOnboarding queued after it replays afterwards.
        HideSelectVideoDialogCommand command = new HideSelectVideoDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView v : views) {
            v.showOnboarding();
        }

        viewCommands.afterApply(command);
    }

    public class HideSelectVideoDialogCommand extends ViewCommand<AuthView> {
        HideSelectVideoDialogCommand() {
            super("hideSelectVideoDialog", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(AuthView mvpView) {
            mvpView.showOnboarding();
        }

    }

    @Override
    public void hideOnboarding() {
        // Same sequence as showOnboarding. If no view is attached, hideOnboarding waits in the
        // queue and runs on the next attach.
        ShowLibraryCommand command = new ShowLibraryCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView v : views) {
            v.hideOnboarding();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLibraryCommand extends ViewCommand<AuthView> {
        ShowLibraryCommand() {
            super("showLibrary", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(AuthView mvpView) {
            mvpView.hideOnboarding();
        }

    }
}
