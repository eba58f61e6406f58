/*
 * Sits between a presenter and its attached ExportView instances. Each interface method wraps its
 * arguments in a command, records that command in the inherited Moxy command queue, and forwards
 * the call to every attached view. All commands here use OneExecutionStateStrategy, so a delivered
 * command is dropped from the queue. A call made with no view attached stays queued and is
 * replayed through the command's apply method when a view attaches. The inherited viewCommands
 * queue and views set are the only state the methods and the nested command classes share.
 */
package app.mvp.view;

import android.net.Uri;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PreviewViewState extends MvpViewState<ExportView> implements ExportView {

    @Override
    public void showExportPath(String text) {
        SetSaveButtonTextCommand command = new SetSaveButtonTextCommand(text);
        // The command is queued before the attach check so that a call made while detached is kept
        // for replay. OneExecutionStateStrategy appends each command, so two calls made while
        // detached replay twice, in call order.
        viewCommands.beforeApply(command);

        // With no view attached the method returns here and leaves the command queued, and
        // afterApply is skipped for it.
        if (hasNotView()) {
            return;
        }

        // A live call goes straight to each attached view rather than through command.apply.
        // Replay and live delivery both reach the same ExportView method.
        for (ExportView view : views) {
            view.showExportPath(text);
        }

        // This line is reached only after delivery. Under OneExecutionStateStrategy it removes the
        // command, so a view that attaches later does not get it again.
        viewCommands.afterApply(command);
    }

    @Override
    public void displayMessageRes(int errorRes) {
        // The int is stored as passed, and replay hands the same value back to displayMessageRes.
        ToastShortCommand command = new ToastShortCommand(errorRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ExportView view : views) {
            view.displayMessageRes(errorRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showExportStart() {
        // There are no arguments to capture, so replay only repeats the showExportStart call.
        NavigateBackCommand command = new NavigateBackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ExportView view : views) {
            view.showExportStart();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showExportDone() {
        ShowRewardedAdCommand command = new ShowRewardedAdCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ExportView view : views) {
            view.showExportDone();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showExportFailed() {
        // If showExportDone and showExportFailed are both called while detached, both commands
        // stay queued and replay in the order they were called.
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ExportView view : views) {
            view.showExportFailed();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideExport() {
        ShowPricingPlansCommand command = new ShowPricingPlansCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ExportView view : views) {
            view.hideExport();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showExportUri(Uri uri) {
        // The command keeps the Uri reference itself, so a queued replay passes the same object
        // the presenter supplied.
        ShowPreviewCommand command = new ShowPreviewCommand(uri);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ExportView view : views) {
            view.showExportUri(uri);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void displayErrorCode(int errorRes) {
        // This follows the displayMessageRes flow but uses its own command class with tag
        // toastLong, so replay calls displayErrorCode and not displayMessageRes.
        ToastLongCommand command = new ToastLongCommand(errorRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ExportView view : views) {
            view.displayErrorCode(errorRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * It is a non-static inner class, so each command holds a reference to the view state that
     * created it. It replays displayErrorCode with the stored int.
     */
    public class ToastLongCommand extends ViewCommand<ExportView> {

        public final int errorRes;

        ToastLongCommand(int errorRes) {
            // The strategy class passed here makes the queue drop this command once it has been
            // delivered to a view.
            super("toastLong", OneExecutionStateStrategy.class);
            this.errorRes = errorRes;
        }

        @Override
        public void apply(ExportView view) {
            view.displayErrorCode(errorRes);
        }
    }

    public class ToastShortCommand extends ViewCommand<ExportView> {

        public final int errorRes;

        ToastShortCommand(int errorRes) {
            super("toastShort", OneExecutionStateStrategy.class);
            this.errorRes = errorRes;
        }

        @Override
        public void apply(ExportView view) {
            view.displayMessageRes(errorRes);
        }
    }

    public class NavigateBackCommand extends ViewCommand<ExportView> {

        NavigateBackCommand() {
            super("navigateBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExportView view) {
            view.showExportStart();
        }
    }

    public class ExitCommand extends ViewCommand<ExportView> {

        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExportView view) {
            view.showExportFailed();
        }
    }

    public class ShowPricingPlansCommand extends ViewCommand<ExportView> {

        ShowPricingPlansCommand() {
            super("showPricingPlans", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExportView view) {
            view.hideExport();
        }
    }

    public class ShowRewardedAdCommand extends ViewCommand<ExportView> {

        ShowRewardedAdCommand() {
            super("showRewardedAd", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExportView view) {
            view.showExportDone();
        }
    }

    /**
     * The constructor stores text without checking it, so a null text is queued and replayed as
     * null.
     */
    public class SetSaveButtonTextCommand extends ViewCommand<ExportView> {

        public final String text;

        SetSaveButtonTextCommand(String text) {
            super("setSaveButtonText", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ExportView view) {
            view.showExportPath(text);
        }
    }

    public class ShowPreviewCommand extends ViewCommand<ExportView> {

        public final Uri uri;

        ShowPreviewCommand(Uri uri) {
            super("showPreview", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(ExportView view) {
            // Replay passes the Uri captured at call time, even if the presenter has since called
            // showExportUri again, which queues a separate command.
            view.showExportUri(uri);
        }
    }
}
