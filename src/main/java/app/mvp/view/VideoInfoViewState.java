/*
 * Implements ContactView as a Moxy view state that sits between callers and the attached views.
 * Each interface method wraps its arguments in a matching inner ViewCommand, passes it to the
 * inherited viewCommands queue, and calls the same method on every attached view. It then reports
 * completion back to the queue. Every command here uses OneExecutionStateStrategy, so a call made
 * while no view is attached stays pending until a view attaches, is applied once, and is then
 * dropped. The commands' apply methods perform that delayed delivery, so each must call the same
 * view method with the same arguments as its wrapper.
 */
package app.mvp.view;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.listeners.RewardedAdListener;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import talnetia.domain.interactors.info.VideoAction;
import talnetia.domain.interactors.search.models.EmptyCategory;
import talnetia.viewcallz.model.Author;
import talnetia.viewcallz.model.Contact;
import talnetia.viewcallz.ui.fragments.firebaseevent.FirebaseEventType;

/**
 * Moxy view state: records every view call as a command and forwards it to the attached views.
 */
public class VideoInfoViewState extends MvpViewState<ContactView> implements ContactView {
    /**
     * Every wrapper below repeats this pattern. The command goes to viewCommands before the view
     * check, so it is kept even when nothing is attached, and afterApply runs only after all
     * attached views have been called. Swapping that order would lose any call made while no view
     * is attached.
     */
    @Override
    public void openContactBlock() {
        OpenContactBlockCommand command = new OpenContactBlockCommand();
        // beforeApply lets the one-execution strategy add the command to the pending state.
        viewCommands.beforeApply(command);
        // With no view attached the method returns here and skips afterApply, so the command stays
        // pending and is applied when a view attaches.
        if (hasNotView()) {
            return;
        }
        // views is the inherited set of attached views; each one is called directly here rather
        // than through command.apply.
        for (ContactView view : views) {
            view.openContactBlock();
        }
        // afterApply lets the strategy remove the command, so a view that attaches later does not
        // receive it again.
        viewCommands.afterApply(command);
    }

    /**
     * The text reference is stored in the command unchanged; a null text reaches the views as
     * null, both now and on a delayed delivery.
     */
    @Override
    public void toastLong(String text) {
        ToastLongCommand command = new ToastLongCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.toastLong(text);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments, so the command carries only its tag and strategy.
     */
    @Override
    public void hideUseRingtone() {
        HideUseRingtoneCommand command = new HideUseRingtoneCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.hideUseRingtone();
        }
        viewCommands.afterApply(command);
    }

