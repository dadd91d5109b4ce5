/*
 * Static bridge from game code to the Android activity: each method does nothing unless
 * ScreenGame.isAndroid, treats Gdx.app as the running Activity, and posts its work with
 * runOnUiThread so Android views and handlers are touched only on the UI thread. Ad methods send
 * numbered messages to the Platform handler, and when Setting.isAdFreeThisTime is set they send
 * message 16 instead of showing anything. The other methods open the store page, finish the
 * activity, or toggle the feature view on MainActivity.
 */
package com.dalrano.timberstory;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.doodlemobile.gamecenter.Platform;
import com.dalrano.main.MainActivity;
import com.dalrano.main.ScreenGame;

public class Doodle {
	public static void showFullAD(){
		if(ScreenGame.isAndroid){
			((Activity)Gdx.app).runOnUiThread(new Runnable() {
				public void run() {
					if(Setting.isAdFreeThisTime){
						Platform.getHandler((Activity)Gdx.app).sendEmptyMessage(16);
					}else{
						Platform.getHandler((Activity)Gdx.app).sendMessage(Platform.getHandler((Activity)Gdx.app).obtainMessage(9, false));
					}
				}
            });						
		}
	}	
	public static void showFullADExit(){
		if(ScreenGame.isAndroid){
			((Activity)Gdx.app).runOnUiThread(new Runnable() {
				public void run() {
					if(Setting.isAdFreeThisTime){
						Platform.getHandler((Activity)Gdx.app).sendEmptyMessage(16);
					}else{
						// On exit the full-screen ad is shown only when Platform reports it ready;
						// otherwise nothing is sent.
						if(Platform.isFullScreenSmallIsReady()){
							Platform.getHandler((Activity)Gdx.app).sendMessage(Platform.getHandler((Activity)Gdx.app).obtainMessage(17, true));
						}
					}	
				}
            });						
		}
	}	
	public static void closeFullADBackKey(){
		if(ScreenGame.isAndroid){
			((Activity)Gdx.app).runOnUiThread(new Runnable() {
				public void run() {
				    // Message 16 is sent only while Platform reports the full-screen ad showing,
				    // so the back key does nothing otherwise.
				    if(Platform.isFullScreenSmallShowing()){
				    	Platform.getHandler((Activity)Gdx.app).sendEmptyMessage(16);
				    }
				}
            });						
		}
	}	
	public static void showMoreGames(){
		if(ScreenGame.isAndroid){
			((Activity)Gdx.app).runOnUiThread(new Runnable() {
				public void run() {
					Platform.getHandler((Activity)Gdx.app).sendEmptyMessage(2);
					 if(Platform.isFullScreenSmallShowing()){
					    	Platform.getHandler((Activity)Gdx.app).sendEmptyMessage(16);
					    }
				}
            });						
		}
	}	

	public static void showRate(){
		if(ScreenGame.isAndroid){
			((Activity)Gdx.app).runOnUiThread(new Runnable() {
				public void run() {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					 String str = "market://details?id="+((Activity)Gdx.app).getPackageName();
					 intent.setData(Uri.parse(str));
					 try{
						 ((Activity)Gdx.app).startActivity(intent);
					  }catch(Exception e){  
						   // If no activity can handle the market URI, startActivity throws and a
						   // long toast is shown instead.
						   Toast toast = Toast.makeText(((Activity)Gdx.app).getBaseContext(), "Market Not Work", Toast.LENGTH_LONG);
						   toast.show();
					    }
				}
           });			
		}
	}	
	
	public static void exitgame(){
		if(ScreenGame.isAndroid){
			((Activity)Gdx.app).runOnUiThread(new Runnable() {
				public void run() {
					((MainActivity)Gdx.app).finish();
				}
            });			
		}
	}
	
	public static void showFeatrueView(){
		if(ScreenGame.isAndroid){
			((Activity)Gdx.app).runOnUiThread(new Runnable() {
				public void run() {
					if(Setting.isAdFreeThisTime){
						((MainActivity)Gdx.app).closeFeatrueView();
					}else{
						// Any exception from showing the feature view is swallowed, so the game
						// keeps running.
						try{
							((MainActivity)Gdx.app).showFeatrueView();
						}catch(Exception e){}
					}
				}
         });			
		}
	}	
	public static void closeFeatrueView(){
		if(ScreenGame.isAndroid){
			((Activity)Gdx.app).runOnUiThread(new Runnable() {
				public void run() {
					((MainActivity)Gdx.app).closeFeatrueView();
				}
         });			
		}
	}
}
