/*
 * Builds a ShapeDrawable from a ColorsShape made with the given stroke width and colors.
 */
package castorflex.android.smoothprogressbar;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

import fr.castorflex.android.smoothprogressbar.ColorsShape;

public final class SmoothProgressBarUtils
{

    private SmoothProgressBarUtils()
    {}

    public static Drawable generateDrawableWithColors(int[] colors , float strokeWidth)
    {
        // Null or empty color arrays yield null instead of a drawable, so callers must check the
        // result.
        if (colors == null || colors.length == 0)
        {
            return null;
        }
        
        Shape s = new ColorsShape(strokeWidth , colors);
        return new ShapeDrawable(s);
    }
    
    
}
