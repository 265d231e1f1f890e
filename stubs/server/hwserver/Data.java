/*
 * Stand-in for the app's homework server: its stored data (teachers, classes, textbooks and
 * published homework), read with Gson from data.json. Field names are the JSON keys.
 */
package hwserver;

import com.google.gson.JsonArray;

import java.util.List;

final class Data {

    int nextId;
    List<Subject> subjects;
    List<Teacher> teachers;
    List<SchoolClass> classes;
    List<Book> books;
    List<Homework> homework;

    /** Serialized as it is for the login answer. */
    static final class Teacher {
        String username;
        String password;
        String realname;
        String userId;
        String uniqueId;
        String email;
        String userSerial;
        String schoolId;
        String QQ;
        String phoneNum;
        String schoolName;
        String classId;
        String className;
        String avatar;
        String schedule;
        boolean firstLoginFlag;
    }

    static final class Subject {
        String subjectId;
        String subjectName;
    }

    static final class SchoolClass {
        String classId;
        String className;
        String classCode;
        String gradeId;
        List<Teaching> teachers;
        List<Student> students;
    }

    /** One teacher teaching one subject in a class. */
    static final class Teaching {
        String teacherId;
        String subjectId;
    }

    static final class Student {
        String studentId;
        String studentName;
        String studentNo;
        String uniqueId;
    }

    static final class Book {
        String bookId;
        String bookName;
        String grade;
        String publishId;
        String subjectId;
        List<String> classIds;
        List<Unit> units;
    }

    static final class Unit {
        String unitId;
        String unitName;
        List<Course> packages;
    }

    static final class Course {
        String courseId;
        String courseName;
        String courseResName;
        List<Topic> topics;
    }

    /** A question resource; categories 1 and 3 carry words, 2 a text. */
    static final class Topic {
        int topicResourceId;
        String topicResourceName;
        int categoryId;
        List<Type> typeList;
        List<String> words;
        String resContent;
    }

    static final class Type {
        int categoryId;
        String categoryName;
        int Id;
        int sortId;
        int typeId;
        String typeName;
    }

    /** One published homework for one class; times are "yyyy-MM-dd HH:mm:ss". */
    static final class Homework {
        String publishWorkId;
        String teacherId;
        String classId;
        String subjectId;
        String beginTime;
        String endTime;
        int status;
        JsonArray topicList;
        List<Result> results;
    }

    /** One student's result; finishType 0 = not finished, isModify 1 = redone. */
    static final class Result {
        String studentId;
        int finishType;
        double avgScore;
        int costTime;
        String finishTime;
        int isModify;
        int commentStatus;
        int askFlag;
        String message;
    }
}
