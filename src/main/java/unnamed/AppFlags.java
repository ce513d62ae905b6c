/*
 * These are plain static fields, so each starts false in a new process and holds only what code
 * sets during that process.
 */
package unnamed;

/**
 * App-wide switches, all off by default. Only the billing stand-in's owner (RemoveAdsHelper) may
 * set adBlockEnabled and isPremium, and it never does: the purchase always answers unpaid.
 */
public class AppFlags {
    public static boolean popupsDisabled;
    public static boolean adBlockEnabled;
    public static boolean isPremium;
    public static boolean enabled;
}
