/*
 * Holds the amount of each paid item and the map from popup element keys to image names. Two
 * static initializers fill them, in source order, when the class is first used. They read
 * VerConfig.version, smsBilling and showAds only at that moment, so those must be set before this
 * class is touched, and later changes are never seen. The first block picks amounts by billing
 * mode and then by variant. The second fills the map, then lets the ads and SMS flags add or
 * replace entries.
 */
package com.dq.zombieskater.popup;

import com.dq.zombieskater.data.VerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Static configuration for the payment popups: the amounts the paid items grant, chosen by build
 * variant and billing mode, plus a map from popup element keys to image resource names. Everything
 * is set in static initializers, so values are fixed once the class is loaded.
 */
public class UiSkinConfig {

    /**
     * Being final fixes only the reference, so entries can still be changed through put. A key
     * that was never put gives null from get, as the ads-only and SMS-only keys do in builds
     * without those flags.
     */
    public static final Map<String, String> resourceNames;

    /**
     * Each amount field is 0 until the first static block runs. Each Ignore, Passthrough and Iron
     * triple of the same item gets one shared value in every branch. For example, the revive
     * triple is 5, 1 or 2.
     */
    public static int reviveIgnore;
    public static int carrotPackCarrots;
    public static int revivePassthrough;
    public static int skaterPackCarrots;
    public static int reviveIron;

    public static int passLevelIgnore;
    public static int barCountB;
    /**
     * bonusDelay, barDelay, extraDelay and comboDelay are 1500, and finalDelay is 3000, in both
     * billing modes.
     */
    public static int bonusDelay;
    public static int barCountC;
    public static int startPropsPassthrough;
    public static int startPropsIron;
    public static int skaterPackIron;
    public static int skaterPackPassthrough;
    public static int skaterPackIgnore;
    public static int startPropsIgnore;
    public static int extraA;
    public static int extraC;
    public static int extraB;
    public static int extraDelay;
    public static int limitedOfferPassthrough;
    public static int limitedOfferIron;
    public static int gamePackIgnore;
    public static int gamePackPassthrough;
    public static int gamePackIron;
    public static int passLevelPassthrough;
    public static int rebateCarrots;
    public static int flagC;
    public static int flagA;
    public static int flagB;
    public static int finalDelay;
    public static int barDelay;
    public static int rebateIgnore;
    public static int rebatePassthrough;
    public static int rebateIron;
    public static int comboDelay;
    public static int limitedOfferIgnore;
    public static int comboB;
    public static int comboC;
    public static int comboA;
    public static int barCountA;
    public static int passLevelCarrots;
    public static int memoryStarCount;
    public static int limitedOfferCarrots;

    public static int winnerPackIgnore;
    public static int checkPointCap;
    public static int winnerPackPassthrough;

    public static int slotCountA;
    public static int ignorePackCount;
    public static int ironPackCount;
    public static int snowUnlockCarrots;
    public static int cooldownA;
    public static int allClothesCarrots;
    public static int winnerPackIron;
    public static int passthroughPackCount;
    public static int desertUnlockCarrots;
    public static int cooldownB;
    public static int cooldownC;
    public static int slotCountB;
    public static int slotCountC;
    public static int passLevelIron;
    public static int winnerPackCarrots;
    public static int firstClearCarrots;
    public static int gamePackCarrots;

