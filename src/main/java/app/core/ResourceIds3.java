/*
 * Gathers integer resource identifiers into nine nested holders, one per resource kind named in
 * each holder's Javadoc, so callers can write a qualified name such as ColorRes.white wherever an
 * int ID is expected. There are no methods: the only behavior is each holder's class
 * initialization, and nothing here computes, looks up or checks a value. Most fields carry their
 * value on the declaration and are therefore compile-time constants. A smaller set is declared
 * blank and assigned in a static block at the end of the same holder, and the two kinds differ in
 * when the number is bound. The holders share no state and initialize independently of one another
 * and of the outer class.
 */
package app.core;

/**
 * 资源文件R相关的常量映射
 */
public final class ResourceIds3 {
	
	/**
	 * style相关资源常量
	 */
	public static final class StyleRes{
		
		/**
		 * Declared with its value inline, so it is a constant variable: javac copies 2131165300
		 * into every class that reads StyleRes.BaseTheme, and such reads do not initialize
		 * StyleRes. Changing the number here does not affect already compiled callers until they
		 * are rebuilt. Declaration order carries no meaning. This first field holds a mid-range
		 * value, while the smallest value in the holder, 2131165184, belongs to
		 * Base_Widget_AppCompat_DrawerArrowToggle further down.
		 */
		public static final int BaseTheme = 2131165300;
		public static final int AlertDialog_AppCompat = 2131165304;
		public static final int AlertDialog_AppCompat_Light = 2131165305;
		public static final int Animation_AppCompat_Dialog = 2131165306;
		public static final int Animation_AppCompat_DropDownUp = 2131165307;
		/**
		 * Blank final: it has no initializer and gets 2131165231 from the static block at the end
		 * of StyleRes. Because it is not a constant expression, callers read it at run time and
		 * the read triggers StyleRes initialization. It also cannot appear as a switch case label
		 * or an annotation element value. Java requires exactly one assignment in that block, so
		 * removing the assignment, or adding an initializer here while keeping it, stops
		 * compilation.
		 */
		public static final int AppTheme;
		/**
		 * Also filled by the static block, with 2131165232, one above AppTheme. Together the two
		 * close the numeric gap between the last RtlOverlay entry (2131165230) and
		 * Base_TextAppearance_AppCompat (2131165233). Moving either of them to an inline
		 * initializer would not change any value, only whether callers copy the number in at
		 * compile time.
		 */
		public static final int AppTheme_Lite;
		public static final int Base_AlertDialog_AppCompat = 2131165308;
		public static final int Base_AlertDialog_AppCompat_Light = 2131165309;
		public static final int Base_Animation_AppCompat_Dialog = 2131165310;
		public static final int Base_Animation_AppCompat_DropDownUp = 2131165311;
		/**
		 * Listed before Base_DialogWindowTitle_AppCompat yet holds the larger value, 2131165313
		 * against 2131165312. Line order here follows neither numeric order nor any rule a
		 * maintainer can rely on when inserting entries, so each number has to be copied exactly
		 * rather than inferred from its neighbours.
		 */
		public static final int Base_DialogWindowTitleBackground_AppCompat = 2131165313;
		public static final int Base_DialogWindowTitle_AppCompat = 2131165312;
		public static final int Base_TextAppearance_AppCompat = 2131165233;
		public static final int Base_TextAppearance_AppCompat_Body1 = 2131165234;
		public static final int Base_TextAppearance_AppCompat_Body2 = 2131165235;
		/**
		 * Its value, 2131165209, breaks out of the 2131165233 to 2131165264 run used by most
		 * Base_TextAppearance entries around it, so a field's position in a name family does not
		 * predict its number. An edited entry must keep its exact value and must not be inferred
		 * from the line above or below.
		 */
		public static final int Base_TextAppearance_AppCompat_Button = 2131165209;
		public static final int Base_TextAppearance_AppCompat_Caption = 2131165236;
		public static final int Base_TextAppearance_AppCompat_Display1 = 2131165237;
		public static final int Base_TextAppearance_AppCompat_Display2 = 2131165238;
		public static final int Base_TextAppearance_AppCompat_Display3 = 2131165239;
		public static final int Base_TextAppearance_AppCompat_Display4 = 2131165240;
		public static final int Base_TextAppearance_AppCompat_Headline = 2131165241;
		/**
		 * Starts a second, lower run: the Inverse variants take 2131165188 to 2131165193 (Inverse,
		 * Large_Inverse, Medium_Inverse, Small_Inverse, Subhead_Inverse, Title_Inverse in value
		 * order). They are interleaved by line with the 2131165233-and-up entries, so a value's
		 * neighbours on screen are not its numeric neighbours.
		 */
		public static final int Base_TextAppearance_AppCompat_Inverse = 2131165188;
		public static final int Base_TextAppearance_AppCompat_Large = 2131165242;
		public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131165189;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131165243;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131165244;
		public static final int Base_TextAppearance_AppCompat_Medium = 2131165245;
		public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131165190;
		public static final int Base_TextAppearance_AppCompat_Menu = 2131165246;
		public static final int Base_TextAppearance_AppCompat_SearchResult = 2131165314;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131165247;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131165248;
		public static final int Base_TextAppearance_AppCompat_Small = 2131165249;
		public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131165191;
		public static final int Base_TextAppearance_AppCompat_Subhead = 2131165250;
		public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131165192;
		public static final int Base_TextAppearance_AppCompat_Title = 2131165251;
		public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131165193;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131165252;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131165253;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131165254;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131165255;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131165256;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131165257;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131165258;
		public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131165315;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131165259;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131165260;
		public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131165261;
		public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131165262;
		public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131165316;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131165263;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131165264;
		/**
		 * The five Base_ThemeOverlay entries take the contiguous values 2131165325 to 2131165329.
		 * That places them directly after Base_Theme_AppCompat_Light_Dialog_MinWidth at 2131165324
		 * and before Base_V7_Theme_AppCompat at 2131165330, even though they appear on the lines
		 * above the Base_Theme entries.
		 */
		public static final int Base_ThemeOverlay_AppCompat = 2131165325;
		public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131165326;
		public static final int Base_ThemeOverlay_AppCompat_Dark = 2131165327;
		public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131165328;
		public static final int Base_ThemeOverlay_AppCompat_Light = 2131165329;
		public static final int Base_Theme_AppCompat = 2131165265;
		public static final int Base_Theme_AppCompat_CompactMenu = 2131165317;
		/**
		 * Base_Theme_AppCompat_Dialog (2131165194) and its Light counterpart (2131165195) continue
		 * straight on from the Inverse text appearances ending at 2131165193, and the Base_V11
		 * dialogs follow at 2131165196 and 2131165197. The DialogWhenLarge pair holds 2131165186
		 * and 2131165187, so a single name family is spread across the whole numeric range.
		 */
		public static final int Base_Theme_AppCompat_Dialog = 2131165194;
		public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131165186;
		public static final int Base_Theme_AppCompat_Dialog_Alert = 2131165318;
		public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131165319;
		public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131165320;
		public static final int Base_Theme_AppCompat_Light = 2131165266;
		public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131165321;
		public static final int Base_Theme_AppCompat_Light_Dialog = 2131165195;
		public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131165187;
		public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131165322;
		public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131165323;
		public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131165324;
		public static final int Base_V11_Theme_AppCompat_Dialog = 2131165196;
		public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131165197;
		/**
		 * The Base_V12 entries hold 2131165205 and 2131165206, between
		 * Platform_V11_AppCompat_Light (2131165204) and Base_Widget_AppCompat_AutoCompleteTextView
		 * (2131165207). Names that share a version prefix therefore do not share a block of
		 * numbers.
		 */
		public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131165205;
		public static final int Base_V12_Widget_AppCompat_EditText = 2131165206;
		public static final int Base_V21_Theme_AppCompat = 2131165267;
		public static final int Base_V21_Theme_AppCompat_Dialog = 2131165268;
		public static final int Base_V21_Theme_AppCompat_Light = 2131165269;
		public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131165270;
		/**
		 * The Base_V7 block is contiguous, 2131165330 to 2131165335 over six entries, and the
		 * Base_Widget_AppCompat_ActionBar family resumes at 2131165336 on the next line. This is
		 * one of the few places where line order and value order agree.
		 */
		public static final int Base_V7_Theme_AppCompat = 2131165330;
		public static final int Base_V7_Theme_AppCompat_Dialog = 2131165331;
		public static final int Base_V7_Theme_AppCompat_Light = 2131165332;
		public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131165333;
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131165334;
		public static final int Base_V7_Widget_AppCompat_EditText = 2131165335;
		public static final int Base_Widget_AppCompat_ActionBar = 2131165336;
		public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131165337;
		public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131165338;
		public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131165271;
		public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131165272;
		public static final int Base_Widget_AppCompat_ActionButton = 2131165273;
		public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131165274;
		public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131165275;
		public static final int Base_Widget_AppCompat_ActionMode = 2131165339;
		public static final int Base_Widget_AppCompat_ActivityChooserView = 2131165340;
		public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131165207;
		public static final int Base_Widget_AppCompat_Button = 2131165276;
		public static final int Base_Widget_AppCompat_Button_Borderless = 2131165277;
		public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131165278;
		/**
		 * Base_Widget_AppCompat_Button_ButtonBar_AlertDialog (2131165341) and
		 * Base_Widget_AppCompat_ButtonBar_AlertDialog (2131165342) differ only in the position of
		 * one word but are separate constants with adjacent values. A caller that picks the wrong
		 * one gets a different style ID with no compile-time warning, since both are plain ints.
		 */
		public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131165341;
		public static final int Base_Widget_AppCompat_Button_Small = 2131165279;
		public static final int Base_Widget_AppCompat_ButtonBar = 2131165280;
		public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131165342;
		public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131165281;
		public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131165282;
		public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131165343;
		/**
		 * Holds 2131165184, the smallest value in StyleRes. Widget_Design_TabLayout takes the next
		 * value, 2131165185, far down the list. Searching by value rather than by name is the
		 * reliable way to check whether a number is already taken before an entry is edited.
		 */
		public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131165184;
		public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131165344;
		public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131165283;
		public static final int Base_Widget_AppCompat_EditText = 2131165208;
		public static final int Base_Widget_AppCompat_Light_ActionBar = 2131165345;
		public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131165346;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131165347;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131165284;
		/**
		 * The Light ActionBar tab text entries hold 2131165284 and 2131165285 and the Light tab
		 * view 2131165286. The plain ActionBar TabText and TabView sit at 2131165271 and
		 * 2131165272, and the action button, button and compound-button entries fill 2131165273 to
		 * 2131165283 in between.
		 */
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131165285;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131165286;
		public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131165287;
		public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131165288;
		public static final int Base_Widget_AppCompat_ListPopupWindow = 2131165289;
		public static final int Base_Widget_AppCompat_ListView = 2131165290;
		public static final int Base_Widget_AppCompat_ListView_DropDown = 2131165291;
		public static final int Base_Widget_AppCompat_ListView_Menu = 2131165292;
		public static final int Base_Widget_AppCompat_PopupMenu = 2131165293;
		public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131165294;
		/**
		 * Base_Widget_AppCompat_PopupWindow at 2131165348 is followed in value by the two
		 * SearchView entries at 2131165349 and 2131165350, which are listed after Toolbar
		 * (2131165351) and Design_TabLayout (2131165352). The holder is not strictly alphabetized,
		 * so look an entry up by name search rather than by scanning for its alphabetical slot.
		 */
		public static final int Base_Widget_AppCompat_PopupWindow = 2131165348;
		/**
		 * Base_Widget_AppCompat_ProgressBar, ProgressBar_Horizontal and Spinner hold 2131165198 to
		 * 2131165200. These are the values between the Base_V11 dialog themes and
		 * Platform_AppCompat at 2131165201.
		 */
		public static final int Base_Widget_AppCompat_ProgressBar = 2131165198;
		public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131165199;
		public static final int Base_Widget_AppCompat_RatingBar = 2131165295;
		public static final int Base_Widget_AppCompat_Spinner = 2131165200;
		public static final int Base_Widget_AppCompat_Spinner_DropDown_ActionBar = 2131165296;
		public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131165297;
		public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131165298;
		public static final int Base_Widget_AppCompat_Toolbar = 2131165351;
		public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131165299;
		public static final int Base_Widget_Design_TabLayout = 2131165352;
		public static final int Base_Widget_AppCompat_SearchView = 2131165349;
		public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131165350;
		/**
		 * The three CardView styles take 2131165356 to 2131165358. The blank-final Engzo_Dialog
		 * fills 2131165359 directly after them, and the inline Engzo_Dialog variants continue at
		 * 2131165360.
		 */
		public static final int CardView = 2131165356;
		public static final int CardView_Dark = 2131165357;
		public static final int CardView_Light = 2131165358;
		/**
		 * Like AppTheme, this field is left without an initializer and assigned in the static
		 * block. As a result, switch (id) { case StyleRes.Engzo_Dialog: } does not compile, while
		 * the same case with Engzo_Dialog_Full on the next line does. Moving a field between the
		 * two forms can therefore break or repair callers' switch statements without any value
		 * changing.
		 */
		public static final int Engzo_Dialog;
		public static final int Engzo_Dialog_Full = 2131165360;
		public static final int Engzo_Dialog_Full_floating = 2131165361;
		public static final int Engzo_Dialog_Full_NoBG = 2131165362;
		public static final int Engzo_Dialog_NoBG = 2131165363;
		public static final int InverseText = 2131165364;
		public static final int MyDialogBtn = 2131165366;
		public static final int Normal_Button = 2131165367;
		/**
		 * The Platform entries are split into three runs: 2131165201 to 2131165204 for the plain
		 * and V11 pairs, 2131165210 and 2131165211 for V14, and 2131165301 and 2131165302 for the
		 * ThemeOverlay pair. Unrelated names border each run.
		 */
		public static final int Platform_AppCompat = 2131165201;
		public static final int Platform_AppCompat_Light = 2131165202;
		public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131165301;
		public static final int Platform_ThemeOverlay_AppCompat_Light = 2131165302;
		public static final int Platform_V11_AppCompat = 2131165203;
		public static final int Platform_V11_AppCompat_Light = 2131165204;
		public static final int Platform_V14_AppCompat = 2131165210;
		public static final int Platform_V14_AppCompat_Light = 2131165211;
		/**
		 * PullListProgressBar holds 2131165368, between Normal_Button at 2131165367 and
		 * TextAppearance_AppCompat at 2131165369, where the long unprefixed TextAppearance run
		 * begins.
		 */
		public static final int PullListProgressBar = 2131165368;
		/**
		 * The fourteen RtlOverlay entries occupy 2131165217 to 2131165230 without gaps and in line
		 * order. They start immediately after TextAppearance_StatusBar_EventContent_Title at
		 * 2131165216.
		 */
		public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131165217;
		public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131165218;
		public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow = 2131165219;
		public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131165220;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131165221;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131165222;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131165223;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131165224;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131165225;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131165226;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131165227;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131165228;
		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131165229;
		public static final int RtlOverlay_Widget_AppCompat_Toolbar_Button_Navigation = 2131165230;
		/**
		 * The five StatusBar text appearances hold 2131165212 to 2131165216, right after the V14
		 * Platform pair at 2131165210 and 2131165211.
		 */
		public static final int TextAppearance_StatusBar_EventContent = 2131165212;
		public static final int TextAppearance_StatusBar_EventContent_Info = 2131165213;
		public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131165214;
		public static final int TextAppearance_StatusBar_EventContent_Time = 2131165215;
		public static final int TextAppearance_StatusBar_EventContent_Title = 2131165216;
		/**
		 * From here the unprefixed TextAppearance_AppCompat family runs contiguously, each line
		 * one above the previous, from 2131165369 up to
		 * TextAppearance_AppCompat_Widget_TextView_SpinnerItem at 2131165410. That is 42 lines for
		 * 42 values, so a line inserted in the middle of this block with an invented value would
		 * collide with an existing one.
		 */
		public static final int TextAppearance_AppCompat = 2131165369;
		public static final int TextAppearance_AppCompat_Body1 = 2131165370;
		public static final int TextAppearance_AppCompat_Body2 = 2131165371;
		public static final int TextAppearance_AppCompat_Button = 2131165372;
		public static final int TextAppearance_AppCompat_Caption = 2131165373;
		public static final int TextAppearance_AppCompat_Display1 = 2131165374;
		public static final int TextAppearance_AppCompat_Display2 = 2131165375;
		public static final int TextAppearance_AppCompat_Display3 = 2131165376;
		public static final int TextAppearance_AppCompat_Display4 = 2131165377;
		public static final int TextAppearance_AppCompat_Headline = 2131165378;
		public static final int TextAppearance_AppCompat_Inverse = 2131165379;
		public static final int TextAppearance_AppCompat_Large = 2131165380;
		public static final int TextAppearance_AppCompat_Large_Inverse = 2131165381;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131165382;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131165383;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131165384;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131165385;
		public static final int TextAppearance_AppCompat_Medium = 2131165386;
		public static final int TextAppearance_AppCompat_Medium_Inverse = 2131165387;
		public static final int TextAppearance_AppCompat_Menu = 2131165388;
		public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131165389;
		public static final int TextAppearance_AppCompat_SearchResult_Title = 2131165390;
		public static final int TextAppearance_AppCompat_Small = 2131165391;
		public static final int TextAppearance_AppCompat_Small_Inverse = 2131165392;
		public static final int TextAppearance_AppCompat_Subhead = 2131165393;
		public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131165394;
		public static final int TextAppearance_AppCompat_Title = 2131165395;
		public static final int TextAppearance_AppCompat_Title_Inverse = 2131165396;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131165397;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131165398;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131165399;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131165400;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131165401;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131165402;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131165403;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131165404;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131165405;
		public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131165406;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131165407;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131165408;
		public static final int TextAppearance_AppCompat_Widget_Switch = 2131165409;
		public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131165410;
		/**
		 * The Design text appearances continue the sequence at 2131165411 to 2131165415. The next
		 * entry, TextAppearance_Widget_AppCompat_ExpandedMenu_Item, jumps to 2131165419.
		 */
		public static final int TextAppearance_Design_Error = 2131165411;
		public static final int TextAppearance_Design_Hint = 2131165412;
		public static final int TextAppearance_Design_Snackbar_Action = 2131165413;
		public static final int TextAppearance_Design_Snackbar_Message = 2131165414;
		public static final int TextAppearance_Design_Tab = 2131165415;
		public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131165419;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131165420;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131165421;
		/**
		 * Theme_AppCompat through ThemeOverlay_AppCompat_Light run unbroken and in line order from
		 * 2131165422 to 2131165440, nineteen lines for nineteen values. ToolbarTitle and
		 * ToolbarTitle_28SP then continue at 2131165441 and 2131165442.
		 */
		public static final int Theme_AppCompat = 2131165422;
		public static final int Theme_AppCompat_CompactMenu = 2131165423;
		public static final int Theme_AppCompat_Dialog = 2131165424;
		public static final int Theme_AppCompat_Dialog_Alert = 2131165425;
		public static final int Theme_AppCompat_Dialog_MinWidth = 2131165426;
		public static final int Theme_AppCompat_DialogWhenLarge = 2131165427;
		public static final int Theme_AppCompat_Light = 2131165428;
		public static final int Theme_AppCompat_Light_DarkActionBar = 2131165429;
		public static final int Theme_AppCompat_Light_Dialog = 2131165430;
		public static final int Theme_AppCompat_Light_Dialog_Alert = 2131165431;
		public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131165432;
		public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131165433;
		public static final int Theme_AppCompat_Light_NoActionBar = 2131165434;
		public static final int Theme_AppCompat_NoActionBar = 2131165435;
		public static final int ThemeOverlay_AppCompat = 2131165436;
		public static final int ThemeOverlay_AppCompat_ActionBar = 2131165437;
		public static final int ThemeOverlay_AppCompat_Dark = 2131165438;
		public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131165439;
		public static final int ThemeOverlay_AppCompat_Light = 2131165440;
		public static final int ToolbarTitle = 2131165441;
		public static final int ToolbarTitle_28SP = 2131165442;
		/**
		 * The Widget_AppCompat entries continue one apart from 2131165443 to
		 * Widget_AppCompat_Toolbar_Button_Navigation at 2131165507, and the Widget_Design entries
		 * carry on up to TextInputLayout at 2131165515. The one exception is
		 * Widget_Design_TabLayout: it is listed between Snackbar and TextInputLayout but holds
		 * 2131165185, from the low end of the range.
		 */
		public static final int Widget_AppCompat_ActionBar = 2131165443;
		public static final int Widget_AppCompat_ActionBar_Solid = 2131165444;
		public static final int Widget_AppCompat_ActionBar_TabBar = 2131165445;
		public static final int Widget_AppCompat_ActionBar_TabText = 2131165446;
		public static final int Widget_AppCompat_ActionBar_TabView = 2131165447;
		public static final int Widget_AppCompat_ActionButton = 2131165448;
		public static final int Widget_AppCompat_ActionButton_CloseMode = 2131165449;
		public static final int Widget_AppCompat_ActionButton_Overflow = 2131165450;
		public static final int Widget_AppCompat_ActionMode = 2131165451;
		public static final int Widget_AppCompat_ActivityChooserView = 2131165452;
		public static final int Widget_AppCompat_AutoCompleteTextView = 2131165453;
		public static final int Widget_AppCompat_Button = 2131165454;
		public static final int Widget_AppCompat_Button_Borderless = 2131165455;
		public static final int Widget_AppCompat_Button_Borderless_Colored = 2131165456;
		public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131165457;
		public static final int Widget_AppCompat_Button_Small = 2131165458;
		public static final int Widget_AppCompat_ButtonBar = 2131165459;
		public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131165460;
		public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131165461;
		public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131165462;
		public static final int Widget_AppCompat_CompoundButton_Switch = 2131165463;
		/**
		 * Widget_AppCompat_DrawerArrowToggle (2131165464) and
		 * Base_Widget_AppCompat_DrawerArrowToggle (2131165184) are distinct IDs far apart in
		 * value. Dropping or adding the Base_ prefix in a caller switches to a different style
		 * without any compile error.
		 */
		public static final int Widget_AppCompat_DrawerArrowToggle = 2131165464;
		public static final int Widget_AppCompat_DropDownItem_Spinner = 2131165465;
		public static final int Widget_AppCompat_EditText = 2131165466;
		public static final int Widget_AppCompat_Light_ActionBar = 2131165467;
		public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131165468;
		public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131165469;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131165470;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131165471;
		public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131165472;
		public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131165473;
		public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131165474;
		public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131165475;
		public static final int Widget_AppCompat_Light_ActionButton = 2131165476;
		public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131165477;
		public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131165478;
		public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131165479;
		public static final int Widget_AppCompat_Light_ActivityChooserView = 2131165480;
		public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131165481;
		public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131165482;
		public static final int Widget_AppCompat_Light_ListPopupWindow = 2131165483;
		public static final int Widget_AppCompat_Light_ListView_DropDown = 2131165484;
		public static final int Widget_AppCompat_Light_PopupMenu = 2131165485;
		public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131165486;
		public static final int Widget_AppCompat_Light_SearchView = 2131165487;
		public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131165488;
		public static final int Widget_AppCompat_ListPopupWindow = 2131165489;
		public static final int Widget_AppCompat_ListView = 2131165490;
		public static final int Widget_AppCompat_ListView_DropDown = 2131165491;
		public static final int Widget_AppCompat_ListView_Menu = 2131165492;
		public static final int Widget_AppCompat_PopupMenu = 2131165493;
		public static final int Widget_AppCompat_PopupMenu_Overflow = 2131165494;
		public static final int Widget_AppCompat_PopupWindow = 2131165495;
		public static final int Widget_AppCompat_ProgressBar = 2131165496;
		public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131165497;
		public static final int Widget_AppCompat_RatingBar = 2131165498;
		public static final int Widget_AppCompat_SearchView = 2131165499;
		public static final int Widget_AppCompat_SearchView_ActionBar = 2131165500;
		public static final int Widget_AppCompat_Spinner = 2131165501;
		public static final int Widget_AppCompat_Spinner_DropDown = 2131165502;
		public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131165503;
		public static final int Widget_AppCompat_Spinner_Underlined = 2131165504;
		public static final int Widget_AppCompat_TextView_SpinnerItem = 2131165505;
		public static final int Widget_AppCompat_Toolbar = 2131165506;
		public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131165507;
		public static final int Widget_Design_AppBarLayout = 2131165508;
		public static final int Widget_Design_CollapsingToolbar = 2131165509;
		public static final int Widget_Design_CoordinatorLayout = 2131165510;
		public static final int Widget_Design_FloatingActionButton = 2131165511;
		public static final int Widget_Design_NavigationView = 2131165512;
		public static final int Widget_Design_ScrimInsetsFrameLayout = 2131165513;
		public static final int Widget_Design_Snackbar = 2131165514;
		public static final int Widget_Design_TabLayout = 2131165185;
		public static final int Widget_Design_TextInputLayout = 2131165515;
		/**
		 * The last four lines are lower-case names. animstyle_dialog_in_zoom, divider and
		 * mcqCheckboxTheme extend the sequence at 2131165516, 2131165517 and 2131165518, while
		 * floating_action_button, listed among them, holds 2131165303. StyleRes.divider shares its
		 * simple name with AttrRes.divider, so an unqualified use after static imports of both
		 * holders is ambiguous and fails to compile.
		 */
		public static final int animstyle_dialog_in_zoom = 2131165516;
		public static final int divider = 2131165517;
		public static final int floating_action_button = 2131165303;
		public static final int mcqCheckboxTheme = 2131165518;

