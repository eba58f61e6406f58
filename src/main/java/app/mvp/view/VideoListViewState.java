/*
 * Mirrors every VideoCardView call onto the attached views and, while none is attached, keeps it
 * as a ViewCommand in Moxy's queue for replay. Each public method builds a command holding its
 * arguments and passes it to viewCommands.beforeApply. It returns early when hasNotView() is true;
 * otherwise it calls the same method on each view and passes the command to
 * viewCommands.afterApply. Every command here uses OneExecutionStateStrategy, which appends on
 * beforeApply and removes on afterApply, so each call reaches views once, either at once or at the
 * next attach. Calls made while detached are never merged and replay in call order.
 */
package app.mvp.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import talnetia.viewcallz.model.VideoCard;

/**
 * Each command's apply calls the VideoCardView method whose wrapper created it, so the view method
 * a replay reaches is the one named in apply. AddPageCommand, ShowVideosCommand and
 * AddVideosCommand carry lists, ShowDeleteVideoDialogCommand and ShowInfoFragmentCommand carry a
 * card, and the rest carry one value or none.
 */
public class VideoListViewState extends MvpViewState<VideoCardView> implements VideoCardView {

    public class AddPageCommand extends ViewCommand<VideoCardView> {
        /**
         * Holds the list reference showVideoList received, not a copy, so edits to that list
         * before a queued replay show up in what the view gets.
         */
        public final List<? extends VideoCard> videos;

        AddPageCommand(List<? extends VideoCard> videos) {
            // Example with no view attached: showVideoList(page1) then addVideos(page2) queue two
            // commands, and the attaching view gets showVideoList(page1) and then
            // addVideos(page2), each removed once applied.
            super("addPage", OneExecutionStateStrategy.class);
            this.videos = videos;
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.showVideoList(videos);
        }
    }

