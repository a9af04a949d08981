/*
 * Holds one int constant identifying a plural-string resource, never instantiated.
 */
package xyh.net;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f100000;

  private R$plurals() {}
}
