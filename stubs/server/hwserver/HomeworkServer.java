/*
 * Stand-in for the app's homework server, which can't be had here. Answers the app's API at
 * http://127.0.0.1:<port>/api?method=NAME (form fields in the query and/or a form POST body),
 * working on its own data loaded fresh from stubs/server/hwserver/data.json at each start.
 */
package hwserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Loads data.json into one Data object at start and keeps every change in memory only, writing
 * nothing back. Each /api request merges query and body form fields into one map, with the body
 * winning on a repeated key. Calls then run one at a time under a lock on mData. Unknown methods
 * get 404, and any RuntimeException, such as from a missing field, a bad number or date, or an
 * absent record, becomes 400 with the exception text. Started, ended and overdue states come from
 * the server clock at each list call. /files/ serves ranges and pauses outside the lock.
 */
public final class HomeworkServer {

    private static final String DATA_FILE = "stubs/server/hwserver/data.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private final HttpServer mServer;
    private final Data mData;
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private HomeworkServer(HttpServer server, Data data) {
        mServer = server;
        mData = data;
    }

    public static HomeworkServer start(int port) throws IOException {
        Data data;
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, Data.class);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        HomeworkServer server = new HomeworkServer(http, data);
        http.createContext("/api", server::handle);
        http.createContext("/files/", HomeworkServer::file);
        http.start();
        return server;
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8380;
        start(port);
        System.out.println("homework server at http://127.0.0.1:" + port + "/api?method=NAME");
    }

    /** Folder served under /files/ (the download of DownloadRequest); a test may point it elsewhere. */
    public static String sFilesDir = "stubs/server/hwserver";

    /**
     * GET /files/NAME[?pause=MS]: the file NAME of sFilesDir, the whole (200) or from the first
     * byte of a "Range: bytes=FROM-[TO]" header (206, or 416 past the end); with pause, the body
     * goes out in 1 KB pieces MS milliseconds apart, as over a slow link.
     */
    private static void file(HttpExchange ex) throws IOException {
        Path dir = Paths.get(sFilesDir).toAbsolutePath().normalize();
        Path path = dir.resolve(ex.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (!path.startsWith(dir) || !Files.isRegularFile(path)) {
            send(ex, 404, "text/plain", "no such file");
            return;
        }
        byte[] data = Files.readAllBytes(path);
        Map<String, String> p = new HashMap<>();
        readForm(ex.getRequestURI().getRawQuery(), p);
        int pause = Integer.parseInt(p.getOrDefault("pause", "0"));
        int from = 0;
        int to = data.length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range.trim());
        boolean partial = m.matches();
        if (partial) {
            from = Integer.parseInt(m.group(1));
            if (!m.group(2).isEmpty()) {
                to = Math.min(to, Integer.parseInt(m.group(2)));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, "text/plain", "range not satisfiable");
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(partial ? 206 : 200, to - from + 1);
        try (OutputStream out = ex.getResponseBody()) {
            for (int i = from; i <= to; i += 1024) {
                out.write(data, i, Math.min(1024, to + 1 - i));
                out.flush();
                if (pause > 0) {
                    Thread.sleep(pause);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        readForm(ex.getRequestURI().getRawQuery(), p);
        readForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String method = p.getOrDefault("method", "");
        try {
            synchronized (mData) {
                if (method.equals("getUserAvatar")) {
                    byte[] png = avatar(p.get("userId"));
                    if (png == null) {
                        send(ex, 404, "text/plain", "unknown user");
                    } else {
                        send(ex, 200, "image/png", png);
                    }
                    return;
                }
                Object answer = answer(method, p);
                if (answer == null) {
                    send(ex, 404, "text/plain", "unknown method");
                } else {
                    send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(answer));
                }
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", "bad request: " + e);
        }
    }

    /** The answer for one API method, or null for an unknown method. */
    private Object answer(String method, Map<String, String> p) {
        switch (method) {
            case "login": return login(p.get("userName"), p.get("password"));
            case "getSubjectList": return subjectList(p.get("teacherId"));
            case "getClassList": return classList(p.get("teacherId"), p.get("subjectId"));
            case "getClassBookList": return bookList(p.get("classId"), p.get("subjectId"));
            case "getBookUnitList": return unitList(p.get("bookId"));
            case "getPackageList": return packageList(p.get("unitId"));
            case "getResTypeList": return resTypeList(p.get("courseId"));
            case "getHWListByCondition":
                return hwList(p.get("userId"), p.get("classId"), Integer.parseInt(p.getOrDefault("top", "10")));
            case "getOverView": return overView(p.get("publishWorkId"));
            case "getScoreCount": return scoreCount(p.get("publishWorkId"));
            case "getHomeworkReport": return report(p.get("publishWorkId"));
            case "createHomework": return createHomework(p);
            case "deleteHomework":
                return errorCode(mData.homework.removeIf(h -> h.publishWorkId.equals(p.get("homeworkId"))));
            case "setHomeworkStatus": return setStatus(p.get("publishWorkId"));
            case "updateUserName": return updateUserName(p.get("userCode"), p.get("realName"));
            case "updatePassword":
                return updatePassword(p.get("userName"), p.get("oldPassword"), p.get("newPassword"));
            case "setMessage":
                return setMessage(p.get("fromId"), p.get("publishWorkId"), p.get("receiveList"), p.get("message"));
            case "getMessage": return getMessage(p.get("fromId"), p.get("publishWorkId"), p.get("receiveList"));
            default: return null;
        }
    }

    // ---- account ----

    /** The teacher object, or false when the name or password is wrong. */
    private Object login(String userName, String password) {
        Data.Teacher t = find(mData.teachers, x -> x.username.equals(userName));
        return t != null && t.password.equals(password) ? t : Boolean.FALSE;
    }

    private boolean updateUserName(String userId, String realName) {
        Data.Teacher t = find(mData.teachers, x -> x.userId.equals(userId));
        if (t == null || realName == null || realName.isEmpty()) {
            return false;
        }
        t.realname = realName;
        return true;
    }

    private boolean updatePassword(String userName, String oldPassword, String newPassword) {
        Data.Teacher t = find(mData.teachers, x -> x.username.equals(userName));
        if (t == null || !t.password.equals(oldPassword) || newPassword == null || newPassword.isEmpty()) {
            return false;
        }
        t.password = newPassword;
        return true;
    }

    /** A solid-colour PNG, its colour taken from the teacher id; null for an unknown teacher. */
    private byte[] avatar(String uniqueId) {
        Data.Teacher t = find(mData.teachers, x -> x.uniqueId.equals(uniqueId));
        if (t == null) {
            return null;
        }
        int size = 160;
        int[] pixels = new int[size * size];
        Arrays.fill(pixels, t.uniqueId.hashCode() & 0xFFFFFF);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, size, size, pixels, 0, size);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- subjects, classes, textbooks ----

    private Map<String, Object> subjectList(String teacherId) {
        List<Data.Subject> result = new ArrayList<>();
        for (Data.Subject s : mData.subjects) {
            if (mData.classes.stream().anyMatch(c -> teaches(c, teacherId, s.subjectId))) {
                result.add(s);
            }
        }
        return map("errorCode", result.isEmpty() ? 1 : 0, "result", result);
    }

    private Map<String, Object> classList(String teacherId, String subjectId) {
        List<Object> result = new ArrayList<>();
        for (Data.SchoolClass c : mData.classes) {
            if (teaches(c, teacherId, null)) {
                result.add(map("classId", c.classId, "className", c.className, "classCode", c.classCode,
                        "isCurrentSubject", teaches(c, teacherId, subjectId), "teacherId", teacherId,
                        "gradeId", c.gradeId));
            }
        }
        return map("errorCode", result.isEmpty() ? 1 : 0, "result", result);
    }

    private Map<String, Object> bookList(String classId, String subjectId) {
        List<Object> result = new ArrayList<>();
        for (Data.Book b : mData.books) {
            if (b.subjectId.equals(subjectId) && b.classIds.contains(classId)) {
                result.add(map("bookId", b.bookId, "bookName", b.bookName, "classId", classId, "grade", b.grade,
                        "publishId", b.publishId, "subjectCode", b.subjectId));
            }
        }
        return map("result", result);
    }

    private Map<String, Object> unitList(String bookId) {
        List<Object> result = new ArrayList<>();
        Data.Book b = find(mData.books, x -> x.bookId.equals(bookId));
        if (b != null) {
            for (Data.Unit u : b.units) {
                result.add(map("unitId", u.unitId, "unitName", u.unitName));
            }
        }
        return map("result", result);
    }

    private Map<String, Object> packageList(String unitId) {
        List<Object> result = new ArrayList<>();
        for (Data.Book b : mData.books) {
            for (Data.Unit u : b.units) {
                if (u.unitId.equals(unitId)) {
                    for (Data.Course c : u.packages) {
                        result.add(map("bookId", b.bookId, "cnt", c.topics.size(), "courseId", c.courseId,
                                "courseName", c.courseName, "courseResName", c.courseResName,
                                "publishId", b.publishId, "unitId", u.unitId, "unitName", u.unitName));
                    }
                }
            }
        }
        return map("result", result);
    }

    /** A bare array: one item per question resource of the course. */
    private List<Object> resTypeList(String courseId) {
        List<Object> result = new ArrayList<>();
        for (Data.Book b : mData.books) {
            for (Data.Unit u : b.units) {
                for (Data.Course c : u.packages) {
                    if (!c.courseId.equals(courseId)) {
                        continue;
                    }
                    for (Data.Topic t : c.topics) {
                        List<Object> words = new ArrayList<>();
                        if (t.words != null) {
                            t.words.forEach(w -> words.add(map("Word", w)));
                        }
                        Map<String, Object> info = map("bookId", b.bookId, "unitId", u.unitId,
                                "courseName", c.courseName);
                        result.add(map("topicResourceId", t.topicResourceId,
                                "topicResourceName", t.topicResourceName, "categoryId", t.categoryId,
                                "courseId", c.courseId, "typeList", t.typeList,
                                "wordContent", map("result", map("Info", info, "wordContent", words,
                                        "resContent", t.resContent == null ? "" : t.resContent))));
                    }
                }
            }
        }
        return result;
    }

    // ---- homework ----

    /** The teacher's homework of one class, newest first, at most top items. */
    private Map<String, Object> hwList(String teacherId, String classId, int top) {
        Date now = new Date();
        List<Object> result = mData.homework.stream()
                .filter(h -> h.teacherId.equals(teacherId) && h.classId.equals(classId))
                .sorted((a, b) -> b.beginTime.compareTo(a.beginTime))
                .limit(top)
                .map(h -> hwItem(h, now))
                .collect(Collectors.toList());
        return map("hwList", result);
    }

    private Map<String, Object> hwItem(Data.Homework h, Date now) {
        Date begin = date(h.beginTime);
        Date end = date(h.endTime);
        int done = finished(h).size();
        Map<String, Object> homework = map("done", done, "notDone", h.results.size() - done,
                "isStart", !now.before(begin), "begintimeformat", timeFormat(begin, now),
                "endtimeformat", timeFormat(end, now));
        if (now.before(end)) {
            long s = (end.getTime() - now.getTime()) / 1000;
            homework.put("overTime", map("day", s / 86400, "hour", s / 3600 % 24, "minute", s / 60 % 60,
                    "second", s % 60));
        }
        return map("publishWorkId", h.publishWorkId, "topicNum", h.topicList.size(),
                "status", h.status == 0 && !now.before(end) ? 1 : h.status,
                "canModify", now.before(begin) ? 1 : 0, "className", schoolClass(h).className,
                "subjectName", find(mData.subjects, s -> s.subjectId.equals(h.subjectId)).subjectName,
                "beginTime", h.beginTime, "homework", homework);
    }

    private Map<String, Object> timeFormat(Date date, Date now) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Calendar today = Calendar.getInstance();
        today.setTime(now);
        boolean isToday = c.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && c.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        return map("day", String.valueOf(c.get(Calendar.DAY_OF_MONTH)),
                "month", String.valueOf(c.get(Calendar.MONTH) + 1),
                "time", String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)),
                "today", isToday ? "今天" : "", "week", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    /** One homework per class, each with an empty result for every student of the class. */
    private Map<String, Object> createHomework(Map<String, String> p) {
        String teacherId = p.get("userId");
        JsonArray classes = JsonParser.parseString(p.get("classList")).getAsJsonArray();
        JsonArray topics = JsonParser.parseString(p.get("topicList")).getAsJsonArray();
        String begin = fullTime(p.get("beginTime"));
        String end = fullTime(p.get("endTime"));
        List<Data.SchoolClass> targets = new ArrayList<>();
        for (JsonElement e : classes) {
            String classId = e.getAsJsonObject().get("classId").getAsString();
            Data.SchoolClass c = find(mData.classes, x -> x.classId.equals(classId));
            if (c == null || !teaches(c, teacherId, p.get("subjectId"))) {
                return errorCode(false);
            }
            targets.add(c);
        }
        if (targets.isEmpty() || topics.isEmpty() || end.compareTo(begin) <= 0) {
            return errorCode(false);
        }
        List<String> ids = new ArrayList<>();
        for (Data.SchoolClass c : targets) {
            Data.Homework h = new Data.Homework();
            h.publishWorkId = "hw" + mData.nextId++;
            h.teacherId = teacherId;
            h.classId = c.classId;
            h.subjectId = p.get("subjectId");
            h.beginTime = begin;
            h.endTime = end;
            h.topicList = topics.deepCopy();
            h.results = new ArrayList<>();
            for (Data.Student s : c.students) {
                Data.Result r = new Data.Result();
                r.studentId = s.studentId;
                h.results.add(r);
            }
            mData.homework.add(h);
            ids.add(h.publishWorkId);
        }
        Map<String, Object> answer = errorCode(true);
        answer.put("result", ids);
        return answer;
    }

    private Map<String, Object> setStatus(String publishWorkId) {
        Data.Homework h = homework(publishWorkId);
        if (h != null) {
            h.status = 2;
        }
        return errorCode(h != null);
    }

    // ---- reports ----

    /** Finished on time / finished late / not finished, scores, times and pass rates. */
    private Map<String, Object> overView(String publishWorkId) {
        Data.Homework h = homework(publishWorkId);
        if (h == null) {
            return errorCode(false);
        }
        List<Data.Result> done = finished(h);
        double maxScore = done.stream().mapToDouble(r -> r.avgScore).max().orElse(0);
        double minScore = done.stream().mapToDouble(r -> r.avgScore).min().orElse(0);
        List<Object> maxList = new ArrayList<>();
        List<Object> minList = new ArrayList<>();
        List<Object> notList = new ArrayList<>();
        List<Object> lateList = new ArrayList<>();
        List<Object> onTimeList = new ArrayList<>();
        for (Data.Result r : h.results) {
            Map<String, Object> student = studentItem(h, r);
            if (r.finishType == 0) {
                notList.add(student);
                continue;
            }
            if (r.avgScore == maxScore) {
                maxList.add(student);
            }
            if (r.avgScore == minScore) {
                minList.add(student);
            }
            (r.finishTime.compareTo(h.endTime) <= 0 ? onTimeList : lateList).add(student);
        }
        long excellent = done.stream().filter(r -> band(r) == 0).count();
        long pass = done.stream().filter(r -> band(r) < 3).count();
        Map<String, Object> hwInfo = map("beginTime", h.beginTime.substring(0, 16),
                "endTime", h.endTime.substring(0, 16), "className", schoolClass(h).className);
        return map("result", map(
                "avgTime", (int) Math.round(done.stream().mapToInt(r -> r.costTime).average().orElse(0)),
                "excellentCount", excellent, "excellentpro", percent(excellent, done.size()),
                "maxCostTime", done.stream().mapToInt(r -> r.costTime).max().orElse(0),
                "maxScore", maxScore,
                "minCostTime", done.stream().mapToInt(r -> r.costTime).min().orElse(0),
                "minScore", minScore,
                "passCount", pass, "passPro", percent(pass, done.size()),
                "maxstuInfoList", maxList, "minstuInfoList", minList, "notStuList", notList,
                "againStuList", lateList, "finishStuList", onTimeList, "hwInfo", hwInfo));
    }

    /** The finished students in the four score bands, with each band's share. */
    private Map<String, Object> scoreCount(String publishWorkId) {
        Data.Homework h = homework(publishWorkId);
        if (h == null) {
            return errorCode(false);
        }
        List<Data.Result> done = finished(h);
        List<List<Object>> bands = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>());
        for (Data.Result r : done) {
            Map<String, Object> student = studentItem(h, r);
            student.put("avgScore", r.avgScore);
            bands.get(band(r)).add(student);
        }
        return map("result", map("excellentPro", percent(bands.get(0).size(), done.size()),
                "goodPro", percent(bands.get(1).size(), done.size()),
                "passPro", percent(bands.get(2).size(), done.size()),
                "notPassPro", percent(bands.get(3).size(), done.size()),
                "excellent", bands.get(0), "good", bands.get(1), "pass", bands.get(2), "notPass", bands.get(3)));
    }

    private Map<String, Object> report(String publishWorkId) {
        Data.Homework h = homework(publishWorkId);
        if (h == null) {
            return errorCode(false);
        }
        List<Object> result = new ArrayList<>();
        for (Data.Result r : h.results) {
            Data.Student s = student(h, r);
            result.add(map("askFlag", r.askFlag, "avgScore", r.avgScore, "commentStatus", r.commentStatus,
                    "costTime", r.costTime,
                    "finishTime", r.finishType == 0 ? "" : r.finishTime.substring(0, 16),
                    "isModify", r.isModify, "finishType", r.finishType, "publishWorkId", h.publishWorkId,
                    "studentId", s.studentId, "studentName", s.studentName, "studentNo", s.studentNo,
                    "uniqueId", s.uniqueId));
        }
        return map("result", result);
    }

    // ---- comments ----

    /** Stores the comment for the listed students and marks them commented. */
    private Map<String, Object> setMessage(String fromId, String publishWorkId, String receiveList,
            String message) {
        Data.Homework h = homework(publishWorkId);
        if (h == null || !h.teacherId.equals(fromId) || message == null) {
            return errorCode(false);
        }
        List<String> ids = receivers(receiveList);
        String text = URLDecoder.decode(message, StandardCharsets.UTF_8);
        int count = 0;
        for (Data.Result r : h.results) {
            if (ids.contains(r.studentId)) {
                r.message = text;
                r.commentStatus = 1;
                count++;
            }
        }
        return errorCode(count > 0);
    }

    private Map<String, Object> getMessage(String fromId, String publishWorkId, String receiveList) {
        Data.Homework h = homework(publishWorkId);
        if (h == null || !h.teacherId.equals(fromId)) {
            return errorCode(false);
        }
        List<String> ids = receivers(receiveList);
        List<Object> result = new ArrayList<>();
        for (Data.Result r : h.results) {
            if (ids.contains(r.studentId) && r.message != null) {
                result.add(map("studentId", r.studentId, "message", r.message));
            }
        }
        Map<String, Object> answer = errorCode(true);
        answer.put("result", result);
        return answer;
    }

    /** "[a%2Cb]" or "[%22a%2Cb%22]" (URL-encoded inside the form value) to [a, b]. */
    private static List<String> receivers(String receiveList) {
        String list = URLDecoder.decode(receiveList, StandardCharsets.UTF_8).replaceAll("[\\[\\]\"]", "");
        return Arrays.stream(list.split(",")).map(String::trim).collect(Collectors.toList());
    }

    // ---- helpers ----

    private Data.Homework homework(String publishWorkId) {
        return find(mData.homework, h -> h.publishWorkId.equals(publishWorkId));
    }

    private Data.SchoolClass schoolClass(Data.Homework h) {
        return find(mData.classes, c -> c.classId.equals(h.classId));
    }

    private Data.Student student(Data.Homework h, Data.Result r) {
        return find(schoolClass(h).students, s -> s.studentId.equals(r.studentId));
    }

    private Map<String, Object> studentItem(Data.Homework h, Data.Result r) {
        return map("studentId", r.studentId, "studentName", student(h, r).studentName);
    }

    private static List<Data.Result> finished(Data.Homework h) {
        return h.results.stream().filter(r -> r.finishType != 0).collect(Collectors.toList());
    }

    /** The app's bands on the rounded score: 0 excellent >= 90, 1 good >= 75, 2 pass >= 60, 3 not pass. */
    private static int band(Data.Result r) {
        long score = Math.round(r.avgScore);
        return score >= 90 ? 0 : score >= 75 ? 1 : score >= 60 ? 2 : 3;
    }

    private static int percent(long part, int whole) {
        return whole == 0 ? 0 : (int) Math.round(100.0 * part / whole);
    }

    /** True when the teacher teaches the class, in the given subject unless subjectId is null. */
    private static boolean teaches(Data.SchoolClass c, String teacherId, String subjectId) {
        return c.teachers.stream().anyMatch(t -> t.teacherId.equals(teacherId)
                && (subjectId == null || t.subjectId.equals(subjectId)));
    }

    private Date date(String text) {
        try {
            return mDateFormat.parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** "yyyy-MM-dd HH:mm" (as the app sends it) to the stored "yyyy-MM-dd HH:mm:ss". */
    private String fullTime(String text) {
        return mDateFormat.format(date(text.length() == 16 ? text + ":00" : text));
    }

    private static <T> T find(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).findFirst().orElse(null);
    }

    private static Map<String, Object> errorCode(boolean ok) {
        return map("errorCode", ok ? 0 : 1);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static void readForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
