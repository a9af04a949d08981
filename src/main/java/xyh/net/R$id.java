/*
 * Declares 1880 int constants marked with androidx's @IdRes annotation, so lint treats each one as
 * an ID resource reference wherever it is passed, stored or returned. The values run from
 * 0x7f0a0000 to 0x7f0a0757 and rise by exactly one from each declaration to the next. The names
 * are sorted in case-sensitive character order: uppercase-initial names such as ALT come before
 * lowercase ones such as accelerate, an underscore sorts after uppercase letters but before
 * lowercase ones, and numeric suffixes sort as text. Each field is a compile-time constant, so the
 * compiler copies its number into every class that reads it. The class holds no state and cannot
 * be instantiated.
 */
package xyh.net;

import androidx.annotation.IdRes;

/** Application-wide IDs. */
public final class R$id {
  /**
   * ALT takes the lowest value, 0x7f0a0000, which is 2131361792 in decimal, the form a debugger or
   * log usually prints. Because each later constant is exactly one higher, a constant's value
   * equals 0x7f0a0000 plus its zero-based position in this list; BLOCK, second in line, holds
   * 0x7f0a0001. That rule holds only while the list stays dense and sorted. Code that stores,
   * compares or computes raw numbers instead of naming these fields depends on the current
   * numbering and silently points at a different ID if any value moves.
   */
  @IdRes public static final int ALT = 0x7f0a0000;

  @IdRes public static final int BLOCK = 0x7f0a0001;

  @IdRes public static final int BOTH = 0x7f0a0002;

  /**
   * BOTTOM (0x7f0a0003) and the lowercase bottom further down (0x7f0a0087) are different Java
   * identifiers with different values. Code that looks a view up by one of them never finds a view
   * tagged with the other, so the exact case of the name matters when wiring a layout to code.
   */
  @IdRes public static final int BOTTOM = 0x7f0a0003;

  @IdRes public static final int BOTTOM_END = 0x7f0a0004;

  @IdRes public static final int BOTTOM_START = 0x7f0a0005;

  /**
   * The four BaseQuickAdapter_ constants take 0x7f0a0006 through 0x7f0a0009. They land after
   * BOTTOM_START even though they begin with B because the second character 'a' is lowercase and
   * sorts after the uppercase 'O' of BOTTOM. Neighbouring values here follow sort order, not any
   * grouping by feature.
   */
  @IdRes public static final int BaseQuickAdapter_databinding_support = 0x7f0a0006;

  @IdRes public static final int BaseQuickAdapter_dragging_support = 0x7f0a0007;

  @IdRes public static final int BaseQuickAdapter_swiping_support = 0x7f0a0008;

  @IdRes public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0009;

  /**
   * CENTER holds 0x7f0a000a, while the lowercase center sits at 0x7f0a00ec, followed directly by
   * center_horizontal (0x7f0a00ed) and center_vertical (0x7f0a00ee). The uppercase and lowercase
   * spellings are separate IDs and cannot be used interchangeably in a findViewById or switch.
   */
  @IdRes public static final int CENTER = 0x7f0a000a;

  @IdRes public static final int CTRL = 0x7f0a000b;

  /**
   * Down (0x7f0a000c) and Up (0x7f0a002b) are 31 apart, and the lowercase up is far away at
   * 0x7f0a0723. No arithmetic relation links opposite directions, so code that needs the opposite
   * of one of these IDs has to name it explicitly rather than add or subtract an offset.
   */
  @IdRes public static final int Down = 0x7f0a000c;

  @IdRes public static final int FUNCTION = 0x7f0a000d;

  @IdRes public static final int FixedBehind = 0x7f0a000e;

  @IdRes public static final int FixedFront = 0x7f0a000f;

  /**
   * LEFT (0x7f0a0010), Left (0x7f0a0011) and the lowercase left (0x7f0a02cc) are three distinct
   * constants. Java treats the names as unrelated because identifiers are case-sensitive, and
   * their values differ, so a view given one of them is invisible to a lookup by either of the
   * others.
   */
  @IdRes public static final int LEFT = 0x7f0a0010;

  @IdRes public static final int Left = 0x7f0a0011;

  @IdRes public static final int LinearLayout01 = 0x7f0a0012;

  @IdRes public static final int META = 0x7f0a0013;

  @IdRes public static final int MatchLayout = 0x7f0a0014;

  /**
   * NONE (0x7f0a0015), None (0x7f0a0018) and the lowercase none (0x7f0a042f) are three separate
   * IDs. Like every value in this class they are positive, so none of them equals View.NO_ID,
   * which is -1, and none can be mistaken for that sentinel in a comparison.
   */
  @IdRes public static final int NONE = 0x7f0a0015;

  /**
   * NORMAL holds 0x7f0a0016; the lowercase normal holds 0x7f0a0430. They are not aliases and
   * compare unequal.
   */
  @IdRes public static final int NORMAL = 0x7f0a0016;

  /**
   * NO_DEBUG sorts after NORMAL because, after the shared "NO", the underscore (0x5F) comes after
   * 'R' (0x52) in character order. The same rule places names with an underscore after longer
   * uppercase names sharing a prefix throughout this uppercase block.
   */
  @IdRes public static final int NO_DEBUG = 0x7f0a0017;

  @IdRes public static final int None = 0x7f0a0018;

  /**
   * RIGHT (0x7f0a0019), Right (0x7f0a001a) and the lowercase right (0x7f0a04c8) mirror the
   * three-way LEFT, Left, left split above and are likewise three unrelated values.
   */
  @IdRes public static final int RIGHT = 0x7f0a0019;

  @IdRes public static final int Right = 0x7f0a001a;

  @IdRes public static final int SELECT = 0x7f0a001b;

  @IdRes public static final int SHIFT = 0x7f0a001c;

  @IdRes public static final int SHOW_ALL = 0x7f0a001d;

  @IdRes public static final int SHOW_PATH = 0x7f0a001e;

  @IdRes public static final int SHOW_PROGRESS = 0x7f0a001f;

  @IdRes public static final int SYM = 0x7f0a0020;

  /**
   * Scale (0x7f0a0021) sorts before SelfBegin because 'c' comes before 'e', and after SYM because
   * every uppercase letter precedes every lowercase one. The lowercase scale at 0x7f0a050d is a
   * separate ID.
   */
  @IdRes public static final int Scale = 0x7f0a0021;

  @IdRes public static final int SelfBegin = 0x7f0a0022;

  @IdRes public static final int SelfCenter = 0x7f0a0023;

  @IdRes public static final int SelfEnd = 0x7f0a0024;

  /**
   * TOP (0x7f0a0025) is immediately followed by TOP_END and TOP_START because a shorter name sorts
   * before any longer name it prefixes. The lowercase top holds 0x7f0a059f and is a different ID.
   */
  @IdRes public static final int TOP = 0x7f0a0025;

  @IdRes public static final int TOP_END = 0x7f0a0026;

  @IdRes public static final int TOP_START = 0x7f0a0027;

  /**
   * TRIANGLE holds 0x7f0a0028; the lowercase triangle holds 0x7f0a05a9. Both exist and are
   * unequal.
   */
  @IdRes public static final int TRIANGLE = 0x7f0a0028;

  @IdRes public static final int TargetCenter = 0x7f0a0029;

  @IdRes public static final int Translate = 0x7f0a002a;

  /**
   * Up is the last uppercase-initial name, at 0x7f0a002b, so the 44 constants from ALT through Up
   * fill 0x7f0a0000 to 0x7f0a002b with no gap. The lowercase run begins with the next declaration.
   */
  @IdRes public static final int Up = 0x7f0a002b;

  /**
   * accelerate opens the lowercase-initial block at 0x7f0a002c, directly after Up. From here to
   * the end of the class, values keep rising by one per declaration, so a constant's offset from
   * 0x7f0a002c is its position within the lowercase block.
   */
  @IdRes public static final int accelerate = 0x7f0a002c;

  /**
   * accessibility_action_clickable_span sorts ahead of the accessibility_custom_action_ constants
   * because 'a' comes before 'c' after the shared "accessibility_" prefix, giving it 0x7f0a002d.
   */
  @IdRes public static final int accessibility_action_clickable_span = 0x7f0a002d;

  /**
   * The 32 accessibility_custom_action_ constants fill 0x7f0a002e through 0x7f0a004d, but their
   * suffixes sort as text: _0, _1, _10 to _19, _2, _20 to _29, _3, _30, _31, then _4 to _9. So the
   * value is not _0 plus the suffix number. Code that needs the constant for a given suffix has to
   * pick it by name or from an explicit array, never by adding the suffix to _0.
   */
  @IdRes public static final int accessibility_custom_action_0 = 0x7f0a002e;

  @IdRes public static final int accessibility_custom_action_1 = 0x7f0a002f;

  /**
   * accessibility_custom_action_10 (0x7f0a0030) directly follows _1 (0x7f0a002f), because the text
   * "10" sorts right after "1" and before "2".
   */
  @IdRes public static final int accessibility_custom_action_10 = 0x7f0a0030;

  @IdRes public static final int accessibility_custom_action_11 = 0x7f0a0031;

  @IdRes public static final int accessibility_custom_action_12 = 0x7f0a0032;

  @IdRes public static final int accessibility_custom_action_13 = 0x7f0a0033;

  @IdRes public static final int accessibility_custom_action_14 = 0x7f0a0034;

  @IdRes public static final int accessibility_custom_action_15 = 0x7f0a0035;

  @IdRes public static final int accessibility_custom_action_16 = 0x7f0a0036;

  @IdRes public static final int accessibility_custom_action_17 = 0x7f0a0037;

  @IdRes public static final int accessibility_custom_action_18 = 0x7f0a0038;

  @IdRes public static final int accessibility_custom_action_19 = 0x7f0a0039;

  /**
   * accessibility_custom_action_2 holds 0x7f0a003a, eleven above _1, because the ten constants _10
   * to _19 sit between them. Computing _0 + 2 would give 0x7f0a0030, which is _10.
   */
  @IdRes public static final int accessibility_custom_action_2 = 0x7f0a003a;

  @IdRes public static final int accessibility_custom_action_20 = 0x7f0a003b;

  @IdRes public static final int accessibility_custom_action_21 = 0x7f0a003c;

  @IdRes public static final int accessibility_custom_action_22 = 0x7f0a003d;

  @IdRes public static final int accessibility_custom_action_23 = 0x7f0a003e;

  @IdRes public static final int accessibility_custom_action_24 = 0x7f0a003f;

  @IdRes public static final int accessibility_custom_action_25 = 0x7f0a0040;

  @IdRes public static final int accessibility_custom_action_26 = 0x7f0a0041;

  @IdRes public static final int accessibility_custom_action_27 = 0x7f0a0042;

  @IdRes public static final int accessibility_custom_action_28 = 0x7f0a0043;

  @IdRes public static final int accessibility_custom_action_29 = 0x7f0a0044;

  /**
   * accessibility_custom_action_3 holds 0x7f0a0045, after the ten twenties, while _30 (0x7f0a0046)
   * and _31 (0x7f0a0047) follow it directly.
   */
  @IdRes public static final int accessibility_custom_action_3 = 0x7f0a0045;

  @IdRes public static final int accessibility_custom_action_30 = 0x7f0a0046;

  @IdRes public static final int accessibility_custom_action_31 = 0x7f0a0047;

  /**
   * From _4 (0x7f0a0048) through _9 (0x7f0a004d) the suffixes are single digits with nothing
   * sorting between them, so only this tail of the group is consecutive in suffix order.
   */
  @IdRes public static final int accessibility_custom_action_4 = 0x7f0a0048;

  @IdRes public static final int accessibility_custom_action_5 = 0x7f0a0049;

  @IdRes public static final int accessibility_custom_action_6 = 0x7f0a004a;

  @IdRes public static final int accessibility_custom_action_7 = 0x7f0a004b;

  @IdRes public static final int accessibility_custom_action_8 = 0x7f0a004c;

  /**
   * accessibility_custom_action_9 closes the group at 0x7f0a004d; 0x4d minus 0x2e plus one gives
   * the 32 constants of this family.
   */
  @IdRes public static final int accessibility_custom_action_9 = 0x7f0a004d;

  @IdRes public static final int accountBackGround = 0x7f0a004e;

  @IdRes public static final int accountName = 0x7f0a004f;

  /**
   * action0 (0x7f0a0050) comes before action_bar because the digit '0' (0x30) sorts before the
   * underscore (0x5F).
   */
  @IdRes public static final int action0 = 0x7f0a0050;

  @IdRes public static final int action_bar = 0x7f0a0051;

  @IdRes public static final int action_bar_activity_content = 0x7f0a0052;

  @IdRes public static final int action_bar_container = 0x7f0a0053;

  @IdRes public static final int action_bar_root = 0x7f0a0054;

  @IdRes public static final int action_bar_spinner = 0x7f0a0055;

  @IdRes public static final int action_bar_subtitle = 0x7f0a0056;

  @IdRes public static final int action_bar_title = 0x7f0a0057;

  @IdRes public static final int action_container = 0x7f0a0058;

  @IdRes public static final int action_context_bar = 0x7f0a0059;

  @IdRes public static final int action_divider = 0x7f0a005a;

  @IdRes public static final int action_image = 0x7f0a005b;

  @IdRes public static final int action_menu_divider = 0x7f0a005c;

  @IdRes public static final int action_menu_presenter = 0x7f0a005d;

  @IdRes public static final int action_mode_bar = 0x7f0a005e;

  @IdRes public static final int action_mode_bar_stub = 0x7f0a005f;

  @IdRes public static final int action_mode_close_button = 0x7f0a0060;

  @IdRes public static final int action_text = 0x7f0a0061;

  /**
   * actions (0x7f0a0062) sorts after every action_ name, including action_text, because the
   * underscore (0x5F) comes before 's' (0x73).
   */
  @IdRes public static final int actions = 0x7f0a0062;

  @IdRes public static final int activity_brand_list = 0x7f0a0063;

  @IdRes public static final int activity_chooser_view_content = 0x7f0a0064;

  @IdRes public static final int activity_my_message_list_main = 0x7f0a0065;

  @IdRes public static final int activity_see_order = 0x7f0a0066;

  @IdRes public static final int ad_root_content = 0x7f0a0067;

  @IdRes public static final int add = 0x7f0a0068;

  @IdRes public static final int add_bank_card = 0x7f0a0069;

  /**
   * addlayout (0x7f0a006a) and addtext follow add_bank_card for the same reason: the underscore
   * sorts before lowercase letters.
   */
  @IdRes public static final int addlayout = 0x7f0a006a;

  @IdRes public static final int addtext = 0x7f0a006b;

  @IdRes public static final int adjust_height = 0x7f0a006c;

  @IdRes public static final int adjust_width = 0x7f0a006d;

  @IdRes public static final int alertTitle = 0x7f0a006e;

  @IdRes public static final int aligned = 0x7f0a006f;

  @IdRes public static final int all = 0x7f0a0070;

  @IdRes public static final int always = 0x7f0a0071;

  @IdRes public static final int anim_back_view = 0x7f0a0072;

  @IdRes public static final int anim_container = 0x7f0a0073;

  @IdRes public static final int animateToEnd = 0x7f0a0074;

  @IdRes public static final int animateToStart = 0x7f0a0075;

  @IdRes public static final int appbar_Layout = 0x7f0a0076;

  @IdRes public static final int arc = 0x7f0a0077;

  @IdRes public static final int arrange_car = 0x7f0a0078;

  @IdRes public static final int asConfigured = 0x7f0a0079;

  @IdRes public static final int async = 0x7f0a007a;

  @IdRes public static final int auto = 0x7f0a007b;

  @IdRes public static final int autoComplete = 0x7f0a007c;

  @IdRes public static final int autoCompleteToEnd = 0x7f0a007d;

  @IdRes public static final int autoCompleteToStart = 0x7f0a007e;

  @IdRes public static final int avi = 0x7f0a007f;

  @IdRes public static final int bank_card_linear = 0x7f0a0080;

  @IdRes public static final int bar_chart = 0x7f0a0081;

  @IdRes public static final int barrier = 0x7f0a0082;

  @IdRes public static final int baseline = 0x7f0a0083;

  @IdRes public static final int beginOnFirstDraw = 0x7f0a0084;

  @IdRes public static final int beginning = 0x7f0a0085;

  @IdRes public static final int blocking = 0x7f0a0086;

  @IdRes public static final int bottom = 0x7f0a0087;

  @IdRes public static final int bottom_navigation = 0x7f0a0088;

  @IdRes public static final int bounce = 0x7f0a0089;

  /**
   * Three prefixes meet here in sort order: the bt_ constants take 0x7f0a008a through 0x7f0a0091,
   * btnCancel and btnSubmit take 0x7f0a0092 and 0x7f0a0093, and btn_ names start at 0x7f0a0094.
   * The camel-case names sit between the other two groups because uppercase letters sort before
   * the underscore.
   */
  @IdRes public static final int bt_advertis_enable_push_setting = 0x7f0a008a;

  @IdRes public static final int bt_cancle = 0x7f0a008b;

  @IdRes public static final int bt_content_enable_push_setting = 0x7f0a008c;

  @IdRes public static final int bt_down = 0x7f0a008d;

  @IdRes public static final int bt_edit = 0x7f0a008e;

  @IdRes public static final int bt_notify_setting = 0x7f0a008f;

  @IdRes public static final int bt_save = 0x7f0a0090;

  @IdRes public static final int bt_sure = 0x7f0a0091;

  @IdRes public static final int btnCancel = 0x7f0a0092;

  @IdRes public static final int btnSubmit = 0x7f0a0093;

  /**
   * btn_1, btn_1_vertical, btn_2, btn_2_vertical, btn_3 and btn_3_vertical hold 0x7f0a0094 through
   * 0x7f0a0099, alternating plain and _vertical forms. A plain button and its _vertical
   * counterpart differ by one only in this listing; code should still name each rather than derive
   * one from the other.
   */
  @IdRes public static final int btn_1 = 0x7f0a0094;

  @IdRes public static final int btn_1_vertical = 0x7f0a0095;

  @IdRes public static final int btn_2 = 0x7f0a0096;

  @IdRes public static final int btn_2_vertical = 0x7f0a0097;

  @IdRes public static final int btn_3 = 0x7f0a0098;

  @IdRes public static final int btn_3_vertical = 0x7f0a0099;

  @IdRes public static final int btn_add_car = 0x7f0a009a;

  @IdRes public static final int btn_add_card = 0x7f0a009b;

  @IdRes public static final int btn_add_change_driver = 0x7f0a009c;

  @IdRes public static final int btn_agree = 0x7f0a009d;

  @IdRes public static final int btn_apply_cancel = 0x7f0a009e;

  @IdRes public static final int btn_bottom = 0x7f0a009f;

  @IdRes public static final int btn_buy = 0x7f0a00a0;

  @IdRes public static final int btn_cancel = 0x7f0a00a1;

  @IdRes public static final int btn_change_car = 0x7f0a00a2;

  @IdRes public static final int btn_change_order = 0x7f0a00a3;

  @IdRes public static final int btn_commit = 0x7f0a00a4;

  @IdRes public static final int btn_confirm = 0x7f0a00a5;

  @IdRes public static final int btn_confirm_add = 0x7f0a00a6;

  @IdRes public static final int btn_del_driver = 0x7f0a00a7;

  @IdRes public static final int btn_disagree = 0x7f0a00a8;

  @IdRes public static final int btn_know = 0x7f0a00a9;

  @IdRes public static final int btn_mobile_phone = 0x7f0a00aa;

  @IdRes public static final int btn_my_order_detail_first = 0x7f0a00ab;

  @IdRes public static final int btn_n = 0x7f0a00ac;

  @IdRes public static final int btn_next_step = 0x7f0a00ad;

  /**
   * The btn_order_detail_ constants are numbered by alphabetical order of their suffixes: first
   * 0x7f0a00ae, five 0x7f0a00af, four 0x7f0a00b0, second 0x7f0a00b1, three 0x7f0a00b2. Their
   * values do not follow the counting order the suffix words suggest, so iterating by value visits
   * them as first, five, four, second, three.
   */
  @IdRes public static final int btn_order_detail_first = 0x7f0a00ae;

