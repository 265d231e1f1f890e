/*
 * Draws characters as synthetic touch strokes into HcrInputImpl's handwriting recognizer. It
 * checks the range reported by onFade and the first recognized character. Each character goes in
 * order: strokes, a wait for onFade, setHcrTimeout, then a wait for a result. The second test
 * checks an engine parameter after enabling gestures, and that release ends the stroke worker
 * thread.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.hcr.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.iflytek.elpmobile.engines.aiwrite.HcrCallbackImpl;
import com.iflytek.elpmobile.hwhelper.Loop;
import com.iflytek.inputmethod.business.inputdecode.impl.engine.LocalEngine;
import com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity.HcrResult;
import com.iflytek.inputmethod.business.inputdecode.impl.hcr.interfaces.HcrInputListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class HcrInputImplTest {

    /**
     * A Vector, because results are added from the recognizer's callbacks while the test thread
     * polls the size.
     */
    private final List<String> mResults = new Vector<String>();
    /**
     * Volatile, so the test thread's polling loop sees the value once onFade sets it.
     */
    private volatile int[] mFade;

    private final HcrInputListener mListener = new HcrInputListener() {
        @Override
        public void onResult(List<HcrResult> results, boolean isNew) {
            StringBuilder sb = new StringBuilder();
            for (HcrResult r : results) {
                sb.append(r.getResult());
            }
            mResults.add(sb.toString());
        }

        @Override
        public void onError(int errCode) {
        }

        @Override
        public void onFade(int[] areaRange) {
            // A copy is kept, so the compared values are those passed in this call.
            mFade = areaRange.clone();
        }

        @Override
        public void onHcrBegin() {
        }
    };

    /** One stroke through the points, as down, moves every few pixels, up. */
    private static void stroke(HcrInputImpl hcr, int... xy) {
        // The down event goes at the first point. Each following segment is split into 8 moves,
        // and only the last move of the last segment is ACTION_UP. For points (0,0) and (8,0), the
        // moves go to x = 1 through 8, and the eighth is the up.
        hcr.addHcrMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            for (int s = 1; s <= 8; s++) {
                float x = xy[i - 2] + (xy[i] - xy[i - 2]) * s / 8f;
                float y = xy[i - 1] + (xy[i + 1] - xy[i - 1]) * s / 8f;
                int action = i == xy.length - 2 && s == 8 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                hcr.addHcrMotionEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            }
        }
    }

    private String character(HcrInputImpl hcr, int[] bound, int... xy) {
        // Remembers the result count, so the result returned is the first one produced after these
        // strokes.
        int n = mResults.size();
        // Cleared so the wait below sees only this character's onFade.
        mFade = null;
        stroke(hcr, xy);
        // the timeout of a real writing pad comes after the worker has taken the strokes in
        Loop.until(() -> mFade != null);
        // The first two values are the smallest and largest x of the stroke: for points at x 130,
        // 155 and 155 they are 130 and 155.
        assertArrayEquals(bound, mFade);
        // The timeout makes the recognizer finish the character, and only then does a result
        // arrive.
        hcr.setHcrTimeout();
        Loop.until(() -> mResults.size() > n);
        return mResults.get(n);
    }

    @Test
    public void strokesGiveTheirCharactersFirst() {
        // The listener is set first and the worker started next; the finally block stops the
        // worker and frees the engine even if an assertion fails.
        HcrInputImpl hcr = HcrInputImpl.getInstance(RuntimeEnvironment.getApplication(), new HcrCallbackImpl());
        hcr.setHcrWorkListener(mListener);
        hcr.startHcrWork();
        try {
            assertEquals('1', character(hcr, new int[] {130, 155, 1}, 130, 140, 155, 120, 155, 220).charAt(0));
            // a second character starts afresh: its bound and result hold only its own stroke
            assertEquals('7', character(hcr, new int[] {300, 360, 1}, 300, 100, 360, 100, 330, 170).charAt(0));
            // Only the first character of the result is compared, because the listener joins the
            // text of every HcrResult into one string.
            assertEquals('L', character(hcr, new int[] {40, 110, 1}, 40, 10, 40, 110, 110, 110).charAt(0));
        } finally {
            hcr.stopHcrWork();
            hcr.releaseHcrEngine();
        }
    }

    @Test
    public void gesturesKeepTheLanguageAndReleaseStopsTheWorker() {
        HcrInputImpl hcr = HcrInputImpl.getInstance(RuntimeEnvironment.getApplication(), new HcrCallbackImpl());
        hcr.setHcrWorkListener(mListener);
        hcr.startHcrWork();
        // turning gestures on adds their bit alone to the language set at start
        hcr.setGestureEnable(true);
        // Reads parameter 0 from the native engine itself, so the check covers what reached the
        // engine, not a field of the wrapper.
        assertEquals(0x8000081B, LocalEngine.nativeHcrGetParam(0));
        hcr.releaseHcrEngine();
        // Release must end the worker, which is found by its thread name among all live threads.
        Loop.until(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("LocalHandlerStrokeThread")));
    }
}
