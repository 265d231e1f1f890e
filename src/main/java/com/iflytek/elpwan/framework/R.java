package com.iflytek.elpwan.framework;

public final class R {
    public static final class drawable {
        public static final int icon_setting=0x7f02004d;
    }
    public static final class string {
        public static final int app_name=0x7f070006;
        public static final int app_height=0x7f070008;
        public static final int app_width=0x7f070007;
        public static final int scene_null=0x7f070009;
        public static final int btn_view=0x7f07000a;
        public static final int btn_sort=0x7f07000b;


        public static final int btn_refresh_view=0x7f07000c;
        public static final int btn_search_view=0x7f07000d;


        public static final int kudou_scene_name=0x7f07000e;
        public static final int readassistance_scene_name=0x7f07000f;
        


    }
}
