/*
 * Holds the single binding property id, _all, which is 0.
 */
package com.dorderix.mayamovil;

public class BR {
  public static final int _all = 0;
}
