/*
 * Relays video list display calls from a presenter to every attached VideoDetailView: the featured
 * video, category name, empty state, loading indicator and list pages. Each method wraps its
 * arguments in a command, queues it with beforeApply, returns if no view is attached, otherwise
 * calls each view and then removes the command with afterApply. Under OneExecutionStateStrategy
 * every call is a separate queue entry, so calls made while detached replay in call order on
 * attach. For example, showEmptyState followed by hideEmptyState leaves the view with the empty
 * state hidden.
 */
package app.mvp.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import talnetia.viewcallz.model.VideoCard;

/**
 * views (the attached views) and viewCommands (the replay queue) are inherited from MvpViewState.
 */
public class VideoListViewState2 extends MvpViewState<VideoDetailView> implements VideoDetailView {

    @Override
    public void showFeaturedVideo(VideoCard videoContent) {
        ShowInfoFragmentCommand command = new ShowInfoFragmentCommand(videoContent);
        // The command is queued first so that the featured card is not lost if no view is attached
        // yet.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoDetailView v : views) {
            v.showFeaturedVideo(videoContent);
        }

        viewCommands.afterApply(command);
    }

    public class ShowInfoFragmentCommand extends ViewCommand<VideoDetailView> {
        /**
         * The command holds the VideoCard reference itself, not a snapshot, so replay shows the
         * card object as it is at replay time.
         */
        public final VideoCard card;
        ShowInfoFragmentCommand(VideoCard selected) {
            super("showInfoFragment", OneExecutionStateStrategy.class);
            this.card = selected;
        }


        @Override
        public void apply(VideoDetailView mvpView) {
            mvpView.showFeaturedVideo(card);
        }

    }

    @Override
    public void showCategoryName(String category) {
        // The category string is forwarded unchanged; an empty or null string is not checked here.
        ShowHeaderCommand command = new ShowHeaderCommand(category);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoDetailView v : views) {
            v.showCategoryName(category);
        }

        viewCommands.afterApply(command);
    }

    public class ShowHeaderCommand extends ViewCommand<VideoDetailView> {
        public final String header;
        ShowHeaderCommand(String chosenCategoryName) {
            super("showHeader", OneExecutionStateStrategy.class);
            this.header = chosenCategoryName;
        }


        @Override
        public void apply(VideoDetailView mvpView) {
            mvpView.showCategoryName(header);
        }

    }

    @Override
    public void showEmptyState() {

        // If no view is attached, this command stays queued. A hideEmptyState queued after it
        // replays second and leaves the empty state hidden.
        ShowEmptyListCommand command = new ShowEmptyListCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoDetailView v : views) {
            v.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    public class ShowEmptyListCommand extends ViewCommand<VideoDetailView> {
        ShowEmptyListCommand() {
            super("showEmptyList", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(VideoDetailView mvpView) {
            mvpView.showEmptyState();
        }

    }

    @Override
    public void hideEmptyState() {
        // Delivered once. afterApply removes the command, so reattaching does not hide the empty
        // state again.
        HideFirstPageLoadingCommand command = new HideFirstPageLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoDetailView v : views) {
            v.hideEmptyState();
        }

        viewCommands.afterApply(command);
    }

    public class HideFirstPageLoadingCommand extends ViewCommand<VideoDetailView> {
        HideFirstPageLoadingCommand() {
            super("hideFirstPageLoading", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(VideoDetailView mvpView) {
            mvpView.hideEmptyState();
        }

    }

    @Override
    public void clearToEmptyState() {

        // Forwards clearToEmptyState. The loading and empty-state calls are separate commands, so
        // replay follows their order in the queue.
        ShowFirstPageLoadingCommand command = new ShowFirstPageLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoDetailView v : views) {
            v.clearToEmptyState();
        }

        viewCommands.afterApply(command);
    }

    public class ShowFirstPageLoadingCommand extends ViewCommand<VideoDetailView> {
        ShowFirstPageLoadingCommand() {
            super("showFirstPageLoading", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(VideoDetailView mvpView) {
            mvpView.clearToEmptyState();
        }

    }

    @Override
    public void hideLoading() {


        // If no view is attached, this is queued behind any earlier list or loading calls and
        // replays after them.
        HideNewPageLoadingCommand command = new HideNewPageLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoDetailView v : views) {
            v.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    public class HideNewPageLoadingCommand extends ViewCommand<VideoDetailView> {
        HideNewPageLoadingCommand() {
            super("hideNewPageLoading", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(VideoDetailView mvpView) {
            mvpView.hideLoading();
        }

    }

    @Override
    public void showList() {
        // Forwards showList under the "showNewPageLoading" tag.
        ShowNewPageLoadingCommand command = new ShowNewPageLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoDetailView v : views) {
            v.showList();
        }

        viewCommands.afterApply(command);
    }

    public class ShowNewPageLoadingCommand extends ViewCommand<VideoDetailView> {
        ShowNewPageLoadingCommand() {
            super("showNewPageLoading", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(VideoDetailView mvpView) {
            mvpView.showList();
        }

    }

    @Override
    public void showVideoList(List<? extends VideoCard> matchCards) {

        // Only the list reference is stored. If the caller changes the list after this call but
        // before replay, the view receives the changed contents.
        AddPageCommand command = new AddPageCommand(matchCards);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoDetailView v : views) {
            // Every attached view receives the same list instance.
            v.showVideoList(matchCards);
        }

        viewCommands.afterApply(command);
    }

    public class AddPageCommand extends ViewCommand<VideoDetailView> {
        /**
         * Empty and null lists are stored and forwarded as given; nothing here branches on size.
         */
        public final List<? extends VideoCard> videoCards;
        AddPageCommand(List<? extends VideoCard> nextPage) {
            super("addPage", OneExecutionStateStrategy.class);
            this.videoCards = nextPage;
        }


        @Override
        public void apply(VideoDetailView mvpView) {
            mvpView.showVideoList(videoCards);
        }

    }

    @Override
    public void addVideos(List<? extends VideoCard> videos) {
        // Each call queues its own command, so two pages added while detached are both replayed,
        // in order, and neither replaces the other.
        ShowFirstPageCommand command = new ShowFirstPageCommand(videos);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoDetailView v : views) {
            v.addVideos(videos);
        }

        viewCommands.afterApply(command);
    }

    public class ShowFirstPageCommand extends ViewCommand<VideoDetailView> {
        public final List<? extends VideoCard> videoCards;
        ShowFirstPageCommand(List<? extends VideoCard> videos) {
            super("showFirstPage", OneExecutionStateStrategy.class);
            this.videoCards = videos;
        }


        @Override
        public void apply(VideoDetailView mvpView) {
            // Replay calls addVideos with the stored list, in the position this command holds in
            // the queue.
            mvpView.addVideos(videoCards);
        }

    }
}
