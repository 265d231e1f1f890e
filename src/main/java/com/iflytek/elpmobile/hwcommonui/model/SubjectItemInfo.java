/*
 * Serializable description of one question item: book, course, unit, topic and type identifiers, a
 * type name, a flag for answer-type questions and a resource-type code. Setters store values as
 * given, without validation.
 */
package com.iflytek.elpmobile.hwcommonui.model;

import java.io.Serializable;

public class SubjectItemInfo implements Serializable
{
    /**
     * An explicit value replaces the computed one, so serialized copies stay readable after
     * compatible edits to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to 0, the not-an-answer-question value, for items whose flag is never set.
     */
    private int askFlag = 0; // 判断解答题

    private String bookId; // 书籍编号

    private String courseId; // 课程编号

    /**
     * 资源类型(区别资源和非资源)
     * 0 资源(联网定级以及教材)(默认值)；
     * 1 非资源(非联网定级)
     */
    private String resType = "0";

    private String topicResourceId; // 题目id

    private String typeId; // 题型ID

    private String typeName; // 题型名称

    private String unitId; // 单元编号

    /**
     * 是否是解答题
     *
     * @return 1 是；0 不是
     */
    public int getAskFlag()
    {
        return askFlag;
    }

    /**
     * Accepts any int. Only 1 and 0 carry the meaning documented on the getter.
     */
    public void setAskFlag(int askFlag)
    {
        this.askFlag = askFlag;
    }

    /**
     * 获取本科ID
     *
     * @return
     */
    public String getBookId()
    {
        return this.bookId;
    }

    public void setBookId(String bookId)
    {
        this.bookId = bookId;
    }

    /**
     * 获取课程ID
     *
     * @return
     */
    public String getCourseId()
    {
        return this.courseId;
    }

    public void setCourseId(String courseId)
    {
        this.courseId = courseId;
    }

    public String getResType()
    {
        return resType;
    }

    /**
     * 资源类型(区别资源和非资源)
     *
     * 0 资源(联网定级以及教材)(默认值)；
     * 1 非资源(非联网定级)
     *
     * @param resType
     */
    public void setResType(String resType)
    {
        this.resType = resType;
    }

    /**
     * 获取题目ID
     *
     * @return
     */
    public String getTopicResourceId()
    {
        return this.topicResourceId;
    }

    public void setTopicResourceId(String topicResourceId)
    {
        this.topicResourceId = topicResourceId;
    }

    /**
     * 获取题型ID
     *
     * @return
     */
    public String getTypeId()
    {
        return this.typeId;
    }

    /**
     * 获取题型名称
     *
     * @return
     */
    public String getTypeName()
    {
        return this.typeName;
    }

    public void setTypeId(String typeId)
    {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    /**
     * 获取单元ID
     *
     * @return
     */
    public String getUnitId()
    {
        return unitId;
    }

    public void setUnitId(String unitId)
    {
        this.unitId = unitId;
    }
}
