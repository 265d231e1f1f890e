package com.iflytek.elpmobile.hwcommonui.model;

import java.util.List;

/**
 * The homework to create. Gson turns it into the posted JSON, so the field names are the keys
 * the server reads.
 */
public class HomeworkPostData
{
    private String userId;

    /**
     * Both times are sent as whatever strings the caller set, with no parsing or checking here.
     */
    private String beginTime;

    private String endTime;

    private String subjectId;

    /**
     * Sent as given. Gson's default settings leave a null list out of the JSON, while an empty
     * list goes as [].
     */
    private List<SimpleClassInfo> classList;

    private List<SubjectItemInfo> topicList;

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setBeginTime(String beginTime)
    {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public void setSubjectId(String subjectId)
    {
        this.subjectId = subjectId;
    }

    public void setClassList(List<SimpleClassInfo> classList)
    {
        this.classList = classList;
    }

    public void setTopicList(List<SubjectItemInfo> topicList)
    {
        this.topicList = topicList;
    }
}
