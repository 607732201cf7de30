/*
 * Holds int constants named after view ids, one per name, all between 2131361845 and 2131362823.
 * Their values rise in the same order as the names sorted by character code, with no value
 * repeated. As static final ints they are compiled into each class that reads them, so a changed
 * value reaches a caller only when that caller is recompiled.
 */
package unnamed;

public final class ViewIds {
  /**
   * action0 comes before action_bar because the digit 0 sorts before the underscore, and its value
   * is lower to match.
   */
  public static final int action0 = 2131361845;
  
  /**
   * The seven action_bar constants take the consecutive values 2131361846 to 2131361852.
   */
  public static final int action_bar = 2131361846;
  
  public static final int action_bar_activity_content = 2131361847;
  
  public static final int action_bar_container = 2131361848;
  
  public static final int action_bar_root = 2131361849;
  
  public static final int action_bar_spinner = 2131361850;
  
  public static final int action_bar_subtitle = 2131361851;
  
  public static final int action_bar_title = 2131361852;
  
  public static final int action_container = 2131361854;
  
  public static final int action_context_bar = 2131361855;
  
  public static final int action_divider = 2131361856;
  
  public static final int action_image = 2131361861;
  
  public static final int action_menu_divider = 2131361862;
  
  public static final int action_menu_presenter = 2131361863;
  
  public static final int action_mode_bar = 2131361864;
  
  public static final int action_mode_bar_stub = 2131361865;
  
  public static final int action_mode_close_button = 2131361866;
  
  public static final int action_text = 2131361875;
  
  public static final int actions = 2131361876;
  
  public static final int activity_chooser_view_content = 2131361877;
  
  public static final int add = 2131361878;
  
  public static final int alertTitle = 2131361883;
  
  public static final int always = 2131361885;
  
  public static final int beginning = 2131361895;
  
  public static final int bottom = 2131361897;
  
  public static final int buttonPanel = 2131361989;
  
  public static final int cancel_action = 2131361990;
  
  public static final int center = 2131361993;
  
  public static final int checkbox = 2131362000;
  
  public static final int chronometer = 2131362004;
  
  public static final int circular = 2131362005;
  
  public static final int collapseActionView = 2131362012;
  
  public static final int contentPanel = 2131362017;
  
  public static final int custom = 2131362026;
  
  public static final int customPanel = 2131362027;
  
  public static final int decor_content_parent = 2131362034;
  
  public static final int default_activity_button = 2131362036;
  
  public static final int disableHome = 2131362049;
  
  public static final int dynamic = 2131362056;
  
  public static final int edit_query = 2131362059;
  
  public static final int end = 2131362065;
  
  public static final int end_padder = 2131362066;
  
  public static final int expand_activities_button = 2131362128;
  
  public static final int expanded_menu = 2131362129;
  
  public static final int home = 2131362176;
  
  public static final int homeAsUp = 2131362177;
  
  public static final int horizontal = 2131362178;
  
  public static final int icon = 2131362181;
  
  public static final int icon_group = 2131362182;
  
  public static final int ifRoom = 2131362186;
  
  public static final int image = 2131362187;
  
  public static final int info = 2131362193;
  
  public static final int item_touch_helper_previous_elevation = 2131362203;
  
  public static final int line1 = 2131362301;
  
  public static final int line3 = 2131362303;
  
  /**
   * listMode precedes list_item because uppercase M sorts before the underscore by character code,
   * and its value is lower to match.
   */
  public static final int listMode = 2131362307;
  
  public static final int list_item = 2131362308;
  
  /**
   * The sixteen md_ constants run without a gap from 2131362346 to 2131362361.
   */
  public static final int md_buttonDefaultNegative = 2131362346;
  
  public static final int md_buttonDefaultNeutral = 2131362347;
  
  public static final int md_buttonDefaultPositive = 2131362348;
  
  public static final int md_content = 2131362349;
  
