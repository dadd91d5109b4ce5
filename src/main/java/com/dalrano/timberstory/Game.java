package com.dalrano.timberstory;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

/**
 * Application listener that runs one Screen: create() starts the screen given by
 * getStartScreen(), render() updates it with the frame time, and pause, resume and dispose are
 * handed on to it.
 */
public abstract class Game implements ApplicationListener
{
    public Screen currentScreen;

    public abstract Screen getStartScreen();

    @Override
    public void create()
    {
        // Only create sets currentScreen, so render, pause, resume and dispose rely on create
        // having run first.
        currentScreen = getStartScreen();
    }

    @Override
    public void resize(int width, int height)
    {
    }

    @Override
    public void render()
    {
        // libGDX gives the time since the last frame in seconds.
        currentScreen.update(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void pause()
    {
        currentScreen.pause();
    }

    @Override
    public void resume()
    {
        currentScreen.resume();
    }

    @Override
    public void dispose()
    {
        currentScreen.dispose();
    }
}
