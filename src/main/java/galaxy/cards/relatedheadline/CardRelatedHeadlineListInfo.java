/*
 * Builds a CardRelatedHeadlineInfo for a related-headline list card in three variants: compact,
 * medium and large. Each method fills in defaults for the arguments flagged in the defaults mask,
 * then calls composer.S on the modifier, padding and spacing. It builds and stores a new instance
 * only when one of those calls returns true or composer.z returns l_2.a.a(). The three methods
 * differ only in their keys, trace text and default values.
 */
package galaxy.cards.relatedheadline;

import androidx.compose.foundation.layout.f_2;
import androidx.compose.foundation.layout.g_2;
import androidx.compose.ui.e_2;

import app.state.l_2;
import app.state.o_2;

import o3.h_2;

public final class CardRelatedHeadlineListInfo {
   public static final CardRelatedHeadlineListInfo INSTANCE = new CardRelatedHeadlineListInfo();

   /**
    * Each set bit of defaults replaces one argument with its default: bit 1 the modifier, bit 2
    * padding, bit 4 spacing. With defaults = 6 the caller's modifier stays, padding becomes
    * o3.h_2.m(16) and spacing becomes o3.h_2.m(12). With 0, all three caller values are used.
    */
   public final CardRelatedHeadlineInfo compact(e_2 modifier, float padding, float spacing, l_2 composer, int changed, int defaults) {
      composer.y(1553763187);
      if ((defaults & 1) != 0) {
         modifier = f_2.k(e_2.a_7, o3.h_2.m(16), 0.0F, 2, (Object)null);
      }

      if ((defaults & 2) != 0) {
         padding = o3.h_2.m(16);
      }

      if ((defaults & 4) != 0) {
         spacing = o3.h_2.m(12);
      }

      if (o_2.J()) {
         o_2.S(1553763187, changed, -1, "com.nornenix.design.galaxy.cards.cardrelatedheadline.list.GalaxyCardRelatedContentHeadlineListInfo.compact (CardRelatedContentHeadlineListInfo.kt:18)");
      }

      // Modifier, padding and spacing all feed invalid, so a change to any of them builds a new
      // instance.
      boolean modifierChanged = composer.S(modifier);
      h_2 boxedSpacing = o3.h_2.j(spacing);
      // The non-short-circuit | runs every composer.S call every time, whatever the first one
      // returns.
      boolean invalid = false | modifierChanged | composer.S(o3.h_2.j(padding)) | composer.S(boxedSpacing);
      Object cached = composer.z();
      // A rebuild happens when any composer.S call returned true or composer.z returned the very
      // object from l_2.a.a(). Otherwise the object from composer.z is cast and returned
      // unchanged, so calls whose composer.S checks all return false keep one instance.
      if (invalid || cached == l_2.a.a()) {
         cached = new CardRelatedHeadlineInfo(modifier, padding, spacing, null);
         composer.r(cached);
      }

      CardRelatedHeadlineInfo result = (CardRelatedHeadlineInfo)cached;
      // o_2.R runs only under the same o_2.J() check that guards o_2.S at entry, so the two calls
      // come as a pair.
      if (o_2.J()) {
         o_2.R();
      }

      composer.R();
      return result;
   }

   /**
    * Same flow as compact, with larger defaults: padding o3.h_2.m(24), spacing o3.h_2.m(20), and a
    * modifier from g_2.g with 0.763F.
    */
   public final CardRelatedHeadlineInfo large(e_2 modifier, float padding, float spacing, l_2 composer, int changed, int defaults) {
      composer.y(-94329381);
      if ((defaults & 1) != 0) {
         modifier = g_2.g(e_2.a_7, 0.763F);
      }

      if ((defaults & 2) != 0) {
         padding = o3.h_2.m(24);
      }

      if ((defaults & 4) != 0) {
         spacing = o3.h_2.m(20);
      }

      if (o_2.J()) {
         o_2.S(-94329381, changed, -1, "com.nornenix.design.galaxy.cards.cardrelatedheadline.list.GalaxyCardRelatedContentHeadlineListInfo.large (CardRelatedContentHeadlineListInfo.kt:50)");
      }

      boolean modifierChanged = composer.S(modifier);
      h_2 boxedSpacing = o3.h_2.j(spacing);
      boolean invalid = false | modifierChanged | composer.S(o3.h_2.j(padding)) | composer.S(boxedSpacing);
      Object cached = composer.z();
      if (invalid || cached == l_2.a.a()) {
         cached = new CardRelatedHeadlineInfo(modifier, padding, spacing, null);
         composer.r(cached);
      }

      CardRelatedHeadlineInfo result = (CardRelatedHeadlineInfo)cached;
      if (o_2.J()) {
         o_2.R();
      }

      composer.R();
      return result;
   }

   /**
    * Same flow as compact, with padding and spacing both defaulting to o3.h_2.m(16) and the
    * modifier from g_2.g with 0.896F.
    */
   public final CardRelatedHeadlineInfo medium(e_2 modifier, float padding, float spacing, l_2 composer, int changed, int defaults) {
      composer.y(-495975035);
      if ((defaults & 1) != 0) {
         modifier = g_2.g(e_2.a_7, 0.896F);
      }

      if ((defaults & 2) != 0) {
         padding = o3.h_2.m(16);
      }

      if ((defaults & 4) != 0) {
         spacing = o3.h_2.m(16);
      }

      if (o_2.J()) {
         o_2.S(-495975035, changed, -1, "com.nornenix.design.galaxy.cards.cardrelatedheadline.list.GalaxyCardRelatedContentHeadlineListInfo.medium (CardRelatedContentHeadlineListInfo.kt:34)");
      }

      boolean modifierChanged = composer.S(modifier);
      h_2 boxedSpacing = o3.h_2.j(spacing);
      boolean invalid = false | modifierChanged | composer.S(o3.h_2.j(padding)) | composer.S(boxedSpacing);
      Object cached = composer.z();
      if (invalid || cached == l_2.a.a()) {
         cached = new CardRelatedHeadlineInfo(modifier, padding, spacing, null);
         composer.r(cached);
      }

      CardRelatedHeadlineInfo result = (CardRelatedHeadlineInfo)cached;
      if (o_2.J()) {
         o_2.R();
      }

      composer.R();
      return result;
   }
}
