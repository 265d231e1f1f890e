/*
 * Records PCM audio from the microphone through AudioRecord and hands it to an IRecorderListener
 * one fixed-size chunk at a time. The constructor sizes the chunk to one notification period and
 * registers a periodic position listener, so each notification reads one chunk; startRecording
 * also reads one chunk at once. setRecordListener chooses the receiver, and the same buffer is
 * passed on every read. After release, or when the constructor could not get a minimum buffer
 * size, the recorder is null, so the start, stop and read calls do nothing and getRecordingState
 * reports stopped.
 */
package com.iflytek.elpmobile.utils.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Android实现Pcm录音处理.
 */
public class PcmRecorder {

    private AudioRecord _mRecorder = null;

    private byte[] _dataBuffer = null;
    private IRecorderListener _recordListener = null;
    private short _channels = 0;
    private short _bitSamples = 0;
    private int _sampleRate = 0;

    private AudioRecord.OnRecordPositionUpdateListener _mRecordListener =
            new AudioRecord.OnRecordPositionUpdateListener() {
                @Override
                public void onPeriodicNotification(AudioRecord recorder) {
                    readRecordData();
                }

                @Override
                public void onMarkerReached(AudioRecord recorder) {

                }
            };

    /**
     * 通过参数构造录音器.
     * 
     * @param channels - 录音通道 (1=MONO,2=STEREO).
     * @param bitSamples - 采样精度 (8bits or 16bits).
     * @param sampleRate - 采样率.
     * @param timesInterval - 采样时间间隔(毫秒).
     * @throws Exception
     */
    public PcmRecorder(short channels, short bitSamples, int sampleRate, int timesInterval)
            throws Exception {
        //参数设置
        _channels = channels;
        _bitSamples = bitSamples;
        _sampleRate = sampleRate;
        // Frames per notification period: with the defaults, 16000 * 20 / 1000 = 320 frames.
        int periodInFrames = _sampleRate * timesInterval / 1000;
        int bitsPerSample = _bitSamples;

        // The requested buffer holds ten periods in bytes; the defaults give 10 * 320 * 16 * 1 / 8
        // = 6400 bytes, raised below if the platform minimum is larger.
        int bufferSize = RecorderConstants.RECORD_BUFFER_TIMES_FOR_FRAME * periodInFrames
                * bitsPerSample * _channels / 8;
        // Any channel count other than 1 is treated as stereo.
        int channelConfig = _channels == 1 ? AudioFormat.CHANNEL_CONFIGURATION_MONO
                : AudioFormat.CHANNEL_CONFIGURATION_STEREO;
        // Any sample width other than 16 falls back to 8-bit PCM.
        int audioFormat = _bitSamples == 16 ? AudioFormat.ENCODING_PCM_16BIT
                : AudioFormat.ENCODING_PCM_8BIT;
        //根据参数取得最小的缓冲区大小
        int miniBuffSize = AudioRecord.getMinBufferSize(_sampleRate, channelConfig, audioFormat);

        // On ERROR_BAD_VALUE the constructor only logs and returns without throwing, leaving both
        // the recorder and the data buffer null.
        if (AudioRecord.ERROR_BAD_VALUE != miniBuffSize) {
            if (bufferSize < miniBuffSize)
            {
                bufferSize = miniBuffSize;
                Log.w("PCM recorder", "Increasing buffer size to " +
                        Integer.toString(bufferSize));
            }
            _mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, _sampleRate,
                    channelConfig, audioFormat, bufferSize);
            // The constructor releases and throws if the AudioRecord did not initialise, so a
            // half-built recorder is never kept.
            if (_mRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.e("PCM recorder", "create AudioRecord error");
                _mRecorder.release();
                throw new Exception("create AudioRecord error");
            }
            _mRecorder.setRecordPositionUpdateListener(_mRecordListener);
            // Requests a notification every periodInFrames frames; each one calls readRecordData,
            // which reads exactly one period of data.
            _mRecorder.setPositionNotificationPeriod(periodInFrames);
            // One period in bytes: 1 * 320 * 16 / 8 = 640 bytes with the defaults, a tenth of the
            // default buffer request.
            _dataBuffer = new byte[_channels * periodInFrames * bitsPerSample / 8];
        } else {
            Log.e("PCM recorder", "create getMinBufferSize error");
        }
    }

    /**
     * 根据默认参数构造录音器.
     * 单通道, 16bits位深, 16KHz采样率.
     * 
     * @throws Exception
     */
    public PcmRecorder() throws Exception {
        this(RecorderConstants.DEFAULT_CHANNELS, RecorderConstants.DEFAULT_BIT_SAMPLES,
                RecorderConstants.DEFAULT_SAMPLE_RATE, RecorderConstants.DEFAULT_TIMES_INTERVAL);
    }

    /**
     * 开始录音.
     */
    public void startRecording() {
        if (null != _mRecorder) {
            _mRecorder.startRecording();
            readRecordData(); // force the first reading, or there will be no
                              // data
            Log.i("PCM info", "startRecording");
        }
    }

    /**
     * 停止录音.
     */
    public void stopRecording() {
        if (null != _mRecorder) {
            try {
                _mRecorder.stop();
                Log.i("PCM info", "stopRecording");
            } catch (IllegalStateException ex) {
                Log.e("PCM stopRecording", ex.toString());
            }
        }
    }

    /**
     * 释放录音器.
     */
    public void release() {
        if (null != _mRecorder) {
            _mRecorder.release();
            // Clearing the reference turns later start, stop and read calls into no-ops.
            _mRecorder = null;
        }
    }

    /**
     * 返回当前录音器状态.
     * 
     * @return 当前录音器状态.
     */
    public int getRecordingState() {
        if (null != _mRecorder) {
            return _mRecorder.getRecordingState();
        }
        return AudioRecord.RECORDSTATE_STOPPED;
    }

    /**
     * 设置回调录音数据回调接口.
     * 
     * @param listener - 录音回调接口.
     */
    public void setRecordListener(IRecorderListener listener) {
        this._recordListener = listener;
    }

    /**
     * 读取录音数据到buffer.
     */
    public void readRecordData() {
        if (null != _mRecorder) {
            int read = _mRecorder.read(_dataBuffer, 0, _dataBuffer.length);
            // read returns a negative error code on failure, so only positive byte counts reach
            // the listener. The listener gets the shared buffer, which the next read overwrites,
            // so it must copy any data it keeps.
            if (read > 0) {
                if (null != _recordListener) {
                    _recordListener.hasRecordData(_dataBuffer, read);
                }
            }
        }
    }
}
