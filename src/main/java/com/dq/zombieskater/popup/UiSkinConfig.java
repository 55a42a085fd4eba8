package com.dq.zombieskater.popup;

import com.dq.zombieskater.data.VerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Static configuration for the payment popups: numeric tuning values chosen by build variant and
 * billing mode, plus a map from popup element keys to image resource names. Everything is set in
 * static initializers, so values are fixed once the class is loaded.
 */
public class UiSkinConfig {

    /**
     * Keys are popup element names and values are resource names. Later puts with the same key
     * replace earlier ones, so the conditional blocks at the end of the second initializer take
     * precedence.
     */
    public static final Map<String, String> resourceNames;

    /**
     * These fields have no initializer and get their values only in the static block below; any
     * field that a branch does not set stays 0.
     */
    public static int easyCoinReward;
    public static int coinLimit;
    public static int easyGemReward;
    public static int rewardCap;
    public static int easyStarReward;

    public static int popupCountA;
    public static int barCountB;
    public static int bonusDelay;
    public static int barCountC;
    public static int easyMultiplierB;
    public static int easyMultiplierC;
    public static int easyTimerC;
    public static int easyTimerB;
    public static int easyTimerA;
    public static int easyMultiplierA;
    public static int extraA;
    public static int extraC;
    public static int extraB;
    public static int extraDelay;
    public static int hintTimerB;
    public static int hintTimerC;
    public static int initialBonus;
    public static int initialLives;
    public static int initialShields;
    public static int popupCountB;
    public static int specialCount;
    public static int flagC;
    public static int flagA;
    public static int flagB;
    public static int finalDelay;
    public static int barDelay;
    public static int specialFlagA;
    public static int specialFlagB;
    public static int specialFlagC;
    public static int comboDelay;
    public static int hintTimerA;
    public static int comboB;
    public static int comboC;
    public static int comboA;
    public static int barCountA;
    public static int popupDelay;
    public static int easyMultiplierD;
    public static int scoreLimit;

    public static int tipCountA;
    public static int baseCapacity;
    public static int tipCountB;

    public static int slotCountA;
    public static int retryCountA;
    public static int retryCountB;
    public static int delayA;
    public static int cooldownA;
    public static int delayC;
    public static int tipCountC;
    public static int retryCountC;
    public static int delayB;
    public static int cooldownB;
    public static int cooldownC;
    public static int slotCountB;
    public static int slotCountC;
    public static int popupCountC;
    public static int priceA;
    public static int priceC;
    public static int priceB;

