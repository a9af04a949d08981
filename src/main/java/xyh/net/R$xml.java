/*
 * Int constants, each identifying one XML resource; as static final compile-time constants, they
 * are inlined into any code that references them.
 */
package xyh.net;

public final class R$xml {
  public static final int file_paths = 0x7f150000;

  public static final int filepaths = 0x7f150001;

  public static final int network_security_config = 0x7f150002;

  public static final int provider_paths = 0x7f150003;

  public static final int standalone_badge = 0x7f150004;

  public static final int standalone_badge_gravity_bottom_end = 0x7f150005;

  public static final int standalone_badge_gravity_bottom_start = 0x7f150006;

  public static final int standalone_badge_gravity_top_start = 0x7f150007;

  public static final int standalone_badge_offset = 0x7f150008;

  /**
   * The private constructor leaves the class usable only through its static fields.
   */
  private R$xml() {}
}
