/*
 * Exit confirmation dialog with yes, more-games and no buttons. On Android without the ad-free
 * flag, initShow asks the platform on the Android UI thread whether a small full-screen ad is
 * ready, and if so sends message 17 to the platform handler. It then posts back to the libGDX
 * thread to choose the layout. In every other case it lays the buttons out at once. initShow hides
 * the feature view except on the ad-free early return, and remove shows it again.
 */
package com.dalrano.timberstory;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.doodlemobile.gamecenter.Platform;
import com.dalrano.main.ScreenGame;

public class GameExit extends Group {

	private Image uigameexitbg;
	private Image uigameexittitle;
	private Image uigameexitno;
	private Image uigameexitmoregames;
	private Image uigameexityes;

	public void initShow() {

		if (ScreenGame.isAndroid) {
			if (Setting.isAdFreeThisTime) {
				exitlayout(false);
				// This early return also skips the closeFeatrueView call at the end of initShow.
				return;
			} else {
				((Activity) Gdx.app).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						final boolean temp = Platform.isFullScreenSmallIsReady();
						if (temp) {
							Platform.getHandler((Activity) Gdx.app)
									.sendMessage(
											Platform.getHandler(
													(Activity) Gdx.app)
													.obtainMessage(17,
															true));
						}
						// The layout change goes back through postRunnable so the actors are
						// touched on the libGDX thread, not the Android UI thread.
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								exitlayout(temp);
							}
						});
					}
				});
			}
		} else {
			exitlayout(false);
		}

		Doodle.closeFeatrueView();
	}

	@Override
	public boolean remove() {
		Doodle.showFeatrueView();
		return super.remove();
	}

	public void exitlayout(boolean slag) {
		// true puts the title at the top (y 670) and the buttons at the bottom (y 70), leaving the
		// middle free. false groups them mid-screen at y 450 and 350. The buttons sit 160 apart
		// across the 480-wide stage.
		if (slag) {
			uigameexittitle.setPosition(31.5f, 670);
			uigameexityes.setPosition(0, 70);
			uigameexitmoregames.setPosition(160, 70);
			uigameexitno.setPosition(320, 70);
		} else {
			uigameexittitle.setPosition(31.5f, 450);
			uigameexityes.setPosition(0, 350);
			uigameexitmoregames.setPosition(160, 350);
			uigameexitno.setPosition(320, 350);
		}
	}

	public GameExit() {
		uigameexitbg = Resources.showImage("a0nothingblack",0, 0,480, 800);
		uigameexittitle = Resources.showImage("exittitle");
		uigameexitno = Resources.showImage("exitno");
		uigameexitmoregames = Resources.showImage("exitmoregames");
		uigameexityes = Resources.showImage("exityes");

		addActor(uigameexitbg);
		addActor(uigameexittitle);
		addActor(uigameexityes);
		addActor(uigameexitmoregames);
		addActor(uigameexitno);

		uigameexitmoregames.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Setting.playBtSound();
				Doodle.showMoreGames();
				// Removal waits 0.1 s through an action on the title. Clearing its actions first
				// stops repeated taps from queuing extra removals.
				uigameexittitle.clearActions();
				uigameexittitle.addAction(sequence(delay(0.1f),
						run(new Runnable() {
							@Override
							public void run() {
								remove();
							}
						})));
			}
		});
		uigameexitno.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Setting.playBtSound();
				remove();
				Doodle.closeFullADBackKey();
			}
		});
		uigameexityes.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Setting.playBtSound();
				Doodle.exitgame();
			}
		});
	}
}
