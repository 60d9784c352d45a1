/*
 * Gives every game resource a fixed small-integer handle and records where that resource's bytes
 * lie. Sprite handles come first, then level pack JSON files, then sound effects, numbered 0 to
 * 235 with no gaps. A handle is used as an index into OFFSETS and SIZES, which give the start and
 * length of the resource. The entries lie end to end, so each start equals the previous start plus
 * the previous size. Loading a resource needs only these two lookups. The handles and both arrays
 * must stay in step whenever an entry is added, removed or reordered, or every later lookup lands
 * on the wrong bytes.
 */
package com.jalreto.game.Plumber;

/**
 * Holds only static constants. The handles are compile-time constants, so Java copies their values
 * into each class that uses them, and those classes must be recompiled after a value here changes.
 * The two arrays are read at run time and are not copied this way.
 */
public final class K {

	// #########################
	// ####### Sprites 
	// #########################
		
		public static final byte GFX_PLAY_BONUS_VIDANGE = 0;
		/**
		 * Sprite handles follow the alphabetical order of their names, not any grouping by use, so
		 * GFX_PLAY_* sprites come before GFX_UI_* and related images such as bonus and malus icons
		 * are not adjacent. Code should name the constant it wants rather than step from a
		 * neighbouring handle.
		 */
		public static final byte GFX_PLAY_BONUS_X2 = 1;
		public static final byte GFX_PLAY_BONUS_X4 = 2;
		public static final byte GFX_PLAY_BTN_HINT_OFF = 3;
		public static final byte GFX_PLAY_BTN_RETRY_OFF = 4;
		public static final byte GFX_PLAY_EXIT = 5;
		public static final byte GFX_PLAY_MALUS_BLOCK = 6;
		public static final byte GFX_PLAY_MALUS_LOCK = 7;
		public static final byte GFX_PLAY_OVERLAY_ARCADE = 8;
		public static final byte GFX_PLAY_OVERLAY_CHALLENGE = 9;
		public static final byte GFX_PLAY_PIPE_CROSS = 10;
		public static final byte GFX_PLAY_PIPE_CROSS_BLUE = 11;
		public static final byte GFX_PLAY_PIPE_CROSS_DARK = 12;
		/**
		 * Within the cross series the _INV handles are interleaved, so going from WATER_1 to
		 * WATER_2 means adding 2, not 1 (13 to 15), and WATER_1_INV is always its base handle plus
		 * 1.
		 */
		public static final byte GFX_PLAY_PIPE_CROSS_WATER_1 = 13;
		public static final byte GFX_PLAY_PIPE_CROSS_WATER_1_INV = 14;
		public static final byte GFX_PLAY_PIPE_CROSS_WATER_2 = 15;
		public static final byte GFX_PLAY_PIPE_CROSS_WATER_2_INV = 16;
		public static final byte GFX_PLAY_PIPE_CROSS_WATER_3 = 17;
		public static final byte GFX_PLAY_PIPE_CROSS_WATER_3_INV = 18;
		/**
		 * The BIS variants have no _INV partners, so their three handles step by 1 (19, 20, 21).
		 */
		public static final byte GFX_PLAY_PIPE_CROSS_WATER_BIS_1 = 19;
		public static final byte GFX_PLAY_PIPE_CROSS_WATER_BIS_2 = 20;
		public static final byte GFX_PLAY_PIPE_CROSS_WATER_BIS_3 = 21;
		public static final byte GFX_PLAY_PIPE_CURVE = 22;
		public static final byte GFX_PLAY_PIPE_CURVE_BLUE = 23;
		public static final byte GFX_PLAY_PIPE_CURVE_DARK = 24;
		/**
		 * The curve series uses the same interleaving as the cross series: WATER_1 is 25, WATER_2
		 * is 27 and WATER_3 is 29, each followed by its _INV handle.
		 */
		public static final byte GFX_PLAY_PIPE_CURVE_WATER_1 = 25;
		public static final byte GFX_PLAY_PIPE_CURVE_WATER_1_INV = 26;
		public static final byte GFX_PLAY_PIPE_CURVE_WATER_2 = 27;
		public static final byte GFX_PLAY_PIPE_CURVE_WATER_2_INV = 28;
		public static final byte GFX_PLAY_PIPE_CURVE_WATER_3 = 29;
		public static final byte GFX_PLAY_PIPE_CURVE_WATER_3_INV = 30;
		public static final byte GFX_PLAY_PIPE_STRAIGHT = 31;
		public static final byte GFX_PLAY_PIPE_STRAIGHT_BLUE = 32;
		public static final byte GFX_PLAY_PIPE_STRAIGHT_DARK = 33;
		/**
		 * Straight pipes have no _INV images, so their three water handles step by 1 (34, 35, 36),
		 * unlike the cross and curve series above.
		 */
		public static final byte GFX_PLAY_PIPE_STRAIGHT_WATER_1 = 34;
		public static final byte GFX_PLAY_PIPE_STRAIGHT_WATER_2 = 35;
		public static final byte GFX_PLAY_PIPE_STRAIGHT_WATER_3 = 36;
		public static final byte GFX_PLAY_STAR_ON = 37;
		public static final byte GFX_PLAY_TUTO = 38;
		public static final byte GFX_PLAY_WATER = 39;
		public static final byte GFX_PLAY_WATERRED = 40;
		public static final byte GFX_PLAY_WHEEL = 41;
		public static final byte GFX_UI_APPOFDAY_OFF = 42;
		public static final byte GFX_UI_APPOFDAY_ON = 43;
		public static final byte GFX_UI_BANDE_LEVEL = 44;
		public static final byte GFX_UI_BANDE_LEVEL_2 = 45;
		/**
		 * The five backgrounds are consecutive, 46 to 50, and are by far the largest sprites.
		 * SIZES gives 248078 bytes for handle 46 against 1252 for handle 0, and OFFSETS jumps from
		 * 168628 to 416706 across it.
		 */
		public static final byte GFX_UI_BG_01 = 46;
		public static final byte GFX_UI_BG_02 = 47;
		public static final byte GFX_UI_BG_03 = 48;
		public static final byte GFX_UI_BG_04 = 49;
		public static final byte GFX_UI_BG_05 = 50;
		public static final byte GFX_UI_BONUS_SCOREX2 = 51;
		public static final byte GFX_UI_BONUS_SCOREX4 = 52;
		public static final byte GFX_UI_BONUS_VIDANGE = 53;
		public static final byte GFX_UI_BOX_OVER = 54;
		public static final byte GFX_UI_BOX_SCORE = 55;
		public static final byte GFX_UI_BOX_SETTINGS = 56;
		public static final byte GFX_UI_BOX_SETTINGS_CHECKED = 57;
		public static final byte GFX_UI_BOX_TITLE = 58;
		public static final byte GFX_UI_BULLE_01 = 59;
		public static final byte GFX_UI_BULLE_02 = 60;
		public static final byte GFX_UI_BULLE_03 = 61;
		public static final byte GFX_UI_BUTTON_BARRE_ON = 62;
		public static final byte GFX_UI_BUTTON_GOUTTE_LARGE_OFF = 63;
		public static final byte GFX_UI_BUTTON_GOUTTE_LARGE_ON = 64;
		public static final byte GFX_UI_BUTTON_GOUTTE_OFF = 65;
		public static final byte GFX_UI_BUTTON_GOUTTE_ON = 66;
		public static final byte GFX_UI_FACEBOOK_OFF = 67;
		public static final byte GFX_UI_FACEBOOK_ON = 68;
		public static final byte GFX_UI_LEVEL_CURRENT = 69;
		public static final byte GFX_UI_LEVEL_LOCKED = 70;
		/**
		 * The four UNLOCKED level tiles are consecutive, 71 to 74, so the handle for suffix n is
		 * 71 + n for n from 0 to 3. Any other n reaches a different sprite instead of failing.
		 */
		public static final byte GFX_UI_LEVEL_UNLOCKED_0 = 71;
		public static final byte GFX_UI_LEVEL_UNLOCKED_1 = 72;
		public static final byte GFX_UI_LEVEL_UNLOCKED_2 = 73;
		public static final byte GFX_UI_LEVEL_UNLOCKED_3 = 74;
		public static final byte GFX_UI_MALUS_CROSS = 75;
		public static final byte GFX_UI_MALUS_LOCKED = 76;
		public static final byte GFX_UI_NEXT_OFF_BIS = 77;
		public static final byte GFX_UI_NEXT_ON_BIS = 78;
		public static final byte GFX_UI_OVERLAY_SELECT_LEVEL = 79;
		public static final byte GFX_UI_OVERLAY_SELECT_WORLDL = 80;
		public static final byte GFX_UI_PACK_CURRENT = 81;
		public static final byte GFX_UI_PACK_LOCKED = 82;
		public static final byte GFX_UI_PACK_UNLOCKED = 83;
		public static final byte GFX_UI_PIPE_HOME = 84;
		public static final byte GFX_UI_PUB_PLUMBER_1 = 85;
		public static final byte GFX_UI_RETRY_OFF_BIS = 86;
		public static final byte GFX_UI_RETRY_ON_BIS = 87;
		public static final byte GFX_UI_SCROLL_BAR = 88;
		public static final byte GFX_UI_SETTING_OFF = 89;
		public static final byte GFX_UI_SETTING_ON = 90;
		public static final byte GFX_UI_SHARE_OFF = 91;
		public static final byte GFX_UI_SHARE_OFF_BIS = 92;
		public static final byte GFX_UI_SHARE_ON = 93;
		public static final byte GFX_UI_SHARE_ON_BIS = 94;
		public static final byte GFX_UI_STAR_GOOD_JOB = 95;
		public static final byte GFX_UI_STAR_GOOD_JOB_OFF = 96;
		public static final byte GFX_UI_STAR_ON = 97;
		/**
		 * GFX_UI_TITLE is the last sprite, so there are 99 sprite handles (0 to 98), and the first
		 * pack handle is 99.
		 */
		public static final byte GFX_UI_TITLE = 98;
		
