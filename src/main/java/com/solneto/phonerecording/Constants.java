/*
 * Holds the key string naming the non-VIP play duration setting.
 */
package com.solneto.phonerecording;

public class Constants {
  public static final String KEY_NOVIP_PLAY_DURATION = "acr_novip_play_duration";
}
