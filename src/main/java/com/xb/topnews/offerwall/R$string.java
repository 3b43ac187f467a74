package com.xb.topnews.offerwall;

/**
 * Integer IDs for the app's string resources, for use with calls such as Context.getString(int).
 * Each ID packs three fields as 0xPPTTEEEE: a package byte, a type byte and a 16-bit entry index.
 * Every entry here has package 0x7f and type 0x11, so only the low 16 bits tell them apart. All
 * values are below 0x80000000, so they stay positive as Java ints. The class is final, so it
 * cannot be subclassed.
 */
public final class R$string {
    /**
     * For example, 0x7f11000e splits into package 0x7f, type 0x11 and entry 0x000e, which is index
     * 14. Fields like this one are compile-time constants, so javac copies the literal into every
     * class that reads them. A caller built against different values keeps its old copy until it
     * is recompiled. Each ID must match the resource table packaged in the same build. A mismatch
     * makes a lookup throw Resources.NotFoundException or return another string.
     */
    public static final int abc_action_bar_home_description = 0x7f11000e;
    public static final int abc_action_bar_up_description = 0x7f11000f;
    public static final int abc_action_menu_overflow_description = 0x7f110010;
    public static final int abc_action_mode_done = 0x7f110011;
    public static final int abc_activity_chooser_view_see_all = 0x7f110012;
    public static final int abc_activitychooserview_choose_application = 0x7f110013;
    public static final int abc_capital_off = 0x7f110014;
    public static final int abc_capital_on = 0x7f110015;
    public static final int abc_menu_alt_shortcut_label = 0x7f110016;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110017;
    public static final int abc_menu_delete_shortcut_label = 0x7f110018;
    public static final int abc_menu_enter_shortcut_label = 0x7f110019;
    public static final int abc_menu_function_shortcut_label = 0x7f11001a;
    public static final int abc_menu_meta_shortcut_label = 0x7f11001b;
    public static final int abc_menu_shift_shortcut_label = 0x7f11001c;
    public static final int abc_menu_space_shortcut_label = 0x7f11001d;
    public static final int abc_menu_sym_shortcut_label = 0x7f11001e;
    public static final int abc_prepend_shortcut_label = 0x7f11001f;
    public static final int abc_search_hint = 0x7f110020;
    public static final int abc_searchview_description_clear = 0x7f110021;
    public static final int abc_searchview_description_query = 0x7f110022;
    public static final int abc_searchview_description_search = 0x7f110023;
    public static final int abc_searchview_description_submit = 0x7f110024;
    public static final int abc_searchview_description_voice = 0x7f110025;
    public static final int abc_shareactionprovider_share_with = 0x7f110026;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110027;
    public static final int abc_toolbar_collapse_description = 0x7f110028;
    /**
     * The entry indices are not contiguous. This one jumps from 0x28 to 0x2b, so no ID can be
     * found by adding one to its neighbour; read each by its name. Values rise in the same order
     * as the names throughout the class.
     */
    public static final int ad = 0x7f11002b;
    public static final int app_name = 0x7f110033;
    public static final int auto_ecpm = 0x7f110036;
    public static final int cancel = 0x7f110046;
    public static final int common_google_play_services_enable_button = 0x7f11009d;
    public static final int common_google_play_services_enable_text = 0x7f11009e;
    public static final int common_google_play_services_enable_title = 0x7f11009f;
    public static final int common_google_play_services_install_button = 0x7f1100a0;
    public static final int common_google_play_services_install_text = 0x7f1100a1;
    public static final int common_google_play_services_install_title = 0x7f1100a2;
    public static final int common_google_play_services_notification_channel_name = 0x7f1100a3;
    public static final int common_google_play_services_notification_ticker = 0x7f1100a4;
    public static final int common_google_play_services_unknown_issue = 0x7f1100a5;
    public static final int common_google_play_services_unsupported_text = 0x7f1100a6;
    public static final int common_google_play_services_update_button = 0x7f1100a7;
    public static final int common_google_play_services_update_text = 0x7f1100a8;
    public static final int common_google_play_services_update_title = 0x7f1100a9;
    public static final int common_google_play_services_updating_text = 0x7f1100aa;
    public static final int common_google_play_services_wear_update_text = 0x7f1100ab;
    public static final int common_open_on_phone = 0x7f1100ac;
    public static final int common_signin_button_text = 0x7f1100ad;
    public static final int common_signin_button_text_long = 0x7f1100ae;
    public static final int fb_title_activity_test_suite = 0x7f1100e3;
    public static final int fb_ts_action_back_description = 0x7f1100e4;
    public static final int fb_ts_action_close_description = 0x7f1100e5;
    public static final int fb_ts_configuration_fetching = 0x7f1100e6;
    public static final int fb_ts_configuration_fetching_extended = 0x7f1100e7;
    public static final int fb_ts_footer_auditing_traditional_waterfall = 0x7f1100e8;
    public static final int fb_ts_footer_finish_indicator = 0x7f1100e9;
    public static final int fb_ts_footer_loading_ad = 0x7f1100ea;
    public static final int fb_ts_footer_running_programmatic_auction = 0x7f1100eb;
    public static final int fb_ts_main_screen_close_button = 0x7f1100ec;
    public static final int fb_ts_main_screen_version_text = 0x7f1100ed;
    public static final int fb_ts_mediation = 0x7f1100ee;
    public static final int fb_ts_mediation_network_list_footer = 0x7f1100ef;
    public static final int fb_ts_mediation_network_status_clear_text_traffic_permitted_false = 0x7f1100f0;
    public static final int fb_ts_mediation_network_status_minimum_os_requirements_not_met = 0x7f1100f1;
    public static final int fb_ts_mediation_network_status_missing_activities = 0x7f1100f2;
    public static final int fb_ts_mediation_network_status_missing_credentials = 0x7f1100f3;
    public static final int fb_ts_mediation_network_status_missing_permissions = 0x7f1100f4;
    public static final int fb_ts_mediation_network_status_missing_sdk = 0x7f1100f5;
    public static final int fb_ts_mediation_network_status_no_dashboard_config = 0x7f1100f6;
    public static final int fb_ts_mediation_network_status_success = 0x7f1100f7;
    public static final int fb_ts_mediation_network_status_unknown_reason = 0x7f1100f8;
    public static final int fb_ts_mediation_status_happy = 0x7f1100f9;
    public static final int fb_ts_mediation_status_sad = 0x7f1100fa;
    public static final int fb_ts_mediation_summary_happy = 0x7f1100fb;
    public static final int fb_ts_mediation_summary_sad = 0x7f1100fc;
    public static final int fb_ts_mediation_summary_sad_main_screen_hint = 0x7f1100fd;
    public static final int fb_ts_name = 0x7f1100fe;
    public static final int fb_ts_network_all_activities_present = 0x7f1100ff;
    public static final int fb_ts_network_all_permissions_present = 0x7f110100;
    public static final int fb_ts_network_bidding_placements_header = 0x7f110101;
    public static final int fb_ts_network_configuration_failed = 0x7f110102;
    public static final int fb_ts_network_configuration_ok = 0x7f110103;
    public static final int fb_ts_network_credentials_found = 0x7f110104;
    public static final int fb_ts_network_credentials_not_found = 0x7f110105;
    public static final int fb_ts_network_instance_ad_unit_id = 0x7f110106;
    public static final int fb_ts_network_instance_default = 0x7f110107;
    public static final int fb_ts_network_instance_instance_id = 0x7f110108;
    public static final int fb_ts_network_instance_named_location = 0x7f110109;
    public static final int fb_ts_network_instance_placement_id = 0x7f11010a;
    public static final int fb_ts_network_instance_placement_name = 0x7f11010b;
    public static final int fb_ts_network_instance_placement_reference_id = 0x7f11010c;
    public static final int fb_ts_network_instance_slot_id = 0x7f11010d;
    public static final int fb_ts_network_instance_zone_id = 0x7f11010e;
    public static final int fb_ts_network_integration_status_header = 0x7f11010f;
    public static final int fb_ts_network_mediation_placements_footer = 0x7f110110;
    public static final int fb_ts_network_mediation_placements_header = 0x7f110111;
    public static final int fb_ts_network_missing_activities = 0x7f110112;
    public static final int fb_ts_network_missing_permissions = 0x7f110113;
    public static final int fb_ts_network_placement_destroy = 0x7f110114;
    public static final int fb_ts_network_placement_details_header_placement_id = 0x7f110115;
    public static final int fb_ts_network_placement_details_header_placement_name = 0x7f110116;
    public static final int fb_ts_network_placement_details_header_placement_type = 0x7f110117;
    public static final int fb_ts_network_placement_request = 0x7f110118;
    public static final int fb_ts_network_placement_show = 0x7f110119;
    public static final int fb_ts_network_placement_type_banner = 0x7f11011a;
    public static final int fb_ts_network_placement_type_interstitial = 0x7f11011b;
    public static final int fb_ts_network_placement_type_offerwall = 0x7f11011c;
    public static final int fb_ts_network_placement_type_rewarded = 0x7f11011d;
    public static final int fb_ts_network_sdk_integrated = 0x7f11011e;
    public static final int fb_ts_network_sdk_not_integrated = 0x7f11011f;
    public static final int fb_ts_network_test_mode_add_test_device = 0x7f110120;
    public static final int fb_ts_network_test_mode_header = 0x7f110121;
    public static final int fb_ts_placement_list_footer = 0x7f110122;
    public static final int fb_ts_placements = 0x7f110123;
    public static final int fb_ts_placements_header_2 = 0x7f110124;
    public static final int fb_ts_placements_header_3 = 0x7f110125;
    public static final int fb_ts_placements_header_3_main = 0x7f110126;
    public static final int fb_ts_sdk_version = 0x7f110127;
    public static final int fb_ts_variants = 0x7f110128;
    public static final int fb_ts_variants_header_2 = 0x7f110129;
    public static final int fb_ts_variants_header_3 = 0x7f11012a;
    public static final int fb_ts_waterfall_bidding_instances_header = 0x7f11012b;
    public static final int fb_ts_waterfall_instances_empty_header = 0x7f11012c;
    public static final int fb_ts_waterfall_instances_header = 0x7f11012d;
    public static final int fcm_fallback_notification_channel_label = 0x7f11012e;
    public static final int ia_str_video_error = 0x7f110157;
    public static final int ia_video_before_skip_format = 0x7f110158;
    public static final int ia_video_install_now_text = 0x7f110159;
    public static final int ia_video_skip_text = 0x7f11015a;
    public static final int instance_id = 0x7f110161;
    public static final int manual_ecpm = 0x7f110188;
    public static final int mbridge_reward_appdesc = 0x7f110198;
    public static final int mbridge_reward_apptitle = 0x7f110199;
    public static final int mbridge_reward_clickable_cta_btntext = 0x7f11019a;
    public static final int mbridge_reward_endcard_ad = 0x7f11019b;
    public static final int mbridge_reward_endcard_vast_notice = 0x7f11019c;
    public static final int mbridge_reward_install = 0x7f11019d;
    public static final int net_payout = 0x7f1101f0;
    public static final int no_thank_you = 0x7f11020a;
    /**
     * This is a blank final with no initializer, so it is not a constant expression, and callers
     * read the field at run time. The static block below must assign it exactly once. The compiler
     * rejects the class if it is left unassigned or assigned twice.
     */
    public static final int open_offerwall_failed;
    /**
     * The same rule applies as for the field above. Its value is the next entry index, 0x7f110234.
     */
    public static final int open_offerwall_no_content;
    /**
     * s1 through s7 hold seven consecutive indices, 0x28a to 0x290, so these IDs differ by exactly
     * one from each other.
     */
    public static final int s1 = 0x7f11028a;
    public static final int s2 = 0x7f11028b;
    public static final int s3 = 0x7f11028c;
    public static final int s4 = 0x7f11028d;
    public static final int s5 = 0x7f11028e;
    public static final int s6 = 0x7f11028f;
    public static final int s7 = 0x7f110290;
    public static final int search_hint = 0x7f110298;
    public static final int search_menu_title = 0x7f11029a;
    public static final int star_4_8 = 0x7f1102d1;
    public static final int status_bar_notification_info_overflow = 0x7f1102d2;
    public static final int tt_00_00 = 0x7f110305;
    public static final int tt_ad = 0x7f110306;
    public static final int tt_ad_clicked_text = 0x7f110307;
    public static final int tt_ad_close_text = 0x7f110308;
    public static final int tt_ad_data_error = 0x7f110309;
    public static final int tt_ad_logo_txt = 0x7f11030a;
    public static final int tt_ad_showed_text = 0x7f11030b;
    public static final int tt_adslot_empty = 0x7f11030c;
    public static final int tt_adslot_id_error = 0x7f11030d;
    public static final int tt_adslot_size_empty = 0x7f11030e;
    public static final int tt_adtype_not_match_rit = 0x7f11030f;
    public static final int tt_app_empty = 0x7f110310;
    public static final int tt_app_name = 0x7f110311;
    public static final int tt_auto_play_cancel_text = 0x7f110312;
    public static final int tt_banner_ad_load_image_error = 0x7f110313;
    public static final int tt_cancel = 0x7f110314;
    public static final int tt_click_to_replay = 0x7f110316;
    public static final int tt_comment_num = 0x7f110317;
    public static final int tt_comment_num_backup = 0x7f110318;
    public static final int tt_comment_score = 0x7f110319;
    public static final int tt_confirm_download = 0x7f11031a;
    public static final int tt_confirm_download_have_app_name = 0x7f11031b;
    public static final int tt_content_type = 0x7f11031c;
    public static final int tt_count_down_view = 0x7f11031d;
    public static final int tt_dislike_header_tv_back = 0x7f11031e;
    public static final int tt_dislike_header_tv_title = 0x7f11031f;
    public static final int tt_error_access_method_pass = 0x7f110320;
    public static final int tt_error_ad_able_false_msg = 0x7f110321;
    public static final int tt_error_ad_sec_false_msg = 0x7f110322;
    public static final int tt_error_ad_type = 0x7f110323;
    public static final int tt_error_adtype_differ = 0x7f110324;
    public static final int tt_error_apk_sign_check_error = 0x7f110325;
    public static final int tt_error_code_adcount_error = 0x7f110326;
    public static final int tt_error_code_click_event_error = 0x7f110327;
    public static final int tt_error_image_size = 0x7f110328;
    public static final int tt_error_media_id = 0x7f110329;
    public static final int tt_error_media_type = 0x7f11032a;
    public static final int tt_error_new_register_limit = 0x7f11032b;
    public static final int tt_error_origin_ad_error = 0x7f11032c;
    public static final int tt_error_package_name = 0x7f11032d;
    public static final int tt_error_redirect = 0x7f11032e;
    public static final int tt_error_request_invalid = 0x7f11032f;
    public static final int tt_error_slot_id_app_id_differ = 0x7f110330;
    public static final int tt_error_splash_ad_type = 0x7f110331;
    public static final int tt_error_union_os_error = 0x7f110332;
    public static final int tt_error_union_sdk_too_old = 0x7f110333;
    public static final int tt_error_unknow = 0x7f110334;
    public static final int tt_error_verify_reward = 0x7f110335;
    public static final int tt_feedback_experience_text = 0x7f110336;
    public static final int tt_feedback_submit_text = 0x7f110337;
    public static final int tt_feedback_thank_text = 0x7f110338;
    public static final int tt_frequent_call_erroe = 0x7f110339;
    public static final int tt_full_screen_skip_tx = 0x7f11033a;
    public static final int tt_get_reward = 0x7f11033b;
    public static final int tt_init_setting_config_not_complete = 0x7f11033c;
    public static final int tt_insert_ad_load_image_error = 0x7f11033d;
    public static final int tt_label_cancel = 0x7f11033e;
    public static final int tt_label_ok = 0x7f11033f;
    public static final int tt_lack_android_manifest_configuration = 0x7f110340;
    public static final int tt_load_creative_icon_error = 0x7f110341;
    public static final int tt_load_creative_icon_response_error = 0x7f110342;
    public static final int tt_load_failed_text = 0x7f110343;
    public static final int tt_load_success_text = 0x7f110344;
    public static final int tt_msgPlayable = 0x7f110345;
    public static final int tt_negtiveBtnBtnText = 0x7f110346;
    public static final int tt_negtive_txt = 0x7f110347;
    public static final int tt_net_error = 0x7f110348;
    public static final int tt_no_ad = 0x7f110349;
    public static final int tt_no_ad_parse = 0x7f11034a;
    public static final int tt_no_network = 0x7f11034b;
    public static final int tt_parse_fail = 0x7f11034c;
    public static final int tt_permission_denied = 0x7f11034d;
    public static final int tt_playable_btn_play = 0x7f11034e;
    public static final int tt_postiveBtnText = 0x7f11034f;
    public static final int tt_postiveBtnTextPlayable = 0x7f110350;
    public static final int tt_postive_txt = 0x7f110351;
    public static final int tt_reder_ad_load_timeout = 0x7f110352;
    public static final int tt_render_diff_template_invalid = 0x7f110353;
    public static final int tt_render_fail_meta_invalid = 0x7f110354;
    public static final int tt_render_fail_template_parse_error = 0x7f110355;
    public static final int tt_render_fail_timeout = 0x7f110356;
    public static final int tt_render_fail_unknown = 0x7f110357;
    public static final int tt_render_main_template_invalid = 0x7f110358;
    public static final int tt_render_render_parse_error = 0x7f110359;
    public static final int tt_request_body_error = 0x7f11035a;
    public static final int tt_request_pb_error = 0x7f11035b;
    public static final int tt_reward_feedback = 0x7f11035f;
    public static final int tt_reward_msg = 0x7f110360;
    public static final int tt_reward_screen_skip_tx = 0x7f110361;
    public static final int tt_reward_video_show_error = 0x7f110362;
    public static final int tt_ror_code_show_event_error = 0x7f110363;
    public static final int tt_skip_ad_time_text = 0x7f110364;
    public static final int tt_splash_ad_load_image_error = 0x7f110365;
    public static final int tt_splash_cache_expired_error = 0x7f110366;
    public static final int tt_splash_cache_parse_error = 0x7f110367;
    public static final int tt_splash_not_have_cache_error = 0x7f110368;
    public static final int tt_splash_skip_tv = 0x7f110369;
    public static final int tt_sys_error = 0x7f11036a;
    public static final int tt_template_load_fail = 0x7f11036b;
    public static final int tt_tip = 0x7f11036c;
    public static final int tt_toast_ad_on_rewarded = 0x7f11036d;
    public static final int tt_toast_later_download = 0x7f11036e;
    public static final int tt_toast_no_ad = 0x7f11036f;
    public static final int tt_toast_start_loading = 0x7f110370;
    public static final int tt_toast_tiktok_ad_failed = 0x7f110371;
    public static final int tt_txt_skip = 0x7f110373;
    public static final int tt_unlike = 0x7f110374;
    public static final int tt_video_bytesize = 0x7f110375;
    public static final int tt_video_bytesize_M = 0x7f110376;
    public static final int tt_video_bytesize_MB = 0x7f110377;
    public static final int tt_video_continue_play = 0x7f110378;
    public static final int tt_video_dial_phone = 0x7f110379;
    public static final int tt_video_download_apk = 0x7f11037a;
    public static final int tt_video_mobile_go_detail = 0x7f11037b;
    public static final int tt_video_retry_des = 0x7f11037c;
    public static final int tt_video_retry_des_txt = 0x7f11037d;
    public static final int tt_video_without_wifi_tips = 0x7f11037e;
    public static final int tt_wap_empty = 0x7f11037f;
    public static final int tt_web_title_default = 0x7f110380;
    public static final int tt_will_play = 0x7f110381;
    public static final int winner_ad = 0x7f110396;
    public static final int yes_i_agree = 0x7f110397;

    // Assigned here so callers read the value at run time instead of inlining it.
    static {
        // 2131821107 equals 0x7f110233: 0x7f110000 is 2131820544, and entry 0x233 adds 563. Its
        // index 0x233 sits between no_thank_you (0x20a) and s1 (0x28a), which matches the name
        // order the other IDs follow. The decimal literal and the hex note beside it must agree.
        open_offerwall_failed = 2131821107; // 0x7f110233
        // This value is one more than the one above: 2131821108, entry 0x234. The order of the two
        // assignments does not matter, since each sets its own field. Swapping the values would
        // make each name fetch the other's string.
        open_offerwall_no_content = 2131821108; // 0x7f110234
    }
}
