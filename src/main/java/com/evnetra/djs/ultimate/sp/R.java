package com.evnetra.djs.ultimate.sp;

// This file is an excerpt of the larger R class. It holds the styleable, xml and style resource
// constants and their index arrays; the remaining members of the class are declared elsewhere.
public final class R {
	public static final class styleable {
		public static final int[] AsyncImageView = {
				0x7f01001a, 0x7f01001b
		};
		public static final int[] CirclePageIndicator = {
				0x010100c4, 0x010100d4, 0x7f010028, 0x7f01002a, 0x7f01002c,
				0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030
		};
		public static final int CirclePageIndicator_android_background = 1;
		public static final int CirclePageIndicator_android_orientation = 0;
		public static final int CirclePageIndicator_centered_ = 2;
		public static final int CirclePageIndicator_fillColor = 4;
		public static final int CirclePageIndicator_pageColor = 5;
		public static final int CirclePageIndicator_radius_ = 6;
		public static final int CirclePageIndicator_snap = 7;
		public static final int CirclePageIndicator_strokeColor = 8;
		public static final int CirclePageIndicator_strokeWidth_ = 3;
		public static final int AsyncImageView_shape = 0;
		public static final int AsyncImageView_defDrawable = 1;
		public static final int[] Gallery = {
				android.R.attr.galleryItemBackground
		};
		public static final int Gallery_android_galleryItemBackground = 0;
		public static final int[] LinePageIndicator = {
				android.R.attr.background, 0x7f010028, 0x7f010029,
				0x7f01002a, 0x7f01002b, 0x7f010031, 0x7f010032
		};
		public static final int LinePageIndicator_android_background = 0;
		public static final int LinePageIndicator_centered_ = 1;
		public static final int LinePageIndicator_selectedColor_ = 2;
		public static final int LinePageIndicator_strokeWidth_ = 3;
		public static final int LinePageIndicator_unselectedColor_ = 4;
		public static final int LinePageIndicator_lineWidth = 5;
		public static final int LinePageIndicator_gapWidth = 6;
		public static final int[] PullLayout = {
				0x7f010017, 0x7f010018, 0x7f010019
		};
		public static final int PullLayout_hold_adjust_type = 2;
		public static final int PullLayout_pull_limit = 0;
		public static final int PullLayout_support_over = 1;
		public static final int[] PullToRefresh = {
				0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
				0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
				0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
				0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012
		};
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int[] SlipButton = {
				0x7f01001c, 0x7f01001d, 0x7f01001e
		};
		public static final int SlipButton_slipButtonBG = 0;
		public static final int SlipButton_slipButtonOff = 1;
		public static final int SlipButton_slipButtonOn = 2;
		public static final int[] CoverFrameLayout = {
				0x7f01001f, 0x7f010020, 0x7f010021
		};
		public static final int CoverFrameLayout_coverView = 0;
		public static final int CoverFrameLayout_triggerLimit = 2;
		public static final int CoverFrameLayout_triggerView = 1;
		public static final int[] SwipeListView = {
				0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045,
				0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a,
				0x7f01004b, 0x7f01004c
		};
		public static final int SwipeListView_swipeActionLeft = 8;
		public static final int SwipeListView_swipeActionRight = 9;
		public static final int SwipeListView_swipeAnimationTime = 1;
		public static final int SwipeListView_swipeBackView = 6;
		public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
		public static final int SwipeListView_swipeDrawableChecked = 10;
		public static final int SwipeListView_swipeDrawableUnchecked = 11;
		public static final int SwipeListView_swipeFrontView = 5;
		public static final int SwipeListView_swipeMode = 7;
		public static final int SwipeListView_swipeOffsetLeft = 2;
		public static final int SwipeListView_swipeOffsetRight = 3;
		public static final int SwipeListView_swipeOpenOnLongPress = 0;
		public static final int[] SwitchGroup = {
				0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016
		};
		public static final int SwitchGroup_orientation = 0;
		public static final int SwitchGroup_pinned_item = 2;
		public static final int SwitchGroup_pinned_item_array = 3;
		public static final int SwitchGroup_pinned_view = 1;
		public static final int[] TitlePageIndicator = {
				0x01010095, 0x01010098, 0x010100d4, 0x7f010029, 0x7f010033,
				0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038,
				0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d
		};
		public static final int TitlePageIndicator_android_background = 2;
		public static final int TitlePageIndicator_android_textColor = 1;
		public static final int TitlePageIndicator_android_textSize = 0;
		public static final int TitlePageIndicator_clipPadding = 4;
		public static final int TitlePageIndicator_footerColor = 5;
		public static final int TitlePageIndicator_footerIndicatorHeight = 8;
		public static final int TitlePageIndicator_footerIndicatorStyle = 7;
		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
		public static final int TitlePageIndicator_footerLineHeight = 6;
		public static final int TitlePageIndicator_footerPadding = 10;
		public static final int TitlePageIndicator_linePosition = 11;
		public static final int TitlePageIndicator_selectedBold = 12;
		public static final int TitlePageIndicator_selectedColor_ = 3;
		public static final int TitlePageIndicator_titlePadding = 13;
		public static final int TitlePageIndicator_topPadding = 14;
		public static final int[] UnderlinePageIndicator = {
				android.R.attr.background,
				0x7f010029,
				0x7f01003e,
				0x7f01003f,
				0x7f010040
		};
		public static final int UnderlinePageIndicator_android_background = 0;
		public static final int UnderlinePageIndicator_fadeDelay = 3;
		public static final int UnderlinePageIndicator_fadeLength = 4;
		public static final int UnderlinePageIndicator_fades = 2;
		public static final int UnderlinePageIndicator_selectedColor_ = 1;
		public static final int[] ViewPagerIndicator = {
				0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026,
				0x7f010027
		};
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	}