  @IdRes public static final int btn_order_detail_five = 0x7f0a00af;

  @IdRes public static final int btn_order_detail_four = 0x7f0a00b0;

  @IdRes public static final int btn_order_detail_second = 0x7f0a00b1;

  @IdRes public static final int btn_order_detail_three = 0x7f0a00b2;

  @IdRes public static final int btn_p = 0x7f0a00b3;

  @IdRes public static final int btn_recharge = 0x7f0a00b4;

  @IdRes public static final int btn_relocation = 0x7f0a00b5;

  @IdRes public static final int btn_renew = 0x7f0a00b6;

  @IdRes public static final int btn_retry = 0x7f0a00b7;

  @IdRes public static final int btn_save_driver = 0x7f0a00b8;

  @IdRes public static final int btn_send_bill = 0x7f0a00b9;

  @IdRes public static final int btn_submit = 0x7f0a00ba;

  @IdRes public static final int btn_submit_audit = 0x7f0a00bb;

  @IdRes public static final int btn_update_info = 0x7f0a00bc;

  /**
   * btn_upgrade closes the btn_ range at 0x7f0a00bd; buttonLayout follows at 0x7f0a00be because
   * 'u' sorts after the underscore.
   */
  @IdRes public static final int btn_upgrade = 0x7f0a00bd;

  @IdRes public static final int buttonLayout = 0x7f0a00be;

  @IdRes public static final int buttonPanel = 0x7f0a00bf;

  @IdRes public static final int camera = 0x7f0a00c0;

  @IdRes public static final int canOutMoney = 0x7f0a00c1;

  @IdRes public static final int cancel_action = 0x7f0a00c2;

  @IdRes public static final int cancel_button = 0x7f0a00c3;

  @IdRes public static final int cancel_manage_select_order_checkBox = 0x7f0a00c4;

  @IdRes public static final int cancel_order_list_view = 0x7f0a00c5;

  @IdRes public static final int cancel_order_reasons_linear = 0x7f0a00c6;

  @IdRes public static final int cancel_status = 0x7f0a00c7;

  /**
   * cardView (0x7f0a00c8) precedes card_type because 'V' sorts before the underscore, while
   * card_unbundling_button follows card_type because 't' comes before 'u'.
   */
  @IdRes public static final int cardView = 0x7f0a00c8;

  @IdRes public static final int card_type = 0x7f0a00c9;

  @IdRes public static final int card_unbundling_button = 0x7f0a00ca;

  /**
   * The cars_ constants occupy 0x7f0a00cb through 0x7f0a00e0, 22 values, with cars_add first and
   * cars_update_apply last.
   */
  @IdRes public static final int cars_add = 0x7f0a00cb;

  @IdRes public static final int cars_add_all_brank_name = 0x7f0a00cc;

  @IdRes public static final int cars_add_apply = 0x7f0a00cd;

  @IdRes public static final int cars_add_brank_rv_view = 0x7f0a00ce;

  @IdRes public static final int cars_add_driver_number = 0x7f0a00cf;

  @IdRes public static final int cars_add_license_plate = 0x7f0a00d0;

  @IdRes public static final int cars_manage_brand_name = 0x7f0a00d1;

  @IdRes public static final int cars_manage_car_id = 0x7f0a00d2;

  @IdRes public static final int cars_manage_delete = 0x7f0a00d3;

  @IdRes public static final int cars_manage_driver_number = 0x7f0a00d4;

  @IdRes public static final int cars_manage_edit = 0x7f0a00d5;

  @IdRes public static final int cars_manage_grade = 0x7f0a00d6;

  @IdRes public static final int cars_manage_license_plate = 0x7f0a00d7;

  @IdRes public static final int cars_manage_list_linearLayout = 0x7f0a00d8;

  @IdRes public static final int cars_manage_list_refreshLayout = 0x7f0a00d9;

  @IdRes public static final int cars_manage_list_view = 0x7f0a00da;

  @IdRes public static final int cars_manage_seats_numbes = 0x7f0a00db;

  @IdRes public static final int cars_manage_show_image_bg = 0x7f0a00dc;

  @IdRes public static final int cars_manage_show_image_layout = 0x7f0a00dd;

  @IdRes public static final int cars_manage_show_photo_view = 0x7f0a00de;

  @IdRes public static final int cars_manage_status = 0x7f0a00df;

  @IdRes public static final int cars_update_apply = 0x7f0a00e0;

  /**
   * The cb_ constants fill 0x7f0a00e1 through 0x7f0a00eb, eleven values, ending with
   * cb_weChat_pay.
   */
  @IdRes public static final int cb_account = 0x7f0a00e1;

  @IdRes public static final int cb_aliPay = 0x7f0a00e2;

  @IdRes public static final int cb_all_election = 0x7f0a00e3;

  @IdRes public static final int cb_check = 0x7f0a00e4;

  @IdRes public static final int cb_confirm = 0x7f0a00e5;

  @IdRes public static final int cb_new_pwd_open = 0x7f0a00e6;

  @IdRes public static final int cb_old_pwd_open = 0x7f0a00e7;

  @IdRes public static final int cb_open_back = 0x7f0a00e8;

  @IdRes public static final int cb_pwd_open = 0x7f0a00e9;

  @IdRes public static final int cb_status_check = 0x7f0a00ea;

  @IdRes public static final int cb_weChat_pay = 0x7f0a00eb;

  @IdRes public static final int center = 0x7f0a00ec;

  @IdRes public static final int center_horizontal = 0x7f0a00ed;

  @IdRes public static final int center_vertical = 0x7f0a00ee;

  @IdRes public static final int certification_click_go_to_bank_auth = 0x7f0a00ef;

  @IdRes public static final int chain = 0x7f0a00f0;

  @IdRes public static final int chains = 0x7f0a00f1;

  @IdRes public static final int charter_car = 0x7f0a00f2;

  /**
   * check (0x7f0a00f3), checkImg (0x7f0a00f4), checkbox (0x7f0a00f5) and checked (0x7f0a00f6) are
   * four separate IDs; checkImg sorts before checkbox because uppercase 'I' precedes lowercase
   * 'b', and checkbox before checked because 'b' precedes 'e'.
   */
  @IdRes public static final int check = 0x7f0a00f3;

  @IdRes public static final int checkImg = 0x7f0a00f4;

  @IdRes public static final int checkbox = 0x7f0a00f5;

  @IdRes public static final int checked = 0x7f0a00f6;

  /**
   * chip (0x7f0a00f7), chip1, chip2 and chip3 (0x7f0a00f8 to 0x7f0a00fa) and chip_group
   * (0x7f0a00fb) are consecutive. Here chipN happens to equal chip plus N, but that depends on
   * nothing else sorting between them and should not be relied on.
   */
  @IdRes public static final int chip = 0x7f0a00f7;

  @IdRes public static final int chip1 = 0x7f0a00f8;

  @IdRes public static final int chip2 = 0x7f0a00f9;

  @IdRes public static final int chip3 = 0x7f0a00fa;

  @IdRes public static final int chip_group = 0x7f0a00fb;

  @IdRes public static final int chronometer = 0x7f0a00fc;

  @IdRes public static final int circle_center = 0x7f0a00fd;

  @IdRes public static final int clear_text = 0x7f0a00fe;

  @IdRes public static final int click_look = 0x7f0a00ff;

  @IdRes public static final int clip_horizontal = 0x7f0a0100;

  @IdRes public static final int clip_vertical = 0x7f0a0101;

  @IdRes public static final int clockwise = 0x7f0a0102;

  @IdRes public static final int collapseActionView = 0x7f0a0103;

  @IdRes public static final int collapsing_layout = 0x7f0a0104;

  @IdRes public static final int column = 0x7f0a0105;

  @IdRes public static final int column_reverse = 0x7f0a0106;

  /**
   * The company_ constants fill 0x7f0a0107 through 0x7f0a0127, 33 values, from company_address to
   * company_zi_ying.
   */
  @IdRes public static final int company_address = 0x7f0a0107;

  @IdRes public static final int company_apply = 0x7f0a0108;

  @IdRes public static final int company_bank_address = 0x7f0a0109;

  @IdRes public static final int company_base_info_next_page = 0x7f0a010a;

  /**
   * company_fr_ names come before company_fzr_ names because 'r' sorts before 'z' in the third
   * letter of the second word.
   */
  @IdRes public static final int company_fr_id_fm = 0x7f0a010b;

  @IdRes public static final int company_fr_id_zm = 0x7f0a010c;

  @IdRes public static final int company_fr_idcard = 0x7f0a010d;

  @IdRes public static final int company_fr_name = 0x7f0a010e;

  @IdRes public static final int company_fzr_hand_id_card = 0x7f0a010f;

  @IdRes public static final int company_fzr_id_fm = 0x7f0a0110;

  @IdRes public static final int company_fzr_id_zm = 0x7f0a0111;

  @IdRes public static final int company_fzr_idcard = 0x7f0a0112;

  @IdRes public static final int company_fzr_name = 0x7f0a0113;

  @IdRes public static final int company_gua_hao = 0x7f0a0114;

  @IdRes public static final int company_license_photo = 0x7f0a0115;

  @IdRes public static final int company_list_address = 0x7f0a0116;

  @IdRes public static final int company_list_cancel = 0x7f0a0117;

  @IdRes public static final int company_list_edit = 0x7f0a0118;

  @IdRes public static final int company_list_name = 0x7f0a0119;

  @IdRes public static final int company_list_view = 0x7f0a011a;

  @IdRes public static final int company_list_view_id = 0x7f0a011b;

  @IdRes public static final int company_name = 0x7f0a011c;

  @IdRes public static final int company_public_account = 0x7f0a011d;

  @IdRes public static final int company_public_account_number = 0x7f0a011e;

  @IdRes public static final int company_show_example_photo = 0x7f0a011f;

  @IdRes public static final int company_show_example_photo_detail = 0x7f0a0120;

  @IdRes public static final int company_show_image_bg = 0x7f0a0121;

  @IdRes public static final int company_show_image_layout = 0x7f0a0122;

  @IdRes public static final int company_show_photo_view = 0x7f0a0123;

  @IdRes public static final int company_status = 0x7f0a0124;

  @IdRes public static final int company_type_text = 0x7f0a0125;

  @IdRes public static final int company_uuid = 0x7f0a0126;

  @IdRes public static final int company_zi_ying = 0x7f0a0127;

  @IdRes public static final int compress = 0x7f0a0128;

  @IdRes public static final int confirm_button = 0x7f0a0129;

  @IdRes public static final int confirm_cancel_order_button = 0x7f0a012a;

  @IdRes public static final int constrain_view = 0x7f0a012b;

  @IdRes public static final int contact = 0x7f0a012c;

  @IdRes public static final int container = 0x7f0a012d;

  /**
   * content (0x7f0a012e), contentPanel, contentView and content_container (0x7f0a0131) are four
   * different IDs; the order P, V, underscore follows character codes.
   */
  @IdRes public static final int content = 0x7f0a012e;

  @IdRes public static final int contentPanel = 0x7f0a012f;

  @IdRes public static final int contentView = 0x7f0a0130;

  @IdRes public static final int content_container = 0x7f0a0131;

  @IdRes public static final int contiguous = 0x7f0a0132;

  @IdRes public static final int cookies = 0x7f0a0133;

  @IdRes public static final int coordinator = 0x7f0a0134;

  @IdRes public static final int coordinator_toolbar = 0x7f0a0135;

  @IdRes public static final int cos = 0x7f0a0136;

  @IdRes public static final int counterclockwise = 0x7f0a0137;

  @IdRes public static final int coupon_list_refreshLayout = 0x7f0a0138;

  @IdRes public static final int custom = 0x7f0a0139;

  @IdRes public static final int customPanel = 0x7f0a013a;

  /**
   * custom_alert_dialog and its _cancel, _confirm, _content and _title variants take 0x7f0a013b
   * through 0x7f0a013f in that alphabetical order; custom and customPanel precede them at
   * 0x7f0a0139 and 0x7f0a013a.
   */
  @IdRes public static final int custom_alert_dialog = 0x7f0a013b;

  @IdRes public static final int custom_alert_dialog_cancel = 0x7f0a013c;

  @IdRes public static final int custom_alert_dialog_confirm = 0x7f0a013d;

  @IdRes public static final int custom_alert_dialog_content = 0x7f0a013e;

  @IdRes public static final int custom_alert_dialog_title = 0x7f0a013f;

  @IdRes public static final int customui_item_text = 0x7f0a0140;

  @IdRes public static final int customui_list = 0x7f0a0141;

  @IdRes public static final int cut = 0x7f0a0142;

  @IdRes public static final int dark = 0x7f0a0143;

  @IdRes public static final int date_picker_actions = 0x7f0a0144;

  @IdRes public static final int day = 0x7f0a0145;

  @IdRes public static final int decelerate = 0x7f0a0146;

  @IdRes public static final int decelerateAndComplete = 0x7f0a0147;

  @IdRes public static final int decor_content_parent = 0x7f0a0148;

  @IdRes public static final int default_activity_button = 0x7f0a0149;

  @IdRes public static final int deltaRelative = 0x7f0a014a;

  @IdRes public static final int design_bottom_sheet = 0x7f0a014b;

  @IdRes public static final int design_menu_item_action_area = 0x7f0a014c;

  @IdRes public static final int design_menu_item_action_area_stub = 0x7f0a014d;

  @IdRes public static final int design_menu_item_text = 0x7f0a014e;

  @IdRes public static final int design_navigation_view = 0x7f0a014f;

  /**
   * dialog_button, dialog_lv and dialog_order_error_img_msg (0x7f0a0150 to 0x7f0a0152) come before
   * the dialogui_ constants because the underscore sorts before 'u'.
   */
  @IdRes public static final int dialog_button = 0x7f0a0150;

  @IdRes public static final int dialog_lv = 0x7f0a0151;

  @IdRes public static final int dialog_order_error_img_msg = 0x7f0a0152;

  @IdRes public static final int dialogui_ll_bg = 0x7f0a0153;

  @IdRes public static final int dialogui_tv_msg = 0x7f0a0154;

  @IdRes public static final int dialogui_tv_title = 0x7f0a0155;

  @IdRes public static final int dimensions = 0x7f0a0156;

  @IdRes public static final int direct = 0x7f0a0157;

  @IdRes public static final int disableHome = 0x7f0a0158;

  @IdRes public static final int disablePostScroll = 0x7f0a0159;

  @IdRes public static final int disableScroll = 0x7f0a015a;

  @IdRes public static final int disjoint = 0x7f0a015b;

  /**
   * dragDown through dragUp take 0x7f0a015c to 0x7f0a0161 in the order Down, End, Left, Right,
   * Start, Up. Opposite directions are not a fixed distance apart: Down to Up is five, Left to
   * Right is one.
   */
  @IdRes public static final int dragDown = 0x7f0a015c;

  @IdRes public static final int dragEnd = 0x7f0a015d;

  @IdRes public static final int dragLeft = 0x7f0a015e;

  @IdRes public static final int dragRight = 0x7f0a015f;

  @IdRes public static final int dragStart = 0x7f0a0160;

  @IdRes public static final int dragUp = 0x7f0a0161;

  @IdRes public static final int driver_name = 0x7f0a0162;

  @IdRes public static final int dropdown_menu = 0x7f0a0163;

  /**
   * dwv_date holds 0x7f0a0164; the similar date constants with the wv_date_of_ prefix sit near the
   * end of the class and are unrelated values.
   */
  @IdRes public static final int dwv_date = 0x7f0a0164;

  @IdRes public static final int easeIn = 0x7f0a0165;

  @IdRes public static final int easeInOut = 0x7f0a0166;

  @IdRes public static final int easeOut = 0x7f0a0167;

  @IdRes public static final int edit_query = 0x7f0a0168;

  @IdRes public static final int elastic = 0x7f0a0169;

  @IdRes public static final int enable_service_text = 0x7f0a016a;

  @IdRes public static final int end = 0x7f0a016b;

  @IdRes public static final int endToStart = 0x7f0a016c;

  @IdRes public static final int end_padder = 0x7f0a016d;

  @IdRes public static final int enterAlways = 0x7f0a016e;

  @IdRes public static final int enterAlwaysCollapsed = 0x7f0a016f;

  /**
   * errorStateButton, errorStateContentTextView, errorStateImageView and errorStateRelativeLayout
   * take 0x7f0a0170 to 0x7f0a0173, then errorViewRelativeLayout (0x7f0a0174) and error_view
   * (0x7f0a0175); 'S' before 'V' before the underscore gives this order.
   */
  @IdRes public static final int errorStateButton = 0x7f0a0170;

  @IdRes public static final int errorStateContentTextView = 0x7f0a0171;

  @IdRes public static final int errorStateImageView = 0x7f0a0172;

  @IdRes public static final int errorStateRelativeLayout = 0x7f0a0173;

  @IdRes public static final int errorViewRelativeLayout = 0x7f0a0174;

  @IdRes public static final int error_view = 0x7f0a0175;

  /**
   * The et_ constants fill 0x7f0a0176 through 0x7f0a0196, 33 values. et_1 and et_2 come first
   * because digits sort before letters.
   */
  @IdRes public static final int et_1 = 0x7f0a0176;

  @IdRes public static final int et_2 = 0x7f0a0177;

  @IdRes public static final int et_bank_card = 0x7f0a0178;

  @IdRes public static final int et_bank_deposit = 0x7f0a0179;

  @IdRes public static final int et_car_plate = 0x7f0a017a;

  @IdRes public static final int et_company_abbreviation = 0x7f0a017b;

  @IdRes public static final int et_company_address = 0x7f0a017c;

  @IdRes public static final int et_company_detail_address = 0x7f0a017d;

  @IdRes public static final int et_company_name = 0x7f0a017e;

  @IdRes public static final int et_demand_notes = 0x7f0a017f;

  @IdRes public static final int et_driver_card = 0x7f0a0180;

  @IdRes public static final int et_driver_name = 0x7f0a0181;

  @IdRes public static final int et_driver_phone = 0x7f0a0182;

  @IdRes public static final int et_id_card = 0x7f0a0183;

  @IdRes public static final int et_login_password = 0x7f0a0184;

  @IdRes public static final int et_login_username = 0x7f0a0185;

  @IdRes public static final int et_money_num = 0x7f0a0186;

  @IdRes public static final int et_name = 0x7f0a0187;

  @IdRes public static final int et_new_pwd = 0x7f0a0188;

  @IdRes public static final int et_nuclear_number = 0x7f0a0189;

  @IdRes public static final int et_old_pwd = 0x7f0a018a;

  @IdRes public static final int et_order_money = 0x7f0a018b;

  @IdRes public static final int et_order_number = 0x7f0a018c;

  @IdRes public static final int et_order_price = 0x7f0a018d;

  @IdRes public static final int et_phone = 0x7f0a018e;

  @IdRes public static final int et_pwd = 0x7f0a018f;

  @IdRes public static final int et_search_bank = 0x7f0a0190;

  @IdRes public static final int et_search_car = 0x7f0a0191;

  @IdRes public static final int et_search_city = 0x7f0a0192;

  @IdRes public static final int et_search_driver = 0x7f0a0193;

  @IdRes public static final int et_sms_code = 0x7f0a0194;

  @IdRes public static final int et_vehicle_num = 0x7f0a0195;

  @IdRes public static final int et_verify_phone = 0x7f0a0196;

  @IdRes public static final int exitUntilCollapsed = 0x7f0a0197;

  @IdRes public static final int expand_activities_button = 0x7f0a0198;

  @IdRes public static final int expanded_menu = 0x7f0a0199;

  @IdRes public static final int fade = 0x7f0a019a;

  @IdRes public static final int feed_back = 0x7f0a019b;

  @IdRes public static final int fill = 0x7f0a019c;

  @IdRes public static final int fill_horizontal = 0x7f0a019d;

  @IdRes public static final int fill_vertical = 0x7f0a019e;

  @IdRes public static final int filled = 0x7f0a019f;

  @IdRes public static final int first_image = 0x7f0a01a0;

  @IdRes public static final int fitToContents = 0x7f0a01a1;

  @IdRes public static final int fiv = 0x7f0a01a2;

  @IdRes public static final int fixed = 0x7f0a01a3;

