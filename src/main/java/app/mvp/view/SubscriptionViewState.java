/*
 * Forwards each BillingView call from a presenter to every attached view and queues it as a
 * one-shot command. A call made with no view attached is therefore delivered once on the next
 * attach. The commands capture PricingPlan, Subscription, String and boolean values at call time.
 * Replay passes them as they were then, except where a held object is changed afterwards. Each
 * method follows the same order: queue the command, stop if detached, deliver, then drop the
 * command.
 */
package app.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import talnetia.viewcallz.billing.Subscription;
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan;

public class SubscriptionViewState extends MvpViewState<BillingView> implements BillingView {

    @Override
    public void showPricingDetails(String title, String details) {
        // Both Strings are kept in one command, so replay delivers them as a pair in the original
        // order, title then details.
        ShowPaymentErrorDialogCommand command = new ShowPaymentErrorDialogCommand(title, details);
        viewCommands.beforeApply(command);

        // While detached, the method returns with the command still queued, and afterApply is
        // never reached for it.
        if (hasNotView()) {
            return;
        }

        for (BillingView view : views) {
            view.showPricingDetails(title, details);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPlan(PricingPlan plan) {
        // The plan reference is stored. If showPlan is called twice while detached, both commands
        // are queued and the view sees both plans in turn on attach, with the second one last.
        UpdateSelectedPricingPlanCommand command = new UpdateSelectedPricingPlanCommand(plan);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BillingView view : views) {
            view.showPlan(plan);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void purchasePlan(PricingPlan plan, String price) {
        // plan and price travel together, and replay calls purchasePlan with the same pair.
        UpdatePricingPlanPriceCommand command = new UpdatePricingPlanPriceCommand(plan, price);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BillingView view : views) {
            view.purchasePlan(plan, price);
        }

        // Dropping the command after delivery keeps a later attach from calling purchasePlan
        // again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showPurchaseSuccess() {
        // There are no fields, so replay is just the showPurchaseSuccess call.
        HideSelectPricingPlanDialogCommand command = new HideSelectPricingPlanDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BillingView view : views) {
            view.showPurchaseSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setBillingEnabled(boolean enabled) {
        // The boolean is copied into the command. A later call with the opposite value queues a
        // second command instead of changing this one, so setBillingEnabled(true) then
        // setBillingEnabled(false) while detached replays true, then false.
        SetFreePricingPlanActivatedCommand command = new SetFreePricingPlanActivatedCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BillingView view : views) {
            view.setBillingEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSubscription(Subscription subscription) {
        // The Subscription reference is kept as given. If that object is changed before replay,
        // the view sees it as it is at replay time.
        PurchaseSubscriptionCommand command = new PurchaseSubscriptionCommand(subscription);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BillingView view : views) {
            view.showSubscription(subscription);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setRestoreEnabled(boolean enabled) {
        // enabled is stored in the field named restore and handed back to setRestoreEnabled on
        // replay.
        ShowSelectPricingPlanDialogCommand command = new ShowSelectPricingPlanDialogCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BillingView view : views) {
            view.setRestoreEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    public class UpdatePricingPlanPriceCommand extends ViewCommand<BillingView> {

        public final PricingPlan plan;
        public final String price;

        UpdatePricingPlanPriceCommand(PricingPlan plan, String price) {
            super("updatePricingPlanPrice", OneExecutionStateStrategy.class);
            this.plan = plan;
            this.price = price;
        }

        @Override
        public void apply(BillingView view) {
            // Replays purchasePlan with the plan and price stored at call time.
            view.purchasePlan(plan, price);
        }
    }

    public class SetFreePricingPlanActivatedCommand extends ViewCommand<BillingView> {

        /**
         * Holds the flag passed to setBillingEnabled.
         */
        public final boolean free;

        SetFreePricingPlanActivatedCommand(boolean free) {
            super("setFreePricingPlanActivated", OneExecutionStateStrategy.class);
            this.free = free;
        }

        @Override
        public void apply(BillingView view) {
            // Passes the stored flag back unchanged, so a queued false replays as false.
            view.setBillingEnabled(free);
        }
    }

    public class UpdateSelectedPricingPlanCommand extends ViewCommand<BillingView> {

        public final PricingPlan plan;

        UpdateSelectedPricingPlanCommand(PricingPlan plan) {
            super("updateSelectedPricingPlan", OneExecutionStateStrategy.class);
            this.plan = plan;
        }

        @Override
        public void apply(BillingView view) {
            // Replays showPlan with the stored plan reference.
            view.showPlan(plan);
        }
    }

    public class ShowPaymentErrorDialogCommand extends ViewCommand<BillingView> {

        public final String title;
        public final String details;

        ShowPaymentErrorDialogCommand(String title, String details) {
            super("showPaymentErrorDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.details = details;
        }

        @Override
        public void apply(BillingView view) {
            // Replays showPricingDetails with title and details in their original positions.
            view.showPricingDetails(title, details);
        }
    }

    public class PurchaseSubscriptionCommand extends ViewCommand<BillingView> {

        public final Subscription subscription;

        PurchaseSubscriptionCommand(Subscription subscription) {
            super("purchaseSubscription", OneExecutionStateStrategy.class);
            this.subscription = subscription;
        }

        @Override
        public void apply(BillingView view) {
            // Replays showSubscription with the stored Subscription reference.
            view.showSubscription(subscription);
        }
    }

    public class HideSelectPricingPlanDialogCommand extends ViewCommand<BillingView> {

        HideSelectPricingPlanDialogCommand() {
            super("hideSelectPricingPlanDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BillingView view) {
            // Replays showPurchaseSuccess with no arguments.
            view.showPurchaseSuccess();
        }
    }

    public class ShowSelectPricingPlanDialogCommand extends ViewCommand<BillingView> {

        public final boolean restore;

        ShowSelectPricingPlanDialogCommand(boolean restore) {
            super("showSelectPricingPlanDialog", OneExecutionStateStrategy.class);
            this.restore = restore;
        }

        @Override
        public void apply(BillingView view) {
            // Replays setRestoreEnabled with the flag held in restore.
            view.setRestoreEnabled(restore);
        }
    }
}