		static {
			// The static block runs once, when StyleRes is initialized. That happens on the first
			// read of a blank-final field such as this one, but not on reads of the inline
			// constants, which are already built into the caller. The three assignments have no
			// ordering dependence, since each is a literal.
			AppTheme = 2131165231;
			AppTheme_Lite = 2131165232;
			// Engzo_Dialog receives 2131165359 here. If a new blank final is added to StyleRes,
			// its assignment must be added to this block as well, or javac reports that the field
			// might not have been initialized.
			Engzo_Dialog = 2131165359;
		}
	}
	
	/**
	 * 颜色相关资源常量
	 */
	public static final class ColorRes{
		
		/**
		 * These four names take the four lowest values in ColorRes, 2131427328 to 2131427331.
		 * Whatever a name spells, each field holds only an identifier. Because every field here is
		 * a plain int, nothing stops a caller from passing one where another kind of int, such as
		 * a colour value or a StyleRes ID, is expected.
		 */
		public static final int C8C8C8C = 2131427328;
		public static final int FF7ED321 = 2131427329;
		public static final int FF9599A6 = 2131427330;
		public static final int FFF65568 = 2131427331;
		/**
		 * The abc_ selector and primary/secondary text entries sit in a separate high run,
		 * 2131427470 to 2131427478. abc_input_method_navigation_guard and the three
		 * abc_search_url_text_ shades take low values, 2131427332 to 2131427335. Only
		 * abc_search_url_text itself is in the high run, at 2131427476.
		 */
		public static final int abc_background_cache_hint_selector_material_dark = 2131427470;
		public static final int abc_background_cache_hint_selector_material_light = 2131427471;
		public static final int abc_input_method_navigation_guard = 2131427332;
		public static final int abc_primary_text_disable_only_material_dark = 2131427472;
		public static final int abc_primary_text_disable_only_material_light = 2131427473;
		public static final int abc_primary_text_material_dark = 2131427474;
		public static final int abc_primary_text_material_light = 2131427475;
		public static final int abc_search_url_text = 2131427476;
		public static final int abc_search_url_text_normal = 2131427333;
		public static final int abc_search_url_text_pressed = 2131427334;
		public static final int abc_search_url_text_selected = 2131427335;
		public static final int abc_secondary_text_material_dark = 2131427477;
		public static final int abc_secondary_text_material_light = 2131427478;
		/**
		 * accent_material through background_material hold 2131427336 to 2131427341, and the bg_
		 * entries take over at 2131427342. Each of these lines is exactly one above the previous
		 * despite the change of name prefix.
		 */
		public static final int accent_material_dark = 2131427336;
		public static final int accent_material_light = 2131427337;
		public static final int background_floating_material_dark = 2131427338;
		public static final int background_floating_material_light = 2131427339;
		public static final int background_material_dark = 2131427340;
		public static final int background_material_light = 2131427341;
		public static final int bg_000 = 2131427342;
		public static final int bg_2EBE25 = 2131427343;
		public static final int bg_409ABA = 2131427344;
		public static final int bg_50C1E9 = 2131427345;
		/**
		 * bg_act_right and bg_act_wrong are blank finals assigned 2131427347 and 2131427348 in the
		 * static block. They sit right after bg_F1F2F6 (2131427346) and before
		 * bg_classroom_register (2131427349). Reading either of them causes ColorRes to be
		 * initialized, unlike reading bg_classroom_register.
		 */
		public static final int bg_act_right;
		public static final int bg_act_wrong;
		public static final int bg_classroom_register = 2131427349;
		public static final int bg_classroom_time = 2131427350;
		public static final int bg_classsroom_experience = 2131427351;
		public static final int bg_color_control_normal_setting = 2131427352;
		public static final int bg_course_class_hot = 2131427353;
		public static final int bg_course_level = 2131427354;
		public static final int bg_dark = 2131427355;
		public static final int bg_dark_alpha = 2131427356;
		public static final int bg_dark_dark = 2131427357;
		/**
		 * bg_F1F2F6 is listed after bg_dark_dark, yet its value, 2131427346, is eleven below
		 * bg_dark_dark's 2131427357. Counting lines does not recover a value in this holder.
		 */
		public static final int bg_F1F2F6 = 2131427346;
		/**
		 * bg_fff, bg_gray, bg_light, bg_picture_error and bg_picture_right are blank finals set in
		 * the static block to 2131427358, 2131427359, 2131427361, 2131427362 and 2131427363.
		 * bg_highlight sits between them with an inline 2131427360, keeping the sequence unbroken
		 * from bg_dark_dark at 2131427357 up to bg_yellow at 2131427364.
		 */
		public static final int bg_fff;
		public static final int bg_gray;
		public static final int bg_highlight = 2131427360;
		public static final int bg_light;
		public static final int bg_picture_error;
		public static final int bg_picture_right;
		public static final int bg_yellow = 2131427364;
		/**
		 * black is a blank final set to 2131427365 in the static block, one above bg_yellow,
		 * whereas white near the end of the holder is an inline constant with 2131427469. So case
		 * ColorRes.white compiles inside a switch, while case ColorRes.black does not.
		 */
		public static final int black;
		/**
		 * The bright_foreground and button entries run from 2131427367 to 2131427374, and the
		 * cardview entries follow at 2131427375 to 2131427378, each line one above the last.
		 */
		public static final int bright_foreground_disabled_material_dark = 2131427367;
		public static final int bright_foreground_disabled_material_light = 2131427368;
		public static final int bright_foreground_inverse_material_dark = 2131427369;
		public static final int bright_foreground_inverse_material_light = 2131427370;
		public static final int bright_foreground_material_dark = 2131427371;
		public static final int bright_foreground_material_light = 2131427372;
		public static final int button_material_dark = 2131427373;
		public static final int button_material_light = 2131427374;
		public static final int cardview_dark_background = 2131427375;
		public static final int cardview_light_background = 2131427376;
		public static final int cardview_shadow_end_color = 2131427377;
		public static final int cardview_shadow_start_color = 2131427378;
		/**
		 * The dim_foreground entries start at 2131427380, skipping 2131427379 after
		 * cardview_shadow_start_color at 2131427378. error_color and the fab_ entries continue
		 * from 2131427384 to 2131427389.
		 */
		public static final int dim_foreground_disabled_material_dark = 2131427380;
		public static final int dim_foreground_disabled_material_light = 2131427381;
		public static final int dim_foreground_material_dark = 2131427382;
		public static final int dim_foreground_material_light = 2131427383;
		public static final int error_color = 2131427384;
		public static final int fab_color_shadow = 2131427385;
		public static final int fab_stroke_end_inner_color = 2131427386;
		public static final int fab_stroke_end_outer_color = 2131427387;
		public static final int fab_stroke_top_inner_color = 2131427388;
		public static final int fab_stroke_top_outer_color = 2131427389;
		public static final int fc_dark = 2131427390;
		/**
		 * The fc_ entries mix both declaration forms. fc_dft, fc_fff and fc_sub are blank finals
		 * set to 2131427391, 2131427394 and 2131427400 in the static block, while the rest carry
		 * inline values in the same 2131427390 to 2131427403 run.
		 */
		public static final int fc_dft;
		public static final int fc_disable = 2131427392;
		public static final int fc_error = 2131427393;
		public static final int fc_fff;
		public static final int fc_green = 2131427395;
		public static final int fc_hint = 2131427396;
		public static final int fc_hl = 2131427397;
		public static final int fc_link = 2131427398;
		public static final int fc_ok = 2131427399;
		public static final int fc_sub;
		public static final int fc_theme = 2131427401;
		public static final int fc_theme_pressed = 2131427402;
		public static final int fc_tip = 2131427403;
		/**
		 * The grade1 and grade2 bad/good entries occupy 2131427404 to 2131427407. grey, a blank
		 * final, fills 2131427408 before highlighted_text_material_dark at 2131427409.
		 */
		public static final int grade1_bad = 2131427404;
		public static final int grade1_good = 2131427405;
		public static final int grade2_bad = 2131427406;
		public static final int grade2_good = 2131427407;
		public static final int grey;
		public static final int highlighted_text_material_dark = 2131427409;
		public static final int highlighted_text_material_light = 2131427410;
		public static final int hint_foreground_material_dark = 2131427411;
		public static final int hint_foreground_material_light = 2131427412;
		/**
		 * inset and the line_ entries continue from 2131427413 to 2131427418, and the link_text
		 * pair follows at 2131427419 and 2131427420. The material_ shades then start at
		 * 2131427429.
		 */
		public static final int inset = 2131427413;
		public static final int line_gray = 2131427414;
		public static final int line_hl = 2131427415;
		public static final int line_light = 2131427416;
		public static final int line_main = 2131427417;
		public static final int line_sub = 2131427418;
		public static final int link_text_material_dark = 2131427419;
		public static final int link_text_material_light = 2131427420;
		public static final int material_blue_grey_800 = 2131427429;
		public static final int material_blue_grey_900 = 2131427430;
		public static final int material_blue_grey_950 = 2131427431;
		public static final int material_deep_teal_200 = 2131427432;
		public static final int material_deep_teal_500 = 2131427433;
		/**
		 * normal_btn_disable (2131427434) and normal_btn_hit (2131427435) are the only normal_btn
		 * fields, and the primary_ entries resume at 2131427437. A reference to a guessed name
		 * that does not exist fails to compile rather than silently picking another ID.
		 */
		public static final int normal_btn_disable = 2131427434;
		public static final int normal_btn_hit = 2131427435;
		public static final int primary_dark_material_dark = 2131427437;
		public static final int primary_dark_material_light = 2131427438;
		public static final int primary_material_dark = 2131427439;
		public static final int primary_material_light = 2131427440;
		public static final int primary_text_default_material_dark = 2131427441;
		public static final int primary_text_default_material_light = 2131427442;
		public static final int primary_text_disabled_material_dark = 2131427443;
		public static final int primary_text_disabled_material_light = 2131427444;
		/**
		 * quiz_continue, quiz_continue_disable and quiz_continue_hit hold three consecutive
		 * values, 2131427445 to 2131427447. They sit between the primary_text_disabled pair and
		 * the ripple pair.
		 */
		public static final int quiz_continue = 2131427445;
		public static final int quiz_continue_disable = 2131427446;
		public static final int quiz_continue_hit = 2131427447;
		public static final int ripple_material_dark = 2131427448;
		public static final int ripple_material_light = 2131427449;
		public static final int secondary_text_default_material_dark = 2131427450;
		public static final int secondary_text_default_material_light = 2131427451;
		public static final int secondary_text_disabled_material_dark = 2131427452;
		public static final int secondary_text_disabled_material_light = 2131427453;
		public static final int shadow_end_color = 2131427454;
		public static final int shadow_mid_color = 2131427455;
		public static final int shadow_start_color = 2131427456;
		/**
		 * snackbar_background_color holds 2131427461, after shadow_start_color at 2131427456. The
		 * switch_thumb disabled and normal entries continue from 2131427462 to 2131427465.
		 */
		public static final int snackbar_background_color = 2131427461;
		public static final int switch_thumb_disabled_material_dark = 2131427462;
		public static final int switch_thumb_disabled_material_light = 2131427463;
		public static final int switch_thumb_normal_material_dark = 2131427464;
		public static final int switch_thumb_normal_material_light = 2131427465;
		public static final int tb_munion_item_force = 2131427466;
		/**
		 * transparence (2131427467) and white (2131427469) are inline constants. The two
		 * switch_thumb_material entries declared after white jump to 2131427481 and 2131427482,
		 * above the 2131427470 to 2131427478 run of abc_ entries near the top of the holder.
		 */
		public static final int transparence = 2131427467;
		public static final int white = 2131427469;
		public static final int switch_thumb_material_dark = 2131427481;
		public static final int switch_thumb_material_light = 2131427482;

		static {
			// ColorRes's static block sets the twelve blank finals declared above. Every
			// assignment is a literal, so this initialization does not read any other holder. It
			// runs on the first read of one of these twelve fields, or on any other first active
			// use of ColorRes.
			bg_act_right = 2131427347;
			bg_act_wrong = 2131427348;
			bg_fff = 2131427358;
			bg_gray = 2131427359;
			bg_light = 2131427361;
			bg_picture_error = 2131427362;
			bg_picture_right = 2131427363;
			black = 2131427365;
			fc_dft = 2131427391;
			fc_fff = 2131427394;
			fc_sub = 2131427400;
			grey = 2131427408;
		}
	} 
	
	/**
	 * 属性（attrs）相关资源常量
	 */
	public static final class AttrRes{

