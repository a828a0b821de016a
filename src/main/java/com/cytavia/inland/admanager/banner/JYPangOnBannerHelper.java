/*
 * Declares a public class that has no fields or methods.
 */
package com.cytavia.inland.admanager.banner;

public class JYPangOnBannerHelper {
}
