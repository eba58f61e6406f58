/*
 * Records each ContactListView call made on it as a command object and forwards it to every
 * attached view. Each public method follows the same order. It builds its command, registers it
 * with viewCommands.beforeApply, and returns early if hasNotView reports no view. Otherwise it
 * calls the same method on each view in views, then calls afterApply. Every command uses
 * OneExecutionStateStrategy, so a call made while no view is attached stays queued and reaches the
 * next attaching view once through the command's apply. A delivered call is dropped from the queue
 * rather than replayed later. The views collection and the viewCommands queue come from
 * MvpViewState and are shared by all methods here.
 */
package app.mvp.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import talnetia.viewcallz.model.Contact;
import talnetia.viewcallz.ui.fragments.firebaseevent.FirebaseEventType;

/**
 * Стейт экрана списка контактов, передаёт команды подключённым представлениям
 */
public class ContactsViewState extends MvpViewState<ContactListView> implements ContactListView {

    /**
     * Carries the three event arguments until the command runs; apply forwards them unchanged to
     * logPlanEvent. The tag "createFBSEvent" and OneExecutionStateStrategy are what the queue uses
     * to hold the command.
     */
    public class CreateFbsEventCommand extends ViewCommand<ContactListView> {

        public final String category;
        public final String action;
        public final FirebaseEventType eventType;

        CreateFbsEventCommand(String category, String action, FirebaseEventType eventType) {
            super("createFBSEvent", OneExecutionStateStrategy.class);
            this.category = category;
            this.action = action;
            this.eventType = eventType;
        }

        @Override
        public void apply(ContactListView view) {
            // Used only when the command is replayed from the queue; the direct path in
            // logPlanEvent below calls each view itself and does not go through apply.
            view.logPlanEvent(category, action, eventType);
        }
    }

    @Override
    public void logPlanEvent(String category, String action, FirebaseEventType eventType) {

        // The command is built even when views are attached, because the queue needs an object to
        // register now and remove after delivery.
        CreateFbsEventCommand command = new CreateFbsEventCommand(category, action, eventType);
        // Registering before the hasNotView check is what keeps the event for a view that attaches
        // later; with no view attached the method returns right after this, leaving the command
        // queued.
        viewCommands.beforeApply(command);

        // True when no view is attached, for example before the first attach or between a detach
        // and the next attach; afterApply is then skipped, so the command stays pending.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call in the iteration order of views; with two attached
        // views the event is logged twice, once per view.
        for (ContactListView view : views) {
            view.logPlanEvent(category, action, eventType);
        }

        // Drops the command from the queue once all views have received it, so a view attaching
        // later does not get the same event again. If any view call above throws, this line is not
        // reached and the command remains queued.
        viewCommands.afterApply(command);
    }

    /**
     * Replays showPlanLoading with no arguments; "showChangesSaved" is the tag under which the
     * queue holds it.
     */
    public class ShowChangesSavedCommand extends ViewCommand<ContactListView> {

        ShowChangesSavedCommand() {
            super("showChangesSaved", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactListView view) {
            view.showPlanLoading();
        }
    }

