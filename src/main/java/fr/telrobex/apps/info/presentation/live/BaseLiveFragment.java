/*
 * Renders a live feed as HTML in a WebView and keeps it in step with a LiveManager that the view
 * model hands over through displayLive. For a full render, the fragment itself is passed to a
 * Mustache template, whose tags read its public getters for font sizes, messages, banners and
 * JavaScript callback strings. Later changes are pushed as JavaScript snippets built from smaller
 * templates, so the page is not reloaded for them. A JavaScript interface named LiveJSInterface
 * carries taps in the page back to the view model and the navigation listener, while event-bus
 * handlers, a hashtag bar and a search layout drive topic filtering. The event bus is registered
 * only between onResume and onPause, and the live is refreshed on the first resume or after more
 * than fifteen minutes in the background; subclasses supply the animations, the loading indicators
 * and the header choice.
 */
package fr.telrobex.apps.info.presentation.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import navigation.NavigationListener;

import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.MustacheException;
import com.samskivert.mustache.Template;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.data.entity.LiveDetail;
import fr.telrobex.apps.info.data.entity.LiveMessage;
import fr.telrobex.apps.info.presentation.internal.Application;

import crash.CrashReporter;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.FontSizeProvider;
import util.ResourceReader;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import theme.ThemeColors;
import theme.WebViewThemeHelper;

import log.Logger;

import base.BaseFragment;

import manager.LiveManager;

import webview.LiveWebChromeClient;
import webview.LiveWebViewClient;

import databinding.FragmentLiveBinding;

import events.LiveEvents;

import bus.EventDispatcher;
import bus.EventHandler;

import encoding.EncodingProvider;

import ui.SimpleTextWatcher;

/**
 * Implements LiveView so the view model can call back with displayLive, the message inject, update
 * and delete calls, and the include or exclude state of the search switch.
 */
public abstract class BaseLiveFragment extends BaseFragment implements LiveView {
    private static final boolean DEBUG_SHOW_HTML = true;
    /**
     * Used by deleteMessage as the script for message types other than 0, 1 and 2.
     */
    private static final String EMPTY_ID = "";
    /**
     * Prefix of the callback strings the template embeds in the page, so that a tap calls a method
     * on the object registered as LiveJSInterface in initialiseWebView.
     */
    private static final String JAVASCRIPT_WINDOW = "javascript:window.";
    /**
     * Returned by getMessagesPaddingTop when the manager has a hashtag; PADDING_TOP is returned
     * when it has none.
     */
    private static final String NO_PADDING = "0px";
    private static final String PADDING_TOP = "45px";
    private static final String TAG = "BaseLiveFragment";

    /**
     * Assigned by displayLive; many getters and handlers dereference it without a check, so they
     * expect displayLive to have run first.
     */
    protected LiveManager liveManager;
    /**
     * Consumed by ViewModelProvider in onCreate to build LiveViewModel, so it must be assigned
     * before that call.
     */
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Set in onAttach from the host activity; used to open videos and the comment layer, and
     * passed to the WebViewClient.
     */
    private NavigationListener navigationListener;
    /**
     * Recomputed by showLive and copied onto every message before it is rendered, so full renders
     * and injected messages share the same dark-mode styling.
     */
    private Boolean enableDarkMode = false;
    /**
     * Wall-clock milliseconds stamped in onPause; shouldRefreshLive subtracts it from
     * backFromBackgroundTime.
     */
    private long gotoBackgroundTime;
    /**
     * Stamped in onResume only when isCreation is false, that is, on a return from the background
     * rather than on the first resume.
     */
    private long backFromBackgroundTime;
    /**
     * True after onCreate and after onDestroyView, false after onPause; while true, onResume
     * refreshes the live without looking at background time.
     */
    private boolean isCreation;

    public LiveViewModel viewModel;
    /**
     * Set to the same value as enableDarkMode in showLive.
     */
    private boolean adjustStyleForDarkMode;
    /**
     * Created in initialiseWebView; onBackPressed asks it whether a custom (full-screen) view is
     * showing.
     */
    private LiveWebChromeClient mWebChromeClient;
    /**
     * Non-null only between onCreateView and onDestroyView; bus events, JavaScript callbacks and
     * view-model calls can arrive outside that window, hence the null checks throughout.
     */
    public FragmentLiveBinding binding = null;

