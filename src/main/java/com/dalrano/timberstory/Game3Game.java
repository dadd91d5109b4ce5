/*
 * Runs a 4x4 sliding-number board where equal tiles merge, a cell holding 1 is a fixed blocker,
 * and tiles stop merging once they reach 512. allNumbers is the model, and imAllNumbers holds one
 * Image bound to each cell. A swipe on the transparent click layer calls one direction method,
 * which runs handleLineNumbers on each line, animates the images and passes the four line results
 * to setEmptyNumber. That method spawns a new tile after a short delay and releases inOneMove,
 * which blocks further swipes while a move is in flight. initShow must run before each round.
 */
package com.dalrano.timberstory;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Random;

public class Game3Game extends Group {
	private static final int ROWS = 4;
	private static final int COLS = 4;
	private static final float DELTATIME = 0.1f;
	private static final Random random = new Random();
	/**
	 * Model grid indexed [row][col]: 0 is empty, 1 is a blocker that never moves and stops tiles
	 * behind it, and any other value picks the drawable "g3number" + value.
	 */
	private int[][] allNumbers = new int[ROWS][];
	/**
	 * Images never change cell: a move slides an image, then snaps it back with a refreshed
	 * drawable.
	 */
	private Image[][] imAllNumbers = new Image[ROWS][];
	public int score;
	/**
	 * Cleared by the first gameOverFailed call so the game-over screen opens once per round;
	 * initShow sets it again.
	 */
	private boolean isGameOverOnlyOnce;
	private Image imgame3over;
	private Image imgame3click;
	/**
	 * True from a swipe until setEmptyNumber finishes its spawn step or its no-move branch, so
	 * swipes during the animation are ignored.
	 */
	private boolean inOneMove;

	private float getNumberX(int row, int col) {
		return 46 + col * 96;
	}

	/**
	 * Stage y grows upward, so row 0 is the top row: row 0 gives 150 + 366 = 516, and row 3 gives
	 * 150.
	 */
	private float getNumberY(int row, int col) {
		return 150 + (3 - row) * 122;
	}

	/**
	 * resetNumbers must fill the model before showNumbers copies it onto the images. The score
	 * label is reset by Game3UI, not here.
	 */
	public void initShow() {
		Resources.setAtlasDrawable(Resources.imBackground, "g3numberbg");
		resetNumbers();
		showNumbers();
		score = 0;
		imgame3over.setVisible(false);
		isGameOverOnlyOnce = true;
		inOneMove = false;
	}