  /**
   * The fl_ constants take 0x7f0a01a4 through 0x7f0a01aa, seven values, from fl_bottom_customPanel
   * to fl_top_customPanel.
   */
  @IdRes public static final int fl_bottom_customPanel = 0x7f0a01a4;

  @IdRes public static final int fl_content = 0x7f0a01a5;

  @IdRes public static final int fl_content_container = 0x7f0a01a6;

  @IdRes public static final int fl_first = 0x7f0a01a7;

  @IdRes public static final int fl_next = 0x7f0a01a8;

  @IdRes public static final int fl_search_list = 0x7f0a01a9;

  @IdRes public static final int fl_top_customPanel = 0x7f0a01aa;

  @IdRes public static final int flex_end = 0x7f0a01ab;

  @IdRes public static final int flex_start = 0x7f0a01ac;

  @IdRes public static final int flip = 0x7f0a01ad;

  @IdRes public static final int floating = 0x7f0a01ae;

  @IdRes public static final int flowTagLayout = 0x7f0a01af;

  @IdRes public static final int folder_list = 0x7f0a01b0;

  @IdRes public static final int forever = 0x7f0a01b1;

  @IdRes public static final int forget_button = 0x7f0a01b2;

  @IdRes public static final int forget_com_password = 0x7f0a01b3;

  @IdRes public static final int forget_password = 0x7f0a01b4;

  @IdRes public static final int forget_phone = 0x7f0a01b5;

  @IdRes public static final int forget_send_sms_button = 0x7f0a01b6;

  @IdRes public static final int forget_sms_code = 0x7f0a01b7;

  /**
   * frameLayout (0x7f0a01b8), frame_layout (0x7f0a01b9) and framelayout (0x7f0a01ba) differ only
   * in case and underscore but are three distinct IDs. A layout that declares one of them is found
   * only by that exact constant.
   */
  @IdRes public static final int frameLayout = 0x7f0a01b8;

  @IdRes public static final int frame_layout = 0x7f0a01b9;

  @IdRes public static final int framelayout = 0x7f0a01ba;

  @IdRes public static final int ghost_view = 0x7f0a01bb;

  @IdRes public static final int ghost_view_holder = 0x7f0a01bc;

  /**
   * glide_custom_view_target_tag (0x7f0a01bd), like the tag_ constants further down, has high byte
   * 0x7f, which is at least 2, the test View.setTag(int, Object) applies before accepting an int
   * key; a key failing it would throw IllegalArgumentException.
   */
  @IdRes public static final int glide_custom_view_target_tag = 0x7f0a01bd;

  @IdRes public static final int go_to_pay_deposit_page = 0x7f0a01be;

  @IdRes public static final int go_to_pay_deposit_page_layout = 0x7f0a01bf;

  @IdRes public static final int gone = 0x7f0a01c0;

  @IdRes public static final int goto_login_button = 0x7f0a01c1;

  @IdRes public static final int graph = 0x7f0a01c2;

  @IdRes public static final int graph_wrap = 0x7f0a01c3;

  @IdRes public static final int group_divider = 0x7f0a01c4;

  @IdRes public static final int groups = 0x7f0a01c5;

  @IdRes public static final int guideline = 0x7f0a01c6;

  @IdRes public static final int header_title = 0x7f0a01c7;

  @IdRes public static final int hideable = 0x7f0a01c8;

  @IdRes public static final int home = 0x7f0a01c9;

  @IdRes public static final int homeAsUp = 0x7f0a01ca;

  @IdRes public static final int honorRequest = 0x7f0a01cb;

  @IdRes public static final int horizontal = 0x7f0a01cc;

  @IdRes public static final int hour = 0x7f0a01cd;

  @IdRes public static final int hybrid = 0x7f0a01ce;

  @IdRes public static final int icon = 0x7f0a01cf;

  @IdRes public static final int icon_group = 0x7f0a01d0;

  @IdRes public static final int icon_only = 0x7f0a01d1;

  /**
   * The four id_index_bottom_navigation_ constants hold home 0x7f0a01d2, message 0x7f0a01d3, mine
   * 0x7f0a01d4 and order 0x7f0a01d5, in alphabetical rather than any on-screen order. A switch
   * over them needs one case per name.
   */
  @IdRes public static final int id_index_bottom_navigation_home = 0x7f0a01d2;

  @IdRes public static final int id_index_bottom_navigation_message = 0x7f0a01d3;

  @IdRes public static final int id_index_bottom_navigation_mine = 0x7f0a01d4;

  @IdRes public static final int id_index_bottom_navigation_order = 0x7f0a01d5;

  /**
   * id_ll_ok, id_ll_root and id_titleBar follow at 0x7f0a01d6 to 0x7f0a01d8; 'l' sorts before 't'.
   */
  @IdRes public static final int id_ll_ok = 0x7f0a01d6;

  @IdRes public static final int id_ll_root = 0x7f0a01d7;

  @IdRes public static final int id_titleBar = 0x7f0a01d8;

  /**
   * The identity_ constants take 0x7f0a01d9 through 0x7f0a01df, seven values.
   */
  @IdRes public static final int identity_bank_name = 0x7f0a01d9;

  @IdRes public static final int identity_card_number = 0x7f0a01da;

  @IdRes public static final int identity_confirm = 0x7f0a01db;

  @IdRes public static final int identity_id_bank = 0x7f0a01dc;

  @IdRes public static final int identity_id_card = 0x7f0a01dd;

  @IdRes public static final int identity_name = 0x7f0a01de;

  @IdRes public static final int identity_phone = 0x7f0a01df;

  @IdRes public static final int ifRoom = 0x7f0a01e0;

  @IdRes public static final int ignore = 0x7f0a01e1;

  @IdRes public static final int ignoreRequest = 0x7f0a01e2;

  @IdRes public static final int im_bg = 0x7f0a01e3;

  @IdRes public static final int im_bigcode = 0x7f0a01e4;

  @IdRes public static final int im_code = 0x7f0a01e5;

  @IdRes public static final int im_qrcode = 0x7f0a01e6;

  @IdRes public static final int im_share = 0x7f0a01e7;

  @IdRes public static final int image = 0x7f0a01e8;

  @IdRes public static final int imageView = 0x7f0a01e9;

  @IdRes public static final int imageViewCheckMark = 0x7f0a01ea;

  @IdRes public static final int image_num = 0x7f0a01eb;

  @IdRes public static final int image_view = 0x7f0a01ec;

  @IdRes public static final int image_view_crop = 0x7f0a01ed;

  @IdRes public static final int image_view_state_aspect_ratio = 0x7f0a01ee;

  @IdRes public static final int image_view_state_rotate = 0x7f0a01ef;

  @IdRes public static final int image_view_state_scale = 0x7f0a01f0;

  /**
   * indexBar (0x7f0a01f1) and indexBarHint (0x7f0a01f2) precede every index_ name because
   * uppercase 'B' sorts before the underscore.
   */
  @IdRes public static final int indexBar = 0x7f0a01f1;

  @IdRes public static final int indexBarHint = 0x7f0a01f2;

  /**
   * The index_ constants form the largest block of one prefix so far, 138 values from 0x7f0a01f3
   * (index_content_view_pager) to 0x7f0a027c (index_transit_use_time), ordered by the full
   * remaining name.
   */
  @IdRes public static final int index_content_view_pager = 0x7f0a01f3;

  /**
   * The fifteen index_custom_ constants take 0x7f0a01f4 through 0x7f0a0202. The fifteen
   * index_transit_ constants further down carry the same suffixes in the same order, so in this
   * listing each transit value is the matching custom value plus 0x7a; for example,
   * index_custom_use_time 0x7f0a0202 plus 0x7a gives index_transit_use_time 0x7f0a027c. That
   * offset is a coincidence of sorting, not a rule to compute with.
   */
  @IdRes public static final int index_custom_PNumber = 0x7f0a01f4;

  @IdRes public static final int index_custom_budgetPrice = 0x7f0a01f5;

  @IdRes public static final int index_custom_driver_budget_subsidy = 0x7f0a01f6;

  @IdRes public static final int index_custom_driver_subsidy_text = 0x7f0a01f7;

  @IdRes public static final int index_custom_end_address = 0x7f0a01f8;

  @IdRes public static final int index_custom_goToGetOrderPage = 0x7f0a01f9;

  @IdRes public static final int index_custom_grade = 0x7f0a01fa;

  @IdRes public static final int index_custom_include = 0x7f0a01fb;

  @IdRes public static final int index_custom_list_linearLayout = 0x7f0a01fc;

  @IdRes public static final int index_custom_list_refreshLayout = 0x7f0a01fd;

  @IdRes public static final int index_custom_list_view = 0x7f0a01fe;

  @IdRes public static final int index_custom_pushTime = 0x7f0a01ff;

  @IdRes public static final int index_custom_start_address = 0x7f0a0200;

  @IdRes public static final int index_custom_useType = 0x7f0a0201;

  @IdRes public static final int index_custom_use_time = 0x7f0a0202;

  /**
   * The nine index_downwind_ constants take 0x7f0a0203 through 0x7f0a020b, directly after
   * index_custom_use_time because 'd' follows 'c'.
   */
  @IdRes public static final int index_downwind_PNumber = 0x7f0a0203;

  @IdRes public static final int index_downwind_end_address = 0x7f0a0204;

  @IdRes public static final int index_downwind_fragment = 0x7f0a0205;

  @IdRes public static final int index_downwind_goToGetOrderPage = 0x7f0a0206;

  @IdRes public static final int index_downwind_list_linearLayout = 0x7f0a0207;

  @IdRes public static final int index_downwind_list_refreshLayout = 0x7f0a0208;

  @IdRes public static final int index_downwind_list_view = 0x7f0a0209;

  @IdRes public static final int index_downwind_start_address = 0x7f0a020a;

  @IdRes public static final int index_downwind_use_time = 0x7f0a020b;

  @IdRes public static final int index_driver_pic = 0x7f0a020c;

  /**
   * The eight index_enjoy_ constants take 0x7f0a020d through 0x7f0a0214; index_driver_pic sits
   * between the downwind and enjoy groups at 0x7f0a020c because "dr" sorts after "do".
   */
  @IdRes public static final int index_enjoy_PNumber = 0x7f0a020d;

  @IdRes public static final int index_enjoy_end_address = 0x7f0a020e;

  @IdRes public static final int index_enjoy_list_refreshLayout = 0x7f0a020f;

  @IdRes public static final int index_enjoy_list_view = 0x7f0a0210;

  @IdRes public static final int index_enjoy_order_quotation = 0x7f0a0211;

  @IdRes public static final int index_enjoy_refuse_order = 0x7f0a0212;

  @IdRes public static final int index_enjoy_start_address = 0x7f0a0213;

  @IdRes public static final int index_enjoy_use_time = 0x7f0a0214;

  @IdRes public static final int index_home_order_receipt = 0x7f0a0215;

  @IdRes public static final int index_list_refreshLayout = 0x7f0a0216;

  @IdRes public static final int index_list_view = 0x7f0a0217;

  @IdRes public static final int index_my_card_list_refreshLayout = 0x7f0a0218;

  /**
   * The index_my_message_ constants take 0x7f0a0219 through 0x7f0a021e, with content before the
   * list_ names and time and title last.
   */
  @IdRes public static final int index_my_message_content = 0x7f0a0219;

  @IdRes public static final int index_my_message_list_linearLayout = 0x7f0a021a;

  @IdRes public static final int index_my_message_list_refreshLayout = 0x7f0a021b;

  @IdRes public static final int index_my_message_list_view = 0x7f0a021c;

  @IdRes public static final int index_my_message_time = 0x7f0a021d;

  @IdRes public static final int index_my_message_title = 0x7f0a021e;

  @IdRes public static final int index_my_order_cancel_order = 0x7f0a021f;

  @IdRes public static final int index_my_order_cancel_order_close_img = 0x7f0a0220;

  @IdRes public static final int index_my_order_cancel_order_close_text = 0x7f0a0221;

  @IdRes public static final int index_my_order_contact_user = 0x7f0a0222;

  /**
   * The index_my_order_detail_ constants run from 0x7f0a0223 to 0x7f0a0238, 22 values. PNumber
   * comes first because uppercase 'P' sorts before every lowercase suffix.
   */
  @IdRes public static final int index_my_order_detail_PNumber = 0x7f0a0223;

  @IdRes public static final int index_my_order_detail_budgetPrice = 0x7f0a0224;

  @IdRes public static final int index_my_order_detail_budgetPrice_name = 0x7f0a0225;

  @IdRes public static final int index_my_order_detail_driverBudgetSubsidy = 0x7f0a0226;

  /**
   * index_my_order_detail_driverBudgetSubsidy_text1 (0x7f0a0227) and _text2 (0x7f0a0228) are
   * adjacent and one above the bare driverBudgetSubsidy (0x7f0a0226), which sorts first as the
   * shorter prefix.
   */
  @IdRes public static final int index_my_order_detail_driverBudgetSubsidy_text1 = 0x7f0a0227;

  @IdRes public static final int index_my_order_detail_driverBudgetSubsidy_text2 = 0x7f0a0228;

  @IdRes public static final int index_my_order_detail_end_address_bottom = 0x7f0a0229;

  @IdRes public static final int index_my_order_detail_end_address_bottom_layout = 0x7f0a022a;

  @IdRes public static final int index_my_order_detail_end_address_top = 0x7f0a022b;

  @IdRes public static final int index_my_order_detail_goBack = 0x7f0a022c;

  @IdRes public static final int index_my_order_detail_grade = 0x7f0a022d;

  @IdRes public static final int index_my_order_detail_howLong = 0x7f0a022e;

  @IdRes public static final int index_my_order_detail_howLong_layout = 0x7f0a022f;

  @IdRes public static final int index_my_order_detail_howLong_text = 0x7f0a0230;

  @IdRes public static final int index_my_order_detail_include = 0x7f0a0231;

  @IdRes public static final int index_my_order_detail_orderId = 0x7f0a0232;

  @IdRes public static final int index_my_order_detail_orderType = 0x7f0a0233;

  @IdRes public static final int index_my_order_detail_start_address = 0x7f0a0234;

  @IdRes public static final int index_my_order_detail_stop_point = 0x7f0a0235;

  @IdRes public static final int index_my_order_detail_stop_point_layout = 0x7f0a0236;

  @IdRes public static final int index_my_order_detail_useType = 0x7f0a0237;

  @IdRes public static final int index_my_order_detail_use_time = 0x7f0a0238;

  @IdRes public static final int index_my_order_get_order_time = 0x7f0a0239;

  @IdRes public static final int index_my_order_list_linearLayout = 0x7f0a023a;

  @IdRes public static final int index_my_order_list_refreshLayout = 0x7f0a023b;

  @IdRes public static final int index_my_order_list_view = 0x7f0a023c;

  @IdRes public static final int index_my_order_order_detail = 0x7f0a023d;

  @IdRes public static final int index_my_order_order_id = 0x7f0a023e;

  @IdRes public static final int index_my_order_order_status = 0x7f0a023f;

  @IdRes public static final int index_my_order_order_type = 0x7f0a0240;

  @IdRes public static final int index_my_order_real_name = 0x7f0a0241;

  @IdRes public static final int index_my_order_remark = 0x7f0a0242;

  @IdRes public static final int index_my_order_type = 0x7f0a0243;

  @IdRes public static final int index_my_order_use_time = 0x7f0a0244;

  @IdRes public static final int index_my_violations_content = 0x7f0a0245;

  @IdRes public static final int index_my_violations_list_linearLayout = 0x7f0a0246;

  @IdRes public static final int index_my_violations_list_refreshLayout = 0x7f0a0247;

  @IdRes public static final int index_my_violations_list_view = 0x7f0a0248;

  @IdRes public static final int index_my_violations_order_id = 0x7f0a0249;

  @IdRes public static final int index_my_violations_time = 0x7f0a024a;

  /**
   * The index_order_detail_ constants run from 0x7f0a024b to 0x7f0a0260, 22 values. They are a
   * separate set from the index_my_order_detail_ ones even where the suffixes match, for example
   * orderId at 0x7f0a0258 versus 0x7f0a0232.
   */
  @IdRes public static final int index_order_detail_PNumber = 0x7f0a024b;

  @IdRes public static final int index_order_detail_budgetPrice = 0x7f0a024c;

  @IdRes public static final int index_order_detail_cars_seat_view = 0x7f0a024d;

  @IdRes public static final int index_order_detail_driverBudgetSubsidy = 0x7f0a024e;

  @IdRes public static final int index_order_detail_driverBudgetSubsidy_text1 = 0x7f0a024f;

  @IdRes public static final int index_order_detail_driverBudgetSubsidy_text2 = 0x7f0a0250;

  @IdRes public static final int index_order_detail_end_address = 0x7f0a0251;

  @IdRes public static final int index_order_detail_goBack = 0x7f0a0252;

  @IdRes public static final int index_order_detail_grade = 0x7f0a0253;

  @IdRes public static final int index_order_detail_howLong = 0x7f0a0254;

  @IdRes public static final int index_order_detail_include = 0x7f0a0255;

  @IdRes public static final int index_order_detail_layoutId = 0x7f0a0256;

  @IdRes public static final int index_order_detail_leaveMessage_listView = 0x7f0a0257;

  @IdRes public static final int index_order_detail_orderId = 0x7f0a0258;

  @IdRes public static final int index_order_detail_orderType = 0x7f0a0259;

  @IdRes public static final int index_order_detail_start_address = 0x7f0a025a;

  @IdRes public static final int index_order_detail_start_get_order = 0x7f0a025b;

  @IdRes public static final int index_order_detail_stop_point = 0x7f0a025c;

  @IdRes public static final int index_order_detail_stop_point_address = 0x7f0a025d;

  @IdRes public static final int index_order_detail_stop_point_layout = 0x7f0a025e;

  @IdRes public static final int index_order_detail_useType = 0x7f0a025f;

  @IdRes public static final int index_order_detail_use_time = 0x7f0a0260;

  @IdRes public static final int index_order_end_address = 0x7f0a0261;

  @IdRes public static final int index_order_start_address = 0x7f0a0262;

  /**
   * The index_send_billing_ constants take 0x7f0a0263 through 0x7f0a026d, eleven values, used as
   * they are spelled here.
   */
  @IdRes public static final int index_send_billing_budget_price = 0x7f0a0263;

  @IdRes public static final int index_send_billing_cancel_button = 0x7f0a0264;

  @IdRes public static final int index_send_billing_howlong = 0x7f0a0265;

  @IdRes public static final int index_send_billing_order_id = 0x7f0a0266;

  @IdRes public static final int index_send_billing_order_price = 0x7f0a0267;

  @IdRes public static final int index_send_billing_real_price = 0x7f0a0268;

  @IdRes public static final int index_send_billing_run_car_time = 0x7f0a0269;

  @IdRes public static final int index_send_billing_run_time = 0x7f0a026a;

  @IdRes public static final int index_send_billing_send_price = 0x7f0a026b;

  @IdRes public static final int index_send_billing_sned_price_button = 0x7f0a026c;

  @IdRes public static final int index_send_billing_yugu_time = 0x7f0a026d;

  /**
   * index_transit_PNumber opens the last index_ subgroup at 0x7f0a026e; see the custom group above
   * for how its fifteen values line up.
   */
  @IdRes public static final int index_transit_PNumber = 0x7f0a026e;

  @IdRes public static final int index_transit_budgetPrice = 0x7f0a026f;

  @IdRes public static final int index_transit_driver_budget_subsidy = 0x7f0a0270;

  @IdRes public static final int index_transit_driver_subsidy_text = 0x7f0a0271;

  @IdRes public static final int index_transit_end_address = 0x7f0a0272;

  @IdRes public static final int index_transit_goToGetOrderPage = 0x7f0a0273;

  @IdRes public static final int index_transit_grade = 0x7f0a0274;

  @IdRes public static final int index_transit_include = 0x7f0a0275;

  @IdRes public static final int index_transit_list_linearLayout = 0x7f0a0276;

  @IdRes public static final int index_transit_list_refreshLayout = 0x7f0a0277;

  @IdRes public static final int index_transit_list_view = 0x7f0a0278;

  @IdRes public static final int index_transit_pushTime = 0x7f0a0279;

