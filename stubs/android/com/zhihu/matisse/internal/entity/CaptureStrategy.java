/*
 * Stand-in for the image picker library (not served by a registry): where a captured photo would
 * be kept (public storage or not, and the file provider's authority).
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