  public static final int md_contentListViewFrame = 2131362350;
  
  public static final int md_contentRecyclerView = 2131362351;
  
  public static final int md_contentScrollView = 2131362352;
  
  public static final int md_control = 2131362353;
  
  public static final int md_customViewFrame = 2131362354;
  
  public static final int md_icon = 2131362355;
  
  public static final int md_label = 2131362356;
  
  public static final int md_minMax = 2131362357;
  
  public static final int md_promptCheckbox = 2131362358;
  
  public static final int md_root = 2131362359;
  
  public static final int md_title = 2131362360;
  
  public static final int md_titleFrame = 2131362361;
  
  public static final int media_actions = 2131362362;
  
  public static final int middle = 2131362368;
  
  public static final int multiply = 2131362400;
  
  public static final int never = 2131362405;
  
  public static final int none = 2131362410;
  
  public static final int normal = 2131362414;
  
  /**
   * The three notification constants are consecutive, from 2131362418 to 2131362420.
   */
  public static final int notification_background = 2131362418;
  
  public static final int notification_main_column = 2131362419;
  
  public static final int notification_main_column_container = 2131362420;
  
  public static final int parentPanel = 2131362434;
  
  public static final int progress_circular = 2131362447;
  
  public static final int progress_horizontal = 2131362448;
  
  public static final int radio = 2131362454;
  
  public static final int right_icon = 2131362476;
  
  public static final int right_side = 2131362477;
  
  public static final int screen = 2131362497;
  
  public static final int scrollIndicatorDown = 2131362499;
  
  public static final int scrollIndicatorUp = 2131362500;
  
  public static final int scrollView = 2131362501;
  
  /**
   * The search_ constants span 2131362507 to 2131362518 and follow name order like the rest.
   */
  public static final int search_badge = 2131362507;
  
  public static final int search_bar = 2131362508;
  
  public static final int search_button = 2131362511;
  
  public static final int search_close_btn = 2131362512;
  
  public static final int search_edit_frame = 2131362513;
  
  public static final int search_go_btn = 2131362514;
  
  public static final int search_mag_icon = 2131362515;
  
  public static final int search_plate = 2131362516;
  
  public static final int search_src_text = 2131362517;
  
  public static final int search_voice_btn = 2131362518;
  
  public static final int select_dialog_listview = 2131362520;
  
  public static final int shortcut = 2131362555;
  
  public static final int showCustom = 2131362558;
  
  public static final int showHome = 2131362559;
  
  public static final int showTitle = 2131362560;
  
  public static final int spacer = 2131362569;
  
  public static final int split_action_bar = 2131362571;
  
  /**
   * The three src_ constants are consecutive, from 2131362574 to 2131362576.
   */
  public static final int src_atop = 2131362574;
  
  public static final int src_in = 2131362575;
  
  public static final int src_over = 2131362576;
  
  public static final int start = 2131362588;
  
  public static final int status_bar_latest_event_content = 2131362589;
  
  public static final int submenuarrow = 2131362594;
  
  public static final int submit_area = 2131362595;
  
  public static final int tabMode = 2131362602;
  
  public static final int text = 2131362619;
  
  public static final int text2 = 2131362620;
  
  public static final int textSpacerNoButtons = 2131362622;
  
  public static final int textSpacerNoTitle = 2131362623;
  
  public static final int time = 2131362636;
  
  public static final int title = 2131362637;
  
  public static final int titleDividerNoCustom = 2131362638;
  
  /**
   * title_template follows titleDividerNoCustom because D sorts before the underscore, and its
   * value is higher to match.
   */
  public static final int title_template = 2131362642;
  
  public static final int top = 2131362646;
  
  public static final int topPanel = 2131362647;
  
  public static final int up = 2131362782;
  
  public static final int useLogo = 2131362783;
  
  public static final int withText = 2131362821;
  
  public static final int wrap_content = 2131362823;
}