	// #########################
	// ####### Raws 
	// #########################
		
		public static final byte JSON_PACK01 = 99;
		/**
		 * Packs are numbered by sorting their names as text, not as numbers. After JSON_PACK10
		 * (108) come JSON_PACK100 to JSON_PACK109 before JSON_PACK11 (119), so a pack's handle
		 * cannot be computed as 98 plus its number. That formula holds only for packs 1 to 10.
		 */
		public static final byte JSON_PACK02 = 100;
		public static final byte JSON_PACK03 = 101;
		public static final byte JSON_PACK04 = 102;
		public static final byte JSON_PACK05 = 103;
		public static final byte JSON_PACK06 = 104;
		public static final byte JSON_PACK07 = 105;
		public static final byte JSON_PACK08 = 106;
		public static final byte JSON_PACK09 = 107;
		public static final byte JSON_PACK10 = 108;
		/**
		 * Pack 100 gets 109, right after pack 10, because "10" is a prefix of "100" and so sorts
		 * before it.
		 */
		public static final byte JSON_PACK100 = 109;
		public static final byte JSON_PACK101 = 110;
		public static final byte JSON_PACK102 = 111;
		public static final byte JSON_PACK103 = 112;
		public static final byte JSON_PACK104 = 113;
		public static final byte JSON_PACK105 = 114;
		public static final byte JSON_PACK106 = 115;
		public static final byte JSON_PACK107 = 116;
		public static final byte JSON_PACK108 = 117;
		public static final byte JSON_PACK109 = 118;
		/**
		 * JSON_PACK11 lands here, after the hundreds, because "11" sorts after "109" character by
		 * character. In the same way JSON_PACK12 sits after JSON_PACK119.
		 */
		public static final byte JSON_PACK11 = 119;
		public static final byte JSON_PACK110 = 120;
		public static final byte JSON_PACK111 = 121;
		public static final byte JSON_PACK112 = 122;
		public static final byte JSON_PACK113 = 123;
		public static final byte JSON_PACK114 = 124;
		public static final byte JSON_PACK115 = 125;
		public static final byte JSON_PACK116 = 126;
		/**
		 * 127 is the largest value a byte can hold, so from the next handle on the constants are
		 * declared short. JSON_PACK117 is the last handle that fits a byte variable without a
		 * cast.
		 */
		public static final byte JSON_PACK117 = 127;
		/**
		 * The change of type here follows the byte limit, not the kind of resource, and it falls
		 * in the middle of the packs. Assigning a handle of 128 or more to a byte needs an
		 * explicit cast, and the value then wraps to a negative number (128 becomes -128), which
		 * fails as an array index.
		 */
		public static final short JSON_PACK118 = 128;
		public static final short JSON_PACK119 = 129;
		public static final short JSON_PACK12 = 130;
		public static final short JSON_PACK120 = 131;
		public static final short JSON_PACK121 = 132;
		public static final short JSON_PACK122 = 133;
		public static final short JSON_PACK123 = 134;
		public static final short JSON_PACK124 = 135;
		public static final short JSON_PACK125 = 136;
		public static final short JSON_PACK126 = 137;
		public static final short JSON_PACK127 = 138;
		public static final short JSON_PACK128 = 139;
		public static final short JSON_PACK129 = 140;
		public static final short JSON_PACK13 = 141;
		/**
		 * JSON_PACK130 is the highest pack number, so there are 130 pack handles in all, spanning
		 * 99 to 228, even though their numbers are scattered by the text ordering.
		 */
		public static final short JSON_PACK130 = 142;
		public static final short JSON_PACK14 = 143;
		public static final short JSON_PACK15 = 144;
		public static final short JSON_PACK16 = 145;
		public static final short JSON_PACK17 = 146;
		public static final short JSON_PACK18 = 147;
		public static final short JSON_PACK19 = 148;
		public static final short JSON_PACK20 = 149;
		public static final short JSON_PACK21 = 150;
		public static final short JSON_PACK22 = 151;
		public static final short JSON_PACK23 = 152;
		public static final short JSON_PACK24 = 153;
		public static final short JSON_PACK25 = 154;
		public static final short JSON_PACK26 = 155;
		public static final short JSON_PACK27 = 156;
		public static final short JSON_PACK28 = 157;
		public static final short JSON_PACK29 = 158;
		public static final short JSON_PACK30 = 159;
		public static final short JSON_PACK31 = 160;
		public static final short JSON_PACK32 = 161;
		public static final short JSON_PACK33 = 162;
		public static final short JSON_PACK34 = 163;
		public static final short JSON_PACK35 = 164;
		public static final short JSON_PACK36 = 165;
		public static final short JSON_PACK37 = 166;
		public static final short JSON_PACK38 = 167;
		public static final short JSON_PACK39 = 168;
		public static final short JSON_PACK40 = 169;
		public static final short JSON_PACK41 = 170;
		public static final short JSON_PACK42 = 171;
		public static final short JSON_PACK43 = 172;
		public static final short JSON_PACK44 = 173;
		public static final short JSON_PACK45 = 174;
		public static final short JSON_PACK46 = 175;
		public static final short JSON_PACK47 = 176;
		public static final short JSON_PACK48 = 177;
		public static final short JSON_PACK49 = 178;
		public static final short JSON_PACK50 = 179;
		public static final short JSON_PACK51 = 180;
		public static final short JSON_PACK52 = 181;
		public static final short JSON_PACK53 = 182;
		public static final short JSON_PACK54 = 183;
		public static final short JSON_PACK55 = 184;
		public static final short JSON_PACK56 = 185;
		public static final short JSON_PACK57 = 186;
		public static final short JSON_PACK58 = 187;
		public static final short JSON_PACK59 = 188;
		public static final short JSON_PACK60 = 189;
		public static final short JSON_PACK61 = 190;
		public static final short JSON_PACK62 = 191;
		public static final short JSON_PACK63 = 192;
		public static final short JSON_PACK64 = 193;
		public static final short JSON_PACK65 = 194;
		public static final short JSON_PACK66 = 195;
		public static final short JSON_PACK67 = 196;
		public static final short JSON_PACK68 = 197;
		public static final short JSON_PACK69 = 198;
		public static final short JSON_PACK70 = 199;
		public static final short JSON_PACK71 = 200;
		public static final short JSON_PACK72 = 201;
		public static final short JSON_PACK73 = 202;
		public static final short JSON_PACK74 = 203;
		public static final short JSON_PACK75 = 204;
		public static final short JSON_PACK76 = 205;
		public static final short JSON_PACK77 = 206;
		public static final short JSON_PACK78 = 207;
		public static final short JSON_PACK79 = 208;
		public static final short JSON_PACK80 = 209;
		public static final short JSON_PACK81 = 210;
		public static final short JSON_PACK82 = 211;
		public static final short JSON_PACK83 = 212;
		public static final short JSON_PACK84 = 213;
		public static final short JSON_PACK85 = 214;
		public static final short JSON_PACK86 = 215;
		public static final short JSON_PACK87 = 216;
		public static final short JSON_PACK88 = 217;
		public static final short JSON_PACK89 = 218;
		public static final short JSON_PACK90 = 219;
		public static final short JSON_PACK91 = 220;
		public static final short JSON_PACK92 = 221;
		public static final short JSON_PACK93 = 222;
		public static final short JSON_PACK94 = 223;
		public static final short JSON_PACK95 = 224;
		public static final short JSON_PACK96 = 225;
		public static final short JSON_PACK97 = 226;
		public static final short JSON_PACK98 = 227;
		public static final short JSON_PACK99 = 228;
		/**
		 * Sound effect handles, 229 to 235, come right after the last pack handle, and their names
		 * are again in alphabetical order.
		 */
		public static final short SFX_BIP = 229;
		public static final short SFX_CLICK = 230;
		public static final short SFX_FALL = 231;
		public static final short SFX_FLUSH = 232;
		public static final short SFX_POP = 233;
		public static final short SFX_SLIDE = 234;
		/**
		 * SFX_STARS is the highest handle, 235. A new resource appended after it would take 236
		 * and need matching entries at the end of both arrays.
		 */
		public static final short SFX_STARS = 235;
	
	

