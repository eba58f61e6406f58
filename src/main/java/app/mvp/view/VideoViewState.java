/*
 * Forwards the two SettingsView calls to every attached view and, while none is attached, queues
 * them for one delivery to the next view that attaches. Both methods create the command, call
 * beforeApply, stop if hasNotView, call each view, then call afterApply.
 */
package app.mvp.view;

import android.net.Uri;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Стейт экрана с видео, передаёт команды подключённым представлениям
 */
public class VideoViewState extends MvpViewState<SettingsView> implements SettingsView {

    /**
     * Holds the flag for setSettingEnabled; true and false calls are queued separately and
     * replayed in order.
     */
    public class SetVideoBlockVisibilityCommand extends ViewCommand<SettingsView> {

        public final boolean isEnabled;

        SetVideoBlockVisibilityCommand(boolean isEnabled) {
            super("setVideoBlockVisibility", OneExecutionStateStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(SettingsView view) {
            view.setSettingEnabled(isEnabled);
        }
    }

    @Override
    public void setSettingEnabled(boolean isEnabled) {

        SetVideoBlockVisibilityCommand command = new SetVideoBlockVisibilityCommand(isEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView view : views) {
            view.setSettingEnabled(isEnabled);
        }

        viewCommands.afterApply(command);
    }

    public class ShowVideoCommand extends ViewCommand<SettingsView> {

        public final Uri uri;

        ShowVideoCommand(Uri uri) {
            super("showVideo", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(SettingsView view) {
            view.showSettingImage(uri);
        }
    }

    @Override
    public void showSettingImage(Uri uri) {

        ShowVideoCommand command = new ShowVideoCommand(uri);
        // Registered before the view check, so a Uri set before any view attaches is shown once on
        // attach; the command keeps the caller's Uri reference.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView view : views) {
            view.showSettingImage(uri);
        }

        viewCommands.afterApply(command);
    }

}
