/*
 * The single game screen. The constructor builds a 480x800 stage with back-key handling, shows the
 * loading overlay and starts asset loading. update draws the stage every frame and polls the asset
 * manager. When the first load finishes, it builds the menu, the games and the dialogs, then
 * removes the overlay. A resume puts the overlay back and polls again. These parts live in static
 * fields so that setGame and showdailograte can swap what is on the stage. They are null until the
 * first load completes.
 */
package com.dalrano.timberstory;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.doodlemobile.gamecenter.Platform;
import com.dalrano.main.ScreenGame;

public class ScreenTimber extends Screen
{
    /**
     * isLoadOnce marks the first asset load and isLoadBack the reload after a resume; update polls
     * the manager while either is set.
     */
    private static boolean isLoadOnce;
    private static boolean isLoadBack;
    /**
     * Static, so it counts every construction of this screen in the process; the focus-driven
     * music below runs only when exactly one has been made.
     */
    private static int activitycount = 0;
    private static boolean isFullADShow;
    
    public Stage stage;
    
    public static LoadingGroup loadinggroup;
    
    public static UIMenu uimenu;
    public static Game1 game1;
    public static Game2 game2;
    public static Game3 game3;
    public static GameTask gametask;
    public static DailogRate dailograte;
    public static DailogNoWood dailognowood;
    
