package com.tradplus.meditaiton.tools;

public final class R {
    private R() {
    }

    public static final class color {

        private color() {
        }

        public static final int black = 0x7f060041;

        public static final int colorAccent = 0x7f060059;

        public static final int colorPrimary = 0x7f06005c;

        public static final int colorPrimaryDark = 0x7f06005d;

        public static final int headerRowBackground = 0x7f060076;

        public static final int headerRowBackgroundLight = 0x7f060077;

        public static final int purple_200 = 0x7f0600dc;

        public static final int purple_500 = 0x7f0600dd;

        public static final int purple_700 = 0x7f0600de;

        public static final int teal_200 = 0x7f0600eb;

        public static final int teal_700 = 0x7f0600ec;

        public static final int white = 0x7f060126;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int dividerHeight = 0x7f07008d;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int ic_launcher_foreground = 0x7f080172;

        public static final int tp_bg_bottom_clickbtn = 0x7f080229;

        public static final int tp_bg_countdown = 0x7f08022a;
    }

    public static final class id {
        public static final int mopub_native_main_image = 0x7f0a0261;
        public static final int tp_mopub_native_main_image = 0x7f0a033f;
        public static final int ad_banner_container = 0x7f0a003d;
        public static final int ad_splash_container = 0x7f0a0045;
        private id() {
        }

        public static final int adUnitId_info = 0x7f0a003c;

        public static final int base_setting_text = 0x7f0a0094;

        public static final int btn_award = 0x7f0a00ab;

        public static final int btn_balance = 0x7f0a00ac;

        public static final int btn_isReady = 0x7f0a00b5;

        public static final int btn_load = 0x7f0a00b7;

        public static final int btn_show = 0x7f0a00ba;

        public static final int btn_spend = 0x7f0a00bc;

        public static final int btn_userid = 0x7f0a00bd;

        public static final int cb_ccpa = 0x7f0a00c1;

        public static final int cb_copa = 0x7f0a00c2;

        public static final int cb_isbidding = 0x7f0a00c3;

        public static final int global_setting_text = 0x7f0a0100;

        public static final int intergrate_info = 0x7f0a0173;

        public static final int is_testmode = 0x7f0a0177;

        public static final int layout_ad = 0x7f0a0181;

        public static final int layout_adUnitId_info = 0x7f0a0182;

        public static final int layout_base_setting = 0x7f0a0185;

        public static final int layout_network = 0x7f0a0189;

        public static final int layout_offerwall = 0x7f0a018a;

        public static final int layout_test = 0x7f0a018d;

        public static final int layout_user_setting = 0x7f0a018e;

        public static final int ll_adUnitId_info = 0x7f0a0197;

        public static final int ll_adview = 0x7f0a0198;

        public static final int ll_base_setting = 0x7f0a0199;

        public static final int ll_global = 0x7f0a019b;

        public static final int ll_global_setting = 0x7f0a019c;

        public static final int ll_network_ad = 0x7f0a019f;

        public static final int ll_network_info = 0x7f0a01a0;

        public static final int ll_permissions = 0x7f0a01a1;

        public static final int ll_permissions_setting = 0x7f0a01a2;

        public static final int ll_showisready = 0x7f0a01a3;

        public static final int ll_splash = 0x7f0a01a4;

        public static final int native_cta_btn = 0x7f0a0270;

        public static final int native_icon_image = 0x7f0a0271;
        public static final int tp_native_icon_image = 0x7f0a0344;
        public static final int native_text = 0x7f0a0275;
        public static final int native_title = 0x7f0a0276;
        public static final int tp_native_ad_choice = 0x7f0a0340;
        public static final int tp_native_cta_btn = 0x7f0a0343;
        public static final int tp_native_main_image = 0x7f0a0345;

        public static final int tp_native_text = 0x7f0a0347;
        public static final int tp_native_title = 0x7f0a0348;
        public static final int native_outer_view = 0x7f0a0274;

