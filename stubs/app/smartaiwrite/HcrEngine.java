package smartaiwrite;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the handwriting half of the native engine library "smartaiwrite-jni-v7"; the C
 * stand-in in stubs/native/smartaiwrite-jni-v7 forwards each nativeHcr* method of LocalEngine to
 * the method of the same name here. Strokes come as parallel x/y arrays, each stroke ending with
 * (-1,-1). The whole character is scaled into a unit box (aspect kept) and compared with a small
 * built-in set of digits and capital letters: every stroke path is resampled to evenly spaced
 * points and the mean point distance (plus a charge per differing stroke count) ranks the
 * candidates, best first. Results go out as UTF-16 units, each candidate followed by 0.
 */
public class HcrEngine {

    /** Character, then its strokes ("|" between strokes) as x,y points in a 100x100 box. */
    private static final String[] SHAPES = {
        "0", "50,0 20,15 10,50 20,85 50,100 80,85 90,50 80,15 50,0",
        "1", "30,20 55,0 55,100",
        "2", "10,25 50,0 90,25 10,100 90,100",
        "3", "10,10 50,0 90,20 45,50 90,75 50,100 10,90",
        "4", "70,100 70,0 0,70 100,70",
        "5", "90,0 20,0 15,45 70,45 90,75 60,100 10,90",
        "6", "80,0 20,50 15,85 50,100 85,80 70,55 20,60",
        "7", "0,0 100,0 40,100",
        "8", "80,10 50,0 20,20 80,75 50,100 20,75 80,20 50,0",
        "9", "85,25 50,0 15,25 50,50 85,25 85,100",
        "A", "0,100 50,0 100,100|20,60 80,60",
        "C", "90,10 50,0 10,30 10,70 50,100 90,90",
        "E", "100,0 0,0 0,100 100,100|0,50 80,50",
        "F", "100,0 0,0 0,100|0,50 80,50",
        "H", "0,0 0,100|100,0 100,100|0,50 100,50",
        "I", "50,0 50,100",
        "L", "0,0 0,100 70,100",
        "M", "0,100 10,0 50,60 90,0 100,100",
        "N", "0,100 0,0 100,100 100,0",
        "O", "50,0 15,15 0,50 15,85 50,100 85,85 100,50 85,15 50,0",
        "P", "0,100 0,0 70,0 100,25 70,50 0,50",
        "T", "0,0 100,0|50,0 50,100",
        "U", "0,0 0,80 50,100 100,80 100,0",
        "V", "0,0 50,100 100,0",
        "W", "0,0 25,100 50,30 75,100 100,0",
        "X", "0,0 100,100|100,0 0,100",
        "Y", "0,0 50,50 100,0|50,50 50,100",
        "Z", "0,0 100,0 0,100 100,100",
    };
    private static final int SAMPLES = 32;
    private static final float STROKE_COUNT_CHARGE = 0.25f;

    private static int sMaxCand = 10;
    private static int sLanguage = 0x8000080B;
    private static final List<int[]> sPoints = new ArrayList<int[]>();
    private static List<String> sResult = new ArrayList<String>();
    private static List<float[][]> sShapes;

    public static synchronized int nativeHcrInit(FileDescriptor fd, long offset, long length, short type) {
        if (sShapes == null) {
            sShapes = new ArrayList<float[][]>();
            for (int i = 0; i < SHAPES.length; i += 2) {
                sShapes.add(normalise(parse(SHAPES[i + 1])));
            }
        }
        return 0;
    }

    public static synchronized int nativeHcrExit() {
        sPoints.clear();
        sResult.clear();
        return 0;
    }

    public static synchronized int nativeHcrGetParam(int type) {
        return type == 0 ? sLanguage : type == 4 ? sMaxCand : 0;
    }

    public static synchronized int nativeHcrSetParam(int type, int value) {
        if (type == 0) {
            sLanguage = value;
        } else if (type == 4) {
            if (value <= 0) {
                return -3;
            }
            sMaxCand = value;
        }
        return 0;
    }

    public static int nativeHcrSetWritingArea(int left, int top, int right, int bottom) {
        return left <= right && top <= bottom ? 0 : -3;
    }

    public static synchronized int nativeHcrRecognize(int[] x, int[] y, short[] out) {
        if (x.length != y.length) {
            return -3;
        }
        List<int[]> points = new ArrayList<int[]>();
        for (int i = 0; i < x.length; i++) {
            points.add(new int[] {x[i], y[i]});
        }
        write(recognise(points), out);
        return 0;
    }

    public static synchronized int nativeHcrInitRealTimeRecog() {
        sPoints.clear();
        sResult.clear();
        return 0;
    }

    public static synchronized int nativeHcrExitRealTimeRecog() {
        sPoints.clear();
        return 0;
    }

    public static synchronized int nativeHcrProcessPoints(int[] x, int[] y) {
        if (x == null || y == null || x.length != y.length) {
            return -1;
        }
        for (int i = 0; i < x.length; i++) {
            sPoints.add(new int[] {x[i], y[i]});
        }
        return 0;
    }

    /** Flag 2: strokes taken in (0x0100 when there are any); flag 4: finish (0x0200 with a result). */
    public static synchronized int nativeHcrUpdateRecogResult(int flag) {
        sResult = recognise(sPoints);
        if (flag == 4) {
            return sResult.isEmpty() ? 0 : 0x0200;
        }
        return sResult.isEmpty() ? 0 : 0x0100;
    }

