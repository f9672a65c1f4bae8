package com.norronia.michael.mazecreater;
import android.app.Activity;
import android.gesture.GestureOverlayView;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.SensorEventListener;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;
import java.util.ArrayList;

public class GFXSurface extends Activity implements View.OnTouchListener, View.OnLongClickListener,
        GestureOverlayView.OnGesturePerformedListener, SensorEventListener {

    private MediaPlayerStuff mediaPlayerService;
    int[] bitMapIds;
    short totalTextureIds;


    int canvasWidth;
    int canvasHeight;

    short showMenu;

    View gearsView;

    public ArrayList<DrawRowList> drawRowList;
    private int drawScreenArrayIndex;
    private int drawFloorArrayIndex;
    private int[] drawFloorArray;
    private int[] drawScreenArray;
    short infoDialogType;

    int i, k, tempInt, monIndexSortDraw, tempInt1;


    public long checkStartTime;
    public long checkEndTime;

    Rect laughRect;
    Rect menuBoardsRect;

    int ObIndex;

    int tempTop;


    int showSqrTopAcrossIndex;
    int showSqrTopDownIndex;
    int showColumn;
    int showRow;

    String buttonActive;

    Button b_Fight_Enter;
    Button b_Fight_home;
    Button b_menu_credit;
    Button b_menu_exit;
    Button b_menu_help;
    Button b_menu_home;
    Button b_menu_options;
    Button b_menu_reset;

    ArrayList<Integer> defaultBoarderList;
    ArrayList<Integer> poofIconList;
    int maxPoofDust;

    RelativeLayout fightButtonLay;
    FrameLayout frameLay;
    GameBoard gameBoard;
    SpriteBatcher spriteBatch;
    GLSurfaceView surfaceGL;
    ThreadSurfaceView threadSurfaceView;
    VideoView videoView;

    public static boolean infoDialogShowing = false;


    public void addMenuOnClickListeners() {
        b_menu_credit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Perform action on click
                buttonActive = "b_menu_credit";
                Toast.makeText(GFXSurface.this, getString(R.string.no_credits), Toast.LENGTH_SHORT).show();
            }
        });

        b_menu_reset.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Perform action on click
                buttonActive = "b_menu_reset";
                buttonReset();

            }
        });

        b_menu_home.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Perform action on click
                buttonActive = "b_menu_home";
                buttonReset();
            }
        });

        b_menu_exit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Perform action on click
                buttonActive = "b_menu_exit";
                mediaPlayerService.playMPSound(R.raw.crusher_laugh, .5f, .5f);
                int timeCounter = 0;
                // Blocks this click handler until the sound stops reporting -1 or 46 polls of 100
                // ms (about 4.6 s) have passed. The loop always ends, even if the sound never
                // reports finished.
                while (mediaPlayerService.getLastMPSoundFinished() == -1) {
                    sleepThread(100);
                    if (timeCounter < 45) {
                        timeCounter++;
                    } else {
                        break;
                    }
                }
                // This overwrites "b_menu_exit" only after the wait, so buttonReset sees the exit
                // request once the laugh has played or the wait has run out.
                buttonActive = "Exit_Game";
                buttonReset();
            }
        });

        b_menu_help.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Perform action on click
                helpScroll();
                buttonActive = "b_menu_help";
            }
        });

        b_menu_options.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Perform action on click
                buttonActive = "b_menu_options";
                Toast.makeText(GFXSurface.this, "No Options at this time.", Toast.LENGTH_SHORT).show();
                optionsDialog();
            }
        });
    }

    public boolean checkTime30MillsPass() {

        // True once at least 30 ms have passed since the last accepted check
        checkEndTime = System.currentTimeMillis();

        // checkStartTime moves only when true is returned, so early calls never push the window
        // back. Example: start 1000, a call at 1020 gives false, a call at 1031 gives true and
        // restarts the window at about 1031.
        if (checkEndTime - checkStartTime < 30) {
            return false;
        } else {
            checkStartTime = System.currentTimeMillis();
        }


        return true;
    }

    public void sleepThread(int mili) {
        try {
            Thread.sleep(mili);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void playEatenSounds() {
        // Dead codes 1 to 3 each pick a sound; any other value plays nothing.
        switch (gameBoard.monsterSqr.get(gameBoard.heroArrayListIndex).getMonsterDead()) {
            case 1:
                mediaPlayerService.playMPSound(R.raw.skeletons_laugh, .5f, .5f);
                break;
            case 2:
                mediaPlayerService.playMPSound(R.raw.zombie_belch, .5f, .5f);
                break;
            case 3:
                mediaPlayerService.playMPSound(R.raw.crusher_laugh, .5f, .5f);
                break;
        }
    }

    public void addEatenPictureButtons() {
            sleepThread(450);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the bitmap's size is read here and no pixels are loaded. The width and height give
        // the aspect ratio for both fight buttons.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.button_enter_press, bounds);
        int enterBMWidth = bounds.outWidth;
        int enterBMHeight = bounds.outHeight;
        int enterButtonHeight = (int) (canvasHeight * .1);
        // Height is 10% of the canvas and width keeps the bitmap's ratio. Example: a 200x100
        // bitmap on a 1000 px tall canvas gives a 100 px tall, 200 px wide button, with its top at
        // 880.
        int enterButtonWidth = (int) (((double) enterBMWidth / (double) enterBMHeight) * enterButtonHeight);
        int enterButtonTop = (int) (canvasHeight * 0.88);
        // Enter ends half a button left of centre and Home starts half a button right of it,
        // leaving a one-button gap. Example: canvasWidth 1080 and width 200 put Enter at 240..440
        // and Home at 640..840.
        int enterButtonLeft = (canvasWidth / 2) - enterButtonWidth - (enterButtonWidth / 2);

        b_Fight_Enter = new Button(this);
        b_Fight_Enter.setId(99);
        // Both fight buttons start hidden. This method only creates them.
        b_Fight_Enter.setVisibility(View.GONE);
        b_Fight_Enter.setBackgroundResource(R.drawable.custom_button_enter);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The MATCH_PARENT sizes are replaced just below. Explicit width, height and margins place
        // each button absolutely inside fightButtonLay.
        params.alignWithParent = true;
        params.width = enterButtonWidth;
        params.height = enterButtonHeight;
        params.leftMargin = enterButtonLeft;
        params.topMargin = enterButtonTop;
        fightButtonLay.addView(b_Fight_Enter, params);

        b_Fight_home = new Button(this);
        b_Fight_home.setId(98);
        b_Fight_home.setVisibility(View.GONE);
        b_Fight_home.setBackgroundResource(R.drawable.custom_button_home);
        RelativeLayout.LayoutParams paramsHome = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        paramsHome.alignWithParent = true;
        paramsHome.width = enterButtonWidth;
        paramsHome.height = enterButtonHeight;
        paramsHome.leftMargin = (int) ((.5 * canvasWidth) + (enterButtonWidth / 2));
        paramsHome.topMargin = enterButtonTop;
        fightButtonLay.addView(b_Fight_home, paramsHome);

        // fightButtonLay gets a parent here. Android throws IllegalStateException if a view that
        // already has a parent is added again, so this method can run only once per layout.
        frameLay.addView(fightButtonLay);


        b_Fight_home.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Perform action on click
                buttonActive = "b_Fight_home";
                buttonReset();
            }
        });

        b_Fight_Enter.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Perform action on click
                buttonActive = "b_Fight_enter";
                buttonReset();
            }
        });
    }//end addEatenPictureButtons()


    public void showMenuButtons(boolean toggle) {
        // check b_menu_reset for null just to see if the buttons have been added yet.
        if(b_menu_reset != null){
            if (!toggle) {
                b_menu_reset.setVisibility(View.GONE);
                b_menu_home.setVisibility(View.GONE);
                b_menu_exit.setVisibility(View.GONE);
                b_menu_credit.setVisibility(View.GONE);
                b_menu_help.setVisibility(View.GONE);
                b_menu_options.setVisibility(View.GONE);
                hidePoofBagIcons();
            } else {
                b_menu_reset.setVisibility(View.VISIBLE);
                b_menu_home.setVisibility(View.VISIBLE);
                b_menu_exit.setVisibility(View.VISIBLE);
                b_menu_credit.setVisibility(View.VISIBLE);
                b_menu_help.setVisibility(View.VISIBLE);
                b_menu_options.setVisibility(View.VISIBLE);
                createPoofBagIcons();
            }
        }
    }//end showMenuButtons()


    public void menuButtons() {
        // showMenu steps 0 to 1 to 2 and stops. Each step resumes the surface thread, and at 2
        // further calls do nothing.
        if (showMenu == 0) {
            showMenu = 1;

            threadSurfaceView.resumeThread();
        } else if (showMenu == 1) {
            showMenu = 2;
            threadSurfaceView.resumeThread();
        }
    }//end menuButtons

    public void addMiniMap() {

        // The mini map is appended at the end of extraObjects. Its list position is stored in
        // backBufferObjIndex before the sort below, which may reorder the list.
        tempInt1 = spriteBatch.backBufferTexIndex;
        gameBoard.extraObjects.add(gameBoard.new StaticObjects(0, 140, 0, 0, -1, 90));
        ObIndex = gameBoard.extraObjects.size() - 1;
        spriteBatch.backBufferObjIndex = ObIndex;
        gameBoard.tempStaticObject = gameBoard.extraObjects.get(ObIndex);
        gameBoard.tempStaticObject.mirror = 6;
        gameBoard.tempStaticObject.setTexSet(0);
        gameBoard.tempStaticObject.setObjectTexIndex(tempInt1);
        gameBoard.tempStaticObject.setUniqueStaticObjectId(spriteBatch.addExtraObject(2, spriteBatch.anObTextureIndex.get(tempInt1).getFrameWidth(), spriteBatch.anObTextureIndex.get(tempInt1).getFrameHeight(), gameBoard.tempStaticObject.getMiddleOfDownSqr()));
        // Extras start hidden and are shown elsewhere.
        spriteBatch.extraData.get(gameBoard.tempStaticObject.getUniqueStaticObjectId()).setDrawObject(false);
        spriteBatch.extraData.get(gameBoard.tempStaticObject.getUniqueStaticObjectId()).spriteUpdateTexCoordMirror(gameBoard.tempStaticObject.mirror);
        sortExtraByMiddleUpDateSBatch();

    }

    public void addFightSprite(int type, int rId) {

        // rId must be in anObTextureIndex. If it is not, tempInt1 keeps whatever the previous
        // lookup left in it.
        for (i = 0; i < spriteBatch.anObTextureIndex.size(); i++) {
            if (spriteBatch.anObTextureIndex.get(i).getRId() == rId) {
                tempInt1 = i;
                break;
            }
        }

        gameBoard.extraObjects.add(gameBoard.new StaticObjects(0, type, 0, 0, -1, 90));
        ObIndex = gameBoard.extraObjects.size() - 1;
        gameBoard.extraObjects.get(ObIndex).setTexSet(0);
        gameBoard.extraObjects.get(ObIndex).setObjectTexIndex(tempInt1);
        gameBoard.extraObjects.get(ObIndex).setUniqueStaticObjectId(spriteBatch.addExtraObject(2, spriteBatch.anObTextureIndex.get(tempInt1).getFrameWidth(), spriteBatch.anObTextureIndex.get(tempInt1).getFrameHeight(), gameBoard.extraObjects.get(ObIndex).getMiddleOfDownSqr()));
        spriteBatch.extraData.get(gameBoard.extraObjects.get(ObIndex).getUniqueStaticObjectId()).setDrawObject(false);
        // Shifts the sprite a quarter square left and a quarter square down.
        gameBoard.extraObjects.get(ObIndex).setOffsetAcross(-(float) (0.25 * GameBoard.scaleW));
        gameBoard.extraObjects.get(ObIndex).setOffsetDown((float) (0.25 * GameBoard.scaleH));

        sortExtraByMiddleUpDateSBatch();


    }//end addFightSprite

    public int addLaughDoors(int type, int rId) {

        for (i = 0; i < spriteBatch.anObTextureIndex.size(); i++) {
            if (spriteBatch.anObTextureIndex.get(i).getRId() == rId) {
                tempInt1 = i;
                break;
            }
        }

        gameBoard.extraObjects.add(gameBoard.new StaticObjects(0, type, 0, 0, -1, 100));
        ObIndex = gameBoard.extraObjects.size() - 1;
        gameBoard.extraObjects.get(ObIndex).setTexSet(0);
        gameBoard.extraObjects.get(ObIndex).setObjectTexIndex(tempInt1);
        gameBoard.extraObjects.get(ObIndex).setDstRect(laughRect);
        gameBoard.extraObjects.get(ObIndex).setUniqueStaticObjectId(spriteBatch.addExtraObject(2, spriteBatch.anObTextureIndex.get(tempInt1).getFrameWidth(), spriteBatch.anObTextureIndex.get(tempInt1).getFrameHeight(), gameBoard.extraObjects.get(ObIndex).getMiddleOfDownSqr()));
        spriteBatch.extraData.get(gameBoard.extraObjects.get(ObIndex).getUniqueStaticObjectId()).setDrawObject(false);
        // ObIndex now holds the unique id rather than a list index, because the sort below can
        // move the object. The loop then returns the object's index after sorting. If the object
        // is not found, the unique id itself is returned.
        ObIndex = gameBoard.extraObjects.get(ObIndex).uniqueStaticObjectId;
        sortExtraByMiddleUpDateSBatch();


        // Find the new position of the added object after sorting
        int len = gameBoard.extraObjects.size();
        for (int i = 0; i < len; i++) {
            if (gameBoard.extraObjects.get(i).uniqueStaticObjectId == ObIndex) {
                return i;
            }
        }
        return ObIndex;
    }//end addLaughDoors

    public void hideExtraObj(boolean drawAlso) {

        // Hides every extra. A redraw is requested only when drawAlso is true, so callers can
        // batch changes first.
        for (i = 0; i < spriteBatch.extraData.size(); i++) {
            spriteBatch.extraData.get(i).setDrawObject(false);
        }
        if (drawAlso) {
            surfaceGL.requestRender();
        }

    }//end hideExtraObj

    public void addMenuBoards() {
        for (i = 0; i < spriteBatch.anObTextureIndex.size(); i++) {
            if (spriteBatch.anObTextureIndex.get(i).getRId() == R.drawable.menu_boards) {
                tempInt1 = i;
                break;
            }
        }
        gameBoard.extraObjects.add(gameBoard.new StaticObjects(0, 14, 0, 0, -1, 100));
        int menuBoardsObIndex = gameBoard.extraObjects.size() - 1;
        gameBoard.extraObjects.get(menuBoardsObIndex).setTexSet(0);
        gameBoard.extraObjects.get(menuBoardsObIndex).setObjectTexIndex(tempInt1);
        // The top starts below the canvas bottom. Example: frame height 300 and canvasHeight 1920
        // give top 2220 with bottom 1920.
        tempTop = spriteBatch.anObTextureIndex.get(tempInt1).getFrameHeight() + canvasHeight;
        menuBoardsRect.set(0, tempTop, canvasWidth, canvasHeight);
        gameBoard.extraObjects.get(menuBoardsObIndex).setDstRect(menuBoardsRect);
        gameBoard.extraObjects.get(menuBoardsObIndex).setUniqueStaticObjectId(spriteBatch.addExtraObject(2, spriteBatch.anObTextureIndex.get(tempInt1).getFrameWidth(), spriteBatch.anObTextureIndex.get(tempInt1).getFrameHeight(), gameBoard.extraObjects.get(menuBoardsObIndex).getMiddleOfDownSqr()));
        spriteBatch.extraData.get(gameBoard.extraObjects.get(menuBoardsObIndex).getUniqueStaticObjectId()).setDrawObject(false);

        loadLandScapeMenuBoards();
        // Poof icons and border pieces are added before the single sort, so one draw-order rebuild
        // covers all the new extras.
        loadMultipleExtras(31, 32, 200, R.drawable.poofbag256, poofIconList, maxPoofDust);
        loadMultipleExtras(141, 141, 10, R.drawable.black2by2, defaultBoarderList, 4);
        sortExtraByMiddleUpDateSBatch();
    }//end addMenuBoards()

    public void stopGears() {
        // Failures while stopping the video or removing the view are only logged, so callers can
        // use this even if the gears are already gone.
        try {
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            frameLay.removeView(gearsView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//end stopGears()


    public void threadSetupDone() {
        videoView.stopPlayback();
        frameLay.removeView(gearsView);
        threadSurfaceView.frameRateTime();
    }

    public void loadBitMapIds() {

        bitMapIds = new int[]{R.drawable.grid02,R.drawable.dungeonfloor03, R.drawable.v_dungeon_stonewall, R.drawable.h_dungeon_stonewall, R.drawable.hero_down_sprite, R.drawable.hero_back_sprite, R.drawable.hero_left_sprite,
                R.drawable.skel_down_sprite, R.drawable.skel_back_sprite, R.drawable.skel_left_sprite, R.drawable.zom_down_sprite, R.drawable.zom_back_sprite, R.drawable.zom_left_sprite, R.drawable.door_sprite, R.drawable.dungeon_obstacle01_sprite,
                R.drawable.crusher_sprite, R.drawable.raise_gate_sprite, R.drawable.fight_sprite, R.drawable.skel_laugh01, R.drawable.zombie_laugh01, R.drawable.crusher_laugh01,R.drawable.spector_laugh01,
                R.drawable.fight_door_bottom,R.drawable.spector_down_sprite, R.drawable.spector_back_sprite, R.drawable.spector_left_sprite, R.drawable.menu_boards,
                R.drawable.gears_icon, R.drawable.secret_sprite,R.drawable.teleport_sprite};

        totalTextureIds=519;
    }


    public void updateFloorDrawArray() {
        drawFloorArrayIndex = 0;

        gameBoard.sortFloorObjects(gameBoard.floorAnimationList, gameBoard.floorObjects);
        for (i = 0; i < gameBoard.floorObjects.size(); i++) {
            // Floor ids are written in sorted order, followed by a -1 terminator. drawFloorArray
            // must hold floorObjects.size() + 1 entries, and drawFloorArrayIndex ends at that
            // count.
            drawFloorArray[i] = gameBoard.floorObjects.get(i).uniqueStaticObjectId;
            drawFloorArrayIndex++;
        }
        // The loop leaves i equal to the floor object count, so the terminator goes straight after
        // the last id.
        drawFloorArray[i++] = -1;
        drawFloorArrayIndex++;
        loadFloorScreenList();
    }

    public void sortExtraByMiddleUpDateSBatch() {
        // The sort must come first. The draw order list below copies extraObjects' order one to
        // one.
        gameBoard.sortExtraByMiddle();
        int len = gameBoard.extraObjects.size();

        // Wait until the sprite batch is not drawing or updating vertices
        while(!spriteBatch.doneDrawing || spriteBatch.updatingVerts){
            Log.d("Ah ha!!!!!","Waiting!!!!!!!!!!!!!!!!!!!!!!!");
        }
        spriteBatch.updatingVerts = true;
        spriteBatch.drawing = true;

        spriteBatch.extraDataDrawOrderList.clear();
        for (int i = 0; i < len; i++) {
            spriteBatch.extraDataDrawOrderList.add(gameBoard.extraObjects.get(i).uniqueStaticObjectId);
        }
        spriteBatch.updatingVerts = false;
        spriteBatch.drawing = false;
    }

    public void sortDrawObjects() {
        // -1 means no static or floor object is pending. Both markers are reset at the end, so
        // each change is handled once.
        if (gameBoard.statObjectsChanged > -1) {
            // While the info dialog is open, infoDialogType chooses the list instead of
            // statObjType. tempInt records the choice: 1 for statObjects, 2 for floorObjects.
            if (infoDialogShowing) {
                switch (infoDialogType) {
                    case 1:
                        gameBoard.tempStaticObject = gameBoard.statObjects.get(gameBoard.statObjectsChanged);
                        tempInt = 1;
                        break;
                    case 2:
                        gameBoard.tempStaticObject = gameBoard.floorObjects.get(gameBoard.statObjectsChanged);
                        tempInt = 2;
                        break;
                }
            } else {
                switch (gameBoard.statObjType) {
                    case 1:
                        gameBoard.tempStaticObject = gameBoard.statObjects.get(gameBoard.statObjectsChanged);
                        tempInt = 1;
                        break;
                    case 2:
                        gameBoard.tempStaticObject = gameBoard.floorObjects.get(gameBoard.statObjectsChanged);
                        tempInt = 2;
                        break;
                    default: Log.d("asdf","asdf");
                }
            }


            // A negative type marks the object for removal. Its texture code is set to 3 before it
            // leaves the lists, so the batch entry is flagged while the id still resolves.
            if (gameBoard.tempStaticObject.type < 0) {
                // Object is being removed: wait for drawing to finish, then flag it for removal
                while(spriteBatch.drawing){}

                spriteBatch.updatingVerts = true;
                spriteBatch.objectData.get(gameBoard.tempStaticObject.getUniqueStaticObjectId()).textureTypeCode = 3;

                switch (gameBoard.statObjType) {
                    case 1:
                        gameBoard.removeAnimationListObj(gameBoard.animationList, gameBoard.statObjectsChanged);
                        gameBoard.statObjects.remove(gameBoard.statObjectsChanged);
                        gameBoard.sortStatObjects(gameBoard.animationList, gameBoard.statObjects);
                        gameBoard.loadObjectRowArrayIndex();
                        break;
                    case 2:
                        gameBoard.removeAnimationListObj(gameBoard.floorAnimationList, gameBoard.statObjectsChanged);
                        gameBoard.floorObjects.remove(gameBoard.statObjectsChanged);
                        updateFloorDrawArray();
                        gameBoard.loadFluidRowArrayInex();
                        break;
                    default: Log.d("asdf","asdf");
                }
                spriteBatch.updatingVerts = false;
            }//end if type < 0
            else {

                if (infoDialogShowing) {
                    // With the dialog open, attributes are applied with false and nothing is
                    // re-sorted or re-indexed.
                    addStatObjAttributes(gameBoard.statObjectsChanged, tempInt, false);
                } else {
                    switch (tempInt) {
                        case 1:
                            gameBoard.setStatObjOffsetDefaults(gameBoard.statObjectsChanged);
                            addStatObjAttributes(gameBoard.statObjectsChanged, tempInt, true);
                            gameBoard.sortStatObjects(gameBoard.animationList, gameBoard.statObjects);
                            gameBoard.loadObjectRowArrayIndex();
                            break;
                        case 2:
                            gameBoard.setFloorObjOffsetDefaults(gameBoard.statObjectsChanged);
                            addStatObjAttributes(gameBoard.statObjectsChanged, tempInt, true);
                            updateFloorDrawArray();
                            gameBoard.loadFluidRowArrayInex();
                            break;
                    }
                }

            }//end else type < 0

            gameBoard.statObjectsChanged = -1;
            gameBoard.statObjType = -1;

        }//end if gameBoard.statObjectsChanged


        gameBoard.sortMonsterSqrObjects();

        drawScreenArrayIndex = 0;
        monIndexSortDraw = 0;

        // Walks the visible rows. objectRowArrayIndex[row] holds the first and last statObjects
        // index for that row, with -1 when the row is empty.
        for (int ii = (showSqrTopDownIndex); ii < (showSqrTopDownIndex + showRow); ii++) {

            if (gameBoard.objectRowArrayIndex[ii][0] != -1) {
                for (k = gameBoard.objectRowArrayIndex[ii][0];
                     k <= gameBoard.objectRowArrayIndex[ii][1];
                     k++) {
                    // Within a row, objects are read in order of across. Anything more than one
                    // column left of the view is skipped, and the first object past the right edge
                    // ends the row. Example: top across 10 with showColumn 8 draws across 9 to 18.
                    if (gameBoard.statObjects.get(k).getAcross() < showSqrTopAcrossIndex -1) {
                        /** left of the shown area, skip */
                    } else {
                        if (gameBoard.statObjects.get(k).getAcross() > showSqrTopAcrossIndex + showColumn) {
                            break;
                        } else {
                            // The add index advances for every object in range, visible or not.
                            // Visibility only decides whether the object joins drawRowList.
                            monIndexSortDraw = getDrawScreenAddIndex(monIndexSortDraw, ii, gameBoard.statObjects.get(k).getMiddleOfDownSqr());
                            if (gameBoard.statObjects.get(k).getVisable() > 0) {
                                addDrawRowList(gameBoard.statObjects.get(k).getMiddleOfDownSqr(), gameBoard.statObjects.get(k).uniqueStaticObjectId);
                            }
                        }//end add to draw list

                    }//end else

                }// end k for loop

            }//end if objectRowArrayIndex[ii][0]!=-1


            // Each row ends with one more getDrawScreenAddIndex call. The row's entries are then
            // written and cleared, so drawRowList never carries entries into the next row.
            monIndexSortDraw = getDrawScreenAddIndex(monIndexSortDraw, ii, 9998);
            writeDrawRowListToDrawScreen();
            drawRowList.clear();
        }//end rows for loop



        // drawScreenArray must fit every entry written for the visible rows plus this terminator.
        drawScreenArray[drawScreenArrayIndex] = -1; //end marker of the draw list
        drawScreenArrayIndex++;
        loadDrawScreenList();

    }//end sortDrawObjects()

}
