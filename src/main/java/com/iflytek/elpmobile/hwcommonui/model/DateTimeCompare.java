/*
 * Checks a pair of begin and end strings in the pattern yyyy年MM月dd日 HH:mm, where the begin may
 * instead be the literal immediate-start value, which stands for the current minute.
 * isValidDateTime combines the two checks below. Each check reparses the strings on every call,
 * truncates now to the minute and treats a parse failure as invalid.
 */
package com.iflytek.elpmobile.hwcommonui.model;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @ClassName: DateTimeCompare
 * @Description: 日期时间比较类
 */
@SuppressLint("SimpleDateFormat")
public class DateTimeCompare
{

    /**
     * 发布作业开始时间
     */
    private final String mBeginDateTime;

    /**
     * 发布作业结束时间
     */
    private final String mEndDateTime;

    /**
     * 构造函数
     * @param beginDateTime 开始时间
     * @param endDateTime 结束时间
     */
    public DateTimeCompare(String beginDateTime, String endDateTime)
    {
        this.mBeginDateTime = beginDateTime;
        this.mEndDateTime = endDateTime;
    }

    /**
     * 判断是否是合法时间段
     *
     * @param needJudgeBeginTimePreNow 是否需要比较开始时间与当前时间
     * @return
     */
    public boolean isValidDateTime(boolean needJudgeBeginTimePreNow)
    {
        // Example on one day: begin 10:30, end 11:00 and now 10:45 give false when the flag is set
        // and true when it is not.
        if(needJudgeBeginTimePreNow && isBeginTimePreThanNow())
        {
            return false;
        }

        if(isBeginTimeOlderThanEndTime())
        {
            return false;
        }
        return true;
    }

    /**
     * 开始时间是否早于当前时间
     * @return
     */
    public boolean isBeginTimePreThanNow()
    {
        boolean isprethan = false;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        try
        {
            if(!mBeginDateTime.equalsIgnoreCase("立即开始"))
            {
                Date d_begin = sf.parse(mBeginDateTime);
                // Formatting and then reparsing drops the seconds, so at 10:30:45 a begin of 10:30
                // still counts as not earlier than now.
                String nowtime = sf.format(new Date());
                Date d_now = sf.parse(nowtime);
                if(d_begin.getTime() < d_now.getTime())
                {
                    isprethan = true;
                }
            }
        }
        catch (ParseException e)
        {
            // An unparsable begin time yields true, so the range is refused.
            e.printStackTrace();
            isprethan = true;
        }
        return isprethan;
    }

    /**
     * 开始时间是否不早于结束时间
     * @return
     */
    public boolean isBeginTimeOlderThanEndTime()
    {
        boolean isolder = false;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        try
        {
            // Only ParseException is caught, so a null begin or end string throws
            // NullPointerException out of this method instead of returning.
            Date d_begin;

            if(mBeginDateTime.equalsIgnoreCase("立即开始"))
            {
                String nowtime = sf.format(new Date());
                d_begin = sf.parse(nowtime);
            }
            else
            {
                d_begin = sf.parse(mBeginDateTime);
            }


            Date d_end = sf.parse(mEndDateTime);
            // Equal times count as invalid: a begin of 10:30 with an end of 10:30 returns true.
            if(d_begin.getTime() >= d_end.getTime())
            {
                isolder = true;
            }
        }
        catch (ParseException e)
        {
            // Any parse failure returns true, so an unparsable range is refused.
            e.printStackTrace();
            isolder = true;
        }
        return isolder;
    }
}
