package com.app.yx.tj;

/**
 * Maps each string resource name to the int id that Context.getString and layouts use; every value
 * is the same type prefix plus an entry index, so the ids climb by one in name order, e.g.
 * abc_action_bar_home_description 2131623936 and the next name 2131623937.
 */
public final class R$string {
   /**
    * The ids are inlined as compile-time constants into any class that reads them, so a value
    * changed here without recompiling those callers leaves them pointing at the old resource
    * entry.
    */
   public static final int abc_action_bar_home_description = 2131623936;
   public static final int abc_action_bar_up_description = 2131623937;
   public static final int abc_action_menu_overflow_description = 2131623938;
   public static final int abc_action_mode_done = 2131623939;
   public static final int abc_activity_chooser_view_see_all = 2131623940;
   public static final int abc_activitychooserview_choose_application = 2131623941;
   public static final int abc_capital_off = 2131623942;
   public static final int abc_capital_on = 2131623943;
   public static final int abc_menu_alt_shortcut_label = 2131623944;
   public static final int abc_menu_ctrl_shortcut_label = 2131623945;
   public static final int abc_menu_delete_shortcut_label = 2131623946;
   public static final int abc_menu_enter_shortcut_label = 2131623947;
   public static final int abc_menu_function_shortcut_label = 2131623948;
   public static final int abc_menu_meta_shortcut_label = 2131623949;
   public static final int abc_menu_shift_shortcut_label = 2131623950;
   public static final int abc_menu_space_shortcut_label = 2131623951;
   public static final int abc_menu_sym_shortcut_label = 2131623952;
   public static final int abc_prepend_shortcut_label = 2131623953;
   public static final int abc_search_hint = 2131623954;
   public static final int abc_searchview_description_clear = 2131623955;
   public static final int abc_searchview_description_query = 2131623956;
   public static final int abc_searchview_description_search = 2131623957;
   public static final int abc_searchview_description_submit = 2131623958;
   public static final int abc_searchview_description_voice = 2131623959;
   public static final int abc_shareactionprovider_share_with = 2131623960;
   public static final int abc_shareactionprovider_share_with_application = 2131623961;
   public static final int abc_toolbar_collapse_description = 2131623962;
   /**
    * From here on the names belong to this app; the abc_ entries above sit in the same table and
    * must keep the ids the resource table holds, since the table, not this class, decides which
    * text each id yields.
    */
   public static final int abt_copyright = 2131623963;
   public static final int abt_phone = 2131623964;
   public static final int abt_title = 2131623965;
   public static final int app_name = 2131623966;
   public static final int appbar_scrolling_view_behavior = 2131623967;
   public static final int bottom_sheet_behavior = 2131623968;
   public static final int center_login_now = 2131623969;
   public static final int center_order_all = 2131623970;
   public static final int center_order_coming = 2131623971;
   /**
    * Names such as comit, qukuan and excharge are keys that resource files and callers match
    * exactly; renaming a field alone breaks every reference that still spells it the old way.
    */
   public static final int center_order_comit = 2131623972;
   public static final int center_order_complete = 2131623973;
   public static final int center_order_lose = 2131623974;
   public static final int center_qukuan_hint = 2131623975;
   public static final int center_setting_logoff_alt = 2131623976;
   public static final int center_vmenu_about = 2131623977;
   public static final int center_vmenu_collect = 2131623978;
   public static final int center_vmenu_history = 2131623979;
   public static final int center_vmenu_message = 2131623980;
   public static final int center_vmenu_order = 2131623981;
   public static final int center_vmenu_policy = 2131623982;
   public static final int center_vmenu_school = 2131623983;
   public static final int center_vmenu_setting = 2131623984;
   public static final int center_vmenu_share = 2131623985;
   public static final int character_counter_content_description = 2131623986;
   public static final int character_counter_pattern = 2131623987;
   public static final int d_update_btn = 2131623988;
   public static final int detail_purchase = 2131623989;
   public static final int detail_share = 2131623990;
   public static final int excharge_alta = 2131623991;
   public static final int excharge_altb = 2131623992;
   public static final int excharge_altc = 2131623993;
   public static final int excharge_coin = 2131623994;
   public static final int excharge_hb = 2131623995;
   public static final int excharge_tx_kefu_wechat = 2131623996;
   public static final int excharge_tx_taba = 2131623997;
   public static final int excharge_tx_tabb = 2131623998;
   public static final int excharge_tx_tabc = 2131623999;
   public static final int excharge_tx_tabd = 2131624000;
   public static final int excharge_tx_title = 2131624001;
   public static final int excharge_tx_user_wechat = 2131624002;
   public static final int excharge_type = 2131624003;
   public static final int excharge_yuer = 2131624004;
   public static final int fab_transformation_scrim_behavior = 2131624005;
   public static final int fab_transformation_sheet_behavior = 2131624006;
   public static final int fanli_hint = 2131624007;
   public static final int gravity_center = 2131624008;
   public static final int gravity_left = 2131624009;
   public static final int gravity_right = 2131624010;
   public static final int hide_bottom_view_on_scroll_behavior = 2131624011;
   public static final int load_end = 2131624012;
   public static final int load_failed = 2131624013;
   public static final int loading = 2131624014;
   public static final int login_register_argument_a = 2131624015;
   public static final int login_register_argument_b = 2131624016;
   public static final int lucky_item_a = 2131624017;
   public static final int lucky_item_b = 2131624018;
   public static final int lucky_item_c = 2131624019;
   public static final int lucky_item_d = 2131624020;
   public static final int lucky_item_e = 2131624021;
   public static final int lucky_item_f = 2131624022;
   public static final int lucky_item_g = 2131624023;
   public static final int lucky_item_h = 2131624024;
   /**
    * The ids skip from 2131624024 to 2131624035 here, so eleven entry indices have no field in
    * this class; code that walks ids by counting up from one field would land on entries that
    * nothing here names.
    */
   public static final int main_type_a = 2131624035;
   public static final int main_type_b = 2131624036;
   public static final int main_type_c = 2131624037;
   public static final int main_type_d = 2131624038;
   public static final int main_type_d_sa = 2131624039;
   public static final int main_type_d_sb = 2131624040;
   public static final int main_type_d_sc = 2131624041;
   public static final int main_type_d_sd = 2131624042;
   public static final int main_type_d_se = 2131624043;
   public static final int main_type_d_sf = 2131624044;
   public static final int mtrl_chip_close_icon_content_description = 2131624045;
   public static final int order_comit_alt = 2131624046;
   public static final int order_comit_expa = 2131624047;
   public static final int order_comit_expb = 2131624048;
   public static final int order_comit_expd = 2131624049;
   public static final int order_comit_hint = 2131624050;
   public static final int order_comit_sub = 2131624051;
   public static final int password_toggle_content_description = 2131624052;
   /**
    * These path_password entries hold strings under the same id scheme even though the names
    * suggest vector path data; they are looked up as string resources like the rest.
    */
   public static final int path_password_eye = 2131624053;
   public static final int path_password_eye_mask_strike_through = 2131624054;
   public static final int path_password_eye_mask_visible = 2131624055;
   public static final int path_password_strike_through = 2131624056;
   public static final int rationale_ask = 2131624057;
   public static final int rationale_ask_again = 2131624058;
   public static final int reg_psw_hint = 2131624059;
   public static final int search_gonglue_more = 2131624060;
   public static final int search_hint = 2131624061;
   public static final int search_menu_title = 2131624062;
   public static final int setting_btn_logina = 2131624063;
   public static final int setting_btn_loginb = 2131624064;
   public static final int setting_btn_logoff = 2131624065;
   public static final int setting_change_psw_filter = 2131624066;
   public static final int setting_rotary_alt = 2131624067;
   public static final int setting_wechat = 2131624068;
   public static final int setting_wechat_my = 2131624069;
   public static final int share_hint = 2131624070;
   public static final int status_bar_notification_info_overflow = 2131624071;
   public static final int title_settings_dialog = 2131624072;
   public static final int tj_title = 2131624073;
   public static final int user_login = 2131624074;
   public static final int user_login_btn_sub = 2131624075;
   public static final int user_login_new_user_reg = 2131624076;
   public static final int user_login_phone_filter = 2131624077;
   public static final int user_login_phone_hint = 2131624078;
   public static final int user_login_psw_hint = 2131624079;
   public static final int user_login_sms_get = 2131624080;
   public static final int user_login_sms_hint = 2131624081;
   public static final int user_reg_btn = 2131624082;
   public static final int user_reg_login_hint = 2131624083;

   /**
    * The private constructor means the class is only ever a holder of static ids and is never
    * instantiated.
    */
   private R$string() {}
}
