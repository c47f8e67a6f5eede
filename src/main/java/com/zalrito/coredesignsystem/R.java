package com.zalrito.coredesignsystem;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131099685;
        public static int black10 = 2131099686;
        public static int cloudBlue = 2131099703;
        public static int cobaltBlue = 2131099704;
        public static int cream = 2131099771;
        public static int green = 2131100074;
        public static int grey100 = 2131100075;
        public static int grey300 = 2131100076;
        public static int grey500 = 2131100077;
        public static int hotPurple = 2131100080;
        public static int lightBlue = 2131100088;
        public static int red = 2131101333;
        public static int white = 2131101386;
        public static int yellow = 2131101391;

        private color() {}
    }

    public static final class dimen {
        public static int button_height_v4 = 2131165288;
        public static int edit_field_height = 2131165378;
        public static int general_half_margin_v5 = 2131165412;
        public static int general_margin_v5 = 2131165415;

        private dimen() {}
    }

    public static final class drawable {
        public static int date_circle = 2131231144;
        public static int ic_close_v5 = 2131231298;
        public static int ic_coffee = 2131231299;
        public static int ic_date_drinks = 2131231301;
        public static int ic_disclosure_v5 = 2131231306;
        public static int ic_drinks = 2131231308;
        public static int ic_google = 2131231327;
        public static int ic_lifestyle_check = 2131231340;

        private drawable() {}
    }

    public static final class font {
        public static int cabinet_grotesk_black = 2131296256;
        public static int cabinet_grotesk_bold = 2131296257;
        public static int cabinet_grotesk_extrabold = 2131296258;
        public static int cabinet_grotesk_extralight = 2131296259;
        public static int cabinet_grotesk_light = 2131296260;
        public static int cabinet_grotesk_medium = 2131296261;
        public static int cabinet_grotesk_regular = 2131296262;
        public static int cabinet_grotesk_thin = 2131296263;
        public static int ppformula = 2131296276;
        public static int redaction_bold = 2131296277;
        public static int redaction_italics = 2131296278;
        public static int redaction_regular = 2131296279;

        private font() {}
    }
}
