package com.melneren.MortgageCalculator;

public final class R {
    public static final class attr {
        public static final int imageAspectRatioAdjust=0x7f010003;
        public static final int imageAspectRatio=0x7f010004;
        public static final int circleCrop=0x7f010005;
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f070000;
        public static final int common_signin_btn_dark_text_default=0x7f070001;
        public static final int common_signin_btn_dark_text_disabled=0x7f070002;
        public static final int common_signin_btn_dark_text_focused=0x7f070003;
        public static final int common_signin_btn_dark_text_pressed=0x7f070004;
        public static final int common_signin_btn_default_background=0x7f070005;
        public static final int common_signin_btn_light_text_default=0x7f070006;
        public static final int common_signin_btn_light_text_disabled=0x7f070007;
        public static final int common_signin_btn_light_text_focused=0x7f070008;
        public static final int common_signin_btn_light_text_pressed=0x7f070009;
        public static final int common_signin_btn_text_dark=0x7f07000a;
        public static final int common_signin_btn_text_light=0x7f07000b;
        public static final int tab_text_color=0x7f07000c;
    }
    public static final class drawable {
        public static final int affordability=0x7f020000;
        public static final int affordability_normal=0x7f020001;
        public static final int arrow_down=0x7f020002;
        public static final int arrow_up=0x7f020003;
        public static final int basic=0x7f020004;
        public static final int basic_calculator=0x7f020005;
        public static final int basic_normal=0x7f020006;
        public static final int basic_selected=0x7f020007;
        public static final int button=0x7f020008;
        public static final int button_default_normal=0x7f020009;
        public static final int button_default_pressed=0x7f02000a;
        public static final int button_default_selected=0x7f02000b;
        public static final int button_red_normal=0x7f02000c;
        public static final int chart=0x7f02000d;
        public static final int chart_normal=0x7f02000e;
        public static final int common_full_open_on_phone=0x7f02000f;
        public static final int common_ic_googleplayservices=0x7f020010;
        public static final int common_signin_btn_icon_dark=0x7f020011;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020012;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020013;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020014;
        public static final int common_signin_btn_icon_disabled_light=0x7f020015;
        public static final int common_signin_btn_icon_focus_dark=0x7f020016;
        public static final int common_signin_btn_icon_focus_light=0x7f020017;
        public static final int common_signin_btn_icon_light=0x7f020018;
        public static final int common_signin_btn_icon_normal_dark=0x7f020019;
        public static final int common_signin_btn_icon_normal_light=0x7f02001a;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02001b;
        public static final int common_signin_btn_icon_pressed_light=0x7f02001c;
        public static final int common_signin_btn_text_dark=0x7f02001d;
        public static final int common_signin_btn_text_disabled_dark=0x7f02001e;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02001f;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020020;
        public static final int common_signin_btn_text_disabled_light=0x7f020021;
        public static final int common_signin_btn_text_focus_dark=0x7f020022;
        public static final int common_signin_btn_text_focus_light=0x7f020023;
        public static final int common_signin_btn_text_light=0x7f020024;
        public static final int common_signin_btn_text_normal_dark=0x7f020025;
        public static final int common_signin_btn_text_normal_light=0x7f020026;
        public static final int common_signin_btn_text_pressed_dark=0x7f020027;
        public static final int common_signin_btn_text_pressed_light=0x7f020028;
        public static final int graphing_main_icon=0x7f020029;
        public static final int ic_children_games=0x7f02002a;
        public static final int ic_graphing_calculator=0x7f02002b;
        public static final int ic_math_games=0x7f02002c;
        public static final int ic_mortgage_calculator=0x7f02002d;
        public static final int ic_plusone_medium_off_client=0x7f02002e;
        public static final int ic_plusone_small_off_client=0x7f02002f;
        public static final int ic_plusone_standard_off_client=0x7f020030;
        public static final int ic_plusone_tall_off_client=0x7f020031;
        public static final int ic_word_search=0x7f020032;
        public static final int ic_wordsearch2=0x7f020033;
        public static final int icon=0x7f020034;
        public static final int mortgage=0x7f020035;
        public static final int mortgage_main_icon=0x7f020036;
        public static final int mortgage_normal=0x7f020037;
        public static final int no_ads=0x7f020038;
        public static final int red_button=0x7f020039;
        public static final int tab_default=0x7f02003a;
        public static final int tab_default_normal=0x7f02003b;
        public static final int tab_default_pressed=0x7f02003c;
        public static final int tab_default_selected=0x7f02003d;
        public static final int table=0x7f02003e;
        public static final int table_normal=0x7f02003f;
    }
    public static final class id {
        public static final int about=0x7f080070;
        public static final int ad_view=0x7f080048;
        public static final int adjust_height=0x7f080002;
        public static final int adjust_width=0x7f080001;
        public static final int ads_layout=0x7f080047;
        public static final int affordability_frontend_ratio=0x7f08001d;
        public static final int affordability_hoa_insurance=0x7f08001a;
        public static final int affordability_income=0x7f080013;
        public static final int affordability_monthly_income=0x7f080014;
        public static final int affordability_piti=0x7f08001c;
        public static final int affordability_propertytax=0x7f080018;
        public static final int affordability_propertytaxrate=0x7f080016;
        public static final int amortize_table=0x7f080060;
        public static final int balance_chart=0x7f080044;
        public static final int button0=0x7f080028;
        public static final int button1=0x7f080024;
        public static final int button2=0x7f080025;
        public static final int button3=0x7f080026;
        public static final int button4=0x7f080021;
        public static final int button5=0x7f080022;
        public static final int button6=0x7f080023;
        public static final int button7=0x7f08001e;
        public static final int button8=0x7f08001f;
        public static final int button9=0x7f080020;
        public static final int buttonBack=0x7f080029;
        public static final int buttonClear=0x7f080027;
        public static final int buttonDivide=0x7f080032;
        public static final int buttonDot=0x7f080036;
        public static final int buttonEnter=0x7f080037;
        public static final int buttonExit=0x7f08002c;
        public static final int buttonMC=0x7f08002d;
        public static final int buttonMMinus=0x7f08002f;
        public static final int buttonMPlus=0x7f08002e;
        public static final int buttonMR=0x7f080030;
        public static final int buttonMinus=0x7f080034;
        public static final int buttonNeg=0x7f080035;
        public static final int buttonPlus=0x7f080033;
        public static final int buttonTimes=0x7f080031;
        public static final int clickto_children_games=0x7f08000d;
        public static final int clickto_graphing_calculator=0x7f08000b;
        public static final int clickto_math_games=0x7f08000a;
        public static final int clickto_rate=0x7f08005d;
        public static final int clickto_word_search=0x7f08000c;
        public static final int down_rate_minus=0x7f08004c;
        public static final int down_rate_plus=0x7f08004e;
        public static final int downrate=0x7f08004d;
        public static final int downvalue=0x7f08004f;
        public static final int hoa_insurance_minus=0x7f080019;
        public static final int hoa_insurance_plus=0x7f08001b;
        public static final int homevalue=0x7f08004b;
        public static final int image_view=0x7f080011;
        public static final int interest_image=0x7f080038;
        public static final int layout_root=0x7f080003;
        public static final int line1=0x7f08000e;
        public static final int line2=0x7f08000f;
        public static final int line3=0x7f080010;
        public static final int loanvalue=0x7f080050;
        public static final int memory_line=0x7f08002b;
        public static final int memory_text1=0x7f080049;
        public static final int memory_text2=0x7f08004a;
        public static final int no_ads_icon_view=0x7f080012;
        public static final int none=0x7f080000;
        public static final int payment_chart=0x7f080045;
        public static final int paymentvalue=0x7f08005c;
        public static final int pie_chart=0x7f080042;
        public static final int pmi_image=0x7f08003d;
        public static final int pmi_layout=0x7f080057;
        public static final int pmi_minus=0x7f080058;
        public static final int pmi_plus=0x7f08005a;
        public static final int pmi_rate=0x7f080059;
        public static final int pmi_value=0x7f08005b;
        public static final int principal_image=0x7f08003a;
        public static final int property_tax_rate_minus=0x7f080015;
        public static final int property_tax_rate_plus=0x7f080017;
        public static final int rate_minus=0x7f080051;
        public static final int rate_plus=0x7f080053;
        public static final int ratevalue=0x7f080052;
        public static final int screen_line=0x7f08002a;
        public static final int tab_icon=0x7f08005e;
        public static final int tab_title=0x7f08005f;
        public static final int tabhost=0x7f080046;
        public static final int table_balance=0x7f080065;
        public static final int table_balance_text=0x7f080064;
        public static final int table_payment=0x7f080063;
        public static final int table_total_interest=0x7f080068;
        public static final int table_total_interest_text=0x7f080067;
        public static final int table_total_payment_text=0x7f080062;
        public static final int table_total_principal=0x7f08006a;
        public static final int table_total_principle_text=0x7f080069;
        public static final int table_year=0x7f080066;
        public static final int table_year_line1=0x7f080061;
        public static final int table_yearly_interest=0x7f08006d;
        public static final int table_yearly_interest_text=0x7f08006c;
        public static final int table_yearly_pmi=0x7f08006b;
        public static final int table_yearly_principal=0x7f08006f;
        public static final int table_yearly_principle_text=0x7f08006e;
        public static final int term_year_minus=0x7f080054;
        public static final int term_year_plus=0x7f080056;
        public static final int termsvalue=0x7f080055;
        public static final int text_about1=0x7f080004;
        public static final int text_about2=0x7f080005;
        public static final int text_about3=0x7f080006;
        public static final int text_about4=0x7f080007;
        public static final int text_about5=0x7f080008;
        public static final int text_about6=0x7f080009;
        public static final int total_chart=0x7f080043;
        public static final int total_interest=0x7f080039;
        public static final int total_pmi=0x7f08003e;
        public static final int total_pmi_layout=0x7f08003c;
        public static final int total_pmi_months_string=0x7f080040;
        public static final int total_pmi_payoff_layout=0x7f08003f;
        public static final int total_pmi_payoff_string=0x7f080041;
        public static final int total_principal=0x7f08003b;
    }
    public static final class string {
        public static final int aboutContent1=0x7f0a0000;
        public static final int aboutContent2=0x7f0a0001;
        public static final int aboutContent3=0x7f0a0002;
        public static final int aboutContent4=0x7f0a0003;
        public static final int aboutContent5=0x7f0a0004;
        public static final int aboutString=0x7f0a0005;
        public static final int aboutTitle=0x7f0a0006;
        public static final int about_click_children_games=0x7f0a0007;
        public static final int about_click_graphing_calculator=0x7f0a0008;
        public static final int about_click_math_games=0x7f0a0009;
        public static final int about_click_mortgage_calculator=0x7f0a000a;
        public static final int about_click_word_search=0x7f0a000b;
        public static final int accept=0x7f0a000c;
        public static final int affordability=0x7f0a000d;
        public static final int app_name=0x7f0a000e;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f0a000f;
        public static final int auth_google_play_services_client_google_display_name=0x7f0a0010;
        public static final int basic=0x7f0a0011;
        public static final int chart=0x7f0a0012;
        public static final int common_android_wear_notification_needs_update_text=0x7f0a0013;
        public static final int common_android_wear_update_text=0x7f0a0014;
        public static final int common_android_wear_update_title=0x7f0a0015;
        public static final int common_google_play_services_api_unavailable_text=0x7f0a0016;
        public static final int common_google_play_services_enable_button=0x7f0a0017;
        public static final int common_google_play_services_enable_text=0x7f0a0018;
        public static final int common_google_play_services_enable_title=0x7f0a0019;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f0a001a;
        public static final int common_google_play_services_install_button=0x7f0a001b;
        public static final int common_google_play_services_install_text_phone=0x7f0a001c;
        public static final int common_google_play_services_install_text_tablet=0x7f0a001d;
        public static final int common_google_play_services_install_title=0x7f0a001e;
        public static final int common_google_play_services_invalid_account_text=0x7f0a001f;
        public static final int common_google_play_services_invalid_account_title=0x7f0a0020;
        public static final int common_google_play_services_needs_enabling_title=0x7f0a0021;
        public static final int common_google_play_services_network_error_text=0x7f0a0022;
        public static final int common_google_play_services_network_error_title=0x7f0a0023;
        public static final int common_google_play_services_notification_needs_update_title=0x7f0a0024;
        public static final int common_google_play_services_notification_ticker=0x7f0a0025;
        public static final int common_google_play_services_sign_in_failed_text=0x7f0a0026;
        public static final int common_google_play_services_sign_in_failed_title=0x7f0a0027;
        public static final int common_google_play_services_unknown_issue=0x7f0a0028;
        public static final int common_google_play_services_unsupported_text=0x7f0a0029;
        public static final int common_google_play_services_unsupported_title=0x7f0a002a;
        public static final int common_google_play_services_update_button=0x7f0a002b;
        public static final int common_google_play_services_update_text=0x7f0a002c;
        public static final int common_google_play_services_update_title=0x7f0a002d;
        public static final int common_google_play_services_updating_text=0x7f0a002e;
        public static final int common_google_play_services_updating_title=0x7f0a002f;
        public static final int common_open_on_phone=0x7f0a0030;
        public static final int common_signin_button_text=0x7f0a0031;
        public static final int common_signin_button_text_long=0x7f0a0032;
        public static final int create_calendar_message=0x7f0a0033;
        public static final int create_calendar_title=0x7f0a0034;
        public static final int decline=0x7f0a0035;
        public static final int mortgage=0x7f0a0036;
        public static final int rateTitle=0x7f0a0037;
        public static final int store_picture_message=0x7f0a0038;
        public static final int store_picture_title=0x7f0a0039;
        public static final int table=0x7f0a003a;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }
    public static final class style {
        public static final int AboutDialog=0x7f0b0000;
        public static final int DialogWindowTitle=0x7f0b0001;
        public static final int PauseDialogTitle=0x7f0b0002;
        public static final int Theme_FullScreen=0x7f0b0003;
        public static final int Theme_IAPTheme=0x7f0b0004;
    }
    public static final class xml {
        public static final int app_tracker=0x7f050000;
    }
    public static final class raw {
        public static final int gtm_analytics=0x7f060000;
    }
    public static final class anim {
        public static final int flashing=0x7f040000;
    }
    public static final class menu {
        /**  Main activity menu 
         */
        public static final int tab_menu=0x7f0c0000;
    }
    public static final class integer {
        /**  version of google play service 
         */
        public static final int google_play_services_version=0x7f090000;
    }
    public static final class layout {
        public static final int about_dialog=0x7f030000;
        public static final int ads_template=0x7f030001;
        public static final int affordability=0x7f030002;
        public static final int basic_calculator=0x7f030003;
        public static final int chart=0x7f030004;
        public static final int main=0x7f030005;
        public static final int memory=0x7f030006;
        public static final int mortgage=0x7f030007;
        public static final int rate_dialog=0x7f030008;
        public static final int tab_indicator=0x7f030009;
        public static final int table=0x7f03000a;
        public static final int table_item=0x7f03000b;
    }
}
