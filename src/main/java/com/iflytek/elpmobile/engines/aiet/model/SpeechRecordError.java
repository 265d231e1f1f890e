/*
 * Turns raw numeric speech error codes into SpeechRecordError values that carry the code, a type
 * constant and a text description. analyseError first asks the EngineErrorCode table whether it
 * defines the code. If it does, the result is typed EngineError and described from that table;
 * otherwise it is typed MSXError and described by the MSCErrorEvent switch. analyseAppError skips
 * that test and always types the code AppError, taking its text from the AppErrorCode table. Both
 * map tables are eager singletons built in static initialisers, and no shown method changes them
 * after construction; any code a table lacks gets an empty description rather than null.
 */
package com.iflytek.elpmobile.engines.aiet.model;

import com.iflytek.cloud.speech.SpeechError;

import java.util.HashMap;
import java.util.Map;

/**
 * Results come only from the static factories in this class, which write the private fields
 * directly; callers read them through getters alone, since there are no setters.
 */
public class SpeechRecordError {

    public final static int UnknownError = -1;

    /**
     * Type that analyseAppError gives every code it wraps, whether or not the app table knows the
     * code.
     */
    public final static int AppError = 1;

    /**
     * Fallback type in analyseError for every code the engine table does not define, including
     * codes that neither the engine table nor the MSC switch knows.
     */
    public final static int MSXError = 2;

    /**
     * Type from analyseError when EngineErrorCode defines the code; the engine test runs first, so
     * a code in the engine table is never treated as MSC.
     */
    public final static int EngineError = 3;

    /**
     * Raw code exactly as passed in; for SpeechError input it is the value the library's
     * getErrorCode returned.
     */
    private int mErrorCode;

    /**
     * One of the type constants above when built by a factory, or 0 when left from the bare
     * constructor.
     */
    private int mErrorType;

    /**
     * Text from whichever table matched the type; the factories never leave it null, because every
     * lookup they use falls back to an empty string.
     */
    private String mErrorDesc;

