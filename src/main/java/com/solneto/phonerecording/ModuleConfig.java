/*
 * Holds one compile-time flag, set to true, for showing privacy on first boot.
 */
package com.solneto.phonerecording;

public class ModuleConfig {
  public static final boolean SHOW_PRIVACY_ON_FIRST_BOOT = true;
}
