/*
 * Plain holder for one homework category entry: book, course, unit and topic identifiers and
 * names, resource content, and a list of type entries. Setters store each field one by one without
 * checks. The list is created once in the constructor and filled through addType or through the
 * list that getTypeList returns.
 */
package com.iflytek.elpmobile.hwcommonui.model;

import java.util.ArrayList;
import java.util.List;

public class HWTypeInfo
{
    private String bookId;

    /**
     * Primitive ids read as 0 until set, while unset string fields stay null.
     */
    private int categoryId;

    private String categoryName;

    private String courseId; // 课程编号

    private String courseName;

    private String resContent;

    private int topicResourceId;

    private String topicResourceName;

    private String unitId;

    /**
     * 批注id
     */
    private String words;

    /**
     * 知识点类型
     */
    private List<TypeInfo> typeList;

    /**
     * 题型名
     * @return
     */
    public String getCategoryName()
    {
        return categoryName;
    }

    /**
     * 题型名
     * @param categoryName
     */
    public void setCategoryName(String categoryName)
    {
        this.categoryName = categoryName;
    }

    /**
     * 批注id
     * @return
     */
    public String getWords()
    {
        return words;
    }

    /**
     * 批注id
     * @param words
     */
    public void setWords(String words)
    {
        this.words = words;
    }

    /**
     * 构造函数
     */
    public HWTypeInfo()
    {
        // Creating the list here keeps getTypeList and addType from ever seeing null, since no
        // setter replaces it.
        typeList = new ArrayList<TypeInfo>();
    }

    /**
     * 添加知识点对象
     * @param typeInfo
     */
    public void addType(TypeInfo typeInfo)
    {
        // Appends without checking for duplicates or null and keeps insertion order.
        typeList.add(typeInfo);
    }

    public String getBookId()
    {
        return bookId;
    }

    public int getCategoryId()
    {
        return categoryId;
    }

    public String getCourseId()
    {
        return courseId;
    }

    public String getCourseName()
    {
        return courseName;
    }

    public String getResContent()
    {
        return resContent;
    }

    public int getTopicResourceId()
    {
        return topicResourceId;
    }

    public String getTopicResourceName()
    {
        return topicResourceName;
    }

    /**
     * Returns the same list object held here, so changes made through it show up in this instance.
     */
    public List<TypeInfo> getTypeList()
    {
        return typeList;
    }

    public String getUnitId()
    {
        return unitId;
    }

    public void setBookId(String bookId)
    {
        this.bookId = bookId;
    }

    public void setCategoryId(int categoryId)
    {
        this.categoryId = categoryId;
    }

    public void setCourseId(String courseId)
    {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName)
    {
        this.courseName = courseName;
    }

    public void setResContent(String resContent)
    {
        this.resContent = resContent;
    }

    public void setTopicResourceId(int topicResourceId)
    {
        this.topicResourceId = topicResourceId;
    }

    public void setTopicResourceName(String topicResourceName)
    {
        this.topicResourceName = topicResourceName;
    }

    public void setUnitId(String unitId)
    {
        this.unitId = unitId;
    }

}