    static {
        // Only the four listed variants get a capacity of 5; every other build gets 100. This is
        // decided independently of the billing mode.
        if (VerConfig.SKATER_VERSION.VER_LETU == VerConfig.version
                || VerConfig.SKATER_VERSION.VER_LETU_OUXIN == VerConfig.version
                || VerConfig.SKATER_VERSION.VER_LETU_ZHANGXINGLIYI == VerConfig.version
                || VerConfig.SKATER_VERSION.VER_YIJIE == VerConfig.version)
            baseCapacity = 5;
        else
            baseCapacity = 100;

        // The SMS billing branch and the non-SMS branch each assign the full set of tuning fields.
        // A new field therefore has to be added to both branches, or it will read 0 in one of the
        // modes.
        if (VerConfig.smsBilling) {// 是短信计费的话
            initialBonus = 2;
            initialLives = 2;
            initialShields = 2;
            // Inside SMS billing, the HBDMX variant raises each easy reward, multiplier and timer.
            // For example, easyMultiplierD is 10 here and 3 in the other SMS builds.
            if (VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX == VerConfig.version) {
                easyCoinReward = 5;
                easyGemReward =5;
                easyStarReward = 5;
                easyMultiplierA = 3;
                easyMultiplierB = 3;
                easyMultiplierC = 3;
                easyMultiplierD = 10;
                easyTimerA = 3;
                easyTimerB = 3;
                easyTimerC = 3;
            } else {
                easyCoinReward = 1;
                easyGemReward = 1;
                easyStarReward = 1;
                easyMultiplierA = 2;
                easyMultiplierB = 2;
                easyMultiplierC = 2;
                easyMultiplierD = 3;
                easyTimerA = 1;
                easyTimerB = 1;
                easyTimerC = 1;
            }
            // CMGC is the only SMS build with a lower cap, 3000 instead of 5000.
            if (VerConfig.SKATER_VERSION.VER_CMGC == VerConfig.version) {
                rewardCap = 3000;
            } else {
                rewardCap = 5000;
            }
            scoreLimit = 2000;
            hintTimerA = 5;
            hintTimerB = 5;
            hintTimerC = 5;
            coinLimit = 2000;
            retryCountA = 3;
            retryCountB = 3;
            retryCountC = 3;
            delayA = 1000;
            delayB = 1000;
            delayC = 1000;
            popupCountA = 2;
            popupCountB = 2;
            popupCountC = 2;
            popupDelay = 1000;
            tipCountA = 2;
            tipCountB = 2;
            tipCountC = 2;
            // CMGC and HBDMX share the lower price of 1000; the other SMS builds use 3000.
            if (VerConfig.SKATER_VERSION.VER_CMGC == VerConfig.version
                    || VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX == VerConfig.version) {
                priceA = 1000;
                priceB = 1000;
                priceC = 1000;
            } else {
                priceA = 3000;
                priceB = 3000;
                priceC = 3000;
            }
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
            // The special values differ by variant. CMGC sets the three flags to 0 with a count of
            // 20, HBDMX sets the flags to 1 with 1000, and the other SMS builds set the flags to 1
            // with 2000.
            if (VerConfig.SKATER_VERSION.VER_CMGC == VerConfig.version) {
                specialCount = 20;
                specialFlagA = 0;
                specialFlagB = 0;
                specialFlagC = 0;
            } else if (VerConfig.SKATER_VERSION.VER_MMBILLING_HBDMX == VerConfig.version) {
                specialFlagA = 1;
                specialFlagB = 1;
                specialFlagC = 1;
                specialCount = 1000;
            } else {
                specialFlagA = 1;
                specialFlagB = 1;
                specialFlagC = 1;
                specialCount = 2000;
            }
        } else {
            // Without SMS billing, all three prices are 1500. They are assigned at scattered
            // points in this branch, and delayC stays 1000 while delayA and delayB are 2000.
            priceB = 1500;
            initialBonus = 2;
            initialLives = 2;
            initialShields = 2;
            easyCoinReward = 2;
            easyGemReward = 2;
            easyStarReward = 2;
            rewardCap = 4500;
            easyTimerA = 1;
            easyTimerB = 1;
            easyTimerC = 1;
            scoreLimit = 3000;
            hintTimerA = 2;
            hintTimerB = 2;
            hintTimerC = 2;
            easyMultiplierA = 2;
            easyMultiplierB = 2;
            easyMultiplierC = 2;
            coinLimit = 5000;
            retryCountA = 5;
            retryCountB = 5;
            retryCountC = 5;
            delayA = 2000;
            delayB = 2000;
            delayC = 1000;
            popupCountA = 2;
            popupCountB = 2;
            popupCountC = 2;
            popupDelay = 1500;
            tipCountA = 2;
            tipCountB = 2;
            tipCountC = 2;
            priceA = 1500;
            easyMultiplierD = 5;
            slotCountA = 2;
            slotCountB = 2;
            slotCountC = 2;
            priceC = 1500;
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
            specialFlagA = 0;
            specialFlagB = 0;
            specialFlagC = 0;
            // Without SMS billing the special flags and count are always 0.
            specialCount = 0;
        }
    }

    static {
        // This block runs after the numeric block because static initializers execute in source
        // order; the two blocks do not depend on each other.
        resourceNames = new HashMap<String, String>();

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

        // With ads enabled, ld_payTip is overwritten from pay_tip9's default pay_tip2 mapping, and
        // three content keys that exist only here are added.
        if(VerConfig.showAds){
            resourceNames.put("ud_content", "pay_content15");
            resourceNames.put("us_content", "pay_content16");
            resourceNames.put("pd_ale_content", "pay_content17");
            resourceNames.put("ld_payTip", "pay_tip9");
        }
        // ua_content is put again with the same value it already has, so this line leaves the map
        // unchanged; the remaining keys exist only in SMS billing builds.
        if(VerConfig.smsBilling){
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

    public UiSkinConfig() {
    }
}