	public static final class xml {
		public static final int symbols = 0x7f050000;
		public static final int symbols_ny = 0x7f050001;
	}

	public static final class style {
		public static final int Activity_Transparent = 0x7f0e00a0;
		public static final int AppTheme = 0x7f0e005b;
		public static final int AppBaseTheme = 0x7f0e000b;
		public static final int Dialog_Transparent = 0x7f0e009f;
		public static final int MyDialog = 0x7f0e0094;
		public static final int RcTheme = 0x7f0e0000;
		public static final int RcTheme_ActionBar = 0x7f0e0002;
		public static final int RcTheme_ActionBar_Button = 0x7f0e0003;
		public static final int RcTheme_ActionBar_Title = 0x7f0e0004;
		public static final int RcTheme_ActionBar_Logo = 0x7f0e0005;
		public static final int RcTheme_ActionBar_Back = 0x7f0e0006;
		public static final int RcTheme_Setting = 0x7f0e0007;
		public static final int RcTheme_Setting_Submit = 0x7f0e0008;
		public static final int RcTheme_Setting_HighLight = 0x7f0e0009;
		public static final int RcTheme_Toolbar = 0x7f0e000a;
		public static final int RcDialog = 0x7f0e0001;
		public static final int addButton = 0x7f0e0069;
		public static final int backButton = 0x7f0e0067;

		public static final int DataSheet = 0x7f0e00b1;

		public static final int bank_operate_style_spinner = 0x7f0e0081;
		public static final int baobiao_result_title = 0x7f0e0046;

		public static final int bt_common = 0x7f0e0011;
		/**
		 * 复选框
		 */
		public static final int build_checkbox = 0x7f0e0013;
		public static final int build_et = 0x7f0e001b;
		public static final int build_info = 0x7f0e007c;
		public static final int buildactivity_bt_commit = 0x7f0e0089;
		public static final int buildactivity_checkbox_style = 0x7f0e0082;
		public static final int buildactivity_ll_content = 0x7f0e0071;
		public static final int buildactivity_ll_row = 0x7f0e0073;
		public static final int buildactivity_ll_row_cross = 0x7f0e0074;
		public static final int buildactivity_ll_row_nobg = 0x7f0e007a;
		public static final int buildactivity_ll_row_tv_title = 0x7f0e007b;

		public static final int button_common = 0x7f0e002d;
		public static final int button_common_p = 0x7f0e002a;
		public static final int button_jump = 0x7f0e0021;
		public static final int button_jump_build = 0x7f0e0024;
		public static final int button_jump_chicun = 0x7f0e0022;
		public static final int button_ok_1 = 0x7f0e0023;
		public static final int buysaleactivity_ll_row = 0x7f0e0076;
		public static final int buysaleactivity_ll_row_tv_title = 0x7f0e0085;
		public static final int capital_head_content_left = 0x7f0e0057;
		public static final int capital_head_content_left_1 = 0x7f0e0058;
		public static final int capital_head_content_right = 0x7f0e0059;
		public static final int capital_head_content_right_1 = 0x7f0e005a;
		public static final int capital_head_title = 0x7f0e0056;

