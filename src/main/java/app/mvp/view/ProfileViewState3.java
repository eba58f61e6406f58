/*
 * Records each ImportView call as a one-shot command and forwards it to every attached view. Calls
 * made while no view is attached are replayed on the next attach and then dropped. Most methods
 * carry at most one String or Uri. importFile also carries two Kotlin callbacks, and views receive
 * the same function objects on live delivery and on replay. The shared state is the inherited
 * command queue and the attached-view set, and each method must queue its command before the
 * attach check for replay to work.
 */
package app.mvp.view;

import android.net.Uri;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ProfileViewState3 extends MvpViewState<ImportView> implements ImportView {

    @Override
    public void showImportName(String text) {
        ShowDisplayNameCommand command = new ShowDisplayNameCommand(text);
        // The command is queued first so the name survives a period with no view attached. It
        // holds the String exactly as given.
        viewCommands.beforeApply(command);

        // While detached, the method returns with the command still queued, and it is delivered on
        // attach.
        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showImportName(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showImportPath(String text) {
        // The flow is the same for the path text, but it goes through its own command class so
        // replay calls showImportPath.
        ShowPhoneCommand command = new ShowPhoneCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showImportPath(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showImportUri(Uri uri) {
        // The Uri reference is held until delivery, so replay uses the very object that was passed
        // in.
        ShowUserImageCommand command = new ShowUserImageCommand(uri);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showImportUri(uri);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showImportPicker() {
        // A stop issued while detached is applied on the next attach. This can happen after a
        // importFile that was queued earlier.
        StopVideoCommand command = new StopVideoCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showImportPicker();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void importFile(Uri uri, Function0<Unit> success, Function1<? super Throwable, Unit> error) {
        // The view state never calls success or error itself. It only hands both objects on to
        // each attached view, live or on replay.
        ShowVideoCommand command = new ShowVideoCommand(uri, success, error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            // Each attached view is called once with identical arguments, including the same
            // callback instances.
            view.importFile(uri, success, error);
        }

        // Removing the command after delivery means a view that attaches afterwards does not start
        // the import a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void showImportDone() {
        // No arguments are carried, so a queued showImportDone replays as a bare call.
        ShowVideoErrorCommand command = new ShowVideoErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showImportDone();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showImportFailed() {
        // If showImportDone and showImportFailed are both called while detached, both commands
        // stay queued and replay in call order.
        HideVideoErrorCommand command = new HideVideoErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showImportFailed();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Argument-free replay of showImportPicker.
     */
    public class StopVideoCommand extends ViewCommand<ImportView> {

        /**
         * The constructor is package-private and the class is inner, so each instance needs an
         * enclosing view state, as the methods above supply.
         */
        StopVideoCommand() {
            super("stopVideo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImportView view) {
            view.showImportPicker();
        }
    }

    public class ShowUserImageCommand extends ViewCommand<ImportView> {

        public final Uri uri;

        ShowUserImageCommand(Uri uri) {
            super("showUserImage", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(ImportView view) {
            // Replays showImportUri with the Uri captured when the command was made.
            view.showImportUri(uri);
        }
    }

    public class ShowDisplayNameCommand extends ViewCommand<ImportView> {

        public final String text;

        ShowDisplayNameCommand(String text) {
            super("showDisplayName", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ImportView view) {
            // Replays showImportName with the stored text, which may be null if null was passed.
            view.showImportName(text);
        }
    }

    public class ShowPhoneCommand extends ViewCommand<ImportView> {

        public final String text;

        ShowPhoneCommand(String text) {
            super("showPhone", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ImportView view) {
            // Replays showImportPath with the stored text.
            view.showImportPath(text);
        }
    }

    public class HideVideoErrorCommand extends ViewCommand<ImportView> {

        HideVideoErrorCommand() {
            super("hideVideoError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImportView view) {
            // Replays showImportFailed as a call with no arguments.
            view.showImportFailed();
        }
    }

    public class ShowVideoErrorCommand extends ViewCommand<ImportView> {

        ShowVideoErrorCommand() {
            super("showVideoError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImportView view) {
            // Replays showImportDone as a call with no arguments.
            view.showImportDone();
        }
    }

    /**
     * Replays importFile with the Uri and both callbacks captured at call time. The command keeps
     * them reachable until it is applied and removed.
     */
    public class ShowVideoCommand extends ViewCommand<ImportView> {

        public final Uri uri;
        public final Function0<Unit> success;
        public final Function1<? super Throwable, Unit> error;

        ShowVideoCommand(Uri uri, Function0<Unit> success, Function1<? super Throwable, Unit> error) {
            super("showVideo", OneExecutionStateStrategy.class);
            this.uri = uri;
            this.success = success;
            this.error = error;
        }

        @Override
        public void apply(ImportView view) {
            // Replay passes the stored references, so the view gets the same function objects the
            // presenter passed and not copies.
            view.importFile(uri, success, error);
        }
    }
}
