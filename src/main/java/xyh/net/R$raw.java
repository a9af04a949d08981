package xyh.net;

/**
 * Int constants identifying raw resource files; the private constructor blocks instantiation.
 */
public final class R$raw {
  public static final int firebase_common_keep = 0x7f110000;

  public static final int music = 0x7f110001;

  private R$raw() {}
}
