/*
 * Holds the text views of an expanded player title: a title, a subtitle and two further text
 * views. There is no inflate method, and the root is typed as a plain View, so any view that
 * contains the four ids can be bound without a cast. bind looks up the four children in order and
 * throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.telrobex.apps.info.R;

public final class ExpandedPlayerTitleBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final AppCompatTextView audioPlayerSubtitle;

  @NonNull
  public final AppCompatTextView audioPlayerTitle;

  @NonNull
  public final AppCompatTextView titleOneMaxHeight;

  @NonNull
  public final AppCompatTextView titleTwoMaxHeight;

  public ExpandedPlayerTitleBinding(@NonNull View rootView,
      @NonNull AppCompatTextView audioPlayerSubtitle,
      @NonNull AppCompatTextView audioPlayerTitle,
      @NonNull AppCompatTextView titleOneMaxHeight, @NonNull AppCompatTextView titleTwoMaxHeight) {
    this.root = rootView;
    this.audioPlayerSubtitle = audioPlayerSubtitle;
    this.audioPlayerTitle = audioPlayerTitle;
    this.titleOneMaxHeight = titleOneMaxHeight;
    this.titleTwoMaxHeight = titleTwoMaxHeight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Unlike the ConstraintLayout-rooted bindings, this method casts nothing on rootView, so the
   * root itself cannot cause a ClassCastException.
   */
  @NonNull
  public static ExpandedPlayerTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audioPlayerSubtitle;
      AppCompatTextView audioPlayerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSubtitle == null) {
        break missingId;
      }

      id = R.id.audioPlayerTitle;
      AppCompatTextView audioPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerTitle == null) {
        break missingId;
      }

      // The last two views use long layout ids that differ from the field names titleOneMaxHeight
      // and titleTwoMaxHeight. Renaming a field does not change the id that is looked up.
      id = R.id.view_expanded_player_title_one_max_height_textview;
      AppCompatTextView titleOneMaxHeight = ViewBindings.findChildViewById(rootView, id);
      if (titleOneMaxHeight == null) {
        break missingId;
      }

      id = R.id.view_expanded_player_title_two_max_height_textview;
      AppCompatTextView titleTwoMaxHeight = ViewBindings.findChildViewById(rootView, id);
      if (titleTwoMaxHeight == null) {
        break missingId;
      }

      return new ExpandedPlayerTitleBinding(rootView, audioPlayerSubtitle, audioPlayerTitle,
          titleOneMaxHeight, titleTwoMaxHeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