	// Start offset and size of each resource, indexed by the constants above
	public static final int[] OFFSETS = new int[] { 0, 1252, 2608, 3945, 6564, 9173, 10969, 12271, 13564, 71842, 133320, 134803, 136344, 137804, 137953, 138102, 138260, 138418, 138627, 138827, 138978, 139128, 139337, 141194, 142941, 144395, 144624, 144860, 145242, 145630, 146053, 146497, 147330, 148186, 149000, 149140, 149291, 149449, 151057, 151901, 154052, 156285, 159030, 163519, 168097, 168373, 168628, 416706, 662259, 936276, 1149228, 1421638, 1433920, 1446541, 1457936, 1527502, 1534581, 1538688, 1544039, 1557976, 1558884, 1561796, 1563353, 1580323, 1592569, 1604056, 1609435, 1614599, 1620094, 1625603, 1629967, 1633577, 1638977, 1644641, 1650426, 1656304, 1669106, 1684523, 1696675, 1708415, 1731581, 1748760, 1751216, 1753975, 1756547, 1760133, 1768053, 1780847, 1794083, 1799076, 1804629, 1810202, 1815489, 1828635, 1833904, 1846704, 1854574, 1859397, 1866714, 1899467, 1934459, 1970241, 2005723, 2041445, 2077647, 2113879, 2149871, 2186103, 2222695, 2258927, 2295459, 2330461, 2365913, 2401935, 2437897, 2473889, 2509941, 2545873, 2582195, 2618457, 2653279, 2690321, 2725263, 2761345, 2796917, 2832849, 2868841, 2905433, 2941965, 2978407, 3015059, 3050271, 3086593, 3122975, 3159447, 3195949, 3232361, 3269073, 3306265, 3342977, 3379809, 3416731, 3452723, 3489075, 3524857, 3561029, 3595941, 3631543, 3666905, 3702867, 3738799, 3773471, 3808803, 3844375, 3880367, 3916659, 3952621, 3988283, 4025325, 4061737, 4098329, 4133241, 4168453, 4204085, 4239717, 4275529, 4311701, 4347513, 4383895, 4420397, 4456809, 4493701, 4530323, 4566555, 4603087, 4640549, 4678041, 4715323, 4751945, 4789167, 4825639, 4860581, 4896603, 4932445, 4968467, 5004609, 5040451, 5076683, 5113455, 5150287, 5187149, 5222451, 5257723, 5293115, 5329347, 5365459, 5401241, 5437893, 5474545, 5511527, 5547939, 5583181, 5618393, 5654385, 5690017, 5726459, 5762601, 5798953, 5835725, 5872227, 5908939, 5943731, 5979783, 6015385, 6051737, 6088359, 6124171, 6160553, 6196995, 6233377, 6269789, 6305211, 6340723, 6377105, 6412557, 6448969, 6484871, 6521403, 6557725, 6593807, 6605050, 6615578, 6621543, 6643728, 6650746, 6658486 };
    /**
     * Each size is the gap to the next offset. For handle 8 (GFX_PLAY_OVERLAY_ARCADE), OFFSETS
     * gives 13564 and SIZES gives 58278, and 13564 + 58278 = 71842, the start of handle 9. Handle
     * 1 likewise runs from 1252 for 1356 bytes to 2608. A resource's bytes are the half-open range
     * from OFFSETS[i] to OFFSETS[i] + SIZES[i], so changing one size means shifting every later
     * offset by the same amount.
     */
    public static final int[] SIZES = new int[] { 1252, 1356, 1337, 2619, 2609, 1796, 1302, 1293, 58278, 61478, 1483, 1541, 1460, 149, 149, 158, 158, 209, 200, 151, 150, 209, 1857, 1747, 1454, 229, 236, 382, 388, 423, 444, 833, 856, 814, 140, 151, 158, 1608, 844, 2151, 2233, 2745, 4489, 4578, 276, 255, 248078, 245553, 274017, 212952, 272410, 12282, 12621, 11395, 69566, 7079, 4107, 5351, 13937, 908, 2912, 1557, 16970, 12246, 11487, 5379, 5164, 5495, 5509, 4364, 3610, 5400, 5664, 5785, 5878, 12802, 15417, 12152, 11740, 23166, 17179, 2456, 2759, 2572, 3586, 7920, 12794, 13236, 4993, 5553, 5573, 5287, 13146, 5269, 12800, 7870, 4823, 7317, 32753, 34992, 35782, 35482, 35722, 36202, 36232, 35992, 36232, 36592, 36232, 36532, 35002, 35452, 36022, 35962, 35992, 36052, 35932, 36322, 36262, 34822, 37042, 34942, 36082, 35572, 35932, 35992, 36592, 36532, 36442, 36652, 35212, 36322, 36382, 36472, 36502, 36412, 36712, 37192, 36712, 36832, 36922, 35992, 36352, 35782, 36172, 34912, 35602, 35362, 35962, 35932, 34672, 35332, 35572, 35992, 36292, 35962, 35662, 37042, 36412, 36592, 34912, 35212, 35632, 35632, 35812, 36172, 35812, 36382, 36502, 36412, 36892, 36622, 36232, 36532, 37462, 37492, 37282, 36622, 37222, 36472, 34942, 36022, 35842, 36022, 36142, 35842, 36232, 36772, 36832, 36862, 35302, 35272, 35392, 36232, 36112, 35782, 36652, 36652, 36982, 36412, 35242, 35212, 35992, 35632, 36442, 36142, 36352, 36772, 36502, 36712, 34792, 36052, 35602, 36352, 36622, 35812, 36382, 36442, 36382, 36412, 35422, 35512, 36382, 35452, 36412, 35902, 36532, 36322, 36082, 11243, 10528, 5965, 22185, 7018, 7740, 45740 };
}
