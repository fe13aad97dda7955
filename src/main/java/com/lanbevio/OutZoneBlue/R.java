package com.lanbevio.OutZoneBlue;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int error_message=0x7f050001;
        public static final int screen_background=0x7f050000;
        public static final int solid_blue=0x7f050003;
        public static final int solid_green=0x7f050004;
        public static final int solid_red=0x7f050002;
        public static final int solid_yellow=0x7f050005;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int bg320=0x7f020001;
        public static final int bg480=0x7f020002;
        public static final int blue=0x7f02000a;
        public static final int green=0x7f02000b;
        public static final int icon=0x7f020003;
        public static final int img1=0x7f020004;
        public static final int img2=0x7f020005;
        public static final int img3=0x7f020006;
        public static final int logo0=0x7f020007;
        public static final int logo1=0x7f020008;
        public static final int red=0x7f020009;
        public static final int screen_background_black=0x7f02000d;
        public static final int translucent_background=0x7f02000e;
        public static final int transparent_background=0x7f02000f;
        public static final int yellow=0x7f02000c;
    }
    public static final class id {
        public static final int check_license_button=0x7f080009;
        public static final int contactItem=0x7f080007;
        public static final int description=0x7f080001;
        public static final int gallery=0x7f080003;
        public static final int imageswitcher=0x7f080004;
        public static final int item_name=0x7f080005;
        public static final int item_quantity=0x7f080006;
        public static final int message=0x7f080000;
        public static final int payload_text=0x7f080002;
        public static final int status_text=0x7f080008;
    }
    public static final class layout {
        public static final int billing_not_supported=0x7f030000;
        public static final int discovery=0x7f030001;
        public static final int edit_payload=0x7f030002;
        public static final int gallery=0x7f030003;
        public static final int item_row=0x7f030004;
        public static final int language=0x7f030005;
        public static final int language_list=0x7f030006;
        public static final int main=0x7f030007;
    }
    public static final class raw {
        public static final int outzone_001=0x7f040000;
        public static final int outzone_002=0x7f040001;
        public static final int outzone_003=0x7f040002;
        public static final int outzone_004=0x7f040003;
        public static final int outzone_005=0x7f040004;
        public static final int outzone_006=0x7f040005;
        public static final int outzone_007=0x7f040006;
        public static final int outzone_008=0x7f040007;
        public static final int outzone_009=0x7f040008;
        public static final int outzone_010=0x7f040009;
        public static final int outzone_011=0x7f04000a;
        public static final int outzone_012=0x7f04000b;
        public static final int outzone_013=0x7f04000c;
        public static final int outzone_014=0x7f04000d;
        public static final int outzone_015=0x7f04000e;
        public static final int outzone_016=0x7f04000f;
        public static final int outzone_017=0x7f040010;
        public static final int outzone_018=0x7f040011;
        public static final int outzone_019=0x7f040012;
        public static final int outzone_020=0x7f040013;
        public static final int outzone_021=0x7f040014;
        public static final int outzone_022=0x7f040015;
        public static final int outzone_023=0x7f040016;
        public static final int outzone_024=0x7f040017;
        public static final int outzone_025=0x7f040018;
        public static final int outzone_026=0x7f040019;
        public static final int outzone_027=0x7f04001a;
        public static final int outzone_028=0x7f04001b;
        public static final int outzone_029=0x7f04001c;
        public static final int outzone_030=0x7f04001d;
        public static final int outzone_031=0x7f04001e;
        public static final int outzone_032=0x7f04001f;
        public static final int outzone_033=0x7f040020;
        public static final int outzone_034=0x7f040021;
        public static final int outzone_035=0x7f040022;
        public static final int outzone_036=0x7f040023;
        public static final int outzone_037=0x7f040024;
        public static final int outzone_038=0x7f040025;
        public static final int outzone_039=0x7f040026;
        public static final int outzone_040=0x7f040027;
        public static final int outzone_041=0x7f040028;
        public static final int outzone_042=0x7f040029;
        public static final int outzone_043=0x7f04002a;
        public static final int outzone_044=0x7f04002b;
        public static final int outzone_045=0x7f04002c;
        public static final int outzone_046=0x7f04002d;
        public static final int outzone_048=0x7f04002e;
        public static final int outzone_049=0x7f04002f;
    }
    public static final class string {
        public static final int Activated=0x7f06004c;
        public static final int BlueError=0x7f06002d;
        public static final int BlueOpen=0x7f060026;
        public static final int Blue_No=0x7f060028;
        public static final int Blue_Yes=0x7f060027;
        public static final int ChooseLanguage=0x7f06000e;
        public static final int ClientClose=0x7f06002f;
        public static final int ContinueGame=0x7f06002e;
        public static final int CreatServer=0x7f06002c;
        public static final int Data_path=0x7f060004;
        public static final int ELF_Stone=0x7f06004a;
        public static final int Experience=0x7f06004b;
        public static final int Full_Version=0x7f060048;
        public static final int Image_path=0x7f060003;
        public static final int Image_path1=0x7f060002;
        public static final int OpenBlueSearch=0x7f060029;
        public static final int Prompt=0x7f060025;
        public static final int QuiteBlue=0x7f06002b;
        public static final int ServerClose=0x7f06002a;
        public static final int Single=0x7f060031;
        public static final int Unlock_Skill=0x7f060049;
        public static final int WiteClient=0x7f060030;
        public static final int allow=0x7f06001d;
        public static final int android_test_canceled=0x7f060044;
        public static final int android_test_item_unavailable=0x7f060046;
        public static final int android_test_purchased=0x7f060045;
        public static final int android_test_refunded=0x7f060047;
        public static final int app_name=0x7f060001;
        public static final int application_error=0x7f06001e;
        public static final int billing_not_supported_message=0x7f060033;
        public static final int billing_not_supported_title=0x7f060032;
        public static final int buy=0x7f060039;
        public static final int buy_button=0x7f060021;
        public static final int cannot_connect_message=0x7f060035;
        public static final int cannot_connect_title=0x7f060034;
        public static final int check_license=0x7f06001a;
        public static final int checking_license=0x7f06001b;
        public static final int dialogclose=0x7f060009;
        public static final int dialogmessage=0x7f060007;
        public static final int dialogok=0x7f060008;
        public static final int dialogtitle=0x7f060006;
        public static final int dont_allow=0x7f06001c;
        public static final int edit_payload=0x7f06003b;
        public static final int edit_payload_accept=0x7f06003d;
        public static final int edit_payload_clear=0x7f06003e;
        public static final int edit_payload_title=0x7f06003c;
        public static final int hello=0x7f060000;
        public static final int help_url=0x7f060038;
        public static final int items_for_sale=0x7f06003f;
        public static final int items_you_own=0x7f060040;
        public static final int language=0x7f06000a;
        public static final int langue=0x7f060005;
        public static final int learn_more=0x7f060037;
        public static final int once=0x7f06004d;
        public static final int pathNameBackui=0x7f060010;
        public static final int pathNameBlue=0x7f060013;
        public static final int pathNameGameMenu=0x7f06000c;
        public static final int pathNameHelp=0x7f060012;
        public static final int pathNameOption=0x7f06000b;
        public static final int pathNamePopup=0x7f060011;
        public static final int pathNameRank=0x7f060014;
        public static final int pathNameRegName=0x7f060015;
        public static final int pathNameTitleMenu=0x7f06000d;
        public static final int potions=0x7f060043;
        public static final int quit_button=0x7f060022;
        public static final int recent_transactions=0x7f060041;
        public static final int restoring_transactions=0x7f060036;
        public static final int select_item=0x7f06003a;
        public static final int story=0x7f06000f;
        public static final int str_135=0x7f060023;
        public static final int str_150=0x7f060024;
        public static final int str_No=0x7f060019;
        public static final int str_Yes=0x7f060018;
        public static final int str_connect=0x7f060017;
        public static final int str_moregame=0x7f060016;
        public static final int two_handed_sword=0x7f060042;
        public static final int unlicensed_dialog_body=0x7f060020;
        public static final int unlicensed_dialog_title=0x7f06001f;
    }
    public static final class style {
        public static final int Theme=0x7f070000;
        public static final int Theme_Translucent=0x7f070001;
        public static final int Theme_Transparent=0x7f070002;
    }
    public static final class styleable {
        /** Attributes that can be used with a Gallery.
           @see #Gallery_android_galleryItemBackground
         */
        public static final int[] Gallery = {
            0x0101004c
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#galleryItemBackground}
          attribute's value can be found in the {@link #Gallery} array.
        */
        public static final int Gallery_android_galleryItemBackground = 0;
    }
}