  @IdRes public static final int index_transit_start_address = 0x7f0a027a;

  @IdRes public static final int index_transit_useType = 0x7f0a027b;

  @IdRes public static final int index_transit_use_time = 0x7f0a027c;

  @IdRes public static final int indicator = 0x7f0a027d;

  @IdRes public static final int info = 0x7f0a027e;

  @IdRes public static final int inform_driver = 0x7f0a027f;

  @IdRes public static final int invisible = 0x7f0a0280;

  @IdRes public static final int inward = 0x7f0a0281;

  @IdRes public static final int italic = 0x7f0a0282;

  @IdRes public static final int item_text = 0x7f0a0283;

  @IdRes public static final int item_touch_helper_previous_elevation = 0x7f0a0284;

  /**
   * ivAvatar (0x7f0a0285) precedes every iv_ name because 'A' sorts before the underscore.
   */
  @IdRes public static final int ivAvatar = 0x7f0a0285;

  /**
   * The iv_ constants take 0x7f0a0286 through 0x7f0a02c1, 60 values, from iv_account_success to
   * iv_withdrawal_check.
   */
  @IdRes public static final int iv_account_success = 0x7f0a0286;

  @IdRes public static final int iv_app_logo = 0x7f0a0287;

  @IdRes public static final int iv_auth_status = 0x7f0a0288;

  @IdRes public static final int iv_back = 0x7f0a0289;

  @IdRes public static final int iv_bank_account = 0x7f0a028a;

  @IdRes public static final int iv_bank_heard = 0x7f0a028b;

  @IdRes public static final int iv_bank_logo = 0x7f0a028c;

  @IdRes public static final int iv_branch_bank_avatar = 0x7f0a028d;

  @IdRes public static final int iv_call_phone = 0x7f0a028e;

  @IdRes public static final int iv_camera_pic = 0x7f0a028f;

  @IdRes public static final int iv_car_delete = 0x7f0a0290;

  @IdRes public static final int iv_car_pic = 0x7f0a0291;

  @IdRes public static final int iv_change = 0x7f0a0292;

  @IdRes public static final int iv_clean = 0x7f0a0293;

  @IdRes public static final int iv_clean_close = 0x7f0a0294;

  @IdRes public static final int iv_close = 0x7f0a0295;

  @IdRes public static final int iv_comment_pic = 0x7f0a0296;

  @IdRes public static final int iv_company_invisible = 0x7f0a0297;

  @IdRes public static final int iv_company_licence = 0x7f0a0298;

  @IdRes public static final int iv_company_logo = 0x7f0a0299;

  @IdRes public static final int iv_company_permit = 0x7f0a029a;

  @IdRes public static final int iv_company_status = 0x7f0a029b;

  @IdRes public static final int iv_del = 0x7f0a029c;

  @IdRes public static final int iv_del_phone = 0x7f0a029d;

  @IdRes public static final int iv_delete = 0x7f0a029e;

  @IdRes public static final int iv_delete_logo = 0x7f0a029f;

  @IdRes public static final int iv_delete_prove = 0x7f0a02a0;

  @IdRes public static final int iv_dot = 0x7f0a02a1;

  @IdRes public static final int iv_driver_avatar = 0x7f0a02a2;

  @IdRes public static final int iv_driving_license = 0x7f0a02a3;

  @IdRes public static final int iv_electron_heard = 0x7f0a02a4;

  @IdRes public static final int iv_first = 0x7f0a02a5;

  @IdRes public static final int iv_img_right = 0x7f0a02a6;

  @IdRes public static final int iv_learn_more = 0x7f0a02a7;

  @IdRes public static final int iv_liability_insurance = 0x7f0a02a8;

  @IdRes public static final int iv_map_pic = 0x7f0a02a9;

  @IdRes public static final int iv_more = 0x7f0a02aa;

  @IdRes public static final int iv_new_card_withdrawal = 0x7f0a02ab;

  @IdRes public static final int iv_next = 0x7f0a02ac;

  @IdRes public static final int iv_notify_driver = 0x7f0a02ad;

  @IdRes public static final int iv_open = 0x7f0a02ae;

  @IdRes public static final int iv_order_search = 0x7f0a02af;

  @IdRes public static final int iv_pay_agreement = 0x7f0a02b0;

  @IdRes public static final int iv_photo = 0x7f0a02b1;

  @IdRes public static final int iv_pic = 0x7f0a02b2;

  @IdRes public static final int iv_picture = 0x7f0a02b3;

  @IdRes public static final int iv_play = 0x7f0a02b4;

  @IdRes public static final int iv_processing = 0x7f0a02b5;

  @IdRes public static final int iv_prove = 0x7f0a02b6;

  @IdRes public static final int iv_received_order = 0x7f0a02b7;

  @IdRes public static final int iv_safe_upgrade = 0x7f0a02b8;

  @IdRes public static final int iv_start_address = 0x7f0a02b9;

  @IdRes public static final int iv_status_pic = 0x7f0a02ba;

  @IdRes public static final int iv_tab_icon = 0x7f0a02bb;

  @IdRes public static final int iv_tick = 0x7f0a02bc;

  @IdRes public static final int iv_toolbar_left_back = 0x7f0a02bd;

  @IdRes public static final int iv_user_heard = 0x7f0a02be;

  @IdRes public static final int iv_vehicle_pic = 0x7f0a02bf;

  @IdRes public static final int iv_withdrawal = 0x7f0a02c0;

  @IdRes public static final int iv_withdrawal_check = 0x7f0a02c1;

  @IdRes public static final int jumpToEnd = 0x7f0a02c2;

  @IdRes public static final int jumpToStart = 0x7f0a02c3;

  @IdRes public static final int keyboard = 0x7f0a02c4;

  @IdRes public static final int label_delete = 0x7f0a02c5;

  @IdRes public static final int labeled = 0x7f0a02c6;

  @IdRes public static final int layout = 0x7f0a02c7;

  @IdRes public static final int layout_aspect_ratio = 0x7f0a02c8;

  @IdRes public static final int layout_rotate_wheel = 0x7f0a02c9;

  @IdRes public static final int layout_scale_wheel = 0x7f0a02ca;

  @IdRes public static final int layout_tab = 0x7f0a02cb;

  /**
   * The lowercase left holds 0x7f0a02cc, separate from LEFT and Left near the top; leftToRight,
   * left_back, left_bottom and left_top follow it through 0x7f0a02d0.
   */
  @IdRes public static final int left = 0x7f0a02cc;

  @IdRes public static final int leftToRight = 0x7f0a02cd;

  @IdRes public static final int left_back = 0x7f0a02ce;

  @IdRes public static final int left_bottom = 0x7f0a02cf;

  @IdRes public static final int left_top = 0x7f0a02d0;

  @IdRes public static final int light = 0x7f0a02d1;

  /**
   * line (0x7f0a02d2), line1 (0x7f0a02d3) and line3 (0x7f0a02d4) are consecutive even though there
   * is no line2, so a suffix number does not predict an offset. line_1 (0x7f0a02d5) and the
   * line_btn constants that follow are separate IDs.
   */
  @IdRes public static final int line = 0x7f0a02d2;

  @IdRes public static final int line1 = 0x7f0a02d3;

  @IdRes public static final int line3 = 0x7f0a02d4;

  @IdRes public static final int line_1 = 0x7f0a02d5;

  @IdRes public static final int line_btn2 = 0x7f0a02d6;

  @IdRes public static final int line_btn2_vertical = 0x7f0a02d7;

  @IdRes public static final int line_btn3 = 0x7f0a02d8;

  @IdRes public static final int line_btn3_vertical = 0x7f0a02d9;

  @IdRes public static final int linear = 0x7f0a02da;

  @IdRes public static final int linearLayout = 0x7f0a02db;

  /**
   * list (0x7f0a02dc), listMode, listView, list_item and list_view (0x7f0a02e0) are five distinct
   * IDs; listView and list_view in particular are not interchangeable.
   */
  @IdRes public static final int list = 0x7f0a02dc;

  @IdRes public static final int listMode = 0x7f0a02dd;

  @IdRes public static final int listView = 0x7f0a02de;

  @IdRes public static final int list_item = 0x7f0a02df;

  @IdRes public static final int list_view = 0x7f0a02e0;

  @IdRes public static final int ll = 0x7f0a02e1;

  /**
   * The ll_ names run from 0x7f0a02e2 (ll_about_us) to 0x7f0a0353 (ll_withdrawal_view), 114
   * values.
   */
  @IdRes public static final int ll_about_us = 0x7f0a02e2;

  @IdRes public static final int ll_account_security = 0x7f0a02e3;

  @IdRes public static final int ll_account_view = 0x7f0a02e4;

  @IdRes public static final int ll_add_empty = 0x7f0a02e5;

  @IdRes public static final int ll_advertis_enable_push_status = 0x7f0a02e6;

  @IdRes public static final int ll_agree_notice = 0x7f0a02e7;

  @IdRes public static final int ll_ali_pay_view = 0x7f0a02e8;

  @IdRes public static final int ll_alipay = 0x7f0a02e9;

  @IdRes public static final int ll_apply_for_card_view = 0x7f0a02ea;

  @IdRes public static final int ll_apply_view = 0x7f0a02eb;

  @IdRes public static final int ll_bank_view = 0x7f0a02ec;

  @IdRes public static final int ll_bg_view = 0x7f0a02ed;

  @IdRes public static final int ll_bottom_view = 0x7f0a02ee;

  @IdRes public static final int ll_branch_bank = 0x7f0a02ef;

  @IdRes public static final int ll_cancel = 0x7f0a02f0;

  @IdRes public static final int ll_cancel_account_view = 0x7f0a02f1;

  @IdRes public static final int ll_cash_advance_view = 0x7f0a02f2;

  @IdRes public static final int ll_change_login_pwd = 0x7f0a02f3;

  @IdRes public static final int ll_change_pay_pwd = 0x7f0a02f4;

  @IdRes public static final int ll_change_phone_view = 0x7f0a02f5;

  @IdRes public static final int ll_change_trip_price = 0x7f0a02f6;

  @IdRes public static final int ll_check = 0x7f0a02f7;

  @IdRes public static final int ll_check_driver = 0x7f0a02f8;

  @IdRes public static final int ll_check_updates_view = 0x7f0a02f9;

  @IdRes public static final int ll_choice_mode = 0x7f0a02fa;

  @IdRes public static final int ll_clean_cache = 0x7f0a02fb;

  @IdRes public static final int ll_company_anchored = 0x7f0a02fc;

  @IdRes public static final int ll_company_detail_view = 0x7f0a02fd;

  @IdRes public static final int ll_company_info_view = 0x7f0a02fe;

  @IdRes public static final int ll_confirm_car = 0x7f0a02ff;

  @IdRes public static final int ll_confirm_driver = 0x7f0a0300;

  @IdRes public static final int ll_container_horizontal = 0x7f0a0301;

  @IdRes public static final int ll_container_vertical = 0x7f0a0302;

  @IdRes public static final int ll_content_enable_push_status = 0x7f0a0303;

  @IdRes public static final int ll_coupon = 0x7f0a0304;

  @IdRes public static final int ll_coupon_rule_des = 0x7f0a0305;

  @IdRes public static final int ll_current_location = 0x7f0a0306;

  @IdRes public static final int ll_del = 0x7f0a0307;

  @IdRes public static final int ll_demand_manager_view = 0x7f0a0308;

  @IdRes public static final int ll_destination_nav = 0x7f0a0309;

  @IdRes public static final int ll_discern_info = 0x7f0a030a;

  @IdRes public static final int ll_driver_price_detail_view = 0x7f0a030b;

  @IdRes public static final int ll_driver_view = 0x7f0a030c;

  @IdRes public static final int ll_electron_bank_view = 0x7f0a030d;

  @IdRes public static final int ll_face_back_view = 0x7f0a030e;

  @IdRes public static final int ll_failed_view = 0x7f0a030f;

  @IdRes public static final int ll_forget_register_view = 0x7f0a0310;

  @IdRes public static final int ll_fund_ensure_view = 0x7f0a0311;

  @IdRes public static final int ll_high_praise = 0x7f0a0312;

  @IdRes public static final int ll_id_card = 0x7f0a0313;

  @IdRes public static final int ll_identify_info = 0x7f0a0314;

  @IdRes public static final int ll_insurance_view = 0x7f0a0315;

  @IdRes public static final int ll_item = 0x7f0a0316;

  @IdRes public static final int ll_left = 0x7f0a0317;

  @IdRes public static final int ll_left_view = 0x7f0a0318;

  @IdRes public static final int ll_legal_provisions = 0x7f0a0319;

  @IdRes public static final int ll_licence_again = 0x7f0a031a;

  @IdRes public static final int ll_location_empty = 0x7f0a031b;

  @IdRes public static final int ll_money = 0x7f0a031c;

  @IdRes public static final int ll_money_view = 0x7f0a031d;

  @IdRes public static final int ll_new_card_withdrawal = 0x7f0a031e;

  @IdRes public static final int ll_no_data = 0x7f0a031f;

  @IdRes public static final int ll_notify_setting = 0x7f0a0320;

  @IdRes public static final int ll_notify_status = 0x7f0a0321;

  @IdRes public static final int ll_open = 0x7f0a0322;

  @IdRes public static final int ll_order_change_trip = 0x7f0a0323;

  @IdRes public static final int ll_order_detail_budget_price = 0x7f0a0324;

  @IdRes public static final int ll_order_detail_coupon_view = 0x7f0a0325;

  @IdRes public static final int ll_order_detail_driver_budget_subsidy = 0x7f0a0326;

  @IdRes public static final int ll_order_detail_info_view = 0x7f0a0327;

  @IdRes public static final int ll_order_detail_pay_time_view = 0x7f0a0328;

  @IdRes public static final int ll_order_detail_service_change_view = 0x7f0a0329;

  @IdRes public static final int ll_order_detail_status = 0x7f0a032a;

  @IdRes public static final int ll_order_form = 0x7f0a032b;

  @IdRes public static final int ll_order_price_view = 0x7f0a032c;

  @IdRes public static final int ll_order_status = 0x7f0a032d;

  @IdRes public static final int ll_order_taking = 0x7f0a032e;

  @IdRes public static final int ll_oval_view = 0x7f0a032f;

  @IdRes public static final int ll_parent_view = 0x7f0a0330;

  @IdRes public static final int ll_pay_date_view = 0x7f0a0331;

  @IdRes public static final int ll_pay_method_view = 0x7f0a0332;

  @IdRes public static final int ll_pay_offline_view = 0x7f0a0333;

  @IdRes public static final int ll_pay_online_view = 0x7f0a0334;

  @IdRes public static final int ll_permit_again = 0x7f0a0335;

  @IdRes public static final int ll_personalization_setting = 0x7f0a0336;

  @IdRes public static final int ll_phone = 0x7f0a0337;

  @IdRes public static final int ll_predict_profit_view = 0x7f0a0338;

  @IdRes public static final int ll_privacy_protocol = 0x7f0a0339;

  @IdRes public static final int ll_recommend = 0x7f0a033a;

  @IdRes public static final int ll_replace_account_view = 0x7f0a033b;

  @IdRes public static final int ll_root = 0x7f0a033c;

  @IdRes public static final int ll_search = 0x7f0a033d;

  @IdRes public static final int ll_select_city_view = 0x7f0a033e;

  @IdRes public static final int ll_self_support = 0x7f0a033f;

  @IdRes public static final int ll_service_phone = 0x7f0a0340;

  @IdRes public static final int ll_service_view = 0x7f0a0341;

  @IdRes public static final int ll_tap = 0x7f0a0342;

  @IdRes public static final int ll_tie = 0x7f0a0343;

  @IdRes public static final int ll_toolbar = 0x7f0a0344;

  @IdRes public static final int ll_top_view = 0x7f0a0345;

  @IdRes public static final int ll_total_money_view = 0x7f0a0346;

  @IdRes public static final int ll_unbind_bank_view = 0x7f0a0347;

  @IdRes public static final int ll_used_rule = 0x7f0a0348;

  @IdRes public static final int ll_vehicle_again = 0x7f0a0349;

  @IdRes public static final int ll_vehicle_view = 0x7f0a034a;

  /**
   * ll_view (0x7f0a034b) is followed by ll_view1 through ll_view4 (0x7f0a034c to 0x7f0a034f); the
   * bare name sorts first because it is a prefix of the others.
   */
  @IdRes public static final int ll_view = 0x7f0a034b;

  @IdRes public static final int ll_view1 = 0x7f0a034c;

  @IdRes public static final int ll_view2 = 0x7f0a034d;

  @IdRes public static final int ll_view3 = 0x7f0a034e;

  @IdRes public static final int ll_view4 = 0x7f0a034f;

  @IdRes public static final int ll_violations = 0x7f0a0350;

  @IdRes public static final int ll_we_chat_pay_view = 0x7f0a0351;

  @IdRes public static final int ll_wheel_views = 0x7f0a0352;

  @IdRes public static final int ll_withdrawal_view = 0x7f0a0353;

  /**
   * The three load_more_ constants (0x7f0a0354 to 0x7f0a0356) come before loading because the
   * underscore after "load" sorts before 'i'.
   */
  @IdRes public static final int load_more_load_end_view = 0x7f0a0354;

  @IdRes public static final int load_more_load_fail_view = 0x7f0a0355;

  @IdRes public static final int load_more_loading_view = 0x7f0a0356;

  /**
   * loading through loading_view take 0x7f0a0357 to 0x7f0a035c, and the loding_ names follow at
   * 0x7f0a035d to 0x7f0a035f. The two spellings are separate IDs; a view declared with one is not
   * found by the other.
   */
  @IdRes public static final int loading = 0x7f0a0357;

  @IdRes public static final int loadingStateProgressBar = 0x7f0a0358;

  @IdRes public static final int loadingStateRelativeLayout = 0x7f0a0359;

  @IdRes public static final int loading_progress = 0x7f0a035a;

  @IdRes public static final int loading_text = 0x7f0a035b;

  @IdRes public static final int loading_view = 0x7f0a035c;

  @IdRes public static final int loding_img = 0x7f0a035d;

  @IdRes public static final int loding_text = 0x7f0a035e;

  @IdRes public static final int loding_view = 0x7f0a035f;

  @IdRes public static final int loginButton = 0x7f0a0360;

  @IdRes public static final int login_forget_pass_text = 0x7f0a0361;

  @IdRes public static final int login_login_button = 0x7f0a0362;

  @IdRes public static final int login_out = 0x7f0a0363;

  @IdRes public static final int login_password = 0x7f0a0364;

  /**
   * login_sms_code1 to login_sms_code6 hold 0x7f0a0365 through 0x7f0a036a, consecutive in suffix
   * order because single digits sort correctly. Indexing them as 0x7f0a0365 plus N minus one works
   * only for this numbering; an explicit array of the six names stays correct if values change.
   */
  @IdRes public static final int login_sms_code1 = 0x7f0a0365;

  @IdRes public static final int login_sms_code2 = 0x7f0a0366;

  @IdRes public static final int login_sms_code3 = 0x7f0a0367;

  @IdRes public static final int login_sms_code4 = 0x7f0a0368;

  @IdRes public static final int login_sms_code5 = 0x7f0a0369;

  @IdRes public static final int login_sms_code6 = 0x7f0a036a;

  @IdRes public static final int login_username = 0x7f0a036b;

  @IdRes public static final int longImg = 0x7f0a036c;

  @IdRes public static final int lv_road_add_list_view = 0x7f0a036d;

  @IdRes public static final int main_view = 0x7f0a036e;

  @IdRes public static final int map_view = 0x7f0a036f;

  @IdRes public static final int masked = 0x7f0a0370;

  /**
   * The material_ constants take 0x7f0a0371 through 0x7f0a0384, 20 values.
   */
  @IdRes public static final int material_background = 0x7f0a0371;

  @IdRes public static final int material_clock_display = 0x7f0a0372;

  @IdRes public static final int material_clock_face = 0x7f0a0373;

  @IdRes public static final int material_clock_hand = 0x7f0a0374;

  /**
   * material_clock_period_am_button (0x7f0a0375) and _pm_button (0x7f0a0376) are adjacent, with
   * material_clock_period_toggle right after at 0x7f0a0377.
   */
  @IdRes public static final int material_clock_period_am_button = 0x7f0a0375;

