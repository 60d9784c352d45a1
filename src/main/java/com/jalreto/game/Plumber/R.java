package com.jalreto.game.Plumber;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int autopromo_banner=0x7f020000;
        public static final int autopromo_square=0x7f020001;
        public static final int button=0x7f020002;
        public static final int facebook_plumber=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int icon32=0x7f020005;
        public static final int mmusia_notif=0x7f020006;
        public static final int mmusiaicon=0x7f020007;
    }
    public static final class id {
        public static final int btnAskNo=0x7f050003;
        public static final int btnAskYes=0x7f050002;
        public static final int btnNo=0x7f050007;
        public static final int btnYes=0x7f050006;
        public static final int chkNeverAskAgain=0x7f050004;
        public static final int tvDescription=0x7f050005;
        public static final int txtAskRating=0x7f050001;
        public static final int webAbout=0x7f050000;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int ask4rate=0x7f030001;
        public static final int share_facebook=0x7f030002;
    }
    public static final class string {
        public static final int about=0x7f04002b;
        public static final int about_history=0x7f04003f;
        public static final int about_title=0x7f040028;
        public static final int app_name=0x7f040006;
        public static final int ask4rate_checkbox=0x7f040008;
        public static final int ask4rate_later=0x7f04000b;
        public static final int ask4rate_text=0x7f040009;
        public static final int ask4rate_yes=0x7f04000a;
        public static final int ask_a_hint_24h=0x7f04002a;
        public static final int ask_a_hint_warning=0x7f040029;
        public static final int fb_description=0x7f040001;
        public static final int fb_new_high_score=0x7f040000;
        public static final int fb_score_posted=0x7f040002;
        public static final int fb_share=0x7f040003;
        public static final int gfxlang=0x7f040005;
        public static final int level=0x7f040039;
        public static final int market_not_found=0x7f040007;
        public static final int mmusia_lang=0x7f040004;
        public static final int res_about=0x7f040025;
        public static final int res_arcade=0x7f040013;
        public static final int res_bestscore=0x7f04001e;
        public static final int res_challenge=0x7f040014;
        public static final int res_close=0x7f04002c;
        public static final int res_gameover=0x7f04001c;
        public static final int res_goodjob=0x7f040018;
        public static final int res_improve=0x7f040022;
        public static final int res_levellocked=0x7f04003b;
        public static final int res_mmusia_menu=0x7f040027;
        public static final int res_moregames=0x7f040011;
        public static final int res_name_challenge=0x7f040017;
        public static final int res_name_world=0x7f040016;
        public static final int res_new_record=0x7f040026;
        public static final int res_next=0x7f04001a;
        public static final int res_no=0x7f040012;
        public static final int res_ok=0x7f04003c;
        public static final int res_packlocked=0x7f04003a;
        public static final int res_pipes_destroyed=0x7f040020;
        public static final int res_play=0x7f04000c;
        public static final int res_quit=0x7f040015;
        public static final int res_retry=0x7f04001b;
        public static final int res_score=0x7f04001d;
        public static final int res_settings=0x7f040024;
        public static final int res_share_score=0x7f040023;
        public static final int res_share_subject=0x7f040021;
        public static final int res_share_title=0x7f04000d;
        public static final int res_share_txt=0x7f04000e;
        public static final int res_sound=0x7f04003d;
        public static final int res_time=0x7f04001f;
        public static final int res_tutorial=0x7f04003e;
        public static final int res_unlockworld=0x7f04000f;
        public static final int res_victory=0x7f040019;
        public static final int res_yes=0x7f040010;
        public static final int time_up=0x7f040038;
        public static final int tuto_block_desc=0x7f040032;
        public static final int tuto_block_title=0x7f040031;
        public static final int tuto_flush_desc=0x7f040036;
        public static final int tuto_flush_title=0x7f040035;
        public static final int tuto_lock_desc=0x7f04002e;
        public static final int tuto_lock_title=0x7f04002d;
        public static final int tuto_never=0x7f040037;
        public static final int tuto_x2_desc=0x7f040030;
        public static final int tuto_x2_title=0x7f04002f;
        public static final int tuto_x4_desc=0x7f040034;
        public static final int tuto_x4_title=0x7f040033;
    }
}
