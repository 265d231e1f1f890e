package com.iflytek.elpmobile.hwcommonui.analytics;

import android.content.Context;

import com.iflytek.elpmobile.utils.io.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Records when the app is used: onStart opens a session and onEnd closes it. Each call appends
 * one line to the local file named by AnalyticsUtil.getAnalyticsPath; nothing is sent anywhere.
 * A line is tab separated: time, event (start or end), session id, app id, version code, device id.
 */
public class AnalyticsHelper {
	/**
	 * Created lazily in getInstance, under the class lock.
	 */
	private static AnalyticsHelper mInstance;

	/**
	 * Session of the latest onStart. It is null until the first start, and an end line carries
	 * whichever session is current.
	 */
	private String mSession;

	private AnalyticsHelper() {
	}

	public static synchronized AnalyticsHelper getInstance() {
		if (mInstance == null) {
			mInstance = new AnalyticsHelper();
		}
		return mInstance;
	}

	/**
	 * Starts a new session.
	 */
	public void onStart(Context ctx) {
		mSession = AnalyticsUtil.createSession();
		write(ctx, "start");
	}

	/**
	 * Ends the current session. It is written at once, since callers may exit the process next.
	 */
	public void onEnd(Context ctx) {
		write(ctx, "end");
	}

	/**
	 * Synchronized on the single instance, so lines written through this helper never interleave
	 * in the file.
	 */
	private synchronized void write(Context ctx, String event) {
		Context app = ctx.getApplicationContext();
		// A fresh SimpleDateFormat on each call, because that class is not thread safe; the time
		// is device local.
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\t" + event
				+ "\t" + mSession + "\t" + AnalyticsUtil.getAppId(app) + "\t"
				+ AnalyticsUtil.getVersionCode(app) + "\t" + AnalyticsUtil.getImei(app) + "\n";
		Writer writer = null;
		try {
			// true opens the file in append mode, so earlier lines are kept.
			writer = new OutputStreamWriter(new FileOutputStream(AnalyticsUtil.getAnalyticsPath(app), true), "UTF-8");
			writer.write(line);
		} catch (IOException e) {
			// A failed write loses only that line, and the caller is not told.
			e.printStackTrace();
		} finally {
			FileUtils.closeCloseable(writer);
		}
	}
}