  @IdRes public static final int material_clock_period_pm_button = 0x7f0a0376;

  @IdRes public static final int material_clock_period_toggle = 0x7f0a0377;

  @IdRes public static final int material_hour_text_input = 0x7f0a0378;

  @IdRes public static final int material_hour_tv = 0x7f0a0379;

  @IdRes public static final int material_label = 0x7f0a037a;

  @IdRes public static final int material_minute_text_input = 0x7f0a037b;

  @IdRes public static final int material_minute_tv = 0x7f0a037c;

  @IdRes public static final int material_textinput_timepicker = 0x7f0a037d;

  @IdRes public static final int material_timepicker_cancel_button = 0x7f0a037e;

  @IdRes public static final int material_timepicker_container = 0x7f0a037f;

  @IdRes public static final int material_timepicker_edit_text = 0x7f0a0380;

  @IdRes public static final int material_timepicker_mode_button = 0x7f0a0381;

  @IdRes public static final int material_timepicker_ok_button = 0x7f0a0382;

  @IdRes public static final int material_timepicker_view = 0x7f0a0383;

  @IdRes public static final int material_value_index = 0x7f0a0384;

  @IdRes public static final int media_actions = 0x7f0a0385;

  @IdRes public static final int menu_crop = 0x7f0a0386;

  @IdRes public static final int menu_loader = 0x7f0a0387;

  @IdRes public static final int message = 0x7f0a0388;

  @IdRes public static final int message_content_root = 0x7f0a0389;

  @IdRes public static final int message_content_view = 0x7f0a038a;

  @IdRes public static final int middle = 0x7f0a038b;

  @IdRes public static final int min = 0x7f0a038c;

  @IdRes public static final int mine_score_list_view = 0x7f0a038d;

  @IdRes public static final int mini = 0x7f0a038e;

  @IdRes public static final int mobcommon_authorize_dialog_accept_tv = 0x7f0a038f;

  @IdRes public static final int mobcommon_authorize_dialog_content_tv = 0x7f0a0390;

  @IdRes public static final int mobcommon_authorize_dialog_reject_tv = 0x7f0a0391;

  @IdRes public static final int mobcommon_authorize_dialog_title_tv = 0x7f0a0392;

  @IdRes public static final int money_out_money = 0x7f0a0393;

  @IdRes public static final int money_out_money_list_view = 0x7f0a0394;

  @IdRes public static final int money_out_money_refreshLayout = 0x7f0a0395;

  /**
   * month, month_grid, the four month_navigation_ constants and month_title take 0x7f0a0396
   * through 0x7f0a039c.
   */
  @IdRes public static final int month = 0x7f0a0396;

  @IdRes public static final int month_grid = 0x7f0a0397;

  @IdRes public static final int month_navigation_bar = 0x7f0a0398;

  @IdRes public static final int month_navigation_fragment_toggle = 0x7f0a0399;

  @IdRes public static final int month_navigation_next = 0x7f0a039a;

  @IdRes public static final int month_navigation_previous = 0x7f0a039b;

  @IdRes public static final int month_title = 0x7f0a039c;

  @IdRes public static final int motion_base = 0x7f0a039d;

  /**
   * The mtrl_ constants take 0x7f0a039e through 0x7f0a03b4, 23 values.
   */
  @IdRes public static final int mtrl_anchor_parent = 0x7f0a039e;

  @IdRes public static final int mtrl_calendar_day_selector_frame = 0x7f0a039f;

  @IdRes public static final int mtrl_calendar_days_of_week = 0x7f0a03a0;

  @IdRes public static final int mtrl_calendar_frame = 0x7f0a03a1;

  @IdRes public static final int mtrl_calendar_main_pane = 0x7f0a03a2;

  @IdRes public static final int mtrl_calendar_months = 0x7f0a03a3;

  @IdRes public static final int mtrl_calendar_selection_frame = 0x7f0a03a4;

  @IdRes public static final int mtrl_calendar_text_input_frame = 0x7f0a03a5;

  @IdRes public static final int mtrl_calendar_year_selector_frame = 0x7f0a03a6;

  @IdRes public static final int mtrl_card_checked_layer_id = 0x7f0a03a7;

  @IdRes public static final int mtrl_child_content_container = 0x7f0a03a8;

  @IdRes public static final int mtrl_internal_children_alpha_tag = 0x7f0a03a9;

  @IdRes public static final int mtrl_motion_snapshot_view = 0x7f0a03aa;

  @IdRes public static final int mtrl_picker_fullscreen = 0x7f0a03ab;

  @IdRes public static final int mtrl_picker_header = 0x7f0a03ac;

  @IdRes public static final int mtrl_picker_header_selection_text = 0x7f0a03ad;

  @IdRes public static final int mtrl_picker_header_title_and_selection = 0x7f0a03ae;

  @IdRes public static final int mtrl_picker_header_toggle = 0x7f0a03af;

  @IdRes public static final int mtrl_picker_text_input_date = 0x7f0a03b0;

  @IdRes public static final int mtrl_picker_text_input_range_end = 0x7f0a03b1;

  @IdRes public static final int mtrl_picker_text_input_range_start = 0x7f0a03b2;

  @IdRes public static final int mtrl_picker_title_text = 0x7f0a03b3;

  @IdRes public static final int mtrl_view_tag_bottom_padding = 0x7f0a03b4;

  @IdRes public static final int multiply = 0x7f0a03b5;

  @IdRes public static final int musicSeekBar = 0x7f0a03b6;

  /**
   * myCardBackGround, myDeposit, myMoney_total and myTool (0x7f0a03b7 to 0x7f0a03ba) sort before
   * every my_ name because uppercase letters precede the underscore. myDeposit and my_deposit
   * (0x7f0a03d1) are different IDs.
   */
  @IdRes public static final int myCardBackGround = 0x7f0a03b7;

  @IdRes public static final int myDeposit = 0x7f0a03b8;

  @IdRes public static final int myMoney_total = 0x7f0a03b9;

  @IdRes public static final int myTool = 0x7f0a03ba;

  /**
   * The my_ constants run from 0x7f0a03bb (my_account_manager) to 0x7f0a0401 (my_wallet_listView),
   * 71 values.
   */
  @IdRes public static final int my_account_manager = 0x7f0a03bb;

  @IdRes public static final int my_bank_card_address = 0x7f0a03bc;

  @IdRes public static final int my_bank_card_number = 0x7f0a03bd;

  @IdRes public static final int my_bank_frame = 0x7f0a03be;

  @IdRes public static final int my_bank_name_type = 0x7f0a03bf;

  @IdRes public static final int my_bank_number = 0x7f0a03c0;

  @IdRes public static final int my_bank_select_radio = 0x7f0a03c1;

  @IdRes public static final int my_card = 0x7f0a03c2;

  @IdRes public static final int my_card_bank_name = 0x7f0a03c3;

  @IdRes public static final int my_card_bank_number = 0x7f0a03c4;

  @IdRes public static final int my_card_bank_type = 0x7f0a03c5;

  @IdRes public static final int my_card_layout = 0x7f0a03c6;

  @IdRes public static final int my_card_listView = 0x7f0a03c7;

  @IdRes public static final int my_card_name = 0x7f0a03c8;

  @IdRes public static final int my_card_select_linear = 0x7f0a03c9;

  @IdRes public static final int my_cars = 0x7f0a03ca;

  @IdRes public static final int my_cars_status = 0x7f0a03cb;

  @IdRes public static final int my_class_room = 0x7f0a03cc;

  @IdRes public static final int my_company = 0x7f0a03cd;

  @IdRes public static final int my_copy_account = 0x7f0a03ce;

  @IdRes public static final int my_customer = 0x7f0a03cf;

  @IdRes public static final int my_customer_red_dot = 0x7f0a03d0;

  @IdRes public static final int my_deposit = 0x7f0a03d1;

  @IdRes public static final int my_deposit_apply_deposit_refund = 0x7f0a03d2;

  @IdRes public static final int my_deposit_apply_deposit_refund_confirm = 0x7f0a03d3;

  @IdRes public static final int my_deposit_certificate_picture = 0x7f0a03d4;

  @IdRes public static final int my_deposit_status = 0x7f0a03d5;

  @IdRes public static final int my_message_detail_linear = 0x7f0a03d6;

  @IdRes public static final int my_money = 0x7f0a03d7;

  @IdRes public static final int my_money_goto_money_out = 0x7f0a03d8;

  @IdRes public static final int my_money_goto_money_out_apply = 0x7f0a03d9;

  @IdRes public static final int my_money_linear = 0x7f0a03da;

  @IdRes public static final int my_money_question = 0x7f0a03db;

  @IdRes public static final int my_order_danhang = 0x7f0a03dc;

  @IdRes public static final int my_order_detail_status_img = 0x7f0a03dd;

  /**
   * The my_order_status_ constants come in seven _linear and _radio pairs, and in each pair the
   * _radio value is the _linear value plus one, from all (0x7f0a03de, 0x7f0a03df) to the wait and
   * waite pair (0x7f0a03ea, 0x7f0a03eb). That pairing is a product of sort order; pass each name
   * explicitly rather than adding one.
   */
  @IdRes public static final int my_order_status_all_linear = 0x7f0a03de;

  @IdRes public static final int my_order_status_all_radio = 0x7f0a03df;

  @IdRes public static final int my_order_status_arrangementCar_linear = 0x7f0a03e0;

  @IdRes public static final int my_order_status_arrangementCar_radio = 0x7f0a03e1;

  @IdRes public static final int my_order_status_finish_linear = 0x7f0a03e2;

  @IdRes public static final int my_order_status_finish_radio = 0x7f0a03e3;

  @IdRes public static final int my_order_status_getClient_linear = 0x7f0a03e4;

  @IdRes public static final int my_order_status_getClient_radio = 0x7f0a03e5;

  @IdRes public static final int my_order_status_getOrder_linear = 0x7f0a03e6;

  @IdRes public static final int my_order_status_getOrder_radio = 0x7f0a03e7;

  @IdRes public static final int my_order_status_sendBill_linear = 0x7f0a03e8;

  @IdRes public static final int my_order_status_sendBill_radio = 0x7f0a03e9;

  @IdRes public static final int my_order_status_wait_getOrder_linear = 0x7f0a03ea;

  @IdRes public static final int my_order_status_waite_getOrder_radio = 0x7f0a03eb;

  @IdRes public static final int my_score = 0x7f0a03ec;

  @IdRes public static final int my_score_according = 0x7f0a03ed;

  @IdRes public static final int my_score_red_dot = 0x7f0a03ee;

  @IdRes public static final int my_score_star_rating = 0x7f0a03ef;

  @IdRes public static final int my_score_start_setting = 0x7f0a03f0;

  @IdRes public static final int my_self = 0x7f0a03f1;

  @IdRes public static final int my_service = 0x7f0a03f2;

  @IdRes public static final int my_set = 0x7f0a03f3;

  @IdRes public static final int my_shunt_manager = 0x7f0a03f4;

  @IdRes public static final int my_star_rating = 0x7f0a03f5;

  @IdRes public static final int my_star_text = 0x7f0a03f6;

  @IdRes public static final int my_subsidies_sendBilling_actual = 0x7f0a03f7;

  @IdRes public static final int my_subsidies_sendBilling_forecast = 0x7f0a03f8;

  @IdRes public static final int my_subsidies_sendBilling_linear = 0x7f0a03f9;

  @IdRes public static final int my_toolbar = 0x7f0a03fa;

  @IdRes public static final int my_toolbar_layout_left_back = 0x7f0a03fb;

  @IdRes public static final int my_toolbar_layout_left_text = 0x7f0a03fc;

  @IdRes public static final int my_toolbar_layout_right = 0x7f0a03fd;

  @IdRes public static final int my_toolbar_textView_title = 0x7f0a03fe;

  @IdRes public static final int my_violations = 0x7f0a03ff;

  @IdRes public static final int my_violations_red_dot = 0x7f0a0400;

  @IdRes public static final int my_wallet_listView = 0x7f0a0401;

  /**
   * myoutMoney_total (0x7f0a0402) follows my_wallet_listView because the underscore sorts before
   * 'o', and the myself_ names follow it because 'o' precedes 's'.
   */
  @IdRes public static final int myoutMoney_total = 0x7f0a0402;

  /**
   * The myself_ constants take 0x7f0a0403 through 0x7f0a0423, 33 values.
   */
  @IdRes public static final int myself_address = 0x7f0a0403;

  @IdRes public static final int myself_apply = 0x7f0a0404;

  @IdRes public static final int myself_area_adcode = 0x7f0a0405;

  @IdRes public static final int myself_bank_address = 0x7f0a0406;

  @IdRes public static final int myself_bank_card_jqx_pic = 0x7f0a0407;

  @IdRes public static final int myself_bank_card_jsz_pic = 0x7f0a0408;

  @IdRes public static final int myself_bank_card_name = 0x7f0a0409;

  @IdRes public static final int myself_bank_card_number = 0x7f0a040a;

  @IdRes public static final int myself_bank_card_plate_pic = 0x7f0a040b;

  @IdRes public static final int myself_bank_card_seats_number = 0x7f0a040c;

  @IdRes public static final int myself_bank_card_syx_pic = 0x7f0a040d;

  @IdRes public static final int myself_bank_card_xsz_pic = 0x7f0a040e;

  @IdRes public static final int myself_bank_card_yyun_pic = 0x7f0a040f;

  @IdRes public static final int myself_bank_card_zc1_pic = 0x7f0a0410;

  @IdRes public static final int myself_bank_card_zc2_pic = 0x7f0a0411;

  @IdRes public static final int myself_card_add_grade = 0x7f0a0412;

  @IdRes public static final int myself_card_bank_id = 0x7f0a0413;

  @IdRes public static final int myself_card_bank_name = 0x7f0a0414;

  @IdRes public static final int myself_city_adcode = 0x7f0a0415;

  @IdRes public static final int myself_driver_license = 0x7f0a0416;

  @IdRes public static final int myself_hand_id_card = 0x7f0a0417;

  @IdRes public static final int myself_id_card = 0x7f0a0418;

  @IdRes public static final int myself_id_card_fm = 0x7f0a0419;

  @IdRes public static final int myself_id_card_zm = 0x7f0a041a;

  @IdRes public static final int myself_name = 0x7f0a041b;

  @IdRes public static final int myself_province_adName = 0x7f0a041c;

  @IdRes public static final int myself_province_adcode = 0x7f0a041d;

  @IdRes public static final int myself_province_city_area = 0x7f0a041e;

  @IdRes public static final int myself_show_example_photo = 0x7f0a041f;

  @IdRes public static final int myself_show_example_photo_detail = 0x7f0a0420;

  @IdRes public static final int myself_show_image_bg = 0x7f0a0421;

  @IdRes public static final int myself_show_image_layout = 0x7f0a0422;

  @IdRes public static final int myself_show_photo_view = 0x7f0a0423;

  @IdRes public static final int name = 0x7f0a0424;

  @IdRes public static final int navi_view = 0x7f0a0425;

  /**
   * The six navigation_bar_item_ constants take 0x7f0a0426 through 0x7f0a042b.
   */
  @IdRes public static final int navigation_bar_item_active_indicator_view = 0x7f0a0426;

  @IdRes public static final int navigation_bar_item_icon_container = 0x7f0a0427;

  @IdRes public static final int navigation_bar_item_icon_view = 0x7f0a0428;

  @IdRes public static final int navigation_bar_item_labels_group = 0x7f0a0429;

  @IdRes public static final int navigation_bar_item_large_label_view = 0x7f0a042a;

  @IdRes public static final int navigation_bar_item_small_label_view = 0x7f0a042b;

  @IdRes public static final int navigation_header_container = 0x7f0a042c;

  @IdRes public static final int never = 0x7f0a042d;

  @IdRes public static final int noScroll = 0x7f0a042e;

  /**
   * The lowercase none holds 0x7f0a042f, apart from NONE and None in the uppercase block; normal
   * follows at 0x7f0a0430.
   */
  @IdRes public static final int none = 0x7f0a042f;

  @IdRes public static final int normal = 0x7f0a0430;

  @IdRes public static final int notification_background = 0x7f0a0431;

  @IdRes public static final int notification_main_column = 0x7f0a0432;

  @IdRes public static final int notification_main_column_container = 0x7f0a0433;

  @IdRes public static final int nowrap = 0x7f0a0434;

  @IdRes public static final int off = 0x7f0a0435;

  @IdRes public static final int on = 0x7f0a0436;

  /**
   * options1, options2 and options3 hold 0x7f0a0437 to 0x7f0a0439 and optionspicker follows at
   * 0x7f0a043a, since digits sort before letters.
   */
  @IdRes public static final int options1 = 0x7f0a0437;

  @IdRes public static final int options2 = 0x7f0a0438;

  @IdRes public static final int options3 = 0x7f0a0439;

  @IdRes public static final int optionspicker = 0x7f0a043a;

  @IdRes public static final int order_cancel_label = 0x7f0a043b;

  @IdRes public static final int order_detail_leave_message_listView = 0x7f0a043c;

  @IdRes public static final int order_status_yemian = 0x7f0a043d;

  @IdRes public static final int other_reason_cancel_order = 0x7f0a043e;

  @IdRes public static final int other_reason_cancel_order_linear = 0x7f0a043f;

  @IdRes public static final int out_money_list_apply_time = 0x7f0a0440;

  @IdRes public static final int out_money_list_content = 0x7f0a0441;

  @IdRes public static final int out_money_list_title = 0x7f0a0442;

  @IdRes public static final int outline = 0x7f0a0443;

  @IdRes public static final int outmost_container = 0x7f0a0444;

  @IdRes public static final int outward = 0x7f0a0445;

  @IdRes public static final int packed = 0x7f0a0446;

  @IdRes public static final int parallax = 0x7f0a0447;

  @IdRes public static final int parent = 0x7f0a0448;

  @IdRes public static final int parentPanel = 0x7f0a0449;

  @IdRes public static final int parentRelative = 0x7f0a044a;

  @IdRes public static final int parent_matrix = 0x7f0a044b;

  /**
   * The passenger_ constants take 0x7f0a044c through 0x7f0a0458, thirteen values.
   */
  @IdRes public static final int passenger_address = 0x7f0a044c;

  @IdRes public static final int passenger_apply = 0x7f0a044d;

  @IdRes public static final int passenger_area_adcode = 0x7f0a044e;

  @IdRes public static final int passenger_city_adcode = 0x7f0a044f;

  @IdRes public static final int passenger_id_card_dlysxkz = 0x7f0a0450;

  @IdRes public static final int passenger_id_card_yyzzzp = 0x7f0a0451;

  @IdRes public static final int passenger_name = 0x7f0a0452;

  @IdRes public static final int passenger_province_adName = 0x7f0a0453;

  @IdRes public static final int passenger_province_adcode = 0x7f0a0454;

  @IdRes public static final int passenger_province_city_area = 0x7f0a0455;

  @IdRes public static final int passenger_show_image_bg = 0x7f0a0456;

  @IdRes public static final int passenger_show_image_layout = 0x7f0a0457;

  @IdRes public static final int passenger_show_photo_view = 0x7f0a0458;

  @IdRes public static final int passwordEdt = 0x7f0a0459;

  @IdRes public static final int password_toggle = 0x7f0a045a;

  @IdRes public static final int path = 0x7f0a045b;

  @IdRes public static final int pathRelative = 0x7f0a045c;

  /**
   * The pay_deposit_ constants take 0x7f0a045d through 0x7f0a0464; pay_offline and pay_online
   * follow, then the three pay_xianxia_ names at 0x7f0a0467 to 0x7f0a0469.
   */
  @IdRes public static final int pay_deposit_ali_layout = 0x7f0a045d;

  @IdRes public static final int pay_deposit_ali_redio = 0x7f0a045e;

  @IdRes public static final int pay_deposit_money = 0x7f0a045f;

  @IdRes public static final int pay_deposit_pay_button = 0x7f0a0460;

  @IdRes public static final int pay_deposit_weixin_layout = 0x7f0a0461;

  @IdRes public static final int pay_deposit_weixin_redio = 0x7f0a0462;

