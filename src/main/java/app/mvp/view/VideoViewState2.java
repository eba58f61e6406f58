/*
 * Queues each SearchResultsView call as a one-shot command and forwards it to every attached view.
 * A call made with no view attached is replayed once when a view attaches and then dropped. The
 * two message methods, displayTitle and displayMessageRes, use separate command classes that share
 * one tag, and the class rather than the tag picks which overload is replayed. The other commands
 * store a result list, a query String, a pair of Strings, or a Uri or int with a flag, exactly as
 * passed. All methods rely on the same step order, and the inherited queue and attached-view set
 * are the only shared state.
 */
package app.mvp.view;

import android.net.Uri;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import talnetia.viewcallz.model.StringSearchResult;

public class VideoViewState2 extends MvpViewState<SearchResultsView> implements SearchResultsView {

    @Override
    public void showSearchLoading() {
        HidePickVideoSourceDialogCommand command = new HidePickVideoSourceDialogCommand();
        // The command is queued before the attach check so a detached call is kept for the next
        // attach. Each call is appended, so three calls made while detached replay three times.
        viewCommands.beforeApply(command);

        // When detached, the method returns with the command still queued and afterApply skipped.
        if (hasNotView()) {
            return;
        }

        // Live delivery goes straight to each view's method, and the command's apply is used only
        // for replay.
        for (SearchResultsView view : views) {
            view.showSearchLoading();
        }

        // Drops the delivered command so that a later attach does not repeat it.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideSearchLoading() {
        // If showSearchLoading and then hideSearchLoading are called while detached, both commands
        // are queued and the attach replays show then hide, so the view ends in the hidden state.
        ShowSettingsCommand command = new ShowSettingsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchResultsView view : views) {
            view.hideSearchLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void displayTitle(String text) {
        // The text overload gets its own command class, so the replay calls displayTitle(String),
        // not displayMessageRes(int).
        ShowShortToastTextCommand command = new ShowShortToastTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchResultsView view : views) {
            view.displayTitle(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSearchResults(List<StringSearchResult> results) {
        // The command keeps the list reference, not a copy. Items added to or removed from that
        // list before replay appear in what the view receives.
        ShowResultSearchCommand command = new ShowResultSearchCommand(results);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Every attached view receives the same list instance.
        for (SearchResultsView view : views) {
            view.showSearchResults(results);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void displayMessageRes(int errorRes) {
        // The resource-id variant, displayMessageRes. It shares the tag with displayTitle, and
        // the command class decides which overload is replayed.
        ShowShortToastResCommand command = new ShowShortToastResCommand(errorRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchResultsView view : views) {
            view.displayMessageRes(errorRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSearchEmpty() {
        // showSearchEmpty and hideSearchEmpty queue separate commands, so both replay in the order
        // they were called.
        HideVideoContentWarningDialogCommand command = new HideVideoContentWarningDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchResultsView view : views) {
            view.showSearchEmpty();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSearchSuggestion(String token, String userId) {
        // Both Strings are captured together and replayed in the same argument order, token first.
        ShowAuthorizedCommand command = new ShowAuthorizedCommand(token, userId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchResultsView view : views) {
            view.showSearchSuggestion(token, userId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideSearchEmpty() {
        // Pairs with showSearchEmpty. Only the queue order decides which state the view shows last
        // after a replay.
        ShowSearchBarCommand command = new ShowSearchBarCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchResultsView view : views) {
            view.hideSearchEmpty();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearSearchResults() {
        // This call is argument-free. Replay repeats clearSearchResults after any
        // showSearchResults queued before it, so the view ends up cleared.
        HideVideoLimitDialogCommand command = new HideVideoLimitDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchResultsView view : views) {
            view.clearSearchResults();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSearchError() {
        // Pairs with hideSearchError, and both are replayed in call order if queued while
        // detached.
        ShowVideoContentWarningDialogCommand command = new ShowVideoContentWarningDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchResultsView view : views) {
            view.showSearchError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideSearchError() {
        // Queued even when no view is attached, so an earlier showSearchError replayed on attach
        // is followed by this hide.
        ClearResultSearchCommand command = new ClearResultSearchCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchResultsView view : views) {
            view.hideSearchError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSearchThumbnail(Uri uri, boolean is3D) {
        // uri and is3D are stored together, and replay passes both unchanged.
        ShowVideoTrimmerCommand command = new ShowVideoTrimmerCommand(uri, is3D);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchResultsView view : views) {
            view.showSearchThumbnail(uri, is3D);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSearchPage(int limit, boolean is3D) {
        // limit is stored as is. For example, showSearchPage(20, false) called while detached
        // replays as showSearchPage(20, false) on attach, and a later call queues its own command
        // after it.
        StartVideoRecordCommand command = new StartVideoRecordCommand(limit, is3D);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchResultsView view : views) {
            view.showSearchPage(limit, is3D);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSearchHistory() {
        // There are no arguments, so replay is just the showSearchHistory call.
        ShowNewVideoDialogCommand command = new ShowNewVideoDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchResultsView view : views) {
            view.showSearchHistory();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void concealProgress() {
        // Uses the same queue-then-deliver order as the other methods, and the command carries no
        // data.
        ShowNoInternetConnectionErrorCommand command = new ShowNoInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchResultsView view : views) {
            view.concealProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearSearchHistory() {
        // If this is queued after showSearchHistory while detached, the attach replays both, in
        // that order.
        ShowGalleryCommand command = new ShowGalleryCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchResultsView view : views) {
            view.clearSearchHistory();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSearchFilters() {
        // Pairs with hideSearchFilters, and both replay in call order if queued while detached.
        ShowVideoLimitDialogCommand command = new ShowVideoLimitDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchResultsView view : views) {
            view.showSearchFilters();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSearchQuery(String text) {
        // The query String is stored as passed, including null. Two queries set while detached
        // replay in order, so the second one ends up shown.
        ShowSearchResultsViewCommand command = new ShowSearchResultsViewCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchResultsView view : views) {
            view.setSearchQuery(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideSearchFilters() {
        // The command carries no data and replays hideSearchFilters after any queued
        // showSearchFilters.
        ShowUnauthorizedCommand command = new ShowUnauthorizedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchResultsView view : views) {
            view.hideSearchFilters();
        }

        viewCommands.afterApply(command);
    }

    public class ShowNoInternetConnectionErrorCommand extends ViewCommand<SearchResultsView> {

        ShowNoInternetConnectionErrorCommand() {
            super("showNoInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            // Replays concealProgress with no arguments.
            view.concealProgress();
        }
    }

    public class ShowShortToastResCommand extends ViewCommand<SearchResultsView> {

        public final int errorRes;

        ShowShortToastResCommand(int errorRes) {
            // The tag toastShort is shared with ShowShortToastTextCommand. The one-execution
            // strategy does not merge commands by tag, so an int message and a text message queued
            // while detached both replay.
            super("toastShort", OneExecutionStateStrategy.class);
            this.errorRes = errorRes;
        }

        @Override
        public void apply(SearchResultsView view) {
            // Calls the int overload, displayMessageRes, with the stored value.
            view.displayMessageRes(errorRes);
        }
    }

    /**
     * Holds the String argument for displayTitle. See ShowShortToastResCommand for the int form.
     */
    public class ShowShortToastTextCommand extends ViewCommand<SearchResultsView> {

        public final String text;

        ShowShortToastTextCommand(String text) {
            super("toastShort", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SearchResultsView view) {
            // Calls displayTitle, so the text is never routed through the int overload.
            view.displayTitle(text);
        }
    }

    public class HideVideoContentWarningDialogCommand extends ViewCommand<SearchResultsView> {

        HideVideoContentWarningDialogCommand() {
            super("hideVideoContentWarningDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            // Replays showSearchEmpty with no arguments.
            view.showSearchEmpty();
        }
    }

    public class ShowVideoTrimmerCommand extends ViewCommand<SearchResultsView> {

        public final Uri uri;
        public final boolean is3D;

        ShowVideoTrimmerCommand(Uri uri, boolean is3D) {
            super("showVideoTrimmer", OneExecutionStateStrategy.class);
            this.uri = uri;
            this.is3D = is3D;
        }

        @Override
        public void apply(SearchResultsView view) {
            // Replays showSearchThumbnail with the stored Uri and flag.
            view.showSearchThumbnail(uri, is3D);
        }
    }

    public class ShowGalleryCommand extends ViewCommand<SearchResultsView> {

        ShowGalleryCommand() {
            super("showGallery", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            // Replays clearSearchHistory with no arguments.
            view.clearSearchHistory();
        }
    }

    public class StartVideoRecordCommand extends ViewCommand<SearchResultsView> {

        public final int limit;
        public final boolean is3D;

        StartVideoRecordCommand(int limit, boolean is3D) {
            super("startVideoRecord", OneExecutionStateStrategy.class);
            this.limit = limit;
            this.is3D = is3D;
        }

        @Override
        public void apply(SearchResultsView view) {
            // Replays showSearchPage with the limit and flag captured at call time.
            view.showSearchPage(limit, is3D);
        }
    }

    public class HidePickVideoSourceDialogCommand extends ViewCommand<SearchResultsView> {

        HidePickVideoSourceDialogCommand() {
            super("hidePickVideoSourceDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            // Replays showSearchLoading with no arguments.
            view.showSearchLoading();
        }
    }

    public class HideVideoLimitDialogCommand extends ViewCommand<SearchResultsView> {

        HideVideoLimitDialogCommand() {
            super("hideVideoLimitDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            // Replays clearSearchResults with no arguments.
            view.clearSearchResults();
        }
    }

    public class ShowVideoLimitDialogCommand extends ViewCommand<SearchResultsView> {

        ShowVideoLimitDialogCommand() {
            super("showVideoLimitDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            // Replays showSearchFilters with no arguments.
            view.showSearchFilters();
        }
    }

    public class ShowVideoContentWarningDialogCommand extends ViewCommand<SearchResultsView> {

        ShowVideoContentWarningDialogCommand() {
            super("showVideoContentWarningDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            // Replays showSearchError with no arguments.
            view.showSearchError();
        }
    }

    public class ShowNewVideoDialogCommand extends ViewCommand<SearchResultsView> {

        ShowNewVideoDialogCommand() {
            super("showNewVideoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            // Replays showSearchHistory with no arguments.
            view.showSearchHistory();
        }
    }

    public class ShowSettingsCommand extends ViewCommand<SearchResultsView> {

        ShowSettingsCommand() {
            super("showSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            // Replays hideSearchLoading with no arguments.
            view.hideSearchLoading();
        }
    }

    public class ShowUnauthorizedCommand extends ViewCommand<SearchResultsView> {

        ShowUnauthorizedCommand() {
            super("showUnauthorized", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            // Replays hideSearchFilters with no arguments.
            view.hideSearchFilters();
        }
    }

    public class ShowAuthorizedCommand extends ViewCommand<SearchResultsView> {

        public final String token;
        public final String userId;

        ShowAuthorizedCommand(String token, String userId) {
            super("showAuthorized", OneExecutionStateStrategy.class);
            this.token = token;
            this.userId = userId;
        }

        @Override
        public void apply(SearchResultsView view) {
            // Replays showSearchSuggestion with token and userId in their original order.
            view.showSearchSuggestion(token, userId);
        }
    }

    public class ShowSearchResultsViewCommand extends ViewCommand<SearchResultsView> {

        public final String text;

        ShowSearchResultsViewCommand(String text) {
            super("showSearchResultsView", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SearchResultsView view) {
            // Replays setSearchQuery with the stored text.
            view.setSearchQuery(text);
        }
    }

    public class ClearResultSearchCommand extends ViewCommand<SearchResultsView> {

        ClearResultSearchCommand() {
            super("clearResultSearch", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            // Replays hideSearchError with no arguments.
            view.hideSearchError();
        }
    }

    public class ShowResultSearchCommand extends ViewCommand<SearchResultsView> {

        public final List<StringSearchResult> list;

        ShowResultSearchCommand(List<StringSearchResult> list) {
            super("showResultSearch", OneExecutionStateStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(SearchResultsView view) {
            // Replays showSearchResults with the list reference held in list.
            view.showSearchResults(list);
        }
    }

    public class ShowSearchBarCommand extends ViewCommand<SearchResultsView> {

        ShowSearchBarCommand() {
            super("showSearchBar", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchResultsView view) {
            // Replays hideSearchEmpty with no arguments.
            view.hideSearchEmpty();
        }
    }
}