		/**
		 * Radius is the only AttrRes name beginning with an upper-case letter, and it holds
		 * 2130772127. The lower-case rv_radius at 2130772128 is a separate ID, and Java treats the
		 * two spellings as unrelated fields.
		 */
		public static final int Radius = 2130772127;
		public static final int actionBarDivider = 2130772226;
		public static final int actionBarItemBackground = 2130772227;
		public static final int actionBarPopupTheme = 2130772220;
		public static final int actionBarSize = 2130772225;
		public static final int actionBarSplitStyle = 2130772222;
		public static final int actionBarStyle = 2130772221;
		public static final int actionBarTabBarStyle = 2130772216;
		public static final int actionBarTabStyle = 2130772215;
		public static final int actionBarTabTextStyle = 2130772217;
		public static final int actionBarTheme = 2130772223;
		public static final int actionBarWidgetTheme = 2130772224;
		public static final int actionButtonStyle = 2130772252;
		public static final int actionDropDownStyle = 2130772248;
		public static final int actionLayout = 2130772082;
		public static final int actionMenuTextAppearance = 2130772228;
		public static final int actionMenuTextColor = 2130772229;
		public static final int actionModeBackground = 2130772232;
		public static final int actionModeCloseButtonStyle = 2130772231;
		public static final int actionModeCloseDrawable = 2130772234;
		public static final int actionModeCopyDrawable = 2130772236;
		public static final int actionModeCutDrawable = 2130772235;
		public static final int actionModeFindDrawable = 2130772240;
		public static final int actionModePasteDrawable = 2130772237;
		public static final int actionModePopupWindowStyle = 2130772242;
		public static final int actionModeSelectAllDrawable = 2130772238;
		public static final int actionModeShareDrawable = 2130772239;
		public static final int actionModeSplitBackground = 2130772233;
		public static final int actionModeStyle = 2130772230;
		public static final int actionModeWebSearchDrawable = 2130772241;
		public static final int actionOverflowButtonStyle = 2130772218;
		public static final int actionOverflowMenuStyle = 2130772219;
		public static final int actionProviderClass = 2130772084;
		public static final int actionViewClass = 2130772083;
		public static final int activityChooserViewStyle = 2130772260;
		public static final int alertDialogButtonGroupStyle = 2130772293;
		public static final int alertDialogCenterButtons = 2130772294;
		public static final int alertDialogStyle = 2130772292;
		public static final int alertDialogTheme = 2130772295;
		/**
		 * The five audioplay_ attributes occupy 2130772008 to 2130772012, but not in line order.
		 * The stopped and playing entries, third and fourth on the lines, hold the two lowest
		 * values, 2130772008 and 2130772009.
		 */
		public static final int audioplay_background = 2130772011;
		public static final int audioplay_background_hit = 2130772012;
		public static final int audioplay_playing_resid = 2130772009;
		public static final int audioplay_stopped_resid = 2130772008;
		public static final int audioplay_usermode = 2130772010;
		public static final int autoCompleteTextViewStyle = 2130772300;
		/**
		 * background, backgroundStacked and backgroundSplit hold 2130771980, 2130771981 and
		 * 2130771982. The lines list them as background, backgroundSplit, backgroundStacked, so
		 * line order and value order differ for the last two.
		 */
		public static final int background = 2130771980;
		public static final int backgroundSplit = 2130771982;
		public static final int backgroundStacked = 2130771981;
		public static final int backgroundTint = 2130772325;
		public static final int backgroundTintMode = 2130772326;
		public static final int barSize = 2130772057;
		public static final int bl = 2130772125;
		/**
		 * The block_h_ entries count downward by line: back_src is 2130772015, hide 2130772014 and
		 * title 2130772013.
		 */
		public static final int block_h_back_src = 2130772015;
		public static final int block_h_hide = 2130772014;
		public static final int block_h_title = 2130772013;
		public static final int borderWidth = 2130772062;
		public static final int borderlessButtonStyle = 2130772257;
		public static final int bottom_color = 2130772137;
		public static final int br = 2130772126;
		public static final int buttonBarButtonStyle = 2130772254;
		public static final int buttonBarNegativeButtonStyle = 2130772298;
		public static final int buttonBarNeutralButtonStyle = 2130772299;
		public static final int buttonBarPositiveButtonStyle = 2130772297;
		public static final int buttonBarStyle = 2130772253;
		public static final int buttonPanelSideLayout = 2130771999;
		public static final int buttonStyle = 2130772301;
		public static final int buttonStyleSmall = 2130772302;
		/**
		 * The card attributes occupy 2130772016 to 2130772021 without gaps. cardUseCompatPadding
		 * (2130772020) comes numerically before cardPreventCornerOverlap (2130772021) although it
		 * is listed after it. The contentPadding attributes, declared further down, continue the
		 * run at 2130772022 to 2130772026.
		 */
		public static final int cardBackgroundColor = 2130772016;
		public static final int cardCornerRadius = 2130772017;
		public static final int cardElevation = 2130772018;
		public static final int cardMaxElevation = 2130772019;
		public static final int cardPreventCornerOverlap = 2130772021;
		public static final int cardUseCompatPadding = 2130772020;
		public static final int checkboxStyle = 2130772303;
		public static final int checkedTextViewStyle = 2130772304;
		public static final int closeIcon = 2130772164;
		public static final int closeItemLayout = 2130771996;
		public static final int collapseContentDescription = 2130772319;
		public static final int collapseIcon = 2130772318;
		public static final int collapsedTitleTextAppearance = 2130772036;
		/**
		 * color (2130772051) sits in a small run with spinBars (2130772052), drawableSize
		 * (2130772053), gapBetweenBars (2130772054), topBottomBarArrowSize (2130772055),
		 * middleBarArrowSize (2130772056), barSize (2130772057) and thickness (2130772058). All of
		 * them are spread across the alphabetical listing.
		 */
		public static final int color = 2130772051;
		public static final int colorAccent = 2130772286;
		public static final int colorButtonNormal = 2130772290;
		public static final int colorControlActivated = 2130772288;
		public static final int colorControlHighlight = 2130772289;
		public static final int colorControlNormal = 2130772287;
		/**
		 * colorPrimary is the only blank final in AttrRes and is set to 2130772284 by the static
		 * block at the end. Its neighbours colorPrimaryDark (2130772285) and colorAccent
		 * (2130772286) are inline, so only reads of colorPrimary force AttrRes to initialize.
		 */
		public static final int colorPrimary;
		public static final int colorPrimaryDark = 2130772285;
		public static final int colorSwitchThumbNormal = 2130772291;
		public static final int commitIcon = 2130772169;
		/**
		 * The commonhead_ attributes occupy 2130772040 to 2130772044. commonhead_title holds the
		 * low end even though it is listed fourth in the group.
		 */
		public static final int commonhead_btn_hide = 2130772041;
		public static final int commonhead_btn_src = 2130772042;
		public static final int commonhead_line_color = 2130772043;
		public static final int commonhead_title = 2130772040;
		public static final int commonhead_title_color = 2130772044;
		/**
		 * contentInsetStart is 2130771990, and contentInsetEnd, Left and Right follow at
		 * 2130771991 to 2130771993. The four values are contiguous, but the first line,
		 * contentInsetEnd, is not the lowest.
		 */
		public static final int contentInsetEnd = 2130771991;
		public static final int contentInsetLeft = 2130771992;
		public static final int contentInsetRight = 2130771993;
		public static final int contentInsetStart = 2130771990;
		public static final int contentPadding = 2130772022;
		public static final int contentPaddingBottom = 2130772026;
		public static final int contentPaddingLeft = 2130772023;
		public static final int contentPaddingRight = 2130772024;
		public static final int contentPaddingTop = 2130772025;
		public static final int contentScrim = 2130772037;
		public static final int converse = 2130772158;
		public static final int customNavigationLayout = 2130771983;
		public static final int defaultQueryHint = 2130772163;
		public static final int defaultValue = 2130772154;
		public static final int dialogPreferredPadding = 2130772246;
		public static final int dialogTheme = 2130772245;
		public static final int disableChildrenWhenDisabled = 2130772177;
		public static final int displayOptions = 2130771973;
		/**
		 * AttrRes.divider (2130771979) is unrelated to StyleRes.divider (2131165517). Only the
		 * holder name tells them apart, so code that statically imports both holders must qualify
		 * this name.
		 */
		public static final int divider = 2130771979;
		public static final int dividerHorizontal = 2130772259;
		public static final int dividerPadding = 2130772070;
		public static final int dividerVertical = 2130772258;
		public static final int drawableSize = 2130772053;
		/**
		 * drawerArrowStyle holds 2130771968, and height, isLightTheme and title follow at
		 * 2130771969, 2130771970 and 2130771971. These low values are scattered over the
		 * alphabetical list, so finding a free or duplicate value needs a search by number, not by
		 * position.
		 */
		public static final int drawerArrowStyle = 2130771968;
		public static final int dropDownListViewStyle = 2130772276;
		public static final int dropdownListPreferredItemHeight = 2130772249;
		public static final int editTextBackground = 2130772266;
		public static final int editTextColor = 2130772265;
		public static final int editTextStyle = 2130772305;
		public static final int elevation = 2130771994;
		public static final int errorEnabled = 2130772203;
		public static final int errorTextAppearance = 2130772204;
		public static final int expandActivityOverflowButtonDrawable = 2130771998;
		/**
		 * The expandedTitle attributes use 2130772030 to 2130772035. collapsedTitleTextAppearance,
		 * contentScrim and statusBarScrim continue at 2130772036, 2130772037 and 2130772038, with
		 * toolbarId at 2130772039.
		 */
		public static final int expandedTitleMargin = 2130772030;
		public static final int expandedTitleMarginBottom = 2130772034;
		public static final int expandedTitleMarginEnd = 2130772033;
		public static final int expandedTitleMarginStart = 2130772031;
		public static final int expandedTitleMarginTop = 2130772032;
		public static final int expandedTitleTextAppearance = 2130772035;
		public static final int fabSize = 2130772060;
		/**
		 * AttrRes.fill (2130772132) and IdRes.fill (2131492899) share a name but hold different
		 * IDs of different kinds. Both are plain ints, so passing the wrong holder's field
		 * compiles and only misbehaves at run time.
		 */
		public static final int fill = 2130772132;
		public static final int freezesAnimation = 2130772065;
		public static final int gapBetweenBars = 2130772054;
		public static final int gifSource = 2130772063;
		public static final int goIcon = 2130772165;
		public static final int head_title = 2130772066;
		public static final int head_title_color = 2130772067;
		public static final int headerLayout = 2130772090;
		public static final int height = 2130771969;
		public static final int hideOnContentScroll = 2130771989;
		public static final int hintTextAppearance = 2130772202;
		public static final int homeAsUpIndicator = 2130772251;
		public static final int homeLayout = 2130771984;
		public static final int icon = 2130771977;
		public static final int iconClear = 2130772027;
		public static final int iconifiedByDefault = 2130772161;
		public static final int indeterminateProgressStyle = 2130771986;
		public static final int initialActivityCount = 2130771997;
		public static final int insetForeground = 2130772150;
		public static final int inside_interval = 2130772136;
		public static final int isLightTheme = 2130771970;
		public static final int isOpaque = 2130772064;
		public static final int itemBackground = 2130772089;
		public static final int itemIconTint = 2130772087;
		public static final int itemIndex = 2130772151;
		public static final int itemPadding = 2130771988;
		public static final int itemTextColor = 2130772088;
		/**
		 * keylines through layout_anchorGravity run from 2130772045 to 2130772050. In value order
		 * they are keylines, statusBarBackground, layout_behavior, layout_anchor, layout_keyline
		 * and layout_anchorGravity.
		 */
		public static final int keylines = 2130772045;
		public static final int layout = 2130772160;
		public static final int layoutManager = 2130772119;
		public static final int layout_anchor = 2130772048;
		public static final int layout_anchorGravity = 2130772050;
		public static final int layout_behavior = 2130772047;
		public static final int layout_collapseMode = 2130772028;
		public static final int layout_collapseParallaxMultiplier = 2130772029;
		public static final int layout_keyline = 2130772049;
		/**
		 * layout_scrollFlags (2130772005) and layout_scrollInterpolator (2130772006) sit with
		 * typeface (2130772004) and textAllCaps (2130772007), far from the other layout_
		 * attributes in value.
		 */
		public static final int layout_scrollFlags = 2130772005;
		public static final int layout_scrollInterpolator = 2130772006;
		public static final int listChoiceBackgroundIndicator = 2130772283;
		public static final int listDividerAlertDialog = 2130772247;
		public static final int listItemLayout = 2130772003;
		public static final int listLayout = 2130772000;
		public static final int listPopupWindowStyle = 2130772277;
		public static final int listPreferredItemHeight = 2130772271;
		public static final int listPreferredItemHeightLarge = 2130772273;
		public static final int listPreferredItemHeightSmall = 2130772272;
		public static final int listPreferredItemPaddingLeft = 2130772274;
		public static final int listPreferredItemPaddingRight = 2130772275;
		public static final int logo = 2130771978;
		public static final int max = 2130772130;
		public static final int maxActionInlineWidth = 2130772173;
		public static final int maxButtonHeight = 2130772317;
		public static final int measureWithLargestChild = 2130772068;
		public static final int menu = 2130772086;
		public static final int middleBarArrowSize = 2130772056;
		public static final int minVisiableNums = 2130772157;
		public static final int multiChoiceItemLayout = 2130772001;
		public static final int navigationContentDescription = 2130772321;
		public static final int navigationIcon = 2130772320;
		public static final int navigationMode = 2130771972;
		public static final int overlapAnchor = 2130772095;
		public static final int paddingEnd = 2130772323;
		public static final int paddingStart = 2130772322;
		public static final int paint_color = 2130772134;
		public static final int paint_width = 2130772133;
		public static final int panelBackground = 2130772280;
		public static final int panelMenuListTheme = 2130772282;
		public static final int panelMenuListWidth = 2130772281;
		/**
		 * The pi_ and ph_ prefixed attributes sit around 2130772091 to 2130772098. pi_margin,
		 * pi_nums, pi_defaultIndex and pi_bg come first, then overlapAnchor and state_above_anchor
		 * at 2130772095 and 2130772096, then ph_text and ph_dissableClick at 2130772097 and
		 * 2130772098.
		 */
		public static final int ph_dissableClick = 2130772098;
		public static final int ph_text = 2130772097;
		public static final int pi_bg = 2130772094;
		public static final int pi_defaultIndex = 2130772093;
		public static final int pi_margin = 2130772091;
		public static final int pi_nums = 2130772092;
		public static final int popupMenuStyle = 2130772263;
		public static final int popupPromptView = 2130772176;
		public static final int popupTheme = 2130771995;
		public static final int popupWindowStyle = 2130772264;
		public static final int preserveIconSpacing = 2130772085;
		public static final int pressedTranslationZ = 2130772061;
		public static final int progressBarPadding = 2130771987;
		public static final int progressBarStyle = 2130771985;
		public static final int prompt = 2130772174;
		/**
		 * The nineteen ptr attributes fill 2130772099 to 2130772117 with no gaps, from
		 * ptrRefreshableViewBackground at the bottom to ptrDrawableBottom at the top. Their line
		 * order is alphabetical and unrelated to these values.
		 */
		public static final int ptrAdapterViewBackground = 2130772115;
		public static final int ptrAnimationStyle = 2130772111;
		public static final int ptrDrawable = 2130772105;
		public static final int ptrDrawableBottom = 2130772117;
		public static final int ptrDrawableEnd = 2130772107;
		public static final int ptrDrawableStart = 2130772106;
		public static final int ptrDrawableTop = 2130772116;
		public static final int ptrHeaderBackground = 2130772100;
		public static final int ptrHeaderSubTextColor = 2130772102;
		public static final int ptrHeaderTextAppearance = 2130772109;
		public static final int ptrHeaderTextColor = 2130772101;
		public static final int ptrListViewExtrasEnabled = 2130772113;
		public static final int ptrMode = 2130772103;
		public static final int ptrOverScroll = 2130772108;
		public static final int ptrRefreshableViewBackground = 2130772099;
		public static final int ptrRotateDrawableWhilePulling = 2130772114;
		public static final int ptrScrollingWhileRefreshingEnabled = 2130772112;
		public static final int ptrShowIndicator = 2130772104;
		public static final int ptrSubHeaderTextAppearance = 2130772110;
		public static final int queryBackground = 2130772171;
		public static final int queryHint = 2130772162;
		public static final int radioButtonStyle = 2130772306;
		public static final int ratingBarStyle = 2130772307;
		public static final int rb_defaultvalue = 2130772131;
		/**
		 * recorder_showbg (2130772118) comes just before layoutManager, spanCount, reverseLayout
		 * and stackFromEnd, which take 2130772119 to 2130772122.
		 */
		public static final int recorder_showbg = 2130772118;
		public static final int reverseLayout = 2130772121;
		public static final int rippleColor = 2130772059;
		/**
		 * The twelve riv_ attributes take exactly the values 2130772138 to 2130772149, with the
		 * four per-corner radii between riv_corner_radius and riv_border_width. The next number,
		 * 2130772150, already belongs to insetForeground, so a new riv_ entry cannot continue this
		 * run without colliding.
		 */
		public static final int riv_border_color = 2130772144;
		public static final int riv_border_width = 2130772143;
		public static final int riv_corner_radius = 2130772138;
		public static final int riv_corner_radius_bottom_left = 2130772141;
		public static final int riv_corner_radius_bottom_right = 2130772142;
		public static final int riv_corner_radius_top_left = 2130772139;
		public static final int riv_corner_radius_top_right = 2130772140;
		public static final int riv_mutate_background = 2130772145;
		public static final int riv_oval = 2130772146;
		public static final int riv_tile_mode = 2130772147;
		public static final int riv_tile_mode_x = 2130772148;
		public static final int riv_tile_mode_y = 2130772149;
		/**
		 * rv_circle (2130772129) and rv_radius (2130772128) follow Radius at 2130772127, and max
		 * and rb_defaultvalue continue at 2130772130 and 2130772131.
		 */
		public static final int rv_circle = 2130772129;
		public static final int rv_radius = 2130772128;
		public static final int searchHintIcon = 2130772167;
		public static final int searchIcon = 2130772166;
		public static final int searchViewStyle = 2130772270;
		public static final int selectableItemBackground = 2130772255;
		public static final int selectableItemBackgroundBorderless = 2130772256;
		public static final int showAsAction = 2130772081;
		public static final int showDividers = 2130772069;
		public static final int showText = 2130772185;
		public static final int show_bottom = 2130772135;
		public static final int singleChoiceItemLayout = 2130772002;
		public static final int spanCount = 2130772120;
		public static final int spinBars = 2130772052;
		public static final int spinnerDropDownItemStyle = 2130772250;
		public static final int spinnerMode = 2130772175;
		public static final int spinnerStyle = 2130772308;
		public static final int splitTrack = 2130772184;
		public static final int stackFromEnd = 2130772122;
		public static final int state_above_anchor = 2130772096;
		public static final int statusBarBackground = 2130772046;
		public static final int statusBarScrim = 2130772038;
		public static final int stretch_ratio = 2130772178;
		public static final int submitBackground = 2130772172;
		public static final int subtitle = 2130771974;
		public static final int subtitleTextAppearance = 2130772311;
		public static final int subtitleTextStyle = 2130771976;
		public static final int suggestionRowLayout = 2130772170;
		public static final int switchMinWidth = 2130772182;
		public static final int switchPadding = 2130772183;
		public static final int switchStyle = 2130772309;
		public static final int switchTextAppearance = 2130772181;
		/**
		 * The sixteen tab attributes take 2130772186 to 2130772201, one value each.
		 * tabIndicatorColor holds the lowest and tabPadding the highest, and splitTrack and
		 * showText sit just below at 2130772184 and 2130772185.
		 */
		public static final int tabBackground = 2130772189;
		public static final int tabContentStart = 2130772188;
		public static final int tabGravity = 2130772191;
		public static final int tabIndicatorColor = 2130772186;
		public static final int tabIndicatorHeight = 2130772187;
		public static final int tabMaxWidth = 2130772193;
		public static final int tabMinWidth = 2130772192;
		public static final int tabMode = 2130772190;
		public static final int tabPadding = 2130772201;
		public static final int tabPaddingBottom = 2130772200;
		public static final int tabPaddingEnd = 2130772199;
		public static final int tabPaddingStart = 2130772197;
		public static final int tabPaddingTop = 2130772198;
		public static final int tabSelectedTextColor = 2130772196;
		public static final int tabTextAppearance = 2130772194;
		public static final int tabTextColor = 2130772195;
		/**
		 * textAllCaps, at 2130772007, lies far below the other text attributes. textSize, textBold
		 * and textColor take 2130772153, 2130772155 and 2130772156, with defaultValue between them
		 * at 2130772154.
		 */
		public static final int textAllCaps = 2130772007;
		public static final int textAppearanceLargePopupMenu = 2130772243;
		public static final int textAppearanceListItem = 2130772278;
		public static final int textAppearanceListItemSmall = 2130772279;
		public static final int textAppearanceSearchResultSubtitle = 2130772268;
		public static final int textAppearanceSearchResultTitle = 2130772267;
		public static final int textAppearanceSmallPopupMenu = 2130772244;
		public static final int textBold = 2130772155;
		public static final int textColor = 2130772156;
		public static final int textColorAlertDialogListItem = 2130772296;
		public static final int textColorSearchUrl = 2130772269;
		public static final int textSize = 2130772153;
		public static final int theme = 2130772324;
		public static final int thickness = 2130772058;
		public static final int thumbTextPadding = 2130772180;
		public static final int title = 2130771971;
		/**
		 * titleMargins (2130772312) heads a five-value run: Start is 2130772313, End 2130772314,
		 * Top 2130772315 and Bottom 2130772316. The lines list them as Bottom, End, Start, Top, so
		 * a margin ID cannot be derived from its position.
		 */
		public static final int titleMargins = 2130772312;
		public static final int titleMarginBottom = 2130772316;
		public static final int titleMarginEnd = 2130772314;
		public static final int titleMarginStart = 2130772313;
		public static final int titleMarginTop = 2130772315;
		public static final int titleTextAppearance = 2130772310;
		public static final int titleTextStyle = 2130771975;
		public static final int tl = 2130772123;
		public static final int toolbarId = 2130772039;
		public static final int toolbarNavigationButtonStyle = 2130772262;
		public static final int toolbarStyle = 2130772261;
		public static final int topBottomBarArrowSize = 2130772055;
		public static final int tr = 2130772124;
		public static final int track = 2130772179;
		public static final int typeface = 2130772004;
		public static final int visibleItems = 2130772152;
		public static final int voiceIcon = 2130772168;
		/**
		 * The ten window attributes occupy 2130772205 to 2130772214. windowActionBar is the
		 * lowest, and windowNoTitle, listed last among them, holds the second lowest, 2130772206.
		 */
		public static final int windowActionBar = 2130772205;
		public static final int windowActionBarOverlay = 2130772207;
		public static final int windowActionModeOverlay = 2130772208;
		public static final int windowFixedHeightMajor = 2130772212;
		public static final int windowFixedHeightMinor = 2130772210;
		public static final int windowFixedWidthMajor = 2130772209;
		public static final int windowFixedWidthMinor = 2130772211;
		public static final int windowMinWidthMajor = 2130772213;
		public static final int windowMinWidthMinor = 2130772214;
		public static final int windowNoTitle = 2130772206;
		/**
		 * behavior_overlapTop is declared after the alphabetical list and holds 2130772159,
		 * between converse (2130772158) and layout (2130772160).
		 */
		public static final int behavior_overlapTop = 2130772159;

