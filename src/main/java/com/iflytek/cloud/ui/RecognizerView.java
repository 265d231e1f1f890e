package com.iflytek.cloud.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.cloud.assist.Config;
import com.iflytek.cloud.assist.LinkItem;
import com.iflytek.cloud.assist.LinkSet;
import com.iflytek.cloud.msc.isr.MscRecognizer;
import com.iflytek.cloud.param.HashParam;
import com.iflytek.cloud.resource.Resource;
import com.iflytek.cloud.speech.RecognizerListener;
import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechConstant;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.ui.control.MscView;
import com.iflytek.cloud.ui.control.ResourceUtils;

import java.util.ArrayList;

/**
 * The recognizer dialog's view: start records and recognises (an MscRecognizer with the
 * parameters set), showing the volume while recording and a waiting image until the last result;
 * results go to the listener, the last one closes the dialog. An error shows its text and help link
 * (from the link set saved in Config) with a retry button, and goes to onError. The control button
 * ends the speech while recording. Listener calls come on the main thread, none after cancel.
 */
public class RecognizerView extends MscView {

	private static final int VOICE_FRAMES = 5;

	private final HashParam mParams = new HashParam();
	/**
	 * Every session stays listed for the view's lifetime, so the totals include finished ones.
	 */
	private final ArrayList<MscRecognizer> mRecognizers = new ArrayList<MscRecognizer>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private RecognizerDialogListener mResultListener = null;
	/**
	 * The current session; Listener compares against it to drop calls from older sessions.
	 */
	private MscRecognizer mRecognizer = null;
	/**
	 * Set by cancel and cleared by start; while set, posted calls are dropped.
	 */
	private boolean mCancelled = false;
	private final TextView mTips;
	private final ImageView mImage;
	private final TextView mErrorText;
	private final TextView mErrorDetail;
	private final Button mControl;

