// Test class path only: Robolectric 4.18.1's wallpaper shadow names this class of Android 16 in its
// fields and methods, and SDK 35 lacks it, so WallpaperManager could not load in tests without it.
package android.app.wallpaper;

/**
 * Needs no members: the type only has to exist for the shadow class to load.
 */
public final class WallpaperDescription {
}
