/*
 * Holds direct references to the views of the add-comment bottom sheet layout, so callers can
 * reach them without repeated lookups. inflate creates the layout and passes the new root to bind.
 * bind looks up each child by ID and stops at the first required one that is absent, throwing with
 * that ID's resource name. Otherwise it builds one immutable instance. The root must be a
 * ConstraintLayout, and that same object fills both rootView and sheetContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import fr.telrobex.apps.info.R;

public final class AddCommentBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton continueButton;

  /**
   * Nullable because bind looks this view up without a check: when the layout has no view with
   * this ID, the field is null and callers must test it before use.
   */
  @Nullable
  public final ImageView hideDialogIcon;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final ConstraintLayout sheetContainer;

  @NonNull
  public final MaterialTextView redirectToWebSiteText;

  @NonNull
  public final MaterialTextView shareCommentLabel;

  public AddCommentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton continueButton,
      @Nullable ImageView hideDialogIcon, @NonNull ImageView commentIcon,
      @NonNull ConstraintLayout sheetContainer, @NonNull MaterialTextView redirectToWebSiteText,
      @NonNull MaterialTextView shareCommentLabel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.hideDialogIcon = hideDialogIcon;
    this.commentIcon = commentIcon;
    this.sheetContainer = sheetContainer;
    this.redirectToWebSiteText = redirectToWebSiteText;
    this.shareCommentLabel = shareCommentLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCommentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToParent false lets the parent supply layout
    // parameters without attaching the view. The explicit addView below attaches only on request,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.add_comment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCommentBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup stores its ID in id first, so a break out of this block leaves id
    // naming the view that was missing. For example, if continueBtn is absent, the message ends
    // with the full resource name, of the form package:id/continueBtn.
    missingId: {
      id = R.id.cancelBtn;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Optional view: id is not updated and no break follows, so its absence never triggers the
      // exception and never changes which ID is reported.
      ImageView hideDialogIcon = ViewBindings.findChildViewById(rootView, R.id.hideDialog);

      id = R.id.icComment;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      // The root itself serves as the sheet container. A root of any other type fails here with
      // ClassCastException rather than with the missing-view exception.
      ConstraintLayout sheetContainer = (ConstraintLayout) rootView;

      id = R.id.redirectToWebSiteComment;
      MaterialTextView redirectToWebSiteText = ViewBindings.findChildViewById(rootView, id);
      if (redirectToWebSiteText == null) {
        break missingId;
      }

      id = R.id.shareCommentLabel;
      MaterialTextView shareCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareCommentLabel == null) {
        break missingId;
      }

      return new AddCommentBottomSheetBinding((ConstraintLayout) rootView, cancelButton,
          continueButton, hideDialogIcon, commentIcon, sheetContainer, redirectToWebSiteText,
          shareCommentLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
