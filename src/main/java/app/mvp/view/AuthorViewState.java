/*
 * Records every AuthorView call so it can be delivered to views that attach later, and forwards it
 * to each view already attached. Each method wraps its arguments in a ViewCommand subclass and
 * hands it to viewCommands.beforeApply. It stops there if no view is attached; otherwise it calls
 * the same method on every attached view and then calls afterApply. All commands use
 * OneExecutionStateStrategy, so a command queued while detached is applied once on the next attach
 * and then dropped. Several command names and tag strings differ from the method they replay, for
 * example ShowShareCommand replays showAuthorName.
 */
package app.mvp.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import talnetia.viewcallz.model.Author;
import talnetia.viewcallz.model.VideoCard;

public class AuthorViewState
        extends MvpViewState<AuthorView>
        implements AuthorView {
    @Override
    public void displayMessageRes(int displayMessageRes) {
        // The command is queued before the view check. A displayMessageRes call made while detached is
        // therefore applied when a view attaches.
        ToastShortCommand command = new ToastShortCommand(displayMessageRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthorView view : views) {
            view.displayMessageRes(displayMessageRes);
        }

        // With OneExecutionStateStrategy, afterApply removes the command queued by beforeApply, so
        // a call already delivered to the attached views is not replayed when a view attaches
        // again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showRelated(List<? extends VideoCard> videos) {
        // The list reference is stored as is, so a replay after reattach sees any changes made to
        // that list after this call.
        ShowVideoListCommand command = new ShowVideoListCommand(videos);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Every attached view receives the same arguments; with two views attached, both see the
        // list before the command leaves the queue.
        for (AuthorView view : views) {
            view.showRelated(videos);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLikes(int likes) {
        // The likes value is stored in ShowViewsCountCommand's viewsCount field and passed back to
        // showLikes on replay.
        ShowViewsCountCommand command = new ShowViewsCountCommand(likes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthorView view : views) {
            view.showLikes(likes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAuthorName(String shareText) {
        ShowShareCommand command = new ShowShareCommand(shareText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthorView view : views) {
            view.showAuthorName(shareText);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void concealProgress() {
        // concealProgress is recorded as NoInternetErrorCommand under the tag
        // showNoInternetConnectionError, though what it replays is concealProgress.
        NoInternetErrorCommand command = new NoInternetErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthorView view : views) {
            view.concealProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAuthor(Author author) {
        ShowAuthorInfoCommand command = new ShowAuthorInfoCommand(author);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthorView view : views) {
            view.showAuthor(author);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVideo(VideoCard card) {
        ShowInfoViewCommand command = new ShowInfoViewCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthorView view : views) {
            view.showVideo(card);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments, so a replay only repeats the concealProgress call.
     */
    public class NoInternetErrorCommand
            extends ViewCommand<AuthorView> {

        NoInternetErrorCommand() {
            super("showNoInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthorView mvpView) {
            mvpView.concealProgress();
        }
    }

    /**
     * Stores the int given to displayMessageRes and passes it back unchanged when a view attaches.
     */
    public class ToastShortCommand
            extends ViewCommand<AuthorView> {
        public final int messageId;

        ToastShortCommand(int messageId) {
            super("toastShort", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(AuthorView mvpView) {
            mvpView.displayMessageRes(messageId);
        }
    }

    public class ShowViewsCountCommand
            extends ViewCommand<AuthorView> {
        public final int viewsCount;

        ShowViewsCountCommand(int viewsCount) {
            super("showViewsCount", OneExecutionStateStrategy.class);
            this.viewsCount = viewsCount;
        }

        @Override
        public void apply(AuthorView mvpView) {
            mvpView.showLikes(viewsCount);
        }
    }

    /**
     * Keeps the VideoCard reference given to showVideo and hands the same object to showVideo on
     * replay.
     */
    public class ShowInfoViewCommand
            extends ViewCommand<AuthorView> {
        public final VideoCard card;

        ShowInfoViewCommand(VideoCard card) {
            super("showInfoView", OneExecutionStateStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(AuthorView mvpView) {
            mvpView.showVideo(card);
        }
    }

    /**
     * The stored string comes from showAuthorName's argument and is replayed through
     * showAuthorName.
     */
    public class ShowShareCommand
            extends ViewCommand<AuthorView> {
        public final String shareText;

        ShowShareCommand(String shareText) {
            super("showShare", OneExecutionStateStrategy.class);
            this.shareText = shareText;
        }

        @Override
        public void apply(AuthorView mvpView) {
            mvpView.showAuthorName(shareText);
        }
    }

    /**
     * Replays showRelated with the list reference captured at call time.
     */
    public class ShowVideoListCommand
            extends ViewCommand<AuthorView> {
        public final List<? extends VideoCard> videos;

        ShowVideoListCommand(List<? extends VideoCard> videos) {
            super("showVideoList", OneExecutionStateStrategy.class);
            this.videos = videos;
        }

        @Override
        public void apply(AuthorView mvpView) {
            mvpView.showRelated(videos);
        }
    }

    /**
     * Holds the Author given to showAuthor, which may be null if the caller passed null, and
     * replays it unchanged.
     */
    public class ShowAuthorInfoCommand
            extends ViewCommand<AuthorView> {
        public final Author author;

        ShowAuthorInfoCommand(Author author) {
            super("showAuthorInfo", OneExecutionStateStrategy.class);
            this.author = author;
        }

        @Override
        public void apply(AuthorView mvpView) {
            mvpView.showAuthor(author);
        }
    }
}
