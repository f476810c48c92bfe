/*
 * Picks one nickname uniformly at random from a fixed array of preset strings, using one shared
 * Random created when the class loads. The class keeps no other state, and its private constructor
 * leaves the static generate method as the only way to use it.
 */
package com.drarira.nickskits.service;

import java.util.Random;

/**
 * Generates humorous/cringe Minecraft-style player names.
 */
public final class RandomNicknameGenerator {

    /**
     * Each pick is made by index, so a name listed twice would come up twice as often. An empty
     * array would make generate throw, because nextInt rejects a bound of zero. Every entry here
     * is well under 32 characters, so each one also passes NicknameValidator's length check.
     */
    private static final String[] NICKNAMES = {
        "xXDarkShadowXx", "CoolGuy2009", "notch_fan123", "blazekiller77", "ilikepie999",
        "TheRealSteve", "gamer_dude42", "SuperCraft99", "xX_Shadow_Xx", "coolkid2012",
        "minecraft_pro1", "dark_wolf55", "xXnoobslayerXx", "just_a_guy_lol", "ThatOneDude22",
        "legendkiller88", "pro_gamer_2011", "xX_Fire_Xx", "randomdude1234", "ninjagamer77",
        "TheLegend27", "xXblue_guyXx", "killer_instinct9", "gamer4life2010", "ItzJustMe_",
        "sneaky_steve88", "xXdeath_lordXx", "noob2pro999", "TheRealDeal22", "darkmaster999",
        "just_vibing__", "xXghost_riderXx", "epic_miner2013", "coolbeans4ever", "legendslayer44",
        "MonkeyBeast576", "ChickenMaster34", "VestatGirl74", "xXchaos_kingXx", "just_here2play",
        "midnight_gamer7", "ProPlayer2008", "sneakyninja99", "xXvoid_walkerXx", "idk_lol_2012",
        "TheCoolOne44", "randomguy5523", "dark_shadow202", "xXlegend_bornXx", "notabot_trust",
        "gamerkid2011", "silentghost77", "xXstorm_eyeXx", "just_chilling__", "ProMiner2009",
        "wolf_pack444", "xXnight_owlXx", "epicdude1337", "thenoob2pro", "shadow_blade88",
        "xXice_coldXx", "coolminer999", "just_playing__", "darknight2010", "xXfire_stormXx",
        "gamer_boy2013", "silent_killer55", "NotYourAvgNoob", "xXblack_roseXx", "pro_sniper2011",
        "randomkid4321", "thelegend2099", "xXreaper_manXx", "xXdark_matterXx", "just_a_random__",
        "ProGamer2007", "shadow_wolf999", "xXblue_flameXx", "noob_destroyer1", "TheLoneWolf22",
        "gamer_life2012", "xXcold_bloodXx", "epicplayer4444", "just_logging_in", "midnight_wolf88",
        "xXgrim_reaperXx", "coolkid4ever99", "randomdude9876", "xXsilent_stormXx",
        "pro_killer2010", "dark_matter202", "just_winning__", "TheBestNoob44", "xXmoon_walkerXx",
        "gamer_since2009", "shadow_strike77", "xXblood_moonXx", "epicnoob1337", "just_goofing__",
        "ProBuilder2011", "lone_wolf5523", "xXdusk_riderXx", "notasweat_trust", "dark_phoenix88",
        "xXchaos_bringerXx", "coolstuff4ever", "randomgamer321", "TheSilentOne99", "xXsteel_clawXx",
        "gaming_legend55", "ProSurvivor2010", "xXcrimson_fangXx", "just_wandering__", "NightCrawler88",
        "xXshadow_huntXx", "epic_quest2012", "coolplayer4321", "dark_rider2009", "xXfrost_biteXx",
        "gamer_mode_on", "ProWarrior2008", "xXlost_soulXx", "just_surviving_", "StormChaser77",
        "xXvenom_strikeXx", "epic_legend2011", "coolcat9999", "midnight_rider55", "xXserpent_kingXx",
        "gamer_forever22", "ProHunter2013", "xXdark_knightXx", "just_existing__", "ThunderBolt88",
        "xXcobra_strikeXx", "epic_gamer4ever", "coolstrike2010", "shadow_runner99", "xXwild_cardXx",
        "gamer_at_heart", "ProSlayer2009", "xXphantom_bladeXx", "just_here_lol__", "IronFist2012",
        "xXdark_flameXx", "epic_warrior55", "coolrunner2011", "night_stalker88"
    };

    /**
     * All callers share this one Random. java.util.Random is thread-safe, but concurrent callers
     * may contend on its internal seed.
     */
    private static final Random RANDOM = new Random();

    /**
     * The private constructor means the class is used only through its static method.
     */
    private RandomNicknameGenerator() {}

    /**
     * Returns a randomly selected humorous/cringe Minecraft-style nickname.
     */
    public static String generate() {
        // nextInt(length) returns a value from 0 to length - 1, so the index is always in bounds.
        // For example, with 10 entries it yields 0 to 9, each with probability 1/10.
        return NICKNAMES[RANDOM.nextInt(NICKNAMES.length)];
    }
}
