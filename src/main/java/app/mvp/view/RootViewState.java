package app.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for LoadingView. Its commands are one-shot and are replayed once to the first
 * view that attaches after a call.
 */
public class RootViewState extends MvpViewState<LoadingView> implements LoadingView {

    @Override
    public void showLoadingScreen() {
        // Forwards showLoadingScreen; the command name does not describe this call.
        HideDialogLicenseCommand command = new HideDialogLicenseCommand();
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
    public void displayProgress() {
        // Forwards displayProgress under the "closeActivity" tag.
        CloseActivityCommand command = new CloseActivityCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoadingView v : views) {
            v.displayProgress();
        }

        viewCommands.afterApply(command);
    }

    public class CloseActivityCommand extends ViewCommand<LoadingView> {
        CloseActivityCommand() {
            super("closeActivity", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(LoadingView mvpView) {
            mvpView.displayProgress();
        }

    }

    @Override
    public void showBlankScreen() {
        // Forwards showBlankScreen under the "showMainScreen" tag.
        ShowMainScreenCommand command = new ShowMainScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoadingView v : views) {
            v.showBlankScreen();
        }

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
        // Forwards hideLoadingScreen under the "showVideo" tag.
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
        // Forwards showRetryScreen. If several screen calls are made while detached, all are
        // replayed in order, and the last one decides the final screen.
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

    @Override
    public void displayMessage(String message) {
        DisplayMessageCommand command = new DisplayMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoadingView view : views) {
            view.displayMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class DisplayMessageCommand extends ViewCommand<LoadingView> {
        public final String message;

        DisplayMessageCommand(String message) {
            super("displayMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LoadingView mvpView) {
            mvpView.displayMessage(message);
        }
    }

    @Override
    public void displayTitle(String title) {
        DisplayTitleCommand command = new DisplayTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoadingView view : views) {
            view.displayTitle(title);
        }

        viewCommands.afterApply(command);
    }

    public class DisplayTitleCommand extends ViewCommand<LoadingView> {
        public final String title;

        DisplayTitleCommand(String title) {
            super("displayTitle", OneExecutionStateStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(LoadingView mvpView) {
            mvpView.displayTitle(title);
        }
    }

    @Override
    public void displayCount(int count) {
        DisplayCountCommand command = new DisplayCountCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoadingView view : views) {
            view.displayCount(count);
        }

        viewCommands.afterApply(command);
    }

    public class DisplayCountCommand extends ViewCommand<LoadingView> {
        public final int count;

        DisplayCountCommand(int count) {
            super("displayCount", OneExecutionStateStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(LoadingView mvpView) {
            mvpView.displayCount(count);
        }
    }

    @Override
    public void concealProgress() {
        ConcealProgressCommand command = new ConcealProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoadingView view : views) {
            view.concealProgress();
        }

        viewCommands.afterApply(command);
    }

    public class ConcealProgressCommand extends ViewCommand<LoadingView> {

        ConcealProgressCommand() {
            super("concealProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoadingView mvpView) {
            mvpView.concealProgress();
        }
    }

    @Override
    public void displayRetry() {
        DisplayRetryCommand command = new DisplayRetryCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoadingView view : views) {
            view.displayRetry();
        }

        viewCommands.afterApply(command);
    }

    public class DisplayRetryCommand extends ViewCommand<LoadingView> {

        DisplayRetryCommand() {
            super("displayRetry", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoadingView mvpView) {
            mvpView.displayRetry();
        }
    }

    @Override
    public void displayErrorCode(int code) {
        DisplayErrorCodeCommand command = new DisplayErrorCodeCommand(code);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoadingView view : views) {
            view.displayErrorCode(code);
        }

        viewCommands.afterApply(command);
    }

    public class DisplayErrorCodeCommand extends ViewCommand<LoadingView> {
        public final int code;

        DisplayErrorCodeCommand(int code) {
            super("displayErrorCode", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(LoadingView mvpView) {
            mvpView.displayErrorCode(code);
        }
    }
}
