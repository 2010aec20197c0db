package com.app.yx.center;

/**
 * Each constant is an Android resource ID of the form 0xPPTTEEEE: PP is the package (0x7f for the
 * app itself), TT is the resource type (0x0d here), and EEEE is the entry index. For example,
 * 0x7f0d0014 is entry 0x14 = 20 of this type. The build tool assigns these values. Edit the
 * resource files instead of these numbers, because a hand change here would point at a different
 * image or at nothing.
 */
public final class R$mipmap {
  /**
   * IDs follow the alphabetical order of the resource names, but the entry indexes are not
   * contiguous. The jump from 0x7f0d0029 to 0x7f0d002b is one example. Never compute an ID by
   * adding an offset to a neighbouring constant; always reference the named field.
   */
  public static final int center_cabout = 0x7f0d0000;
  public static final int center_canno = 0x7f0d0001;
  public static final int center_ccoll = 0x7f0d0002;
  public static final int center_cglue = 0x7f0d0003;
  public static final int center_cmesg = 0x7f0d0004;
  public static final int center_corder = 0x7f0d0005;
  public static final int center_csetting = 0x7f0d0006;
  public static final int center_cshare = 0x7f0d0007;
  public static final int center_czuji = 0x7f0d0008;
  public static final int d_exit_youpin = 0x7f0d0009;
  public static final int d_hb_bg = 0x7f0d000a;
  public static final int d_one_bg = 0x7f0d000b;
  public static final int d_recomd_bg = 0x7f0d000c;
  public static final int d_recomd_btn = 0x7f0d000d;
  public static final int d_reg_bg = 0x7f0d000e;
  public static final int d_smart_head = 0x7f0d000f;
  public static final int d_update_bg = 0x7f0d0010;
  public static final int empty_net_error = 0x7f0d0011;
  public static final int empty_no_data = 0x7f0d0012;
  public static final int header_bg = 0x7f0d0013;
  public static final int ic_arrow_right = 0x7f0d0014;
  public static final int ic_arrow_to_btm = 0x7f0d0015;
  public static final int ic_arrow_to_left = 0x7f0d0016;
  public static final int ic_arrow_to_right = 0x7f0d0017;
  public static final int ic_back = 0x7f0d0018;
  public static final int ic_clear = 0x7f0d0019;
  public static final int ic_close_gray = 0x7f0d001a;
  public static final int ic_cp_large = 0x7f0d001b;
  public static final int ic_cp_small = 0x7f0d001c;
  public static final int ic_d_collect = 0x7f0d001d;
  public static final int ic_d_coupon = 0x7f0d001e;
  public static final int ic_d_rot_bg = 0x7f0d001f;
  public static final int ic_d_rot_btn = 0x7f0d0020;
  public static final int ic_d_rot_close = 0x7f0d0021;
  public static final int ic_d_rot_cp_btm = 0x7f0d0022;
  public static final int ic_d_rot_cp_btn = 0x7f0d0023;
  public static final int ic_d_rot_cp_top = 0x7f0d0024;
  public static final int ic_d_rot_user_bg = 0x7f0d0025;
  public static final int ic_d_share = 0x7f0d0026;
  public static final int ic_d_uncollect = 0x7f0d0027;
  public static final int ic_ewm_bg = 0x7f0d0028;
  public static final int ic_footer_img = 0x7f0d0029;
  /**
   * Entry 0x002a is skipped before this one, so the ID of the previous field plus one is not a
   * valid ID from this list.
   */
  public static final int ic_has_coupon = 0x7f0d002b;
  public static final int ic_login = 0x7f0d002e;
  public static final int ic_login_icon = 0x7f0d002f;
  public static final int ic_logout_icon = 0x7f0d0030;
  public static final int ic_menu = 0x7f0d0031;
  public static final int ic_notice = 0x7f0d0033;
  public static final int ic_ord_a = 0x7f0d0034;
  public static final int ic_ord_b = 0x7f0d0035;
  public static final int ic_ord_c = 0x7f0d0036;
  public static final int ic_ord_d = 0x7f0d0037;
  public static final int ic_refresh = 0x7f0d0038;
  public static final int ic_rot_user_btna = 0x7f0d0039;
  public static final int ic_rot_user_btnb = 0x7f0d003a;
  public static final int ic_ser_gl = 0x7f0d003b;
  public static final int ic_set_psw = 0x7f0d003c;
  public static final int ic_set_wechat = 0x7f0d003d;
  public static final int ic_setting = 0x7f0d003e;
  public static final int ic_share_link = 0x7f0d003f;
  public static final int ic_share_moment = 0x7f0d0040;
  public static final int ic_share_qq = 0x7f0d0041;
  public static final int ic_share_qq_white = 0x7f0d0042;
  public static final int ic_share_qzone = 0x7f0d0043;
  public static final int ic_share_save = 0x7f0d0044;
  public static final int ic_share_save_white = 0x7f0d0045;
  public static final int ic_share_token = 0x7f0d0046;
  public static final int ic_share_wechat = 0x7f0d0047;
  public static final int ic_share_wechat_white = 0x7f0d0048;
  public static final int ic_shop = 0x7f0d0049;
  public static final int ic_smart_srch = 0x7f0d004a;
  public static final int ic_sort_aesc = 0x7f0d004b;
  public static final int ic_sort_desc = 0x7f0d004c;
  public static final int ic_sort_none = 0x7f0d004d;
  public static final int ic_tj_title = 0x7f0d004f;
  public static final int ic_user_lev = 0x7f0d0050;
  public static final int lucky_btn_focused = 0x7f0d0051;
  public static final int lucky_btn_normal = 0x7f0d0052;
  public static final int lucky_lights_one = 0x7f0d0053;
  public static final int lucky_lights_two = 0x7f0d0054;
  public static final int lucky_prize_bg_focused = 0x7f0d0055;
  public static final int lucky_prize_bg_normal = 0x7f0d0056;
  public static final int lucky_prizec = 0x7f0d0057;
  public static final int lucky_prized = 0x7f0d0058;
  public static final int lucky_prizef = 0x7f0d0059;
  public static final int lucky_prizeh = 0x7f0d005a;
  public static final int move_top = 0x7f0d005b;
  public static final int prize_cop = 0x7f0d005c;
  public static final int prize_hb = 0x7f0d005d;
  public static final int pull_arrow = 0x7f0d005e;
  public static final int rot_kf_bg = 0x7f0d005f;
  public static final int rot_kf_btn = 0x7f0d0060;
  public static final int rot_zj_bg = 0x7f0d0061;
  public static final int rot_zj_btm = 0x7f0d0062;
  public static final int rot_zj_top = 0x7f0d0063;
  public static final int rotary_bg = 0x7f0d0064;
  public static final int rotary_bimg = 0x7f0d0065;
  public static final int search_gray = 0x7f0d0066;
  /**
   * The indexes jump from 0x0066 to 0x0071 here. Any code that loops over a numeric range of these
   * IDs would hit values that have no field in this class.
   */
  public static final int taobao = 0x7f0d0071;
  public static final int tb_loading = 0x7f0d0072;
  public static final int tmall = 0x7f0d0073;
  public static final int xt_ddgl = 0x7f0d0074;
  public static final int xt_sqgl = 0x7f0d0075;
  public static final int xt_txgl = 0x7f0d0076;
  public static final int xt_zqgl = 0x7f0d0077;

  /**
   * The private constructor means the class is only a holder for constants and is never
   * instantiated.
   */
  private R$mipmap() {}
}
