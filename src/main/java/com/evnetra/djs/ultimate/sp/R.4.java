package com.evnetra.djs.ultimate.sp;

public final class R {

    public static final class layout {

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
}
