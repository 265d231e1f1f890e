/*
 * Turns JSON text from server responses into the app's model objects: a login user, the subject,
 * class, book, unit and practice-package lists, published homework items, report details, report
 * summaries and grade bands, and created homework types. Each static method builds its own
 * JSONObject or JSONArray from the string, reads fields with the opt getters so a missing key
 * gives an empty string, 0, false or NaN, and passes them to setters, with no state shared between
 * calls. Most list responses carry their array under "result", which is read as text and parsed
 * again. Errors are caught and printed, and the method then returns null, an empty list or a
 * partial list, depending on the method. readAssetsFileString is a separate helper that reads a
 * whole stream into a string.
 */
package com.iflytek.elpmobile.hwhelper.utils;

import com.iflytek.elpmobile.hwcommonui.model.BookInfo;
import com.iflytek.elpmobile.hwcommonui.model.HWPackageInfo;
import com.iflytek.elpmobile.hwcommonui.model.HWTimeInfo;
import com.iflytek.elpmobile.hwcommonui.model.HWTypeInfo;
import com.iflytek.elpmobile.hwcommonui.model.SubjectInfo;
import com.iflytek.elpmobile.hwcommonui.model.TypeInfo;
import com.iflytek.elpmobile.hwcommonui.model.UnitInfo;
import com.iflytek.elpmobile.hwcommonui.utils.Utils;
import com.iflytek.elpmobile.hwhelper.model.ClassInfo;
import com.iflytek.elpmobile.hwhelper.model.HWItemInfo;
import com.iflytek.elpmobile.hwhelper.model.HWReportDetailInfo;
import com.iflytek.elpmobile.hwhelper.model.OverTimeInfo;
import com.iflytek.elpmobile.hwhelper.model.ReportInfo;
import com.iflytek.elpmobile.hwhelper.model.ReportPro;
import com.iflytek.elpmobile.hwhelper.model.UserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json转换
 *
 */

public class JSONUtil {

    /**
     * 解析json登录返回结果
     * @param json
     * @return
     */

    public static UserInfo parseUserInfo(String json) {
        // A null string returns null before any parsing, and a string that is not a JSON object
        // also ends in null through the catch below.
        if (json == null) {
            return null;
        }
        UserInfo userinfo = new UserInfo();

        try {
            JSONObject jsonUserInfo = new JSONObject(json);

            // Every field is read with optString, so a missing key yields an empty string rather
            // than an exception, and only malformed JSON makes this method fail.
            String username = jsonUserInfo.optString("username");
            String password = jsonUserInfo.optString("password");
            String realname = jsonUserInfo.optString("realname");
            String userId = jsonUserInfo.optString("userId");
            String uniqueId = jsonUserInfo.optString("uniqueId");
            String email = jsonUserInfo.optString("email");
            String userSerial = jsonUserInfo.optString("userSerial");
            String schoolId = jsonUserInfo.optString("schoolId");
            String qq = jsonUserInfo.optString("QQ");
            String phoneNum =jsonUserInfo.optString("phoneNum");
            String schoolName = jsonUserInfo.optString("schoolName");
            String classId = jsonUserInfo.optString("classId");
            String className = jsonUserInfo.optString("className");
            String avatar = jsonUserInfo.optString("avatar");
            String schedule = jsonUserInfo.optString("schedule");
            // optBoolean gives false when firstLoginFlag is absent.
            boolean isFirstLogin = jsonUserInfo.optBoolean("firstLoginFlag");

            userinfo.setUsername(username);
            userinfo.setQq(qq);
            userinfo.setPhoneNum(phoneNum);
            userinfo.setPassword(password);
            userinfo.setRealname(realname);
            userinfo.setUserId(userId);
            userinfo.setSchoolId(schoolId);
            userinfo.setSchoolName(schoolName);
            userinfo.setClassId(classId);
            userinfo.setClassName(className);
            userinfo.setAvatar(avatar);
            userinfo.setSchedule(schedule);
            userinfo.setFirstLoginFlag(isFirstLogin);
            userinfo.setUniqueId(uniqueId);
            userinfo.setUserSerial(userSerial);
            userinfo.setEmail(email);

        } catch (JSONException e) {

            e.printStackTrace();
            // Drops the half-filled object, so callers get the same null they get for null input.
            userinfo = null;
        }

        return userinfo;

    }

