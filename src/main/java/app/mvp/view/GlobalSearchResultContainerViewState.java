/*
 * Implements every view method the same way: build a command holding the arguments, hand it to the
 * command queue, call all attached views directly, then let the strategy drop the command.
 * Commands kept while no view is attached are replayed through their apply methods, which call the
 * same view method with the stored values.
 */
package app.mvp.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import talnetia.viewcallz.model.VideoCard;

/**
 * View state for GlobalSearchResultContainerView. Each call is queued as a one-shot command,
 * delivered to the attached views, or kept until a view attaches.
 */
public class GlobalSearchResultContainerViewState extends MvpViewState<GlobalSearchResultContainerView> implements GlobalSearchResultContainerView {
    /**
     * beforeApply runs before the view check so the command is queued even when no view is
     * attached; moving it after the return would lose calls made while detached.
     */
    @Override
    public void showLoading(boolean isLoading) {
        ShowLoadingCommand command = new ShowLoadingCommand(isLoading);
        viewCommands.beforeApply(command);

        // Returning before afterApply leaves the command in the queue, and on the next attach Moxy
        // calls its apply. For example, showLoading(true) issued while detached still reaches the
        // next view.
        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly; the command object is used only for replay.
        for (GlobalSearchResultContainerView view : views) {
            view.showLoading(isLoading);
        }

        // For OneExecutionStateStrategy this removes the delivered command, so a view that
        // attaches later does not receive it again.
        viewCommands.afterApply(command);
    }

    /**
     * Holds the flag captured at call time; the tag matches the method name.
     */
    public class ShowLoadingCommand extends ViewCommand<GlobalSearchResultContainerView> {
        public final boolean isLoading;

        ShowLoadingCommand(boolean isLoading) {
            super("showLoading", OneExecutionStateStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(GlobalSearchResultContainerView mvpView) {
            mvpView.showLoading(isLoading);
        }
    }

    /**
     * The command keeps the list reference as given, so any change made to that list before a
     * queued command is replayed reaches the view.
     */
    @Override
    public void showResults(List<? extends VideoCard> results) {
        ShowResultsCommand command = new ShowResultsCommand(results);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GlobalSearchResultContainerView view : views) {
            view.showResults(results);
        }

        viewCommands.afterApply(command);
    }

    public class ShowResultsCommand extends ViewCommand<GlobalSearchResultContainerView> {
        public final List<? extends VideoCard> results;

        ShowResultsCommand(List<? extends VideoCard> results) {
            super("showResults", OneExecutionStateStrategy.class);
            this.results = results;
        }

        @Override
        public void apply(GlobalSearchResultContainerView mvpView) {
            mvpView.showResults(results);
        }
    }

    /**
     * With no arguments, the command carries only its tag. Several calls made while detached each
     * stay queued and replay in order.
     */
    @Override
    public void showNoResults() {
        ShowNoResultsCommand command = new ShowNoResultsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GlobalSearchResultContainerView view : views) {
            view.showNoResults();
        }

        viewCommands.afterApply(command);
    }

    public class ShowNoResultsCommand extends ViewCommand<GlobalSearchResultContainerView> {

        ShowNoResultsCommand() {
            super("showNoResults", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GlobalSearchResultContainerView mvpView) {
            mvpView.showNoResults();
        }
    }

    /**
     * One-shot delivery keeps navigation from repeating: once a view has opened the card,
     * reattaching does not open it again.
     */
    @Override
    public void openVideo(VideoCard videoCard) {
        OpenVideoCommand command = new OpenVideoCommand(videoCard);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GlobalSearchResultContainerView view : views) {
            view.openVideo(videoCard);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the VideoCard reference passed to openVideo, not a copy.
     */
    public class OpenVideoCommand extends ViewCommand<GlobalSearchResultContainerView> {
        public final VideoCard videoCard;

        OpenVideoCommand(VideoCard videoCard) {
            super("openVideo", OneExecutionStateStrategy.class);
            this.videoCard = videoCard;
        }

        @Override
        public void apply(GlobalSearchResultContainerView mvpView) {
            mvpView.openVideo(videoCard);
        }
    }

    /**
     * true and false are queued as separate commands, so with no view attached both replay in the
     * order they were made.
     */
    @Override
    public void showNoInternet(boolean noInternet) {
        ShowNoInternetCommand command = new ShowNoInternetCommand(noInternet);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GlobalSearchResultContainerView view : views) {
            view.showNoInternet(noInternet);
        }

        viewCommands.afterApply(command);
    }

    public class ShowNoInternetCommand extends ViewCommand<GlobalSearchResultContainerView> {
        public final boolean noInternet;

        ShowNoInternetCommand(boolean noInternet) {
            super("showNoInternet", OneExecutionStateStrategy.class);
            this.noInternet = noInternet;
        }

        @Override
        public void apply(GlobalSearchResultContainerView mvpView) {
            mvpView.showNoInternet(noInternet);
        }
    }

    /**
     * A title set while detached is replayed once to the next view, then dropped like the other
     * commands.
     */
    @Override
    public void displayTitle(String title) {
        DisplayTitleCommand command = new DisplayTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GlobalSearchResultContainerView view : views) {
            view.displayTitle(title);
        }

        viewCommands.afterApply(command);
    }

    public class DisplayTitleCommand extends ViewCommand<GlobalSearchResultContainerView> {
        public final String title;

        DisplayTitleCommand(String title) {
            super("displayTitle", OneExecutionStateStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(GlobalSearchResultContainerView mvpView) {
            mvpView.displayTitle(title);
        }
    }

    /**
     * The int code is stored as given; the text it becomes is up to the view.
     */
    @Override
    public void displayErrorCode(int code) {
        DisplayErrorCodeCommand command = new DisplayErrorCodeCommand(code);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GlobalSearchResultContainerView view : views) {
            view.displayErrorCode(code);
        }

        viewCommands.afterApply(command);
    }

    public class DisplayErrorCodeCommand extends ViewCommand<GlobalSearchResultContainerView> {
        public final int code;

        DisplayErrorCodeCommand(int code) {
            super("displayErrorCode", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(GlobalSearchResultContainerView mvpView) {
            mvpView.displayErrorCode(code);
        }
    }
}
