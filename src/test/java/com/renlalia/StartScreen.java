package com.renlalia;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Not a test: the host's part, the start of the screen. It starts the real frmSMSInputV2 the way
 * the calling screen does, types (or pastes) a file's text, prints what the screen shows and
 * presses a button:
 * mvn -q test -Dtest=StartScreen -Ddimension=2 -Dinput=FILE [-Dpaste=true] [-Dpress=send|cancel|back]
 * Surefire's default test names leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    /** Starts the screen as the calling screen does, with the Intent extras; the tests start it here too. */
    static frmSMSInputV2 start(String dimension) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), frmSMSInputV2.class)
                .putExtra("Dimension", dimension)
                .putExtra("Period", "1")
                .putExtra("PeriodType", "0");
        return Robolectric.buildActivity(frmSMSInputV2.class, intent).setup().get();
    }

    @Test
    public void startTypeAndPress() throws Exception {
        frmSMSInputV2 screen = start(System.getProperty("dimension", "2"));
        String input = new String(Files.readAllBytes(Paths.get(System.getProperty("input"))), StandardCharsets.UTF_8);
        if (Boolean.getBoolean("paste")) {
            ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("bets", input));
            screen.btnPaste.performClick();
        } else {
            screen.txtSMSInput.setText(input);
        }
        System.out.println("txtSMS:\n" + screen.txtSMS.getText());
        System.out.println("txtUnknown (" + (screen.txtUnknown.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                + "):\n" + screen.txtUnknown.getText());

        String press = System.getProperty("press", "send");
        if (press.equals("back")) {
            screen.onBackPressed();
        } else {
            (press.equals("cancel") ? screen.btnCancel : screen.btnSMSInput).performClick();
        }
        Intent result = shadowOf(screen).getResultIntent();
        System.out.println("pressed " + press + ", finished: " + screen.isFinishing()
                + ", result code: " + shadowOf(screen).getResultCode());
        System.out.println("SMSData: " + (result == null ? null : result.getStringExtra("SMSData")));
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
    }
}
