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
    public void showPhotoUri(Uri imageUri) {
        ShowUserImageCommand command = new ShowUserImageCommand(imageUri);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView v : views) {
            v.showPhotoUri(imageUri);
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
            mvpView.showPhotoUri(imageUri);
        }

    }

    @Override
    public void showPhotoBitmap(Bitmap bitmap) {
        // The queued command keeps a reference to the Bitmap until it is replayed, so the bitmap
        // stays in memory while no view is attached.
        ShowBlurredUserImageCommand command = new ShowBlurredUserImageCommand(bitmap);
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
            mvpView.showPhotoBitmap(image);
        }

    }

    @Override
    public void showPhotoName(String name) {
        ShowDisplayNameCommand command = new ShowDisplayNameCommand(name);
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
        // Each duration update is its own one-shot command, so updates made while detached are all
        // replayed in order, not merged into the latest one.
        ShowCallDurationCommand command = new ShowCallDurationCommand(duration);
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
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView v : views) {
            v.sharePhoto(imageUri);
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
            mvpView.sharePhoto(imageUri);
        }

    }

    @Override
    public void displayMessage(String message) {
        DisplayMessageCommand command = new DisplayMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView view : views) {
            view.displayMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class DisplayMessageCommand extends ViewCommand<AvatarView> {
        public final String message;

        DisplayMessageCommand(String message) {
            super("displayMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AvatarView mvpView) {
            mvpView.displayMessage(message);
        }
    }

    @Override
    public void displayTitle(String title) {
        DisplayTitleCommand command = new DisplayTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView view : views) {
            view.displayTitle(title);
        }

        viewCommands.afterApply(command);
    }

    public class DisplayTitleCommand extends ViewCommand<AvatarView> {
        public final String title;

        DisplayTitleCommand(String title) {
            super("displayTitle", OneExecutionStateStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(AvatarView mvpView) {
            mvpView.displayTitle(title);
        }
    }

    @Override
    public void displayCount(int count) {
        DisplayCountCommand command = new DisplayCountCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView view : views) {
            view.displayCount(count);
        }

        viewCommands.afterApply(command);
    }

    public class DisplayCountCommand extends ViewCommand<AvatarView> {
        public final int count;

        DisplayCountCommand(int count) {
            super("displayCount", OneExecutionStateStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(AvatarView mvpView) {
            mvpView.displayCount(count);
        }
    }

    @Override
    public void displayProgress() {
        DisplayProgressCommand command = new DisplayProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView view : views) {
            view.displayProgress();
        }

        viewCommands.afterApply(command);
    }

    public class DisplayProgressCommand extends ViewCommand<AvatarView> {

        DisplayProgressCommand() {
            super("displayProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvatarView mvpView) {
            mvpView.displayProgress();
        }
    }

    @Override
    public void concealProgress() {
        ConcealProgressCommand command = new ConcealProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView view : views) {
            view.concealProgress();
        }

        viewCommands.afterApply(command);
    }

    public class ConcealProgressCommand extends ViewCommand<AvatarView> {

        ConcealProgressCommand() {
            super("concealProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvatarView mvpView) {
            mvpView.concealProgress();
        }
    }

    @Override
    public void displayRetry() {
        DisplayRetryCommand command = new DisplayRetryCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView view : views) {
            view.displayRetry();
        }

        viewCommands.afterApply(command);
    }

    public class DisplayRetryCommand extends ViewCommand<AvatarView> {

        DisplayRetryCommand() {
            super("displayRetry", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvatarView mvpView) {
            mvpView.displayRetry();
        }
    }

    @Override
    public void displayErrorCode(int code) {
        DisplayErrorCodeCommand command = new DisplayErrorCodeCommand(code);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvatarView view : views) {
            view.displayErrorCode(code);
        }

        viewCommands.afterApply(command);
    }

    public class DisplayErrorCodeCommand extends ViewCommand<AvatarView> {
        public final int code;

        DisplayErrorCodeCommand(int code) {
            super("displayErrorCode", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(AvatarView mvpView) {
            mvpView.displayErrorCode(code);
        }
    }
}