    /**
     * Starts with code 0, type 0 and an empty description; type 0 matches none of the constants,
     * so only the factories produce a classified result.
     */
    public SpeechRecordError() {
        this.mErrorType = 0;
        this.mErrorCode = 0;
        this.mErrorDesc = "";
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public int getErrorType() {
        return mErrorType;
    }

    public String getErrorDesc() {
        return mErrorDesc;
    }

    /**
     * Adapter for the library's SpeechError. A null error gives null, not a result object, so
     * callers must check before reading any field; otherwise the error's code and description are
     * handed to the two-argument overload.
     */
    public static SpeechRecordError analyseError(SpeechError error) {
        if (error == null) {
            return null;
        }
        return analyseError(error.getErrorCode(), error.getErrorDescription());
    }

    /**
     * Classifies in two steps: pick the type, then read the text from the table that belongs to
     * that type. Example: 10114 is absent from the engine table, so the type stays MSXError and
     * the text comes from the MSC switch. 0x7001 (28673) is in the engine table, so it becomes
     * EngineError and takes that table's text.
     */
    public static SpeechRecordError analyseError(int code, String description) {

        // Default before the engine test. A code in neither table ends up here; for example, 99999
        // gives MSXError with an empty description.
        int type = MSXError;
        // Engine keys such as 3, 0x0501 or the 0x80000000 entry do not collide with any MSC case
        // (-2 to 0, then 10100 and up). Testing the engine table first therefore hides no MSC
        // entry.
        if (EngineErrorCode.getErrorCode().hasErrorDefine(code)) {
            type = EngineError;
        }

        // Filled from exactly one lookup below. Each lookup returns an empty string on a miss, so
        // desc is never null.
        String desc = "";
        if (type == MSXError) {
            desc = MSCErrorEvent.infoToErrorID(code);
        } else if (type == EngineError) {
            desc = EngineErrorCode.getErrorCode().getErrorDescribtion(code);
        } else {
            desc = AppErrorCode.getErrorCode().getErrorDescribtion(code);
        }

        // A new object is built on every call and nothing is cached; fields are assigned directly
        // because the class has no setters.
        SpeechRecordError result = new SpeechRecordError();
        result.mErrorCode = code;
        result.mErrorType = type;
        result.mErrorDesc = desc;

        return result;
    }

    /**
     * Forces type AppError without consulting the engine table or the MSC switch, so app codes
     * must come through here. Passed to analyseError, 4002 is found in neither the engine table
     * nor the switch, and would come out as MSXError with an empty description.
     */
    public static SpeechRecordError analyseAppError(int code) {

        // Codes outside the app table, such as 1002, still get type AppError here, but with an
        // empty description.
        String desc = AppErrorCode.getErrorCode().getErrorDescribtion(code);

        SpeechRecordError result = new SpeechRecordError();
        result.mErrorCode = code;
        result.mErrorType = AppError;
        result.mErrorDesc = desc;

        return result;
    }

    /**
     * Holds only a static switch lookup; it keeps no state and needs no instance.
     */
    public static class MSCErrorEvent {

        // Maps an MSC error code to its description; unknown codes give an empty string.
        public static String infoToErrorID(int msg) {
            String infoDesc = "";
            // Cases are grouped by hundreds, and each group opens at its round base code (10100,
            // 10200, 10300 and so on), matching the inline group headings. Any value not listed,
            // including the gaps between groups, leaves infoDesc empty.
            switch (msg) {
                case -2:
                    infoDesc = "异常";
                    break;
                case -1:
                    infoDesc = "失败";
                    break;
                // Code 0 has a case, so analyseError on a zero code returns type MSXError with a
                // non-empty text, even though that text reports success.
                case 0:
                    infoDesc = "函数执行成功";
                    break;
                case 10100:
                    infoDesc = "基码";
                    break;
                case 10101:
                    infoDesc = "内存越界";
                    break;
                case 10102:
                    infoDesc = "文件没有发现";
                    break;
                case 10103:
                    infoDesc = "不支持";
                    break;
                case 10104:
                    infoDesc = "没有发现";
                    break;
                case 10105:
                    infoDesc = "没有权限";
                    break;
                case 10106:
                    infoDesc = "无效的参数";
                    break;
                case 10107:
                    infoDesc = "无效的参数值";
                    break;
                case 10108:
                    infoDesc = "无效的句柄";
                    break;
                case 10109:
                    infoDesc = "无效的数据";
                    break;
                case 10110:
                    infoDesc = "没有授权许可";
                    break;
                case 10111:
                    infoDesc = "没有初始化";
                    break;
                case 10112:
                    infoDesc = "空句柄";
                    break;
                case 10113:
                    infoDesc = "溢出";
                    break;
                case 10114:
                    infoDesc = "超时";
                    break;
                case 10115:
                    infoDesc = "打开文件出错";
                    break;
                case 10116:
                    infoDesc = "没有发现";
                    break;
                case 10117:
                    infoDesc = "没有足够的内存";
                    break;
                case 10118:
                    infoDesc = "没有数据";
                    break;
                case 10119:
                    infoDesc = "没有更多的数据";
                    break;
                case 10120:
                    infoDesc = "跳过";
                    break;
                case 10121:
                    infoDesc = "已经存在";
                    break;
                case 10122:
                    infoDesc = "加载模块失败";
                    break;
                case 10123:
                    infoDesc = "忙碌";
                    break;
                case 10124:
                    infoDesc = "无效的配置项";
                    break;
                case 10125:
                    infoDesc = "版本错误";
                    break;
                case 10126:
                    infoDesc = "取消";
                    break;
                case 10127:
                    infoDesc = "无效的媒体类型";
                    break;
                case 10128:
                    infoDesc = "初始化Config实例";
                    break;
                case 10129:
                    infoDesc = "建立句柄";
                    break;
                case 10130:
                    infoDesc = "编解码库未加载";
                    break;
                case 10131:
                    infoDesc = "用户取消";
                    break;

                /* 网络类 */
                case 10200:
                    infoDesc = "网络一般错误";
                    break;
                case 10201:
                    infoDesc = "打开套接字";
                    break;
                case 10202:
                    infoDesc = "套接字连接";
                    break;
                case 10203:
                    infoDesc = "套接字接收";
                    break;
                case 10204:
                    infoDesc = "发送";
                    break;
                case 10205:
                    infoDesc = "接收";
                    break;
                case 10206:
                    infoDesc = "无效的套接字";
                    break;
                case 10207:
                    infoDesc = "无效的地址";
                    break;
                case 10208:
                    infoDesc = "绑定次序";
                    break;
                case 10209:
                    infoDesc = "套接字没有打开";
                    break;
                case 10210:
                    infoDesc = "没有绑定";
                    break;
                case 10211:
                    infoDesc = "没有监听";
                    break;
                case 10212:
                    infoDesc = "连接关闭";
                    break;
                case 10213:
                    infoDesc = "非数据报套接字";
                    break;
                case 10214:
                    infoDesc = "DNS解析错误";
                    break;

                /* 消息类 */
                case 10300:
                    infoDesc = "消息一般错误";
                    break;
                case 10301:
                    infoDesc = "解析";
                    break;
                case 10302:
                    infoDesc = "构建";
                    break;
                case 10303:
                    infoDesc = "参数出错";
                    break;
                case 10304:
                    infoDesc = "Content为空";
                    break;
                case 10305:
                    infoDesc = "Content类型无效";
                    break;
                case 10306:
                    infoDesc = "Content长度无效";
                    break;
                case 10307:
                    infoDesc = "Content编码无效";
                    break;
                case 10308:
                    infoDesc = "Key无效";
                    break;
                case 10309:
                    infoDesc = "Key为空";
                    break;
                case 10310:
                    infoDesc = "会话ID为空";
                    break;
                case 10311:
                    infoDesc = "登陆ID为空";
                    break;
                case 10312:
                    infoDesc = "同步ID为空";
                    break;
                case 10313:
                    infoDesc = "应用ID为空";
                    break;
                case 10314:
                    infoDesc = "扩展ID为空";
                    break;
                case 10315:
                    infoDesc = "无效的命令";
                    break;
                case 10316:
                    infoDesc = "无效的主题";
                    break;
                case 10317:
                    infoDesc = "无效的版本";
                    break;
                case 10318:
                    infoDesc = "没有命令";
                    break;
                case 10319:
                    infoDesc = "没有主题";
                    break;
                case 10320:
                    infoDesc = "没有版本号";
                    break;
                case 10321:
                    infoDesc = "消息为空";
                    break;
                case 10322:
                    infoDesc = "新建响应消息失败";
                    break;
                case 10323:
                    infoDesc = "新建Content失败";
                    break;
                case 10324:
                    infoDesc = "无效的会话ID";
                    break;

                /* 数据库 */
                case 10400:
                    infoDesc = "数据库一般错误";
                    break;
                case 10401:
                    infoDesc = "异常";
                    break;
                case 10402:
                    infoDesc = "没有结果";
                    break;
                case 10403:
                    infoDesc = "无效的用户";
                    break;
                case 10404:
                    infoDesc = "无效的密码";
                    break;
                case 10405:
                    infoDesc = "连接出错";
                    break;
                case 10406:
                    infoDesc = "无效的SQL";
                    break;

                /* 资源类 */
                case 10500:
                    infoDesc = "资源一般错误";
                    break;
                case 10501:
                    infoDesc = "没有加载";
                    break;
                case 10502:
                    infoDesc = "空闲";
                    break;
                case 10503:
                    infoDesc = "缺失";
                    break;
                case 10504:
                    infoDesc = "无效的名称";
                    break;
                case 10505:
                    infoDesc = "无效的ID";
                    break;
                case 10506:
                    infoDesc = "无效的映像";
                    break;
                case 10507:
                    infoDesc = "写操作";
                    break;
                case 10508:
                    infoDesc = "泄露";
                    break;
                case 10509:
                    infoDesc = "资源头部错误";
                    break;
                case 10510:
                    infoDesc = "数据出错";
                    break;
                case 10511:
                    infoDesc = "跳过";
                    break;

                /* 合成 */
                case 10600:
                    infoDesc = "合成一般错误";
                    break;
                case 10601:
                    infoDesc = "文本结束";
                    break;
                case 10602:
                    infoDesc = "文本为空";
                    break;

                /* 应用层 */
                case 10700:
                    infoDesc = "一般错误";
                    break;
                case 10701:
                    infoDesc = "处于不活跃状态";
                    break;
                case 10702:
                    infoDesc = "语法错误";
                    break;
                case 10703:
                    infoDesc = "没有活跃的语法";
                    break;
                case 10704:
                    infoDesc = "语法重复";
                    break;
                case 10705:
                    infoDesc = "无效的媒体类型";
                    break;
                case 10706:
                    infoDesc = "无效的语言";
                    break;
                case 10707:
                    infoDesc = "没有对应的URI";
                    break;
                case 10708:
                    infoDesc = "获取URI内容超时";
                    break;
                case 10709:
                    infoDesc = "获取URI内容时出错";
                    break;

                /* EP */
                case 10800:
                    infoDesc = "（EP）一般错误";
                    break;
                case 10801:
                    infoDesc = "（EP）连接没有名字";
                    break;
                case 10802:
                    infoDesc = "（EP）不活跃";
                    break;
                case 10803:
                    infoDesc = "（EP）初始化出错";
                    break;

                /* 会话 */
                case 11000:
                    infoDesc = "登陆成功";
                    break;
                case 11001:
                    infoDesc = "无授权";
                    break;
                case 11002:
                    infoDesc = "无效的SessionID";
                    break;
                case 11003:
                    infoDesc = "错误的SessionID";
                    break;
                case 11004:
                    infoDesc = "未登陆";
                    break;
                case 11005:
                    infoDesc = "无效的用户";
                    break;
                case 11006:
                    infoDesc = "无效的密码";
                    break;
                case 11099:
                    infoDesc = "系统错误";
                    break;

                /* HTTP */
                case 12000:
                    // Only the exact base 12000 is listed for this group; a nearby value such as
                    // 12001 has no case and yields an empty string.
                    infoDesc = "HTTP错误基码";
                    break;

                /* MSC客户端 */
                case 120100:
                    // This client group uses six-digit codes starting at 120100, well above the
                    // 12000 entry; each value matches only its own exact case.
                    infoDesc = "自定义错误码基码";
                    break;
                case 120101:
                    infoDesc = "加载库失败";
                    break;
                case 120102:
                    infoDesc = "库本身有问题";
                    break;
                case 120103:
                    infoDesc = "没有获取到本地麦克风";
                    break;
                case 120104:
                    infoDesc = "函数调用顺序错误";
                    break;
                case 120105:
                    infoDesc = "通信IO错误";
                    break;
                case 120106:
                    infoDesc = "通信沙箱安全错误";
                    break;
            }
            return infoDesc;

        }
    }

    /**
     * Lookup table for codes the app raises itself. It is grouped by thousands, and each group
     * starts at a round base code; only analyseAppError reads it in this file.
     */
    public static class AppErrorCode {
        /**
         * Eager singleton, assigned when the class initialises, before getErrorCode can run, so
         * getErrorCode never returns null.
         */
        private static AppErrorCode sAppErrorCode;

        static {
            sAppErrorCode = new AppErrorCode();
        }

        /**
         * Code-to-text map. Only the constructor fills it, and none of the shown methods change it
         * afterwards.
         */
        private Map<Integer, String> Errors;

        /**
         * Public, so further instances can be built, each filling its own fresh map; the factories
         * use only the shared one from getErrorCode.
         */
        public AppErrorCode() {
            Errors = new HashMap<>();

            Errors.put(1000, "评测功能错误基码");
            Errors.put(1001, "评测取结果超时");

            Errors.put(2000, "听写功能错误基码");

            Errors.put(3000, "合成功能错误基码");
            Errors.put(3001, "TTS处理器错误");

            Errors.put(4000, "辅助功能错误基码");
            Errors.put(4001, "皮肤加载出错");
            Errors.put(4002, "登录超时");
            Errors.put(4003, "下载超时");
            Errors.put(4004, "无录音数据");
            Errors.put(4005, "Socket连接超时");
        }

        public static AppErrorCode getErrorCode() {
            return sAppErrorCode;
        }

        /**
         * Tests key presence only, so the answer does not depend on the stored text.
         */
        public boolean hasErrorDefine(int code) {
            return Errors.containsKey(code);
        }

        /**
         * Checks containsKey before get, so a miss gives an empty string instead of null. For
         * example, 4004 returns its text and 4006 returns empty.
         */
        public String getErrorDescribtion(int code) {
            return Errors.containsKey(code) ? Errors.get(code) : "";
        }
    }

    /**
     * Engine-side table. Besides supplying text, its key set alone decides whether analyseError
     * types a code as EngineError.
     */
    public static class EngineErrorCode {
        /**
         * Built eagerly in the static block, like the app table, so it is ready before the first
         * analyseError call.
         */
        private static EngineErrorCode sEngineErrorCode;

        static {
            sEngineErrorCode = new EngineErrorCode();
        }

        /**
         * Keys mix decimal and hex literals, but all are plain int keys, so 0x0103 and 259 would
         * be the same entry; no key is put twice, so no entry overwrites another.
         */
        private Map<Integer, String> Errors;

        /**
         * Fills the whole table in one pass. Insertion order has no effect on lookups, because a
         * HashMap finds each key by exact value.
         */
        public EngineErrorCode() {
            Errors = new HashMap<>();

            // The literal 0x80000000 is the int Integer.MIN_VALUE (-2147483648), so only that
            // exact negative code matches this entry.
            Errors.put(0x80000000, "FAIL");                  // ///< FAIL ((cf_int32)0x80000000)
            Errors.put(6, "无效参数");                // ///< 无效的参数
            Errors.put(3, "不支持");              // ///< 不支持的操作
            Errors.put(7, "数据大小");              // ///< 数据大小错误
            Errors.put(8, "已经存在");           // ///< 已经存在
            Errors.put(9, "边界溢出");
            Errors.put(10, "无响应");
            Errors.put(11, "已经取消");
            Errors.put(12, "正在取消");
            Errors.put(16, "初始化失败");          // ///< 初始化失败
            Errors.put(17, "没有初始化");             // ///< 没有初始化
            Errors.put(19, "无更多数据");
            Errors.put(20, "未能通过版本验证");        // ///< 验证失败
            Errors.put(23, "无效配置");
            Errors.put(24, "已经初始化");
            Errors.put(15, "获取结果类型");

            Errors.put(32, "创建实例");
            Errors.put(33, "销毁实例");
            Errors.put(34, "参数未设置");
            Errors.put(35, "参数类型不存在");
            Errors.put(36, "缓冲区大小不够");
            Errors.put(37, "无评测文本");
            Errors.put(38, "无评测语音");
            Errors.put(39, "开启流程失败");
            Errors.put(40, "非法数据");
            Errors.put(41, "正在忙");

            Errors.put(48, "加载模块失败");
            Errors.put(49, "配置管理器没有初始化");          // ///< 配置管理器没有初始化
            Errors.put(50, "不支持的反序列化题型");          // ///< 不支持的反序列化题型
            Errors.put(51, "全局参数配置文件不存在");          // ///< 全局参数配置文件不存在
            Errors.put(52, "配置项缺失");          // ///< 配置项缺失
            Errors.put(53, "无效路径");        // ///< 无效路径

            Errors.put(0x0103, "无效句柄");
            Errors.put(0x0201, "申请内存");                // ///< 申请内存失败
            Errors.put(0x0204, "无效指针");                // ///< 无效指针
            Errors.put(0x0205, "空指针");                // ///< 空指针
            Errors.put(0x0206, "读内存");                // ///< 读内存失败
            Errors.put(0x0208, "内存不足");                // ///< 内存不足
            Errors.put(0x0209, "缓冲区大小不足");                // ///< 缓冲区大小不足

            Errors.put(0x0301, "打开文件");                // ///< 打开文件失败
            Errors.put(0x0302, "读文件");                // ///< 读文件失败
            Errors.put(0x0303, "写文件");                // ///< 写文件失败
            Errors.put(0x0307, "文件路径");

            Errors.put(0x0501, "加载资源");          // ///< 加载资源失败
            Errors.put(0x0502, "资源缺失");          // ///< 资源缺失
            Errors.put(0x0509, "资源头冲突");
            Errors.put(0x050A, "资源数据冲突");
            Errors.put(0x050C, "加载资源包");          // ///< 加载资源包失败
            Errors.put(0x050E, "资源不存在");
            Errors.put(0x050F, "资源正在被使用");
            Errors.put(0x0510, "无效资源项配置");          // ///< 无效的资源配置
            Errors.put(0x0511, "资源略过");
            Errors.put(0x0512, "资源加载器缺失");          // ///< 资源加载器缺失
            Errors.put(0x0513, "资源创建失败");          // ///< 资源创建失败
            Errors.put(0x0514, "资源重复加载");

            Errors.put(0x0601, "加载评测控制器失败");          // ///< 加载评测控制器失败
            Errors.put(0x0602, "无法获取流程管理器指针");          // ///< 无法获取流程管理器指针
            Errors.put(0x0603, "数据管理器指针为空");          // ///< 数据管理器指针为空
            Errors.put(0x0604, "加载录音环境检查模块失败");          // ///< 加载录音环境检查模块失败

            Errors.put(0x0621, "加载数据管理器失败");          // ///< 加载数据管理器失败
            Errors.put(0x0622, "获取数据管理器指针失败");          // ///< 获取数据管理器指针失败

            Errors.put(0x0641, "加载流程管理器失败");          // ///< 加载流程管理器失败
            Errors.put(0x0642, "流程管理器没有初始化");          // ///< 流程管理器没有初始化
            Errors.put(0x0643, "指定的流程不存在");          // ///< 指定的流程不存在
            Errors.put(0x0644, "流程管理器重复初始化");          // ///< 流程管理器重复初始化
            Errors.put(0x0645, "超出了最大流程数");          // ///< 超出了最大流程数
            Errors.put(0x0646, "创建流程失败");          // ///< 创建流程失败

            Errors.put(0x0660, "获得模块实例失败");

            Errors.put(0x0901, "时间狗过期");          // ///< 时间狗过期
            Errors.put(0x0902, "授权数不够");          // ///< 授权数不够
            Errors.put(0x0903, "读写授权失败");          // ///< 读写授权失败
            Errors.put(0x0904, "读硬件ID失败");          // ///< 读硬件ID失败
            Errors.put(0x0905, "没有授权");          // ///< 没有授权
            Errors.put(0x0906, "创建狗管理器");
            Errors.put(0x0907, "没有插入狗");

            // Entries in this hex group are put out of numeric order (0x7012 before 0x7013, then
            // 0x7002 later); lookups are unaffected.
            Errors.put(0x7001, "无语音或音量太小");

            Errors.put(0x7006, "乱读或严重漏读");          // ///< 检测到乱读或严重漏读

            Errors.put(0x7008, "信噪比低或有效语音过短");

            Errors.put(0x7012, "截幅");          // ///< 音频截幅
            Errors.put(0x7020, "喷话筒");

            Errors.put(0x7013, "语音较短");
            Errors.put(0x7014, "语音过短");

            Errors.put(0x7030, "高频空洞");

            Errors.put(0x7002, "音频数据长度过短");
            Errors.put(0x7003, "不正常的语音数据");
            Errors.put(0x7004, "乱说");
            Errors.put(0x7009, "非试卷数据");   // ///< 非试卷数据
            Errors.put(0x700A, "试卷内容有误");
            Errors.put(0x700B, "录音格式有误");
            Errors.put(0x700E, "前几题出现过异常");  // /// 前几题出现过异常
            Errors.put(0x700F, "其他评测数据异常，包括错读、漏读、恶意录入、试卷内容等错误"); //评测数据异常，包括错读、漏读、恶意录入、试卷内容等错误
            // 0x7010 is defined with an empty text. It still makes analyseError return
            // EngineError, but its description is as blank as a miss.
            Errors.put(0x7010, "");
            Errors.put(0x7011, "没有输入，请检测录音设备是否连接正常"); //没有数据被输入,请检测录音设备是否正常接入
            Errors.put(0x7015, "试卷格式有误"); //试卷格式错误
            Errors.put(0x7016, "存在未登录词");
            Errors.put(0x7017, "自适应文本不符合要求"); //自适应的要求文本不符合需要
            Errors.put(0x7018, "自适应语音不符合要求"); //自适应的语音不符合要求
            Errors.put(0x7019, "仅部分子任务自适应成功"); //仅部分子任务自适应成功

            Errors.put(0x2001, "实例初始化失败"); // ///< 实例初始化失败
            Errors.put(0x2002, "实例已经异常"); // ///< 实例已经异常
            Errors.put(0x2003, "实例评测试卷未设置"); // ///< 实例评测试卷未设置
            Errors.put(0x200D, "实例未评测"); // ///< 实例未评测
            Errors.put(0x200E, "实例已经评测"); // ///< 实例已经评测
            Errors.put(0x200F, "实例繁忙"); // ///< 实例繁忙
            Errors.put(0x2010, "实例状态无效"); // ///< 实例状态无效
            Errors.put(0x2011, "实例仅部分评测");

            Errors.put(0x3001, "连接超时"); 		   // ///< 连接超时
            Errors.put(0x3002, "接收数据超时");	    // ///< 接收数据超时
            Errors.put(0x3003, "服务端已关闭连接");    // ///< 服务端已关闭连接
            Errors.put(0x3004, "找不到服务器");        // ///< 找不到服务器
            // 0x0807 (2055) sits apart from its neighbours, but it is an ordinary key; like every
            // entry here, it matches by exact value, not by range.
            Errors.put(0x0807,  "找不到数据");
        }

        /**
         * Shared instance that analyseError uses both for the type test and for the description.
         */
        public static EngineErrorCode getErrorCode() {
            return sEngineErrorCode;
        }

        /**
         * analyseError calls this before any text lookup, and its answer alone picks EngineError
         * over MSXError.
         */
        public boolean hasErrorDefine(int code) {
            return Errors.containsKey(code);
        }

        /**
         * A miss returns an empty string, and a hit can also be empty, as with 0x7010, so an empty
         * result does not show whether the code is defined; use hasErrorDefine for that.
         */
        public String getErrorDescribtion(int code) {
            return Errors.containsKey(code) ? Errors.get(code) : "";
        }
    }
}