    static {
        // Only the four listed variants get a check point cap of 5; every other build gets 100.
        // This is decided independently of the billing mode.
        if (VerConfig.SKATER_VERSION.VER_LETU == VerConfig.version
                || VerConfig.SKATER_VERSION.VER_LETU_OUXIN == VerConfig.version
                || VerConfig.SKATER_VERSION.VER_LETU_ZHANGXINGLIYI == VerConfig.version
                || VerConfig.SKATER_VERSION.VER_YIJIE == VerConfig.version)
            checkPointCap = 5;
        else
            checkPointCap = 100;

        // Both branches assign every amount field, so a field added to only one branch would stay
        // 0 in the other. checkPointCap, set above, is the one field outside this split.
        if (VerConfig.smsBilling) {// 是短信计费的话
            // The game pack's three prop amounts are 2 in both modes. Only its carrots differ:
            // 1000 or 3000 here, against 1500 without SMS.
            gamePackIgnore = 2;
            gamePackPassthrough = 2;
            gamePackIron = 2;
            // Inside SMS billing, the HBDMX variant raises the revive, start props, skater pack and
            // memory star amounts. For example, memoryStarCount is 10 here and 3 in the other SMS
            // builds.
            if (VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX == VerConfig.version) {
                // The revive triple ranges from 1 in the other SMS builds, through 2 without SMS,
                // to 5 here.
                reviveIgnore = 5;
                revivePassthrough =5;
                reviveIron = 5;
                startPropsIgnore = 3;
                startPropsPassthrough = 3;
                startPropsIron = 3;
                memoryStarCount = 10;
                skaterPackIgnore = 3;
                skaterPackPassthrough = 3;
                skaterPackIron = 3;
            } else {
                reviveIgnore = 1;
                revivePassthrough = 1;
                reviveIron = 1;
                // Start props are 2 each whether or not the build is HBDMX, and also 2 without
                // SMS.
                startPropsIgnore = 2;
                startPropsPassthrough = 2;
                startPropsIron = 2;
                memoryStarCount = 3;
                skaterPackIgnore = 1;
                skaterPackPassthrough = 1;
                skaterPackIron = 1;
            }
            // CMGC is the only SMS build whose skater pack gives fewer carrots, 3000, not 5000.
            if (VerConfig.SKATER_VERSION.VER_CMGC == VerConfig.version) {
                skaterPackCarrots = 3000;
            } else {
                skaterPackCarrots = 5000;
            }
            // The limited offer gives 2000 carrots and 5 of each prop here. Without SMS it is 3000
            // carrots and 2 of each.
            limitedOfferCarrots = 2000;
            limitedOfferIgnore = 5;
            limitedOfferPassthrough = 5;
            limitedOfferIron = 5;
            // SMS builds get the smaller carrot pack and single-prop packs: 2000 carrots and 3
            // each, against 5000 and 5 without SMS.
            carrotPackCarrots = 2000;
            ignorePackCount = 3;
            ironPackCount = 3;
            passthroughPackCount = 3;
            // All three unlock amounts are 1000 in SMS builds. Without SMS, the snow and desert
            // ones rise to 2000.
            snowUnlockCarrots = 1000;
            desertUnlockCarrots = 1000;
            allClothesCarrots = 1000;
            // Pass-level gives 2 of each prop in both modes. Its carrots are 1000 here and 1500
            // without SMS.
            passLevelIgnore = 2;
            passLevelPassthrough = 2;
            passLevelIron = 2;
            passLevelCarrots = 1000;
            winnerPackIgnore = 2;
            winnerPackPassthrough = 2;
            winnerPackIron = 2;
            // CMGC and HBDMX share the lower carrot amount of 1000; the other SMS builds give 3000.
            if (VerConfig.SKATER_VERSION.VER_CMGC == VerConfig.version
                    || VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX == VerConfig.version) {
                winnerPackCarrots = 1000;
                gamePackCarrots = 1000;
                firstClearCarrots = 1000;
            } else {
                winnerPackCarrots = 3000;
                gamePackCarrots = 3000;
                firstClearCarrots = 3000;
            }
            // From here to finalDelay the values match the non-SMS branch one for one. Every A, B
            // and C field is 2 except the extra group, which is 3.
            slotCountA = 2;
            slotCountB = 2;
            slotCountC = 2;
            cooldownA = 2;
            cooldownB = 2;
            cooldownC = 2;
            bonusDelay = 1500;
            barCountA = 2;
            barCountB = 2;
            barCountC = 2;
            barDelay = 1500;
            extraA = 3;
            extraB = 3;
            extraC = 3;
            extraDelay = 1500;
            comboA = 2;
            comboB = 2;
            comboC = 2;
            comboDelay = 1500;
            flagA = 2;
            flagB = 2;
            flagC = 2;
            finalDelay = 3000;
            // The rebate differs by variant. CMGC gives no props and 20 carrots, HBDMX one of each
            // prop and 1000 carrots, and the other SMS builds one of each prop and 2000 carrots.
            if (VerConfig.SKATER_VERSION.VER_CMGC == VerConfig.version) {
                rebateCarrots = 20;
                rebateIgnore = 0;
                rebatePassthrough = 0;
                rebateIron = 0;
            } else if (VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX == VerConfig.version) {
                rebateIgnore = 1;
                rebatePassthrough = 1;
                rebateIron = 1;
                rebateCarrots = 1000;
            } else {
                rebateIgnore = 1;
                rebatePassthrough = 1;
                rebateIron = 1;
                rebateCarrots = 2000;
            }
        } else {
            // Without SMS billing, the game, winner and first-clear packs all give 1500 carrots.
            // They are assigned at scattered points in this branch, and allClothesCarrots stays
            // 1000 while snowUnlockCarrots and desertUnlockCarrots are 2000.
            gamePackCarrots = 1500;
            // This branch tests no variant, so every build without SMS billing gets the same
            // amounts.
            gamePackIgnore = 2;
            gamePackPassthrough = 2;
            gamePackIron = 2;
            reviveIgnore = 2;
            revivePassthrough = 2;
            reviveIron = 2;
            // The skater pack gives 4500 carrots here, between CMGC's 3000 and the other SMS
            // builds' 5000, with one of each prop as in the non-HBDMX SMS builds.
            skaterPackCarrots = 4500;
            skaterPackIgnore = 1;
            skaterPackPassthrough = 1;
            skaterPackIron = 1;
            limitedOfferCarrots = 3000;
            limitedOfferIgnore = 2;
            limitedOfferPassthrough = 2;
            limitedOfferIron = 2;
            startPropsIgnore = 2;
            startPropsPassthrough = 2;
            startPropsIron = 2;
            carrotPackCarrots = 5000;
            ignorePackCount = 5;
            ironPackCount = 5;
            passthroughPackCount = 5;
            snowUnlockCarrots = 2000;
            desertUnlockCarrots = 2000;
            allClothesCarrots = 1000;
            passLevelIgnore = 2;
            passLevelPassthrough = 2;
            passLevelIron = 2;
            passLevelCarrots = 1500;
            winnerPackIgnore = 2;
            winnerPackPassthrough = 2;
            winnerPackIron = 2;
            winnerPackCarrots = 1500;
            // memoryStarCount is 5 here, against 3 or 10 with SMS.
            memoryStarCount = 5;
            slotCountA = 2;
            slotCountB = 2;
            slotCountC = 2;
            firstClearCarrots = 1500;
            cooldownA = 2;
            cooldownB = 2;
            cooldownC = 2;
            bonusDelay = 1500;
            barCountA = 2;
            barCountB = 2;
            barCountC = 2;
            barDelay = 1500;
            extraA = 3;
            extraB = 3;
            extraC = 3;
            extraDelay = 1500;
            comboA = 2;
            comboB = 2;
            comboC = 2;
            comboDelay = 1500;
            flagA = 2;
            flagB = 2;
            flagC = 2;
            finalDelay = 3000;
            // The rebate props are 0 here, matching the CMGC SMS build.
            rebateIgnore = 0;
            rebatePassthrough = 0;
            rebateIron = 0;
            // Without SMS billing the rebate gives nothing.
            rebateCarrots = 0;
        }
    }

