/*
 * Drives RecognizerDialog on a Robolectric activity with a Speech instance made active through
 * use(), and checks results, errors and the traffic counters. Heard collects the result strings
 * and the last error, and fails if any result arrives after the one marked last. shown flattens
 * the dialog's views into lines of text and collects buttons apart, so a test can compare exactly
 * what the dialog displays. The tests cover three cases: stretches of speech giving three results
 * and closing the dialog, silence giving the no-speech error with its help link and a retry
 * button, and a dismiss midway that stops both input and results.
 */
package com.iflytek.cloud.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.cloud.speech.ErrorCode;
import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechConstant;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechUser;
import com.iflytek.elpmobile.hwcommonui.player.Speech;
import com.iflytek.elpmobile.hwhelper.Loop;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecognizerDialogTest {

    static class Heard implements RecognizerDialogListener {
        final List<String> results = new ArrayList<>();
        boolean last;
        SpeechError error;

        @Override public void onResult(RecognizerResult results, boolean isLast) {
            // Fails the test if any result comes after one flagged last.
            assertFalse(last);
            this.results.add(results.getResultString());
            last = isLast;
        }
        @Override public void onError(SpeechError error) { this.error = error; }
    }

    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(SpeechUser.getUser().login(activity, null, null, "appid=test", null));
    }

    /**
     * params is read as name, value pairs, each set on the dialog before show.
     */
    RecognizerDialog show(Heard heard, Speech voice, String... params) {
        voice.use();
        RecognizerDialog dialog = new RecognizerDialog(activity);
        dialog.setListener(heard);
        for (int i = 0; i < params.length; i += 2) {
            dialog.setParameter(params[i], params[i + 1]);
        }
        dialog.show();
        return dialog;
    }

    /** The texts and images the view shows, with the links in the texts; its button. */
    static String shown(View view, List<Button> buttons) {
        StringBuilder ret = new StringBuilder();
        // An image only counts when it has a drawable, so an empty ImageView adds nothing.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            ret.append("[image]\n");
        } else if (view instanceof Button) {
            buttons.add((Button) view);
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            ret.append(text).append('\n');
            if (text instanceof Spanned) {
                for (URLSpan span : ((Spanned) text).getSpans(0, text.length(), URLSpan.class)) {
                    ret.append(span.getURL()).append('\n');
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ret.append(shown(((ViewGroup) view).getChildAt(i), buttons));
            }
        }
        return ret.toString();
    }

    @Test
    public void eachSpokenStretchGivesAResultAndTheLastClosesTheDialog() throws Exception {
        Heard heard = new Heard();
        RecognizerDialog dialog = show(heard, new Speech(1, 400, 600));
        Loop.until(() -> heard.last);
        assertNull(heard.error);
        assertFalse(dialog.isShowing());
        // Three results: one for each spoken stretch, plus a final empty one flagged last.
        assertEquals(3, heard.results.size());
        int bytes = 0;
        for (int i = 0; i < 3; i++) {
            JSONObject result = new JSONObject(heard.results.get(i));
            assertEquals(i + 1, result.getInt("sn"));
            assertEquals(i == 2, result.getBoolean("ls"));
            if (i < 2) {
                assertEquals(i == 0 ? 300 : 950, result.getInt("bg"));
                assertEquals(i == 0 ? 700 : 1550, result.getInt("ed"));
                // The first word is a frequency in Hz: 0.16 × 16000 / 2π ≈ 407.4, checked to
                // within 2.
                JSONObject word = result.getJSONArray("ws").getJSONObject(0).getJSONArray("cw").getJSONObject(0);
                // 0.16 rad a sample at 16 kHz
                assertEquals(407, Integer.parseInt(word.getString("w").replace("Hz", "")), 2);
            } else {
                assertEquals(0, result.getJSONArray("ws").length());
            }
            // Downflow counts the UTF-8 size of every result string, summed.
            bytes += heard.results.get(i).getBytes("utf-8").length;
        }
        assertEquals(bytes, dialog.getDownflowBytes(false));
        // More than 1550 ms of audio went up, at 32 bytes per millisecond (16 kHz × 2 bytes).
        assertTrue(dialog.getUpflowBytes(false) > 1550 * 32);
    }

    @Test
    public void silenceShowsTheNoSpeechErrorWithItsHelpLinkAndRetries() {
        // A stored link set maps error codes 20007 and 20008 to a help title and URL, which the
        // dialog must show along with the error.
        activity.getSharedPreferences("msc_config", 0).edit().putString("link_set", "{\"ver\":\"1\",\"lang\":\"zh_CN\","
                + "\"err\":[{\"id\":\"7\",\"url\":\"http://127.0.0.1/help\",\"title\":\"没有声音\",\"code\":\"20007, 20008\"}]}").commit();
        Heard heard = new Heard();
        // With a silent voice and VAD_BOS at 1000, the session must end with the no-speech error.
        RecognizerDialog dialog = show(heard, new Speech(1), SpeechConstant.VAD_BOS, "1000");
        Loop.until(() -> heard.error != null);
        assertEquals(ErrorCode.ERROR_NO_SPPECH, heard.error.getErrorCode());
        assertTrue(heard.results.isEmpty());
        // On this error the dialog stays open and offers a retry.
        assertTrue(dialog.isShowing());
        List<Button> buttons = new ArrayList<>();
        assertEquals("没有声音\n[image]\n未检测到语音\n(错误码:20007) 帮助\nhttp://127.0.0.1/help\n",
                shown(dialog.getWindow().getDecorView(), buttons));
        // 1000 ms of 16 kHz 16-bit audio
        assertEquals(32000, dialog.getUpflowBytes(false));

        heard.error = null;
        // The first collected button is the retry button.
        assertEquals("重试", buttons.get(0).getText().toString());
        buttons.get(0).performClick();
        Loop.until(() -> heard.error != null);
        // With false the count covers only the retried session; with true it covers both, 2 ×
        // 32000 = 64000.
        assertEquals(32000, dialog.getUpflowBytes(false));
        assertEquals(64000, dialog.getUpflowBytes(true));
        dialog.dismiss();
    }

    @Test
    public void dismissMidwayCancels() throws Exception {
        Heard heard = new Heard();
        Speech voice = new Speech(1, 400, 400, 400, 400, 400, 400, 400, 400, 400, 400);
        RecognizerDialog dialog = show(heard, voice);
        // Waits for the first result so the dismiss lands in the middle of the speech.
        Loop.until(() -> !heard.results.isEmpty());
        int results = heard.results.size();
        dialog.dismiss();
        // Waits until some audio has gone up, then records how far the voice was read.
        Loop.until(() -> dialog.getUpflowBytes(false) > 0);
        int heardUpTo = voice.position;
        // Sleeps, then runs pending main-looper tasks, so any input read late or any late callback
        // would show up before the checks.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        // The voice was not read any further after dismiss, and it was not read to its end.
        assertEquals(heardUpTo, voice.position);
        assertTrue(heardUpTo < voice.pcm.length);
        // No more results, no last flag and no error are reported after dismiss.
        assertEquals(results, heard.results.size());
        assertFalse(heard.last);
        assertNull(heard.error);
    }
}
