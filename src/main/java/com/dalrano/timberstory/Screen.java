/*
 * Base for screens: keeps the owning Game and requires per-frame update plus pause, resume and
 * dispose.
 */
package com.dalrano.timberstory;

public abstract class Screen
{
    protected Game currentGame;

    public Screen(Game game)
    {
        this.currentGame = game;
    }

    public abstract void update(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();
    
}
