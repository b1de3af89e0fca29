package com.soundcloud.android.crop;

/**
 * Holds only fixed int constants, read by field name.
 */
public final class z {
  public static final int cropImageStyle = 2130771968;
  public static final int showCircle = 2130772046;
  public static final int showThirds = 2130772045;
  public static final int showHandles = 2130772047;
  public static final int highlightColor = 2130772044;
}
