/*
 * Builds and hands out the frame-animation players for the skater's moves, the scoring and trophy
 * effects, and the scenery creatures, all through one lazily created shared instance. Construction
 * fetches five texture atlases from AssetLoader.manager and registers every layout resource with
 * the flash Animation registry. The "youwin", score, cup, slam, cup-light, on-road and on-rail
 * players are then built once and kept. getFlashPlayer either restarts one of those kept players
 * or builds a fresh player for the requested Var.ZombieFlash value. Character moves draw from an
 * atlas chosen by the saved suite number; the other effects always draw from flashAtlas.
 */
package com.dq.zombieskater.flash;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.com.assets.SaveData;
import com.kingsky.frame.flash.FlashPlayer;
import com.zqb.skater.R;

/**
 * Holds one set of players per process until clearInstance drops it; callers reach it only through
 * getInstance, since the constructor is private.
 */
public class FlashEffects
{
    /**
     * Stays null until the first getInstance call, and again after clearInstance, so the next
     * getInstance builds a new instance.
     */
    private static FlashEffects instance = null;

    /**
     * Hold the most recent player built for each character move; getFlashPlayer overwrites these
     * on every request, so only the last one of each kind stays referenced here.
     */
    private FlashPlayer successPlayer;
    private FlashPlayer runPlayer;
    private FlashPlayer jump1Player;
    private FlashPlayer jump2Player;
    private FlashPlayer jump3Player;
    private FlashPlayer readyPlayer;
    private FlashPlayer slidePlayer;
    private FlashPlayer diePlayer;
    private FlashPlayer onRail1Player;
    private FlashPlayer onRail2Player;
    private FlashPlayer onRail3Player;
    private FlashPlayer onRail4Player;

    boolean paused = false;

    /**
     * Passed to setOrigin for every character-move player, so all of them get the origin (30, 8).
     */
    Vector2 originOffset = new Vector2(30,8);

    /**
     * These initializers run before the constructor body, so the AssetManager must already hold
     * all five atlases before the first getInstance call; libGDX's AssetManager.get throws for an
     * asset it has not loaded.
     */
    TextureAtlas flashAtlas = AssetLoader.manager.get("pic/flashAnimation", TextureAtlas.class);
    TextureAtlas bunny2Atlas =  AssetLoader.manager.get("pic/bunny2.atlas", TextureAtlas.class);
    TextureAtlas bunny3Atlas =  AssetLoader.manager.get("pic/bunny3.atlas", TextureAtlas.class);
    TextureAtlas bunny4Atlas = AssetLoader.manager.get("pic/bunny4.atlas", TextureAtlas.class);
    TextureAtlas bunny5Atlas = AssetLoader.manager.get("pic/bunny5.atlas", TextureAtlas.class);

    /**
     * Built once in the constructor and reused; getFlashPlayer restarts it with rePlay instead of
     * making a new one.
     */
    private FlashPlayer youWinPlayer;

    /**
     * Prebuilt like youWinPlayer; none of these four gets an origin set here.
     */
    private FlashPlayer scorePlayer;
    private FlashPlayer cupPlayer;
    private FlashPlayer slamPlayer;
    private FlashPlayer cupLightPlayer;

    /**
     * Public, so callers can also use these two prebuilt players directly without going through
     * getFlashPlayer, which would restart them.
     */
    public FlashPlayer onRoadPlayer;
    public FlashPlayer onRailPlayer;


