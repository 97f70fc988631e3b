package com.OBRERIO.traderonline.uikit;

/**
 * Resource ids used by the uikit module.
 */
@SuppressWarnings("all")
public final class R {
    private R() { }

    public static final class bool {
        public static final int use_image_blur_option =
                2131034240;
        private bool() { }
    }

    public static final class color {
        public static final int border =
                2131099689;
        public static final int border_low =
                2131099691;
        public static final int home_title_text =
                2131099854;
        public static final int on_primary =
                2131100537;
        public static final int on_secondary =
                2131100538;
        public static final int on_surface =
                2131100539;
        public static final int on_surface_brand =
                2131100540;
        public static final int on_surface_variant =
                2131100541;
        public static final int primary =
                2131100590;
        public static final int secondary =
                2131100635;
        public static final int surface =
                2131100657;
        public static final int surface_accent =
                2131100658;
        public static final int surface_accent_variant =
                2131100659;
        public static final int surface_brand =
                2131100660;
        public static final int surface_variant =
                2131100662;

        private color() { }
    }

    public static final class drawable {
        public static final int imagecomingsoon =
                2131231290;
        public static final int placeholder =
                2131231426;

        private drawable() { }
    }

    public static final class font {
        public static final int fa_light_300 =
                2131296256;
        public static final int fa_regular_400 =
                2131296257;
        public static final int fa_regular_old_400 =
                2131296258;
        public static final int fa_solid_900 =
                2131296259;
        public static final int fa_solid_old_900 =
                2131296260;
        public static final int fa_thin_100 =
                2131296261;
        public static final int montserrat =
                2131296262;
        public static final int montserrat_bold =
                2131296263;
        public static final int montserrat_medium =
                2131296264;
        public static final int montserrat_semibold =
                2131296265;
        public static final int poppins_bold =
                2131296266;
        public static final int poppins_regular =
                2131296267;
        public static final int poppins_semibold =
                2131296268;
        public static final int roboto =
                2131296269;
        public static final int roboto_bold_italic =
                2131296270;
        public static final int roboto_italic =
                2131296271;
        public static final int roboto_thin =
                2131296272;

        private font() { }
    }
}
