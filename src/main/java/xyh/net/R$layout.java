/*
 * Maps every layout resource name in the app to the int ID the Android platform uses to load that
 * layout, so code can pass R$layout.name to calls such as Activity.setContentView(int) or
 * LayoutInflater.inflate(int, ViewGroup) instead of a bare number. Each ID follows the platform's
 * package-type-entry form: the top byte 0x7f marks the app's own package, the next byte 0x0d is
 * the resource type shared by every field here, and the low 16 bits are the entry index. Entries
 * are listed in character order of their names, and the index rises by one per entry from 0x0000
 * to 0x01e1. The class does no work at run time and only holds constants, so names and numbers
 * must agree with the resource table packaged with the app.
 */
package xyh.net;

/**
 * Declared final so it cannot be subclassed; it only groups the int constants below. Each one is a
 * compile-time constant, so it can serve as a switch case label or as an annotation value, which a
 * non-final static field could not.
 */
public final class R$layout {
  /**
   * A leading underscore sorts ahead of every lowercase letter, since '_' is 0x5F and 'a' is 0x61,
   * so this name takes entry index 0 and the lowest ID in the table. In decimal the value is
   * 2131558400, which is the form it takes when an int is printed in a log or an exception
   * message.
   */
  public static final int __picker_dialog_photo_pager = 0x7f0d0000;
  /**
   * Entry index 1. Among names that share the leading underscores and "picker_", the rest sorts
   * normally: 'd' comes before 'i', so the photo pager comes first and this one second.
   */
  public static final int __picker_item_dialog = 0x7f0d0001;
  /**
   * Names with the abc_ prefix are the AppCompat library's own layouts, such as action bars, menus
   * and the search view. They share this table and its numbering, and they sort ahead of the app's
   * activity_ names because 'b' precedes 'c' at the second character.
   */
  public static final int abc_action_bar_title_item = 0x7f0d0002;
  public static final int abc_action_bar_up_container = 0x7f0d0003;
  public static final int abc_action_menu_item_layout = 0x7f0d0004;
  public static final int abc_action_menu_layout = 0x7f0d0005;
  public static final int abc_action_mode_bar = 0x7f0d0006;
  public static final int abc_action_mode_close_item_material = 0x7f0d0007;
  public static final int abc_activity_chooser_view = 0x7f0d0008;
  public static final int abc_activity_chooser_view_list_item = 0x7f0d0009;
  public static final int abc_alert_dialog_button_bar_material = 0x7f0d000a;
  /**
   * Neighbouring IDs say nothing about related content: abc_alert_dialog_material (0x000b) sits
   * between the button bar and title layouts only because of how the three names sort.
   */
  public static final int abc_alert_dialog_material = 0x7f0d000b;
  public static final int abc_alert_dialog_title_material = 0x7f0d000c;
  public static final int abc_cascading_menu_item_layout = 0x7f0d000d;
  public static final int abc_dialog_title_material = 0x7f0d000e;
  public static final int abc_expanded_menu_layout = 0x7f0d000f;
  public static final int abc_list_menu_item_checkbox = 0x7f0d0010;
  public static final int abc_list_menu_item_icon = 0x7f0d0011;
  public static final int abc_list_menu_item_layout = 0x7f0d0012;
  public static final int abc_list_menu_item_radio = 0x7f0d0013;
  public static final int abc_popup_menu_header_item_layout = 0x7f0d0014;
  public static final int abc_popup_menu_item_layout = 0x7f0d0015;
  public static final int abc_screen_content_include = 0x7f0d0016;
  public static final int abc_screen_simple = 0x7f0d0017;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0018;
  public static final int abc_screen_toolbar = 0x7f0d0019;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0d001a;
  public static final int abc_search_view = 0x7f0d001b;
  public static final int abc_select_dialog_material = 0x7f0d001c;
  /**
   * Worked example: masking 0x7f0d001d with 0xFFFF leaves 0x001d, which is 29. That makes
   * abc_tooltip the thirtieth entry, counting __picker_dialog_photo_pager as entry 0.
   */
  public static final int abc_tooltip = 0x7f0d001d;
  /**
   * Activities pass these values to setContentView(int). The platform looks the ID up in the
   * current Resources and throws Resources.NotFoundException if nothing has that ID, so an int
   * typed by hand instead of read from here fails only at run time.
   */
  public static final int activity_about_us = 0x7f0d001e;
  public static final int activity_account_cancel = 0x7f0d001f;
  public static final int activity_account_number = 0x7f0d0020;
  public static final int activity_account_open_branch = 0x7f0d0021;
  public static final int activity_account_security = 0x7f0d0022;
  public static final int activity_add_driver = 0x7f0d0023;
  public static final int activity_add_vehicle = 0x7f0d0024;
  public static final int activity_advertising = 0x7f0d0025;
  public static final int activity_arrange_vehicle = 0x7f0d0026;
  public static final int activity_attention_wei_bo = 0x7f0d0027;
  public static final int activity_bank_branch = 0x7f0d0028;
  public static final int activity_bank_card = 0x7f0d0029;
  public static final int activity_belong_bank = 0x7f0d002a;
  public static final int activity_cancel_audit = 0x7f0d002b;
  public static final int activity_cancel_order = 0x7f0d002c;
  public static final int activity_car_detail = 0x7f0d002d;
  public static final int activity_car_update = 0x7f0d002e;
  public static final int activity_car_update_back = 0x7f0d002f;
  public static final int activity_card_add = 0x7f0d0030;
  public static final int activity_card_edit = 0x7f0d0031;
  public static final int activity_card_unbungling = 0x7f0d0032;
  public static final int activity_cars_add = 0x7f0d0033;
  public static final int activity_cars_add_back = 0x7f0d0034;
  public static final int activity_cars_brand_list = 0x7f0d0035;
  public static final int activity_cars_manage = 0x7f0d0036;
  public static final int activity_cash_withdrawal = 0x7f0d0037;
  public static final int activity_category_detail = 0x7f0d0038;
  public static final int activity_check_credit = 0x7f0d0039;
  public static final int activity_city_choice = 0x7f0d003a;
  public static final int activity_company_auth = 0x7f0d003b;
  public static final int activity_company_auth_status = 0x7f0d003c;
  public static final int activity_company_base_info = 0x7f0d003d;
  public static final int activity_company_list = 0x7f0d003e;
  public static final int activity_company_photo_info = 0x7f0d003f;
  public static final int activity_coordianator_verify = 0x7f0d0040;
  public static final int activity_coordiantor_pro = 0x7f0d0041;
  public static final int activity_coupon = 0x7f0d0042;
  public static final int activity_customer = 0x7f0d0043;
  public static final int activity_demolzl = 0x7f0d0044;
  /**
   * The field name is the layout's resource name exactly as spelled, here activity_deposti_record,
   * so a project search for this layout has to use that spelling. Renaming only the field would
   * break its tie to the layout.
   */
  public static final int activity_deposti_record = 0x7f0d0045;
  public static final int activity_driver_detail = 0x7f0d0046;
  public static final int activity_driver_manager = 0x7f0d0047;
  public static final int activity_driver_note = 0x7f0d0048;
  public static final int activity_endisable_service = 0x7f0d0049;
  public static final int activity_equity_detail = 0x7f0d004a;
  public static final int activity_evaluate_user = 0x7f0d004b;
  public static final int activity_exclusivecustomer = 0x7f0d004c;
  public static final int activity_forget_pass = 0x7f0d004d;
  public static final int activity_h5_pay = 0x7f0d004e;
  public static final int activity_identity_verify = 0x7f0d004f;
  public static final int activity_in_the_account = 0x7f0d0050;
  public static final int activity_index_order_detail = 0x7f0d0051;
  public static final int activity_interests_recharge = 0x7f0d0052;
  public static final int activity_legal_note = 0x7f0d0053;
  public static final int activity_legal_provisions = 0x7f0d0054;
  public static final int activity_login = 0x7f0d0055;
  /**
   * activity_login (0x0055) and activity_logins (0x0056) are separate layouts, because a name that
   * extends another sorts directly after it. Swapping the two in a setContentView call still
   * compiles and only shows up as the wrong screen.
   */
  public static final int activity_logins = 0x7f0d0056;
  public static final int activity_main = 0x7f0d0057;
  public static final int activity_me_money = 0x7f0d0058;
  public static final int activity_member_rights = 0x7f0d0059;
  public static final int activity_meony_out_log = 0x7f0d005a;
  public static final int activity_mes_money = 0x7f0d005b;
  public static final int activity_mine_coupon = 0x7f0d005c;
  public static final int activity_mobile_phone = 0x7f0d005d;
  public static final int activity_mobile_pwd = 0x7f0d005e;
  public static final int activity_money_out = 0x7f0d005f;
  public static final int activity_my_card = 0x7f0d0060;
  public static final int activity_my_card_corporate = 0x7f0d0061;
  public static final int activity_my_deposit = 0x7f0d0062;
  public static final int activity_my_money = 0x7f0d0063;
  public static final int activity_my_order_detail = 0x7f0d0064;
  public static final int activity_my_order_details = 0x7f0d0065;
  public static final int activity_my_score = 0x7f0d0066;
  public static final int activity_my_score_list = 0x7f0d0067;
  public static final int activity_myself = 0x7f0d0068;
  public static final int activity_navigate_by_order = 0x7f0d0069;
  public static final int activity_new_phone = 0x7f0d006a;
  public static final int activity_notify_setting = 0x7f0d006b;
  public static final int activity_notify_webview = 0x7f0d006c;
  public static final int activity_order_detail_enjoy_status = 0x7f0d006d;
  public static final int activity_order_detail_status = 0x7f0d006e;
  public static final int activity_order_status = 0x7f0d006f;
  public static final int activity_passenger_certification = 0x7f0d0070;
  public static final int activity_pay_deposit = 0x7f0d0071;
  public static final int activity_pay_xianxia = 0x7f0d0072;
  public static final int activity_picture_play_audio = 0x7f0d0073;
  public static final int activity_privacy_notify_setting = 0x7f0d0074;
  public static final int activity_qr_code = 0x7f0d0075;
  public static final int activity_recommend = 0x7f0d0076;
  public static final int activity_refund_deposit = 0x7f0d0077;
  public static final int activity_register = 0x7f0d0078;
  public static final int activity_register_note = 0x7f0d0079;
  public static final int activity_release_demand = 0x7f0d007a;
  public static final int activity_replace_vehicle = 0x7f0d007b;
  public static final int activity_route_detail = 0x7f0d007c;
  public static final int activity_score_list = 0x7f0d007d;
  public static final int activity_search_order = 0x7f0d007e;
  public static final int activity_see_bus = 0x7f0d007f;
  public static final int activity_see_order_bill = 0x7f0d0080;
  public static final int activity_select_driver = 0x7f0d0081;
  public static final int activity_select_vehicle = 0x7f0d0082;
  public static final int activity_send_bill = 0x7f0d0083;
  public static final int activity_send_billing = 0x7f0d0084;
  public static final int activity_send_single = 0x7f0d0085;
  public static final int activity_set_login_pwd = 0x7f0d0086;
  public static final int activity_set_new_user_pwd = 0x7f0d0087;
  public static final int activity_set_pay_pwd = 0x7f0d0088;
  public static final int activity_setting = 0x7f0d0089;
  public static final int activity_shunt_detail = 0x7f0d008a;
  public static final int activity_shunt_manager = 0x7f0d008b;
  public static final int activity_shunting_plate = 0x7f0d008c;
  public static final int activity_sms_code_login = 0x7f0d008d;
  public static final int activity_submit_examine = 0x7f0d008e;
  public static final int activity_suggestions = 0x7f0d008f;
  public static final int activity_update_pass = 0x7f0d0090;
  public static final int activity_vehicle_manage = 0x7f0d0091;
  public static final int activity_verify_card = 0x7f0d0092;
  public static final int activity_verify_code = 0x7f0d0093;
  public static final int activity_verify_number = 0x7f0d0094;
  public static final int activity_version = 0x7f0d0095;
  public static final int activity_wallet_account_security = 0x7f0d0096;
  public static final int activity_wallet_cash = 0x7f0d0097;
  public static final int activity_webview = 0x7f0d0098;
  public static final int activity_wei_xin_number = 0x7f0d0099;
  public static final int activity_welcome = 0x7f0d009a;
  /**
   * Same pattern as the login pair: activity_welcome and activity_welcome1 are distinct layouts
   * with consecutive IDs 0x009a and 0x009b. The digit suffix makes the longer name sort right
   * after the shorter one.
   */
  public static final int activity_welcome1 = 0x7f0d009b;
  public static final int activity_withdraw_detail = 0x7f0d009c;
  /**
   * This prefix sorts after every activity_ name. Comparing "activ" with "actvi" stops at the
   * fourth letter, where 'i' (0x69) is below 'v' (0x76). That is why actvitiy_account_detail lands
   * at 0x009d, right after activity_withdraw_detail at 0x009c, rather than beside the other
   * account layouts.
   */
  public static final int actvitiy_account_detail = 0x7f0d009d;
  public static final int actvitiy_account_manager = 0x7f0d009e;
  public static final int ad_dialog_content_layout = 0x7f0d009f;
  public static final int address_selector = 0x7f0d00a0;
  public static final int alertdialog_item = 0x7f0d00a1;
  public static final int anim_dialog_layout = 0x7f0d00a2;
  public static final int change_price_view = 0x7f0d00a3;
  public static final int costomer_keyboard = 0x7f0d00a4;
  public static final int custom_alert_dialog = 0x7f0d00a5;
  public static final int custom_dialog = 0x7f0d00a6;
  /**
   * design_ entries come from the Material Components library, as do the mtrl_, m3_ and material_
   * groups further down. Library layouts draw IDs from this same counter, so adding or removing a
   * library shifts the numbers of every layout whose name sorts after the added or removed ones.
   */
  public static final int design_bottom_navigation_item = 0x7f0d00a7;
  public static final int design_bottom_sheet_dialog = 0x7f0d00a8;
  public static final int design_layout_snackbar = 0x7f0d00a9;
  public static final int design_layout_snackbar_include = 0x7f0d00aa;
  public static final int design_layout_tab_icon = 0x7f0d00ab;
  public static final int design_layout_tab_text = 0x7f0d00ac;
  public static final int design_menu_item_action_area = 0x7f0d00ad;
  public static final int design_navigation_item = 0x7f0d00ae;
  public static final int design_navigation_item_header = 0x7f0d00af;
  public static final int design_navigation_item_separator = 0x7f0d00b0;
  public static final int design_navigation_item_subheader = 0x7f0d00b1;
  public static final int design_navigation_menu = 0x7f0d00b2;
  public static final int design_navigation_menu_item = 0x7f0d00b3;
  public static final int design_text_input_end_icon = 0x7f0d00b4;
  public static final int design_text_input_start_icon = 0x7f0d00b5;
  /**
   * One ID stands for a layout name across all resource configurations. A copy of dialog_big_pic
   * in a qualified folder such as layout-land shares this single value, and the platform picks the
   * matching file when the ID is resolved against the current configuration.
   */
  public static final int dialog_big_pic = 0x7f0d00b6;
  public static final int dialog_cancel_order_layout = 0x7f0d00b7;
  public static final int dialog_change_notice = 0x7f0d00b8;
  public static final int dialog_change_order = 0x7f0d00b9;
  public static final int dialog_common = 0x7f0d00ba;
  public static final int dialog_custom_select = 0x7f0d00bb;
  public static final int dialog_fail_order = 0x7f0d00bc;
  public static final int dialog_first_add_notice = 0x7f0d00bd;
  public static final int dialog_first_notice = 0x7f0d00be;
  public static final int dialog_license_plate = 0x7f0d00bf;
  public static final int dialog_order_error_img = 0x7f0d00c0;
  public static final int dialog_order_quotation = 0x7f0d00c1;
  public static final int dialog_pay_agreement = 0x7f0d00c2;
  public static final int dialog_pickerview_default = 0x7f0d00c3;
  public static final int dialog_progress = 0x7f0d00c4;
  public static final int dialog_see_prove = 0x7f0d00c5;
  public static final int dialog_select_city = 0x7f0d00c6;
  public static final int dialog_select_main_vehicle = 0x7f0d00c7;
  public static final int dialog_share_insurance = 0x7f0d00c8;
  public static final int dialog_submit_audit = 0x7f0d00c9;
  public static final int dialog_success_order = 0x7f0d00ca;
  public static final int dialog_user_agreement = 0x7f0d00cb;
  /**
   * dialogui_ sorts after every dialog_ name: after the common "dialog", the next characters are
   * '_' (0x5F) and 'u' (0x75), and '_' is lower. So dialog_user_agreement at 0x00cb is directly
   * followed by dialogui_datepick_date_selector_layout at 0x00cc.
   */
  public static final int dialogui_datepick_date_selector_layout = 0x7f0d00cc;
  public static final int dialogui_datepick_layout = 0x7f0d00cd;
  public static final int dialogui_holder_alert = 0x7f0d00ce;
  public static final int dialogui_holder_item_tie = 0x7f0d00cf;
  public static final int dialogui_holder_sheet = 0x7f0d00d0;
  public static final int dialogui_loading_horizontal = 0x7f0d00d1;
  public static final int dialogui_loading_vertical = 0x7f0d00d2;
  public static final int dialogui_popu_option_item = 0x7f0d00d3;
  public static final int dialogui_popu_options = 0x7f0d00d4;
  public static final int dialogui_toast = 0x7f0d00d5;
  /**
   * Each value here follows from the name's sorted position. Inserting a layout whose name sorts
   * before empty_arrange_vehicle would move this entry and every later one up by one. Read these
   * numbers through the fields each time rather than storing them in preferences, files or a
   * database.
   */
  public static final int empty_arrange_vehicle = 0x7f0d00d6;
  public static final int empty_coupon_view = 0x7f0d00d7;
  public static final int empty_list = 0x7f0d00d8;
  public static final int empty_my_card_view = 0x7f0d00d9;
  public static final int empty_no_network_view = 0x7f0d00da;
  public static final int empty_order_view = 0x7f0d00db;
  public static final int empty_score_view = 0x7f0d00dc;
  public static final int empty_select_driver = 0x7f0d00dd;
  public static final int foot_view_add_bank = 0x7f0d00de;
  public static final int foot_view_wallet_cash = 0x7f0d00df;
  /**
   * When a fragment inflates one of these in onCreateView, the call takes the form inflate(id,
   * container, false). The false leaves attaching the returned view to the fragment machinery;
   * passing true would attach it to the container first, and the later attach would then fail
   * because the view already has a parent.
   */
  public static final int fragment_custom = 0x7f0d00e0;
  public static final int fragment_custom_car = 0x7f0d00e1;
  public static final int fragment_detail_statistics = 0x7f0d00e2;
  public static final int fragment_downwind = 0x7f0d00e3;
  public static final int fragment_enjoy = 0x7f0d00e4;
  public static final int fragment_home = 0x7f0d00e5;
  public static final int fragment_index = 0x7f0d00e6;
  public static final int fragment_main_vehicle = 0x7f0d00e7;
  public static final int fragment_meony_out_log = 0x7f0d00e8;
  public static final int fragment_message = 0x7f0d00e9;
  public static final int fragment_mine = 0x7f0d00ea;
  public static final int fragment_mine_change = 0x7f0d00eb;
  public static final int fragment_order = 0x7f0d00ec;
  public static final int fragment_order_change = 0x7f0d00ed;
  public static final int fragment_shunt_list = 0x7f0d00ee;
  public static final int fragment_transit = 0x7f0d00ef;
  public static final int fragment_violations = 0x7f0d00f0;
  public static final int gv_filter_image = 0x7f0d00f1;
  public static final int header_view = 0x7f0d00f2;
  public static final int hwpush_trans_activity = 0x7f0d00f3;
  public static final int im_badge = 0x7f0d00f4;
  public static final int include_pickerview_topbar = 0x7f0d00f5;
  /**
   * The ID names a template, not a view. Every inflate call with item_area or any other entry
   * builds a new, independent view tree, so an adapter that inflates one per row gets separate
   * views it can fill without affecting the others.
   */
  public static final int item_account_detail = 0x7f0d00f6;
  public static final int item_area = 0x7f0d00f7;
  public static final int item_arrange_vehicle = 0x7f0d00f8;
  public static final int item_bank_branch = 0x7f0d00f9;
  public static final int item_bank_item = 0x7f0d00fa;
  public static final int item_belong_bank = 0x7f0d00fb;
  public static final int item_bottom_popu = 0x7f0d00fc;
  public static final int item_car_set = 0x7f0d00fd;
  public static final int item_car_set_item = 0x7f0d00fe;
  public static final int item_category_detail = 0x7f0d00ff;
  /**
   * The index crosses a byte boundary here: item_category_detail is 0x00ff (255) and
   * item_city_type_list is 0x0100 (256). This shows the entry field is a full 16 bits wide, with
   * room for indices up to 0xffff.
   */
  public static final int item_city_type_list = 0x7f0d0100;
  public static final int item_coupon_list = 0x7f0d0101;
  public static final int item_custom_select = 0x7f0d0102;
  public static final int item_deferred_order = 0x7f0d0103;
  public static final int item_demand_item = 0x7f0d0104;
  public static final int item_deposit_record = 0x7f0d0105;
  public static final int item_detail_statistics = 0x7f0d0106;
  public static final int item_driver_item = 0x7f0d0107;
  public static final int item_driver_list = 0x7f0d0108;
  public static final int item_driver_manager_list = 0x7f0d0109;
  public static final int item_equity_detail = 0x7f0d010a;
  public static final int item_evaluation = 0x7f0d010b;
  public static final int item_evaluation_item = 0x7f0d010c;
  public static final int item_evaluation_two_item = 0x7f0d010d;
  public static final int item_in_the_account = 0x7f0d010e;
  public static final int item_interests_recharge = 0x7f0d010f;
  public static final int item_letter_position = 0x7f0d0110;
  public static final int item_license_plate = 0x7f0d0111;
  public static final int item_main_car = 0x7f0d0112;
  public static final int item_me_shunt = 0x7f0d0113;
  public static final int item_mine_coupon = 0x7f0d0114;
  public static final int item_mine_function = 0x7f0d0115;
  public static final int item_mine_more = 0x7f0d0116;
  public static final int item_mine_tools = 0x7f0d0117;
  public static final int item_money_detail_type = 0x7f0d0118;
  public static final int item_money_out_log = 0x7f0d0119;
  public static final int item_my_card = 0x7f0d011a;
  public static final int item_need_car = 0x7f0d011b;
  public static final int item_order_detail_status = 0x7f0d011c;
  public static final int item_order_status = 0x7f0d011d;
  public static final int item_paid_order = 0x7f0d011e;
  public static final int item_receiable_item = 0x7f0d011f;
  public static final int item_route_detail = 0x7f0d0120;
  public static final int item_search_list = 0x7f0d0121;
  public static final int item_select_car_label = 0x7f0d0122;
  public static final int item_select_city = 0x7f0d0123;
  public static final int item_select_driver = 0x7f0d0124;
  public static final int item_select_two_city = 0x7f0d0125;
  public static final int item_select_vehicle = 0x7f0d0126;
  public static final int item_select_withdrawal_mode = 0x7f0d0127;
  public static final int item_shunt_plate = 0x7f0d0128;
  public static final int item_stop_point = 0x7f0d0129;
  public static final int item_tag = 0x7f0d012a;
  public static final int item_un_collected = 0x7f0d012b;
  public static final int item_user_driver_reply = 0x7f0d012c;
  public static final int item_vehicle_manage = 0x7f0d012d;
  public static final int item_vehicle_need = 0x7f0d012e;
  public static final int layout_basepickerview = 0x7f0d012f;
  public static final int layout_default_item_skeleton = 0x7f0d0130;
  public static final int layout_detaul_empty = 0x7f0d0131;
  public static final int layout_empty = 0x7f0d0132;
  public static final int layout_material_dialog = 0x7f0d0133;
  public static final int layout_shimmer = 0x7f0d0134;
  public static final int layout_tab = 0x7f0d0135;
  public static final int layout_tab_bottom = 0x7f0d0136;
  public static final int layout_tab_left = 0x7f0d0137;
  public static final int layout_tab_right = 0x7f0d0138;
  public static final int layout_tab_segment = 0x7f0d0139;
  public static final int layout_tab_top = 0x7f0d013a;
  /**
   * list_item_ and list_model_ differ at the first character after "list_", and 'i' comes before
   * 'm'. That places every list_item_ entry (0x013b to 0x013e) ahead of the list_model_ block.
   */
  public static final int list_item_index_leave_message = 0x7f0d013b;
  public static final int list_item_no_data = 0x7f0d013c;
  public static final int list_item_no_login = 0x7f0d013d;
  public static final int list_item_no_login_goto_login = 0x7f0d013e;
  public static final int list_model_cancel_order = 0x7f0d013f;
  public static final int list_model_cars_add_all_brank = 0x7f0d0140;
  public static final int list_model_cars_manage = 0x7f0d0141;
  public static final int list_model_cars_manage_back = 0x7f0d0142;
  public static final int list_model_company_list_view = 0x7f0d0143;
  public static final int list_model_home = 0x7f0d0144;
  public static final int list_model_index_custom = 0x7f0d0145;
  public static final int list_model_index_custom_change = 0x7f0d0146;
  public static final int list_model_index_downwind = 0x7f0d0147;
  public static final int list_model_index_enjoy = 0x7f0d0148;
  public static final int list_model_index_my_card = 0x7f0d0149;
  public static final int list_model_index_my_message = 0x7f0d014a;
  public static final int list_model_index_my_money = 0x7f0d014b;
  public static final int list_model_index_my_order = 0x7f0d014c;
  public static final int list_model_index_my_order_new = 0x7f0d014d;
  public static final int list_model_index_my_violations = 0x7f0d014e;
  public static final int list_model_index_order_detail_cars_seat = 0x7f0d014f;
  public static final int list_model_index_order_detail_stop_point = 0x7f0d0150;
  public static final int list_model_index_transit = 0x7f0d0151;
  public static final int list_my_wallet_detail = 0x7f0d0152;
  /**
   * The name is loding as it stands, and code must use that exact spelling, since each field name
   * matches its layout's resource name.
   */
  public static final int loding = 0x7f0d0153;
  /**
   * Library groups interleave with app names only by spelling. loding sorts before m3_alert_dialog
   * because 'l' precedes 'm', and m3_ precedes material_ because the digit '3' (0x33) is below 'a'
   * (0x61).
   */
  public static final int m3_alert_dialog = 0x7f0d0154;
  public static final int m3_alert_dialog_actions = 0x7f0d0155;
  public static final int m3_alert_dialog_title = 0x7f0d0156;
  public static final int material_chip_input_combo = 0x7f0d0157;
  public static final int material_clock_display = 0x7f0d0158;
  public static final int material_clock_display_divider = 0x7f0d0159;
  public static final int material_clock_period_toggle = 0x7f0d015a;
  public static final int material_clock_period_toggle_land = 0x7f0d015b;
  public static final int material_clockface_textview = 0x7f0d015c;
  public static final int material_clockface_view = 0x7f0d015d;
  public static final int material_radial_view_group = 0x7f0d015e;
  public static final int material_textinput_timepicker = 0x7f0d015f;
  public static final int material_time_chip = 0x7f0d0160;
  public static final int material_time_input = 0x7f0d0161;
  public static final int material_timepicker = 0x7f0d0162;
  public static final int material_timepicker_dialog = 0x7f0d0163;
  public static final int material_timepicker_textinput_display = 0x7f0d0164;
  public static final int mob_authorize_dialog = 0x7f0d0165;
  public static final int mtrl_alert_dialog = 0x7f0d0166;
  public static final int mtrl_alert_dialog_actions = 0x7f0d0167;
  public static final int mtrl_alert_dialog_title = 0x7f0d0168;
  public static final int mtrl_alert_select_dialog_item = 0x7f0d0169;
  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d016a;
  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d016b;
  public static final int mtrl_calendar_day = 0x7f0d016c;
  public static final int mtrl_calendar_day_of_week = 0x7f0d016d;
  public static final int mtrl_calendar_days_of_week = 0x7f0d016e;
  public static final int mtrl_calendar_horizontal = 0x7f0d016f;
  public static final int mtrl_calendar_month = 0x7f0d0170;
  public static final int mtrl_calendar_month_labeled = 0x7f0d0171;
  public static final int mtrl_calendar_month_navigation = 0x7f0d0172;
  public static final int mtrl_calendar_months = 0x7f0d0173;
  public static final int mtrl_calendar_vertical = 0x7f0d0174;
  public static final int mtrl_calendar_year = 0x7f0d0175;
  public static final int mtrl_layout_snackbar = 0x7f0d0176;
  public static final int mtrl_layout_snackbar_include = 0x7f0d0177;
  public static final int mtrl_navigation_rail_item = 0x7f0d0178;
  public static final int mtrl_picker_actions = 0x7f0d0179;
  public static final int mtrl_picker_dialog = 0x7f0d017a;
  public static final int mtrl_picker_fullscreen = 0x7f0d017b;
  public static final int mtrl_picker_header_dialog = 0x7f0d017c;
  public static final int mtrl_picker_header_fullscreen = 0x7f0d017d;
  public static final int mtrl_picker_header_selection_text = 0x7f0d017e;
  public static final int mtrl_picker_header_title_text = 0x7f0d017f;
  public static final int mtrl_picker_header_toggle = 0x7f0d0180;
  public static final int mtrl_picker_text_input_date = 0x7f0d0181;
  public static final int mtrl_picker_text_input_date_range = 0x7f0d0182;
  /**
   * Another layout can pull one of these in with an include tag in XML, which refers to the layout
   * by name. Only code goes through these ints, and both paths reach the same resource.
   */
  public static final int my_default_toolbar = 0x7f0d0183;
  public static final int my_index_toolbar = 0x7f0d0184;
  public static final int my_toolbar = 0x7f0d0185;
  /**
   * A RemoteViews is built from a package name plus a layout ID, and the process that draws it
   * loads the layout from that package. IDs with the 0x7f package byte refer to the app's own
   * package, as opposed to 0x01 for the platform's framework resources.
   */
  public static final int notification_action = 0x7f0d0186;
  public static final int notification_action_tombstone = 0x7f0d0187;
  public static final int notification_media_action = 0x7f0d0188;
  public static final int notification_media_cancel_action = 0x7f0d0189;
  public static final int notification_template_big_media = 0x7f0d018a;
  public static final int notification_template_big_media_custom = 0x7f0d018b;
  public static final int notification_template_big_media_narrow = 0x7f0d018c;
  public static final int notification_template_big_media_narrow_custom = 0x7f0d018d;
  public static final int notification_template_custom_big = 0x7f0d018e;
  public static final int notification_template_icon_group = 0x7f0d018f;
  public static final int notification_template_lines_media = 0x7f0d0190;
  public static final int notification_template_media = 0x7f0d0191;
  public static final int notification_template_media_custom = 0x7f0d0192;
  public static final int notification_template_part_chronometer = 0x7f0d0193;
  public static final int notification_template_part_time = 0x7f0d0194;
  public static final int out_money_list_model_view = 0x7f0d0195;
  public static final int pay_password_layout = 0x7f0d0196;
  public static final int pay_result = 0x7f0d0197;
  public static final int pickerview_options = 0x7f0d0198;
  public static final int pickerview_time = 0x7f0d0199;
  public static final int picture_activity_external_preview = 0x7f0d019a;
  public static final int picture_activity_video_play = 0x7f0d019b;
  public static final int picture_album_folder_item = 0x7f0d019c;
  public static final int picture_alert_dialog = 0x7f0d019d;
  public static final int picture_audio_dialog = 0x7f0d019e;
  public static final int picture_camera_pop_layout = 0x7f0d019f;
  public static final int picture_empty = 0x7f0d01a0;
  public static final int picture_image_grid_item = 0x7f0d01a1;
  public static final int picture_image_preview = 0x7f0d01a2;
  public static final int picture_item_camera = 0x7f0d01a3;
  public static final int picture_preview = 0x7f0d01a4;
  public static final int picture_selector = 0x7f0d01a5;
  public static final int picture_title_bar = 0x7f0d01a6;
  public static final int picture_wind_base_dialog_xml = 0x7f0d01a7;
  public static final int picture_window_folder = 0x7f0d01a8;
  public static final int pop_pro_coordinator = 0x7f0d01a9;
  public static final int pop_select_card_list = 0x7f0d01aa;
  public static final int pop_select_index_my_card = 0x7f0d01ab;
  public static final int popwindow_detail_type = 0x7f0d01ac;
  public static final int popwindow_dialog_layout = 0x7f0d01ad;
  public static final int popwindow_select_vehicle_layout = 0x7f0d01ae;
  public static final int progress_error_view = 0x7f0d01af;
  public static final int progress_loading_view = 0x7f0d01b0;
  public static final int pupview = 0x7f0d01b1;
  public static final int push_expandable_big_image_notification = 0x7f0d01b2;
  public static final int push_expandable_big_text_notification = 0x7f0d01b3;
  public static final int push_pure_pic_notification_f6 = 0x7f0d01b4;
  public static final int push_pure_pic_notification_f7 = 0x7f0d01b5;
  public static final int push_pure_pic_notification_f8 = 0x7f0d01b6;
  public static final int push_pure_pic_notification_f9 = 0x7f0d01b7;
  /**
   * Digits sort by character code just like letters. push_pure_pic_notification_f9 is followed by
   * f9_275 and then f9_337: the shorter name comes first, and '2' (0x32) is below '3' (0x33),
   * giving 0x01b7, 0x01b8 and 0x01b9.
   */
  public static final int push_pure_pic_notification_f9_275 = 0x7f0d01b8;
  public static final int push_pure_pic_notification_f9_337 = 0x7f0d01b9;
  public static final int quick_view_load_more = 0x7f0d01ba;
  public static final int real_name_auth_success = 0x7f0d01bb;
  public static final int route_detail_header_view = 0x7f0d01bc;
  public static final int select_dialog_item_material = 0x7f0d01bd;
  public static final int select_dialog_multichoice_material = 0x7f0d01be;
  public static final int select_dialog_singlechoice_material = 0x7f0d01bf;
  public static final int select_list = 0x7f0d01c0;
  public static final int select_pic_dialog_layout = 0x7f0d01c1;
  public static final int select_vehicle_text_view = 0x7f0d01c2;
  public static final int select_withdrawal_mode = 0x7f0d01c3;
  public static final int setting_list_view = 0x7f0d01c4;
  public static final int sharesdk_agreement_dialog = 0x7f0d01c5;
  /**
   * Spinner and ArrayAdapter accept this ID as a dropdown layout. Because every entry is a plain
   * int, nothing at compile time checks that the layout is one such an adapter can fill, for
   * example a TextView root for an ArrayAdapter given no field ID.
   */
  public static final int support_simple_spinner_dropdown_item = 0x7f0d01c6;
  public static final int test_action_chip = 0x7f0d01c7;
  public static final int test_chip_zero_corner_radius = 0x7f0d01c8;
  public static final int test_design_checkbox = 0x7f0d01c9;
  public static final int test_design_radiobutton = 0x7f0d01ca;
  public static final int test_navigation_bar_item_layout = 0x7f0d01cb;
  public static final int test_reflow_chipgroup = 0x7f0d01cc;
  public static final int test_toolbar = 0x7f0d01cd;
  public static final int test_toolbar_custom_background = 0x7f0d01ce;
  public static final int test_toolbar_elevation = 0x7f0d01cf;
  public static final int test_toolbar_surface = 0x7f0d01d0;
  /**
   * text_view sorts after every test_ name because 's' (0x73) is below 'x' (0x78) at the third
   * character. That places the text_view entries between the test_ block and ucrop_.
   */
  public static final int text_view = 0x7f0d01d1;
  public static final int text_view_with_line_height_from_appearance = 0x7f0d01d2;
  public static final int text_view_with_line_height_from_layout = 0x7f0d01d3;
  public static final int text_view_with_line_height_from_style = 0x7f0d01d4;
  public static final int text_view_with_theme_line_height = 0x7f0d01d5;
  public static final int text_view_without_line_height = 0x7f0d01d6;
  public static final int ucrop_activity_photobox = 0x7f0d01d7;
  public static final int ucrop_aspect_ratio = 0x7f0d01d8;
  public static final int ucrop_controls = 0x7f0d01d9;
  public static final int ucrop_layout_rotate_wheel = 0x7f0d01da;
  public static final int ucrop_layout_scale_wheel = 0x7f0d01db;
  public static final int ucrop_picture_activity_multi_cutting = 0x7f0d01dc;
  public static final int ucrop_picture_gf_adapter_edit_list = 0x7f0d01dd;
  public static final int ucrop_view = 0x7f0d01de;
  public static final int view_layout_order_detail = 0x7f0d01df;
  public static final int viewpager_item = 0x7f0d01e0;
  /**
   * window_hint is the last entry, at index 0x01e1 = 481, so the table holds 482 layouts; its
   * decimal value is 2131558881. A layout whose name sorted after it would get 0x7f0d01e2 without
   * changing any existing value.
   */
  public static final int window_hint = 0x7f0d01e1;

  /**
   * Private so the class cannot be instantiated. Since every field is a constant variable, Java
   * copies its value into each class that reads it, so a caller built against an older table keeps
   * the old numbers until it is rebuilt too.
   */
  private R$layout() {}
}
