package com.soundcloud.android.crop;

/**
 * Holds only fixed int constants, read by field name.
 */
public final class ab {
  public static final int crop__layout_done_cancel = 2130968682;
  public static final int crop__activity_crop = 2130968681;
}
