package com.app.yx.cmp;

/**
 * Holds the integer ids that layouts and code use to look up views, tags and enum-like attribute
 * values. Every field is a compile-time constant, so javac copies each value into any class that
 * reads it. Editing a number here does not change callers that are already compiled. Those callers
 * keep the old value until they are rebuilt. Each id must stay unique within this class: a
 * duplicate would make findViewById or a view-tag lookup return the wrong view or overwrite
 * another tag. The values rise in the same order as the names sort. Neighbours usually differ by
 * 1, but the sequence has gaps. For example, 2131230724 is followed by 2131230726. Code must not
 * assume the ids are contiguous or compute one id from another.
 */
public final class R$id {
    /**
     * These four ids are used as view-tag keys rather than as ids of inflated views. Reusing one
     * of them as a layout id would clash with whatever is stored under that tag.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131230721;
    public static final int BaseQuickAdapter_dragging_support = 2131230722;
    public static final int BaseQuickAdapter_swiping_support = 2131230723;
    public static final int BaseQuickAdapter_viewholder_support = 2131230724;
    /**
     * The names from here through Wave are capitalised because they must match attribute enum
     * names exactly. Renaming one breaks the match with the layout value that refers to it.
     */
    public static final int ChasingDots = 2131230726;
    public static final int Circle = 2131230727;
    public static final int CubeGrid = 2131230728;
    public static final int DoubleBounce = 2131230729;
    public static final int FadingCircle = 2131230731;
    public static final int FoldingCube = 2131230732;
    public static final int MultiplePulse = 2131230734;
    public static final int MultiplePulseRing = 2131230735;
    public static final int Pulse = 2131230736;
    public static final int PulseRing = 2131230737;
    public static final int RotatingCircle = 2131230738;
    public static final int RotatingPlane = 2131230739;
    public static final int ThreeBounce = 2131230742;
    public static final int WanderingCubes = 2131230743;
    public static final int Wave = 2131230744;
    /**
     * There are 32 custom-action ids, numbered 0 to 31. They sort as text, so 10 to 19 come
     * between 1 and 2, and their values follow that text order, not the numeric suffix. Picking an
     * id by index must go through an explicit table, never by adding the index to the id of action
     * 0.
     */
    public static final int accessibility_action_clickable_span = 2131230745;
    public static final int accessibility_custom_action_0 = 2131230746;
    public static final int accessibility_custom_action_1 = 2131230747;
    public static final int accessibility_custom_action_10 = 2131230748;
    public static final int accessibility_custom_action_11 = 2131230749;
    public static final int accessibility_custom_action_12 = 2131230750;
    public static final int accessibility_custom_action_13 = 2131230751;
    public static final int accessibility_custom_action_14 = 2131230752;
    public static final int accessibility_custom_action_15 = 2131230753;
    public static final int accessibility_custom_action_16 = 2131230754;
    public static final int accessibility_custom_action_17 = 2131230755;
    public static final int accessibility_custom_action_18 = 2131230756;
    public static final int accessibility_custom_action_19 = 2131230757;
    public static final int accessibility_custom_action_2 = 2131230758;
    public static final int accessibility_custom_action_20 = 2131230759;
    public static final int accessibility_custom_action_21 = 2131230760;
    public static final int accessibility_custom_action_22 = 2131230761;
    public static final int accessibility_custom_action_23 = 2131230762;
    public static final int accessibility_custom_action_24 = 2131230763;
    public static final int accessibility_custom_action_25 = 2131230764;
    public static final int accessibility_custom_action_26 = 2131230765;
    public static final int accessibility_custom_action_27 = 2131230766;
    public static final int accessibility_custom_action_28 = 2131230767;
    public static final int accessibility_custom_action_29 = 2131230768;
    public static final int accessibility_custom_action_3 = 2131230769;
    public static final int accessibility_custom_action_30 = 2131230770;
    public static final int accessibility_custom_action_31 = 2131230771;
    public static final int accessibility_custom_action_4 = 2131230772;
    public static final int accessibility_custom_action_5 = 2131230773;
    public static final int accessibility_custom_action_6 = 2131230774;
    public static final int accessibility_custom_action_7 = 2131230775;
    public static final int accessibility_custom_action_8 = 2131230776;
    public static final int accessibility_custom_action_9 = 2131230777;
    /**
     * The action, alert and panel ids below are looked up by name inside framework layouts.
     * Removing or renaming one makes those lookups return nothing.
     */
    public static final int action0 = 2131230778;
    public static final int action_bar = 2131230779;
    public static final int action_bar_activity_content = 2131230780;
    public static final int action_bar_container = 2131230781;
    public static final int action_bar_root = 2131230782;
    public static final int action_bar_spinner = 2131230783;
    public static final int action_bar_subtitle = 2131230784;
    public static final int action_bar_title = 2131230785;
    public static final int action_container = 2131230786;
    public static final int action_context_bar = 2131230787;
    public static final int action_divider = 2131230788;
    public static final int action_image = 2131230789;
    public static final int action_menu_divider = 2131230790;
    public static final int action_menu_presenter = 2131230791;
    public static final int action_mode_bar = 2131230792;
    public static final int action_mode_bar_stub = 2131230793;
    public static final int action_mode_close_button = 2131230794;
    public static final int action_text = 2131230795;
    public static final int actions = 2131230796;
    public static final int activity_chooser_view_content = 2131230797;
    public static final int add = 2131230798;
    public static final int alertTitle = 2131230799;
    public static final int async = 2131230802;
    public static final int auto = 2131230803;
    public static final int bannerContainer = 2131230804;
    public static final int bannerDefaultImage = 2131230805;
    public static final int bannerTitle = 2131230806;
    public static final int bannerViewPager = 2131230807;
    public static final int banner_list_back = 2131230808;
    public static final int banner_list_magic_indictor = 2131230809;
    public static final int banner_list_move_top = 2131230810;
    public static final int banner_list_pholder = 2131230811;
    public static final int banner_list_recycler_view = 2131230812;
    public static final int banner_list_refresh_layout = 2131230813;
    public static final int banner_list_scroll_view = 2131230814;
    public static final int banner_list_title_img = 2131230815;
    public static final int banner_list_title_layout = 2131230816;
    public static final int banner_list_title_text = 2131230817;
    public static final int banner_list_viewpager = 2131230818;
    public static final int base_activity_move_top = 2131230819;
    /**
     * bg_1 and bg_2 are 2131230821 and 2131230822, while base_activity_move_top is 2131230819. The
     * value 2131230820 is skipped, which is another gap to keep in mind.
     */
    public static final int bg_1 = 2131230821;
    public static final int bg_2 = 2131230822;
    public static final int blocking = 2131230823;
    public static final int bottom = 2131230824;
    public static final int buttonPanel = 2131230825;
    public static final int cancel_action = 2131230826;
    public static final int center = 2131230827;
    public static final int center_crop = 2131230828;
    /**
     * center_inside jumps from 2131230828 to 2131230843. That is a gap of 15 between adjacent
     * names, so nearby ids cannot be treated as a range.
     */
    public static final int center_inside = 2131230843;
    public static final int checkbox = 2131230881;
    public static final int checked = 2131230882;
    public static final int chronometer = 2131230883;
    public static final int circleIndicator = 2131230884;
    public static final int collection_back = 2131230888;
    public static final int collection_menu = 2131230889;
    public static final int collection_recycler_view = 2131230890;
    public static final int collection_swip_view = 2131230891;
    public static final int container = 2131230892;
    public static final int content = 2131230893;
    public static final int contentPanel = 2131230894;
    public static final int coordinator = 2131230895;
    public static final int custom = 2131230896;
    public static final int customPanel = 2131230897;
    /**
     * The d_ prefix groups ids that several dialog layouts share. Two layouts inflated into the
     * same hierarchy must not both use one of these ids, or a lookup returns only the first match.
     */
    public static final int d_argu_agree = 2131230898;
    public static final int d_argu_disagree = 2131230899;
    public static final int d_argu_layout = 2131230900;
    public static final int d_argu_webview = 2131230901;
    public static final int d_base_cancel = 2131230902;
    public static final int d_base_sure = 2131230903;
    public static final int d_base_title = 2131230904;
    public static final int d_bmenu_btn_cancel = 2131230905;
    public static final int d_bmenu_btn_sure = 2131230906;
    public static final int d_exit_btn_left = 2131230907;
    public static final int d_exit_btn_right = 2131230908;
    public static final int d_exit_img = 2131230909;
    public static final int d_exit_layout = 2131230910;
    public static final int d_exit_name = 2131230911;
    public static final int d_exit_price = 2131230912;
    public static final int d_exit_sprice = 2131230913;
    public static final int d_hb_bg = 2131230914;
    public static final int d_hb_close = 2131230915;
    public static final int d_hb_text_a = 2131230916;
    public static final int d_hb_text_b = 2131230917;
    public static final int d_loading_view = 2131230918;
    public static final int d_logoff_cancel = 2131230919;
    public static final int d_logoff_sure = 2131230920;
    public static final int d_one_one_bg = 2131230921;
    public static final int d_one_one_btn = 2131230922;
    public static final int d_one_one_close = 2131230923;
    public static final int d_recomd_btn = 2131230924;
    public static final int d_recomd_close = 2131230925;
    public static final int d_recomd_img = 2131230926;
    public static final int d_recomd_layout = 2131230927;
    public static final int d_recomd_price = 2131230928;
    public static final int d_reg_bg = 2131230929;
    public static final int d_reg_btn = 2131230930;
    public static final int d_reg_close = 2131230931;
    public static final int d_rot_login_bg = 2131230932;
    public static final int d_rot_login_btn = 2131230933;
    public static final int d_rot_login_close = 2131230934;
    public static final int d_smart_btn = 2131230935;
    public static final int d_smart_btn_layout = 2131230936;
    public static final int d_smart_close = 2131230937;
    public static final int d_smart_coupon = 2131230938;
    public static final int d_smart_fanli = 2131230939;
    public static final int d_smart_head = 2131230940;
    public static final int d_smart_img = 2131230941;
    public static final int d_smart_price = 2131230942;
    public static final int d_smart_syprice = 2131230943;
    public static final int d_smart_title = 2131230944;
    public static final int d_update_bg = 2131230945;
    public static final int d_update_btn = 2131230946;
    public static final int d_update_close = 2131230947;
    public static final int d_update_img_layout = 2131230948;
    public static final int decor_content_parent = 2131230949;
    public static final int default_activity_button = 2131230950;
    public static final int design_bottom_sheet = 2131230951;
    public static final int design_menu_item_action_area = 2131230952;
    public static final int design_menu_item_action_area_stub = 2131230953;
    public static final int design_menu_item_text = 2131230954;
    public static final int design_navigation_view = 2131230955;
    public static final int detail_back = 2131230956;
    public static final int detail_backb = 2131230957;
    public static final int detail_btm_collect = 2131230958;
    public static final int detail_btm_layout = 2131230959;
    public static final int detail_btm_purchase = 2131230960;
    public static final int detail_btm_share = 2131230961;
    public static final int detail_easy_refresh = 2131230962;
    public static final int detail_head_layout = 2131230963;
    public static final int detail_head_plview = 2131230964;
    public static final int detail_info_coupon = 2131230965;
    public static final int detail_info_fanli = 2131230966;
    public static final int detail_info_image_item_img = 2131230967;
    public static final int detail_info_load = 2131230968;
    public static final int detail_info_load_tag = 2131230969;
    public static final int detail_info_price = 2131230970;
    public static final int detail_info_sales = 2131230971;
    public static final int detail_info_shop_city = 2131230972;
    public static final int detail_info_shop_icon = 2131230973;
    public static final int detail_info_shop_name = 2131230974;
    public static final int detail_info_sprice = 2131230975;
    public static final int detail_info_title = 2131230976;
    public static final int detail_loop_banner = 2131230977;
    public static final int detail_loop_indicator = 2131230978;
    public static final int detail_loop_layout = 2131230979;
    public static final int detail_more_recycler = 2131230980;
    public static final int detail_move_top = 2131230981;
    public static final int detail_parent_recycler_view = 2131230982;
    public static final int detail_same_emptyview = 2131230983;
    public static final int detail_same_recycler = 2131230984;
    public static final int detail_same_title = 2131230985;
    public static final int detail_share_back = 2131230986;
    public static final int detail_share_btn = 2131230987;
    public static final int detail_share_btn_layout = 2131230988;
    public static final int detail_share_coupon = 2131230989;
    public static final int detail_share_covers = 2131230990;
    public static final int detail_share_erweima = 2131230991;
    public static final int detail_share_ewm_layout = 2131230992;
    public static final int detail_share_image_layout = 2131230993;
    public static final int detail_share_ind_text = 2131230994;
    public static final int detail_share_indicator = 2131230995;
    public static final int detail_share_placehold = 2131230996;
    public static final int detail_share_price = 2131230997;
    public static final int detail_share_price_layout = 2131230998;
    public static final int detail_share_sales = 2131230999;
    public static final int detail_share_sprice = 2131231000;
    public static final int detail_share_title = 2131231001;
    public static final int detail_shop_desc_grade = 2131231002;
    public static final int detail_shop_desc_level = 2131231003;
    public static final int detail_shop_post_grade = 2131231004;
    public static final int detail_shop_post_level = 2131231005;
    public static final int detail_shop_serv_grade = 2131231006;
    public static final int detail_shop_serv_level = 2131231007;
    public static final int detail_title_bb = 2131231008;
    public static final int detail_title_copy = 2131231009;
    public static final int detail_title_select_all = 2131231010;
    public static final int detail_title_tj = 2131231011;
    public static final int detail_title_xq = 2131231012;
    public static final int dialog_button = 2131231013;
    public static final int dialog_share_cancel = 2131231014;
    public static final int dialog_share_link = 2131231015;
    public static final int dialog_share_qq = 2131231016;
    public static final int dialog_share_save = 2131231017;
    public static final int dialog_share_token = 2131231018;
    public static final int dialog_share_wechat = 2131231019;
    public static final int edit_query = 2131231021;
    public static final int end = 2131231022;
    public static final int end_padder = 2131231023;
    public static final int excharge_back = 2131231026;
    public static final int expand_activities_button = 2131231028;
    public static final int expanded_menu = 2131231029;
    public static final int fill = 2131231030;
    public static final int filled = 2131231033;
    public static final int fit_center = 2131231034;
    public static final int fit_end = 2131231035;
    public static final int fit_start = 2131231036;
    public static final int fit_xy = 2131231037;
    public static final int fixed = 2131231038;
    public static final int forever = 2131231039;
    public static final int ghost_view = 2131231040;
    /**
     * This id is a tag key for view targets rather than a view id. It must not be assigned to a
     * view in a layout.
     */
    public static final int glide_custom_view_target_tag = 2131231041;
    public static final int group_divider = 2131231046;
    public static final int h5_page_back = 2131231047;
    public static final int h5_page_head_layout = 2131231048;
    public static final int h5_page_progress = 2131231049;
    public static final int h5_page_refresh = 2131231050;
    public static final int h5_page_title = 2131231051;
    public static final int h5_page_webview = 2131231052;
    public static final int history_back = 2131231053;
    public static final int history_easyrefresh = 2131231054;
    public static final int history_menu = 2131231055;
    public static final int history_recycler = 2131231056;
    public static final int home = 2131231057;
    /**
     * horizontal is 2131231092, right after home at 2131231057, a gap of 35. Ids are not dense in
     * this range either.
     */
    public static final int horizontal = 2131231092;
    public static final int icon = 2131231093;
    public static final int icon_group = 2131231094;
    public static final int image = 2131231096;
    public static final int indicatorInside = 2131231097;
    public static final int indicator_container = 2131231098;
    public static final int info = 2131231099;
    public static final int info_back = 2131231100;
    public static final int info_btm = 2131231101;
    public static final int info_content_email = 2131231102;
    public static final int info_content_phone = 2131231103;
    public static final int info_content_title = 2131231104;
    public static final int info_icon = 2131231105;
    public static final int info_ver = 2131231106;
    public static final int italic = 2131231107;
    public static final int item1 = 2131231108;
    public static final int item2 = 2131231109;
    public static final int item3 = 2131231110;
    public static final int item4 = 2131231111;
    public static final int item6 = 2131231112;
    public static final int item7 = 2131231113;
    public static final int item8 = 2131231114;
    public static final int item9 = 2131231115;
    public static final int item_bg = 2131231116;
    public static final int item_image = 2131231117;
    public static final int item_name = 2131231118;
    /**
     * This is a view-tag key used to keep an elevation value across a drag. It is never the id of
     * a layout element.
     */
    public static final int item_touch_helper_previous_elevation = 2131231119;
    public static final int labeled = 2131231145;
    public static final int largeLabel = 2131231146;
    public static final int left = 2131231147;
    public static final int line1 = 2131231148;
    public static final int line3 = 2131231149;
    public static final int listMode = 2131231150;
    public static final int list_grid_coupon = 2131231151;
    public static final int list_grid_coupon_layout = 2131231152;
    public static final int list_grid_fanli = 2131231153;
    public static final int list_grid_img = 2131231154;
    public static final int list_grid_item = 2131231155;
    public static final int list_grid_name = 2131231156;
    public static final int list_grid_price = 2131231157;
    public static final int list_grid_sales = 2131231158;
    public static final int list_grid_shop = 2131231159;
    public static final int list_grid_sprice = 2131231160;
    public static final int list_item = 2131231161;
    public static final int load_more_load_end_view = 2131231162;
    public static final int load_more_load_fail_view = 2131231163;
    public static final int load_more_loading_view = 2131231164;
    public static final int loadingIcon = 2131231165;
    public static final int loading_progress = 2131231166;
    public static final int loading_text = 2131231167;
    public static final int local_html_back = 2131231168;
    public static final int local_html_title = 2131231169;
    public static final int local_html_webview = 2131231170;
    public static final int login_alt_right = 2131231171;
    public static final int login_arguments = 2131231172;
    public static final int login_back = 2131231173;
    public static final int login_btn = 2131231174;
    public static final int login_loading_txt = 2131231175;
    public static final int login_loading_view = 2131231176;
    public static final int login_phone = 2131231177;
    public static final int login_phone_clear = 2131231178;
    public static final int login_psw = 2131231179;
    public static final int login_psw_clear = 2131231180;
    public static final int login_psw_layout = 2131231181;
    public static final int login_reg_btn = 2131231182;
    public static final int login_sms_layout = 2131231183;
    public static final int login_smscode = 2131231184;
    public static final int login_smscode_get = 2131231185;
    public static final int lucky_prize_layout = 2131231186;
    /**
     * masked is 2131231200 and matrix is 2131231223, a gap of 23. The ids around them cannot be
     * reached by offset.
     */
    public static final int masked = 2131231200;
    public static final int matrix = 2131231223;
    public static final int media_actions = 2131231224;
    public static final int menu_item = 2131231225;
    public static final int menu_item_line = 2131231226;
    public static final int menu_item_text = 2131231227;
    public static final int menu_recycler_view = 2131231228;
    public static final int message = 2131231229;
    public static final int message_back = 2131231230;
    public static final int message_menu = 2131231231;
    public static final int message_recycler_view = 2131231232;
    public static final int message_swip_view = 2131231233;
    public static final int mini = 2131231235;
    public static final int mtrl_child_content_container = 2131231236;
    /**
     * This is another view-tag key, not a view id. It must stay distinct from every layout id.
     */
    public static final int mtrl_internal_children_alpha_tag = 2131231237;
    public static final int multiply = 2131231238;
    public static final int navigation_header_container = 2131231239;
    public static final int none = 2131231241;
    public static final int normal = 2131231242;
    public static final int notification_background = 2131231243;
    public static final int notification_main_column = 2131231244;
    public static final int notification_main_column_container = 2131231245;
    public static final int numIndicator = 2131231246;
    public static final int numIndicatorInside = 2131231247;
    public static final int off = 2131231248;
    public static final int on = 2131231249;
    public static final int order_com_back = 2131231250;
    public static final int order_comit_alt = 2131231251;
    public static final int order_comit_expa = 2131231252;
    public static final int order_comit_expd = 2131231253;
    public static final int order_comit_oid = 2131231254;
    public static final int order_comit_oid_layout = 2131231255;
    public static final int order_comit_sub = 2131231256;
    public static final int order_list_back = 2131231257;
    public static final int order_list_easy_refresh = 2131231258;
    public static final int order_list_item_ctime = 2131231259;
    public static final int order_list_item_img = 2131231260;
    public static final int order_list_item_jifen = 2131231261;
    public static final int order_list_item_jtime = 2131231262;
    public static final int order_list_item_layout = 2131231263;
    public static final int order_list_item_oid = 2131231264;
    public static final int order_list_item_price = 2131231265;
    public static final int order_list_item_state = 2131231266;
    public static final int order_list_item_title = 2131231267;
    public static final int order_list_recycler = 2131231268;
    public static final int order_list_tab = 2131231269;
    public static final int order_list_viewpager = 2131231270;
    public static final int outline = 2131231271;
    public static final int overlay = 2131231272;
    public static final int parallax = 2131231273;
    public static final int parentPanel = 2131231274;
    public static final int parent_matrix = 2131231275;
    public static final int pin = 2131231276;
    public static final int progress_circular = 2131231277;
    public static final int progress_horizontal = 2131231278;
    public static final int radio = 2131231279;
    public static final int recyc_collection_cancel = 2131231280;
    public static final int recyc_collection_coupon = 2131231281;
    public static final int recyc_collection_coupon_layout = 2131231282;
    public static final int recyc_collection_image = 2131231283;
    public static final int recyc_collection_item = 2131231284;
    public static final int recyc_collection_name = 2131231285;
    public static final int recyc_collection_price = 2131231286;
    public static final int recyc_collection_sales = 2131231287;
    public static final int recyc_collection_share = 2131231288;
    public static final int recyc_history_cancel = 2131231289;
    public static final int recyc_history_coupon = 2131231290;
    public static final int recyc_history_coupon_layout = 2131231291;
    public static final int recyc_history_img = 2131231292;
    public static final int recyc_history_layout = 2131231293;
    public static final int recyc_history_name = 2131231294;
    public static final int recyc_history_price = 2131231295;
    public static final int recyc_history_sales = 2131231296;
    public static final int recyc_history_sprice = 2131231297;
    public static final int recyc_list_empty_layout = 2131231298;
    public static final int recyc_list_empty_loading = 2131231299;
    public static final int recyc_list_empty_text = 2131231300;
    public static final int recyc_message_date = 2131231301;
    public static final int recyc_message_icon = 2131231302;
    public static final int recyc_message_item = 2131231303;
    public static final int recyc_message_name = 2131231304;
    public static final int recyc_message_price = 2131231305;
    public static final int recyc_message_unread = 2131231306;
    public static final int recycler_detail_same_coupon = 2131231307;
    public static final int recycler_detail_same_fanli = 2131231308;
    public static final int recycler_detail_same_img = 2131231309;
    public static final int recycler_detail_same_item = 2131231310;
    public static final int recycler_detail_same_price = 2131231311;
    public static final int recycler_detail_same_sales = 2131231312;
    public static final int recycler_detail_same_sprice = 2131231313;
    public static final int recycler_detail_same_title = 2131231314;
    public static final int ref_header_arrow = 2131231315;
    public static final int ref_header_text = 2131231316;
    public static final int ref_more_kit = 2131231317;
    public static final int ref_more_text = 2131231318;
    public static final int refresh_load_more_complete = 2131231319;
    public static final int refresh_load_more_failed = 2131231320;
    public static final int refresh_load_more_loading = 2131231321;
    public static final int reg_arguments = 2131231322;
    public static final int reg_back = 2131231323;
    public static final int reg_btn = 2131231324;
    public static final int reg_login = 2131231325;
    public static final int reg_phone = 2131231326;
    public static final int reg_phone_clear = 2131231327;
    public static final int reg_psw = 2131231328;
    public static final int reg_psw_clear = 2131231329;
    public static final int reg_smscode = 2131231330;
    public static final int reg_smscode_get = 2131231331;
    public static final int right = 2131231332;
    public static final int right_icon = 2131231333;
    public static final int right_side = 2131231334;
    public static final int rot_cp_btn = 2131231335;
    public static final int rot_cp_close = 2131231336;
    public static final int rot_cp_coupon = 2131231337;
    public static final int rot_cp_img = 2131231338;
    public static final int rot_cp_name = 2131231339;
    public static final int rot_cp_price = 2131231340;
    public static final int rot_cp_top = 2131231341;
    public static final int rot_kf_copy = 2131231342;
    public static final int rot_kf_wechat = 2131231343;
    public static final int rot_record_item = 2131231344;
    public static final int rot_record_item_btn = 2131231345;
    public static final int rot_record_item_dtime = 2131231346;
    public static final int rot_record_item_img = 2131231347;
    public static final int rot_record_item_name = 2131231348;
    public static final int rotary_back = 2131231349;
    public static final int rotary_bottom_layout = 2131231350;
    public static final int rotary_btn = 2131231351;
    public static final int rotary_kefu_back = 2131231352;
    public static final int rotary_layout = 2131231353;
    public static final int rotary_msg = 2131231354;
    public static final int rotary_record = 2131231355;
    public static final int rotary_record_back = 2131231356;
    public static final int rotary_record_layout = 2131231357;
    public static final int rotary_record_list_layout = 2131231358;
    public static final int rotary_record_recycler = 2131231359;
    public static final int rotary_user_btn = 2131231360;
    public static final int rotary_user_close = 2131231361;
    public static final int rotary_user_img = 2131231362;
    public static final int rotary_user_layout = 2131231363;
    public static final int rotary_view = 2131231364;
    /**
     * These three save_ ids are tag keys for values kept on a view during transitions. A view
     * inflated with one of these ids would collide with that stored state.
     */
    public static final int save_image_matrix = 2131231365;
    public static final int save_non_transition_alpha = 2131231366;
    public static final int save_scale_type = 2131231367;
    public static final int school_back = 2131231368;
    public static final int school_easy_refresh_layout = 2131231369;
    public static final int school_item_img = 2131231370;
    public static final int school_item_title = 2131231371;
    public static final int school_recycler_view = 2131231372;
    public static final int screen = 2131231373;
    public static final int scrollIndicatorDown = 2131231375;
    public static final int scrollIndicatorUp = 2131231376;
    public static final int scrollView = 2131231377;
    public static final int scroll_view = 2131231378;
    public static final int scrollable = 2131231379;
    public static final int search_back = 2131231380;
    public static final int search_badge = 2131231381;
    public static final int search_bar = 2131231382;
    public static final int search_btn = 2131231383;
    public static final int search_button = 2131231384;
    public static final int search_close_btn = 2131231385;
    public static final int search_edit_frame = 2131231386;
    public static final int search_edit_view = 2131231387;
    public static final int search_flowlayout = 2131231388;
    public static final int search_go_btn = 2131231389;
    public static final int search_gonglue_layout = 2131231390;
    public static final int search_gonglue_more = 2131231391;
    public static final int search_history_clear = 2131231392;
    public static final int search_history_layout = 2131231393;
    public static final int search_history_text = 2131231394;
    public static final int search_ic = 2131231395;
    public static final int search_mag_icon = 2131231396;
    public static final int search_plate = 2131231397;
    public static final int search_recycler_view = 2131231398;
    public static final int search_sort_a = 2131231399;
    public static final int search_sort_b = 2131231400;
    public static final int search_sort_c = 2131231401;
    public static final int search_sort_coupon_btn = 2131231402;
    public static final int search_sort_coupon_text = 2131231403;
    public static final int search_sort_group = 2131231404;
    public static final int search_sort_layout = 2131231405;
    public static final int search_src_text = 2131231406;
    public static final int search_swip_layout = 2131231407;
    public static final int search_vague_btn_layout = 2131231408;
    public static final int search_vague_cancel = 2131231409;
    public static final int search_vague_close = 2131231410;
    public static final int search_vague_head = 2131231411;
    public static final int search_vague_sure = 2131231412;
    public static final int search_vague_word = 2131231413;
    public static final int search_voice_btn = 2131231414;
    public static final int select_dialog_listview = 2131231415;
    public static final int selected = 2131231416;
    public static final int set_change_alt = 2131231417;
    public static final int set_change_back = 2131231418;
    public static final int set_change_phone = 2131231419;
    public static final int set_change_phone_text = 2131231420;
    public static final int set_change_powe = 2131231421;
    public static final int set_change_powe_text = 2131231422;
    public static final int set_change_sms = 2131231423;
    public static final int set_change_sms_get = 2131231424;
    public static final int set_change_sms_text = 2131231425;
    public static final int set_change_sub = 2131231426;
    public static final int set_change_title = 2131231427;
    public static final int setting_back = 2131231428;
    public static final int setting_login_btn = 2131231429;
    public static final int setting_logoff_btn = 2131231430;
    public static final int setting_psw_arrow = 2131231431;
    public static final int setting_psw_layout = 2131231432;
    public static final int setting_text_psw = 2131231433;
    public static final int setting_text_wechata = 2131231434;
    public static final int setting_text_wechatb = 2131231435;
    public static final int setting_wechat_arrow = 2131231436;
    public static final int setting_wechat_layout = 2131231437;
    public static final int share_back = 2131231438;
    public static final int share_header_layout = 2131231439;
    public static final int share_hinta = 2131231440;
    public static final int share_hintb = 2131231441;
    public static final int share_img = 2131231442;
    public static final int share_img_layout = 2131231443;
    public static final int share_pyq = 2131231444;
    public static final int share_qq = 2131231445;
    public static final int share_qzone = 2131231446;
    public static final int share_save = 2131231447;
    public static final int share_wx = 2131231448;
    public static final int shortcut = 2131231449;
    public static final int smallLabel = 2131231453;
    public static final int snackbar_action = 2131231454;
    public static final int snackbar_text = 2131231455;
    public static final int spacer = 2131231458;
    public static final int split_action_bar = 2131231460;
    public static final int src_atop = 2131231461;
    public static final int src_in = 2131231462;
    public static final int src_over = 2131231463;
    public static final int srh_list_coupon = 2131231464;
    public static final int srh_list_coupon_layout = 2131231465;
    public static final int srh_list_fanli = 2131231466;
    public static final int srh_list_img = 2131231467;
    public static final int srh_list_item = 2131231468;
    public static final int srh_list_name = 2131231469;
    public static final int srh_list_price = 2131231470;
    public static final int srh_list_sales = 2131231471;
    public static final int srh_list_shop = 2131231472;
    public static final int srh_list_sprice = 2131231473;
    public static final int start = 2131231474;
    public static final int status_bar_latest_event_content = 2131231475;
    public static final int stretch = 2131231476;
    public static final int submenuarrow = 2131231477;
    public static final int submit_area = 2131231478;
    public static final int tabMode = 2131231479;
    /**
     * The tag_ ids below are view-tag keys. Each stores its own object on a view, so giving two of
     * them the same value would let one silently replace the other.
     */
    public static final int tag_accessibility_actions = 2131231480;
    public static final int tag_accessibility_clickable_spans = 2131231481;
    public static final int tag_accessibility_heading = 2131231482;
    public static final int tag_accessibility_pane_title = 2131231483;
    public static final int tag_screen_reader_focusable = 2131231484;
    public static final int tag_transition_group = 2131231485;
    public static final int tag_unhandled_key_event_manager = 2131231486;
    public static final int tag_unhandled_key_listeners = 2131231487;
    public static final int text = 2131231488;
    public static final int text2 = 2131231489;
    public static final int textSpacerNoButtons = 2131231490;
    public static final int textSpacerNoTitle = 2131231491;
    public static final int text_input_password_toggle = 2131231493;
    public static final int textinput_counter = 2131231494;
    public static final int textinput_error = 2131231495;
    public static final int textinput_helper_text = 2131231496;
    public static final int time = 2131231497;
    public static final int title = 2131231498;
    public static final int titleDividerNoCustom = 2131231499;
    public static final int titleView = 2131231500;
    public static final int title_container = 2131231501;
    public static final int title_template = 2131231502;
    public static final int tixian_bind_close = 2131231503;
    public static final int tixian_bind_layout = 2131231504;
    public static final int tixian_bind_wechat = 2131231505;
    public static final int tixian_bind_wechat_btn = 2131231506;
    public static final int tixian_his_child_recycler = 2131231507;
    public static final int tixian_his_item_layout = 2131231508;
    public static final int tixian_his_item_money = 2131231509;
    public static final int tixian_his_item_qcode = 2131231510;
    public static final int tixian_his_item_qcode_copy = 2131231511;
    public static final int tixian_his_item_state = 2131231512;
    public static final int tixian_his_item_time = 2131231513;
    public static final int tixian_his_refresh = 2131231514;
    public static final int tixian_hongbao_bg = 2131231515;
    public static final int tixian_hongbao_btn = 2131231516;
    public static final int tixian_hongbao_info = 2131231517;
    public static final int tixian_hongbao_layout = 2131231518;
    public static final int tixian_hongbao_recycler = 2131231519;
    public static final int tixian_hongbao_title = 2131231520;
    public static final int tixian_hongbao_type = 2131231521;
    public static final int tixian_parent_recycler = 2131231522;
    public static final int tixian_pin_arrow = 2131231523;
    public static final int tixian_pin_layout = 2131231524;
    public static final int tixian_pin_title_layout = 2131231525;
    public static final int tixian_title_layout = 2131231526;
    public static final int tixian_type_text = 2131231527;
    public static final int tixian_wechat_copy = 2131231528;
    public static final int tixian_wechat_kefu = 2131231529;
    public static final int tixian_wechat_layout = 2131231530;
    public static final int tixian_wechat_user = 2131231531;
    public static final int tixian_yuer = 2131231532;
    public static final int top = 2131231533;
    public static final int topPanel = 2131231534;
    public static final int touch_outside = 2131231535;
    /**
     * The transition_ ids are also tag keys, used to keep scene and layout state on views. The
     * same uniqueness rule applies.
     */
    public static final int transition_current_scene = 2131231536;
    public static final int transition_layout_save = 2131231537;
    public static final int transition_position = 2131231538;
    public static final int transition_scene_layoutid_cache = 2131231539;
    public static final int transition_transform = 2131231540;
    /**
     * tv_prompt is 2131231561 and follows transition_transform at 2131231540, a gap of 21.
     */
    public static final int tv_prompt = 2131231561;
    public static final int tx_empty_text = 2131231562;
    public static final int tx_empty_view = 2131231563;
    /**
     * unchecked jumps to 2131231578 from 2131231563. Counting on consecutive ids would fail here.
     */
    public static final int unchecked = 2131231578;
    public static final int uniform = 2131231579;
    public static final int unlabeled = 2131231580;
    public static final int up = 2131231581;
    public static final int vertical = 2131231583;
    public static final int view_offset_helper = 2131231584;
    public static final int visible = 2131231585;
    public static final int wrap_content = 2131231587;

    /**
     * The private constructor keeps this holder of constants from being instantiated. The class is
     * final, so it cannot be subclassed either.
     */
    private R$id() {
    }
}
