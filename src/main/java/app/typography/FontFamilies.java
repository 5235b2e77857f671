package app.typography;

import app.res.FontResources;

import f3.b0_2;
import f3.l_2;
import f3.m_2;
import f3.q_2;
import f3.w_2;

public final class FontFamilies {
   /**
    * Each entry's 8 (1 << 3) leaves its fourth argument, the 0, at its default. Both families pair
    * b0_2.c.a() only with a bold file, so keep the pairings aligned.
    */
   public static final l_2 brandFamily = m_2.a(
         q_2.b(FontResources.font_ftv_brown_regular, b0_2.c.d(), w_2.b.b(), 0, 8, (Object) null),
         q_2.b(FontResources.font_ftv_brown_regular, b0_2.c.d(), w_2.b.a(), 0, 8, (Object) null),
         q_2.b(FontResources.font_ftv_brown_bold, b0_2.c.a(), w_2.b.b(), 0, 8, (Object) null));

   public static final l_2 robotoFamily = m_2.a(
         q_2.b(FontResources.roboto_regular, b0_2.c.d(), w_2.b.b(), 0, 8, (Object) null),
         q_2.b(FontResources.roboto_italic, b0_2.c.d(), w_2.b.a(), 0, 8, (Object) null),
         q_2.b(FontResources.roboto_bold, b0_2.c.a(), w_2.b.b(), 0, 8, (Object) null));

   public static final l_2 getBrandFamily() {
      return brandFamily;
   }

   public static final l_2 getRobotoFamily() {
      return robotoFamily;
   }
}
