/*
 * Holds a class's textbook as strings. Only bookId and bookName can be read back; classId, grade,
 * publishId and subjectCode are stored through setters but have no getters here.
 */
package com.iflytek.elpmobile.hwcommonui.model;

/**
 * A textbook that a class uses, as the class book list reply gives it.
 */
public class BookInfo
{
    private String bookId;

    private String bookName;

    /**
     * Stored exactly as given; nothing is parsed or checked.
     */
    private String classId;

    private String grade;

    private String publishId;

    private String subjectCode;

    public String getBookId()
    {
        return bookId;
    }

    public void setBookId(String bookId)
    {
        this.bookId = bookId;
    }

    public String getBookName()
    {
        return bookName;
    }

    public void setBookName(String bookName)
    {
        this.bookName = bookName;
    }

    public void setClassId(String classId)
    {
        this.classId = classId;
    }

    public void setGrade(String grade)
    {
        this.grade = grade;
    }

    public void setPublishId(String publishId)
    {
        this.publishId = publishId;
    }

    public void setSubjectCode(String subjectCode)
    {
        this.subjectCode = subjectCode;
    }
}
