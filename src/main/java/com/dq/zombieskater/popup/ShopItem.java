/*
 * Builds a fixed catalogue of purchasable items as static data when the class is first
 * initialized, for lookup by slot index. A static block first gives every slot a default price,
 * pay code, title, shared generic description, key and enabled flag. When VerConfig.smsBilling is
 * set, it then overwrites prices and descriptions with one of two tiers, chosen by whether
 * VerConfig.version is VER_MMBILLING_HBDMX. Finally a switch on VerConfig.version replaces pay
 * codes and sets itemCount for that build. These steps run once, during class initialization, so
 * VerConfig's values must already be in place by then and later changes to them are not reflected
 * here.
 */
package com.dq.zombieskater.popup;

import com.dq.zombieskater.data.VerConfig;

/**
 * The class holds both the fields of one catalogue entry and, in static members, the whole
 * catalogue those entries make up.
 */
public class ShopItem {
	/**
	 * The INDEX_ constants serve both as slots in ITEMS and as each entry's id. They run without
	 * gaps from 0 to 22, which is why ITEMS has 23 slots and the fill loop stops at 23. Adding an
	 * item means adding a constant, enlarging both the array and the loop bound, and filling the
	 * new slot.
	 */
	final public static int INDEX_HAPPY_PALY = 0;
	final public static int INDEX_IMME_RESU = 1;
	final public static int INDEX_HAPPY_SALE = 2;
	final public static int INDEX_ADD_TURNIP = 3;
	final public static int INDEX_ADD_RUNNING = 4;
	final public static int INDEX_ADD_CHECKPOINT = 5;
	final public static int INDEX_ADD_MAGNET = 6;
	final public static int INDEX_UNLOCK_DESERT = 7;
	final public static int INDEX_UNLOCK_SNOW = 8;
	final public static int INDEX_LIMMIT_DIS = 9;
	final public static int INDEX_BEFORE_START = 10;
	final public static int INDEX_UNLOCK_ALLDRESS = 11;
	final public static int INDEX_PASS_DIRECTLY = 12;
	final public static int INDEX_WINNER_PACKAGE = 13;
	final public static int INDEX_MEMORY_STAR = 14;
	final public static int INDEX_FIRST_PASS = 15;
	final public static int INDEX_NEWER_PACKAGE = 16;
	final public static int INDEX_FINISH_TARGET = 17;
	final public static int INDEX_DAILY_PACKAGE = 18;
	final public static int INDEX_WELFARE_GIFT = 19;
	final public static int INDEX_BRAVER_PACKAGE = 20;
	final public static int INDEX_LIM_FEEDBACK = 21;
	final public static int INDEX_RICHER_GIFT = 22;
	/**
	 * Set only by the channel switch below, and only in some of its branches. Branches that do not
	 * assign it, such as VER_YUANLANG, VER_MMBILLING, VER_CMGC, VER_TELECOM and the default, leave
	 * it at the int default of 0. Its value is a per-channel number assigned independently of
	 * ITEMS.length.
	 */
	public static int itemCount;
	
	/**
	 * For every entry built here this equals the entry's slot in ITEMS, so ITEMS[item.id] returns
	 * the same item.
	 */
	public int id;
	/**
	 * Read against the SMS-billing descriptions, the value is in hundredths of the stated charge:
	 * 900 pairs with a text naming 9, 990 with 9.9, and 1 with 0.01. Every entry starts at 1000
	 * except INDEX_RICHER_GIFT, which starts at 2000.
	 */
	public int price;
	/**
	 * Kept as a string, so codes with leading zeros, such as VER_CMGC's "003", keep their digits.
	 * It is not unique per item: several channel branches give two or more items the same code, so
	 * a code cannot always be mapped back to a single entry.
	 */
	public String payCode;
	public String title;
	public String description;
	public String key;
	/**
	 * A boxed Boolean rather than a boolean, so it is null on any ShopItem whose flag was never
	 * assigned. Every entry built here sets it to true, and nothing in this block turns one off.
	 */
	public Boolean enabled;
	
	/**
	 * Both the array and its elements are public and mutable, so other code can replace the array
	 * or edit an entry after initialization. The length of 23 must equal the highest INDEX_
	 * constant plus one.
	 */
	public static ShopItem[] ITEMS = new ShopItem[23];
	
	static {
		// Every slot needs an object before the field assignments below, which dereference
		// ITEMS[index] directly. An empty slot would throw NullPointerException while the class
		// initializes, and that would surface as ExceptionInInitializerError.
		for (int i=0;i < 23;i++) {
			ITEMS[i] = new ShopItem();
		}
		
		// The default blocks follow, one per slot. Later steps may replace the price and
		// description through the SMS-billing block, and the pay code through the channel switch.
		// Any field those steps leave alone keeps the value set here.
		ITEMS[ShopItem.INDEX_HAPPY_PALY].id = ShopItem.INDEX_HAPPY_PALY;
		ITEMS[ShopItem.INDEX_HAPPY_PALY].price = 1000;
		ITEMS[ShopItem.INDEX_HAPPY_PALY].payCode = "12";
		ITEMS[ShopItem.INDEX_HAPPY_PALY].title = "畅玩宝箱";
		ITEMS[ShopItem.INDEX_HAPPY_PALY].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_HAPPY_PALY].key = "happy_play";
		ITEMS[ShopItem.INDEX_HAPPY_PALY].enabled = true;
		
