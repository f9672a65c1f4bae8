package com.norronia.michael.mazecreater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.gesture.GestureOverlayView;
import android.graphics.Rect;
import android.hardware.SensorEventListener;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Activity that handles touch, long click, gesture and sensor input for the maze. Game logic runs
 * on ThreadSurfaceView, which talks back to the UI by posting string messages through
 * messageHandler.
 */
public class GFXSurface extends Activity implements View.OnTouchListener, View.OnLongClickListener,
        GestureOverlayView.OnGesturePerformedListener, SensorEventListener {

    // gameBoard contains all logic and values needed to play the game
    GameBoard gameBoard;
    // spriteBatch draws all textures
    // also contains methods to set objects up to be drawn
    SpriteBatcher spriteBatch;

    // LoadSaveInt,
    int[] loadSaveInt;
    // Move counter, keeps track of how many moves a user customized move has to make.
    int moveCounter;
    // Hero move counter, keeps track of how many half moves the sneaker hero has left.
    int heroMoveCounter;

    // Used for move counter above.
    boolean moveEnd;

    // number of frames for movement logic, used to calculate distance per frame for each object
    int totalMovementFrames;
    /**
     * Passed to gameBoard together with totalMovementFrames when the thread sets up.
     */
    int startMovementFrames;
    int endMovementFrames;

    // keeps track of number of move, total needed for user custom moves.
    int moveCounterTotal;
    // Needed if sneakers are used, handles number of remaining moves.
    int sneakerMoveCounterTotal;
    // use to avoid handling movement input if editing maze
    boolean editButtonsActive;
    // used to track touch event
    public static float x;
    public static float y;
    // int[] contains col and row values for touch at that point
    int[] intGrid;
    // loop counters used by the thread
    int i;
    /**
     * The frame loop uses i, forJ and l as separate field counters, so the fluid loop and the
     * moving-floor loop nested in it do not share a counter.
     */
    int forJ;
    int l;
    // used to control display main menu
    short showMenu;
    Handler messageHandler;
    int frame;
    boolean resetActive;
    // rect of the menu boards
    Rect menuBoardsRect;
    // used by Editing of game to determine which button did on Touch event
    String buttonActive;
    /**
     * The thread waits for this to be 1 in landscape and 2 in portrait before showing the menu.
     */
    byte createdMenuButtons;
    //variables to track objects size on screen
    public static float xLeftScale;
    public static float xRightScale;
    public static float yTopScale;
    public static float yBottomScale;

    //Hero Sneaker amount : poof dust amount
    public static int sneakersAmount = 0;
    /**
     * Chest rewards are capped at maxPoofDust and maxSneakers.
     */
    public static int poofDustAmount = 0;
    int maxPoofDust;
    int maxSneakers;
    public static boolean useSneakers = false;

    // used for movement offset
    public static float xLookat;
    public static float yLookat;
    // offset for the menu boards rect
    float tempHeight;
    int tempInt1;
    int tempTop;

    // Rect used for moving floors
    Rect tempRect;


    // bool used for runThread's loop.
    boolean runThread;
    // set to end the thread
    boolean exitThread;
    // keeps track of monster on moving floor
    boolean onMovingFloor;
    // true when the maze has moving floors
    boolean movingFloorInMaze;
    public static boolean infoDialogShowing = false;
    /**
     * -1 means normal step counting. 1 means the hero ended a step on a moving floor, which ends
     * the move.
     */
    short heroOnMoveFloorEnd;

    Message msg;
    //bool used to make sure dialog box does not come up when user saves file
    boolean infoDialogSave;
    GLSurfaceView surfaceGL;

    // plays the sounds
    private MediaPlayerStuff mediaPlayerService;
    // variables holds device current resolution in pixels
    int canvasWidth;
    int canvasHeight;
    // use to false to kill thread
    boolean isRunning;
    // true when thread setup has to be run
    boolean isThreadSetup;
    //show move animation if true
    boolean movingAround;
    boolean eaten;
    //used to prevent user from zooming and panning when menu is open
    private boolean lockZoomPan = false;
    //Dynamic size arrays that store DrawRow that are used to store what row monsters and objects should be drawn on.
    public ArrayList<DrawRowList> drawRowList;
    /**
     * When false, the thread stops after each pass. Chest handling only runs on that path.
     */
    boolean animatedMaze;
    // used if user opens chest.
    boolean chestBool;
    // used to determine has user moved through teleport
    boolean teleport;

    // this runs in its own thread
    public class ThreadSurfaceView implements Runnable {

        // code to run thread
        @Override
        @SuppressLint("NewApi")
        public void run() {
            // thread loop until isRunning equals false
            while (isRunning) {
                // frame goes back to 0 on every pass. The loop only runs while isRunning, which
                // many branches clear to end the thread after one pass.
                frame = 0;

                if (isThreadSetup) {
                    // While the orientation is still changing, the thread waits 40 ms, calls
                    // handleConfigWait and stops. isThreadSetup is cleared, and thread_setup_done
                    // is never posted.
                    if (SpriteBatcher.waitForOrientationChange) {
                        // pause briefly for screen orientation to finish changing
                        try {
                            // An interruption is only logged, and the steps below run anyway.
                            Thread.sleep(40L);

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handleConfigWait();
                        // set isThreadSetup so thread stops
                        isThreadSetup = false;
                        // set isRunning so thread stops
                        isRunning = false;
                        // break out of thread loop
                        return;

                    } else {

                        // wait for onSurfaceChanged to finish updating
                        while (!SpriteBatcher.onSurfaceChangedBool) {
                        }
                        // Read only after onSurfaceChangedBool is set, so these are the sizes of
                        // the new surface.
                        canvasWidth = SpriteBatcher.hardwareWidth;
                        canvasHeight = SpriteBatcher.hardwareHeight;

                        SpriteBatcher.hardwareWidth = canvasWidth;
                        SpriteBatcher.hardwareHeight = canvasHeight;

                        // pass current height and width to gameBoard to construct proper sized grid for board
                        gameBoard.setupGrid(canvasWidth, canvasHeight);
                        // Cleared after setupGrid, so the next surface change can be waited on
                        // again.
                        SpriteBatcher.onSurfaceChangedBool = false;

                        // reset offsets of floor objects and static objects
                        gameBoard.setStatObjOffsetDefaults(-1);
                        gameBoard.setFloorObjOffsetDefaults(-1);

                        // setup spriteBatch bitmap logic for drawing items on surface view
                        spriteBatch.setup(getResources(), gameBoard.getGridArray());
                        // pass movement frames per move to gameBoard
                        gameBoard.setNumberOfMovementFrames(totalMovementFrames, startMovementFrames, endMovementFrames);
                        // wait for setup in spriteBatch to complete loading textures
                        while (!spriteBatch.doneLoadingTextures) {
                        }
                        // create fight sprite
                        addFightSprite(130, R.drawable.fight_sprite);
                        // create menu boards
                        addMenuBoards();
                        // create minimap
                        addMiniMap();
                        // sort extra list by middle
                        gameBoard.sortExtraByMiddle();
                        // clear row list so items are not drawn twice after rotation
                        drawRowList.clear();
                        // reload static object attributes from static objects list
                        addStatObjAttributes(-2, 2, true);
                        // add floor tiles
                        addStatObjAttributes(-2, 1, true);

                        // add boarders to map
                        addBoarders();

                        // add monster objects to be drawn on the surface view
                        addStatMonAttributes(-2);

                        // The view is centred on the hero after all objects are added.
                        zoomPanToHero(false);


                        // Setup is marked done before the row arrays are loaded. The sorting below
                        // depends on those arrays.
                        isThreadSetup = false;
                        // load arraylist of objects that need to be drawn on each row.
                        gameBoard.loadObjectRowArrayIndex();
                        gameBoard.loadFluidRowArrayInex();

                        // sort floor arraylist and add them to the row they are on
                        sortDrawObjects();

                        // add fluid to floor draw array.
                        updateFloorDrawArray();

                        // Only when the first load/save value is 5 are secret doors shown. Every
                        // other value hides them.
                        if (loadSaveInt[0] == 5) {
                            showSecretDoors();
                        } else {
                            hideSecretDoor();
                        }

                        // send thread setup has finished
                        msg = messageHandler.obtainMessage(1, "thread_setup_done");
                        // thread_setup_done is posted only after every object is sorted and the
                        // fluid has been added to the floor draw array.
                        messageHandler.sendMessage(msg);
                        System.gc();
                    }

                }

                // runThread asks for one redraw pass and is cleared at the end of it.
                if (runThread) {
                    // Button names are matched by substring, and the first matching branch wins.
                    if (buttonActive.contains("b_Grid")) {
                        gameBoard.drawGrid();
                    }
                    else if (buttonActive.contains("gears_resume")) {
                        // request textures to be reloaded
                        msg = messageHandler.obtainMessage(1, "resume_loadTextures");
                        // Texture reloading is requested through the handler, and this thread
                        // waits until doneLoadingTextures is set before stopping the gears.
                        messageHandler.sendMessage(msg);
                        // wait for spriteBatch to finish loading the textures
                        while (!spriteBatch.doneLoadingTextures) {
                        }

                        msg = messageHandler.obtainMessage(1, "stop_gears");
                        messageHandler.sendMessage(msg);
                        System.gc();
                    }

                    // sort map objects to be drawn
                    sortDrawObjects();
                    //update to screen
                    updateScene();
                    // change animated textures on surface view.
                    updateAnimations();

                    // limit thread frame rate
                    frameRateTime();
                    runThread = false;

                }
                // check if menu needs to be displayed
                if (showMenu == 1) {
                    // set lock until user has returned from menu
                    lockZoomPan = true;
                    // tell mainMenu to show its menu
                    msg = messageHandler.obtainMessage(1, "menu_start");
                    // Zoom and pan are locked before menu_start is posted, and unlocked only when
                    // the hide pass finishes.
                    messageHandler.sendMessage(msg);
                    int menuBoardsObIndex = -1;
                    // Portrait needs the menu boards (extra object type 14) to be in extraObjects
                    // already. They are added during setup.
                    if (!SpriteBatcher.landscape) {
                        // for portrait scroll down menu boards animation
                        // find index of menu boards in extra object list
                        for (i = 0; i < gameBoard.extraObjects.size(); i++) {
                            if (gameBoard.extraObjects.get(i).getType() == 14) {
                                menuBoardsObIndex = i;
                                break;
                            }
                        }

                        // wait until drawing has finished
                        frameRateTime();
                        // Waits for the current draw to finish. The boards then slide in over 20
                        // frames, 19 down to 0. With yTopScale 1000 and yBottomScale 0, tempHeight
                        // is 800, and the offset goes from 760 down to 0 in steps of 40. The
                        // rect's top and bottom always differ by tempHeight, so it only slides and
                        // never resizes.
                        while(!spriteBatch.doneDrawing) {

                        }
                        // pass texture id to spriteBatch for menuBoards
                        spriteBatch.tempAnObTextureIndex = spriteBatch.anObTextureIndex.get(gameBoard.extraObjects.
                                get(menuBoardsObIndex).objectTexIndex);
                        // tell sprite batch to render this item
                        spriteBatch.extraData.get(gameBoard.extraObjects.get(menuBoardsObIndex).uniqueStaticObjectId).setDrawObject(true);

                        // calculate length of menu boards animation
                        tempHeight = (yTopScale - yBottomScale) * 0.8f;
                        // animate menu boards down
                        for(frame = 19; frame >= 0; frame--) {
                            // calculate length offset of menu boards
                            tempInt1 = (int)(tempHeight/(20) * frame);
                            // add offset to get the location of the menu boards
                            tempTop = tempInt1 + (int) yTopScale;
                            // look at offset and set correct rect for menu boards
                            menuBoardsRect.set((int)( xLeftScale - xLookat), tempTop - (int)yLookat,
                                    (int)(xRightScale - xLookat), (int)yTopScale -
                                            (int)(tempHeight - tempInt1) - (int)yLookat);

                            // send new draw rect sprite batch
                            spriteBatch.updateExtraObject(gameBoard.extraObjects.get(menuBoardsObIndex).getUniqueStaticObjectId(),
                                    spriteBatch.tempAnObTextureIndex.getSpriteTexNum(0), 0, gameBoard.getGridDown() - 1,
                                    gameBoard.extraObjects.get(menuBoardsObIndex).mirror, menuBoardsRect);


                            // save calculation to game board.
                            gameBoard.extraObjects.get(menuBoardsObIndex).setDstRect(menuBoardsRect);
                            // limit frame rate
                            frameRateTime();
                        }
                    } else {
                        // for landscape show menu buttons
                        showLandscapeMenu(true);
                    }
                    // wait for buttons to be created
                    if (SpriteBatcher.landscape) {
                        // Landscape waits for createdMenuButtons to reach 1 and portrait for 2,
                        // polling every 100 ms.
                        while (createdMenuButtons != 1) {
                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        while (createdMenuButtons != 2) {
                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    // menu_show is posted only after the buttons exist. pauseThread then holds
                    // this thread until the menu is released.
                    msg = messageHandler.obtainMessage(1, "menu_show");
                    messageHandler.sendMessage(msg);
                    // pause thread until menu has been released
                    pauseThread();

                } else if (showMenu == 2) {
                    // tell mainMenu to hide its menu
                    msg = messageHandler.obtainMessage(1, "menu_end");
                    messageHandler.sendMessage(msg);

                    System.gc();
                    try {
                        // Waits 200 ms after menu_end before the boards are animated away.
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!SpriteBatcher.landscape) {
                        int menuBoardsObIndex = -1;
                        // for portrait scroll up menu boards animation
                        // find index of menu boards in extra object list
                        for (i = 0; i < gameBoard.extraObjects.size(); i++) {
                            if (gameBoard.extraObjects.get(i).getType() == 14) {
                                menuBoardsObIndex = i;
                                break;
                            }
                        }

                        // Runs 22 steps, frame 0 to 21. With tempHeight 800 the offset ends at 800
                        // / 20 * 21 = 840, one step past the 800 reached at frame 20.
                        for (frame = 0; frame <= 21; frame++) {

                            // limit frame rate
                            frameRateTime();
                            // calculate length of menu boards animation
                            tempHeight = (yTopScale - yBottomScale) * 0.8f;
                            // calculate length offset of menu boards
                            tempInt1 = (int) (tempHeight / (20) * frame);
                            // add offset to get the location of the menu boards
                            tempTop = tempInt1 + (int) yTopScale;
                            // look at offset and set correct rect for menu boards
                            menuBoardsRect.set((int) (xLeftScale - xLookat), tempTop - (int) yLookat,
                                    (int) (xRightScale - xLookat), (int) yTopScale -
                                            (int) (tempHeight - tempInt1) - (int) yLookat);



                            // save calculation to game board.
                            gameBoard.extraObjects.get(menuBoardsObIndex).setDstRect(menuBoardsRect);

                            // send new draw rect sprite batch
                            spriteBatch.updateExtraObject(gameBoard.extraObjects.get(menuBoardsObIndex).getUniqueStaticObjectId(),
                                    spriteBatch.anObTextureIndex.get(gameBoard.extraObjects.get(menuBoardsObIndex).getObjectTexIndex()).getSpriteTexNum(0), 0,
                                    gameBoard.getGridDown() - 1, gameBoard.extraObjects.get(menuBoardsObIndex).mirror, menuBoardsRect);
                        }
                        // Drawing of the boards is switched off only after the last slide step.
                        spriteBatch.extraData.get(gameBoard.extraObjects.get(menuBoardsObIndex).uniqueStaticObjectId).setDrawObject(false);
                    } else {
                        showLandscapeMenu(false);
                        lockZoomPan = false;
                    }
                    // menu is hidden (0 = none, 1 is for show, 2 is for hide)
                    showMenu = 0;
                    // menu is hidden, unlock zoom and panning.
                    lockZoomPan = false;
                    // touch logic
                } else if (x != 0 && y != 0) {


                    // reset touch map index back to default
                    gameBoard.touchIndex[0] = -1;
                    // A touch is pending only when x and y are both non-zero, so a touch exactly
                    // on either zero axis is ignored. The touch index and direction go back to -1
                    // before validation.
                    gameBoard.touchIndex[1] = -1;
                    gameBoard.touchIndexDirection = -1;
                    if (!editButtonsActive) { //regular surfaceview update
                        // check if touch event was on valid board square and movement position.
                        int validCode = gameBoard.checkforValidTouch(x, y);
                        // if touch event was not on a valid square then wait for new touch event
                        if (validCode <= -1) {
                            // An invalid square ends the thread without drawing. The return also
                            // skips the end-of-thread log.
                            movingAround = false;
                            // stop movement thread
                            isRunning = false;
                            return;
                        } else {
                            // moveCounterTotal is the size of touchIndexNumOfMoves, so a negative
                            // count gives the same number of steps.
                            gameBoard.movesPerMove = 0;
                            // number of moves the hero has to make for this touch event.
                            moveCounterTotal = Math.abs(gameBoard.touchIndexNumOfMoves);
                            // Sneakers give two half moves per step. sneakerMoveCounterTotal
                            // counts half moves down from the step total.
                            if(useSneakers) {
                                heroMoveCounter = 2;
                                sneakerMoveCounterTotal = moveCounterTotal;
                            }

                            moveCounter = 0;


                            // One pass per step of the touch. crusherOpenClosed flips on every
                            // pass, so crushers alternate state with each step.
                            do {
                                gameBoard.crusherOpenClosed = !gameBoard.crusherOpenClosed;
                                // check if hero can move
                                checkMove();
                                // A teleport still animates even when checkMove has ended the
                                // move.
                                if (!moveEnd || teleport) {
                                    gameBoard.monsterMove();
                                    // handle doors that are raising and lowering
                                    gameBoard.setAnimationOpenClosed();

                                    // -1 means no sound is pending, and only 1 plays the door
                                    // rattle. It is reset to -1 so the sound plays once.
                                    if(gameBoard.getPlaySound() != -1) {
                                        if(gameBoard.getPlaySound() == 1) {
                                            mediaPlayerService.playMPSound(R.raw.door_knob_rattle, 0.8f, 0.8f);
                                        }
                                        // reset play sound
                                        gameBoard.setPlaySound((short) -1);
                                    }


                                    // show move animation
                                    movingAround = true;
                                    resetActive = false;



                                    //MAIN MOVE logic loop
                                    while (frame < totalMovementFrames) {


                                        // get movement offset to correctly move moveable objects
                                        gameBoard.movementOffset(frame);
                                        // frame is a field. The switch below can set it back to 0
                                        // to chain another move, or to 20 to replay the fight
                                        // cloud, and either keeps this loop running.
                                        frameRateTime();
                                        // Under attack, the fight sound plays once at frame 20 and
                                        // the cloud is drawn on every frame after it. Step sounds
                                        // are skipped.
                                        if (gameBoard.getattackHero() != 0) {
                                            // from frame 20 show the fight on the hero
                                            if (frame == 20) {
                                                // The remaining move count is cleared, so no further
                                                // steps are taken after the fight.
                                                gameBoard.touchIndexNumOfMoves = 0;
                                                switch (gameBoard.getattackHero()) {

                                                    // An attack value of 99 plays the crusher sound. Any
                                                    // other non-zero value plays the slaps.
                                                    case 99:
                                                        mediaPlayerService.playMPSound(R.raw.crusher_sound, 0.9f, 0.9f);
                                                        break;
                                                    default:
                                                        mediaPlayerService.playMPSound(R.raw.fight_slaps, 0.9f, 0.9f);
                                                }
                                                drawFightCloud(gameBoard.heroArrayListIndex);

                                            } else if (frame > 20) {
                                                drawFightCloud(gameBoard.heroArrayListIndex);
                                            }
                                        } else {
                                            // ---sound effects
                                            if (gameBoard.skelStepSound){
                                                mediaPlayerService.stepSounds(mediaPlayerService.skelStepSound, 0.5f, 0.5f);
                                            }
                                            if (gameBoard.heroStepSound){
                                                mediaPlayerService.stepSounds(mediaPlayerService.heroStepSound, 0.3f, 0.3f);
                                            }
                                            if (gameBoard.zomStepSound) {
                                                mediaPlayerService.stepSounds(mediaPlayerService.zomStepSound, 0.5f, 0.5f);
                                            }
                                            //--- end sound effects
                                        }

                                        if (gameBoard.checkMonsterDiedBool) {

                                            if (frame == 20) {
                                                // start fight cloud of crushed monsters
                                                for (i = 0; i < gameBoard.monsterSqr.size(); i++) {
                                                    // At frame 20, only monsters marked dead with 99 get
                                                    // the crusher sound, extraVar -1 and a cloud. From
                                                    // frame 21 on, every monster dead above 0 is drawn
                                                    // with a cloud.
                                                    if (gameBoard.monsterSqr.get(i).getMonsterDead() == 99) {
                                                        mediaPlayerService.playMPSound(R.raw.crusher_sound, 0.9f, 0.9f);
                                                        gameBoard.monsterSqr.get(i).setExtraVar(-1);
                                                        drawFightCloud(i);
                                                    }
                                                }
                                            } else if (frame > 20) {
                                                //Draw fight cloud of dead monsters
                                                for (i = 0; i < gameBoard.monsterSqr.size(); i++) {
                                                    if (gameBoard.monsterSqr.get(i).getMonsterDead() > 0)
                                                        drawFightCloud(i);
                                                }
                                            }
                                        }

                                        // sort objects to their drawRow list
                                        sortDrawObjects();
                                        // update arrayList monsters
                                        updateScene();
                                        // update texture during movement animation
                                        updateAnimations();
                                        // increment frame of animation
                                        frame++;

                                        // Take action at this frame in animation
                                        switch (frame) {
                                            // frame has already been incremented, so this runs
                                            // after the 20th drawn frame. The hero is put one
                                            // square from the linked teleporter, whose statObjects
                                            // index sits in the source teleporter's extraVar.
                                            // Direction 1 gives the row above, 2 the column right,
                                            // 3 the row below and 4 the column left. Any other
                                            // direction leaves the hero where it is.
                                            case 20:
                                                // move teleporting hero to the square beside the target teleporter
                                                if (teleport) {

                                                    // acrossDownGoingUp is set to -1 before the position
                                                    // is rewritten.
                                                    gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDownGoingUp = -1;
                                                    switch (gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).direction) {
                                                        case 1:
                                                            // face upward
                                                            // set across position
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[0] =
                                                                    gameBoard.statObjects.get(gameBoard.statObjects.get(gameBoard.teleportId).extraVar).getAcross();
                                                            // set down position
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[1] =
                                                                    gameBoard.statObjects.get(gameBoard.statObjects.get(gameBoard.teleportId).extraVar).getDown() - 1;
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).setTopLeft();
                                                            break;
                                                        case 2:
                                                            // face right
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[0] =
                                                                    gameBoard.statObjects.get(gameBoard.statObjects.get(gameBoard.teleportId).extraVar).getAcross() + 1;
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[1] =
                                                                    gameBoard.statObjects.get(gameBoard.statObjects.get(gameBoard.teleportId).extraVar).getDown();
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).setTopLeft();
                                                            break;
                                                        case 3:
                                                            // face down
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[0] =
                                                                    gameBoard.statObjects.get(gameBoard.statObjects.get(gameBoard.teleportId).extraVar).getAcross();
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[1] =
                                                                    gameBoard.statObjects.get(gameBoard.statObjects.get(gameBoard.teleportId).extraVar).getDown() + 1;
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).setTopLeft();
                                                            break;
                                                        case 4:
                                                            // face left
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[0] =
                                                                    gameBoard.statObjects.get(gameBoard.statObjects.get(gameBoard.teleportId).extraVar).getAcross() - 1;
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[1] =
                                                                    gameBoard.statObjects.get(gameBoard.statObjects.get(gameBoard.teleportId).extraVar).getDown();
                                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).setTopLeft();
                                                            break;
                                                    }
                                                }

                                                break;
                                            // Only reached when totalMovementFrames is at least
                                            // 30. The loop condition is checked before frame++, so
                                            // frame must be 29 and still below the total for the
                                            // increment to make 30. This is where one step of the
                                            // move ends and the next half move or monster move is
                                            // chained.
                                            case 30:
                                                // end of the move
                                                if (teleport) {
                                                    isRunning = false;
                                                    teleport = false;
                                                    movingAround = false;
                                                    moveEnd = true;

                                                    GameBoard.Monster heroObj = gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex);
                                                    heroObj.switchAcrossDownGoingUp();
                                                    int heroIndex = gameBoard.heroArrayListIndex;
                                                    int heroAcr = heroObj.getAcross();
                                                    int heroDwn = heroObj.getDown();

                                                    gameBoard.monsterInSquare(heroIndex, heroAcr, heroDwn);

                                                    // hero did not die so the move is done.
                                                    if (heroObj.getMonsterDead() <= 0) {
                                                        // This break leaves the switch, not the frame loop.
                                                        // isRunning and moveEnd are already set, so the
                                                        // sneaker and multi-move handling below is skipped
                                                        // for a teleport arrival.
                                                        break;
                                                    }
                                                    // The hero died on arriving. Setting frame back to
                                                    // 20 keeps the frame loop running and replays the
                                                    // frames from 20 on, where the fight cloud is drawn.
                                                    frame = 20;
                                                }


                                                // only when hero is not under attack
                                                if (gameBoard.getattackHero() == 0) {
                                                    if (useSneakers) {
                                                        // switch hero position.
                                                        GameBoard.Monster heroObj = gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex);
                                                        heroObj.switchAcrossDownGoingUp();

                                                        int heroIndex = gameBoard.heroArrayListIndex;
                                                        int heroAcr = heroObj.getAcross();
                                                        int heroDwn = heroObj.getDown();

                                                        gameBoard.inClosedCrusher(heroIndex, heroAcr, heroDwn, heroObj.getDirection());
                                                        gameBoard.monsterInSquare(heroIndex, heroAcr, heroDwn);
                                                        heroMoveCounter--;
                                                        sneakerMoveCounterTotal--;

                                                        // sneaker hero has died, show his death animation.
                                                        if (heroObj.getMonsterDead() > 0) {
                                                            // A dead sneaker hero replays the frames from 20 on
                                                            // for the fight cloud. The break skips the rest of
                                                            // this case, so no further half move is started.
                                                            frame = 20;
                                                            break;
                                                            // moves are left for the sneaker hero.
                                                        } else if (sneakerMoveCounterTotal > 0) {
                                                            // heroMoveCounter counts half moves, two per step.
                                                            // While one is left, the next half move starts at
                                                            // frame 0. At 0 it is put back to 2 and frame stays
                                                            // at 30, so the frame loop ends and the step is
                                                            // finished.
                                                            if (heroMoveCounter > 0) {
                                                                checkMove();
                                                                // only continue if the hero could move.
                                                                if(movingAround) {
                                                                    gameBoard.monsterMove();

                                                                    //setup movement for image
                                                                    frame = 0;
                                                                } else {
                                                                    gameBoard.movesPerMove = 0;
                                                                }

                                                            } else {
                                                                heroMoveCounter = 2;
                                                                gameBoard.movesPerMove = 0;

                                                            }

                                                            // sneaker moves are done
                                                        } else if (gameBoard.movesPerMove < gameBoard.multiMove) {
                                                            // The sneaker half moves are used up, but monsters
                                                            // still owe moves this step. Only the monsters move
                                                            // again. The hero gets numOfMoves 1 and direction 0
                                                            // so it stays in place.
                                                            if (gameBoard.multiMove <= 2) {
                                                                gameBoard.monsterMove();
                                                                frame = 0;
                                                                heroObj.numOfMoves = 1;
                                                                heroObj.direction = 0;
                                                            }
                                                        } else {
                                                            // Everything is done: the hero's numOfMoves goes
                                                            // back to 2 and the step sequence ends.
                                                            heroObj.numOfMoves = 2;

                                                            gameBoard.movesPerMove = 0;
                                                            movingAround = false;
                                                            moveEnd = true;
                                                        }

                                                        // hero is not using sneakers
                                                    } else if (gameBoard.movesPerMove < gameBoard.multiMove) {

                                                        // Extra monster moves in one step only run when
                                                        // multiMove is 1 or 2. Every monster's position is
                                                        // switched first, as after each step, then the move
                                                        // restarts at frame 0.
                                                        if (gameBoard.multiMove <= 2) {
                                                            for (i = 0; i < gameBoard.monsterSqr.size(); i++) {
                                                                gameBoard.monsterSqr.get(i).switchAcrossDownGoingUp();
                                                            }


                                                            gameBoard.monsterMove();

                                                            //setup movement for image
                                                            frame = 0;
                                                        }
                                                    } else {
                                                        gameBoard.movesPerMove = 0;
                                                    }
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                        // animate fluid floors.
                                        for (forJ = 0; forJ < gameBoard.floorAnimationList.size(); forJ++) {
                                            // The floor being checked is stored in
                                            // gameBoard.tempStaticObject, and fluidMovement() is
                                            // called with no argument right after. Only subType 6
                                            // floors are passed on.
                                            gameBoard.tempStaticObject = gameBoard.floorObjects.get(gameBoard.floorAnimationList.get(forJ).typeObjectIndex);
                                            if (gameBoard.tempStaticObject.subType == 6) {
                                                fluidMovement();
                                            }
                                        }



                                    }
                                } else {
                                    // With exitThread set, the thread returns here and clears the
                                    // flag. This skips the end-of-thread log.
                                    if (exitThread) {
                                        exitThread = false;
                                        return;
                                    }
                                    gameBoard.movesPerMove = 0;
                                }
                                // frame must be 0 again before the next step. The checks below run
                                // once per step, not once per frame.
                                frame = 0;
                                frameRateTime();

                                // Every monster's position is switched once per step, after the
                                // frame loop and before any dead monsters are removed.
                                for (i = 0; i < gameBoard.monsterSqr.size(); i++) {
                                    gameBoard.monsterSqr.get(i).switchAcrossDownGoingUp();
                                }

                                // remove dead monsters
                                if (gameBoard.checkMonsterDiedBool) {
                                    // Dead monsters are removed through the iterator. Removing
                                    // from monsterSqr directly while iterating it would throw
                                    // ConcurrentModificationException.
                                    Iterator<GameBoard.Monster> iter = gameBoard.monsterSqr.iterator();
                                    while (iter.hasNext()) {
                                        GameBoard.Monster itMon = iter.next();
                                        if (itMon.getMonsterDead() != 0) {
                                            iter.remove();
                                        }
                                    }
                                    // The died flag is cleared only after removal, so the dead are
                                    // not removed twice on the next step.
                                    gameBoard.clearMonsterDied();
                                    // clear active death animation list
                                    clearFightCloud();
                                }

                                // An attacked hero ends the move. The fight doors are closed,
                                // eaten is set and "eaten" is posted to the handler.
                                if (gameBoard.getattackHero() != 0) {
                                    closeFightDoors();
                                    moveEnd = true;
                                    eaten = true;
                                    msg = messageHandler.obtainMessage(1, "eaten");
                                    messageHandler.sendMessage(msg);
                                }

                                // show secret door when hero stands on its trigger tile
                                if (gameBoard.triggerEvent) {
                                    // The secret door is drawn only if the trigger object is of
                                    // type 17 and the hero stands on its exact across and down
                                    // square.
                                    if (gameBoard.statObjects.get(gameBoard.triggerInt).type == 17 && gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[0] == gameBoard.statObjects.get(gameBoard.triggerInt).getAcross() &&
                                            gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).acrossDown[1] == gameBoard.statObjects.get(gameBoard.triggerInt).getDown()) {
                                        drawSecretDoor(gameBoard.triggerInt);
                                    }
                                }

                                // reset touch, 0 means no touch to handle
                                x = 0;
                                y = 0;

                                // Draw positions are set again from the grid before the moving
                                // floors shift their riders' topLeftMon.
                                for (i = 0; i < gameBoard.monsterSqr.size(); i++) {
                                    gameBoard.monsterSqr.get(i).setTopLeft();
                                }


                                // moving floors
                                if (movingFloorInMaze) {
                                    onMovingFloor = false;
                                    // moveFloorSquare runs once per step. The floors then glide
                                    // over frames 5 to totalMovementFrames - 6. With 30 frames
                                    // that is frames 5 to 24, 20 steps, and each rider's grid
                                    // square is committed on frame 24.
                                    gameBoard.moveFloorSquare();

                                    //start of moving floor logic
                                    for (frame = 5; frame < totalMovementFrames - 5; frame++) {

                                        for (forJ = 0; forJ < gameBoard.floorAnimationList.size(); forJ++) {

                                            gameBoard.tempStaticObject = gameBoard.floorObjects.get(gameBoard.floorAnimationList.get(forJ).typeObjectIndex);

                                            if (gameBoard.tempStaticObject.subType == 6) {
                                                fluidMovement();
                                            }
                                        }



                                        for (l = 0; l < gameBoard.floorAnimationList.size(); l++) {
                                            gameBoard.tempStaticObject = gameBoard.floorObjects.get(gameBoard.floorAnimationList.get(l).typeObjectIndex);

                                            if (gameBoard.tempStaticObject.subType == 4) {

                                                // extraFloat1 holds index of monster standing on the floor
                                                if (gameBoard.tempStaticObject.extraFloat1 != -1) {
                                                    // extraFloat1 holds the rider's monsterSqr index as
                                                    // a float, with -1 for none, and is cast back to int
                                                    // here.
                                                    gameBoard.tempMonSqr = gameBoard.monsterSqr.get((int) gameBoard.tempStaticObject.extraFloat1);
                                                    onMovingFloor = true;
                                                }


                                                // extraVar4 is the floor's direction. 1 and 3 move
                                                // it vertically with opposite signs, and 2 and 4
                                                // move it horizontally. Any other value leaves the
                                                // floor still, but its sprite is still sent below. A
                                                // rider's topLeftMon gets the same offset so it
                                                // moves with the floor.
                                                switch (gameBoard.tempStaticObject.extraVar4) {

                                                    case 1:

                                                        gameBoard.tempStaticObject.moveUpDownFloat(gameBoard.upDownMovementOffset);

                                                        if (gameBoard.tempStaticObject.extraFloat1 != -1) {
                                                            gameBoard.tempMonSqr.topLeftMon[1] += gameBoard.upDownMovementOffset;
                                                        }
                                                        break;

                                                    case 2:

                                                        gameBoard.tempStaticObject.moveLeftRightFloat(gameBoard.leftRightMovementOffset);


                                                        if (gameBoard.tempStaticObject.extraFloat1 != -1) {
                                                            gameBoard.tempMonSqr.topLeftMon[0] += gameBoard.leftRightMovementOffset;
                                                        }
                                                        break;

                                                    case 3:

                                                        gameBoard.tempStaticObject.moveUpDownFloat(-gameBoard.upDownMovementOffset);

                                                        if (gameBoard.tempStaticObject.extraFloat1 != -1) {
                                                            gameBoard.tempMonSqr.topLeftMon[1] -= gameBoard.upDownMovementOffset;
                                                        }
                                                        break;

                                                    case 4:

                                                        gameBoard.tempStaticObject.moveLeftRightFloat(-gameBoard.leftRightMovementOffset);

                                                        if (gameBoard.tempStaticObject.extraFloat1 != -1) {
                                                            gameBoard.tempMonSqr.topLeftMon[0] -= gameBoard.leftRightMovementOffset;
                                                        }
                                                        break;
                                                    default:
                                                        break;

                                                }

                                                // onMovingFloor is cleared after each rider is
                                                // redrawn, so the next floor in the list starts
                                                // without a rider.
                                                if (onMovingFloor) {
                                                    tempRect = gameBoard.makeMonsterDestRect(gameBoard.tempMonSqr.topLeftMon, gameBoard.tempMonSqr.type);

                                                    //update rect position onscreen
                                                    spriteBatch.updateObject(gameBoard.tempMonSqr.getMonsterUniqueId(), -1, tempRect);
                                                    onMovingFloor = false;

                                                }

                                                // update floor sprite and position
                                                spriteBatch.updateObject(gameBoard.tempStaticObject.uniqueStaticObjectId, spriteBatch.anObTextureIndex.get(gameBoard.tempStaticObject.objectTexIndex).getSpriteTexNum(gameBoard.tempStaticObject.getSpriteIndex()), gameBoard.tempStaticObject.setDstRect());


                                                // On the last glide frame the rider's across and
                                                // down become the floor's. extraFloat1 and
                                                // extraFloat2 are then both reset to -1, so the
                                                // rider is not carried on the next step.
                                                if (frame == totalMovementFrames - 6 && gameBoard.tempStaticObject.extraFloat2 == -1) {
                                                    if (gameBoard.tempStaticObject.extraFloat1 != -1) {
                                                        gameBoard.monsterSqr.get((int) gameBoard.tempStaticObject.extraFloat1).acrossDown[0] = gameBoard.tempStaticObject.getAcross();
                                                        gameBoard.monsterSqr.get((int) gameBoard.tempStaticObject.extraFloat1).acrossDown[1] = gameBoard.tempStaticObject.getDown();
                                                        // check if hero stands on moving floor
                                                        if ((int) gameBoard.tempStaticObject.extraFloat1 == gameBoard.heroArrayListIndex) {
                                                            // A hero who rode a moving floor ends the whole
                                                            // touch move after this step, even if moves are
                                                            // left.
                                                            heroOnMoveFloorEnd = 1;
                                                        }

                                                    }

                                                    // monster is no longer on the floor
                                                    gameBoard.tempStaticObject.extraFloat1 = -1;
                                                    gameBoard.tempStaticObject.extraFloat2 = -1;
                                                }
                                            }

                                        }
                                        //END-of-moving floor

                                        // limit frame rate
                                        frameRateTime();

                                    }


                                }

                                frame = 0;
                                // done with one of the moves to make.
                                moveCounter++;
                                // Only -1 and 1 are handled. -1 ends the sequence once moveCounter
                                // reaches moveCounterTotal. 1 ends it at once and goes back to -1.
                                switch(heroOnMoveFloorEnd) {
                                    case -1:
                                        if (moveCounter >= moveCounterTotal) {
                                            moveEnd = true;
                                        }
                                        break;
                                    case 1:
                                        heroOnMoveFloorEnd = -1;
                                        moveEnd = true;
                                        break;
                                }
                            } while (!moveEnd);
                            // moveEnd is cleared so the next touch starts a fresh sequence.
                            moveEnd = false;
                        }
                        //Edit Logic code starts here.
                    } else {
                        // We are in Editor Mode here
                        intGrid = gameBoard.getGridArrayTouchIndex(x, y);
                        // Substring matching in this order means a new button name that contains
                        // an earlier name is taken by that earlier branch. Each branch loads its
                        // textures into spriteBatch before the board object that uses them is
                        // added.
                        if (buttonActive.contains("b_Door")) {
                            // Add a Door.


                            loadBitMapToSpriteBatch(new int[]{R.drawable.door_sprite});
                            gameBoard.addDoor(intGrid);

                        } else if (buttonActive.contains("b_VWall")) {

                            loadBitMapToSpriteBatch(new int[]{R.drawable.v_dungeon_stonewall, R.drawable.h_dungeon_stonewall});
                            gameBoard.addVWall(intGrid);

                        } else if (buttonActive.contains("b_Secret_Door")) {

                            loadBitMapToSpriteBatch(new int[]{R.drawable.secret_sprite});
                            gameBoard.addSecretDoor(intGrid);


                        } else if (buttonActive.contains("b_Teleport")) {
                            // --teleport

                            loadBitMapToSpriteBatch(new int[]{R.drawable.teleport_sprite});
                            gameBoard.addTeleporter(intGrid);


                        } else if (buttonActive.contains("b_whole_maze")) {
                            loadBitMapToSpriteBatch(new int[]{R.drawable.colors});
                            gameBoard.addColorBackgroundSquare();

                        } else if (buttonActive.contains("b_HWall")) {


                            loadBitMapToSpriteBatch(new int[]{R.drawable.v_dungeon_stonewall, R.drawable.h_dungeon_stonewall});
                            gameBoard.addHWall(intGrid);


                        } else if (buttonActive.contains("b_Monster")) {
                            // --monsters
                            loadBitMapToSpriteBatch(new int[]{R.drawable.skel_back_map1, R.drawable.skel_back_map2,
                                    R.drawable.skel_left_map1,R.drawable.skel_left_map2,
                                    R.drawable.skel_front_map1,R.drawable.skel_front_map2,
                                    R.drawable.zom_back_map1,R.drawable.zom_back_map2,
                                    R.drawable.zom_left_map1, R.drawable.zom_left_map2,
                                    R.drawable.zom_front_map1, R.drawable.zom_front_map2,
                                    R.drawable.spector_back_map1, R.drawable.spector_back_map2,
                                    R.drawable.spector_left_map1, R.drawable.spector_left_map2,
                                    R.drawable.spector_front_map1, R.drawable.spector_front_map2});
                            gameBoard.addMonster(intGrid);

                            // add changed monster to spriteBatch for on screen rendering.
                            if (gameBoard.monsterSqrChanged != -1) {
                                // monsterSqrChanged is -1 when addMonster changed nothing. It is
                                // put back to -1 after the sprite is added.
                                addStatMonAttributes(gameBoard.monsterSqrChanged);
                                gameBoard.monsterSqrChanged = -1;
                            }

                        } else if (buttonActive.contains("b_Reset")) {
                            // --reset squares
                            gameBoard.addReset(intGrid);

                        } else if (buttonActive.contains("b_Mis")) {


                            loadBitMapToSpriteBatch(new int[]{R.drawable.dungeon_obstacle01_sprite});
                            gameBoard.addMis(intGrid);

                        } else if (buttonActive.contains("b_Floor")) {
                            //-- Floors
                            loadBitMapToSpriteBatch(new int[]{R.drawable.dungeonfloor03, R.drawable.stone_tile_map01,
                                    R.drawable.stains_map02, R.drawable.fluid_map08,
                                    R.drawable.feet01});
                            gameBoard.addFloor(intGrid);


                        } else if (buttonActive.contains("b_Hero_Start_Square")) {
                            // --start_place tile
                            gameBoard.addHeroStartSquare(intGrid);

                        } else if (buttonActive.contains("b_animations")) {
                            loadBitMapToSpriteBatch(new int[]{R.drawable.crusher_sprite, R.drawable.raise_gate_sprite,R.drawable.blue_diamond01});

                            gameBoard.addAnimations(intGrid);

                        } else if (buttonActive.contains("b_Chest")) {
                            // -- add a chest to the floor

                            loadBitMapToSpriteBatch(new int[]{R.drawable.chestanimation640by128});
                            gameBoard.addChest(intGrid);


                        } else if (buttonActive.contains("b_pedestal")) {

                            loadBitMapToSpriteBatch(new int[]{R.drawable.blue_diamond01});
                            gameBoard.addPedestal(intGrid);

                        } else if (buttonActive.contains("b_Info")) {

                            // Information button has been touched
                            if (!infoDialogShowing && !infoDialogSave) {
                                // Opens the dialog only when neither flag is set, and the thread
                                // stops while it shows. Otherwise both flags are cleared, so the
                                // next Info touch opens it.
                                msg = messageHandler.obtainMessage(1, "info_dialog");
                                messageHandler.sendMessage(msg);
                                // stop the thread while the dialog is shown.
                                isRunning = false;
                            } else {
                                infoDialogShowing = false;
                                infoDialogSave = false;
                            }
                        }
                        // redraw after edit
                        sortDrawObjects();
                        updateScene();
                        updateAnimations();
                        // Asks the GL view to draw the scene after the edit.
                        surfaceGL.requestRender();

                        // end of edit block
                        x = 0;
                        y = 0;

                    }

                } else {
                    sortDrawObjects();
                    updateScene();
                    updateAnimations();
                }


                // Cleared after every pass, whatever branch ran.
                movingAround = false;

                // animate fluid during normal gameplay
                if (animatedMaze) {
                    // Fluid animates only while animatedMaze is set, and the thread keeps running.
                    // Otherwise the thread stops after this pass.
                    for (forJ = 0; forJ < gameBoard.floorAnimationList.size(); forJ++) {
                        gameBoard.tempStaticObject = gameBoard.floorObjects.get(gameBoard.floorAnimationList.get(forJ).typeObjectIndex);

                        if (gameBoard.tempStaticObject.subType == 6) {
                            fluidMovement();
                        }
                    }
                    frameRateTime();
                } else {
                    isRunning = false;
                    // chestBool set if hero opened a chest
                    if(chestBool){
                        // A chest pays out only when extraVar4 and extraVar are both above 0.
                        // extraVar4 is then set to 0, so the same chest gives nothing on the next
                        // opening.
                        GameBoard.StaticObjects chestObj = gameBoard.statObjects.get(gameBoard.chestIndex);
                        int heroOpenClosed = chestObj.extraVar3;
                        int chestContent = chestObj.extraVar;
                        int chestFull = chestObj.extraVar4;
                        // empty chests show no content
                        if(chestFull > 0 && chestContent > 0) {
                            chestObj.extraVar4= 0;
                            switch(chestContent){
                                case 1:
                                    poofDustAmount += 2;
                                    // Content 1 adds poof dust like 31, then shows the content 31
                                    // picture.
                                    chestContent = 31;
                                    // Capped at maxPoofDust. With 9 held and a maximum of 10, 9 +
                                    // 2 = 11 is cut back to 10.
                                    if(poofDustAmount >maxPoofDust) {
                                        poofDustAmount = maxPoofDust;
                                    }
                                    break;

                                case 31:
                                    poofDustAmount += 2;
                                    if(poofDustAmount >maxPoofDust) {
                                        poofDustAmount = maxPoofDust;
                                    }
                                    break;
                                case 34:
                                    sneakersAmount++;
                                    if(sneakersAmount >maxSneakers) {
                                        sneakersAmount = maxSneakers;
                                    }
                                    break;
                                default:

                                    break;
                            }
                        } else {
                            // An empty chest shows content 0.
                            chestContent = 0;
                        }
                        mediaPlayerService.playMPSound(R.raw.chestcreak, 1.0f, 1.0f);
                        int chestTexNum;
                        // Ten animation steps show sprite frames chestTexNum / 2, so frames 0 to 4
                        // each show for two steps. extraVar3 above 0 plays them forward, and
                        // otherwise 9 down to 0 plays them backwards.
                        for(int chestCount = 0; chestCount < 10; chestCount++){
                            // opening or closing chest animation
                            if(heroOpenClosed > 0){
                                chestTexNum = chestCount;
                            } else {
                                chestTexNum = 9 - chestCount;
                            }


                            // send new draw rect sprite batch
                            spriteBatch.updateObject(chestObj.getUniqueStaticObjectId(), spriteBatch.anObTextureIndex
                                    .get(chestObj.getObjectTexIndex()).getSpriteTexNum(chestTexNum/2), chestObj.dstRect);
                            // give thread time to animate the chest
                            frameRateTime();

                        }
                        // show picture for the chest contents
                        showChestPic(chestContent);
                    }
                }

            }
            // When spriteBatch reports a draw error, one more frame wait is made before the thread
            // ends.
            if (spriteBatch.drawError) {
                frameRateTime();
            }

            Log.d("End Of Thread", "finished.");

        }

    }


}