		static {
			// Gives colorPrimary its value when AttrRes initializes. Because colorPrimary is the
			// only deferred field, reading any other AttrRes field leaves this block unrun. Java
			// completes class initialization before the read of colorPrimary returns, so callers
			// see 2130772284 and not the default zero.
			colorPrimary = 2130772284;
		}
	}
	
	/**
	 * 尺寸（dimens）相关资源常量
	 */
	public static final class DimenRes{
		
		/**
		 * The dp_ values follow the digits of the names as text, not as numbers. dp_1 is
		 * 2131099672, dp_10 is 2131099673 and dp_100 is 2131099674, while dp_11 only comes at
		 * 2131099684, after dp_109. To find a dp_ entry's neighbours by value, compare names digit
		 * by digit.
		 */
		public static final int dp_1 = 2131099672;
		/**
		 * dp_10 is a blank final; the static block gives it 2131099673, the value between dp_1 and
		 * dp_100. Code that needs dp_10 as a switch case label cannot use this field, because it
		 * is not a constant expression.
		 */
		public static final int dp_10;
		public static final int dp_100 = 2131099674;
		public static final int dp_101 = 2131099675;
		public static final int dp_102 = 2131099676;
		public static final int dp_103 = 2131099677;
		public static final int dp_104 = 2131099678;
		public static final int dp_105 = 2131099679;
		public static final int dp_106 = 2131099680;
		public static final int dp_107 = 2131099681;
		public static final int dp_108 = 2131099682;
		public static final int dp_109 = 2131099683;
		/**
		 * dp_11, at 2131099684, directly follows dp_109 at 2131099683. The ten dp_10x entries
		 * sorted between dp_10 and dp_11 put dp_11 eleven steps above dp_10: 2131099673 + 1 + 10 =
		 * 2131099684.
		 */
		public static final int dp_11 = 2131099684;
		public static final int dp_110 = 2131099685;
		public static final int dp_111 = 2131099686;
		public static final int dp_112 = 2131099687;
		public static final int dp_113 = 2131099688;
		public static final int dp_114 = 2131099689;
		public static final int dp_115 = 2131099690;
		public static final int dp_116 = 2131099691;
		public static final int dp_117 = 2131099692;
		public static final int dp_118 = 2131099693;
		public static final int dp_119 = 2131099694;
		/**
		 * dp_12 is a blank final set to 2131099695, after dp_119 at 2131099694 and before dp_120
		 * at 2131099696. Deleting its static assignment would not leave it at zero; the holder
		 * would stop compiling.
		 */
		public static final int dp_12;
		public static final int dp_120 = 2131099696;
		public static final int dp_121 = 2131099697;
		public static final int dp_122 = 2131099698;
		public static final int dp_123 = 2131099699;
		public static final int dp_124 = 2131099700;
		public static final int dp_125 = 2131099701;
		public static final int dp_126 = 2131099702;
		public static final int dp_127 = 2131099703;
		public static final int dp_128 = 2131099704;
		public static final int dp_129 = 2131099705;
		public static final int dp_13 = 2131099706;
		public static final int dp_130 = 2131099707;
		public static final int dp_131 = 2131099708;
		public static final int dp_132 = 2131099709;
		public static final int dp_133 = 2131099710;
		public static final int dp_134 = 2131099711;
		public static final int dp_135 = 2131099712;
		public static final int dp_136 = 2131099713;
		public static final int dp_137 = 2131099714;
		public static final int dp_138 = 2131099715;
		public static final int dp_139 = 2131099716;
		/**
		 * dp_14 and dp_16 follow the same pattern. They are blank finals set to 2131099717 and
		 * 2131099739, each filling the slot just after dp_139 and dp_159 respectively.
		 */
		public static final int dp_14;
		public static final int dp_140 = 2131099718;
		public static final int dp_141 = 2131099719;
		public static final int dp_142 = 2131099720;
		public static final int dp_143 = 2131099721;
		public static final int dp_144 = 2131099722;
		public static final int dp_145 = 2131099723;
		public static final int dp_146 = 2131099724;
		public static final int dp_147 = 2131099725;
		public static final int dp_148 = 2131099726;
		public static final int dp_149 = 2131099727;
		public static final int dp_15 = 2131099728;
		public static final int dp_150 = 2131099729;
		public static final int dp_151 = 2131099730;
		public static final int dp_152 = 2131099731;
		public static final int dp_153 = 2131099732;
		public static final int dp_154 = 2131099733;
		public static final int dp_155 = 2131099734;
		public static final int dp_156 = 2131099735;
		public static final int dp_157 = 2131099736;
		public static final int dp_158 = 2131099737;
		public static final int dp_159 = 2131099738;
		public static final int dp_16;
		public static final int dp_160 = 2131099740;
		public static final int dp_161 = 2131099741;
		public static final int dp_162 = 2131099742;
		public static final int dp_163 = 2131099743;
		public static final int dp_164 = 2131099744;
		public static final int dp_165 = 2131099745;
		public static final int dp_166 = 2131099746;
		public static final int dp_167 = 2131099747;
		public static final int dp_168 = 2131099748;
		public static final int dp_169 = 2131099749;
		public static final int dp_17 = 2131099750;
		/**
		 * dp_170 is deferred to the static block with 2131099751, between dp_17 (2131099750) and
		 * dp_171 (2131099752). It is the only three-digit dp_ entry declared without an
		 * initializer.
		 */
		public static final int dp_170;
		public static final int dp_171 = 2131099752;
		public static final int dp_172 = 2131099753;
		public static final int dp_173 = 2131099754;
		public static final int dp_174 = 2131099755;
		public static final int dp_175 = 2131099756;
		public static final int dp_176 = 2131099757;
		public static final int dp_177 = 2131099758;
		public static final int dp_178 = 2131099759;
		public static final int dp_179 = 2131099760;
		public static final int dp_18 = 2131099761;
		public static final int dp_180 = 2131099762;
		public static final int dp_181 = 2131099763;
		public static final int dp_182 = 2131099764;
		public static final int dp_183 = 2131099765;
		public static final int dp_184 = 2131099766;
		public static final int dp_185 = 2131099767;
		public static final int dp_186 = 2131099768;
		public static final int dp_187 = 2131099769;
		public static final int dp_188 = 2131099770;
		public static final int dp_189 = 2131099771;
		public static final int dp_19 = 2131099772;
		public static final int dp_190 = 2131099773;
		public static final int dp_191 = 2131099774;
		public static final int dp_192 = 2131099775;
		public static final int dp_193 = 2131099776;
		public static final int dp_194 = 2131099777;
		public static final int dp_195 = 2131099778;
		public static final int dp_196 = 2131099779;
		public static final int dp_197 = 2131099780;
		public static final int dp_198 = 2131099781;
		public static final int dp_199 = 2131099782;
		/**
		 * dp_2, at 2131099783, comes after dp_199 at 2131099782, and dp_20, a blank final, takes
		 * 2131099784 from the static block. In text order every dp_1xx name sorts before dp_2.
		 */
		public static final int dp_2 = 2131099783;
		public static final int dp_20;
		public static final int dp_200 = 2131099785;
		public static final int dp_201 = 2131099786;
		public static final int dp_202 = 2131099787;
		public static final int dp_203 = 2131099788;
		public static final int dp_204 = 2131099789;
		public static final int dp_205 = 2131099790;
		public static final int dp_206 = 2131099791;
		public static final int dp_207 = 2131099792;
		public static final int dp_208 = 2131099793;
		public static final int dp_209 = 2131099794;
		public static final int dp_21 = 2131099795;
		public static final int dp_210 = 2131099796;
		public static final int dp_211 = 2131099797;
		public static final int dp_212 = 2131099798;
		public static final int dp_213 = 2131099799;
		public static final int dp_214 = 2131099800;
		public static final int dp_215 = 2131099801;
		public static final int dp_216 = 2131099802;
		public static final int dp_217 = 2131099803;
		public static final int dp_218 = 2131099804;
		public static final int dp_219 = 2131099805;
		public static final int dp_22 = 2131099806;
		public static final int dp_220 = 2131099807;
		public static final int dp_221 = 2131099808;
		public static final int dp_222 = 2131099809;
		public static final int dp_223 = 2131099810;
		public static final int dp_224 = 2131099811;
		public static final int dp_225 = 2131099812;
		public static final int dp_226 = 2131099813;
		public static final int dp_227 = 2131099814;
		public static final int dp_228 = 2131099815;
		public static final int dp_229 = 2131099816;
		public static final int dp_23 = 2131099817;
		public static final int dp_230 = 2131099818;
		public static final int dp_231 = 2131099819;
		public static final int dp_232 = 2131099820;
		public static final int dp_233 = 2131099821;
		public static final int dp_234 = 2131099822;
		public static final int dp_235 = 2131099823;
		public static final int dp_236 = 2131099824;
		public static final int dp_237 = 2131099825;
		public static final int dp_238 = 2131099826;
		public static final int dp_239 = 2131099827;
		public static final int dp_24 = 2131099828;
		public static final int dp_240 = 2131099829;
		public static final int dp_241 = 2131099830;
		public static final int dp_242 = 2131099831;
		public static final int dp_243 = 2131099832;
		public static final int dp_244 = 2131099833;
		public static final int dp_245 = 2131099834;
		public static final int dp_246 = 2131099835;
		public static final int dp_247 = 2131099836;
		public static final int dp_248 = 2131099837;
		public static final int dp_249 = 2131099838;
		public static final int dp_25 = 2131099839;
		public static final int dp_250 = 2131099840;
		public static final int dp_251 = 2131099841;
		public static final int dp_252 = 2131099842;
		public static final int dp_253 = 2131099843;
		public static final int dp_254 = 2131099844;
		public static final int dp_255 = 2131099845;
		public static final int dp_256 = 2131099846;
		public static final int dp_257 = 2131099847;
		public static final int dp_258 = 2131099848;
		public static final int dp_259 = 2131099849;
		public static final int dp_26 = 2131099850;
		public static final int dp_260 = 2131099851;
		public static final int dp_261 = 2131099852;
		public static final int dp_262 = 2131099853;
		public static final int dp_263 = 2131099854;
		public static final int dp_264 = 2131099855;
		public static final int dp_265 = 2131099856;
		public static final int dp_266 = 2131099857;
		public static final int dp_267 = 2131099858;
		public static final int dp_268 = 2131099859;
		public static final int dp_269 = 2131099860;
		public static final int dp_27 = 2131099861;
		public static final int dp_270 = 2131099862;
		public static final int dp_271 = 2131099863;
		public static final int dp_272 = 2131099864;
		public static final int dp_273 = 2131099865;
		public static final int dp_274 = 2131099866;
		public static final int dp_275 = 2131099867;
		public static final int dp_276 = 2131099868;
		public static final int dp_277 = 2131099869;
		public static final int dp_278 = 2131099870;
		public static final int dp_279 = 2131099871;
		public static final int dp_28 = 2131099872;
		public static final int dp_280 = 2131099873;
		public static final int dp_281 = 2131099874;
		public static final int dp_282 = 2131099875;
		public static final int dp_283 = 2131099876;
		public static final int dp_284 = 2131099877;
		public static final int dp_285 = 2131099878;
		public static final int dp_286 = 2131099879;
		public static final int dp_287 = 2131099880;
		public static final int dp_288 = 2131099881;
		public static final int dp_289 = 2131099882;
		public static final int dp_29 = 2131099883;
		public static final int dp_290 = 2131099884;
		public static final int dp_291 = 2131099885;
		public static final int dp_292 = 2131099886;
		public static final int dp_293 = 2131099887;
		public static final int dp_294 = 2131099888;
		public static final int dp_295 = 2131099889;
		public static final int dp_296 = 2131099890;
		public static final int dp_297 = 2131099891;
		public static final int dp_298 = 2131099892;
		public static final int dp_299 = 2131099893;
		/**
		 * dp_3 and dp_30 are both blank finals, set to 2131099894 and 2131099895, between dp_299
		 * (2131099893) and dp_300 (2131099896). Compared digit by digit, both sort after dp_299.
		 */
		public static final int dp_3;
		public static final int dp_30;
		public static final int dp_300 = 2131099896;
		/**
		 * dp_309 (2131099897) directly follows dp_300, and no dp_301 to dp_308 exist, so the value
		 * sequence stays unbroken. dp_31 continues at 2131099898.
		 */
		public static final int dp_309 = 2131099897;
		public static final int dp_31 = 2131099898;
		public static final int dp_32 = 2131099899;
		/**
		 * Apart from dp_300 and dp_309, dp_320, dp_349 and dp_380 are the only dp_3xx entries.
		 * They are slotted among the two-digit names by text order: dp_32, dp_320 and dp_33 hold
		 * 2131099899, 2131099900 and 2131099901.
		 */
		public static final int dp_320 = 2131099900;
		public static final int dp_33 = 2131099901;
		public static final int dp_34 = 2131099902;
		public static final int dp_349 = 2131099903;
		public static final int dp_35 = 2131099904;
		public static final int dp_36 = 2131099905;
		public static final int dp_37 = 2131099906;
		public static final int dp_38 = 2131099907;
		public static final int dp_380 = 2131099908;
		public static final int dp_39 = 2131099909;
		public static final int dp_4 = 2131099910;
		/**
		 * dp_4_5 lies at 2131099911, between dp_4 (2131099910) and dp_40 (2131099912). Its value
		 * follows from its place in this list, not from any arithmetic on the name.
		 */
		public static final int dp_4_5 = 2131099911;
		public static final int dp_40 = 2131099912;
		public static final int dp_41 = 2131099913;
		public static final int dp_42 = 2131099914;
		/**
		 * dp_428 (2131099915) carries the largest number written in any dp_ name. By value it sits
		 * between dp_42 (2131099914) and dp_43 (2131099916).
		 */
		public static final int dp_428 = 2131099915;
		public static final int dp_43 = 2131099916;
		public static final int dp_44 = 2131099917;
		public static final int dp_45 = 2131099918;
		public static final int dp_46 = 2131099919;
		public static final int dp_47 = 2131099920;
		/**
		 * The static block sets dp_48 to 2131099921 and dp_5, also deferred, to 2131099923. dp_49
		 * (2131099922) sits inline between them, followed by dp_5_5 at 2131099924 and dp_50 at
		 * 2131099925.
		 */
		public static final int dp_48;
		public static final int dp_49 = 2131099922;
		public static final int dp_5;
		public static final int dp_5_5 = 2131099924;
		public static final int dp_50 = 2131099925;
		public static final int dp_51 = 2131099926;
		public static final int dp_52 = 2131099927;
		public static final int dp_53 = 2131099928;
		public static final int dp_54 = 2131099929;
		public static final int dp_55 = 2131099930;
		public static final int dp_56 = 2131099931;
		public static final int dp_57 = 2131099932;
		public static final int dp_58 = 2131099933;
		public static final int dp_59 = 2131099934;
		public static final int dp_6 = 2131099935;
		public static final int dp_60 = 2131099936;
		public static final int dp_61 = 2131099937;
		public static final int dp_62 = 2131099938;
		public static final int dp_63 = 2131099939;
		public static final int dp_64 = 2131099940;
		public static final int dp_65 = 2131099941;
		public static final int dp_66 = 2131099942;
		public static final int dp_67 = 2131099943;
		public static final int dp_68 = 2131099944;
		public static final int dp_69 = 2131099945;
		public static final int dp_7 = 2131099946;
		/**
		 * dp_70 is the last deferred dp_ field by position and takes 2131099947, between dp_7
		 * (2131099946) and dp_71 (2131099948).
		 */
		public static final int dp_70;
		public static final int dp_71 = 2131099948;
		public static final int dp_72 = 2131099949;
		public static final int dp_73 = 2131099950;
		public static final int dp_74 = 2131099951;
		public static final int dp_75 = 2131099952;
		public static final int dp_76 = 2131099953;
		public static final int dp_77 = 2131099954;
		public static final int dp_78 = 2131099955;
		public static final int dp_79 = 2131099956;
		public static final int dp_8 = 2131099957;
		public static final int dp_80 = 2131099958;
		public static final int dp_81 = 2131099959;
		public static final int dp_82 = 2131099960;
		public static final int dp_83 = 2131099961;
		public static final int dp_84 = 2131099962;
		public static final int dp_85 = 2131099963;
		public static final int dp_86 = 2131099964;
		public static final int dp_87 = 2131099965;
		public static final int dp_88 = 2131099966;
		public static final int dp_89 = 2131099967;
		/**
		 * dp_9 (2131099968) comes before dp_90 by text order, as with every other prefix. dp_99
		 * ends the numbered dp_ run at 2131099978, and the dp_b entries begin at 2131099979.
		 */
		public static final int dp_9 = 2131099968;
		public static final int dp_90 = 2131099969;
		public static final int dp_91 = 2131099970;
		public static final int dp_92 = 2131099971;
		public static final int dp_93 = 2131099972;
		public static final int dp_94 = 2131099973;
		public static final int dp_95 = 2131099974;
		public static final int dp_96 = 2131099975;
		public static final int dp_97 = 2131099976;
		public static final int dp_98 = 2131099977;
		public static final int dp_99 = 2131099978;
		/**
		 * The dp_b entries run from 2131099979 to 2131100008 in line order. dp_b10 to dp_b19 sit
		 * between dp_b1 and dp_b2, and dp_b200 between dp_b20 and dp_b21, the same text ordering
		 * as the plain dp_ names.
		 */
		public static final int dp_b1 = 2131099979;
		public static final int dp_b10 = 2131099980;
		public static final int dp_b11 = 2131099981;
		public static final int dp_b12 = 2131099982;
		public static final int dp_b13 = 2131099983;
		public static final int dp_b14 = 2131099984;
		public static final int dp_b15 = 2131099985;
		public static final int dp_b16 = 2131099986;
		public static final int dp_b17 = 2131099987;
		public static final int dp_b18 = 2131099988;
		public static final int dp_b19 = 2131099989;
		public static final int dp_b2 = 2131099990;
		public static final int dp_b20 = 2131099991;
		public static final int dp_b200 = 2131099992;
		public static final int dp_b21 = 2131099993;
		public static final int dp_b22 = 2131099994;
		public static final int dp_b23 = 2131099995;
		public static final int dp_b24 = 2131099996;
		public static final int dp_b25 = 2131099997;
		public static final int dp_b28 = 2131099998;
		public static final int dp_b3 = 2131099999;
		public static final int dp_b35 = 2131100000;
		public static final int dp_b4 = 2131100001;
		public static final int dp_b5 = 2131100002;
		public static final int dp_b6 = 2131100003;
		public static final int dp_b7 = 2131100004;
		public static final int dp_b75 = 2131100005;
		public static final int dp_b8 = 2131100006;
		public static final int dp_b80 = 2131100007;
		public static final int dp_b9 = 2131100008;
		/**
		 * sp_1, sp_10 and sp_100 hold 2131100009, 2131100010 and 2131100011. The sp_ entries
		 * therefore start immediately after dp_b9 at 2131100008 and follow the same text order.
		 */
		public static final int sp_1 = 2131100009;
		public static final int sp_10 = 2131100010;
		public static final int sp_100 = 2131100011;
		public static final int sp_11 = 2131100012;
		public static final int sp_12 = 2131100013;
		public static final int sp_13 = 2131100014;
		public static final int sp_14 = 2131100015;
		public static final int sp_15 = 2131100016;
		/**
		 * sp_16 is a blank final, assigned 2131100017 in the static block, between sp_15
		 * (2131100016) and sp_17 (2131100018).
		 */
		public static final int sp_16;
		public static final int sp_17 = 2131100018;
		public static final int sp_18 = 2131100019;
		public static final int sp_19 = 2131100020;
		public static final int sp_2 = 2131100021;
		public static final int sp_20 = 2131100022;
		public static final int sp_21 = 2131100023;
		public static final int sp_22 = 2131100024;
		public static final int sp_23 = 2131100025;
		public static final int sp_24 = 2131100026;
		public static final int sp_25 = 2131100027;
		public static final int sp_26 = 2131100028;
		public static final int sp_27 = 2131100029;
		public static final int sp_28 = 2131100030;
		public static final int sp_29 = 2131100031;
		public static final int sp_3 = 2131100032;
		public static final int sp_30 = 2131100033;
		public static final int sp_31 = 2131100034;
		public static final int sp_32 = 2131100035;
		public static final int sp_33 = 2131100036;
		public static final int sp_34 = 2131100037;
		public static final int sp_35 = 2131100038;
		public static final int sp_36 = 2131100039;
		public static final int sp_37 = 2131100040;
		public static final int sp_38 = 2131100041;
		public static final int sp_39 = 2131100042;
		public static final int sp_4 = 2131100043;
		public static final int sp_40 = 2131100044;
		public static final int sp_5 = 2131100045;
		public static final int sp_50 = 2131100046;
		public static final int sp_52 = 2131100047;
		public static final int sp_55 = 2131100048;
		public static final int sp_6 = 2131100049;
		public static final int sp_60 = 2131100050;
		public static final int sp_64 = 2131100051;
		public static final int sp_67 = 2131100052;
		public static final int sp_7 = 2131100053;
		public static final int sp_76 = 2131100054;
		/**
		 * sp_8 is the other deferred sp_ entry, set to 2131100055 between sp_76 and sp_80. sp_90
		 * then ends the sp_ run at 2131100059.
		 */
		public static final int sp_8;
		public static final int sp_80 = 2131100056;
		public static final int sp_84 = 2131100057;
		public static final int sp_9 = 2131100058;
		public static final int sp_90 = 2131100059;
		/**
		 * The remaining entries are not in text order. abc_alert_dialog_button_bar_height holds
		 * 2131099648, the lowest value in DimenRes. Together with the snackbar_, tab_min_width and
		 * last three declarations, this group fills 2131099648 to 2131099671 completely, ending
		 * one below dp_1.
		 */
		public static final int abc_action_bar_default_height_material = 2131099649;
		public static final int abc_action_bar_default_padding_material = 2131099650;
		public static final int abc_alert_dialog_button_bar_height = 2131099648;
		public static final int abc_config_prefDialogWidth = 2131099654;
		public static final int abc_text_size_subtitle_material_toolbar = 2131099652;
		public static final int abc_text_size_title_material_toolbar = 2131099653;
		public static final int abc_search_view_text_min_width = 2131099655;
		public static final int dialog_fixed_width_major = 2131099658;
		public static final int dialog_fixed_width_minor = 2131099659;
		public static final int dialog_fixed_height_major = 2131099656;
		public static final int dialog_fixed_height_minor = 2131099657;
		public static final int abc_action_bar_progress_bar_size = 2131099651;
		/**
		 * The second group of abc_ dimensions begins at 2131100060, one above sp_90's 2131100059,
		 * and continues through abc_text_size_title_material at 2131100107. The abc_dialog_padding
		 * and abc_disabled_alpha entries, declared lower down, fill 2131100079 to 2131100082
		 * within it.
		 */
		public static final int abc_action_bar_icon_vertical_padding_material = 2131100060;
		public static final int abc_action_bar_overflow_padding_start_material = 2131100061;
		public static final int abc_action_bar_stacked_max_height = 2131100062;
		public static final int abc_action_bar_stacked_tab_max_width = 2131100063;
		public static final int abc_action_bar_subtitle_bottom_margin_material = 2131100064;
		public static final int abc_action_bar_subtitle_top_margin_material = 2131100065;
		public static final int abc_action_button_min_height_material = 2131100066;
		public static final int abc_action_button_min_width_material = 2131100067;
		public static final int abc_action_button_min_width_overflow_material = 2131100068;
		public static final int abc_button_inset_horizontal_material = 2131100069;
		public static final int abc_button_inset_vertical_material = 2131100070;
		public static final int abc_button_padding_horizontal_material = 2131100071;
		public static final int abc_button_padding_vertical_material = 2131100072;
		public static final int abc_control_corner_material = 2131100073;
		public static final int abc_control_inset_material = 2131100074;
		public static final int abc_control_padding_material = 2131100075;
		public static final int abc_dialog_list_padding_vertical_material = 2131100076;
		public static final int abc_dialog_min_width_major = 2131100077;
		public static final int abc_dialog_min_width_minor = 2131100078;
		public static final int abc_dropdownitem_icon_width = 2131100083;
		public static final int abc_dropdownitem_text_padding_left = 2131100084;
		public static final int abc_dropdownitem_text_padding_right = 2131100085;
		public static final int abc_edit_text_inset_bottom_material = 2131100086;
		public static final int abc_edit_text_inset_horizontal_material = 2131100087;
		public static final int abc_edit_text_inset_top_material = 2131100088;
		public static final int abc_floating_window_z = 2131100089;
		public static final int abc_list_item_padding_horizontal_material = 2131100090;
		public static final int abc_panel_menu_list_width = 2131100091;
		public static final int abc_search_view_preferred_width = 2131100092;
		public static final int abc_text_size_body_1_material = 2131100093;
		public static final int abc_text_size_body_2_material = 2131100094;
		public static final int abc_text_size_button_material = 2131100095;
		public static final int abc_text_size_caption_material = 2131100096;
		public static final int abc_text_size_display_1_material = 2131100097;
		public static final int abc_text_size_display_2_material = 2131100098;
		public static final int abc_text_size_display_3_material = 2131100099;
		public static final int abc_text_size_display_4_material = 2131100100;
		public static final int abc_text_size_headline_material = 2131100101;
		public static final int abc_text_size_large_material = 2131100102;
		public static final int abc_text_size_medium_material = 2131100103;
		public static final int abc_text_size_menu_material = 2131100104;
		public static final int abc_text_size_small_material = 2131100105;
		public static final int abc_text_size_subhead_material = 2131100106;
		public static final int abc_text_size_title_material = 2131100107;
		/**
		 * The six snackbar_ entries here take 2131099663 to 2131099668 from the low group.
		 * snackbar_elevation, padding_horizontal, padding_vertical and text_size, declared further
		 * down, hold 2131100132 to 2131100135.
		 */
		public static final int snackbar_action_inline_max_width = 2131099663;
		public static final int snackbar_background_corner_radius = 2131099664;
		public static final int snackbar_extra_spacing_horizontal = 2131099665;
		public static final int snackbar_max_width = 2131099666;
		public static final int snackbar_min_width = 2131099667;
		public static final int snackbar_padding_vertical_2lines = 2131099668;
		public static final int tab_min_width = 2131099669;
		public static final int abc_action_bar_navigation_padding_start_material = 2131099661;
		public static final int abc_action_bar_overflow_padding_end_material = 2131099662;
		public static final int abc_dialog_padding_material = 2131100079;
		public static final int abc_dialog_padding_top_material = 2131100080;
		public static final int abc_disabled_alpha_material_dark = 2131100081;
		public static final int abc_disabled_alpha_material_light = 2131100082;
		/**
		 * disabled_alpha_material_dark and _light (2131100114 and 2131100115) are separate from
		 * the abc_disabled_alpha pair at 2131100081 and 2131100082. Like every field here, they
		 * are resource identifiers whatever their names suggest.
		 */
		public static final int disabled_alpha_material_dark = 2131100114;
		public static final int disabled_alpha_material_light = 2131100115;
		public static final int item_touch_helper_max_drag_scroll_per_frame = 2131100122;
		/**
		 * The cardview_ dimensions hold 2131100111 to 2131100113, just above appbar_elevation at
		 * 2131100110. The fab_ entries take 2131100116 to 2131100121, with
		 * fab_translation_z_pressed, listed last, at the top of that run.
		 */
		public static final int cardview_compat_inset_shadow = 2131100111;
		public static final int cardview_default_elevation = 2131100112;
		public static final int cardview_default_radius = 2131100113;
		public static final int fab_size_normal = 2131100120;
		public static final int fab_size_mini = 2131100119;
		public static final int fab_border_width = 2131100116;
		public static final int fab_content_size = 2131100117;
		public static final int fab_elevation = 2131100118;
		public static final int fab_translation_z_pressed = 2131100121;
		/**
		 * The navigation_ dimensions here use 2131100123 to 2131100128 and start with
		 * navigation_elevation, although navigation_icon_size is listed first. The notification_
		 * entries follow at 2131100129 to 2131100131.
		 */
		public static final int navigation_icon_size = 2131100125;
		public static final int navigation_elevation = 2131100123;
		public static final int navigation_max_width = 2131100126;
		public static final int navigation_icon_padding = 2131100124;
		public static final int navigation_padding_bottom = 2131100127;
		public static final int navigation_separator_vertical_padding = 2131100128;
		public static final int notification_large_icon_height = 2131100129;
		public static final int notification_large_icon_width = 2131100130;
		public static final int notification_subtext_size = 2131100131;
		public static final int snackbar_padding_vertical = 2131100134;
		public static final int snackbar_padding_horizontal = 2131100133;
		public static final int snackbar_elevation = 2131100132;
		public static final int snackbar_text_size = 2131100135;
		public static final int tab_max_width = 2131100136;
		public static final int appbar_elevation = 2131100110;
		/**
		 * abc_action_bar_content_inset_material, abc_switch_padding and
		 * navigation_padding_top_default are the last three declarations, yet they return to the
		 * low group with 2131099660, 2131099670 and 2131099671.
		 */
		public static final int abc_action_bar_content_inset_material = 2131099660;
		public static final int abc_switch_padding = 2131099670;
		public static final int navigation_padding_top_default = 2131099671;

