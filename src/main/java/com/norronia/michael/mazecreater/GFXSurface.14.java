package com.norronia.michael.mazecreater;
import android.app.Activity;
import android.gesture.GestureOverlayView;
import android.graphics.Rect;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class GFXSurface extends Activity implements
        View.OnTouchListener, View.OnLongClickListener,
        GestureOverlayView.OnGesturePerformedListener, SensorEventListener {

    /**
     * Bounds of the visible area, with yTopScale above yBottomScale; showChestPic lays out from
     * them.
     */
    public static float xLeftScale;
    public static float xRightScale;
    public static float yBottomScale;
    public static float yTopScale;
    /**
     * Subtracted from the rects built in showChestPic to make them relative to the view.
     */
    public static float xLookat;
    public static float yLookat;

    Rect wholeFloorRect;

    /**
     * tempTop keeps the top of the final chest frame and is later used to place the contents above
     * it.
     */
    int tempTop, tempInt1;

    GameBoard gameBoard;

    private MediaPlayerStuff mediaPlayerService;
    SpriteBatcher spriteBatch;

    boolean chestBool;

    int i;

    Handler messageHandler;
    Message msg;

    Rect laughRect;

    public class ThreadSurfaceView implements Runnable {

        /**
         * Creates the animation for the zod trap: it shakes in place, then grows larger and
         * larger.
         *
         * @param acrossDownInput - the across and down location of the trap
         */
        public void showEndAnimation(Integer[] acrossDownInput) {

            // check whether the zod trap resources are in the sprite batcher to be
            //  drawn, and if not do so.
            if (!gameBoard.sceneTextures(132, -1)) {
                // add resources to be put into sprite batcher to be drawn to it's texture
                // load the textures
                loadBitMapToSpriteBatch(gameBoard.sceneBitMapIds);

                // Spins until the batcher reports its textures loaded, so the object is only added
                // once its texture exists.
                while (!spriteBatch.doneLoadingTextures) {
                }
                // add to be drawn later
                // passing in a rectangle does not matter so make it nonsense
                laughRect = new Rect(0, 10, 10, 0);
                // The batcher entry and the board object get the same middle value so the two
                // copies agree when sorted.
                int objIndex = addLaughDoors(132, R.drawable.zod_trap03);
                spriteBatch.extraData.get(gameBoard.extraObjects.get(objIndex).
                        getUniqueStaticObjectId()).middleOfSqr = 220;
                gameBoard.extraObjects.get(objIndex).middleOfDownSqr = 220;

                // sort so new objects will go on top of what already exist
                sortExtraByMiddleUpDateSBatch();
            }

            // find the zod trap object among the extra objects
            int zodIndex = 0;

            // The sort may have moved the new object, so it is found again by type; if no type 132
            // exists index 0 is used, and an empty list makes the get below throw.
            for (int ii=0; ii<gameBoard.extraObjects.size(); ii++) {
                if (gameBoard.extraObjects.get(ii).getType() == 132) {
                    zodIndex = ii;
                    break;
                }
            }

            GameBoard.StaticObjects zodStatObj = gameBoard.extraObjects.get(zodIndex);
            // put the zod trap on the given location
            zodStatObj.setAcross(acrossDownInput[0]);
            zodStatObj.setDown(acrossDownInput[1]);
            zodStatObj.setTopLeft();

            int zodUniqueID = zodStatObj.uniqueStaticObjectId;

            // make the object visible
            spriteBatch.extraData.get(zodUniqueID).setDrawObject(true);

            // get a rectangle representing the area on the screen for the zod trap
            Rect zodRect = gameBoard.makeMonsterDestRect(zodStatObj.topLeft, 1000);
            int zodRectTop = zodRect.top;
            int zodRectBottom = zodRect.bottom;
            int zodRectLeft = zodRect.left;
            int zodRectRight = zodRect.right;
            // The corners are kept as ints that the loops below move independently of this rect.
            zodRect = new Rect(zodRectLeft, zodRectTop, zodRectRight, zodRectBottom);

            // get the D (difference) height and width of the whole floor
            int floorHeight = (wholeFloorRect.top - wholeFloorRect.bottom);
            int floorWidth = (wholeFloorRect.right - wholeFloorRect.left);

            // figure out a zig zag around the initial rectangle to start the shaking
            // each step jitters the initial rectangle by a random amount
            for (int i2 = 0; i2 < 20; i2++) {
                int zodRectTop2 = zodRectTop + randomNumber(0, 20);
                int zodRectBottom2 = zodRectBottom + randomNumber(0, 15);
                int zodRectLeft2 = zodRectLeft + randomNumber(0, 25);
                int zodRectRight2 = zodRectRight + randomNumber(0, 10);
                Rect zodRectWorking = new Rect(zodRectLeft2, zodRectTop2, zodRectRight2, zodRectBottom2);

                // draw the zod trap object at the shaken rectangle
                spriteBatch.updateExtraObject(zodUniqueID,
                        spriteBatch.anObTextureIndex.get(zodStatObj.objectTexIndex).getSpriteTexNum(0),
                        0, gameBoard.getGridDown() - 1, zodStatObj.mirror, zodRectWorking);
                // Paces the shake at one frame per jitter, 20 frames in all.
                frameRateTime();
            }

            // figure out a jagged (zig zag) around the zodRect
            for (int i2 = 0; i2 < 40; i2++) {
                frameRateTime();
                // make the area bigger and shift within the square
                if (i2 < 5) {
                    // With floorHeight 1000 the top rises 20 and the bottom 40, so the rect loses
                    // 20 in height, while it widens by 4% of the floor width per step.
                    zodRectTop += (int) ((float) floorHeight * .02f);
                    zodRectBottom += (int) ((float) floorHeight * .04f);
                    zodRectRight += (int) ((float) floorWidth * .02f);
                    zodRectLeft -= (int) ((float) floorWidth * .02f);
                } else if (i2 < 10) {
                    zodRectBottom -= (int) ((float) floorHeight * .02f);
                    zodRectRight -= (int) ((float) floorWidth * .03f);
                    zodRectLeft += (int) ((float) floorWidth * .01f);
                } else if (i2 < 15) {
                    zodRectBottom += (int) ((float) floorHeight * .02f);
                    zodRectRight -= (int) ((float) floorWidth * .01f);
                    zodRectLeft += (int) ((float) floorWidth * .03f);
                } else if (i2 < 25) {
                    zodRectTop += (int) ((float) floorHeight * .02f);
                    zodRectBottom -= (int) ((float) floorHeight * .04f);
                    zodRectRight += (int) ((float) floorWidth * .03f);
                    zodRectLeft -= (int) ((float) floorWidth * .01f);
                } else if (i2 < 35) {
                    zodRectTop += (int) ((float) floorHeight * .04f);
                    zodRectBottom += (int) ((float) floorHeight * .04f);
                    zodRectRight -= (int) ((float) floorWidth * .02f);
                    zodRectLeft += (int) ((float) floorWidth * .02f);
                } else {
                    zodRectTop += (int) ((float) floorHeight * .04f);
                    zodRectBottom += (int) ((float) floorHeight * .04f);
                    zodRectRight += (int) ((float) floorWidth * .04f);
                    zodRectLeft -= (int) ((float) floorWidth * .04f);
                }

                Rect zodRect1 = new Rect(zodRectLeft, zodRectTop, zodRectRight, zodRectBottom);

                spriteBatch.updateExtraObject(zodUniqueID,
                        spriteBatch.anObTextureIndex.get(zodStatObj.objectTexIndex).getSpriteTexNum(0),
                        0, gameBoard.getGridDown() - 1, zodStatObj.mirror, zodRect1);
                // With the call at the start of the step, each of these 40 steps waits two frames.
                frameRateTime();
            }

            // make the zod trap bigger and bigger each step
            for (int i2 = 0; i2 < 40; i2++) {
                zodRectTop += (int) ((float) floorHeight * .04f);
                zodRectBottom += (int) ((float) floorHeight * .04f);
                zodRectRight += (int) ((float) floorWidth * .04f);
                zodRectLeft -= (int) ((float) floorWidth * .04f);

                Rect zodRect1 = new Rect(zodRectLeft, zodRectTop, zodRectRight, zodRectBottom);
                // update the object so the new zodrect is reflected
                spriteBatch.updateExtraObject(zodUniqueID,
                        spriteBatch.anObTextureIndex.get(zodStatObj.objectTexIndex).getSpriteTexNum(0),
                        0, gameBoard.getGridDown() - 1, zodStatObj.mirror, zodRect1);
                frameRateTime();
            }
        }

        /**
         * Shows smoke on the given square while the hero shrinks away or grows back.
         *
         * @param acrossDownInput - across and down where the smoke is to be shown
         * @param start - true to shrink the hero, false to grow him back
         */
        public void poofSmokeAnimation(Integer[] acrossDownInput, boolean start) {

            // check whether the poofsmoke resources are in the sprite batcher to be
            //  drawn, and if not do so.
            if (!gameBoard.sceneTextures(33, -1)) {
                // add resources to be put into sprite batcher to be drawn to it's texture
                // load the textures
                loadBitMapToSpriteBatch(gameBoard.sceneBitMapIds);

                while (!spriteBatch.doneLoadingTextures) {
                }
                // add to be drawn later
                // passing in a rectangle does not matter so make it nonsense
                laughRect = new Rect(0, 10, 10, 0);
                int objIndex = addLaughDoors(33, R.drawable.poofsmoke128);
                spriteBatch.extraData.get(gameBoard.extraObjects.get(objIndex).
                        getUniqueStaticObjectId()).middleOfSqr = 120;
                gameBoard.extraObjects.get(objIndex).middleOfDownSqr = 120;

                // sort so new objects will go on top of what already exist
                sortExtraByMiddleUpDateSBatch();
            }

            // find the poofSmoke object among the extra objects
            int smokeIndex = 0;

            for (int ii=0; ii<gameBoard.extraObjects.size(); ii++) {
                if (gameBoard.extraObjects.get(ii).getType() == 33) {
                    smokeIndex = ii;
                    break;
                }
            }

            GameBoard.StaticObjects smokeStatObj = gameBoard.extraObjects.get(smokeIndex);
            smokeStatObj.setAcross(acrossDownInput[0]);
            smokeStatObj.setDown(acrossDownInput[1]);
            smokeStatObj.setTopLeft();

            // zero in on the rect for the smoke effect
            Rect poofSmokeRect = gameBoard.makeMonsterDestRect(smokeStatObj.topLeft, 1000);

            int smokeUniqueID = smokeStatObj.uniqueStaticObjectId;

            // make the object visible
            spriteBatch.extraData.get(smokeUniqueID).setDrawObject(true);

            // while the smoke plays the hero will get smaller or bigger
            GameBoard.Monster heroObj = gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex);
            int heroUniqueID = heroObj.getMonsterUniqueId();
            // This is the hero's own dstRect object, so the edits below change the hero's stored
            // rect.
            Rect heroRect = heroObj.dstRect;
            int heroLeft = heroRect.left;
            int heroRight = heroRect.right;

            // The sound starts once, before the 20 frames.
            mediaPlayerService.playMPSound(R.raw.poofdustsoud, 1f, 1f);

            // count also selects the smoke sprite frame, so frames 0 to 19 are played in order.
            for (int count=0; count<20; count++) {
                // advance the smoke animation one frame
                spriteBatch.updateExtraObject(smokeUniqueID,
                        spriteBatch.anObTextureIndex.get(smokeStatObj.objectTexIndex).getSpriteTexNum(count),
                        0, gameBoard.getGridDown() - 1, smokeStatObj.mirror, poofSmokeRect);
                // narrow or widen the hero behind the smoke
                if (start) {
                    // Both edges move by a fraction of their own coordinate, not of the width, and
                    // always from the saved heroLeft and heroRight so steps never compound; with
                    // left 100, right 300 and count 10 the rect becomes 110 to 270.
                    heroRect.left = (int) (heroLeft + heroLeft * ((float)count / 100f));
                    heroRect.right = (int) (heroRight - heroRight * ((float)count / 100f));
                } else {
                    // Growing back runs the same fraction from 20/100 down to 1/100, so even the
                    // last frame is slightly narrow; left 100 becomes 101.
                    heroRect.left = (int) (heroLeft + heroLeft * ((float) (20f - count) / 100f));
                    heroRect.right = (int) (heroRight - heroRight * ((float) (20f - count) / 100f));
                }
                spriteBatch.updateObject(heroUniqueID, -1, heroRect);
                frameRateTime();
            }

            hideExtraObj(false);
            if (!start) {
                spriteBatch.updateObject(heroUniqueID, -1, heroObj.dstRect);
            }
            frameRateTime();
        }

        /**
         * This will show the opening of the chest, with the reward displayed just above it, or
         * nothing if the chest is empty.
         *
         * @param chestContent - contents of the chest
         */
        private void showChestPic(int chestContent) {

            // hold off first to make sure everything is put up
            frameRateTime();
            // Waits for the current draw to finish before textures are loaded or the chest is
            // added.
            while (!spriteBatch.doneDrawing) {
            }

            if (!gameBoard.sceneTextures(30, -1)) {
                // add resources to be put into sprite batcher to be drawn to it's texture
                // load the textures
                loadBitMapToSpriteBatch(gameBoard.sceneBitMapIds);

                while (!spriteBatch.doneLoadingTextures) {
                }
                // add to be drawn later
                // passing in a rectangle does not matter so make it nonsense
                laughRect = new Rect(0, 10, 10, 0);
                int objIndex = addLaughDoors(30, R.drawable.chestopenfog256);
                spriteBatch.extraData.get(gameBoard.extraObjects.get(objIndex).
                        getUniqueStaticObjectId()).middleOfSqr = 110;
                gameBoard.extraObjects.get(objIndex).middleOfDownSqr = 110;

                // sort so new objects will go on top of what already exist
                sortExtraByMiddleUpDateSBatch();
            }

            // Zero or less means an empty chest: only chestBool is cleared and nothing is shown.
            if (chestContent > 0) {
                // get the object index in the staticObject array of gb
                int contentObjIndex = -1;
                int resourceID = 0;

                // make the content an int of at least 31, so they are easier to work with
                if (chestContent < 31) chestContent = 31;

                // add the bitmaps to be placed in the gb bitmap array, the resources for the chest
                //  contents
                switch (chestContent) {
                    case 31:
                        resourceID = R.drawable.poofbag256;
                        break;
                    case 34:
                        resourceID = R.drawable.invis_sneakers256;
                        // ask the handler to explain about invisibility
                        msg = messageHandler.obtainMessage(1, "explain_invisSneakers");
                        messageHandler.sendMessage(msg);
                        break;
                }

                // hide the Run Off button because it would not be proper in this state
                msg = messageHandler.obtainMessage(1, "hide_runoff_button");
                messageHandler.sendMessage(msg);

                // add the chest contents resources and add them into the sprite batcher
                if (!gameBoard.sceneTextures(chestContent, -1)) {
                    // add resources to be put into sprite batcher to be drawn to it's texture
                    // load the textures
                    loadBitMapToSpriteBatch(gameBoard.sceneBitMapIds);

                    while (!spriteBatch.doneLoadingTextures) {
                    }
                    laughRect = new Rect(0, 10, 10, 0);
                    int objIndex = addLaughDoors(chestContent, resourceID);
                    contentObjIndex = objIndex;
                    spriteBatch.extraData.get(gameBoard.extraObjects.get(objIndex).
                            getUniqueStaticObjectId()).middleOfSqr = 120;
                    gameBoard.extraObjects.get(objIndex).middleOfDownSqr = 120;

                    // sort so new objects will go on top of what already exist
                    sortExtraByMiddleUpDateSBatch();

                    for (int ii=0; ii<gameBoard.extraObjects.size(); ii++) {
                        if (gameBoard.extraObjects.get(ii).getType() == chestContent) {
                            contentObjIndex = ii;
                            break;
                        }
                    }
                } else {
                    for (int ii=0; ii<gameBoard.extraObjects.size(); ii++) {
                        if (gameBoard.extraObjects.get(ii).getType() == chestContent) {
                            contentObjIndex = ii;
                            break;
                        }
                    }
                    if (contentObjIndex == -1) {
                        // it does not exist in the extra objects list, add it there
                        laughRect = new Rect(0, 10, 10, 0);
                        int objIndex = addLaughDoors(chestContent, resourceID);
                        contentObjIndex = objIndex;
                        spriteBatch.extraData.get(gameBoard.extraObjects.get(objIndex).
                                getUniqueStaticObjectId()).middleOfSqr = 120;
                        gameBoard.extraObjects.get(objIndex).middleOfDownSqr = 120;

                        // sort so new objects will go on top of what already exist
                        sortExtraByMiddleUpDateSBatch();
                        for (int ii=0; ii<gameBoard.extraObjects.size(); ii++) {
                            if (gameBoard.extraObjects.get(ii).getType() == chestContent) {
                                contentObjIndex = ii;
                                break;
                            }
                        }
                    }
                }

                // find the chest object among the extra objects
                int chestIndex = -1;
                for (int ii=0; ii<gameBoard.extraObjects.size(); ii++) {
                    if (gameBoard.extraObjects.get(ii).getType() == 30) {
                        chestIndex = ii;
                        break;
                    }
                }

                frameRateTime();
                while (!spriteBatch.doneDrawing) {
                }

                // make the chest visible
                spriteBatch.extraData.get(gameBoard.extraObjects.get(chestIndex).uniqueStaticObjectId)
                        .setDrawObject(true);

                // create a texture picture of the opening chest, showing different looks at the
                //  chest opening

                // set based on the orientation (portrait or landscape)
                float chestTexHeight;
                // The chest texture height is half the vertical span in landscape and half the
                // horizontal span in portrait.
                if (SpriteBatcher.landscape) {
                    chestTexHeight = (yTopScale - yBottomScale) / 2;
                } else {
                    chestTexHeight = (xRightScale - xLeftScale) / 2;
                }

                // With yTopScale 1000, yBottomScale 0 and landscape, chestTexHeight is 500 and
                // this gives 1000 - 250 = 750; the half width is half of this height.
                float chestPicHeight = yTopScale - (yTopScale - chestTexHeight) / 2;
                float chestPicLeft = xLeftScale + (xRightScale - xLeftScale) / 2;
                float chestPicWidthHalf = chestPicHeight / 2;

                Rect chestRect;

                // The rect keeps a constant height of chestPicHeight and slides up from below
                // yBottomScale; with chestPicHeight 750 and yBottomScale 0 the top rises about 37
                // per frame, from 0 to 712.
                for (int i = 0; i < 20; i++) {
                    tempInt1 = (int) (chestPicHeight / 20.0f * i);
                    tempTop = tempInt1 + (int) yBottomScale;
                    chestRect = new Rect((int) ((chestPicLeft - chestPicWidthHalf) - xLookat), (int) tempTop - (int) yLookat,
                            (int) (chestPicLeft + chestPicWidthHalf - xLookat), (int) yBottomScale - (int) (chestPicHeight - tempInt1) - (int) yLookat);

                    spriteBatch.updateExtraObject(gameBoard.extraObjects.get(chestIndex).getUniqueStaticObjectId(),
                            spriteBatch.anObTextureIndex.get(gameBoard.extraObjects.get(chestIndex).objectTexIndex).
                                    getSpriteTexNum(0),
                            0, gameBoard.getGridDown() - 1, gameBoard.extraObjects.get(chestIndex).mirror, chestRect);
                    // Keeps the board object's rect in step with what is drawn.
                    gameBoard.extraObjects.get(chestIndex).setDstRect(chestRect);

                    frameRateTime();
                }

                // if the contents are in, show the content on top of the chest
                if (contentObjIndex != -1) {
                    // The content is a square centred horizontally, 20% of the view width wide in
                    // landscape and 40% in portrait; a 1600 wide landscape view gives left 640,
                    // right 960 and a side of 320 going down from uTop.
                    float w = xRightScale - xLeftScale;
                    float uprise = w * .5f;
                    float w2 = w * .2f;
                    if (!SpriteBatcher.landscape) {
                        w2 = w * .4f;
                    }
                    w2 *= .5f;
                    int uLeft = (int) ((xLeftScale + uprise) - w2);
                    int uRight = (int) ((xLeftScale + uprise) + w2);
                    // tempTop comes from the last frame of the chest loop, so this must stay after
                    // that loop; with tempTop 712 and chestTexHeight 500, uTop is 612.
                    int uTop = (int) (tempTop - (chestTexHeight * .2f));
                    int uBottom = (int) (uTop - w2 * 2);
                    Rect uRect = new Rect((int) (uLeft - xLookat), (int) (uTop - yLookat),
                            (int) (uRight - xLookat), (int) (uBottom - yLookat));
                    spriteBatch.updateExtraObject(gameBoard.extraObjects.get(contentObjIndex).getUniqueStaticObjectId(),
                            spriteBatch.anObTextureIndex.get(gameBoard.extraObjects.get(contentObjIndex).objectTexIndex).
                                    getSpriteTexNum(0),
                            0, gameBoard.getGridDown() - 1, gameBoard.extraObjects.get(contentObjIndex).mirror, uRect);
                    gameBoard.extraObjects.get(contentObjIndex).setDstRect(uRect);

                    // make the content visible
                    spriteBatch.extraData.get(gameBoard.extraObjects.get(contentObjIndex).
                            uniqueStaticObjectId).setDrawObject(true);

                    frameRateTime();
                }
            } else {
                chestBool = false;
            }
        }
    }
}
