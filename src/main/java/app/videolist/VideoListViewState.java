/*
 * Relays presenter calls to every attached video list view and records each call as a one-shot
 * command, so a call made while no view is attached is replayed when one attaches. Each
 * VideoListView method builds its matching command and passes it to the inherited viewCommands
 * queue through beforeApply. It then forwards the arguments to each view in the inherited views
 * collection and calls afterApply. The nested command classes hold those arguments and repeat the
 * same view method in apply, which the queue uses on replay.
 */
package app.videolist;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import talnetia.viewcallz.model.VideoCard;

public class VideoListViewState extends MvpViewState<VideoListView> implements VideoListView {
    @Override
    public void showToastShort(String message) {
        ToastShortCommand command = new ToastShortCommand(message);
        // The command is queued before the view check, so with no view attached it still waits in
        // the queue for the next view.
        viewCommands.beforeApply(command);

        // With no view attached, the method returns before afterApply, so the command stays
        // queued.
        if (hasNotView()) return;

        for (VideoListView view : views) {
            view.showToastShort(message);
        }

        // With OneExecutionStateStrategy this removes the command once every view has received it,
        // so the toast is not shown again when a view re-attaches.
        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressBlockVisibility(boolean isVisible) {
        // Each toggle is its own one-shot command, so several toggles issued while detached all
        // replay in order on attach, not only the latest one.
        SetProgressBlockVisibilityCommand command = new SetProgressBlockVisibilityCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VideoListView view : views) {
            view.setProgressBlockVisibility(isVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVideos(List<? extends VideoCard> videos) {
        // The command keeps the caller's list reference, not a copy, so if the caller changes the
        // list before replay, the view gets the list as it is at replay time.
        ShowVideosCommand command = new ShowVideosCommand(videos);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VideoListView view : views) {
            view.showVideos(videos);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNoVideos() {
        ShowNoVideosCommand command = new ShowNoVideosCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VideoListView view : views) {
            view.showNoVideos();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoFragment(VideoCard card) {
        // A pending info screen request opens once on the next attached view and is then
        // discarded.
        ShowInfoFragmentCommand command = new ShowInfoFragmentCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VideoListView view : views) {
            view.showInfoFragment(card);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setNoInternetBlockVisibility(boolean isVisible) {
        SetNoInternetBlockVisibilityCommand command = new SetNoInternetBlockVisibilityCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VideoListView view : views) {
            view.setNoInternetBlockVisibility(isVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastLong(int resId) {
        ToastLongCommand command = new ToastLongCommand(resId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VideoListView view : views) {
            view.showToastLong(resId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The constructor passes a tag and the one-execution strategy to ViewCommand, and apply
     * repeats the view call when the queue replays this command.
     */
    public class ToastLongCommand extends ViewCommand<VideoListView> {
        public final int resId;

        ToastLongCommand(int resId) {
            super("toastLong", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(VideoListView view) { view.showToastLong(resId); }
    }

    public class ToastShortCommand extends ViewCommand<VideoListView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VideoListView view) { view.showToastShort(message); }
    }

    public class SetNoInternetBlockVisibilityCommand extends ViewCommand<VideoListView> {
        public final boolean isVisible;

        SetNoInternetBlockVisibilityCommand(boolean isVisible) {
            super("setNoInternetBlockVisibility", OneExecutionStateStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(VideoListView view) { view.setNoInternetBlockVisibility(isVisible); }
    }

    public class ShowInfoFragmentCommand extends ViewCommand<VideoListView> {
        public final VideoCard card;

        ShowInfoFragmentCommand(VideoCard card) {
            super("showInfoFragment", OneExecutionStateStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(VideoListView view) { view.showInfoFragment(card); }
    }

    public class ShowNoVideosCommand extends ViewCommand<VideoListView> {
        /**
         * Carries no arguments, so a replay just calls showNoVideos again.
         */
        ShowNoVideosCommand() { super("showNoVideos", OneExecutionStateStrategy.class); }

        @Override
        public void apply(VideoListView view) { view.showNoVideos(); }
    }

    public class SetProgressBlockVisibilityCommand extends ViewCommand<VideoListView> {
        public final boolean isVisible;

        SetProgressBlockVisibilityCommand(boolean isVisible) {
            super("setProgressBlockVisibility", OneExecutionStateStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(VideoListView view) { view.setProgressBlockVisibility(isVisible); }
    }

    public class ShowVideosCommand extends ViewCommand<VideoListView> {
        /**
         * Holds the same list reference passed to showVideos, and apply hands that list to the
         * view.
         */
        public final List<? extends VideoCard> videos;

        ShowVideosCommand(List<? extends VideoCard> videos) {
            super("showVideos", OneExecutionStateStrategy.class);
            this.videos = videos;
        }

        @Override
        public void apply(VideoListView view) { view.showVideos(videos); }
    }
}
