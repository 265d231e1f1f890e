/*
 * Feeds a known PCM buffer into PcmRecorder through a shadow AudioRecord source and checks that
 * the listener receives it as 640-byte frames, in order. The source provider captures the
 * AudioRecord the recorder creates. With it, the test posts that record's new-position events
 * itself and idles the main looper to deliver each one.
 */
package com.iflytek.elpmobile.utils.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.media.AudioRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PcmRecorderTest {

    /** Three 20 ms frames of a PCM source: one read at start, one per periodic notification. */
    @Test
    public void deliversTheFramesOfAPcmSource() throws Exception {
        // Three frames of 640 bytes each, with a varying pattern so the order can be checked.
        final byte[] pcm = new byte[3 * 640];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) (i * 3 + i / 256);
        }
        final int[] offset = {0};
        final AudioRecord[] record = {null};
        ShadowAudioRecord.setSourceProvider(r -> {
            record[0] = r;
            return new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInByteArray(byte[] data, int off, int size, boolean blocking) {
                    // Copies as many bytes as were asked for or as remain, whichever is fewer, and
                    // advances the offset; once the buffer is used up it returns 0.
                    int n = Math.min(size, pcm.length - offset[0]);
                    System.arraycopy(pcm, offset[0], data, off, n);
                    offset[0] += n;
                    return n;
                }
            };
        });
        final ByteArrayOutputStream got = new ByteArrayOutputStream();
        final List<Integer> sizes = new ArrayList<>();
        PcmRecorder recorder = new PcmRecorder();
        recorder.setRecordListener(new IRecorderListener() {
            @Override
            public void hasRecordData(byte[] data, int read) {
                sizes.add(read);
                got.write(data, 0, read);
            }
        });

        recorder.startRecording();
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, recorder.getRecordingState());
        // Reads AudioRecord's private code for a new-position event, so the posted event is
        // handled as a periodic notification.
        int newPos = ReflectionHelpers.getStaticField(AudioRecord.class, "NATIVE_EVENT_NEW_POS");
        for (int i = 0; i < 3; i++) {
            // Posts the event the way native code would, addressed by a weak reference to the
            // captured record; idling the main looper then runs the recorder's handler.
            ReflectionHelpers.callStaticMethod(AudioRecord.class, "postEventFromNative",
                    ClassParameter.from(Object.class, new WeakReference<>(record[0])),
                    ClassParameter.from(int.class, newPos), ClassParameter.from(int.class, 0),
                    ClassParameter.from(int.class, 0), ClassParameter.from(Object.class, null));
            ShadowLooper.idleMainLooper();
        }
        recorder.stopRecording();
        recorder.release();

        // Every delivered read is 640 bytes, and together the reads reproduce the source byte for
        // byte.
        assertEquals(List.of(640, 640, 640), sizes);
        assertArrayEquals(pcm, got.toByteArray());
    }
}
