/*
 * Integer codes for handwriting recognition: engine modes, return statuses, parameter selectors,
 * language ids and recognition flags. It also provides a lookup of gesture codes and a point
 * limit. Language ids keep a region in the top four bits and a per-language bit below it. For
 * example, HCR_LANGUAGE_GERMAN 0x10000100 & HCR_LANGUAGE_REGION_MASK gives 0x10000000, which is
 * HCR_LANGUAGE_REGION_EUROPEAN. Likewise, HCR_LANGUAGE_CHINESE_GB 0x80000200 gives 0x80000000,
 * HCR_LANGUAGE_REGION_EASTASIAN.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity;

public class HcrConstants {
    public final static int HCR_MODE_UNKNOWN = 0; 
    public final static int HCR_MODE_LOCAL = 1; 
    public final static int HCR_MODE_MSP = 2; 
    public final static int HCR_MODE_MULTI = 3;     
    /**
     * Success is 0 and each failure is a distinct negative value.
     */
    public final static int HCR_OK         = 0;
    public final static int HCR_ERROR      = -1;
    public final static int HCR_INVCAL     = -2;
    public final static int HCR_INVARG     = -3;
    public final static int HCR_RESERROR   = -4;
    
    /**
     * Selector values for the type argument of a get or set parameter call.
     */
    public final static int HCR_PARAM_LANGUAGE = 0;
    public final static int HCR_PARAM_RECOGMODE = 1;

    public final static int HCR_PARAM_RECOGMANNER = 2;
    public final static int HCR_PARAM_RECOGLM = 3;
    public final static int HCR_PARAM_MAXCANDNUM = 4;
    
    /**
     * The low values are bit flags that combine with OR. ENGLISH 0x03 is UPPERCASE 0x02 |
     * LOWERCASE 0x01, while SYMBOLS 0x04, NUMERALS 0x08 and GESTURES 0x10 each use a separate bit.
     */
    public final static int HCR_LANGUAGE_NONE              = 0;
    public final static int HCR_LANGUAGE_SYMBOLS              = 0x04;
    public final static int HCR_LANGUAGE_GESTURES             = 0x10;
    public final static int HCR_LANGUAGE_ENGLISH              = 0x03;
    public final static int HCR_LANGUAGE_ENGLISH_UPPERCASE    = 0x02;
    public final static int HCR_LANGUAGE_ENGLISH_LOWERCASE    = 0x01;
    public final static int HCR_LANGUAGE_NUMERALS             = 0x08;
    
    /**
     * Values from 0x80000000 up exceed Integer.MAX_VALUE, so as Java ints they are negative;
     * EASTASIAN is Integer.MIN_VALUE. Compare region ids with & and ==, never with < or >.
     */
    public final static int HCR_LANGUAGE_REGION_MASK          = 0xF0000000;
    public final static int HCR_LANGUAGE_REGION_EUROPEAN      = 0x10000000;
    public final static int HCR_LANGUAGE_REGION_MIDDLEEASTERN = 0x30000000;
    public final static int HCR_LANGUAGE_REGION_AFRICAN       = 0x20000000;
    public final static int HCR_LANGUAGE_REGION_AMERICAN      = 0x40000000;
    public final static int HCR_LANGUAGE_REGION_PHILIPPINE    = 0x60000000;
    public final static int HCR_LANGUAGE_REGION_EASTASIAN     = 0x80000000;
    public final static int HCR_LANGUAGE_REGION_CENTRALASIAN  = 0x90000000;
    public final static int HCR_LANGUAGE_REGION_SOUTHEASTASIAN= 0x70000000;
    public final static int HCR_LANGUAGE_REGION_INDIC         = 0x50000000;
    public final static int HCR_LANGUAGE_REGION_ANCIENTASIAN  = 0xA0000000;
    public final static int HCR_LANGUAGE_REGION_OTHER         = 0xB0000000;
    
    /**
     * Each id in a region sets one bit under the region nibble. For example, Serbian 0x11000000
     * and Greek 0x12000000 both mask to European 0x10000000.
     */
    public final static int HCR_LANGUAGE_ITALY          = 0x10000400;
    public final static int HCR_LANGUAGE_TURKISH        = 0x10400000;
    public final static int HCR_LANGUAGE_SWEDISH        = 0x10200000;
    public final static int HCR_LANGUAGE_SPANISH        = 0x10000800; 
    public final static int HCR_LANGUAGE_SERBIAN        = 0x11000000;
    public final static int HCR_LANGUAGE_RUSSIAN        = 0x10800000;
    public final static int HCR_LANGUAGE_PORTUGUESE     = 0x10001000;
    public final static int HCR_LANGUAGE_POLISH         = 0x10002000;
    public final static int HCR_LANGUAGE_NORWEGIAN      = 0x10100000;
    public final static int HCR_LANGUAGE_MACEDONIAN     = 0x14000000;
    public final static int HCR_LANGUAGE_HUNGARIAN      = 0x10010000;
    public final static int HCR_LANGUAGE_GREEK          = 0x12000000;
    public final static int HCR_LANGUAGE_GERMAN         = 0x10000100;
    public final static int HCR_LANGUAGE_FRENCH         = 0x10000200;
    public final static int HCR_LANGUAGE_FINNISH        = 0x10040000;
    public final static int HCR_LANGUAGE_ICELANDIC      = 0x10080000;
    public final static int HCR_LANGUAGE_DUTCH          = 0x10004000; 
    public final static int HCR_LANGUAGE_DANISH         = 0x10020000;
    public final static int HCR_LANGUAGE_CZECH          = 0x10008000;
    
    public final static int HCR_LANGUAGE_HEBREW         = 0x30000200;
    public final static int HCR_LANGUAGE_ARABIC         = 0x30000100;
    
    public final static int HCR_LANGUAGE_VIETNAMESE     = 0x70000200;
    public final static int HCR_LANGUAGE_THAI           = 0x70000100;
    
    public final static int HCR_LANGUAGE_CHINESE_GB       = 0x80000200;
    public final static int HCR_LANGUAGE_CHINESE_GBK      = 0x80000100;
    public final static int HCR_LANGUAGE_CHINESE_SYMBOLS  = 0x80000800;
    public final static int HCR_LANGUAGE_CHINESE_BIG5     = 0x80000400;

    public final static int HCR_LANGUAGE_HANGUL           = 0x80004000;
    
    public final static int HCR_LANGUAGE_JAPANESE_KANJI    = 0x80020000;
    public final static int HCR_LANGUAGE_JAPANESE_HIRAGANA = 0x80008000;
    public final static int HCR_LANGUAGE_JAPANESE_KATAGANA = 0x80010000;
    
    /**
     * Selects bits 12 to 15. HCR_RECOGNITION_CHAR 1<<12 gives 0x1000, the SENT codes give 0x2000
     * and the LM codes give 0x3000.
     */
    public final static int HCR_RECOGNITION_CONFIG_MASK = 0x0000F000;
    /**
     * Several recognition values repeat across groups: SYNC and SLANT are both 2, CURSIVE and
     * ERROR are both 1. A number means something only together with the parameter it belongs to.
     */
    public final static int HCR_RECOGNITION_SYNC        = 0x00000002;
    public final static int HCR_RECOGNITION_ASYNC       = 0x00000003;
    public final static int HCR_RECOGNITION_CURSIVE     = 0x00000001;
    
    public final static int HCR_RECOGNITION_SLANT       = 0x00000002;
    
    public final static int HCR_RECOGNITION_ROTATION    = 0x00000008;
    /**
     * UPDATED 0x100, FINISHED 0x200 and ERROR 0x1 use separate bits, so one status value can carry
     * all three.
     */
    public final static int HCR_RECOGNITION_UPDATED     = 0x00000100;
    public final static int HCR_RECOGNITION_ERROR       = 0x00000001;
    public final static int HCR_RECOGNITION_FINISHED    = 0x00000200;
    
    public final static int HCR_RECOGNITION_CHAR       = 1<<12;

    /**
     * DEFAULT, FLAG and NOTE are the same value, 0x3000. NAME through CALC add 1 to 5 in the low
     * bits while keeping 0x3000 under the config mask.
     */
    public final static int HCR_RECOGNITION_LM_DEFAULT = 0x00003000;
    public final static int HCR_RECOGNITION_LM_FLAG    = 0x00003000;
    public final static int HCR_RECOGNITION_LM_NOTE   =  0x00003000;
    public final static int HCR_RECOGNITION_LM_NAME    = 0x00003001;
    public final static int HCR_RECOGNITION_LM_TEL   =   0x00003002;
    public final static int HCR_RECOGNITION_LM_TIME     = 0x00003003;
    public final static int HCR_RECOGNITION_LM_ADDR     = 0x00003004;
    public final static int HCR_RECOGNITION_LM_CALC    = 0x00003005;
    
    
    /**
     * The SENT codes follow the same scheme under 0x2000, with FLAG as the base and 1 to 3 added.
     */
    public final static int HCR_RECOGNITION_SENT_FLAG   = 0x00002000;
    public final static int HCR_RECOGNITION_SENT_LINE   = 0x00002001;
    public final static int HCR_RECOGNITION_SENT_FS     = 0x00002002;
    public final static int HCR_RECOGNITION_SENT_OVLP   = 0x00002003;

    /**
     * DISORDERED and AGGRESSIVE share 4, and CONSERVATIVE shares 2 with SYNC, so these also depend
     * on the parameter they are used with.
     */
    public final static int HCR_RECOGNITION_DISORDERED  = 0x00000004;
    public final static int HCR_RECOGNITION_AGGRESSIVE  = 0x00000004;
    public final static int HCR_RECOGNITION_CONSERVATIVE = 0x00000002;
    public final static int HCR_RECOGNITION_PROGRESSIVE  = 0x00000001;

    public final static int HCR_RECOGNITION_DEFAULT    = 0x00000001;
    public final static int ERROR_LOCAL_NO_RESULT = 0x0001;
    public final static int CLOUD_POS = 1;
    
    /**
     * Linear scan over the five entries; returns true only for an exact match. Static fields are
     * set before any static method can run, so declaring the array below the method is fine.
     */
    public final static boolean isGestureCode(int code) {
        boolean ret = false;
        for (int cd : GESTURE_CODES) {
            if (code == cd) {
                ret = true;
                break;
            }
        }
        return ret;
    }
    
    private final static int[] GESTURE_CODES = new int[] {
        8, 9, 13, 32, 30
    };
    
    /**
     * Point limit of 1024 * 4 = 4096.
     */
    public static final int ARRIVE_MAX_POINTS = 1024*4;
    public static final String CLOUD_FLAG= "";
}
