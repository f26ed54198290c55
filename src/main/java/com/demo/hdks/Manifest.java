/*
 * Holds the app's custom permission name as a string constant, grouped under a nested permission
 * class.
 */
package com.demo.hdks;

/**
 * AndroidManifest 配置信息
 *
 */

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.demo.hdks.permission.JPUSH_MESSAGE";
    }
}
