/*
 * Records every LinkView call so it can be delivered to views that attach later, and forwards it
 * to each view already attached. Each method builds a ViewCommand holding its arguments and passes
 * it to viewCommands.beforeApply. It returns early if no view is attached; otherwise it calls the
 * same method on every attached view and then on afterApply. Because all commands use
 * OneExecutionStateStrategy, a call made while detached runs once on the next attach and is then
 * removed. Command class names and tag strings often do not match the method they replay, such as
 * HideProgressCommand replaying showLinkPreview.
 */
package app.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import talnetia.utils.LinkType;

public class ProfileViewState
        extends MvpViewState<LinkView>
        implements LinkView {

    @Override
    public void displayMessageRes(int displayMessageRes) {
        // The command is queued before the view check, so a message requested while no view is
        // attached is still shown once a view attaches.
        ToastShortCommand command = new ToastShortCommand(displayMessageRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LinkView view : views) {
            view.displayMessageRes(displayMessageRes);
        }

        // afterApply removes the command from the queue after delivery, so an attach that follows
        // does not show the message a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void showLinkType(LinkType type) {
        // The LinkType is stored in HideLinkCommand's linkType field and passed back to
        // showLinkType on replay.
        HideLinkCommand command = new HideLinkCommand(type);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LinkView view : views) {
            view.showLinkType(type);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCopied() {
        // No arguments are stored; a replay simply calls showCopied again.
        ShowProfileEditCommand command = new ShowProfileEditCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LinkView view : views) {
            view.showCopied();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLinkText(String email) {
        // The string parameter is named email here and kept in ShowEmailCommand's email field, but
        // it is replayed through showLinkText.
        ShowEmailCommand command = new ShowEmailCommand(email);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LinkView view : views) {
            view.showLinkText(email);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLinkPreview() {
        // Recorded as HideProgressCommand with tag hideProgress, whose apply calls
        // showLinkPreview.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LinkView view : views) {
            view.showLinkPreview();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLinkPreview() {
        // Recorded as ShowProfileCreateCommand, whose apply calls hideLinkPreview.
        ShowProfileCreateCommand command = new ShowProfileCreateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LinkView view : views) {
            view.hideLinkPreview();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        // If close is called while no view is attached, the command stays queued and the next view
        // to attach is closed as soon as the queue is applied.
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LinkView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLinkError() {
        // Recorded as ShowProgressCommand, whose apply calls showLinkError.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LinkView view : views) {
            view.showLinkError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void copyLink(String name) {
        // The name argument is kept in ShowNameCommand and replayed through copyLink.
        ShowNameCommand command = new ShowNameCommand(name);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LinkView view : views) {
            view.copyLink(name);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void concealProgress() {
        // The command's tag is showNoInternetConnectionError, but only concealProgress is called,
        // both here and on replay.
        NoInternetErrorCommand command = new NoInternetErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LinkView view : views) {
            view.concealProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLink(String name, LinkType type) {
        // Both arguments go into one command, so a replay calls showLink with the same name and
        // type together, in the same order.
        ShowLinkCommand command = new ShowLinkCommand(name, type);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LinkView view : views) {
            view.showLink(name, type);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void shareLink(String imageLink) {
        // The string is stored as imageLink in ShowImageByLinkCommand and later passed back to
        // shareLink.
        ShowImageByLinkCommand command = new ShowImageByLinkCommand(imageLink);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LinkView view : views) {
            // Every attached view gets the same string before afterApply removes the queued
            // command.
            view.shareLink(imageLink);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Has no fields; applying it only calls concealProgress on the attaching view.
     */
    public class NoInternetErrorCommand
            extends ViewCommand<LinkView> {

        NoInternetErrorCommand() {
            super("showNoInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkView mvpView) {
            mvpView.concealProgress();
        }
    }

    public class ToastShortCommand
            extends ViewCommand<LinkView> {
        /**
         * Holds the int passed to displayMessageRes, replayed exactly as given, including zero or
         * negative values.
         */
        public final int messageId;

        ToastShortCommand(int messageId) {
            super("toastShort", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(LinkView mvpView) {
            mvpView.displayMessageRes(messageId);
        }
    }

    /**
     * Has no fields; it replays showCopied under the tag showProfileEdit.
     */
    public class ShowProfileEditCommand
            extends ViewCommand<LinkView> {

        ShowProfileEditCommand() {
            super("showProfileEdit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkView mvpView) {
            mvpView.showCopied();
        }
    }

    /**
     * Has no fields; applying it calls close on whichever view is attaching.
     */
    public class CloseCommand
            extends ViewCommand<LinkView> {

        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkView mvpView) {
            mvpView.close();
        }
    }

    /**
     * Has no fields; it replays hideLinkPreview under the tag showProfileCreate.
     */
    public class ShowProfileCreateCommand
            extends ViewCommand<LinkView> {

        ShowProfileCreateCommand() {
            super("showProfileCreate", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkView mvpView) {
            mvpView.hideLinkPreview();
        }
    }

    /**
     * Keeps the string given to shareLink and passes it back unchanged on replay.
     */
    public class ShowImageByLinkCommand
            extends ViewCommand<LinkView> {
        public final String imageLink;

        ShowImageByLinkCommand(String imageLink) {
            super("showImageByLink", OneExecutionStateStrategy.class);
            this.imageLink = imageLink;
        }

        @Override
        public void apply(LinkView mvpView) {
            mvpView.shareLink(imageLink);
        }
    }

    /**
     * Holds the LinkType given to showLinkType, null included if the caller passed null.
     */
    public class HideLinkCommand
            extends ViewCommand<LinkView> {
        public final LinkType linkType;

        HideLinkCommand(LinkType linkType) {
            super("hideLink", OneExecutionStateStrategy.class);
            this.linkType = linkType;
        }

        @Override
        public void apply(LinkView mvpView) {
            mvpView.showLinkType(linkType);
        }
    }

    /**
     * Keeps both showLink arguments as separate public fields so the call can be rebuilt exactly
     * on replay.
     */
    public class ShowLinkCommand
            extends ViewCommand<LinkView> {
        public final String link;
        public final LinkType linkType;

        ShowLinkCommand(String link, LinkType linkType) {
            super("showLink", OneExecutionStateStrategy.class);
            this.link = link;
            this.linkType = linkType;
        }

        @Override
        public void apply(LinkView mvpView) {
            mvpView.showLink(link, linkType);
        }
    }

    /**
     * The stored string comes from showLinkText and goes back to showLinkText.
     */
    public class ShowEmailCommand
            extends ViewCommand<LinkView> {
        public final String email;

        ShowEmailCommand(String email) {
            super("showEmail", OneExecutionStateStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(LinkView mvpView) {
            mvpView.showLinkText(email);
        }
    }

    /**
     * Replays copyLink with the name captured at call time.
     */
    public class ShowNameCommand
            extends ViewCommand<LinkView> {
        public final String name;

        ShowNameCommand(String name) {
            super("showName", OneExecutionStateStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(LinkView mvpView) {
            mvpView.copyLink(name);
        }
    }

    /**
     * Has no fields; despite its name, apply calls showLinkPreview.
     */
    public class HideProgressCommand
            extends ViewCommand<LinkView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkView mvpView) {
            mvpView.showLinkPreview();
        }
    }

    /**
     * Has no fields; despite its name, apply calls showLinkError.
     */
    public class ShowProgressCommand
            extends ViewCommand<LinkView> {

        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkView mvpView) {
            mvpView.showLinkError();
        }
    }

}