    public ScreenTimber(Game game)
    {
        super(game);            
        Setting.gamecount = 0;
        
        stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true){
            
            @Override
            public boolean keyDown(int keycode)
            {         
                // While the loading overlay is up, the menu and games do not exist yet, so every
                // key is swallowed.
                if (loadinggroup.hasParent())
                    return true;
                
                if (uimenu != null && uimenu.gameexit != null && uimenu.gameexit.hasParent())
                {
                    uimenu.gameexit.remove();
                    Doodle.closeFullADBackKey();
                    return true;
                }
                // On Android the ad state is read on the UI thread. If no ad is open, keyback is
                // posted back to the render thread, where back or escape is checked again, so a
                // key already released does nothing.
                if (ScreenGame.isAndroid)
                {
                    final Activity activity = (Activity) Gdx.app;
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run()
                        {
                            if (Platform.isFullScreenSmallShowing())
                            {
                                // ask the platform handler to hide the small full-screen ad
                                Platform.getHandler(activity).sendEmptyMessage(16);
                            }
                            else
                            {
                                Gdx.app.postRunnable(new Runnable() {

                                    @Override
                                    public void run()
                                    {
                                        if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE))
                                        {
                                            keyback();
                                        }
                                    }
                                    
                                });         
                            }
                        }
                    });
                }
                else
                {
                    
                    if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE))
                    {
                        keyback();
                    }
                }
                return true;
            }
        };
        
        OrthographicCamera camera = new OrthographicCamera();
        // A fixed 480x800 portrait view lets all layout use those coordinates whatever the screen
        // size.
        camera.setToOrtho(false, 480, 800);
        stage.setCamera(camera);
        Gdx.input.setInputProcessor(stage);
        Setting.loadpreference();
        
        loadinggroup = new LoadingGroup();
        stage.addActor(loadinggroup);
        
        isLoadBack = false;
        isLoadOnce = true;
        
        Resources.loadall();
        
        activitycount++;
    }
    
    private void init()
    {
        uimenu = new UIMenu(stage);
        game1 = new Game1();
        game2 = new Game2();
        game3 = new Game3();
        gametask = new GameTask();
        dailograte = new DailogRate();
        dailognowood = new DailogNoWood();
        
        uimenu.show(stage);
        if (!Setting.isFristLog)
        {
            Doodle.showFullAD();
        }
    }

    @Override
    public void update(float deltaTime)
    { 
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
        
        if (isLoadOnce)
        {
            // Each update() call does a slice of loading and returns true once the queue is empty,
            // so loading spreads over frames while the overlay keeps drawing.
            if (Resources.assetmanager.update())
            {
                isLoadOnce = false;
                // Order matters: initAsset fills the atlases and styles that init's menu and games
                // are built from, and the overlay goes only after they exist.
                Resources.initAsset(stage);
                Setting.initMusicSound();
                init();
                loadinggroup.remove();
            }
        }
        // After resume, textures are reloaded through the manager; the overlay stays until that
        // finishes, then ads may show if a menu or over/pause panel is visible. A resume during the
        // first load waits for init() above.
        else if (isLoadBack)
        {
            if (Resources.assetmanager.update())
            {
                isLoadBack = false;
                loadinggroup.remove();
                
                if (isFeatrueViewShow())
                {
                    if (!Setting.isAdFreeThisTime)
                    {
                        Doodle.showFeatrueView();
                        if (isFullADShow)
                            Doodle.showFullAD();
                    }
                }
               
            }
        }
        
        // focus 1 restarts music for whatever is showing (track 0 with the menu up, else 1), and
        // focus -1 calls playMusic(-1). focus is reset to 0 so each change runs once, even before
        // the menu exists.
        if (activitycount == 1 && Setting.focus != 0)
        {
            if (Setting.focus == 1)
            {                
                if (uimenu != null)
                {
                    if (uimenu.hasParent())
                        Setting.playMusic(0); 
                    else
                        Setting.playMusic(1);
                }
                Setting.focus = 0;
            }            
            else if (Setting.focus == -1)
            {                
                Setting.playMusic(-1);
                Setting.focus = 0;
            }   
        }
    }
    
    /**
     * True when the menu, or any game's over or pause panel, is on the stage.
     */
    private boolean isFeatrueViewShow()
    {
        return uimenu.hasParent() || game1.uigame1over.hasParent() || game1.uigame1pause.hasParent()||
                game2.game2uiover.hasParent() || game2.game2uipause.hasParent()||
                game3.game3uiover.hasParent() || game3.game3uipause.hasParent();
    }

    @Override
    public void pause()
    {   
        // The feature view closes at once; on Android the ad check runs on the UI thread and
        // stores its result in isFullADShow for the reload path.
        Doodle.closeFeatrueView();
        if (ScreenGame.isAndroid)
        {
            final Activity activity = (Activity) Gdx.app;
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run()
                {
                    isFullADShow = Platform.isFullScreenSmallShowing(); 
                    if (isFullADShow)
                    {
                        Doodle.closeFullADBackKey();
                    }
                }
            });
        }
    }
    @Override
    public void resume()
    {
        // Re-registering the manager lets lost textures reload through it; the overlay goes back
        // on top and update polls until done.
        Texture.setAssetManager(Resources.assetmanager);  
        stage.addActor(loadinggroup);
        isLoadBack = true;
    }

    @Override
    public void dispose()
    { 
        // The stage is cleared and disposed before Resources releases the textures its actors drew
        // from.
        stage.clear();
        stage.dispose();        
        Resources.dispose();
    }  
    
    /**
     * All four groups are removed first so that only one shows. For example, setGame(9) shows the
     * menu with its shop and music 0, while codes other than 0 to 3 and 9 leave none of them on
     * the stage.
     */
    public static void setGame(int n)
    {
        uimenu.remove();
        game1.remove();
        game2.remove();
        game3.remove();        
        switch (n)
        {
            case 0:
                uimenu.show();  
                uimenu.showgamemenu();
                Setting.playMusic(0);
                break;
            case 1:
                game1.show();
                Setting.playMusic(1);
                break;
            case 2:
                game2.show();
                Setting.playMusic(2);
                break;
            case 3:
                game3.show();
                Setting.playMusic(3);
                break;
            case 9:
                uimenu.show();
                uimenu.showshop();
                Setting.playMusic(0);
                break;
            default:
                break;
        }
    }
    
    public static void showdailograte()
    {
        // At 500 or more total game 1 wood with no earlier request, the dialog goes on the current
        // screen's stage. isRate is then saved so later calls skip it; the current screen must be
        // a ScreenTimber.
        if (Setting.getGame1allwood() >= 500 && !Setting.isRate)
        {
            ((ScreenTimber)((Game) Gdx.app.getApplicationListener()).currentScreen).stage.addActor(dailograte);
            dailograte.initShow();
            Setting.isRate = true;
            Setting.writepreference();
        }
    }
    
    /**
     * Handles back for the first match in fixed order: the rate dialog, the no-wood dialog and the
     * task panel are closed, else the menu or the active game handles the key itself.
     */
    private void keyback()
    {
        if (dailograte.hasParent())
        {
            dailograte.remove();
        }
        else if (dailognowood.hasParent())
        {
            dailognowood.remove();
        }
        else if (gametask.hasParent())
        {
            gametask.remove();
        }
        else if (uimenu.hasParent())
        {
            uimenu.keyback();
        }
        else if (game1.hasParent())
        {
            game1.keyback();
        }
        else if (game2.hasParent())
        {
            game2.keyback();
        }
        else if (game3.hasParent())
        {
            game3.keyback();
        }
    }
}
