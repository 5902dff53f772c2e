/*
 * Holds the binding-resource IDs; only _all, value 0, exists.
 */
package com.solneto.phonerecording;

public class BR {
  public static final int _all = 0;
}
