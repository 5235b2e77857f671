/*
 * Contact settings screen whose three rows each open an email composer. onCreateView inflates the
 * binding, then onViewCreated configures the toolbar and the click listeners, and both setup steps
 * skip their work when binding is null. Each row's listener goes through a static helper to a send
 * method, which builds an intent with EmailIntentUtils and hands it to launchEmail. The technical
 * and suggestion emails put device model, OS release and app version in the body, while the
 * advertiser email passes no body. binding is cleared in both onDestroyView and onDestroy.
 */
package fr.telrobex.apps.info.presentation.settings.contact;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import base.BaseFragment;

import app.ui.binding.FragmentContactSettingsBinding;
import app.ui.binding.ToolbarBinding;
import app.snackbar.ApplicationUtils;
import app.snackbar.ScreenUtils;

import fr.telrobex.apps.info.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import host.BottomBarState;
import host.HostListener;

import utils.EmailIntentUtils;

public final class ContactSettingsFragment extends BaseFragment {
    /**
     * Non-null only from onCreateView until onDestroyView, so code reading it must run inside that
     * window or allow for null.
     */
    public FragmentContactSettingsBinding binding;
    /**
     * Cache from view id to the view found for it, filled by _$_findCachedViewById and emptied in
     * onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void setNavigationVisibility() {
        HostListener hostListener = getHostListener();
        if (hostListener != null) {
            hostListener.setState(BottomBarState.HIDE);
        }
    }

    @Override
    public String getActionBarTitle() {
        String title = getString(R.string.contact);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.contact)");
        return title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment framework attaches the returned root to the
        // container itself.
        FragmentContactSettingsBinding inflatedBinding = FragmentContactSettingsBinding.inflate(inflater, container, false);
        binding = inflatedBinding;
        if (inflatedBinding == null) {
            return null;
        }
        return inflatedBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is also released in onDestroyView, so it never outlives the view hierarchy.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both setup calls read binding, so they must come after onCreateView has stored it.
        setupToolbar();
        setupClickListeners();
    }

    public final void setupToolbar() {
        ToolbarBinding toolbarInclude;
        Toolbar toolbar;
        FragmentContactSettingsBinding currentBinding = binding;
        // If any link in the chain binding → toolbarLayout → toolbar is null, the whole toolbar
        // setup is skipped.
        if (currentBinding != null && (toolbarInclude = currentBinding.toolbarLayout) != null && (toolbar = toolbarInclude.toolbar) != null) {
            toolbar.setTitle(getActionBarTitle());
            // On a tablet the toolbar is GONE, which gives up its layout space as well as hiding
            // it. Otherwise it is shown with the title from getActionBarTitle.
            toolbar.setVisibility(ScreenUtils.INSTANCE.isTablet() ? View.GONE : View.VISIBLE);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    ContactSettingsFragment.onToolbarNavigationClick(ContactSettingsFragment.this, view2);
                }
            });
        }
    }

    /**
     * Hands the navigation click on to goBack.
     */
    public static final void onToolbarNavigationClick(ContactSettingsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.goBack();
    }

    public final void setupClickListeners() {
        FragmentContactSettingsBinding currentBinding = binding;
        if (currentBinding == null) {
            return;
        }
        currentBinding.technicalContact.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ContactSettingsFragment.onTechnicalContactClick(ContactSettingsFragment.this, view);
            }
        });
        currentBinding.suggestionContact.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ContactSettingsFragment.onSuggestionContactClick(ContactSettingsFragment.this, view);
            }
        });
        currentBinding.advertiserContact.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ContactSettingsFragment.onAdvertiserContactClick(ContactSettingsFragment.this, view);
            }
        });
    }

    public static final void onTechnicalContactClick(ContactSettingsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sendTechnicalEmail();
    }

    public static final void onSuggestionContactClick(ContactSettingsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sendSuggestionEmail();
    }

    public static final void onAdvertiserContactClick(ContactSettingsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sendAdvertiserEmail();
    }

    public final void sendTechnicalEmail() {
        FragmentActivity activity = getActivity();
        // The version name needs the activity, so a click that arrives while the fragment is
        // detached sends nothing.
        if (activity == null) {
            return;
        }
        // The format arguments go in the order model, OS release, version name. They must follow
        // the placeholder order in the string resource.
        String body = getString(R.string.contacts_mail_technical_body, Build.MODEL, Build.VERSION.RELEASE, ApplicationUtils.INSTANCE.getVersionName(activity));
        Intrinsics.checkNotNullExpressionValue(body, "getString(R.string.conta\u2026Utils.getVersionName(it))");
        Intent intent = EmailIntentUtils.INSTANCE.createEmailIntent(getString(R.string.contacts_mail_technical_email), getString(R.string.contacts_mail_technical_subject), body, null);
        launchEmail(intent);
    }

    public final void sendSuggestionEmail() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String body = getString(R.string.contacts_mail_suggestion_body, Build.MODEL, Build.VERSION.RELEASE, ApplicationUtils.INSTANCE.getVersionName(activity));
        Intrinsics.checkNotNullExpressionValue(body, "getString(R.string.conta\u2026Utils.getVersionName(it))");
        launchEmail(EmailIntentUtils.INSTANCE.createEmailIntent(getString(R.string.contacts_mail_suggestion_email), getString(R.string.contacts_mail_suggestion_subject), body, null));
    }

    public final void sendAdvertiserEmail() {
        // Unlike the other two, this takes no activity, adds no device details and passes null for
        // the body.
        launchEmail(EmailIntentUtils.INSTANCE.createEmailIntent(getString(R.string.contacts_mail_advertiser_email), getString(R.string.contacts_mail_advertiser_subject), null, null));
    }

    public final void launchEmail(Intent intent) {
        // startActivity throws when no installed app can handle the intent. A short toast is shown
        // instead of crashing.
        try {
            startActivity(intent);
        } catch (Exception unused) {
            // Any Exception from startActivity is caught, not only the case of a missing handler.
            Toast.makeText(getActivity(), getString(R.string.alert_error_no_email_application), Toast.LENGTH_SHORT).show();
        }
    }

        public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

        /**
         * On a cache hit the stored view is returned. On a miss the current root view is searched,
         * and only a non-null result is cached. When there is no root view, null comes back and
         * nothing is stored.
         */
        public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                view = null;
            } else {
                view = rootView.findViewById(i);
                if (view != null) {
                    map.put(Integer.valueOf(i), view);
                }
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here stops views from the destroyed hierarchy from being returned
        // after the view is created again.
        _$_clearFindViewByIdCache();
        binding = null;
    }
}