  @IdRes public static final int pay_deposit_xianxia_layout = 0x7f0a0463;

  @IdRes public static final int pay_deposit_xianxia_radio = 0x7f0a0464;

  @IdRes public static final int pay_offline = 0x7f0a0465;

  @IdRes public static final int pay_online = 0x7f0a0466;

  @IdRes public static final int pay_xianxia_account = 0x7f0a0467;

  @IdRes public static final int pay_xianxia_button = 0x7f0a0468;

  @IdRes public static final int pay_xianxia_name = 0x7f0a0469;

  /**
   * The pb_ constants take 0x7f0a046a through 0x7f0a0474. After pb_bg they come in _left and
   * _right pairs, cancel, high_praise, order_form, order_taking and violations, each _right
   * exactly one above its _left in this listing.
   */
  @IdRes public static final int pb_bg = 0x7f0a046a;

  @IdRes public static final int pb_cancel_left = 0x7f0a046b;

  @IdRes public static final int pb_cancel_right = 0x7f0a046c;

  @IdRes public static final int pb_high_praise_left = 0x7f0a046d;

  @IdRes public static final int pb_high_praise_right = 0x7f0a046e;

  @IdRes public static final int pb_order_form_left = 0x7f0a046f;

  @IdRes public static final int pb_order_form_right = 0x7f0a0470;

  @IdRes public static final int pb_order_taking_left = 0x7f0a0471;

  @IdRes public static final int pb_order_taking_right = 0x7f0a0472;

  @IdRes public static final int pb_violations_left = 0x7f0a0473;

  @IdRes public static final int pb_violations_right = 0x7f0a0474;

  @IdRes public static final int peekHeight = 0x7f0a0475;

  @IdRes public static final int percent = 0x7f0a0476;

  @IdRes public static final int photo_view = 0x7f0a0477;

  @IdRes public static final int picture_id_preview = 0x7f0a0478;

  @IdRes public static final int picture_left_back = 0x7f0a0479;

  @IdRes public static final int picture_recycler = 0x7f0a047a;

  @IdRes public static final int picture_right = 0x7f0a047b;

  @IdRes public static final int picture_title = 0x7f0a047c;

  @IdRes public static final int picture_tv_cancel = 0x7f0a047d;

  @IdRes public static final int picture_tv_img_num = 0x7f0a047e;

  @IdRes public static final int picture_tv_ok = 0x7f0a047f;

  @IdRes public static final int picture_tv_photo = 0x7f0a0480;

  @IdRes public static final int picture_tv_video = 0x7f0a0481;

  @IdRes public static final int pie_chart = 0x7f0a0482;

  @IdRes public static final int pin = 0x7f0a0483;

  @IdRes public static final int pop_layout = 0x7f0a0484;

  @IdRes public static final int position = 0x7f0a0485;

  @IdRes public static final int postLayout = 0x7f0a0486;

  @IdRes public static final int preview_image = 0x7f0a0487;

  @IdRes public static final int preview_pager = 0x7f0a0488;

  /**
   * progressBar (0x7f0a0489) and progress_bar (0x7f0a048a) are separate IDs, followed by
   * progress_circular and progress_horizontal.
   */
  @IdRes public static final int progressBar = 0x7f0a0489;

  @IdRes public static final int progress_bar = 0x7f0a048a;

  @IdRes public static final int progress_circular = 0x7f0a048b;

  @IdRes public static final int progress_horizontal = 0x7f0a048c;

  /**
   * The push_ constants take 0x7f0a048d through 0x7f0a049a, fourteen values, with push_big_ names
   * before push_pure_ ones.
   */
  @IdRes public static final int push_big_bigtext_defaultView = 0x7f0a048d;

  @IdRes public static final int push_big_bigview_defaultView = 0x7f0a048e;

  @IdRes public static final int push_big_defaultView = 0x7f0a048f;

  @IdRes public static final int push_big_notification = 0x7f0a0490;

  @IdRes public static final int push_big_notification_content = 0x7f0a0491;

  @IdRes public static final int push_big_notification_date = 0x7f0a0492;

  @IdRes public static final int push_big_notification_icon = 0x7f0a0493;

  @IdRes public static final int push_big_notification_icon2 = 0x7f0a0494;

  @IdRes public static final int push_big_notification_title = 0x7f0a0495;

  @IdRes public static final int push_big_pic_default_Content = 0x7f0a0496;

  @IdRes public static final int push_big_text_notification_area = 0x7f0a0497;

  @IdRes public static final int push_pure_bigview_banner = 0x7f0a0498;

  @IdRes public static final int push_pure_bigview_expanded = 0x7f0a0499;

  @IdRes public static final int push_pure_close = 0x7f0a049a;

  @IdRes public static final int pwd_edit_text = 0x7f0a049b;

  @IdRes public static final int quxiao = 0x7f0a049c;

  @IdRes public static final int radio = 0x7f0a049d;

  @IdRes public static final int radio_group = 0x7f0a049e;

  @IdRes public static final int radio_oil_card_recharge = 0x7f0a049f;

  @IdRes public static final int radio_other_interests = 0x7f0a04a0;

  @IdRes public static final int radio_prepaid_refill = 0x7f0a04a1;

  @IdRes public static final int ratio = 0x7f0a04a2;

  /**
   * The rb_ constants take 0x7f0a04a3 through 0x7f0a04aa, eight values.
   */
  @IdRes public static final int rb_all = 0x7f0a04a3;

  @IdRes public static final int rb_certified = 0x7f0a04a4;

  @IdRes public static final int rb_company_anchored = 0x7f0a04a5;

  @IdRes public static final int rb_company_self_support = 0x7f0a04a6;

  @IdRes public static final int rb_detailed = 0x7f0a04a7;

  @IdRes public static final int rb_in_audit = 0x7f0a04a8;

  @IdRes public static final int rb_not_pass = 0x7f0a04a9;

  @IdRes public static final int rb_statistics = 0x7f0a04aa;

  @IdRes public static final int receive_pay_by_offline_desc = 0x7f0a04ab;

  @IdRes public static final int receive_pay_by_offline_title = 0x7f0a04ac;

  @IdRes public static final int receive_pay_by_online_desc = 0x7f0a04ad;

  @IdRes public static final int receive_pay_by_online_title = 0x7f0a04ae;

  @IdRes public static final int rectangles = 0x7f0a04af;

  /**
   * recycler (0x7f0a04b0), recyclerView, refreshLayout, refresh_heard and refresh_layout
   * (0x7f0a04b4) are five separate IDs; refreshLayout and refresh_layout are not aliases.
   */
  @IdRes public static final int recycler = 0x7f0a04b0;

  @IdRes public static final int recyclerView = 0x7f0a04b1;

  @IdRes public static final int refreshLayout = 0x7f0a04b2;

  @IdRes public static final int refresh_heard = 0x7f0a04b3;

  @IdRes public static final int refresh_layout = 0x7f0a04b4;

  @IdRes public static final int refund_deposit_image_bg = 0x7f0a04b5;

  @IdRes public static final int refund_deposit_image_layout = 0x7f0a04b6;

  @IdRes public static final int refund_deposit_photo_view = 0x7f0a04b7;

  @IdRes public static final int refund_see_figure = 0x7f0a04b8;

  /**
   * The register_ constants take 0x7f0a04b9 through 0x7f0a04c0, eight values.
   */
  @IdRes public static final int register_button = 0x7f0a04b9;

  @IdRes public static final int register_checkBox = 0x7f0a04ba;

  @IdRes public static final int register_com_password = 0x7f0a04bb;

  @IdRes public static final int register_note = 0x7f0a04bc;

  @IdRes public static final int register_password = 0x7f0a04bd;

  @IdRes public static final int register_phone = 0x7f0a04be;

  @IdRes public static final int register_send_sms_button = 0x7f0a04bf;

  @IdRes public static final int register_sms_code = 0x7f0a04c0;

  @IdRes public static final int res_license_number = 0x7f0a04c1;

  @IdRes public static final int res_phone = 0x7f0a04c2;

  @IdRes public static final int res_username = 0x7f0a04c3;

  @IdRes public static final int reverseSawtooth = 0x7f0a04c4;

  @IdRes public static final int review = 0x7f0a04c5;

  @IdRes public static final int rf_code = 0x7f0a04c6;

  @IdRes public static final int rg_group = 0x7f0a04c7;

  /**
   * The lowercase right holds 0x7f0a04c8, separate from RIGHT and Right; rightToLeft,
   * right_bottom, right_icon, right_side and right_top follow it.
   */
  @IdRes public static final int right = 0x7f0a04c8;

  @IdRes public static final int rightToLeft = 0x7f0a04c9;

  @IdRes public static final int right_bottom = 0x7f0a04ca;

  @IdRes public static final int right_icon = 0x7f0a04cb;

  @IdRes public static final int right_side = 0x7f0a04cc;

  @IdRes public static final int right_top = 0x7f0a04cd;

  /**
   * The rl_ constants take 0x7f0a04ce through 0x7f0a04e6, 25 values.
   */
  @IdRes public static final int rl_apply_electron_account = 0x7f0a04ce;

  @IdRes public static final int rl_bg_coupon = 0x7f0a04cf;

  @IdRes public static final int rl_bottom = 0x7f0a04d0;

  @IdRes public static final int rl_card_view = 0x7f0a04d1;

  @IdRes public static final int rl_date_time_title = 0x7f0a04d2;

  @IdRes public static final int rl_detailed_records = 0x7f0a04d3;

  @IdRes public static final int rl_dialog_view = 0x7f0a04d4;

  @IdRes public static final int rl_driver_item = 0x7f0a04d5;

  @IdRes public static final int rl_first_image = 0x7f0a04d6;

  @IdRes public static final int rl_image = 0x7f0a04d7;

  @IdRes public static final int rl_main = 0x7f0a04d8;

  @IdRes public static final int rl_map_view = 0x7f0a04d9;

  @IdRes public static final int rl_order_detail_remake_view = 0x7f0a04da;

  @IdRes public static final int rl_password_view = 0x7f0a04db;

  @IdRes public static final int rl_picture_title = 0x7f0a04dc;

  @IdRes public static final int rl_prove_view = 0x7f0a04dd;

  @IdRes public static final int rl_select_photo = 0x7f0a04de;

  @IdRes public static final int rl_share = 0x7f0a04df;

  @IdRes public static final int rl_titl = 0x7f0a04e0;

  @IdRes public static final int rl_title = 0x7f0a04e1;

  @IdRes public static final int rl_title_panel = 0x7f0a04e2;

  @IdRes public static final int rl_title_view = 0x7f0a04e3;

  @IdRes public static final int rl_toolbar = 0x7f0a04e4;

  @IdRes public static final int rl_top_view = 0x7f0a04e5;

  @IdRes public static final int rl_view = 0x7f0a04e6;

  @IdRes public static final int rlv = 0x7f0a04e7;

  @IdRes public static final int rotate_scroll_wheel = 0x7f0a04e8;

  @IdRes public static final int rounded = 0x7f0a04e9;

  @IdRes public static final int row = 0x7f0a04ea;

  @IdRes public static final int row_index_key = 0x7f0a04eb;

  @IdRes public static final int row_reverse = 0x7f0a04ec;

  @IdRes public static final int rtv_msg_tip = 0x7f0a04ed;

  /**
   * The rv_ constants take 0x7f0a04ee through 0x7f0a0508, 27 values.
   */
  @IdRes public static final int rv_bank_list = 0x7f0a04ee;

  @IdRes public static final int rv_city_list = 0x7f0a04ef;

  @IdRes public static final int rv_comment_pic_list = 0x7f0a04f0;

  @IdRes public static final int rv_demand_list = 0x7f0a04f1;

  @IdRes public static final int rv_detail_list = 0x7f0a04f2;

  @IdRes public static final int rv_discount_list_view = 0x7f0a04f3;

  @IdRes public static final int rv_driver_list = 0x7f0a04f4;

  @IdRes public static final int rv_evaluate_pic_list = 0x7f0a04f5;

  @IdRes public static final int rv_list = 0x7f0a04f6;

  @IdRes public static final int rv_list_view = 0x7f0a04f7;

  @IdRes public static final int rv_mine_list = 0x7f0a04f8;

  @IdRes public static final int rv_more_list = 0x7f0a04f9;

  @IdRes public static final int rv_my_card_list = 0x7f0a04fa;

  @IdRes public static final int rv_need_car_list = 0x7f0a04fb;

  @IdRes public static final int rv_need_list = 0x7f0a04fc;

  @IdRes public static final int rv_order_detail_saddle_list = 0x7f0a04fd;

  @IdRes public static final int rv_order_detail_status_list = 0x7f0a04fe;

  @IdRes public static final int rv_orders_list = 0x7f0a04ff;

  @IdRes public static final int rv_other_list = 0x7f0a0500;

  @IdRes public static final int rv_receivable_list = 0x7f0a0501;

  @IdRes public static final int rv_road_add_list_view = 0x7f0a0502;

  @IdRes public static final int rv_search_list = 0x7f0a0503;

  @IdRes public static final int rv_select_car_list = 0x7f0a0504;

  @IdRes public static final int rv_select_driver_list = 0x7f0a0505;

  @IdRes public static final int rv_tools_list = 0x7f0a0506;

  @IdRes public static final int rv_topbar = 0x7f0a0507;

  @IdRes public static final int rv_user_reply_list = 0x7f0a0508;

  @IdRes public static final int satellite = 0x7f0a0509;

  @IdRes public static final int save_non_transition_alpha = 0x7f0a050a;

  @IdRes public static final int save_overlay_view = 0x7f0a050b;

  @IdRes public static final int sawtooth = 0x7f0a050c;

  @IdRes public static final int scale = 0x7f0a050d;

  @IdRes public static final int scale_scroll_wheel = 0x7f0a050e;

  @IdRes public static final int score_content = 0x7f0a050f;

  @IdRes public static final int screen = 0x7f0a0510;

  @IdRes public static final int scroll = 0x7f0a0511;

  @IdRes public static final int scrollIndicatorDown = 0x7f0a0512;

  @IdRes public static final int scrollIndicatorUp = 0x7f0a0513;

  @IdRes public static final int scrollView = 0x7f0a0514;

  @IdRes public static final int scrollable = 0x7f0a0515;

  /**
   * The search_ constants take 0x7f0a0516 through 0x7f0a051f, ten values.
   */
  @IdRes public static final int search_badge = 0x7f0a0516;

  @IdRes public static final int search_bar = 0x7f0a0517;

  @IdRes public static final int search_button = 0x7f0a0518;

  @IdRes public static final int search_close_btn = 0x7f0a0519;

  @IdRes public static final int search_edit_frame = 0x7f0a051a;

  @IdRes public static final int search_go_btn = 0x7f0a051b;

  @IdRes public static final int search_mag_icon = 0x7f0a051c;

  @IdRes public static final int search_plate = 0x7f0a051d;

  @IdRes public static final int search_src_text = 0x7f0a051e;

  @IdRes public static final int search_voice_btn = 0x7f0a051f;

  @IdRes public static final int second = 0x7f0a0520;

  @IdRes public static final int see_more_text = 0x7f0a0521;

  @IdRes public static final int select_bar_layout = 0x7f0a0522;

  @IdRes public static final int select_dialog_listview = 0x7f0a0523;

  @IdRes public static final int select_status = 0x7f0a0524;

  @IdRes public static final int selected = 0x7f0a0525;

  @IdRes public static final int selection_type = 0x7f0a0526;

  @IdRes public static final int self_status = 0x7f0a0527;

  @IdRes public static final int setting_list_view = 0x7f0a0528;

  @IdRes public static final int setting_view_text = 0x7f0a0529;

  @IdRes public static final int sharesdk_agreement_dialog_accept_tv = 0x7f0a052a;

  @IdRes public static final int sharesdk_agreement_dialog_reject_tv = 0x7f0a052b;

  @IdRes public static final int shortcut = 0x7f0a052c;

  @IdRes public static final int showCustom = 0x7f0a052d;

  @IdRes public static final int showHome = 0x7f0a052e;

  @IdRes public static final int showTitle = 0x7f0a052f;

  @IdRes public static final int side_letter_bar = 0x7f0a0530;

  @IdRes public static final int simpleDraweeView = 0x7f0a0531;

  @IdRes public static final int sin = 0x7f0a0532;

  @IdRes public static final int skipCollapsed = 0x7f0a0533;

  @IdRes public static final int skip_btn = 0x7f0a0534;

  @IdRes public static final int slide = 0x7f0a0535;

  /**
   * smart_list_refreshLayout (0x7f0a0536) and smart_refresh_layout (0x7f0a0537) are different IDs
   * despite the similar names.
   */
  @IdRes public static final int smart_list_refreshLayout = 0x7f0a0536;

  @IdRes public static final int smart_refresh_layout = 0x7f0a0537;

  @IdRes public static final int sms_code_rest = 0x7f0a0538;

  @IdRes public static final int snackbar_action = 0x7f0a0539;

  @IdRes public static final int snackbar_text = 0x7f0a053a;

  @IdRes public static final int snap = 0x7f0a053b;

  @IdRes public static final int snapMargins = 0x7f0a053c;

  @IdRes public static final int space_around = 0x7f0a053d;

  @IdRes public static final int space_between = 0x7f0a053e;

  @IdRes public static final int space_evenly = 0x7f0a053f;

  @IdRes public static final int spacer = 0x7f0a0540;

  @IdRes public static final int spline = 0x7f0a0541;

  @IdRes public static final int split_action_bar = 0x7f0a0542;

  @IdRes public static final int spread = 0x7f0a0543;

  @IdRes public static final int spread_inside = 0x7f0a0544;

  @IdRes public static final int square = 0x7f0a0545;

  @IdRes public static final int src_atop = 0x7f0a0546;

  @IdRes public static final int src_in = 0x7f0a0547;

  @IdRes public static final int src_over = 0x7f0a0548;

  /**
   * The ssdk_ constants take 0x7f0a0549 through 0x7f0a0551, nine values, with ssdk_sina_ sorting
   * before ssdk_sms_.
   */
  @IdRes public static final int ssdk_sina_web_title_id = 0x7f0a0549;

  @IdRes public static final int ssdk_sms_id_clCountry = 0x7f0a054a;

  @IdRes public static final int ssdk_sms_id_et_put_identify = 0x7f0a054b;

  @IdRes public static final int ssdk_sms_id_ivSearch = 0x7f0a054c;

  @IdRes public static final int ssdk_sms_id_iv_clear = 0x7f0a054d;

  @IdRes public static final int ssdk_sms_id_llSearch = 0x7f0a054e;

  @IdRes public static final int ssdk_sms_id_llTitle = 0x7f0a054f;

  @IdRes public static final int ssdk_sms_id_ll_back = 0x7f0a0550;

  @IdRes public static final int ssdk_sms_id_tv_title = 0x7f0a0551;

  @IdRes public static final int standard = 0x7f0a0552;

  @IdRes public static final int start = 0x7f0a0553;

  @IdRes public static final int startHorizontal = 0x7f0a0554;

  @IdRes public static final int startToEnd = 0x7f0a0555;

  @IdRes public static final int startVertical = 0x7f0a0556;

  /**
   * state_aspect_ratio, state_rotate and state_scale hold 0x7f0a0557 to 0x7f0a0559; the
   * image_view_state_ constants with matching suffixes are separate IDs at 0x7f0a01ee to
   * 0x7f0a01f0.
   */
  @IdRes public static final int state_aspect_ratio = 0x7f0a0557;

  @IdRes public static final int state_rotate = 0x7f0a0558;

  @IdRes public static final int state_scale = 0x7f0a0559;

  @IdRes public static final int staticLayout = 0x7f0a055a;

  @IdRes public static final int staticPostLayout = 0x7f0a055b;

  @IdRes public static final int status_bar_latest_event_content = 0x7f0a055c;

  @IdRes public static final int stop = 0x7f0a055d;

  @IdRes public static final int stretch = 0x7f0a055e;

  @IdRes public static final int submenuarrow = 0x7f0a055f;

  @IdRes public static final int submit_area = 0x7f0a0560;

  @IdRes public static final int submit_score = 0x7f0a0561;

  @IdRes public static final int submit_suggestion = 0x7f0a0562;

