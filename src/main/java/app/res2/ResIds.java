/*
 * Holds one public static int per named id, 74 in all, and the static initializer sets each
 * exactly once when the class loads. Sorted by name, the values climb. The order follows the names
 * compared as strings, not any numeric suffix in them. None of the fields are final, so the values
 * stay writable at run time.
 */
package app.res2;

public abstract class ResIds {
	/**
	 * Its value, 2131296272, comes directly before accessibility_custom_action_0 at 2131296273.
	 */
	public static int accessibility_action_clickable_span;
	/**
	 * The 32 custom action fields take values in string order of their names, not numeric order:
	 * _0 is 2131296273, _1 is 2131296274 and _10 is 2131296275, while _2 only comes at 2131296285,
	 * right after _19.
	 */
	public static int accessibility_custom_action_0;
	public static int accessibility_custom_action_1;
	public static int accessibility_custom_action_10;
	public static int accessibility_custom_action_11;
	public static int accessibility_custom_action_12;
	public static int accessibility_custom_action_13;
	public static int accessibility_custom_action_14;
	public static int accessibility_custom_action_15;
	public static int accessibility_custom_action_16;
	public static int accessibility_custom_action_17;
	public static int accessibility_custom_action_18;
	public static int accessibility_custom_action_19;
	public static int accessibility_custom_action_2;
	public static int accessibility_custom_action_20;
	public static int accessibility_custom_action_21;
	public static int accessibility_custom_action_22;
	public static int accessibility_custom_action_23;
	public static int accessibility_custom_action_24;
	public static int accessibility_custom_action_25;
	public static int accessibility_custom_action_26;
	public static int accessibility_custom_action_27;
	public static int accessibility_custom_action_28;
	public static int accessibility_custom_action_29;
	public static int accessibility_custom_action_3;
	public static int accessibility_custom_action_30;
	public static int accessibility_custom_action_31;
	public static int accessibility_custom_action_4;
	public static int accessibility_custom_action_5;
	public static int accessibility_custom_action_6;
	public static int accessibility_custom_action_7;
	public static int accessibility_custom_action_8;
	public static int accessibility_custom_action_9;
	/**
	 * action_text (2131296327) numbers just before actions (2131296328) because an underscore
	 * sorts before the letter s.
	 */
	public static int action_container;
	public static int action_divider;
	public static int action_image;
	public static int action_text;
	public static int actions;
	public static int async;
	public static int blocking;
	public static int chronometer;
	public static int dialog_button;
	public static int edit_text_id;
	public static int forever;
	public static int hide_ime_id;
	public static int icon;
	public static int icon_group;
	public static int info;
	public static int italic;
	/**
	 * line1 and line3 hold consecutive values, 2131296689 and 2131296690, since no name sorts
	 * between them.
	 */
	public static int line1;
	public static int line3;
	public static int normal;
	public static int notification_background;
	public static int notification_main_column;
	public static int notification_main_column_container;
	public static int right_icon;
	public static int right_side;
	/**
	 * The thirteen tag_ fields hold consecutive values in name order, from 2131297042 for
	 * tag_accessibility_actions to 2131297054 for tag_window_insets_animation_callback.
	 */
	public static int tag_accessibility_actions;
	public static int tag_accessibility_clickable_spans;
	public static int tag_accessibility_heading;
	public static int tag_accessibility_pane_title;
	public static int tag_on_apply_window_listener;
	public static int tag_on_receive_content_listener;
	public static int tag_on_receive_content_mime_types;
	public static int tag_screen_reader_focusable;
	public static int tag_state_description;
	public static int tag_transition_group;
	public static int tag_unhandled_key_event_manager;
	public static int tag_unhandled_key_listeners;
	public static int tag_window_insets_animation_callback;
	/**
	 * text is 2131297056 and text2 is 2131297057, so the shorter name comes first in the sequence.
	 */
	public static int text;
	public static int text2;
	public static int time;
	public static int title;
	
	static {
		// Each line is an independent constant store with no reads of other fields, so the jumbled
		// order of the assignments has no effect on the result.
		line1         = 2131296689;
		tag_accessibility_clickable_spans = 2131297043;
		tag_on_receive_content_mime_types = 2131297048;
		icon     = 2131296623;
		accessibility_custom_action_20 = 2131296286;
		accessibility_custom_action_28 = 2131296294;
		tag_unhandled_key_event_manager = 2131297052;
		accessibility_custom_action_2 = 2131296285;
		tag_on_apply_window_listener  = 2131297046;
		dialog_button     = 2131296523;
		accessibility_custom_action_12 = 2131296277;
		accessibility_custom_action_9 = 2131296304;
		title            = 2131297086;
		tag_accessibility_actions     = 2131297042;
		accessibility_custom_action_5 = 2131296300;
		edit_text_id           = 2131296559;
		accessibility_custom_action_1 = 2131296274;
		accessibility_custom_action_3 = 2131296296;
		right_icon        = 2131296901;
		tag_unhandled_key_listeners   = 2131297053;
		chronometer    = 2131296424;
		notification_background   = 2131296797;
		text2            = 2131297057;
		notification_main_column  = 2131296798;
		time             = 2131297081;
		normal            = 2131296794;
		action_container    = 2131296318;
		forever       = 2131296595;
		notification_main_column_container = 2131296799;
		text             = 2131297056;
		tag_accessibility_pane_title  = 2131297045;
		accessibility_custom_action_11 = 2131296276;
		accessibility_custom_action_16 = 2131296281;
		action_image      = 2131296321;
		action_divider    = 2131296320;
		tag_screen_reader_focusable   = 2131297049;
		info       = 2131296638;
		accessibility_custom_action_13 = 2131296278;
		accessibility_custom_action_6 = 2131296301;
		accessibility_custom_action_18 = 2131296283;
		accessibility_custom_action_25 = 2131296291;
		italic            = 2131296645;
		icon_group        = 2131296625;
		tag_window_insets_animation_callback = 2131297054;
		accessibility_custom_action_26 = 2131296292;
		accessibility_custom_action_7 = 2131296302;
		actions         = 2131296328;
		right_side       = 2131296903;
		accessibility_custom_action_29 = 2131296295;
		tag_on_receive_content_listener = 2131297047;
		accessibility_custom_action_22 = 2131296288;
		accessibility_custom_action_17 = 2131296282;
		tag_transition_group          = 2131297051;
		tag_accessibility_heading     = 2131297044;
		line3            = 2131296690;
		accessibility_custom_action_21 = 2131296287;
		accessibility_custom_action_10 = 2131296275;
		accessibility_custom_action_30 = 2131296297;
		accessibility_custom_action_24 = 2131296290;
		accessibility_custom_action_23 = 2131296289;
		accessibility_custom_action_4 = 2131296299;
		accessibility_custom_action_31 = 2131296298;
		accessibility_custom_action_15 = 2131296280;
		accessibility_custom_action_8 = 2131296303;
		async            = 2131296361;
		accessibility_custom_action_27 = 2131296293;
		hide_ime_id            = 2131296616;
		blocking            = 2131296373;
		tag_state_description         = 2131297050;
		accessibility_action_clickable_span = 2131296272;
		accessibility_custom_action_14 = 2131296279;
		accessibility_custom_action_19 = 2131296284;
		accessibility_custom_action_0 = 2131296273;
		action_text       = 2131296327;
	}
}
