/*
 * Maps drawable names to fixed int ids: each public static final int field holds one value, and
 * callers pass these values wherever an int drawable id is expected. There are no methods, no
 * mutable state and no call order; the class is a flat table of compile-time constants. Every
 * value shares the high half 0x7f08, and the low 16 bits rise strictly from the first field to the
 * last, in the same order in which the names sort character by character. The low halves are not
 * contiguous, so code should not derive one id from another by arithmetic.
 */
package com.xb.topnews.pangle;

/**
 * The class is declared final and holds nothing but constants, so it cannot be extended. It is
 * referred to by the single identifier R$drawable, because '$' is a legal identifier character and
 * this is a top-level class, not a nested one. Its implicit public constructor exists, but an
 * instance would carry no state, so callers read the fields statically.
 */
public final class R$drawable {
  /**
   * Each initializer is a constant expression, so javac copies the value into every class that
   * reads the field. Editing a value here reaches an already compiled caller only after that
   * caller is recompiled too. The abc_ run starts at low half 0x0007 and climbs by exactly one per
   * field up to 0x0045, 63 fields in all.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  
  public static final int abc_btn_borderless_material = 0x7f080009;
  
  public static final int abc_btn_check_material = 0x7f08000a;
  
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  
  public static final int abc_btn_colored_material = 0x7f08000e;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  
  public static final int abc_btn_radio_material = 0x7f080010;
  
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  
  public static final int abc_cab_background_top_material = 0x7f080017;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  
  public static final int abc_control_background_material = 0x7f080019;
  
  public static final int abc_dialog_material_background = 0x7f08001a;
  
  public static final int abc_edit_text_material = 0x7f08001b;
  
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  
  public static final int abc_ic_clear_material = 0x7f08001e;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  
  public static final int abc_ic_search_api_material = 0x7f080027;
  
  public static final int abc_ic_voice_search_api_material = 0x7f080028;
  
  public static final int abc_item_background_holo_dark = 0x7f080029;
  
  public static final int abc_item_background_holo_light = 0x7f08002a;
  
  public static final int abc_list_divider_material = 0x7f08002b;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
  
  public static final int abc_list_focused_holo = 0x7f08002d;
  
  public static final int abc_list_longpressed_holo = 0x7f08002e;
  
  public static final int abc_list_pressed_holo_dark = 0x7f08002f;
  
  public static final int abc_list_pressed_holo_light = 0x7f080030;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
  
  public static final int abc_list_selector_holo_dark = 0x7f080035;
  
  public static final int abc_list_selector_holo_light = 0x7f080036;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f080038;
  
  public static final int abc_ratingbar_indicator_material = 0x7f080039;
  
  public static final int abc_ratingbar_material = 0x7f08003a;
  
  public static final int abc_ratingbar_small_material = 0x7f08003b;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
  
  public static final int abc_seekbar_thumb_material = 0x7f080041;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080042;
  
  public static final int abc_seekbar_track_material = 0x7f080043;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
  
  public static final int abc_spinner_textfield_background_material = 0x7f080045;
  
  /**
   * The low half jumps from 0x0045 on the field above to 0x0048 here, skipping 0x0046 and 0x0047.
   * An id therefore cannot be found by adding one to its neighbour's value; refer to the field by
   * name instead.
   */
  public static final int abc_switch_thumb_material = 0x7f080048;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
  
  public static final int abc_tab_indicator_material = 0x7f08004a;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
  
  public static final int abc_text_cursor_material = 0x7f08004c;
  
  /**
   * This is another jump: 0x004c above is followed by 0x0050, skipping three values. The ascending
   * order still holds, so comparing two ids tells which name sorts first, but their difference
   * does not count the fields between them.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
  
  public static final int abc_textfield_search_material = 0x7f080054;
  
  /**
   * abc_vector_test ends the abc_ run at 0x0055. The btn_ run on the next line resumes at 0x00cd,
   * a jump of 0xcd minus 0x55, which is 120.
   */
  public static final int abc_vector_test = 0x7f080055;
  
