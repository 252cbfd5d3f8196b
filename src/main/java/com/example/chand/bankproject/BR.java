/*
 * Integer ids for bindable properties; the name lookup in DataBinderMapperImpl uses them as array
 * indexes.
 */
package com.example.chand.bankproject;

public class BR {
  public static final int _all = 0;

  public static final int pay = 1;
}