    /**
     * 解析json科目信息
     * @param json
     */
    public static SubjectInfo parseSubjectInfo(String json) {

        try {
            JSONObject obj = new JSONObject(json);
            // A missing "errorCode" reads as 0, so parsing goes on.
            int errorCode = obj.optInt("errorCode");
            if (errorCode != 0) {
                return null;
            }
            // The "result" value is read back as text and parsed again as an array; if "result" is
            // missing, the empty string fails to parse and the catch makes the method return null.
            JSONArray array = new JSONArray(obj.optString("result"));
            // Stops at the first entry whose subjectName is exactly 英语 and returns only that one;
            // objects built for earlier entries are dropped, and with no match the loop ends and
            // null is returned.
            for(int i = 0; i < array.length(); i++) {
                SubjectInfo info = new SubjectInfo();
                JSONObject subjectObj = array.getJSONObject(i);
                String subjectId = subjectObj.optString("subjectId");
                String subjectName = subjectObj.optString("subjectName");

                if("英语".equals(subjectName)) {
                    info.setSubjectId(subjectId);
                    info.setSubjectName(subjectName);
                    return info;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 解析json班级列表信息
     * @param json
     * @return
     */

    public static List<ClassInfo> parseClassInfo(String json) {
        // Unlike the book and unit parsers, this method never returns null. An error code, a parse
        // failure or no matching class all give an empty list, and a failure midway keeps the
        // classes added so far.
        List<ClassInfo> classList = new ArrayList<ClassInfo>();

        try {
            JSONObject obj = new JSONObject(json);
            int errorCode = obj.optInt("errorCode");
            if (errorCode != 0) {
                return classList;
            }
            JSONArray classArray = new JSONArray(obj.optString("result"));
            for(int i = 0; i < classArray.length(); i++) {
                ClassInfo info = new ClassInfo();
                JSONObject classObj = classArray.getJSONObject(i);
                info.setClassId(classObj.optString("classId"));
                info.setClassName(classObj.optString("className"));
                info.setClassCode(classObj.optString("classCode"));

                // Only classes flagged isCurrentSubject are kept, and teacherId and gradeId are
                // read only for those; for example, three classes flagged true, false and true
                // give a list of two.
                boolean isCurrentSubject = classObj.optBoolean("isCurrentSubject");
                if (isCurrentSubject) {
                    info.setCurrentSubject(isCurrentSubject);
                    info.setTeacherId(classObj.optString("teacherId"));
                    info.setGradeId(classObj.optString("gradeId"));
                    classList.add(info);
                }
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
        return classList;

    }

    /**
     * 解析json教材信息
     * @param json
     * @return
     */

    public static List<BookInfo> parseBookInfo(String json) {
        List<BookInfo> bookList = new ArrayList<BookInfo>();

        try {
            JSONObject obj = new JSONObject(json);
            // There is no errorCode check here, so the list is built from "result" whatever the
            // code; any parse error returns null instead of the partial list.
            JSONArray bookArray = new JSONArray(obj.optString("result"));
            for(int i = 0; i < bookArray.length(); i++) {
                BookInfo info = new BookInfo();
                JSONObject bookObj = bookArray.getJSONObject(i);
                info.setBookId(bookObj.optString("bookId"));
                info.setBookName(bookObj.optString("bookName"));
                info.setClassId(bookObj.optString("classId"));
                info.setGrade(bookObj.optString("grade"));
                info.setPublishId(bookObj.optString("publishId"));
                info.setSubjectCode(bookObj.optString("subjectCode"));
                bookList.add(info);
            }
            return bookList;
        } catch(Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * 解析json单元信息
     * @param json
     * @return
     */
    public static List<UnitInfo> parseUnitInfo(String json) {
        List<UnitInfo> unitList = new ArrayList<UnitInfo>();
        try {
            JSONObject obj = new JSONObject(json);
            // As in parseBookInfo, a missing or malformed "result" returns null rather than an
            // empty list.
            JSONArray unitArray = new JSONArray(obj.optString("result"));
            for(int i = 0; i < unitArray.length(); i++) {
                UnitInfo info = new UnitInfo();
                JSONObject unitObj = unitArray.getJSONObject(i);
                info.setUnitId(unitObj.optString("unitId"));
                info.setUnitName(unitObj.optString("unitName"));
                unitList.add(info);
            }
            return unitList;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 解析json发布作业列表
     * @param json
     * @return
     */
    public static List<HWItemInfo> parseHWList(String json) {

        // The list is created before parsing so the catch can still sort and return the items that
        // were complete before an error.
        List<HWItemInfo> hwlist = new ArrayList<HWItemInfo>();
        try {
            JSONObject hwObj = new JSONObject(json);
            // Homework items sit under "hwList", not under "result" as in the other list parsers.
            String hwStr = hwObj.optString("hwList");
            JSONArray hwArray = new JSONArray(hwStr);
            for(int i = 0; i < hwArray.length(); i++) {
                HWItemInfo info = new HWItemInfo();
                JSONObject hw = hwArray.getJSONObject(i);

                String publishWorkId = hw.optString("publishWorkId");
                // An item with an empty publishWorkId is skipped; the items after it are still read.
                if ("".equals(publishWorkId)) {
                    continue;
                }
                info.setPublishWorkId(publishWorkId);
                info.setTopicNum(hw.optInt("topicNum"));
                info.setStatus(hw.optInt("status"));
                info.setCanModify(hw.optInt("canModify"));
                info.setClassName(hw.optString("className"));
                // Only homework for the subject 英语 is kept. Other items are skipped after their
                // first fields are set, and their half-filled objects are dropped.
                String subjectName = hw.optString("subjectName");
                if ("英语".equals(subjectName)) {
                    info.setSubjectName(subjectName);
                } else {
                    continue;
                }
                // homework, beginTime, begintimeformat and endtimeformat are required, because
                // getJSONObject and getString throw when they are missing. That ends the whole
                // loop and leaves only the items added before this one.
                JSONObject homework = hw.getJSONObject("homework");
                String beginTime = hw.getString("beginTime");
                // beginTime must match the pattern yyyy-MM-dd HH:mm:ss; a value in another shape
                // throws ParseException, which the outer catch handles like the JSON errors.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date beginDate = format.parse(beginTime);
                info.setBeginTime(beginDate);
                info.setDone(homework.optInt("done"));
                info.setNotDone(homework.optInt("notDone"));
                info.setStart(homework.optBoolean("isStart"));
                // optString reads the overTime value as text only to test whether it is there.
                // When it is missing, the item keeps no OverTimeInfo; when present, it must be a
                // JSON object, and each of day, hour, minute and second reads as 0 when absent.
                String overtime = homework.optString("overTime");
                if (!"".equals(overtime)) {
                    JSONObject overtimeObj = homework.getJSONObject("overTime");
                    OverTimeInfo overtimeinfo = new OverTimeInfo();
                    overtimeinfo.setDay(overtimeObj.optInt("day"));
                    overtimeinfo.setHour(overtimeObj.optInt("hour"));
                    overtimeinfo.setMinute(overtimeObj.optInt("minute"));
                    overtimeinfo.setSecond(overtimeObj.optInt("second"));
                    info.setOverTime(overtimeinfo);
                }

                JSONObject beginTimeObj = homework.getJSONObject("begintimeformat");
                HWTimeInfo beginTimeinfo = new HWTimeInfo();
                // The formatted time parts are copied as strings with no parsing, and the begin
                // and end blocks use the same five keys.
                beginTimeinfo.setDay(beginTimeObj.optString("day"));
                beginTimeinfo.setMonth(beginTimeObj.optString("month"));
                beginTimeinfo.setTime(beginTimeObj.optString("time"));
                beginTimeinfo.setToday(beginTimeObj.optString("today"));
                beginTimeinfo.setWeek(beginTimeObj.optString("week"));
                info.setStartTime(beginTimeinfo);

                JSONObject endTimeObj = homework.getJSONObject("endtimeformat");
                HWTimeInfo endTimeinfo = new HWTimeInfo();
                endTimeinfo.setDay(endTimeObj.optString("day"));
                endTimeinfo.setMonth(endTimeObj.optString("month"));
                endTimeinfo.setTime(endTimeObj.optString("time"));
                endTimeinfo.setToday(endTimeObj.optString("today"));
                endTimeinfo.setWeek(endTimeObj.optString("week"));
                info.setEndTime(endTimeinfo);

                hwlist.add(info);
            }
            // Sorting uses HWItemInfo's own ordering, so the returned order need not follow the
            // server's array order.
            Collections.sort(hwlist);
        } catch(Exception e) {
            e.printStackTrace();
            // The partial list is sorted the same way, so callers still get an ordered list,
            // possibly shorter than the input.
            Collections.sort(hwlist);
        }

        return hwlist;


    }

    /**
     * 解析json练习包信息
     * @param json
     * @return
     */
    public static List<HWPackageInfo> parsePackageInfo(String json) {

        List<HWPackageInfo> packageList = new ArrayList<HWPackageInfo>();

        try {
            JSONObject obj = new JSONObject(json);
            // A missing "result" or any bad entry returns null and discards the packages already
            // parsed.
            JSONArray packageArray = new JSONArray(obj.optString("result"));
            for(int i = 0; i < packageArray.length(); i++) {
                HWPackageInfo info = new HWPackageInfo();
                JSONObject packageObj = packageArray.getJSONObject(i);
                info.setBookId(packageObj.optString("bookId"));
                info.setCnt(packageObj.optInt("cnt"));
                info.setCourseId(packageObj.optString("courseId"));
                info.setCourseId(packageObj.optString("courseId"));
                // Course names for which Utils.isContainsChinese is false and that contain "Part"
                // or "part" go through Utils.convertNumTOLetter; all other names are stored
                // unchanged.
                if (!Utils.isContainsChinese(packageObj.optString("courseName"))) {
                    if (packageObj.optString("courseName").contains("Part") || packageObj.optString("courseName").contains("part")) {
                        info.setCourseName(Utils.convertNumTOLetter(packageObj.optString("courseName")));
                    } else {
                        info.setCourseName(packageObj.optString("courseName"));
                    }
                } else {
                    info.setCourseName(packageObj.optString("courseName"));
                }

                info.setCourseResName(packageObj.optString("courseResName"));
                info.setPublishId(packageObj.optString("publishId"));
                info.setUnitId(packageObj.optString("unitId"));
                info.setUnitName(packageObj.optString("unitName"));
                packageList.add(info);
            }
            return packageList;

        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 解析json作业报告详情列表
     * @param json
     * @return
     */
    public static List<HWReportDetailInfo> parseHWDetailInfo(String json) {
        List<HWReportDetailInfo> detailList = new ArrayList<HWReportDetailInfo>();
        try {
            JSONObject obj = new JSONObject(json);
            // Any failure returns null, not the rows read so far.
            JSONArray detailArray = new JSONArray(obj.optString("result"));

            for(int i = 0; i < detailArray.length(); i++) {
                HWReportDetailInfo info = new HWReportDetailInfo();
                JSONObject detailObj = detailArray.getJSONObject(i);
                info.setAskFlag(detailObj.optInt("askFlag"));

                // The average score is rounded half up to an int, so 84.5 gives 85 and 84.4 gives
                // 84; a missing avgScore reads as NaN, which Math.round turns into 0.
                double avgScore = detailObj.optDouble("avgScore");
                info.setAvgScore((int)Math.round(avgScore));
                info.setCommentStatus(detailObj.optInt("commentStatus"));
                info.setCostTime(detailObj.optInt("costTime"));
                info.setFinishTime(detailObj.optString("finishTime"));
                info.setIsModify(detailObj.optInt("isModify"));
                info.setFinishType(detailObj.optInt("finishType"));
                info.setPublishWorkId(detailObj.optString("publishWorkId"));
                info.setStudentId(detailObj.optString("studentId"));
                info.setStudentName(detailObj.optString("studentName"));
                info.setStudentNo(detailObj.optString("studentNo"));
                info.setUniqueId(detailObj.optString("uniqueId"));
                detailList.add(info);
            }
            return detailList;

        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析json 作业报告总结数据
     * @param json
     * @return
     */

    public static ReportInfo parseReportInfo(String json) {
        ReportInfo info = new ReportInfo();
        try {
            JSONObject reportObj = new JSONObject(json);
            // The summary sits in a "result" object that must exist; any missing required key
            // makes the method return null rather than the partly filled info.
            JSONObject obj = reportObj.getJSONObject("result");
            info.setAvgTime(obj.optInt("avgTime"));
            info.setExcellentCount(obj.optInt("excellentCount"));
            info.setExcellentpro(obj.optInt("excellentpro"));
            info.setMaxCostTime(obj.optInt("maxCostTime"));

            // Both scores are rounded the same way as avgScore in parseHWDetailInfo, so a missing
            // score becomes 0.
            double max = obj.optDouble("maxScore");
            double min = obj.optDouble("minScore");
            info.setMaxScore((int)Math.round(max));

            info.setMinCostTime(obj.optInt("minCostTime"));

            info.setMinScore((int)Math.round(min));
            // the lists must be present; their students are kept for the group comments
            info.setMaxstuStr(getStudentStr(obj.getJSONArray("maxstuInfoList")));

            info.setMinstuStr(getStudentStr(obj.getJSONArray("minstuInfoList")));

            JSONArray notStuList = obj.getJSONArray("notStuList");
            info.setUnFinishStr(getStudentStr(notStuList));
            // The not-pass count is taken as the size of notStuList rather than read from a count
            // field.
            info.setNotPassCount(notStuList.length());
            info.setPassCount(obj.optInt("passCount"));
            info.setPassPro(obj.optInt("passPro"));

            JSONArray again = obj.getJSONArray("againStuList");
            // The again and on-time counts are also array sizes; for example, a finishStuList of
            // three students gives finishOnTime 3 and an id string of three quoted ids.
            info.setAgainCount(again.length());
            info.setAgainFinishStr(getStudentStr(again));

            JSONArray finishOnTime = obj.getJSONArray("finishStuList");
            info.setFinishOnTime(finishOnTime.length());
            info.setOnTimeFinishStr(getStudentStr(finishOnTime));

            // Start and end times are kept as the server's strings, whereas parseHWList parses
            // beginTime into a Date.
            JSONObject hwInfoObj = obj.getJSONObject("hwInfo");
            info.setStartTime(hwInfoObj.optString("beginTime"));
            info.setEndTime(hwInfoObj.optString("endTime"));
            info.setClassName(hwInfoObj.optString("className"));
            return info;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析json 进度条信息
     * @param json
     * @return
     */

    public static  ReportPro parseReportPro(String json) {
        // The percentages come from the server as ints, while the four counts are the sizes of the
        // excellent, good, pass and notPass arrays; all four arrays must be present, or null is
        // returned.
        ReportPro info = new ReportPro();
        try {
            JSONObject reportObj = new JSONObject(json);
            JSONObject obj = reportObj.getJSONObject("result");
            info.setExcellentPro(obj.optInt("excellentPro"));
            info.setGoodPro(obj.optInt("goodPro"));
            info.setNotPassPro(obj.optInt("notPassPro"));
            info.setPassPro(obj.optInt("passPro"));

            JSONArray excellent = obj.getJSONArray("excellent");
            JSONArray good = obj.getJSONArray("good");
            JSONArray pass = obj.getJSONArray("pass");

            JSONArray notPass = obj.getJSONArray("notPass");
            info.setExcellentCount(excellent.length());
            info.setGoodCount(good.length());
            info.setPassCount(pass.length());
            info.setNotPassCount(notPass.length());
            info.setExcellentStr(getStudentStr(excellent));
            info.setGoodStr(getStudentStr(good));
            info.setPassStr(getStudentStr(pass));
            info.setNopassStr(getStudentStr(notPass));
            return info;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds quoted ids each followed by a comma, e.g. two students "a" and "b" give "a","b", with
     * the trailing comma kept. An empty array gives null, not an empty string.
     */
    private static String getStudentStr(JSONArray array) {
        StringBuffer bf = new StringBuffer();
        if (array.length() == 0) {
            return null;
        }


        for (int i = 0; i < array.length(); i++) {
            // The try sits inside the loop, so an element that is not an object is skipped and the
            // rest are still appended; a missing studentId appends an empty quoted id.
            try {
                JSONObject obj = array.getJSONObject(i);
                String studentId = obj.optString("studentId");
                bf.append("\"").append(studentId).append("\"").append(",");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return bf.toString();
    }

    /**
     * 解析json创建作业返回结果
     * @param json
     */

    public static List<HWTypeInfo> parseCreateHWInfo(String json) {
        List<HWTypeInfo> createInfoList = new ArrayList<HWTypeInfo>();
        try {
            // The whole response is a top-level array, so a JSON object here fails at once and the
            // method returns null.
            JSONArray createInfoArray = new JSONArray(json);
            for(int i = 0; i < createInfoArray.length(); i++) {
                HWTypeInfo info = new HWTypeInfo();
                JSONObject obj = createInfoArray.getJSONObject(i);

                info.setTopicResourceId(obj.optInt("topicResourceId"));
                info.setTopicResourceName(obj.optString("topicResourceName"));

                int categoryId = obj.optInt("categoryId");
                info.setCategoryId(categoryId);
                info.setCourseId(obj.optString("courseId"));

                // Each typeList entry becomes a TypeInfo added to the item; typeList must exist,
                // though it may be empty.
                JSONArray typeList = obj.getJSONArray("typeList");
                for (int k = 0; k < typeList.length(); k++) {
                    JSONObject typeObj = typeList.getJSONObject(k);
                    TypeInfo typeinfo = new TypeInfo();
                    typeinfo.setCategoryId(typeObj.optInt("categoryId"));
                    info.setCategoryName(typeObj.optString("categoryName"));
                    typeinfo.setId(typeObj.optInt("Id"));
                    typeinfo.setSortId(typeObj.optInt("sortId"));
                    typeinfo.setTypeId(typeObj.optInt("typeId"));
                    typeinfo.setTypeName(typeObj.optString("typeName"));
                    info.addType(typeinfo);

                }

                // The word content sits two levels down, under wordContent and then result, and
                // its Info object supplies the book, unit and course name; all three objects are
                // required.
                JSONObject wordContentObj = obj.getJSONObject("wordContent");
                JSONObject resultObj = wordContentObj.getJSONObject("result");

                JSONObject infoObj = resultObj.getJSONObject("Info");
                info.setBookId(infoObj.optString("bookId"));
                info.setUnitId(infoObj.optString("unitId"));
                info.setCourseName(infoObj.optString("courseName"));
                // For categoryId 1 or 3, the resource text is the Word of each entry followed by a
                // newline, so entries cat and dog give "cat\ndog\n".
                if (categoryId == 1 || categoryId == 3) {

                    String wordcontent = resultObj.optString("wordContent");
                    JSONArray wordContentArray = new JSONArray(wordcontent);
                    StringBuffer wordBf = new StringBuffer();
                    for (int j = 0; j < wordContentArray.length(); j++) {
                        JSONObject wordObj = wordContentArray.getJSONObject(j);
                        wordBf.append(wordObj.optString("Word")).append("\n");

                    }
                    info.setResContent(wordBf.toString());
                } else if (categoryId == 2) {

                    // For categoryId 2, a newline is inserted after every period, exclamation mark
                    // and question mark, so "Hi. Ok?" becomes "Hi.\n Ok?\n"; other categoryIds
                    // leave resContent unset.
                    info.setResContent(resultObj.optString("resContent").replaceAll("\\.", "\\.\\\n").replaceAll("\\!", "\\!\\\n").replaceAll("\\?", "\\?\\\n"));
                }
                createInfoList.add(info);

            }
            return createInfoList;
        } catch(Exception e) {
            e.printStackTrace();
            // Any failure returns null and drops the items already built.
            return null;
        }
    }

    /**
     * 读取asset目录下文件
     *
     * @param is
     * @return
     */
    public static String readAssetsFileString(InputStream is) {
        // Stays null when reading fails, so callers must handle a null result.
        String content = null;
        try {
            // The buffer is sized from available() and filled with one read call, then decoded
            // with the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            // The stream is closed here, so the caller should not read from it again after this
            // call.
            is.close();
            content = new String(buffer);
        }catch(IOException e){
            e.printStackTrace();
        }
        return content;
    }
}