  /**
   * The btn_ constants form two contiguous blocks of four: 0x00cd to 0x00d0 for the checkbox names
   * and 0x00ed to 0x00f0 for the radio names. No field in this class uses the values between those
   * blocks.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800cd;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800ce;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800cf;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800d0;
  
  public static final int btn_radio_off_mtrl = 0x7f0800ed;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800ee;
  
  public static final int btn_radio_on_mtrl = 0x7f0800ef;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800f0;
  
  /**
   * The notification_ and notify_ fields run without gaps from 0x023d to 0x0248, twelve ids. The
   * run starts 0x014d above the last btn_ value, 0x00f0.
   */
  public static final int notification_action_background = 0x7f08023d;
  
  public static final int notification_bg = 0x7f08023e;
  
  public static final int notification_bg_low = 0x7f08023f;
  
  public static final int notification_bg_low_normal = 0x7f080240;
  
  public static final int notification_bg_low_pressed = 0x7f080241;
  
  public static final int notification_bg_normal = 0x7f080242;
  
  public static final int notification_bg_normal_pressed = 0x7f080243;
  
  public static final int notification_icon_background = 0x7f080244;
  
  public static final int notification_template_icon_bg = 0x7f080245;
  
  public static final int notification_template_icon_low_bg = 0x7f080246;
  
  public static final int notification_tile_bg = 0x7f080247;
  
  public static final int notify_panel_notification_icon_bg = 0x7f080248;
  
  /**
   * The two tooltip_ ids, 0x0283 and 0x0284, sit between two gaps: no field uses 0x0249 through
   * 0x0282 before them, and none uses 0x0285 after them.
   */
  public static final int tooltip_frame_dark = 0x7f080283;
  
  public static final int tooltip_frame_light = 0x7f080284;
  
  /**
   * From here to the end, the tt_ fields form one unbroken run from 0x0286 to 0x02fe. The count
   * follows from 0x02fe minus 0x0286, which is 0x78 or 120, plus one, giving 121 fields.
   */
  public static final int tt_ad_backup_bg_top_right = 0x7f080286;
  
  public static final int tt_ad_backup_bk = 0x7f080287;
  
  public static final int tt_ad_backup_bk2 = 0x7f080288;
  
  public static final int tt_ad_cover_btn_begin_bg = 0x7f080289;
  
  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f08028a;
  
  public static final int tt_ad_download_progress_bar_horizontal = 0x7f08028b;
  
  public static final int tt_ad_logo = 0x7f08028c;
  
  public static final int tt_ad_logo_background = 0x7f08028d;
  
  public static final int tt_ad_logo_new = 0x7f08028e;
  
  public static final int tt_ad_logo_reward_full = 0x7f08028f;
  
  public static final int tt_ad_skip_btn_bg = 0x7f080290;
  
  public static final int tt_back_video = 0x7f080291;
  
  public static final int tt_backup_btn_1 = 0x7f080292;
  
  public static final int tt_backup_btn_2 = 0x7f080293;
  
  public static final int tt_browser_download_selector = 0x7f080294;
  
  public static final int tt_browser_progress_style = 0x7f080295;
  
  public static final int tt_circle_solid_mian = 0x7f080296;
  
  public static final int tt_close_move_detail = 0x7f080297;
  
  public static final int tt_close_move_details_normal = 0x7f080298;
  
  public static final int tt_close_move_details_pressed = 0x7f080299;
  
  public static final int tt_comment_tv = 0x7f08029a;
  
  public static final int tt_custom_dialog_bg = 0x7f08029b;
  
  public static final int tt_detail_video_btn_bg = 0x7f08029c;
  
  public static final int tt_dislike_bottom_seletor = 0x7f08029d;
  
  public static final int tt_dislike_cancle_bg_selector = 0x7f08029e;
  
  public static final int tt_dislike_dialog_bg = 0x7f08029f;
  
  public static final int tt_dislike_icon = 0x7f0802a0;
  
  public static final int tt_dislike_icon2 = 0x7f0802a1;
  
  public static final int tt_dislike_middle_seletor = 0x7f0802a2;
  
  public static final int tt_dislike_top_bg = 0x7f0802a3;
  
