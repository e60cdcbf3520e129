package android.app.wallpaper;

/** Robolectric 4.18.1's wallpaper shadow names this class of a later Android than SDK 35; it is here only so that the shadow loads. */
public final class WallpaperDescription {
}