	public Game3Game() {
		for (int i = 0; i < ROWS; i++) {
			allNumbers[i] = new int[COLS];
			imAllNumbers[i] = new Image[COLS];
		}

		for (int i = 0; i < ROWS; i++) {
			for (int j = 0; j < COLS; j++) {
				allNumbers[i][j] = 0;
				imAllNumbers[i][j] = Resources.showImage("g3number2");
				this.addActor(imAllNumbers[i][j]);
			}
		}
		imgame3over = Resources.showImage("g3gameover", 30, 670);
		imgame3over.addAction(forever(sequence(fadeOut(0.2f), fadeIn(0.2f),
				delay(0.5f))));

		this.addActor(imgame3over);
		// 384 x 488 is exactly 4 columns of 96 and 4 rows of 122 from the board origin. Added
		// last, it sits above the tiles and receives the swipes.
		imgame3click = Resources.showImage("a0nothing", 46, 150, 384, 488);
		this.addActor(imgame3click);
		imgame3click.addListener(new InputListener() {
			float x0 = -1;
			float y0 = -1;
			boolean slagDragEnable = false;

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				x0 = x;
				y0 = y;
				slagDragEnable = true;
				// Returning false on a stuck board stops scene2d from sending this touch's drag
				// and up events, and nomoved opens the game-over screen.
				return !nomoved();
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Squared distance: the finger must travel more than about 4.5 units, so a plain
				// tap does nothing.
				if (slagDragEnable && (x - x0) * (x - x0) + (y - y0) * (y - y0) > 20) {
					handle(x, y);
				}
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				// On screens at least 480 px wide, a drag fires the move before release once the
				// squared distance passes half the horizontal ppi. handle then disarms
				// slagDragEnable, so touchUp does not fire a second move.
				if ((Gdx.graphics.getWidth() >= 480)
						&& slagDragEnable
						&& ((x - x0) * (x - x0) + (y - y0) * (y - y0))> 0.5f*Gdx.graphics.getPpiX()) {
					handle(x, y);
				}
			}
			
			private void handle(float x,float y){
				if (!inOneMove) {
					inOneMove = true;
					slagDragEnable = false;
					ScreenTimber.game3.game3ui.imhand.setVisible(false);
					// Ties go horizontal and then right: dx 10, dy -10 gives right. dx -5, dy 12
					// gives up. Anything unmatched falls to down.
					if (x - x0 >= Math.abs(y - y0)) {
						rightNumbers();
					} else if (x0 - x >= Math.abs(y - y0)) {
						leftNumbers();
					} else if (y - y0 > Math.abs(x - x0)) {
						upNumbers();
					} else {
						downNumbers();
					}
					x0 = -1;
					y0 = -1;
				}
			}
		});
	}

	public void showNumbers() {
		for (int i = 0; i < ROWS; i++) {
			for (int j = 0; j < COLS; j++) {
				// Cancels any slide or pop still running, so each image snaps to its own cell with
				// the current model value.
				imAllNumbers[i][j].clearActions();
				Resources.setAtlasDrawable(imAllNumbers[i][j], "g3number"
						+ allNumbers[i][j]);
				imAllNumbers[i][j].setPosition(getNumberX(i, j),
						getNumberY(i, j));
				imAllNumbers[i][j].setScale(1);
				imAllNumbers[i][j].setColor(1, 1, 1, 1);
			}
		}
	}

	public void resetNumbers() { // 重置所有数字到0
		for (int i = 0; i < ROWS; i++) {
			for (int j = 0; j < COLS; j++) {
				allNumbers[i][j] = 0;
			}
		}

		// 布置4个数字为2
		for (int i = 0; i < 4; i++) {
			// Picks can repeat, so one to four cells end up holding 2.
			int temp = random.nextInt(16);
			allNumbers[temp / COLS % ROWS][temp % COLS] = 2;
		}
		// The single blocker is placed last and may overwrite one of those 2s.
		int temp = random.nextInt(16);
		allNumbers[temp / COLS % ROWS][temp % COLS] = 1;
	}

	/**
	 * Each argument is a handleLineNumbers result: -1 for an unchanged line, 0 for moved, 1 for
	 * merged. When Setting.isBadSound() is true, only a flag is set instead of playing the sound.
	 */
	public void setEmptyNumber(int ii0, int ii1, int ii2, int ii3) { // 产生随机数
		if (ii0 != -1 || ii1 != -1 || ii2 != -1 || ii3 != -1) {
			if(ii0 == 1 || ii1==1 || ii2==1 || ii3==1){
				if(Setting.isBadSound()){ Setting.slagmerge = true; }
				else Setting.playSound("merger");
			}
			else{
				if(Setting.isBadSound()){ Setting.slagpush = true; }
				else Setting.playSound("push");
			}
			int temp = random.nextInt(16);
			// Scans forward from the random start for an empty cell; indices above 15 still wrap
			// through temp / COLS % ROWS, so cells are revisited until temp passes 40.
			while (allNumbers[temp / COLS % ROWS][temp % COLS] != 0) {
				if (++temp > 40) {
					temp = -1;
					break;
				}
			}
			// Filled only after the delays: showNumbers runs after the 0.1 s slides have ended,
			// then the new 2 (70%) or 4 (30%) pops in.
			if (temp != -1) {
				final int ii = temp / COLS % ROWS;
				final int jj = temp % COLS;
				imgame3click.addAction(sequence(delay(0.2f), run(new Runnable() {
					@Override
					public void run() {
						showNumbers();
					}
				}), delay(0.05f), run(new Runnable() {
					@Override
					public void run() {
						allNumbers[ii][jj] = random.nextInt(100) < 70 ? 2 : 4;
						Resources.setAtlasDrawable(imAllNumbers[ii][jj],
								"g3number" + allNumbers[ii][jj]);
						imAllNumbers[ii][jj].addAction(sequence(scaleTo(1.2f,
								1.2f, 0.05f), scaleTo(1f, 1f, 0.05f)));

						// This step only shows the blinking notice; the game-over screen opens
						// through nomoved on the next touchDown.
						if (isGameOverFailed()) {
							imgame3over.setVisible(true);
						}
						inOneMove = false;
					}
				})));
			}
		} else {
			nomoved();
			inOneMove = false;
		}
	}

	private synchronized void gameOverFailed() { // gameover
		if (isGameOverOnlyOnce) {
			isGameOverOnlyOnce = false;
			Setting.playSound("fail01");
			ScreenTimber.game3.addActor(ScreenTimber.game3.game3uiover);
			ScreenTimber.game3.game3uiover.initShow();
		}
	}

	/**
	 * Any empty cell means false. On a full board the result is true unless a tile below 512 has
	 * an equal orthogonal neighbour; tiles of 512 are skipped because they cannot merge.
	 */
	private boolean isGameOverFailed() { // 检查游戏失败
		boolean slaggameover = true;
		for (int i = 0; i < ROWS; i++) {
			for (int j = 0; j < COLS; j++) {
				if (allNumbers[i][j] == 0) {
					return false;
				}
				if (allNumbers[i][j] < 512) {
					if (j > 0 && allNumbers[i][j] == allNumbers[i][j - 1]) {
						slaggameover = false;
					}
					if (j < 3 && allNumbers[i][j] == allNumbers[i][j + 1]) {
						slaggameover = false;
					}
					if (i > 0 && allNumbers[i][j] == allNumbers[i - 1][j]) {
						slaggameover = false;
					}
					if (i < 3 && allNumbers[i][j] == allNumbers[i + 1][j]) {
						slaggameover = false;
					}
				}
			}
		}
		return slaggameover;
	}

	private boolean nomoved() {
		boolean slag = isGameOverFailed();
		if (slag)
			gameOverFailed();
		return slag;
	}

	// 判断每一个方向的数字是否移动
	private int handleLineNumbers(int row1, int col1, int row2, int col2,
			int row3, int col3, int row4, int col4) {

		// 第几个数字要移到第几个数字的位置
		int[] tempcount = new int[4];
		// tempcount[k] ends as the slot the tile from slot k moved to. If every entry still equals
		// its own index, nothing moved.
		tempcount[0] = 0;
		tempcount[1] = 1;
		tempcount[2] = 2;
		tempcount[3] = 3;
		// 第几个数字要进行加法运算
		boolean[] tempadd = { false, false, false, false };

		// Slot 0 is the edge tiles move toward. For each slot i, zeros are skipped and the scan
		// stops at a blocker. The first tile found moves into slot i, and a second equal tile
		// below 512 merges into it. Example: [2,0,2,4] becomes [4,4,0,0].
		int[] temp = { allNumbers[row1][col1], allNumbers[row2][col2],
				allNumbers[row3][col3], allNumbers[row4][col4] };
		for (int i = 0; i < temp.length; i++) {
			int count = 0;
			for (int j = i; j < temp.length; j++) {
				if (temp[j] == 0)
					continue;
				// 值为1的方块挡住后面的数字
				if (temp[j] == 1)
					break;
				else
					count++;
				if (count == 1) {// 第一次发现不为0,则往前移
					if (i != j) {
						temp[i] = temp[j];
						tempcount[j] = i;
						temp[j] = 0;

						tempadd[j] = false;
					}
				} else if (count == 2) {// 第二次发现不为0,前后两个数字相同则相加，否则不运算
					// Score grows by the merged value, so two 8s add 16.
					if (temp[i] == temp[j] && temp[j] < 512) {
						temp[i] = 2 * temp[i];
						score += temp[i];
						ScreenTimber.game3.game3ui.uigame3score.setText(""
								+ score);
						if (temp[i] == 512)
							Setting.playSound("cheer");
						tempcount[j] = i;
						temp[j] = 0;
						tempadd[j] = true;
					}
				}
			}
		}

		// The model is written before animating, so each animMove callback reads the final values.
		allNumbers[row1][col1] = temp[0];
		allNumbers[row2][col2] = temp[1];
		allNumbers[row3][col3] = temp[2];
		allNumbers[row4][col4] = temp[3];

		if (tempcount[0] == 0 && tempcount[1] == 1 && tempcount[2] == 2
				&& tempcount[3] == 3)
			return -1;

		int[] xx = { row1, row2, row3, row4 };
		int[] yy = { col1, col2, col3, col4 };
		// Unmoved slots slide to their own cell, which only refreshes their drawable.
		animMove(tempadd[0], row1, col1, xx[tempcount[0]], yy[tempcount[0]]);
		animMove(tempadd[1], row2, col2, xx[tempcount[1]], yy[tempcount[1]]);
		animMove(tempadd[2], row3, col3, xx[tempcount[2]], yy[tempcount[2]]);
		animMove(tempadd[3], row4, col4, xx[tempcount[3]], yy[tempcount[3]]);

		if (tempadd[0] || tempadd[1] || tempadd[2] || tempadd[3]) {
			return 1;
		} else
			return 0;
	}

	/**
	 * Slides over DELTATIME, then redraws source and target from the model and snaps both images
	 * home. A merged target gets a 1.2x pop.
	 */
	private void animMove(final boolean slagadd, final int row, final int col,
			final int targetRow, final int targetCol) {

		imAllNumbers[row][col].addAction(sequence(moveTo(
				getNumberX(targetRow, targetCol),
				getNumberY(targetRow, targetCol), DELTATIME, Interpolation.pow3In),
				run(new Runnable() {
					public void run() {
						Resources.setAtlasDrawable(imAllNumbers[row][col],
								"g3number" + allNumbers[row][col]);
						Resources.setAtlasDrawable(
								imAllNumbers[targetRow][targetCol], "g3number"
										+ allNumbers[targetRow][targetCol]);
						imAllNumbers[row][col].setPosition(getNumberX(row, col),
								getNumberY(row, col));
						imAllNumbers[targetRow][targetCol].setPosition(
								getNumberX(targetRow, targetCol),
								getNumberY(targetRow, targetCol));
						if (slagadd) {
							imAllNumbers[targetRow][targetCol]
									.addAction(sequence(scaleTo(1.2f, 1.2f,
											0.05f), scaleTo(1f, 1f, 0.05f)));
						}
					}
				})));
	}

	/**
	 * Columns are passed from row 0, so tiles gather at the top. downNumbers passes from row 3,
	 * leftNumbers from column 0, and rightNumbers from column 3.
	 */
	public void upNumbers() {
		int s1 = handleLineNumbers(0, 0, 1, 0, 2, 0, 3, 0);
		int s2 = handleLineNumbers(0, 1, 1, 1, 2, 1, 3, 1);
		int s3 = handleLineNumbers(0, 2, 1, 2, 2, 2, 3, 2);
		int s4 = handleLineNumbers(0, 3, 1, 3, 2, 3, 3, 3);
		setEmptyNumber(s1, s2, s3, s4);
	}

	public void downNumbers() {
		int s1 = handleLineNumbers(3, 0, 2, 0, 1, 0, 0, 0);
		int s2 = handleLineNumbers(3, 1, 2, 1, 1, 1, 0, 1);
		int s3 = handleLineNumbers(3, 2, 2, 2, 1, 2, 0, 2);
		int s4 = handleLineNumbers(3, 3, 2, 3, 1, 3, 0, 3);
		setEmptyNumber(s1, s2, s3, s4);
	}

	public void leftNumbers() {
		int s1 = handleLineNumbers(0, 0, 0, 1, 0, 2, 0, 3);
		int s2 = handleLineNumbers(1, 0, 1, 1, 1, 2, 1, 3);
		int s3 = handleLineNumbers(2, 0, 2, 1, 2, 2, 2, 3);
		int s4 = handleLineNumbers(3, 0, 3, 1, 3, 2, 3, 3);
		setEmptyNumber(s1, s2, s3, s4);
	}

	public void rightNumbers() {
		int s1 = handleLineNumbers(0, 3, 0, 2, 0, 1, 0, 0);
		int s2 = handleLineNumbers(1, 3, 1, 2, 1, 1, 1, 0);
		int s3 = handleLineNumbers(2, 3, 2, 2, 2, 1, 2, 0);
		int s4 = handleLineNumbers(3, 3, 3, 2, 3, 1, 3, 0);
		setEmptyNumber(s1, s2, s3, s4);
	}
}
