/*
 * Keeps a ShareView in step with calls made on it whether or not a view is attached, by turning
 * each call into a ViewCommand held in Moxy's command queue. Each ShareView method builds its
 * command and passes it to viewCommands.beforeApply. It then calls the same method on every
 * attached view and passes the command to viewCommands.afterApply. When no view is attached, the
 * method returns after beforeApply, so the command waits and its apply method replays it once a
 * view attaches. Every command except CloseActivityCommand uses AddToEndSingleStrategy, so the
 * queue keeps only the latest command of each class.
 */
package app.mvp.view;

import android.net.Uri;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each command's apply calls the same ShareView method as the public method that created it, so
 * live delivery and later replay reach the view through one method.
 */
public class CallViewState extends MvpViewState<ShareView> implements ShareView {

    /**
     * Stores the text given to shareVideoLink. The first constructor argument is only the
     * command's tag, while AddToEndSingleStrategy matches queued commands by class.
     */
    public class ShowIncomingCallCommand extends ViewCommand<ShareView> {
        public final String number;

        ShowIncomingCallCommand(String number) {
            // For example, with no view attached, shareVideoLink("a") then shareVideoLink("b")
            // leaves one ShowIncomingCallCommand holding "b", so an attaching view receives only
            // shareVideoLink("b").
            super("showIncomingCall", AddToEndSingleStrategy.class);
            this.number = number;
        }

        @Override
        public void apply(ShareView mvpView) {
            mvpView.shareVideoLink(number);
        }
    }

    public class ShowConnectedCallCommand extends ViewCommand<ShareView> {
        public final String number;

        ShowConnectedCallCommand(String number) {
            super("showConnectedCall", AddToEndSingleStrategy.class);
            this.number = number;
        }

        @Override
        public void apply(ShareView mvpView) {
            mvpView.showSharePreview(number);
        }
    }

    public class ShowDisconnectedCallCommand extends ViewCommand<ShareView> {
        ShowDisconnectedCallCommand() {
            // With no data to keep, a repeated cancelShare call only moves this command to the end
            // of the queue, which changes where it falls in replay order.
            super("showDisconnectedCall", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShareView mvpView) {
            mvpView.cancelShare();
        }
    }

    public class ShowAdditionalCallCommand extends ViewCommand<ShareView> {
        public final String text;

        ShowAdditionalCallCommand(String text) {
            super("showAdditionalCall", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ShareView mvpView) {
            mvpView.shareDescription(text);
        }
    }

    public class ShowAdditionalCallNameCommand extends ViewCommand<ShareView> {
        public final String name;

        ShowAdditionalCallNameCommand(String name) {
            super("showAdditionalCallName", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(ShareView mvpView) {
            mvpView.copyShareText(name);
        }
    }

    public class ShowAdditionalCallImageCommand extends ViewCommand<ShareView> {
        public final Uri imageUri;

        /**
         * The Uri given to shareFile is held as passed and handed back unchanged on replay, null
         * included.
         */
        ShowAdditionalCallImageCommand(Uri imageUri) {
            super("showAdditionalCallImage", AddToEndSingleStrategy.class);
            this.imageUri = imageUri;
        }

        @Override
        public void apply(ShareView mvpView) {
            mvpView.shareFile(imageUri);
        }
    }

    public class HideAdditionalCallCommand extends ViewCommand<ShareView> {
        HideAdditionalCallCommand() {
            // AddToEndSingleStrategy leaves this command queued after delivery, so every view that
            // attaches later receives finishShare again.
            super("hideAdditionalCall", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShareView mvpView) {
            mvpView.finishShare();
        }
    }

    /**
     * Only this command is one-shot. closeActivity is delivered once and then dropped, unlike
     * the retained share commands.
     */
    public class CloseActivityCommand extends ViewCommand<ShareView> {
        /**
         * If closeActivity is called while no view is attached, this command waits and is applied
         * to the next view that attaches, then removed.
         */
        CloseActivityCommand() {
            super("closeActivity", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShareView mvpView) {
            mvpView.closeActivity();
        }
    }

    @Override
    public void shareVideoLink(String text) {
        ShowIncomingCallCommand command
                = new ShowIncomingCallCommand(text);
        // Recording the command before checking for views keeps it queued even when nothing is
        // attached; checking first would lose calls made while detached.
        viewCommands.beforeApply(command);

        // This early return also skips afterApply, so the strategy never gets a chance to drop the
        // command before a view has seen it.
        if (hasNotView()) {
            return;
        }

        // Attached views are called directly instead of through command.apply; both paths end in
        // shareVideoLink.
        for (ShareView view : views) {
            view.shareVideoLink(text);
        }

        // AddToEndSingleStrategy leaves the command queued here, so views that attach after this
        // call still get it replayed.
        viewCommands.afterApply(command);
    }

    @Override
    public void shareFile(Uri imageUri) {
        ShowAdditionalCallImageCommand command
                = new ShowAdditionalCallImageCommand(imageUri);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShareView view : views) {
            view.shareFile(imageUri);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void shareDescription(String text) {
        ShowAdditionalCallCommand command
                = new ShowAdditionalCallCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShareView view : views) {
            view.shareDescription(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSharePreview(String number) {
        ShowConnectedCallCommand command
                = new ShowConnectedCallCommand(number);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShareView view : views) {
            view.showSharePreview(number);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeActivity() {
        CloseActivityCommand command = new CloseActivityCommand();
        // For this command afterApply removes it from the queue, so a view attaching after
        // delivery is not closed again.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShareView view : views) {
            view.closeActivity();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void cancelShare() {
        ShowDisconnectedCallCommand command = new ShowDisconnectedCallCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShareView view : views) {
            view.cancelShare();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void copyShareText(String text) {
        ShowAdditionalCallNameCommand command = new ShowAdditionalCallNameCommand(text);
        // Like the other retained commands, a second copyShareText call replaces the queued text
        // instead of adding another entry.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShareView view : views) {
            view.copyShareText(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void finishShare() {
        HideAdditionalCallCommand command = new HideAdditionalCallCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ShareView view : views) {
            view.finishShare();
        }

        viewCommands.afterApply(command);
    }

}
