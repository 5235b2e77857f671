/*
 * Binds a view hierarchy made of a NestedScrollView root and thirty-nine text views to one object
 * whose public final fields give typed access to those views. inflate builds the hierarchy from
 * the demo_home_fragment layout, optionally adds it to a parent, and passes it to bind. bind looks
 * up each required child by resource id in a fixed order. It then either builds the binding
 * through the constructor or throws, naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppLayouts;
import app.res.ResourceIds;

/**
 * Implements ViewBinding so callers can reach the root generically through getRoot. Every field is
 * final and set once by the constructor, so an instance describes one inflated hierarchy. A
 * freshly inflated hierarchy needs a new call to bind.
 */
public final class DemoHomeBinding implements ViewBinding {
    /**
     * This is the view passed to bind itself, not a child looked up by id. bind casts it to
     * NestedScrollView only after every child lookup has succeeded.
     */
    public final NestedScrollView root;

    /**
     * Bound from ResourceIds.component_head, the first id bind looks up. The id and the field are
     * spelled differently, and the link between them exists only in bind.
     */
    public final AppCompatTextView componentHead;

    /**
     * This field and the ones below it, up to demoTextStyles, are each bound from the ResourceIds
     * constant of the same name. The field order here matches both the constructor parameter order
     * and the lookup order in bind.
     */
    public final AppCompatTextView demoVelviLix;

    public final AppCompatTextView demoAnimatedButtons;

    public final AppCompatTextView demoBadge;

    public final AppCompatTextView demoBottomSheet;

    public final AppCompatTextView demoButtons;

    public final AppCompatTextView demoQuateBex;

    public final AppCompatTextView demoQuateBexSpecial;

    public final AppCompatTextView demoCardCountDown;

    public final AppCompatTextView demoCardEvent;

    public final AppCompatTextView demoCyriNex;

    public final AppCompatTextView demoCardFeatures;

    public final AppCompatTextView demoCardFolder;

    public final AppCompatTextView demoCardList;

    public final AppCompatTextView demoCardLive;

    public final AppCompatTextView demoCardMajorArticle;

    public final AppCompatTextView demoJaltaNex;

    public final AppCompatTextView demoCardRadio;

    public final AppCompatTextView demoCardShuffle;

    public final AppCompatTextView demoCardSquare;

    public final AppCompatTextView demoCardUnavoidableArticle;

    public final AppCompatTextView demoCarrouselArticle;

    public final AppCompatTextView demoChips;

    public final AppCompatTextView demoColors;

    public final AppCompatTextView demoDraleTra;

    public final AppCompatTextView demoInputLive;

    public final AppCompatTextView demoLiveSignature;

    public final AppCompatTextView demoMessageLive;

    public final AppCompatTextView demoPullToRefresh;

    public final AppCompatTextView demoRadius;

    public final AppCompatTextView demoSearchBar;

    public final AppCompatTextView demoSegmentedButtons;

    public final AppCompatTextView demoSeparator;

    public final AppCompatTextView demoShadow;

    public final AppCompatTextView demoSnackBar;

    public final AppCompatTextView demoSpacing;

    public final AppCompatTextView demoStickyRadioPlayer;

    public final AppCompatTextView demoTextStyles;

    /**
     * Looked up last, from ResourceIds.style_head. If only this view is absent, all thirty-eight
     * earlier lookups still run before bind throws.
     */
    public final AppCompatTextView styleHead;

