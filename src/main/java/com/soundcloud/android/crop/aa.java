package com.soundcloud.android.crop;

/**
 * Holds only fixed int constants, read by field name.
 */
public final class aa {
  public static final int btn_done = 2131689912;
  public static final int btn_cancel = 2131689911;
  public static final int crop_image = 2131689910;
  public static final int always = 2131689520;
  public static final int done_cancel_bar = 2131689909;
  public static final int changing = 2131689521;
  public static final int never = 2131689522;
}