		static {
			// DimenRes's static block assigns the thirteen blank finals declared above: eleven dp_
			// entries and two sp_ entries. Each value is one above the entry that precedes its
			// name in text order, for example dp_30 at 2131099895 after dp_3 at 2131099894.
			dp_10 = 2131099673;
			dp_12 = 2131099695;
			dp_14 = 2131099717;
			dp_16 = 2131099739;
			dp_170 = 2131099751;
			dp_20 = 2131099784;
			dp_3 = 2131099894;
			dp_30 = 2131099895;
			dp_48 = 2131099921;
			dp_5 = 2131099923;
			dp_70 = 2131099947;
			sp_16 = 2131100017;
			sp_8 = 2131100055;
		}
	}
	
	/**
	 * 文本相关资源常量
	 */
	public static final class StringRes{
		
		public static final int please_install_wechat=2131034471;//please install weixin
		/**
		 * The course_share_content_ entries take 2131034367 to 2131034384 in line order. The
		 * numeric suffixes are part of the names only: good_3 (2131034372) directly follows good_1
		 * (2131034371), and no good_2 field exists.
		 */
		public static final int course_share_content_bad_1=2131034367;
		public static final int course_share_content_bad_2=2131034368;
		public static final int course_share_content_bad_3=2131034369;
		public static final int course_share_content_bad_4=2131034370;
		public static final int course_share_content_good_1=2131034371;
		public static final int course_share_content_good_3=2131034372;
		public static final int course_share_content_good_4=2131034373;
		public static final int course_share_content_good_5=2131034374;
		public static final int course_share_content_good_6=2131034375;
		public static final int course_share_content_good_7=2131034376;
		public static final int course_share_content_great_1=2131034377;
		public static final int course_share_content_great_2=2131034378;
		public static final int course_share_content_great_3=2131034379;
		public static final int course_share_content_module_clear_1=2131034380;
		public static final int course_share_content_module_clear_2=2131034381;
		public static final int course_share_content_module_clear_3=2131034382;
		public static final int course_share_content_module_clear_4=2131034383;
		public static final int course_share_content_module_clear_5=2131034384;
		/**
		 * download_yes (2131034401) is listed before download_no (2131034398), and
		 * download_parsing (2131034399) is declared further down. Overall the download_ group
		 * spans 2131034393 to 2131034401.
		 */
		public static final int download_yes=2131034401;
		public static final int download_no=2131034398;
		/**
		 * The nine library_roundedimageview_ strings cover 2131034407 to 2131034415 without gaps,
		 * but their lines follow neither name order nor value order.
		 */
		public static final int library_roundedimageview_libraryName=2131034411;
		public static final int library_roundedimageview_libraryWebsite=2131034413;
		public static final int library_roundedimageview_author=2131034407;
		public static final int library_roundedimageview_repositoryLink=2131034415;
		public static final int library_roundedimageview_authorWebsite=2131034408;
		public static final int library_roundedimageview_isOpenSource=2131034409;
		public static final int library_roundedimageview_libraryDescription=2131034410;
		public static final int library_roundedimageview_licenseId=2131034414;
		public static final int library_roundedimageview_libraryVersion=2131034412;
		/**
		 * course_act_toast_try_next_time and course_act_toast_try_again are blank finals set by
		 * the static block to 2131034341 and 2131034340. The pair is numbered in the opposite
		 * order to how it is declared.
		 */
		public static final int course_act_toast_try_next_time;
		public static final int course_act_toast_try_again;
		public static final int copyright=2131034330;
		public static final int copyright_full=2131034331;
		public static final int tryagain=2131034512;
		public static final int download_parsing=2131034399;
		public static final int course_download_scorer_model_tips=2131034348;
		/**
		 * cancel, at 2131034249, sits just above the brick_time_ entries, which run from
		 * 2131034245 to 2131034248 (day, hour, just_now, minute). Those in turn follow the
		 * brick_photo_ entries at 2131034241 to 2131034244.
		 */
		public static final int cancel=2131034249;
		public static final int retry=2131034473;
		/**
		 * The share_ strings take 2131034498, 2131034499 (share_content_site, assigned in the
		 * static block), 2131034500, 2131034501, 2131034502 and 2131034504. No share_ field uses
		 * 2131034503.
		 */
		public static final int share_failed=2131034500;
		public static final int share_success=2131034504;
		public static final int share_pic_empty=2131034502;
		public static final int share_cancel=2131034498;
		public static final int share_install_wechat_tips=2131034501;
		public static final int brick_photo_from_album=2131034241;
		public static final int brick_photo_from_camera=2131034242;
		public static final int brick_photo_pick=2131034243;
		public static final int brick_photo_sd_error=2131034244;
		public static final int brick_time_just_now=2131034247;
		public static final int brick_time_minute=2131034248;
		public static final int brick_time_hour=2131034246;
		public static final int brick_time_day=2131034245;
		/**
		 * The photo_ entries (2131034467 to 2131034470) echo the brick_photo_ names but are
		 * separate IDs. The string declared first in this holder continues the run at 2131034471.
		 */
		public static final int photo_from_album=2131034467;
		public static final int photo_from_camera=2131034468;
		public static final int photo_pick=2131034469;
		public static final int photo_sd_error=2131034470;
		/**
		 * share_content_site is the blank-final member of the share_ group. Reading it initializes
		 * StringRes, which assigns the eighteen other deferred strings in the same block at the
		 * same time.
		 */
		public static final int share_content_site;
		public static final int upload_fail=2131034524;
		public static final int upload_success=2131034525;
		/**
		 * label_english, label_japanese and label_korean are consecutive IDs, 2131034404 to
		 * 2131034406. They sit between jdeferred (2131034403) and the library_roundedimageview_
		 * run starting at 2131034407.
		 */
		public static final int label_english=2131034404;
		public static final int label_japanese=2131034405;
		public static final int label_korean=2131034406;
		/**
		 * course_act_sequence_paragraph and course_act_sequence_sentence are deferred to
		 * 2131034338 and 2131034339. They follow the two sentencespeaking tips at 2131034336 and
		 * 2131034337 and the inline course_act_mcq_question_title at 2131034335.
		 */
		public static final int course_act_sequence_paragraph;
		public static final int course_act_sequence_sentence;
		public static final int course_act_mcq_question_title=2131034335;
		/**
		 * course_level_title, deferred to 2131034349, sits between
		 * course_download_scorer_model_tips (2131034348) and course_pause_back (2131034350).
		 */
		public static final int course_level_title;
		/**
		 * The two sentencespeaking tips are declared read first, then follow, but the static block
		 * gives follow the lower value, 2131034336, and read 2131034337.
		 */
		public static final int course_act_sentencespeaking_tips_read;
		public static final int course_act_sentencespeaking_tips_follow;
		/**
		 * course_classroom_next (2131034343) and course_classroom_mcq_check (2131034342) are
		 * inline, while the classroomreport title and gain next to them in value are deferred. A
		 * switch over these IDs can use only the inline ones as case labels.
		 */
		public static final int course_classroom_next=2131034343;
		public static final int course_course_learning=2131034347;
		public static final int course_classroom_mcq_check=2131034342;
		public static final int course_pause_back=2131034350;
		public static final int course_pause_continue=2131034351;
		public static final int course_pause_redo=2131034352;
		/**
		 * course_classroomreport_gain (deferred, 2131034344), course_classroomreport_next (inline,
		 * 2131034345) and course_classroomreport_title (deferred, 2131034346) form a three-value
		 * run, followed by course_course_learning at 2131034347.
		 */
		public static final int course_classroomreport_title;
		public static final int course_classroomreport_next=2131034345;
		public static final int course_classroomreport_gain;
		public static final int course_quiz_switch=2131034353;
		/**
		 * course_quizreport_title is deferred to 2131034354, one above course_quiz_switch
		 * (2131034353) and one below course_quizresult_again (2131034355).
		 */
		public static final int course_quizreport_title;
		public static final int course_quizresult_next=2131034359;
		public static final int course_quizresult_again=2131034355;
		public static final int course_quizresult_report=2131034361;
		public static final int course_quizresult_quizscore=2131034360;
		public static final int course_quizresult_score_text=2131034362;
		public static final int course_quizresult_beat=2131034356;
		/**
		 * Five course_quizresult_ entries are deferred: beatpercent 2131034357, failed 2131034358,
		 * share_failed 2131034363, share_success 2131034364 and success 2131034365. With the
		 * inline again, beat, next, quizscore, report and score_text, they fill 2131034355 to
		 * 2131034365.
		 */
		public static final int course_quizresult_beatpercent;
		public static final int course_quizresult_success;
		public static final int course_quizresult_failed;
		public static final int course_quizresult_share_success;
		public static final int course_quizresult_share_failed;
		/**
		 * course_scorer_model_title is deferred to 2131034366 and is followed directly in value by
		 * course_share_content_bad_1 at 2131034367.
		 */
		public static final int course_scorer_model_title;
		public static final int course_tips_reference;
		/**
		 * course_tips_reference and course_tips_tooblbar_title are deferred to 2131034387 and
		 * 2131034389. With course_tips_culture (2131034385), grammar (2131034386), title
		 * (2131034388) and vocabulary (2131034390), they fill 2131034385 to 2131034390.
		 */
		public static final int course_tips_tooblbar_title;
		public static final int course_tips_vocabulary=2131034390;
		public static final int course_tips_grammar=2131034386;
		public static final int course_tips_culture=2131034385;
		public static final int course_tips_title=2131034388;
		/**
		 * course_unit_free, at 2131034391, is the highest of the course_ strings.
		 * define_roundedimageview continues at 2131034392 and download_downloaded_title at
		 * 2131034393.
		 */
		public static final int course_unit_free=2131034391;
		
