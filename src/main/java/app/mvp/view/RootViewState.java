/*
 * Relays loading-screen and activity-closing calls from a presenter to every attached LoadingView,
 * and queues each one so that a view attaching later still receives it. Each method creates a
 * data-less command, queues it with beforeApply, returns if no view is attached, otherwise calls
 * the view method and then removes the command with afterApply. Because commands replay in queue
 * order, a detached sequence such as showLoadingScreen then hideLoadingScreen is applied in that
 * same order, and the view ends with the loading screen hidden.
 */
package app.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RootViewState extends MvpViewState<LoadingView> implements LoadingView {

    @Override
    public void showLoadingScreen() {
        HideDialogLicenseCommand command = new HideDialogLicenseCommand();
        // If this returns early because no view is attached, the command stays queued, so the
        // loading screen is shown as soon as a view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoadingView v : views) {
            v.showLoadingScreen();
        }

        viewCommands.afterApply(command);
    }

    public class HideDialogLicenseCommand extends ViewCommand<LoadingView> {
        HideDialogLicenseCommand() {
            super("hideDialogLicense", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(LoadingView mvpView) {
            mvpView.showLoadingScreen();
        }

    }

    @Override
    public void closeActivity() {
        // Forwards closeActivity under its own tag.
        CloseActivityCommand command = new CloseActivityCommand();
        // While detached, closeActivity is held in the queue and runs on the next attach, after
        // any commands queued before it.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoadingView v : views) {
            v.closeActivity();
        }

        viewCommands.afterApply(command);
    }

    public class CloseActivityCommand extends ViewCommand<LoadingView> {
        CloseActivityCommand() {
            super("closeActivity", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(LoadingView mvpView) {
            mvpView.closeActivity();
        }

    }

    @Override
    public void showBlankScreen() {
        ShowMainScreenCommand command = new ShowMainScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoadingView v : views) {
            v.showBlankScreen();
        }

        // afterApply removes this command, so a view that attaches later does not get
        // showBlankScreen again.
        viewCommands.afterApply(command);
    }

    public class ShowMainScreenCommand extends ViewCommand<LoadingView> {
        ShowMainScreenCommand() {
            super("showMainScreen", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(LoadingView mvpView) {
            mvpView.showBlankScreen();
        }

    }

    @Override
    public void hideLoadingScreen() {
        // A hideLoadingScreen queued after a pending showLoadingScreen replays second, so the view
        // ends up with the loading screen hidden.
        ShowVideoCommand command = new ShowVideoCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoadingView v : views) {
            v.hideLoadingScreen();
        }

        viewCommands.afterApply(command);
    }

    public class ShowVideoCommand extends ViewCommand<LoadingView> {
        ShowVideoCommand() {
            super("showVideo", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(LoadingView mvpView) {
            mvpView.hideLoadingScreen();
        }

    }

    @Override
    public void showRetryScreen() {
        // The retry screen call follows the same queue, deliver and remove sequence, so it is
        // shown once even if views detach and reattach.
        ShowDialogLicenseCommand command = new ShowDialogLicenseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoadingView v : views) {
            v.showRetryScreen();
        }

        viewCommands.afterApply(command);
    }

    public class ShowDialogLicenseCommand extends ViewCommand<LoadingView> {
        ShowDialogLicenseCommand() {
            super("showDialogLicense", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(LoadingView mvpView) {
            mvpView.showRetryScreen();
        }

    }
}
