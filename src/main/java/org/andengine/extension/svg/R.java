package org.andengine.extension.svg;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_action_search=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int notif_icon=0x7f020003;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
        public static final int bad=0x7f030009;
        public static final int excellent=0x7f030007;
        public static final int good=0x7f030008;
        public static final int if_enjoy=0x7f030002;
        public static final int like_it=0x7f030006;
        public static final int no_thanks=0x7f030005;
        public static final int please_rate=0x7f030003;
        public static final int rate=0x7f030001;
        public static final int remind=0x7f030004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f040001;
        public static final int AppTheme=0x7f040000;
        public static final int Theme_NoBackground=0x7f040002;
    }
}