		public static final int chu_rujin_text_common = 0x7f0e0062;
		public static final int churujin_rowStyle = 0x7f0e0028;
		public static final int common_menu_list_item = 0x7f0e0097;
		public static final int common_menu_list_item_analogcal = 0x7f0e0098;
		public static final int common_menu_list_item_arrow = 0x7f0e009b;
		public static final int common_menu_list_item_border = 0x7f0e0095;
		public static final int common_menu_list_item_devider = 0x7f0e0099;
		public static final int common_menu_list_item_title = 0x7f0e009a;
		public static final int common_menu_list_section = 0x7f0e0096;
		public static final int common_spinner_style = 0x7f0e00aa;
		public static final int cross_bank_transfer_et = 0x7f0e001c;
		public static final int devider = 0x7f0e0026;
		public static final int devider2 = 0x7f0e0025;

		public static final int devider_h = 0x7f0e0029;
		public static final int devider_new = 0x7f0e0027;
		public static final int dfai_listItemText_nomarginLeft = 0x7f0e0041;
		public static final int drop_et_cc = 0x7f0e001f;
		public static final int drop_et_cs = 0x7f0e0020;
		public static final int drop_et_select = 0x7f0e001d;
		public static final int dropactivity_ll_row = 0x7f0e0077;
		public static final int dropactivity_ll_row_tv_bt = 0x7f0e0086;
		public static final int dropactivity_ll_row_tv_title = 0x7f0e0083;
		public static final int dropactivity_ll_row_tv_title_price = 0x7f0e0084;
		public static final int dropfromadapteritem_listItemText_nomarginLeft = 0x7f0e004e;
		public static final int dropmaactivity_ll_row = 0x7f0e0075;
		public static final int dropmaactivity_ll_row_tv_title = 0x7f0e007d;
		public static final int dropmaactivity_ll_row_tv_title_price = 0x7f0e007e;

		public static final int guide_last_linear_style911 = 0x7f0e008e;
		public static final int guide_last_linear_style911_child1 = 0x7f0e008f;
		public static final int guide_last_linear_style911_child2 = 0x7f0e0090;
		public static final int guide_last_linear_style911_child2_tv1 = 0x7f0e0091;
		public static final int guide_last_linear_style911_child2_tv2 = 0x7f0e0092;
		public static final int head_of_capital_drop_row = 0x7f0e0049;
		public static final int head_of_capital_drop_title = 0x7f0e0048;
		public static final int helpButton = 0x7f0e0068;
		public static final int helpText = 0x7f0e006b;
		public static final int imageView_left = 0x7f0e0066;
		public static final int imageView_right = 0x7f0e0065;
		public static final int linear = 0x7f0e002e;
		public static final int listItemContent = 0x7f0e0050;
		public static final int listItemContentbdq = 0x7f0e0051;
		public static final int listItemText = 0x7f0e003f;
		public static final int listItemText_nomarginLeft = 0x7f0e0040;
		public static final int listItemTextbdq = 0x7f0e004f;
		public static final int listItem_ll = 0x7f0e0034;
		public static final int listItem_ll_1 = 0x7f0e0038;
		public static final int listItem_ll_2 = 0x7f0e0039;
		public static final int listItem_ll_3 = 0x7f0e003a;
		public static final int listItem_ll_churujin = 0x7f0e003c;
		public static final int listItem_ll_leftblue = 0x7f0e0037;
		public static final int listItem_ll_nopadding = 0x7f0e003b;
		public static final int listItem_lls = 0x7f0e003e;
		public static final int listViewitem = 0x7f0e002b;
		public static final int listViewitem_detial = 0x7f0e002c;
		public static final int listViewitem_mainlist = 0x7f0e0052;

		public static final int listViewitem_mainlist_capital = 0x7f0e0053;
		public static final int listViewitem_mainlist_capital_1 = 0x7f0e0054;
		public static final int listViewitem_mainlist_capital_padding = 0x7f0e0055;

		public static final int listview = 0x7f0e0031;
		public static final int listview_light_gray_divider = 0x7f0e0032;

		public static final int loginDropDownListTheme = 0x7f0e009c;
		public static final int login_ll = 0x7f0e000c;

		public static final int login_et_right = 0x7f0e000e;
		public static final int login_tv_left = 0x7f0e000d;
		public static final int more = 0x7f0e0014;
		public static final int more_weibo = 0x7f0e0015;
		public static final int more_rl = 0x7f0e0019;
		public static final int more_rl_bottom = 0x7f0e001a;
		public static final int more_rl_bottom_weibo = 0x7f0e0016;
		public static final int more_rl_top = 0x7f0e0018;
		public static final int more_rl_top_weibo = 0x7f0e0017;