    ////////////////////////////////////////////////////////////////////////////
    // EventBus CallBack
    ////////////////////////////////////////////////////////////////////////////

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveEvents.LiveSelected event) {
        if (binding != null) {
            binding.scrollView.u(0);
            binding.scrollView.U(0, 0);
            Logger.INSTANCE.debug(TAG, "OnLiveSelected event");
        }
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveNewMessageActions.ShowNewMessages event) {
        // Injects each pending message in list order through inject_message_template; the list is
        // cleared only after the loop, so nothing is dropped before it reaches the page.
        for (int i = 0; i < liveManager.newMessages.size(); i++) {
            injectMessage(liveManager.newMessages.get(i));
        }

        hideBubbleMessageAnimation();
        if (binding != null) {
            // Returns to the top so the newly injected messages are in view.
            binding.scrollView.scrollTo(0, 0);
        }
        liveManager.clearNewMessages();
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopicSelectedEvent event) {
        String topic = event.getTopic();
        // Forwards the topic from the bus to the view model unchanged.
        viewModel.onTopicSelected(topic);
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveNewMessageActions.OpenComments event) {
        // Passes an empty message id; showCommentLayer forwards it together with the live's id and
        // title.
        showCommentLayer("");
    }

    ////////////////////////////////////////////////////////////////////////////
    // Interface Callback
    ////////////////////////////////////////////////////////////////////////////

    @Override
    public void displayLive(LiveManager liveManager) {
        this.liveManager = liveManager;
        // Rebuilds the whole page from the new manager; it does nothing visible if the view is
        // already gone.
        onLiveUpdated();
    }

    //region WEBVIEW LOADURL METHODS - Content Managements

    private void webViewLoadJavascript(final String javascript) {
        if (binding != null) {
            // A javascript: URL runs the script in the page already loaded instead of navigating
            // away from it.
            binding.webView.loadUrl("javascript:" + javascript);
        }
    }

    private void webViewLoadHtmlString(final String htmlString) {
        Logger.INSTANCE.debug("LiveMethod", "webViewLoadHtmlString");
        if (binding != null) {
            // Posted to the WebView's queue so the reset and load run on the UI thread after work
            // already pending there.
            binding.webView.post(() -> {
                    binding.webView.loadUrl("about:blank");
                    binding.webView.clearCache(true);
                    // Clearing history matters to onBackPressed, which first tries webView.goBack
                    // whenever canGoBack is true.
                    binding.webView.clearHistory();
                    binding.webView.clearFocus();
                    binding.webView.clearFormData();
                    binding.webView.clearMatches();
                    binding.webView.clearDisappearingChildren();
                    binding.webView.clearSslPreferences();


                    // The fixed https base URL gives the document an origin against which its
                    // relative URLs resolve; the null history URL adds no entry of its own.
                    binding.webView.loadDataWithBaseURL("https://stream.newsapp.example", htmlString, "text/html", EncodingProvider.INSTANCE.getDefaultEncoding(), null);
            });
        }
    }
    //endregion

    private void onTopicClicked(String hashTag) {
        // The value is the tag with '#' prepended and its case left alone: "foot" becomes "#foot".
        String hashTagUpper = "#" + hashTag;
        viewModel.setSearchText(hashTagUpper);

        if (binding != null) {
            // Setting the text fires the watcher added in onViewCreated, which also calls
            // searchManualTopic with the upper-cased text, e.g. "#FOOT".
            binding.searchLayout.searchEditText.setText(hashTagUpper);
            binding.headerLayout.setVisibility(View.GONE);
            binding.tagBar.getRoot().setVisibility(View.GONE);
        }

        showSearchLayout();

        // Runs after showSearchLayout, so the include mode is reset once the search UI is in
        // place.
        viewModel.updateIncludeMode(false);
    }

    /**
     * Rebuilds the tag bar from the live's topic list; it needs isAdded because the inflater comes
     * from getActivity, and it does nothing when the detail or its topic list is null.
     */
    private void addHashTags() {
        if (isAdded()) {
            if ( liveManager.getLiveDetail() != null && liveManager.getLiveDetail().getListTopics() != null) {
                if (binding != null) {
                    // Removing the old chips first keeps repeated onLiveUpdated calls from
                    // stacking duplicate tags.
                    binding.tagBar.hashtagContainer.removeAllViews();
                    int size = liveManager.getLiveDetail().getListTopics().size();
                    LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                    for (int i = 0; i < size; i++) {
                        String hashTag = liveManager.getLiveDetail().getListTopics().get(i);
                        // Inflated with attachToRoot false so the container's layout params apply,
                        // then added explicitly below.
                        TextView hashTagText = (TextView) layoutInflater.inflate(
                                R.layout.item_live_hashtag, binding.tagBar.hashtagContainer, false);
                        hashTagText.setText("#" + hashTag);
                        setHashTagTextColor(hashTagText);
                        hashTagText.setOnClickListener(v -> {
                            // Taps are ignored while the search container is visible, so a tag
                            // cannot start a new search on top of an active one.
                            if (binding.searchLayout.searchContainer.getVisibility() != View.VISIBLE) {
                                Logger.INSTANCE.debug(TAG, "cancelText hashTag = " + hashTag);
                                onTopicClicked(hashTag);
                            }
                        });
                        binding.tagBar.hashtagContainer.addView(hashTagText);
                    }
                }
            }
        }
    }

    private void setHashTagTextColor(TextView hashTagText) {
        Context context = getContext();
        if (context != null) {
            // Resolved from a theme attribute so the chips follow the current light or dark theme;
            // skipped when the fragment has no context.
            int textColor = ThemeColors.resolveColor(context, R.attr.ftvi_captionColor);
            hashTagText.setTextColor(textColor);
        }
    }

    private void setBackFromBackground() {
        backFromBackgroundTime = System.currentTimeMillis();
    }

    private void setGoToBackgroundTime() {
        gotoBackgroundTime = System.currentTimeMillis();
    }

    /**
     * Both times are in milliseconds, and 900000 ms is 15 × 60 × 1000. Example: paused at
     * 1,000,000 and back at 1,950,000 gives 950,000, which is more than 900,000, so the live is
     * refreshed; a gap of exactly 900,000 is not.
     */
    private boolean shouldRefreshLive() {
        long diff = backFromBackgroundTime - gotoBackgroundTime;
        final long MAX_DIFF = 900000L; // 15 minutes
        return diff > MAX_DIFF;
    }


    // CREATE LIVE HTML SOURCE AND LOAD WEBVIEW *******************************

    //region WEBVIEW SOURCE CONTENT SYNCHRONISATION - Called By Html Template
    public String getFooterFontSize() {
        // JMustache resolves template variables against this fragment, so a tag matching a
        // getter's property name reaches it; because showLive compiles with defaultValue(""), a
        // tag that no getter answers renders as empty text.
        return FontSizeProvider.INSTANCE.getFontSize(FontSizeProvider.FontType.FOOTER);
    }

    public String getHeaderFontSize() {
        return FontSizeProvider.INSTANCE.getFontSize(FontSizeProvider.FontType.HEADER);
    }

    public String getDateFontSize() {
        return FontSizeProvider.INSTANCE.getFontSize(FontSizeProvider.FontType.DATE);
    }

    public String getH1FontSize() {
        return FontSizeProvider.INSTANCE.getFontSize(FontSizeProvider.FontType.H1);
    }

    public String getH2FontSize() {
        return FontSizeProvider.INSTANCE.getFontSize(FontSizeProvider.FontType.H2);
    }

    public String getH3FontSize() {
        return FontSizeProvider.INSTANCE.getFontSize(FontSizeProvider.FontType.H3);
    }

    public String getBodyFontSize() {
        return FontSizeProvider.INSTANCE.getFontSize(FontSizeProvider.FontType.BASE);
    }

    private String getFormat(int scoreSize) {
        return String.valueOf(scoreSize);
    }

    /**
     * Read by the live template to decide whether the header block is rendered.
     */
    public abstract boolean getShouldDisplayHeader();

    public String getHashTag() {
        return liveManager.getHashTag();
    }

    public String getScoreHtmlSource() {
        return liveManager.getScoreHtml();
    }

    public LiveMessage getScoreMessage() {
        return liveManager.getScoreMessage();
    }

    public LiveDetail getLive() {
        return liveManager.getLiveDetail();
    }

    /**
     * Sets the current dark-mode flag on each element of the list returned by the manager before
     * the template renders it.
     */
    public java.util.List<LiveMessage> getMessages() {
        List<LiveMessage> messages = liveManager.getMessages();
        for (LiveMessage message : messages) {
            message.setAdjustStyleForDarkMode(enableDarkMode);
        }
        return messages;
    }

    public String getMessagesPaddingTop() {
        // Example: a null hashtag gives "45px"; any non-null hashtag gives "0px".
        return (liveManager.getHashTag() == null) ? PADDING_TOP : NO_PADDING;
    }

    public String getLoadMoreCallback() {
        // Yields "javascript:window.LiveJSInterface.loadMoreJS()", which reaches loadMoreJS on the
        // interface registered in initialiseWebView.
        return JAVASCRIPT_WINDOW + "LiveJSInterface." + "loadMoreJS()";
    }

    public String getStartReplyCallback() {
        // The template puts a message id between this string and getEndReplyCallback: id 42 yields
        // "javascript:window.LiveJSInterface.replyJS('42');".
        return JAVASCRIPT_WINDOW + "LiveJSInterface." + "replyJS('";
    }

    public String getEndReplyCallback() {
        return "');";
    }

    public String getStartShareCallback() {
        // Paired with getEndShareCallback in the same way as the reply callbacks, ending in
        // shareJS('id');.
        return JAVASCRIPT_WINDOW + "LiveJSInterface." + "shareJS('";
    }

    public String getEndShareCallback() {
        return "');";
    }

    public String getOnPrivateMessageClosed() {
        // Runs closePrivateMessage on the interface, which clears the private-message flag.
        return JAVASCRIPT_WINDOW + "LiveJSInterface." + "closePrivateMessage();";
    }

    //endregion

    private String createPlayInFullScreenJavascript() {
        // Leading and trailing spaces let the attribute be inserted straight after the tag name
        // without merging with the next attribute.
        return " onclick=\"javascript:LiveJSInterface.playInFullScreen();\" ";
    }

    private String injectPlayInFullscreenJSWithinIframe(String messageBody) {

        // Null, empty or iframe-free bodies are returned unchanged.
        if (messageBody != null && (!messageBody.isEmpty()) && messageBody.contains("<iframe")) {

            int insertionIndex = messageBody.indexOf("<iframe");

            if(insertionIndex != -1) {
                StringBuilder str = new StringBuilder(messageBody);
                // Only the first iframe receives the handler: "<p><iframe src=x>" becomes
                // "<p><iframe onclick=\"...\" src=x>".
                str.insert(insertionIndex + "<iframe".length(), createPlayInFullScreenJavascript());

                messageBody = str.toString();

                Logger.INSTANCE.trace(TAG, "injectPlayInFullscreenJSWithinIframe >> " + messageBody);
            }
        }
        return messageBody;
    }

    private String getBannersHtmlSource() {
        return liveManager.getBannersHtml();
    }

    private String getUpdateBannersScript() {
        // Swaps the element with id 'summary' inside 'header' for a new div holding the current
        // banner HTML; JSONObject.quote turns that HTML into a quoted, escaped JS string so quotes
        // or newlines in it cannot break the script, and the new div keeps id 'summary' so the
        // next swap finds it.
        return "var content = document.getElementById('header');" +
                "var oldHeader = document.getElementById('" + "summary" + "');" +
                "var header = document.createElement('div');" +
                "header.innerHTML = " + JSONObject.quote(getBannersHtmlSource()) + ";" +
                "header.id = 'summary';" +
                "content.replaceChild(header, oldHeader);";
    }

    private void showLive() {
        Logger.INSTANCE.debug(TAG, "showLive");

        // The partial loader maps each partial name in the template to a raw resource of the same
        // name; escapeHTML(false) lets getters return raw markup, and defaultValue("") turns
        // missing or null values into empty text.
        try {

            // Computed before rendering because getMessages reads enableDarkMode while the
            // template executes.
            enableDarkMode = applyDarkMode();
            adjustStyleForDarkMode = enableDarkMode;

            // partials are read from the raw resources named in the template
            Template template = Mustache.compiler()
                    .withLoader(variable -> new StringReader(ResourceReader.readRawResource(
                            Application.Companion.getResources().getIdentifier(variable, "raw",
                                    Application.Companion.getContext().getPackageName()))))
                    .escapeHTML(false)
                    .defaultValue("")
                    .compile(ResourceReader.readRawResource(R.raw.live_template));

            applyAppTheme();
            // Theme is applied to the WebView before the new document is loaded into it.
            WebViewThemeHelper.applyTheme(binding.webView, requireActivity());

            // Renders the template against this fragment's getters, then hands the HTML to the
            // posted WebView reset-and-load.
            webViewLoadHtmlString(template.execute(this));
        } catch (MustacheException e){
            // On a template error the exception is reported and logged, and the page already shown
            // stays in place.
            CrashReporter.getInstance().recordException(e);
            Logger.INSTANCE.error(TAG, e.getMessage());
        } catch (OutOfMemoryError e) {
            // On an out-of-memory error nothing is loaded; the fragment logs it and asks the
            // runtime for collection and finalization.
            Logger.INSTANCE.error(TAG, e.getMessage());
            System.gc();
            System.runFinalization();
        }
    }

    /**
     * An explicit dark or light choice wins; the default choice follows the system night-mode bits
     * of uiMode; any other theme id yields false.
     */
    private Boolean applyDarkMode() {
        if (viewModel.getSelectedTheme() == R.id.themeDark) {
            return true;
        }

        if (viewModel.getSelectedTheme() == R.id.themeLight) {
            return false;
        }

        if (viewModel.getSelectedTheme() == R.id.themeDefault) {
            int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            // Example: uiMode masked with UI_MODE_NIGHT_MASK equal to UI_MODE_NIGHT_YES means
            // dark; UI_MODE_NIGHT_NO or UNDEFINED means light.
            return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
        }

        return false;
    }

    private void applyAppTheme() {
    }

    private void loadTheNormalLive() {
        // Asks the view model for the unfiltered live, used when a search is cleared or cancelled.
        viewModel.loadLive();
    }

    private void onLiveUpdated() {
        // Full re-render path: the header is hidden while a search is active, tags are rebuilt
        // only when the live has topics, then the page is rendered and both scroll positions
        // reset. Without a binding, the update only stays stored in liveManager.
        Logger.INSTANCE.verbose(TAG, "onLiveUpdated");
        if (binding != null) {
            if (liveManager.isSearchActive()) {
                binding.headerLayout.setVisibility(View.GONE);
            } else  {
                binding.headerLayout.setVisibility(View.VISIBLE);
            }

            if (liveManager.hasTopics()) {
                addHashTags();
            }

            showLive();

            binding.scrollView.scrollTo(0, 0);
            binding.webView.scrollTo(0, 0);

            // The loading view is hidden only after the new page load has been queued.
            binding.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the search field and hides the tag bar, the search title and the include switch
     * (INVISIBLE keeps its space); false does the reverse and hides the keyboard.
     */
    private void showManualSearchLayout(boolean visible) {
        if (binding != null) {
            binding.searchLayout.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
            binding.searchLayout.searchContainer.setVisibility(visible ? View.VISIBLE : View.GONE);

            binding.tagBar.getRoot().setVisibility(visible ? View.GONE : View.VISIBLE);
            binding.tagBar.hashtagContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
            binding.tagBar.searchTagButton.setVisibility(visible ? View.GONE : View.VISIBLE);
            binding.searchLayout.searchTitle.setVisibility(!visible ? View.VISIBLE : View.GONE);
            binding.searchLayout.includeSwitch.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);

            if (visible) {
                // The keyboard is requested only if the search field actually took focus.
                if(getActivity() != null && binding.searchLayout.searchEditText.requestFocus()) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (null != inputMethodManager) {
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                }
            } else {
                hideKeyboard();
            }
        }
    }

    /**
     * Search UI used after a hashtag pick: unlike showManualSearchLayout it shows the title, the
     * switch and the cancel button, and it ends by starting the topic search.
     */
    private void showSearchLayout() {
        if (binding != null) {
            binding.searchLayout.searchContainer.setVisibility(View.VISIBLE);
            binding.searchLayout.getRoot().setVisibility(View.VISIBLE);

            binding.tagBar.hashtagContainer.setVisibility(View.GONE);
            binding.searchLayout.searchTitle.setVisibility(View.VISIBLE);
            binding.searchLayout.includeSwitch.setVisibility(View.VISIBLE);
            binding.searchLayout.cancelButton.setVisibility(View.VISIBLE);

            // setOnClickListener replaces any earlier listener, so calling this repeatedly leaves
            // one handler on the switch.
            binding.searchLayout.includeSwitch.setOnClickListener(v -> {
                viewModel.toggleIncludeMode();
                binding.headerLayout.setVisibility(View.GONE);
                if(liveManager != null) {
                    // Sends the opposite of the manager's current include mode, read after
                    // toggleIncludeMode: true yields updateIncludeMode(false).
                    viewModel.updateIncludeMode(!liveManager.isIncludeMode());
                }
            });

            binding.tagBar.searchTagButton.setVisibility(View.GONE);

            viewModel.searchTopic();
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////////
    //region ACTION DELIVERED BY WEBVIEW (openHashtagJS, shareJS, replyJS)
    /////////////////////////////////////////////////////////////////////////////////////////
    @SuppressLint("AddJavascriptInterface")
    private void initialiseWebView() {
        if (binding != null) {
            // Scrolling down or reaching the bottom hides the tag bar and the new-message bubble;
            // scrolling up or reaching the top shows the tag bar again.
            binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                // down
                if (scrollY > oldScrollY) {
                    hideTagBarAnimation();
                    hideBubbleMessageAnimation();
                }

                // up
                if (scrollY < oldScrollY) {
                    displayTagBarAnimation();
                }

                // top scroll
                if (scrollY == 0) {
                    Logger.INSTANCE.info(TAG, "TOP SCROLL");

                    displayTagBarAnimation();
                }

                // bottom position
                if (scrollY == (scrollView.getChildAt(0).getMeasuredHeight()
                        - scrollView.getMeasuredHeight())) {

                    Logger.INSTANCE.info(TAG, "BOTTOM SCROLL");

                    hideTagBarAnimation();
                    hideBubbleMessageAnimation();
                }
            });

            // The full-screen container hosts the custom view the chrome client shows, which
            // onBackPressed can dismiss.
            mWebChromeClient = new LiveWebChromeClient(
                    getNavigationViewsVisibilityListener(),
                    binding.fullscreenContainer,
                    getActivity(),
                    binding.webView
            );

            binding.webView.setWebChromeClient(mWebChromeClient);

            if (getActivity() != null) {
                // Only installed when the fragment has an activity; the override only delegates to
                // the superclass.
                binding.webView.setWebViewClient(new LiveWebViewClient(getActivity(), navigationListener, viewModel, binding.loadingView) {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }
                });
            }

            WebSettings webSettings = binding.webView.getSettings();
            // With LOAD_NO_CACHE each load is fetched from the network rather than the cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            // JavaScript is needed both for the page's callbacks into LiveJSInterface and for the
            // snippets run by webViewLoadJavascript.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowContentAccess(true);
            // Lets embedded media start without a user tap.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);

            // Registered under the name the callback strings use; methods marked
            // @JavascriptInterface are called from the WebView's own thread, not the UI thread.
            binding.webView.addJavascriptInterface(new Object() {
                @SuppressWarnings("unused")
                @JavascriptInterface
                public void handleClickVideoJS(String src) {
                    // Hands the video source from the page to the host's navigation listener.
                    navigationListener.openVideo(src);
                }

                @SuppressWarnings("unused")
                @JavascriptInterface
                public void closePrivateMessage() {
                    liveManager.setHasPrivateMessage(false);
                    if (getActivity() != null) {
                        // Invalidating the options menu makes the host rebuild it after the
                        // private-message flag is cleared.
                        getActivity().invalidateOptionsMenu();
                    }
                }

                @SuppressWarnings("unused")
                @JavascriptInterface
                public void loadMoreJS() {
                    viewModel.loadMore();
                }

                @SuppressWarnings("unused")
                @JavascriptInterface
                public void openHashtagJS(final String hashTag) {
                    if (getActivity() != null) {
                        // Moved onto the UI thread because the search path changes views.
                        getActivity().runOnUiThread(() -> searchHashtag(hashTag));
                    }
                }

                @JavascriptInterface
                public void replyJS(String id) {
                    // Forwards the id placed between the reply callback strings in the template.
                    viewModel.reply(id);
                }

                @JavascriptInterface
                public void shareJS(String id) {
                    if (getActivity() != null) {
                        // Needs the activity as a context for sharing; the tap is dropped when
                        // detached.
                        viewModel.share(getActivity(), id);
                    }
                }

                private void searchHashtag(String hashTag) {
                    // Strips every '#': "#foot" becomes "foot", and onTopicClicked then prepends
                    // exactly one.
                    onTopicClicked(hashTag.replaceAll("#", ""));
                }
            }, "LiveJSInterface");
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first walks WebView history, then leaves full-screen video, and otherwise returns
        // false so the host handles it.
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        } else if(mWebChromeClient.getCustomView() != null) {
            mWebChromeClient.onHideCustomView();
            return true;
        }
        return false;
    }

    //endregion


    @Override
    public void onAttach(Context context) {
        // The check runs at attach time, so a host that does not implement the interface fails
        // immediately rather than on first navigation.
        super.onAttach(context);
        // This makes sure that the host activity has implemented the callback interface
        if (context instanceof NavigationListener) {
            navigationListener = (NavigationListener) context;
        } else {
            // otherwise throw an exception
            throw new RuntimeException(context.toString() + "must implement NavigationListener");
        }
    }

    @Override
    public abstract void showLiveLoading();

    @Override
    public abstract void hideLiveLoading();

    @Override
    public abstract void updateSearchText(String topic);

    public void onBtTagCancelLiveSearchClicked() {
        // Clearing the text fires the watcher with "", which only updates the search text and
        // skips searchManualTopic.
        if (binding != null) {
            binding.searchLayout.searchEditText.setText("");
        }
        viewModel.clearSearch();
        loadTheNormalLive();
        // Leaves the manual search field open with the keyboard shown, rather than returning to
        // the tag bar.
        showManualSearchLayout(true);
    }

    public void onCancelClicked() {
        if (binding != null) {
            binding.searchLayout.searchEditText.setText("");
            binding.scrollView.scrollTo(0, 0);
        }
        viewModel.clearSearch();

        if(liveManager != null) {
            // Include mode is forced to false first, so updateIncludeMode always receives true
            // here.
            liveManager.setIncludeMode(false);
            viewModel.updateIncludeMode(!liveManager.isIncludeMode());
        }

        // Returns to the tag bar and hides the keyboard before the unfiltered live is requested.
        showManualSearchLayout(false);
        loadTheNormalLive();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel is scoped to this fragment, so it outlives view recreation and
        // configuration changes.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(LiveViewModel.class);

        if (getActivity() != null) {
            viewModel.init(getActivity(), this);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments are read once, at creation.
            viewModel.readArguments(bundle);
        }

        // Makes the first onResume refresh and start updates without consulting background times.
        isCreation = true;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentLiveBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Updates stop with the view, because their results are drawn into the binding.
        viewModel.stopLiveUpdates();
        viewModel.clearDisposables();
        hideBubbleMessageAnimation();

        if (binding != null) {
            binding.newMessageBubble.setVisibility(View.GONE);
        }

        if (liveManager != null) {
            // Pending new messages are dropped so a recreated view does not inject stale ones.
            liveManager.clearNewMessages();
        }

        // Makes the next onResume refresh as if newly created.
        isCreation = true;

        // Nulled last because the steps above still use the binding.
        binding = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onNewMessageRead() {
        // Clears the unread flag that hasMessageNotRead reports.
        liveManager.setHasMessageNotRead(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding != null) {
            // Pauses the WebView's media and timers while the fragment is not in the foreground.
            binding.webView.onPause();
        }
        setGoToBackgroundTime();

        // Cleared so the next onResume treats itself as a return from the background and stamps
        // backFromBackgroundTime.
        isCreation = false;

        // unregister the eventBus
        EventDispatcher.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            // Resumes what onPause paused in the WebView.
            binding.webView.onResume();
        }

        if (!isCreation) {
            setBackFromBackground();
        }

        // Example: after 20 minutes away shouldRefreshLive is true, so the live is refreshed and
        // both update loops restart; after 5 minutes nothing restarts.
        if (isCreation || shouldRefreshLive()) {
            viewModel.refreshLive();
            viewModel.startLiveUpdates();
            viewModel.startNewMessagesCheck();
        }

        // register the eventBus
        EventDispatcher.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding != null) {
            // Every edit updates the view model's search text; non-empty text also starts a manual
            // topic search.
            binding.searchLayout.searchEditText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    String topic = binding.searchLayout.searchEditText.getText().toString();
                    viewModel.setSearchText(topic);

                    if (!topic.equals("")) {
                        // Upper-cased with French locale rules: "#foot" becomes "#FOOT".
                        searchManualTopic(topic.toUpperCase(Locale.FRENCH));
                    }
                }
            });

            binding.toolbarLayout.appBarLayout.setElevation(0);
            binding.toolbarLayout.toolbar.setVisibility(View.VISIBLE);

            binding.tagBar.cancelTagButton.setOnClickListener(v -> onBtTagCancelLiveSearchClicked());
            binding.searchLayout.cancelButton.setOnClickListener(v -> onCancelClicked());
            binding.searchLayout.clearButton.setOnClickListener(v -> onBtTagCancelLiveSearchClicked());

            // Runs after the listeners above so the WebView is set up last, once the search
            // widgets are wired.
            initialiseWebView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the page becomes hidden the keyboard is closed using the search layout's window
        // token; nothing happens when it becomes visible.
        if (getActivity() != null && !isVisibleToUser) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != inputMethodManager) {
                if (binding != null) {
                    inputMethodManager.hideSoftInputFromWindow(binding.searchLayout.getRoot().getWindowToken(), 0);
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public abstract void shouldShowNewMessageAlert(boolean showAlert);

    @Override
    public void showCommentLayer(String messageId) {
        // With no manager yet there is no live id or title, so the request is ignored.
        if (liveManager != null) {
            navigationListener.openCommentLayer(messageId, liveManager.getLiveId(), liveManager.getLiveTitle());
        }
    }

    @Override
    public void showExclude() {
        // Marks exclude mode on the manager before the switch label changes to the off text.
        liveManager.setIncludeMode(false);

        if (binding != null) {
            binding.searchLayout.includeSwitch.setText(getString(R.string.live_search_switch_off));

            if (getActivity() != null) {
                int color = ThemeColors.resolveColor(getActivity(), R.attr.ftvi_excludeTagLiveTextColor);
                binding.searchLayout.includeSwitch.setTextColor(color);
            }

        }
    }

    @Override
    public void showInclude() {
        // Marks include mode on the manager before the switch label changes to the on text; the
        // colour comes from the same theme attribute as in showExclude.
        liveManager.setIncludeMode(true);

        if (binding != null) {
            binding.searchLayout.includeSwitch.setText(getString(R.string.live_search_switch_on));

            if (getActivity() != null) {
                int color = ThemeColors.resolveColor(getActivity(), R.attr.ftvi_excludeTagLiveTextColor);
                binding.searchLayout.includeSwitch.setTextColor(color);
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    //region Search manual topics methods
    ////////////////////////////////////////////////////////////////////////////
    private void searchManualTopic(String hashTag) {
        // Hiding the header is wrapped so any failure is logged without stopping the search below.
        try {
            if (binding != null) {
                binding.headerLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex){
            Logger.INSTANCE.error(TAG, ex.toString());
        }
        // Each manual search starts in exclude mode before the topic is set and searched.
        liveManager.setIncludeMode(false);
        viewModel.setManualTopic(hashTag);
        viewModel.searchTopic();
    }
    //endregion

    public abstract void hideBubbleMessageAnimation();

    public abstract void displayBubbleMessageAnimation();

    @Override
    public abstract void loadNewMessage();

    public boolean hasMessageNotRead() {
        // Delegates to the manager; it needs displayLive to have run.
        return liveManager.hasMessageNotRead();
    }

    public boolean hasPrivateMessage() {
        return liveManager.hasPrivateMessage();
    }

    @Override
    public void injectMessages(List<? extends LiveMessage> messageList) {
        // The append template is compiled once per call and reused for every message in the list.
        Template template = Mustache.compiler()
                .escapeHTML(false)
                .compile(ResourceReader.readRawResource(R.raw.append_message_template));

        List<String> htmlResult = new ArrayList<>();
        for (LiveMessage msg : messageList) {
            // The dark-mode flag is set before rendering so the markup matches the current page
            // style.
            msg.setAdjustStyleForDarkMode(enableDarkMode);
            htmlResult.add(template.execute(msg));
        }

        // All messages are rendered before any script runs, then the scripts run in list order.
        for (String script : htmlResult) {
            webViewLoadJavascript(script);
        }
    }

    public void injectMessage(LiveMessage message) {
        message.setAdjustStyleForDarkMode(enableDarkMode);
        // Compiles inject_message_template on each call, then runs the rendered script in the
        // page.
        String html = Mustache.compiler()
                .escapeHTML(false)
                .compile(ResourceReader.readRawResource(R.raw.inject_message_template))
                .execute(message);
        Logger.INSTANCE.verbose(TAG, html);
        webViewLoadJavascript(html);
    }

    @Override
    public void updateMessage(LiveMessage message) {
        Template template = Mustache.compiler()
                .escapeHTML(false)
                .compile(ResourceReader.readRawResource(R.raw.update_message_template));
        // The dark-mode flag is set after compiling but before execute, which is when it is read.
        message.setAdjustStyleForDarkMode(enableDarkMode);
        String html = template.execute(message);
        Logger.INSTANCE.verbose(TAG, html);
        webViewLoadJavascript(html);
    }

    @Override
    public void deleteMessage(LiveMessage message) {

        String js;

        // Type 0 removes the element whose id is the message id from 'messages': id "m42" gives
        // getElementById('m42').
        if (message.getType() == 0) {
            js = "var content = document.getElementById('messages');" +
                    "var oldCell = document.getElementById('" + message.getMessageId() + "');" +
                    "content.removeChild(oldCell);";
        } else if (message.getType() == 1 ||
                message.getType() == 2) {
            // Types 1 and 2 rebuild the banner block from the manager's current banner HTML rather
            // than removing one element.
            js = getUpdateBannersScript();
        } else {
            js = EMPTY_ID;
        }

        Logger.INSTANCE.verbose(TAG, js);
        webViewLoadJavascript(js);
    }

    /**
     * Called from the scroll listener when scrolling up or reaching the top.
     */
    public abstract void displayTagBarAnimation();

    /**
     * Called from the scroll listener when scrolling down or reaching the bottom.
     */
    public abstract void hideTagBarAnimation();

}