    /**
     * Registration of all the layout resources comes first, so the getFanimation lookups below,
     * and those in getFlashPlayer, use ids that have already been registered during construction.
     */
    private FlashEffects()
    {
        // Each call registers one layout resource by its R.layout id; nothing is returned here,
        // and the players fetch the result later through getFanimation with the same id.
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.chenggong);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.hualangan1);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.hualangan2);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.hualangan3);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.hualangan4);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.huaxing);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.putonghuaxing);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.shangbanzi);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.siwang);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.tiaoyue1);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.tiaoyue2);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.tiaoyue3);

        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.niao);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.tuoniao);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.haiou);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.huoba);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.songshu);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.miludonghua);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.senlingtuboshu);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.senlingyezhu);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.xiongying);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.muqiu);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.xueqiu);

        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.youwin);

        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.scoreflash);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.cupflash);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.slamflash);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.survivalstar);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.cuplight);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.pingdi);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.hptexiao);

        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.ironabsorption);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.ironabsorption2);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.ignore2);
        com.kingsky.frame.flash.Animation.createAnimationFromResouce(R.layout.passthrought2);

        // Uses flashAtlas no matter which suite is saved, so this effect looks the same for every
        // character skin.
        youWinPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.youwin), flashAtlas,
                new Vector2(0.0f, 0.0f), true, true, "youwin");
        youWinPlayer.setOrigin(100,100);

        scorePlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.scoreflash), flashAtlas,
                new Vector2(0.0f, 0.0f), false, true, "scoreFlash");

        cupPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.cupflash), flashAtlas,
                new Vector2(0.0f, 0.0f), false, true, "cupFlash");

        slamPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.slamflash), flashAtlas,
                new Vector2(0.0f, 0.0f), false, true, "slamFlash");

        cupLightPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.cuplight), flashAtlas,
                new Vector2(0.0f, 0.0f), false, true, "cuplight");

        // The two surface effects are built with different origins, (50, 20) here and (20, 10) for
        // onRailPlayer, so each one sits in its own place relative to where it is drawn.
        onRoadPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.pingdi), flashAtlas,
                new Vector2(0.0f, 0.0f), false, true, "onroadeffect");
        onRoadPlayer.setOrigin(50, 20);

        onRailPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.hptexiao), flashAtlas,
                new Vector2(0.0f, 0.0f), true, true, "onroadeffect");
        onRailPlayer.setOrigin(20, 10);
    }

    /**
     * Creates the instance on first use, which also loads the atlas references and registers every
     * animation; later calls return that same object until clearInstance is called.
     */
    public static FlashEffects getInstance()
    {
        if (instance == null)
        {
            instance = new FlashEffects();
        }

        return instance;
    }

    /**
     * Only drops the static reference; players a caller already holds keep working, but the next
     * getInstance builds new ones and fetches the atlases again.
     */
    public static void clearInstance()
    {
        instance = null;
    }

    /**
     * Returns a player for the requested effect in one of three ways: prebuilt players are
     * restarted with rePlay and the same object is returned each time; character moves get a new
     * player on the suite's atlas, with origin set and rePlay called; effects and creatures get a
     * new player on flashAtlas, returned without setOrigin or rePlay.
     */
    public FlashPlayer getFlashPlayer(Var.ZombieFlash flashType)
    {
        // Stays null when flashType matches none of the cases below, so callers can receive null.
        FlashPlayer flashPlayer = null;

        // 动作 atlas:
        TextureAtlas playerAnimation = null;

        // Suite numbers map to atlases out of name order: 0 gives flashAtlas, 1 bunny3Atlas, 2
        // bunny4Atlas, 3 bunny2Atlas and 4 bunny5Atlas; for example, a saved suite of 3 makes
        // every move below draw its frames from bunny2Atlas.
        if (SaveData.getSuiteNum() == 0)
            playerAnimation = flashAtlas;
        else if (SaveData.getSuiteNum() == 1)
            playerAnimation = bunny3Atlas;
        else if (SaveData.getSuiteNum() == 2)
            playerAnimation = bunny4Atlas;
        else if (SaveData.getSuiteNum() == 3)
            playerAnimation = bunny2Atlas;
        else if (SaveData.getSuiteNum() == 4)
            playerAnimation = bunny5Atlas;

        // Switching on an enum needs flashType to be non-null; Java throws a NullPointerException
        // for a null enum in a switch.
        switch (flashType)
        {
            // Each character case follows the same steps: build a new player on playerAnimation,
            // store it in its field, give it originOffset, restart it with rePlay and return it.
            case success:
            {
                successPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.chenggong), playerAnimation,
                        new Vector2(0.0f, 0.0f), false, true, "success");
                successPlayer.setOrigin(originOffset);
                successPlayer.rePlay();
                flashPlayer = successPlayer;
            }
            break;

            // Unlike the other moves, this player is also set to loop, so it keeps repeating until
            // the caller replaces it.
            case run:
            {
                runPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.putonghuaxing), playerAnimation,
                        new Vector2(0.0f, 0.0f), true, true, "run");
                runPlayer.setLooping(true);
                runPlayer.setOrigin(originOffset);
                runPlayer.rePlay();
                flashPlayer = runPlayer;
            }
            break;

            case jump1:
            {
                jump1Player = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.tiaoyue1), playerAnimation,
                        new Vector2(0.0f, 0.0f), false, true, "jump1");
                jump1Player.setOrigin(originOffset);
                jump1Player.rePlay();
                flashPlayer = jump1Player;
            }
            break;

            case jump2:
            {
                jump2Player = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.tiaoyue2), playerAnimation,
                        new Vector2(0.0f, 0.0f), false, true, "jump2");
                jump2Player.setOrigin(originOffset);
                jump2Player.rePlay();
                flashPlayer = jump2Player;
            }
            break;

            case jump3:
            {
                jump3Player = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.tiaoyue3), playerAnimation,
                        new Vector2(0.0f, 0.0f), false, true, "jump3");
                jump3Player.setOrigin(originOffset);
                jump3Player.rePlay();
                flashPlayer = jump3Player;
            }
            break;

            case ready:
            {
                readyPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.shangbanzi), playerAnimation,
                        new Vector2(0.0f, 0.0f), false, true, "ready");
                readyPlayer.setOrigin(originOffset);
                readyPlayer.rePlay();
                flashPlayer = readyPlayer;
            }
            break;

            case slide:
            {
                slidePlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.huaxing), playerAnimation,
                        new Vector2(0.0f, 0.0f), false, true, "slide");
                slidePlayer.setOrigin(originOffset);
                slidePlayer.rePlay();
                flashPlayer = slidePlayer;
            }
            break;

            // Built with its last flag false, where the other character moves pass true, and
            // otherwise set up the same way.
            case die:
            {
                diePlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.siwang), playerAnimation,
                        new Vector2(0.0f, 0.0f), false, false, "die");
                diePlayer.setOrigin(originOffset);
                diePlayer.rePlay();
                flashPlayer = diePlayer;
            }
            break;
            case onRail1:
            {
                onRail1Player = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.hualangan1), playerAnimation,
                        new Vector2(0.0f, 0.0f), false, true, "onRail1");
                onRail1Player.setOrigin(originOffset);
                onRail1Player.rePlay();
                flashPlayer = onRail1Player;
            }
            break;
            case onRail2:
            {
                onRail2Player = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.hualangan2), playerAnimation,
                        new Vector2(0.0f, 0.0f), false, true, "onRail2");
                onRail2Player.setOrigin(originOffset);
                onRail2Player.rePlay();
                flashPlayer = onRail2Player;
            }
            break;
            case onRail3:
            {
                onRail3Player = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.hualangan3), playerAnimation,
                        new Vector2(0.0f, 0.0f), false, true, "onRail3");
                onRail3Player.setOrigin(originOffset);
                onRail3Player.rePlay();
                flashPlayer = onRail3Player;
            }
            break;
            case onRail4:
            {
                onRail4Player = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.hualangan4), playerAnimation,
                        new Vector2(0.0f, 0.0f), false, true, "onRail4");
                onRail4Player.setOrigin(originOffset);
                onRail4Player.rePlay();
                flashPlayer = onRail4Player;
            }
            break;

            // These cases return the shared prebuilt player after rePlay, so a second request
            // restarts the same object any earlier caller may still be drawing.
            case scoreflash:
                scorePlayer.rePlay();
                flashPlayer = scorePlayer;
                break;

            case cupflash:
                cupPlayer.rePlay();
                flashPlayer = cupPlayer;
                break;

            case slamflash:
                slamPlayer.rePlay();
                flashPlayer = slamPlayer;
                break;

            case cuplight:
                cupLightPlayer.rePlay();
                flashPlayer = cupLightPlayer;
                break;

            case onroad:
                onRoadPlayer.rePlay();
                flashPlayer = onRoadPlayer;
                break;
            case onrail:
                onRailPlayer.rePlay();
                flashPlayer = onRailPlayer;
                break;
            // From here on, each case builds a new player on flashAtlas and stores it nowhere but
            // the return value, so every call gets an independent player that this class never
            // restarts.
            case magnet:
            {
                FlashPlayer magnetPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.ironabsorption), flashAtlas,
                        new Vector2(0.0f, 0.0f), true, false, "magnet");
                flashPlayer = magnetPlayer;
            }
            break;
            case magnetBack:
            {
                FlashPlayer magnetPlayer2 = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.ironabsorption2), flashAtlas,
                        new Vector2(0.0f, 0.0f), false, false, "magnet2");
                flashPlayer = magnetPlayer2;
            }
            break;

            case ignore:
            {
                FlashPlayer ignorePlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.ignore2), flashAtlas,
                        new Vector2(0.0f, 0.0f), true, false, "ignore");
                flashPlayer = ignorePlayer;
            }
            break;

            case passthrough:
            {
                FlashPlayer passthroughPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.passthrought2), flashAtlas,
                        new Vector2(0.0f, 0.0f), true, false, "passthrough");
                flashPlayer = passthroughPlayer;
            }
            break;


            // Creature players follow the same pattern; some pass true and others false for the
            // last flag, and all of them ignore the saved suite.
            case pig:
            {
                FlashPlayer pigPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.senlingyezhu), flashAtlas,
                        new Vector2(0.0f, 0.0f), true, false, "pig");

                flashPlayer = pigPlayer;
            }
            break;

            case rat:
            {
                FlashPlayer ratPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.senlingtuboshu), flashAtlas,
                        new Vector2(0.0f, 0.0f), true, false, "rat");

                flashPlayer = ratPlayer;
            }
            break;

            case deer:
            {
                FlashPlayer deerPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.miludonghua), flashAtlas,
                        new Vector2(0.0f, 0.0f), true, true, "deer");

                flashPlayer = deerPlayer;
            }
            break;
            case hawk:
            {
                FlashPlayer hawkPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.xiongying), flashAtlas,
                        new Vector2(0.0f, 0.0f), true, true, "hawk");

                flashPlayer = hawkPlayer;
            }
            break;

            case niao:
            {
                FlashPlayer niaoPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.niao), flashAtlas,
                        new Vector2(0.0f, 0.0f), true, true, "niao");

                flashPlayer = niaoPlayer;
            }
            break;

            case haiou:
            {
                FlashPlayer obPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.haiou), flashAtlas,
                        new Vector2(0.0f, 0.0f), true, true, "haiou");

                flashPlayer = obPlayer;
            }
            break;

            case huoba:
            {
                FlashPlayer huoPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.huoba), flashAtlas,
                        new Vector2(0.0f, 0.0f), true, true, "huoba");

                flashPlayer = huoPlayer;
            }
            break;

            case songshu:
            {
                FlashPlayer ssPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.songshu), flashAtlas,
                        new Vector2(0.0f, 0.0f), true, true, "songshu");

                flashPlayer = ssPlayer;
            }
            break;

            case tuoniao:
            {
                FlashPlayer tnPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.tuoniao), flashAtlas,
                        new Vector2(0.0f, 0.0f), true, true, "tuoniao");

                flashPlayer = tnPlayer;
            }
            break;
            // The local name tnPlayer is repeated across cases; each case's braces keep it in a
            // separate scope, so the declarations do not clash.
            case muqiu:
            {
                FlashPlayer tnPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.muqiu), flashAtlas,
                        new Vector2(0.0f, 0.0f), true, true, "muqiu");

                flashPlayer = tnPlayer;
            }
            break;

            case xueqiu:
            {
                FlashPlayer tnPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.xueqiu), flashAtlas,
                        new Vector2(0.0f, 0.0f), true, true, "xueqiu");

                flashPlayer = tnPlayer;
            }
            break;

            // Restarts and returns the shared player built in the constructor, the same object on
            // every call.
            case youwin:
                youWinPlayer.rePlay();
                flashPlayer = youWinPlayer;
                break;


            // The survivalstar layout is registered in the constructor, but its player is built
            // fresh here on each request rather than kept like the other scoring effects.
            case survival:
            {
                FlashPlayer ssPlayer = new FlashPlayer(com.kingsky.frame.flash.Animation.getFanimation(R.layout.survivalstar), flashAtlas,
                        new Vector2(0.0f, 0.0f), false, true, "survivalstar");

                flashPlayer = ssPlayer;
            }
            break;

        }

        // Returns whichever player the matched case chose; for prebuilt effects this is the same
        // object as earlier calls returned, otherwise it is a new one.
        return flashPlayer;

    }
}