		ITEMS[ShopItem.INDEX_IMME_RESU].id = ShopItem.INDEX_IMME_RESU;
		ITEMS[ShopItem.INDEX_IMME_RESU].price = 1000;
		ITEMS[ShopItem.INDEX_IMME_RESU].payCode = "4";
		ITEMS[ShopItem.INDEX_IMME_RESU].title = "马上复活";
		ITEMS[ShopItem.INDEX_IMME_RESU].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_IMME_RESU].key = "imme_resu";
		ITEMS[ShopItem.INDEX_IMME_RESU].enabled = true;
		
		ITEMS[ShopItem.INDEX_HAPPY_SALE].id = ShopItem.INDEX_HAPPY_SALE;
		ITEMS[ShopItem.INDEX_HAPPY_SALE].price = 1000;
		ITEMS[ShopItem.INDEX_HAPPY_SALE].payCode = "10";
		ITEMS[ShopItem.INDEX_HAPPY_SALE].title = "滑板大礼包";
		ITEMS[ShopItem.INDEX_HAPPY_SALE].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_HAPPY_SALE].key = "happy_sale";
		ITEMS[ShopItem.INDEX_HAPPY_SALE].enabled = true;
		
		ITEMS[ShopItem.INDEX_ADD_TURNIP].id = ShopItem.INDEX_ADD_TURNIP;
		ITEMS[ShopItem.INDEX_ADD_TURNIP].price = 1000;
		ITEMS[ShopItem.INDEX_ADD_TURNIP].payCode = "3";
		ITEMS[ShopItem.INDEX_ADD_TURNIP].title = "补充萝卜";
		ITEMS[ShopItem.INDEX_ADD_TURNIP].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_ADD_TURNIP].key = "add_turnip";
		ITEMS[ShopItem.INDEX_ADD_TURNIP].enabled = true;
		
		ITEMS[ShopItem.INDEX_ADD_RUNNING].id = ShopItem.INDEX_ADD_RUNNING;
		ITEMS[ShopItem.INDEX_ADD_RUNNING].price = 1000;
		ITEMS[ShopItem.INDEX_ADD_RUNNING].payCode = "6";
		ITEMS[ShopItem.INDEX_ADD_RUNNING].title = "补充暴走";
		ITEMS[ShopItem.INDEX_ADD_RUNNING].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_ADD_RUNNING].key = "add_running";
		ITEMS[ShopItem.INDEX_ADD_RUNNING].enabled = true;
		
		ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].id = ShopItem.INDEX_ADD_CHECKPOINT;
		ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].price = 1000;
		ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].payCode = "8";
		ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].title = "补充传送";
		ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].key = "add_checkpoint";
		ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].enabled = true;
		
		ITEMS[ShopItem.INDEX_UNLOCK_DESERT].id = ShopItem.INDEX_UNLOCK_DESERT;
		ITEMS[ShopItem.INDEX_UNLOCK_DESERT].price = 1000;
		ITEMS[ShopItem.INDEX_UNLOCK_DESERT].payCode = "1";
		ITEMS[ShopItem.INDEX_UNLOCK_DESERT].title = "解锁沙漠历险";
		ITEMS[ShopItem.INDEX_UNLOCK_DESERT].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_UNLOCK_DESERT].key = "unlock_desert";
		ITEMS[ShopItem.INDEX_UNLOCK_DESERT].enabled = true;
		
		ITEMS[ShopItem.INDEX_UNLOCK_SNOW].id = ShopItem.INDEX_UNLOCK_SNOW;
		ITEMS[ShopItem.INDEX_UNLOCK_SNOW].price = 1000;
		ITEMS[ShopItem.INDEX_UNLOCK_SNOW].payCode = "2";
		ITEMS[ShopItem.INDEX_UNLOCK_SNOW].title = "解锁冰原探秘";
		ITEMS[ShopItem.INDEX_UNLOCK_SNOW].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_UNLOCK_SNOW].key = "unlock_snow";
		ITEMS[ShopItem.INDEX_UNLOCK_SNOW].enabled = true;
		
		ITEMS[ShopItem.INDEX_LIMMIT_DIS].id = ShopItem.INDEX_LIMMIT_DIS;
		ITEMS[ShopItem.INDEX_LIMMIT_DIS].price = 1000;
		ITEMS[ShopItem.INDEX_LIMMIT_DIS].payCode = "11";
		ITEMS[ShopItem.INDEX_LIMMIT_DIS].title = "限时优惠";
		ITEMS[ShopItem.INDEX_LIMMIT_DIS].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_LIMMIT_DIS].key = "limmit_dis";
		ITEMS[ShopItem.INDEX_LIMMIT_DIS].enabled = true;
		
		// The blocks are not in index order: INDEX_BEFORE_START (10) comes before INDEX_ADD_MAGNET
		// (6). The order does not matter, because each block writes only the slot named by its own
		// constant.
		ITEMS[ShopItem.INDEX_BEFORE_START].id = ShopItem.INDEX_BEFORE_START;
		ITEMS[ShopItem.INDEX_BEFORE_START].price = 1000;
		ITEMS[ShopItem.INDEX_BEFORE_START].payCode = "9";
		ITEMS[ShopItem.INDEX_BEFORE_START].title = "开场道具";
		ITEMS[ShopItem.INDEX_BEFORE_START].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_BEFORE_START].key = "before_start";
		ITEMS[ShopItem.INDEX_BEFORE_START].enabled = true;
		
		ITEMS[ShopItem.INDEX_ADD_MAGNET].id = ShopItem.INDEX_ADD_MAGNET;
		ITEMS[ShopItem.INDEX_ADD_MAGNET].price = 1000;
		ITEMS[ShopItem.INDEX_ADD_MAGNET].payCode = "7";
		ITEMS[ShopItem.INDEX_ADD_MAGNET].title = "补充磁铁";
		ITEMS[ShopItem.INDEX_ADD_MAGNET].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_ADD_MAGNET].key = "add_magnet";
		ITEMS[ShopItem.INDEX_ADD_MAGNET].enabled = true;
		
		ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].id = ShopItem.INDEX_UNLOCK_ALLDRESS;
		ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].price = 1000;
		ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].payCode = "5";
		ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].title = "解锁全部时装";
		ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].key = "unlock_alldress";
		ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].enabled = true;
		
		ITEMS[ShopItem.INDEX_PASS_DIRECTLY].id = ShopItem.INDEX_PASS_DIRECTLY;
		ITEMS[ShopItem.INDEX_PASS_DIRECTLY].price = 1000;
		ITEMS[ShopItem.INDEX_PASS_DIRECTLY].payCode = "15";
		ITEMS[ShopItem.INDEX_PASS_DIRECTLY].title = "直接过关";
		ITEMS[ShopItem.INDEX_PASS_DIRECTLY].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_PASS_DIRECTLY].key = "pass_directly";
		ITEMS[ShopItem.INDEX_PASS_DIRECTLY].enabled = true;
		
		ITEMS[ShopItem.INDEX_WINNER_PACKAGE].id = ShopItem.INDEX_WINNER_PACKAGE;
		ITEMS[ShopItem.INDEX_WINNER_PACKAGE].price = 1000;
		ITEMS[ShopItem.INDEX_WINNER_PACKAGE].payCode = "14";
		ITEMS[ShopItem.INDEX_WINNER_PACKAGE].title = "成功者礼包";
		ITEMS[ShopItem.INDEX_WINNER_PACKAGE].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_WINNER_PACKAGE].key = "winner_package";
		ITEMS[ShopItem.INDEX_WINNER_PACKAGE].enabled = true;
		
		ITEMS[ShopItem.INDEX_MEMORY_STAR].id = ShopItem.INDEX_MEMORY_STAR;
		ITEMS[ShopItem.INDEX_MEMORY_STAR].price = 1000;
		ITEMS[ShopItem.INDEX_MEMORY_STAR].payCode = "16";
		ITEMS[ShopItem.INDEX_MEMORY_STAR].title = "记忆之星";
		ITEMS[ShopItem.INDEX_MEMORY_STAR].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_MEMORY_STAR].key = "memory_star";
		ITEMS[ShopItem.INDEX_MEMORY_STAR].enabled = true;
		
		ITEMS[ShopItem.INDEX_FIRST_PASS].id = ShopItem.INDEX_FIRST_PASS;
		ITEMS[ShopItem.INDEX_FIRST_PASS].price = 1000;
		ITEMS[ShopItem.INDEX_FIRST_PASS].payCode = "13";
		ITEMS[ShopItem.INDEX_FIRST_PASS].title = "首次通关";
		ITEMS[ShopItem.INDEX_FIRST_PASS].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_FIRST_PASS].key = "first_pass";
		ITEMS[ShopItem.INDEX_FIRST_PASS].enabled = true;
		
		// Indexes 16 to 20, from INDEX_NEWER_PACKAGE through INDEX_BRAVER_PACKAGE, appear in
		// neither SMS-billing tier. In every build they keep price 1000 and the generic
		// description, and only VER_YIJIE gives them new pay codes.
		ITEMS[ShopItem.INDEX_NEWER_PACKAGE].id = ShopItem.INDEX_NEWER_PACKAGE;
		ITEMS[ShopItem.INDEX_NEWER_PACKAGE].price = 1000;
		ITEMS[ShopItem.INDEX_NEWER_PACKAGE].payCode = "17";
		ITEMS[ShopItem.INDEX_NEWER_PACKAGE].title = "新手礼包";
		ITEMS[ShopItem.INDEX_NEWER_PACKAGE].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_NEWER_PACKAGE].key = "newer_package";
		ITEMS[ShopItem.INDEX_NEWER_PACKAGE].enabled = true;
		
		ITEMS[ShopItem.INDEX_FINISH_TARGET].id = ShopItem.INDEX_FINISH_TARGET;
		ITEMS[ShopItem.INDEX_FINISH_TARGET].price = 1000;
		ITEMS[ShopItem.INDEX_FINISH_TARGET].payCode = "18";
		ITEMS[ShopItem.INDEX_FINISH_TARGET].title = "目标达成";
		ITEMS[ShopItem.INDEX_FINISH_TARGET].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_FINISH_TARGET].key = "finish_target";
		ITEMS[ShopItem.INDEX_FINISH_TARGET].enabled = true;
		
		ITEMS[ShopItem.INDEX_DAILY_PACKAGE].id = ShopItem.INDEX_DAILY_PACKAGE;
		ITEMS[ShopItem.INDEX_DAILY_PACKAGE].price = 1000;
		ITEMS[ShopItem.INDEX_DAILY_PACKAGE].payCode = "19";
		ITEMS[ShopItem.INDEX_DAILY_PACKAGE].title = "每日礼包";
		ITEMS[ShopItem.INDEX_DAILY_PACKAGE].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_DAILY_PACKAGE].key = "daily_package";
		ITEMS[ShopItem.INDEX_DAILY_PACKAGE].enabled = true;
		
		ITEMS[ShopItem.INDEX_WELFARE_GIFT].id = ShopItem.INDEX_WELFARE_GIFT;
		ITEMS[ShopItem.INDEX_WELFARE_GIFT].price = 1000;
		ITEMS[ShopItem.INDEX_WELFARE_GIFT].payCode = "20";
		ITEMS[ShopItem.INDEX_WELFARE_GIFT].title = "公测特惠";
		ITEMS[ShopItem.INDEX_WELFARE_GIFT].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_WELFARE_GIFT].key = "first_pass";
		ITEMS[ShopItem.INDEX_WELFARE_GIFT].enabled = true;
		
		ITEMS[ShopItem.INDEX_BRAVER_PACKAGE].id = ShopItem.INDEX_BRAVER_PACKAGE;
		ITEMS[ShopItem.INDEX_BRAVER_PACKAGE].price = 1000;
		ITEMS[ShopItem.INDEX_BRAVER_PACKAGE].payCode = "21";
		ITEMS[ShopItem.INDEX_BRAVER_PACKAGE].title = "冒险者礼包";
		ITEMS[ShopItem.INDEX_BRAVER_PACKAGE].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_BRAVER_PACKAGE].key = "braver_package";
		ITEMS[ShopItem.INDEX_BRAVER_PACKAGE].enabled = true;
		
		ITEMS[ShopItem.INDEX_LIM_FEEDBACK].id = ShopItem.INDEX_LIM_FEEDBACK;
		ITEMS[ShopItem.INDEX_LIM_FEEDBACK].price = 1000;
		ITEMS[ShopItem.INDEX_LIM_FEEDBACK].payCode = "22";
		ITEMS[ShopItem.INDEX_LIM_FEEDBACK].title = "限量回馈";
		ITEMS[ShopItem.INDEX_LIM_FEEDBACK].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_LIM_FEEDBACK].key = "lim_feedback";
		ITEMS[ShopItem.INDEX_LIM_FEEDBACK].enabled = true;
		
		// This is the only entry whose default price is not 1000. Neither SMS tier lists it, so
		// 2000 and the generic description hold in every build. No channel branch assigns it
		// either, so its pay code stays "23" everywhere.
		ITEMS[ShopItem.INDEX_RICHER_GIFT].id = ShopItem.INDEX_RICHER_GIFT;
		ITEMS[ShopItem.INDEX_RICHER_GIFT].price = 2000;
		ITEMS[ShopItem.INDEX_RICHER_GIFT].payCode = "23";
		ITEMS[ShopItem.INDEX_RICHER_GIFT].title = "土豪礼包";
		ITEMS[ShopItem.INDEX_RICHER_GIFT].description = "支付N.NN元";
		ITEMS[ShopItem.INDEX_RICHER_GIFT].key = "richer_gift";
		ITEMS[ShopItem.INDEX_RICHER_GIFT].enabled = true;
		
		// This step changes only price and description, while the switch below changes only
		// payCode and itemCount, so swapping the two steps would give the same result. With
		// smsBilling false, every entry keeps its default price and generic description.
		if (VerConfig.smsBilling) {
			// VER_MMBILLING_HBDMX gets its own price tier. Every other value of VerConfig.version
			// falls to the else tier whenever smsBilling is true.
			if (VerConfig.version == VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX) {
				// Each description states the charge as the price divided by 100: 900 reads as 9
				// and 2900 as 29. Changing a price without its description would make the
				// displayed text disagree with the stored price.
				ITEMS[ShopItem.INDEX_UNLOCK_DESERT].price = 900;
				ITEMS[ShopItem.INDEX_UNLOCK_DESERT].description = "支付9元信息费，立即解锁沙漠历险，并获得萝卜x1000。";
				ITEMS[ShopItem.INDEX_UNLOCK_SNOW].price = 900;
				ITEMS[ShopItem.INDEX_UNLOCK_SNOW].description = "支付9元信息费，立即解锁冰原探秘，并获得萝卜x1000。";
				ITEMS[ShopItem.INDEX_ADD_TURNIP].price = 900;
				ITEMS[ShopItem.INDEX_ADD_TURNIP].description = "支付9元信息费，获得萝卜x2000。";
				ITEMS[ShopItem.INDEX_IMME_RESU].price = 2900;
				ITEMS[ShopItem.INDEX_IMME_RESU].description = "支付29元信息费，立即复活，获得传送x5、暴走x5、磁铁x5。";
				ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].price = 2900;
				ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].description = "支付29元信息费，立即解锁全部时装，并获得萝卜x1000。";
				ITEMS[ShopItem.INDEX_ADD_RUNNING].price = 900;
				ITEMS[ShopItem.INDEX_ADD_RUNNING].description = "支付9元信息费，立即获得暴走x3。";
				ITEMS[ShopItem.INDEX_ADD_MAGNET].price = 900;
				ITEMS[ShopItem.INDEX_ADD_MAGNET].description = "支付9元信息费，立即获得磁铁x3。";
				ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].price = 900;
				ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].description = "支付9元信息费，立即获得传送x3。";
				// This tier does not list INDEX_LIMMIT_DIS, so under VER_MMBILLING_HBDMX that
				// entry keeps price 1000 and the generic description.
				ITEMS[ShopItem.INDEX_BEFORE_START].price = 2000;
				ITEMS[ShopItem.INDEX_BEFORE_START].description = "支付20元信息费，立即获得传送x3、暴走x3、磁铁x3。";
				ITEMS[ShopItem.INDEX_HAPPY_SALE].price = 2900;
				ITEMS[ShopItem.INDEX_HAPPY_SALE].description = "支付29元信息费，获得萝卜x5000、传送x3、暴走x3、磁铁x3。";
				ITEMS[ShopItem.INDEX_HAPPY_PALY].price = 1800;
				ITEMS[ShopItem.INDEX_HAPPY_PALY].description = "支付18元信息费，获得萝卜x1000、传送x2、暴走x2、磁铁x2。";
				ITEMS[ShopItem.INDEX_FIRST_PASS].price = 1500;
				ITEMS[ShopItem.INDEX_FIRST_PASS].description = "支付15元信息费，获得萝卜x1000、传送x2、暴走x2、磁铁x2。";
				ITEMS[ShopItem.INDEX_WINNER_PACKAGE].price = 1800;
				ITEMS[ShopItem.INDEX_WINNER_PACKAGE].description = "支付18元信息费，获得萝卜x1000、传送x2、暴走x2、磁铁x2。";
				ITEMS[ShopItem.INDEX_PASS_DIRECTLY].price = 1900;
				ITEMS[ShopItem.INDEX_PASS_DIRECTLY].description = "支付19元信息费，获得萝卜x1000、传送x2、暴走x2、磁铁x2。";
				ITEMS[ShopItem.INDEX_MEMORY_STAR].price = 2900;
				ITEMS[ShopItem.INDEX_MEMORY_STAR].description = "支付29元信息费，获得记忆之星x10。";
				// A price of 1 is the smallest positive value, and its description gives 0.01,
				// which matches 1 / 100.
				ITEMS[ShopItem.INDEX_LIM_FEEDBACK].price = 1;
				ITEMS[ShopItem.INDEX_LIM_FEEDBACK].description = "支付0.01元信息费，获得萝卜x1000、传送x1、暴走x1、磁铁x1。";
			}
			else {
				// Prices in this tier end in 90 or 80 rather than 00, and the descriptions still
				// divide by 100: 990 is shown as 9.9, 1880 as 18.8 and 2990 as 29.9.
				ITEMS[ShopItem.INDEX_UNLOCK_DESERT].price = 990;
				ITEMS[ShopItem.INDEX_UNLOCK_DESERT].description = "支付9.9元信息费，立即解锁沙漠历险，并获得萝卜x1000。";
				ITEMS[ShopItem.INDEX_UNLOCK_SNOW].price = 990;
				ITEMS[ShopItem.INDEX_UNLOCK_SNOW].description = "支付9.9元信息费，立即解锁冰原探秘，并获得萝卜x1000。";
				ITEMS[ShopItem.INDEX_ADD_TURNIP].price = 990;
				ITEMS[ShopItem.INDEX_ADD_TURNIP].description = "支付9.9元信息费，获得萝卜x2000。";
				ITEMS[ShopItem.INDEX_IMME_RESU].price = 990;
				ITEMS[ShopItem.INDEX_IMME_RESU].description = "支付9.9元信息费，立即复活，获得传送x1、暴走x1、磁铁x1。";
				ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].price = 2990;
				ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].description = "支付29.9元信息费，立即解锁全部时装，并获得萝卜x1000。";
				ITEMS[ShopItem.INDEX_ADD_RUNNING].price = 990;
				ITEMS[ShopItem.INDEX_ADD_RUNNING].description = "支付9.9元信息费，立即获得暴走x3。";
				ITEMS[ShopItem.INDEX_ADD_MAGNET].price = 990;
				ITEMS[ShopItem.INDEX_ADD_MAGNET].description = "支付9.9元信息费，立即获得磁铁x3。";
				ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].price = 990;
				ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].description = "支付9.9元信息费，立即获得传送x3。";
				ITEMS[ShopItem.INDEX_BEFORE_START].price = 1880;
				ITEMS[ShopItem.INDEX_BEFORE_START].description = "支付18.8元信息费，立即获得传送x2、暴走x2、磁铁x2。";
				ITEMS[ShopItem.INDEX_HAPPY_SALE].price = 1880;
				ITEMS[ShopItem.INDEX_HAPPY_SALE].description = "支付18.8元信息费，获得萝卜x5000、传送x1、暴走x1、磁铁x1。";
				ITEMS[ShopItem.INDEX_LIMMIT_DIS].price = 2990;
				ITEMS[ShopItem.INDEX_LIMMIT_DIS].description = "支付29.9元信息费，获得萝卜x2000、传送x5、暴走x5、磁铁x5。";
				ITEMS[ShopItem.INDEX_HAPPY_PALY].price = 1880;
				ITEMS[ShopItem.INDEX_HAPPY_PALY].description = "支付18.8元信息费，获得萝卜x3000、传送x2、暴走x2、磁铁x2。";
				ITEMS[ShopItem.INDEX_FIRST_PASS].price = 1880;
				ITEMS[ShopItem.INDEX_FIRST_PASS].description = "支付18.8元信息费，获得萝卜x3000、传送x2、暴走x2、磁铁x2。";
				ITEMS[ShopItem.INDEX_WINNER_PACKAGE].price = 1880;
				ITEMS[ShopItem.INDEX_WINNER_PACKAGE].description = "支付18.8元信息费，获得萝卜x3000、传送x2、暴走x2、磁铁x2。";
				ITEMS[ShopItem.INDEX_LIMMIT_DIS].price = 2990;
				ITEMS[ShopItem.INDEX_LIMMIT_DIS].description = "支付29.9元信息费，获得萝卜x2000、传送x5、暴走x5、磁铁x5。";
				ITEMS[ShopItem.INDEX_PASS_DIRECTLY].price = 1990;
				ITEMS[ShopItem.INDEX_PASS_DIRECTLY].description = "支付19.9元信息费，获得萝卜x1000、传送x2、暴走x2、磁铁x2。";
				ITEMS[ShopItem.INDEX_MEMORY_STAR].price = 990;
				ITEMS[ShopItem.INDEX_MEMORY_STAR].description = "支付9.9元信息费，获得记忆之星x3。";
				// A price of 10 matches the 0.1 in the description and is the lowest charge in
				// this tier.
				ITEMS[ShopItem.INDEX_LIM_FEEDBACK].price = 10;
				ITEMS[ShopItem.INDEX_LIM_FEEDBACK].description = "支付0.1元信息费，获得萝卜x2000、传送x1、暴走x1、磁铁x1。";
			}
		}
		
		// Pay codes and item count depend on the build's payment channel
		switch (VerConfig.version) {
		// A null VerConfig.version would make this switch throw NullPointerException and fail
		// class initialization. The four LETU-family cases that follow write the same codes the
		// defaults already hold, so among them only the itemCount of 24 changes anything. Entries
		// they do not list, such as indexes 16 to 22, keep their default codes.
		case VER_LETU_OUXIN:
			ITEMS[ShopItem.INDEX_HAPPY_PALY].payCode = "12";
			ITEMS[ShopItem.INDEX_IMME_RESU].payCode = "4";
			ITEMS[ShopItem.INDEX_HAPPY_SALE].payCode = "10";
			ITEMS[ShopItem.INDEX_ADD_TURNIP].payCode = "3";
			ITEMS[ShopItem.INDEX_ADD_RUNNING].payCode = "6";
			ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].payCode = "8";
			ITEMS[ShopItem.INDEX_ADD_MAGNET].payCode = "7";
			ITEMS[ShopItem.INDEX_UNLOCK_DESERT].payCode = "1";
			ITEMS[ShopItem.INDEX_UNLOCK_SNOW].payCode = "2";
			ITEMS[ShopItem.INDEX_LIMMIT_DIS].payCode = "11";
			ITEMS[ShopItem.INDEX_BEFORE_START].payCode = "9";
			ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].payCode = "5";
			ITEMS[ShopItem.INDEX_PASS_DIRECTLY].payCode = "15";
			ITEMS[ShopItem.INDEX_WINNER_PACKAGE].payCode = "14";
			ITEMS[ShopItem.INDEX_MEMORY_STAR].payCode = "16";
			ITEMS[ShopItem.INDEX_FIRST_PASS].payCode = "13";
			itemCount = 24;
			break;
		case VER_LETU_ZQB:
			ITEMS[ShopItem.INDEX_HAPPY_PALY].payCode = "12";
			ITEMS[ShopItem.INDEX_IMME_RESU].payCode = "4";
			ITEMS[ShopItem.INDEX_HAPPY_SALE].payCode = "10";
			ITEMS[ShopItem.INDEX_ADD_TURNIP].payCode = "3";
			ITEMS[ShopItem.INDEX_ADD_RUNNING].payCode = "6";
			ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].payCode = "8";
			ITEMS[ShopItem.INDEX_ADD_MAGNET].payCode = "7";
			ITEMS[ShopItem.INDEX_UNLOCK_DESERT].payCode = "1";
			ITEMS[ShopItem.INDEX_UNLOCK_SNOW].payCode = "2";
			ITEMS[ShopItem.INDEX_LIMMIT_DIS].payCode = "11";
			ITEMS[ShopItem.INDEX_BEFORE_START].payCode = "9";
			ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].payCode = "5";
			ITEMS[ShopItem.INDEX_PASS_DIRECTLY].payCode = "15";
			ITEMS[ShopItem.INDEX_WINNER_PACKAGE].payCode = "14";
			ITEMS[ShopItem.INDEX_MEMORY_STAR].payCode = "16";
			ITEMS[ShopItem.INDEX_FIRST_PASS].payCode = "13";
			itemCount = 24;
			break;
		case VER_LETU_ZHANGXINGLIYI:
			ITEMS[ShopItem.INDEX_HAPPY_PALY].payCode = "12";
			ITEMS[ShopItem.INDEX_IMME_RESU].payCode = "4";
			ITEMS[ShopItem.INDEX_HAPPY_SALE].payCode = "10";
			ITEMS[ShopItem.INDEX_ADD_TURNIP].payCode = "3";
			ITEMS[ShopItem.INDEX_ADD_RUNNING].payCode = "6";
			ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].payCode = "8";
			ITEMS[ShopItem.INDEX_ADD_MAGNET].payCode = "7";
			ITEMS[ShopItem.INDEX_UNLOCK_DESERT].payCode = "1";
			ITEMS[ShopItem.INDEX_UNLOCK_SNOW].payCode = "2";
			ITEMS[ShopItem.INDEX_LIMMIT_DIS].payCode = "11";
			ITEMS[ShopItem.INDEX_BEFORE_START].payCode = "9";
			ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].payCode = "5";
			ITEMS[ShopItem.INDEX_PASS_DIRECTLY].payCode = "15";
			ITEMS[ShopItem.INDEX_WINNER_PACKAGE].payCode = "14";
			ITEMS[ShopItem.INDEX_MEMORY_STAR].payCode = "16";
			ITEMS[ShopItem.INDEX_FIRST_PASS].payCode = "13";
			itemCount = 24;
			break;
		case VER_LETU:
			ITEMS[ShopItem.INDEX_HAPPY_PALY].payCode = "12";
			ITEMS[ShopItem.INDEX_IMME_RESU].payCode = "4";
			ITEMS[ShopItem.INDEX_HAPPY_SALE].payCode = "10";
			ITEMS[ShopItem.INDEX_ADD_TURNIP].payCode = "3";
			ITEMS[ShopItem.INDEX_ADD_RUNNING].payCode = "6";
			ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].payCode = "8";
			ITEMS[ShopItem.INDEX_ADD_MAGNET].payCode = "7";
			ITEMS[ShopItem.INDEX_UNLOCK_DESERT].payCode = "1";
			ITEMS[ShopItem.INDEX_UNLOCK_SNOW].payCode = "2";
			ITEMS[ShopItem.INDEX_LIMMIT_DIS].payCode = "11";
			ITEMS[ShopItem.INDEX_BEFORE_START].payCode = "9";
			ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].payCode = "5";
			ITEMS[ShopItem.INDEX_PASS_DIRECTLY].payCode = "15";
			ITEMS[ShopItem.INDEX_WINNER_PACKAGE].payCode = "14";
			ITEMS[ShopItem.INDEX_MEMORY_STAR].payCode = "16";
			ITEMS[ShopItem.INDEX_FIRST_PASS].payCode = "13";
			itemCount = 24;
			break;
		// The codes match the defaults, and this branch does not assign itemCount, so itemCount
		// stays 0 for this version.
		case VER_YUANLANG:
			ITEMS[ShopItem.INDEX_HAPPY_PALY].payCode = "12";
			ITEMS[ShopItem.INDEX_IMME_RESU].payCode = "4";
			ITEMS[ShopItem.INDEX_HAPPY_SALE].payCode = "10";
			ITEMS[ShopItem.INDEX_ADD_TURNIP].payCode = "3";
			ITEMS[ShopItem.INDEX_ADD_RUNNING].payCode = "6";
			ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].payCode = "8";
			ITEMS[ShopItem.INDEX_ADD_MAGNET].payCode = "7";
			ITEMS[ShopItem.INDEX_UNLOCK_DESERT].payCode = "1";
			ITEMS[ShopItem.INDEX_UNLOCK_SNOW].payCode = "2";
			ITEMS[ShopItem.INDEX_LIMMIT_DIS].payCode = "11";
			ITEMS[ShopItem.INDEX_BEFORE_START].payCode = "9";
			ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].payCode = "5";
			ITEMS[ShopItem.INDEX_PASS_DIRECTLY].payCode = "15";
			ITEMS[ShopItem.INDEX_WINNER_PACKAGE].payCode = "14";
			ITEMS[ShopItem.INDEX_MEMORY_STAR].payCode = "16";
			ITEMS[ShopItem.INDEX_FIRST_PASS].payCode = "13";
			break;
		// Each code here is one less than its default: INDEX_UNLOCK_DESERT goes from "1" to "0"
		// and INDEX_HAPPY_PALY from "12" to "11". The shifted numbering extends through
		// INDEX_BRAVER_PACKAGE at "20". INDEX_LIM_FEEDBACK and INDEX_RICHER_GIFT are not listed,
		// so they keep "22" and "23".
		case VER_YIJIE:
			itemCount = 23;
			ITEMS[ShopItem.INDEX_HAPPY_PALY].payCode = "11";
			ITEMS[ShopItem.INDEX_IMME_RESU].payCode = "3";
			ITEMS[ShopItem.INDEX_HAPPY_SALE].payCode = "9";
			ITEMS[ShopItem.INDEX_ADD_TURNIP].payCode = "2";
			ITEMS[ShopItem.INDEX_ADD_RUNNING].payCode = "5";
			ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].payCode = "7";
			ITEMS[ShopItem.INDEX_ADD_MAGNET].payCode = "6";
			ITEMS[ShopItem.INDEX_UNLOCK_DESERT].payCode = "0";
			ITEMS[ShopItem.INDEX_UNLOCK_SNOW].payCode = "1";
			ITEMS[ShopItem.INDEX_LIMMIT_DIS].payCode = "10";
			ITEMS[ShopItem.INDEX_BEFORE_START].payCode = "8";
			ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].payCode = "4";
			ITEMS[ShopItem.INDEX_PASS_DIRECTLY].payCode = "14";
			ITEMS[ShopItem.INDEX_WINNER_PACKAGE].payCode = "13";
			ITEMS[ShopItem.INDEX_MEMORY_STAR].payCode = "15";
			ITEMS[ShopItem.INDEX_FIRST_PASS].payCode = "12";
			ITEMS[ShopItem.INDEX_NEWER_PACKAGE].payCode = "16";
			ITEMS[ShopItem.INDEX_FINISH_TARGET].payCode = "17";
			ITEMS[ShopItem.INDEX_DAILY_PACKAGE].payCode = "18";
			ITEMS[ShopItem.INDEX_WELFARE_GIFT].payCode = "19";
			ITEMS[ShopItem.INDEX_BRAVER_PACKAGE].payCode = "20";
			break;
		// The codes match the defaults; the only difference from the LETU branches is an itemCount
		// of 37.
		case VER_DNPAY:
			ITEMS[ShopItem.INDEX_HAPPY_PALY].payCode = "12";
			ITEMS[ShopItem.INDEX_IMME_RESU].payCode = "4";
			ITEMS[ShopItem.INDEX_HAPPY_SALE].payCode = "10";
			ITEMS[ShopItem.INDEX_ADD_TURNIP].payCode = "3";
			ITEMS[ShopItem.INDEX_ADD_RUNNING].payCode = "6";
			ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].payCode = "8";
			ITEMS[ShopItem.INDEX_ADD_MAGNET].payCode = "7";
			ITEMS[ShopItem.INDEX_UNLOCK_DESERT].payCode = "1";
			ITEMS[ShopItem.INDEX_UNLOCK_SNOW].payCode = "2";
			ITEMS[ShopItem.INDEX_LIMMIT_DIS].payCode = "11";
			ITEMS[ShopItem.INDEX_BEFORE_START].payCode = "9";
			ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].payCode = "5";
			ITEMS[ShopItem.INDEX_PASS_DIRECTLY].payCode = "15";
			ITEMS[ShopItem.INDEX_WINNER_PACKAGE].payCode = "14";
			ITEMS[ShopItem.INDEX_MEMORY_STAR].payCode = "16";
			ITEMS[ShopItem.INDEX_FIRST_PASS].payCode = "13";
			itemCount = 37;
			break;
		// Six versions fall through to one shared body, so all of them receive identical codes and
		// an itemCount of 21.
		case VER_SKYMOBI_DAIJI:
		case VER_SKYMOBI_ZHIYIFU:
		case VER_SKYMOBI_DAIJI_HBLMT:
		case VER_SKYMOBI_ZHIYIFU_HBLMT:
		case VER_SKYMOBI_DAIJI_PPHERO:
		case VER_SKYMOBI_ZHIYIFU_PPHERO:
			ITEMS[ShopItem.INDEX_HAPPY_PALY].payCode = "12";
			ITEMS[ShopItem.INDEX_IMME_RESU].payCode = "4";
			ITEMS[ShopItem.INDEX_HAPPY_SALE].payCode = "10";
			ITEMS[ShopItem.INDEX_ADD_TURNIP].payCode = "3";
			ITEMS[ShopItem.INDEX_ADD_RUNNING].payCode = "6";
			ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].payCode = "8";
			ITEMS[ShopItem.INDEX_ADD_MAGNET].payCode = "7";
			ITEMS[ShopItem.INDEX_UNLOCK_DESERT].payCode = "1";
			ITEMS[ShopItem.INDEX_UNLOCK_SNOW].payCode = "2";
			ITEMS[ShopItem.INDEX_LIMMIT_DIS].payCode = "11";
			ITEMS[ShopItem.INDEX_BEFORE_START].payCode = "9";
			ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].payCode = "5";
			ITEMS[ShopItem.INDEX_PASS_DIRECTLY].payCode = "15";
			ITEMS[ShopItem.INDEX_WINNER_PACKAGE].payCode = "14";
			ITEMS[ShopItem.INDEX_MEMORY_STAR].payCode = "16";
			ITEMS[ShopItem.INDEX_FIRST_PASS].payCode = "13";
			itemCount = 21;
			break;
		// Long numeric codes replace the defaults for the listed items. INDEX_UNLOCK_DESERT and
		// INDEX_UNLOCK_SNOW share one code, and INDEX_HAPPY_PALY, INDEX_WINNER_PACKAGE and
		// INDEX_FIRST_PASS share another. Unlisted items, indexes 16 to 20 and INDEX_RICHER_GIFT,
		// keep their short default codes, and itemCount stays 0.
		case VER_MMBILLING:
			ITEMS[ShopItem.INDEX_HAPPY_PALY].payCode = "30000892659911";
			ITEMS[ShopItem.INDEX_IMME_RESU].payCode = "30000892659903";
			ITEMS[ShopItem.INDEX_HAPPY_SALE].payCode = "30000892659909";
			ITEMS[ShopItem.INDEX_ADD_TURNIP].payCode = "30000892659902";
			ITEMS[ShopItem.INDEX_ADD_RUNNING].payCode = "30000892659905";
			ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].payCode = "30000892659907";
			ITEMS[ShopItem.INDEX_ADD_MAGNET].payCode = "30000892659906";
			ITEMS[ShopItem.INDEX_UNLOCK_DESERT].payCode = "30000892659901";
			ITEMS[ShopItem.INDEX_UNLOCK_SNOW].payCode = "30000892659901";
			ITEMS[ShopItem.INDEX_LIMMIT_DIS].payCode = "30000892659910";
			ITEMS[ShopItem.INDEX_BEFORE_START].payCode = "30000892659908";
			ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].payCode = "30000892659904";
			ITEMS[ShopItem.INDEX_PASS_DIRECTLY].payCode = "30000892659912";
			ITEMS[ShopItem.INDEX_WINNER_PACKAGE].payCode = "30000892659911";
			ITEMS[ShopItem.INDEX_MEMORY_STAR].payCode = "30000892659913";
			ITEMS[ShopItem.INDEX_FIRST_PASS].payCode = "30000892659911";
			ITEMS[ShopItem.INDEX_LIM_FEEDBACK].payCode = "30000892659914";
			break;
		// Unlike VER_MMBILLING, this branch does not assign INDEX_LIMMIT_DIS, so it keeps the
		// default "11". INDEX_FIRST_PASS gets a code of its own instead of sharing one with
		// INDEX_HAPPY_PALY and INDEX_WINNER_PACKAGE, which still share theirs. The desert and snow
		// unlocks again share one code.
		case VER_MMBILLING_HBDMX:
			ITEMS[ShopItem.INDEX_HAPPY_PALY].payCode = "30000900568110";
			ITEMS[ShopItem.INDEX_IMME_RESU].payCode = "30000900568103";
			ITEMS[ShopItem.INDEX_HAPPY_SALE].payCode = "30000900568109";
			ITEMS[ShopItem.INDEX_ADD_TURNIP].payCode = "30000900568102";
			ITEMS[ShopItem.INDEX_ADD_RUNNING].payCode = "30000900568105";
			ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].payCode = "30000900568107";
			ITEMS[ShopItem.INDEX_ADD_MAGNET].payCode = "30000900568106";
			ITEMS[ShopItem.INDEX_UNLOCK_DESERT].payCode = "30000900568101";
			ITEMS[ShopItem.INDEX_UNLOCK_SNOW].payCode = "30000900568101";
			ITEMS[ShopItem.INDEX_BEFORE_START].payCode = "30000900568108";
			ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].payCode = "30000900568104";
			ITEMS[ShopItem.INDEX_PASS_DIRECTLY].payCode = "30000900568112";
			ITEMS[ShopItem.INDEX_WINNER_PACKAGE].payCode = "30000900568110";
			ITEMS[ShopItem.INDEX_MEMORY_STAR].payCode = "30000900568113";
			ITEMS[ShopItem.INDEX_FIRST_PASS].payCode = "30000900568111";
			ITEMS[ShopItem.INDEX_LIM_FEEDBACK].payCode = "30000900568114";
			itemCount = 32;
			break;
		// The three-digit codes group items the same way VER_MMBILLING does: both unlocks share
		// "001", and INDEX_HAPPY_PALY, INDEX_WINNER_PACKAGE and INDEX_FIRST_PASS share "010".
		// INDEX_LIMMIT_DIS is not assigned and keeps "11", and itemCount is left at 0.
		case VER_CMGC:
			ITEMS[ShopItem.INDEX_HAPPY_PALY].payCode = "010";
			ITEMS[ShopItem.INDEX_IMME_RESU].payCode = "003";
			ITEMS[ShopItem.INDEX_HAPPY_SALE].payCode = "009";
			ITEMS[ShopItem.INDEX_ADD_TURNIP].payCode = "002";
			ITEMS[ShopItem.INDEX_ADD_RUNNING].payCode = "005";
			ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].payCode = "007";
			ITEMS[ShopItem.INDEX_ADD_MAGNET].payCode = "006";
			ITEMS[ShopItem.INDEX_UNLOCK_DESERT].payCode = "001";
			ITEMS[ShopItem.INDEX_UNLOCK_SNOW].payCode = "001";
			ITEMS[ShopItem.INDEX_BEFORE_START].payCode = "008";
			ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].payCode = "004";
			ITEMS[ShopItem.INDEX_PASS_DIRECTLY].payCode = "011";
			ITEMS[ShopItem.INDEX_WINNER_PACKAGE].payCode = "010";
			ITEMS[ShopItem.INDEX_MEMORY_STAR].payCode = "012";
			ITEMS[ShopItem.INDEX_FIRST_PASS].payCode = "010";
			ITEMS[ShopItem.INDEX_LIM_FEEDBACK].payCode = "013";
			break;
		// Assigns exactly the codes VER_MMBILLING uses, item for item, and likewise leaves
		// itemCount at 0.
		case VER_TELECOM:
			ITEMS[ShopItem.INDEX_HAPPY_PALY].payCode = "30000892659911";
			ITEMS[ShopItem.INDEX_IMME_RESU].payCode = "30000892659903";
			ITEMS[ShopItem.INDEX_HAPPY_SALE].payCode = "30000892659909";
			ITEMS[ShopItem.INDEX_ADD_TURNIP].payCode = "30000892659902";
			ITEMS[ShopItem.INDEX_ADD_RUNNING].payCode = "30000892659905";
			ITEMS[ShopItem.INDEX_ADD_CHECKPOINT].payCode = "30000892659907";
			ITEMS[ShopItem.INDEX_ADD_MAGNET].payCode = "30000892659906";
			ITEMS[ShopItem.INDEX_UNLOCK_DESERT].payCode = "30000892659901";
			ITEMS[ShopItem.INDEX_UNLOCK_SNOW].payCode = "30000892659901";
			ITEMS[ShopItem.INDEX_LIMMIT_DIS].payCode = "30000892659910";
			ITEMS[ShopItem.INDEX_BEFORE_START].payCode = "30000892659908";
			ITEMS[ShopItem.INDEX_UNLOCK_ALLDRESS].payCode = "30000892659904";
			ITEMS[ShopItem.INDEX_PASS_DIRECTLY].payCode = "30000892659912";
			ITEMS[ShopItem.INDEX_WINNER_PACKAGE].payCode = "30000892659911";
			ITEMS[ShopItem.INDEX_MEMORY_STAR].payCode = "30000892659913";
			ITEMS[ShopItem.INDEX_FIRST_PASS].payCode = "30000892659911";
			ITEMS[ShopItem.INDEX_LIM_FEEDBACK].payCode = "30000892659914";
			break;
		// Any version without a case keeps every default pay code and leaves itemCount at 0.
		default:
			break;
		}
	}
}
