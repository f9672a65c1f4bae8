package com.norronia.michael.mazecreater;
import android.app.Activity;
import android.app.Dialog;
import android.gesture.GestureOverlayView;
import android.graphics.Rect;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;
import java.lang.reflect.Array;
import java.util.ArrayList;

public class GFXSurface extends Activity implements View.OnTouchListener,
        View.OnLongClickListener, GestureOverlayView.OnGesturePerformedListener, SensorEventListener {
    static float scale0;
    static float scale1;
    static float offset0;
    static float offset1;
    static int downSave;
    static int acrossSave;
    static int SpriteIndexSave;
    static float rotateSave;
    static int mirrorSave;
    static int subTypeSave;
    static int typeSave;
    static int midDownSave;
    public static int infoDialogObIndex = -1;
    public static int infoDialogUniqueStaticObjectId = -1;
    public static boolean infoDialogShowing = false;
    static int midAcrossSave;
    static int extraSave;
    static int extraSave2;
    static int extraSave3;
    static int extraSave4;
    static int texSetSave;
    int[][] InfoDialogArray;
    Message msg;
    Rect laughRect;
    int ObIndex;
    int i;
    ArrayList<String> listItemsInfoDialogListView;
    short infoDialogType;
    short infoDialogMove;
    ArrayList<Integer[]> listItemsInfoDialogListViewObjIds;
    int l;
    int frame;
    float[] topLeftDstRect;
    FrameLayout frameLay;
    android.widget.ArrayAdapter<String> infoDialoglistAdapter;
    Handler messageHandler;
    View infoDialogListViewView;
    ListView infoDialogList;
    Dialog infodialog;
    short infoDialogTotalInSquare = 0;
    static EditText editTextType, editTextSubType, editTextAcrossOff,
            editTextDownOff, editTextMidDown, editTextMidAcross,
            editTextExtra, editTextExtra2, editTextExtra3, editTextExtra4,
            editTextDown, editTextAcross, editTextTexSet, editTextScaleW,
            editTextScaleH, editTextMirror, editTextRotate,
            editTextSpriteIndex;
    boolean InfoDialogObjectInSqr;
    SpriteBatcher spriteBatch;
    GameBoard gameBoard;
    ThreadSurfaceView threadSurfaceView;
    int canvasHeight;
    boolean runThread;

    int tempInt1;


    private void drawFightCloud(int index){
        l=0;

        // Finds the first extra object of type 130. If none is found, tempInt1 keeps whatever
        // value it held before.
        while(l<gameBoard.extraObjects.size()){
            if(gameBoard.extraObjects.get(l).getType()==130){
                tempInt1=l;
                break;
            }
            l++;
        }
        spriteBatch.extraData.get(gameBoard.extraObjects.get(tempInt1).getUniqueStaticObjectId()).setDrawObject(true);
        topLeftDstRect=gameBoard.monsterSqr.get(index).getTopLeft();
        int frameBottom=spriteBatch.anObTextureIndex.get(tempInt1).getFrameHeight()+canvasHeight;
        // The rectangle starts at the monster square's top-left plus the cloud's own offsets, and
        // spans one texture width to the right. The bottom edge is top-left down minus the texture
        // height.
        laughRect=new Rect((int) ( topLeftDstRect[0]+gameBoard.extraObjects.get(tempInt1).getOffsetAcross() ),(int) ( topLeftDstRect[1]+gameBoard.extraObjects.get(tempInt1).getOffsetDown() ),(int) ( topLeftDstRect[0]+spriteBatch.extraData.get(gameBoard.extraObjects.get(tempInt1).getUniqueStaticObjectId()).getTextureWidth() ),(int) ( topLeftDstRect[1]-spriteBatch.extraData.get(gameBoard.extraObjects.get(tempInt1).getUniqueStaticObjectId()).getTextureHeight()));
        gameBoard.extraObjects.get(ObIndex).setDstRect(laughRect);
        // The sprite frame is chosen by frame minus 20, so frame 25 picks sprite frame 5 of the
        // cloud's texture.
        spriteBatch.updateExtraObject(gameBoard.extraObjects.get(tempInt1).getUniqueStaticObjectId(), spriteBatch.anObTextureIndex.get(gameBoard.extraObjects.get(tempInt1).getObjectTexIndex()).getSpriteTexNum(frame-20), gameBoard.monsterSqr.get(index).getAcross(), gameBoard.monsterSqr.get(index).getDown(), 0, laughRect);
    }

    public void infoDialogListView(){

        infoDialoglistAdapter = new android.widget.ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, listItemsInfoDialogListView);
        infoDialogList = (ListView) findViewById(R.id.listViewInfoDialog);
        infoDialogList.setAdapter(infoDialoglistAdapter);
        infoDialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                Integer[] tempIntegerArray;
                // The row position matches an entry in listItemsInfoDialogListViewObjIds because
                // createInfoDialogArray fills both lists in the same order. Element 0 is the kind
                // (1 stat, 2 floor) and element 1 is the index in that kind's list.
                tempIntegerArray= listItemsInfoDialogListViewObjIds.get(position);
                switch(tempIntegerArray[0]){
                    //stats
                    case 1:
                        gameBoard.infoDialogStatObject=gameBoard.statObjects.get(tempIntegerArray[1]);
                        infoDialogType=1;
                        infoDialogObIndex=tempIntegerArray[1];
                        infoDialogUniqueStaticObjectId=gameBoard.infoDialogStatObject.uniqueStaticObjectId;
                        break;
                    //floors
                    case 2:
                        gameBoard.infoDialogStatObject=gameBoard.floorObjects.get(tempIntegerArray[1]);
                        infoDialogType=2;
                        infoDialogObIndex=tempIntegerArray[1];
                        infoDialogUniqueStaticObjectId=gameBoard.infoDialogStatObject.uniqueStaticObjectId;
                        break;
                }
                // The handler gets what=1 with this string only after the selected object and its
                // index and id are stored.
                msg=messageHandler.obtainMessage(1,"infoDialog_picked_object");
                messageHandler.sendMessage(msg);

            }});
    }

    // create info Square array
    private void createInfoDialogArray(int []gridInput){
        ObIndex = 0;
        //statObjects=1
        //floorObjects=2
        for (i = 0; i < gameBoard.statObjects.size(); i++) {
            if ((gameBoard.statObjects.get(i).getAcross() == gridInput[0])
                    && (gameBoard.statObjects.get(i).getDown() == gridInput[1])) {
                // Row 1 collects indices of stat objects on the square. With 20 columns, a 20th
                // match would throw ArrayIndexOutOfBoundsException before the terminator is
                // written.
                InfoDialogArray[1][ObIndex] = i;
                listItemsInfoDialogListView.add(infoDialogOjbectTypeStrings(1,gameBoard.statObjects.get(i).texSet));
                Integer[] tempIntegerArray = {1,i};
                listItemsInfoDialogListViewObjIds.add(tempIntegerArray);
                ObIndex++;
                InfoDialogObjectInSqr = true;
                infoDialogTotalInSquare++;
            }
        }
        // -1 marks the end of the stat row. It lands at index 0 when nothing matched.
        InfoDialogArray[1][ObIndex] = -1;
        // Reset so floor matches start at column 0 of row 2, independent of how many stat objects
        // matched.
        ObIndex=0;
        for (int icount = ObIndex; icount < gameBoard.floorObjects.size(); icount++) {
            if( icount>gameBoard.floorObjects.size()-1){
                Log.d("asdf", "asdf");
            }
            if ((gameBoard.floorObjects.get(icount).getAcross() == gridInput[0])
                    && (gameBoard.floorObjects.get(icount).getDown() == gridInput[1])) {
                InfoDialogArray[2][ObIndex] = icount;
                listItemsInfoDialogListView.add(infoDialogOjbectTypeStrings(2,gameBoard.floorObjects.get(icount).texSet));
                Integer[] tempIntegerArray = {2,icount};
                listItemsInfoDialogListViewObjIds.add(tempIntegerArray);
                ObIndex++;
                InfoDialogObjectInSqr = true;
                infoDialogTotalInSquare++;
            }
        }
        // -2 marks the end of the floor row.
        InfoDialogArray[2][ObIndex] = -2;
    }

    // copies the selected object's values into the static save fields
    public void setInfoDialogTempStaticObjectVars(){
        // Reads every field from gameBoard.infoDialogStatObject, so that object must be set first.
        // setInfoDialogEditTextStrings shows these saved copies, not the object itself.
        typeSave = gameBoard.infoDialogStatObject.type;
        subTypeSave = gameBoard.infoDialogStatObject.subType;
        offset0 = gameBoard.infoDialogStatObject.acrossDownOffsetPercent[0];
        offset1 = gameBoard.infoDialogStatObject.acrossDownOffsetPercent[1];
        midDownSave = gameBoard.infoDialogStatObject.middleOfDownSqr;
        midAcrossSave = gameBoard.infoDialogStatObject.middleOfAcrossSqr;
        extraSave = gameBoard.infoDialogStatObject.extraVar;
        extraSave2 = gameBoard.infoDialogStatObject.extraVar2;
        extraSave3 = gameBoard.infoDialogStatObject.extraVar3;
        extraSave4 = gameBoard.infoDialogStatObject.extraVar4;
        acrossSave = gameBoard.infoDialogStatObject.getAcross();
        downSave = gameBoard.infoDialogStatObject.getDown();
        rotateSave = gameBoard.infoDialogStatObject.rotate;
        SpriteIndexSave = gameBoard.infoDialogStatObject.spriteIndex;
        texSetSave = gameBoard.infoDialogStatObject.texSet;
        scale0 = gameBoard.infoDialogStatObject.scaleSizeWH[0];
        scale1 = gameBoard.infoDialogStatObject.scaleSizeWH[1];
        mirrorSave = gameBoard.infoDialogStatObject.mirror;

    }
    /**
     * Stat objects all share one label. Floors are told apart by texSet 3 to 7. Any other kind or
     * texSet gives "Unknown".
     */
    public String infoDialogOjbectTypeStrings(int objectType, int texSet){
        String returnValStr="";
        switch(objectType){
            case 1:
                returnValStr="StatObject";
                break;
            case 2:
                switch (texSet){
                    case 3:
                        returnValStr="D. Dungeon Floor";
                        break;
                    case 4:
                        returnValStr="Stone Tile Floor";
                        break;
                    case 5:
                        returnValStr="Stains Floor";
                        break;
                    case 6:
                        returnValStr="Fluids Floor";
                        break;
                    case 7:
                        returnValStr="Foot print Floor";
                        break;
                    default:
                        returnValStr="Unknown";
                        break;
                }
                break;
            default:
                returnValStr="Unknown";
                break;
        }
        return returnValStr;

    }
    // sets up text values for info dialog
    public void setInfoDialogEditTextStrings() {
        // The title depends on infoDialogType and texSetSave, so both must be filled before this
        // runs.
        infodialog.setTitle(infoDialogOjbectTypeStrings(infoDialogType, texSetSave));
        editTextType.setText(typeSave + "");
        editTextSubType.setText(subTypeSave + "");
        editTextAcrossOff.setText(offset0 + "");
        editTextDownOff.setText(offset1 + "");
        editTextMidDown.setText(midDownSave + "");
        editTextMidAcross.setText(midAcrossSave + "");
        editTextExtra.setText(extraSave + "");
        editTextExtra2.setText(extraSave2 + "");
        editTextExtra3.setText(extraSave3 + "");
        editTextExtra4.setText(extraSave4 + "");
        editTextTexSet.setText(texSetSave + "");
        editTextScaleW.setText(scale0 + "");
        editTextScaleH.setText(scale1 + "");
        editTextMirror.setText(mirrorSave + "");
        editTextAcross.setText(acrossSave + "");
        editTextDown.setText(downSave + "");
        editTextRotate.setText(rotateSave + "");
        editTextSpriteIndex.setText(SpriteIndexSave + "");
    }


    private void deleteInfoDialog(){
        // if this equals a floor (type=12)
        if(gameBoard.infoDialogStatObject.type==12){

            int uniqueObjID=-1;
            uniqueObjID=gameBoard.infoDialogStatObject.uniqueStaticObjectId;
            int objSize=gameBoard.floorObjects.size();
            for(int count=0;count<objSize;count++){
                if(gameBoard.floorObjects.get(count).uniqueStaticObjectId==uniqueObjID){
                    // The entry stays in the list with type -1. The resumed thread does the actual
                    // removal.
                    gameBoard.floorObjects.get(count).setType(-1); //set type to none for later removal
                    gameBoard.statObjType=2;
                    // For floors, statObjectsChanged gets the list index, while the stat branch
                    // below stores the unique id. Whatever reads it must check statObjType to know
                    // which one it holds.
                    gameBoard.statObjectsChanged=count;
                    runThread=true;

                    threadSurfaceView.resumeThread();
                    infodialog.dismiss();
                    return;
                }
            }
            // No floor with that id was found, so nothing is marked and the dialog stays open.
            return;
        }

        int uniqueObjID=-1;
        uniqueObjID=gameBoard.infoDialogStatObject.uniqueStaticObjectId;
        int objSize=gameBoard.statObjects.size();
        for(int count=0;count<objSize;count++){

            if(gameBoard.statObjects.get(count).uniqueStaticObjectId==uniqueObjID){
                gameBoard.statObjects.get(count).setType(-1); //set type to none for later removal
                gameBoard.statObjType=1;
                // statObjType 1 tells the thread that statObjectsChanged is a unique id.
                gameBoard.statObjectsChanged=uniqueObjID; // uniqueId
                runThread=true;
                infoDialogShowing=false;
                threadSurfaceView.resumeThread();
                infodialog.dismiss();
                break;
            }
        }

    }

    private void moveInfoDialog(){
        // Cycles through 1 to 4, so each call moves the dialog to the next quadrant. From 0 the
        // first call gives 1.
        infoDialogMove++;
        if(infoDialogMove> 4){
            infoDialogMove=1;
        }

        WindowManager.LayoutParams params = infodialog.getWindow().getAttributes();
        // With no dimming, the board stays fully visible behind the moved dialog.
        params.dimAmount=0.0f;
        // The dialog is half the screen wide and the height divided by 2.5 tall. A 1280x720 screen
        // gives 640x288.
        infodialog.getWindow().setLayout((int)(0.50*SpriteBatcher.hardwareWidth), (int) (SpriteBatcher.hardwareHeight/2.5));
        switch(infoDialogMove){
            case 1:
                params.x=50;
                params.y=50;
                break;
            case 2:
                // Right-hand positions start 25 px past the middle, so a 1280 px width puts x at
                // 665.
                params.x=(int) (SpriteBatcher.hardwareWidth / 2+25);
                params.y=50;
                break;
            case 3:
                params.x=50;
                params.y=(int) (SpriteBatcher.hardwareHeight / 2+25);
                break;
            case 4:
                params.x=(int) (SpriteBatcher.hardwareWidth / 2+25);
                params.y=(int) (SpriteBatcher.hardwareHeight/2+25);
                break;

        }

        // TOP|LEFT makes x and y offsets from the top-left corner rather than from the centre.
        params.gravity=Gravity.TOP|Gravity.LEFT;
        infodialog.getWindow().setAttributes(params);
        infodialog.show();


    }

    private void initListViewInfoDialog(){
        LayoutInflater factory = getLayoutInflater();

        WindowManager.LayoutParams params = infodialog.getWindow().getAttributes();
        params.dimAmount=0.5f;
        infodialog.getWindow().setLayout((int) (0.5*SpriteBatcher.hardwareWidth), (int) (SpriteBatcher.hardwareHeight/2.5));
        params.x=50;
        params.y=50;
        params.gravity=Gravity.TOP|Gravity.LEFT;

        infoDialogListViewView = factory.inflate(R.layout.list_in_square_infodialog, null);

        // The dialog window's attributes are reused as layout params for the inflated list, which
        // is added to frameLay rather than to the dialog. WindowManager.LayoutParams is a
        // ViewGroup.LayoutParams, so addView accepts it.
        frameLay.addView(infoDialogListViewView, params);
    }

    private void setupInfoDialog(int []gridInput ){
        // Builds a 3x20 int array. Row 0 is only ever set to -1 here, and rows 1 and 2 hold stat
        // and floor indices.
        int[] dims = { 3, 20 };
        InfoDialogArray = (int[][]) Array.newInstance(int.class, dims);
        InfoDialogArray[0][0] = -1;
        InfoDialogArray[1][0] = -1;
        InfoDialogArray[2][0] = -1;
        // Both lists are cleared together so that list positions keep lining up with object ids.
        listItemsInfoDialogListViewObjIds.clear();
        infoDialogTotalInSquare = 0;
        listItemsInfoDialogListView.clear();
        infoDialogType = -1;
        infoDialogObIndex=-1;
        // find the object type
        createInfoDialogArray(gridInput);
        // if no object found
        if (!InfoDialogObjectInSqr){
            infoDialogType = -1;
            infoDialogShowing=false;
            Toast.makeText(getApplicationContext(), "No object in Sqr(" + gridInput[0] + "," + gridInput[1] + ")",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        else{

            initListViewInfoDialog();
            infoDialogListView();
        }
    }

}
