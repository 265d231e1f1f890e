package com.iflytek.elpmobile.hwcommonui;

public final class R {
  public static final class anim {
    public static final int enter_from_left=0x7f040000;
    public static final int out_to_left=0x7f040001;
    public static final int slide_in_from_bottom=0x7f040002;
    public static final int slide_in_from_top=0x7f040003;
    public static final int slide_out_to_bottom=0x7f040004;
    public static final int slide_out_to_top=0x7f040005;
    /** 来自左边 */
    public static final int umeng_fb_slide_in_from_left=0x7f040006;
    /** 出现在右边 */
    public static final int umeng_fb_slide_in_from_right=0x7f040007;
    public static final int umeng_fb_slide_out_from_left=0x7f040008;
    public static final int umeng_fb_slide_out_from_right=0x7f040009;
  }
  public static final class attr {
    public static final int animationDuration=0x7f010042;
    public static final int bg_enable=0x7f01002b;
    public static final int cicleColor=0x7f01003d;
    public static final int count_text=0x7f01001b;
    public static final int count_text_color=0x7f01001c;
    public static final int customtype=0x7f010017;
    public static final int disable_bg=0x7f010029;
    public static final int disable_bg1=0x7f01002a;
    public static final int disable_src=0x7f010022;
    public static final int disable_src1=0x7f010023;
    public static final int disable_state_text_color=0x7f010035;
    public static final int disable_state_text_color1=0x7f010038;
    public static final int disable_text=0x7f01002e;
    public static final int disable_text1=0x7f010031;
    public static final int disable_text_color=0x7f01001a;
    public static final int enable=0x7f010024;
    public static final int entries=0x7f01003f;
    public static final int galleryStyle=0x7f010041;
    public static final int gravity=0x7f010040;
    public static final int maxTextSize=0x7f010013;
    public static final int minTextSize=0x7f010014;
    public static final int normal_bg=0x7f010025;
    public static final int normal_bg1=0x7f010027;
    public static final int normal_src=0x7f01001e;
    public static final int normal_src1=0x7f010020;
    public static final int normal_state_text_color=0x7f010033;
    public static final int normal_state_text_color1=0x7f010036;
    public static final int normal_text=0x7f01002c;
    public static final int normal_text1=0x7f01002f;
    public static final int normal_text_color=0x7f010018;
    public static final int press_bg=0x7f010026;
    public static final int press_bg1=0x7f010028;
    public static final int press_src=0x7f01001f;
    public static final int press_src1=0x7f010021;
    public static final int press_state_text_color=0x7f010034;
    public static final int press_state_text_color1=0x7f010037;
    public static final int press_text=0x7f01002d;
    public static final int press_text1=0x7f010030;
    public static final int press_text_color=0x7f010019;
    public static final int ptrAdapterViewBackground=0x7f010010;
    public static final int ptrAnimationStyle=0x7f01000c;
    public static final int ptrDrawable=0x7f010006;
    public static final int ptrDrawableBottom=0x7f010012;
    public static final int ptrDrawableEnd=0x7f010008;
    public static final int ptrDrawableStart=0x7f010007;
    public static final int ptrDrawableTop=0x7f010011;
    public static final int ptrHeaderBackground=0x7f010001;
    public static final int ptrHeaderSubTextColor=0x7f010003;
    public static final int ptrHeaderTextAppearance=0x7f01000a;
    public static final int ptrHeaderTextColor=0x7f010002;
    public static final int ptrListViewExtrasEnabled=0x7f01000e;
    public static final int ptrMode=0x7f010004;
    public static final int ptrOverScroll=0x7f010009;
    public static final int ptrRefreshableViewBackground=0x7f010000;
    public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
    public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
    public static final int ptrShowIndicator=0x7f010005;
    public static final int ptrSubHeaderTextAppearance=0x7f01000b;
    public static final int radius=0x7f01003b;
    public static final int ringColor=0x7f01003e;
    public static final int sizeReduceStep=0x7f010015;
    public static final int spacing=0x7f010043;
    public static final int strokeWidth=0x7f01003c;
    public static final int text_color=0x7f01001d;
    public static final int text_margin=0x7f010039;
    public static final int text_position=0x7f01003a;
    public static final int text_size=0x7f010032;
    public static final int type=0x7f010016;
    public static final int unselectedAlpha=0x7f010044;
  }
  public static final class color {
    public static final int umeng_fb_color_btn_normal=0x7f090001;
    public static final int umeng_fb_color_btn_pressed=0x7f090000;
  }
  public static final class dimen {
    public static final int activity_horizontal_margin=0x7f060005;
    public static final int activity_vertical_margin=0x7f060006;
    public static final int check_hw_item_height=0x7f06000b;
    public static final int checkbox_margin_left=0x7f060014;
    public static final int footer_banner_height=0x7f060009;
    public static final int header_footer_left_right_padding=0x7f060003;
    public static final int header_footer_top_bottom_padding=0x7f060004;
    public static final int hw_margin_left=0x7f0600ec;
    public static final int hw_margin_right=0x7f0600ed;
    public static final int hw_tab_title_height=0x7f06000a;
    public static final int indicator_corner_radius=0x7f060001;
    public static final int indicator_internal_padding=0x7f060002;
    public static final int indicator_right_padding=0x7f060000;
    public static final int item_info_container_height=0x7f060008;
    public static final int title_header_height=0x7f060007;
    public static final int px1=0x7f060015;
    public static final int px10=0x7f06001e;
    public static final int px100=0x7f060079;
    public static final int px101=0x7f06007a;
    public static final int px102=0x7f06007b;
    public static final int px103=0x7f06007c;
    public static final int px104=0x7f06007d;
    public static final int px105=0x7f06007e;
    public static final int px106=0x7f06007f;
    public static final int px107=0x7f060080;
    public static final int px108=0x7f060081;
    public static final int px109=0x7f060082;
    public static final int px11=0x7f06001f;
    public static final int px110=0x7f060083;
    public static final int px111=0x7f060084;
    public static final int px112=0x7f060085;
    public static final int px113=0x7f060086;
    public static final int px114=0x7f060087;
    public static final int px115=0x7f060088;
    public static final int px116=0x7f060089;
    public static final int px117=0x7f06008a;
    public static final int px118=0x7f06008b;
    public static final int px119=0x7f06008c;
    public static final int px12=0x7f060020;
    public static final int px120=0x7f06008d;
    public static final int px121=0x7f06008e;
    public static final int px122=0x7f06008f;
    public static final int px123=0x7f060090;
    public static final int px124=0x7f060091;
    public static final int px125=0x7f060092;
    public static final int px126=0x7f060093;
    public static final int px127=0x7f060094;
    public static final int px128=0x7f060095;
    public static final int px129=0x7f060096;
    public static final int px13=0x7f060021;
    public static final int px130=0x7f060097;
    public static final int px131=0x7f060098;
    public static final int px132=0x7f060099;
    public static final int px133=0x7f06009a;
    public static final int px134=0x7f06009b;
    public static final int px135=0x7f06009c;
    public static final int px136=0x7f06009d;
    public static final int px137=0x7f06009e;
    public static final int px138=0x7f06009f;
    public static final int px139=0x7f0600a0;
    public static final int px14=0x7f060022;
    public static final int px140=0x7f0600a1;
    public static final int px141=0x7f0600a2;
    public static final int px142=0x7f0600a3;
    public static final int px143=0x7f0600a4;
    public static final int px144=0x7f0600a5;
    public static final int px145=0x7f0600a6;
    public static final int px146=0x7f0600a7;
    public static final int px147=0x7f0600a8;
    public static final int px148=0x7f0600a9;
    public static final int px149=0x7f0600aa;
    public static final int px15=0x7f060023;
    public static final int px150=0x7f0600ab;
    public static final int px151=0x7f0600ac;
    public static final int px152=0x7f0600ad;
    public static final int px153=0x7f0600ae;
    public static final int px154=0x7f0600af;
    public static final int px155=0x7f0600b0;
    public static final int px156=0x7f0600b1;
    public static final int px157=0x7f0600b2;
    public static final int px158=0x7f0600b3;
    public static final int px159=0x7f0600b4;
    public static final int px16=0x7f060024;
    public static final int px160=0x7f0600b5;
    public static final int px161=0x7f0600b6;
    public static final int px162=0x7f0600b7;
    public static final int px163=0x7f0600b8;
    public static final int px164=0x7f0600b9;
    public static final int px165=0x7f0600ba;
    public static final int px166=0x7f0600bb;
    public static final int px167=0x7f0600bc;
    public static final int px168=0x7f0600bd;
    public static final int px169=0x7f0600be;
    public static final int px17=0x7f060025;
    public static final int px170=0x7f0600bf;
    public static final int px171=0x7f0600c0;
    public static final int px172=0x7f0600c1;
    public static final int px173=0x7f0600c2;
    public static final int px174=0x7f0600c3;
    public static final int px175=0x7f0600c4;
    public static final int px176=0x7f0600c5;
    public static final int px177=0x7f0600c6;
    public static final int px178=0x7f0600c7;
    public static final int px179=0x7f0600c8;
    public static final int px18=0x7f060026;
    public static final int px180=0x7f0600c9;
    public static final int px181=0x7f0600ca;
    public static final int px182=0x7f0600cb;
    public static final int px183=0x7f0600cc;
    public static final int px184=0x7f0600cd;
    public static final int px185=0x7f0600ce;
    public static final int px186=0x7f0600cf;
    public static final int px187=0x7f0600d0;
    public static final int px188=0x7f0600d1;
    public static final int px189=0x7f0600d2;
    public static final int px19=0x7f060028;
    public static final int px190=0x7f0600d3;
    public static final int px191=0x7f0600d4;
    public static final int px192=0x7f0600d5;
    public static final int px193=0x7f0600d6;
    public static final int px194=0x7f0600d7;
    public static final int px195=0x7f0600d8;
    public static final int px196=0x7f0600d9;
    public static final int px197=0x7f0600da;
    public static final int px198=0x7f0600db;
    public static final int px199=0x7f0600dc;
    public static final int px2=0x7f060016;
    public static final int px20=0x7f060029;
    public static final int px200=0x7f0600dd;
    public static final int px201=0x7f0600ee;
    public static final int px202=0x7f0600ef;
    public static final int px203=0x7f0600f0;
    public static final int px204=0x7f0600f1;
    public static final int px205=0x7f0600f2;
    public static final int px206=0x7f0600f3;
    public static final int px207=0x7f0600f4;
    public static final int px208=0x7f0600f5;
    public static final int px209=0x7f0600f6;
    public static final int px21=0x7f06002a;
    public static final int px210=0x7f0600f7;
    public static final int px211=0x7f0600f8;
    public static final int px212=0x7f0600de;
    public static final int px213=0x7f0600f9;
    public static final int px214=0x7f0600df;
    public static final int px215=0x7f0600fa;
    public static final int px216=0x7f0600fb;
    public static final int px217=0x7f0600fc;
    public static final int px218=0x7f0600e6;
    public static final int px219=0x7f0600fd;
    public static final int px22=0x7f06002b;
    public static final int px220=0x7f0600fe;
    public static final int px221=0x7f0600e0;
    public static final int px222=0x7f0600ff;
    public static final int px223=0x7f060100;
    public static final int px224=0x7f0600e1;
    public static final int px225=0x7f060101;
    public static final int px226=0x7f060102;
    public static final int px227=0x7f060103;
    public static final int px228=0x7f060104;
    public static final int px229=0x7f060105;
    public static final int px23=0x7f06002c;
    public static final int px230=0x7f060106;
    public static final int px231=0x7f060107;
    public static final int px232=0x7f060108;
    public static final int px233=0x7f060109;
    public static final int px234=0x7f0600e2;
    public static final int px235=0x7f06010a;
    public static final int px236=0x7f06010b;
    public static final int px237=0x7f06010c;
    public static final int px238=0x7f06010d;
    public static final int px239=0x7f06010e;
    public static final int px24=0x7f06002d;
    public static final int px240=0x7f06010f;
    public static final int px241=0x7f060110;
    public static final int px242=0x7f060111;
    public static final int px243=0x7f060112;
    public static final int px244=0x7f0600e3;
    public static final int px245=0x7f060113;
    public static final int px246=0x7f060114;
    public static final int px247=0x7f060115;
    public static final int px248=0x7f060116;
    public static final int px249=0x7f060117;
    public static final int px25=0x7f06002e;
    public static final int px250=0x7f060118;
    public static final int px251=0x7f060119;
    public static final int px252=0x7f06011a;
    public static final int px253=0x7f06011b;
    public static final int px254=0x7f06011c;
    public static final int px255=0x7f06011d;
    public static final int px256=0x7f06011e;
    public static final int px257=0x7f06011f;
    public static final int px258=0x7f060120;
    public static final int px259=0x7f060121;
    public static final int px26=0x7f06002f;
    public static final int px260=0x7f0600e4;
    public static final int px261=0x7f060122;
    public static final int px262=0x7f060123;
    public static final int px263=0x7f060124;
    public static final int px264=0x7f060125;
    public static final int px265=0x7f060126;
    public static final int px266=0x7f060127;
    public static final int px267=0x7f060128;
    public static final int px268=0x7f060129;
    public static final int px269=0x7f06012a;
    public static final int px27=0x7f060030;
    public static final int px270=0x7f06012b;
    public static final int px271=0x7f06012c;
    public static final int px272=0x7f06012d;
    public static final int px273=0x7f06012e;
    public static final int px274=0x7f06012f;
    public static final int px275=0x7f060130;
    public static final int px276=0x7f060131;
    public static final int px277=0x7f060132;
    public static final int px278=0x7f060133;
    public static final int px279=0x7f060134;
    public static final int px28=0x7f060031;
    public static final int px280=0x7f060135;
    public static final int px281=0x7f060136;
    public static final int px282=0x7f060137;
    public static final int px283=0x7f060138;
    public static final int px284=0x7f060139;
    public static final int px285=0x7f06013a;
    public static final int px286=0x7f06013b;
    public static final int px287=0x7f06013c;
    public static final int px288=0x7f06013d;
    public static final int px289=0x7f06013e;
    public static final int px29=0x7f060032;
    public static final int px290=0x7f06013f;
    public static final int px291=0x7f060140;
    public static final int px292=0x7f060141;
    public static final int px293=0x7f060142;
    public static final int px294=0x7f060143;
    public static final int px295=0x7f060144;
    public static final int px296=0x7f060145;
    public static final int px297=0x7f060146;
    public static final int px298=0x7f060147;
    public static final int px299=0x7f060148;
    public static final int px3=0x7f060017;
    public static final int px30=0x7f060033;
    public static final int px300=0x7f0600e5;
    public static final int px301=0x7f060149;
    public static final int px302=0x7f06014a;
    public static final int px303=0x7f06014b;
    public static final int px304=0x7f06014c;
    public static final int px305=0x7f06014d;
    public static final int px306=0x7f06014e;
    public static final int px307=0x7f06014f;
    public static final int px308=0x7f060150;
    public static final int px309=0x7f060151;
    public static final int px31=0x7f060034;
    public static final int px310=0x7f060152;
    public static final int px311=0x7f060153;
    public static final int px312=0x7f060154;
    public static final int px313=0x7f060155;
    public static final int px314=0x7f060156;
    public static final int px315=0x7f060157;
    public static final int px316=0x7f060158;
    public static final int px317=0x7f060159;
    public static final int px318=0x7f06015a;
    public static final int px319=0x7f06015b;
    public static final int px32=0x7f060035;
    public static final int px320=0x7f06015c;
    public static final int px321=0x7f06015d;
    public static final int px322=0x7f06015e;
    public static final int px323=0x7f06015f;
    public static final int px324=0x7f060160;
    public static final int px325=0x7f060161;
    public static final int px326=0x7f060162;
    public static final int px327=0x7f060163;
    public static final int px328=0x7f060164;
    public static final int px329=0x7f060165;
    public static final int px33=0x7f060036;
    public static final int px330=0x7f060166;
    public static final int px331=0x7f060167;
    public static final int px332=0x7f060168;
    public static final int px333=0x7f060169;
    public static final int px334=0x7f06016a;
    public static final int px335=0x7f06016b;
    public static final int px336=0x7f06016c;
    public static final int px337=0x7f06016d;
    public static final int px338=0x7f06016e;
    public static final int px339=0x7f06016f;
    public static final int px34=0x7f060037;
    public static final int px340=0x7f060170;
    public static final int px341=0x7f060171;
    public static final int px342=0x7f060172;
    public static final int px343=0x7f060173;
    public static final int px344=0x7f060174;
    public static final int px345=0x7f060175;
    public static final int px346=0x7f060176;
    public static final int px347=0x7f060177;
    public static final int px348=0x7f060178;
    public static final int px349=0x7f060179;
    public static final int px35=0x7f060038;
    public static final int px350=0x7f06017a;
    public static final int px351=0x7f06017b;
    public static final int px352=0x7f06017c;
    public static final int px353=0x7f06017d;
    public static final int px354=0x7f06017e;
    public static final int px355=0x7f06017f;
    public static final int px356=0x7f060180;
    public static final int px357=0x7f060181;
    public static final int px358=0x7f060182;
    public static final int px359=0x7f060183;
    public static final int px36=0x7f060039;
    public static final int px360=0x7f060184;
    public static final int px361=0x7f060185;
    public static final int px362=0x7f060186;
    public static final int px363=0x7f060187;
    public static final int px364=0x7f060188;
    public static final int px365=0x7f060189;
    public static final int px366=0x7f06018a;
    public static final int px367=0x7f06018b;
    public static final int px368=0x7f06018c;
    public static final int px369=0x7f06018d;
    public static final int px37=0x7f06003a;
    public static final int px370=0x7f06018e;
    public static final int px371=0x7f06018f;
    public static final int px372=0x7f060190;
    public static final int px373=0x7f060191;
    public static final int px374=0x7f060192;
    public static final int px375=0x7f060193;
    public static final int px376=0x7f060194;
    public static final int px377=0x7f060195;
    public static final int px378=0x7f060196;
    public static final int px379=0x7f060197;
    public static final int px38=0x7f06003b;
    public static final int px380=0x7f060198;
    public static final int px381=0x7f060199;
    public static final int px382=0x7f06019a;
    public static final int px383=0x7f06019b;
    public static final int px384=0x7f06019c;
    public static final int px385=0x7f06019d;
    public static final int px386=0x7f06019e;
    public static final int px387=0x7f06019f;
    public static final int px388=0x7f0601a0;
    public static final int px389=0x7f0601a1;
    public static final int px39=0x7f06003c;
    public static final int px390=0x7f0600e7;
    public static final int px391=0x7f0601a2;
    public static final int px392=0x7f0601a3;
    public static final int px393=0x7f0601a4;
    public static final int px394=0x7f0601a5;
    public static final int px395=0x7f0601a6;
    public static final int px396=0x7f0601a7;
    public static final int px397=0x7f0601a8;
    public static final int px398=0x7f0601a9;
    public static final int px399=0x7f0601aa;
    public static final int px4=0x7f060018;
    public static final int px40=0x7f06003d;
    public static final int px400=0x7f0601ab;
    public static final int px401=0x7f0601ac;
    public static final int px402=0x7f0601ad;
    public static final int px403=0x7f0601ae;
    public static final int px404=0x7f0601af;
    public static final int px405=0x7f0601b0;
    public static final int px406=0x7f0601b1;
    public static final int px407=0x7f0601b2;
    public static final int px408=0x7f0600e8;
    public static final int px409=0x7f0601b3;
    public static final int px41=0x7f06003e;
    public static final int px410=0x7f0600e9;
    public static final int px411=0x7f0601b4;
    public static final int px412=0x7f0601b5;
    public static final int px413=0x7f0601b6;
    public static final int px414=0x7f0601b7;
    public static final int px415=0x7f0601b8;
    public static final int px416=0x7f0601b9;
    public static final int px417=0x7f0601ba;
    public static final int px418=0x7f0601bb;
    public static final int px419=0x7f0601bc;
    public static final int px42=0x7f06003f;
    public static final int px420=0x7f0601bd;
    public static final int px421=0x7f0601be;
    public static final int px422=0x7f0601bf;
    public static final int px423=0x7f0601c0;
    public static final int px424=0x7f0601c1;
    public static final int px425=0x7f0601c2;
    public static final int px426=0x7f0601c3;
    public static final int px427=0x7f0601c4;
    public static final int px428=0x7f0601c5;
    public static final int px429=0x7f0601c6;
    public static final int px43=0x7f060040;
    public static final int px430=0x7f0601c7;
    public static final int px431=0x7f0601c8;
    public static final int px432=0x7f0601c9;
    public static final int px433=0x7f0601ca;
    public static final int px434=0x7f0601cb;
    public static final int px435=0x7f0601cc;
    public static final int px436=0x7f0601cd;
    public static final int px437=0x7f0601ce;
    public static final int px438=0x7f0601cf;
    public static final int px439=0x7f0601d0;
    public static final int px44=0x7f060041;
    public static final int px440=0x7f0601d1;
    public static final int px441=0x7f0601d2;
    public static final int px442=0x7f0601d3;
    public static final int px443=0x7f0601d4;
    public static final int px444=0x7f0601d5;
    public static final int px445=0x7f0601d6;
    public static final int px446=0x7f0601d7;
    public static final int px447=0x7f0601d8;
    public static final int px448=0x7f0601d9;
    public static final int px449=0x7f0601da;
    public static final int px45=0x7f060042;
    public static final int px450=0x7f0601db;
    public static final int px451=0x7f0601dc;
    public static final int px452=0x7f0601dd;
    public static final int px453=0x7f0601de;
    public static final int px454=0x7f0601df;
    public static final int px455=0x7f0601e0;
    public static final int px456=0x7f0601e1;
    public static final int px457=0x7f0601e2;
    public static final int px458=0x7f0601e3;
    public static final int px459=0x7f0601e4;
    public static final int px46=0x7f060043;
    public static final int px460=0x7f0601e5;
    public static final int px461=0x7f0601e6;
    public static final int px462=0x7f0601e7;
    public static final int px463=0x7f0601e8;
    public static final int px464=0x7f0601e9;
    public static final int px465=0x7f0601ea;
    public static final int px466=0x7f0601eb;
    public static final int px467=0x7f0601ec;
    public static final int px468=0x7f0601ed;
    public static final int px469=0x7f0601ee;
    public static final int px47=0x7f060044;
    public static final int px470=0x7f0601ef;
    public static final int px471=0x7f0601f0;
    public static final int px472=0x7f0601f1;
    public static final int px473=0x7f0601f2;
    public static final int px474=0x7f0601f3;
    public static final int px475=0x7f0601f4;
    public static final int px476=0x7f0601f5;
    public static final int px477=0x7f0601f6;
    public static final int px478=0x7f0601f7;
    public static final int px479=0x7f0601f8;
    public static final int px48=0x7f060045;
    public static final int px480=0x7f0601f9;
    public static final int px481=0x7f0601fa;
    public static final int px482=0x7f0601fb;
    public static final int px483=0x7f0601fc;
    public static final int px484=0x7f0601fd;
    public static final int px485=0x7f0601fe;
    public static final int px486=0x7f0601ff;
    public static final int px487=0x7f060200;
    public static final int px488=0x7f060201;
    public static final int px489=0x7f060202;
    public static final int px49=0x7f060046;
    public static final int px490=0x7f060203;
    public static final int px491=0x7f060204;
    public static final int px492=0x7f060205;
    public static final int px493=0x7f060206;
    public static final int px494=0x7f060207;
    public static final int px495=0x7f060208;
    public static final int px496=0x7f060209;
    public static final int px497=0x7f06020a;
    public static final int px498=0x7f06020b;
    public static final int px499=0x7f06020c;
    public static final int px5=0x7f060019;
    public static final int px50=0x7f060047;
    public static final int px500=0x7f0600ea;
    public static final int px501=0x7f06020d;
    public static final int px502=0x7f06020e;
    public static final int px503=0x7f06020f;
    public static final int px504=0x7f060210;
    public static final int px505=0x7f060211;
    public static final int px506=0x7f060212;
    public static final int px507=0x7f060213;
    public static final int px508=0x7f060214;
    public static final int px509=0x7f060215;
    public static final int px51=0x7f060048;
    public static final int px510=0x7f060216;
    public static final int px511=0x7f060217;
    public static final int px512=0x7f060218;
    public static final int px513=0x7f060219;
    public static final int px514=0x7f06021a;
    public static final int px515=0x7f06021b;
    public static final int px516=0x7f06021c;
    public static final int px517=0x7f06021d;
    public static final int px518=0x7f06021e;
    public static final int px519=0x7f06021f;
    public static final int px52=0x7f060049;
    public static final int px520=0x7f060220;
    public static final int px521=0x7f060221;
    public static final int px522=0x7f060222;
    public static final int px523=0x7f060223;
    public static final int px524=0x7f060224;
    public static final int px525=0x7f060225;
    public static final int px526=0x7f060226;
    public static final int px527=0x7f060227;
    public static final int px528=0x7f060228;
    public static final int px529=0x7f060229;
    public static final int px53=0x7f06004a;
    public static final int px530=0x7f06022a;
    public static final int px531=0x7f06022b;
    public static final int px532=0x7f06022c;
    public static final int px533=0x7f06022d;
    public static final int px534=0x7f06022e;
    public static final int px535=0x7f06022f;
    public static final int px536=0x7f060230;
    public static final int px537=0x7f060231;
    public static final int px538=0x7f060232;
    public static final int px539=0x7f060233;
    public static final int px54=0x7f06004b;
    public static final int px540=0x7f060234;
    public static final int px541=0x7f060235;
    public static final int px542=0x7f060236;
    public static final int px543=0x7f060237;
    public static final int px544=0x7f060238;
    public static final int px545=0x7f060239;
    public static final int px546=0x7f06023a;
    public static final int px547=0x7f06023b;
    public static final int px548=0x7f06023c;
    public static final int px549=0x7f06023d;
    public static final int px55=0x7f06004c;
    public static final int px550=0x7f06023e;
    public static final int px551=0x7f06023f;
    public static final int px552=0x7f060240;
    public static final int px553=0x7f060241;
    public static final int px554=0x7f060242;
    public static final int px555=0x7f060243;
    public static final int px556=0x7f060244;
    public static final int px557=0x7f060245;
    public static final int px558=0x7f060246;
    public static final int px559=0x7f060247;
    public static final int px56=0x7f06004d;
    public static final int px560=0x7f060248;
    public static final int px561=0x7f060249;
    public static final int px562=0x7f06024a;
    public static final int px563=0x7f06024b;
    public static final int px564=0x7f06024c;
    public static final int px565=0x7f06024d;
    public static final int px566=0x7f06024e;
    public static final int px567=0x7f06024f;
    public static final int px568=0x7f060250;
    public static final int px569=0x7f060251;
    public static final int px57=0x7f06004e;
    public static final int px570=0x7f060252;
    public static final int px571=0x7f060253;
    public static final int px572=0x7f060254;
    public static final int px573=0x7f060255;
    public static final int px574=0x7f060256;
    public static final int px575=0x7f060257;
    public static final int px576=0x7f060258;
    public static final int px577=0x7f060259;
    public static final int px578=0x7f06025a;
    public static final int px579=0x7f06025b;
    public static final int px58=0x7f06004f;
    public static final int px580=0x7f06025c;
    public static final int px581=0x7f06025d;
    public static final int px582=0x7f06025e;
    public static final int px583=0x7f06025f;
    public static final int px584=0x7f060260;
    public static final int px585=0x7f060261;
    public static final int px586=0x7f060262;
    public static final int px587=0x7f060263;
    public static final int px588=0x7f060264;
    public static final int px589=0x7f060265;
    public static final int px59=0x7f060050;
    public static final int px590=0x7f0600eb;
    public static final int px591=0x7f060266;
    public static final int px592=0x7f060267;
    public static final int px593=0x7f060268;
    public static final int px594=0x7f060269;
    public static final int px595=0x7f06026a;
    public static final int px596=0x7f06026b;
    public static final int px597=0x7f06026c;
    public static final int px598=0x7f06026d;
    public static final int px599=0x7f06026e;
    public static final int px6=0x7f06001a;
    public static final int px60=0x7f060051;
    public static final int px600=0x7f06026f;
    public static final int px61=0x7f060052;
    public static final int px62=0x7f060053;
    public static final int px63=0x7f060054;
    public static final int px64=0x7f060055;
    public static final int px65=0x7f060056;
    public static final int px66=0x7f060057;
    public static final int px67=0x7f060058;
    public static final int px68=0x7f060059;
    public static final int px69=0x7f06005a;
    public static final int px7=0x7f06001b;
    public static final int px70=0x7f06005b;
    public static final int px71=0x7f06005c;
    public static final int px72=0x7f06005d;
    public static final int px73=0x7f06005e;
    public static final int px74=0x7f06005f;
    public static final int px75=0x7f060060;
    public static final int px76=0x7f060061;
    public static final int px77=0x7f060062;
    public static final int px78=0x7f060063;
    public static final int px79=0x7f060064;
    public static final int px8=0x7f06001c;
    public static final int px80=0x7f060065;
    public static final int px81=0x7f060066;
    public static final int px82=0x7f060067;
    public static final int px83=0x7f060068;
    public static final int px84=0x7f060069;
    public static final int px85=0x7f06006a;
    public static final int px86=0x7f06006b;
    public static final int px87=0x7f06006c;
    public static final int px88=0x7f06006d;
    public static final int px89=0x7f06006e;
    public static final int px9=0x7f06001d;
    public static final int px90=0x7f06006f;
    public static final int px91=0x7f060070;
    public static final int px92=0x7f060071;
    public static final int px93=0x7f060072;
    public static final int px94=0x7f060073;
    public static final int px95=0x7f060074;
    public static final int px96=0x7f060075;
    public static final int px97=0x7f060076;
    public static final int px98=0x7f060077;
    public static final int px99=0x7f060078;
    public static final int px_18=0x7f060027;
    public static final int score_detail_title_height=0x7f06000e;
    public static final int score_item_height=0x7f060011;
    public static final int score_item_width=0x7f060012;
    public static final int score_overview_item_height=0x7f06000f;
    public static final int score_statistic_height=0x7f060010;
    public static final int select_subject_info_container_height=0x7f06000c;
    public static final int subject_info_item_height=0x7f06000d;
    public static final int time_select_height=0x7f060013;
  }
  public static final class drawable {
    public static final int bg=0x7f020000;
    public static final int bg_add=0x7f020001;
    public static final int bg_blue=0x7f020002;
    public static final int bg_box=0x7f020004;
    public static final int bg_box2=0x7f020005;
    public static final int bg_class=0x7f020006;
    public static final int bg_class_blue=0x7f020007;
    public static final int bg_class_green=0x7f020008;
    public static final int bg_class_orange=0x7f020009;
    public static final int bg_green=0x7f02000a;
    public static final int bg_login=0x7f02000c;
    public static final int bg_orange=0x7f02000e;
    public static final int bg_pop_top=0x7f020010;
    public static final int bg_right_students=0x7f020012;
    public static final int blue=0x7f0200ab;
    public static final int bottom_shadow=0x7f020013;
    public static final int btn_blue=0x7f020014;
    public static final int btn_closs=0x7f020015;
    public static final int btn_color=0x7f020016;
    public static final int btn_login_nor=0x7f020017;
    public static final int btn_login_press=0x7f020018;
    public static final int btn_login_selector=0x7f020019;
    public static final int btn_ok=0x7f02001a;
    public static final int btn_pop_left_nor=0x7f02001b;
    public static final int btn_pop_right_nor=0x7f02001c;
    public static final int checkbox_selector=0x7f02001d;
    public static final int cicle_corner_shape=0x7f02001e;
    public static final int custom_progress_blue_shape=0x7f02001f;
    public static final int custom_progress_green_shape=0x7f020020;
    public static final int custom_progress_orange_shape=0x7f020021;
    public static final int custom_progress_red_shape=0x7f020022;
    public static final int dashed_line=0x7f020023;
    public static final int default_ptr_flip=0x7f020024;
    public static final int default_ptr_rotate=0x7f020025;
    public static final int detail_linear_layout_background=0x7f020026;
    public static final int detail_pop_title_background=0x7f020027;
    public static final int dotted_line_gray=0x7f020028;
    public static final int gray=0x7f0200ac;
    public static final int head_pic=0x7f020029;
    public static final int ic_add=0x7f02002a;
    public static final int ic_arrow=0x7f02002b;
    public static final int ic_book=0x7f02002c;
    public static final int ic_book2=0x7f02002d;
    public static final int ic_calendar=0x7f02002e;
    public static final int ic_check_box1=0x7f02002f;
    public static final int ic_check_box2=0x7f020030;
    public static final int ic_class_ok=0x7f020031;
    public static final int ic_comments=0x7f020033;
    public static final int ic_drop_down=0x7f020035;
    public static final int ic_drop_up=0x7f020036;
    public static final int ic_face=0x7f020037;
    public static final int ic_face_green=0x7f020038;
    public static final int ic_face_orange=0x7f020039;
    public static final int ic_face_red=0x7f02003a;
    public static final int ic_launcher=0x7f020041;
    public static final int ic_no=0x7f020042;
    public static final int ic_ok=0x7f020043;
    public static final int ic_rate=0x7f020044;
    public static final int ic_score=0x7f020045;
    public static final int ic_smiling_face=0x7f020046;
    public static final int ic_tick=0x7f020047;
    public static final int ic_time=0x7f020048;
    public static final int ic_time_green=0x7f020049;
    public static final int ic_time_orange=0x7f02004a;
    public static final int icon_setting=0x7f02004d;
    public static final int indicator_arrow=0x7f02004e;
    public static final int indicator_bg_bottom=0x7f02004f;
    public static final int indicator_bg_top=0x7f020050;
    public static final int label_gray=0x7f020051;
    public static final int label_green=0x7f020052;
    public static final int line=0x7f020053;
    public static final int login_btn_selector=0x7f020054;
    public static final int login_immediately_normal=0x7f020055;
    public static final int login_immediately_press=0x7f020056;
    public static final int login_selector=0x7f020057;
    public static final int logo=0x7f020058;
    public static final int personal_arrow=0x7f02005b;
    public static final int pop_title=0x7f020060;
    public static final int pop_title_c=0x7f020061;
    public static final int pop_title_left=0x7f020062;
    public static final int pop_title_right=0x7f020063;
    public static final int setting_in=0x7f02006a;
    public static final int shadow=0x7f02006b;
    public static final int t_back=0x7f02006c;
    public static final int tip=0x7f02006d;
    public static final int umeng_common_gradient_green=0x7f02006e;
    public static final int umeng_common_gradient_orange=0x7f02006f;
    public static final int umeng_common_gradient_red=0x7f020070;
    public static final int umeng_fb_arrow_right=0x7f020071;
    public static final int umeng_fb_back_normal=0x7f020072;
    public static final int umeng_fb_back_selected=0x7f020073;
    public static final int umeng_fb_back_selector=0x7f020074;
    public static final int umeng_fb_bar_bg=0x7f020075;
    public static final int umeng_fb_btn_bg_selector=0x7f020076;
    public static final int umeng_fb_conversation_bg=0x7f020077;
    public static final int umeng_fb_gradient_green=0x7f020078;
    public static final int umeng_fb_gradient_orange=0x7f020079;
    public static final int umeng_fb_gray_frame=0x7f02007a;
    public static final int umeng_fb_list_item=0x7f02007b;
    public static final int umeng_fb_list_item_pressed=0x7f02007c;
    public static final int umeng_fb_list_item_selector=0x7f02007d;
    public static final int umeng_fb_logo=0x7f02007e;
    public static final int umeng_fb_point_new=0x7f02007f;
    public static final int umeng_fb_point_normal=0x7f020080;
    public static final int umeng_fb_reply_left_bg=0x7f020081;
    public static final int umeng_fb_reply_right_bg=0x7f020082;
    public static final int umeng_fb_see_list_normal=0x7f020083;
    public static final int umeng_fb_see_list_pressed=0x7f020084;
    public static final int umeng_fb_see_list_selector=0x7f020085;
    public static final int umeng_fb_statusbar_icon=0x7f020086;
    public static final int umeng_fb_submit_selector=0x7f020087;
    public static final int umeng_fb_tick_normal=0x7f020088;
    public static final int umeng_fb_tick_selected=0x7f020089;
    public static final int umeng_fb_tick_selector=0x7f02008a;
    public static final int umeng_fb_top_banner=0x7f02008b;
    public static final int umeng_fb_user_bubble=0x7f02008c;
    public static final int umeng_fb_write_normal=0x7f02008d;
    public static final int umeng_fb_write_pressed=0x7f02008e;
    public static final int umeng_fb_write_selector=0x7f02008f;
    public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020090;
    public static final int umeng_update_btn_check_off_holo_light=0x7f020091;
    public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020092;
    public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020093;
    public static final int umeng_update_btn_check_on_holo_light=0x7f020094;
    public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020095;
    public static final int umeng_update_button_cancel_bg_focused=0x7f020096;
    public static final int umeng_update_button_cancel_bg_normal=0x7f020097;
    public static final int umeng_update_button_cancel_bg_selector=0x7f020098;
    public static final int umeng_update_button_cancel_bg_tap=0x7f020099;
    public static final int umeng_update_button_check_selector=0x7f02009a;
    public static final int umeng_update_button_close_bg_selector=0x7f02009b;
    public static final int umeng_update_button_ok_bg_focused=0x7f02009c;
    public static final int umeng_update_button_ok_bg_normal=0x7f02009d;
    public static final int umeng_update_button_ok_bg_selector=0x7f02009e;
    public static final int umeng_update_button_ok_bg_tap=0x7f02009f;
    public static final int umeng_update_close_bg_normal=0x7f0200a0;
    public static final int umeng_update_close_bg_tap=0x7f0200a1;
    public static final int umeng_update_dialog_bg=0x7f0200a2;
    public static final int umeng_update_title_bg=0x7f0200a3;
    public static final int umeng_update_wifi_disable=0x7f0200a4;
    public static final int wheel_bg=0x7f0200a5;
    public static final int wheel_val=0x7f0200a6;
    public static final int y01=0x7f0200a7;
    public static final int y02=0x7f0200a8;
  }
  public static final class id {
    public static final int action_settings=0x7f050118;
    public static final int bookLayout=0x7f0500da;
    public static final int bookSelectLayout=0x7f0500d8;
    public static final int book_name=0x7f050046;
    public static final int both=0x7f050003;
    public static final int bottom=0x7f050015;
    public static final int btnDetail=0x7f0500ce;
    public static final int btnSubmit=0x7f0500d1;
    public static final int btn_add_hw=0x7f05008d;
    public static final int calcelTxt=0x7f050043;
    public static final int catagroyLayout=0x7f050055;
    public static final int cbtxt_checkbox=0x7f05003d;
    public static final int cbtxt_subject_checkbox=0x7f0500cb;
    public static final int cbtxt_subject_textview=0x7f0500cc;
    public static final int cbtxt_textview=0x7f05003f;
    public static final int center=0x7f05001a;
    public static final int center_horizontal=0x7f050018;
    public static final int center_vertical=0x7f050016;
    public static final int choose=0x7f050047;
    public static final int choose_list=0x7f050044;
    public static final int classRelativeLayout=0x7f05003e;
    public static final int classTime=0x7f0500a5;
    public static final int clip_horizontal=0x7f05001d;
    public static final int clip_vertical=0x7f05001c;
    public static final int currentProgress=0x7f05004d;
    public static final int date_picker_cancel=0x7f0500e9;
    public static final int date_picker_ok=0x7f0500e8;
    public static final int default_value=0x7f05000f;
    public static final int disabled=0x7f050000;
    public static final int dividor_bool=0x7f0500dd;
    public static final int dividor_package=0x7f0500a9;
    public static final int dividor_unit=0x7f0500e1;
    public static final int endLayout=0x7f0500d3;
    public static final int fill=0x7f05001b;
    public static final int fill_horizontal=0x7f050019;
    public static final int fill_vertical=0x7f050017;
    public static final int fl_inner=0x7f0500aa;
    public static final int flip=0x7f050008;
    public static final int gridview=0x7f050009;
    public static final int homePackageLayout=0x7f0500a4;
    public static final int hwItemContainerLayout=0x7f0500e2;
    public static final int hw_add_view_root=0x7f05008c;
    public static final int hw_tab_indicator=0x7f050092;
    public static final int hw_tab_root=0x7f050090;
    public static final int imgBtnBack=0x7f0500d0;
    public static final int imgIcon=0x7f0500a7;
    public static final int imgSelectDateTime=0x7f050051;
    public static final int img_close=0x7f050059;
    public static final int img_selected_ok=0x7f050040;
    public static final int itemContainerLayout=0x7f0500d7;
    public static final int itemGroupParent=0x7f0500cf;
    public static final int item_layout=0x7f050045;
    public static final int left=0x7f050013;
    public static final int line_layout_view=0x7f050094;
    public static final int loadProgressBar=0x7f05007c;
    public static final int manualOnly=0x7f050004;
    public static final int now=0x7f05000e;
    public static final int pTxt=0x7f05007d;
    public static final int parent=0x7f050011;
    public static final int pop_left=0x7f050056;
    public static final int pop_right=0x7f050057;
    public static final int pullDownFromTop=0x7f050005;
    public static final int pullFromEnd=0x7f050002;
    public static final int pullFromStart=0x7f050001;
    public static final int pullUpFromBottom=0x7f050006;
    public static final int pull_to_refresh_image=0x7f0500ab;
    public static final int pull_to_refresh_progress=0x7f0500ac;
    public static final int pull_to_refresh_sub_text=0x7f0500ae;
    public static final int pull_to_refresh_text=0x7f0500ad;
    public static final int right=0x7f050014;
    public static final int rotate=0x7f050007;
    public static final int scrollView1=0x7f050053;
    public static final int scrollview=0x7f05000b;
    public static final int sel_date=0x7f050110;
    public static final int selectAll=0x7f0500d4;
    public static final int tab_text=0x7f050091;
    public static final int teacher=0x7f050010;
    public static final int timeLyout=0x7f050050;
    public static final int titleLayout=0x7f050027;
    public static final int today=0x7f05000c;
    public static final int tomorrow=0x7f05000d;
    public static final int top=0x7f050012;
    public static final int txtBook=0x7f0500d9;
    public static final int txtBookSpiner=0x7f0500dc;
    public static final int txtBookTip=0x7f0500db;
    public static final int txtCategory=0x7f0500cd;
    public static final int txtChooseTitle=0x7f050041;
    public static final int txtContent=0x7f050054;
    public static final int txtProgress=0x7f05004e;
    public static final int txtProgressOut=0x7f05004f;
    public static final int txtSelectNum=0x7f0500d6;
    public static final int txtSelectedAll=0x7f0500d5;
    public static final int txtTime=0x7f050052;
    public static final int txtTip=0x7f0500a8;
    public static final int txtTitle=0x7f050058;
    public static final int txtTitleNum=0x7f0500a6;
    public static final int txtUnitSpiner=0x7f0500e0;
    public static final int umeng_common_icon_view=0x7f0500ea;
    public static final int umeng_common_notification=0x7f0500ee;
    public static final int umeng_common_notification_controller=0x7f0500eb;
    public static final int umeng_common_progress_bar=0x7f0500f1;
    public static final int umeng_common_progress_text=0x7f0500f0;
    public static final int umeng_common_rich_notification_cancel=0x7f0500ed;
    public static final int umeng_common_rich_notification_continue=0x7f0500ec;
    public static final int umeng_common_title=0x7f0500ef;
    public static final int umeng_fb_back=0x7f0500f3;
    public static final int umeng_fb_contact_header=0x7f0500f2;
    public static final int umeng_fb_contact_info=0x7f0500f5;
    public static final int umeng_fb_contact_update_at=0x7f0500f6;
    public static final int umeng_fb_conversation_contact_entry=0x7f0500f8;
    public static final int umeng_fb_conversation_header=0x7f0500f7;
    public static final int umeng_fb_conversation_list_wrapper=0x7f0500f9;
    public static final int umeng_fb_conversation_umeng_logo=0x7f0500fe;
    public static final int umeng_fb_list_reply_header=0x7f0500ff;
    public static final int umeng_fb_reply_content=0x7f0500fd;
    public static final int umeng_fb_reply_content_wrapper=0x7f0500fb;
    public static final int umeng_fb_reply_date=0x7f050100;
    public static final int umeng_fb_reply_list=0x7f0500fa;
    public static final int umeng_fb_save=0x7f0500f4;
    public static final int umeng_fb_send=0x7f0500fc;
    public static final int umeng_update_content=0x7f050103;
    public static final int umeng_update_id_cancel=0x7f050106;
    public static final int umeng_update_id_check=0x7f050104;
    public static final int umeng_update_id_close=0x7f050102;
    public static final int umeng_update_id_ignore=0x7f050107;
    public static final int umeng_update_id_ok=0x7f050105;
    public static final int umeng_update_wifi_indicator=0x7f050101;
    public static final int unitBookTip=0x7f0500df;
    public static final int unitLayout=0x7f0500de;
    public static final int view1=0x7f050026;
    public static final int view2=0x7f0500d2;
    public static final int webview=0x7f05000a;
    public static final int wheel_date=0x7f05010f;
    public static final int wheel_month=0x7f05010e;
    public static final int wheel_time=0x7f050111;
    public static final int wheel_year=0x7f05010d;
  }
  public static final class layout {
    public static final int checkbox_textview=0x7f030006;
    public static final int checkbox_textview1=0x7f030007;
    public static final int choose_dialog=0x7f03000a;
    public static final int choose_dialog_item=0x7f03000b;
    public static final int custom_progress_layout=0x7f03000e;
    public static final int data_time_layout=0x7f03000f;
    public static final int detail_pop_layout=0x7f030010;
    public static final int dialog_view=0x7f030013;
    public static final int hw_list_add_hw=0x7f030017;
    public static final int hw_tab_btn=0x7f030019;
    public static final int hw_tab_last_btn=0x7f03001b;
    public static final int line_layout=0x7f03001c;
    public static final int package_item_layout=0x7f03001f;
    public static final int pull_to_refresh_header_horizontal=0x7f030020;
    public static final int pull_to_refresh_header_vertical=0x7f030021;
    public static final int pull_to_refresh_header_vertical_bak=0x7f030022;
    public static final int subject_item_checkbox_textview=0x7f030028;
    public static final int subject_item_layout=0x7f030029;
    public static final int subject_select_layout=0x7f03002a;
    public static final int text_book_select_layout=0x7f03002b;
    public static final int umeng_common_download_notification=0x7f03002e;
    public static final int umeng_fb_activity_contact=0x7f03002f;
    public static final int umeng_fb_activity_conversation=0x7f030030;
    public static final int umeng_fb_list_header=0x7f030031;
    public static final int umeng_fb_list_item=0x7f030032;
    public static final int umeng_fb_new_reply_alert_dialog=0x7f030033;
    public static final int umeng_update_dialog=0x7f030034;
    public static final int wheel_date=0x7f030038;
    public static final int wheel_date_2=0x7f030039;
    public static final int wheel_time=0x7f03003a;
  }
  public static final class menu {
    public static final int main=0x7f0a0000;
  }
  public static final class string {
    public static final int UMAppUpdate=0x7f070038;
    public static final int UMBreak_Network=0x7f070030;
    public static final int UMDialog_InstallAPK=0x7f07003c;
    public static final int UMGprsCondition=0x7f070036;
    public static final int UMIgnore=0x7f07003a;
    public static final int UMNewVersion=0x7f070032;
    public static final int UMNotNow=0x7f070039;
    public static final int UMTargetSize=0x7f070035;
    public static final int UMToast_IsUpdating=0x7f07003b;
    public static final int UMUpdateCheck=0x7f07003d;
    public static final int UMUpdateContent=0x7f070033;
    public static final int UMUpdateNow=0x7f070037;
    public static final int UMUpdateSize=0x7f070034;
    public static final int UMUpdateTitle=0x7f070031;
    public static final int action_settings=0x7f070011;
    public static final int app_height=0x7f070008;
    public static final int app_name=0x7f070006;
    public static final int app_width=0x7f070007;
    public static final int btn_refresh_view=0x7f07000c;
    public static final int btn_search_view=0x7f07000d;
    public static final int btn_sort=0x7f07000b;
    public static final int btn_view=0x7f07000a;
    public static final int kudou_scene_name=0x7f07000e;
    public static final int pull_to_refresh_from_bottom_pull_label=0x7f070003;
    public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070005;
    public static final int pull_to_refresh_from_bottom_release_label=0x7f070004;
    public static final int pull_to_refresh_pull_label=0x7f070000;
    public static final int pull_to_refresh_refreshing_label=0x7f070002;
    public static final int pull_to_refresh_release_label=0x7f070001;
    public static final int readassistance_scene_name=0x7f07000f;
    public static final int scene_null=0x7f070009;
    public static final int server_url=0x7f070012;
    public static final int title_activity_main=0x7f070010;
    public static final int umeng_common_action_cancel=0x7f070017;
    public static final int umeng_common_action_continue=0x7f070016;
    public static final int umeng_common_action_info_exist=0x7f070013;
    public static final int umeng_common_action_pause=0x7f070015;
    public static final int umeng_common_download_failed=0x7f07001d;
    public static final int umeng_common_download_finish=0x7f07001e;
    public static final int umeng_common_download_notification_prefix=0x7f070018;
    public static final int umeng_common_icon=0x7f070021;
    public static final int umeng_common_info_interrupt=0x7f070014;
    public static final int umeng_common_network_break_alert=0x7f07001c;
    public static final int umeng_common_patch_finish=0x7f07001f;
    public static final int umeng_common_pause_notification_prefix=0x7f070019;
    public static final int umeng_common_silent_download_finish=0x7f070020;
    public static final int umeng_common_start_download_notification=0x7f07001a;
    public static final int umeng_common_start_patch_notification=0x7f07001b;
    public static final int umeng_fb_back=0x7f070024;
    public static final int umeng_fb_contact_info=0x7f070027;
    public static final int umeng_fb_contact_info_hint=0x7f070022;
    public static final int umeng_fb_contact_title=0x7f070026;
    public static final int umeng_fb_contact_update_at=0x7f070023;
    public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f07002f;
    public static final int umeng_fb_notification_content_formatter_single_msg=0x7f07002e;
    public static final int umeng_fb_notification_ticker_text=0x7f07002d;
    public static final int umeng_fb_powered_by=0x7f07002c;
    public static final int umeng_fb_reply_content_default=0x7f07002a;
    public static final int umeng_fb_reply_content_hint=0x7f070028;
    public static final int umeng_fb_reply_date_default=0x7f07002b;
    public static final int umeng_fb_send=0x7f070029;
    public static final int umeng_fb_title=0x7f070025;
  }
  public static final class style {
    public static final int AppBaseTheme=0x7f080000;
    public static final int AppTheme=0x7f080001;
    public static final int MyDialog=0x7f080002;
    /** 切换动画 */
    public static final int enter_out_from_left=0x7f080003;
  }
  public static final class styleable {
    public static final int[] AbsSpinner={
      0x7f01003f
    };
    /**
           <p>This symbol is the offset where the  attribute's value can be found in the
           AbsSpinner
           attribute.
           @attr name com.iflytek.elpmobile.hwcommonui:entries
        */
    public static final int  AbsSpinner_entries=0;
    public static final int[] AutoScaleTextSizeTextView={
      0x7f010013, 0x7f010014, 0x7f010015
    };
    /** Attributes that can be used with a AutoScaleTextSizeTextView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AutoScaleTextSizeTextView_maxTextSize com.iflytek.elpmobile.hwcommonui:maxTextSize}</code></td><td>当前最大的字体大小</td></tr>
           <tr><td><code>{@link #AutoScaleTextSizeTextView_minTextSize com.iflytek.elpmobile.hwcommonui:minTextSize}</code></td><td>当前最小字体大小</td></tr>
           <tr><td><code>{@link #AutoScaleTextSizeTextView_sizeReduceStep com.iflytek.elpmobile.hwcommonui:sizeReduceStep}</code></td><td>步长的大小--减少1号字体大小</td></tr>
           </table>
           @see #AutoScaleTextSizeTextView_maxTextSize
           @see #AutoScaleTextSizeTextView_minTextSize
           @see #AutoScaleTextSizeTextView_sizeReduceStep
         */
    public static final int  AutoScaleTextSizeTextView_maxTextSize=0;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              AutoScaleTextSizeTextView
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:minTextSize
           */
    public static final int  AutoScaleTextSizeTextView_minTextSize=1;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              AutoScaleTextSizeTextView
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:sizeReduceStep
           */
    public static final int  AutoScaleTextSizeTextView_sizeReduceStep=2;
    /** Attributes that can be used with a Gallery.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #Gallery_gravity com.iflytek.elpmobile.hwcommonui:gravity}</code></td><td></td></tr>
         <tr><td><code>{@link #Gallery_animationDuration com.iflytek.elpmobile.hwcommonui:animationDuration}</code></td><td></td></tr>
         <tr><td><code>{@link #Gallery_spacing com.iflytek.elpmobile.hwcommonui:spacing}</code></td><td></td></tr>
         <tr><td><code>{@link #Gallery_unselectedAlpha com.iflytek.elpmobile.hwcommonui:unselectedAlpha}</code></td><td></td></tr>
         </table>
         @see #Gallery_gravity
         @see #Gallery_animationDuration
         @see #Gallery_spacing
         @see #Gallery_unselectedAlpha
       */
    public static final int[] Gallery={
      0x7f010040, 0x7f010042, 0x7f010043, 0x7f010044
    };
    /**
          <p>This symbol is the offset where the  attribute's value can be found in the
          Gallery
          attribute.
          @attr name com.iflytek.elpmobile.hwcommonui:gravity
        */
    public static final int  Gallery_gravity=0;
    /**
          <p>This symbol is the offset where the  attribute's value can be found in the
          Gallery
          attribute.
          @attr name com.iflytek.elpmobile.hwcommonui:animationDuration
        */
    public static final int  Gallery_animationDuration=1;
    /**
          <p>This symbol is the offset where the  attribute's value can be found in the
          Gallery
          attribute.
          @attr name com.iflytek.elpmobile.hwcommonui:spacing
        */
    public static final int  Gallery_spacing=2;
    /**
          <p>This symbol is the offset where the  attribute's value can be found in the
          Gallery
          attribute.
          @attr name com.iflytek.elpmobile.hwcommonui:unselectedAlpha
        */
    public static final int  Gallery_unselectedAlpha=3;
    public static final int[] ImageButtonEx={
      0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
      0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
      0x7f010023, 0x7f010024
    };
    /** Attributes that can be used with a ImageButtonEx.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ImageButtonEx_count_text com.iflytek.elpmobile.hwcommonui:count_text}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageButtonEx_count_text_color com.iflytek.elpmobile.hwcommonui:count_text_color}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageButtonEx_text_color com.iflytek.elpmobile.hwcommonui:text_color}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageButtonEx_normal_src com.iflytek.elpmobile.hwcommonui:normal_src}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageButtonEx_press_src com.iflytek.elpmobile.hwcommonui:press_src}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageButtonEx_normal_src1 com.iflytek.elpmobile.hwcommonui:normal_src1}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageButtonEx_press_src1 com.iflytek.elpmobile.hwcommonui:press_src1}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageButtonEx_disable_src com.iflytek.elpmobile.hwcommonui:disable_src}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageButtonEx_disable_src1 com.iflytek.elpmobile.hwcommonui:disable_src1}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageButtonEx_enable com.iflytek.elpmobile.hwcommonui:enable}</code></td><td></td></tr>
           </table>
           @see #ImageButtonEx_count_text
           @see #ImageButtonEx_count_text_color
           @see #ImageButtonEx_text_color
           @see #ImageButtonEx_normal_src
           @see #ImageButtonEx_press_src
           @see #ImageButtonEx_normal_src1
           @see #ImageButtonEx_press_src1
           @see #ImageButtonEx_disable_src
           @see #ImageButtonEx_disable_src1
           @see #ImageButtonEx_enable
         */
    public static final int  ImageButtonEx_count_text=0;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageButtonEx
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:count_text_color
           */
    public static final int  ImageButtonEx_count_text_color=1;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageButtonEx
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:text_color
           */
    public static final int  ImageButtonEx_text_color=2;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageButtonEx
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:normal_src
           */
    public static final int  ImageButtonEx_normal_src=3;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageButtonEx
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:press_src
           */
    public static final int  ImageButtonEx_press_src=4;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageButtonEx
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:normal_src1
           */
    public static final int  ImageButtonEx_normal_src1=5;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageButtonEx
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:press_src1
           */
    public static final int  ImageButtonEx_press_src1=6;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageButtonEx
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:disable_src
           */
    public static final int  ImageButtonEx_disable_src=7;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageButtonEx
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:disable_src1
           */
    public static final int  ImageButtonEx_disable_src1=8;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageButtonEx
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:enable
           */
    public static final int  ImageButtonEx_enable=9;
    public static final int[] ImageContentImageButton={
      0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
      0x7f010029, 0x7f01002a, 0x7f01002b
    };
    /** Attributes that can be used with a ImageContentImageButton.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ImageContentImageButton_normal_bg com.iflytek.elpmobile.hwcommonui:normal_bg}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageContentImageButton_press_bg com.iflytek.elpmobile.hwcommonui:press_bg}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageContentImageButton_normal_bg1 com.iflytek.elpmobile.hwcommonui:normal_bg1}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageContentImageButton_press_bg1 com.iflytek.elpmobile.hwcommonui:press_bg1}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageContentImageButton_disable_bg com.iflytek.elpmobile.hwcommonui:disable_bg}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageContentImageButton_disable_bg1 com.iflytek.elpmobile.hwcommonui:disable_bg1}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageContentImageButton_bg_enable com.iflytek.elpmobile.hwcommonui:bg_enable}</code></td><td></td></tr>
           </table>
           @see #ImageContentImageButton_normal_bg
           @see #ImageContentImageButton_press_bg
           @see #ImageContentImageButton_normal_bg1
           @see #ImageContentImageButton_press_bg1
           @see #ImageContentImageButton_disable_bg
           @see #ImageContentImageButton_disable_bg1
           @see #ImageContentImageButton_bg_enable
         */
    public static final int  ImageContentImageButton_normal_bg=0;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:press_bg
           */
    public static final int  ImageContentImageButton_press_bg=1;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:normal_bg1
           */
    public static final int  ImageContentImageButton_normal_bg1=2;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:press_bg1
           */
    public static final int  ImageContentImageButton_press_bg1=3;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:disable_bg
           */
    public static final int  ImageContentImageButton_disable_bg=4;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:disable_bg1
           */
    public static final int  ImageContentImageButton_disable_bg1=5;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:bg_enable
           */
    public static final int  ImageContentImageButton_bg_enable=6;
    public static final int[] ImageTextContentImageButton={
      0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f,
      0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033,
      0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037,
      0x7f010038, 0x7f010039, 0x7f01003a
    };
    /** Attributes that can be used with a ImageTextContentImageButton.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ImageTextContentImageButton_normal_text com.iflytek.elpmobile.hwcommonui:normal_text}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageTextContentImageButton_press_text com.iflytek.elpmobile.hwcommonui:press_text}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageTextContentImageButton_disable_text com.iflytek.elpmobile.hwcommonui:disable_text}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageTextContentImageButton_normal_text1 com.iflytek.elpmobile.hwcommonui:normal_text1}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageTextContentImageButton_press_text1 com.iflytek.elpmobile.hwcommonui:press_text1}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageTextContentImageButton_disable_text1 com.iflytek.elpmobile.hwcommonui:disable_text1}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageTextContentImageButton_text_size com.iflytek.elpmobile.hwcommonui:text_size}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageTextContentImageButton_normal_state_text_color com.iflytek.elpmobile.hwcommonui:normal_state_text_color}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageTextContentImageButton_press_state_text_color com.iflytek.elpmobile.hwcommonui:press_state_text_color}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageTextContentImageButton_disable_state_text_color com.iflytek.elpmobile.hwcommonui:disable_state_text_color}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageTextContentImageButton_normal_state_text_color1 com.iflytek.elpmobile.hwcommonui:normal_state_text_color1}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageTextContentImageButton_press_state_text_color1 com.iflytek.elpmobile.hwcommonui:press_state_text_color1}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageTextContentImageButton_disable_state_text_color1 com.iflytek.elpmobile.hwcommonui:disable_state_text_color1}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageTextContentImageButton_text_margin com.iflytek.elpmobile.hwcommonui:text_margin}</code></td><td></td></tr>
           <tr><td><code>{@link #ImageTextContentImageButton_text_position com.iflytek.elpmobile.hwcommonui:text_position}</code></td><td></td></tr>
           </table>
           @see #ImageTextContentImageButton_normal_text
           @see #ImageTextContentImageButton_press_text
           @see #ImageTextContentImageButton_disable_text
           @see #ImageTextContentImageButton_normal_text1
           @see #ImageTextContentImageButton_press_text1
           @see #ImageTextContentImageButton_disable_text1
           @see #ImageTextContentImageButton_text_size
           @see #ImageTextContentImageButton_normal_state_text_color
           @see #ImageTextContentImageButton_press_state_text_color
           @see #ImageTextContentImageButton_disable_state_text_color
           @see #ImageTextContentImageButton_normal_state_text_color1
           @see #ImageTextContentImageButton_press_state_text_color1
           @see #ImageTextContentImageButton_disable_state_text_color1
           @see #ImageTextContentImageButton_text_margin
           @see #ImageTextContentImageButton_text_position
         */
    public static final int  ImageTextContentImageButton_normal_text=0;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageTextContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:press_text
           */
    public static final int  ImageTextContentImageButton_press_text=1;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageTextContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:disable_text
           */
    public static final int  ImageTextContentImageButton_disable_text=2;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageTextContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:normal_text1
           */
    public static final int  ImageTextContentImageButton_normal_text1=3;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageTextContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:press_text1
           */
    public static final int  ImageTextContentImageButton_press_text1=4;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageTextContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:disable_text1
           */
    public static final int  ImageTextContentImageButton_disable_text1=5;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageTextContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:text_size
           */
    public static final int  ImageTextContentImageButton_text_size=6;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageTextContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:normal_state_text_color
           */
    public static final int  ImageTextContentImageButton_normal_state_text_color=7;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageTextContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:press_state_text_color
           */
    public static final int  ImageTextContentImageButton_press_state_text_color=8;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageTextContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:disable_state_text_color
           */
    public static final int  ImageTextContentImageButton_disable_state_text_color=9;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageTextContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:normal_state_text_color1
           */
    public static final int  ImageTextContentImageButton_normal_state_text_color1=10;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageTextContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:press_state_text_color1
           */
    public static final int  ImageTextContentImageButton_press_state_text_color1=11;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageTextContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:disable_state_text_color1
           */
    public static final int  ImageTextContentImageButton_disable_state_text_color1=12;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageTextContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:text_margin
           */
    public static final int  ImageTextContentImageButton_text_margin=13;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              ImageTextContentImageButton
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:text_position
           */
    public static final int  ImageTextContentImageButton_text_position=14;
    public static final int[] PullToRefresh={
      0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
      0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
      0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
      0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
      0x7f010010, 0x7f010011, 0x7f010012
    };
    /** Attributes that can be used with a PullToRefresh.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRefreshableViewBackground com.iflytek.elpmobile.hwcommonui:ptrRefreshableViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.iflytek.elpmobile.hwcommonui:ptrHeaderBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.iflytek.elpmobile.hwcommonui:ptrHeaderTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor com.iflytek.elpmobile.hwcommonui:ptrHeaderSubTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrMode com.iflytek.elpmobile.hwcommonui:ptrMode}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrShowIndicator com.iflytek.elpmobile.hwcommonui:ptrShowIndicator}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawable com.iflytek.elpmobile.hwcommonui:ptrDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableStart com.iflytek.elpmobile.hwcommonui:ptrDrawableStart}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableEnd com.iflytek.elpmobile.hwcommonui:ptrDrawableEnd}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrOverScroll com.iflytek.elpmobile.hwcommonui:ptrOverScroll}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextAppearance com.iflytek.elpmobile.hwcommonui:ptrHeaderTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrSubHeaderTextAppearance com.iflytek.elpmobile.hwcommonui:ptrSubHeaderTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAnimationStyle com.iflytek.elpmobile.hwcommonui:ptrAnimationStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled com.iflytek.elpmobile.hwcommonui:ptrScrollingWhileRefreshingEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrListViewExtrasEnabled com.iflytek.elpmobile.hwcommonui:ptrListViewExtrasEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRotateDrawableWhilePulling com.iflytek.elpmobile.hwcommonui:ptrRotateDrawableWhilePulling}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.iflytek.elpmobile.hwcommonui:ptrAdapterViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableTop com.iflytek.elpmobile.hwcommonui:ptrDrawableTop}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableBottom com.iflytek.elpmobile.hwcommonui:ptrDrawableBottom}</code></td><td></td></tr>
           </table>
           @see #PullToRefresh_ptrRefreshableViewBackground
           @see #PullToRefresh_ptrHeaderBackground
           @see #PullToRefresh_ptrHeaderTextColor
           @see #PullToRefresh_ptrHeaderSubTextColor
           @see #PullToRefresh_ptrMode
           @see #PullToRefresh_ptrShowIndicator
           @see #PullToRefresh_ptrDrawable
           @see #PullToRefresh_ptrDrawableStart
           @see #PullToRefresh_ptrDrawableEnd
           @see #PullToRefresh_ptrOverScroll
           @see #PullToRefresh_ptrHeaderTextAppearance
           @see #PullToRefresh_ptrSubHeaderTextAppearance
           @see #PullToRefresh_ptrAnimationStyle
           @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
           @see #PullToRefresh_ptrListViewExtrasEnabled
           @see #PullToRefresh_ptrRotateDrawableWhilePulling
           @see #PullToRefresh_ptrAdapterViewBackground
           @see #PullToRefresh_ptrDrawableTop
           @see #PullToRefresh_ptrDrawableBottom
         */
    public static final int  PullToRefresh_ptrRefreshableViewBackground=0;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrHeaderBackground
           */
    public static final int  PullToRefresh_ptrHeaderBackground=1;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrHeaderTextColor
           */
    public static final int  PullToRefresh_ptrHeaderTextColor=2;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrHeaderSubTextColor
           */
    public static final int  PullToRefresh_ptrHeaderSubTextColor=3;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrMode
           */
    public static final int  PullToRefresh_ptrMode=4;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrShowIndicator
           */
    public static final int  PullToRefresh_ptrShowIndicator=5;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrDrawable
           */
    public static final int  PullToRefresh_ptrDrawable=6;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrDrawableStart
           */
    public static final int  PullToRefresh_ptrDrawableStart=7;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrDrawableEnd
           */
    public static final int  PullToRefresh_ptrDrawableEnd=8;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrOverScroll
           */
    public static final int  PullToRefresh_ptrOverScroll=9;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrHeaderTextAppearance
           */
    public static final int  PullToRefresh_ptrHeaderTextAppearance=10;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrSubHeaderTextAppearance
           */
    public static final int  PullToRefresh_ptrSubHeaderTextAppearance=11;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrAnimationStyle
           */
    public static final int  PullToRefresh_ptrAnimationStyle=12;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrScrollingWhileRefreshingEnabled
           */
    public static final int  PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrListViewExtrasEnabled
           */
    public static final int  PullToRefresh_ptrListViewExtrasEnabled=14;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrRotateDrawableWhilePulling
           */
    public static final int  PullToRefresh_ptrRotateDrawableWhilePulling=15;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrAdapterViewBackground
           */
    public static final int  PullToRefresh_ptrAdapterViewBackground=16;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrDrawableTop
           */
    public static final int  PullToRefresh_ptrDrawableTop=17;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              PullToRefresh
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ptrDrawableBottom
           */
    public static final int  PullToRefresh_ptrDrawableBottom=18;
    public static final int[] TextImageButtonEx={
      0x7f010018, 0x7f010019, 0x7f01001a
    };
    /** Attributes that can be used with a TextImageButtonEx.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #TextImageButtonEx_normal_text_color com.iflytek.elpmobile.hwcommonui:normal_text_color}</code></td><td></td></tr>
           <tr><td><code>{@link #TextImageButtonEx_press_text_color com.iflytek.elpmobile.hwcommonui:press_text_color}</code></td><td></td></tr>
           <tr><td><code>{@link #TextImageButtonEx_disable_text_color com.iflytek.elpmobile.hwcommonui:disable_text_color}</code></td><td></td></tr>
           </table>
           @see #TextImageButtonEx_normal_text_color
           @see #TextImageButtonEx_press_text_color
           @see #TextImageButtonEx_disable_text_color
         */
    public static final int  TextImageButtonEx_normal_text_color=0;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              TextImageButtonEx
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:press_text_color
           */
    public static final int  TextImageButtonEx_press_text_color=1;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              TextImageButtonEx
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:disable_text_color
           */
    public static final int  TextImageButtonEx_disable_text_color=2;
    public static final int[] customcircleprogressattr={
      0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e
    };
    /** Attributes that can be used with a customcircleprogressattr.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #customcircleprogressattr_radius com.iflytek.elpmobile.hwcommonui:radius}</code></td><td></td></tr>
           <tr><td><code>{@link #customcircleprogressattr_strokeWidth com.iflytek.elpmobile.hwcommonui:strokeWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #customcircleprogressattr_cicleColor com.iflytek.elpmobile.hwcommonui:cicleColor}</code></td><td></td></tr>
           <tr><td><code>{@link #customcircleprogressattr_ringColor com.iflytek.elpmobile.hwcommonui:ringColor}</code></td><td></td></tr>
           </table>
           @see #customcircleprogressattr_radius
           @see #customcircleprogressattr_strokeWidth
           @see #customcircleprogressattr_cicleColor
           @see #customcircleprogressattr_ringColor
         */
    public static final int  customcircleprogressattr_radius=0;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              customcircleprogressattr
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:strokeWidth
           */
    public static final int  customcircleprogressattr_strokeWidth=1;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              customcircleprogressattr
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:cicleColor
           */
    public static final int  customcircleprogressattr_cicleColor=2;
    /**
              <p>This symbol is the offset where the  attribute's value can be found in the
              customcircleprogressattr
              attribute.
              @attr name com.iflytek.elpmobile.hwcommonui:ringColor
           */
    public static final int  customcircleprogressattr_ringColor=3;
    public static final int[] customdatetimeview={
      0x7f010016
    };
    /** Attributes that can be used with a customdatetimeview.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #customdatetimeview_type com.iflytek.elpmobile.hwcommonui:type}</code></td><td></td></tr>
           </table>
           @see #customdatetimeview_type
         */
    public static final int  customdatetimeview_type=0;
    public static final int[] customtextview={
      0x7f010017
    };
    /** Attributes that can be used with a customtextview.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #customtextview_customtype com.iflytek.elpmobile.hwcommonui:customtype}</code></td><td></td></tr>
           </table>
           @see #customtextview_customtype
         */
    public static final int  customtextview_customtype=0;
  }
}
