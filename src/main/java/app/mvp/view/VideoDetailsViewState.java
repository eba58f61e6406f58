/*
 * Buffers calls on VideoActionView for the Moxy MVP library, so that callers can drive the view
 * whether or not one is attached. Each interface method wraps its arguments in a ViewCommand and
 * registers it in the inherited viewCommands queue. It then forwards the call to every view in the
 * inherited views collection and marks the command applied. Every command here uses
 * OneExecutionStateStrategy, so a command delivered to attached views is dropped after that single
 * delivery. A command issued with no view attached stays queued and is replayed once, through its
 * apply method, when a view attaches. Which view method a command replays is set by its apply
 * body, not by its class name or tag.
 */
package app.mvp.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.listeners.RewardedAdListener;
import talnetia.domain.interactors.info.VideoAction;
import talnetia.viewcallz.model.Author;
import talnetia.viewcallz.model.Contact;
import talnetia.viewcallz.ui.fragments.firebaseevent.FirebaseEventType;

/**
 * Inherits viewCommands, the pending-command queue, and views, the attached views, from
 * MvpViewState; hasNotView() reports that no view is attached, and each override below uses these
 * in the same order.
 */
public class VideoDetailsViewState extends MvpViewState<VideoActionView> implements VideoActionView {
    /**
     * The order matters: beforeApply queues the command first so it survives if no view is
     * attached, and the early return then skips afterApply, which leaves it queued for replay.
     * Only after every attached view has been called does afterApply drop it. The command queued
     * here is an OpenContactBlockCommand, whose apply calls hideSubscribeButton.
     */
    @Override
    public void hideSubscribeButton() {
        OpenContactBlockCommand command = new OpenContactBlockCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.hideSubscribeButton();
        viewCommands.afterApply(command);
    }

    /**
     * Example: displayMessage("Saved") with two views attached calls displayMessage("Saved") on
     * both and then discards the ShowLongToastCommand, so a view attaching later never sees it;
     * with none attached, the text waits in the command's text field.
     */
    @Override
    public void displayMessage(String s) {
        ShowLongToastCommand command = new ShowLongToastCommand(s);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.displayMessage(s);
        viewCommands.afterApply(command);
    }

    /**
     * Queues a HideUseRingtoneCommand, which carries no data and replays showSubscribed.
     */
    @Override
    public void showSubscribed() {
        HideUseRingtoneCommand command = new HideUseRingtoneCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showSubscribed();
        viewCommands.afterApply(command);
    }

    /**
     * The title string is kept in a ShowShortToastCommand, whose tag "toastShort" is the same tag
     * displayMessageRes uses.
     */
    @Override
    public void displayTitle(String s) {
        ShowShortToastCommand command = new ShowShortToastCommand(s);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.displayTitle(s);
        viewCommands.afterApply(command);
    }

    /**
     * All three arguments are stored, in the same order, in a CreateFbsEventCommand, so an event
     * logged before a view attaches still reaches logEvent2 once one does.
     */
    @Override
    public void logEvent2(String s, String s1, FirebaseEventType firebaseEventType) {
        CreateFbsEventCommand command = new CreateFbsEventCommand(s, s1, firebaseEventType);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.logEvent2(s, s1, firebaseEventType);
        viewCommands.afterApply(command);
    }

    /**
     * The flag is captured as ShowUseRingtoneCommand.enabled; false is queued and replayed exactly
     * like true.
     */
    @Override
    public void setSubscribed(boolean b) {
        ShowUseRingtoneCommand command = new ShowUseRingtoneCommand(b);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.setSubscribed(b);
        viewCommands.afterApply(command);
    }

    /**
     * The int is passed on unchecked: any value, zero included, is stored and later handed to
     * displayMessageRes as is.
     */
    @Override
    public void displayMessageRes(int i) {
        ShowShortToastByIdCommand command = new ShowShortToastByIdCommand(i);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.displayMessageRes(i);
        viewCommands.afterApply(command);
    }

