/*
 * Downloads a URL into a temporary file, the target path plus ".tmp", optionally resuming from
 * what that file already holds, and renames it to the target path once the whole body has arrived.
 * HttpDownLoad creates the directory, decides on resuming through a blocking two-byte range probe,
 * then starts an asynchronous GET whose MyBigAsyncHttpRespone feeds the body back through
 * onByteBegin, onByteData and onByteEnd. Those callbacks share the byte counters and the output
 * stream, which setPath resets, so setPath comes before each download. Results reach the caller's
 * IDownloadCallback, either directly or through the HttpHandler built in the constructor.
 */
package com.iflytek.elpmobile.utils.asynhttp;

import android.content.Context;

import com.iflytek.elpmobile.utils.StringUtils;
import com.iflytek.elpmobile.utils.io.FileUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.IAsyncHttpRespone;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class DownloadRequest implements MyBigAsyncHttpRespone.IBinaryData {
    /**
     * Length announced in onByteBegin, treated as the bytes still to come: the full size is taken
     * as this plus mCurrentFileSize.
     */
    private int mTotalSize = 0;
    private long mDownloadSize = 0; //已经下载完成的rang请求字节
    private long mCurrentFileSize = 0; //当前文件的大小
    private int mWriteSize = 0; //已经写成功的数据;

    private AsyncHttpClient mClient = new AsyncHttpClient();
    private FileOutputStream mTargetStream = null;
    private String mFilePath = "";
    private IDownloadCallback mListener = null;

    private IAsyncHttpRespone.Content_Encoding mEncoding = IAsyncHttpRespone.Content_Encoding.Content_Size;

    private String mUrl = "";
    private RequestParams mRequestParams = null;
    private String[] mAllowedContentTypes = null;

    private Context mContext = null;
    private boolean mRangeDownload = false; //支持rang下载

    private HttpHandler mHttpHandler = null;

    /**
     * cancelDownLoad is asked through isCancel whether the transfer should stop, and onProcess
     * receives a percentage computed in onByteData.
     */
    public static interface IDownloadCallback {
        public void onProcess(int pos);

        public boolean cancelDownLoad();

        public void noSpaceInfo();

        public void onSuccess();

        public void onFailure(int error, String errInfo);

        public void setDownloadState(boolean binitiative);
    }

    public DownloadRequest(String strUrl, RequestParams params, String[] allowedContentTypes, Context context) {
        mUrl = strUrl;
        mRequestParams = params;
        mAllowedContentTypes = allowedContentTypes;
        mContext = context;

        // These overrides replace HttpHandler's message posting, so a failure reported by
        // MyBigAsyncHttpRespone reaches the listener directly on the reporting thread, and nothing
        // is delivered while no listener is set.
        mHttpHandler = new HttpHandler(context.getMainLooper()) {

            @Override
            public void onSuccess(String url) {
                if (mListener != null) {
                    mListener.onSuccess();
                }
            }

            @Override
            public void onFailure(String url, int error, String resp) {
                if (mListener != null) {
                    mListener.onFailure(error, resp);
                }
            }
        };
    }

    /**
     * Data is written to this path with ".tmp" appended, e.g. x.apk is written as x.apk.tmp and
     * renamed to x.apk at the end; the byte counters restart at zero.
     */
    public void setPath(String strFilePath) {
        mFilePath = strFilePath;
        mDownloadSize = 0;
        mCurrentFileSize = 0;
        mWriteSize = 0;
    }

    public File getCurrentFile() {
        return new File(mFilePath + ".tmp");
    }

    /**
     * Only a request: downloadRange clears the flag when the server or the temp file does not
     * allow resuming, so it must be set again before each HttpDownLoad that should resume.
     */
    public void setRangeDownload(boolean enable) {
        this.mRangeDownload = enable;
    }

    public void setTimeout(int timeout) {
        if (this.mClient != null) {
            mClient.setTimeout(timeout);
        }
    }

    public final static int TIME_OUT = 20000;

    /**
     * Blocking probe on a separate client with 20-second connect and read timeouts: a GET for
     * bytes 0-1 counts as range support only if the server answers 206, so a 200 or any exception
     * gives false, and the connection is torn down either way.
     */
    private boolean isSupportRange() {
        boolean rangeSupport = false;

        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, TIME_OUT);
        HttpConnectionParams.setSoTimeout(httpParams, TIME_OUT);

        HttpClient client = new DefaultHttpClient(httpParams);
        HttpGet httpRequest = new HttpGet(mUrl);
        httpRequest.addHeader("RANGE", "bytes=" + 0 + "-" + 1);

        try {
            HttpResponse httpResponse = client.execute(httpRequest);
            int code = httpResponse.getStatusLine().getStatusCode();
            if (code == HttpStatus.SC_PARTIAL_CONTENT) {
                rangeSupport = true;
            }

        } catch (Exception exception) {

            rangeSupport = false;

        }
        closeBlockConn(null, httpRequest, client);
        return rangeSupport;

    }

    //打断连接
    private void closeBlockConn(InputStream inputStream, HttpRequestBase request, HttpClient client) {

        // 关闭流
        FileUtils.closeCloseable(inputStream);

        // 关闭请求
        if (request != null) {
            request.abort();
        }

        // 关闭连接
        if (client != null) {
            ClientConnectionManager manager = client.getConnectionManager();
            if (manager != null) {
                manager.shutdown();
            }
        }
    }

    /**
     * The range probe runs on the calling thread before the asynchronous GET is queued, so this
     * call can block for up to the probe's timeouts.
     */
    public void HttpDownLoad(IDownloadCallback listener) {
        mListener = listener;
        MyBigAsyncHttpRespone handler = new MyBigAsyncHttpRespone(mUrl, mAllowedContentTypes, mHttpHandler);
        handler.setBinaryHandler(this);

        //创建目录
        {
            File file = getCurrentFile();
            File parent = file.getParentFile();
            if (parent != null) {
                if (!parent.exists()) {
                    getCurrentFile().getParentFile().mkdirs();
                }
            }
        }

        this.downloadRange();
        mClient.get(mUrl, mRequestParams, handler);
    }

    /**
     * On resume the counters start at the temp file's length, so progress and the completion check
     * include the bytes already on disk. Example: with no temp file the length is 0, opening it
     * throws, the flag is cleared and a full download follows.
     */
    private void downloadRange() {

        File file = getCurrentFile();
        mClient.removeHeader("RANGE");

        if (this.mRangeDownload && isSupportRange()) {
            try {
                mCurrentFileSize = file.length();
                mDownloadSize = mCurrentFileSize;
                FileInputStream inputStream = new FileInputStream(file);
                int available = inputStream.available();
                // The header is added to the shared client; a later call removes it first, so a
                // download that does not resume asks for the whole file.
                mClient.addHeader("RANGE", "bytes=" + (available) + "-");
                FileUtils.closeCloseable(inputStream);
            } catch (Exception exception) {
                mRangeDownload = false;
                exception.printStackTrace();
            }
        } else {
            mRangeDownload = false;
        }

        // Whenever resuming is off, a leftover temp file is removed before the request starts.
        if (!mRangeDownload && file.exists()) {
            file.delete();
        }
    }

    /**
     * Forwards to the listener's setDownloadState; whether the transfer stops depends on what the
     * listener's cancelDownLoad returns when isCancel is asked.
     */
    public void cancelDownLoad(boolean binitiative) {
        if (mListener != null) {
            mListener.setDownloadState(true);
        }
    }

    /**
     * Called at the start of a response body; a stream left from an earlier response is closed
     * before the temp file is opened again. With an empty mFilePath no stream is opened, and
     * onByteEnd then reports a failure.
     */
    @Override
    public void onByteBegin(IAsyncHttpRespone.Content_Encoding e, int totalsize) {
        mEncoding = e;
        mTotalSize = totalsize;

        FileUtils.closeCloseable(mTargetStream);

        if (!StringUtils.isEmpty(mFilePath)) {
            File file = getCurrentFile();
            try {
                // Append mode follows mRangeDownload, so a resumed download continues after the
                // existing bytes. If opening fails, mTargetStream stays null, data is dropped
                // without writing and onByteEnd reports a failure.
                mTargetStream = new FileOutputStream(file, this.mRangeDownload);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * A null buffer is taken as a count of received bytes and only advances mDownloadSize and
     * progress; a non-null buffer is written to the temp file and counted in mWriteSize.
     * Completion in onByteEnd depends on mDownloadSize alone.
     */
    @Override
    public void onByteData(int statusCode, Header[] headers, byte[] binaryData, int bufsize) {
        if (binaryData == null) {
            mDownloadSize += bufsize;
            if (mListener != null && mTotalSize > 0) {
                // Example: resuming at 4096 of 10000 new bytes gives (5000*100)/14096 = 35 after
                // 904 new bytes. Without a known length (chunked, -1) no progress is reported.
                long process = (mDownloadSize * 100) / (mTotalSize + mCurrentFileSize);
                mListener.onProcess((int) process);
            }
        } else {

            try {
                if (mTargetStream != null) {
                    mTargetStream.write(binaryData, 0, bufsize);
                    mWriteSize += bufsize;
                }
            } catch (Exception e) {
                // Disk-full is recognised only through "ENOSPC" in the exception message. Any
                // write error drops the stream, so later data is not written and onByteEnd
                // reports a failure.
                if (String.valueOf(e.getMessage()).contains("ENOSPC")) {
                    if (mListener != null) {
                        mListener.noSpaceInfo();
                    }
                }
                e.printStackTrace();
                FileUtils.closeCloseable(mTargetStream);
                mTargetStream = null;
            }

        }
    }

    /**
     * When the response is not chunked and the counts differ, e.g. 10000 expected and 9000
     * counted, no listener method is called here and the temp file stays in place.
     */
    @Override
    public void onByteEnd() {

        if (mListener != null) {
            // A chunked response has no length to check, so any received data counts as complete.
            // Otherwise the bytes received must equal the expected size exactly, and a nonzero
            // total is required. Without a temp file stream nothing was written in full.
            if (mTargetStream == null) {
                mListener.onFailure(500, "cannot write " + getCurrentFile());
            } else if (mEncoding == IAsyncHttpRespone.Content_Encoding.Content_Chunked && mDownloadSize > 0) {
                if (mTargetStream != null) {
                    FileUtils.closeCloseable(mTargetStream);
                    File src = new File(mFilePath + ".tmp");
                    File target = new File(mFilePath);
                    src.renameTo(target);
                }
                mListener.onSuccess();
            } else if (mDownloadSize == mTotalSize + mCurrentFileSize && mTotalSize != 0) {
                if (mTargetStream != null) {
                    FileUtils.closeCloseable(mTargetStream);
                    File src = new File(mFilePath + ".tmp");
                    File target = new File(mFilePath);
                    src.renameTo(target);
                }
                mListener.onSuccess();
            }
        }
    }

    /**
     * With no listener set, the transfer is never asked to stop this way.
     */
    @Override
    public boolean isCancel() {
        return mListener != null ? mListener.cancelDownLoad() : false;
    }

}