	public RecognizerView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setBackground(drawable(ResourceUtils.TAG_RECOGNIZE_BG));
		int[] colors = ResourceUtils.getErrorTextColor();
		int[] sizes = ResourceUtils.getErrorTextSize();
		mTips = addText(colors[0], sizes[0]);
		mImage = new ImageView(context);
		addView(mImage);
		mErrorText = addText(colors[0], sizes[0]);
		mErrorDetail = addText(colors[1], sizes[1]);
		mErrorDetail.setMovementMethod(LinkMovementMethod.getInstance());
		mControl = new Button(context);
		// Without the images the button keeps its default background.
		try {
			mControl.setBackground(ResourceUtils.getStateDrawList(context, ResourceUtils.TAG_CONTROL,
					new String[] { ResourceUtils.TAG_CONTROL, ResourceUtils.TAG_RECOGNIZE }));
		} catch (Exception e) {
			// no images: the plain button
		}
		mControl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// While recording the button ends the speech; otherwise (after an error it reads
				// retry) it starts a new session.
				if (mRecognizer != null && mRecognizer.isListening())
					mRecognizer.stopListening();
				else
					start();
			}
		});
		addView(mControl);
	}

	public void setResultListener(RecognizerDialogListener listener) {
		mResultListener = listener;
	}

	/**
	 * "params" takes a whole "k=v,k=v" text; any other key one value.
	 */
	public void setParameter(String key, String value) {
		mParams.putParam(key, value);
	}

	/**
	 * Bytes received by the last finished session, or (isTotal) by all of this view's sessions.
	 */
	public int getDownflowBytes(boolean isTotal) {
		int ret = 0;
		for (MscRecognizer recognizer : mRecognizers) {
			// Only the current recognizer counts unless isTotal; each is asked for its own bytes
			// only.
			if (isTotal || recognizer == mRecognizer)
				ret += recognizer.getDownflowBytes(false);
		}
		return ret;
	}

	/**
	 * Bytes sent by the last finished session, or (isTotal) by all of this view's sessions.
	 */
	public int getUpflowBytes(boolean isTotal) {
		int ret = 0;
		for (MscRecognizer recognizer : mRecognizers) {
			if (isTotal || recognizer == mRecognizer)
				ret += recognizer.getUpflowBytes(false);
		}
		return ret;
	}

	@Override
	public void start() {
		// Cleared first so the new session's calls are delivered.
		mCancelled = false;
		// A new recognizer every start; calls still arriving from the old one fail the owner check
		// in Listener.post.
		mRecognizer = new MscRecognizer(getContext(), mParams);
		mRecognizers.add(mRecognizer);
		showState(Resource.TITLE_TIPS, voiceFrame(0), Resource.TITLE_DONE);
		mRecognizer.startListening(new Listener(mRecognizer), mParams.getString(SpeechConstant.CLOUD_GRAMMAR));
	}

	@Override
	public void cancel() {
		// Set before cancelling the recognizer, so calls already posted are dropped when they run.
		mCancelled = true;
		if (mRecognizer != null)
			mRecognizer.cancel();
	}

	@Override
	public boolean destroy() {
		cancel();
		return true;
	}

	private TextView addText(int color, int size) {
		TextView text = new TextView(getContext());
		text.setTextColor(color);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		text.setGravity(Gravity.CENTER);
		addView(text);
		return text;
	}

	private Drawable drawable(String name) {
		try {
			return ResourceUtils.getDrawable(getContext(), name);
		} catch (Exception e) {
			// A null drawable clears the image.
			return null;
		}
	}

	/**
	 * The image of a volume of 0 to 30.
	 */
	private Drawable voiceFrame(int volume) {
		String[] names = new String[VOICE_FRAMES];
		for (int i = 0; i < VOICE_FRAMES; i++)
			names[i] = ResourceUtils.TAG_RECORDING_ANIMATION + (i + 1);
		try {
			// Index is volume * 5 / 31 capped at 4: 0-6 gives frame 1, 7-12 frame 2, 13-18 frame
			// 3, 19-24 frame 4, 25-30 frame 5. A negative volume fails the lookup and gives null.
			return ResourceUtils.getDrawableList(getContext(), names)[Math.min(VOICE_FRAMES - 1, volume * VOICE_FRAMES / 31)];
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Shows a title, an image and the control button with a title (or none: -1).
	 */
	private void showState(int title, Drawable image, int control) {
		mTips.setText(Resource.getTitle(title));
		mImage.setImageDrawable(image);
		mErrorText.setVisibility(GONE);
		mErrorDetail.setVisibility(GONE);
		// -1 hides the button, as while waiting for the last result.
		mControl.setVisibility(control < 0 ? GONE : VISIBLE);
		if (control >= 0)
			mControl.setText(Resource.getTitle(control));
	}

	/**
	 * The error's text: the help link saved for its code, or its description.
	 */
	private void showError(SpeechError error) {
		LinkSet links = new LinkSet();
		links.parseFromJson(Config.getConfig(getContext()).getString(Config.KEY_LINK_SET, null));
		LinkItem link = links.getErrorLink(getContext(), error, true);
		// Split at the first separator only: the first part is the error text, the rest, further
		// separators included, is the detail.
		String[] text = link.getUrltext().split(ResourceUtils.TAG_INTERVAL_LINE, 2);
		// showState hides the error views and sets the tips, so it runs before they are filled in.
		showState(Resource.TITLE_ERROR, drawable(ResourceUtils.TAG_WARNING), Resource.TITLE_RETRY);
		mTips.setText(link.getTitle());
		mErrorText.setText(Html.fromHtml(text[0]));
		mErrorText.setVisibility(VISIBLE);
		// With no separator the detail stays hidden.
		if (text.length > 1) {
			mErrorDetail.setText(Html.fromHtml(text[1]));
			mErrorDetail.setVisibility(VISIBLE);
		}
	}

	/**
	 * Takes the recognizer's calls on its worker and acts on them on the main thread, while it is
	 * the current one and not cancelled.
	 */
	private class Listener implements RecognizerListener {
		private final MscRecognizer mOwner;

		Listener(MscRecognizer owner) {
			mOwner = owner;
		}

		private void post(final Runnable action) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Checked when the action runs, not when it is posted, so a cancel or restart
					// in between still drops it.
					if (mOwner == mRecognizer && !mCancelled)
						action.run();
				}
			});
		}

		@Override
		public void onBeginOfSpeech() {
		}

		@Override
		public void onEndOfSpeech() {
			post(new Runnable() {
				@Override
				public void run() {
					showState(Resource.TITLE_WAITING, drawable(ResourceUtils.TAG_WAITING), -1);
				}
			});
		}

		@Override
		public void onResult(final RecognizerResult results, final boolean isLast) {
			post(new Runnable() {
				@Override
				public void run() {
					if (mResultListener != null)
						mResultListener.onResult(results, isLast);
					// The listener gets the last result before exit asks the dialog to close.
					if (isLast)
						exit();
				}
			});
		}

		@Override
		public void onVolumeChanged(final int v) {
			post(new Runnable() {
				@Override
				public void run() {
					mImage.setImageDrawable(voiceFrame(v));
				}
			});
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, String msg) {
		}

		@Override
		public void onError(final SpeechError error) {
			post(new Runnable() {
				@Override
				public void run() {
					// The error and retry button are shown before the listener hears of it.
					showError(error);
					if (mResultListener != null)
						mResultListener.onError(error);
				}
			});
		}
	}
}