    @Override
    public void showPlanLoading() {

        ShowChangesSavedCommand command = new ShowChangesSavedCommand();
        // Calls are not merged: two showPlanLoading calls made while detached leave two queued
        // commands, and both are applied in order when a view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ContactListView view : views) {
            view.showPlanLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds a message resource id and replays displayMessageRes once. The int is passed through
     * unchecked, so any value reaches the view.
     */
    public class ToastShortCommand extends ViewCommand<ContactListView> {

        public final int messageResId;

        ToastShortCommand(int messageResId) {
            super("toastShort", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(ContactListView view) {
            view.displayMessageRes(messageResId);
        }
    }

    /**
     * Delivers displayMessageRes to all attached views, or queues it once while none is attached.
     */
    @Override
    public void displayMessageRes(int messageResId) {

        ToastShortCommand command = new ToastShortCommand(messageResId);
        // Queued before delivery, so a message raised with no view attached is shown on the next
        // attach instead of being lost.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ContactListView view : views) {
            view.displayMessageRes(messageResId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays hidePlanLoading with no arguments; instances differ only in their place in the
     * queue.
     */
    public class ShowSearchCommand extends ViewCommand<ContactListView> {

        ShowSearchCommand() {
            super("showSearch", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactListView view) {
            view.hidePlanLoading();
        }
    }

    @Override
    public void hidePlanLoading() {

        ShowSearchCommand command = new ShowSearchCommand();
        // A showPlanLoading followed by hidePlanLoading while detached queues both, and they
        // replay in that order, so the view ends with loading hidden.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ContactListView view : views) {
            view.hidePlanLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the flag given to setPlanAvailable and replays it as is, whether true or false.
     */
    public class SelectAllContactsCommand extends ViewCommand<ContactListView> {

        public final boolean checked;

        SelectAllContactsCommand(boolean checked) {
            super("selectAllContacts", OneExecutionStateStrategy.class);
            this.checked = checked;
        }

        @Override
        public void apply(ContactListView view) {
            view.setPlanAvailable(checked);
        }
    }

    @Override
    public void setPlanAvailable(boolean checked) {

        SelectAllContactsCommand command = new SelectAllContactsCommand(checked);
        // setPlanAvailable(true) then setPlanAvailable(false) while detached queues two commands;
        // on attach the view receives true, then false.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ContactListView view : views) {
            view.setPlanAvailable(checked);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showPlanError with no arguments.
     */
    public class HideSearchCommand extends ViewCommand<ContactListView> {

        HideSearchCommand() {
            super("hideSearch", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactListView view) {
            view.showPlanError();
        }
    }

    @Override
    public void showPlanError() {

        HideSearchCommand command = new HideSearchCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ContactListView view : views) {
            view.showPlanError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the flag given to setPlanActive for replay.
     */
    public class SelectAllIncomingCommand extends ViewCommand<ContactListView> {

        public final boolean checked;

        SelectAllIncomingCommand(boolean checked) {
            super("selectAllIncoming", OneExecutionStateStrategy.class);
            this.checked = checked;
        }

        @Override
        public void apply(ContactListView view) {
            view.setPlanActive(checked);
        }
    }

    @Override
    public void setPlanActive(boolean checked) {

        SelectAllIncomingCommand command = new SelectAllIncomingCommand(checked);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ContactListView view : views) {
            view.setPlanActive(checked);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showPlanList with no arguments.
     */
    public class HideProgressCommand extends ViewCommand<ContactListView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactListView view) {
            view.showPlanList();
        }
    }

    @Override
    public void showPlanList() {

        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ContactListView view : views) {
            view.showPlanList();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays hidePlanList with no arguments.
     */
    public class ShowProgressCommand extends ViewCommand<ContactListView> {

        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactListView view) {
            view.hidePlanList();
        }
    }

    @Override
    public void hidePlanList() {

        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ContactListView view : views) {
            view.hidePlanList();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the position given to showPlanIndex; no range check is made here, so any int, negative
     * ones included, reaches the view.
     */
    public class ShowSelectedContactsCommand extends ViewCommand<ContactListView> {

        public final int position;

        ShowSelectedContactsCommand(int position) {
            super("showSelectedContacts", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(ContactListView view) {
            view.showPlanIndex(position);
        }
    }

    @Override
    public void showPlanIndex(int position) {

        ShowSelectedContactsCommand command = new ShowSelectedContactsCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ContactListView view : views) {
            view.showPlanIndex(position);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the same List reference the caller passed, not a copy, so changes to that list before
     * a queued command runs are seen by the view when it is applied.
     */
    public class ShowContactsCommand extends ViewCommand<ContactListView> {

        public final List<Contact> contacts;

        ShowContactsCommand(List<Contact> contacts) {
            super("showContacts", OneExecutionStateStrategy.class);
            this.contacts = contacts;
        }

        @Override
        public void apply(ContactListView view) {
            view.showPlanContacts(contacts);
        }
    }

    @Override
    public void showPlanContacts(List<Contact> contacts) {

        ShowContactsCommand command = new ShowContactsCommand(contacts);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ContactListView view : views) {
            view.showPlanContacts(contacts);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Bundles a position with the Contact to show there; both are stored as given and always
     * replayed together through showPlanContact.
     */
    public class ShowContactUpdatedCommand extends ViewCommand<ContactListView> {

        public final int position;
        public final Contact updatedContact;

        ShowContactUpdatedCommand(int position, Contact updatedContact) {
            super("showContactUpdated", OneExecutionStateStrategy.class);
            this.position = position;
            this.updatedContact = updatedContact;
        }

        @Override
        public void apply(ContactListView view) {
            view.showPlanContact(position, updatedContact);
        }
    }

    @Override
    public void showPlanContact(int position, Contact updatedContact) {

        ShowContactUpdatedCommand command = new ShowContactUpdatedCommand(position, updatedContact);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ContactListView view : views) {
            view.showPlanContact(position, updatedContact);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays displayErrorCode with the stored id under the tag "toastLong".
     */
    public class ToastLongCommand extends ViewCommand<ContactListView> {

        public final int messageResId;

        ToastLongCommand(int messageResId) {
            super("toastLong", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(ContactListView view) {
            view.displayErrorCode(messageResId);
        }
    }

    @Override
    public void displayErrorCode(int messageResId) {

        ToastLongCommand command = new ToastLongCommand(messageResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ContactListView view : views) {
            view.displayErrorCode(messageResId);
        }

        // If a view call in the loop throws, this is skipped and the command is applied again to
        // the next view that attaches.
        viewCommands.afterApply(command);
    }

}