		/**
		 * The thirteen upper-case-prefixed entries in this group fill 2131034126 to 2131034138.
		 * The one declared at the very end of StringRes, UMUpdateCheck, holds 2131034153, next to
		 * the lower-case notification strings that fill 2131034139 to 2131034152.
		 */
		public static final int UMAppUpdate=2131034126;
		public static final int UMDialog_InstallAPK=2131034128;
		public static final int UMNewVersion=2131034131;
		public static final int UMTargetSize=2131034133;
		public static final int UMUpdateSize=2131034137;
		public static final int UMUpdateContent=2131034135;
		public static final int UMBreak_Network=2131034127;
		public static final int UMUpdateNow=2131034136;
		public static final int UMNotNow=2131034132;
		public static final int UMGprsCondition=2131034129;
		public static final int UMIgnore=2131034130;
		public static final int UMToast_IsUpdating=2131034134;
		public static final int UMUpdateTitle=2131034138;
		public static final int umeng_common_start_download_notification=2131034151;
		public static final int umeng_common_download_finish=2131034144;
		public static final int umeng_common_silent_download_finish=2131034150;
		public static final int umeng_common_download_failed=2131034143;
		public static final int umeng_common_info_interrupt=2131034146;
		public static final int umeng_common_network_break_alert=2131034147;
		public static final int umeng_common_action_pause=2131034142;
		public static final int umeng_common_action_cancel=2131034139;
		public static final int umeng_common_action_continue=2131034140;
		public static final int umeng_common_action_info_exist=2131034141;
		public static final int umeng_common_download_notification_prefix=2131034145;
		public static final int umeng_common_pause_notification_prefix=2131034149;
		public static final int umeng_common_start_patch_notification=2131034152;
		public static final int umeng_common_patch_finish=2131034148;
		public static final int umeng_common_icon=2131034513;
		/**
		 * abc_search_hint (2131034156) and the format and collapse strings around it (2131034154
		 * to 2131034157) sit above the rest of the abc_ strings. Those start at 2131034113 with
		 * abc_action_bar_home_description and run to 2131034125.
		 */
		public static final int abc_search_hint=2131034156;
		public static final int abc_action_bar_home_description_format=2131034154;
		public static final int abc_action_bar_home_subtitle_description_format=2131034155;
		public static final int abc_toolbar_collapse_description=2131034157;
		public static final int abc_action_bar_home_description=2131034113;
		public static final int abc_action_bar_up_description=2131034114;
		public static final int abc_action_menu_overflow_description=2131034115;
		public static final int abc_action_mode_done=2131034116;
		public static final int abc_activity_chooser_view_see_all=2131034117;
		public static final int abc_activitychooserview_choose_application=2131034118;
		public static final int abc_searchview_description_clear=2131034119;
		public static final int abc_searchview_description_query=2131034120;
		public static final int abc_searchview_description_search=2131034121;
		public static final int abc_searchview_description_submit=2131034122;
		public static final int abc_searchview_description_voice=2131034123;
		public static final int abc_shareactionprovider_share_with=2131034124;
		public static final int abc_shareactionprovider_share_with_application=2131034125;
		public static final int alipay_body=2131034159;
		/**
		 * app_name (2131034160) and appname (2131034162) are two distinct fields with different
		 * values. appbar_scrolling_view_behavior takes 2131034161 between them.
		 */
		public static final int app_name=2131034160;
		public static final int appbar_scrolling_view_behavior=2131034161;
		public static final int appname=2131034162;
		/**
		 * The block_ prefixed update strings use 2131034163 to 2131034174, and the unprefixed
		 * update_ strings later in the holder use 2131034514 to 2131034523. These are two separate
		 * sets of IDs with parallel names.
		 */
		public static final int block_umeng_negative=2131034163;
		public static final int block_umeng_positive=2131034164;
		public static final int block_umeng_update_downloading=2131034165;
		public static final int block_umeng_update_expire=2131034166;
		public static final int block_umeng_update_failed=2131034167;
		public static final int block_umeng_update_google_message=2131034168;
		public static final int block_umeng_update_google_title=2131034169;
		public static final int block_umeng_update_nonew=2131034170;
		public static final int block_umeng_update_nowifi=2131034171;
		public static final int block_umeng_update_result=2131034172;
		public static final int block_umeng_update_start=2131034173;
		public static final int block_umeng_update_success=2131034174;
		public static final int define_roundedimageview=2131034392;
		public static final int download_downloaded_title=2131034393;
		public static final int download_failed=2131034394;
		public static final int download_network_msg=2131034395;
		public static final int download_network_no=2131034396;
		public static final int download_network_yes=2131034397;
		public static final int download_title=2131034400;
		public static final int jdeferred=2131034403;
		/**
		 * negative (2131034465) and positive (2131034472) are not adjacent: network_invalid
		 * (2131034466) and the photo_ strings lie between them.
		 */
		public static final int negative=2131034465;
		public static final int network_invalid=2131034466;
		public static final int positive=2131034472;
		public static final int update_downloading=2131034514;
		public static final int update_expire=2131034515;
		public static final int update_failed=2131034516;
		public static final int update_google_message=2131034517;
		public static final int update_google_title=2131034518;
		public static final int update_nonew=2131034519;
		public static final int update_nowifi=2131034520;
		public static final int update_result=2131034521;
		public static final int update_start=2131034522;
		public static final int update_success=2131034523;
		/**
		 * userlogout holds 2131034526, one above upload_success (2131034525), which makes it the
		 * largest value in StringRes. The two entries after it take 2131034510 and 2131034511.
		 */
		public static final int userlogout=2131034526;
		public static final int status_bar_notification_info_overflow=2131034510;
		public static final int tb_munion_tip_download_prefix=2131034511;
		public static final int UMUpdateCheck=2131034153;

		static {
			// StringRes's static block assigns the nineteen deferred strings. The lines are in
			// ascending value order, from 2131034336 up to share_content_site at 2131034499, so a
			// new deferred string can be placed by its number.
			course_act_sentencespeaking_tips_follow = 2131034336;
			course_act_sentencespeaking_tips_read = 2131034337;
			course_act_sequence_paragraph = 2131034338;
			course_act_sequence_sentence = 2131034339;
			course_act_toast_try_again = 2131034340;
			course_act_toast_try_next_time = 2131034341;
			course_classroomreport_gain = 2131034344;
			course_classroomreport_title = 2131034346;
			course_level_title = 2131034349;
			course_quizreport_title = 2131034354;
			course_quizresult_beatpercent = 2131034357;
			course_quizresult_failed = 2131034358;
			course_quizresult_share_failed = 2131034363;
			course_quizresult_share_success = 2131034364;
			course_quizresult_success = 2131034365;
			course_scorer_model_title = 2131034366;
			course_tips_reference = 2131034387;
			course_tips_tooblbar_title = 2131034389;
			share_content_site = 2131034499;
		}
	}
	
	/**
	 * 布局文件相关的常量
	 */
	public static final class LayoutRes{
		
		/* 综合 */
		public static final int common_head=2130903096;
		/**
		 * head (2130903146) and common_head (2130903096) are unrelated IDs. The general-purpose
		 * layouts in this first group are scattered from 2130903096 to 2130903210 and do not form
		 * a block.
		 */
		public static final int head=2130903146;
		public static final int progress_hud=2130903184;
		public static final int popup_dialog=2130903183;
		public static final int uicontrol_empty=2130903203;
		public static final int uicontrol_footer=2130903204;
		public static final int footer_no_more_default=2130903145;
		public static final int score=2130903189;
		/**
		 * pull_to_refresh_header_vertical (2130903185) and the three round layouts under the next
		 * comment (2130903186 to 2130903188) form one run, and score at 2130903189 continues it.
		 */
		public static final int pull_to_refresh_header_vertical=2130903185;
		public static final int wheelnum_suit=2130903210;
		//round widget
		public static final int roundimage_mask=2130903186;
		public static final int roundprogress_player=2130903187;
		public static final int roundvolume_recorder=2130903188;
		
		/* 课程 */
		public static final int course_head=2130903117;
		/**
		 * course_course_list (2130903116) is inline, while its value neighbours are
		 * course_classroom_report at 2130903115, which is deferred, and course_head at 2130903117,
		 * which is inline. Value order therefore says nothing about which form a field uses.
		 */
		public static final int course_course_list=2130903116;
		/**
		 * Most course_ layouts are blank finals. Thirty-two of them are assigned in the static
		 * block at the end of LayoutRes, covering 2130903102 to 2130903136 except the three inline
		 * values 2130903116, 2130903117 and 2130903119. Reading any one of them initializes
		 * LayoutRes and sets all thirty-two at once.
		 */
		public static final int course_act_sequence;
		public static final int course_act_sequence_item;
		public static final int course_act_mcq;
		public static final int course_act_mcq_text_item;
		public static final int course_act_mcq_audio_item;
		public static final int course_act_mcq_speak_item;
		public static final int course_act_mcq_pic_item;
		public static final int course_act_listening;
		public static final int course_act_listening_item;
		public static final int course_act_teaching;
		public static final int course_act_sentencespeaking;
		public static final int course_act_pictionary;
		public static final int course_home;
		/**
		 * course_home_title keeps its inline value 2130903119, although course_home, one below at
		 * 2130903118, is deferred. Both forms give a caller the same int, but only this one can
		 * appear in a switch case label.
		 */
		public static final int course_home_title=2130903119;
		public static final int course_lesson_item;
		public static final int course_tips;
		public static final int course_tips_content;
		public static final int course_tips_item;
		public static final int course_tips_item_culture;
		public static final int course_quiz;
		public static final int course_quiz_textview;
		public static final int course_quiz_action_dialog;
		public static final int course_quiz_indicator;
		public static final int course_classroom;
		public static final int course_classroom_report;
		public static final int course_lesson_list;
		public static final int course_unit_item;
		public static final int course_level_list;
		public static final int course_level_list_item;
		public static final int course_level_lesson_item;
		public static final int course_quiz_result;
		public static final int course_quiz_report;
		public static final int course_quiz_report_item;
		
		/* 下载 */
		public static final int download_view=2130903142;
		/**
		 * downloaded_list and downloaded_list_item take 2130903143 and 2130903144, directly after
		 * download_view at 2130903142. footer_no_more_default follows in value at 2130903145.
		 */
		public static final int downloaded_list=2130903143;
		public static final int downloaded_list_item=2130903144;
		
		/*AppCompat Layout resources*/
		public static final int abc_action_bar_title_item = 2130903040;
		/**
		 * The abc_ layouts run from 2130903040 to 2130903064 in line order with no gaps, the
		 * lowest values in LayoutRes, and ads_banner_view picks up immediately after at
		 * 2130903065.
		 */
		public static final int abc_action_bar_up_container = 2130903041;
		public static final int abc_action_bar_view_list_nav_layout = 2130903042;
		public static final int abc_action_menu_item_layout = 2130903043;
		public static final int abc_action_menu_layout = 2130903044;
		public static final int abc_action_mode_bar = 2130903045;
		public static final int abc_action_mode_close_item_material = 2130903046;
		public static final int abc_activity_chooser_view = 2130903047;
		public static final int abc_activity_chooser_view_list_item = 2130903048;
		public static final int abc_alert_dialog_material = 2130903049;
		public static final int abc_dialog_title_material = 2130903050;
		public static final int abc_expanded_menu_layout = 2130903051;
		public static final int abc_list_menu_item_checkbox = 2130903052;
		public static final int abc_list_menu_item_icon = 2130903053;
		public static final int abc_list_menu_item_layout = 2130903054;
		public static final int abc_list_menu_item_radio = 2130903055;
		public static final int abc_popup_menu_item_layout = 2130903056;
		public static final int abc_screen_content_include = 2130903057;
		public static final int abc_screen_simple = 2130903058;
		public static final int abc_screen_simple_overlay_action_mode = 2130903059;
		public static final int abc_screen_toolbar = 2130903060;
		public static final int abc_search_dropdown_item_icons_2line = 2130903061;
		public static final int abc_search_view = 2130903062;
		public static final int abc_select_dialog_material = 2130903063;
		public static final int abc_simple_dropdown_hint = 2130903064;
		/**
		 * The design_navigation_ layouts take 2130903137 to 2130903141, right after
		 * course_unit_item at 2130903136 and right before download_view at 2130903142.
		 */
		public static final int design_navigation_item = 2130903137;
		public static final int design_navigation_item_header = 2130903138;
		public static final int design_navigation_item_separator = 2130903139;
		public static final int design_navigation_item_subheader = 2130903140;
		public static final int design_navigation_menu = 2130903141;
		/**
		 * layout_snackbar and layout_snackbar_include take 2130903147 and 2130903148, directly
		 * after head at 2130903146.
		 */
		public static final int layout_snackbar = 2130903147;
		public static final int layout_snackbar_include = 2130903148;
		/**
		 * The notification_ layouts run from 2130903174 to 2130903181 in line order. popup_dialog
		 * and progress_hud continue at 2130903183 and 2130903184.
		 */
		public static final int notification_media_action = 2130903174;
		public static final int notification_media_cancel_action = 2130903175;
		public static final int notification_template_big_media = 2130903176;
		public static final int notification_template_big_media_narrow = 2130903177;
		public static final int notification_template_lines = 2130903178;
		public static final int notification_template_media = 2130903179;
		public static final int notification_template_part_chronometer = 2130903180;
		public static final int notification_template_part_time = 2130903181;
		public static final int support_simple_spinner_dropdown_item = 2130903199;
		
		/* 广告 */
		public static final int swipe_list_fragment=2130903200;
		public static final int ads_banner_view=2130903065;
		public static final int ads_banner_view_item=2130903066;
		/**
		 * The select_dialog_ layouts are consecutive at 2130903190 to 2130903192, just after score
		 * at 2130903189. support_simple_spinner_dropdown_item (2130903199) sits just before
		 * swipe_list_fragment at 2130903200.
		 */
		public static final int select_dialog_item_material=2130903190;
		public static final int select_dialog_multichoice_material=2130903191;
		public static final int select_dialog_singlechoice_material=2130903192;
		public static final int tb_munion_aditem=2130903201;
		public static final int tb_munion_adview=2130903202;
		public static final int umeng_common_download_notification=2130903205;
		public static final int umeng_update_dialog=2130903206;

		static {
			// LayoutRes's static block sets the thirty-two deferred course_ layouts, listed
			// alphabetically. Because the values rise with the names, the lines are also in
			// ascending value order, which makes a duplicate or skipped number easy to spot here.
			course_act_listening = 2130903102;
			course_act_listening_item = 2130903103;
			course_act_mcq = 2130903104;
			course_act_mcq_audio_item = 2130903105;
			course_act_mcq_pic_item = 2130903106;
			course_act_mcq_speak_item = 2130903107;
			course_act_mcq_text_item = 2130903108;
			course_act_pictionary = 2130903109;
			course_act_sentencespeaking = 2130903110;
			course_act_sequence = 2130903111;
			course_act_sequence_item = 2130903112;
			course_act_teaching = 2130903113;
			course_classroom = 2130903114;
			course_classroom_report = 2130903115;
			course_home = 2130903118;
			course_lesson_item = 2130903120;
			course_lesson_list = 2130903121;
			course_level_lesson_item = 2130903122;
			course_level_list = 2130903123;
			course_level_list_item = 2130903124;
			course_quiz = 2130903125;
			course_quiz_action_dialog = 2130903126;
			course_quiz_indicator = 2130903127;
			course_quiz_report = 2130903128;
			course_quiz_report_item = 2130903129;
			course_quiz_result = 2130903130;
			course_quiz_textview = 2130903131;
			course_tips = 2130903132;
			course_tips_content = 2130903133;
			course_tips_item = 2130903134;
			course_tips_item_culture = 2130903135;
			course_unit_item = 2130903136;
		}
	}
	
	/**
	 * ID常数相关的资源常量
	 */
	public static final class IdRes{
		
		/**
		 * head_btn and head_title_text (2131493099 and 2131493100) are inline, while line_view,
		 * their value neighbour at 2131493101, is deferred to the static block at the end of
		 * IdRes.
		 */
		public static final int head_btn=2131493099;
		public static final int head_title_text=2131493100;
		/**
		 * course_title_text (2131493015) and course_title_image (2131493173) are far apart in
		 * value. IDs in this holder do not group by name prefix.
		 */
		public static final int course_title_text=2131493015;
		public static final int course_title_image=2131493173;
		public static final int course_recycler=2131493171;
		public static final int stretchview = 2131493120;
		public static final int top_zone = 2131493142;
		/**
		 * scoreview is the first of many blank finals in IdRes; the static block gives it
		 * 2131493144, between head_zone (2131493143) and speaking_text (2131493145). A switch over
		 * view IDs cannot use scoreview as a case label, so code comparing against it needs
		 * if/else. Inline fields such as top_zone do not have that limit.
		 */
		public static final int scoreview;
		public static final int bottom_zone = 2131493238;
		public static final int scroll_view;
		public static final int div_view;
		public static final int playvideo_view;
		public static final int hint;
		public static final int progress_text;
		public static final int next_btn;
		public static final int tips_btn;
		public static final int tips_text;
		/**
		 * swipe (2131493065) is inline. Its value neighbours straddle both forms: retry_btn
		 * (2131493063) is inline and progress_bar (2131493064) is deferred.
		 */
		public static final int swipe = 2131493065;
		public static final int quiz_card;
		public static final int line_view;
		/**
		 * operate_view (2131493147) and right_icon (2131493154) are inline. The IDs between them,
		 * 2131493148 to 2131493153, mostly belong to deferred fields such as lesson_player,
		 * user_player and the answer zones, with wrong_icon at 2131493151 the inline exception.
		 */
		public static final int operate_view = 2131493147;
		public static final int right_icon = 2131493154;
		public static final int lesson_player;
		public static final int user_player;
		public static final int result_text;
		public static final int content_scroll;
		public static final int video_layout;
		public static final int video_view;
		/**
		 * border_view (2131493215) is inline and sits by value between two deferred fields,
		 * translated_text at 2131493214 and progress at 2131493216.
		 */
		public static final int border_view=2131493215;
		public static final int wrong_content_layout;
		public static final int content_text;
		public static final int answer_check_layout;
		public static final int answer_check;
		public static final int answer_audio;
		public static final int audio_recorder;
		public static final int question_title;
		public static final int question_text;
		public static final int left_card;
		public static final int right_card;
		public static final int left_back_image;
		public static final int left_picture_image;
		public static final int right_back_image;
		public static final int right_picture_image;
		public static final int round_icon;
		public static final int answer_icon;
		public static final int answer_text;
		public static final int answer_result_icon;
		public static final int answer_zone;
		public static final int wrong_answer_zone;
		public static final int right_answer_zone;
		public static final int content_layout;
		public static final int frame_layout;
		public static final int grammar_layout;
		public static final int lock_layout;
		public static final int play_btn;
		public static final int seq_text;
		public static final int pause_view;
		public static final int continue_text;
		public static final int rodo_text;
		public static final int back_text;
		public static final int countdown_bg_view;
		public static final int progress;
		public static final int quiz_result_icon;
		public static final int view_pager;
		/**
		 * indicator holds 2131492988 inline, directly between view_pager (2131492987) and toolbar
		 * (2131492989), both of which are deferred. The three values are consecutive even though
		 * their declarations are far apart.
		 */
		public static final int indicator=2131492988;
		public static final int unit_recycler;
		/**
		 * star1_image, star2_image and star3_image are set to 2131493175, 2131493176 and
		 * 2131493177, just above star_layout at 2131493174. classroom_card continues at
		 * 2131493179, after operate_layout at 2131493178.
		 */
		public static final int star1_image;
		public static final int star2_image;
		public static final int star3_image;
		public static final int star_layout;
		public static final int course_units_count_text;
		public static final int course_lessons_count_text;
		public static final int course_unit_lesson_list_recycler;
		public static final int unit_title_layout;
		public static final int unit_title_text;
		public static final int unit_translated_title_text;
		public static final int cover_image;
		public static final int lesson_group;
		public static final int level_title_view;
		public static final int lesson_no_text;
		public static final int lesson_title_text;
		public static final int lesson_translated_title_text;
		public static final int pager_layout;
		public static final int quiz_btn;
		public static final int countdown_layout;
		/**
		 * quiz_countdown_3, _2 and _1 are declared in that order and assigned 2131493211,
		 * 2131493210 and 2131493209, so the value rises as the number in the name falls.
		 * countdown_layout (2131493208) and countdown_num_text (2131493207) sit just below.
		 */
		public static final int quiz_countdown_3;
		public static final int quiz_countdown_2;
		public static final int quiz_countdown_1;
		public static final int report_btn;
		public static final int retry_btn = 2131493063;
		public static final int share_btn;
		public static final int practice_btn;
		/**
		 * score_layout (2131493219), quiz_title_text (2131493220) and percent_title_text
		 * (2131493222) are inline. They are interleaved with the deferred result_text, score_text
		 * and percent_text at 2131493218, 2131493221 and 2131493223.
		 */
		public static final int score_layout = 2131493219;
		public static final int progress_bar;
		public static final int percent_title_text = 2131493222;
		public static final int switch_text;
		public static final int coin_wheelnum;
		public static final int gain_text;
		public static final int record_mic_view = 2131493341;
		public static final int mark_image;
		public static final int unit_progress;
		/**
		 * download_title_text (2131493235), download_progress (2131493236), cancel_btn
		 * (2131493237) and bottom_zone (2131493238) are consecutive inline IDs, and unit_progress,
		 * deferred at 2131493234, precedes them.
		 */
		public static final int download_progress = 2131493236;
		public static final int download_title_text = 2131493235;
		public static final int cancel_btn = 2131493237;
		public static final int quiz_sentence_text = 2131493228;
		public static final int size_text = 2131493244;
		public static final int avatar_image;
		
		/**
		 * title and icon hold 2131492952 and 2131492951, next to list_item at 2131492950 and the
		 * deferred image at 2131492948. The fields with the same names in AttrRes carry unrelated
		 * values.
		 */
		public static final int title=2131492952;

