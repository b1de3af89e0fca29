package com.soundcloud.android.crop;

/**
 * Holds only fixed int constants, read by field name.
 */
public final class ac {
  public static final int crop__saving = 2131230775;
  public static final int crop__wait = 2131230776;
  public static final int crop__cancel = 2131230772;
  public static final int crop__done = 2131230773;
  public static final int crop__pick_error = 2131230774;
}
