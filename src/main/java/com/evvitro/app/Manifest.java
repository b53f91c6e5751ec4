/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.evvitro.app;

public final class Manifest {
  public static final class permission {
    /**
     * Being a static final literal, callers inline this value at compile time.
     */
    public static final java.lang.String JPUSH_MESSAGE="com.evvitro.app.permission.JPUSH_MESSAGE";
  }
}
