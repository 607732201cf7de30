/*
 * Holds integer resource ids for layouts, one static final field per layout name, so code can pass
 * a layout to APIs that take an int id. Each field except exo_list_divider is a compile-time
 * constant, so the Java compiler copies its value into any class that uses it.
 */
package unnamed;

/**
 * Utility class that wraps access to the runtime local resources in the layout package of the
 * application.
 */
public final class LayoutIds {

  public static final int custom_dialog = 2131558472;

  public static final int exo_player_control_view = 2131558499;

  public static final int exo_player_view = 2131558500;

  public static final int exo_styled_player_control_ffwd_button = 2131558501;

  public static final int exo_styled_player_control_rewind_button = 2131558502;

  public static final int exo_styled_player_control_view = 2131558503;

  public static final int exo_styled_player_view = 2131558504;

  public static final int exo_styled_settings_list = 2131558505;

  public static final int exo_styled_settings_list_item = 2131558506;

  public static final int exo_styled_sub_settings_list_item = 2131558507;

  public static final int exo_track_selection_dialog = 2131558508;

  public static final int notification_action = 2131558716;

  public static final int notification_action_tombstone = 2131558717;

  public static final int notification_media_action = 2131558718;

  public static final int notification_media_cancel_action = 2131558719;

  public static final int notification_template_big_media = 2131558720;

  public static final int notification_template_big_media_custom = 2131558721;

  public static final int notification_template_big_media_narrow = 2131558722;

  public static final int notification_template_big_media_narrow_custom = 2131558723;

  public static final int notification_template_custom_big = 2131558724;

  public static final int notification_template_icon_group = 2131558725;

  public static final int notification_template_lines_media = 2131558726;

  public static final int notification_template_media = 2131558727;

  public static final int notification_template_media_custom = 2131558728;

  public static final int notification_template_part_chronometer = 2131558729;

  public static final int notification_template_part_time = 2131558730;

  /**
   * Unlike the other fields, this one has no initializer, so it is not a compile-time constant:
   * readers load it from this class at run time, after the static block below has assigned it.
   */
  public static final int exo_list_divider;

  static {
    // This runs once, when LayoutIds is first initialized, and is the field's only assignment, as
    // a blank final requires.
    exo_list_divider = 2131558498;
  }
}
