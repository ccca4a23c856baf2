/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package org.soltelor.qysxy;

public final class Manifest {

  public static final class permission {

    public static final String JPUSH_MESSAGE = "org.soltelor.qysxy.permission.JPUSH_MESSAGE";
  }
}