    /** Left and right edge of the strokes taken so far, and their number. */
    public static synchronized int nativeHcrGetStrokeBound(int[] bound) {
        int left = Integer.MAX_VALUE, right = Integer.MIN_VALUE, strokes = 0;
        for (int[] p : sPoints) {
            if (p[0] == -1 && p[1] == -1) {
                strokes++;
            } else {
                left = Math.min(left, p[0]);
                right = Math.max(right, p[0]);
            }
        }
        if (strokes == 0 || bound == null || bound.length < 3) {
            return -1;
        }
        bound[0] = left;
        bound[1] = right;
        bound[2] = strokes;
        return 0;
    }

    public static synchronized int nativeHcrGetRecogResult(short[] out) {
        write(sResult, out);
        return 0;
    }

    private static void write(List<String> cands, short[] out) {
        Arrays.fill(out, (short) 0);
        int pos = 0;
        for (String c : cands) {
            if (pos + c.length() + 1 > out.length) {
                break;
            }
            for (int i = 0; i < c.length(); i++) {
                out[pos++] = (short) c.charAt(i);
            }
            pos++;
        }
    }

    /** Candidates for the complete strokes among the points, best first. */
    private static List<String> recognise(List<int[]> points) {
        List<String> result = new ArrayList<String>();
        List<List<float[]>> strokes = new ArrayList<List<float[]>>();
        List<float[]> stroke = new ArrayList<float[]>();
        for (int[] p : points) {
            if (p[0] == -1 && p[1] == -1) {
                if (!stroke.isEmpty()) {
                    strokes.add(stroke);
                }
                stroke = new ArrayList<float[]>();
            } else {
                stroke.add(new float[] {p[0], p[1]});
            }
        }
        if (strokes.isEmpty() || sShapes == null) {
            return result;
        }
        float[][] input = normalise(strokes);
        final List<Float> dist = new ArrayList<Float>();
        List<Integer> order = new ArrayList<Integer>();
        for (int i = 0; i < sShapes.size(); i++) {
            char c = SHAPES[2 * i].charAt(0);
            if (Character.isDigit(c) ? (sLanguage & 0x08) == 0 : (sLanguage & 0x02) == 0) {
                dist.add(Float.MAX_VALUE);
                continue;
            }
            float[][] shape = sShapes.get(i);
            float d = 0;
            for (int k = 0; k < SAMPLES; k++) {
                d += (float) Math.hypot(shape[k][0] - input[k][0], shape[k][1] - input[k][1]);
            }
            d = d / SAMPLES + STROKE_COUNT_CHARGE * Math.abs(shape[SAMPLES][0] - input[SAMPLES][0]);
            dist.add(d);
            order.add(i);
        }
        order.sort((a, b) -> Float.compare(dist.get(a), dist.get(b)));
        for (int i = 0; i < order.size() && i < sMaxCand; i++) {
            result.add(SHAPES[2 * order.get(i)]);
        }
        return result;
    }

    private static List<List<float[]>> parse(String shape) {
        List<List<float[]>> strokes = new ArrayList<List<float[]>>();
        for (String s : shape.split("\\|")) {
            List<float[]> stroke = new ArrayList<float[]>();
            for (String p : s.split(" ")) {
                String[] xy = p.split(",");
                stroke.add(new float[] {Float.parseFloat(xy[0]), Float.parseFloat(xy[1])});
            }
            strokes.add(stroke);
        }
        return strokes;
    }

    /**
     * Scales the strokes into a unit box (longer side 1, centred) and resamples the joined stroke
     * paths to SAMPLES evenly spaced points; the last row holds the stroke count.
     */
    private static float[][] normalise(List<List<float[]>> strokes) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        float length = 0;
        for (List<float[]> s : strokes) {
            for (int i = 0; i < s.size(); i++) {
                float[] p = s.get(i);
                minX = Math.min(minX, p[0]);
                maxX = Math.max(maxX, p[0]);
                minY = Math.min(minY, p[1]);
                maxY = Math.max(maxY, p[1]);
                if (i > 0) {
                    length += dist(s.get(i - 1), p);
                }
            }
        }
        float size = Math.max(Math.max(maxX - minX, maxY - minY), 1);
        float offX = (size - (maxX - minX)) / 2, offY = (size - (maxY - minY)) / 2;
        float[][] out = new float[SAMPLES + 1][];
        float step = length / (SAMPLES - 1);
        float walked = 0;
        int n = 0;
        for (List<float[]> s : strokes) {
            for (int i = 0; i < s.size(); i++) {
                float[] a = i == 0 ? s.get(0) : s.get(i - 1), b = s.get(i);
                float seg = dist(a, b);
                // take every sample point that falls on this segment
                while (n < SAMPLES && n * step <= walked + seg) {
                    float t = seg == 0 ? 0 : Math.max(0, n * step - walked) / seg;
                    float x = a[0] + (b[0] - a[0]) * t, y = a[1] + (b[1] - a[1]) * t;
                    out[n++] = new float[] {(x - minX + offX) / size, (y - minY + offY) / size};
                }
                walked += seg;
            }
        }
        float[] last = strokes.get(strokes.size() - 1).get(strokes.get(strokes.size() - 1).size() - 1);
        while (n < SAMPLES) {
            out[n++] = new float[] {(last[0] - minX + offX) / size, (last[1] - minY + offY) / size};
        }
        out[SAMPLES] = new float[] {strokes.size(), 0};
        return out;
    }

    private static float dist(float[] a, float[] b) {
        return (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
    }
}
