package com.pritario.goldrush;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
        public static final int continue_game=0x7f030002;
        public static final int game_over=0x7f030006;
        public static final int goal=0x7f030007;
        public static final int next_level=0x7f030005;
        public static final int paused=0x7f030008;
        public static final int quit=0x7f030004;
        public static final int rta_dialog_cancel=0x7f03000e;
        public static final int rta_dialog_message=0x7f03000c;
        public static final int rta_dialog_no=0x7f03000f;
        public static final int rta_dialog_ok=0x7f03000d;
        public static final int rta_dialog_title=0x7f03000b;
        public static final int score=0x7f030009;
        public static final int start_game=0x7f030001;
        public static final int start_over=0x7f030003;
        public static final int value=0x7f03000a;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f040000;
        public static final int AppTheme=0x7f040001;
    }
}
