/*
 * Groups the dog token factory and the crosshair factory so both can be passed together.
 */
package app.ui.animation;

public final class BitmapBundle {
    public TokenBitmapFactory dogBitmaps;
    public CrosshairFactory crosshairBitmaps;
}