  @IdRes public static final int swipe_refresh_layout = 0x7f0a0563;

  @IdRes public static final int tabMode = 0x7f0a0564;

  /**
   * The fourteen tag_ constants take 0x7f0a0565 through 0x7f0a0572. If any is used as a key for
   * View.setTag(int, Object), its 0x7f high byte satisfies that method's rule that keys at or
   * below 0x01ffffff are rejected.
   */
  @IdRes public static final int tag_accessibility_actions = 0x7f0a0565;

  @IdRes public static final int tag_accessibility_clickable_spans = 0x7f0a0566;

  @IdRes public static final int tag_accessibility_heading = 0x7f0a0567;

  @IdRes public static final int tag_accessibility_pane_title = 0x7f0a0568;

  @IdRes public static final int tag_layout_helper_bg = 0x7f0a0569;

  @IdRes public static final int tag_on_apply_window_listener = 0x7f0a056a;

  @IdRes public static final int tag_on_receive_content_listener = 0x7f0a056b;

  @IdRes public static final int tag_on_receive_content_mime_types = 0x7f0a056c;

  @IdRes public static final int tag_screen_reader_focusable = 0x7f0a056d;

  @IdRes public static final int tag_state_description = 0x7f0a056e;

  @IdRes public static final int tag_transition_group = 0x7f0a056f;

  @IdRes public static final int tag_unhandled_key_event_manager = 0x7f0a0570;

  @IdRes public static final int tag_unhandled_key_listeners = 0x7f0a0571;

  @IdRes public static final int tag_window_insets_animation_callback = 0x7f0a0572;

  @IdRes public static final int terrain = 0x7f0a0573;

  /**
   * The four test_ constants take 0x7f0a0574 through 0x7f0a0577.
   */
  @IdRes public static final int test_checkbox_android_button_tint = 0x7f0a0574;

  @IdRes public static final int test_checkbox_app_button_tint = 0x7f0a0575;

  @IdRes public static final int test_radiobutton_android_button_tint = 0x7f0a0576;

  @IdRes public static final int test_radiobutton_app_button_tint = 0x7f0a0577;

  /**
   * text (0x7f0a0578), text1 and text2 come before textEnd because digits sort before letters; the
   * camel-case text names then run up to textViewStreet at 0x7f0a0587, and text_input_end_icon
   * follows at 0x7f0a0588.
   */
  @IdRes public static final int text = 0x7f0a0578;

  @IdRes public static final int text1 = 0x7f0a0579;

  @IdRes public static final int text2 = 0x7f0a057a;

  @IdRes public static final int textEnd = 0x7f0a057b;

  @IdRes public static final int textName = 0x7f0a057c;

  @IdRes public static final int textSpacerNoButtons = 0x7f0a057d;

  @IdRes public static final int textSpacerNoTitle = 0x7f0a057e;

  @IdRes public static final int textStart = 0x7f0a057f;

  @IdRes public static final int textTop = 0x7f0a0580;

  /**
   * textView (0x7f0a0581), textView2 and textView3 are consecutive, and textViewCity follows at
   * 0x7f0a0584 because '3' sorts before 'C'.
   */
  @IdRes public static final int textView = 0x7f0a0581;

  @IdRes public static final int textView2 = 0x7f0a0582;

  @IdRes public static final int textView3 = 0x7f0a0583;

  @IdRes public static final int textViewCity = 0x7f0a0584;

  @IdRes public static final int textViewCounty = 0x7f0a0585;

  @IdRes public static final int textViewProvince = 0x7f0a0586;

  @IdRes public static final int textViewStreet = 0x7f0a0587;

  @IdRes public static final int text_input_end_icon = 0x7f0a0588;

  @IdRes public static final int text_input_error_icon = 0x7f0a0589;

  @IdRes public static final int text_input_start_icon = 0x7f0a058a;

  @IdRes public static final int text_name = 0x7f0a058b;

  @IdRes public static final int text_view_rotate = 0x7f0a058c;

  @IdRes public static final int text_view_scale = 0x7f0a058d;

  @IdRes public static final int textinput_counter = 0x7f0a058e;

  @IdRes public static final int textinput_error = 0x7f0a058f;

  @IdRes public static final int textinput_helper_text = 0x7f0a0590;

  @IdRes public static final int textinput_placeholder = 0x7f0a0591;

  @IdRes public static final int textinput_prefix_text = 0x7f0a0592;

  @IdRes public static final int textinput_suffix_text = 0x7f0a0593;

  @IdRes public static final int time = 0x7f0a0594;

  @IdRes public static final int timepicker = 0x7f0a0595;

  @IdRes public static final int title = 0x7f0a0596;

  @IdRes public static final int titleDividerNoCustom = 0x7f0a0597;

  @IdRes public static final int title_template = 0x7f0a0598;

  @IdRes public static final int tl_tab_layout = 0x7f0a0599;

  @IdRes public static final int toggle = 0x7f0a059a;

  @IdRes public static final int tool_location = 0x7f0a059b;

  @IdRes public static final int toolbar = 0x7f0a059c;

  @IdRes public static final int toolbar_layout = 0x7f0a059d;

  @IdRes public static final int toolbar_title = 0x7f0a059e;

  @IdRes public static final int top = 0x7f0a059f;

  @IdRes public static final int topPanel = 0x7f0a05a0;

  @IdRes public static final int touch_outside = 0x7f0a05a1;

  @IdRes public static final int transitionToEnd = 0x7f0a05a2;

  @IdRes public static final int transitionToStart = 0x7f0a05a3;

  @IdRes public static final int transition_current_scene = 0x7f0a05a4;

  @IdRes public static final int transition_layout_save = 0x7f0a05a5;

  @IdRes public static final int transition_position = 0x7f0a05a6;

  @IdRes public static final int transition_scene_layoutid_cache = 0x7f0a05a7;

  @IdRes public static final int transition_transform = 0x7f0a05a8;

  @IdRes public static final int triangle = 0x7f0a05a9;

  /**
   * tvTitle (0x7f0a05aa) sorts before every tv_ name because 'T' precedes the underscore.
   */
  @IdRes public static final int tvTitle = 0x7f0a05aa;

  /**
   * The tv_ constants are the largest block, 368 values from 0x7f0a05ab to 0x7f0a071a.
   * tv_PlayPause, tv_Quit and tv_Stop open it because uppercase letters after the underscore sort
   * before lowercase ones; the lowercase tv_stop sits much later at 0x7f0a06d8.
   */
  @IdRes public static final int tv_PlayPause = 0x7f0a05ab;

  @IdRes public static final int tv_Quit = 0x7f0a05ac;

  @IdRes public static final int tv_Stop = 0x7f0a05ad;

  @IdRes public static final int tv_account_des = 0x7f0a05ae;

  @IdRes public static final int tv_account_entry_money = 0x7f0a05af;

  @IdRes public static final int tv_account_manager_bill = 0x7f0a05b0;

  @IdRes public static final int tv_account_name = 0x7f0a05b1;

  @IdRes public static final int tv_account_price = 0x7f0a05b2;

  @IdRes public static final int tv_account_service_price = 0x7f0a05b3;

  @IdRes public static final int tv_add_car = 0x7f0a05b4;

  @IdRes public static final int tv_add_car_two = 0x7f0a05b5;

  @IdRes public static final int tv_address = 0x7f0a05b6;

  @IdRes public static final int tv_address_des = 0x7f0a05b7;

  @IdRes public static final int tv_address_detail = 0x7f0a05b8;

  @IdRes public static final int tv_again_order = 0x7f0a05b9;

  @IdRes public static final int tv_agree = 0x7f0a05ba;

  @IdRes public static final int tv_agreement_des = 0x7f0a05bb;

  @IdRes public static final int tv_album = 0x7f0a05bc;

  @IdRes public static final int tv_alipay_name = 0x7f0a05bd;

  @IdRes public static final int tv_apply = 0x7f0a05be;

  @IdRes public static final int tv_apply_account = 0x7f0a05bf;

  @IdRes public static final int tv_apply_time = 0x7f0a05c0;

  @IdRes public static final int tv_arrange_vehicle = 0x7f0a05c1;

  @IdRes public static final int tv_at_the_invite = 0x7f0a05c2;

  @IdRes public static final int tv_auth_status = 0x7f0a05c3;

  @IdRes public static final int tv_award = 0x7f0a05c4;

  @IdRes public static final int tv_bank_agree = 0x7f0a05c5;

  @IdRes public static final int tv_bank_branch = 0x7f0a05c6;

  @IdRes public static final int tv_bank_branch_name = 0x7f0a05c7;

  @IdRes public static final int tv_bank_count = 0x7f0a05c8;

  @IdRes public static final int tv_bank_name = 0x7f0a05c9;

  @IdRes public static final int tv_bank_name_two = 0x7f0a05ca;

  @IdRes public static final int tv_branch_bank_name = 0x7f0a05cb;

  @IdRes public static final int tv_budgetPrice = 0x7f0a05cc;

  @IdRes public static final int tv_cache_name = 0x7f0a05cd;

  @IdRes public static final int tv_call_phone = 0x7f0a05ce;

  @IdRes public static final int tv_cancel = 0x7f0a05cf;

  @IdRes public static final int tv_cancel_des = 0x7f0a05d0;

  @IdRes public static final int tv_cancel_second_des = 0x7f0a05d1;

  @IdRes public static final int tv_cancellation_number = 0x7f0a05d2;

  @IdRes public static final int tv_car_duration = 0x7f0a05d3;

  @IdRes public static final int tv_car_name = 0x7f0a05d4;

  @IdRes public static final int tv_car_num = 0x7f0a05d5;

  @IdRes public static final int tv_car_number = 0x7f0a05d6;

  @IdRes public static final int tv_car_seat = 0x7f0a05d7;

  @IdRes public static final int tv_car_seat_name = 0x7f0a05d8;

  @IdRes public static final int tv_car_seat_num = 0x7f0a05d9;

  @IdRes public static final int tv_car_status_name = 0x7f0a05da;

  @IdRes public static final int tv_cash_advance = 0x7f0a05db;

  @IdRes public static final int tv_cash_money = 0x7f0a05dc;

  @IdRes public static final int tv_cash_withdrawal = 0x7f0a05dd;

  @IdRes public static final int tv_change = 0x7f0a05de;

  @IdRes public static final int tv_change_money = 0x7f0a05df;

  @IdRes public static final int tv_change_trip_notice = 0x7f0a05e0;

  @IdRes public static final int tv_charter_car_number = 0x7f0a05e1;

  @IdRes public static final int tv_check_detail = 0x7f0a05e2;

  @IdRes public static final int tv_city_name = 0x7f0a05e3;

  @IdRes public static final int tv_code_login = 0x7f0a05e4;

  @IdRes public static final int tv_comment_des = 0x7f0a05e5;

  @IdRes public static final int tv_company = 0x7f0a05e6;

  @IdRes public static final int tv_company_abb = 0x7f0a05e7;

  @IdRes public static final int tv_company_address = 0x7f0a05e8;

  @IdRes public static final int tv_company_auth_status = 0x7f0a05e9;

  @IdRes public static final int tv_company_gua_hao = 0x7f0a05ea;

  @IdRes public static final int tv_company_licence_des = 0x7f0a05eb;

  @IdRes public static final int tv_company_name = 0x7f0a05ec;

  @IdRes public static final int tv_company_permit_des = 0x7f0a05ed;

  @IdRes public static final int tv_company_phone = 0x7f0a05ee;

  @IdRes public static final int tv_company_type = 0x7f0a05ef;

  @IdRes public static final int tv_company_zi_ying = 0x7f0a05f0;

  @IdRes public static final int tv_confirm = 0x7f0a05f1;

  @IdRes public static final int tv_confirm_pwd_text = 0x7f0a05f2;

  @IdRes public static final int tv_confirm_withdraw = 0x7f0a05f3;

  @IdRes public static final int tv_contact = 0x7f0a05f4;

  @IdRes public static final int tv_content = 0x7f0a05f5;

  @IdRes public static final int tv_content_des = 0x7f0a05f6;

  @IdRes public static final int tv_contract_service = 0x7f0a05f7;

  @IdRes public static final int tv_coupon_des = 0x7f0a05f8;

  @IdRes public static final int tv_coupon_discount = 0x7f0a05f9;

  @IdRes public static final int tv_coupon_money = 0x7f0a05fa;

  @IdRes public static final int tv_coupon_name = 0x7f0a05fb;

  @IdRes public static final int tv_coupon_remain_time = 0x7f0a05fc;

  @IdRes public static final int tv_coupon_rule = 0x7f0a05fd;

  @IdRes public static final int tv_coupon_time = 0x7f0a05fe;

  @IdRes public static final int tv_coupon_type = 0x7f0a05ff;

  @IdRes public static final int tv_credit = 0x7f0a0600;

  /**
   * The eleven tv_date_time_ constants take 0x7f0a0601 through 0x7f0a060b in alphabetical order:
   * day, empty, hour, line0 to line2, minute, month, second, subtitle, year. That is not calendar
   * order, so code mapping a date field to its view must name each constant.
   */
  @IdRes public static final int tv_date_time_day = 0x7f0a0601;

  @IdRes public static final int tv_date_time_empty = 0x7f0a0602;

  @IdRes public static final int tv_date_time_hour = 0x7f0a0603;

  @IdRes public static final int tv_date_time_line0 = 0x7f0a0604;

  @IdRes public static final int tv_date_time_line1 = 0x7f0a0605;

  @IdRes public static final int tv_date_time_line2 = 0x7f0a0606;

  @IdRes public static final int tv_date_time_minute = 0x7f0a0607;

  @IdRes public static final int tv_date_time_month = 0x7f0a0608;

  @IdRes public static final int tv_date_time_second = 0x7f0a0609;

  @IdRes public static final int tv_date_time_subtitle = 0x7f0a060a;

  @IdRes public static final int tv_date_time_year = 0x7f0a060b;

  @IdRes public static final int tv_dealers_number = 0x7f0a060c;

  @IdRes public static final int tv_default_days_des = 0x7f0a060d;

  @IdRes public static final int tv_del_licence_again = 0x7f0a060e;

  @IdRes public static final int tv_del_permit_again = 0x7f0a060f;

  @IdRes public static final int tv_del_vehicle_again = 0x7f0a0610;

  @IdRes public static final int tv_delay_time = 0x7f0a0611;

  @IdRes public static final int tv_destination = 0x7f0a0612;

  @IdRes public static final int tv_detailed_time = 0x7f0a0613;

  @IdRes public static final int tv_dialog = 0x7f0a0614;

  @IdRes public static final int tv_discount_amount = 0x7f0a0615;

  @IdRes public static final int tv_distance = 0x7f0a0616;

  @IdRes public static final int tv_down = 0x7f0a0617;

  @IdRes public static final int tv_driver_budget_price = 0x7f0a0618;

  @IdRes public static final int tv_driver_gender = 0x7f0a0619;

  @IdRes public static final int tv_driver_license = 0x7f0a061a;

  @IdRes public static final int tv_driver_name = 0x7f0a061b;

  @IdRes public static final int tv_driver_phone = 0x7f0a061c;

  @IdRes public static final int tv_driver_price_detail_name = 0x7f0a061d;

  @IdRes public static final int tv_driver_price_detail_value = 0x7f0a061e;

  @IdRes public static final int tv_driver_real_income = 0x7f0a061f;

  @IdRes public static final int tv_driver_real_income_desc = 0x7f0a0620;

  @IdRes public static final int tv_driving_date = 0x7f0a0621;

  @IdRes public static final int tv_driving_license_des = 0x7f0a0622;

  @IdRes public static final int tv_duration = 0x7f0a0623;

  @IdRes public static final int tv_earnings = 0x7f0a0624;

  @IdRes public static final int tv_edit = 0x7f0a0625;

  @IdRes public static final int tv_electron_bank_name = 0x7f0a0626;

  @IdRes public static final int tv_electron_bank_number = 0x7f0a0627;

  @IdRes public static final int tv_email_name = 0x7f0a0628;

  @IdRes public static final int tv_empty = 0x7f0a0629;

  @IdRes public static final int tv_empty_name = 0x7f0a062a;

  @IdRes public static final int tv_end_address_name = 0x7f0a062b;

  @IdRes public static final int tv_end_city = 0x7f0a062c;

  @IdRes public static final int tv_end_time = 0x7f0a062d;

  @IdRes public static final int tv_ent_date_des = 0x7f0a062e;

  @IdRes public static final int tv_equity_name = 0x7f0a062f;

  @IdRes public static final int tv_equity_price = 0x7f0a0630;

  @IdRes public static final int tv_equity_time = 0x7f0a0631;

  @IdRes public static final int tv_evaluation_time = 0x7f0a0632;

  @IdRes public static final int tv_examples = 0x7f0a0633;

  @IdRes public static final int tv_expenditure = 0x7f0a0634;

  @IdRes public static final int tv_failed_des = 0x7f0a0635;

  @IdRes public static final int tv_first = 0x7f0a0636;

  @IdRes public static final int tv_folder_name = 0x7f0a0637;

  @IdRes public static final int tv_forget_pwd = 0x7f0a0638;

  @IdRes public static final int tv_frozen_amount_price = 0x7f0a0639;

  @IdRes public static final int tv_fund_ensure = 0x7f0a063a;

  @IdRes public static final int tv_galley = 0x7f0a063b;

  @IdRes public static final int tv_gap_time = 0x7f0a063c;

  @IdRes public static final int tv_id_card = 0x7f0a063d;

  @IdRes public static final int tv_id_card_fail_des = 0x7f0a063e;

  @IdRes public static final int tv_identify_info_des = 0x7f0a063f;

  @IdRes public static final int tv_im_used = 0x7f0a0640;

  @IdRes public static final int tv_img_num = 0x7f0a0641;

  @IdRes public static final int tv_in_come = 0x7f0a0642;

  @IdRes public static final int tv_in_transaction = 0x7f0a0643;

  @IdRes public static final int tv_income = 0x7f0a0644;

  @IdRes public static final int tv_info = 0x7f0a0645;

  @IdRes public static final int tv_install = 0x7f0a0646;

  @IdRes public static final int tv_insurance_period = 0x7f0a0647;

  @IdRes public static final int tv_insurance_recommend = 0x7f0a0648;

  @IdRes public static final int tv_invite_buy = 0x7f0a0649;

  @IdRes public static final int tv_isGif = 0x7f0a064a;

  @IdRes public static final int tv_last_earnings = 0x7f0a064b;

  /**
   * The six tv_last_week_ constants (0x7f0a064c to 0x7f0a0651) have the same suffixes in the same
   * order as the six tv_this_week_ ones (0x7f0a06e4 to 0x7f0a06e9), so in this listing each pair
   * is 0x98 apart. That distance comes from sort order and is not meant to be computed with.
   */
  @IdRes public static final int tv_last_week_cancel_count = 0x7f0a064c;

  @IdRes public static final int tv_last_week_high_praise_count = 0x7f0a064d;

  @IdRes public static final int tv_last_week_order_form = 0x7f0a064e;

  @IdRes public static final int tv_last_week_order_form_count = 0x7f0a064f;

  @IdRes public static final int tv_last_week_order_taking_count = 0x7f0a0650;

  @IdRes public static final int tv_last_week_violations_count = 0x7f0a0651;

  @IdRes public static final int tv_learn_more = 0x7f0a0652;

  @IdRes public static final int tv_letter_name = 0x7f0a0653;

  @IdRes public static final int tv_liability_insurance_des = 0x7f0a0654;

  @IdRes public static final int tv_licence_again = 0x7f0a0655;

  @IdRes public static final int tv_license_plate = 0x7f0a0656;

  @IdRes public static final int tv_license_plate_name = 0x7f0a0657;

  @IdRes public static final int tv_link = 0x7f0a0658;

  @IdRes public static final int tv_long_chart = 0x7f0a0659;

  @IdRes public static final int tv_main_vehicle = 0x7f0a065a;

  @IdRes public static final int tv_member_phone = 0x7f0a065b;

  @IdRes public static final int tv_member_time = 0x7f0a065c;

  @IdRes public static final int tv_money = 0x7f0a065d;

  @IdRes public static final int tv_month_des = 0x7f0a065e;