    /**
     * Queues a ShowPricingPlansCommand with no arguments; two calls made while detached queue two
     * separate commands, and both replay.
     */
    @Override
    public void showPricing() {
        ShowPricingPlansCommand command = new ShowPricingPlansCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showPricing();
        viewCommands.afterApply(command);
    }

    /**
     * Backed by ShowEditButtonCommand, whose apply calls showShareSheet.
     */
    @Override
    public void showShareSheet() {
        ShowEditButtonCommand command = new ShowEditButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showShareSheet();
        viewCommands.afterApply(command);
    }

    /**
     * Backed by ShowAllAuthorsVideoCommand, while hideDeleteDialog queues an OpenContactsCommand.
     * Both are one-shot, so a show and a hide issued while detached are both replayed, in the
     * order they were queued.
     */
    @Override
    public void showDeleteDialog() {
        ShowAllAuthorsVideoCommand command = new ShowAllAuthorsVideoCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showDeleteDialog();
        viewCommands.afterApply(command);
    }

    /**
     * The string travels in ShowPreviewByLinkCommand.link and is replayed through showToast.
     */
    @Override
    public void showToast(String s) {
        ShowPreviewByLinkCommand command = new ShowPreviewByLinkCommand(s);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showToast(s);
        viewCommands.afterApply(command);
    }

    /**
     * Queues an OpenContactsCommand that replays hideDeleteDialog.
     */
    @Override
    public void hideDeleteDialog() {
        OpenContactsCommand command = new OpenContactsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.hideDeleteDialog();
        viewCommands.afterApply(command);
    }

