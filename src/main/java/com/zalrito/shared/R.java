package com.zalrito.shared;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 2132082848;

        private string() {
        }
    }

    public static final class dimen {
        public static int alert_picture_stroke_width = 2131165271;
        public static int button_stroke_width = 2131165293;
        public static int general_radius = 2131165418;

        private dimen() {
        }
    }
}