		/**
		 * The media and status-bar IDs from here take 2131493300 to 2131493311. action0 is
		 * 2131493300, cancel_action 2131493301, status_bar_latest_event_content 2131493302 and
		 * media_actions 2131493303, and action_divider, line1, time, chronometer, text2, line3,
		 * text and info continue up to 2131493311.
		 */
		public static final int media_actions = 2131493303;
		public static final int icon = 2131492951;
		public static final int action0 = 2131493300;
		public static final int text = 2131493310;
		public static final int cancel_action = 2131493301;
		public static final int status_bar_latest_event_content = 2131493302;
		public static final int info = 2131493311;
		public static final int line3 = 2131493309;
		public static final int text2 = 2131493308;
		public static final int line1 = 2131493305;
		public static final int chronometer = 2131493307;
		public static final int time = 2131493306;
		public static final int snackbar_action = 2131493248;
		public static final int snackbar_text = 2131493247;
		public static final int pull_to_refresh_text = 2131493331;
		public static final int pull_to_refresh_image = 2131493329;
		public static final int pull_to_refresh_progress = 2131493330;
		public static final int fl_inner = 2131493328;
		public static final int round_image = 2131493332;
		public static final int avatarMask_view = 2131493333;
		public static final int bg_image = 2131493334;
		public static final int normal_bg_view = 2131493338;
		public static final int player_btn = 2131493335;
		public static final int player_roundBar = 2131493336;
		public static final int avatar_bg_imageview = 2131493337;
		public static final int record_bg_view = 2131493339;
		public static final int record_roundBar = 2131493340;
		/**
		 * The four score wheel IDs run from 2131493410 to 2131493413 in the order thousands,
		 * hundreds, tens, units, the highest values in IdRes.
		 */
		public static final int score_thousands_wheel = 2131493410;
		public static final int score_hundreds_wheel = 2131493411;
		public static final int score_tens_wheel = 2131493412;
		public static final int score_units_wheel = 2131493413;
		/**
		 * swipeRefreshLayout through footer_retry take 2131493378 to 2131493390. footer_no_more,
		 * listed among them, holds 2131493245 instead, next to btn_back_view at 2131493246.
		 */
		public static final int swipeRefreshLayout = 2131493378;
		public static final int promoter_frame = 2131493380;
		public static final int ad_image = 2131493379;
		public static final int progress_frame = 2131493381;
		public static final int empty_loading = 2131493384;
		public static final int empty_loading_icon = 2131493385;
		public static final int empty_no_result = 2131493386;
		public static final int empty_retry = 2131493387;
		public static final int loading = 2131493383;
		public static final int status_msg = 2131493382;
		public static final int footer_loading = 2131493388;
		public static final int footer_loading_icon = 2131493389;
		public static final int footer_no_more = 2131493245;
		public static final int footer_retry = 2131493390;
		public static final int umeng_common_notification_controller = 2131493392;
		public static final int umeng_common_rich_notification_continue = 2131493393;
		public static final int umeng_common_rich_notification_cancel = 2131493394;
		public static final int umeng_common_icon_view = 2131493391;
		public static final int umeng_common_title = 2131493396;
		public static final int umeng_common_progress_text = 2131493397;
		public static final int umeng_common_progress_bar = 2131493398;
		public static final int umeng_common_notification = 2131493395;
		public static final int umeng_update_frame = 2131493399;
		public static final int umeng_update_wifi_indicator = 2131493400;
		public static final int umeng_update_id_close = 2131493401;
		public static final int umeng_update_id_check = 2131493403;
		public static final int umeng_update_content = 2131493402;
		public static final int umeng_update_id_ok = 2131493404;
		public static final int umeng_update_id_cancel = 2131493405;
		public static final int umeng_update_id_ignore = 2131493406;
		/**
		 * toolbar is declared here without a value and assigned 2131492989 in the static block.
		 * Because it sits apart from the other deferred declarations, adding, removing or inlining
		 * it means editing two distant places in IdRes.
		 */
		public static final int toolbar;

		/*AppCompat IDs*/
		public static final int checkbox = 2131492964;
		/**
		 * The panel IDs form one contiguous run of ten values, 2131492953 to 2131492962. In value
		 * order they are parentPanel, topPanel, title_template, alertTitle, contentPanel,
		 * scrollView, textSpacerNoButtons, customPanel, custom and buttonPanel, declared across
		 * three separate groups of lines.
		 */
		public static final int title_template = 2131492955;
		public static final int topPanel = 2131492954;
		public static final int textSpacerNoButtons = 2131492959;
		public static final int scrollView = 2131492958;
		public static final int buttonPanel = 2131492962;
		public static final int customPanel = 2131492960;

		public static final int alertTitle = 2131492956;
		public static final int contentPanel = 2131492957;
		public static final int parentPanel = 2131492953;
		public static final int message_text = 2131493327;
		/**
		 * progress_circular (2131492871) and progress_horizontal (2131492872) are among the lowest
		 * IDs here. action_bar_activity_content, at 2131492864, is the lowest, and
		 * action_bar_spinner, home, split_action_bar, up and view_offset_helper are among the
		 * others up to 2131492875.
		 */
		public static final int progress_horizontal = 2131492872;
		public static final int progress_circular = 2131492871;
		public static final int list_item = 2131492950;

		/**
		 * The action_bar and action_mode IDs are spread out. For example, action_bar is
		 * 2131492972, while action_bar_root is 2131492967, action_mode_bar_stub 2131492968 and
		 * action_divider 2131493304, so IDs sharing a prefix are not contiguous.
		 */
		public static final int action_bar = 2131492972;
		public static final int action_bar_activity_content = 2131492864;
		public static final int action_bar_container = 2131492971;
		public static final int action_bar_root = 2131492967;
		public static final int action_bar_spinner = 2131492865;
		public static final int action_bar_subtitle = 2131492944;
		public static final int action_bar_title = 2131492943;
		public static final int action_context_bar = 2131492973;
		public static final int action_divider = 2131493304;
		public static final int action_menu_divider = 2131492866;
		public static final int action_menu_presenter = 2131492867;
		public static final int action_mode_bar = 2131492969;
		public static final int action_mode_bar_stub = 2131492968;
		public static final int action_mode_close_button = 2131492945;
		public static final int activity_chooser_view_content = 2131492946;
		/**
		 * always, collapseActionView, ifRoom, never and withText hold 2131492916 to 2131492920,
		 * though they are scattered across the alphabetical list below.
		 */
		public static final int always = 2131492916;
		/**
		 * auidoplayer is deferred to 2131493122, between picture_image (2131493121) and
		 * question_text (2131493123).
		 */
		public static final int auidoplayer;
		public static final int avatar_imageview;
		public static final int avatar_layout;
		public static final int beginning = 2131492907;
		public static final int both = 2131492921;
		/**
		 * bottom, center, center_horizontal, center_vertical, clip_horizontal, clip_vertical, end,
		 * fill, fill_horizontal, fill_vertical, left, right, start and top fill 2131492892 to
		 * 2131492905 without gaps, in that value order.
		 */
		public static final int bottom = 2131492892;
		public static final int btn_back_view = 2131493246;
		public static final int center = 2131492893;
		public static final int center_horizontal = 2131492894;
		public static final int center_vertical = 2131492895;
		public static final int clamp = 2131492930;
		public static final int classroom_card;
		public static final int clip_horizontal = 2131492896;
		public static final int clip_vertical = 2131492897;
		public static final int collapseActionView = 2131492917;
		public static final int context_layout = 2131493167;
		public static final int countdown_num_text;
		public static final int culture_layout;
		public static final int custom = 2131492961;
		public static final int decor_content_parent = 2131492970;
		public static final int default_activity_button = 2131492949;
		public static final int delete_btn = 2131493241;
		public static final int desc_text;
		public static final int description_text;
		public static final int dev_cardview = 2131493137;
		/**
		 * dialog, dropdown, fixed, scrollable and wrap_content take 2131492933 to 2131492937.
		 * multiply, screen and the three src_ IDs continue at 2131492938 to 2131492942.
		 */
		public static final int dialog = 2131492933;
		/**
		 * The dialog_ IDs here span 2131493316 to 2131493325, with dialog_outside far below at
		 * 2131493205. progressPanel and message_text continue above at 2131493326 and 2131493327.
		 */
		public static final int dialog_buttons = 2131493322;
		public static final int dialog_cancel = 2131493325;
		public static final int dialog_message = 2131493320;
		public static final int dialog_message_panel = 2131493319;
		public static final int dialog_message_plus = 2131493321;
		public static final int dialog_no = 2131493324;
		public static final int dialog_outside = 2131493205;
		public static final int dialog_panel = 2131493316;
		public static final int dialog_title = 2131493318;
		public static final int dialog_title_panel = 2131493317;
		public static final int dialog_yes = 2131493323;
		public static final int disableHome = 2131492879;
		public static final int disabled = 2131492922;
		public static final int disabletouch_view;
		public static final int download_recycler_view = 2131493242;
		public static final int downloaded_view = 2131493243;
		public static final int dropdown = 2131492934;
		public static final int edit_query = 2131492974;
		public static final int end = 2131492898;
		public static final int end_padder = 2131493312;
		/**
		 * enterAlways, enterAlwaysCollapsed, exitUntilCollapsed, scroll, parallax and pin occupy
		 * 2131492886 to 2131492891. pin, at 2131492891, is one below bottom at 2131492892.
		 */
		public static final int enterAlways = 2131492886;
		public static final int enterAlwaysCollapsed = 2131492887;
		public static final int exitUntilCollapsed = 2131492888;
		public static final int expand_activities_button = 2131492947;
		public static final int expanded_menu = 2131492963;
		public static final int fill = 2131492899;
		public static final int fill_horizontal = 2131492900;
		public static final int fill_vertical = 2131492901;
		public static final int fixed = 2131492935;
		/**
		 * flip, rotate, clamp, mirror and repeat hold 2131492928 to 2131492932, directly after the
		 * four pull IDs at 2131492924 to 2131492927.
		 */
		public static final int flip = 2131492928;
		public static final int furigana_text;
		public static final int head_zone = 2131493143;
		/**
		 * home sits low at 2131492868, while disableHome at 2131492879 begins a run that continues
		 * through homeAsUp, none, showCustom, showHome and showTitle up to useLogo at 2131492885.
		 */
		public static final int home = 2131492868;
		public static final int homeAsUp = 2131492880;
		public static final int ifRoom = 2131492918;
		/**
		 * image is a blank final set to 2131492948 by the static block. In the low range from
		 * 2131492864 to 2131492989, it is the only deferred field other than view_pager and
		 * toolbar at the top of that range.
		 */
		public static final int image;
		public static final int item_touch_helper_previous_elevation = 2131492869;
		public static final int left = 2131492902;
		public static final int listMode = 2131492876;
		public static final int listen_btn;
		public static final int manualOnly = 2131492923;
		public static final int middle = 2131492908;
		public static final int mini = 2131492906;
		public static final int mirror = 2131492931;
		public static final int multiply = 2131492938;
		public static final int never = 2131492919;
		public static final int next_card;
		public static final int none = 2131492881;
		public static final int normal = 2131492877;
		public static final int operate_layout;
		public static final int origin_text;
		public static final int parallax = 2131492890;
		public static final int percent_text;
		public static final int picture_image;
		public static final int picture_layout;
		public static final int pin = 2131492891;
		public static final int playerview;
		public static final int progressPanel = 2131493326;
		public static final int pullDownFromTop = 2131492924;
		public static final int pullFromEnd = 2131492925;
		public static final int pullFromStart = 2131492926;
		public static final int pullUpFromBottom = 2131492927;
		public static final int question_pic;
		public static final int quiz_bottom_mask = 2131493196;
		public static final int quiz_title_text = 2131493220;
		public static final int quiz_top_mask = 2131493195;
		public static final int radio = 2131492966;
		public static final int reference_text;
		public static final int repeat = 2131492932;
		public static final int right = 2131492903;
		public static final int right_content_layout;
		public static final int rotate = 2131492929;
		public static final int score_imageview = 2131493342;
		public static final int score_text;
		public static final int screen = 2131492939;
		public static final int scroll = 2131492889;
		public static final int scrollable = 2131492936;
		/**
		 * The search_ IDs, together with submit_area, take 2131492975 to 2131492985. edit_query
		 * comes right before them at 2131492974, and select_dialog_listview follows at 2131492986.
		 */
		public static final int search_badge = 2131492976;
		public static final int search_bar = 2131492975;
		public static final int search_button = 2131492977;
		public static final int search_close_btn = 2131492982;
		public static final int search_edit_frame = 2131492978;
		public static final int search_go_btn = 2131492984;
		public static final int search_mag_icon = 2131492979;
		public static final int search_plate = 2131492980;
		public static final int search_src_text = 2131492981;
		public static final int search_voice_btn = 2131492985;
		/**
		 * select_all_view, select_size_text, delete_btn, download_recycler_view, downloaded_view
		 * and size_text take 2131493239 to 2131493244 in that order, just above bottom_zone at
		 * 2131493238.
		 */
		public static final int select_all_view = 2131493239;
		public static final int select_dialog_listview = 2131492986;
		public static final int select_size_text = 2131493240;
		public static final int sentence_group;
		public static final int shortcut = 2131492965;
		public static final int showCustom = 2131492882;
		public static final int showHome = 2131492883;
		public static final int showTitle = 2131492884;
		public static final int speaking_text;
		public static final int split_action_bar = 2131492873;
		public static final int src_atop = 2131492940;
		public static final int src_in = 2131492941;
		public static final int src_over = 2131492942;
		public static final int start = 2131492904;
		public static final int stretch_image_view;
		public static final int submit_area = 2131492983;
		public static final int subtitle_text;
		public static final int tabMode = 2131492878;
		public static final int title_text;
		public static final int top = 2131492905;
		public static final int translate_text;
		public static final int translated_text;
		public static final int up = 2131492874;
		public static final int useLogo = 2131492885;
		public static final int view_offset_helper = 2131492875;
		public static final int vocabulary_layout;
		public static final int withText = 2131492920;
		public static final int wrap_content = 2131492937;
		public static final int wrong_icon = 2131493151;

		static {
			// IdRes's static block assigns the deferred view IDs in alphabetical order. Unlike the
			// blocks in most other holders, the values here do not ascend line by line:
			// auidoplayer is 2131493122, while avatar_image on the next line is 2131493029. Check
			// for duplicates by value, not by position.
			answer_audio = 2131493127;
			answer_check = 2131493126;
			answer_check_layout = 2131493125;
			answer_icon = 2131493135;
			answer_result_icon = 2131493140;
			answer_text = 2131493136;
			answer_zone = 2131493139;
			audio_recorder = 2131493124;
			auidoplayer = 2131493122;
			avatar_image = 2131493029;
			avatar_imageview = 2131493200;
			avatar_layout = 2131493199;
			back_text = 2131493202;
			classroom_card = 2131493179;
			coin_wheelnum = 2131493168;
			content_layout = 2131492997;
			content_scroll = 2131493158;
			content_text = 2131493156;
			continue_text = 2131493204;
			countdown_bg_view = 2131493206;
			countdown_layout = 2131493208;
			countdown_num_text = 2131493207;
			course_lessons_count_text = 2131493189;
			course_unit_lesson_list_recycler = 2131493190;
			course_units_count_text = 2131493047;
			cover_image = 2131493052;
			culture_layout = 2131493231;
			desc_text = 2131493162;
			description_text = 2131493032;
			disabletouch_view = 2131493213;
			div_view = 2131493163;
			frame_layout = 2131493157;
			furigana_text = 2131493146;
			gain_text = 2131493169;
			grammar_layout = 2131493230;
			hint = 2131493141;
			image = 2131492948;
			left_back_image = 2131493130;
			left_card = 2131493128;
			left_picture_image = 2131493129;
			lesson_group = 2131493194;
			lesson_no_text = 2131493185;
			lesson_player = 2131493148;
			lesson_title_text = 2131493187;
			lesson_translated_title_text = 2131493186;
			level_title_view = 2131493188;
			line_view = 2131493101;
			listen_btn = 2131493182;
			lock_layout = 2131493181;
			mark_image = 2131493233;
			next_btn = 2131493165;
			next_card = 2131493170;
			operate_layout = 2131493178;
			origin_text = 2131493115;
			pager_layout = 2131493184;
			pause_view = 2131493201;
			percent_text = 2131493223;
			picture_image = 2131493121;
			picture_layout = 2131493119;
			play_btn = 2131493114;
			playerview = 2131493198;
			playvideo_view = 2131493161;
			practice_btn = 2131493225;
			progress = 2131493216;
			progress_bar = 2131493064;
			progress_text = 2131493164;
			question_pic = 2131493138;
			question_text = 2131493123;
			question_title = 2131493117;
			quiz_btn = 2131493224;
			quiz_card = 2131493180;
			quiz_countdown_1 = 2131493209;
			quiz_countdown_2 = 2131493210;
			quiz_countdown_3 = 2131493211;
			quiz_result_icon = 2131493217;
			reference_text = 2131493232;
			report_btn = 2131493227;
			result_text = 2131493218;
			right_answer_zone = 2131493153;
			right_back_image = 2131493133;
			right_card = 2131493131;
			right_content_layout = 2131493155;
			right_picture_image = 2131493132;
			rodo_text = 2131493203;
			round_icon = 2131493134;
			score_text = 2131493221;
			scoreview = 2131493144;
			scroll_view = 2131493001;
			sentence_group = 2131493212;
			seq_text = 2131493183;
			share_btn = 2131493226;
			speaking_text = 2131493145;
			star1_image = 2131493175;
			star2_image = 2131493176;
			star3_image = 2131493177;
			star_layout = 2131493174;
			stretch_image_view = 2131493118;
			subtitle_text = 2131493113;
			switch_text = 2131493197;
			tips_btn = 2131493166;
			tips_text = 2131493069;
			title_text = 2131493030;
			// toolbar receives 2131492989, one above the inline indicator at 2131492988. Its
			// declaration is the only deferred one placed just before the AppCompat ID group.
			toolbar = 2131492989;
			translate_text = 2131493116;
			translated_text = 2131493214;
			unit_progress = 2131493234;
			unit_recycler = 2131493172;
			unit_title_layout = 2131493191;
			unit_title_text = 2131493193;
			unit_translated_title_text = 2131493192;
			user_player = 2131493149;
			video_layout = 2131493159;
			video_view = 2131493160;
			view_pager = 2131492987;
			vocabulary_layout = 2131493229;
			wrong_answer_zone = 2131493150;
			wrong_content_layout = 2131493152;
		}
	}
	
	/**
	 * 图片（drawable）相关资源常量
	 */
	public static final class DrawableRes{
		