    /**
     * Queues a HideProgressCommand that replays showChannel.
     */
    @Override
    public void showChannel() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showChannel();
        viewCommands.afterApply(command);
    }

    /**
     * Queues a ShowVideoCommand that replays showContactPicker.
     */
    @Override
    public void showContactPicker() {
        ShowVideoCommand command = new ShowVideoCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showContactPicker();
        viewCommands.afterApply(command);
    }

    /**
     * close goes through the queue too, so a close issued while no view is attached is applied to
     * the next view that attaches instead of being lost.
     */
    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.close();
        viewCommands.afterApply(command);
    }

    /**
     * Queues a ShowDeleteVideoCancelCommand that replays showTags.
     */
    @Override
    public void showTags() {
        ShowDeleteVideoCancelCommand command = new ShowDeleteVideoCancelCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showTags();
        viewCommands.afterApply(command);
    }

    /**
     * Queues a HideDeleteVideoDialogCommand that replays showFavorite.
     */
    @Override
    public void showFavorite() {
        HideDeleteVideoDialogCommand command = new HideDeleteVideoDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showFavorite();
        viewCommands.afterApply(command);
    }

    /**
     * The text is held in ShowNameCommand.name until it is delivered to showDescription.
     */
    @Override
    public void showDescription(String s) {
        ShowNameCommand command = new ShowNameCommand(s);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showDescription(s);
        viewCommands.afterApply(command);
    }

    /**
     * Example: showViews(42) with no view attached returns after queuing a ShowViewsCountCommand
     * with count 42; when a view attaches, Moxy calls its apply, so the view gets showViews(42),
     * and the command is then removed.
     */
    @Override
    public void showViews(int i) {
        ShowViewsCountCommand command = new ShowViewsCountCommand(i);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showViews(i);
        viewCommands.afterApply(command);
    }

    /**
     * The int is stored in ShowProgressCommand.percent and replayed to showDuration without range
     * checks, so showDuration(125) reaches the view as 125.
     */
    @Override
    public void showDuration(int i) {
        ShowProgressCommand command = new ShowProgressCommand(i);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showDuration(i);
        viewCommands.afterApply(command);
    }

    /**
     * The string is kept as ShowShareCommand.shareText and replayed through showThumbnailUrl.
     */
    @Override
    public void showThumbnailUrl(String s) {
        ShowShareCommand command = new ShowShareCommand(s);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showThumbnailUrl(s);
        viewCommands.afterApply(command);
    }

    /**
     * Queues a ShowNoInternetConnectionErrorCommand that replays concealProgress.
     */
    @Override
    public void concealProgress() {
        ShowNoInternetConnectionErrorCommand command = new ShowNoInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.concealProgress();
        viewCommands.afterApply(command);
    }

    /**
     * ShowContactsCommand keeps the list reference it is given, with no copy made here. For a
     * queued command, the view receives the list as it stands at replay time, including any
     * changes made in the meantime.
     */
    @Override
    public void showContacts(List<Contact> list) {
        ShowContactsCommand command = new ShowContactsCommand(list);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showContacts(list);
        viewCommands.afterApply(command);
    }

    /**
     * The Author reference is stored as is in ShowAuthorInfoCommand.author, so a queued command
     * hands the same object to showAuthorInfo later.
     */
    @Override
    public void showAuthorInfo(Author author) {
        ShowAuthorInfoCommand command = new ShowAuthorInfoCommand(author);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showAuthorInfo(author);
        viewCommands.afterApply(command);
    }

    /**
     * Unlike showContacts, this retains no data; the HideContactsCommand only records that the
     * call happened.
     */
    @Override
    public void hideContacts() {
        HideContactsCommand command = new HideContactsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.hideContacts();
        viewCommands.afterApply(command);
    }

    /**
     * The RewardedAdListener is held by ShowRewardedAdCommand until replay, so a listener passed
     * while detached stays reachable from the queue until a view attaches.
     */
    @Override
    public void showSearchParams(RewardedAdListener searchListener) {
        ShowRewardedAdCommand command = new ShowRewardedAdCommand(searchListener);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showSearchParams(searchListener);
        viewCommands.afterApply(command);
    }

    /**
     * The string is kept as ShowPreviewByPathCommand.path and replayed through showCategory.
     */
    @Override
    public void showCategory(String s) {
        ShowPreviewByPathCommand command = new ShowPreviewByPathCommand(s);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showCategory(s);
        viewCommands.afterApply(command);
    }

    /**
     * The VideoAction is stored in ShowVideoActionCommand.action and passed unchanged to
     * performAction.
     */
    @Override
    public void performAction(VideoAction videoAction) {
        ShowVideoActionCommand command = new ShowVideoActionCommand(videoAction);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.performAction(videoAction);
        viewCommands.afterApply(command);
    }

    /**
     * The flag is captured as SetDeleteButtonVisibilityCommand.visible and replayed through
     * setLiked.
     */
    @Override
    public void setLiked(boolean b) {
        SetDeleteButtonVisibilityCommand command = new SetDeleteButtonVisibilityCommand(b);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.setLiked(b);
        viewCommands.afterApply(command);
    }

    /**
     * The Kotlin callback is never invoked here; it is only handed to each view's
     * runAfterAnimation. With no view attached, it waits in ShowDeleteVideoSuccessCommand.result
     * until replay.
     */
    @Override
    public void runAfterAnimation(Function0<Unit> callback) {
        ShowDeleteVideoSuccessCommand command = new ShowDeleteVideoSuccessCommand(callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.runAfterAnimation(callback);
        viewCommands.afterApply(command);
    }

    /**
     * Queues a HideNoInternetConnectionErrorCommand that replays displayRetry.
     */
    @Override
    public void displayRetry() {
        HideNoInternetConnectionErrorCommand command = new HideNoInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.displayRetry();
        viewCommands.afterApply(command);
    }

    /**
     * Queues a ShowDeleteVideoDialogCommand that replays showDownloadStarted.
     */
    @Override
    public void showDownloadStarted() {
        ShowDeleteVideoDialogCommand command = new ShowDeleteVideoDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.showDownloadStarted();
        viewCommands.afterApply(command);
    }

    /**
     * Queues a RequestStoragePermissionCommand that replays hideDownloadStarted.
     */
    @Override
    public void hideDownloadStarted() {
        RequestStoragePermissionCommand command = new RequestStoragePermissionCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VideoActionView view : views) view.hideDownloadStarted();
        viewCommands.afterApply(command);
    }


    /**
     * Every command class below has one shape: the constructor passes a tag and
     * OneExecutionStateStrategy to ViewCommand and stores any arguments in public final fields,
     * and apply forwards them to a single view method. This one stores nothing and calls
     * displayRetry.
     */
    public class HideNoInternetConnectionErrorCommand extends ViewCommand<VideoActionView> {
        HideNoInternetConnectionErrorCommand() {
            super("hideNoInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoActionView view) {
            view.displayRetry();
        }
    }

    /**
     * No arguments; apply calls concealProgress.
     */
    public class ShowNoInternetConnectionErrorCommand extends ViewCommand<VideoActionView> {
        ShowNoInternetConnectionErrorCommand() {
            super("showNoInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoActionView view) {
            view.concealProgress();
        }
    }

    /**
     * Tagged "toastLong"; its text is fixed at construction and replayed to displayMessage.
     */
    public class ShowLongToastCommand extends ViewCommand<VideoActionView> {
        ShowLongToastCommand(String text) {
            super("toastLong", OneExecutionStateStrategy.class);
            this.text = text;
        }

        public final String text;

        @Override
        public void apply(VideoActionView view) {
            view.displayMessage(text);
        }
    }

    /**
     * Carries the same "toastShort" tag as ShowShortToastCommand but replays a resource id through
     * displayMessageRes instead of a string.
     */
    public class ShowShortToastByIdCommand extends ViewCommand<VideoActionView> {
        ShowShortToastByIdCommand(int messageResId) {
            super("toastShort", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        /**
         * Kept final so the id seen at replay is the one given when the command was created.
         */
        public final int messageResId;

        @Override
        public void apply(VideoActionView view) {
            view.displayMessageRes(messageResId);
        }
    }

    public class ShowShortToastCommand extends ViewCommand<VideoActionView> {
        ShowShortToastCommand(String text) {
            super("toastShort", OneExecutionStateStrategy.class);
            this.text = text;
        }

        public final String text;

        @Override
        public void apply(VideoActionView view) {
            view.displayTitle(text);
        }
    }

    /**
     * No arguments; each instance replays showPricing once.
     */
    public class ShowPricingPlansCommand extends ViewCommand<VideoActionView> {
        ShowPricingPlansCommand() {
            super("showPricingPlans", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoActionView view) {
            view.showPricing();
        }
    }

    /**
     * The listener field is the only link between the queued command and the caller's listener
     * until apply runs.
     */
    public class ShowRewardedAdCommand extends ViewCommand<VideoActionView> {
        ShowRewardedAdCommand(RewardedAdListener ad) {
            super("showRewardedAd", OneExecutionStateStrategy.class);
            this.ad = ad;
        }

        public final RewardedAdListener ad;

        @Override
        public void apply(VideoActionView view) {
            view.showSearchParams(ad);
        }
    }

    /**
     * Holds three values, and apply passes them back to logEvent2 in constructor order: category,
     * action, then type.
     */
    public class CreateFbsEventCommand extends ViewCommand<VideoActionView> {
        CreateFbsEventCommand(String eventCategory, String eventAction, FirebaseEventType eventType) {
            super("createFBSEvent", OneExecutionStateStrategy.class);
            this.eventCategory = eventCategory;
            this.eventAction = eventAction;
            this.eventType = eventType;
        }

        public final String eventCategory;

        public final String eventAction;

        public final FirebaseEventType eventType;

        @Override
        public void apply(VideoActionView view) {
            view.logEvent2(eventCategory, eventAction, eventType);
        }
    }

    /**
     * No arguments; apply calls showSubscribed.
     */
    public class HideUseRingtoneCommand extends ViewCommand<VideoActionView> {
        HideUseRingtoneCommand() {
            super("hideUseRingtone", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoActionView view) {
            view.showSubscribed();
        }
    }

    /**
     * The single boolean is replayed to setSubscribed; the tag string is used as written.
     */
    public class ShowUseRingtoneCommand extends ViewCommand<VideoActionView> {
        ShowUseRingtoneCommand(boolean aBoolean) {
            super("showUseRington", OneExecutionStateStrategy.class);
            enabled = aBoolean;
        }

        public final boolean enabled;

        @Override
        public void apply(VideoActionView view) {
            view.setSubscribed(enabled);
        }
    }

    /**
     * Replays count through showViews.
     */
    public class ShowViewsCountCommand extends ViewCommand<VideoActionView> {
        ShowViewsCountCommand(int i) {
            super("showViewsCount", OneExecutionStateStrategy.class);
            count = i;
        }

        public final int count;

        @Override
        public void apply(VideoActionView view) {
            view.showViews(count);
        }
    }

    /**
     * No arguments; apply calls showChannel.
     */
    public class HideProgressCommand extends ViewCommand<VideoActionView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoActionView view) {
            view.showChannel();
        }
    }

    /**
     * percent is forwarded to showDuration exactly as stored.
     */
    public class ShowProgressCommand extends ViewCommand<VideoActionView> {
        ShowProgressCommand(int i) {
            super("showProgress", OneExecutionStateStrategy.class);
            percent = i;
        }

        public final int percent;

        @Override
        public void apply(VideoActionView view) {
            view.showDuration(percent);
        }
    }

    /**
     * No arguments; apply calls hideDownloadStarted.
     */
    public class RequestStoragePermissionCommand extends ViewCommand<VideoActionView> {
        RequestStoragePermissionCommand() {
            super("requestStoragePermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoActionView view) {
            view.hideDownloadStarted();
        }
    }

    public class HideContactsCommand extends ViewCommand<VideoActionView> {
        HideContactsCommand() {
            super("hideContacts", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoActionView view) {
            view.hideContacts();
        }
    }

    /**
     * No arguments; apply calls hideDeleteDialog.
     */
    public class OpenContactsCommand extends ViewCommand<VideoActionView> {
        OpenContactsCommand() {
            super("openContacts", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoActionView view) {
            view.hideDeleteDialog();
        }
    }

    /**
     * No arguments; apply calls hideSubscribeButton.
     */
    public class OpenContactBlockCommand extends ViewCommand<VideoActionView> {
        OpenContactBlockCommand() {
            super("openContactBlock", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoActionView view) {
            view.hideSubscribeButton();
        }
    }

    /**
     * visible is forwarded to setLiked.
     */
    public class SetDeleteButtonVisibilityCommand extends ViewCommand<VideoActionView> {
        SetDeleteButtonVisibilityCommand(boolean aBoolean) {
            super("setDeleteBtVisibility", OneExecutionStateStrategy.class);
            this.visible = aBoolean;
        }

        public final boolean visible;

        @Override
        public void apply(VideoActionView view) {
            view.setLiked(visible);
        }
    }

    /**
     * No arguments; apply calls showDownloadStarted.
     */
    public class ShowDeleteVideoDialogCommand extends ViewCommand<VideoActionView> {
        ShowDeleteVideoDialogCommand() {
            super("showDeleteVideoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoActionView view) {
            view.showDownloadStarted();
        }
    }

    /**
     * result holds the callback from runAfterAnimation and hands it back to the view's
     * runAfterAnimation on replay.
     */
    public class ShowDeleteVideoSuccessCommand extends ViewCommand<VideoActionView> {
        ShowDeleteVideoSuccessCommand(Function0<Unit> callback) {
            super("showDeleteVideoSuccess", OneExecutionStateStrategy.class);
            result = callback;
        }

        public final Function0<Unit> result;

        @Override
        public void apply(VideoActionView view) {
            view.runAfterAnimation(result);
        }
    }

    /**
     * No arguments; apply calls showFavorite.
     */
    public class HideDeleteVideoDialogCommand extends ViewCommand<VideoActionView> {
        HideDeleteVideoDialogCommand() {
            super("hideDeleteVideoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoActionView view) {
            view.showFavorite();
        }
    }

    /**
     * No arguments; apply calls showTags.
     */
    public class ShowDeleteVideoCancelCommand extends ViewCommand<VideoActionView> {
        ShowDeleteVideoCancelCommand() {
            super("showDeleteVideoCancel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoActionView view) {
            view.showTags();
        }
    }

    /**
     * Replays close on a view that attaches after close was requested while detached.
     */
    public class CloseCommand extends ViewCommand<VideoActionView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoActionView view) {
            view.close();
        }
    }

    /**
     * No arguments; apply calls showShareSheet.
     */
    public class ShowEditButtonCommand extends ViewCommand<VideoActionView> {
        ShowEditButtonCommand() {
            super("showEditBtn", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoActionView view) {
            view.showShareSheet();
        }
    }

    /**
     * shareText is forwarded to showThumbnailUrl.
     */
    public class ShowShareCommand extends ViewCommand<VideoActionView> {
        ShowShareCommand(String s) {
            super("showShare", OneExecutionStateStrategy.class);
            shareText = s;
        }

        public final String shareText;

        @Override
        public void apply(VideoActionView view) {
            view.showThumbnailUrl(shareText);
        }
    }

    /**
     * contacts is the caller's list reference, forwarded to showContacts on replay.
     */
    public class ShowContactsCommand extends ViewCommand<VideoActionView> {
        ShowContactsCommand(List<Contact> s) {
            super("showContacts", OneExecutionStateStrategy.class);
            contacts = s;
        }

        public final List<Contact> contacts;

        @Override
        public void apply(VideoActionView view) {
            view.showContacts(contacts);
        }
    }

    /**
     * No arguments; apply calls showDeleteDialog.
     */
    public class ShowAllAuthorsVideoCommand extends ViewCommand<VideoActionView> {
        ShowAllAuthorsVideoCommand() {
            super("showAllAuthorsVideo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoActionView view) {
            view.showDeleteDialog();
        }
    }

    /**
     * No arguments; apply calls showContactPicker.
     */
    public class ShowVideoCommand extends ViewCommand<VideoActionView> {
        ShowVideoCommand() {
            super("showVideo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoActionView view) {
            view.showContactPicker();
        }
    }

    /**
     * action is forwarded to performAction.
     */
    public class ShowVideoActionCommand extends ViewCommand<VideoActionView> {
        ShowVideoActionCommand(VideoAction videoAction) {
            super("showVideoAction", OneExecutionStateStrategy.class);
            action = videoAction;
        }

        public final VideoAction action;

        @Override
        public void apply(VideoActionView view) {
            view.performAction(action);
        }
    }

    /**
     * author is forwarded to showAuthorInfo.
     */
    public class ShowAuthorInfoCommand extends ViewCommand<VideoActionView> {
        ShowAuthorInfoCommand(Author a) {
            super("showAuthorInfo", OneExecutionStateStrategy.class);
            author = a;
        }

        public final Author author;

        @Override
        public void apply(VideoActionView view) {
            view.showAuthorInfo(author);
        }
    }

    /**
     * path is forwarded to showCategory.
     */
    public class ShowPreviewByPathCommand extends ViewCommand<VideoActionView> {
        ShowPreviewByPathCommand(String s) {
            super("showPreviewByPath", OneExecutionStateStrategy.class);
            path = s;
        }

        public final String path;

        @Override
        public void apply(VideoActionView view) {
            view.showCategory(path);
        }
    }

    /**
     * link is forwarded to showToast.
     */
    public class ShowPreviewByLinkCommand extends ViewCommand<VideoActionView> {
        ShowPreviewByLinkCommand(String s) {
            super("showPreviewByLink", OneExecutionStateStrategy.class);
            link = s;
        }

        public final String link;

        @Override
        public void apply(VideoActionView view) {
            view.showToast(link);
        }
    }

    /**
     * name is forwarded to showDescription.
     */
    public class ShowNameCommand extends ViewCommand<VideoActionView> {
        ShowNameCommand(String s) {
            super("showName", OneExecutionStateStrategy.class);
            name = s;
        }

        public final String name;

        @Override
        public void apply(VideoActionView view) {
            view.showDescription(name);
        }
    }
}
