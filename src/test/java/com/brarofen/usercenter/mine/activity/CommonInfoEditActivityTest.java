/*
 * Builds the one-line edit activity with title, starting text, length limit and request code
 * extras, types new text, taps the right-hand title button, and expects the screen to finish with
 * result code 1 and the typed text under the "result" extra.
 */
package com.brarofen.usercenter.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brarofen.usercenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The one-line edit screen shows the caller's title and text, and on save hands the typed text
 * back with result code 1.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonInfoEditActivityTest {

    @Test
    public void typedTextGoesBackOnSave() {
        // A contentLimit of 10 leaves room for the five-letter replacement text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonInfoEditActivity.class)
                .putExtra("title", "Nickname").putExtra("nikeName", "Tom").putExtra("contentLimit", 10)
                .putExtra("requestCode", 1);
        CommonInfoEditActivity screen = Robolectric.buildActivity(CommonInfoEditActivity.class, intent).setup().get();
        assertEquals("Nickname", ((TextView) screen.findViewById(R.id.conTvTitle)).getText().toString());

        ((EditText) screen.findViewById(R.id.etInput)).setText("Jerry");
        // The right-hand title button acts as save.
        screen.findViewById(R.id.conTvRight).performClick();
        assertTrue(screen.isFinishing());
        // 1 is also the requestCode extra, so this test cannot tell a fixed result code from an
        // echoed one.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("Jerry", shadowOf(screen).getResultIntent().getStringExtra("result"));
    }
}
