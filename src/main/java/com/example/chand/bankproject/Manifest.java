/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.example.chand.bankproject;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.example.chand.bankproject.permission.C2D_MESSAGE";
  }
}
