package app.mvp.view;

import android.graphics.Bitmap;
import android.net.Uri;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for AvatarView; each call is queued one-shot and forwarded to the attached
 * views.
 */
public class CallViewState2 extends MvpViewState<AvatarView> implements AvatarView {

    @Override
    public void showUserImage(Uri imageUri) {
        ShowUserImageCommand command = new ShowUserImageCommand(imageUri);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView v : views) {
            v.showUserImage(imageUri);
        }

        viewCommands.afterApply(command);
    }

    public class ShowUserImageCommand extends ViewCommand<AvatarView> {
        public final Uri imageUri;
        ShowUserImageCommand(Uri speakerPhotoUri) {
            super("showUserImage", OneExecutionStateStrategy.class);
            this.imageUri = speakerPhotoUri;
        }


        @Override
        public void apply(AvatarView mvpView) {
            mvpView.showUserImage(imageUri);
        }

    }

    @Override
    public void showBlurredUserImage(Bitmap bitmap) {
        // The queued command keeps a reference to the Bitmap until it is replayed, so the bitmap
        // stays in memory while no view is attached.
        ShowBlurredUserImageCommand command = new ShowBlurredUserImageCommand(bitmap);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView v : views) {
            v.showBlurredUserImage(bitmap);
        }

        viewCommands.afterApply(command);
    }

    public class ShowBlurredUserImageCommand extends ViewCommand<AvatarView> {
        public final Bitmap image;
        ShowBlurredUserImageCommand(Bitmap bitmap) {
            super("showBlurredUserImage", OneExecutionStateStrategy.class);
            this.image = bitmap;
        }


        @Override
        public void apply(AvatarView mvpView) {
            mvpView.showBlurredUserImage(image);
        }

    }

    @Override
    public void showDisplayName(String name) {
        ShowDisplayNameCommand command = new ShowDisplayNameCommand(name);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView v : views) {
            v.showDisplayName(name);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDisplayNameCommand extends ViewCommand<AvatarView> {
        public final String displayName;
        ShowDisplayNameCommand(String displayName) {
            super("showDisplayName", OneExecutionStateStrategy.class);
            this.displayName = displayName;
        }


        @Override
        public void apply(AvatarView mvpView) {
            mvpView.showDisplayName(displayName);
        }

    }

    @Override
    public void showCallDuration(String duration) {
        // Each duration update is its own one-shot command, so updates made while detached are all
        // replayed in order, not merged into the latest one.
        ShowCallDurationCommand command = new ShowCallDurationCommand(duration);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView v : views) {
            v.showCallDuration(duration);
        }

        viewCommands.afterApply(command);
    }

    public class ShowCallDurationCommand extends ViewCommand<AvatarView> {
        public final String duration;
        ShowCallDurationCommand(String duration) {
            super("showCallDuration", OneExecutionStateStrategy.class);
            this.duration = duration;
        }


        @Override
        public void apply(AvatarView mvpView) {
            mvpView.showCallDuration(duration);
        }

    }

    @Override
    public void showPhone(String phone) {
        ShowPhoneCommand command = new ShowPhoneCommand(phone);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView v : views) {
            v.showPhone(phone);
        }

        viewCommands.afterApply(command);
    }

    public class ShowPhoneCommand extends ViewCommand<AvatarView> {
        public final String phone;
        ShowPhoneCommand(String phone) {
            super("showPhone", OneExecutionStateStrategy.class);
            this.phone = phone;
        }


        @Override
        public void apply(AvatarView mvpView) {
            mvpView.showPhone(phone);
        }

    }

    @Override
    public void showPhoneError(String errorMessage) {
        // The error text is stored in the callId field and passed back unchanged to
        // showPhoneError.
        OnNewCallCommand command = new OnNewCallCommand(errorMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView v : views) {
            v.showPhoneError(errorMessage);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showPhoneError; the tag "onNewCall" is only a queue label.
     */
    public class OnNewCallCommand extends ViewCommand<AvatarView> {
        public final String callId;
        OnNewCallCommand(String simCard) {
            super("onNewCall", OneExecutionStateStrategy.class);
            this.callId = simCard;
        }


        @Override
        public void apply(AvatarView mvpView) {
            mvpView.showPhoneError(callId);
        }

    }

    @Override
    public void share(Uri imageUri) {
        // share is routed through a command tagged "loadUserImage"; apply calls share with the
        // same Uri.
        LoadUserImageCommand command = new LoadUserImageCommand(imageUri);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView v : views) {
            v.share(imageUri);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The shared Uri is replayed to a newly attached view, so a share requested while detached
     * happens once on attach.
     */
    public class LoadUserImageCommand extends ViewCommand<AvatarView> {
        public final Uri imageUri;
        LoadUserImageCommand(Uri imageUri) {
            super("loadUserImage", OneExecutionStateStrategy.class);
            this.imageUri = imageUri;
        }


        @Override
        public void apply(AvatarView mvpView) {
            mvpView.share(imageUri);
        }

    }
}