        public static final int network = 0x7f0a0278;

        public static final int network_name = 0x7f0a0279;

        public static final int package_permissions = 0x7f0a0288;

        public static final int permissions_setting = 0x7f0a028a;

        public static final int recyview = 0x7f0a0293;

        public static final int recyview_bidding = 0x7f0a0294;

        public static final int recyview_waterfall = 0x7f0a0295;

        public static final int toolbar = 0x7f0a02f5;

        public static final int tp_ad_choices_container = 0x7f0a02f9;

        public static final int tp_layout = 0x7f0a0331;

        public static final int tp_layout_ad = 0x7f0a0332;

        public static final int tp_layout_banner = 0x7f0a0333;

        public static final int tv_adType = 0x7f0a035d;

        public static final int tv_adUnitId = 0x7f0a035e;

        public static final int tv_adapter = 0x7f0a035f;

        public static final int tv_adapter_version = 0x7f0a0360;

        public static final int tv_adaptersdkv = 0x7f0a0361;

        public static final int tv_adapterv = 0x7f0a0362;

        public static final int tv_adtype = 0x7f0a0363;

        public static final int tv_currentsdkv = 0x7f0a0367;

        public static final int tv_gaid = 0x7f0a036c;

        public static final int tv_gdpr = 0x7f0a036d;

        public static final int tv_global_info = 0x7f0a036e;

        public static final int tv_id = 0x7f0a0370;

        public static final int tv_ipv4 = 0x7f0a0371;

        public static final int tv_manufacturer = 0x7f0a0372;

        public static final int tv_message = 0x7f0a0373;

        public static final int tv_network_id = 0x7f0a0374;

        public static final int tv_network_version = 0x7f0a0375;

        public static final int tv_networkname = 0x7f0a0376;

        public static final int tv_os_version = 0x7f0a0377;

        public static final int tv_package_name = 0x7f0a0378;

        public static final int tv_product = 0x7f0a0379;

        public static final int tv_sdk = 0x7f0a037a;

        public static final int tv_set_ccpa = 0x7f0a037b;

        public static final int tv_set_coppa = 0x7f0a037c;

        public static final int tv_set_gdpr = 0x7f0a037d;

        public static final int tv_tp_appid = 0x7f0a0380;

        public static final int tv_tp_init = 0x7f0a0381;

        public static final int tv_tp_version = 0x7f0a0382;
    }

    public static final class layout {

        private layout() {
        }

        public static final int activity_global_setting = 0x7f0d001c;

        public static final int activity_intergrate = 0x7f0d001d;

        public static final int activity_network_ad_unit = 0x7f0d001f;

        public static final int activity_permissions_setting = 0x7f0d0020;

        public static final int activity_tools = 0x7f0d0021;

        public static final int activity_uidinfo = 0x7f0d0022;

        public static final int activity_uidinfo_setting = 0x7f0d0023;

        public static final int layout_ad_info_item = 0x7f0d0082;

        public static final int layout_base_setting = 0x7f0d0083;

        public static final int layout_network = 0x7f0d0084;

        public static final int layout_permissions = 0x7f0d0085;

        public static final int layout_uidinfo_item = 0x7f0d0086;

        public static final int layout_user_setting = 0x7f0d0087;

        public static final int native_ad_list_item = 0x7f0d00c7;

        public static final int tp_layout_loadad = 0x7f0d00fc;

        public static final int tp_tool_native_splash_ad= 0x7f0d0106;
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static final int ic_launcher = 0x7f0f0000;

        public static final int ic_launcher_round = 0x7f0f0004;
    }

    public static final class string {

        private string() {
        }

        public static final int adUnitId_info = 0x7f12001d;

        public static final int app_name = 0x7f120056;

        public static final int base_setting_text = 0x7f120062;

        public static final int global_setting_text = 0x7f1200b6;

        public static final int intergrate_info = 0x7f1200c1;

        public static final int is_testmode = 0x7f1200c2;
    }
}