    /**
     * One of two toastShort overloads. This one carries the text itself, while the int overload
     * below carries a resource id. Each has its own command class, so a delayed delivery calls the
     * matching overload.
     */
    @Override
    public void toastShort(String text) {
        ToastShortCommand command = new ToastShortCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.toastShort(text);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The boolean is fixed in the command at call time, so a pending call is delivered with the
     * value it was made with. For example, calls with true and then false while detached reach the
     * next view as true and then false.
     */
    @Override
    public void showUseRington(boolean visible) {
        ShowUseRingtoneCommand command = new ShowUseRingtoneCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showUseRington(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in ToastShortResCommand, whose int field makes its apply select the int overload of
     * toastShort.
     */
    @Override
    public void toastShort(int resId) {
        ToastShortResCommand command = new ToastShortResCommand(resId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.toastShort(resId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * All three arguments are stored in one command, so a delayed delivery passes them together in
     * the same category, action, type order.
     */
    @Override
    public void createFireBaseEvent(String category, String action, FirebaseEventType type) {
        CreateFirebaseEventCommand command = new CreateFirebaseEventCommand(category, action, type);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.createFireBaseEvent(category, action, type);
        }
        viewCommands.afterApply(command);
    }

    /**
     * A hide call does not cancel an earlier pending openContacts or showContacts command; under
     * this strategy both stay pending and run in call order.
     */
    @Override
    public void hideContacts() {
        HideContactsCommand command = new HideContactsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.hideContacts();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Repeated calls made while detached queue repeated commands, and the next view receives each
     * of them once.
     */
    @Override
    public void showEditBtn() {
        ShowEditButtonCommand command = new ShowEditButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showEditBtn();
        }
        viewCommands.afterApply(command);
    }

    /**
     * No argument is captured; the command only replays the call itself.
     */
    @Override
    public void showAllAuthorsVideo() {
        ShowAllAuthorsVideoCommand command = new ShowAllAuthorsVideoCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showAllAuthorsVideo();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The link is kept as given; any check for an empty or null link is left to the views.
     */
    @Override
    public void showPreviewByLink(String link) {
        ShowPreviewByLinkCommand command = new ShowPreviewByLinkCommand(link);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showPreviewByLink(link);
        }
        viewCommands.afterApply(command);
    }

    /**
     * A pending openContacts is delivered in order with any hideContacts queued around it.
     */
    @Override
    public void openContacts() {
        OpenContactsCommand command = new OpenContactsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.openContacts();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Pairs with showProgress(int). A show followed by a hide while detached reaches the next view
     * as a show and then a hide, not as nothing.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * No arguments; the command is delivered once even if several views are attached at delivery
     * time.
     */
    @Override
    public void showPricingPlans() {
        ShowPricingPlansCommand command = new ShowPricingPlansCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showPricingPlans();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The qualified name VideoInfoViewState.CloseCommand resolves to the same inner class as the
     * unqualified names used elsewhere. A close issued while detached is still delivered to the
     * next view that attaches.
     */
    @Override
    public void close() {
        VideoInfoViewState.CloseCommand command = new VideoInfoViewState.CloseCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.close();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Has no argument, so a pending cancel carries no data about the dialog state.
     */
    @Override
    public void showDeleteVideoCancel() {
        ShowDeleteVideoCancelCommand command = new ShowDeleteVideoCancelCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showDeleteVideoCancel();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued separately from showDeleteVideoDialog, so a show and hide made while detached are
     * both delivered in order.
     */
    @Override
    public void hideDeleteVideoDialog() {
        HideDeleteVideoDialogCommand command = new HideDeleteVideoDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.hideDeleteVideoDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The name string is forwarded unchanged; formatting and null handling belong to the views.
     */
    @Override
    public void showName(String name) {
        ShowNameCommand command = new ShowNameCommand(name);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showName(name);
        }
        viewCommands.afterApply(command);
    }

    /**
     * count is stored by value as an int; zero or negative counts pass through unchanged.
     */
    @Override
    public void showViewsCount(int count) {
        ShowViewsCountCommand command = new ShowViewsCountCommand(count);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showViewsCount(count);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The progress value is forwarded without a range check. For example, 150 reaches the views as
     * 150.
     */
    @Override
    public void showProgress(int progress) {
        ShowProgressCommand command = new ShowProgressCommand(progress);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showProgress(progress);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The link goes to the views as given; this class does not build or check it.
     */
    @Override
    public void showShare(String link) {
        ShowShareCommand command = new ShowShareCommand(link);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showShare(link);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Paired with hideNoInternetConnectionError; neither command removes the other from the
     * pending queue.
     */
    @Override
    public void showNoInternetConnectionError() {
        ShowNoInternetConnectionErrorCommand command = new ShowNoInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showNoInternetConnectionError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * A pending hide does not remove an earlier pending showCategories; both are delivered in call
     * order.
     */
    @Override
    public void hideCategories() {
        HideCategoriesCommand command = new HideCategoriesCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.hideCategories();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The list reference, not a copy, goes into the command. Any changes made to that list before
     * a pending command is applied are what the view receives.
     */
    @Override
    public void showContacts(List<Contact> contacts) {
        ShowContactsCommand command = new ShowContactsCommand(contacts);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showContacts(contacts);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The Author object is held by reference until the command is delivered and dropped.
     */
    @Override
    public void showAuthorInfo(Author author) {
        ShowAuthorInfoCommand command = new ShowAuthorInfoCommand(author);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showAuthorInfo(author);
        }
        viewCommands.afterApply(command);
    }

    /**
     * No argument; delivered once to whichever views are attached.
     */
    @Override
    public void showVideo() {
        ShowVideoCommand command = new ShowVideoCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showVideo();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The command keeps the listener object until the strategy drops it, so a call made while
     * detached holds that listener in memory until a view attaches.
     */
    @Override
    public void showRewardedAd(RewardedAdListener ad) {
        ShowRewardedAdCommand command = new ShowRewardedAdCommand(ad);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showRewardedAd(ad);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The path string is forwarded as given, with no check that it exists.
     */
    @Override
    public void showPreviewByPath(String path) {
        ShowPreviewByPathCommand command = new ShowPreviewByPathCommand(path);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showPreviewByPath(path);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The VideoAction value is captured at call time and replayed unchanged.
     */
    @Override
    public void showVideoAction(VideoAction action) {
        ShowVideoActionCommand command = new ShowVideoActionCommand(action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showVideoAction(action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The visibility flag is captured per call, so the last delivered command sets the final state
     * on the view.
     */
    @Override
    public void setDeleteBtVisibility(boolean visible) {
        SetDeleteButtonVisibilityCommand command = new SetDeleteButtonVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.setDeleteBtVisibility(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * callback is a Kotlin Function0 returning Unit. This class only stores and forwards it and
     * never invokes it itself.
     */
    @Override
    public void showDeleteVideoSuccess(Function0<Unit> callback) {
        ShowDeleteVideoSuccessCommand command = new ShowDeleteVideoSuccessCommand(callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showDeleteVideoSuccess(callback);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Like showContacts, the list is stored by reference, not copied.
     */
    @Override
    public void showCategories(List<EmptyCategory> categories) {
        ShowCategoriesCommand command = new ShowCategoriesCommand(categories);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showCategories(categories);
        }
        viewCommands.afterApply(command);
    }

    /**
     * No argument; it is delivered in order after any pending showNoInternetConnectionError.
     */
    @Override
    public void hideNoInternetConnectionError() {
        HideNoInternetConnectionErrorCommand command = new HideNoInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.hideNoInternetConnectionError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each call queues its own command, so two calls made while detached ask the next view to show
     * the dialog twice.
     */
    @Override
    public void showDeleteVideoDialog() {
        ShowDeleteVideoDialogCommand command = new ShowDeleteVideoDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.showDeleteVideoDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The permission request is forwarded to the views; this class neither tracks nor learns its
     * outcome.
     */
    @Override
    public void requestStoragePermission() {
        RequestStoragePermissionCommand command = new RequestStoragePermissionCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactView view : views) {
            view.requestStoragePermission();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each inner command pairs a tag string equal to the interface method name with the strategy
     * class. Constructors are package-private, so the wrappers in this package create the
     * commands. As non-static inner classes, their instances also keep a reference to this view
     * state.
     */
    public class ShowPricingPlansCommand extends ViewCommand<ContactView> {
        ShowPricingPlansCommand() {
            super("showPricingPlans", OneExecutionStateStrategy.class);
        }

        /**
         * The command queue calls apply when it delivers a pending command to a view.
         */
        @Override
        public void apply(ContactView view) {
            view.showPricingPlans();
        }
    }

    /**
     * Carries one int, fixed at construction, for delayed delivery.
     */
    public class ShowProgressCommand extends ViewCommand<ContactView> {
        /**
         * Final, so the delivered value cannot change after the command is created.
         */
        public final int progress;

        ShowProgressCommand(int progress) {
            super("showProgress", OneExecutionStateStrategy.class);

            this.progress = progress;
        }

        @Override
        public void apply(ContactView view) {
            view.showProgress(progress);
        }
    }

    /**
     * No fields; apply only repeats the call.
     */
    public class HideProgressCommand extends ViewCommand<ContactView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactView view) {
            view.hideProgress();
        }
    }

    /**
     * Shares no state with its hide counterpart; each is a separate pending entry.
     */
    public class ShowNoInternetConnectionErrorCommand extends ViewCommand<ContactView> {
        ShowNoInternetConnectionErrorCommand() {
            super("showNoInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactView view) {
            view.showNoInternetConnectionError();
        }
    }

    public class HideNoInternetConnectionErrorCommand extends ViewCommand<ContactView> {
        HideNoInternetConnectionErrorCommand() {
            super("hideNoInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactView view) {
            view.hideNoInternetConnectionError();
        }
    }

    /**
     * Holds nothing; its only data is the tag and the strategy.
     */
    public class HideCategoriesCommand extends ViewCommand<ContactView> {
        HideCategoriesCommand() {
            super("hideCategories", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactView view) {
            view.hideCategories();
        }
    }

    /**
     * Keeps the listener reachable for as long as the command is pending.
     */
    public class ShowRewardedAdCommand extends ViewCommand<ContactView> {
        public final RewardedAdListener ad;

        ShowRewardedAdCommand(RewardedAdListener ad) {
            super("showRewardedAd", OneExecutionStateStrategy.class);

            this.ad = ad;
        }

        @Override
        public void apply(ContactView view) {
            view.showRewardedAd(ad);
        }
    }

    /**
     * Argument-free command, delivered once.
     */
    public class ShowVideoCommand extends ViewCommand<ContactView> {
        ShowVideoCommand() {
            super("showVideo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactView view) {
            view.showVideo();
        }
    }

    /**
     * Pairs in call order with HideContactsCommand below.
     */
    public class OpenContactsCommand extends ViewCommand<ContactView> {
        OpenContactsCommand() {
            super("openContacts", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactView view) {
            view.openContacts();
        }
    }

    public class HideContactsCommand extends ViewCommand<ContactView> {
        HideContactsCommand() {
            super("hideContacts", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactView view) {
            view.hideContacts();
        }
    }

    public class ShowAllAuthorsVideoCommand extends ViewCommand<ContactView> {
        ShowAllAuthorsVideoCommand() {
            super("showAllAuthorsVideo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactView view) {
            view.showAllAuthorsVideo();
        }
    }

    /**
     * Argument-free; apply reproduces openContactBlock exactly.
     */
    public class OpenContactBlockCommand extends ViewCommand<ContactView> {
        OpenContactBlockCommand() {
            super("openContactBlock", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactView view) {
            view.openContactBlock();
        }
    }

    /**
     * Holds the caller's list reference, not a copy.
     */
    public class ShowCategoriesCommand extends ViewCommand<ContactView> {
        public final List<EmptyCategory> categories;

        ShowCategoriesCommand(List<EmptyCategory> categories) {
            super("showCategories", OneExecutionStateStrategy.class);

            this.categories = categories;
        }

        @Override
        public void apply(ContactView view) {
            view.showCategories(categories);
        }
    }

    /**
     * Argument-free command for the cancel notice.
     */
    public class ShowDeleteVideoCancelCommand extends ViewCommand<ContactView> {
        ShowDeleteVideoCancelCommand() {
            super("showDeleteVideoCancel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactView view) {
            view.showDeleteVideoCancel();
        }
    }

    public class HideUseRingtoneCommand extends ViewCommand<ContactView> {
        HideUseRingtoneCommand() {
            super("hideUseRingtone", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactView view) {
            view.hideUseRingtone();
        }
    }

    /**
     * apply repeats the permission request on the receiving view.
     */
    public class RequestStoragePermissionCommand extends ViewCommand<ContactView> {
        RequestStoragePermissionCommand() {
            super("requestStoragePermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactView view) {
            view.requestStoragePermission();
        }
    }

    /**
     * Stores the VideoAction reference given to showVideoAction.
     */
    public class ShowVideoActionCommand extends ViewCommand<ContactView> {
        public final VideoAction action;

        ShowVideoActionCommand(VideoAction action) {
            super("showVideoAction", OneExecutionStateStrategy.class);

            this.action = action;
        }

        @Override
        public void apply(ContactView view) {
            view.showVideoAction(action);
        }
    }

    /**
     * Referenced by its qualified name in close(), but this is the same class.
     */
    public class CloseCommand extends ViewCommand<ContactView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactView view) {
            view.close();
        }
    }

    /**
     * The link field is final and public, so it can be read but not changed after creation.
     */
    public class ShowPreviewByLinkCommand extends ViewCommand<ContactView> {
        public final String link;

        ShowPreviewByLinkCommand(String link) {
            super("showPreviewByLink", OneExecutionStateStrategy.class);

            this.link = link;
        }

        @Override
        public void apply(ContactView view) {
            view.showPreviewByLink(link);
        }
    }

    /**
     * Argument-free; a separate entry from HideDeleteVideoDialogCommand.
     */
    public class ShowDeleteVideoDialogCommand extends ViewCommand<ContactView> {
        ShowDeleteVideoDialogCommand() {
            super("showDeleteVideoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactView view) {
            view.showDeleteVideoDialog();
        }
    }

    public class HideDeleteVideoDialogCommand extends ViewCommand<ContactView> {
        HideDeleteVideoDialogCommand() {
            super("hideDeleteVideoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactView view) {
            view.hideDeleteVideoDialog();
        }
    }

    /**
     * Holds the callback without invoking it; only the view decides when it runs.
     */
    public class ShowDeleteVideoSuccessCommand extends ViewCommand<ContactView> {
        public final Function0<Unit> callback;

        ShowDeleteVideoSuccessCommand(Function0<Unit> callback) {
            super("showDeleteVideoSuccess", OneExecutionStateStrategy.class);

            this.callback = callback;
        }

        @Override
        public void apply(ContactView view) {
            view.showDeleteVideoSuccess(callback);
        }
    }

    /**
     * The tag is showEditBtn to match the interface method, not the class name.
     */
    public class ShowEditButtonCommand extends ViewCommand<ContactView> {
        ShowEditButtonCommand() {
            super("showEditBtn", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactView view) {
            view.showEditBtn();
        }
    }

    /**
     * The tag setDeleteBtVisibility matches the interface method name.
     */
    public class SetDeleteButtonVisibilityCommand extends ViewCommand<ContactView> {
        public final boolean visible;

        SetDeleteButtonVisibilityCommand(boolean visible) {
            super("setDeleteBtVisibility", OneExecutionStateStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(ContactView view) {
            view.setDeleteBtVisibility(visible);
        }
    }

    /**
     * The tag showUseRington matches the interface method name as spelled there.
     */
    public class ShowUseRingtoneCommand extends ViewCommand<ContactView> {
        public final boolean visible;

        ShowUseRingtoneCommand(boolean visible) {
            super("showUseRington", OneExecutionStateStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(ContactView view) {
            view.showUseRington(visible);
        }
    }

    /**
     * Three final fields keep the event arguments together for delayed delivery.
     */
    public class CreateFirebaseEventCommand extends ViewCommand<ContactView> {
        public final String category;
        public final String action;
        public final FirebaseEventType type;

        CreateFirebaseEventCommand(String category, String action, FirebaseEventType type) {
            super("createFireBaseEvent", OneExecutionStateStrategy.class);

            this.category = category;
            this.action = action;
            this.type = type;
        }

        @Override
        public void apply(ContactView view) {
            view.createFireBaseEvent(category, action, type);
        }
    }

    /**
     * Stores the path exactly as passed to showPreviewByPath.
     */
    public class ShowPreviewByPathCommand extends ViewCommand<ContactView> {
        public final String path;

        ShowPreviewByPathCommand(String path) {
            super("showPreviewByPath", OneExecutionStateStrategy.class);

            this.path = path;
        }

        @Override
        public void apply(ContactView view) {
            view.showPreviewByPath(path);
        }
    }

    /**
     * Stores the count by value.
     */
    public class ShowViewsCountCommand extends ViewCommand<ContactView> {
        public final int count;

        ShowViewsCountCommand(int count) {
            super("showViewsCount", OneExecutionStateStrategy.class);

            this.count = count;
        }

        @Override
        public void apply(ContactView view) {
            view.showViewsCount(count);
        }
    }

    /**
     * Stores the name reference as passed.
     */
    public class ShowNameCommand extends ViewCommand<ContactView> {
        public final String name;

        ShowNameCommand(String name) {
            super("showName", OneExecutionStateStrategy.class);

            this.name = name;
        }

        @Override
        public void apply(ContactView view) {
            view.showName(name);
        }
    }

    /**
     * Stores the share link reference as passed.
     */
    public class ShowShareCommand extends ViewCommand<ContactView> {
        public final String link;

        ShowShareCommand(String link) {
            super("showShare", OneExecutionStateStrategy.class);

            this.link = link;
        }

        @Override
        public void apply(ContactView view) {
            view.showShare(link);
        }
    }

    /**
     * Stores the text for the long toast.
     */
    public class ToastLongCommand extends ViewCommand<ContactView> {
        public final String text;

        ToastLongCommand(String text) {
            super("toastLong", OneExecutionStateStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(ContactView view) {
            view.toastLong(text);
        }
    }

    /**
     * The String field makes apply call the String overload of toastShort.
     */
    public class ToastShortCommand extends ViewCommand<ContactView> {
        public final String text;

        ToastShortCommand(String text) {
            super("toastShort", OneExecutionStateStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(ContactView view) {
            view.toastShort(text);
        }
    }

    /**
     * The tag is toastShort, the same string as ToastShortCommand, because both forward the
     * overloaded toastShort. The int field decides which overload apply calls.
     */
    public class ToastShortResCommand extends ViewCommand<ContactView> {
        public final int resId;

        ToastShortResCommand(int resId) {
            super("toastShort", OneExecutionStateStrategy.class);

            this.resId = resId;
        }

        @Override
        public void apply(ContactView view) {
            view.toastShort(resId);
        }
    }

    /**
     * Keeps the caller's list; the view receives whatever that list holds at delivery time.
     */
    public class ShowContactsCommand extends ViewCommand<ContactView> {
        public final List<Contact> contacts;

        ShowContactsCommand(List<Contact> contacts) {
            super("showContacts", OneExecutionStateStrategy.class);

            this.contacts = contacts;
        }

        @Override
        public void apply(ContactView view) {
            view.showContacts(contacts);
        }
    }

    /**
     * Stores the Author reference for delayed delivery.
     */
    public class ShowAuthorInfoCommand extends ViewCommand<ContactView> {
        public final Author author;

        ShowAuthorInfoCommand(Author author) {
            super("showAuthorInfo", OneExecutionStateStrategy.class);

            this.author = author;
        }

        @Override
        public void apply(ContactView view) {
            view.showAuthorInfo(author);
        }
    }
}
