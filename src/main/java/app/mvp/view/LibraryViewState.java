/*
 * Forwards each CategoryView call to every attached view and queues it while none is attached.
 * Each method wraps its arguments in a command and calls viewCommands.beforeApply. It stops if
 * hasNotView is true; otherwise it calls the same method on each view, then afterApply. All
 * commands use OneExecutionStateStrategy, so a queued call is delivered once to the next attaching
 * view and then dropped. Successive calls are each kept and replayed in the order they were made.
 */
package app.mvp.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import talnetia.domain.interactors.search.models.EmptyCategory;
import talnetia.viewcallz.model.Category;
import talnetia.viewcallz.model.VideoCard;

/**
 * Стейт экрана библиотеки, передаёт команды подключённым представлениям
 */
public class LibraryViewState extends MvpViewState<CategoryView> implements CategoryView {

    /**
     * Replays showCategoryLoading with no arguments.
     */
    public class ShowForegroundViewCommand extends ViewCommand<CategoryView> {

        ShowForegroundViewCommand() {
            super("showForegroundView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CategoryView view) {
            view.showCategoryLoading();
        }
    }

    @Override
    public void showCategoryLoading() {

        ShowForegroundViewCommand command = new ShowForegroundViewCommand();
        // Queued first, so a loading state requested before any view attaches is still shown when
        // one does.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CategoryView view : views) {
            view.showCategoryLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds a message resource id and replays displayMessageRes once.
     */
    public class ToastShortCommand extends ViewCommand<CategoryView> {

        public final int messageResId;

        ToastShortCommand(int messageResId) {
            super("toastShort", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(CategoryView view) {
            view.displayMessageRes(messageResId);
        }
    }

    @Override
    public void displayMessageRes(int messageResId) {

        ToastShortCommand command = new ToastShortCommand(messageResId);
        // A message requested with no view attached waits in the queue and is shown once on the
        // next attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CategoryView view : views) {
            view.displayMessageRes(messageResId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the caller's category list by reference, not a copy; an empty list is stored and
     * replayed like any other.
     */
    public class ShowLibraryCommand extends ViewCommand<CategoryView> {

        public final List<Category> items;

        ShowLibraryCommand(List<Category> items) {
            super("showLibrary", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(CategoryView view) {
            view.showCategories(items);
        }
    }

    @Override
    public void showCategories(List<Category> items) {

        ShowLibraryCommand command = new ShowLibraryCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CategoryView view : views) {
            view.showCategories(items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the EmptyCategory value for showEmptyCategory and passes it to the view unchanged.
     */
    public class ShowCatalogViewCommand extends ViewCommand<CategoryView> {

        public final EmptyCategory category;

        ShowCatalogViewCommand(EmptyCategory category) {
            super("showCatalogView", OneExecutionStateStrategy.class);
            this.category = category;
        }

        @Override
        public void apply(CategoryView view) {
            view.showEmptyCategory(category);
        }
    }

    @Override
    public void showEmptyCategory(EmptyCategory category) {

        ShowCatalogViewCommand command = new ShowCatalogViewCommand(category);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CategoryView view : views) {
            view.showEmptyCategory(category);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the visibility flag for setCategoryVisible.
     */
    public class SetLoadingVisibilityCommand extends ViewCommand<CategoryView> {

        public final boolean visible;

        SetLoadingVisibilityCommand(boolean visible) {
            super("setLoadingVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CategoryView view) {
            view.setCategoryVisible(visible);
        }
    }

    @Override
    public void setCategoryVisible(boolean visible) {

        SetLoadingVisibilityCommand command = new SetLoadingVisibilityCommand(visible);
        // setCategoryVisible(true) then setCategoryVisible(false) while detached queues both; they
        // replay true then false, so the view ends with false.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CategoryView view : views) {
            view.setCategoryVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays concealProgress with no arguments.
     */
    public class ShowNoInternetConnectionErrorCommand extends ViewCommand<CategoryView> {

        ShowNoInternetConnectionErrorCommand() {
            super("showNoInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CategoryView view) {
            view.concealProgress();
        }
    }

    @Override
    public void concealProgress() {

        ShowNoInternetConnectionErrorCommand command = new ShowNoInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CategoryView view : views) {
            view.concealProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the VideoCard for showCategoryVideo by reference until it is delivered or replayed.
     */
    public class ShowInfoViewCommand extends ViewCommand<CategoryView> {

        public final VideoCard video;

        ShowInfoViewCommand(VideoCard video) {
            super("showInfoView", OneExecutionStateStrategy.class);
            this.video = video;
        }

        @Override
        public void apply(CategoryView view) {
            view.showCategoryVideo(video);
        }
    }

    @Override
    public void showCategoryVideo(VideoCard video) {

        ShowInfoViewCommand command = new ShowInfoViewCommand(video);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CategoryView view : views) {
            view.showCategoryVideo(video);
        }

        // If a view throws inside the loop above, afterApply is skipped and the command stays
        // queued for the next attach.
        viewCommands.afterApply(command);
    }

}