    /**
     * Stores the given references without checking them, so a caller that bypasses bind can leave
     * fields null; bind calls it only once all lookups have succeeded. Thirty-nine of the forty
     * parameters share one type, so swapping two arguments compiles silently and binds text views
     * to the wrong fields.
     */
    public DemoHomeBinding(
            NestedScrollView root,
            AppCompatTextView componentHead,
            AppCompatTextView demoVelviLix,
            AppCompatTextView demoAnimatedButtons,
            AppCompatTextView demoBadge,
            AppCompatTextView demoBottomSheet,
            AppCompatTextView demoButtons,
            AppCompatTextView demoQuateBex,
            AppCompatTextView demoQuateBexSpecial,
            AppCompatTextView demoCardCountDown,
            AppCompatTextView demoCardEvent,
            AppCompatTextView demoCyriNex,
            AppCompatTextView demoCardFeatures,
            AppCompatTextView demoCardFolder,
            AppCompatTextView demoCardList,
            AppCompatTextView demoCardLive,
            AppCompatTextView demoCardMajorArticle,
            AppCompatTextView demoJaltaNex,
            AppCompatTextView demoCardRadio,
            AppCompatTextView demoCardShuffle,
            AppCompatTextView demoCardSquare,
            AppCompatTextView demoCardUnavoidableArticle,
            AppCompatTextView demoCarrouselArticle,
            AppCompatTextView demoChips,
            AppCompatTextView demoColors,
            AppCompatTextView demoDraleTra,
            AppCompatTextView demoInputLive,
            AppCompatTextView demoLiveSignature,
            AppCompatTextView demoMessageLive,
            AppCompatTextView demoPullToRefresh,
            AppCompatTextView demoRadius,
            AppCompatTextView demoSearchBar,
            AppCompatTextView demoSegmentedButtons,
            AppCompatTextView demoSeparator,
            AppCompatTextView demoShadow,
            AppCompatTextView demoSnackBar,
            AppCompatTextView demoSpacing,
            AppCompatTextView demoStickyRadioPlayer,
            AppCompatTextView demoTextStyles,
            AppCompatTextView styleHead) {
        this.root = root;
        this.componentHead = componentHead;
        this.demoVelviLix = demoVelviLix;
        this.demoAnimatedButtons = demoAnimatedButtons;
        this.demoBadge = demoBadge;
        this.demoBottomSheet = demoBottomSheet;
        this.demoButtons = demoButtons;
        this.demoQuateBex = demoQuateBex;
        this.demoQuateBexSpecial = demoQuateBexSpecial;
        this.demoCardCountDown = demoCardCountDown;
        this.demoCardEvent = demoCardEvent;
        this.demoCyriNex = demoCyriNex;
        this.demoCardFeatures = demoCardFeatures;
        this.demoCardFolder = demoCardFolder;
        this.demoCardList = demoCardList;
        this.demoCardLive = demoCardLive;
        this.demoCardMajorArticle = demoCardMajorArticle;
        this.demoJaltaNex = demoJaltaNex;
        this.demoCardRadio = demoCardRadio;
        this.demoCardShuffle = demoCardShuffle;
        this.demoCardSquare = demoCardSquare;
        this.demoCardUnavoidableArticle = demoCardUnavoidableArticle;
        this.demoCarrouselArticle = demoCarrouselArticle;
        this.demoChips = demoChips;
        this.demoColors = demoColors;
        this.demoDraleTra = demoDraleTra;
        this.demoInputLive = demoInputLive;
        this.demoLiveSignature = demoLiveSignature;
        this.demoMessageLive = demoMessageLive;
        this.demoPullToRefresh = demoPullToRefresh;
        this.demoRadius = demoRadius;
        this.demoSearchBar = demoSearchBar;
        this.demoSegmentedButtons = demoSegmentedButtons;
        this.demoSeparator = demoSeparator;
        this.demoShadow = demoShadow;
        this.demoSnackBar = demoSnackBar;
        this.demoSpacing = demoSpacing;
        this.demoStickyRadioPlayer = demoStickyRadioPlayer;
        this.demoTextStyles = demoTextStyles;
        this.styleHead = styleHead;
    }

