/*
 * Holds a flat table of named int constants and nothing else: no state, no logic, just numbers
 * that other code reads by name. Every value shares the upper half 0x7f08 and differs only in its
 * low 16 bits, which run from 0x00b2 to 0x0415. The fields are listed in ascending character order
 * of their names, and the values rise strictly down the list, so no two names share a value and a
 * value maps back to exactly one name. Many names come in families: a plain name followed by _bis
 * and/or _hight forms, which usually but not always sit on consecutive values.
 */
package unnamed;

/**
 * Each field is static final with a constant initializer, so the Java compiler copies the number
 * into every class that reads it, and such reads can serve as switch case labels. A changed value
 * therefore takes effect in those classes only after they are recompiled as well. Being final, the
 * class cannot be subclassed.
 */
public final class DrawableIds {
  /**
   * Lowest value in the class, 0x7f0800b2; the next field is one higher, but the sequence has gaps
   * further down, so adding an offset to one ID does not reliably give another.
   */
  public static final int border_inageview_left = 0x7f0800b2;
  public static final int bottom_navigation_selector = 0x7f0800b3;
  /**
   * Steps from 0x7f0800b3 to 0x7f0800ba, and the next line jumps again to 0x7f0800f5; no field
   * here holds the values in between.
   */
  public static final int btn_radio_on_focused_holo_light = 0x7f0800ba;
  public static final int channels = 0x7f0800f5;
  public static final int custom_progress_bar = 0x7f08010b;
  public static final int data_logo1 = 0x7f08010c;
  public static final int default_indicator = 0x7f08010d;
  public static final int edittext_border = 0x7f080113;
  /**
   * The low half moves from 0x0113 on the previous field to 0x0173 here, a step of 96 with no
   * field in between.
   */
  public static final int gradient_bg = 0x7f080173;
  public static final int ic_android_black_24dp = 0x7f080174;
  public static final int ic_app_logo = 0x7f080175;
  public static final int ic_arow = 0x7f080176;
  public static final int ic_cast = 0x7f080180;
  public static final int ic_channel_foreground = 0x7f080181;
  public static final int ic_channels = 0x7f080182;
  /**
   * Skips 0x7f080183 to 0x7f080185; ic_channels just above is 0x7f080182.
   */
  public static final int ic_dashboard_black_24dp = 0x7f080186;
  public static final int ic_exo_fullscreen = 0x7f080189;
  public static final int ic_exo_resize = 0x7f08018a;
  public static final int ic_exo_seeting = 0x7f08018b;
  public static final int ic_gradient = 0x7f08018c;
  public static final int ic_gradient2 = 0x7f08018d;
  public static final int ic_gradient4 = 0x7f08018e;
  public static final int ic_gradient5 = 0x7f08018f;
  /**
   * The four heart fields take four consecutive values, 0x7f0801b0 to 0x7f0801b3, each _bis form
   * directly after its base name because no other name sorts between them.
   */
  public static final int ic_heart_empty = 0x7f0801b0;
  public static final int ic_heart_empty_bis = 0x7f0801b1;
  public static final int ic_heart_selected = 0x7f0801b2;
  public static final int ic_heart_selected_bis = 0x7f0801b3;
  public static final int ic_home_black_24dp = 0x7f0801b4;
  /**
   * Skips 0x7f0801b5, the value between ic_home_black_24dp and this field.
   */
  public static final int ic_launcher = 0x7f0801b6;
  public static final int ic_launcher_background = 0x7f0801b7;
  public static final int ic_launcher_foreground = 0x7f0801b8;
  public static final int ic_live = 0x7f0801b9;
  public static final int ic_logo_288px = 0x7f0801ba;
  public static final int ic_menu_camera = 0x7f0801c4;
  public static final int ic_menu_gallery = 0x7f0801c5;
  public static final int ic_menu_manage = 0x7f0801c6;
  public static final int ic_menu_send = 0x7f0801c7;
  public static final int ic_menu_share = 0x7f0801c8;
  public static final int ic_menu_slideshow = 0x7f0801c9;
  public static final int ic_moon = 0x7f0801ca;
  public static final int ic_moon2 = 0x7f0801cb;
  /**
   * The low half leaps from 0x01cb on the previous field to 0x0253 here, a step of 136 and the
   * widest between neighbouring fields in this class.
   */
  public static final int ic_notifications_black_24dp = 0x7f080253;
  public static final int ic_pause = 0x7f080254;
  public static final int ic_play_arrow = 0x7f080255;
  public static final int ic_sun = 0x7f080257;
  public static final int ic_tv_flash_logo_d = 0x7f080258;
  /**
   * The numeric icon_ names sort as strings, not as numbers: icon_10055 comes before icon_1045
   * because '0' orders before '4', and icon_110 follows both. Each field takes the next value in
   * turn, so icon_10055 is 0x7f080262 and icon_1045 is 0x7f080263.
   */
  public static final int icon_10055 = 0x7f080262;
  public static final int icon_1045 = 0x7f080263;
  /**
   * A _bis form whose base name directly precedes it sits exactly one above it, here 0x7f080263 +
   * 1 = 0x7f080264.
   */
  public static final int icon_1045_bis = 0x7f080264;
  public static final int icon_1073 = 0x7f080265;
  public static final int icon_1073_bis = 0x7f080266;
  public static final int icon_110 = 0x7f080267;
  public static final int icon_110_bis = 0x7f080268;
  public static final int icon_111 = 0x7f080269;
  public static final int icon_112 = 0x7f08026a;
  public static final int icon_118 = 0x7f08026b;
  public static final int icon_119 = 0x7f08026c;
  public static final int icon_1399 = 0x7f08026d;
  public static final int icon_140 = 0x7f08026e;
  public static final int icon_1400 = 0x7f08026f;
  public static final int icon_1401 = 0x7f080270;
  public static final int icon_1402 = 0x7f080271;
  public static final int icon_1403 = 0x7f080272;
  public static final int icon_1404 = 0x7f080273;
  /**
   * icon_140_bis lands six values after icon_140 (0x7f08026e versus 0x7f080274) because icon_1400
   * to icon_1404 sort between them: the digits '0' to '4' order before '_'.
   */
  public static final int icon_140_bis = 0x7f080274;
  public static final int icon_145 = 0x7f080275;
  public static final int icon_192 = 0x7f080276;
  public static final int icon_195 = 0x7f080277;
  public static final int icon_205 = 0x7f080278;
  public static final int icon_2111 = 0x7f080279;
  public static final int icon_2111_bis = 0x7f08027a;
  public static final int icon_226 = 0x7f08027b;
  public static final int icon_234 = 0x7f08027c;
  public static final int icon_273 = 0x7f08027d;
  public static final int icon_318 = 0x7f08027e;
  public static final int icon_34 = 0x7f08027f;
  /**
   * icon_4 at 0x7f080280 and icon_4_bis at 0x7f08028f are fifteen apart, since every name made of
   * icon_4 and a further digit sorts before icon_4_bis.
   */
  public static final int icon_4 = 0x7f080280;
  public static final int icon_421 = 0x7f080281;
  public static final int icon_444 = 0x7f080282;
  public static final int icon_445 = 0x7f080283;
  public static final int icon_446 = 0x7f080284;
  public static final int icon_449 = 0x7f080285;
  public static final int icon_449_bis = 0x7f080286;
  public static final int icon_458 = 0x7f080287;
  public static final int icon_47 = 0x7f080288;
  public static final int icon_47_bis = 0x7f080289;
  public static final int icon_481 = 0x7f08028a;
  public static final int icon_481_bis = 0x7f08028b;
  public static final int icon_482 = 0x7f08028c;
  public static final int icon_491 = 0x7f08028d;
  public static final int icon_491_bis = 0x7f08028e;
  public static final int icon_4_bis = 0x7f08028f;
  public static final int icon_524 = 0x7f080290;
  public static final int icon_524_bis = 0x7f080291;
  public static final int icon_529 = 0x7f080292;
  public static final int icon_535 = 0x7f080293;
  public static final int icon_535_bis = 0x7f080294;
  public static final int icon_540 = 0x7f080295;
  public static final int icon_621 = 0x7f080296;
  public static final int icon_621_bis = 0x7f080297;
  public static final int icon_64 = 0x7f080298;
  public static final int icon_7093 = 0x7f080299;
  public static final int icon_7093_bis = 0x7f08029a;
  public static final int icon_7103 = 0x7f08029b;
  public static final int icon_7103_bis = 0x7f08029c;
  public static final int icon_7106 = 0x7f08029d;
  public static final int icon_7106_bis = 0x7f08029e;
  public static final int icon_78 = 0x7f08029f;
  public static final int icon_78_bis = 0x7f0802a0;
  /**
   * icon_80 is 0x7f0802a1, while its _bis form sits far below at 0x7f08030f, 110 values later,
   * after every icon_80 name that continues with a digit. This is the widest spread between a base
   * name and its _bis form in the class, so a variant cannot be found by adding one to its base.
   */
  public static final int icon_80 = 0x7f0802a1;
  public static final int icon_8001 = 0x7f0802a2;
  public static final int icon_8001_bis = 0x7f0802a3;
  public static final int icon_8003 = 0x7f0802a4;
  public static final int icon_8004 = 0x7f0802a5;
  public static final int icon_8004_bis = 0x7f0802a6;
  public static final int icon_8005 = 0x7f0802a7;
  public static final int icon_8005_bis = 0x7f0802a8;
  public static final int icon_8006 = 0x7f0802a9;
  public static final int icon_8006_bis = 0x7f0802aa;
  public static final int icon_8007 = 0x7f0802ab;
  public static final int icon_8007_bis = 0x7f0802ac;
  public static final int icon_8009 = 0x7f0802ad;
  public static final int icon_8011 = 0x7f0802ae;
  public static final int icon_8012 = 0x7f0802af;
  public static final int icon_8013 = 0x7f0802b0;
  public static final int icon_8013_bis = 0x7f0802b1;
  public static final int icon_8015 = 0x7f0802b2;
  public static final int icon_8017 = 0x7f0802b3;
  public static final int icon_8017_bis = 0x7f0802b4;
  public static final int icon_8018 = 0x7f0802b5;
  public static final int icon_8019 = 0x7f0802b6;
  public static final int icon_8019_bis = 0x7f0802b7;
  public static final int icon_8020 = 0x7f0802b8;
  public static final int icon_8020_bis = 0x7f0802b9;
  public static final int icon_8021 = 0x7f0802ba;
  public static final int icon_8021_bis = 0x7f0802bb;
  public static final int icon_8022 = 0x7f0802bc;
  public static final int icon_8023 = 0x7f0802bd;
  public static final int icon_8023_bis = 0x7f0802be;
  public static final int icon_8025 = 0x7f0802bf;
  public static final int icon_8025_bis = 0x7f0802c0;
  public static final int icon_8026 = 0x7f0802c1;
  public static final int icon_8027 = 0x7f0802c2;
  public static final int icon_8028 = 0x7f0802c3;
  public static final int icon_8029 = 0x7f0802c4;
  public static final int icon_8030 = 0x7f0802c5;
  public static final int icon_8030_bis = 0x7f0802c6;
  public static final int icon_8040 = 0x7f0802c7;
  public static final int icon_8040_bis = 0x7f0802c8;
  public static final int icon_8041 = 0x7f0802c9;
  public static final int icon_8041_bis = 0x7f0802ca;
  /**
   * When a name has both forms, _bis takes base + 1 and _hight base + 2, since 'b' orders before
   * 'h': icon_8041 is 0x7f0802c9, icon_8041_bis 0x7f0802ca and this field 0x7f0802cb.
   */
  public static final int icon_8041_hight = 0x7f0802cb;
  public static final int icon_8043 = 0x7f0802cc;
  public static final int icon_8045 = 0x7f0802cd;
  public static final int icon_8046 = 0x7f0802ce;
  public static final int icon_8046_bis = 0x7f0802cf;
  public static final int icon_8047 = 0x7f0802d0;
  public static final int icon_8047_bis = 0x7f0802d1;
  public static final int icon_8048 = 0x7f0802d2;
  public static final int icon_8048_bis = 0x7f0802d3;
  public static final int icon_8049 = 0x7f0802d4;
  public static final int icon_8050 = 0x7f0802d5;
  public static final int icon_8051 = 0x7f0802d6;
  public static final int icon_8052 = 0x7f0802d7;
  public static final int icon_8052_bis = 0x7f0802d8;
  public static final int icon_8053 = 0x7f0802d9;
  public static final int icon_8054 = 0x7f0802da;
  public static final int icon_8056 = 0x7f0802db;
  public static final int icon_8056_bis = 0x7f0802dc;
  public static final int icon_8057 = 0x7f0802dd;
  public static final int icon_8058 = 0x7f0802de;
  public static final int icon_8059 = 0x7f0802df;
  /**
   * A _hight form with no _bis sibling takes base + 1: icon_8059 is 0x7f0802df and this field is
   * 0x7f0802e0.
   */
  public static final int icon_8059_hight = 0x7f0802e0;
  public static final int icon_8060 = 0x7f0802e1;
  public static final int icon_8060_hight = 0x7f0802e2;
  public static final int icon_8061 = 0x7f0802e3;
  public static final int icon_8061_hight = 0x7f0802e4;
  public static final int icon_8062 = 0x7f0802e5;
  public static final int icon_8062_hight = 0x7f0802e6;
  public static final int icon_8063 = 0x7f0802e7;
  public static final int icon_8064 = 0x7f0802e8;
  public static final int icon_8064_hight = 0x7f0802e9;
  public static final int icon_8065 = 0x7f0802ea;
  public static final int icon_8065_bis = 0x7f0802eb;
  public static final int icon_8066 = 0x7f0802ec;
  public static final int icon_8066_bis = 0x7f0802ed;
  public static final int icon_8067 = 0x7f0802ee;
  public static final int icon_8067_hight = 0x7f0802ef;
  public static final int icon_8068 = 0x7f0802f0;
  public static final int icon_8068_bis = 0x7f0802f1;
  public static final int icon_8069 = 0x7f0802f2;
  public static final int icon_8069_bis = 0x7f0802f3;
  public static final int icon_8070 = 0x7f0802f4;
  public static final int icon_8070_hight = 0x7f0802f5;
  public static final int icon_8071 = 0x7f0802f6;
  public static final int icon_8071_bis = 0x7f0802f7;
  public static final int icon_8072 = 0x7f0802f8;
  public static final int icon_8072_bis = 0x7f0802f9;
  public static final int icon_8074 = 0x7f0802fa;
  public static final int icon_8075 = 0x7f0802fb;
  public static final int icon_8076 = 0x7f0802fc;
  public static final int icon_8077 = 0x7f0802fd;
  public static final int icon_8078 = 0x7f0802fe;
  public static final int icon_8090 = 0x7f0802ff;
  public static final int icon_8092 = 0x7f080300;
  public static final int icon_8092_bis = 0x7f080301;
  public static final int icon_8093 = 0x7f080302;
  public static final int icon_8094 = 0x7f080303;
  public static final int icon_8094_bis = 0x7f080304;
  public static final int icon_8095 = 0x7f080305;
  public static final int icon_8095_bis = 0x7f080306;
  public static final int icon_8096 = 0x7f080307;
  public static final int icon_8096_bis = 0x7f080308;
  public static final int icon_8097 = 0x7f080309;
  public static final int icon_8097_bis = 0x7f08030a;
  public static final int icon_8098 = 0x7f08030b;
  public static final int icon_8098_hight = 0x7f08030c;
  public static final int icon_8099 = 0x7f08030d;
  public static final int icon_8099_hight = 0x7f08030e;
  /**
   * Placed after icon_8099_hight because '_' sorts after every digit, so all icon_80 names
   * followed by a digit come first.
   */
  public static final int icon_80_bis = 0x7f08030f;
  public static final int icon_8100 = 0x7f080310;
  public static final int icon_8100_hight = 0x7f080311;
  public static final int icon_8101 = 0x7f080312;
  public static final int icon_8101_hight = 0x7f080313;
  public static final int icon_8102 = 0x7f080314;
  public static final int icon_8102_hight = 0x7f080315;
  public static final int icon_8103 = 0x7f080316;
  public static final int icon_8103_hight = 0x7f080317;
  public static final int icon_8104 = 0x7f080318;
  public static final int icon_8104_hight = 0x7f080319;
  public static final int icon_8105 = 0x7f08031a;
  public static final int icon_8105_hight = 0x7f08031b;
  public static final int icon_8106 = 0x7f08031c;
  public static final int icon_8106_hight = 0x7f08031d;
  public static final int icon_8107 = 0x7f08031e;
  public static final int icon_8107_hight = 0x7f08031f;
  public static final int icon_8108 = 0x7f080320;
  public static final int icon_8108_hight = 0x7f080321;
  /**
   * Same three-step pattern as icon_8041: icon_8109 at 0x7f080322, its _bis at 0x7f080323 and its
   * _hight form at 0x7f080324.
   */
  public static final int icon_8109 = 0x7f080322;
  public static final int icon_8109_bis = 0x7f080323;
  public static final int icon_8109_hight = 0x7f080324;
  public static final int icon_8110 = 0x7f080325;
  public static final int icon_8110_hight = 0x7f080326;
  public static final int icon_8111 = 0x7f080327;
  public static final int icon_8111_hight = 0x7f080328;
  public static final int icon_8112 = 0x7f080329;
  public static final int icon_8112_bis = 0x7f08032a;
  public static final int icon_8112_hight = 0x7f08032b;
  public static final int icon_8113 = 0x7f08032c;
  public static final int icon_8113_hight = 0x7f08032d;
  public static final int icon_8114 = 0x7f08032e;
  public static final int icon_8114_bis = 0x7f08032f;
  public static final int icon_8114_hight = 0x7f080330;
  public static final int icon_8115 = 0x7f080331;
  public static final int icon_8115_bis = 0x7f080332;
  public static final int icon_8116 = 0x7f080333;
  public static final int icon_8116_bis = 0x7f080334;
  public static final int icon_8117 = 0x7f080335;
  public static final int icon_8117_bis = 0x7f080336;
  public static final int icon_8118 = 0x7f080337;
  public static final int icon_8118_hight = 0x7f080338;
  /**
   * icon_8119_hight at 0x7f08033a is the last numeric icon_ field; the word-named icon_ fields
   * begin at the very next value.
   */
  public static final int icon_8119 = 0x7f080339;
  public static final int icon_8119_hight = 0x7f08033a;
  /**
   * From here the icon_ names are words rather than numbers, and each is paired with a _bis form
   * exactly one value higher, for example icon_alpes at 0x7f08033b and icon_alpes_bis at
   * 0x7f08033c.
   */
  public static final int icon_alpes = 0x7f08033b;
  public static final int icon_alpes_bis = 0x7f08033c;
  public static final int icon_alsace = 0x7f08033d;
  public static final int icon_alsace_bis = 0x7f08033e;
  public static final int icon_aquitaine = 0x7f08033f;
  public static final int icon_aquitaine_bis = 0x7f080340;
  public static final int icon_auvergne = 0x7f080341;
  public static final int icon_auvergne_bis = 0x7f080342;
  /**
   * Starts at 0x7f080344; no field in this class holds 0x7f080343, the value between
   * icon_auvergne_bis and this one.
   */
  public static final int icon_basse_normandie = 0x7f080344;
  public static final int icon_basse_normandie_bis = 0x7f080345;
  public static final int icon_bourgogne = 0x7f080346;
  public static final int icon_bourgogne_bis = 0x7f080347;
  public static final int icon_bretagne = 0x7f080348;
  public static final int icon_bretagne_bis = 0x7f080349;
  public static final int icon_centre = 0x7f08034a;
  public static final int icon_centre_bis = 0x7f08034b;
  public static final int icon_champagne_ardenne = 0x7f08034c;
  public static final int icon_champagne_ardenne_bis = 0x7f08034d;
  public static final int icon_corse = 0x7f08034e;
  public static final int icon_corse_bis = 0x7f08034f;
  public static final int icon_cote_d_azur = 0x7f080350;
  public static final int icon_cote_d_azur_bis = 0x7f080351;
  public static final int icon_franche_comte = 0x7f080352;
  public static final int icon_franche_comte_bis = 0x7f080353;
  public static final int icon_haute_normandie = 0x7f080354;
  public static final int icon_haute_normandie_bis = 0x7f080355;
  public static final int icon_languedoc_roussillon = 0x7f080356;
  public static final int icon_languedoc_roussillon_bis = 0x7f080357;
  public static final int icon_limousin = 0x7f080358;
  public static final int icon_limousin_bis = 0x7f080359;
  public static final int icon_lorraine = 0x7f08035a;
  public static final int icon_lorraine_bis = 0x7f08035b;
  public static final int icon_midi_pyrenees = 0x7f08035c;
  public static final int icon_midi_pyrenees_bis = 0x7f08035d;
  public static final int icon_noa = 0x7f08035e;
  public static final int icon_noa_bis = 0x7f08035f;
  public static final int icon_nord_pas_de_calais = 0x7f080360;
  public static final int icon_nord_pas_de_calais_bis = 0x7f080361;
  public static final int icon_paris_ile_de_france = 0x7f080362;
  public static final int icon_paris_ile_de_france_bis = 0x7f080363;
  public static final int icon_pays_de_la_loire = 0x7f080364;
  public static final int icon_pays_de_la_loire_bis = 0x7f080365;
  public static final int icon_picardie = 0x7f080366;
  public static final int icon_picardie_bis = 0x7f080367;
  public static final int icon_poitou_charentes = 0x7f080368;
  public static final int icon_poitou_charentes_bis = 0x7f080369;
  public static final int icon_provence_alpes = 0x7f08036a;
  public static final int icon_provence_alpes_bis = 0x7f08036b;
  public static final int icon_rhone_alpes = 0x7f08036c;
  public static final int icon_rhone_alpes_bis = 0x7f08036d;
  /**
   * Follows the last icon_ field at the next value, 0x7f08036e, and the run stays consecutive
   * through logo_atv at 0x7f080373.
   */
  public static final int imageholder = 0x7f08036e;
  public static final int indicator_selector = 0x7f08036f;
  public static final int input_rounded = 0x7f080370;
  public static final int list_selector_background = 0x7f080371;
  public static final int list_selector_background_transition = 0x7f080372;
  public static final int logo_atv = 0x7f080373;
  /**
   * Lies 22 values after logo_atv at 0x7f080389, and rectangle on the next line is a further 126
   * higher at 0x7f080407.
   */
  public static final int message = 0x7f080389;
  public static final int rectangle = 0x7f080407;
  public static final int resize = 0x7f080408;
  public static final int rounded_background = 0x7f080409;
  /**
   * Skips 0x7f08040a; the next skip, 0x7f08040d, comes two lines further down between
   * rounded_corners and selected_indicator.
   */
  public static final int rounded_button_red = 0x7f08040b;
  public static final int rounded_corners = 0x7f08040c;
  public static final int selected_indicator = 0x7f08040e;
  public static final int side_nav_bar = 0x7f08040f;
  public static final int splash_icon = 0x7f080410;
  /**
   * Highest value in the class, 0x7f080415, five above splash_icon at 0x7f080410, so every field
   * lies between 0x7f0800b2 and 0x7f080415 inclusive.
   */
  public static final int wifi = 0x7f080415;

  /**
   * Private and empty, so no instance can be created from outside the class; none is needed, since
   * every member is static.
   */
  private DrawableIds() {
  }
}
