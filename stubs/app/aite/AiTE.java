/*
 * Stand-in for the native spoken-English evaluation engine that AiET loads as "AiTE": the C
 * library stubs/native/AiTE forwards each native of AiET to the static methods here, and the
 * post* natives back to AiET's callbacks. It works from the audio alone: 16 kHz 16-bit mono PCM
 * is cut into 10 ms frames, stretches of speech are found by their energy, aligned to the words
 * of the grammar text by their lengths and scored from coverage, durations and pauses; a command
 * list (the spelled word) is matched by the number of letter bursts.
 */
package aite;

import java.io.File;
import java.io.FileDescriptor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AiTE {

	private static final int FRAME = 160;		// samples in 10 ms
	private static final int GAP = 15;			// frames of silence inside one burst
	private static final int MIN_BURST = 5;		// shorter bursts are clicks
	private static final int VAD_TAIL = 70;		// frames of silence that end the speech
	private static final int LONG_PAUSE = 60;	// frames between words counted as a hesitation
	private static final double NOMINAL_RATE = 2.5;	// words per second
	private static final int PARAM_RESPONSE = 8, PARAM_SPEECH = 10, PARAM_VAD = 12;
	private static final int GRM_COMMAND = 5;
	private static final int ERROR_MISSED = 16, ERROR_POOR = 1;

	private static final Map<Integer, Session> sSessions = new HashMap<Integer, Session>();
	private static int sNextKey = 1;

	private static native void postEvent(int key, int event, int wParam, int lParam);

	private static native void postTrackInfo(int key, int[] words, int[] status, int count);

	private static native void postRecResult(int key, int count, int codePage, String scores, String ids, String sizes, String words);

	private static native void postScore(int type, int total, String score);

	private static native void postBoundInfo(int key, String info);

	private static Session get(int key) {
		synchronized (sSessions) {
			return sSessions.get(key);
		}
	}

	static int createAiET() {
		synchronized (sSessions) {
			int key = sNextKey++;
			sSessions.put(key, new Session(key));
			return key;
		}
	}

	static int setPath(String path) {
		return path != null && new File(path).isDirectory() ? 0 : -1;
	}

	static int setDataSource(String model, String text) {
		return new File(model).isFile() && new File(text).isFile() ? 0 : -1;
	}

	static int setSourceFD(int which, FileDescriptor fd, long offset, long length) {
		return fd != null && fd.valid() && length > 0 ? 0 : -1;
	}

	static void setParam(int key, int type, int value) {
		Session s = get(key);
		if (s != null && type >= 0 && type < s.params.length)
			s.params[type] = value;
	}

	static int grmBegin(int key, int type, int english) {
		Session s = get(key);
		if (s == null || s.running)
			return -1;
		s.type = type;
		s.texts.clear();
		s.words.clear();
		s.ready = false;
		return 0;
	}

	static int grmAppend(int key, String text) {
		Session s = get(key);
		if (s == null || s.type < 0 || text == null || text.trim().length() == 0)
			return -1;
		s.texts.add(text.trim());
		return 0;
	}

	static int grmEnd(int key) {
		Session s = get(key);
		if (s == null)
			return -1;
		if (s.type != GRM_COMMAND)
			s.words.addAll(words(String.join(" ", s.texts)));
		s.ready = s.type == GRM_COMMAND ? !s.texts.isEmpty() : !s.words.isEmpty();
		return s.ready ? 0 : -1;
	}

	static int start(int key) {
		Session s = get(key);
		if (s == null || !s.ready || s.running)
			return -1;
		s.reset();
		return 0;
	}

	static int threadRunning(int key) {
		Session s = get(key);
		return s == null ? -1 : s.run();
	}

	/** Queues the samples for the session's thread; power 1 asks for the level (0-100, by dB). */
	static int appendData(int key, byte[] data, int size, int power) {
		Session s = get(key);
		if (s == null || !s.running)
			return -1;
		short[] pcm = new short[size / 2];
		double sum = 0;
		for (int i = 0; i < pcm.length; i++) {
			pcm[i] = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
			sum += (double) pcm[i] * pcm[i];
		}
		s.add(pcm);
		if (power == 0)
			return 0;
		double rms = Math.sqrt(sum / Math.max(1, pcm.length));
		double db = 20 * Math.log10(Math.max(rms, 1) / 32768.0);
		return (int) Math.max(0, Math.min(100, Math.round((db + 60) * 100 / 60)));
	}

	static int endAudio(int key) {
		Session s = get(key);
		if (s == null || !s.running)
			return -1;
		s.end(false);
		return 0;
	}

	static void close(int key) {
		Session s = get(key);
		if (s != null)
			s.end(true);
	}

	static void uninit(int key) {
		Session s;
		synchronized (sSessions) {
			s = sSessions.remove(key);
		}
		if (s != null)
			s.end(true);
	}

	/** Overall with sent -1, a sentence with word -1, else one word; syllables and phones are not told apart. */
	static String getAllScore(int key, int sent, int word, int syll, int phone) {
		Session s = get(key);
		if (s == null || !s.scored)
			return "";
		if (sent < 0)
			return s.score(s.words, s.inserted);
		List<Word> ws = new ArrayList<Word>();
		for (Word w : s.words) {
			if (w.sent == sent && (word < 0 || w.index == word))
				ws.add(w);
		}
		return s.score(ws, 0);
	}

	static String getPaper(int key) {
		Session s = get(key);
		if (s == null || !s.scored)
			return "";
		StringBuilder sb = new StringBuilder();
		for (Word w : s.words) {
			sb.append(w.text).append(' ').append(w.burst == null ? 0 : w.burst.beg).append(' ')
					.append(w.burst == null ? 0 : w.burst.end).append(' ').append(w.score).append("\r\n");
		}
		return sb.toString();
	}

	static byte[] getPhone(int key, int sent, int word) {
		Session s = get(key);
		if (s != null) {
			for (Word w : s.words) {
				if (w.sent == sent && w.index == word)
					return w.text.getBytes(StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	static int getErrorCount(int key, int[] count) {
		Session s = get(key);
		if (s == null)
			return -1;
		count[0] = s.errors.size();
		return 0;
	}

	static String getErrorData(int key, int index) {
		Session s = get(key);
		return s == null || index < 0 || index >= s.errors.size() ? "" : s.errors.get(index);
	}

	/** Words of the text, keeping letters, digits and apostrophes; a sentence ends at . ! ? or ;. */
	private static List<Word> words(String text) {
		List<Word> ws = new ArrayList<Word>();
		int sent = 0;
		int index = 0;
		for (String tok : text.split("\\s+")) {
			String clean = tok.replaceAll("[^\\p{L}\\p{N}']", "");
			if (clean.length() > 0) {
				ws.add(new Word(clean, sent, index++));
			}
			if (tok.matches(".*[.!?;]$") && index > 0) {
				sent++;
				index = 0;
			}
		}
		return ws;
	}

	private static class Word {
		final String text;
		final int sent, index;
		final double expect;	// frames
		Burst burst;
		int score;

		Word(String text, int sent, int index) {
			this.text = text;
			this.sent = sent;
			this.index = index;
			this.expect = (150 + 60 * text.length()) / 10.0;
		}
	}

	private static class Burst {
		long beg, end;	// frames
		int crossings;
		long samples;

		double f0() {
			return crossings * 16000.0 / 2 / Math.max(1, samples);
		}
	}

	private static class Session {
		final int key;
		final int[] params = new int[16];
		int type = -1;
		boolean ready, ended, closed, scored;
		volatile boolean running;
		final List<String> texts = new ArrayList<String>();
		final List<Word> words = new ArrayList<Word>();
		final LinkedList<short[]> queue = new LinkedList<short[]>();
		final List<Burst> bursts = new ArrayList<Burst>();
		final List<String> errors = new ArrayList<String>();
		short[] rest = new short[0];
		long frames;
		double floor;
		Burst open;
		int inserted;

		Session(int key) {
			this.key = key;
		}

		synchronized void reset() {
			running = true;
			ended = closed = scored = false;
			queue.clear();
			bursts.clear();
			errors.clear();
			rest = new short[0];
			frames = 0;
			floor = Double.MAX_VALUE;
			open = null;
			inserted = 0;
			for (Word w : words) {
				w.burst = null;
				w.score = 0;
			}
		}

		synchronized void add(short[] pcm) {
			if (!ended && !closed) {
				queue.add(pcm);
				notifyAll();
			}
		}

		synchronized void end(boolean close) {
			ended = true;
			closed |= close;
			notifyAll();
		}

		/** The blocking session: consumes audio until end of audio, the VAD or a close. */
		int run() {
			boolean vadEnd = false;
			while (!vadEnd) {
				short[] chunk;
				synchronized (this) {
					while (queue.isEmpty() && !ended) {
						try {
							wait();
						} catch (InterruptedException e) {
							closed = true;
						}
					}
					if (closed) {
						running = false;
						return -3;
					}
					if (queue.isEmpty())
						break;
					chunk = queue.removeFirst();
				}
				vadEnd = feed(chunk);
			}
			if (vadEnd)
				end(false);
			if (open != null)
				closeBurst();
			if (type == GRM_COMMAND)
				recognise();
			else
				evaluate();
			synchronized (this) {
				running = false;
			}
			postEvent(key, 0, 34, 0);
			return 0;
		}

		/** Returns true when the VAD or the speech time limit ends the speech. */
		private boolean feed(short[] chunk) {
			short[] pcm = new short[rest.length + chunk.length];
			System.arraycopy(rest, 0, pcm, 0, rest.length);
			System.arraycopy(chunk, 0, pcm, rest.length, chunk.length);
			int off = 0;
			boolean stop = false;
			for (; off + FRAME <= pcm.length && !stop; off += FRAME) {
				stop = frame(pcm, off);
			}
			rest = new short[pcm.length - off];
			System.arraycopy(pcm, off, rest, 0, rest.length);
			return stop;
		}

		private boolean frame(short[] pcm, int off) {
			double sum = 0;
			int crossings = 0;
			for (int i = off; i < off + FRAME; i++) {
				sum += (double) pcm[i] * pcm[i];
				if (i > off && (pcm[i] >= 0) != (pcm[i - 1] >= 0))
					crossings++;
			}
			double rms = Math.sqrt(sum / FRAME);
			floor = Math.min(floor, Math.max(rms, 1));
			if (rms > Math.max(400, floor * 4)) {
				if (open == null) {
					open = new Burst();
					open.beg = frames;
				}
				open.end = frames + 1;
				open.crossings += crossings;
				open.samples += FRAME;
			} else if (open != null && frames + 1 - open.end >= GAP) {
				closeBurst();
			}
			frames++;
			if (params[PARAM_SPEECH] > 0 && frames * 10 >= params[PARAM_SPEECH])
				return true;
			if (params[PARAM_VAD] != 0 && open == null) {
				if (!bursts.isEmpty())
					return frames - bursts.get(bursts.size() - 1).end >= VAD_TAIL;
				return params[PARAM_RESPONSE] > 0 && frames * 10 >= params[PARAM_RESPONSE];
			}
			return false;
		}

		private void closeBurst() {
			if (open.end - open.beg >= MIN_BURST) {
				bursts.add(open);
				if (type != GRM_COMMAND) {
					int word = Math.min(bursts.size(), words.size()) - 1;
					postTrackInfo(key, new int[] { word }, new int[] { 1 }, 1);
				}
			}
			open = null;
		}

		private static double cost(Burst b, Word w) {
			return Math.min(1.5, Math.abs(Math.log((b.end - b.beg) / w.expect)));
		}

		/** Aligns bursts to words (edit distance on durations), then bounds, errors and the score. */
		private void evaluate() {
			int n = bursts.size(), m = words.size();
			double[][] d = new double[n + 1][m + 1];
			for (int i = 0; i <= n; i++) {
				for (int j = 0; j <= m; j++) {
					if (i == 0 || j == 0) {
						d[i][j] = i + j;
					} else {
						d[i][j] = Math.min(d[i - 1][j - 1] + cost(bursts.get(i - 1), words.get(j - 1)),
								Math.min(d[i][j - 1], d[i - 1][j]) + 1);
					}
				}
			}
			for (int i = n, j = m; i > 0 || j > 0;) {
				if (i > 0 && j > 0 && d[i][j] == d[i - 1][j - 1] + cost(bursts.get(i - 1), words.get(j - 1))) {
					Word w = words.get(--j);
					w.burst = bursts.get(--i);
					w.score = (int) Math.round(100 * Math.exp(-0.5 * cost(w.burst, w)));
				} else if (j > 0 && d[i][j] == d[i][j - 1] + 1) {
					j--;
				} else {
					i--;
					inserted++;
				}
			}
			for (Word w : words) {
				int dp = w.burst == null ? ERROR_MISSED : 0;
				postBoundInfo(key, w.sent + "/" + w.index + "/0/0/" + (w.burst == null ? 0 : w.burst.beg) + "/"
						+ (w.burst == null ? 0 : w.burst.end) + "/" + dp);
				if (w.burst == null || w.score < 60)
					errors.add(w.sent + "/" + w.index + "/0/0/" + (w.burst == null ? ERROR_MISSED : ERROR_POOR));
			}
			scored = true;
			String score = score(words, inserted);
			postScore(type, Integer.parseInt(score.substring(0, score.indexOf('/'))), score);
		}

		/** "oral/correct/fluency/rate/rhythmDtw/pitchDtw/rateDtw/integrality", 0-100 each. */
		String score(List<Word> ws, int extra) {
			if (ws.isEmpty())
				return "";
			List<Word> read = new ArrayList<Word>();
			for (Word w : ws) {
				if (w.burst != null)
					read.add(w);
			}
			int k = read.size();
			int integrality = (int) Math.round(100.0 * k / ws.size());
			double correct = 0, ratio = 0, pitched = 0, pauses = 0, gapSum = 0, gapSq = 0;
			for (int i = 0; i < k; i++) {
				Word w = read.get(i);
				correct += w.score;
				ratio += Math.log((w.burst.end - w.burst.beg) / w.expect);
				double f0 = w.burst.f0();
				pitched += f0 >= 70 && f0 <= 400 ? 1 : 0;
				if (i > 0) {
					long gap = w.burst.beg - read.get(i - 1).burst.end;
					pauses += gap >= LONG_PAUSE ? 1 : 0;
					gapSum += gap;
					gapSq += (double) gap * gap;
				}
			}
			int fluency = 0, rate = 0, rhythm = 0, rateDtw = 0;
			if (k > 0) {
				correct /= k;
				ratio /= k;
				double spread = 0;
				for (Word w : read) {
					spread += Math.abs(Math.log((w.burst.end - w.burst.beg) / w.expect) - ratio);
				}
				rateDtw = (int) Math.round(100 * Math.exp(-spread / k));
				fluency = (int) Math.round(100 * (1 - (pauses + extra) / (k + extra)));
				double seconds = (read.get(k - 1).burst.end - read.get(0).burst.beg) / 100.0;
				rate = (int) Math.round(100 * Math.exp(-0.5 * Math.abs(Math.log(k / seconds / NOMINAL_RATE))));
				double mean = k > 1 ? gapSum / (k - 1) : 0;
				double sd = k > 1 ? Math.sqrt(Math.max(0, gapSq / (k - 1) - mean * mean)) : 0;
				rhythm = (int) Math.round(100 * Math.exp(mean > 0 ? -sd / mean : 0));
				pitched = 100 * pitched / k;
			}
			int oral = (int) Math.round((0.6 * correct + 0.2 * fluency + 0.2 * rate) * integrality / 100);
			return oral + "/" + Math.round(correct) + "/" + fluency + "/" + rate + "/" + rhythm + "/"
					+ Math.round(pitched) + "/" + rateDtw + "/" + integrality;
		}

		/** Each command scores by how near its count of words (letters) is to the count of bursts. */
		private void recognise() {
			int n = bursts.size(), c = texts.size();
			Integer[] order = new Integer[c];
			final int[] scores = new int[c];
			for (int i = 0; i < c; i++) {
				order[i] = i;
				int count = texts.get(i).split("\\s+").length;
				scores[i] = n == 0 ? 0 : (int) Math.round(100 * Math.exp(-0.7 * Math.abs(n - count)));
			}
			java.util.Arrays.sort(order, (a, b) -> scores[b] - scores[a]);
			String[] s = new String[c], ids = new String[c], sizes = new String[c], ws = new String[c];
			for (int i = 0; i < c; i++) {
				s[i] = String.valueOf(scores[order[i]]);
				ids[i] = String.valueOf(order[i]);
				sizes[i] = String.valueOf(texts.get(order[i]).length());
				ws[i] = texts.get(order[i]);
			}
			scored = true;
			postRecResult(key, c, 0, String.join("/", s), String.join("/", ids), String.join("/", sizes),
					String.join("/", ws));
		}
	}
}