    /**
     * Validates an already inflated hierarchy and wraps it. Each child is found with
     * ViewBindings.findChildViewById, which searches the descendants of rootView rather than
     * rootView itself. A view of another class under a correct id fails with ClassCastException
     * instead of the missing-view error.
     */
    public static DemoHomeBinding bind(

            final View rootView) {
        // Each step sets id before its lookup, so id always holds the id of the lookup in progress
        // and the throw after the block can name the view that was absent.
        int id = ResourceIds.component_head;
        // The labelled block gives failure a single exit: every break lands just past it at the
        // throw, and only the return inside it leaves the method with a binding.
        missingId: {
            AppCompatTextView componentHead = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            // A null here means no descendant carries component_head. Breaking out skips every
            // later lookup.
            if (componentHead == null) {
                break missingId;
            }
            id = ResourceIds.demoVelviLix;
            AppCompatTextView demoVelviLix = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoVelviLix == null) {
                break missingId;
            }
            id = ResourceIds.demoAnimatedButtons;
            AppCompatTextView demoAnimatedButtons = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoAnimatedButtons == null) {
                break missingId;
            }
            // Example: if a layout lacks this view, the first three lookups succeed and id is set
            // to ResourceIds.demoBadge. This lookup then returns null, the break skips the
            // remaining thirty-five lookups, and the exception message names the demoBadge
            // resource.
            id = ResourceIds.demoBadge;
            AppCompatTextView demoBadge = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoBadge == null) {
                break missingId;
            }
            id = ResourceIds.demoBottomSheet;
            AppCompatTextView demoBottomSheet = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoBottomSheet == null) {
                break missingId;
            }
            id = ResourceIds.demoButtons;
            AppCompatTextView demoButtons = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoButtons == null) {
                break missingId;
            }
            id = ResourceIds.demoQuateBex;
            AppCompatTextView demoQuateBex = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoQuateBex == null) {
                break missingId;
            }
            id = ResourceIds.demoQuateBexSpecial;
            AppCompatTextView demoQuateBexSpecial = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoQuateBexSpecial == null) {
                break missingId;
            }
            id = ResourceIds.demoCardCountDown;
            AppCompatTextView demoCardCountDown = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoCardCountDown == null) {
                break missingId;
            }
            id = ResourceIds.demoCardEvent;
            AppCompatTextView demoCardEvent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoCardEvent == null) {
                break missingId;
            }
            id = ResourceIds.demoCyriNex;
            AppCompatTextView demoCyriNex = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoCyriNex == null) {
                break missingId;
            }
            id = ResourceIds.demoCardFeatures;
            AppCompatTextView demoCardFeatures = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoCardFeatures == null) {
                break missingId;
            }
            id = ResourceIds.demoCardFolder;
            AppCompatTextView demoCardFolder = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoCardFolder == null) {
                break missingId;
            }
            id = ResourceIds.demoCardList;
            AppCompatTextView demoCardList = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoCardList == null) {
                break missingId;
            }
            id = ResourceIds.demoCardLive;
            AppCompatTextView demoCardLive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoCardLive == null) {
                break missingId;
            }
            id = ResourceIds.demoCardMajorArticle;
            AppCompatTextView demoCardMajorArticle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoCardMajorArticle == null) {
                break missingId;
            }
            id = ResourceIds.demoJaltaNex;
            AppCompatTextView demoJaltaNex = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoJaltaNex == null) {
                break missingId;
            }
            id = ResourceIds.demoCardRadio;
            AppCompatTextView demoCardRadio = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoCardRadio == null) {
                break missingId;
            }
            id = ResourceIds.demoCardShuffle;
            AppCompatTextView demoCardShuffle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoCardShuffle == null) {
                break missingId;
            }
            id = ResourceIds.demoCardSquare;
            AppCompatTextView demoCardSquare = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoCardSquare == null) {
                break missingId;
            }
            id = ResourceIds.demoCardUnavoidableArticle;
            AppCompatTextView demoCardUnavoidableArticle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoCardUnavoidableArticle == null) {
                break missingId;
            }
            id = ResourceIds.demoCarrouselArticle;
            AppCompatTextView demoCarrouselArticle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoCarrouselArticle == null) {
                break missingId;
            }
            id = ResourceIds.demoChips;
            AppCompatTextView demoChips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoChips == null) {
                break missingId;
            }
            // Adding a required view means adding a step like this one, plus a field, a
            // constructor parameter and an argument in the return. Where the step sits only
            // changes which absent id is reported first when several are absent.
            id = ResourceIds.demoColors;
            AppCompatTextView demoColors = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoColors == null) {
                break missingId;
            }
            id = ResourceIds.demoDraleTra;
            AppCompatTextView demoDraleTra = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoDraleTra == null) {
                break missingId;
            }
            id = ResourceIds.demoInputLive;
            AppCompatTextView demoInputLive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoInputLive == null) {
                break missingId;
            }
            id = ResourceIds.demoLiveSignature;
            AppCompatTextView demoLiveSignature = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoLiveSignature == null) {
                break missingId;
            }
            id = ResourceIds.demoMessageLive;
            AppCompatTextView demoMessageLive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoMessageLive == null) {
                break missingId;
            }
            id = ResourceIds.demoPullToRefresh;
            AppCompatTextView demoPullToRefresh = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoPullToRefresh == null) {
                break missingId;
            }
            id = ResourceIds.demoRadius;
            AppCompatTextView demoRadius = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoRadius == null) {
                break missingId;
            }
            id = ResourceIds.demoSearchBar;
            AppCompatTextView demoSearchBar = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoSearchBar == null) {
                break missingId;
            }
            id = ResourceIds.demoSegmentedButtons;
            AppCompatTextView demoSegmentedButtons = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoSegmentedButtons == null) {
                break missingId;
            }
            id = ResourceIds.demoSeparator;
            AppCompatTextView demoSeparator = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoSeparator == null) {
                break missingId;
            }
            id = ResourceIds.demoShadow;
            AppCompatTextView demoShadow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoShadow == null) {
                break missingId;
            }
            id = ResourceIds.demoSnackBar;
            AppCompatTextView demoSnackBar = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoSnackBar == null) {
                break missingId;
            }
            id = ResourceIds.demoSpacing;
            AppCompatTextView demoSpacing = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoSpacing == null) {
                break missingId;
            }
            id = ResourceIds.demoStickyRadioPlayer;
            AppCompatTextView demoStickyRadioPlayer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoStickyRadioPlayer == null) {
                break missingId;
            }
            id = ResourceIds.demoTextStyles;
            AppCompatTextView demoTextStyles = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (demoTextStyles == null) {
                break missingId;
            }
            // Each constant here must equal the id the layout actually assigns. Otherwise this
            // lookup returns null and bind throws even though the text view exists.
            id = ResourceIds.style_head;
            AppCompatTextView styleHead = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (styleHead == null) {
                break missingId;
            }
            // Reached only when all thirty-nine lookups found their view. The cast of rootView
            // happens here, so a root of the wrong class fails only once every child is present,
            // and with ClassCastException.
            return new DemoHomeBinding((NestedScrollView) rootView, componentHead, demoVelviLix, demoAnimatedButtons, demoBadge, demoBottomSheet, demoButtons, demoQuateBex, demoQuateBexSpecial, demoCardCountDown, demoCardEvent, demoCyriNex, demoCardFeatures, demoCardFolder, demoCardList, demoCardLive, demoCardMajorArticle, demoJaltaNex, demoCardRadio, demoCardShuffle, demoCardSquare, demoCardUnavoidableArticle, demoCarrouselArticle, demoChips, demoColors, demoDraleTra, demoInputLive, demoLiveSignature, demoMessageLive, demoPullToRefresh, demoRadius, demoSearchBar, demoSegmentedButtons, demoSeparator, demoShadow, demoSnackBar, demoSpacing, demoStickyRadioPlayer, demoTextStyles, styleHead);
        }
        // Reached only by a break. getResourceName turns the numeric id into its full resource
        // name for the message, and throws Resources.NotFoundException instead if these resources
        // do not know the id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates demo_home_fragment and binds it. parent may be null only when attachToParent is
     * false, because attaching calls parent.addView.
     */
    public static DemoHomeBinding inflate(

            final LayoutInflater inflater,

            final ViewGroup parent,

            final boolean attachToParent) {
        // Passing false makes inflate return the new root rather than the parent, and bind needs
        // that root. A non-null parent still supplies layout parameters for the root.
        View view = inflater.inflate(AppLayouts.demo_home_fragment, parent, false);
        if (attachToParent) {
            // Attaching here, after inflation, has the same effect as letting the inflater attach,
            // while keeping the returned view the layout root.
            parent.addView(view);
        }
        // bind runs after any attach, so a failed lookup throws with the view already added to
        // parent.
        return bind(view);
    }

    @Override
    public NestedScrollView getRoot() {
        // Returns the field typed as NestedScrollView, narrowing the View return type of
        // ViewBinding.getRoot so callers need no cast.
        return root;
    }
}
