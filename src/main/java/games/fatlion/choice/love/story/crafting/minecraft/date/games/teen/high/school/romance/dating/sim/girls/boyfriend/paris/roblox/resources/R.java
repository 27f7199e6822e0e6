package games.fatlion.choice.love.story.crafting.minecraft.date.games.teen.high.school.romance.dating.sim.girls.boyfriend.paris.roblox.resources;

public final class R {

    private R() {
    }

    public static final class xml {



        public static final int file_paths = 0x7f070000;

        public static final int network_security_config = 0x7f070001;

        private xml() {
        }
    }

    public static final class style {

        public static final int qk_game_style_loading = 0x7f060003;

        private style() {
        }
    }

    public static final class string {

        public static final int china_name = 0x7f050001;

        public static final int productCode = 0x7f050003;

        private string() {
        }
    }



    public static final class layout {

        public static final int activity_glink_splash = 0x7f030001;

        public static final int activity_main = 0x7f030002;

        public static final int qk_game_view_loading = 0x7f030003;

        private layout() {
        }
    }

    public static final class id {

        public static final int qk_img_loading = 0x7f020002;

        public static final int splash_view = 0x7f020003;

        private id() {
        }
    }

    public static final class drawable {

        public static final int ic_launcher = 0x7f010001;

        public static final int notify_icon_small = 0x7f010002;

        public static final int qk_game_load01 = 0x7f010003;

        public static final int qk_game_load02 = 0x7f010004;

        public static final int qk_game_load03 = 0x7f010005;

        public static final int qk_game_load04 = 0x7f010006;

        public static final int qk_game_load05 = 0x7f010007;

        public static final int qk_game_load06 = 0x7f010008;

        public static final int qk_game_load07 = 0x7f010009;

        public static final int qk_game_load08 = 0x7f01000a;

        public static final int qk_game_loadbg = 0x7f01000b;

        public static final int qk_game_loading = 0x7f01000c;

        private drawable() {
        }
    }
}
