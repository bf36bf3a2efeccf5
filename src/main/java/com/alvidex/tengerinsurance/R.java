package com.alvidex.tengerinsurance;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int border=0x7f040002;
        public static final int borderc=0x7f040003;
        public static final int movie_back=0x7f040001;
        public static final int transparent=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int back_button=0x7f020000;
        public static final int back_button_c=0x7f020001;
        public static final int back_button_selector=0x7f020002;
        public static final int bar_bg=0x7f020003;
        public static final int big_button=0x7f020004;
        public static final int big_button_click=0x7f020005;
        public static final int big_button_normal=0x7f020006;
        public static final int button=0x7f020007;
        public static final int button_back=0x7f020008;
        public static final int button_back_click=0x7f020009;
        public static final int button_green=0x7f02000a;
        public static final int dash_five=0x7f02000b;
        public static final int dash_four=0x7f02000c;
        public static final int dash_one=0x7f02000d;
        public static final int dash_price=0x7f02000e;
        public static final int dash_six=0x7f02000f;
        public static final int dash_three=0x7f020010;
        public static final int edittext=0x7f020011;
        public static final int ic_calendar=0x7f020012;
        public static final int ic_calendar_selected=0x7f020013;
        public static final int ic_contact=0x7f020014;
        public static final int ic_contact_selected=0x7f020015;
        public static final int ic_launcher=0x7f020016;
        public static final int ic_news=0x7f020017;
        public static final int ic_news_selected=0x7f020018;
        public static final int ic_service=0x7f020019;
        public static final int ic_service_selected=0x7f02001a;
        public static final int ic_start=0x7f02001b;
        public static final int ic_start_selected=0x7f02001c;
        public static final int icon_calculator=0x7f02001d;
        public static final int icon_refresh=0x7f02001e;
        public static final int icon_refresh_selected=0x7f02001f;
        public static final int image_for_rotation=0x7f020020;
        public static final int light=0x7f020021;
        public static final int list=0x7f020022;
        public static final int list_accident=0x7f020023;
        public static final int list_advice=0x7f020024;
        public static final int list_msg=0x7f020025;
        public static final int list_org=0x7f020026;
        public static final int list_personal=0x7f020027;
        public static final int loader=0x7f020028;
        public static final int my_progress_indeterminate=0x7f020029;
        public static final int patern=0x7f02002a;
        public static final int picture_background=0x7f02002b;
        public static final int refresh_button=0x7f02002c;
        public static final int refresh_button_c=0x7f02002d;
        public static final int refresh_button_selector=0x7f02002e;
        public static final int row_back=0x7f02002f;
        public static final int row_back_click=0x7f020030;
        public static final int slider_back=0x7f020031;
        public static final int splash_back=0x7f020032;
        public static final int splash_logo=0x7f020033;
        public static final int tab_bg_focused=0x7f020034;
        public static final int tab_bg_selected=0x7f020035;
        public static final int tab_bg_selector=0x7f020036;
        public static final int tab_bg_unselected=0x7f020037;
        public static final int tab_contact=0x7f020038;
        public static final int tab_news=0x7f020039;
        public static final int tab_service=0x7f02003a;
        public static final int tab_start=0x7f02003b;
        public static final int tab_text_selector=0x7f02003c;
        public static final int tenger_logo=0x7f02003d;
        public static final int thumb_accident=0x7f02003e;
        public static final int thumb_news=0x7f02003f;
        public static final int thumb_online=0x7f020040;
        public static final int thumb_service=0x7f020041;
    }
    public static final class id {
        public static final int ImageView01=0x7f09002a;
        public static final int TextView01=0x7f09002b;
        public static final int accident=0x7f090027;
        public static final int action_settings=0x7f09003f;
        public static final int advice=0x7f090029;
        public static final int buttonBack=0x7f09003a;
        public static final int buttonRefresh=0x7f09003b;
        public static final int button_continue=0x7f090031;
        public static final int calc1=0x7f090011;
        public static final int calc2=0x7f090013;
        public static final int calc3=0x7f090014;
        public static final int carnumber=0x7f09000f;
        public static final int checkBox_agree=0x7f090030;
        public static final int container=0x7f090000;
        public static final int dahsboard_about=0x7f090018;
        public static final int dashboard=0x7f090017;
        public static final int dashboard_accident=0x7f090019;
        public static final int dashboard_calculate=0x7f09001c;
        public static final int dashboard_call=0x7f09001b;
        public static final int dashboard_facebook=0x7f09001d;
        public static final int dashboard_insure=0x7f09001a;
        public static final int fullname=0x7f09000d;
        public static final int icon=0x7f090037;
        public static final int image1=0x7f090004;
        public static final int image2=0x7f090005;
        public static final int image3=0x7f090006;
        public static final int image4=0x7f090007;
        public static final int image5=0x7f090008;
        public static final int image6=0x7f090009;
        public static final int image7=0x7f09000a;
        public static final int image8=0x7f09000b;
        public static final int image9=0x7f09000c;
        public static final int imageView1=0x7f090001;
        public static final int imageView2=0x7f090021;
        public static final int imageView3=0x7f090023;
        public static final int imageView4=0x7f090026;
        public static final int imageView5=0x7f090028;
        public static final int imageView6=0x7f090012;
        public static final int insure1=0x7f09002c;
        public static final int insure2=0x7f09002d;
        public static final int insure3=0x7f09002e;
        public static final int layout_root=0x7f090032;
        public static final int list_news=0x7f09001f;
        public static final int logo=0x7f09003c;
        public static final int mailto=0x7f090025;
        public static final int mobile=0x7f09000e;
        public static final int organization=0x7f090024;
        public static final int personal=0x7f090020;
        public static final int pro_movie_poster=0x7f09003d;
        public static final int pro_movie_title=0x7f09003e;
        public static final int scrollView1=0x7f090003;
        public static final int send_accident=0x7f090010;
        public static final int textView1=0x7f090002;
        public static final int textView2=0x7f090022;
        public static final int textViewCat=0x7f090036;
        public static final int textViewExcerpt=0x7f090035;
        public static final int textViewTitle=0x7f090034;
        public static final int text_title=0x7f09001e;
        public static final int thumb=0x7f090033;
        public static final int title=0x7f090038;
        public static final int top_bar=0x7f090039;
        public static final int viewpager=0x7f090016;
        public static final int web_box=0x7f090015;
        public static final int web_term=0x7f09002f;
    }
    public static final class layout {
        public static final int activity_accident=0x7f030000;
        public static final int activity_calculator=0x7f030001;
        public static final int activity_detail=0x7f030002;
        public static final int activity_home=0x7f030003;
        public static final int activity_main=0x7f030004;
        public static final int activity_newslist=0x7f030005;
        public static final int activity_service=0x7f030006;
        public static final int activity_term=0x7f030007;
        public static final int loader=0x7f030008;
        public static final int row_listview=0x7f030009;
        public static final int row_listview_products=0x7f03000a;
        public static final int splash=0x7f03000b;
        public static final int tab_item=0x7f03000c;
        public static final int top_bar=0x7f03000d;
        public static final int view_pager_program=0x7f03000e;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int developerkey=0x7f060005;
        public static final int hello_world=0x7f060001;
        public static final int img_desc=0x7f060003;
        public static final int load_text=0x7f060006;
        public static final int menu_settings=0x7f060002;
        public static final int warning=0x7f060004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int dashboard_content_horizontal=0x7f070006;
        public static final int dashboard_content_vertical=0x7f070004;
        public static final int dashboard_imageview=0x7f070007;
        public static final int dashboard_space_horizontal=0x7f070005;
        public static final int dashboard_space_vertical=0x7f070003;
        public static final int text_title=0x7f070002;
    }
}
