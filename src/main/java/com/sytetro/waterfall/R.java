package com.sytetro.waterfall;

public final class R {

    public static final class array {
        public static int background_array = 2130903040;
        public static int background_array_free = 2130903041;
        public static int background_image = 2130903042;
        public static int background_speed = 2130903043;
        public static int background_speed_values = 2130903044;
        public static int background_time = 2130903045;
        public static int background_time_values = 2130903046;
        public static int background_values = 2130903047;
        public static int bird_sound = 2130903048;
        public static int bird_sound_values = 2130903049;
        public static int bubble_image_array = 2130903050;
        public static int bubble_image_image = 2130903051;
        public static int bubble_image_values = 2130903052;
        public static int bubble_number_array = 2130903053;
        public static int bubble_number_values = 2130903054;
        public static int waterfall_sound = 2130903055;
        public static int waterfall_sound_values = 2130903056;

        private array() {
        }
    }

    public static final class attr {
        public static int entryImages = 2130969030;
        public static int entryImages1 = 2130969031;
        public static int entryImages2 = 2130969032;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int color_buton_on = 2131099700;
        public static int color_butonoff_beg = 2131099701;
        public static int color_butonoff_end = 2131099702;
        public static int gray_color = 2131099760;
        public static int white = 2131100459;
        public static int white_color = 2131100460;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int fab_margin = 2131165332;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int background = 2131230844;
        public static int bee = 2131230845;
        public static int bgicon1 = 2131230846;
        public static int bgicon2 = 2131230847;
        public static int bgicon3 = 2131230848;
        public static int bgicon4 = 2131230849;
        public static int bubble_60_1 = 2131230858;
        public static int bubble_60_2 = 2131230859;
        public static int bubble_60_3 = 2131230860;
        public static int bubble_60_4 = 2131230861;
        public static int bubble_80_1 = 2131230862;
        public static int bubble_80_2 = 2131230863;
        public static int bubble_80_3 = 2131230864;
        public static int bubble_80_4 = 2131230865;
        public static int bubble_broken_60_1 = 2131230866;
        public static int bubble_broken_60_2 = 2131230867;
        public static int bubble_broken_80_1 = 2131230868;
        public static int bubble_broken_80_2 = 2131230869;
        public static int butterfly1 = 2131230870;
        public static int butterfly2 = 2131230871;
        public static int lan_rate = 2131231103;
        public static int lan_settings = 2131231104;
        public static int lan_setwallpaper = 2131231105;
        public static int lan_share = 2131231106;
        public static int more = 2131231128;
        public static int music_off = 2131231194;
        public static int music_on = 2131231195;
        public static int noimage = 2131231197;
        public static int thumbnail_free = 2131231214;

        private drawable() {
        }
    }

    public static final class id {
        public static int activityPreview = 2131296326;
        public static int adModView = 2131296328;
        public static int adView = 2131296329;
        public static int btSetLive = 2131296366;
        public static int button2 = 2131296367;
        public static int button3 = 2131296368;
        public static int button4 = 2131296369;
        public static int button5 = 2131296370;
        public static int cardView = 2131296376;
        public static int check = 2131296387;
        public static int current_value = 2131296411;
        public static int icon = 2131296497;
        public static int im_image_link = 2131296503;
        public static int imageAutumn = 2131296505;
        public static int image_0 = 2131296506;
        public static int image_1 = 2131296507;
        public static int image_2 = 2131296508;
        public static int image_3 = 2131296509;
        public static int imageview = 2131296510;
        public static int max_value = 2131296560;
        public static int min_value = 2131296565;
        public static int progressBar = 2131296709;
        public static int relativeLaayout_1 = 2131296715;
        public static int relativeLayout_2 = 2131296716;
        public static int relativeLayout_3 = 2131296717;
        public static int relativeLayout_4 = 2131296718;
        public static int relativeLayout_5 = 2131296719;
        public static int rlParent = 2131296726;
        public static int seek_bar = 2131296751;
        public static int tableLayout = 2131296797;
        public static int tvTitle = 2131296847;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_waterfall_main = 2131492892;
        public static int dialog_slider = 2131492912;
        public static int listitem = 2131492915;
        public static int main = 2131492921;
        public static int preference_icon = 2131492999;
        public static int preview = 2131493000;
        public static int setting = 2131493004;
        public static int splash = 2131493005;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int aquarium = 2131623936;
        public static int autumn = 2131623937;
        public static int garden = 2131623938;
        public static int ic_launcher = 2131623939;
        public static int ic_launcher_round = 2131623940;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int bird_01 = 2131755008;
        public static int bird_02 = 2131755009;
        public static int bird_03 = 2131755010;
        public static int bubble = 2131755011;
        public static int bubble2 = 2131755012;
        public static int gtm_analytics = 2131755013;
        public static int waterfall_001 = 2131755014;
        public static int waterfall_002 = 2131755015;
        public static int waterfall_003 = 2131755016;
        public static int waterfall_004 = 2131755017;
        public static int waterfall_005 = 2131755018;
        public static int waterfall_park = 2131755019;
        public static int waterfall_stream_1 = 2131755020;
        public static int waterfall_stream_2 = 2131755021;
        public static int waterfall_stream_small = 2131755022;

