package com.xb.topnews.interstitial;

/**
 * Constant table mapping drawable names to the integer IDs the Android resource system uses to
 * look them up. The class is final and holds only static final ints, so it is never instantiated
 * and carries no state. Each value must match the ID of the same name in the resource table
 * packaged with the app. An ID with no match makes lookups like Resources.getDrawable throw
 * Resources.NotFoundException, and one that matches another entry silently loads the wrong image.
 */
public final class R$drawable {
  /**
   * Each value is a compile-time constant, so Java copies it into every class that reads it when
   * that class is compiled. Changing a value here without recompiling those classes leaves them
   * using the old number. Because the fields are final constants they can also serve as switch
   * case labels.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7F080007;
  public static final int abc_action_bar_item_background_material=0x7F080008;
  public static final int abc_btn_borderless_material=0x7F080009;
  public static final int abc_btn_check_material=0x7F08000A;
  public static final int abc_btn_check_material_anim=0x7F08000B;
  public static final int abc_btn_check_to_on_mtrl_000=0x7F08000C;
  public static final int abc_btn_check_to_on_mtrl_015=0x7F08000D;
  public static final int abc_btn_colored_material=0x7F08000E;
  public static final int abc_btn_default_mtrl_shape=0x7F08000F;
  public static final int abc_btn_radio_material=0x7F080010;
  public static final int abc_btn_radio_material_anim=0x7F080011;
  public static final int abc_btn_radio_to_on_mtrl_000=0x7F080012;
  public static final int abc_btn_radio_to_on_mtrl_015=0x7F080013;
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7F080014;
  public static final int abc_btn_switch_to_on_mtrl_00012=0x7F080015;
  public static final int abc_cab_background_internal_bg=0x7F080016;
  public static final int abc_cab_background_top_material=0x7F080017;
  public static final int abc_cab_background_top_mtrl_alpha=0x7F080018;
  public static final int abc_control_background_material=0x7F080019;
  public static final int abc_dialog_material_background=0x7F08001A;
  public static final int abc_edit_text_material=0x7F08001B;
  public static final int abc_ic_ab_back_material=0x7F08001C;
  public static final int abc_ic_arrow_drop_right_black_24dp=0x7F08001D;
  public static final int abc_ic_clear_material=0x7F08001E;
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7F08001F;
  public static final int abc_ic_go_search_api_material=0x7F080020;
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7F080021;
  public static final int abc_ic_menu_cut_mtrl_alpha=0x7F080022;
  public static final int abc_ic_menu_overflow_material=0x7F080023;
  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7F080024;
  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7F080025;
  public static final int abc_ic_menu_share_mtrl_alpha=0x7F080026;
  public static final int abc_ic_search_api_material=0x7F080027;
  public static final int abc_ic_voice_search_api_material=0x7F080028;
  public static final int abc_item_background_holo_dark=0x7F080029;
  public static final int abc_item_background_holo_light=0x7F08002A;
  public static final int abc_list_divider_material=0x7F08002B;
  public static final int abc_list_divider_mtrl_alpha=0x7F08002C;
  public static final int abc_list_focused_holo=0x7F08002D;
  public static final int abc_list_longpressed_holo=0x7F08002E;
  public static final int abc_list_pressed_holo_dark=0x7F08002F;
  public static final int abc_list_pressed_holo_light=0x7F080030;
  public static final int abc_list_selector_background_transition_holo_dark=0x7F080031;
  public static final int abc_list_selector_background_transition_holo_light=0x7F080032;
  public static final int abc_list_selector_disabled_holo_dark=0x7F080033;
  public static final int abc_list_selector_disabled_holo_light=0x7F080034;
  public static final int abc_list_selector_holo_dark=0x7F080035;
  public static final int abc_list_selector_holo_light=0x7F080036;
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7F080037;
  public static final int abc_popup_background_mtrl_mult=0x7F080038;
  public static final int abc_ratingbar_indicator_material=0x7F080039;
  public static final int abc_ratingbar_material=0x7F08003A;
  public static final int abc_ratingbar_small_material=0x7F08003B;
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7F08003C;
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7F08003D;
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7F08003E;
  public static final int abc_scrubber_primary_mtrl_alpha=0x7F08003F;
  public static final int abc_scrubber_track_mtrl_alpha=0x7F080040;
  public static final int abc_seekbar_thumb_material=0x7F080041;
  public static final int abc_seekbar_tick_mark_material=0x7F080042;
  public static final int abc_seekbar_track_material=0x7F080043;
  public static final int abc_spinner_mtrl_am_alpha=0x7F080044;
  public static final int abc_spinner_textfield_background_material=0x7F080045;
  /**
   * The numbering jumps here, from 0x7F080045 above to 0x7F080048. IDs in this class are not
   * contiguous, so never derive one drawable's ID by adding an offset to another. For example,
   * abc_spinner_textfield_background_material + 1 is not abc_switch_thumb_material.
   */
  public static final int abc_switch_thumb_material=0x7F080048;
  public static final int abc_switch_track_mtrl_alpha=0x7F080049;
  public static final int abc_tab_indicator_material=0x7F08004A;
  public static final int abc_tab_indicator_mtrl_alpha=0x7F08004B;
  public static final int abc_text_cursor_material=0x7F08004C;
  /**
   * Another jump, from 0x7F08004C to 0x7F080050. Code that loops over a numeric range of IDs would
   * hit values with no field here.
   */
  public static final int abc_textfield_activated_mtrl_alpha=0x7F080050;
  public static final int abc_textfield_default_mtrl_alpha=0x7F080051;
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7F080052;
  public static final int abc_textfield_search_default_mtrl_alpha=0x7F080053;
  public static final int abc_textfield_search_material=0x7F080054;
  public static final int abc_vector_test=0x7F080055;
  /**
   * The gap from 0x7F080055 to 0x7F080084 is the largest so far. Entries are listed in name order
   * and their values rise with that order throughout the class. Nothing in this class relies on
   * that ordering, but a new entry placed out of order would break the pattern readers may scan
   * by.
   */
  public static final int bg_loading=0x7F080084;
  public static final int btn_checkbox_checked_mtrl=0x7F0800CD;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7F0800CE;
  public static final int btn_checkbox_unchecked_mtrl=0x7F0800CF;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7F0800D0;
  public static final int btn_radio_off_mtrl=0x7F0800ED;
  public static final int btn_radio_off_to_on_mtrl_animation=0x7F0800EE;
  public static final int btn_radio_on_mtrl=0x7F0800EF;
  public static final int btn_radio_on_to_off_mtrl_animation=0x7F0800F0;
  /**
   * The same rule applies here: each name's value must be identical to the one in the packaged
   * resource table, whatever group of names it belongs to.
   */
  public static final int common_full_open_on_phone=0x7F08011C;
  public static final int common_google_signin_btn_icon_dark=0x7F08011D;
  public static final int common_google_signin_btn_icon_dark_focused=0x7F08011E;
  public static final int common_google_signin_btn_icon_dark_normal=0x7F08011F;
  public static final int common_google_signin_btn_icon_dark_normal_background=0x7F080120;
  public static final int common_google_signin_btn_icon_disabled=0x7F080121;
  public static final int common_google_signin_btn_icon_light=0x7F080122;
  public static final int common_google_signin_btn_icon_light_focused=0x7F080123;
  public static final int common_google_signin_btn_icon_light_normal=0x7F080124;
  public static final int common_google_signin_btn_icon_light_normal_background=0x7F080125;
  public static final int common_google_signin_btn_text_dark=0x7F080126;
  public static final int common_google_signin_btn_text_dark_focused=0x7F080127;
  public static final int common_google_signin_btn_text_dark_normal=0x7F080128;
  public static final int common_google_signin_btn_text_dark_normal_background=0x7F080129;
  public static final int common_google_signin_btn_text_disabled=0x7F08012A;
  public static final int common_google_signin_btn_text_light=0x7F08012B;
  public static final int common_google_signin_btn_text_light_focused=0x7F08012C;
  public static final int common_google_signin_btn_text_light_normal=0x7F08012D;
  public static final int common_google_signin_btn_text_light_normal_background=0x7F08012E;
  public static final int googleg_disabled_color_18=0x7F080171;
  public static final int googleg_standard_color_18=0x7F080172;
  /**
   * These names are read only through the numbers given here. Renaming a field without renaming
   * the matching resource leaves code compiling against a name the resource table does not know.
   */
  public static final int ic_mopub_close_button=0x7F0801A3;
  public static final int ic_mopub_skip_button=0x7F0801A4;
  public static final int media2_widget_custom_progress=0x7F08020B;
  public static final int media2_widget_custom_progress_thumb=0x7F08020C;
  public static final int media2_widget_ic_audiotrack=0x7F08020D;
  public static final int media2_widget_ic_check=0x7F08020E;
  public static final int media2_widget_ic_chevron_left=0x7F08020F;
  public static final int media2_widget_ic_chevron_right=0x7F080210;
  public static final int media2_widget_ic_default_album_image=0x7F080211;
  public static final int media2_widget_ic_forward_30=0x7F080212;
  public static final int media2_widget_ic_fullscreen=0x7F080213;
  public static final int media2_widget_ic_fullscreen_exit=0x7F080214;
  public static final int media2_widget_ic_launch=0x7F080215;
  public static final int media2_widget_ic_pause_circle_filled=0x7F080216;
  public static final int media2_widget_ic_play_circle_filled=0x7F080217;
  public static final int media2_widget_ic_replay_circle_filled=0x7F080218;
  public static final int media2_widget_ic_rewind_10=0x7F080219;
  public static final int media2_widget_ic_settings=0x7F08021A;
  public static final int media2_widget_ic_skip_next=0x7F08021B;
  public static final int media2_widget_ic_skip_previous=0x7F08021C;
  public static final int media2_widget_ic_speed=0x7F08021D;
  public static final int media2_widget_ic_subtitle_off=0x7F08021E;
  public static final int media2_widget_ic_subtitle_on=0x7F08021F;
  public static final int media2_widget_title_bar_gradient=0x7F080220;
  public static final int media_session_service_notification_ic_music_note=0x7F080221;
  public static final int media_session_service_notification_ic_pause=0x7F080222;
  public static final int media_session_service_notification_ic_play=0x7F080223;
  public static final int media_session_service_notification_ic_skip_to_next=0x7F080224;
  public static final int media_session_service_notification_ic_skip_to_previous=0x7F080225;
  public static final int notification_action_background=0x7F08023D;
  public static final int notification_bg=0x7F08023E;
  public static final int notification_bg_low=0x7F08023F;
  public static final int notification_bg_low_normal=0x7F080240;
  public static final int notification_bg_low_pressed=0x7F080241;
  public static final int notification_bg_normal=0x7F080242;
  public static final int notification_bg_normal_pressed=0x7F080243;
  public static final int notification_icon_background=0x7F080244;
  public static final int notification_template_icon_bg=0x7F080245;
  public static final int notification_template_icon_low_bg=0x7F080246;
  public static final int notification_tile_bg=0x7F080247;
  public static final int notify_panel_notification_icon_bg=0x7F080248;
  public static final int progress_divider=0x7F080262;
  public static final int tooltip_frame_dark=0x7F080283;
  public static final int tooltip_frame_light=0x7F080284;
  public static final int tt_ad_backup_bg_top_right=0x7F080286;
  public static final int tt_ad_backup_bk=0x7F080287;
  public static final int tt_ad_backup_bk2=0x7F080288;
  public static final int tt_ad_cover_btn_begin_bg=0x7F080289;
  public static final int tt_ad_cover_btn_draw_begin_bg=0x7F08028A;
  public static final int tt_ad_download_progress_bar_horizontal=0x7F08028B;
  public static final int tt_ad_logo=0x7F08028C;
  public static final int tt_ad_logo_background=0x7F08028D;
  /**
   * Jumps from 0x7F08028D to 0x7F08028F, skipping one value. Even neighbours with near-identical
   * names are not guaranteed consecutive IDs.
   */
  public static final int tt_ad_logo_reward_full=0x7F08028F;
  public static final int tt_ad_skip_btn_bg=0x7F080290;
  public static final int tt_back_video=0x7F080291;
  public static final int tt_backup_btn_1=0x7F080292;
  public static final int tt_backup_btn_2=0x7F080293;
  public static final int tt_browser_download_selector=0x7F080294;
  public static final int tt_browser_progress_style=0x7F080295;
  public static final int tt_circle_solid_mian=0x7F080296;
  public static final int tt_close_move_detail=0x7F080297;
  public static final int tt_close_move_details_normal=0x7F080298;
  public static final int tt_close_move_details_pressed=0x7F080299;
  public static final int tt_comment_tv=0x7F08029A;
  public static final int tt_custom_dialog_bg=0x7F08029B;
  public static final int tt_detail_video_btn_bg=0x7F08029C;
  public static final int tt_dislike_bottom_seletor=0x7F08029D;
  public static final int tt_dislike_cancle_bg_selector=0x7F08029E;
  public static final int tt_dislike_dialog_bg=0x7F08029F;
  public static final int tt_dislike_icon=0x7F0802A0;
  public static final int tt_dislike_icon2=0x7F0802A1;
  public static final int tt_dislike_middle_seletor=0x7F0802A2;
  public static final int tt_dislike_top_bg=0x7F0802A3;
  public static final int tt_dislike_top_seletor=0x7F0802A4;
  public static final int tt_download_corner_bg=0x7F0802A5;
  public static final int tt_draw_back_bg=0x7F0802A6;
  public static final int tt_enlarge_video=0x7F0802A7;
  public static final int tt_forward_video=0x7F0802A8;
  public static final int tt_install_bk=0x7F0802A9;
  public static final int tt_install_btn_bk=0x7F0802AA;
  public static final int tt_leftbackbutton_titlebar_photo_preview=0x7F0802AB;
  public static final int tt_leftbackicon_selector=0x7F0802AC;
  public static final int tt_leftbackicon_selector_for_dark=0x7F0802AD;
  public static final int tt_lefterbackicon_titlebar=0x7F0802AE;
  public static final int tt_lefterbackicon_titlebar_for_dark=0x7F0802AF;
  public static final int tt_lefterbackicon_titlebar_press=0x7F0802B0;
  public static final int tt_lefterbackicon_titlebar_press_for_dark=0x7F0802B1;
  public static final int tt_mute=0x7F0802B2;
  public static final int tt_mute_btn_bg=0x7F0802B3;
  public static final int tt_new_pause_video=0x7F0802B4;
  public static final int tt_new_pause_video_press=0x7F0802B5;
  public static final int tt_new_play_video=0x7F0802B6;
  public static final int tt_normalscreen_loading=0x7F0802B7;
  public static final int tt_pangle_ad_banner_logo_bg=0x7F0802B8;
  public static final int tt_pangle_ad_close_btn_bg=0x7F0802B9;
  public static final int tt_pangle_ad_close_drawable=0x7F0802BA;
  public static final int tt_pangle_ad_logo_bg=0x7F0802BB;
  public static final int tt_pangle_ad_mute_btn_bg=0x7F0802BC;
  public static final int tt_pangle_ad_ratingbar_style=0x7F0802BD;
  public static final int tt_pangle_banner_btn_bg=0x7F0802BE;
  public static final int tt_pangle_btn_bg=0x7F0802BF;
  public static final int tt_pangle_close_icon=0x7F0802C0;
  /**
   * Jumps from 0x7F0802C0 to 0x7F0802C2, so tt_pangle_close_icon + 1 is not
   * tt_pangle_star_empty_bg.
   */
  public static final int tt_pangle_star_empty_bg=0x7F0802C2;
  public static final int tt_pangle_star_full_bg=0x7F0802C3;
  public static final int tt_play_movebar_textpage=0x7F0802C4;
  public static final int tt_playable_btn_bk=0x7F0802C5;
  public static final int tt_playable_progress_style=0x7F0802C6;
  public static final int tt_privacy_back_icon=0x7F0802C7;
  public static final int tt_privacy_bg=0x7F0802C8;
  public static final int tt_privacy_btn_bg=0x7F0802C9;
  public static final int tt_privacy_webview_bg=0x7F0802CA;
  public static final int tt_refreshing_video_textpage=0x7F0802CB;
  public static final int tt_refreshing_video_textpage_normal=0x7F0802CC;
  public static final int tt_refreshing_video_textpage_pressed=0x7F0802CD;
  public static final int tt_reward_countdown_bg=0x7F0802CE;
  public static final int tt_reward_dislike_icon=0x7F0802CF;
  public static final int tt_reward_full_new_bar_bg=0x7F0802D0;
  public static final int tt_reward_full_new_bar_btn_bg=0x7F0802D1;
  public static final int tt_reward_full_video_backup_btn_bg=0x7F0802D2;
  public static final int tt_reward_video_download_btn_bg=0x7F0802D3;
  public static final int tt_seek_progress=0x7F0802D4;
  public static final int tt_seek_thumb=0x7F0802D5;
  public static final int tt_seek_thumb_fullscreen=0x7F0802D6;
  public static final int tt_seek_thumb_fullscreen_press=0x7F0802D7;
  public static final int tt_seek_thumb_fullscreen_selector=0x7F0802D8;
  public static final int tt_seek_thumb_normal=0x7F0802D9;
  public static final int tt_seek_thumb_press=0x7F0802DA;
  public static final int tt_shadow_btn_back=0x7F0802DB;
  public static final int tt_shadow_btn_back_withoutnight=0x7F0802DC;
  public static final int tt_shadow_fullscreen_top=0x7F0802DD;
  public static final int tt_shadow_lefterback_titlebar=0x7F0802DE;
  public static final int tt_shadow_lefterback_titlebar_press=0x7F0802DF;
  public static final int tt_shadow_lefterback_titlebar_press_withoutnight=0x7F0802E0;
  public static final int tt_shadow_lefterback_titlebar_withoutnight=0x7F0802E1;
  public static final int tt_shrink_fullscreen=0x7F0802E2;
  public static final int tt_shrink_video=0x7F0802E3;
  public static final int tt_skip_text_bg=0x7F0802E4;
  public static final int tt_splash_mute=0x7F0802E5;
  public static final int tt_splash_unmute=0x7F0802E6;
  /**
   * Jumps from 0x7F0802E6 to 0x7F0802E8. The two star drawables here and the similarly named pair
   * at 0x7F0802C2/0x7F0802C3 are separate resources with distinct IDs. Swapping one pair for the
   * other changes which image loads.
   */
  public static final int tt_star_empty_bg=0x7F0802E8;
  public static final int tt_star_full_bg=0x7F0802E9;
  /**
   * Jumps from 0x7F0802E9 to 0x7F0802EB.
   */
  public static final int tt_stop_movebar_textpage=0x7F0802EB;
  public static final int tt_suggestion_logo=0x7F0802EC;
  public static final int tt_titlebar_close=0x7F0802ED;
  public static final int tt_titlebar_close_drawable=0x7F0802EE;
  public static final int tt_titlebar_close_for_dark=0x7F0802EF;
  public static final int tt_titlebar_close_press=0x7F0802F0;
  public static final int tt_titlebar_close_press_for_dark=0x7F0802F1;
  public static final int tt_titlebar_close_seletor=0x7F0802F2;
  public static final int tt_titlebar_close_seletor_for_dark=0x7F0802F3;
  public static final int tt_unmute=0x7F0802F4;
  /**
   * Jumps from 0x7F0802F4 to 0x7F0802F6.
   */
  public static final int tt_video_black_desc_gradient=0x7F0802F6;
  public static final int tt_video_close=0x7F0802F7;
  public static final int tt_video_close_drawable=0x7F0802F8;
  public static final int tt_video_loading_progress_bar=0x7F0802F9;
  public static final int tt_video_progress=0x7F0802FA;
  public static final int tt_video_progress_drawable=0x7F0802FB;
  public static final int tt_video_traffic_continue_play_bg=0x7F0802FC;
  public static final int tt_white_lefterbackicon_titlebar=0x7F0802FD;
  /**
   * This is the highest value in the class. A new drawable must take an ID matching the packaged
   * resource table, not simply the next number after this one.
   */
  public static final int tt_white_lefterbackicon_titlebar_press=0x7F0802FE;
}
