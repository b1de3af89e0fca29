package com.soundcloud.android.crop;

/**
 * The index constants are positions in the array below, so change both together.
 */
public final class ad {
  public static final int CropImageView_highlightColor = 0;
  public static final int CropImageView_showThirds = 1;
  public static final int CropImageView_showCircle = 2;
  public static final int CropImageView_showHandles = 3;
  public static final int[] CropImageView = {
    0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f
  };
}
