/*
 * Loads and hands out the game's shared assets. loadall queues atlases, fonts, a texture, music
 * and sounds on one AssetManager without waiting for them. The caller then polls the manager until
 * it reports done. initAsset copies each loaded asset into a static field, builds a white label
 * style per font and puts the menu background on the stage. The showImage and showLabel helpers
 * build actors from those fields, so they depend on initAsset having run, and dispose releases
 * everything at the end.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Resources
{   
    /**
     * Shared with ScreenTimber, which polls its update() each frame until the queued loads finish,
     * and again after a resume.
     */
    public static AssetManager assetmanager;
    public static TextureAtlas atlasloading;
    
    public static TextureAtlas atlas;
    public static TextureAtlas atlasrole;
    public static TextureAtlas atlasmap;
    
    public static Image imBackground;
    
    private static BitmapFont fontftcount;
    private static BitmapFont fontftscore;
    private static BitmapFont fontftover;
    private static BitmapFont fontftshop;
    private static BitmapFont fontftbacktime;
    /**
     * Each style stays null until initAsset finds its font loaded; the showLabel shortcuts pass
     * these fields as they stand.
     */
    public static LabelStyle styleftcount;
    public static LabelStyle styleftscore;
    public static LabelStyle styleftover;
    public static LabelStyle styleftshop;
    public static LabelStyle styleftbacktime;
    
    public static Texture txgame1time;
    public static ActorRectFanManual game1time;
    
    /**
     * Only queues loads; nothing is usable until the manager's update() has returned true, so
     * initAsset and the helpers must wait for that.
     */
    public static void loadall()
    {
        assetmanager = new AssetManager();
        // Registering the manager lets libGDX reload managed textures through it after the
        // graphics context is lost; ScreenTimber.resume repeats this call.
        Texture.setAssetManager(assetmanager);
        
        assetmanager.load("data/imagegame", TextureAtlas.class);
        assetmanager.load("data/role", TextureAtlas.class);
        assetmanager.load("data/g2map", TextureAtlas.class); 
        
        assetmanager.load("data/ftcount.fnt", BitmapFont.class);
        assetmanager.load("data/ftscore.fnt", BitmapFont.class);
        assetmanager.load("data/ftover.fnt", BitmapFont.class);
        assetmanager.load("data/ftshop.fnt", BitmapFont.class);
        assetmanager.load("data/ftbacktime.fnt", BitmapFont.class);
        
        assetmanager.load("data/game1time.png", Texture.class);
        
        assetmanager.load("sound/bgm01.ogg", Music.class); 
        assetmanager.load("sound/bgm02.ogg", Music.class);
        assetmanager.load("sound/click01.ogg", Sound.class); 
        assetmanager.load("sound/cheer.ogg", Sound.class);
        assetmanager.load("sound/fail01.ogg", Sound.class);
        assetmanager.load("sound/fellingtree.ogg", Sound.class);
        assetmanager.load("sound/load.ogg", Sound.class);
        assetmanager.load("sound/push.ogg", Sound.class);
        assetmanager.load("sound/merger.ogg", Sound.class);
    }
    
    public static void initAsset(Stage stage)
    {
        // Each asset goes into its field only when the manager reports it loaded, so a missing
        // file leaves that field null instead of failing here.
        if (assetmanager.isLoaded("data/imagegame", TextureAtlas.class))
        {
            atlas = assetmanager.get("data/imagegame", TextureAtlas.class);            
        }
        if (assetmanager.isLoaded("data/role", TextureAtlas.class))
        {
            atlasrole = assetmanager.get("data/role", TextureAtlas.class);            
        }
        if (assetmanager.isLoaded("data/g2map", TextureAtlas.class))
        {
            atlasmap = assetmanager.get("data/g2map", TextureAtlas.class);            
        }
        
        if (assetmanager.isLoaded("data/ftcount.fnt", BitmapFont.class))
        {
            fontftcount = assetmanager.get("data/ftcount.fnt", BitmapFont.class);
            // Linear filtering on the glyph page texture smooths text when labels are scaled or
            // the stage is stretched to the screen.
            fontftcount.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            styleftcount = new LabelStyle(fontftcount, Color.WHITE);
        }
        if (assetmanager.isLoaded("data/ftscore.fnt", BitmapFont.class))
        {
            fontftscore = assetmanager.get("data/ftscore.fnt", BitmapFont.class);
            fontftscore.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            styleftscore = new LabelStyle(fontftscore, Color.WHITE);
        }
        if (assetmanager.isLoaded("data/ftover.fnt", BitmapFont.class))
        {
            fontftover = assetmanager.get("data/ftover.fnt", BitmapFont.class);           
            fontftover.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            styleftover = new LabelStyle(fontftover, Color.WHITE);
        }
        if (assetmanager.isLoaded("data/ftshop.fnt", BitmapFont.class))
        {
            fontftshop = assetmanager.get("data/ftshop.fnt", BitmapFont.class);            
            fontftshop.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            styleftshop = new LabelStyle(fontftshop, Color.WHITE);
        }
        if (assetmanager.isLoaded("data/ftbacktime.fnt", BitmapFont.class))
        {
            fontftbacktime = assetmanager.get("data/ftbacktime.fnt", BitmapFont.class);
            fontftbacktime.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            styleftbacktime = new LabelStyle(fontftbacktime, Color.WHITE);
        }
        
        if (assetmanager.isLoaded("data/game1time.png", Texture.class))
        {
            txgame1time = assetmanager.get("data/game1time.png", Texture.class);
            game1time = new ActorRectFanManual(txgame1time);
        }
                
        // Unlike the loads above, this reads atlas with no check, so initAsset must run only after
        // the whole queue has finished; the background goes straight onto the given stage.
        imBackground = new Image(atlas.findRegion("uimenubg")); 
       
        stage.addActor(imBackground);
    }
    
    /**
     * Disposes every field unconditionally, then the asset manager with the sounds and music; any
     * asset that never loaded, or atlasloading if never assigned, makes this throw.
     */
    public static void dispose()
    {
        atlasloading.dispose();
        atlas.dispose();
        atlasrole.dispose();
        atlasmap.dispose();
        
        fontftcount.dispose();
        fontftscore.dispose();
        fontftover.dispose();
        fontftshop.dispose();
        fontftbacktime.dispose();
        
        game1time.dispose();
        assetmanager.dispose();
    }
    
    /**
     * The actor must be an Image because it is cast without a check; the region is looked up by
     * name in the main atlas.
     */
    public static void setAtlasDrawable(Actor actor, String regionname)
    {
        ((Image)actor).setDrawable(new TextureRegionDrawable(atlas.findRegion(regionname)));
    }
    
    /**
     * Places the region at its natural size at the origin by passing x 0, y 0, width 0 and height
     * 0 down the chain.
     */
    public static Image showImage(String regionname)
    {
        return showImage(regionname, 0, 0);
    }
    public static Image showImage(String regionname, float x, float y)
    {        
        return showImage(regionname, x, y, 0, 0);
    }
    /**
     * A width of 0 or less keeps the region's own size and ignores height; for width 100 and
     * height 40 the image is resized to 100x40. The origin is then centred so scale and rotation
     * actions pivot on the middle.
     */
    public static Image showImage(String regionname, float x, float y, int width, int height)
    {      
        Image im = new Image(atlas.findRegion(regionname));
        if (width > 0)
        {
            im.setSize(width, height);            
        } 
        im.setOrigin(im.getWidth() / 2, im.getHeight() / 2);
        im.setPosition(x, y);
        return im;
    }
    
    /**
     * Each shortcut picks one font style at scale 1, so the text size comes from the font file
     * alone.
     */
    public static Label showLabelCount(String strlabel, int align, int x, int y)
    { 
        return showLabel(styleftcount, strlabel, align, x, y, 1);
    }
    public static Label showLabelScore(String strlabel, int align, int x, int y)
    {    
        return showLabel(styleftscore, strlabel, align, x, y, 1);
    }
    public static Label showLabelOver(String strlabel, int align, int x, int y)
    {
        return showLabel(styleftover, strlabel, align, x, y, 1);
    }
    public static Label showLabelShop(String strlabel, int align, int x, int y)
    {
        return showLabel(styleftshop, strlabel, align, x, y, 1);
    }
    public static Label showLabelbacktime(String strlabel, int align, int x, int y)
    {
        return showLabel(styleftbacktime, strlabel, align, x, y, 1);
    }
    /**
     * Labels are made untouchable so they never take touches from the actors drawn beneath them;
     * align places the text within the label's bounds.
     */
    public static Label showLabel(LabelStyle lablestyle, String strlabel, int align, int x, int y, float fontscale)
    {
        Label lable = new Label(strlabel, lablestyle);
        lable.setAlignment(align);
        lable.setTouchable(Touchable.disabled);
        lable.setPosition(x, y);
        lable.setFontScale(fontscale);
        return lable;
    }
}
