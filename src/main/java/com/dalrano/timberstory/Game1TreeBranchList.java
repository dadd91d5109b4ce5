/*
 * Keeps a column of ten tree segments and runs the chop-and-check cycle for each tap. Each segment
 * carries a slag value: its sign picks a branch side and zero means a bare trunk. handleClick
 * rerolls slot 6, snaps slots 0 to 5 back into place, moves the bottom segment to the end of the
 * list and tests it against the tap side. A surviving chop flies that segment off, and after 0.6s
 * the rest slide down and the new bottom segment is tested before scoring. initData must run
 * before each new round so the flag, score and branches start fresh.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.Random;

public class Game1TreeBranchList extends Group {

    /**
     * Segments kept in the list and on stage; only the lowest ListTreeCount of them are
     * repositioned on each tap.
     */
    private static final int AllTreeCount = 10;
    private static final int ListTreeCount = 6;
    /**
     * Index 0 is the bottom slot at getTreeY(0); each tap moves index 0 to the end, so the list
     * works as a rotating ring.
     */
    private ArrayList<Game1TreeBranch> treebranchlist = new ArrayList<Game1TreeBranch>();
    private Random random = new Random();
    /**
     * Set by gameover() and cleared by initData(); while true, taps are ignored and pending slide
     * callbacks skip their checks.
     */
    private boolean isGameOver = false;
    /**
     * The x of the most recent tap, read by the delayed callback, which may run after later taps.
     */
    private float lastx;


    /**
     * Off-screen image used only as a holder for the delayed gameover action.
     */
    private Image imnothing;

    public Game1TreeBranchList() {

        treebranchlist.clear();

        for (int i = 0; i < AllTreeCount; i++) {
            Game1TreeBranch temp = new Game1TreeBranch("uitrees0", "uitreelefts0", "uitreerights0");
            // Segment i stands at x 161, y 156 + 130 * i, e.g. index 2 at y 416.
            temp.setPosition(getTreeX(), getTreeY(i));
            treebranchlist.add(temp);
            addActor(temp);
        }

        // Branches are set in a second, ascending pass because setBranch(n) reads the two segments
        // below n.
        for (int i = 0; i < AllTreeCount; i++) {
            setBranch(i);
        }

        imnothing = Resources.showImage("a0nothing", -10, -10);
    }

    /**
     * A tap at x >= 240 dies on a positive branch and a tap at x < 240 dies on a negative one. A
     * segment with state 0 never kills.
     */
    private boolean isGameOver(float x, Game1TreeBranch head) {
        if (x >= 240 && head.getSlag() > 0) {
            return true;
        } else if (x < 240 && head.getSlag() < 0) {
            return true;
        }
        return false;

    }

    /**
     * Stops the timer through overGame() and sets the player to slag 4; the over panel is not
     * attached here.
     */
    public void gameover() {
        Setting.playSound("fail01");
        isGameOver = true;
        ScreenTimber.game1.uigame1.overGame();
        ScreenTimber.game1.gameroler.setSlag(4);
    }

    public void initData() {
        isGameOver = false;
        ScreenTimber.game1.gameroler.setSlag(1);
        ScreenTimber.game1.wood = 0;
        ScreenTimber.game1.uigame1.uigamewoodcount.setText("0");

        // Removes every child, including imnothing with any pending gameover delay, before the
        // segments are added back in list order.
        clearChildren();

        for (int i = 0; i < AllTreeCount; i++) {
            treebranchlist.get(i).clearActions();
            // Clears the spin left by the fly-off animation.
            treebranchlist.get(i).setRotation(0);
            treebranchlist.get(i)
                    .setPosition(getTreeX(), getTreeY(i));
            setBranch(i);
            addActor(treebranchlist.get(i));
        }
        setManLeftRight(true);
    }

    public void handleClick(float x, float y) {

        if (isGameOver == false) {

            ScreenTimber.game1.uigame1.startGame();

            lastx = x;

            // The player faces the side of the tap; x below 240 is the left half.
            setManLeftRight(x < 240);
            // When isBadSound() is true, the chop sound is not played here and only
            // Setting.slagfelltree is set.
            if (Setting.isBadSound()) {
                Setting.slagfelltree = true;
            } else {
                Setting.playSound("fellingtree");
            }

            // Rerolls slot 6 from slots 4 and 5 before the rotation, so after this tap it becomes
            // slot 5.
            setBranch(ListTreeCount);
            // Snaps the six lowest segments to their slots, cancelling any slide still running
            // from an earlier tap.
            for (int i = 0; i < ListTreeCount; i++) {
                treebranchlist.get(i).clearActions();
                treebranchlist.get(i).setRotation(0);
                treebranchlist.get(i)
                        .setPosition(getTreeX(), getTreeY(i));
            }

            // The removeActor/addActor pair puts the chopped segment last in the group, so it
            // draws above the others while it flies.
            final Game1TreeBranch head = treebranchlist.remove(0);
            treebranchlist.add(head);

            removeActor(head);
            addActor(head);

            // First check: the chopped segment against the tap side.
            if (isGameOver(x, head)) {
                gameover();

            } else {

                // The player gets slag 2 on a chop that survives, against 4 on game over and 1
                // after initData.
                ScreenTimber.game1.gameroler.setSlag(2);
                // The segment jumps 80 px away from the tap side. Over 0.6s it then flies to x 800
                // for a left tap or to -600 for a right tap while spinning -600 degrees, and the
                // callback runs after that.
                head.addAction(Actions.sequence(Actions.parallel(Actions.sequence(Actions.moveBy(x < 240 ? 80
                                : -80, 0), Actions.moveTo(x < 240 ? 800 : -600, 0, 0.6f)),
                        Actions.rotateBy(-600, 0.6f), Actions.run(new Runnable() {

                            @Override
                            public void run() {

                                // Segments now at indexes 0 to 4 still stand one slot higher,
                                // where the snap left them, and each slides down 130 px over
                                // 0.06s.
                                for (int i = 0; i < (ListTreeCount - 1); i++) {
                                    treebranchlist.get(i).addAction(
                                            Actions.moveTo(getTreeX(), getTreeY(i), 0.06f));
                                }

                                // The second check is against the segment that has just dropped
                                // into the bottom slot, on the side of the latest tap, and only
                                // while the game runs. imnothing only carries the 0.1s delay
                                // before gameover().
                                if (isGameOver) {
                                    return;
                                }
                                if (isGameOver(lastx, treebranchlist.get(0))) {
                                    addActor(imnothing);
                                    imnothing.clearActions();
                                    imnothing.addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            gameover();
                                        }
                                    })));
                                } else {
                                    // A passed check scores one wood, refreshes the counter and
                                    // level badge and adds time.
                                    ScreenTimber.game1.wood++;
                                    ScreenTimber.game1.uigame1.setCountLevel(ScreenTimber.game1.wood);
                                    ScreenTimber.game1.uigame1.addAllTime();
                                }

                            }
                        }))));
            }
        }
    }

    /**
     * Sets segment n from the two segments below it. The lowest three are bare. Over two bare
     * segments the value is uniform in -5000..4999, so either side or rarely 0. Over a bare
     * segment with a branch below it, the value is -1 or 1. Above a branch it copies that branch
     * with chance 2000 in 10000 and is bare otherwise; e.g. a roll of 1500 gives 1500 - 2000 < 0,
     * so it repeats.
     */
    private void setBranch(int n) {
        if (n < 3) {
            this.treebranchlist.get(n).setSlag(0);
        } else {
            int below2 = this.treebranchlist.get(n - 2).getSlag();
            int below1 = this.treebranchlist.get(n - 1).getSlag();
            if (below1 == 0) {
                if (below2 == 0) {
                    this.treebranchlist.get(n).setSlag(random.nextInt(10000) - 5000);
                } else {
                    this.treebranchlist.get(n).setSlag(random.nextInt(2) * 2 - 1);
                }
            } else {
                if (random.nextInt(10000) - 2000 < 0) {
                    this.treebranchlist.get(n).setSlag(below1);
                } else {
                    this.treebranchlist.get(n).setSlag(0);
                }
            }
        }
    }

    /**
     * The player sprite is flipped for a right-side tap and left unflipped for a left one.
     */
    private void setManLeftRight(boolean isleft) {
        ScreenTimber.game1.gameroler.setFlipX(!isleft);
    }

    private int getTreeX() {
        return 161;
    }

    private int getTreeY(int n) {
        return 156 + 130 * n;
    }
}
