package com.fenrevio.shonan;

import com.fenrevio.shonan.common.constants.EnvironmentType;

/**
 * Written by hand in place of the generated build configuration: a release build on the
 * production hosts.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final EnvironmentType ENV_TYPE = EnvironmentType.PROD;
}
