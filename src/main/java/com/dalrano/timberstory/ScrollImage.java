/*
 * Scrolls an array of Images vertically from gesture callbacks. pan shifts a shared offset
 * directly, and fling seeds a velocity. update, called each frame, applies that velocity with
 * damping and springs the offset back when it passes startXY or endXY. addImageList must come
 * first, since clearImageList leaves the array null and pan and update reposition it. touchDown
 * stops any motion.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ScrollImage
{
    /**
     * Velocities below this many units per second snap to zero so the damping comes to an end.
     */
    private static final float Epsilon = 0.01f;

    private int imageListX;
    private int imageListY;

    private  Image[] imagelist;
    
    private float startXY;
    private float endXY; 
    private float currentXY;
    private float velocityXY;

    private int imageListClickWidth;
    private int imageListClickHeight;
    
    private int iImageClick;
    
    private boolean isUpdateVelocity;    
    
    public ScrollImage()
    {
        isUpdateVelocity = false;        
        
        clearImageList();
    }
    
    public void clearImageList()
    {
        imagelist = null;
        imageListY = 0;
        imageListX = 0;
        imageListClickHeight = 0;
        imageListClickWidth = 0;       
        startXY = 0;
        endXY = 0;
        currentXY = 0;
        velocityXY = 0;
        iImageClick = -1;
        
        isUpdateVelocity = false;
    }
    
    public void addImageList(Image[] image, int ilistx, int ilisty, int isizewidth, int isizeheight)
    {
        imagelist = image;
        imageListX = ilistx;
        imageListY = ilisty;
        imageListClickWidth = isizewidth;
        imageListClickHeight = isizeheight;
           
        startXY = 0;
        currentXY = 0;
        // The upper bound lies past the list's top: with imageListY 100 and a first image 80 high,
        // endXY is 280.
        endXY = imageListY * 2 + imagelist[0].getHeight();                
        velocityXY = 0;        
        isUpdateVelocity = false;
        
        setAllImageX();
    }
    
    private void setAllImageX()
    {  
        Gdx.app.error("1111111111", "2222222222222222");
        for (int i = 0; i < imagelist.length; i++)
        {
            imagelist[i].setX(imageListX);
            // Every image gets the same x, and its top edge sits at imageListY shifted by the
            // scroll offset.
            imagelist[i].setY(imageListY - imagelist[i].getHeight() + (currentXY - startXY));
        }
    }
    
    public void update()
    {
        if (isUpdateVelocity)
        {
            if (currentXY < startXY)
            {
                // Out of bounds, the speed is replaced by 20% of the gap per frame, then damped by
                // 0.95. Starting from -50 with startXY 0 and 0.016 s frames, one step moves 9.5 to
                // -40.5.
                velocityXY = (startXY - currentXY) / Gdx.graphics.getDeltaTime() * 0.2f;
            }
            else if (currentXY > endXY)
            {
                velocityXY = (endXY - currentXY) / Gdx.graphics.getDeltaTime() * 0.2f;
            }            
            
            velocityXY *= 0.95f;
            if (Math.abs(velocityXY) < Epsilon)
            {
                velocityXY = 0;
            }
                 
            currentXY += velocityXY * Gdx.graphics.getDeltaTime();
            setAllImageX();
        }
        
    }
    
    public void touchDown()
    {
        isUpdateVelocity = false;
        velocityXY = 0;
    }
    
    /**
     * Only the vertical speed is kept; update applies it from the next frame.
     */
    public void fling(float velocityX, float velocityY)
    {
        isUpdateVelocity = true;
        velocityXY = velocityY;
    }
    
    public void pan(float deltaX, float deltaY)
    {
        isUpdateVelocity = false;
        velocityXY = 0;
        
        currentXY += deltaY;
        setAllImageX();
    }
    
    /**
     * Turning velocity back on after a drag lets update pull an overscrolled list back within
     * bounds.
     */
    public void panStop()
    {
        isUpdateVelocity = true;
    }
    
    public void clickDown(float x, float y)
    {        
    }
    
    public void clickCancle()
    {
        if (iImageClick != -1)
        {
            clickAnim(false);
            iImageClick = -1;
        }
    }
    
    public void click()
    {
        if (iImageClick != -1)
        {
            clickAnim(false);
            iImageClick = -1;
        }
        
    }
    
    private void clickAnim(boolean iszoom)
    {
        if (iszoom)
        {
            imagelist[iImageClick].addAction(Actions.scaleTo(1.1f, 1.1f, 0.02f));                
        }
        else
        {
            imagelist[iImageClick].addAction(Actions.scaleTo(1f, 1f, 0.02f));
        }
    }
}