		public static final int mySpinnerStyle = 0x7f0e009d;
		public static final int my_achievements_left_checkbox = 0x7f0e009e;

		public static final int pricedetail_fenshi_k_bar = 0x7f0e0033;
		public static final int pricedetail_pager_timeline_wudang_ll = 0x7f0e00a9;

		public static final int pricedetail_pager_timeline_wudang_ll_child1_style = 0x7f0e00a5;
		public static final int pricedetail_pager_timeline_wudang_ll_child2_style = 0x7f0e00a6;
		public static final int pricedetail_pager_timeline_wudang_ll_child3_style = 0x7f0e00a7;
		public static final int pricedetail_pager_timeline_wudang_ll_child_style = 0x7f0e00a4;
		public static final int pricedetail_pager_timeline_wudang_rl = 0x7f0e00a8;
		public static final int pricedetail_pager_timeline_wudang_row1 = 0x7f0e00a1;
		public static final int pricedetail_pager_timeline_wudang_row2 = 0x7f0e00a2;
		public static final int pricedetail_pager_timeline_wudang_row3 = 0x7f0e00a3;
		public static final int quick_et_select = 0x7f0e001e;

		public static final int quickbuysaleactivity_ll_content = 0x7f0e0072;

		public static final int quickbuysaleactivity_ll_row = 0x7f0e0078;

		public static final int quickbuysaleactivity_ll_row_tv_title = 0x7f0e0087;
		public static final int quickbuysaleactivity_ll_row_tv_titles = 0x7f0e0088;

		public static final int quickbuysaleactivity_ll_rows = 0x7f0e0079;
		public static final int service_imageView_right = 0x7f0e008d;

		public static final int service_list_view = 0x7f0e008a;
		public static final int service_list_view_more_rl = 0x7f0e0093;

		public static final int service_list_view_rl_bottom = 0x7f0e008c;
		public static final int service_list_view_rl_top = 0x7f0e008b;

		public static final int shangpin_xiangxi_item = 0x7f0e0047;
		/**
		 * 公用
		 */
		public static final int sp_common = 0x7f0e0063;
		public static final int sp_common_trust_query = 0x7f0e0064;
		public static final int text_common = 0x7f0e005e;
		public static final int text_common_fill = 0x7f0e005c;
		public static final int text_common_fill_noweight = 0x7f0e005d;
		public static final int text_common_info = 0x7f0e005f;
		public static final int text_common_info_infodetail = 0x7f0e0061;
		public static final int text_common_infodetail = 0x7f0e0060;
		public static final int textview_style_spinner = 0x7f0e0080;
		public static final int textview_style_spinner_noblue = 0x7f0e007f;
		public static final int titleBar = 0x7f0e002f;
		public static final int titleBar_nopaddingLeft = 0x7f0e0030;
		public static final int titleText = 0x7f0e006a;
		public static final int trade_tradeicon = 0x7f0e006e;
		public static final int trade_tradetext = 0x7f0e0070;
		public static final int tradeactivity_button = 0x7f0e006f;
		public static final int tradeactivity_tv_goodsitem = 0x7f0e0010;
		public static final int tradeactivity_tv_goodstitle = 0x7f0e000f;
		public static final int tradeactivitymenu_item = 0x7f0e0012;
		public static final int tradelist_item_content = 0x7f0e0036;
		public static final int tradelist_item_title = 0x7f0e0035;
		public static final int transparent_left = 0x7f0e006d;
		public static final int transparent_right = 0x7f0e006c;
		public static final int tv_28px_6f = 0x7f0e004d;
		public static final int tv_28px_848484 = 0x7f0e004c;
		public static final int tv_32px_848484 = 0x7f0e004a;
		public static final int tv_34px_6f = 0x7f0e004b;
		public static final int tv_66_28px = 0x7f0e0044;
		public static final int tv_6c_32px = 0x7f0e0042;
		public static final int tv_6f_28px = 0x7f0e0045;
		public static final int tv_6f_32px = 0x7f0e0043;
		public static final int weituo_chaxunliststyle = 0x7f0e003d;
		public static final int zdygs_edit_style = 0x7f0e00b0;
		public static final int zdygs_editlessparameter_content_style = 0x7f0e00ae;
		public static final int zdygs_editlessparameter_style = 0x7f0e00ad;
		public static final int zdygs_editparameter_content_style = 0x7f0e00ac;
		public static final int zdygs_editparameter_style = 0x7f0e00ab;
		public static final int zdygs_tv = 0x7f0e00af;
	}
}
