/*
 * Checks that ClickableDrawablesEditText reports a touch inside its top compound drawable to its
 * listener as DrawablePosition.TOP. A touch outside the drawable must report nothing. The listener
 * is a method reference that appends to a list, so the list holds the exact sequence of reports.
 */
package com.OBRERIO.traderonline.ui.custom;

import com.OBRERIO.traderonline.TraderTestRunner;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import androidx.test.core.app.ApplicationProvider;
import com.OBRERIO.traderonline.ui.custom.ClickableDrawablesEditText.DrawableClickListener.DrawablePosition;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(TraderTestRunner.class)
public class ClickableDrawablesEditTextTest {
    @Test
    public void tapOnTopDrawableIsReportedAndTapElsewhereIsNot() {
        ClickableDrawablesEditText field = new ClickableDrawablesEditText(ApplicationProvider.getApplicationContext());
        List<DrawablePosition> taps = new ArrayList<>();
        field.setDrawableClickListener(taps::add);
        ColorDrawable top = new ColorDrawable(0xFF0B72B8);
        // The bounds must be set because setCompoundDrawables uses the drawable's bounds rather
        // than its intrinsic size.
        top.setBounds(0, 0, 40, 40);
        field.setCompoundDrawables(null, top, null, null);

        // Only ACTION_DOWN events are sent: (10, 10) lies inside the 40-by-40 bounds and (100,
        // 100) does not.
        field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));

        assertEquals(List.of(DrawablePosition.TOP), taps);
    }
}