  public static final int tt_dislike_top_seletor = 0x7f0802a4;
  
  public static final int tt_download_corner_bg = 0x7f0802a5;
  
  public static final int tt_draw_back_bg = 0x7f0802a6;
  
  public static final int tt_enlarge_video = 0x7f0802a7;
  
  public static final int tt_forward_video = 0x7f0802a8;
  
  public static final int tt_install_bk = 0x7f0802a9;
  
  public static final int tt_install_btn_bk = 0x7f0802aa;
  
  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f0802ab;
  
  public static final int tt_leftbackicon_selector = 0x7f0802ac;
  
  public static final int tt_leftbackicon_selector_for_dark = 0x7f0802ad;
  
  public static final int tt_lefterbackicon_titlebar = 0x7f0802ae;
  
  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f0802af;
  
  public static final int tt_lefterbackicon_titlebar_press = 0x7f0802b0;
  
  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f0802b1;
  
  /**
   * Names that differ only by a suffix, such as tt_mute and tt_mute_btn_bg, still hold different
   * ids (0x02b2 and 0x02b3). No two fields in the class share a value, because the values strictly
   * increase, so any set of them can serve together as switch case labels.
   */
  public static final int tt_mute = 0x7f0802b2;
  
  public static final int tt_mute_btn_bg = 0x7f0802b3;
  
  public static final int tt_new_pause_video = 0x7f0802b4;
  
  public static final int tt_new_pause_video_press = 0x7f0802b5;
  
  public static final int tt_new_play_video = 0x7f0802b6;
  
  public static final int tt_normalscreen_loading = 0x7f0802b7;
  
  public static final int tt_pangle_ad_banner_logo_bg = 0x7f0802b8;
  
  public static final int tt_pangle_ad_close_btn_bg = 0x7f0802b9;
  
  public static final int tt_pangle_ad_close_drawable = 0x7f0802ba;
  
  public static final int tt_pangle_ad_logo_bg = 0x7f0802bb;
  
  public static final int tt_pangle_ad_mute_btn_bg = 0x7f0802bc;
  
  public static final int tt_pangle_ad_ratingbar_style = 0x7f0802bd;
  
  public static final int tt_pangle_banner_btn_bg = 0x7f0802be;
  
  public static final int tt_pangle_btn_bg = 0x7f0802bf;
  
  public static final int tt_pangle_close_icon = 0x7f0802c0;
  
  public static final int tt_pangle_logo_white = 0x7f0802c1;
  
  public static final int tt_pangle_star_empty_bg = 0x7f0802c2;
  
  public static final int tt_pangle_star_full_bg = 0x7f0802c3;
  
  /**
   * The ids follow name order rather than any grouping of related names. For example,
   * tt_play_movebar_textpage at 0x02c4 sorts before tt_playable_btn_bk at 0x02c5, because '_'
   * comes before 'a'.
   */
  public static final int tt_play_movebar_textpage = 0x7f0802c4;
  
  public static final int tt_playable_btn_bk = 0x7f0802c5;
  
  public static final int tt_playable_progress_style = 0x7f0802c6;
  
  public static final int tt_privacy_back_icon = 0x7f0802c7;
  
  public static final int tt_privacy_bg = 0x7f0802c8;
  
  public static final int tt_privacy_btn_bg = 0x7f0802c9;
  
  public static final int tt_privacy_webview_bg = 0x7f0802ca;
  
  public static final int tt_refreshing_video_textpage = 0x7f0802cb;
  
  public static final int tt_refreshing_video_textpage_normal = 0x7f0802cc;
  
  public static final int tt_refreshing_video_textpage_pressed = 0x7f0802cd;
  
  public static final int tt_reward_countdown_bg = 0x7f0802ce;
  
  public static final int tt_reward_dislike_icon = 0x7f0802cf;
  
  public static final int tt_reward_full_new_bar_bg = 0x7f0802d0;
  
  public static final int tt_reward_full_new_bar_btn_bg = 0x7f0802d1;
  
  public static final int tt_reward_full_video_backup_btn_bg = 0x7f0802d2;
  
