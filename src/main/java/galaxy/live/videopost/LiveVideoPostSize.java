package galaxy.live.videopost;

import androidx.compose.foundation.layout.g_2;
import androidx.compose.ui.e_2;

import app.state.l_2;
import app.state.o_2;

public final class LiveVideoPostSize {
   public static final LiveVideoPostSize INSTANCE = new LiveVideoPostSize();

   /**
    * Bits of defaults: 1 modifier, 2 size, 4 padding, 8 spacing, 16 margin. With defaults = 24,
    * the caller's modifier, size and padding stay, and spacing and margin become 8 and 16.
    */
   public final VideoPostSize compact(e_2 modifier, float size, float padding, float spacing, float margin, l_2 composer, int changed, int defaults) {
      // The same number is passed to o_2.S below, and composer.R at the end closes this call on
      // every path.
      composer.y(-504496006);
      if ((defaults & 1) != 0) {
         // Only the number given to o3.h_2.m differs between variants: 225 here, 350 in medium and
         // 473 in large.
         modifier = g_2.i(g_2.h(e_2.a_7, 0.0F, 1, (Object)null), o3.h_2.m(225));
      }

      if ((defaults & 2) != 0) {
         size = o3.h_2.m(64);
      }

      if ((defaults & 4) != 0) {
         padding = o3.h_2.m(12);
      }

      if ((defaults & 8) != 0) {
         spacing = o3.h_2.m(8);
      }

      if ((defaults & 16) != 0) {
         margin = o3.h_2.m(16);
      }

      if (o_2.J()) {
         o_2.S(-504496006, changed, -1, "com.nornenix.design.galaxy.live.components.videopost.LiveVideoPostSize.compact (VideoPostSize.kt:23)");
      }

      // spacing is not part of the remember keys
      Object[] keys = new Object[]{modifier, o3.h_2.j(size), o3.h_2.j(padding), o3.h_2.j(margin)};
      int index = 0;

      boolean invalid;
      // The bound 4 must match the length of keys, or an added key is never checked. The |= still
      // calls composer.S on every key after invalid is set.
      for(invalid = false; index < 4; ++index) {
         invalid |= composer.S(keys[index]);
      }

      Object cached = composer.z();
      // Spacing is not a key, so a call that differs only in spacing gets the instance built with
      // the earlier spacing.
      if (invalid || cached == l_2.a.a()) {
         cached = new VideoPostSize(modifier, size, padding, spacing, margin, null);
         composer.r(cached);
      }

      VideoPostSize result = (VideoPostSize)cached;
      if (o_2.J()) {
         o_2.R();
      }

      composer.R();
      return result;
   }

   /**
    * The defaults here are size 64, padding 20, spacing 16 and margin 24.
    */
   public final VideoPostSize large(e_2 modifier, float size, float padding, float spacing, float margin, l_2 composer, int changed, int defaults) {
      composer.y(1907972834);
      if ((defaults & 1) != 0) {
         modifier = g_2.i(g_2.h(e_2.a_7, 0.0F, 1, (Object)null), o3.h_2.m(473));
      }

      if ((defaults & 2) != 0) {
         size = o3.h_2.m(64);
      }

      if ((defaults & 4) != 0) {
         padding = o3.h_2.m(20);
      }

      if ((defaults & 8) != 0) {
         spacing = o3.h_2.m(16);
      }

      if ((defaults & 16) != 0) {
         margin = o3.h_2.m(24);
      }

      if (o_2.J()) {
         o_2.S(1907972834, changed, -1, "com.nornenix.design.galaxy.live.components.videopost.LiveVideoPostSize.large (VideoPostSize.kt:72)");
      }

      Object[] keys = new Object[]{modifier, o3.h_2.j(size), o3.h_2.j(padding), o3.h_2.j(margin)};
      int index = 0;

      boolean invalid;
      for(invalid = false; index < 4; ++index) {
         invalid |= composer.S(keys[index]);
      }

      Object cached = composer.z();
      if (invalid || cached == l_2.a.a()) {
         cached = new VideoPostSize(modifier, size, padding, spacing, margin, null);
         composer.r(cached);
      }

      VideoPostSize result = (VideoPostSize)cached;
      if (o_2.J()) {
         o_2.R();
      }

      composer.R();
      return result;
   }

   /**
    * The defaults here are size 64, padding 16, spacing 16 and margin 24.
    */
   public final VideoPostSize medium(e_2 modifier, float size, float padding, float spacing, float margin, l_2 composer, int changed, int defaults) {
      composer.y(1570441868);
      if ((defaults & 1) != 0) {
         modifier = g_2.i(g_2.h(e_2.a_7, 0.0F, 1, (Object)null), o3.h_2.m(350));
      }

      if ((defaults & 2) != 0) {
         size = o3.h_2.m(64);
      }

      if ((defaults & 4) != 0) {
         padding = o3.h_2.m(16);
      }

      if ((defaults & 8) != 0) {
         spacing = o3.h_2.m(16);
      }

      if ((defaults & 16) != 0) {
         margin = o3.h_2.m(24);
      }

      if (o_2.J()) {
         o_2.S(1570441868, changed, -1, "com.nornenix.design.galaxy.live.components.videopost.LiveVideoPostSize.medium (VideoPostSize.kt:47)");
      }

      Object[] keys = new Object[]{modifier, o3.h_2.j(size), o3.h_2.j(padding), o3.h_2.j(margin)};
      int index = 0;

      boolean invalid;
      for(invalid = false; index < 4; ++index) {
         invalid |= composer.S(keys[index]);
      }

      Object cached = composer.z();
      if (invalid || cached == l_2.a.a()) {
         cached = new VideoPostSize(modifier, size, padding, spacing, margin, null);
         composer.r(cached);
      }

      VideoPostSize result = (VideoPostSize)cached;
      if (o_2.J()) {
         o_2.R();
      }

      composer.R();
      return result;
   }
}
