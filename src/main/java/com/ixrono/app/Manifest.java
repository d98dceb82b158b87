package com.ixrono.app;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  /**
   * Permission string declared for the Getui push service, scoped to this application id.
   */
  public static final class permission {
    public static final String app="getui.permission.GetuiService.com.wkb.app";
  }
}
