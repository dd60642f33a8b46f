package renvano.radio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;

import castorflex.android.smoothprogressbar.SmoothProgressBarUtils;
import fr.castorflex.android.smoothprogressbar.ColorsShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmoothProgressBarUtilsTest {
	@Test
	public void drawableOfGivenColoursNullForNone() {
		assertNull(SmoothProgressBarUtils.generateDrawableWithColors(null, 4));
		assertNull(SmoothProgressBarUtils.generateDrawableWithColors(new int[0], 4));
		int[] colors = { Color.RED, Color.BLUE };
		ShapeDrawable drawable = (ShapeDrawable) SmoothProgressBarUtils.generateDrawableWithColors(colors, 4);
		assertArrayEquals(colors, ((ColorsShape) drawable.getShape()).getColors());
	}
}
