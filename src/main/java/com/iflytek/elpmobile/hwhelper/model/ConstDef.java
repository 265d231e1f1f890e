/*
 * Holds shared message and role codes plus the server endpoint URLs. Each URL is built once, when
 * the class is first loaded, by reading the server_url string resource through
 * NetworkUtils.getApplicationContext() and appending an endpoint name. That context must therefore
 * be reachable before any ConstDef member is first touched, and a later change to the resource
 * does not affect URLs already built.
 */
package com.iflytek.elpmobile.hwhelper.model;

import com.iflytek.elpmobile.hwhelper.R;
import com.iflytek.elpmobile.utils.NetworkUtils;

/**
 * Each endpoint name is appended with no separator, so server_url must already end with whatever
 * the server expects before names such as login; a base of B/ yields B/login. The URL fields are
 * not final and can be reassigned at run time.
 */
public class ConstDef {

	// shell 消息
	public static final int FINISH_SHELL	= 10;	//finish当前实例
	
	//加入老师家长字段区分
	public static final int TEACHER_TYPE = 1;
	public static final int PARENTS_TYPE = 2;

	/**
	 * The value 3 differs from FINISH_SHELL (10) and from the role codes 1 and 2.
	 */
	public static final int UPDATE_DATA = 3;
	
	/**
	 * Text form of the teacher role, kept separate from the int TEACHER_TYPE.
	 */
	public static final String ROLE_TEACHER = "teacher";
	
	
	//登录请求
	public static String LOGIN = NetworkUtils.getApplicationContext().getString(R.string.server_url) +"login";
	
	//获取科目列表
	public static String SUBJECT = NetworkUtils.getApplicationContext().getString(R.string.server_url) +"getSubjectList";
	
	//获取班级列表
	public static String CLASSLIST =NetworkUtils.getApplicationContext().getString(R.string.server_url)+ "getClassList";
	
	//获取班级对应书本列表
	public static String BOOKLIST = NetworkUtils.getApplicationContext().getString(R.string.server_url) +"getClassBookList";
	
	//获取书本相应章节列表
	public static String UNITLIST = NetworkUtils.getApplicationContext().getString(R.string.server_url) +"getBookUnitList";
	
	//获取套题包列表
	public static String PACKAGELIST =NetworkUtils.getApplicationContext().getString(R.string.server_url)+ "getPackageList";
	
	//获取资源类型列表
	public static String TYPELIST =  NetworkUtils.getApplicationContext().getString(R.string.server_url) + "getResTypeList";
	
	//根据科目、班级、书本、章节、类型获取作业列表
	public static String HWLIST =  NetworkUtils.getApplicationContext().getString(R.string.server_url) + "getHWListByCondition";
	
	//报告上部分数据请求
	public static String REPORT_HEAD =NetworkUtils.getApplicationContext().getString(R.string.server_url)+ "getOverView";
	
	//报告中部分请求
	public static String REPORT_MIDDLE =NetworkUtils.getApplicationContext().getString(R.string.server_url)+ "getScoreCount";
	
	//删除作业
	public static String DELETE_HW =NetworkUtils.getApplicationContext().getString(R.string.server_url)+ "deleteHomework";
	
	//获取学生报告
	public static String STUDENTREPORT =NetworkUtils.getApplicationContext().getString(R.string.server_url)+ "getHomeworkReport";
	
	//增加作业
	public static String CREATE_HOMEWORK =NetworkUtils.getApplicationContext().getString(R.string.server_url)+ "createHomework";
	
	//修改用户名
	public static String UPDATE_USERNAME =NetworkUtils.getApplicationContext().getString(R.string.server_url)+ "updateUserName";
	
	//修改答案可见标识
	public static String CHECKSTATUS =NetworkUtils.getApplicationContext().getString(R.string.server_url)+ "setHomeworkStatus";
	
	//修改密码
	public static String UPDATEPASSWORD =NetworkUtils.getApplicationContext().getString(R.string.server_url)+ "updatePassword";
	
	//增加消息
	public static String setMessage =NetworkUtils.getApplicationContext().getString(R.string.server_url)+ "setMessage";
	
	//获得消息
	public static String getMessage =NetworkUtils.getApplicationContext().getString(R.string.server_url)+"getMessage";
	
}