    public class HideNewPageLoadingCommand extends ViewCommand<VideoCardView> {
        HideNewPageLoadingCommand() {
            // Commands without data still queue one instance per call, so three hideLoading calls
            // made while detached replay hideLoading three times.
            super("hideNewPageLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowNewPageLoadingCommand extends ViewCommand<VideoCardView> {
        ShowNewPageLoadingCommand() {
            super("showNewPageLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.showEmptyState();
        }
    }

    /**
     * Two commands share the "toastShort" tag with ToastShortStringCommand. Any strategy that
     * matches by tag treats displayMessageRes and displayTitle as the same slot.
     */
    public class ToastShortIntCommand extends ViewCommand<VideoCardView> {
        public final int messageResId;

        ToastShortIntCommand(int messageResId) {
            // Under OneExecutionStateStrategy the shared tag changes nothing: this command and
            // ToastShortStringCommand each stay queued on their own and replay in call order.
            super("toastShort", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(VideoCardView mvpView) {
            // The stored value comes from the count argument of displayMessageRes, even though the
            // field is named messageResId.
            mvpView.displayMessageRes(messageResId);
        }
    }

    public class ToastShortStringCommand extends ViewCommand<VideoCardView> {
        public final String message;

        ToastShortStringCommand(String message) {
            super("toastShort", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.displayTitle(message);
        }
    }

    public class ShowDeleteVideoCancelCommand extends ViewCommand<VideoCardView> {
        ShowDeleteVideoCancelCommand() {
            super("showDeleteVideoCancel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.hideControls();
        }
    }

    public class ShowDeleteVideoSuccessCommand extends ViewCommand<VideoCardView> {
        ShowDeleteVideoSuccessCommand() {
            super("showDeleteVideoSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.showFullscreen();
        }
    }

    public class HideDeleteVideoDialogCommand extends ViewCommand<VideoCardView> {
        HideDeleteVideoDialogCommand() {
            // HideDeleteVideoDialogCommand replays pausePlayback; if pausePlayback and
            // resumePlayback are both called while detached, both replay in order and the view
            // ends on the later one.
            super("hideDeleteVideoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.pausePlayback();
        }
    }

    public class ShowDeleteVideoDialogCommand extends ViewCommand<VideoCardView> {
        public final VideoCard card;

        ShowDeleteVideoDialogCommand(VideoCard card) {
            // Holds the card given to showVideoDetails; a null card is stored and passed on as
            // null, since nothing here checks it.
            super("showDeleteVideoDialog", OneExecutionStateStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.showVideoDetails(card);
        }
    }

    public class ShowInfoFragmentCommand extends ViewCommand<VideoCardView> {
        public final VideoCard card;

        ShowInfoFragmentCommand(VideoCard card) {
            // Replays playVideo with the stored card; this inner class is separate from the
            // same-named one in SearchResultsViewState, which replays showVideoCard.
            super("showInfoFragment", OneExecutionStateStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.playVideo(card);
        }
    }

    public class HideNoVideosCommand extends ViewCommand<VideoCardView> {
        HideNoVideosCommand() {
            super("hideNoVideos", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.resumePlayback();
        }
    }

    public class ShowNoVideosCommand extends ViewCommand<VideoCardView> {
        ShowNoVideosCommand() {
            super("showNoVideos", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.showEmptyList();
        }
    }

    public class HideProgressCommand extends ViewCommand<VideoCardView> {
        HideProgressCommand() {
            // HideProgressCommand replays showLoader, while ShowProgressCommand below replays
            // showControls.
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.showLoader();
        }
    }

    public class ShowProgressCommand extends ViewCommand<VideoCardView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.showControls();
        }
    }

    public class ShowVideosCommand extends ViewCommand<VideoCardView> {
        public final List<? extends VideoCard> videos;

        ShowVideosCommand(List<? extends VideoCard> videos) {
            // The addPlaylist command, holding its list by reference like AddPageCommand.
            super("showVideos", OneExecutionStateStrategy.class);
            this.videos = videos;
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.addPlaylist(videos);
        }
    }

    @Override
    public void displayTitle(String message) {
        ToastShortStringCommand command = new ToastShortStringCommand(message);
        // Recording the command before the view check is what lets a detached call survive;
        // checking first would lose it.
        viewCommands.beforeApply(command);

        // This early return skips afterApply, so the command stays queued until a view attaches.
        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly rather than through command.apply; both paths reach
        // displayTitle.
        for (VideoCardView view : views) {
            view.displayTitle(message);
        }

        // afterApply removes the delivered command, so a view attaching later does not see this
        // title again.
        viewCommands.afterApply(command);
    }

    @Override
    public void displayMessageRes(int count) {
        // count is stored unchanged in messageResId, including zero or negative values.
        ToastShortIntCommand command = new ToastShortIntCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.displayMessageRes(count);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideNewPageLoadingCommand command = new HideNewPageLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVideoList(List<? extends VideoCard> list) {
        // When a view is attached, the page is delivered now and dropped from the queue right
        // after, so reattaching views do not receive it again.
        AddPageCommand command = new AddPageCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.showVideoList(list);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFullscreen() {
        ShowDeleteVideoSuccessCommand command = new ShowDeleteVideoSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.showFullscreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void addPlaylist(List<? extends VideoCard> list) {
        // addPlaylist, showVideoList and addVideos each queue separately, so detached calls to
        // them replay in exactly the order they were made.
        ShowVideosCommand command = new ShowVideosCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.addPlaylist(list);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyList() {
        ShowNoVideosCommand command = new ShowNoVideosCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.showEmptyList();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        // Detached showEmptyState and hideEmptyState calls both replay in order, so the view ends
        // on whichever was called last.
        ShowNewPageLoadingCommand command = new ShowNewPageLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoader() {
        // Example: showLoader called twice while detached queues two HideProgressCommand
        // instances, and the attaching view receives showLoader twice.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.showLoader();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void playVideo(VideoCard video) {
        // The card is stored in the command and delivered once, either now or at the next attach.
        ShowInfoFragmentCommand command = new ShowInfoFragmentCommand(video);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.playVideo(video);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showControls() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.showControls();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideControls() {
        ShowDeleteVideoCancelCommand command = new ShowDeleteVideoCancelCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.hideControls();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void pausePlayback() {
        HideDeleteVideoDialogCommand command = new HideDeleteVideoDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.pausePlayback();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void resumePlayback() {
        // resumePlayback follows the same one-shot path, so a view attaching after delivery is not
        // resumed again.
        HideNoVideosCommand command = new HideNoVideosCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.resumePlayback();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVideoDetails(VideoCard video) {
        ShowDeleteVideoDialogCommand command = new ShowDeleteVideoDialogCommand(video);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.showVideoDetails(video);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void addVideos(List<? extends VideoCard> result) {
        // A null or empty list is queued and delivered as given; nothing here inspects it.
        AddVideosCommand command = new AddVideosCommand(result);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.addVideos(result);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays addVideos with the list reference it was created with.
     */
    public class AddVideosCommand extends ViewCommand<VideoCardView> {
        public final List<? extends VideoCard> result;

        AddVideosCommand(List<? extends VideoCard> result) {
            super("addVideos", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.addVideos(result);
        }
    }

    @Override
    public void showList() {
        // With no arguments, this command only records that showList was called, once per call.
        ShowListCommand command = new ShowListCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.showList();
        }

        viewCommands.afterApply(command);
    }

    public class ShowListCommand extends ViewCommand<VideoCardView> {

        ShowListCommand() {
            super("showList", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.showList();
        }
    }

    @Override
    public void clearToEmptyState() {
        // Queueing this command does not remove earlier queued ones such as a pending
        // showVideoList, so a detached sequence still replays those before clearToEmptyState.
        ClearToEmptyStateCommand command = new ClearToEmptyStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.clearToEmptyState();
        }

        viewCommands.afterApply(command);
    }

    public class ClearToEmptyStateCommand extends ViewCommand<VideoCardView> {

        ClearToEmptyStateCommand() {
            super("clearToEmptyState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.clearToEmptyState();
        }
    }

    @Override
    public void hideEmptyState() {
        HideEmptyStateCommand command = new HideEmptyStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.hideEmptyState();
        }

        viewCommands.afterApply(command);
    }

    public class HideEmptyStateCommand extends ViewCommand<VideoCardView> {

        HideEmptyStateCommand() {
            super("hideEmptyState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.hideEmptyState();
        }
    }

    @Override
    public void hideFullscreen() {
        // Detached showFullscreen and hideFullscreen calls both stay queued and replay in call
        // order.
        HideFullscreenCommand command = new HideFullscreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCardView view : views) {
            view.hideFullscreen();
        }

        viewCommands.afterApply(command);
    }

    public class HideFullscreenCommand extends ViewCommand<VideoCardView> {

        HideFullscreenCommand() {
            // Like every command here it is one-shot, so a view attaching after delivery does not
            // receive hideFullscreen again.
            super("hideFullscreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCardView mvpView) {
            mvpView.hideFullscreen();
        }
    }
}