        private raw() {
        }
    }

    public static final class string {
        public static int action_settings = 2131820571;
        public static int alt_icon = 2131820572;
        public static int animal_setting = 2131820574;
        public static int app_id = 2131820575;
        public static int app_minato_title_label = 2131820576;
        public static int app_name = 2131820577;
        public static int aquarium = 2131820579;
        public static int autumn = 2131820580;
        public static int banner_home_footer = 2131820581;
        public static int bubble_image_desc = 2131820588;
        public static int button1 = 2131820589;
        public static int button2 = 2131820590;
        public static int button3 = 2131820591;
        public static int button4 = 2131820592;
        public static int category_bubble = 2131820605;
        public static int category_more = 2131820606;
        public static int category_recommended = 2131820607;
        public static int category_setting = 2131820608;
        public static int close = 2131820613;
        public static int couple_photo = 2131820633;
        public static int description = 2131820634;
        public static int dialog_bubble_message = 2131820636;
        public static int garden = 2131820645;
        public static int hello_world = 2131820646;
        public static int interstitial_full_screen = 2131820649;
        public static int links_my_apps = 2131820651;
        public static int lwp_settings = 2131820652;
        public static int open_app = 2131820794;
        public static int photo = 2131820800;
        public static int promo_download = 2131820801;
        public static int promo_notnow = 2131820802;
        public static int promo_title = 2131820803;
        public static int promo_upgrade = 2131820804;
        public static int pronow_hello = 2131820805;
        public static int rate_app_title_label = 2131820806;
        public static int set_wallpaper = 2131820818;
        public static int set_wallpaper_title_label = 2131820819;
        public static int setting_title_label = 2131820820;
        public static int share_app_title_label = 2131820821;
        public static int spring = 2131820824;
        public static int text_show_free = 2131820826;
        public static int text_show_pro = 2131820827;
        public static int title_app_minatodev = 2131820828;
        public static int title_background = 2131820829;
        public static int title_background_slide = 2131820830;
        public static int title_background_speed = 2131820831;
        public static int title_background_time = 2131820832;
        public static int title_bee = 2131820833;
        public static int title_bird_sound = 2131820834;
        public static int title_bubble = 2131820835;
        public static int title_bubble_background = 2131820836;
        public static int title_bubble_image = 2131820837;
        public static int title_bubble_number = 2131820838;
        public static int title_bubble_point = 2131820839;
        public static int title_bubble_reset = 2131820840;
        public static int title_bubble_sound = 2131820841;
        public static int title_butterfly = 2131820842;
        public static int title_minato = 2131820843;
        public static int title_rate_app = 2131820844;
        public static int title_share_app = 2131820845;
        public static int title_upgrade_app = 2131820846;
        public static int title_waterfall_sound = 2131820847;

        private string() {
        }
    }

    public static final class style {
        public static int AppBaseTheme = 2131886091;
        public static int AppTheme = 2131886092;
        public static int Base_Theme_WaterfallLiveWallpaper2023 = 2131886202;
        public static int Theme_WaterfallLiveWallpaper2023 = 2131886731;

        private style() {
        }
    }

    public static final class styleable {
        public static int IconPreferenceScreen_entryImages1 = 0;
        public static int ImageListPreference_entryImages = 0;
        public static int SeekBarPreference_entryImages2 = 0;
        public static int[] IconPreferenceScreen = {2130969031};
        public static int[] ImageListPreference = {2130969030};
        public static int[] SeekBarPreference = {2130969032};

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int button_minato = 2132017153;
        public static int data_extraction_rules = 2132017154;
        public static int setting = 2132017157;
        public static int settingdata = 2132017158;

        private xml() {
        }
    }

    private R() {
    }
}
