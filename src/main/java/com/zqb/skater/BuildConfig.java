package com.zqb.skater;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