		/**
		 * default_avatar and default_image are blank finals set to 2130837676 and 2130837677 in
		 * the static block, and the inline default_image_l continues at 2130837678. avatar_default
		 * is a different field, holding 2130837565.
		 */
		public static final int default_avatar;
		public static final int default_image;
		/**
		 * indicator_playing_hit (2130837786), round_line (2130837816) and round_mask (2130837817)
		 * are inline. Drawables here are not grouped by value, so a new entry's value cannot be
		 * derived from the lines around it.
		 */
		public static final int indicator_playing_hit = 2130837786;
		public static final int round_line = 2130837816;
		public static final int round_mask = 2130837817;
		public static final int arrow_pulldown = 2130837564;
		public static final int bg_round = 2130837575;
		/**
		 * In the pairs here, a name ending in _hit holds the value one above its plain partner:
		 * btn_back is 2130837587 and btn_back_hit 2130837588, btn_back_light 2130837589 and its
		 * _hit partner 2130837590, and btn_close_page 2130837595 and its _hit partner 2130837596.
		 */
		public static final int btn_back = 2130837587;
		public static final int btn_back_hit = 2130837588;
		public static final int btn_close_page = 2130837595;
		public static final int btn_close_page_hit = 2130837596;
		public static final int btn_msg = 2130837616;
		public static final int btn_msg_hit = 2130837617;
		public static final int btn_search = 2130837637;
		public static final int btn_search_hit = 2130837638;
		public static final int btn_back_light = 2130837589;
		public static final int btn_back_light_hit = 2130837590;
		public static final int btn_back_white_24dp = 2130837593;
		/**
		 * icon_close_white_24dp and icon_close_grey_24dp are deferred to 2130837703 and
		 * 2130837700. White is declared first but has the higher value.
		 */
		public static final int icon_close_white_24dp;
		public static final int icon_close_grey_24dp;
		public static final int icon_check_box = 2130837696;
		public static final int btn_close_page_light = 2130837597;
		public static final int btn_close_page_light_hit = 2130837598;
		public static final int retry_btn = 2130837814;
		public static final int default_image_l = 2130837678;
		public static final int icon_default = 2130837708;
		public static final int icon_voice_play_xs = 2130837777;
		public static final int icon_voice_play_0_xs = 2130837773;
		public static final int icon_voice_play_1_xs = 2130837775;
		public static final int mask_play_m = 2130837804;
		public static final int btn_gamepause = 2130837604;
		public static final int btn_gamepause_hit = 2130837605;
		/**
		 * btn_knowledgepoint_hit_s (2130837612) holds a lower value than btn_knowledgepoint_s
		 * (2130837613), the opposite of the suffixed _hit pairs. Naming patterns do not reliably
		 * predict these numbers.
		 */
		public static final int btn_knowledgepoint_hit_s = 2130837612;
		public static final int btn_knowledgepoint_s = 2130837613;
		public static final int btn_play_white_40dp = 2130837626;
		public static final int icon_page_light = 2130837735;
		public static final int icon_page_light_hit = 2130837736;
		/**
		 * icon_failure_s, icon_succeed_s, icon_right_g_s and icon_star_s are deferred to
		 * 2130837715, 2130837764, 2130837750 and 2130837760. icon_fail (2130837714) and
		 * icon_succeed (2130837763), declared much later, are inline and each sit one below the
		 * matching deferred field.
		 */
		public static final int icon_failure_s;
		public static final int icon_succeed_s;
		public static final int icon_right_g_s;
		public static final int icon_star_s;
		public static final int icon_mic_m = 2130837731;
		/**
		 * icon_tappicture_wrong32dp and icon_tappicture_right32dp are deferred to 2130837766 and
		 * 2130837765, so the line order is the reverse of the value order.
		 */
		public static final int icon_tappicture_wrong32dp;
		public static final int icon_tappicture_right32dp;
		/**
		 * The block_btn_ drawables run from 2130837576 to 2130837579, right after bg_round at
		 * 2130837575.
		 */
		public static final int block_btn_disable_m = 2130837576;
		public static final int block_btn_normal_m = 2130837577;
		public static final int block_btn_normal_m_hit = 2130837578;
		public static final int block_btn_selected_m = 2130837579;
		public static final int download_progress = 2130837680;
		/**
		 * course_mask_download is deferred to 2130837665, between course_icon_radio (2130837664)
		 * and course_progress (2130837666). The course_quizresult_ drawables continue the run up
		 * to 2130837673, followed by course_retry_button at 2130837674.
		 */
		public static final int course_mask_download;
		public static final int course_progress = 2130837666;
		public static final int course_progress_classroom = 2130837667;
		public static final int course_quizreport_bg = 2130837668;
		public static final int course_quizreport_play = 2130837669;
		public static final int course_quizresult_btn_continue = 2130837670;
		public static final int course_quizresult_btn_dark = 2130837671;
		public static final int course_quizresult_btn_white = 2130837672;
		public static final int quiz_report_progress = 2130837813;
		public static final int course_quizresult_textcolor_continue = 2130837673;
		public static final int course_retry_button=2130837674;
		/**
		 * btn_normal_l through btn_normal_s_hit use the six values 2130837618 to 2130837623. The
		 * highlight, secondary, selected and warning sets below follow the same l, m, s layout
		 * with _hit partners, each over six consecutive values.
		 */
		public static final int btn_normal_l = 2130837618;
		public static final int btn_normal_l_hit = 2130837619;

		public static final int btn_normal_m = 2130837620;
		public static final int btn_normal_m_hit = 2130837621;
		public static final int btn_normal_s = 2130837622;
		public static final int btn_normal_s_hit = 2130837623;
		public static final int btn_highlight_l = 2130837606;
		public static final int btn_highlight_l_hit = 2130837607;
		public static final int btn_highlight_m = 2130837608;
		public static final int btn_highlight_m_hit = 2130837609;
		public static final int btn_highlight_s = 2130837610;
		public static final int btn_highlight_s_hit = 2130837611;
		public static final int btn_secondary_l = 2130837639;
		public static final int btn_secondary_l_hit = 2130837640;
		public static final int btn_secondary_m = 2130837641;
		public static final int btn_secondary_m_hit = 2130837642;
		public static final int btn_secondary_s = 2130837643;
		public static final int btn_secondary_s_hit = 2130837644;
		public static final int btn_selected_l = 2130837645;
		public static final int btn_selected_l_hit = 2130837646;
		public static final int btn_selected_m = 2130837647;
		public static final int btn_selected_m_hit = 2130837648;
		public static final int btn_selected_s = 2130837649;
		public static final int btn_selected_s_hit = 2130837650;
		/**
		 * The warning set starts at 2130837652, leaving 2130837651 unused between
		 * btn_selected_s_hit (2130837650) and it. btn_disable_l, _m and _s take 2130837600 to
		 * 2130837602 and have no _hit partners.
		 */
		public static final int btn_warning_l = 2130837652;
		public static final int btn_warning_l_hit = 2130837653;
		public static final int btn_warning_m = 2130837654;
		public static final int btn_warning_m_hit = 2130837655;
		public static final int btn_warning_s = 2130837656;
		public static final int btn_warning_s_hit = 2130837657;
		public static final int btn_disable_l = 2130837600;
		public static final int btn_disable_m = 2130837601;
		public static final int btn_disable_s = 2130837602;
		/**
		 * btn_fab is deferred to 2130837603, one above btn_disable_s and one below btn_gamepause
		 * at 2130837604. fab_background is a separate inline field at 2130837682.
		 */
		public static final int btn_fab;
		public static final int fab_background=2130837682;
		public static final int cardview_foreground = 2130837658;
		/**
		 * Each btn_popup_ drawable has a _hit partner one above it: cancel 2130837628 and
		 * 2130837629, submit 2130837630 and 2130837631, warning 2130837632 and 2130837633. The
		 * lines list warning before submit.
		 */
		public static final int btn_popup_cancel = 2130837628;
		public static final int btn_popup_cancel_hit = 2130837629;
		public static final int btn_popup_warning = 2130837632;
		public static final int btn_popup_warning_hit = 2130837633;
		public static final int btn_popup_submit = 2130837630;
		public static final int btn_popup_submit_hit = 2130837631;
		public static final int course_icon_radio = 2130837664;
		public static final int avatar_mask = 2130837566;
		public static final int icon_pause_light_m = 2130837737;
		public static final int icon_play_light_m = 2130837742;
		/**
		 * icon_right_b_s, icon_wrong_r_s and icon_wrong_y_s are deferred to 2130837749, 2130837782
		 * and 2130837783. icon_right_b_s is one below icon_right_g_s at 2130837750, another
		 * deferred field.
		 */
		public static final int icon_right_b_s;
		public static final int icon_wrong_r_s;
		public static final int icon_wrong_y_s;
		public static final int mask_quiz_bottom = 2130837805;
		public static final int mask_quiz_top = 2130837806;
		/**
		 * icon_lock_circle is deferred to 2130837726. icon_star_s_hit, also deferred, gets
		 * 2130837761, one above icon_star_s and one below the inline icon_star_xs_hit at
		 * 2130837762.
		 */
		public static final int icon_lock_circle;
		public static final int course_headtitle = 2130837663;
		public static final int icon_star_s_hit;
		public static final int course_selector_star = 2130837675;
		public static final int course_btn_quizpause = 2130837662;
		public static final int course_btn_play_white = 2130837661;
		public static final int course_btn_knowledgepoint_s = 2130837660;
		/**
		 * avatar_default is deferred to 2130837565, directly above arrow_pulldown (2130837564) and
		 * below avatar_mask (2130837566). It and default_avatar are two fields with different
		 * values.
		 */
		public static final int avatar_default;
		public static final int btn_play_light_s = 2130837624;
		public static final int icon_reload = 2130837748;
		public static final int btn_play_pause_white_56dp = 2130837625;
		public static final int btn_play_white_56dp = 2130837627;

		public static final int icon_delete_gray24dp = 2130837709;
		public static final int icon_disable_delete_gray24dp = 2130837710;
		public static final int icon_download_white_24dp = 2130837712;
		public static final int mask_download_hit = 2130837803;
		public static final int mask_download = 2130837802;
		public static final int download_cancel = 2130837679;
		/**
		 * The icon_voice_play_ drawables interleave by value: _0_s_56dp is 2130837772, _0_xs
		 * 2130837773, _1_s_56dp 2130837774, _1_xs 2130837775, _s_56dp 2130837776 and _xs
		 * 2130837777.
		 */
		public static final int icon_voice_play_0_s_56dp = 2130837772;
		public static final int icon_voice_play_1_s_56dp = 2130837774;
		public static final int icon_voice_play_s_56dp = 2130837776;
		public static final int icon_pause_white_56dp = 2130837738;
		public static final int icon_play_white_56dp = 2130837743;
		/**
		 * The three icon_volume_ drawables are consecutive, 2130837778 to 2130837780, directly
		 * after icon_voice_play_xs at 2130837777.
		 */
		public static final int icon_volume_0_24dp = 2130837778;
		public static final int icon_volume_1_24dp = 2130837779;
		public static final int icon_volume_2_24dp = 2130837780;
		public static final int icon_arrow_drop_up_white_24dp = 2130837688;
		public static final int icon_radio_off_gray_24dp = 2130837746;
		public static final int icon_radio_on_gray_24dp = 2130837747;
		public static final int shape_all_corner_noborder = 2130837853;
		public static final int shape_hud = 2130837854;
		public static final int selector_normal_btn = 2130837850;

		public static final int icon_finished_l = 2130837720;
		
		public static final int icon_fail = 2130837714;
		public static final int icon_succeed = 2130837763;
		
		public static final int icon_coin_l = 2130837704;
		public static final int icon_bad = 2130837694;
		public static final int icon_user_18dp = 2130837768;
		public static final int icon_user_32dp = 2130837769;
		public static final int icon_user_48dp = 2130837770;
		public static final int icon_user_80dp = 2130837771;
		public static final int mask_avatar_48dp = 2130837799;
		public static final int mask_avatar_88 = 2130837800;
		public static final int icon_star_xs_hit = 2130837762;
		public static final int snackbar_background = 2130837855;
		/**
		 * The selector_ drawables span 2130837818 to 2130837851 and are listed out of value order.
		 * selector_btn_secondary_l (2130837831) and selector_btn_highlight_l (2130837822) come
		 * first, though selector_btn_back (2130837818) is the lowest.
		 */
		public static final int selector_btn_secondary_l = 2130837831;
		public static final int selector_btn_highlight_l = 2130837822;
		public static final int selector_btn_back = 2130837818;
		public static final int selector_btn_back_light = 2130837819;
		public static final int selector_btn_close_page = 2130837820;
		public static final int selector_btn_close_page_light = 2130837821;
		public static final int selector_btn_highlight_m = 2130837823;
		public static final int selector_btn_highlight_s = 2130837824;
		public static final int selector_btn_msg = 2130837826;
		public static final int selector_btn_normal_l = 2130837827;
		public static final int selector_btn_normal_m = 2130837828;
		public static final int selector_btn_normal_s = 2130837829;
		public static final int selector_btn_search = 2130837830;
		public static final int selector_btn_secondary_m = 2130837832;
		public static final int selector_btn_secondary_s = 2130837833;
		public static final int selector_btn_selected_l = 2130837834;
		public static final int selector_btn_selected_m = 2130837835;
		public static final int selector_btn_selected_s = 2130837836;
		public static final int selector_btn_text_white = 2130837837;
		public static final int selector_btn_warning_l = 2130837838;
		public static final int selector_btn_warning_m = 2130837839;
		public static final int selector_btn_warning_s = 2130837840;
		public static final int selector_btn_white = 2130837841;
		public static final int selector_btnpopup_cancel = 2130837842;
		public static final int selector_btnpopup_del = 2130837843;
		public static final int selector_btnpopup_submit = 2130837844;
		public static final int selector_color_btn_back = 2130837845;
		public static final int selector_icon_delete = 2130837846;
		public static final int selector_icon_page_light = 2130837847;
		public static final int selector_mcq_audio_volume_bg = 2130837849;
		public static final int selector_press_round_transparent_dark = 2130837851;
		
		public static final int tb_munion_icon=2130837857;
		/**
		 * app_launcher holds 2130837563, one above the last abc_ drawable,
		 * abc_textfield_search_material at 2130837562, and one below arrow_pulldown at 2130837564.
		 */
		public static final int app_launcher = 2130837563;
		public static final int tb_munion_item_selector=2130837858;
		/**
		 * notification_template_icon_bg holds 2130837890, above every other value in DrawableRes.
		 */
		public static final int notification_template_icon_bg = 2130837890;
		public static final int umeng_update_dialog_bg = 2130837882;

		/**
		 * The abc_ drawables occupy 2130837504 to 2130837562, one per line in line order: 59 lines
		 * for 59 values. 2130837504, on the first of them, is the smallest DrawableRes value.
		 */
		public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
		public static final int abc_btn_borderless_material = 2130837505;
		public static final int abc_btn_check_material = 2130837506;
		public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
		public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
		public static final int abc_btn_default_mtrl_shape = 2130837509;
		public static final int abc_btn_radio_material = 2130837510;
		public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
		public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
		public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
		public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
		public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
		public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
		public static final int abc_cab_background_internal_bg = 2130837517;
		public static final int abc_cab_background_top_material = 2130837518;
		public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
		public static final int abc_dialog_material_background_dark = 2130837520;
		public static final int abc_dialog_material_background_light = 2130837521;
		public static final int abc_edit_text_material = 2130837522;
		public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
		public static final int abc_ic_clear_mtrl_alpha = 2130837524;
		public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
		public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
		public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
		public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
		public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
		public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
		public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
		public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
		public static final int abc_item_background_holo_dark = 2130837535;
		public static final int abc_item_background_holo_light = 2130837536;
		public static final int abc_list_divider_mtrl_alpha = 2130837537;
		public static final int abc_list_focused_holo = 2130837538;
		public static final int abc_list_longpressed_holo = 2130837539;
		public static final int abc_list_pressed_holo_dark = 2130837540;
		public static final int abc_list_pressed_holo_light = 2130837541;
		public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
		public static final int abc_list_selector_background_transition_holo_light = 2130837543;
		public static final int abc_list_selector_disabled_holo_dark = 2130837544;
		public static final int abc_list_selector_disabled_holo_light = 2130837545;
		public static final int abc_list_selector_holo_dark = 2130837546;
		public static final int abc_list_selector_holo_light = 2130837547;
		public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
		public static final int abc_popup_background_mtrl_mult = 2130837549;
		public static final int abc_ratingbar_full_material = 2130837550;
		public static final int abc_spinner_mtrl_am_alpha = 2130837551;
		public static final int abc_spinner_textfield_background_material = 2130837552;
		public static final int abc_switch_thumb_material = 2130837553;
		public static final int abc_switch_track_mtrl_alpha = 2130837554;
		public static final int abc_tab_indicator_material = 2130837555;
		public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
		public static final int abc_text_cursor_mtrl_alpha = 2130837557;
		public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
		public static final int abc_textfield_default_mtrl_alpha = 2130837559;
		public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
		public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
		public static final int abc_textfield_search_material = 2130837562;
		
		/**
		 * The entries from here to the end of the holder use values between 2130837861 and
		 * 2130837884 in an order that matches neither their names nor their values. The first line
		 * holds the highest of them, 2130837884, and the gradient entries hold the lowest,
		 * 2130837861 to 2130837863.
		 */
		public static final int umeng_update_wifi_disable = 2130837884;
		public static final int umeng_update_button_ok_bg_selector = 2130837878;
		public static final int umeng_update_button_cancel_bg_selector = 2130837872;
		public static final int umeng_update_button_close_bg_selector = 2130837875;
		public static final int umeng_update_button_check_selector = 2130837874;
		public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837866;
		public static final int umeng_update_btn_check_off_focused_holo_light = 2130837864;
		public static final int umeng_update_btn_check_off_holo_light = 2130837865;
		public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837869;
		public static final int umeng_update_btn_check_on_focused_holo_light = 2130837867;
		public static final int umeng_update_btn_check_on_holo_light = 2130837868;
		public static final int umeng_common_gradient_green = 2130837861;
		public static final int umeng_common_gradient_orange = 2130837862;
		public static final int umeng_common_gradient_red = 2130837863;
		public static final int umeng_update_button_ok_bg_focused = 2130837876;
		public static final int umeng_update_button_cancel_bg_focused = 2130837870;
		public static final int umeng_update_button_ok_bg_tap = 2130837879;
		public static final int umeng_update_button_cancel_bg_tap = 2130837873;
		public static final int umeng_update_button_ok_bg_normal = 2130837877;
		public static final int umeng_update_button_cancel_bg_normal = 2130837871;
		public static final int umeng_update_close_bg_tap = 2130837881;
		public static final int umeng_update_close_bg_normal = 2130837880;
		public static final int umeng_update_title_bg = 2130837883;

		static {
			// DrawableRes's static block sets eighteen deferred drawables in alphabetical order.
			// Their values ascend line by line from avatar_default at 2130837565 to icon_wrong_y_s
			// at 2130837783.
			avatar_default = 2130837565;
			btn_fab = 2130837603;
			course_mask_download = 2130837665;
			default_avatar = 2130837676;
			default_image = 2130837677;
			icon_close_grey_24dp = 2130837700;
			icon_close_white_24dp = 2130837703;
			icon_failure_s = 2130837715;
			icon_lock_circle = 2130837726;
			icon_right_b_s = 2130837749;
			icon_right_g_s = 2130837750;
			icon_star_s = 2130837760;
			icon_star_s_hit = 2130837761;
			icon_succeed_s = 2130837764;
			icon_tappicture_right32dp = 2130837765;
			icon_tappicture_wrong32dp = 2130837766;
			icon_wrong_r_s = 2130837782;
			icon_wrong_y_s = 2130837783;
		}
	}
	
	/**
	 * 动画相关资源常量
	 */
	public static final class AnimRes{
		
		/**
		 * The ten abc_ animations take 2130968576 to 2130968585 in line order, the lowest values
		 * in AnimRes. anim_audio_play continues at 2130968586, and dialog_in_anim_zoom then jumps
		 * to 2130968589.
		 */
		public static final int abc_fade_in = 2130968576;
		public static final int abc_fade_out = 2130968577;
		public static final int abc_grow_fade_in_from_bottom = 2130968578;
		public static final int abc_popup_enter = 2130968579;
		public static final int abc_popup_exit = 2130968580;
		public static final int abc_shrink_fade_out_from_bottom = 2130968581;
		public static final int abc_slide_in_bottom = 2130968582;
		public static final int abc_slide_in_top = 2130968583;
		public static final int abc_slide_out_bottom = 2130968584;
		public static final int abc_slide_out_top = 2130968585;
		public static final int anim_audio_play = 2130968586;
		public static final int dialog_in_anim_zoom = 2130968589;
		public static final int effect_fade_in = 2130968590;
		public static final int effect_fade_out = 2130968591;
		public static final int fab_in = 2130968592;
		public static final int fab_out = 2130968593;
		/**
		 * git_voice_play and git_voice_play_small hold 2130968594 and 2130968595, after fab_in and
		 * fab_out at 2130968592 and 2130968593. raise, listed next, jumps to 2130968603.
		 */
		public static final int git_voice_play = 2130968594;
		public static final int git_voice_play_small = 2130968595;
		public static final int raise = 2130968603;
		/**
		 * slide_in_from_left is deferred to the static block, which gives it 2130968604, one above
		 * raise. slide_in_from_right, inline at 2130968605, follows it in value.
		 */
		public static final int slide_in_from_left;
		public static final int slide_in_from_right = 2130968605;
		/**
		 * slide_out_to_left is also deferred, to 2130968606. The four slide entries therefore take
		 * 2130968604 to 2130968607, with the left-hand ones deferred and the right-hand ones
		 * inline, and snackbar_in and snackbar_out continue at 2130968608 and 2130968609.
		 */
		public static final int slide_out_to_left;
		public static final int slide_out_to_right = 2130968607;
		public static final int snackbar_in = 2130968608;
		public static final int snackbar_out = 2130968609;

		static {
			// This static block is the only initialization work in AnimRes. Reads of the inline
			// entries are compiled to literals and leave it unrun, while the first read of either
			// slide_*_left field runs it before the value is returned.
			slide_in_from_left = 2130968604;
			slide_out_to_left = 2130968606;
		}
	}
	
}