    static {
        // This block comes later in the source, so it runs after the amount block. The base
        // entries are put first so that the flag blocks below can replace them.
        resourceNames = new HashMap<String, String>();

        // Keys are popup element names grouped by a short prefix, and each value is an image name.
        // The last five entries map a key to the identical name.
        resourceNames.put("hs_cancle", "pay_btn_cancel1");
        resourceNames.put("hs_bg", "pay_bg1");
        resourceNames.put("hs_ok", "pay_btn_get1");
        resourceNames.put("hs_title_bg", "pay_title_bg1");
        resourceNames.put("hs_payTip", "pay_tip1");
        resourceNames.put("hs_content", "pay_content6");
        resourceNames.put("ld_bg", "pay_bg2");
        resourceNames.put("ld_dyn_img", "pay_dyn_img1");
        resourceNames.put("ld_content", "pay_content7");
        resourceNames.put("ld_btn_ok", "pay_btn_ok3");
        resourceNames.put("ld_btn_cancel", "pay_btn_cancel2");
        resourceNames.put("ld_get_content", "get_content");
        resourceNames.put("ld_payTip", "pay_tip2");
        resourceNames.put("hp_bg", "pay_bg3");
        resourceNames.put("hp_content", "pay_content12");
        resourceNames.put("hp_cancel", "pay_btn_cancel6");
        resourceNames.put("hp_payTip", "pay_tip8");
        resourceNames.put("mt_useTip", "use_tip1");
        resourceNames.put("mt_content", "pay_content10");
        resourceNames.put("mt_content2", "star_content");
        resourceNames.put("ud_ok", "pay_btn_ok1");
        resourceNames.put("ud_payTip", "pay_tip3");
        resourceNames.put("ud_added1", "pay_added1");
        resourceNames.put("ud_added2", "pay_added2");
        resourceNames.put("at_btn_ok", "pay_btn_ok2");
        resourceNames.put("at_payTip", "pay_tip7");
        resourceNames.put("at_payTip_clear", "pay_tip7_clear");
        resourceNames.put("at_dyn_img", "pay_dyn_img2");
        resourceNames.put("at_content", "pay_content1");
        resourceNames.put("at_bg", "pay_bg4");
        resourceNames.put("ir_btn_cancel", "pay_btn_cancel5");
        resourceNames.put("ir_payTip", "pay_tip4");
        resourceNames.put("ir_content", "pay_content2");
        resourceNames.put("ir_bg", "pay_bg5");
        resourceNames.put("ua_btn_ok", "buy_clothing_btn");
        resourceNames.put("ua_content", "pay_content14");
        resourceNames.put("ua_payTip", "pay_tip5");
        resourceNames.put("ua_cancel", "pay_btn_cancel4");
        resourceNames.put("ua_payTip2", "pay_tip6");
        resourceNames.put("ua_bg", "pay_bg6");
        resourceNames.put("ua_add2", "pay_turnip");
        resourceNames.put("bs_btn_cancel", "pay_btn_cancel3");
        resourceNames.put("bs_content", "pay_content11");
        resourceNames.put("ac_content", "pay_content3");
        resourceNames.put("ac_content0", "pay_content3_0");
        resourceNames.put("ac_content1", "pay_content3_1");
        resourceNames.put("ar_content", "pay_content4");
        resourceNames.put("ar_content0", "pay_content4_0");
        resourceNames.put("ar_content1", "pay_content4_1");
        resourceNames.put("am_content", "pay_content5");
        resourceNames.put("am_content0", "pay_content5_0");
        resourceNames.put("am_content1", "pay_content5_1");
        resourceNames.put("fp_content", "pay_content8");
        resourceNames.put("wp_content", "pay_content9");
        resourceNames.put("pd_content", "pay_content13");
        resourceNames.put("pd_dyn_img", "pay_dyn_img3");
        resourceNames.put("rotate_light", "rotate_light");
        resourceNames.put("free_word", "free_word");
        resourceNames.put("surprise_word", "surprise_word");
        resourceNames.put("super_surprise_word", "super_surprise_word");
        resourceNames.put("gift_board", "gift_board");

        // With ads, three keys that have no base entry are added, and ld_payTip is replaced, so it
        // maps to pay_tip9 instead of pay_tip2.
        if(VerConfig.showAds){
            resourceNames.put("ud_content", "pay_content15");
            resourceNames.put("us_content", "pay_content16");
            resourceNames.put("pd_ale_content", "pay_content17");
            resourceNames.put("ld_payTip", "pay_tip9");
        }
        if(VerConfig.smsBilling){
            // ua_content is put again with the value it already has, so only the other seven SMS
            // keys change the map. No key is shared with the ads block, so when both flags are set
            // the order of the two blocks makes no difference.
            resourceNames.put("ua_content", "pay_content14");
            resourceNames.put("dis_price_2", "dis_price29");
            resourceNames.put("arrows", "arrows");
            resourceNames.put("ir_payTip1", "bs_payTip");
            resourceNames.put("ir_payTip2", "bs_useTip");
            resourceNames.put("five_dis", "five_discount");
            resourceNames.put("dis_price", "discount_price29");
            resourceNames.put("dis_content", "pay_content7");

        }
    }

    /**
     * An instance carries no state of its own, since every member is static.
     */
    public UiSkinConfig() {
    }
}
