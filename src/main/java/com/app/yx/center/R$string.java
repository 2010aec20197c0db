package com.app.yx.center;

/**
 * These are string resource IDs, type byte 0x0e, in the same 0xPPTTEEEE layout. They resolve to
 * localized text at runtime through a Context or Resources lookup, so the text itself depends on
 * the device locale. Only the ID is fixed here.
 */
public final class R$string {
  /**
   * The abc_ entries sit in the same numbering space as the app's own strings. Adding or removing
   * any string can renumber later entries after a rebuild, so these values must never be stored
   * persistently or sent elsewhere. Store resource names instead if a key needs to survive
   * rebuilds.
   */
  public static final int abc_action_bar_home_description = 0x7f0e0000;
  public static final int abc_action_bar_up_description = 0x7f0e0001;
  public static final int abc_action_menu_overflow_description = 0x7f0e0002;
  public static final int abc_action_mode_done = 0x7f0e0003;
  public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;
  public static final int abc_activitychooserview_choose_application = 0x7f0e0005;
  public static final int abc_capital_off = 0x7f0e0006;
  public static final int abc_capital_on = 0x7f0e0007;
  public static final int abc_menu_alt_shortcut_label = 0x7f0e0008;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f0e0009;
  public static final int abc_menu_delete_shortcut_label = 0x7f0e000a;
  public static final int abc_menu_enter_shortcut_label = 0x7f0e000b;
  public static final int abc_menu_function_shortcut_label = 0x7f0e000c;
  public static final int abc_menu_meta_shortcut_label = 0x7f0e000d;
  public static final int abc_menu_shift_shortcut_label = 0x7f0e000e;
  public static final int abc_menu_space_shortcut_label = 0x7f0e000f;
  public static final int abc_menu_sym_shortcut_label = 0x7f0e0010;
  public static final int abc_prepend_shortcut_label = 0x7f0e0011;
  public static final int abc_search_hint = 0x7f0e0012;
  public static final int abc_searchview_description_clear = 0x7f0e0013;
  public static final int abc_searchview_description_query = 0x7f0e0014;
  public static final int abc_searchview_description_search = 0x7f0e0015;
  public static final int abc_searchview_description_submit = 0x7f0e0016;
  public static final int abc_searchview_description_voice = 0x7f0e0017;
  public static final int abc_shareactionprovider_share_with = 0x7f0e0018;
  public static final int abc_shareactionprovider_share_with_application = 0x7f0e0019;
  public static final int abc_toolbar_collapse_description = 0x7f0e001a;
  public static final int abt_copyright = 0x7f0e001b;
  public static final int abt_phone = 0x7f0e001c;
  public static final int abt_title = 0x7f0e001d;
  public static final int app_name = 0x7f0e001e;
  public static final int appbar_scrolling_view_behavior = 0x7f0e001f;
  public static final int bottom_sheet_behavior = 0x7f0e0020;
  public static final int center_login_now = 0x7f0e0021;
  public static final int center_order_all = 0x7f0e0022;
  public static final int center_order_coming = 0x7f0e0023;
  public static final int center_order_comit = 0x7f0e0024;
  public static final int center_order_complete = 0x7f0e0025;
  public static final int center_order_lose = 0x7f0e0026;
  public static final int center_qukuan_hint = 0x7f0e0027;
  public static final int center_setting_logoff_alt = 0x7f0e0028;
  public static final int center_vmenu_about = 0x7f0e0029;
  public static final int center_vmenu_collect = 0x7f0e002a;
  public static final int center_vmenu_history = 0x7f0e002b;
  public static final int center_vmenu_message = 0x7f0e002c;
  public static final int center_vmenu_order = 0x7f0e002d;
  public static final int center_vmenu_policy = 0x7f0e002e;
  public static final int center_vmenu_school = 0x7f0e002f;
  public static final int center_vmenu_setting = 0x7f0e0030;
  public static final int center_vmenu_share = 0x7f0e0031;
  public static final int character_counter_content_description = 0x7f0e0032;
  public static final int character_counter_pattern = 0x7f0e0033;
  public static final int d_update_btn = 0x7f0e0034;
  public static final int detail_purchase = 0x7f0e0035;
  public static final int detail_share = 0x7f0e0036;
  public static final int excharge_alta = 0x7f0e0037;
  public static final int excharge_altb = 0x7f0e0038;
  public static final int excharge_altc = 0x7f0e0039;
  public static final int excharge_coin = 0x7f0e003a;
  public static final int excharge_hb = 0x7f0e003b;
  public static final int excharge_tx_kefu_wechat = 0x7f0e003c;
  public static final int excharge_tx_taba = 0x7f0e003d;
  public static final int excharge_tx_tabb = 0x7f0e003e;
  public static final int excharge_tx_tabc = 0x7f0e003f;
  public static final int excharge_tx_tabd = 0x7f0e0040;
  public static final int excharge_tx_title = 0x7f0e0041;
  public static final int excharge_tx_user_wechat = 0x7f0e0042;
  public static final int excharge_type = 0x7f0e0043;
  public static final int excharge_yuer = 0x7f0e0044;
  public static final int fab_transformation_scrim_behavior = 0x7f0e0045;
  public static final int fab_transformation_sheet_behavior = 0x7f0e0046;
  public static final int fanli_hint = 0x7f0e0047;
  public static final int gravity_center = 0x7f0e0048;
  public static final int gravity_left = 0x7f0e0049;
  public static final int gravity_right = 0x7f0e004a;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f0e004b;
  public static final int load_end = 0x7f0e004c;
  public static final int load_failed = 0x7f0e004d;
  public static final int loading = 0x7f0e004e;
  public static final int login_register_argument_a = 0x7f0e004f;
  public static final int login_register_argument_b = 0x7f0e0050;
  /**
   * The eight lucky_item_ strings run from a to h with consecutive indexes 0x0051 to 0x0058.
   * Consecutive values here do not guarantee that a later build keeps them consecutive, so iterate
   * over the fields explicitly rather than by range.
   */
  public static final int lucky_item_a = 0x7f0e0051;
  public static final int lucky_item_b = 0x7f0e0052;
  public static final int lucky_item_c = 0x7f0e0053;
  public static final int lucky_item_d = 0x7f0e0054;
  public static final int lucky_item_e = 0x7f0e0055;
  public static final int lucky_item_f = 0x7f0e0056;
  public static final int lucky_item_g = 0x7f0e0057;
  public static final int lucky_item_h = 0x7f0e0058;
  /**
   * The indexes jump from 0x0058 to 0x0063 before this entry. Code that assumes the lucky_item_
   * and main_type_ groups are adjacent would read IDs that have no field in this class.
   */
  public static final int main_type_a = 0x7f0e0063;
  public static final int main_type_b = 0x7f0e0064;
  public static final int main_type_c = 0x7f0e0065;
  public static final int main_type_d = 0x7f0e0066;
  public static final int main_type_d_sa = 0x7f0e0067;
  public static final int main_type_d_sb = 0x7f0e0068;
  public static final int main_type_d_sc = 0x7f0e0069;
  public static final int main_type_d_sd = 0x7f0e006a;
  public static final int main_type_d_se = 0x7f0e006b;
  public static final int main_type_d_sf = 0x7f0e006c;
  /**
   * Both framework and app strings appear in alphabetical order. Inserting a new app string name
   * before this one shifts the index of every string after it in the next build.
   */
  public static final int mtrl_chip_close_icon_content_description = 0x7f0e006d;
  public static final int order_comit_alt = 0x7f0e006e;
  public static final int order_comit_expa = 0x7f0e006f;
  public static final int order_comit_expb = 0x7f0e0070;
  public static final int order_comit_expd = 0x7f0e0071;
  public static final int order_comit_hint = 0x7f0e0072;
  public static final int order_comit_sub = 0x7f0e0073;
  public static final int password_toggle_content_description = 0x7f0e0074;
  public static final int path_password_eye = 0x7f0e0075;
  public static final int path_password_eye_mask_strike_through = 0x7f0e0076;
  public static final int path_password_eye_mask_visible = 0x7f0e0077;
  public static final int path_password_strike_through = 0x7f0e0078;
  public static final int rationale_ask = 0x7f0e0079;
  public static final int rationale_ask_again = 0x7f0e007a;
  public static final int reg_psw_hint = 0x7f0e007b;
  public static final int search_gonglue_more = 0x7f0e007c;
  public static final int search_hint = 0x7f0e007d;
  public static final int search_menu_title = 0x7f0e007e;
  public static final int setting_btn_logina = 0x7f0e007f;
  public static final int setting_btn_loginb = 0x7f0e0080;
  public static final int setting_btn_logoff = 0x7f0e0081;
  public static final int setting_change_psw_filter = 0x7f0e0082;
  public static final int setting_rotary_alt = 0x7f0e0083;
  public static final int setting_wechat = 0x7f0e0084;
  public static final int setting_wechat_my = 0x7f0e0085;
  public static final int share_hint = 0x7f0e0086;
  public static final int status_bar_notification_info_overflow = 0x7f0e0087;
  public static final int title_settings_dialog = 0x7f0e0088;
  /**
   * Entry 0x0089 is skipped just before this field. Only the named constants are valid inputs to
   * resource lookups, and an ID that has no resource throws Resources.NotFoundException when it is
   * resolved.
   */
  public static final int user_login = 0x7f0e008a;
  public static final int user_login_btn_sub = 0x7f0e008b;
  public static final int user_login_new_user_reg = 0x7f0e008c;
  public static final int user_login_phone_filter = 0x7f0e008d;
  public static final int user_login_phone_hint = 0x7f0e008e;
  public static final int user_login_psw_hint = 0x7f0e008f;
  public static final int user_login_sms_get = 0x7f0e0090;
  public static final int user_login_sms_hint = 0x7f0e0091;
  public static final int user_reg_btn = 0x7f0e0092;
  public static final int user_reg_login_hint = 0x7f0e0093;

  /**
   * The private constructor prevents instances. The class exists only to carry compile-time
   * constants, which are inlined into the code that uses them.
   */
  private R$string() {}
}
