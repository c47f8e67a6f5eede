package com.zalrito.dateateight;

public final class R {
  private R() {}

  public static final class drawable {
    public static int ic_add=0x7f080221;

    public static int ic_lock_bold=0x7f080276;

    public static int ic_people_checkmark=0x7f080288;

    public static int ic_people_choice=0x7f080289;

    public static int ic_search=0x7f080297;

    public static int ic_venue_address=0x7f0802b4;

    public static int icon_available_day=0x7f0802bd;

    public static int icon_back=0x7f0802be;

    public static int icon_close=0x7f0802c3;

    public static int icon_more=0x7f0802cd;

    public static int icon_my_dates_empty=0x7f0802ce;

    public static int icon_new_dates_empty=0x7f0802cf;

    public static int icon_proposals_empty=0x7f0802d0;

    public static int icon_skip=0x7f0802d4;

    public static int icon_unavailable_day=0x7f0802db;

    public static int image_last_card=0x7f0802e4;

    private drawable() {}
  }

  public static final class string {
    public static int date_at_eight_close=0x7f1500e3;

    private string() {}
  }

  public static final class style {
    public static int AppTheme=0x7f16000b;

    public static int FullScreenAlertDialogTheme=0x7f160145;

    private style() {}
  }
}
