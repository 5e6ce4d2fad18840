package com.evnetra.djs.ultimate.sp;

// The app's list of resource numbers, one nested class per resource type.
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

	public static final class string {
        public static final int shu_weibo_appkey = 2131362109;
        public static final int shu_weixin_appid = 2131362110;
        public static final int alter_dialog_cancel = 2131361894;
        public static final int alter_dialog_confirm = 2131361893;
        public static final int pull_to_refresh_pull_label = 2131361792;
        public static final int pull_to_refresh_release_label = 2131361793;
        public static final int pull_to_refresh_refreshing_label = 2131361794;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131361795;
        public static final int pull_to_refresh_from_bottom_release_label = 2131361796;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131361797;
        public static final int rc_notification_send = 2131361798;
        public static final int rc_notification_msg = 2131361799;
        public static final int rc_notification_contact = 2131361800;
        public static final int rc_notification_ticker_text = 2131361801;
        public static final int sys_resource_dir = 2131361802;
        public static final int content_description = 2131361803;
        public static final int view_message_bar_send = 2131361804;
        public static final int view_message_bar_voice_speak = 2131361805;
        public static final int view_message_bar_voice_speak_end = 2131361806;
        public static final int loading = 2131361807;
        public static final int conversation_list_action_bar_title = 2131361808;
        public static final int re_start_app = 2131361809;
        public static final int rich_icon_image_txt = 2131361810;
        public static final int rich_icon_take_photo_txt = 2131361811;
        public static final int rich_icon_location_txt = 2131361812;
        public static final int rich_icon_phone_txt = 2131361813;
        public static final int show_image_reselect = 2131361814;
        public static final int show_image_comfirm = 2131361815;
        public static final int image_out_of_memeroy = 2131361816;
        public static final int show_image_save = 2131361817;
        public static final int show_image_save_success = 2131361818;
        public static final int show_image_save_failure = 2131361819;
        public static final int show_image_download_failure = 2131361820;
        public static final int message_type_image_content = 2131361821;
        public static final int message_type_voice_content = 2131361822;
        public static final int message_type_video_content = 2131361823;
        public static final int message_type_image_text_content = 2131361824;
        public static final int message_type_location_content = 2131361825;
        public static final int message_type_draft_content = 2131361826;
        public static final int tag_id = 2131361827;
        public static final int message_image_send_fail = 2131361828;
        public static final int conversation_setting_title = 2131361829;
        public static final int conversation_setting_istop = 2131361830;
        public static final int conversation_setting_notify = 2131361831;
        public static final int conversation_setting_set_bg = 2131361832;
        public static final int conversation_setting_history_message = 2131361833;
        public static final int conversation_setting_clear_messages = 2131361834;
        public static final int conversation_setting_discussion_exit = 2131361835;
        public static final int conversation_setting_discussion_exit_failure = 2131361836;
        public static final int conversation_setting_get_info_failure = 2131361837;
        public static final int conversation_setting_exit_prompt = 2131361838;
        public static final int rc_conversation_setting_clear_messages_prompt = 2131361839;
        public static final int rc_conversation_setting_discussion_name = 2131361840;
        public static final int rc_conversation_setting_discussion_open_invite = 2131361841;
        public static final int rc_conversation_setting_new_message_receive = 2131361842;
        public static final int rc_conversation_setting_update_discussion_name = 2131361843;
        public static final int rc_conversation_setting_exit_discussion_failure = 2131361844;
        public static final int rc_conversation_setting_remove_discussion_member_failure = 2131361845;
        public static final int rc_conversation_setting_add_discussion_member_failure = 2131361846;
        public static final int rc_conversation_setting_update_discussion_name_failure = 2131361847;
        public static final int discussion_create_failure = 2131361848;
        public static final int discussion_create_loading_title = 2131361849;
        public static final int discussion_remove_member_failure = 2131361850;
        public static final int default_discussion_name = 2131361851;
        public static final int rc_create_chatroom_notice = 2131361852;
        public static final int rc_create_chatroom_fail = 2131361853;
        public static final int voice_length = 2131361854;
        public static final int list_converastion_emtpy_prompt = 2131361855;
        public static final int dialog_converastion_title = 2131361856;
        public static final int dialog_converastion_istop = 2131361857;
        public static final int dialog_converastion_istop_cancel = 2131361858;
        public static final int dialog_converastion_cope_message = 2131361859;
        public static final int dialog_converastion_delete_message = 2131361860;
        public static final int dialog_converastion_remove = 2131361861;
        public static final int converastion_list_notify_load_data = 2131361862;
        public static final int conversation_list_set_top_cancel = 2131361863;
        public static final int conversation_list_set_top = 2131361864;
        public static final int rc_group_conversation_list_name = 2131361865;
        public static final int friend_list_multi_choice_title = 2131361867;
        public static final int friend_list_multi_choice_comfirt_btn = 2131361866;
        public static final int show_download_image_title = 2131361868;
        public static final int show_download_image_loading = 2131361869;
        public static final int friend_multi_choice_people_max_prompt = 2131361870;
        public static final int rc_image_load_fail = 2131361871;
        public static final int voice_dialog_collect = 2131361872;
        public static final int voice_dialog_cancel_send = 2131361873;
        public static final int voice_dialog_time_short = 2131361874;
        public static final int rc_voice_unauthorized = 2131361875;
        public static final int conntect_state_prompt_disconnect = 2131361876;
        public static final int conntect_state_prompt_other_device_login = 2131361877;
        public static final int conntect_state_prompt_unknow_error = 2131361878;
        public static final int conntect_state_prompt_network_unavailable = 2131361879;
        public static final int conntect_state_prompt_service_unavailable = 2131361880;
        public static final int conntect_state_prompt_auth_unavailable = 2131361881;
        public static final int connect_auto_reconnect = 2131361882;
        public static final int connect_auto_success = 2131361883;
        public static final int connect_auto_fail = 2131361884;
        public static final int notification_new_message = 2131361885;
        public static final int notification_new_message_one_p = 2131361886;
        public static final int notification_new_message_many_p = 2131361887;
        public static final int notification_new_message_one_p_one = 2131361888;
        public static final int notification_custom_service = 2131361889;
        public static final int new_message_more = 2131361890;
        public static final int rc_public_data_process = 2131361891;
        public static final int default_name = 2131361892;
        public static final int notification_message_discussion_rename = 2131361895;
        public static final int notification_message_discussion_added = 2131361896;
        public static final int notification_message_discussion_add = 2131361897;
        public static final int notification_message_discussion_exit = 2131361898;
        public static final int notification_message_discussion_removed = 2131361899;
        public static final int notification_message_discussion_who_removed = 2131361900;
        public static final int notification_message_discussion_is_open_invite = 2131361901;
        public static final int rc_location_handler = 2131361902;
        public static final int rc_location_fail = 2131361903;
        public static final int rc_default_group_name = 2131361904;
        public static final int rc_default_discussion_name = 2131361905;
        public static final int rc_rejected_by_blacklist_prompt = 2131361906;
        public static final int rc_rejected_by_blacklist_voice_prompt = 2131361907;
        public static final int back2 = 2131361908;
        public static final int wtcx = 2131361909;
        public static final int jiaoyizhanghu = 2131361910;
        public static final int commodityname = 2131361911;
        public static final int tradeacount = 2131361912;
        public static final int appoint_build = 2131361913;
        public static final int appoint_build_ny = 2131361914;
        public static final int yingkui = 2131361915;
        public static final int transactionaccounts = 2131361916;
        public static final int dropmarkettype = 2131361917;
        public static final int please_select_commidty = 2131361918;
        public static final int no_select_querytype = 2131361919;
        public static final int handnumber = 2131361920;
        public static final int handnumber_ny = 2131361921;
        public static final int handnumbersingle = 2131361922;
        public static final int buyorsell = 2131361923;
        public static final int buyorsell_ny = 2131361924;
        public static final int buyorsell_zhaipai_ny = 2131361925;
        public static final int price = 2131361926;
        public static final int moneys = 2131361927;
        public static final int moneys_transfer = 2131361928;
        public static final int moneysingle = 2131361929;
        public static final int waring_new = 2131361930;
        public static final int appointprice = 2131361931;
        public static final int appointprice_ny = 2131361932;
        public static final int marketdroptype = 2131361933;
        public static final int haveaveprice = 2131361934;
        public static final int haveaveprice_ny = 2131361935;
        public static final int query = 2131361936;
        public static final int haveprice = 2131361937;
        public static final int haveprice_ny = 2131361938;
        public static final int dropprice = 2131361939;
        public static final int dropprice_ny = 2131361940;
        public static final int dropaveprice = 2131361941;
        public static final int haveid = 2131361942;
        public static final int havecommodity = 2131361943;
        public static final int havehand = 2131361944;
        public static final int havehand_ny = 2131361945;
        public static final int buildprice = 2131361946;
        public static final int buildprice_ny = 2131361947;
        public static final int confirm = 2131361948;
        public static final int confirm_ny = 2131361949;
        public static final int cancel = 2131361950;
        public static final int cancel_ny = 2131361951;
        public static final int marketdrop = 2131361952;
        public static final int appointdrop = 2131361953;
        public static final int logoutinfo = 2131361954;
        public static final int cancellose = 2131361955;
        public static final int cancellose_ny = 2131361956;
        public static final int cancelgain = 2131361957;
        public static final int cancelgain_ny = 2131361958;
        public static final int alert = 2131361959;
        public static final int alert_ny = 2131361960;
        public static final int chenjiaomingxi = 2131361961;
        public static final int pingcangmingxi = 2131361962;
        public static final int pingcangmingxi_ny = 2131361963;
        public static final int shoushufanwei = 2131361964;
        public static final int shoushufanwei_ny = 2131361965;
        public static final int churujin = 2131361966;
        public static final int changeenv = 2131361967;
        public static final int httpfail = 2131361968;
        public static final int loginerro = 2131361969;
        public static final int comfimcancletruse = 2131361970;
        public static final int comfimcancletruse_ny = 2131361971;
        public static final int input_old_no = 2131361972;
        public static final int input_new_no = 2131361973;
        public static final int input_create_price = 2131361974;
        public static final int input_product_name = 2131361975;
        public static final int input_left_right = 2131361976;
        public static final int input_hand_num = 2131361977;
        public static final int input_drop_price = 2131361978;
        public static final int input_create_day = 2131361979;
        public static final int result_deal_mm = 2131361980;
        public static final int result_create_fee = 2131361981;
        public static final int result_drop_fee = 2131361982;
        public static final int result_fee = 2131361983;
        public static final int result_bao = 2131361984;
        public static final int reset = 2131361985;
        public static final int result_getset = 2131361986;
        public static final int input_biaoshifu = 2131361987;
        public static final int input_shouxu_xishu = 2131361988;
        public static final int input_new_no_again = 2131361989;
        public static final int weibosdk_demo_toast_share_success = 2131361990;
        public static final int weibosdk_demo_toast_share_failed = 2131361991;
        public static final int weibosdk_demo_toast_share_canceled = 2131361992;
        public static final int weibosdk_demo_not_support_api_hint = 2131361993;
        public static final int weibosdk_demo_obtain_token_via_sso = 2131361994;
        public static final int weibosdk_demo_obtain_token_via_signature = 2131361995;
        public static final int weibosdk_demo_obtain_token_via_code = 2131361996;
        public static final int weibosdk_demo_token_info = 2131361997;
        public static final int weibosdk_demo_token_has_existed = 2131361998;
        public static final int weibosdk_demo_obtain_token_hint = 2131361999;
        public static final int weibosdk_demo_obtain_token_via_sso_hint = 2131362000;
        public static final int weibosdk_demo_token_to_string_format = 2131362001;
        public static final int weibosdk_demo_token_to_string_format_1 = 2131362002;
        public static final int weibosdk_demo_toast_auth_success = 2131362003;
        public static final int weibosdk_demo_toast_auth_failed = 2131362004;
        public static final int weibosdk_demo_toast_auth_canceled = 2131362005;
        public static final int weibosdk_demo_toast_obtain_code_success = 2131362006;
        public static final int weibosdk_demo_toast_obtain_code_failed = 2131362007;
        public static final int weibosdk_demo_toast_obtain_token_success = 2131362008;
        public static final int weibosdk_demo_toast_obtain_token_failed = 2131362009;
        public static final int service_analogcal_help_1 = 2131362010;
        public static final int service_analogcal_help_2 = 2131362011;
        public static final int service_analogcal_help_3 = 2131362012;
        public static final int service_analogcal_help_4 = 2131362013;
        public static final int service_analogcal_help_5 = 2131362014;
        public static final int service_analogcal_help_6 = 2131362015;
        public static final int service_analogcal_help_7 = 2131362016;
        public static final int community_baseitem_attention = 2131362017;
        public static final int community_conyacts_noattention = 2131362018;
        public static final int community_conyacts_sendmessage = 2131362019;
        public static final int ht_service_hy = 2131362020;
        public static final int ht_service_contacts = 2131362021;
        public static final int ht_service_fans = 2131362022;
        public static final int ht_service_newfriends = 2131362023;
        public static final int community_attention_publicNO = 2131362024;
        public static final int community_attention_message = 2131362025;
        public static final int community_attention_details = 2131362026;
        public static final int community_attention_title = 2131362027;
        public static final int community_introduction = 2131362028;
        public static final int community_attention = 2131362029;
        public static final int community_hycircle_send = 2131362030;
        public static final int community_hycircle_transmitters = 2131362031;
        public static final int community_hycircle_title = 2131362032;
        public static final int community_newfriends_title = 2131362033;
        public static final int community_newfriends_agree = 2131362034;
        public static final int community_newfriends_refusal = 2131362035;
        public static final int text1 = 2131362036;
        public static final int testText = 2131362037;
        public static final int community_contacts_item_click_title = 2131362038;
        public static final int community_profile_introduction = 2131362039;
        public static final int communitypublish_articles = 2131362040;
        public static final int communitypublish_publicationbtn = 2131362041;
        public static final int community_send = 2131362042;
        public static final int community_cancel = 2131362043;
        public static final int communitypublish_texttitle = 2131362044;
        public static final int communitypublish_text = 2131362045;
        public static final int zdygs_normal_use_operator = 2131362046;
        public static final int zdygs_normal_use_variable = 2131362047;
        public static final int img_cancelwarning = 2131362048;
        public static final int zdygs_param = 2131362049;
        public static final int zdygs_summary = 2131362050;
        public static final int zdygs_name = 2131362051;
        public static final int zdygs_min = 2131362052;
        public static final int zdygs_name_no_colon = 2131362053;
        public static final int zdygs_max = 2131362054;
        public static final int zdygs_default = 2131362055;
        public static final int zdygs_done = 2131362056;
        public static final int zdygs_add = 2131362057;
        public static final int zdygs_quato_introduction = 2131362058;
        public static final int zdygs_edit_view_param = 2131362059;
        public static final int zdygs_edit_view_zbl = 2131362060;
        public static final int zdygs_zbl = 2131362061;
        public static final int zdygs_zbl_insert_func = 2131362062;
        public static final int zdygs_zbl_cybl = 2131362063;
        public static final int zdygs_zbl_cyysf = 2131362064;
        public static final int qx_information_img = 2131362065;
        public static final int information_click_title = 2131362066;
        public static final int information_click_read = 2131362067;
        public static final int rong_chatroom = 2131362068;
        public static final int app_name = 2131362069;
        public static final int app_name_hy = 2131362070;
        public static final int app_name_shu = 2131362071;
        public static final int app_name_htny = 2131362072;
        public static final int app_name_ycdz = 2131362073;
        public static final int app_name_ycdz_mnp = 2131362074;
        public static final int app_name_ycdz_sp = 2131362075;
        public static final int app_name_daqing = 2131362076;
        public static final int app_name_daqing_mnp = 2131362077;
        public static final int app_name_daqing_sp = 2131362078;
        public static final int app_name_jinshan = 2131362079;
        public static final int app_name_emp = 2131362080;
        public static final int app_name_emp_mnp = 2131362081;
        public static final int app_name_emp_sp = 2131362082;
        public static final int app_name_dalian = 2131362083;
        public static final int app_name_dalian_mnp = 2131362084;
        public static final int app_name_dalian_sp = 2131362085;
        public static final int service_use_deal_shequ = 2131362086;
        public static final int service_use_deal_hy = 2131362087;
        public static final int service_use_deal_shu = 2131362088;
        public static final int service_use_deal_htny = 2131362089;
        public static final int service_use_deal_emp = 2131362090;
        public static final int service_use_deal_ycdz = 2131362091;
        public static final int service_use_deal_daqing = 2131362092;
        public static final int welcome_distribute = 2131362095;
        public static final int htny_welcome_distribute = 2131362096;
        public static final int welcome_use_deal = 2131362097;
        public static final int service_use_deal_jinshan = 2131362093;
        public static final int service_use_deal_dalian = 2131362094;
        public static final int quickbuy = 2131362098;
        public static final int quickbuy_ny = 2131362099;
        public static final int quicksell = 2131362100;
        public static final int quicksell_ny = 2131362101;
        public static final int newprice = 2131362102;
        public static final int newprice_ny = 2131362103;
        public static final int buy = 2131362104;
        public static final int buy_ny = 2131362105;
        public static final int sell_ny = 2131362106;
        public static final int sell = 2131362107;
        public static final int guide_choose_login = 2131362108;
	}

	public static final class raw {
        public static final int zid = 2131099732;
        public static final int openaccount = 2131099712;
        public static final int bankinfo = 2131099650;
        public static final int crossbanktransfer = 2131099669;
        public static final int bankremaincaiptal = 2131099652;
        public static final int queryopenaccount = 2131099714;
        public static final int noticelist = 2131099710;
        public static final int noticecontent = 2131099708;
        public static final int cancleetrust = 2131099656;
        public static final int trust = 2131099724;
        public static final int dealform = 2131099675;
        public static final int dropform = 2131099677;
        public static final int holdform = 2131099690;
        public static final int firmquery = 2131099684;
        public static final int holdquery = 2131099694;
        public static final int marketcapital = 2131099700;
        public static final int deal = 2131099673;
        public static final int build = 2131099654;
        public static final int edrop = 2131099681;
        public static final int ebuild = 2131099679;
        public static final int rlosewin = 2131099718;
        public static final int holdpos = 2131099692;
        public static final int taketicket = 2131099723;
        public static final int dayinterest = 2131099671;
        public static final int messagerequest = 2131099704;
        public static final int messageverify = 2131099706;
        public static final int reopenaccount = 2131099716;
        public static final int forgetpasswordcode = 2131099686;
        public static final int forgetpasswordreset = 2131099688;
        public static final int updatecapitalpassworld = 2131099728;
        public static final int updateapppwd = 2131099726;
        public static final int capitalstateform = 2131099664;
        public static final int memberpermission = 2131099702;
        public static final int capitalflowform = 2131099658;
        public static final int capitaloprite = 2131099660;
        public static final int stuffinfo = 2131099721;
        public static final int capitalquery = 2131099662;
        public static final int account_info = 2131099648;
        public static final int sound = 2131099720;
        public static final int version = 2131099730;
        public static final int logout = 2131099698;
        public static final int expression_list = 2131099683;
        public static final int login = 2131099696;
        public static final int zidnew = 2131099733;
        public static final int ebuild_ny = 2131099680;
        public static final int messageverify_ny = 2131099707;
        public static final int messagerequest_ny = 2131099705;
        public static final int memberpermission_ny = 2131099703;
        public static final int capitalquery_ny = 2131099663;
        public static final int account_info_ny = 2131099649;
        public static final int capitalflowform_ny = 2131099659;
        public static final int capitaloprite_ny = 2131099661;
        public static final int stuffinfo_ny = 2131099722;
        public static final int capitalstateform_ny = 2131099665;
        public static final int reopenaccount_ny = 2131099717;
        public static final int holdpos_ny = 2131099693;
        public static final int dayinterest_ny = 2131099672;
        public static final int rlosewin_ny = 2131099719;
        public static final int forgetpasswordcode_ny = 2131099687;
        public static final int forgetpasswordreset_ny = 2131099689;
        public static final int updatecapitalpassworld_ny = 2131099729;
        public static final int updateapppwd_ny = 2131099727;
        public static final int version_ny = 2131099731;
        public static final int deal_ny = 2131099674;
        public static final int noticelist_ny = 2131099711;
        public static final int noticecontent_ny = 2131099709;
        public static final int queryopenaccount_ny = 2131099715;
        public static final int bankinfo_ny = 2131099651;
        public static final int crossbanktransfer_ny = 2131099670;
        public static final int bankremaincaiptal_ny = 2131099653;
        public static final int build_ny = 2131099655;
        public static final int trust_ny = 2131099725;
        public static final int cancleetrust_ny = 2131099657;
        public static final int dealform_ny = 2131099676;
        public static final int firmquery_ny = 2131099685;
        public static final int holdquery_ny = 2131099695;
        public static final int marketcapital_ny = 2131099701;
        public static final int holdform_ny = 2131099691;
        public static final int dropform_ny = 2131099678;
        public static final int openaccount_ny = 2131099713;
        public static final int login_ny = 2131099697;
        public static final int logout_ny = 2131099699;
        public static final int communitycomment = 2131099666;
        public static final int communitypublish = 2131099668;
        public static final int communitylogin = 2131099667;
        public static final int edrop_ny = 2131099682;
	}

	public static final class layout {
        public static final int aboutactivity = 2130903040;
        public static final int accountinfo = 2130903041;
        public static final int accountinfo_ny = 2130903042;
        public static final int adapter_ranklist = 2130903043;
        public static final int add_zhibiao_error_toast_layout=0x7f030004;
        public static final int agreeactivity=0x7f030005;
        public static final int analogcalactivity=0x7f030006;
        public static final int analogcalhelpactivity=0x7f030007;
        public static final int analogcalresultactivity=0x7f030008;
        public static final int bank=0x7f030009;
        public static final int bank_ny=0x7f03000a;
        public static final int bankbalance=0x7f03000b;
        public static final int bankbalance_ny=0x7f03000c;
        public static final int bankbalancede=0x7f03000d;
        public static final int bankbalancede_ny=0x7f03000e;
        public static final int bankchangepassword=0x7f03000f;
        public static final int bankchangepassword_ny=0x7f030010;
        public static final int bankfirstchangepassword=0x7f030011;
        public static final int bankfirstchangepassword_ny=0x7f030012;
        public static final int bankfundinfo=0x7f030013;
        public static final int bankfundinfo_head=0x7f030014;
        public static final int bankfundinfo_head_ny=0x7f030015;
        public static final int bankfundinfo_ny=0x7f030016;
        public static final int bankoperate=0x7f030017;
        public static final int bankoperate_ny=0x7f030018;
        public static final int bankoperatetransfer=0x7f030019;
        public static final int bankoperatetransfer_ny=0x7f03001a;
        public static final int bankquery=0x7f03001b;
        public static final int bankquery_ny=0x7f03001c;
        public static final int bankqueryde=0x7f03001d;
        public static final int bankqueryde_item=0x7f03001e;
        public static final int bankqueryde_item_ny=0x7f03001f;
        public static final int bankqueryde_ny=0x7f030020;
        public static final int bankquerydede=0x7f030021;
        public static final int bankquerydede_item=0x7f030022;
        public static final int bankquerydede_item_ny=0x7f030023;
        public static final int bankquerydede_ny=0x7f030024;
        public static final int buildactivity=0x7f030025;
        public static final int buildactivity_mhead=0x7f030026;
        public static final int buildactivity_mhead_ny=0x7f030027;
        public static final int buildactivity_ny=0x7f030028;
        public static final int buildactivity_selectcommodity=0x7f030029;
        public static final int buildactivity_selectcommodity_item=0x7f03002a;
        public static final int buildactivity_selectcommodity_item_ny=0x7f03002b;
        public static final int buildactivity_selectcommodity_ny=0x7f03002c;
        public static final int buildactivityappointpricefragment=0x7f03002d;
        public static final int buildactivityappointpricefragment_ny=0x7f03002e;
        public static final int buildactivitymarketpricefragment=0x7f03002f;
        public static final int buildactivitymarketpricefragment_ny=0x7f030030;
        public static final int capital=0x7f030031;
        public static final int capital_ny=0x7f030032;
        public static final int capitaldeal=0x7f030033;
        public static final int capitaldeal_head=0x7f030034;
        public static final int capitaldeal_head_ny=0x7f030035;
        public static final int capitaldeal_item=0x7f030036;
        public static final int capitaldeal_item_ny=0x7f030037;
        public static final int capitaldeal_ny=0x7f030038;
        public static final int capitaldealde=0x7f030039;
        public static final int capitaldealde_ny=0x7f03003a;
        public static final int capitaldrop=0x7f03003b;
        public static final int capitaldrop_head=0x7f03003c;
        public static final int capitaldrop_head_ny=0x7f03003d;
        public static final int capitaldrop_item=0x7f03003e;
        public static final int capitaldrop_item_ny=0x7f03003f;
        public static final int capitaldrop_ny=0x7f030040;
        public static final int capitaldropde=0x7f030041;
        public static final int capitaldropde_ny=0x7f030042;
        public static final int capitalfinterestform_item=0x7f030043;
        public static final int capitalfinterestform_item_ny=0x7f030044;
        public static final int capitalflowform=0x7f030045;
        public static final int capitalflowform_head=0x7f030046;
        public static final int capitalflowform_head_ny=0x7f030047;
        public static final int capitalflowform_item=0x7f030048;
        public static final int capitalflowform_item_ny=0x7f030049;
        public static final int capitalflowform_ny=0x7f03004a;
        public static final int capitalflowformde=0x7f03004b;
        public static final int capitalflowformde_ny=0x7f03004c;
        public static final int capitalhold=0x7f03004d;
        public static final int capitalhold_head=0x7f03004e;
        public static final int capitalhold_head_ny=0x7f03004f;
        public static final int capitalhold_item=0x7f030050;
        public static final int capitalhold_item_ny=0x7f030051;
        public static final int capitalhold_ny=0x7f030052;
        public static final int capitalholdde=0x7f030053;
        public static final int capitalholdde_ny=0x7f030054;
        public static final int capitalinterestform=0x7f030055;
        public static final int capitalinterestform_ny=0x7f030056;
        public static final int capitalstate_head=0x7f030057;
        public static final int capitalstate_head_ny=0x7f030058;
        public static final int capitalstateform=0x7f030059;
        public static final int capitalstateform_item=0x7f03005a;
        public static final int capitalstateform_item_ny=0x7f03005b;
        public static final int capitalstateform_ny=0x7f03005c;
        public static final int capitalstateformde=0x7f03005d;
        public static final int capitalstateformde_ny=0x7f03005e;
        public static final int changeaccountpop_item=0x7f03005f;
        public static final int changeaccountpop_item_ny=0x7f030060;
        public static final int changeaccountpop_itemtitle=0x7f030061;
        public static final int changeaccountpop_itemtitle_ny=0x7f030062;
        public static final int changeaccountwidget=0x7f030063;
        public static final int changeaccountwidget_ny=0x7f030064;
        public static final int changeaccountwidget_pop=0x7f030065;
        public static final int changeaccountwidget_pop_ny=0x7f030066;
        public static final int changepassword=0x7f030067;
        public static final int changepassword_ny=0x7f030068;
        public static final int checkupdate=0x7f030069;
        public static final int checkupdate_dialog=0x7f03006a;
        public static final int communicate_chatroom=0x7f03006b;
        public static final int community=0x7f03006c;
        public static final int community_attention=0x7f03006d;
        public static final int community_baseitem=0x7f03006e;
        public static final int community_bottom_comment=0x7f03006f;
        public static final int community_bottom_comment1=0x7f030070;
        public static final int community_contacts=0x7f030071;
        public static final int community_contacts_item=0x7f030072;
        public static final int community_contacts_item_click=0x7f030073;
        public static final int community_contacts_item_click_adapter=0x7f030074;
        public static final int community_discover=0x7f030075;
        public static final int community_discoveritem=0x7f030076;
        public static final int community_fans=0x7f030077;
        public static final int community_fans_item=0x7f030078;
        public static final int community_hot=0x7f030079;
        public static final int community_hotitem=0x7f03007a;
        public static final int community_hycircle=0x7f03007b;
        public static final int community_hycircle_item=0x7f03007c;
        public static final int community_hycircle_item_click=0x7f03007d;
        public static final int community_hycircle_transmitters=0x7f03007e;
        public static final int community_new=0x7f03007f;
        public static final int community_newfriends=0x7f030080;
        public static final int community_newfriends_item=0x7f030081;
        public static final int communityarticle=0x7f030082;
        public static final int communitycomment=0x7f030083;
        public static final int communitycomment_item=0x7f030084;
        public static final int communitycomment_itemtitle=0x7f030085;
        public static final int communitypublish=0x7f030086;
        public static final int currentstate=0x7f030087;
        public static final int currentstate_ny=0x7f030088;
        public static final int dalian_guideactivity=0x7f030089;
        public static final int dalian_guidefragment1=0x7f03008a;
        public static final int dalian_guidefragment2=0x7f03008b;
        public static final int dalian_guidefragment6=0x7f03008c;
        public static final int daqing_guidefragment1=0x7f03008d;
        public static final int daqing_guidefragment2=0x7f03008e;
        public static final int daqing_guidefragment6=0x7f03008f;
        public static final int doopenaccount=0x7f030090;
        public static final int doopenaccount_ny=0x7f030091;
        public static final int dqsy_guideactivity=0x7f030092;
        public static final int draglistview_footertest=0x7f030093;
        public static final int draglistview_head=0x7f030094;
        public static final int draglistview_head_ny=0x7f030095;
        public static final int drop_down_textview=0x7f030096;
        public static final int drop_down_textview_ny=0x7f030097;
        public static final int drop_form_detail=0x7f030098;
        public static final int drop_form_detail_ny=0x7f030099;
        public static final int dropactivity=0x7f03009a;
        public static final int dropactivity_ny=0x7f03009b;
        public static final int dropactivity_title=0x7f03009c;
        public static final int dropactivity_title_ny=0x7f03009d;
        public static final int dropactivityappointpricefragment=0x7f03009e;
        public static final int dropactivityappointpricefragment_ny=0x7f03009f;
        public static final int dropactivitymarketpricefragment=0x7f0300a0;
        public static final int dropactivitymarketpricefragment_ny=0x7f0300a1;
        public static final int emp_guideactivity=0x7f0300a2;
        public static final int emp_guidefragment1=0x7f0300a3;
        public static final int emp_guidefragment2=0x7f0300a4;
        public static final int emp_guidefragment3=0x7f0300a5;
        public static final int emp_guidefragment4=0x7f0300a6;
        public static final int emp_guidefragment5=0x7f0300a7;
        public static final int emp_guidefragment6=0x7f0300a8;
        public static final int emp_weixinactivity=0x7f0300a9;
        public static final int empserviceactivity=0x7f0300aa;
        public static final int fav_item=0x7f0300ab;
        public static final int fav_item_ny=0x7f0300ac;
        public static final int footer_divider=0x7f0300ad;
        public static final int footer_divider_ny=0x7f0300ae;
        public static final int forgetpassword=0x7f0300af;
        public static final int forgetpassword_ny=0x7f0300b0;
        public static final int forgetpasswordreset=0x7f0300b1;
        public static final int forgetpasswordreset_ny=0x7f0300b2;
        public static final int govblog=0x7f0300b3;
        public static final int guapaiactivity=0x7f0300b4;
        public static final int guapaifragment=0x7f0300b5;
        public static final int guapaiinfoadapter_item=0x7f0300b6;
        public static final int guapaiinfoadapter_itemfooter=0x7f0300b7;
        public static final int guapaiinfoadapter_itemtitle=0x7f0300b8;
        public static final int guapailist_item=0x7f0300b9;
        public static final int guapailist_itemtitle=0x7f0300ba;
        public static final int guapailistactivity=0x7f0300bb;
        public static final int guapingactivity=0x7f0300bc;
        public static final int guapingfragment=0x7f0300bd;
        public static final int guideactivity=0x7f0300be;
        public static final int guidefragment1=0x7f0300bf;
        public static final int guidefragment2=0x7f0300c0;
        public static final int guidefragment3=0x7f0300c1;
        public static final int guidefragment4=0x7f0300c2;
        public static final int guidefragment5=0x7f0300c3;
        public static final int guidefragment6=0x7f0300c4;
        public static final int ht_admin_activity=0x7f0300c5;
        public static final int ht_login_activity=0x7f0300c6;
        public static final int ht_register_activity=0x7f0300c7;
        public static final int ht_serviceactivity=0x7f0300c8;
        public static final int ht_updateinfo_activity=0x7f0300c9;
        public static final int htny_guideactivity=0x7f0300ca;
        public static final int htny_guidefragment1=0x7f0300cb;
        public static final int htny_guidefragment2=0x7f0300cc;
        public static final int htny_guidefragment3=0x7f0300cd;
        public static final int htny_guidefragment4=0x7f0300ce;
        public static final int htny_guidefragment5=0x7f0300cf;
        public static final int htny_guidefragment6=0x7f0300d0;
        public static final int hy_serviceactivity=0x7f0300d1;
        public static final int include_autozhaipai=0x7f0300d2;
        public static final int include_drop_fangshi=0x7f0300d3;
        public static final int include_drop_market_bottom=0x7f0300d4;
        public static final int include_drop_ziyou_bottom=0x7f0300d5;
        public static final int include_info=0x7f0300d6;
        public static final int include_info_ny=0x7f0300d7;
        public static final int include_price=0x7f0300d8;
        public static final int include_price_bottom=0x7f0300d9;
        public static final int include_price_top=0x7f0300da;
        public static final int include_price_trade=0x7f0300db;
        public static final int include_price_trade_bottom=0x7f0300dc;
        public static final int include_price_trade_top=0x7f0300dd;
        public static final int infoactivity=0x7f0300de;
        public static final int infoactivity_ny=0x7f0300df;
        public static final int item_onetv_on_right=0x7f0300e0;
        public static final int item_onetv_on_right_ny=0x7f0300e1;
        public static final int jiancang_shared=0x7f0300e2;
        public static final int jiancang_shared_ny=0x7f0300e3;
        public static final int jiancang_shared_ny_cb_leave=0x7f0300e4;
        public static final int jiancang_shared_ny_changeaccountwidget=0x7f0300e5;
        public static final int jiancang_shared_ny_common=0x7f0300e6;
        public static final int jiancang_shared_ny_fangshi=0x7f0300e7;
        public static final int jiancang_shared_ny_fangshi_fan=0x7f0300e8;
        public static final int jiancang_shared_ny_shangpingmingchen=0x7f0300e9;
        public static final int jiancang_shared_ny_shuliang=0x7f0300ea;
        public static final int jiancang_shared_ny_xuanzedanhao=0x7f0300eb;
        public static final int jiancang_shared_ny_xuanzeshangping=0x7f0300ec;
        public static final int jiancang_shared_ny_zhaipaifangshi=0x7f0300ed;
        public static final int jinshan_guideactivity=0x7f0300ee;
        public static final int jinshan_guidefragment1=0x7f0300ef;
        public static final int jinshan_guidefragment2=0x7f0300f0;
        public static final int jinshan_guidefragment6=0x7f0300f1;
        public static final int kline_landscape_bottom_child_tv=0x7f0300f2;
        public static final int linkspeed=0x7f0300f3;
        public static final int linkspeed_item=0x7f0300f4;
        public static final int login=0x7f0300f5;
        public static final int login_ny=0x7f0300f6;
        public static final int login_spinner_item=0x7f0300f7;
        public static final int login_spinner_item_ny=0x7f0300f8;
        public static final int logincode=0x7f0300f9;
        public static final int logincode_ny=0x7f0300fa;
        public static final int logincodefragment=0x7f0300fb;
        public static final int logincodefragment_ny=0x7f0300fc;
        public static final int loginlist=0x7f0300fd;
        public static final int loginlist_child_item=0x7f0300fe;
        public static final int loginlist_child_item_hy=0x7f0300ff;
        public static final int loginlist_child_item_noclick=0x7f030100;
        public static final int loginlist_child_item_noclick_ny=0x7f030101;
        public static final int loginlist_child_item_ny=0x7f030102;
        public static final int loginlist_child_item_service=0x7f030103;
        public static final int loginlist_child_item_service_ny=0x7f030104;
        public static final int loginlist_envirtitle=0x7f030105;
        public static final int loginlist_envirtitle_ny=0x7f030106;
        public static final int loginlist_ny=0x7f030107;
        public static final int loginnocodefragment=0x7f030108;
        public static final int loginnocodefragment_ny=0x7f030109;
        public static final int main=0x7f03010a;
        public static final int maintabactivity=0x7f03010b;
        public static final int maintabactivity_tab_widget=0x7f03010c;
        public static final int messageactivity=0x7f03010d;
        public static final int messageactivity_detail=0x7f03010e;
        public static final int messageactivity_list_footer=0x7f03010f;
        public static final int messageactivity_list_item=0x7f030110;
        public static final int messageshared=0x7f030111;
        public static final int messageverify=0x7f030112;
        public static final int messageverify_ny=0x7f030113;
        public static final int more=0x7f030114;
        public static final int more_ny=0x7f030115;
        public static final int my_achievements_activity=0x7f030116;
        public static final int myspinner=0x7f030117;
        public static final int myspinner_ny=0x7f030118;
        public static final int option_item=0x7f030119;
        public static final int option_item_ny=0x7f03011a;
        public static final int optionalpriceactivity=0x7f03011b;
        public static final int optionalpriceactivity_listview_child_item=0x7f03011c;
        public static final int optionalpriceactivity_listview_title_item=0x7f03011d;
        public static final int options=0x7f03011e;
        public static final int options_ny=0x7f03011f;
        public static final int peoplepalt=0x7f030120;
        public static final int personal_point_activity=0x7f030121;
        public static final int popup_detail_item_left=0x7f030122;
        public static final int popup_detail_item_left_ny=0x7f030123;
        public static final int priceactivity=0x7f030124;
        public static final int priceactivity_gridview_item=0x7f030125;
        public static final int priceactivity_listview_child_item=0x7f030126;
        public static final int priceactivity_listview_title_item=0x7f030127;
        public static final int priceactivity_popupwindow_item=0x7f030128;
        public static final int pricedetail_cycle_bar=0x7f030129;
        public static final int pricedetailactivity=0x7f03012a;
        public static final int pricedetailactivity_pager_kline=0x7f03012b;
        public static final int pricedetailactivity_pager_text_views=0x7f03012c;
        public static final int pricedetailactivity_pager_timeline=0x7f03012d;
        public static final int pricedetailactivity_pager_timeline_detail=0x7f03012e;
        public static final int pricedetailactivity_pager_timeline_wudang=0x7f03012f;
        public static final int pricedetailactivity_popupwindow=0x7f030130;
        public static final int pricedetailactivity_wudangmingxi=0x7f030131;
        public static final int pricedetailactivity_wudangmingxi_mx=0x7f030132;
        public static final int pricedetailactivity_wudangmingxi_wudang=0x7f030133;
        public static final int progress_dialog=0x7f030134;
        public static final int publicinfo=0x7f030135;
        public static final int publicinfo_ny=0x7f030136;
        public static final int publicinfodetail=0x7f030137;
        public static final int publicinfodetail_ny=0x7f030138;
        public static final int publicinfoloader=0x7f030139;
        public static final int publicinfoloader_ny=0x7f03013a;
        public static final int pull_to_refresh_header_horizontal=0x7f03013b;
        public static final int pull_to_refresh_header_vertical=0x7f03013c;
        public static final int query=0x7f03013d;
        public static final int query_ny=0x7f03013e;
        public static final int querydeal=0x7f03013f;
        public static final int querydeal_ny=0x7f030140;
        public static final int querydealde=0x7f030141;
        public static final int querydealde_item=0x7f030142;
        public static final int querydealde_item_ny=0x7f030143;
        public static final int querydealde_ny=0x7f030144;
        public static final int querydealdede=0x7f030145;
        public static final int querydealdede_ny=0x7f030146;
        public static final int queryetrust=0x7f030147;
        public static final int queryetrust_item=0x7f030148;
        public static final int queryetrust_item_ny=0x7f030149;
        public static final int queryetrust_ny=0x7f03014a;
        public static final int queryetrustde=0x7f03014b;
        public static final int queryetrustde_ny=0x7f03014c;
        public static final int queryholddetail=0x7f03014d;
        public static final int queryholddetail_de_item_ny=0x7f03014e;
        public static final int queryholddetail_item=0x7f03014f;
        public static final int queryholddetail_item_ny=0x7f030150;
        public static final int queryholddetail_ny=0x7f030151;
        public static final int queryholddetailde=0x7f030152;
        public static final int queryholddetailde_ny=0x7f030153;
        public static final int queryholdtotal=0x7f030154;
        public static final int queryholdtotal_item=0x7f030155;
        public static final int queryholdtotal_item_ny=0x7f030156;
        public static final int queryholdtotal_ny=0x7f030157;
        public static final int queryholdtotalde=0x7f030158;
        public static final int queryholdtotalde_ny=0x7f030159;
        public static final int querytrust=0x7f03015a;
        public static final int querytrust_ny=0x7f03015b;
        public static final int querytrustde=0x7f03015c;
        public static final int querytrustde_item=0x7f03015d;
        public static final int querytrustde_item_ny=0x7f03015e;
        public static final int querytrustde_ny=0x7f03015f;
        public static final int querytrustdede=0x7f030160;
        public static final int querytrustdede_ny=0x7f030161;
        public static final int quick_key_preview=0x7f030162;
        public static final int quick_key_preview_ny=0x7f030163;
        public static final int quickbuysaleactivity=0x7f030164;
        public static final int quickbuysaleactivity_ny=0x7f030165;
        public static final int quickbuysaleactivityziyouzhaipai=0x7f030166;
        public static final int quickpopwindows=0x7f030167;
        public static final int quickpopwindows_ny=0x7f030168;
        public static final int rank_detail_web_activity=0x7f030169;
        public static final int ranklist_activity=0x7f03016a;
        public static final int rc_action_bar=0x7f03016b;
        public static final int rc_action_bar_conversation_list_select=0x7f03016c;
        public static final int rc_action_bar_conversation_settings=0x7f03016d;
        public static final int rc_action_bar_save_image=0x7f03016e;
        public static final int rc_activity=0x7f03016f;
        public static final int rc_calledside_layout=0x7f030170;
        public static final int rc_callside_layout=0x7f030171;
        public static final int rc_conversation_message_bar=0x7f030172;
        public static final int rc_dialog=0x7f030173;
        public static final int rc_dialog_loading=0x7f030174;
        public static final int rc_dialog_select_item=0x7f030175;
        public static final int rc_edit_dialog=0x7f030176;
        public static final int rc_emotion=0x7f030177;
        public static final int rc_fragment_conversation=0x7f030178;
        public static final int rc_fragment_conversation_list=0x7f030179;
        public static final int rc_fragment_conversation_setting=0x7f03017a;
        public static final int rc_fragment_friend_list=0x7f03017b;
        public static final int rc_fragment_show_dowload_image=0x7f03017c;
        public static final int rc_fragment_show_image=0x7f03017d;
        public static final int rc_image_text_left=0x7f03017e;
        public static final int rc_image_text_right=0x7f03017f;
        public static final int rc_item_conversation=0x7f030180;
        public static final int rc_item_conversation_member=0x7f030181;
        public static final int rc_item_conversationlist=0x7f030182;
        public static final int rc_item_emotion=0x7f030183;
        public static final int rc_item_friend=0x7f030184;
        public static final int rc_item_friend_index=0x7f030185;
        public static final int rc_item_group_list=0x7f030186;
        public static final int rc_item_image_conversation=0x7f030187;
        public static final int rc_item_image_text_conversation=0x7f030188;
        public static final int rc_item_location_conversation=0x7f030189;
        public static final int rc_item_notification_message_conversation=0x7f03018a;
        public static final int rc_item_text_conversation=0x7f03018b;
        public static final int rc_item_unknown_message_conversation=0x7f03018c;
        public static final int rc_item_voice_conversation=0x7f03018d;
        public static final int rc_pinned_item=0x7f03018e;
        public static final int rc_pull_head=0x7f03018f;
        public static final int rc_toast=0x7f030190;
        public static final int rc_view_emotion=0x7f030191;
        public static final int rc_view_headerview_search=0x7f030192;
        public static final int rc_view_message_bar=0x7f030193;
        public static final int rc_view_rich_text=0x7f030194;
        public static final int rc_voice_cover=0x7f030195;

        public static final int rc_wi_btn_selector = 0x7f030196;

        public static final int rong_aid = 0x7f030197;

        public static final int select_commodity_item = 0x7f030198;

        public static final int select_commodity_item_ny = 0x7f030199;

        public static final int serviceactivity_common = 0x7f03019a;

        public static final int setting = 0x7f03019b;

        public static final int setting_ny = 0x7f03019c;

        public static final int shu_guideactivity = 0x7f03019d;

        public static final int shu_guidefragment1 = 0x7f03019e;

        public static final int shu_guidefragment2 = 0x7f03019f;

        public static final int shu_guidefragment3 = 0x7f0301a0;

        public static final int shu_guidefragment4 = 0x7f0301a1;

        public static final int shu_guidefragment5 = 0x7f0301a2;

        public static final int shu_messageverify = 0x7f0301a3;

        public static final int shu_messageverify_ny = 0x7f0301a4;

        public static final int shu_weiboactivity = 0x7f0301a5;

        public static final int shu_weixinactivity = 0x7f0301a6;

        public static final int spinner_bg = 0x7f0301a7;

        public static final int spinner_bg_ny = 0x7f0301a8;

        public static final int stuff_info_list_item = 0x7f0301a9;

        public static final int stuff_info_list_item_nodivider = 0x7f0301aa;

        public static final int stuff_info_list_item_nodivider_ny = 0x7f0301ab;

        public static final int stuff_info_list_item_ny = 0x7f0301ac;

        public static final int stuffinfo = 0x7f0301ad;

        public static final int stuffinfo_item = 0x7f0301ae;

        public static final int stuffinfo_item_ny = 0x7f0301af;

        public static final int stuffinfo_ny = 0x7f0301b0;

        public static final int stuffinfode = 0x7f0301b1;

        public static final int stuffinfode_ny = 0x7f0301b2;

        public static final int templogin = 0x7f0301b3;

        public static final int textview = 0x7f0301b4;

        public static final int textview_ny = 0x7f0301b5;

        public static final int toastlayout = 0x7f0301b6;

        public static final int trade_build_listview = 0x7f0301b7;

        public static final int trade_build_listview_ny = 0x7f0301b8;

        public static final int tradeactivity = 0x7f0301b9;

        public static final int tradeactivity_account = 0x7f0301ba;

        public static final int tradeactivity_account_ny = 0x7f0301bb;

        public static final int tradeactivity_button = 0x7f0301bc;

        public static final int tradeactivity_button_ny = 0x7f0301bd;

        public static final int tradeactivity_devideblankentity = 0x7f0301be;

        public static final int tradeactivity_devideblankentity_ny = 0x7f0301bf;

        public static final int tradeactivity_goodsitem = 0x7f0301c0;

        public static final int tradeactivity_goodsitem_ny = 0x7f0301c1;

        public static final int tradeactivity_goodstitle = 0x7f0301c2;

        public static final int tradeactivity_goodstitle_ny = 0x7f0301c3;

        public static final int tradeactivity_head = 0x7f0301c4;

        public static final int tradeactivity_head_ny = 0x7f0301c5;

        public static final int tradeactivity_list = 0x7f0301c6;

        public static final int tradeactivity_list_group = 0x7f0301c7;

        public static final int tradeactivity_list_group_ny = 0x7f0301c8;

        public static final int tradeactivity_list_ny = 0x7f0301c9;

        public static final int tradeactivity_ny = 0x7f0301ca;

        public static final int tradeactivity_platform = 0x7f0301cb;

        public static final int tradeactivity_platform_ny = 0x7f0301cc;

        public static final int tradeactivity_three = 0x7f0301cd;

        public static final int tradeactivity_three_ny = 0x7f0301ce;

        public static final int tradeactivitymenu = 0x7f0301cf;

        public static final int tradeactivitymenu_ny = 0x7f0301d0;

        public static final int tradeempactivity = 0x7f0301d1;

        public static final int tradeempactivity_ny = 0x7f0301d2;

        public static final int tradequery = 0x7f0301d3;

        public static final int tradequery_ny = 0x7f0301d4;

        public static final int traderinfo = 0x7f0301d5;

        public static final int traderlist = 0x7f0301d6;

        public static final int traderlist_item = 0x7f0301d7;

        public static final int unsupportedactivity = 0x7f0301d8;

        public static final int usedealactivity = 0x7f0301d9;

        public static final int usedealactivity_ny = 0x7f0301da;

        public static final int verifyphone = 0x7f0301db;

        public static final int verifyphone_ny = 0x7f0301dc;

        public static final int view_pager = 0x7f0301dd;

        public static final int view_progress_dialog = 0x7f0301de;

        public static final int webview_activity = 0x7f0301df;

        public static final int weiboactivity = 0x7f0301e0;

        public static final int weixinactivity = 0x7f0301e1;

        public static final int welcomeactivity = 0x7f0301e2;

        public static final int welcomeactivity_dalian = 0x7f0301e3;

        public static final int welcomeactivity_daqing = 0x7f0301e4;

        public static final int welcomeactivity_emp = 0x7f0301e5;

        public static final int welcomeactivity_htny = 0x7f0301e6;

        public static final int welcomeactivity_hy = 0x7f0301e7;

        public static final int welcomeactivity_jinshan = 0x7f0301e8;

        public static final int welcomeactivity_shu = 0x7f0301e9;

        public static final int welcomeactivity_ycdz = 0x7f0301ea;

        public static final int ycdz_guideactivity = 0x7f0301eb;

        public static final int ycdz_guidefragment1 = 0x7f0301ec;

        public static final int ycdz_guidefragment2 = 0x7f0301ed;

        public static final int ycdz_guidefragment6 = 0x7f0301ee;

        public static final int zdygs_activity_main = 0x7f0301ef;

        public static final int zdygs_addzhibiao = 0x7f0301f0;

        public static final int zdygs_edit_add_quota_uppart = 0x7f0301f1;

        public static final int zdygs_edit_desc = 0x7f0301f2;

        public static final int zdygs_edit_name = 0x7f0301f3;

        public static final int zdygs_edit_summary = 0x7f0301f4;

        public static final int zdygs_editparameter_pop = 0x7f0301f5;

        public static final int zdygs_editviewparameter_activity = 0x7f0301f6;

        public static final int zdygs_editviewzbl_activity = 0x7f0301f7;

        public static final int zdygs_editviewzbl_activity_inflate = 0x7f0301f8;

        public static final int zdygs_input_zbl = 0x7f0301f9;

        public static final int zdygs_insert_function = 0x7f0301fa;

        public static final int zdygs_insertfuntion_spinner_item = 0x7f0301fb;

        public static final int zdygs_listview_row = 0x7f0301fc;

        public static final int zdygs_parameter_table_title = 0x7f0301fd;

        public static final int zdygs_simple_spinner_item = 0x7f0301fe;

        public static final int zdygs_swipe_item = 0x7f0301ff;

        public static final int zdygs_tablerow_1textview = 0x7f030200;

        public static final int zdygs_tablerow_4textview = 0x7f030201;

        public static final int zdygs_tablerow_edittext = 0x7f030202;

        public static final int zdygs_title_bar = 0x7f030203;

        public static final int zdygs_viewsystemzhibiao = 0x7f030204;

        public static final int zdygs_viewsystemzhibiao_onezbl = 0x7f030205;
	}

	public static final class integer {
        public static final int default_circle_indicator_orientation = 0x7f0c0001;

        public static final int default_title_indicator_footer_indicator_style = 0x7f0c0002;

        public static final int default_title_indicator_line_position = 0x7f0c0003;

        public static final int default_underline_indicator_fade_delay = 0x7f0c0004;

        public static final int default_underline_indicator_fade_length = 0x7f0c0005;

        public static final int discussion_member_max_count = 0x7f0c0000;
	}

	public static final class id {
        public static final int BANK_CAPITAL = 0x7f0b00cc;

        public static final int BANK_NAME = 0x7f0b00cb;

        public static final int CLEAR_DATE = 0x7f0b00d1;

        public static final int INTEREST = 0x7f0b00cd;

        public static final int OCCUPY_MARGIN = 0x7f0b00d0;

        public static final int PRINCIPAL = 0x7f0b00ce;

        public static final int RATESCHEMENAME = 0x7f0b00cf;

        public static final int add_gs = 0x7f0b03bc;

        public static final int addzhibiao_et_default = 0x7f0b03e8;

        public static final int addzhibiao_et_max = 0x7f0b03e7;

        public static final int addzhibiao_et_min = 0x7f0b03e6;

        public static final int addzhibiao_et_name = 0x7f0b03e5;

        public static final int addzhibiao_insert_func = 0x7f0b03db;

        public static final int addzhibiao_quato_intro = 0x7f0b03c2;

        public static final int adjust_content = 0x7f0b000f;

        public static final int already_expired_ll = 0x7f0b023d;

        public static final int analogcal_buy = 0x7f0b0056;

        public static final int analogcal_result_page = 0x7f0b005e;

        public static final int analogcal_sell = 0x7f0b0057;

        public static final int answer_id = 0x7f0b02f1;

        public static final int article = 0x7f0b0117;

        public static final int attention_back = 0x7f0b00e7;

        public static final int attention_image = 0x7f0b00ea;

        public static final int attention_jianjie = 0x7f0b00ec;

        public static final int attention_title = 0x7f0b00eb;

        public static final int attention_title_linearlayout = 0x7f0b00e9;

        public static final int back = 0x7f0b0039;

        public static final int back_info = 0x7f0b02a9;

        public static final int back_public_info_detail = 0x7f0b02a4;

        public static final int bank_operate_transfer_account = 0x7f0b008d;

        public static final int bank_operate_transfer_back = 0x7f0b0086;

        public static final int bank_operate_transfer_bank = 0x7f0b008c;

        public static final int bank_operate_transfer_day = 0x7f0b008b;

        public static final int bank_operate_transfer_money = 0x7f0b0087;

        public static final int bank_operate_transfer_name = 0x7f0b008a;

        public static final int bank_operate_transfer_password = 0x7f0b0088;

        public static final int bank_operate_transfer_sub = 0x7f0b008e;

        public static final int bank_opreate_transfer_what = 0x7f0b0089;

        public static final int bar = 0x7f0b01f6;

        public static final int bind_ok_no = 0x7f0b0218;

        public static final int both = 0x7f0b0003;

        public static final int bottom = 0x7f0b0016;

        public static final int bottom_relativeLayout = 0x7f0b0126;

        public static final int bt_1 = 0x7f0b037d;

        public static final int bt_2 = 0x7f0b037e;

        public static final int bt_3 = 0x7f0b037f;

        public static final int bt_4 = 0x7f0b0380;

        public static final int bt_abuild = 0x7f0b00a6;

        public static final int bt_appointdrop = 0x7f0b0155;

        public static final int bt_appointtrust = 0x7f0b02b7;

        public static final int bt_back = 0x7f0b00a4;

        public static final int bt_back_analogcal = 0x7f0b0051;

        public static final int bt_back_analogcalhelp = 0x7f0b0065;

        public static final int bt_back_analogcalresult = 0x7f0b0066;

        public static final int bt_back_blog = 0x7f0b0187;

        public static final int bt_back_capital = 0x7f0b00c5;

        public static final int bt_back_checkupdate = 0x7f0b00dd;

        public static final int bt_back_peopleplat = 0x7f0b017a;

        public static final int bt_back_service = 0x7f0b0033;

        public static final int bt_back_usedeal = 0x7f0b03aa;

        public static final int bt_bankbalance = 0x7f0b006b;

        public static final int bt_bankoperate = 0x7f0b0069;

        public static final int bt_bankquery = 0x7f0b006a;

        public static final int bt_build = 0x7f0b00b8;

        public static final int bt_buy = 0x7f0b02d5;

        public static final int bt_cancel = 0x7f0b0212;

        public static final int bt_changeaccount = 0x7f0b020d;

        public static final int bt_changelink = 0x7f0b0232;

        public static final int bt_changepassword = 0x7f0b006c;

        public static final int bt_changepwd = 0x7f0b021c;

        public static final int bt_changepwd_hide = 0x7f0b021b;

        public static final int bt_currentstate = 0x7f0b0234;

        public static final int bt_dealquery = 0x7f0b02b4;

        public static final int bt_delete = 0x7f0b021d;

        public static final int bt_delete_hide = 0x7f0b021a;

        public static final int bt_delpwd = 0x7f0b021f;

        public static final int bt_delpwd_hide = 0x7f0b021e;

        public static final int bt_detail = 0x7f0b02ca;

        public static final int bt_drop = 0x7f0b0163;

        public static final int bt_etrustquery = 0x7f0b039c;

        public static final int bt_follow = 0x7f0b039f;

        public static final int bt_follower = 0x7f0b03a7;

        public static final int bt_fundinfo = 0x7f0b0068;

        public static final int bt_getcode = 0x7f0b022e;

        public static final int bt_guaping = 0x7f0b02c7;

        public static final int bt_help_analogcal = 0x7f0b0052;

        public static final int bt_hold = 0x7f0b03a6;

        public static final int bt_holddetail = 0x7f0b039a;

        public static final int bt_holddetailquery = 0x7f0b02b5;

        public static final int bt_holdquery = 0x7f0b02b6;

        public static final int bt_holdtotal = 0x7f0b039b;

        public static final int bt_login = 0x7f0b0204;

        public static final int bt_loginpwd = 0x7f0b00d9;

        public static final int bt_marketdrop = 0x7f0b0154;

        public static final int bt_mbuild = 0x7f0b00a5;

        public static final int bt_modify_phonenum = 0x7f0b022f;

        public static final int bt_ok = 0x7f0b0085;

        public static final int bt_phonepwd = 0x7f0b00da;

        public static final int bt_query = 0x7f0b00c9;

        public static final int bt_sell = 0x7f0b02d6;

        public static final int bt_setting = 0x7f0b0230;

        public static final int bt_showBottom = 0x7f0b0379;

        public static final int bt_tengxun_weibo = 0x7f0b036d;

        public static final int bt_tradehistory = 0x7f0b03a5;

        public static final int bt_trustquery = 0x7f0b02b3;

        public static final int bt_verify = 0x7f0b0186;

        public static final int bt_xinlang_weibo = 0x7f0b036a;

        public static final int btnAdd = 0x7f0b03d2;

        public static final int btnCancel = 0x7f0b03d0;

        public static final int btnCancle = 0x7f0b007a;

        public static final int btnConfirm = 0x7f0b0079;

        public static final int btnOK = 0x7f0b03d3;

        public static final int btnQuery = 0x7f0b0072;

        public static final int btnQurey = 0x7f0b0092;

        public static final int btnReset = 0x7f0b03d1;

        public static final int btn_add_delete = 0x7f0b026c;

        public static final int btn_agree = 0x7f0b0050;

        public static final int btn_back = 0x7f0b0198;

        public static final int btn_cancle_e = 0x7f0b02bd;

        public static final int btn_chengjiu = 0x7f0b02e8;

        public static final int btn_disagree = 0x7f0b004f;

        public static final int btn_first_left = 0x7f0b02c0;

        public static final int btn_first_right = 0x7f0b02c1;

        public static final int btn_free_openaccount1 = 0x7f0b0148;

        public static final int btn_free_openaccount2 = 0x7f0b0149;

        public static final int btn_getcode = 0x7f0b01a7;

        public static final int btn_go = 0x7f0b0364;

        public static final int btn_hdgz = 0x7f0b014a;

        public static final int btn_ljty = 0x7f0b0362;

        public static final int btn_login = 0x7f0b01a1;

        public static final int btn_name = 0x7f0b026e;

        public static final int btn_ok = 0x7f0b01c6;

        public static final int btn_p = 0x7f0b02c9;

        public static final int btn_query = 0x7f0b02bb;

        public static final int btn_quick_buy = 0x7f0b0273;

        public static final int btn_quick_sale = 0x7f0b0274;

        public static final int btn_register = 0x7f0b01a2;

        public static final int btn_retry = 0x7f0b0225;

        public static final int btn_rule = 0x7f0b02e6;

        public static final int btn_second_left = 0x7f0b02c2;

        public static final int btn_second_right = 0x7f0b02c3;

        public static final int btn_share = 0x7f0b024e;

        public static final int btnanalogcalsubmit = 0x7f0b005d;

        public static final int button1 = 0x7f0b02fb;

        public static final int call_finish = 0x7f0b02f2;

        public static final int calling_state = 0x7f0b02f6;

        public static final int camertRichIcon = 0x7f0b0302;

        public static final int cancleTime = 0x7f0b02a7;

        public static final int caw_main = 0x7f0b0067;

        public static final int cb = 0x7f0b034a;

        public static final int cb_1 = 0x7f0b018c;

        public static final int cb_autoguapai = 0x7f0b01f3;

        public static final int cb_autozhaipai = 0x7f0b01c8;

        public static final int cb_backbuild = 0x7f0b0175;

        public static final int cb_child = 0x7f0b024b;

        public static final int cb_cut = 0x7f0b00bf;

        public static final int cb_ll = 0x7f0b01f5;

        public static final int cb_quickprompt = 0x7f0b02e5;

        public static final int cb_stopearn = 0x7f0b00b2;

        public static final int cb_stoplose = 0x7f0b00ad;

        public static final int changeaccountwidget_xialaanniu = 0x7f0b00d6;

        public static final int changewidget = 0x7f0b0164;

        public static final int chatroom = 0x7f0b00df;

        public static final int choice = 0x7f0b002d;

        public static final int circle = 0x7f0b0012;

        public static final int comment_count = 0x7f0b0128;

        public static final int comment_img = 0x7f0b0138;

        public static final int community_attention = 0x7f0b00fe;

        public static final int community_attention_button = 0x7f0b00f1;

        public static final int community_attention_cancle = 0x7f0b00ff;

        public static final int community_attention_sendmessage = 0x7f0b00f2;

        public static final int community_contacts_back = 0x7f0b0109;

        public static final int community_contacts_image = 0x7f0b010b;

        public static final int community_contacts_name = 0x7f0b010c;

        public static final int community_contacts_noattention = 0x7f0b010e;

        public static final int community_contacts_v = 0x7f0b010d;

        public static final int community_fans_back = 0x7f0b011a;

        public static final int community_hyCircleArticleItem_back = 0x7f0b012b;

        public static final int community_hyCircleArticle_back = 0x7f0b012c;

        public static final int community_hyCircle_back = 0x7f0b011e;

        public static final int community_jianjieimg = 0x7f0b00f8;

        public static final int community_newfriends_agree = 0x7f0b0136;

        public static final int community_newfriends_back = 0x7f0b0130;

        public static final int community_newfriends_itemimage = 0x7f0b0133;

        public static final int community_newfriends_name = 0x7f0b0134;

        public static final int community_newfriends_refusal = 0x7f0b0135;

        public static final int communitytext_first = 0x7f0b0107;

        public static final int connect_state = 0x7f0b0312;

        public static final int contacts_item_article_img = 0x7f0b0113;

        public static final int contacts_item_click_listview = 0x7f0b0111;

        public static final int contacts_listview = 0x7f0b010a;

        public static final int container = 0x7f0b02ef;

        public static final int conversation_left_bubble = 0x7f0b032e;

        public static final int conversation_message_bar = 0x7f0b0311;

        public static final int conversation_message_bar_add_iv = 0x7f0b0348;

        public static final int conversation_message_bar_change_iv = 0x7f0b0344;

        public static final int conversation_message_bar_edit = 0x7f0b0346;

        public static final int conversation_message_bar_emotion_view = 0x7f0b02ff;

        public static final int conversation_message_bar_expression_layout = 0x7f0b02fe;

        public static final int conversation_message_bar_message_bar = 0x7f0b02fd;

        public static final int conversation_message_bar_rich_text_layout = 0x7f0b0300;

        public static final int conversation_message_bar_send_btn = 0x7f0b0349;

        public static final int conversation_message_bar_voice_btn = 0x7f0b0310;

        public static final int conversation_message_content_left_tv = 0x7f0b0336;

        public static final int conversation_message_content_right_tv = 0x7f0b0337;

        public static final int conversation_message_content_tv = 0x7f0b0327;

        public static final int conversation_message_edit_layout = 0x7f0b0345;

        public static final int conversation_message_expression = 0x7f0b0347;

        public static final int conversation_message_left_tv = 0x7f0b032f;

        public static final int conversation_message_left_voice_length = 0x7f0b033b;

        public static final int conversation_message_left_voice_unread = 0x7f0b033c;

        public static final int conversation_message_other_portrait = 0x7f0b0321;

        public static final int conversation_message_progressbar = 0x7f0b0322;

        public static final int conversation_message_right_tv = 0x7f0b0333;

        public static final int conversation_message_right_voice_length = 0x7f0b033d;

        public static final int conversation_message_self_portrait = 0x7f0b0328;

        public static final int conversation_message_send_failed = 0x7f0b0323;

        public static final int conversation_message_text_layout = 0x7f0b0325;

        public static final int conversation_message_time_tv = 0x7f0b0320;

        public static final int conversation_message_username_left_tv = 0x7f0b032d;

        public static final int conversation_message_username_right_tv = 0x7f0b0332;

        public static final int conversation_message_username_tv = 0x7f0b0326;

        public static final int conversation_message_voice_left = 0x7f0b033a;

        public static final int conversation_message_voice_right = 0x7f0b033f;

        public static final int conversation_notification_message_tv = 0x7f0b0335;

        public static final int conversation_right_bubble = 0x7f0b0331;

        public static final int conversation_unknown_message_tv = 0x7f0b0338;

        public static final int dialog_bottombar = 0x7f0b030b;

        public static final int dialog_button_ok = 0x7f0b00de;

        public static final int dialog_content = 0x7f0b0309;

        public static final int dialog_content_txt = 0x7f0b030a;

        public static final int dialog_layout_one = 0x7f0b030c;

        public static final int dialog_layout_two = 0x7f0b030d;

        public static final int dialog_title = 0x7f0b0307;

        public static final int dialog_top_line = 0x7f0b0308;

        public static final int dialog_topbar = 0x7f0b0306;

        public static final int dictLayout = 0x7f0b03bd;

        public static final int disabled = 0x7f0b0000;

        public static final int dismiss = 0x7f0b002c;

        public static final int display = 0x7f0b0375;

        public static final int dividingline = 0x7f0b00ef;

        public static final int dot1 = 0x7f0b0271;

        public static final int dot2 = 0x7f0b0272;

        public static final int drop_app_stoplose = 0x7f0b015d;

        public static final int drop_app_stopwin = 0x7f0b0160;

        public static final int drop_market_build = 0x7f0b0176;

        public static final int drop_market_spread = 0x7f0b0173;

        public static final int edit = 0x7f0b0342;

        public static final int edit_add_quota_uppart_et_name = 0x7f0b03c1;

        public static final int edit_add_quota_uppart_et_summary = 0x7f0b03c3;

        public static final int editparameter_add = 0x7f0b03cf;

        public static final int editparameter_cancel = 0x7f0b03d5;

        public static final int editparameter_complete = 0x7f0b03d4;

        public static final int editparameter_default = 0x7f0b03ce;

        public static final int editparameter_max = 0x7f0b03cd;

        public static final int editparameter_min = 0x7f0b03cc;

        public static final int editparameter_name = 0x7f0b03cb;

        public static final int editparameter_tablelayout = 0x7f0b03ca;

        public static final int editzhibiao_checkbox = 0x7f0b03be;

        public static final int elasticity_adjust = 0x7f0b0010;

        public static final int et_account = 0x7f0b03ad;

        public static final int et_allowoperation = 0x7f0b016c;

        public static final int et_amount = 0x7f0b0080;

        public static final int et_appointprice = 0x7f0b00ab;

        public static final int et_backbuild = 0x7f0b0177;

        public static final int et_buy_sale = 0x7f0b015a;

        public static final int et_buy_sale_hold = 0x7f0b0169;

        public static final int et_checkcode = 0x7f0b0202;

        public static final int et_code = 0x7f0b01a9;

        public static final int et_comment = 0x7f0b0101;

        public static final int et_commentouter = 0x7f0b0105;

        public static final int et_content = 0x7f0b013c;

        public static final int et_create_price = 0x7f0b0058;

        public static final int et_cut = 0x7f0b00c0;

        public static final int et_guapaijia = 0x7f0b0189;

        public static final int et_guapaishu = 0x7f0b0188;

        public static final int et_guapingjia = 0x7f0b0190;

        public static final int et_guapingshu = 0x7f0b018f;

        public static final int et_hand = 0x7f0b02d9;

        public static final int et_info = 0x7f0b01c5;

        public static final int et_new_pw = 0x7f0b0076;

        public static final int et_new_pw_again = 0x7f0b0077;

        public static final int et_newpwd = 0x7f0b0184;

        public static final int et_newpwdconfirm = 0x7f0b0185;

        public static final int et_number = 0x7f0b01a0;

        public static final int et_old_pw = 0x7f0b0075;

        public static final int et_password = 0x7f0b0081;

        public static final int et_phone = 0x7f0b01a8;

        public static final int et_phonenumber = 0x7f0b022d;

        public static final int et_popcode = 0x7f0b0210;

        public static final int et_price = 0x7f0b00ba;

        public static final int et_pwd = 0x7f0b01aa;

        public static final int et_stopearn = 0x7f0b00b4;

        public static final int et_stoplose = 0x7f0b00af;

        public static final int et_title = 0x7f0b013b;

        public static final int et_username = 0x7f0b01ff;

        public static final int etremain = 0x7f0b006f;

        public static final int ettitle = 0x7f0b029c;

        public static final int fans_listview = 0x7f0b011b;

        public static final int fav_title = 0x7f0b0181;

        public static final int first = 0x7f0b0132;

        public static final int fl_img = 0x7f0b002f;

        public static final int fl_inner = 0x7f0b02ab;

        public static final int fl_username = 0x7f0b01fe;
	}

	public static final class drawable {
        public static final int edittext_bg=0x7f0200a4;
        public static final int emp_guide_pic_1=0x7f0200a5;
        public static final int emp_guide_pic_2_k=0x7f0200a6;
        public static final int emp_guide_pic_2_time=0x7f0200a7;
        public static final int emp_ic_launcher_big=0x7f0200a8;
        public static final int emp_weixin=0x7f0200a9;
        public static final int error_pop_bg=0x7f0200aa;
        public static final int fabiaowenzhang=0x7f0200ab;
        public static final int fabiaowenzhangnew=0x7f0200ac;
        public static final int fail=0x7f0200ad;
        public static final int fail_ny=0x7f0200ae;
        public static final int failcode=0x7f0200af;
        public static final int failcode_ny=0x7f0200b0;
        public static final int fanhui=0x7f0200b1;
        public static final int fanhui_press=0x7f0200b2;
        public static final int fanhui_pressbig=0x7f0200b3;
        public static final int fanhuibig=0x7f0200b4;
        public static final int fenshikxian_qiehuan_tishi=0x7f0200b5;
        public static final int fenshikxian_qiehuan_tishi2=0x7f0200b6;
        public static final int fenxiang=0x7f0200b7;
        public static final int fenxiangnew=0x7f0200b8;
        public static final int filter_btn_mid_hl=0x7f0200b9;
        public static final int fubiaotiyanse=0x7f0200ba;
        public static final int fucendise=0x7f0200bb;
        public static final int fucendise_lashen=0x7f0200bc;
        public static final int fuwu=0x7f0200bd;
        public static final int fuwu_press=0x7f0200be;
        public static final int fuwuhao=0x7f0200bf;
        public static final int genduo_anniushang_presslashen=0x7f0200c0;
        public static final int gengduo=0x7f0200c1;
        public static final int gengduo_anniushang_presslashen=0x7f0200c2;
        public static final int gengduo_anniuxia_presslashen=0x7f0200c3;
        public static final int gengduo_anniuzhong_presslashen=0x7f0200c4;
        public static final int gengduo_diselashen=0x7f0200c5;
        public static final int gengduo_press=0x7f0200c6;
        public static final int gengduo_press_2x=0x7f0200c7;
        public static final int guanzhu_pic=0x7f0200c8;
        public static final int guanzhu_picnew=0x7f0200c9;
        public static final int guapai=0x7f0200ca;
        public static final int guapai_click=0x7f0200cb;
        public static final int guaping=0x7f0200cc;
        public static final int guaping_click=0x7f0200cd;
        public static final int guide_bg=0x7f0200ce;
        public static final int guide_dalian_bg=0x7f0200cf;
        public static final int guide_daqing_bg=0x7f0200d0;
        public static final int guide_emp_bg=0x7f0200d1;
        public static final int guide_emp_img_bottom=0x7f0200d2;
        public static final int guide_emp_img_top=0x7f0200d3;
        public static final int guide_jinshan_bg=0x7f0200d4;
        public static final int guide_pic_1=0x7f0200d5;
        public static final int guide_pic_2_k=0x7f0200d6;
        public static final int guide_pic_2_time=0x7f0200d7;
        public static final int guide_pic_3=0x7f0200d8;
        public static final int guide_pic_4=0x7f0200d9;
        public static final int guide_pic_5=0x7f0200da;
        public static final int guide_price_swipe=0x7f0200db;
        public static final int guide_ycdz_bg=0x7f0200dc;
        public static final int hangqin=0x7f0200dd;
        public static final int hangqin_fenshi_xuxian=0x7f0200de;
        public static final int hangqin_fenshianniu=0x7f0200df;
        public static final int hangqin_fenshihengpin_fenshianniu=0x7f0200e0;
        public static final int hangqin_fenshihengpin_kxiananniu=0x7f0200e1;
        public static final int hangqin_jiananniu=0x7f0200e2;
        public static final int hangqin_kxian_fenshianniu=0x7f0200e3;
        public static final int hangqin_kxian_kxiananniu=0x7f0200e4;
        public static final int hangqin_kxiananniu=0x7f0200e5;
        public static final int hangqin_kxiananniu_fenshianniu=0x7f0200e6;
        public static final int hangqin_kxianhenban_fenshianniu=0x7f0200e7;
        public static final int hangqin_kxianhenban_kxiananniu=0x7f0200e8;
        public static final int hangqin_kxianhengban_fenshianniu=0x7f0200e9;
        public static final int hangqin_press=0x7f0200ea;
        public static final int hangqing=0x7f0200eb;
        public static final int hangqing_kxianhengban_kxiananniu=0x7f0200ec;
        public static final int hangqing_press=0x7f0200ed;
        public static final int hangqinshangpinanniu=0x7f0200ee;
        public static final int hangqinzenjiaanniu=0x7f0200ef;
        public static final int head_of_homelistview=0x7f0200f0;
        public static final int help=0x7f0200f1;
        public static final int help_selector=0x7f0200f2;
        public static final int heng=0x7f0200f3;
        public static final int hengpinqiehuananniu=0x7f0200f4;
        public static final int homeitembg=0x7f0200f5;
        public static final int homeitemshape=0x7f0200f6;
        public static final int homeitemshapeclick=0x7f0200f7;
        public static final int htny_guide_bg=0x7f0200f8;
        public static final int htny_guide_pic_1=0x7f0200f9;
        public static final int htny_guide_pic_2_k=0x7f0200fa;
        public static final int htny_guide_pic_2_time=0x7f0200fb;
        public static final int htny_guide_pic_3=0x7f0200fc;
        public static final int htny_guide_pic_4=0x7f0200fd;
        public static final int htny_guide_pic_5=0x7f0200fe;
        public static final int htny_ic_launcher_big=0x7f0200ff;
        public static final int huangseanniu=0x7f020100;
        public static final int huianniu=0x7f020101;
        public static final int huilogo=0x7f020102;
        public static final int ic_add_delete=0x7f020103;
        public static final int ic_back=0x7f020104;
        public static final int ic_backnew=0x7f020105;
        public static final int ic_btn_add=0x7f020106;
        public static final int ic_btn_addnew=0x7f020107;
        public static final int ic_btn_kaihu=0x7f020108;
        public static final int ic_btn_kaihunew=0x7f020109;
        public static final int ic_btn_zhanghaoguanli=0x7f02010a;
        public static final int ic_btn_zhanghaoguanlinew=0x7f02010b;
        public static final int ic_choose_commodity=0x7f02010c;
        public static final int ic_dasai=0x7f02010d;
        public static final int ic_dasai_pressed=0x7f02010e;
        public static final int ic_guide_arrow_red=0x7f02010f;
        public static final int ic_htlogin_qq=0x7f020110;
        public static final int ic_htlogin_trade=0x7f020111;
        public static final int ic_htlogin_weibo=0x7f020112;
        public static final int ic_htlogin_weixin=0x7f020113;
        public static final int ic_info=0x7f020114;
        public static final int ic_info_pressed=0x7f020115;
        public static final int ic_internal=0x7f020116;
        public static final int ic_internal_pressed=0x7f020117;
        public static final int ic_launcher=0x7f020118;
        public static final int ic_launcher_ny=0x7f020119;
        public static final int ic_lundunjin=0x7f02011a;
        public static final int ic_mark_contacts=0x7f02011b;
        public static final int ic_mark_dqjyzh=0x7f02011c;
        public static final int ic_mark_huiyoucircle=0x7f02011d;
        public static final int ic_meiyuan=0x7f02011e;
        public static final int ic_more=0x7f02011f;
        public static final int ic_notice=0x7f020120;
        public static final int ic_password=0x7f020121;
        public static final int ic_price=0x7f020122;
        public static final int ic_price_detail_refresh=0x7f020123;
        public static final int ic_price_detail_refresh_pressed=0x7f020124;
        public static final int ic_price_pressed=0x7f020125;
        public static final int ic_progress_circle=0x7f020126;
        public static final int ic_quick_buy=0x7f020127;
        public static final int ic_quick_buy_pressed=0x7f020128;
        public static final int ic_quick_sale=0x7f020129;
        public static final int ic_quick_sale_pressed=0x7f02012a;
        public static final int ic_quick_warning=0x7f02012b;
        public static final int ic_rotation_no_text=0x7f02012c;
        public static final int ic_rotation_no_text_pressed=0x7f02012d;
        public static final int ic_screen_rotation=0x7f02012e;
        public static final int ic_screen_rotation_pressed=0x7f02012f;
        public static final int ic_service=0x7f020130;
        public static final int ic_service_pressed=0x7f020131;
        public static final int ic_title_newsecond=0x7f020132;
        public static final int ic_trade=0x7f020133;
        public static final int ic_trade_pressed=0x7f020134;
        public static final int ic_username=0x7f020135;
        public static final int ic_yuanyou=0x7f020136;
        public static final int icon001_05_05=0x7f020137;
        public static final int icon002_03=0x7f020138;
        public static final int icon003_08=0x7f020139;
        public static final int icon004_03=0x7f02013a;
        public static final int icon005_03=0x7f02013b;
        public static final int icon006_03=0x7f02013c;
        public static final int icon007_03=0x7f02013d;
        public static final int icon008_03=0x7f02013e;
        public static final int icon009_03=0x7f02013f;
        public static final int icon01_05=0x7f020140;
        public static final int icon02_03=0x7f020141;
        public static final int icon03_08=0x7f020142;
        public static final int icon03_08_redpoint=0x7f020143;
        public static final int icon04_03=0x7f020144;
        public static final int icon05_03=0x7f020145;
        public static final int icon06_03=0x7f020146;
        public static final int icon07_03=0x7f020147;
        public static final int icon08_03=0x7f020148;
        public static final int icon09_03=0x7f020149;
        public static final int icon_sinawenbo=0x7f02014a;
        public static final int icon_tx=0x7f02014b;
        public static final int indicator_arrow=0x7f02014c;
        public static final int j2_22=0x7f02014d;
        public static final int j_1_14=0x7f02014e;
        public static final int j_2_22=0x7f02014f;
        public static final int j_3_27=0x7f020150;
        public static final int j_4_34=0x7f020151;
        public static final int j_a_40=0x7f020152;
        public static final int j_an_01_04_05=0x7f020153;
        public static final int j_an_01_11=0x7f020154;
        public static final int j_d_28=0x7f020155;
        public static final int j_j_35=0x7f020156;
        public static final int j_logo_01=0x7f020157;
        public static final int j_zhu_14=0x7f020158;
        public static final int jiananniu=0x7f020159;
        public static final int jiaoyi=0x7f02015a;
        public static final int jiaoyi_press=0x7f02015b;
        public static final int jiaoyigengduodise_lashen=0x7f02015c;
        public static final int jinshan_guide_pic_1=0x7f02015d;
        public static final int jinshan_guide_pic_2_k=0x7f02015e;
        public static final int jinshan_guide_pic_2_time=0x7f02015f;
        public static final int jinshan_ic_launcher_big=0x7f020160;
        public static final int key_bg=0x7f020161;
        public static final int kxianxiaoanniu=0x7f020162;
        public static final int kxianxiaoanniu_lashen=0x7f020163;
        public static final int left_bg=0x7f020164;
        public static final int left_bg_shape=0x7f020165;
        public static final int left_bg_shape_click=0x7f020166;
        public static final int left_blue_bg=0x7f020167;
        public static final int left_blue_bg_ny=0x7f020168;
        public static final int left_blue_bgs=0x7f020169;
        public static final int lightdark_radius_bg=0x7f02016a;
        public static final int listview_item_press_pic=0x7f02016b;
        public static final int loginlist_add_selector=0x7f02016c;
        public static final int lvsejiantou=0x7f02016d;
        public static final int maichu=0x7f02016e;
        public static final int maichu_press=0x7f02016f;
        public static final int maichu_selector=0x7f020170;
        public static final int maintabactivity_tab_widget_bg_selector=0x7f020171;
        public static final int maintabactivity_tab_widget_dasai_icon_selector=0x7f020172;
        public static final int maintabactivity_tab_widget_info_icon_selector=0x7f020173;
        public static final int maintabactivity_tab_widget_internal_icon_selector=0x7f020174;
        public static final int maintabactivity_tab_widget_price_icon_selector=0x7f020175;
        public static final int maintabactivity_tab_widget_service_icon_selector=0x7f020176;
        public static final int maintabactivity_tab_widget_text_selector=0x7f020177;
        public static final int maintabactivity_tab_widget_trade_icon_selector=0x7f020178;
        public static final int mairu=0x7f020179;
        public static final int mairu_press=0x7f02017a;
        public static final int mairu_selector=0x7f02017b;
        public static final int menu_list_item_arrow=0x7f02017c;
        public static final int mima=0x7f02017d;
        public static final int more_account_selector=0x7f02017e;
        public static final int more_capital_selector=0x7f02017f;
        public static final int more_crj_selector=0x7f020180;
        public static final int more_gonggao=0x7f020181;
        public static final int more_guapai=0x7f020182;
        public static final int more_guaping=0x7f020183;
        public static final int more_guaping_selector=0x7f020184;
        public static final int more_jiancang_selector=0x7f020185;
        public static final int more_ll_bg=0x7f020186;
        public static final int more_ll_bg_rl=0x7f020187;
        public static final int more_ll_bg_rl_bottom=0x7f020188;
        public static final int more_ll_bg_rl_bottom_shape=0x7f020189;
        public static final int more_ll_bg_rl_bottom_shapeclick=0x7f02018a;
        public static final int more_ll_bg_rl_shape=0x7f02018b;
        public static final int more_ll_bg_rl_shapeclick=0x7f02018c;
        public static final int more_ll_bg_rl_top=0x7f02018d;
        public static final int more_ll_bg_rl_top_shape=0x7f02018e;
        public static final int more_ll_bg_rl_top_shapeclick=0x7f02018f;
        public static final int more_ll_bg_shape=0x7f020190;
        public static final int more_more_selector=0x7f020191;
        public static final int more_pingcang_selector=0x7f020192;
        public static final int more_public_selector=0x7f020193;
        public static final int more_query_selector=0x7f020194;
        public static final int more_stuffinfo_selector=0x7f020195;
        public static final int more_tuipai=0x7f020196;
        public static final int more_zhaipai=0x7f020197;
        public static final int more_zhuanrang=0x7f020198;
        public static final int new_title_bg=0x7f020199;
        public static final int new_title_bgnew=0x7f02019a;
        public static final int optionalpriceactivity_checkbox_selector=0x7f02019b;
        public static final int orange=0x7f02019c;
        public static final int pinglun=0x7f02019d;
        public static final int pinglunnew=0x7f02019e;
        public static final int plat_save=0x7f02019f;
        public static final int price_deatail_bottom_text=0x7f020359;
        public static final int price_deatail_bottom_text_pressed=0x7f02035b;
        public static final int price_deatail_bottom_text_warn=0x7f02035a;
        public static final int price_grid_delete=0x7f0201a0;
        public static final int price_list_add=0x7f0201a1;
        public static final int price_list_remove=0x7f0201a2;
        public static final int price_shape_circle_dot_gray=0x7f0201a3;
        public static final int price_shape_circle_dot_white=0x7f0201a4;
        public static final int priceactivity_grid_bg_selector=0x7f0201a5;
        public static final int priceactivity_gridview_item_bg=0x7f0201a6;
        public static final int priceactivity_list_child_bg=0x7f020357;
        public static final int priceactivity_list_child_bg_pressed=0x7f020358;
        public static final int priceactivity_list_child_bg_selector=0x7f0201a7;
        public static final int pricedetailactivity_cycles_bg_selector=0x7f0201a8;
        public static final int pricedetailactivity_cycles_text_selector=0x7f0201a9;
        public static final int prize_active=0x7f0201aa;
        public static final int prize_canyu=0x7f0201ab;
        public static final int prize_clearance=0x7f0201ac;
        public static final int ptr_indicator_bg_bottom=0x7f0201ad;
        public static final int ptr_indicator_bg_top=0x7f0201ae;
        public static final int px=0x7f0201af;
        public static final int px_reverse=0x7f0201b0;
        public static final int qiehuanshupin=0x7f0201b1;
        public static final int qiehuanshupinanniu=0x7f0201b2;
        public static final int qrcode_sina=0x7f0201b3;
        public static final int quan=0x7f0201b4;
        public static final int quan_ny=0x7f0201b5;
        public static final int quan_press=0x7f0201b6;
        public static final int quanenw_press=0x7f0201b7;
        public static final int quanenw_press_ny=0x7f0201b8;
        public static final int quannew=0x7f0201b9;
        public static final int quannew_ny=0x7f0201ba;
        public static final int quick_key_preview=0x7f0201bb;
        public static final int quick_tv_bg_shape=0x7f0201bc;
        public static final int quick_tv_bg_shape_click=0x7f0201bd;
        public static final int quickbuyandsell_selector=0x7f0201be;
        public static final int quickpopwindows_bt=0x7f0201bf;
        public static final int radiobtn_selector=0x7f0201c0;
        public static final int ranklist_top_bg=0x7f0201c1;
        public static final int ranklist_top_btn=0x7f0201c2;
        public static final int rc_add_people=0x7f0201c3;
        public static final int rc_bar_back=0x7f0201c4;
        public static final int rc_bar_logo=0x7f0201c5;
        public static final int rc_bar_more=0x7f0201c6;
        public static final int rc_bg_atfriend=0x7f0201c7;
        public static final int rc_bg_select_dialog=0x7f0201c8;
        public static final int rc_bg_toast=0x7f0201c9;
        public static final int rc_btn_answer_selector=0x7f0201ca;
        public static final int rc_btn_finish_selector=0x7f0201cb;
        public static final int rc_btn_hands_free_selector=0x7f0201cc;
        public static final int rc_btn_over_selector=0x7f0201cd;
        public static final int rc_btn_refuse_selector=0x7f0201ce;
        public static final int rc_btn_show_image=0x7f0201cf;
        public static final int rc_btn_sound_off_selector=0x7f0201d0;
        public static final int rc_call_answer=0x7f0201d1;
        public static final int rc_call_answer_down=0x7f0201d2;
        public static final int rc_call_over=0x7f0201d3;
        public static final int rc_call_over_down=0x7f0201d4;
        public static final int rc_call_photo_bg=0x7f0201d5;
        public static final int rc_call_refuse=0x7f0201d6;
        public static final int rc_call_refuse_down=0x7f0201d7;
        public static final int rc_cancel_send_voice=0x7f0201d8;
        public static final int rc_checkbox_selector=0x7f0201d9;
        public static final int rc_co_select_selector=0x7f0201da;
        public static final int rc_collect_voice_short=0x7f0201db;
        public static final int rc_conversation_bubble_blue=0x7f0201dc;
        public static final int rc_conversation_bubble_white=0x7f0201dd;
        public static final int rc_conversation_image_text_bubble_blue=0x7f0201de;
        public static final int rc_conversation_list_msg_send_failure=0x7f0201df;
        public static final int rc_conversation_list_msg_sending=0x7f0201e0;
        public static final int rc_custom_service_default_portrait=0x7f0201e1;
        public static final int rc_default_discussion_portrait=0x7f0201e2;
        public static final int rc_default_img_text=0x7f0201e3;
        public static final int rc_default_portrait=0x7f0201e4;
        public static final int rc_dialog_edit_bg=0x7f0201e5;
        public static final int rc_edit_bg=0x7f0201e6;
        public static final int rc_emotion_bg=0x7f0201e7;
        public static final int rc_from_play_voice_one=0x7f0201e8;
        public static final int rc_from_play_voice_three=0x7f0201e9;
        public static final int rc_from_play_voice_two=0x7f0201ea;
        public static final int rc_group_default_portrait=0x7f0201eb;
        public static final int rc_hands_free=0x7f0201ec;
        public static final int rc_hands_free_disable=0x7f0201ed;
        public static final int rc_hands_free_down=0x7f0201ee;
        public static final int rc_ic_atfriend_search=0x7f0201ef;
        public static final int rc_ic_camera=0x7f0201f0;
        public static final int rc_ic_camera_hover=0x7f0201f1;
        public static final int rc_ic_camera_normal=0x7f0201f2;
        public static final int rc_ic_delete=0x7f0201f3;
        public static final int rc_ic_empty_list=0x7f0201f4;
        public static final int rc_ic_launcher=0x7f0201f5;
        public static final int rc_ic_location=0x7f0201f6;
        public static final int rc_ic_location_hover=0x7f0201f7;
        public static final int rc_ic_location_item=0x7f0201f8;
        public static final int rc_ic_location_normal=0x7f0201f9;
        public static final int rc_ic_message_block=0x7f0201fa;
        public static final int rc_ic_notice=0x7f0201fb;
        public static final int rc_ic_phone=0x7f0201fc;
        public static final int rc_ic_phone_hover=0x7f0201fd;
        public static final int rc_ic_phone_normal=0x7f0201fe;
        public static final int rc_ic_pic=0x7f0201ff;
        public static final int rc_ic_pic_hover=0x7f020200;
        public static final int rc_ic_pic_normal=0x7f020201;
        public static final int rc_ic_portrait=0x7f020202;
        public static final int rc_ic_setting_friends_add=0x7f020203;
        public static final int rc_ic_setting_friends_delete=0x7f020204;
        public static final int rc_ic_warning=0x7f020205;
        public static final int rc_image_download_failure=0x7f020206;
        public static final int rc_mebmer_delete=0x7f020207;
        public static final int rc_message_bar_add=0x7f020208;
        public static final int rc_message_bar_keyboard=0x7f020209;
        public static final int rc_message_bar_vioce_icon=0x7f02020a;
        public static final int rc_multi_choice_disable=0x7f02020b;
        public static final int rc_multi_choice_hover=0x7f02020c;
        public static final int rc_multi_choice_normal=0x7f02020d;
        public static final int rc_new_message=0x7f02020e;
        public static final int rc_progress_rotate=0x7f02020f;
        public static final int rc_progress_round=0x7f020210;
        public static final int rc_radio_button_off=0x7f020211;
        public static final int rc_radio_button_on=0x7f020212;
        public static final int rc_receive_voice_anim=0x7f020213;
        public static final int rc_select_friend_disable=0x7f020214;
        public static final int rc_select_friend_hover=0x7f020215;
        public static final int rc_select_friend_normal=0x7f020216;
        public static final int rc_select_friends_selector=0x7f020217;
        public static final int rc_send_hover=0x7f020218;
        public static final int rc_send_normal=0x7f020219;
        public static final int rc_send_selector=0x7f02021a;
        public static final int rc_send_voice_anim=0x7f02021b;
        public static final int rc_setting_selector=0x7f02021c;
        public static final int rc_smiley_hover=0x7f02021d;
        public static final int rc_smiley_normal=0x7f02021e;
        public static final int rc_smiley_selector=0x7f02021f;
        public static final int rc_sound_off=0x7f020220;
        public static final int rc_sound_off_disable=0x7f020221;
        public static final int rc_sound_off_down=0x7f020222;
        public static final int rc_switch_btn=0x7f020223;
        public static final int rc_to_play_voice_one=0x7f020224;
        public static final int rc_to_play_voice_three=0x7f020225;
        public static final int rc_to_play_voice_two=0x7f020226;
        public static final int rc_vioce_hover=0x7f020227;
        public static final int rc_vioce_normal=0x7f020228;
        public static final int rc_voice_icon_left=0x7f020229;
        public static final int rc_voice_icon_right=0x7f02022a;
        public static final int rc_voice_message_unread=0x7f02022b;
        public static final int rc_voice_selector=0x7f02022c;
		public static final int rc_volume_four=0x7f02022d;
		public static final int rc_volume_one=0x7f02022e;
		public static final int rc_volume_three=0x7f02022f;
		public static final int rc_volume_two=0x7f020230;
		public static final int rc_volume_zero=0x7f020231;
		public static final int refresh2=0x7f020232;
		public static final int retype_password_correct=0x7f020233;
		public static final int right=0x7f020234;
		public static final int rujin=0x7f020235;
		public static final int rujin_anniu=0x7f020236;
		public static final int rujin_anniu_ny=0x7f020237;
		public static final int rujin_anniu_press=0x7f020238;
		public static final int rujin_anniu_press_new=0x7f020239;
		public static final int rujin_pressed=0x7f02023a;
		public static final int rujin_selector=0x7f02023b;
		public static final int rujin_small=0x7f02023c;
		public static final int rujin_smallpress=0x7f02023d;
		public static final int rujinpress=0x7f02023e;
		public static final int sanjiao=0x7f02023f;
		public static final int sanjiao_2x=0x7f020240;
		public static final int sanjiaoanniu=0x7f020241;
		public static final int selected_bg_shape_click=0x7f020242;
		public static final int selector_btn_gray=0x7f020243;
		public static final int selector_btn_phone=0x7f020244;
		public static final int selector_btn_price_detail_quickbuy=0x7f020245;
		public static final int selector_btn_price_detail_quicksale=0x7f020246;
		public static final int selector_btn_price_detail_refresh=0x7f020247;
		public static final int selector_btn_price_detail_rotation=0x7f020248;
		public static final int selector_btn_rotation=0x7f020249;
		public static final int selector_for_item=0x7f02024a;
		public static final int selector_menu_list_item=0x7f02024b;
		public static final int selector_text_button=0x7f02024c;
		public static final int selector_text_pricedetail_bottom=0x7f02024d;
		public static final int selector_text_pricedetail_bottom_warn=0x7f02024e;
		public static final int sell=0x7f02024f;
		public static final int sell2=0x7f020250;
		public static final int service_list_icon_huitongzhanghao=0x7f020251;
		public static final int shangpinmingchen_xialacaidan_diselashen=0x7f020252;
		public static final int shangpinmingcheng_xialacaidan_diselashen=0x7f020253;
		public static final int shangzhangjiantou=0x7f020254;
		public static final int shanjiananniu=0x7f020255;
		public static final int shanpinanniu=0x7f020256;
		public static final int shape_bg_btn_gray=0x7f020257;
		public static final int shape_bg_btn_gray_pressed=0x7f020258;
		public static final int shape_bg_progress_dialog=0x7f020259;
		public static final int shape_price_arrow_up=0x7f02025a;
		public static final int shape_price_grid_circle=0x7f02025b;
		public static final int shape_price_grid_circle_pressed=0x7f02025c;
		public static final int share_wb11=0x7f02025d;
		public static final int shared_weibo=0x7f02025e;
		public static final int shared_wx=0x7f02025f;
		public static final int shu_guide_bg=0x7f020260;
		public static final int shu_guide_pic_1=0x7f020261;
		public static final int shu_guide_pic_2=0x7f020262;
		public static final int shu_guide_pic_3=0x7f020263;
		public static final int shu_guide_pic_4=0x7f020264;
		public static final int shu_huilogo=0x7f020265;
		public static final int shu_ic_launcher_big=0x7f020266;
		public static final int shu_qrcode_sina=0x7f020267;
		public static final int shu_qrcode_weixin=0x7f020268;
		public static final int shuaxinanniu=0x7f020269;
		public static final int shurukuang=0x7f02026a;
		public static final int sp_bg=0x7f02026b;
		public static final int sp_bg_ny=0x7f02026c;
		public static final int spinner_bg_gray=0x7f02026d;
		public static final int spinner_bg_gray_ny=0x7f02026e;
		public static final int spinner_bg_layer=0x7f02026f;
		public static final int spinner_bg_layer_=0x7f020270;
		public static final int spinner_bg_layer_pressed=0x7f020271;
		public static final int spinner_dropdownview_bg=0x7f020272;
		public static final int style_button_subject=0x7f020273;
		public static final int sym_keyboard_space=0x7f020274;
		public static final int tab_bg_02=0x7f020275;
		public static final int tab_shape_unread_dot=0x7f020276;
		public static final int tanchuanniu_lashen=0x7f020277;
		public static final int tanchuchuangkoudise_lashen=0x7f020278;
		public static final int text_bottom_main_activity=0x7f020354;
		public static final int text_bottom_main_activity_selected=0x7f020355;
		public static final int text_bottom_main_activity_unable=0x7f020356;
		public static final int text_button=0x7f020352;
		public static final int text_button_selected=0x7f020351;
		public static final int tianjia=0x7f020279;
		public static final int tianjia_press=0x7f02027a;
		public static final int tianjianew=0x7f02027b;
		public static final int tigs=0x7f02027c;
		public static final int time_background=0x7f02027d;
		public static final int tip_click=0x7f02027e;
		public static final int tip_swipe=0x7f02027f;
		public static final int tishi_click=0x7f020280;
		public static final int tishi_move=0x7f020281;
		public static final int tishi_rotate=0x7f020282;
		public static final int tishi_zoom=0x7f020283;
		public static final int toast_bg=0x7f020284;
		public static final int top_bg_01=0x7f020285;
		public static final int toright=0x7f020286;
		public static final int trade_account=0x7f020287;
		public static final int trade_build=0x7f020288;
		public static final int trade_drop=0x7f020289;
		public static final int trade_inout=0x7f02028a;
		public static final int trade_item=0x7f02028b;
		public static final int trade_more=0x7f02028c;
		public static final int trade_more_bg=0x7f02028d;
		public static final int trade_more_tvcolor_selector=0x7f02028e;
		public static final int trade_publicinfo=0x7f02028f;
		public static final int trade_query=0x7f020290;
		public static final int trade_report=0x7f020291;
		public static final int trade_stuffinfo=0x7f020292;
		public static final int tradeactivity_showbottom_selector=0x7f020293;
		public static final int tradeactivityleft_tv_bg=0x7f020294;
		public static final int tradeicon=0x7f020295;
		public static final int transparent=0x7f020296;
		public static final int triangle=0x7f020297;
		public static final int tuipai=0x7f020298;
		public static final int tuipai_ny=0x7f020299;
		public static final int tuipai_ny_click=0x7f02029a;
		public static final int u1f004=0x7f02029b;
		public static final int u1f30f=0x7f02029c;
		public static final int u1f319=0x7f02029d;
		public static final int u1f332=0x7f02029e;
		public static final int u1f339=0x7f02029f;
		public static final int u1f33b=0x7f0202a0;
		public static final int u1f349=0x7f0202a1;
		public static final int u1f356=0x7f0202a2;
		public static final int u1f35a=0x7f0202a3;
		public static final int u1f366=0x7f0202a4;
		public static final int u1f36b=0x7f0202a5;
		public static final int u1f377=0x7f0202a6;
		public static final int u1f37b=0x7f0202a7;
		public static final int u1f381=0x7f0202a8;
		public static final int u1f382=0x7f0202a9;
		public static final int u1f384=0x7f0202aa;
		public static final int u1f389=0x7f0202ab;
		public static final int u1f393=0x7f0202ac;
		public static final int u1f3a4=0x7f0202ad;
		public static final int u1f3b2=0x7f0202ae;
		public static final int u1f3b5=0x7f0202af;
		public static final int u1f3c0=0x7f0202b0;
		public static final int u1f3c2=0x7f0202b1;
		public static final int u1f3e1=0x7f0202b2;
		public static final int u1f434=0x7f0202b3;
		public static final int u1f436=0x7f0202b4;
		public static final int u1f437=0x7f0202b5;
		public static final int u1f44a=0x7f0202b6;
		public static final int u1f44c=0x7f0202b7;
		public static final int u1f44d=0x7f0202b8;
		public static final int u1f44e=0x7f0202b9;
		public static final int u1f44f=0x7f0202ba;
		public static final int u1f451=0x7f0202bb;
		public static final int u1f46a=0x7f0202bc;
		public static final int u1f46b=0x7f0202bd;
		public static final int u1f47b=0x7f0202be;
		public static final int u1f47c=0x7f0202bf;
		public static final int u1f47d=0x7f0202c0;
		public static final int u1f47f=0x7f0202c1;
		public static final int u1f484=0x7f0202c2;
		public static final int u1f48a=0x7f0202c3;
		public static final int u1f48b=0x7f0202c4;
		public static final int u1f48d=0x7f0202c5;
		public static final int u1f494=0x7f0202c6;
		public static final int u1f4a1=0x7f0202c7;
		public static final int u1f4a2=0x7f0202c8;
		public static final int u1f4a3=0x7f0202c9;
		public static final int u1f4a4=0x7f0202ca;
		public static final int u1f4a9=0x7f0202cb;
		public static final int u1f4aa=0x7f0202cc;
		public static final int u1f4b0=0x7f0202cd;
		public static final int u1f4da=0x7f0202ce;
		public static final int u1f4de=0x7f0202cf;
		public static final int u1f4e2=0x7f0202d0;
		public static final int u1f525=0x7f0202d1;
		public static final int u1f52b=0x7f0202d2;
		public static final int u1f556=0x7f0202d3;
		public static final int u1f600=0x7f0202d4;
		public static final int u1f601=0x7f0202d5;
		public static final int u1f602=0x7f0202d6;
		public static final int u1f603=0x7f0202d7;
		public static final int u1f605=0x7f0202d8;
		public static final int u1f606=0x7f0202d9;
		public static final int u1f607=0x7f0202da;
		public static final int u1f608=0x7f0202db;
		public static final int u1f609=0x7f0202dc;
		public static final int u1f60a=0x7f0202dd;
		public static final int u1f60b=0x7f0202de;
		public static final int u1f60c=0x7f0202df;
		public static final int u1f60d=0x7f0202e0;
		public static final int u1f60e=0x7f0202e1;
		public static final int u1f60f=0x7f0202e2;
		public static final int u1f611=0x7f0202e3;
		public static final int u1f612=0x7f0202e4;
		public static final int u1f613=0x7f0202e5;
		public static final int u1f614=0x7f0202e6;
		public static final int u1f615=0x7f0202e7;
		public static final int u1f616=0x7f0202e8;
		public static final int u1f618=0x7f0202e9;
		public static final int u1f61a=0x7f0202ea;
		public static final int u1f61c=0x7f0202eb;
		public static final int u1f61d=0x7f0202ec;
		public static final int u1f61e=0x7f0202ed;
		public static final int u1f61f=0x7f0202ee;
		public static final int u1f621=0x7f0202ef;
		public static final int u1f622=0x7f0202f0;
		public static final int u1f623=0x7f0202f1;
		public static final int u1f624=0x7f0202f2;
		public static final int u1f628=0x7f0202f3;
		public static final int u1f629=0x7f0202f4;
		public static final int u1f62a=0x7f0202f5;
		public static final int u1f62b=0x7f0202f6;
		public static final int u1f62c=0x7f0202f7;
		public static final int u1f62d=0x7f0202f8;
		public static final int u1f62e=0x7f0202f9;
		public static final int u1f62f=0x7f0202fa;
		public static final int u1f630=0x7f0202fb;
		public static final int u1f631=0x7f0202fc;
		public static final int u1f632=0x7f0202fd;
		public static final int u1f633=0x7f0202fe;
		public static final int u1f634=0x7f0202ff;
		public static final int u1f635=0x7f020300;
		public static final int u1f636=0x7f020301;
		public static final int u1f637=0x7f020302;
		public static final int u1f648=0x7f020303;
		public static final int u1f649=0x7f020304;
		public static final int u1f64a=0x7f020305;
		public static final int u1f64f=0x7f020306;
		public static final int u1f680=0x7f020307;
		public static final int u1f6ab=0x7f020308;
		public static final int u1f6b2=0x7f020309;
		public static final int u1f6bf=0x7f02030a;
		public static final int u23f0=0x7f02030b;
		public static final int u23f3=0x7f02030c;
		public static final int u2600=0x7f02030d;
		public static final int u2601=0x7f02030e;
		public static final int u2614=0x7f02030f;
		public static final int u2615=0x7f020310;
		public static final int u261d=0x7f020311;
		public static final int u263a=0x7f020312;
		public static final int u26a1=0x7f020313;
		public static final int u26bd=0x7f020314;
		public static final int u26c4=0x7f020315;
		public static final int u26c5=0x7f020316;
		public static final int u270a=0x7f020317;
		public static final int u270b=0x7f020318;
		public static final int u270c=0x7f020319;
		public static final int u270f=0x7f02031a;
		public static final int u2744=0x7f02031b;
		public static final int u2b50=0x7f02031c;
		public static final int unselected=0x7f02031d;
		public static final int up_blue=0x7f02031e;
		public static final int up_blue_ny=0x7f02031f;
		public static final int userservice_text_selector=0x7f020320;
		public static final int vertical_arrows_blue=0x7f020321;
		public static final int weixin_pyq=0x7f020322;
		public static final int welcome_left=0x7f020323;
		public static final int welcome_right=0x7f020324;
		public static final int welcome_top1=0x7f020325;
		public static final int welcome_top2=0x7f020326;
		public static final int xialaanniu=0x7f020327;
		public static final int xinlangweibo=0x7f020328;
		public static final int xuan=0x7f020329;
		public static final int xuan_litte=0x7f02032a;
		public static final int xuan_press=0x7f02032b;
		public static final int xuan_press_litte=0x7f02032c;
		public static final int xuan_press_press=0x7f02032d;
		public static final int xuan_xuan=0x7f02032e;
		public static final int xuanzedengluzhanghaoanniu=0x7f02032f;
		public static final int xx_bg_02=0x7f020330;
		public static final int ycdz_guide_pic_1=0x7f020331;
		public static final int ycdz_guide_pic_2_k=0x7f020332;
		public static final int ycdz_guide_pic_2_time=0x7f020333;
		public static final int ycdz_ic_launcher_big=0x7f020334;
		public static final int yingyongbao_logo=0x7f020335;
		public static final int zdygs_edit_bg=0x7f020336;
		public static final int zdygs_onlyread=0x7f020337;
		public static final int zdygs_writable=0x7f020338;
		public static final int zenjianshangpin=0x7f020339;
		public static final int zenjianshangpinanniu=0x7f02033a;
		public static final int zenjianshangpinanniu_new=0x7f02033b;
		public static final int zenjianshangpinanniu_press=0x7f02033c;
		public static final int zenjianshangpinanniu_second_new=0x7f02033d;
		public static final int zenjiashangpinfubiaotidise=0x7f02033e;
		public static final int zenjiashangpinfubiaotiyanse=0x7f02033f;
		public static final int zhaipai=0x7f020340;
		public static final int zhaipai_ny=0x7f020341;
		public static final int zhaipai_ny_click=0x7f020342;
		public static final int zhankai=0x7f020343;
		public static final int zhankai_anniu=0x7f020344;
		public static final int zhankai_anniu_press=0x7f020345;
		public static final int zhankai_press=0x7f020346;
		public static final int zhankai_selector=0x7f020347;
		public static final int zhishianniu=0x7f020348;
		public static final int zhouqianniu=0x7f020349;
		public static final int zhuanrang=0x7f02034a;
		public static final int zhuanrangclick=0x7f02034b;
		public static final int zixun=0x7f02034c;
		public static final int zixun_press=0x7f02034d;
		public static final int zoomcity_idle_tool_hl=0x7f02034e;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f090000;
		public static final int activity_vertical_margin=0x7f090003;
		public static final int alerttext=0x7f09000e;
		public static final int button=0x7f090012;
		public static final int double_image_size=0x7f09000d;
		public static final int image_size=0x7f09000c;
		public static final int list_image_paddingright=0x7f09000b;
		public static final int listitem_des=0x7f090006;
		public static final int listspinner=0x7f090007;
		public static final int listinput=0x7f090008;
		public static final int loginpadding=0x7f090009;
		public static final int login_button_padding=0x7f09000a;
		public static final int priceactivity_childlist_textsize=0x7f090001;
		public static final int priceactivity_childlist_height=0x7f090002;
		public static final int marginleft_right=0x7f09000f;
		public static final int marginleft_right_chicun=0x7f090010;
		public static final int margintop_bottom=0x7f090011;
		public static final int et_textsize16=0x7f090020;
		public static final int priceactivity_listview_nowprice_marginright=0x7f090021;
		public static final int common_size=0x7f0903ac;
		public static final int padright=0x7f0903b4;
		public static final int num_textsize=0x7f0903b5;
		public static final int cell_height=0x7f0903b8;
		public static final int price_height=0x7f0903b9;
		public static final int list_height=0x7f0903b7;
		public static final int build_checkbox_paddingLeft=0x7f0903b6;
		public static final int bottomsize=0x7f0903b3;
		public static final int build_query_list_item=0x7f0903b1;
		public static final int cell_text_size=0x7f0903bc;
		public static final int cell_info_size=0x7f0903bd;
		public static final int cell_buy_size=0x7f0903be;
		public static final int keyboardpading=0x7f0903ad;
		public static final int keyboardbuqi=0x7f0903bb;
		public static final int fw_bbh_bottom=0x7f0903c3;
		public static final int fw_bq_bottom=0x7f0903c2;
		public static final int fw_gzpt_title_top=0x7f0903c5;
		public static final int fw_bq_text=0x7f0903d3;
		public static final int fw_bbh_text=0x7f0903d4;
		public static final int fw_gfwb_zi_bttom=0x7f0903cc;
		public static final int fw_gfwb_img_top=0x7f0903cb;
		public static final int fw_gfwb_img=0x7f0903ca;
		public static final int fw_gfwb_title_top=0x7f0903c9;
		public static final int fw_gzpt_img=0x7f0903c6;
		public static final int fw_gzpt_ewm_text=0x7f0903d6;
		public static final int fw_gzpt_zi_bottom=0x7f0903c7;
		public static final int fw_gzpt_zi_jg=0x7f0903c8;
		public static final int fw_htjy_text=0x7f0903d5;
		public static final int fw_htjy_bottom=0x7f0903c4;
		public static final int fw_gfwb_ewm_img_w=0x7f0903d0;
		public static final int fw_gfwb_ewm_img_h=0x7f0903d1;
		public static final int fw_gzpt_ewm_img_w=0x7f0903cd;
		public static final int fw_gzpt_ewm_img_h=0x7f0903ce;
		public static final int fw_gzpt_ewm_h=0x7f0903cf;
		public static final int fw_gfwb_ewm_h=0x7f0903d2;
		public static final int fw_gfwb_ewm_text=0x7f0903d7;
		public static final int drop_tv_smaller=0x7f0903c1;

		public static final int build_tv_normal=0x7f09001f;
		public static final int build_tv_smaller=0x7f09001d;
		public static final int build_tv_small=0x7f09001c;
		public static final int build_tv_common=0x7f09001e;
		public static final int changepwd_et_paddingleft=0x7f090025;
		public static final int back_paddingleft=0x7f090005;
		public static final int common_row_height=0x7f090017;
		public static final int common_row_paddingleft=0x7f090018;
		public static final int devider_height=0x7f090019;
		public static final int devider_height_other=0x7f09001a;
		public static final int devider=0x7f090014;
		public static final int ll_paddingaround=0x7f090016;
		public static final int devider_1=0x7f090015;
		public static final int listdisplay=0x7f090013;
		public static final int price_detail_top_commodity_name_size=0x7f090037;
		public static final int price_detail_top_marketname_size=0x7f090032;
		public static final int land_price_detail_top_price_text_size=0x7f09003a;
		public static final int land_price_detail_top_price_change_text_size=0x7f09003b;
		public static final int land_price_detail_top_price_change_margin_bottom=0x7f09003c;
		public static final int land_price_detail_top_price_margin_right=0x7f09003d;
		public static final int land_price_detail_top_commodity_name_size=0x7f09003f;
		public static final int land_price_detail_top_marketname_size=0x7f09003e;
		public static final int land_price_detail_top_marketname_margin_left=0x7f090040;
		public static final int price_detail_price_top=0x7f090033;
		public static final int price_detail_price_bottom=0x7f090034;
		public static final int indicator_internal_padding=0x7f090043;
		public static final int header_footer_top_bottom_padding=0x7f090045;
		public static final int header_footer_left_right_padding=0x7f090044;
		public static final int default_title_indicator_footer_indicator_underline_padding=0x7f09004e;
		public static final int default_title_indicator_footer_indicator_height=0x7f09004d;
		public static final int default_line_indicator_line_width=0x7f090048;
		public static final int default_line_indicator_gap_width=0x7f090049;
		public static final int default_circle_indicator_radius=0x7f090046;
		public static final int default_line_indicator_stroke_width=0x7f09004a;
		public static final int default_title_indicator_title_padding=0x7f090051;
		public static final int default_title_indicator_clip_padding=0x7f09004b;
		public static final int default_title_indicator_top_padding=0x7f090052;
		public static final int default_title_indicator_footer_padding=0x7f09004f;
		public static final int default_title_indicator_text_size=0x7f090050;
		public static final int default_circle_indicator_stroke_width=0x7f090047;
		public static final int default_title_indicator_footer_line_height=0x7f09004c;
		public static final int indicator_corner_radius=0x7f090042;
		public static final int indicator_right_padding=0x7f090041;

		public static final int px_to_dip_100=0x7f0900b7;
		public static final int px_to_dip_101=0x7f0900b8;
		public static final int px_to_dip_102=0x7f0900b9;
		public static final int px_to_dip_103=0x7f0900ba;
		public static final int px_to_dip_104=0x7f0900bb;
		public static final int px_to_dip_105=0x7f0900bc;
		public static final int px_to_dip_106=0x7f0900bd;
		public static final int px_to_dip_107=0x7f0900be;
		public static final int px_to_dip_108=0x7f0900bf;
		public static final int px_to_dip_109=0x7f0900c0;
		public static final int px_to_dip_10=0x7f09005d;
		public static final int px_to_dip_11=0x7f09005e;
		public static final int px_to_dip_0=0x7f090053;
		public static final int px_to_dip_1=0x7f090054;
		public static final int px_to_dip_110=0x7f0900c1;
		public static final int px_to_dip_111=0x7f0900c2;
		public static final int px_to_dip_112=0x7f0900c3;
		public static final int px_to_dip_113=0x7f0900c4;
		public static final int px_to_dip_114=0x7f0900c5;
		public static final int px_to_dip_115=0x7f0900c6;
		public static final int px_to_dip_116=0x7f0900c7;
		public static final int px_to_dip_117=0x7f0900c8;
		public static final int px_to_dip_118=0x7f0900c9;

		public static final int cycle_tab_height=0x7f090026;

		public static final int price_activity_optional_percentage_size=0x7f090031;
		public static final int price_activity_optional_price_size=0x7f090030;
		public static final int price_activity_optional_name_size=0x7f09002f;
		public static final int price_activity_optional_arrow_margin=0x7f090036;

		public static final int price_detail_dot_layout=0x7f090035;

		public static final int price_detail_top_change_line_text_size=0x7f090038;
		public static final int price_detail_top_change_line_width=0x7f090039;
        public static final int px_to_dip_480=0x7f090233;
        public static final int px_to_dip_481=0x7f090234;
        public static final int px_to_dip_482=0x7f090235;
        public static final int px_to_dip_483=0x7f090236;
        public static final int px_to_dip_484=0x7f090237;
        public static final int px_to_dip_485=0x7f090238;
        public static final int px_to_dip_486=0x7f090239;
        public static final int px_to_dip_487=0x7f09023a;
        public static final int px_to_dip_488=0x7f09023b;
        public static final int px_to_dip_489=0x7f09023c;
        public static final int px_to_dip_49=0x7f090084;
        public static final int px_to_dip_490=0x7f09023d;
        public static final int px_to_dip_491=0x7f09023e;
        public static final int px_to_dip_492=0x7f09023f;
        public static final int px_to_dip_493=0x7f090240;
        public static final int px_to_dip_494=0x7f090241;
        public static final int px_to_dip_495=0x7f090242;
        public static final int px_to_dip_496=0x7f090243;
        public static final int px_to_dip_497=0x7f090244;
        public static final int px_to_dip_498=0x7f090245;
        public static final int px_to_dip_499=0x7f090246;
        public static final int px_to_dip_5=0x7f090058;
        public static final int px_to_dip_50=0x7f090085;
        public static final int px_to_dip_500=0x7f090247;
        public static final int px_to_dip_501=0x7f090248;
        public static final int px_to_dip_502=0x7f090249;
        public static final int px_to_dip_503=0x7f09024a;
        public static final int px_to_dip_504=0x7f09024b;
        public static final int px_to_dip_505=0x7f09024c;
        public static final int px_to_dip_506=0x7f09024d;
        public static final int px_to_dip_507=0x7f09024e;
        public static final int px_to_dip_508=0x7f09024f;
        public static final int px_to_dip_509=0x7f090250;
        public static final int px_to_dip_51=0x7f090086;
        public static final int px_to_dip_510=0x7f090251;
        public static final int px_to_dip_511=0x7f090252;
        public static final int px_to_dip_512=0x7f090253;
        public static final int px_to_dip_513=0x7f090254;
        public static final int px_to_dip_514=0x7f090255;
        public static final int px_to_dip_515=0x7f090256;
        public static final int px_to_dip_516=0x7f090257;
        public static final int px_to_dip_517=0x7f090258;
        public static final int px_to_dip_518=0x7f090259;
        public static final int px_to_dip_519=0x7f09025a;
        public static final int px_to_dip_52=0x7f090087;
        public static final int px_to_dip_520=0x7f09025b;
        public static final int px_to_dip_521=0x7f09025c;
        public static final int px_to_dip_522=0x7f09025d;
        public static final int px_to_dip_523=0x7f09025e;
        public static final int px_to_dip_524=0x7f09025f;
        public static final int px_to_dip_525=0x7f090260;
        public static final int px_to_dip_526=0x7f090261;
        public static final int px_to_dip_527=0x7f090262;
        public static final int px_to_dip_528=0x7f090263;
        public static final int px_to_dip_529=0x7f090264;
        public static final int px_to_dip_53=0x7f090088;
        public static final int px_to_dip_530=0x7f090265;
        public static final int px_to_dip_531=0x7f090266;
        public static final int px_to_dip_532=0x7f090267;
        public static final int px_to_dip_533=0x7f090268;
        public static final int px_to_dip_534=0x7f090269;
        public static final int px_to_dip_535=0x7f09026a;
        public static final int px_to_dip_536=0x7f09026b;
        public static final int px_to_dip_537=0x7f09026c;
        public static final int px_to_dip_538=0x7f09026d;
        public static final int px_to_dip_539=0x7f09026e;
        public static final int px_to_dip_54=0x7f090089;
        public static final int px_to_dip_540=0x7f09026f;
        public static final int px_to_dip_541=0x7f090270;
        public static final int px_to_dip_542=0x7f090271;
        public static final int px_to_dip_543=0x7f090272;
        public static final int px_to_dip_544=0x7f090273;
        public static final int px_to_dip_545=0x7f090274;
        public static final int px_to_dip_546=0x7f090275;
        public static final int px_to_dip_547=0x7f090276;
        public static final int px_to_dip_548=0x7f090277;
        public static final int px_to_dip_549=0x7f090278;
        public static final int px_to_dip_55=0x7f09008a;
        public static final int px_to_dip_550=0x7f090279;
        public static final int px_to_dip_551=0x7f09027a;
        public static final int px_to_dip_552=0x7f09027b;
        public static final int px_to_dip_553=0x7f09027c;
        public static final int px_to_dip_554=0x7f09027d;
        public static final int px_to_dip_555=0x7f09027e;
        public static final int px_to_dip_556=0x7f09027f;
        public static final int px_to_dip_557=0x7f090280;
        public static final int px_to_dip_558=0x7f090281;
        public static final int px_to_dip_559=0x7f090282;
        public static final int px_to_dip_56=0x7f09008b;
        public static final int px_to_dip_560=0x7f090283;
        public static final int px_to_dip_561=0x7f090284;
        public static final int px_to_dip_562=0x7f090285;
        public static final int px_to_dip_563=0x7f090286;
        public static final int px_to_dip_564=0x7f090287;
        public static final int px_to_dip_565=0x7f090288;
        public static final int px_to_dip_566=0x7f090289;
        public static final int px_to_dip_567=0x7f09028a;
        public static final int px_to_dip_568=0x7f09028b;
        public static final int px_to_dip_569=0x7f09028c;
        public static final int px_to_dip_57=0x7f09008c;
        public static final int px_to_dip_570=0x7f09028d;
        public static final int px_to_dip_571=0x7f09028e;
        public static final int px_to_dip_572=0x7f09028f;
        public static final int px_to_dip_573=0x7f090290;
        public static final int px_to_dip_574=0x7f090291;
        public static final int px_to_dip_575=0x7f090292;
        public static final int px_to_dip_576=0x7f090293;
        public static final int px_to_dip_577=0x7f090294;
        public static final int px_to_dip_578=0x7f090295;
        public static final int px_to_dip_579=0x7f090296;
        public static final int px_to_dip_58=0x7f09008d;
        public static final int px_to_dip_580=0x7f090297;
        public static final int px_to_dip_581=0x7f090298;
        public static final int px_to_dip_582=0x7f090299;
        public static final int px_to_dip_583=0x7f09029a;
        public static final int px_to_dip_584=0x7f09029b;
        public static final int px_to_dip_585=0x7f09029c;
        public static final int px_to_dip_586=0x7f09029d;
        public static final int px_to_dip_587=0x7f09029e;
        public static final int px_to_dip_588=0x7f09029f;
        public static final int px_to_dip_589=0x7f0902a0;
        public static final int px_to_dip_59=0x7f09008e;
        public static final int px_to_dip_590=0x7f0902a1;
        public static final int px_to_dip_591=0x7f0902a2;
        public static final int px_to_dip_592=0x7f0902a3;
        public static final int px_to_dip_593=0x7f0902a4;
        public static final int px_to_dip_594=0x7f0902a5;
        public static final int px_to_dip_595=0x7f0902a6;
        public static final int px_to_dip_596=0x7f0902a7;
        public static final int px_to_dip_597=0x7f0902a8;
        public static final int px_to_dip_598=0x7f0902a9;
        public static final int px_to_dip_599=0x7f0902aa;
        public static final int px_to_dip_6=0x7f090059;
        public static final int px_to_dip_60=0x7f09008f;
        public static final int px_to_dip_600=0x7f0902ab;
        public static final int px_to_dip_601=0x7f0902ac;
        public static final int px_to_dip_602=0x7f0902ad;
        public static final int px_to_dip_603=0x7f0902ae;
        public static final int px_to_dip_604=0x7f0902af;
        public static final int px_to_dip_605=0x7f0902b0;
        public static final int px_to_dip_606=0x7f0902b1;
        public static final int px_to_dip_607=0x7f0902b2;
        public static final int px_to_dip_608=0x7f0902b3;
        public static final int px_to_dip_609=0x7f0902b4;
        public static final int px_to_dip_61=0x7f090090;
        public static final int px_to_dip_610=0x7f0902b5;
        public static final int px_to_dip_611=0x7f0902b6;
        public static final int px_to_dip_612=0x7f0902b7;
        public static final int px_to_dip_613=0x7f0902b8;
        public static final int px_to_dip_614=0x7f0902b9;
        public static final int px_to_dip_615=0x7f0902ba;
        public static final int px_to_dip_616=0x7f0902bb;
        public static final int px_to_dip_617=0x7f0902bc;
        public static final int px_to_dip_618=0x7f0902bd;
        public static final int px_to_dip_619=0x7f0902be;
        public static final int px_to_dip_62=0x7f090091;
        public static final int px_to_dip_620=0x7f0902bf;
        public static final int px_to_dip_621=0x7f0902c0;
        public static final int px_to_dip_622=0x7f0902c1;
        public static final int px_to_dip_623=0x7f0902c2;
        public static final int px_to_dip_624=0x7f0902c3;
        public static final int px_to_dip_625=0x7f0902c4;
        public static final int px_to_dip_626=0x7f0902c5;
        public static final int px_to_dip_627=0x7f0902c6;
        public static final int px_to_dip_628=0x7f0902c7;
        public static final int px_to_dip_629=0x7f0902c8;
        public static final int px_to_dip_63=0x7f090092;
        public static final int px_to_dip_630=0x7f0902c9;
        public static final int px_to_dip_631=0x7f0902ca;
        public static final int px_to_dip_632=0x7f0902cb;
        public static final int px_to_dip_633=0x7f0902cc;
        public static final int px_to_dip_634=0x7f0902cd;
        public static final int px_to_dip_635=0x7f0902ce;
        public static final int px_to_dip_636=0x7f0902cf;
        public static final int px_to_dip_637=0x7f0902d0;
        public static final int px_to_dip_638=0x7f0902d1;
        public static final int px_to_dip_639=0x7f0902d2;
        public static final int px_to_dip_64=0x7f090093;
        public static final int px_to_dip_640=0x7f0902d3;
        public static final int px_to_dip_641=0x7f0902d4;
        public static final int px_to_dip_642=0x7f0902d5;
        public static final int px_to_dip_643=0x7f0902d6;
        public static final int px_to_dip_644=0x7f0902d7;
        public static final int px_to_dip_645=0x7f0902d8;
        public static final int px_to_dip_646=0x7f0902d9;
        public static final int px_to_dip_647=0x7f0902da;
        public static final int px_to_dip_648=0x7f0902db;
        public static final int px_to_dip_649=0x7f0902dc;
        public static final int px_to_dip_65=0x7f090094;
        public static final int px_to_dip_650=0x7f0902dd;
        public static final int px_to_dip_651=0x7f0902de;
        public static final int px_to_dip_652=0x7f0902df;
        public static final int px_to_dip_653=0x7f0902e0;
        public static final int px_to_dip_654=0x7f0902e1;
        public static final int px_to_dip_655=0x7f0902e2;
        public static final int px_to_dip_656=0x7f0902e3;
        public static final int px_to_dip_657=0x7f0902e4;
        public static final int px_to_dip_658=0x7f0902e5;
        public static final int px_to_dip_659=0x7f0902e6;
        public static final int px_to_dip_66=0x7f090095;
        public static final int px_to_dip_660=0x7f0902e7;
        public static final int px_to_dip_661=0x7f0902e8;
        public static final int px_to_dip_662=0x7f0902e9;
        public static final int px_to_dip_663=0x7f0902ea;
        public static final int px_to_dip_664=0x7f0902eb;
        public static final int px_to_dip_665=0x7f0902ec;
        public static final int px_to_dip_666=0x7f0902ed;
        public static final int px_to_dip_667=0x7f0902ee;
        public static final int px_to_dip_668=0x7f0902ef;
        public static final int px_to_dip_669=0x7f0902f0;
        public static final int px_to_dip_67=0x7f090096;
        public static final int px_to_dip_670=0x7f0902f1;
        public static final int px_to_dip_671=0x7f0902f2;
        public static final int px_to_dip_672=0x7f0902f3;
        public static final int px_to_dip_673=0x7f0902f4;
        public static final int px_to_dip_674=0x7f0902f5;
        public static final int px_to_dip_675=0x7f0902f6;
        public static final int px_to_dip_676=0x7f0902f7;
        public static final int px_to_dip_677=0x7f0902f8;
        public static final int px_to_dip_678=0x7f0902f9;
        public static final int px_to_dip_679=0x7f0902fa;
        public static final int px_to_dip_68=0x7f090097;
        public static final int px_to_dip_680=0x7f0902fb;
        public static final int px_to_dip_681=0x7f0902fc;
        public static final int px_to_dip_682=0x7f0902fd;
        public static final int px_to_dip_683=0x7f0902fe;
        public static final int px_to_dip_684=0x7f0902ff;
        public static final int px_to_dip_685=0x7f090300;
        public static final int px_to_dip_686=0x7f090301;
        public static final int px_to_dip_687=0x7f090302;
        public static final int px_to_dip_688=0x7f090303;
        public static final int px_to_dip_689=0x7f090304;
        public static final int px_to_dip_69=0x7f090098;
        public static final int px_to_dip_690=0x7f090305;
        public static final int px_to_dip_691=0x7f090306;
        public static final int px_to_dip_692=0x7f090307;
        public static final int px_to_dip_693=0x7f090308;
        public static final int px_to_dip_694=0x7f090309;
        public static final int px_to_dip_695=0x7f09030a;
        public static final int px_to_dip_696=0x7f09030b;
        public static final int px_to_dip_697=0x7f09030c;
        public static final int px_to_dip_698=0x7f09030d;
        public static final int px_to_dip_699=0x7f09030e;
        public static final int px_to_dip_7=0x7f09005a;
        public static final int px_to_dip_70=0x7f090099;
        public static final int px_to_dip_700=0x7f09030f;
        public static final int px_to_dip_701=0x7f090310;
        public static final int px_to_dip_702=0x7f090311;
        public static final int px_to_dip_703=0x7f090312;
        public static final int px_to_dip_704=0x7f090313;
        public static final int px_to_dip_705=0x7f090314;
        public static final int px_to_dip_706=0x7f090315;
        public static final int px_to_dip_707=0x7f090316;
        public static final int px_to_dip_708=0x7f090317;
        public static final int px_to_dip_709=0x7f090318;
        public static final int px_to_dip_71=0x7f09009a;
        public static final int px_to_dip_710=0x7f090319;
        public static final int px_to_dip_711=0x7f09031a;
        public static final int px_to_dip_712=0x7f09031b;
        public static final int px_to_dip_713=0x7f09031c;
        public static final int px_to_dip_714=0x7f09031d;
        public static final int px_to_dip_715=0x7f09031e;
        public static final int px_to_dip_716=0x7f09031f;
        public static final int px_to_dip_717=0x7f090320;
        public static final int px_to_dip_718=0x7f090321;
        public static final int px_to_dip_719=0x7f090322;
        public static final int px_to_dip_72=0x7f09009b;
        public static final int px_to_dip_720=0x7f090323;
        public static final int px_to_dip_721=0x7f090324;
        public static final int px_to_dip_722=0x7f090325;
        public static final int px_to_dip_723=0x7f090326;
        public static final int px_to_dip_724=0x7f090327;
        public static final int px_to_dip_725=0x7f090328;
        public static final int px_to_dip_726=0x7f090329;
        public static final int px_to_dip_727=0x7f09032a;
        public static final int px_to_dip_728=0x7f09032b;
        public static final int px_to_dip_729=0x7f09032c;
        public static final int px_to_dip_73=0x7f09009c;
        public static final int px_to_dip_730=0x7f09032d;
        public static final int px_to_dip_731=0x7f09032e;
        public static final int px_to_dip_732=0x7f09032f;
        public static final int px_to_dip_733=0x7f090330;
        public static final int px_to_dip_734=0x7f090331;
        public static final int px_to_dip_735=0x7f090332;
        public static final int px_to_dip_736=0x7f090333;
        public static final int px_to_dip_737=0x7f090334;
        public static final int px_to_dip_738=0x7f090335;
        public static final int px_to_dip_739=0x7f090336;
        public static final int px_to_dip_74=0x7f09009d;
        public static final int px_to_dip_740=0x7f090337;
        public static final int px_to_dip_741=0x7f090338;
        public static final int px_to_dip_742=0x7f090339;
        public static final int px_to_dip_743=0x7f09033a;
        public static final int px_to_dip_744=0x7f09033b;
        public static final int px_to_dip_745=0x7f09033c;
        public static final int px_to_dip_746=0x7f09033d;
        public static final int px_to_dip_747=0x7f09033e;
        public static final int px_to_dip_748=0x7f09033f;
        public static final int px_to_dip_749=0x7f090340;
        public static final int px_to_dip_75=0x7f09009e;
        public static final int px_to_dip_750=0x7f090341;
        public static final int px_to_dip_751=0x7f090342;
        public static final int px_to_dip_752=0x7f090343;
        public static final int px_to_dip_753=0x7f090344;
        public static final int px_to_dip_754=0x7f090345;
        public static final int px_to_dip_755=0x7f090346;
        public static final int px_to_dip_756=0x7f090347;
        public static final int px_to_dip_757=0x7f090348;
        public static final int px_to_dip_758=0x7f090349;
        public static final int px_to_dip_759=0x7f09034a;
        public static final int px_to_dip_76=0x7f09009f;
        public static final int px_to_dip_760=0x7f09034b;
        public static final int px_to_dip_761=0x7f09034c;
        public static final int px_to_dip_762=0x7f09034d;
        public static final int px_to_dip_763=0x7f09034e;
        public static final int px_to_dip_764=0x7f09034f;
        public static final int px_to_dip_765=0x7f090350;
        public static final int px_to_dip_766=0x7f090351;
        public static final int px_to_dip_767=0x7f090352;
        public static final int px_to_dip_768=0x7f090353;
        public static final int px_to_dip_769=0x7f090354;
        public static final int px_to_dip_77=0x7f0900a0;
        public static final int px_to_dip_770=0x7f090355;
        public static final int px_to_dip_771=0x7f090356;
        public static final int px_to_dip_772=0x7f090357;
        public static final int px_to_dip_773=0x7f090358;
        public static final int px_to_dip_774=0x7f090359;
        public static final int px_to_dip_775=0x7f09035a;
        public static final int px_to_dip_776=0x7f09035b;
        public static final int px_to_dip_777=0x7f09035c;
        public static final int px_to_dip_778=0x7f09035d;
        public static final int px_to_dip_779=0x7f09035e;
        public static final int px_to_dip_78=0x7f0900a1;
        public static final int px_to_dip_780=0x7f09035f;
        public static final int px_to_dip_781=0x7f090360;
        public static final int px_to_dip_782=0x7f090361;
        public static final int px_to_dip_783=0x7f090362;
        public static final int px_to_dip_784=0x7f090363;
        public static final int px_to_dip_785=0x7f090364;
        public static final int px_to_dip_786=0x7f090365;
        public static final int px_to_dip_787=0x7f090366;
        public static final int px_to_dip_788=0x7f090367;
        public static final int px_to_dip_789=0x7f090368;
        public static final int px_to_dip_79=0x7f0900a2;
        public static final int px_to_dip_790=0x7f090369;
        public static final int px_to_dip_791=0x7f09036a;
        public static final int px_to_dip_792=0x7f09036b;
        public static final int px_to_dip_793=0x7f09036c;
        public static final int px_to_dip_794=0x7f09036d;
        public static final int px_to_dip_795=0x7f09036e;
        public static final int px_to_dip_796=0x7f09036f;
        public static final int px_to_dip_797=0x7f090370;
        public static final int px_to_dip_798=0x7f090371;
        public static final int px_to_dip_799=0x7f090372;
        public static final int px_to_dip_8=0x7f09005b;
        public static final int px_to_dip_80=0x7f0900a3;
        public static final int px_to_dip_800=0x7f090373;
        public static final int px_to_dip_801=0x7f090374;
        public static final int px_to_dip_802=0x7f090375;
        public static final int px_to_dip_803=0x7f090376;
        public static final int px_to_dip_804=0x7f090377;
        public static final int px_to_dip_805=0x7f090378;
        public static final int px_to_dip_806=0x7f090379;
        public static final int px_to_dip_807=0x7f09037a;
        public static final int px_to_dip_808=0x7f09037b;
        public static final int px_to_dip_809=0x7f09037c;
        public static final int px_to_dip_81=0x7f0900a4;
        public static final int px_to_dip_810=0x7f09037d;
        public static final int px_to_dip_811=0x7f09037e;
        public static final int px_to_dip_812=0x7f09037f;
        public static final int px_to_dip_813=0x7f090380;
        public static final int px_to_dip_814=0x7f090381;
        public static final int px_to_dip_815=0x7f090382;
        public static final int px_to_dip_816=0x7f090383;
        public static final int px_to_dip_817=0x7f090384;
        public static final int px_to_dip_818=0x7f090385;
        public static final int px_to_dip_819=0x7f090386;
        public static final int px_to_dip_82=0x7f0900a5;
        public static final int px_to_dip_820=0x7f090387;
        public static final int px_to_dip_821=0x7f090388;
        public static final int px_to_dip_822=0x7f090389;
        public static final int px_to_dip_823=0x7f09038a;
        public static final int px_to_dip_824=0x7f09038b;
        public static final int px_to_dip_825=0x7f09038c;
        public static final int px_to_dip_826=0x7f09038d;
        public static final int px_to_dip_827=0x7f09038e;
        public static final int px_to_dip_828=0x7f09038f;
        public static final int px_to_dip_829=0x7f090390;
        public static final int px_to_dip_83=0x7f0900a6;
        public static final int px_to_dip_830=0x7f090391;
        public static final int px_to_dip_831=0x7f090392;
        public static final int px_to_dip_832=0x7f090393;
        public static final int px_to_dip_833=0x7f090394;
        public static final int px_to_dip_834=0x7f090395;
        public static final int px_to_dip_835=0x7f090396;
        public static final int px_to_dip_836=0x7f090397;
        public static final int px_to_dip_837=0x7f090398;
        public static final int px_to_dip_838=0x7f090399;
        public static final int px_to_dip_839=0x7f09039a;
        public static final int px_to_dip_84=0x7f0900a7;
        public static final int px_to_dip_840=0x7f09039b;
		public static final int px_to_dip_841 = 2131297180;
		public static final int px_to_dip_842 = 2131297181;
		public static final int px_to_dip_843 = 2131297182;
		public static final int px_to_dip_844 = 2131297183;
		public static final int px_to_dip_845 = 2131297184;
		public static final int px_to_dip_846 = 2131297185;
		public static final int px_to_dip_847 = 2131297186;
		public static final int px_to_dip_848 = 2131297187;
		public static final int px_to_dip_849 = 2131297188;
		public static final int px_to_dip_85 = 2131296424;
		public static final int px_to_dip_86 = 2131296425;
		public static final int px_to_dip_87 = 2131296426;
		public static final int px_to_dip_88 = 2131296427;
		public static final int px_to_dip_89 = 2131296428;
		public static final int px_to_dip_9 = 2131296348;
		public static final int px_to_dip_90 = 2131296429;
		public static final int px_to_dip_91 = 2131296430;
		public static final int px_to_dip_92 = 2131296431;
		public static final int px_to_dip_93 = 2131296432;
		public static final int px_to_dip_94 = 2131296433;
		public static final int px_to_dip_95 = 2131296434;
		public static final int px_to_dip_96 = 2131296435;
		public static final int px_to_dip_97 = 2131296436;
		public static final int px_to_dip_98 = 2131296437;
		public static final int px_to_dip_99 = 2131296438;
		public static final int px_to_sp_18 = 2131297189;
		public static final int px_to_sp_21 = 2131297190;
		public static final int px_to_sp_22 = 2131297191;
		public static final int px_to_sp_23 = 2131297192;
		public static final int px_to_sp_24 = 2131297193;
		public static final int px_to_sp_26 = 2131297194;
		public static final int queren_height = 2131297210;
		public static final int radiopading = 2131297198;
		public static final int radiosize = 2131297199;
		public static final int rc_rich_text_icon_margin = 2131297195;
		public static final int shi_jia_jun = 2131296295;
		public static final int shoushu_textsize = 2131297215;
		public static final int textsize = 2131297200;
		public static final int title_bar_height = 2131296290;
		public static final int title_bar_height_ny = 2131296291;
		public static final int title_bar_text_size = 2131296292;
		public static final int title_button = 2131296260;
		public static final int toppricesize = 2131297202;
		public static final int welcome_left_height = 2131296301;
		public static final int welcome_left_margin_left = 2131296300;
		public static final int welcome_right_height = 2131296302;
		public static final int welcome_top1_margin_top = 2131296299;
		public static final int widgetradius = 2131296283;
		public static final int xiadanqueren_textsize = 2131297216;
		public static final int zdygs_btn_height = 2131296298;
		public static final int zdygs_cell_margin = 2131296297;
		public static final int zdygs_frame_padding = 2131296296;
	}

	public static final class array {
		public static final int acount_ex = 2131165223;
		public static final int build_or_cut = 2131165200;
		public static final int build_or_cut_ny = 2131165240;
		public static final int buildtype = 2131165194;
		public static final int buildtype_ny = 2131165234;
		public static final int buyorsell = 2131165193;
		public static final int buyorsell_ny = 2131165233;
		public static final int capitalflowformattrs = 2131165219;
		public static final int capitalflowformattrs_ny = 2131165256;
		public static final int capitalstateformattrs = 2131165220;
		public static final int capitalstateformattrs_ny = 2131165257;
		public static final int current_right = 2131165205;
		public static final int current_right_ny = 2131165243;
		public static final int deal_warning_type = 2131165222;
		public static final int deal_warning_type_ny = 2131165259;
		public static final int dealformattrs = 2131165214;
		public static final int dealformattrs_ny = 2131165251;
		public static final int dorpformattrs = 2131165212;
		public static final int dorpformattrs_ny = 2131165249;
		public static final int dorpformattrsnew = 2131165213;
		public static final int dorpformattrsnew_ny = 2131165250;
		public static final int flowformattrs = 2131165217;
		public static final int flowformattrs_ny = 2131165254;
		public static final int forms = 2131165209;
		public static final int forms_ny = 2131165246;
		public static final int help_more = 2131165192;
		public static final int help_more_ny = 2131165232;
		public static final int hold = 2131165191;
		public static final int hold_ny = 2131165231;
		public static final int holdformattrs = 2131165216;
		public static final int holdformattrs_ny = 2131165253;
		public static final int holdformattrsnew = 2131165218;
		public static final int holdformattrsnew_ny = 2131165255;
		public static final int loginset = 2131165195;
		public static final int loginset_ny = 2131165235;
		public static final int metal = 2131165215;
		public static final int metal_ny = 2131165252;
		public static final int metaldetail = 2131165198;
		public static final int metaldetail_ny = 2131165238;
		public static final int more = 2131165185;
		public static final int more_ny = 2131165225;
		public static final int netset = 2131165196;
		public static final int netset_ny = 2131165236;
		public static final int out_time = 2131165211;
		public static final int out_time_ny = 2131165248;
		public static final int query = 2131165188;
		public static final int query_ny = 2131165228;
		public static final int quickprompt = 2131165186;
		public static final int quickprompt_ny = 2131165226;
		public static final int rc_emoji_array = 2131165263;
		public static final int rc_emoji_code = 2131165264;
		public static final int rc_emoji_int = 2131165265;
		public static final int rc_search_letters = 2131165262;
		public static final int risk_value = 2131165204;
		public static final int risk_value_ny = 2131165242;
		public static final int stateformattrs = 2131165187;
		public static final int stateformattrs_ny = 2131165227;
		public static final int stuffcode = 2131165206;
		public static final int stuffinfo = 2131165201;
		public static final int stuffinfo_with_all = 2131165202;
		public static final int stuffinfos = 2131165189;
		public static final int stuffinfos_ny = 2131165229;
		public static final int stuffinfosnew = 2131165190;
		public static final int stuffinfosnew_ny = 2131165230;
		public static final int time_list = 2131165210;
		public static final int time_list_ny = 2131165247;
		public static final int trademain = 2131165197;
		public static final int trademain_ny = 2131165237;
		public static final int tradeouttime = 2131165184;
		public static final int tradeouttime_ny = 2131165224;
		public static final int traderefreshtime = 2131165203;
		public static final int traderefreshtime_ny = 2131165241;
		public static final int trust_state = 2131165208;
		public static final int trust_state_ny = 2131165245;
		public static final int warning = 2131165199;
		public static final int warning_ny = 2131165239;
		public static final int warning_requirement = 2131165207;
		public static final int warning_requirement_ny = 2131165244;
		public static final int warning_types_chose = 2131165221;
		public static final int warning_types_chose_ny = 2131165258;
		public static final int zdygs_normal_use_operator = 2131165261;
		public static final int zdygs_normal_use_variable = 2131165260;
	}

	public static final class color {
		public static final int account_info_dark_bg = 2131230754;
		public static final int bg_priceactivity = 2131230753;
		public static final int bg_top_bar = 2131230734;
		public static final int bgcolor = 2131230830;
		public static final int black = 2131230763;
		public static final int blue = 2131230810;
		public static final int build_head_bg = 2131230785;
		public static final int build_line3 = 2131230786;
		public static final int build_title_default = 2131230795;
		public static final int build_title_default_ny = 2131230796;
		public static final int build_title_selected = 2131230797;
		public static final int build_title_selected_ny = 2131230798;
		public static final int capital_head_title = 2131230792;
		public static final int capital_head_title_bg = 2131230783;
		public static final int capital_head_title_textcolor = 2131230784;
		public static final int common_bg_gray = 2131230839;
		public static final int common_btn_blue = 2131230843;
		public static final int common_btn_blue_pressed = 2131230847;
		public static final int common_btn_green = 2131230842;
		public static final int common_btn_green_pressed = 2131230846;
		public static final int common_btn_transparent = 2131230844;
		public static final int common_btn_transparent_pressed = 2131230845;
		public static final int common_btn_unable = 2131230848;
		public static final int common_menu_list_item_bg = 2131230840;
		public static final int common_menu_list_item_bg_pressed = 2131230841;
		public static final int commonblue = 2131230777;
		public static final int commonblue_ny = 2131230778;
		public static final int contenttextcolor = 2131230789;
		public static final int cross_line = 2131230751;
		public static final int default_circle_indicator_fill_color = 2131230888;
		public static final int default_circle_indicator_page_color = 2131230889;
		public static final int default_circle_indicator_stroke_color = 2131230890;
		public static final int default_line_indicator_selected_color = 2131230891;
		public static final int default_line_indicator_unselected_color = 2131230892;
		public static final int default_title_indicator_footer_color = 2131230893;
		public static final int default_title_indicator_selected_color = 2131230894;
		public static final int default_title_indicator_text_color = 2131230895;
		public static final int default_underline_indicator_selected_color = 2131230896;
		public static final int dialog_conversation_line_color = 2131230872;
		public static final int divider_color = 2131230757;
		public static final int divider_new_color = 2131230812;
		public static final int drop_checked = 2131230817;
		public static final int drop_checked_ny = 2131230818;
		public static final int drop_selected = 2131230813;
		public static final int drop_selected_ny = 2131230814;
		public static final int drop_unchecked = 2131230819;
		public static final int drop_unchecked_ny = 2131230820;
		public static final int drop_unselected = 2131230815;
		public static final int drop_unselected_ny = 2131230816;
		public static final int dropprice = 2131230794;
		public static final int dropview_textcolor_selector = 2131230897;
		public static final int gold = 2131230764;
		public static final int green2 = 2131230801;
		public static final int green2_ny = 2131230802;
		public static final int homebg = 2131230766;
		public static final int homeleftbg = 2131230770;
		public static final int homeleftbg2 = 2131230771;
		public static final int homeleftdetaildevider = 2131230773;
		public static final int homeleftdevider = 2131230772;
		public static final int kline_d = 2131230749;
		public static final int kline_dea = 2131230747;
		public static final int kline_dif = 2131230746;
		public static final int kline_j = 2131230750;
		public static final int kline_k = 2131230748;
		public static final int kline_macd = 2131230745;
		public static final int kline_pma10 = 2131230742;
		public static final int kline_pma20 = 2131230743;
		public static final int kline_pma30 = 2131230744;
		public static final int kline_pma5 = 2131230741;
		public static final int light_dark = 2131230781;
		public static final int light_white = 2131230780;
		public static final int lighter_dark = 2131230782;
		public static final int listview_devider_color = 2131230755;
		public static final int listviewdevider = 2131230733;
		public static final int login_left = 2131230787;
		public static final int message_achievements_done = 2131230849;
		public static final int message_achievements_undone = 2131230850;
		public static final int more_itemclick = 2131230793;
		public static final int more_ll = 2131230833;
		public static final int more_ll_click = 2131230832;
		public static final int plat_botom_bg = 2131230825;
		public static final int plat_save_text = 2131230826;
		public static final int plat_title_text = 2131230824;
		public static final int price_detail_line_bg = 2131230851;
		public static final int price_detail_line_bg_dark = 2131230852;
		public static final int price_detail_line_bg_divider = 2131230853;
		public static final int price_detail_line_dash = 2131230854;
		public static final int price_listview_bg = 2131230856;
		public static final int price_listview_divider = 2131230855;
		public static final int price_static_bg = 2131230721;
		public static final int price_static_title = 2131230720;
		public static final int price_text_green_big = 2131230724;
		public static final int price_text_green_big_ny = 2131230725;
		public static final int price_text_green_small = 2131230728;
		public static final int price_text_green_small_ny = 2131230729;
		public static final int price_text_listview_child = 2131230730;
		public static final int price_text_listview_title = 2131230731;
		public static final int price_text_red_big = 2131230722;
		public static final int price_text_red_big_ny = 2131230723;
		public static final int price_text_red_small = 2131230726;
		public static final int price_text_red_small_ny = 2131230727;
		public static final int pricecolor = 2131230835;
		public static final int pricedetail_bottom_color = 2131230732;
		public static final int pricedetailactivity_cycle_item_bg_normal = 2131230759;
		public static final int pricedetailactivity_cycle_item_bg_selected = 2131230760;
		public static final int pricedetailactivity_cycle_item_text_normal = 2131230761;
		public static final int pricedetailactivity_cycle_item_text_selected = 2131230762;
		public static final int pricedetailactivity_top_price_name = 2131230758;
		public static final int qqwhite = 2131230752;
		public static final int qqwhitecommon = 2131230765;
		public static final int querybtbg = 2131230775;
		public static final int queryitembg = 2131230774;
		public static final int rc_bg_highlight = 2131230886;
		public static final int rc_bg_toolbar = 2131230887;
		public static final int rc_bottom_toolbar_bg = 2131230883;
		public static final int rc_btn_submit = 2131230885;
		public static final int rc_item_conversation_recevier_color = 2131230869;
		public static final int rc_item_conversation_send_color = 2131230868;
		public static final int rc_list_item_hover_color = 2131230874;
		public static final int rc_list_item_istop_bg_color = 2131230875;
		public static final int rc_list_item_normal_color = 2131230873;
		public static final int rc_list_item_selector = 2131230898;
		public static final int rc_message_bar_control_color = 2131230871;
		public static final int rc_message_bar_edit_color = 2131230870;
		public static final int rc_rich_add_bg_color = 2131230867;
		public static final int rc_rich_image_bg_color = 2131230863;
		public static final int rc_rich_location_bg_color = 2131230865;
		public static final int rc_rich_take_photo_bg_color = 2131230864;
		public static final int rc_rich_voice_bg_color = 2131230866;
		public static final int rc_switch_text_selector = 2131230899;
		public static final int rc_text_color_primary = 2131230876;
		public static final int rc_text_color_primary_inverse = 2131230879;
		public static final int rc_text_color_secondary = 2131230877;
		public static final int rc_text_color_secondary_inverse = 2131230880;
		public static final int rc_text_color_select_btn_disable = 2131230884;
		public static final int rc_text_color_tertiary = 2131230878;
		public static final int rc_text_color_tertiary_inverse = 2131230881;
		public static final int rc_text_color_warning = 2131230882;
		public static final int rc_title_bg = 2131230862;
		public static final int red = 2131230807;
		public static final int red_ny = 2131230808;
		public static final int service_bg = 2131230821;
		public static final int service_bg_s = 2131230822;
		public static final int service_model_text = 2131230829;
		public static final int service_text = 2131230827;
		public static final int service_text_ny = 2131230828;
		public static final int service_text_s = 2131230823;
		public static final int text_green = 2131230737;
		public static final int text_red = 2131230736;
		public static final int text_top_bar = 2131230735;
		public static final int textcolor = 2131230834;
		public static final int time_line_average = 2131230740;
		public static final int time_line_price = 2131230738;
		public static final int time_line_price_fill = 2131230739;
		public static final int titlecolor = 2131230831;
		public static final int titledivide = 2131230769;
		public static final int titletextcolor = 2131230788;
		public static final int translucence = 2131230800;
		public static final int transparent = 2131230799;
		public static final int tv1e1e20 = 2131230767;
		public static final int tv848484 = 2131230768;
		public static final int unclickable = 2131230836;
		public static final int unclickable_little_light = 2131230837;
		public static final int unclickable_little_light_ny = 2131230838;
		public static final int unselect = 2131230790;
		public static final int unselect_ny = 2131230791;
		public static final int white = 2131230809;
		public static final int white_ny = 2131230811;
		public static final int widghtbg = 2131230776;
		public static final int widghthuibg = 2131230779;
		public static final int yingkui_green = 2131230803;
		public static final int yingkui_green_ny = 2131230804;
		public static final int yingkui_red = 2131230805;
		public static final int yingkui_red_ny = 2131230806;
		public static final int zdygs_lanse = 2131230860;
		public static final int zdygs_qingse = 2131230858;
		public static final int zdygs_qingse_pressed = 2131230859;
		public static final int zdygs_quota_background = 2131230857;
		public static final int zdygs_yellow_edit_view = 2131230861;
		public static final int zx_fw_bg = 2131230756;
	}

	public static final class anim {
		public static final int alpha_in = 2130968576;
		public static final int alpha_out = 2130968577;
		public static final int fade = 2130968578;
		public static final int hold = 2130968579;
		public static final int my_alpha_action = 2130968580;
		public static final int ptr_slide_in_from_bottom = 2130968581;
		public static final int ptr_slide_in_from_top = 2130968582;
		public static final int ptr_slide_out_to_bottom = 2130968583;
		public static final int ptr_slide_out_to_top = 2130968584;
		public static final int push_left_in = 2130968585;
		public static final int push_left_inreturn = 2130968586;
		public static final int push_left_out = 2130968587;
		public static final int push_left_outreturn = 2130968588;
		public static final int push_right_in = 2130968589;
		public static final int push_right_out = 2130968590;
		public static final int push_up_halfinreturn = 2130968591;
		public static final int push_up_halfoutreturn = 2130968592;
		public static final int push_up_in = 2130968593;
		public static final int push_up_inreturn = 2130968594;
		public static final int push_up_out = 2130968595;
		public static final int push_up_outreturn = 2130968596;
		public static final int scale_translate = 2130968597;
		public static final int share_in = 2130968598;
		public static final int share_out = 2130968599;
		public static final int zoomin = 2130968600;
		public static final int zoomout = 2130968601;
	}

	public static final class bool {
		public static final int default_circle_indicator_centered = 2131558400;
		public static final int default_circle_indicator_snap = 2131558401;
		public static final int default_line_indicator_centered = 2131558402;
		public static final int default_title_indicator_selected_bold = 2131558403;
		public static final int default_underline_indicator_fades = 2131558404;
	}

	public static final class attr {
		public static final int centered_ = 2130772008;
		public static final int clipPadding = 2130772019;
		public static final int coverView = 2130771999;
		public static final int defDrawable = 2130771995;
		public static final int fadeDelay = 2130772031;
		public static final int fadeLength = 2130772032;
		public static final int fades = 2130772030;
		public static final int fillColor = 2130772012;
		public static final int footerColor = 2130772020;
		public static final int footerIndicatorHeight = 2130772023;
		public static final int footerIndicatorStyle = 2130772022;
		public static final int footerIndicatorUnderlinePadding = 2130772024;
		public static final int footerLineHeight = 2130772021;
		public static final int footerPadding = 2130772025;
		public static final int gapWidth = 2130772018;
		public static final int hold_adjust_type = 2130771993;
		public static final int linePosition = 2130772026;
		public static final int lineWidth = 2130772017;
		public static final int orientation = 2130771987;
		public static final int pageColor = 2130772013;
		public static final int pinned_item = 2130771989;
		public static final int pinned_item_array = 2130771990;
		public static final int pinned_view = 2130771988;
		public static final int ptrAdapterViewBackground = 2130771984;
		public static final int ptrAnimationStyle = 2130771980;
		public static final int ptrDrawable = 2130771974;
		public static final int ptrDrawableBottom = 2130771986;
		public static final int ptrDrawableEnd = 2130771976;
		public static final int ptrDrawableStart = 2130771975;
		public static final int ptrDrawableTop = 2130771985;
		public static final int ptrHeaderBackground = 2130771969;
		public static final int ptrHeaderSubTextColor = 2130771971;
		public static final int ptrHeaderTextAppearance = 2130771978;
		public static final int ptrHeaderTextColor = 2130771970;
		public static final int ptrListViewExtrasEnabled = 2130771982;
		public static final int ptrMode = 2130771972;
		public static final int ptrOverScroll = 2130771977;
		public static final int ptrRefreshableViewBackground = 2130771968;
		public static final int ptrRotateDrawableWhilePulling = 2130771983;
		public static final int ptrScrollingWhileRefreshingEnabled = 2130771981;
		public static final int ptrShowIndicator = 2130771973;
		public static final int ptrSubHeaderTextAppearance = 2130771979;
		public static final int pull_limit = 2130771991;
		public static final int radius_ = 2130772014;
		public static final int selectedBold = 2130772027;
		public static final int selectedColor_ = 2130772009;
		public static final int shape = 2130771994;
		public static final int slipButtonBG = 2130771996;
		public static final int slipButtonOff = 2130771997;
		public static final int slipButtonOn = 2130771998;
		public static final int snap = 2130772015;
		public static final int strokeColor = 2130772016;
		public static final int strokeWidth_ = 2130772010;
		public static final int support_over = 2130771992;
		public static final int swipeActionLeft = 2130772041;
		public static final int swipeActionRight = 2130772042;
		public static final int swipeAnimationTime = 2130772034;
		public static final int swipeBackView = 2130772039;
		public static final int swipeCloseAllItemsWhenMoveList = 2130772037;
		public static final int swipeDrawableChecked = 2130772043;
		public static final int swipeDrawableUnchecked = 2130772044;
		public static final int swipeFrontView = 2130772038;
		public static final int swipeMode = 2130772040;
		public static final int swipeOffsetLeft = 2130772035;
		public static final int swipeOffsetRight = 2130772036;
		public static final int swipeOpenOnLongPress = 2130772033;
		public static final int titlePadding = 2130772028;
		public static final int topPadding = 2130772029;
		public static final int triggerLimit = 2130772001;
		public static final int triggerView = 2130772000;
		public static final int unselectedColor_ = 2130772011;
		public static final int vpiCirclePageIndicatorStyle = 2130772002;
		public static final int vpiIconPageIndicatorStyle = 2130772003;
		public static final int vpiLinePageIndicatorStyle = 2130772004;
		public static final int vpiTabPageIndicatorStyle = 2130772006;
		public static final int vpiTitlePageIndicatorStyle = 2130772005;
		public static final int vpiUnderlinePageIndicatorStyle = 2130772007;
	}
}
