package com.app.yx.cmp;

/**
 * Each constant is an Android resource ID for a mipmap image, packed as 0xPPTTEEEE: package byte,
 * type byte, then entry index. For example, 2131558409 is 0x7F0D0009, which is package 0x7F, type
 * 0x0D and entry 9. Every value here shares the 0x7F0D prefix, so only the low 16 bits differ
 * between images. The build tool assigns these numbers, so they must not be edited or reused by
 * hand.
 */
public final class R$mipmap {
  /**
   * Being static final int with a constant initializer, this value is inlined into every class
   * that reads it at compile time. Callers therefore keep the old number until they are recompiled
   * themselves.
   */
  public static final int d_exit_youpin = 2131558409;
  
  public static final int d_hb_bg = 2131558410;
  
  public static final int d_one_bg = 2131558411;
  
  public static final int d_recomd_bg = 2131558412;
  
  public static final int d_recomd_btn = 2131558413;
  
  public static final int d_reg_bg = 2131558414;
  
  public static final int d_smart_head = 2131558415;
  
  public static final int d_update_bg = 2131558416;
  
  public static final int empty_net_error = 2131558417;
  
  public static final int empty_no_data = 2131558418;
  
  public static final int ic_arrow_right = 2131558420;
  
  public static final int ic_arrow_to_btm = 2131558421;
  
  public static final int ic_arrow_to_left = 2131558422;
  
  public static final int ic_arrow_to_right = 2131558423;
  
  public static final int ic_back = 2131558424;
  
  public static final int ic_clear = 2131558425;
  
  public static final int ic_close_gray = 2131558426;
  
  public static final int ic_cp_large = 2131558427;
  
  public static final int ic_cp_small = 2131558428;
  
  public static final int ic_d_collect = 2131558429;
  
  public static final int ic_d_coupon = 2131558430;
  
  public static final int ic_d_rot_bg = 2131558431;
  
  public static final int ic_d_rot_btn = 2131558432;
  
  public static final int ic_d_rot_close = 2131558433;
  
  public static final int ic_d_rot_cp_btm = 2131558434;
  
  public static final int ic_d_rot_cp_btn = 2131558435;
  
  public static final int ic_d_rot_cp_top = 2131558436;
  
  public static final int ic_d_rot_user_bg = 2131558437;
  
  public static final int ic_d_share = 2131558438;
  
  public static final int ic_d_uncollect = 2131558439;
  
  public static final int ic_ewm_bg = 2131558440;
  
  public static final int ic_footer_img = 2131558441;
  
  public static final int ic_has_coupon = 2131558443;
  
  public static final int ic_login = 2131558446;
  
  public static final int ic_menu = 2131558449;
  
  public static final int ic_notice = 2131558451;
  
  public static final int ic_refresh = 2131558456;
  
  public static final int ic_rot_user_btna = 2131558457;
  
  public static final int ic_rot_user_btnb = 2131558458;
  
  public static final int ic_ser_gl = 2131558459;
  
  public static final int ic_set_psw = 2131558460;
  
  public static final int ic_set_wechat = 2131558461;
  
  public static final int ic_share_link = 2131558463;
  
  public static final int ic_share_moment = 2131558464;
  
  public static final int ic_share_qq = 2131558465;
  
  public static final int ic_share_qq_white = 2131558466;
  
  public static final int ic_share_qzone = 2131558467;
  
  public static final int ic_share_save = 2131558468;
  
  public static final int ic_share_save_white = 2131558469;
  
  public static final int ic_share_token = 2131558470;
  
  public static final int ic_share_wechat = 2131558471;
  
  public static final int ic_share_wechat_white = 2131558472;
  
  public static final int ic_shop = 2131558473;
  
  public static final int ic_smart_srch = 2131558474;
  
  public static final int ic_sort_aesc = 2131558475;
  
  public static final int ic_sort_desc = 2131558476;
  
  public static final int ic_sort_none = 2131558477;
  
  public static final int ic_tj_title = 2131558479;
  
  public static final int lucky_btn_focused = 2131558481;
  
  public static final int lucky_btn_normal = 2131558482;
  
  public static final int lucky_lights_one = 2131558483;
  
  public static final int lucky_lights_two = 2131558484;
  
  public static final int lucky_prize_bg_focused = 2131558485;
  
  public static final int lucky_prize_bg_normal = 2131558486;
  
  public static final int lucky_prizec = 2131558487;
  
  public static final int lucky_prized = 2131558488;
  
  public static final int lucky_prizef = 2131558489;
  
  public static final int lucky_prizeh = 2131558490;
  
  public static final int move_top = 2131558491;
  
  public static final int prize_cop = 2131558492;
  
  public static final int prize_hb = 2131558493;
  
  public static final int pull_arrow = 2131558494;
  
  public static final int rot_kf_bg = 2131558495;
  
  public static final int rot_kf_btn = 2131558496;
  
  public static final int rot_zj_bg = 2131558497;
  
  public static final int rot_zj_btm = 2131558498;
  
  public static final int rot_zj_top = 2131558499;
  
  public static final int rotary_bg = 2131558500;
  
  public static final int search_gray = 2131558502;
  
  /**
   * The field order here is not numeric order. tb_loading holds 0x7F0D0072 while the next field,
   * taobao, holds the lower 0x7F0D0071. Code must look images up by name, never by position or by
   * arithmetic on neighbouring IDs.
   */
  public static final int tb_loading = 2131558514;
  
  public static final int taobao = 2131558513;
  
  public static final int tmall = 2131558515;
  
  public static final int xt_ddgl = 2131558516;
  
  public static final int xt_sqgl = 2131558517;
  
  public static final int xt_txgl = 2131558518;
  
  public static final int xt_zqgl = 2131558519;
  
  /**
   * The private constructor blocks instantiation, because this class exists only to hold
   * constants.
   */
  private R$mipmap() {}
}
