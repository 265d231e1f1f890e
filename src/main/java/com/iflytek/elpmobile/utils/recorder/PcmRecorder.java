/*
 * Captures microphone audio as raw PCM through Android's AudioRecord and passes it to an
 * IRecorderListener one frame at a time. The constructor works out the frame length from the
 * sample rate and interval, creates the recorder, and asks it for a position callback once per
 * frame. Each callback runs readRecordData, which reads one frame into a shared buffer and hands
 * it to the listener. Callers construct the object, set a listener, call startRecording, then
 * stopRecording and release. After release, the recorder methods do nothing and getRecordingState
 * reports stopped.
 */
package com.iflytek.elpmobile.utils.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.iflytek.elpmobile.utils.Logging;

public class PcmRecorder {
    private AudioRecord _mRecorder = null;
    private byte[] _dataBuffer = null;
    private IRecorderListener _recordListener = null;
    private short _channels = 0;
    private short _bitSamples = 0;
    private int _sampleRate = 0;
    
    /**
     * Only the periodic notification does any work; the marker callback is left empty because no
     * marker position is ever set.
     */
    private AudioRecord.OnRecordPositionUpdateListener _mRecordListener  = new AudioRecord.OnRecordPositionUpdateListener() {		
		public void onPeriodicNotification(AudioRecord recorder) {
			readRecordData();
		}
		
		public void onMarkerReached(AudioRecord recorder) {

		}
	};

    public PcmRecorder(short channels,short bitSamples,int sampleRate,int timeInterval) throws Exception{
            _channels = channels;
            _bitSamples = bitSamples;
            _sampleRate = sampleRate;

            // Samples per channel in one notification period. With the defaults, 16000 Hz * 20 ms
            // / 1000 = 320, and the record buffer below becomes 320 * 10 * 16 * 1 / 8 = 6400
            // bytes.
            int framePeriod = _sampleRate * timeInterval / 1000;
            // the record buffer holds several frames
            int recordBufferSize = framePeriod * RecorderConstants.RECORD_BUFFER_TIMES_FOR_FRAME * _bitSamples * _channels/8;
            int channelConfiguration;
            // Any channel count other than 1 is treated as stereo.
            if (_channels == 1) {
                channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
            } else {
                channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
            }

            int audioEncoding;
            // Any sample width other than 16 falls back to 8-bit encoding.
            if (_bitSamples == 16) {
                audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
            } else {
                audioEncoding = AudioFormat.ENCODING_PCM_8BIT;
            }

            int bufferSize = AudioRecord.getMinBufferSize(_sampleRate, channelConfiguration, audioEncoding);

            // If the format is rejected, the constructor returns without a recorder or buffer. The
            // object still exists, but start, stop, read and release skip their work.
            if (AudioRecord.ERROR_BAD_VALUE != bufferSize) {
                // The platform minimum wins when the ten-frame buffer would be too small for this
                // format.
                if (recordBufferSize < bufferSize) {
                    recordBufferSize = bufferSize;
                    Logging.w("PCM recorder", "Increasing buffer size to " + Integer.toString(recordBufferSize));
                }
                _mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                        _sampleRate, channelConfiguration, audioEncoding, recordBufferSize);
                // The half-built recorder is released before throwing so its native resources are
                // freed.
                if(_mRecorder.getState() != android.media.AudioRecord.STATE_INITIALIZED){
                    Logging.e("PCM recorder", "create AudioRecord error");
                    _mRecorder.release();
                    throw new Exception("create AudioRecord error");
                }
                _mRecorder.setRecordPositionUpdateListener(_mRecordListener);
                // Requests the callback every framePeriod frames, which matches the size of
                // _dataBuffer.
                _mRecorder.setPositionNotificationPeriod(framePeriod);
                // One notification period in bytes: 1 * 320 * 16 / 8 = 640 with the defaults.
                int dataLen = _channels * framePeriod * _bitSamples / 8;
                _dataBuffer = new byte[dataLen];
            } else {
                Logging.e("PCM recorder", "create getMinBufferSize error");
            }
    }
    
    public PcmRecorder() throws Exception {
        this(RecorderConstants.DEFAULT_CHANNELS, RecorderConstants.DEFAULT_BIT_SAMPLES, RecorderConstants.DEFAULT_SAMPLE_RATE, RecorderConstants.DEFAULT_TIMES_INTERVAL);
    }

    public void startRecording() {
        if (null != _mRecorder) {
            _mRecorder.startRecording();
            // Reads the first frame immediately instead of waiting for the first periodic
            // notification.
            readRecordData();
            Logging.i("PCM info", "startRecording");
        }
    }

    public void stopRecording() {
        if (null != _mRecorder) {
            try {
                _mRecorder.stop();
                Logging.i("PCM info", "stopRecording");
            } catch (IllegalStateException e) {
                Logging.e("PCM stopRecording", e.toString());
            }            
        }
    }

    public void release() {
        if (null != _mRecorder) {
            _mRecorder.release();
            _mRecorder = null;
        }
    }

    public int getRecordingState() {
        if (null != _mRecorder) {
            return _mRecorder.getRecordingState();
        }
        
        return AudioRecord.RECORDSTATE_STOPPED;
    }

    public void setRecordListener(IRecorderListener listener) {
        _recordListener = listener;
    }

    
    public void readRecordData() {
        if (null != _mRecorder)
        {
        	// size may be smaller than the buffer, or zero or negative on error. Only a positive
        	// count reaches the listener.
        	int size = _mRecorder.read(_dataBuffer, 0, _dataBuffer.length);        
	        if (size > 0) {
	        	if (null != _recordListener) {
	        		// The listener gets the same buffer on every call, and the next read
	        		// overwrites it. A listener that keeps data must copy the first size bytes.
	        		_recordListener.hasRecordData(_dataBuffer, size);
                }
	        }
        }
    }
}
