package com.mellaza.gen5;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f060021;

    public static final int ic_launcher_background = 0x7f060075;

    public static final int purple_200 = 0x7f060267;

    public static final int purple_500 = 0x7f060268;

    public static final int purple_700 = 0x7f060269;

    public static final int teal_200 = 0x7f060276;

    public static final int teal_700 = 0x7f060277;

    public static final int white = 0x7f06027c;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_launcher_foreground = 0x7f080115;

    public static final int splash_icon = 0x7f080177;

    public static final int ubco_dashboard = 0x7f080184;

    public static final int ubco_logo = 0x7f080185;

    public static final int ubco_menu = 0x7f080186;

    public static final int ubco_store = 0x7f080187;

    public static final int ubco_wordmark = 0x7f080188;

    private drawable() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0f0000;

    public static final int ic_launcher_foreground = 0x7f0f0001;

    public static final int ic_launcher_round = 0x7f0f0002;

    private mipmap() {}
  }

  public static final class string {
    public static final int APP_NAME = 0x7f110000;

    public static final int AUTH0_AUDIENCE = 0x7f110001;

    public static final int AUTH0_CLIENT_ID = 0x7f110002;

    public static final int AUTH0_DOMAIN = 0x7f110003;

    public static final int AUTH0_SCHEME = 0x7f110004;

    public static final int PROVIDER_AUTHORITY = 0x7f110005;

    public static final int app_name = 0x7f110044;

    public static final int com_auth0_audience = 0x7f11007a;

    public static final int com_auth0_client_id = 0x7f11007b;

    public static final int com_auth0_domain = 0x7f11007c;

    public static final int com_auth0_scheme = 0x7f11007d;

    public static final int provider_authority = 0x7f110207;

    private string() {}
  }

  public static final class style {
    public static final int Theme_App_Starting = 0x7f120214;

    public static final int Theme_UBCO = 0x7f12027d;

    private style() {}
  }
}
