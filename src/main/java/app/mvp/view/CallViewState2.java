/*
 * Relays call-screen display calls from a presenter to every attached AvatarView and keeps each
 * call as a command, so a view that attaches later still receives it. Each public method follows
 * the same order. It builds a command that holds the arguments and passes it to
 * viewCommands.beforeApply. If no view is attached it returns early; otherwise it calls the same
 * method on each view and then calls afterApply. Under OneExecutionStateStrategy the command is
 * queued before delivery and removed after it, so each call reaches the views once: right away, or
 * at the next attach.
 */
package app.mvp.view;

import android.graphics.Bitmap;
import android.net.Uri;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views and viewCommands are inherited from MvpViewState: views is the set of currently attached
 * AvatarViews and viewCommands is the queue of commands waiting to be replayed.
 */
public class CallViewState2 extends MvpViewState<AvatarView> implements AvatarView {

    @Override
    public void showPhotoUri(Uri imageUri) {
        ShowUserImageCommand command = new ShowUserImageCommand(imageUri);
        // The command is queued before the attach check on purpose. When no view is attached, the
        // early return leaves it in the queue, and it is applied to the next view that attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView v : views) {
            v.showPhotoUri(imageUri);
        }

        // afterApply removes the command that was just delivered. Without it, every later attach
        // would show this photo again.
        viewCommands.afterApply(command);
    }

    public class ShowUserImageCommand extends ViewCommand<AvatarView> {
        /**
         * Public and final, so the queued command carries exactly the Uri given to showPhotoUri
         * until it is replayed.
         */
        public final Uri imageUri;
        ShowUserImageCommand(Uri speakerPhotoUri) {
            // With OneExecutionStateStrategy the tag is only a label: queued commands are added
            // and removed by instance, not matched by tag.
            super("showUserImage", OneExecutionStateStrategy.class);
            this.imageUri = speakerPhotoUri;
        }


        @Override
        public void apply(AvatarView mvpView) {
            mvpView.showPhotoUri(imageUri);
        }

    }

    @Override
    public void showPhotoBitmap(Bitmap bitmap) {
        ShowBlurredUserImageCommand command = new ShowBlurredUserImageCommand(bitmap);
        // The command keeps a reference to the Bitmap for as long as it stays queued, that is,
        // until a view attaches and the command is applied and removed.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView v : views) {
            v.showPhotoBitmap(bitmap);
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
            // Replay passes the stored Bitmap reference, so the view receives the same object that
            // was handed to showPhotoBitmap.
            mvpView.showPhotoBitmap(image);
        }

    }

    @Override
    public void showPhotoName(String name) {
        ShowDisplayNameCommand command = new ShowDisplayNameCommand(name);
        // A null or empty name is not checked here. It is queued and forwarded exactly as given.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView v : views) {
            v.showPhotoName(name);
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
            mvpView.showPhotoName(displayName);
        }

    }

    @Override
    public void showPhotoTitle(String duration) {
        ShowCallDurationCommand command = new ShowCallDurationCommand(duration);
        // Each call while detached queues its own command. For example, "00:01" and then "00:02"
        // are both replayed in that order on attach, so the view briefly shows "00:01" before
        // "00:02".
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView v : views) {
            v.showPhotoTitle(duration);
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
            mvpView.showPhotoTitle(duration);
        }

    }

    @Override
    public void showPhotoLink(String phone) {
        ShowPhoneCommand command = new ShowPhoneCommand(phone);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView v : views) {
            v.showPhotoLink(phone);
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
            mvpView.showPhotoLink(phone);
        }

    }

    @Override
    public void showPhotoError(String errorMessage) {
        // The error text is stored in the callId field and passed back unchanged to
        // showPhotoError.
        OnNewCallCommand command = new OnNewCallCommand(errorMessage);
        // Same queue, deliver and remove sequence as the other methods. If no view is attached,
        // the error text waits in the queue for the next attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView v : views) {
            v.showPhotoError(errorMessage);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showPhotoError; the tag "onNewCall" is only a queue label.
     */
    public class OnNewCallCommand extends ViewCommand<AvatarView> {
        public final String callId;
        OnNewCallCommand(String simCard) {
            super("onNewCall", OneExecutionStateStrategy.class);
            this.callId = simCard;
        }


        @Override
        public void apply(AvatarView mvpView) {
            mvpView.showPhotoError(callId);
        }

    }

    @Override
    public void sharePhoto(Uri imageUri) {
        // sharePhoto is routed through a command tagged "loadUserImage"; apply calls sharePhoto with the
        // same Uri.
        LoadUserImageCommand command = new LoadUserImageCommand(imageUri);
        // Two sharePhoto calls made while detached are not merged. Both commands are replayed, so
        // the view shares twice.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView v : views) {
            v.sharePhoto(imageUri);
        }

        viewCommands.afterApply(command);
    }

    public class LoadUserImageCommand extends ViewCommand<AvatarView> {
        public final Uri imageUri;
        LoadUserImageCommand(Uri imageUri) {
            // The tag string has no effect on replay under this strategy. Only the instance added
            // by beforeApply is later removed.
            super("loadUserImage", OneExecutionStateStrategy.class);
            this.imageUri = imageUri;
        }


        @Override
        public void apply(AvatarView mvpView) {
            mvpView.sharePhoto(imageUri);
        }

    }
}