  @IdRes public static final int tv_month_total_price = 0x7f0a065f;

  /**
   * tv_musicStatus, tv_musicTime and tv_musicTotal take 0x7f0a0660 to 0x7f0a0662; the uppercase
   * tv_PlayPause, tv_Quit and tv_Stop near the start of the tv_ block are far from them.
   */
  @IdRes public static final int tv_musicStatus = 0x7f0a0660;

  @IdRes public static final int tv_musicTime = 0x7f0a0661;

  @IdRes public static final int tv_musicTotal = 0x7f0a0662;

  @IdRes public static final int tv_name = 0x7f0a0663;

  @IdRes public static final int tv_new_card_name = 0x7f0a0664;

  @IdRes public static final int tv_next = 0x7f0a0665;

  @IdRes public static final int tv_next_step = 0x7f0a0666;

  @IdRes public static final int tv_no_data_text = 0x7f0a0667;

  @IdRes public static final int tv_nodata = 0x7f0a0668;

  @IdRes public static final int tv_not_pass = 0x7f0a0669;

  @IdRes public static final int tv_not_uploading = 0x7f0a066a;

  @IdRes public static final int tv_num = 0x7f0a066b;

  @IdRes public static final int tv_ok = 0x7f0a066c;

  @IdRes public static final int tv_open_des = 0x7f0a066d;

  @IdRes public static final int tv_order_code = 0x7f0a066e;

  @IdRes public static final int tv_order_detail_budget_price_name = 0x7f0a066f;

  @IdRes public static final int tv_order_detail_coupon_money = 0x7f0a0670;

  @IdRes public static final int tv_order_detail_driver_name = 0x7f0a0671;

  @IdRes public static final int tv_order_detail_driver_phone = 0x7f0a0672;

  @IdRes public static final int tv_order_detail_end_address = 0x7f0a0673;

  @IdRes public static final int tv_order_detail_end_time = 0x7f0a0674;

  @IdRes public static final int tv_order_detail_go_back_name = 0x7f0a0675;

  @IdRes public static final int tv_order_detail_include = 0x7f0a0676;

  @IdRes public static final int tv_order_detail_mileage = 0x7f0a0677;

  @IdRes public static final int tv_order_detail_no = 0x7f0a0678;

  @IdRes public static final int tv_order_detail_number = 0x7f0a0679;

  @IdRes public static final int tv_order_detail_pay_method = 0x7f0a067a;

  @IdRes public static final int tv_order_detail_pay_time = 0x7f0a067b;

  @IdRes public static final int tv_order_detail_predict_profit = 0x7f0a067c;

  @IdRes public static final int tv_order_detail_remakes = 0x7f0a067d;

  @IdRes public static final int tv_order_detail_service_change = 0x7f0a067e;

  @IdRes public static final int tv_order_detail_start_address = 0x7f0a067f;

  @IdRes public static final int tv_order_detail_status_des = 0x7f0a0680;

  @IdRes public static final int tv_order_detail_status_name = 0x7f0a0681;

  @IdRes public static final int tv_order_detail_time = 0x7f0a0682;

  @IdRes public static final int tv_order_detail_total_vehicle = 0x7f0a0683;

  @IdRes public static final int tv_order_detail_travel_agency_name = 0x7f0a0684;

  @IdRes public static final int tv_order_detail_vehicle_use = 0x7f0a0685;

  @IdRes public static final int tv_order_name = 0x7f0a0686;

  @IdRes public static final int tv_order_price = 0x7f0a0687;

  @IdRes public static final int tv_order_price_view_name = 0x7f0a0688;

  @IdRes public static final int tv_order_price_view_value = 0x7f0a0689;

  @IdRes public static final int tv_order_status_name = 0x7f0a068a;

  @IdRes public static final int tv_order_time = 0x7f0a068b;

  @IdRes public static final int tv_order_type_name = 0x7f0a068c;

  @IdRes public static final int tv_ordernum = 0x7f0a068d;

  @IdRes public static final int tv_ordertype = 0x7f0a068e;

  @IdRes public static final int tv_other_notes = 0x7f0a068f;

  @IdRes public static final int tv_pay_date_time = 0x7f0a0690;

  @IdRes public static final int tv_pay_method_des = 0x7f0a0691;

  @IdRes public static final int tv_pay_method_name = 0x7f0a0692;

  @IdRes public static final int tv_pay_method_phone = 0x7f0a0693;

  @IdRes public static final int tv_pay_pwd_des = 0x7f0a0694;

  @IdRes public static final int tv_pay_time_des = 0x7f0a0695;

  @IdRes public static final int tv_percentage = 0x7f0a0696;

  @IdRes public static final int tv_permit_again = 0x7f0a0697;

  @IdRes public static final int tv_phone = 0x7f0a0698;

  @IdRes public static final int tv_phone_des = 0x7f0a0699;

  @IdRes public static final int tv_phone_fail_des = 0x7f0a069a;

  @IdRes public static final int tv_phone_text = 0x7f0a069b;

  @IdRes public static final int tv_plate_name = 0x7f0a069c;

  @IdRes public static final int tv_praise_number = 0x7f0a069d;

  @IdRes public static final int tv_price = 0x7f0a069e;

  @IdRes public static final int tv_privacy_policy = 0x7f0a069f;

  @IdRes public static final int tv_pro_des = 0x7f0a06a0;

  @IdRes public static final int tv_progress_des = 0x7f0a06a1;

  @IdRes public static final int tv_prompt = 0x7f0a06a2;

  @IdRes public static final int tv_prove = 0x7f0a06a3;

  @IdRes public static final int tv_province_name = 0x7f0a06a4;

  @IdRes public static final int tv_pwd_text = 0x7f0a06a5;

  @IdRes public static final int tv_qq = 0x7f0a06a6;

  @IdRes public static final int tv_read_note = 0x7f0a06a7;

  @IdRes public static final int tv_receivable_money = 0x7f0a06a8;

  @IdRes public static final int tv_receivable_name = 0x7f0a06a9;

  @IdRes public static final int tv_recharge_name = 0x7f0a06aa;

  @IdRes public static final int tv_recommend = 0x7f0a06ab;

  @IdRes public static final int tv_recommend_note = 0x7f0a06ac;

  @IdRes public static final int tv_recommend_total_count = 0x7f0a06ad;

  @IdRes public static final int tv_red_dot = 0x7f0a06ae;

  @IdRes public static final int tv_register_date = 0x7f0a06af;

  @IdRes public static final int tv_register_phone = 0x7f0a06b0;

  @IdRes public static final int tv_release_demand = 0x7f0a06b1;

  @IdRes public static final int tv_relocation = 0x7f0a06b2;

  @IdRes public static final int tv_remarke = 0x7f0a06b3;

  @IdRes public static final int tv_repay_date = 0x7f0a06b4;

  @IdRes public static final int tv_reply = 0x7f0a06b5;

  @IdRes public static final int tv_reply_name = 0x7f0a06b6;

  @IdRes public static final int tv_reset = 0x7f0a06b7;

  @IdRes public static final int tv_reward_coefficient = 0x7f0a06b8;

  @IdRes public static final int tv_reward_rules = 0x7f0a06b9;

  @IdRes public static final int tv_rmb = 0x7f0a06ba;

  @IdRes public static final int tv_route_detail = 0x7f0a06bb;

  @IdRes public static final int tv_route_fail = 0x7f0a06bc;

  @IdRes public static final int tv_route_info = 0x7f0a06bd;

  @IdRes public static final int tv_screen = 0x7f0a06be;

  @IdRes public static final int tv_seat_num = 0x7f0a06bf;

  @IdRes public static final int tv_select_bank = 0x7f0a06c0;

  @IdRes public static final int tv_select_city_des = 0x7f0a06c1;

  @IdRes public static final int tv_send_sms = 0x7f0a06c2;

  @IdRes public static final int tv_send_sms_code = 0x7f0a06c3;

  @IdRes public static final int tv_service_agree = 0x7f0a06c4;

  @IdRes public static final int tv_service_change_des = 0x7f0a06c5;

  @IdRes public static final int tv_service_charge_money = 0x7f0a06c6;

  @IdRes public static final int tv_service_price = 0x7f0a06c7;

  @IdRes public static final int tv_share = 0x7f0a06c8;

  @IdRes public static final int tv_share_message = 0x7f0a06c9;

  @IdRes public static final int tv_share_we_chat = 0x7f0a06ca;

  @IdRes public static final int tv_shareimage = 0x7f0a06cb;

  @IdRes public static final int tv_shunt_des = 0x7f0a06cc;

  @IdRes public static final int tv_shunt_plate_time = 0x7f0a06cd;

  @IdRes public static final int tv_shunting_plate = 0x7f0a06ce;

  @IdRes public static final int tv_sign = 0x7f0a06cf;

  @IdRes public static final int tv_size = 0x7f0a06d0;

  @IdRes public static final int tv_start_address_name = 0x7f0a06d1;

  @IdRes public static final int tv_start_city = 0x7f0a06d2;

  @IdRes public static final int tv_start_date_des = 0x7f0a06d3;

  @IdRes public static final int tv_start_location = 0x7f0a06d4;

  @IdRes public static final int tv_start_receive_orders = 0x7f0a06d5;

  @IdRes public static final int tv_start_time = 0x7f0a06d6;

  @IdRes public static final int tv_status = 0x7f0a06d7;

  @IdRes public static final int tv_stop = 0x7f0a06d8;

  @IdRes public static final int tv_stop_point_name = 0x7f0a06d9;

  @IdRes public static final int tv_stroke_number = 0x7f0a06da;

  @IdRes public static final int tv_submmit = 0x7f0a06db;

  @IdRes public static final int tv_tab_title = 0x7f0a06dc;

  @IdRes public static final int tv_tag = 0x7f0a06dd;

  /**
   * tv_text1 through tv_text5 hold 0x7f0a06de to 0x7f0a06e2, consecutive because single-digit
   * suffixes sort in numeric order.
   */
  @IdRes public static final int tv_text1 = 0x7f0a06de;

  @IdRes public static final int tv_text2 = 0x7f0a06df;

  @IdRes public static final int tv_text3 = 0x7f0a06e0;

  @IdRes public static final int tv_text4 = 0x7f0a06e1;

  @IdRes public static final int tv_text5 = 0x7f0a06e2;

  @IdRes public static final int tv_this_earnings = 0x7f0a06e3;

  @IdRes public static final int tv_this_week_cancel_count = 0x7f0a06e4;

  @IdRes public static final int tv_this_week_high_praise_count = 0x7f0a06e5;

  @IdRes public static final int tv_this_week_order_form = 0x7f0a06e6;

  @IdRes public static final int tv_this_week_order_form_count = 0x7f0a06e7;

  @IdRes public static final int tv_this_week_order_taking_count = 0x7f0a06e8;

  @IdRes public static final int tv_this_week_violations_count = 0x7f0a06e9;

  @IdRes public static final int tv_this_withdraw = 0x7f0a06ea;

  @IdRes public static final int tv_time = 0x7f0a06eb;

  @IdRes public static final int tv_title = 0x7f0a06ec;

  @IdRes public static final int tv_title_camera = 0x7f0a06ed;

  @IdRes public static final int tv_title_des = 0x7f0a06ee;

  @IdRes public static final int tv_toolbar_right_text = 0x7f0a06ef;

  @IdRes public static final int tv_toolbar_title = 0x7f0a06f0;

  @IdRes public static final int tv_total_money = 0x7f0a06f1;

  @IdRes public static final int tv_total_money_text = 0x7f0a06f2;

  @IdRes public static final int tv_total_order_form = 0x7f0a06f3;

  @IdRes public static final int tv_total_price = 0x7f0a06f4;

  @IdRes public static final int tv_travel_agency_view = 0x7f0a06f5;

  @IdRes public static final int tv_travel_expert = 0x7f0a06f6;

  @IdRes public static final int tv_travel_price = 0x7f0a06f7;

  @IdRes public static final int tv_type = 0x7f0a06f8;

  @IdRes public static final int tv_un_paid_money = 0x7f0a06f9;

  @IdRes public static final int tv_upgrade_time = 0x7f0a06fa;

  @IdRes public static final int tv_use_rule = 0x7f0a06fb;

  @IdRes public static final int tv_user_agreement_des = 0x7f0a06fc;

  @IdRes public static final int tv_user_credit_score = 0x7f0a06fd;

  @IdRes public static final int tv_user_credit_score_des = 0x7f0a06fe;

  @IdRes public static final int tv_user_name = 0x7f0a06ff;

  @IdRes public static final int tv_user_pays = 0x7f0a0700;

  @IdRes public static final int tv_user_reply = 0x7f0a0701;

  @IdRes public static final int tv_usetime = 0x7f0a0702;

  @IdRes public static final int tv_vehicle_again = 0x7f0a0703;

  @IdRes public static final int tv_vehicle_brand = 0x7f0a0704;

  @IdRes public static final int tv_vehicle_city = 0x7f0a0705;

  @IdRes public static final int tv_vehicle_des = 0x7f0a0706;

  @IdRes public static final int tv_vehicle_location = 0x7f0a0707;

  @IdRes public static final int tv_vehicle_need_name = 0x7f0a0708;

  @IdRes public static final int tv_vehicle_num = 0x7f0a0709;

  @IdRes public static final int tv_vehicle_plate_name = 0x7f0a070a;

  @IdRes public static final int tv_vehicle_saddle = 0x7f0a070b;

  @IdRes public static final int tv_vehicle_status = 0x7f0a070c;

  @IdRes public static final int tv_vehicle_time = 0x7f0a070d;

  @IdRes public static final int tv_verify_code = 0x7f0a070e;

  @IdRes public static final int tv_version_name = 0x7f0a070f;

  @IdRes public static final int tv_violation_number = 0x7f0a0710;

  @IdRes public static final int tv_want_shunt = 0x7f0a0711;

  @IdRes public static final int tv_warning = 0x7f0a0712;

  @IdRes public static final int tv_we_chat = 0x7f0a0713;

  @IdRes public static final int tv_weekly_coefficient = 0x7f0a0714;

  @IdRes public static final int tv_withdraw_able_balance = 0x7f0a0715;

  @IdRes public static final int tv_withdrawal_cash = 0x7f0a0716;

  @IdRes public static final int tv_withdrawal_des = 0x7f0a0717;

  @IdRes public static final int tv_withdrawal_name = 0x7f0a0718;

  @IdRes public static final int tv_withdrawal_price = 0x7f0a0719;

  @IdRes public static final int tv_withdrawal_price_two = 0x7f0a071a;

  /**
   * txImage (0x7f0a071b) follows the whole tv_ block because 'v' sorts before 'x'.
   */
  @IdRes public static final int txImage = 0x7f0a071b;

  /**
   * ucrop (0x7f0a071c) is followed by ucrop_frame, ucrop_mulit_photobox and ucrop_photobox up to
   * 0x7f0a071f, names used as they are spelled here.
   */
  @IdRes public static final int ucrop = 0x7f0a071c;

  @IdRes public static final int ucrop_frame = 0x7f0a071d;

  @IdRes public static final int ucrop_mulit_photobox = 0x7f0a071e;

  @IdRes public static final int ucrop_photobox = 0x7f0a071f;

  @IdRes public static final int unchecked = 0x7f0a0720;

  @IdRes public static final int uniform = 0x7f0a0721;

  @IdRes public static final int unlabeled = 0x7f0a0722;

  @IdRes public static final int up = 0x7f0a0723;

  @IdRes public static final int useLogo = 0x7f0a0724;

  @IdRes public static final int user_legal_note = 0x7f0a0725;

  @IdRes public static final int vehicleUse = 0x7f0a0726;

  @IdRes public static final int version_id = 0x7f0a0727;

  @IdRes public static final int vertical = 0x7f0a0728;

  @IdRes public static final int video_view = 0x7f0a0729;

  /**
   * view (0x7f0a072a) and view1 through view6 (0x7f0a072b to 0x7f0a0730) are consecutive, then
   * viewPager (0x7f0a0731) sorts before view_alpha because 'P' precedes the underscore.
   */
  @IdRes public static final int view = 0x7f0a072a;

  @IdRes public static final int view1 = 0x7f0a072b;

  @IdRes public static final int view2 = 0x7f0a072c;

  @IdRes public static final int view3 = 0x7f0a072d;

  @IdRes public static final int view4 = 0x7f0a072e;

  @IdRes public static final int view5 = 0x7f0a072f;

  @IdRes public static final int view6 = 0x7f0a0730;

  @IdRes public static final int viewPager = 0x7f0a0731;

  @IdRes public static final int view_alpha = 0x7f0a0732;

  @IdRes public static final int view_line = 0x7f0a0733;

  @IdRes public static final int view_offset_helper = 0x7f0a0734;

  @IdRes public static final int view_overlay = 0x7f0a0735;

  /**
   * view_pager (0x7f0a0736) differs from viewPager (0x7f0a0731), and viewpager_instruction
   * (0x7f0a0738) follows the view_ names because the underscore sorts before 'p'.
   */
  @IdRes public static final int view_pager = 0x7f0a0736;

  @IdRes public static final int view_visible = 0x7f0a0737;

  @IdRes public static final int viewpager_instruction = 0x7f0a0738;

  @IdRes public static final int visible = 0x7f0a0739;

  @IdRes public static final int vp = 0x7f0a073a;

  /**
   * The six wallet_log_ constants take 0x7f0a073b through 0x7f0a0740.
   */
  @IdRes public static final int wallet_log_accept = 0x7f0a073b;

  @IdRes public static final int wallet_log_account = 0x7f0a073c;

  @IdRes public static final int wallet_log_content = 0x7f0a073d;

  @IdRes public static final int wallet_log_image = 0x7f0a073e;

  @IdRes public static final int wallet_log_money = 0x7f0a073f;

  @IdRes public static final int wallet_log_time = 0x7f0a0740;

  /**
   * web_view (0x7f0a0741) and webview (0x7f0a0742) are two IDs, followed by webview_score at
   * 0x7f0a0743.
   */
  @IdRes public static final int web_view = 0x7f0a0741;

  @IdRes public static final int webview = 0x7f0a0742;

  @IdRes public static final int webview_score = 0x7f0a0743;

  @IdRes public static final int welcome_image = 0x7f0a0744;

  @IdRes public static final int wide = 0x7f0a0745;

  @IdRes public static final int withText = 0x7f0a0746;

  @IdRes public static final int withinBounds = 0x7f0a0747;

  @IdRes public static final int wrap = 0x7f0a0748;

  @IdRes public static final int wrap_content = 0x7f0a0749;

  @IdRes public static final int wrap_reverse = 0x7f0a074a;

  @IdRes public static final int wrapper_controls = 0x7f0a074b;

  @IdRes public static final int wrapper_reset_rotate = 0x7f0a074c;

  @IdRes public static final int wrapper_rotate_by_angle = 0x7f0a074d;

  @IdRes public static final int wrapper_states = 0x7f0a074e;

  /**
   * The six wv_date_of_ constants hold day 0x7f0a074f, hour, minute, month, second and year
   * 0x7f0a0754 in alphabetical rather than calendar order.
   */
  @IdRes public static final int wv_date_of_day = 0x7f0a074f;

  @IdRes public static final int wv_date_of_hour = 0x7f0a0750;

  @IdRes public static final int wv_date_of_minute = 0x7f0a0751;

  @IdRes public static final int wv_date_of_month = 0x7f0a0752;

  @IdRes public static final int wv_date_of_second = 0x7f0a0753;

  @IdRes public static final int wv_date_of_year = 0x7f0a0754;

  @IdRes public static final int xbanner_pointId = 0x7f0a0755;

  @IdRes public static final int year = 0x7f0a0756;

  /**
   * zero_corner_chip closes the list at 0x7f0a0757, which is 2131363671 in decimal; 0x757 plus one
   * gives the 1880 constants here, all below Integer.MAX_VALUE and all positive. Because every one
   * is a static final int with a constant initializer, any of them may appear in a switch case
   * label, and no two share a value.
   */
  @IdRes public static final int zero_corner_chip = 0x7f0a0757;

  /**
   * The private constructor stops outside code from creating instances, and together with the
   * final class it leaves the static constants as the only way to use this type.
   */
  private R$id() {}
}
