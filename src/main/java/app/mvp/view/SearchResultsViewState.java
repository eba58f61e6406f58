/*
 * Forwards VideoSearchView calls to attached views and, while none is attached, queues them as
 * ViewCommands to replay on attach. Each method records its command, returns early when no view is
 * attached, calls the method on each view, then calls afterApply. Every command here uses
 * OneExecutionStateStrategy, which appends on beforeApply and removes on afterApply. As a result,
 * a call reaches views once, either at once or at the next attach, and then leaves the queue.
 * Queued calls are never merged, so calls made while detached all replay in call order.
 */
package app.mvp.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import talnetia.viewcallz.model.VideoCard;

/**
 * Each VideoSearchView method pairs with one nested command whose apply calls that same method, so
 * a replay reaches the view the way a live call would.
 */
public class SearchResultsViewState extends MvpViewState<VideoSearchView> implements VideoSearchView {

    public class ShowResultsCommand extends ViewCommand<VideoSearchView> {
        /**
         * Holds the list reference showResults received, not a copy, so changes made to that list
         * before a queued replay are what the view receives.
         */
        public final List<? extends VideoCard> results;

        ShowResultsCommand(List<? extends VideoCard> results) {
            // Example: showResults(listA) with no view attached queues this command; the next
            // attaching view gets showResults(listA) once and the command is removed, so a later
            // attach gets nothing.
            super("showResults", OneExecutionStateStrategy.class);
            this.results = results;
        }

        @Override
        public void apply(VideoSearchView mvpView) {
            mvpView.showResults(results);
        }
    }

    public class ShowNoResultsCommand extends ViewCommand<VideoSearchView> {
        public final String message;

        /**
         * Stores the query passed to showQuery and replays it through showQuery.
         */
        ShowNoResultsCommand(String message) {
            super("showNoResults", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VideoSearchView mvpView) {
            mvpView.showQuery(message);
        }
    }

    public class HideProgressCommand extends ViewCommand<VideoSearchView> {
        /**
         * HideProgressCommand replays showPreview and ShowProgressCommand replays hidePreview; the
         * apply body, not the tag, decides which view method runs.
         */
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoSearchView mvpView) {
            mvpView.showPreview();
        }
    }

    public class ShowProgressCommand extends ViewCommand<VideoSearchView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoSearchView mvpView) {
            mvpView.hidePreview();
        }
    }

    public class ToastShortCommand extends ViewCommand<VideoSearchView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VideoSearchView mvpView) {
            mvpView.displayTitle(message);
        }
    }

    public class ShowInfoFragmentCommand extends ViewCommand<VideoSearchView> {
        public final VideoCard card;

        ShowInfoFragmentCommand(VideoCard card) {
            super("showInfoFragment", OneExecutionStateStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(VideoSearchView mvpView) {
            mvpView.showVideoCard(card);
        }
    }

    @Override
    public void displayTitle(String message) {
        ToastShortCommand command = new ToastShortCommand(message);
        // beforeApply runs before the view check so that a call made while detached is still
        // recorded.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, leaving the one-shot command queued for the next view.
        if (hasNotView()) {
            return;
        }

        for (VideoSearchView view : views) {
            view.displayTitle(message);
        }

        // afterApply removes the delivered command, so this title is not shown again when a view
        // reattaches.
        viewCommands.afterApply(command);
    }

    @Override
    public void showPreview() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoSearchView view : views) {
            view.showPreview();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVideoCard(VideoCard card) {
        // A null card is stored and passed on as given, since nothing here checks it.
        ShowInfoFragmentCommand command = new ShowInfoFragmentCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoSearchView view : views) {
            view.showVideoCard(card);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hidePreview() {
        // Detached hidePreview and showPreview calls both stay queued and replay in call order, so
        // the view ends on whichever came last.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoSearchView view : views) {
            view.hidePreview();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showQuery(String query) {
        ShowNoResultsCommand command = new ShowNoResultsCommand(query);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoSearchView view : views) {
            view.showQuery(query);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showResults(List<? extends VideoCard> results) {
        ShowResultsCommand command = new ShowResultsCommand(results);
        // Two showResults calls made while detached both queue and both replay, the first before
        // the second.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoSearchView view : views) {
            view.showResults(results);
        }

        viewCommands.afterApply(command);
    }

}
