/*
 * Drives the frmSMSInputV2 screen under Robolectric by starting it through StartScreen.start,
 * setting input text and clicking its buttons, then reads txtSMS, txtUnknown, the latest toast,
 * the played tones and the activity result. The tests cover 2D and 3D line conversion, paste,
 * send, cancel and back, the screen's code-check helpers and the D2Utility and D3Utility code
 * patterns. Each test starts its own screen, so only the shadow toast and tone records can carry
 * over between cases.
 */
package com.renlalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.ToneGenerator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class frmSMSInputV2Test {

    /**
     * Setting the text is enough to run the conversion: the tests read txtSMS straight after, with
     * no further call.
     */
    private static frmSMSInputV2 typed(String dimension, String text) {
        frmSMSInputV2 screen = StartScreen.start(dimension);
        screen.txtSMSInput.setText(text);
        return screen;
    }

    @Test
    public void startShowsEmptyInputAndHidesUnknown() {
        frmSMSInputV2 screen = StartScreen.start("2");
        assertEquals("", screen.txtSMSInput.getText().toString());
        assertEquals(View.GONE, screen.txtUnknown.getVisibility());
    }

    @Test
    public void converts2DLinesAndListsUnreadOnes() {
        frmSMSInputV2 screen = typed("2", "12-100\n12R-100\n12,34,56R100\n12-100/200\n12=100\n12.100\n5A-100\n"
                + "DE-200\nP-100\n1234K-100\n12KP-500\n12-100|34-50\n\u1041\u1042-\u1041\u1040\u1040\n12,34R100\nxyz");
        // Traced examples: "12,34,56R100" yields one R line per number with the shared bet,
        // "12-100|34-50" splits at the bar, "=" and "." become "-", Myanmar digits become ASCII,
        // and the whole result sits between "#" lines.
        assertEquals("#12-100\n12R-100\n12R-100\n34R-100\n56R-100\n12-100/200\n12-100\n12-100\n5A-100\n"
                + "DE-200\nP-100\n1234K-100\n12KP-500\n12-100\n34-50\n12-100\n#", screen.txtSMS.getText().toString());
        // Lines the screen cannot convert are listed in input order, each followed by a newline,
        // and their presence makes txtUnknown visible.
        assertEquals("12,34R100\nxyz\n", screen.txtUnknown.getText().toString());
        assertEquals(View.VISIBLE, screen.txtUnknown.getVisibility());

        // Retyping text that converts fully hides txtUnknown again.
        screen.txtSMSInput.setText("12-100");
        assertEquals(View.GONE, screen.txtUnknown.getVisibility());
    }

    @Test
    public void converts3DLinesAndListsUnreadOnes() {
        frmSMSInputV2 screen = typed("3", "123-50\n123R-200\n12345R100\n123=50\n1*3-50\n123X-50\n123KP=40\n"
                + "123K-40\n123-50|456-60\n\u1041\u1042\u1043-\u1045\u1040\n12-5");
        // "12345R100" comes out as "123-45/100", "123KP=40" as "123KP-40", and the two-digit
        // "12-5" is not read as a 3D line.
        assertEquals("#123-50\n123R-200\n123-45/100\n123-50\n1*3-50\n123X-50\n123KP-40\n123K-40\n123-50\n456-60\n"
                + "123-50\n#", screen.txtSMS.getText().toString());
        assertEquals("12-5\n", screen.txtUnknown.getText().toString());
        assertEquals(View.VISIBLE, screen.txtUnknown.getVisibility());
    }

    @Test
    public void pasteReplacesInputWithClipboardTextUnlessEmpty() {
        frmSMSInputV2 screen = typed("2", "34-50");
        // With an empty clipboard, paste leaves the typed text and its conversion unchanged.
        screen.btnPaste.performClick();
        assertEquals("34-50", screen.txtSMSInput.getText().toString());
        assertEquals("#34-50\n#", screen.txtSMS.getText().toString());

        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("bets", "12-100\n5A-20"));
        screen.btnPaste.performClick();
        assertEquals("12-100\n5A-20", screen.txtSMSInput.getText().toString());
        assertEquals("#12-100\n5A-20\n#", screen.txtSMS.getText().toString());
    }

    @Test
    public void sendReturnsTheResultAndCloses() {
        frmSMSInputV2 screen = typed("2", "12-100\nDE-200");
        screen.btnSMSInput.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("#12-100\nDE-200\n#", shadowOf(screen).getResultIntent().getStringExtra("SMSData"));
    }

    @Test
    public void sendRejectsEmptyTextAndRejectedCodes() {
        String[][] cases = {{"2", ""}, {"2", "1x=100"}, {"3", "12=50"}};
        for (String[] aCase : cases) {
            // Clears tones recorded by the previous case so get(0) is the tone of this case's
            // press.
            ShadowToneGenerator.reset();
            frmSMSInputV2 screen = typed(aCase[0], aCase[1]);
            screen.btnSMSInput.performClick();
            // Empty text, the 2D line "1x=100" and the 3D line "12=50" each give this toast plus
            // the TONE_PROP_NACK tone from General.PlayIncorrectSound, and the screen stays open.
            assertEquals(aCase[1], "Invalid SMS!", ShadowToast.getTextOfLatestToast());
            assertEquals(aCase[1], ToneGenerator.TONE_PROP_NACK, ShadowToneGenerator.getPlayedTones().get(0).type());
            assertFalse(aCase[1], screen.isFinishing());
        }
    }

    @Test
    public void sendShowsTheMessageOfABetThatIsNotANumber() {
        frmSMSInputV2 screen = typed("2", "12-100/x");
        screen.btnSMSInput.performClick();
        // The bet "x" reaches the number parse uppercased, and the toast shows that exception's
        // own message instead of "Invalid SMS!".
        assertEquals("For input string: \"X\"", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void cancelAndBackCloseWithoutData() {
        frmSMSInputV2 cancelled = typed("2", "12-100");
        cancelled.btnCancel.performClick();
        frmSMSInputV2 backed = typed("2", "12-100");
        backed.onBackPressed();
        for (frmSMSInputV2 screen : new frmSMSInputV2[] {cancelled, backed}) {
            assertTrue(screen.isFinishing());
            // Neither cancel nor back sets a result, so the code stays RESULT_CANCELED and no
            // intent is returned.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
            assertNull(shadowOf(screen).getResultIntent());
        }
    }

    @Test
    public void codeChecksAnswerAsTheirCommentsSay() {
        frmSMSInputV2 screen = StartScreen.start("2");
        assertTrue(screen.Is1DigitCode("5A100"));
        assertFalse(screen.Is1DigitCode("55A"));
        assertFalse(screen.Is1DigitCode("A5"));
        // Is1DigitCode reads the second character without a length check, so a one-character code
        // throws; callers must pass at least two characters.
        assertThrows(StringIndexOutOfBoundsException.class, () -> screen.Is1DigitCode("5"));
        assertTrue(screen.Is2DigitCode("DE"));
        assertTrue(screen.Is2DigitCode("PX"));
        assertFalse(screen.Is2DigitCode("XY"));
        assertFalse(screen.Is2DigitCode("12"));
        assertTrue(screen.IsOtherCode("1DE"));
        assertTrue(screen.IsOtherCode("xP"));
        assertFalse(screen.IsOtherCode("1E"));
        // IsOtherCode also needs at least two characters: "1DE" and "xP" pass while "1E" does not,
        // and "D" throws.
        assertThrows(StringIndexOutOfBoundsException.class, () -> screen.IsOtherCode("D"));
    }

    @Test
    public void validCodesAreTheOnesTheParsersEmit() {
        for (String code : new String[] {"12", "12R", "1234K", "12KP", "5A", "5B", "NK", "OE", "D", "P"}) {
            assertTrue(code, D2Utility.CheckValidCodeForSMS(code));
        }
        // "12RR" fails because R may appear once, "123" because a plain 2D number has exactly two
        // digits, and "5C" because C is outside AWSMFB.
        for (String code : new String[] {"1X", "123", "1", "", "DX", "5C", "12RR"}) {
            assertFalse(code, D2Utility.CheckValidCodeForSMS(code));
        }
        for (String code : new String[] {"123", "123R", "123X", "1*3", "**3", "123K", "123KP"}) {
            assertTrue(code, D3Utility.CheckValidCode(code));
        }
        // "1234" fails because more than three digits need K or KP after them, and "1*" because
        // the digit-and-star form needs exactly three characters.
        for (String code : new String[] {"12", "12A", "1234", "123RX", "", "1*"}) {
            assertFalse(code, D3Utility.CheckValidCode(code));
        }
    }
}