  public static final int tt_reward_video_download_btn_bg = 0x7f0802d3;
  
  /**
   * tt_seek_progress takes 0x02d4, and the six tt_seek_thumb names fill 0x02d5 through 0x02da. The
   * fullscreen_selector entry sits between fullscreen_press and normal only because of how those
   * names sort.
   */
  public static final int tt_seek_progress = 0x7f0802d4;
  
  public static final int tt_seek_thumb = 0x7f0802d5;
  
  public static final int tt_seek_thumb_fullscreen = 0x7f0802d6;
  
  public static final int tt_seek_thumb_fullscreen_press = 0x7f0802d7;
  
  public static final int tt_seek_thumb_fullscreen_selector = 0x7f0802d8;
  
  public static final int tt_seek_thumb_normal = 0x7f0802d9;
  
  public static final int tt_seek_thumb_press = 0x7f0802da;
  
  public static final int tt_shadow_btn_back = 0x7f0802db;
  
  public static final int tt_shadow_btn_back_withoutnight = 0x7f0802dc;
  
  public static final int tt_shadow_fullscreen_top = 0x7f0802dd;
  
  public static final int tt_shadow_lefterback_titlebar = 0x7f0802de;
  
  public static final int tt_shadow_lefterback_titlebar_press = 0x7f0802df;
  
  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f0802e0;
  
  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f0802e1;
  
  public static final int tt_shrink_fullscreen = 0x7f0802e2;
  
  public static final int tt_shrink_video = 0x7f0802e3;
  
  public static final int tt_skip_text_bg = 0x7f0802e4;
  
  public static final int tt_splash_mute = 0x7f0802e5;
  
  public static final int tt_splash_unmute = 0x7f0802e6;
  
  /**
   * tt_star_empty_bg (0x02e8) and tt_pangle_star_empty_bg (0x02c2) are separate constants. Both
   * are plain ints, so swapping one for the other still compiles, and the compiler will not flag a
   * wrong pick between similar names.
   */
  public static final int tt_star = 0x7f0802e7;
  
  public static final int tt_star_empty_bg = 0x7f0802e8;
  
  public static final int tt_star_full_bg = 0x7f0802e9;
  
  public static final int tt_star_thick = 0x7f0802ea;
  
  public static final int tt_stop_movebar_textpage = 0x7f0802eb;
  
  public static final int tt_suggestion_logo = 0x7f0802ec;
  
  public static final int tt_titlebar_close = 0x7f0802ed;
  
  public static final int tt_titlebar_close_drawable = 0x7f0802ee;
  
  public static final int tt_titlebar_close_for_dark = 0x7f0802ef;
  
  public static final int tt_titlebar_close_press = 0x7f0802f0;
  
  public static final int tt_titlebar_close_press_for_dark = 0x7f0802f1;
  
  public static final int tt_titlebar_close_seletor = 0x7f0802f2;
  
  public static final int tt_titlebar_close_seletor_for_dark = 0x7f0802f3;
  
  /**
   * tt_unmute at 0x02f4 and tt_splash_unmute at 0x02e6 are distinct values, as are tt_mute and
   * tt_splash_mute. Code that chooses between a muted and an unmuted image must select the
   * matching pair by name.
   */
  public static final int tt_unmute = 0x7f0802f4;
  
  public static final int tt_user = 0x7f0802f5;
  
  public static final int tt_video_black_desc_gradient = 0x7f0802f6;
  
  public static final int tt_video_close = 0x7f0802f7;
  
  public static final int tt_video_close_drawable = 0x7f0802f8;
  
  public static final int tt_video_loading_progress_bar = 0x7f0802f9;
  
  public static final int tt_video_progress = 0x7f0802fa;
  
  public static final int tt_video_progress_drawable = 0x7f0802fb;
  
  public static final int tt_video_traffic_continue_play_bg = 0x7f0802fc;
  
  public static final int tt_white_lefterbackicon_titlebar = 0x7f0802fd;
  
  /**
   * This field closes the class with 0x02fe, the highest value here. A field placed after it with
   * a lower value would break the ascending order that every earlier field keeps.
   */
  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f0802fe;
}
