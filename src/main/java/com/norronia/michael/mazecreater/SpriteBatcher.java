/*
 * Renders the maze game's 2D sprites with OpenGL ES 1.x as the GLSurfaceView renderer. Game code
 * registers quads in objectData or extraData and positions them, and the render thread draws them
 * one quad per draw call in three passes: floor, animations, then extras. Textures are loaded on
 * the render thread: getBitMapInfo turns each resource id into sizes, a frame count and an index
 * entry, and loadTextures generates the GL names, decodes and slices the bitmaps and uploads them.
 * Sprite arrays shared between threads are guarded by the updatingVerts flag, taken through
 * lockVerts. setup must supply the grid sizes before any texture load.
 */
package com.norronia.michael.mazecreater;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Acts as both the scene store and the renderer, so the game thread and the GL thread both call
 * into it.
 */
public class SpriteBatcher implements GLSurfaceView.Renderer {
	
	/**
	 * Once true, later onSurfaceChanged calls are ignored. Because the field is static,
	 * hardwareWidth, hardwareHeight and landscape keep the first surface's values for every
	 * instance.
	 */
	public static boolean onSurfaceChangedBool = false;
	/**
	 * Static drawing-area size, read for texture sizes, the minimap copy and the rotation pivot.
	 * No method here assigns it, because onSurfaceChanged's parameters share the name and shadow
	 * it, so it must be set elsewhere before textures load.
	 */
	public static int height;
	public static int width;
	/**
	 * When set together with onDrawChange, the next frame resets the viewport and both camera
	 * matrices and returns without drawing.
	 */
	public static boolean waitForOrientationChange = false;
	public static int hardwareWidth;
	public static int hardwareHeight;
    public static boolean landscape;
	/**
	 * Pivot for the camera rotation, computed in onDrawFrame from width and height minus the
	 * GFXSurface look-at offsets.
	 */
	public float xmiddle;
	public float ymiddle;
    public int screenWidth; 
    public int screenHeight;

	//data and references used thru out this class
	public SpriteData tempObjData;
	private int spriteRefId;
	/**
	 * Category picked by getBitMapInfo that steers both switches in loadTextures: 0 single
	 * texture, 1 character frame, 2 horizontal strip cut into frames, 3 floor texture, 140 minimap
	 * back buffer. The AnObTextureIndex constructor also reads it, so it must be set before that
	 * entry is created.
	 */
	private int spriteArrayRef;
	/**
	 * Which of a character's two frame slots the current bitmap fills: the map1 resources use 0
	 * and the map2 resources use 1.
	 */
	private int loadIndex;
	private int loadFrame;
	private int loadLeft;
    /**
     * A shared field, not a local. drawDataBatch and loadTextures both use it as their loop
     * counter, so neither may call the other from inside its loop.
     */
    private int loopIndex;
    /**
     * Texture bound for the quad being drawn. lastdataGLTexNum remembers the last bind, and -1
     * forces the next quad to bind again.
     */
    int dataGLTexNum;
    int lastdataGLTexNum = -1;
    private int dataSize;
    /**
     * Frame count from getBitMapInfo. It sizes the AnObTextureIndex name array and the
     * strip-slicing loop, and it is the number of names generated for a character direction.
     */
    public int spriteFrames;
    /**
     * Set to -1 for each bitmap and incremented before use, so the first uploaded texture goes
     * into slot 0.
     */
    public int textureCounter = 0;
	public int spriteFrameDir;
    Resources resources;
    public Rect tempRect = new Rect(0,0,0,0);
    float Z;
    short lastValue;
    float[] texUL = new float[2];
    float[] texUR = new float[2];
    float[] texBL = new float[2];
    float[] texBR = new float[2];
    public float[] tempTextureCoordsArray = new float[8];
    
    /**
     * Size of the placeholder bitmap uploaded into the minimap texture before the framebuffer copy
     * replaces it.
     */
    public int miniMapW = 256;
    public int miniMapH = 256;
    
    /**
     * Grid cell size in pixels, set by setup. Sprite sizes are multiples of it, and
     * setImageFrameDim waits until both values are nonzero.
     */
    public int gridAcross;
    public int gridDown;
    /**
     * Position in monsterTextureIndex of each character type's entry, written when that
     * character's back_map1 resource is read.
     */
    public int[] indexMonTex = new int[5];
    
	/**
	 * backBufferTexIndex is the position of the minimap entry in anObTextureIndex.
	 * backBufferObjIndex is the extraData quad that shows it and is not assigned in this class.
	 */
	public int backBufferTexIndex;
	public int backBufferObjIndex;
    
	public boolean moveCamera = false;
    public boolean zooming = false;
    public boolean rotateCamera = false;
    public float rotationAngle = 0f;
    public boolean doneLoadingTextures = false;
    
    public int texNum;
    
	/**
	 * Number of leading entries of drawListArray and floorListArray that drawDataBatch visits. A
	 * -1 entry met earlier ends the pass.
	 */
	public int drawListArraySize;
	public int floorListArraySize;
	/**
	 * Hand-rolled lock flag. It is acquired only through lockVerts, and it is released by writing
	 * false directly.
	 */
	public volatile boolean updatingVerts = false;
	public AnObTextureIndex tempAnObTextureIndex;
	
	//data lists, the main lists of all in game objects
	public ArrayList<SpriteData> objectData; //the animation, action, map, update list
	public ArrayList<SpriteData> extraData; //extra object list
	public ArrayList<Integer> extraDataDrawOrderList;

	public int imageFrameWidth; //used by setImageFrameDim()
	public int imageFrameHeight; //used by setImageFrameDim()
    public int imageWidth;
    public int imageHeight;
	public double spriteScaleW; //used by getBitMapInfo() and setImageFrameDim()
	public double spriteScaleH; //used by getBitMapInfo() and setImageFrameDim()
	
	/**
	 * Zero-terminated list of resource ids to load, filled by loadBitMapIds. loadedBitMapIds is
	 * the zero-terminated list of ids already uploaded, so a repeated id is skipped. Both hold at
	 * most 100 ids.
	 */
	public int[] bitmapIds = new int[100];
	public int[] loadedBitMapIds = new int[100];
	/**
	 * After checkSceneBitMapIds, holds the slot of the match or the first empty slot, and
	 * loadTextures records the new id there.
	 */
	public int checkBitMapIndex;

	
	//references for all the loaded textures in game
	public ArrayList<MonsterTextureIndex> monsterTextureIndex;
	public ArrayList<AnObTextureIndex> anObTextureIndex;
	/**
	 * inScaled is switched off in getBitMapInfo, so character bitmaps decoded with these options
	 * keep their pixel size and are not rescaled for screen density.
	 */
	private BitmapFactory.Options bitmapOpts = new BitmapFactory.Options(); 

	
	//openGL ES data lists
	ByteBuffer vbb;
	FloatBuffer vertexBuffer;
    ByteBuffer ibb;
    ShortBuffer indexBuffer;
    ByteBuffer tbb;
    FloatBuffer textureBuffer;
    /**
     * Scratch arrays shared by every SpriteData for turning its boxed lists into primitive arrays.
     * Each conversion overwrites the last one's result.
     */
    float[] primitiveFloatTextureArray;
    float[] primitiveFloatVertArray;
    Float[] getVertsFloatArray;
    short[] primitiveShortArray;
    Float[] getTextureCoordsArray; 
    Short[] getIndicesShortArray;
    private SpriteData thisSpriteData = null;  //this is the ref to current object being iterated thru in drawDataBatch()
    
    /**
     * Values are positions in objectData, and a -1 marks the end. drawListArray[0] == -1 makes
     * onDrawFrame skip the frame entirely.
     */
    public int[] drawListArray;
    public int[] floorListArray;
    /**
     * Per-quad snapshot copied from the sprite under the lock, so the GL calls run on data the
     * game thread cannot change halfway through.
     */
    float [] verticesDraw = null;
    short [] indicesDraw = null;
    float [] textureCoordsDraw = null; 
    
    /**
     * While true, the first texture load also clears the screen and ends that frame without
     * drawing.
     */
    public boolean newMaze = true;
    
    //test vars
    public boolean drawError = false;
    public boolean isNull = false;
    public boolean loadNewTextures = false;
    public boolean doneDrawing = true;
    public boolean onDrawChange = false;
	public boolean drawing = false;
    public short zoomCameraTouchMode = -1; //2 resets the camera look-at, 5 resets the projection
      

	/**
	 * Only allocates the lists and buffers. Textures, grid sizes and screen sizes arrive later
	 * through setup, loadBitMapIds and the render callbacks.
	 */
	public SpriteBatcher(Resources resources) {
		this.resources = resources;
		objectData = new ArrayList<SpriteData>();
		extraData = new ArrayList<SpriteData>();
		extraDataDrawOrderList = new ArrayList<Integer>();
		monsterTextureIndex = new ArrayList<MonsterTextureIndex>();
		anObTextureIndex = new ArrayList<AnObTextureIndex>();
		drawListArray = new int[100];
		floorListArray = new int[100];
		
		//openGL ES data lists
		vbb = ByteBuffer.allocateDirect(3*4*4);
		// GL reads these buffers as raw memory, so the bytes must be in the platform's native
		// order.
		vbb.order(ByteOrder.nativeOrder());
		vertexBuffer = vbb.asFloatBuffer();
        ibb = ByteBuffer.allocateDirect( 2*3*2 );
        ibb.order(ByteOrder.nativeOrder());
        indexBuffer = ibb.asShortBuffer();
        tbb = ByteBuffer.allocateDirect(8*4);
        tbb.order(ByteOrder.nativeOrder());
        textureBuffer = tbb.asFloatBuffer();
        
        primitiveFloatTextureArray = new float[8]; //used in SpriteData to convert object Float arrays back to primitive float arrays
        primitiveFloatVertArray = new float [3*4];
    	getVertsFloatArray = new Float[3*4];
        primitiveShortArray = new short[6];
        getTextureCoordsArray = new Float[8]; 
        getIndicesShortArray = new Short[6];
        
        verticesDraw = new float[3*4];
        indicesDraw = new short[6];
        textureCoordsDraw = new float[8]; 
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Only the first call records the hardware size and sets the viewport. Later size changes
		// are handled through waitForOrientationChange and resetViewPort.
		if (!onSurfaceChangedBool){
		hardwareWidth = width;
		hardwareHeight = height;
	
        // A square surface counts as portrait.
        if (width>height)
        		landscape = true;
        else if (width == height)
        		landscape = false;
        else 
        		landscape = false;
        
        
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_MODELVIEW); //switch to matrix mode
		gl.glLoadIdentity();
		onSurfaceChangedBool = true;

		}
		
	}
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
         // Clears to black with alpha 0.5, which shows where the cleared frame is blended.
         gl.glClearColor(0, 0, 0, 0.5f); //background color
         gl.glEnable(GL10.GL_CULL_FACE); //enables culling
         // With back faces culled and clockwise set as front below, a quad whose corners project
         // counter-clockwise is not drawn at all.
         gl.glCullFace(GL10.GL_BACK); //tells OpenGLES to ignore the reverse facing sides
         gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); //sets up the internals of open gl
         gl.glEnable(GL10.GL_TEXTURE_2D); //enables textures
         gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY); //allows texturing
         // Standard alpha blending, so transparent sprite pixels show what earlier passes drew,
         // and pass order decides what ends up on top.
         gl.glEnable (GL10.GL_BLEND);  //allows GL to blend color and alpha textures
         gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); //applys the src_alpha and one_minus_src_Alpha (black)
         gl.glFrontFace(GL10.GL_CW); //sets the front facing to clockwise
	
         // Leaves the projection matrix as identity. The real orthographic setup comes from
         // zoomCamera mode 5.
         gl.glMatrixMode(GL10.GL_PROJECTION); //switch to projection mode so GL will work in 2d coordinates instead of 3d coordinates
         gl.glLoadIdentity(); //loads the projection matrix

	}
    /**
     * Copies the grid cell size from gridArray[0] and gridArray[1]. This must run before texture
     * loading, whose size calculations wait on these values.
     */
    public void setup(Resources resources, int[] gridArray) {
            gridAcross = gridArray[0]; 
            gridDown= gridArray[1];
    }
	//***************Object Drawing Adding and Changing Methods for Object Data*********************8
	//method call to set up for adding an object to draw
	public void clearObjectData() {
		objectData.clear();
	}
	//sets updatingVerts only if it is clear, in one step; false while another thread holds it
	private synchronized boolean lockVerts() {
		if (updatingVerts)
			return false;
		updatingVerts = true;
		return true;
	}
	//method call to set up for adding data
	public int addObject(int textureTypeCodeInput, int widthInput, int heightInput, int middleOfSqrInput, boolean texAtlasInput) { //returns index of sprite
        while (!lockVerts()); //wait for change
        // updatingVerts is a hand-rolled lock shared with drawDataBatch: spin until lockVerts
        // sets it, and clear it again on the way out. If it is left set, the render thread spins
        // forever.
		objectData.add(new SpriteData(textureTypeCodeInput, widthInput, heightInput, middleOfSqrInput)); //add data obj to list
		objectData.get(objectData.size()-1).texAtlas = texAtlasInput;
		updatingVerts = false;
        return objectData.size()-1; //returns index
	}
	//sets up vertices
	public void updateObject(int objIndex, int GLTextureNum, Rect dstRect){
        while (!lockVerts()); //wait for change
		objectData.get(objIndex).clear(); //clears coords to replace with new ones
		objectData.get(objIndex).spriteUpdateVertTexNum(dstRect, GLTextureNum);
		updatingVerts = false;
	}

	//***************Extra Drawing Adding and Changing Methods for Extra Data*********************8
	//method call to set up for adding an object to draw
	public void clearExtraObjects() {
		
		extraData.clear();
	}
	//adds extra data object to extraList and then returned into the index of this list
	public int addExtraObject(int textureTypeCode,int width, int height, int middleSqr) {//returns index of sprite
        while (!lockVerts()); //wait for change
        extraData.add(new SpriteData(textureTypeCode, width, height, middleSqr)); //add data obj to list
		updatingVerts = false;
        return extraData.size()-1; //returns index
	}
	//sets up vertices
	public void updateExtraObject(int extraIndex, int GLTextureNum, int across, int down, int spriteMirror, Rect dstRect){
        while (!lockVerts()); //wait for change
		extraData.get(extraIndex).spriteUpdateVertTexNum(dstRect, GLTextureNum);
		updatingVerts = false;
	}

	//returns a rect with the size of a bimap image, uses resource arg and id to get bitmap size
	public Rect getBitMapSizeFromResource(Resources resources, int resId) {
	    // decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeResource(resources, resId, options);
	    imageHeight = options.outHeight;
	    imageWidth = options.outWidth;
	    return new Rect(0,0,imageWidth,imageHeight);
	}
	
	//method returns bitmap, decodes the bitmap scaled to inSampleSize
	 public Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
		 Bitmap b;
	        // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    options.inPurgeable = true;
	    BitmapFactory.decodeResource(res, resId, options);

	    // Calculate inSampleSize
	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

	    // Decode bitmap with inSampleSize set
	    options.inJustDecodeBounds = false;
	    b = BitmapFactory.decodeResource(res, resId, options);
	    // Every texture made through this path matches the size getBitMapInfo computed, even when
	    // the resource is larger or smaller.
	    b = Bitmap.createScaledBitmap(b, reqWidth, reqHeight, true);
	    return b;
	    }
	    
	 //Method called by decodeSampledBitmapFromResource method
	 //Calculate an inSampleSize for use in a BitmapFactory.Options object when decoding
	 //bitmaps using the decode* methods from BitmapFactory. If the image is larger than requested,
	 //the rounded ratio of its smaller side to the matching requested side is used.
	 public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	     // Raw height and width of image
	     final int height = options.outHeight;
	     final int width = options.outWidth;
	     int inSampleSize = 1;
	     if (height > reqHeight || width > reqWidth) {
		    	 if(width>height){
		    		 inSampleSize = Math.round((float)height / (float)reqHeight);
		    	 } else {
		    		 inSampleSize = Math.round((float)width / (float)reqWidth);
		         }
	          }

	     return inSampleSize;
	 }
	
	
	@Override
	public void onDrawFrame(GL10 gl) {
         // The other request flags are only checked when this is set, so callers must set
         // onDrawChange together with them.
         if(onDrawChange){
        	 onDrawChange=false;
       	 // Textures must be created on the GL thread, which is why loading happens here rather
       	 // than on the thread that asks for it.
       	 if(loadNewTextures){//loads new textures
       		 loadTextures(gl);
       		 loadNewTextures =false;
         // For a new maze the frame is cleared and ends here, so nothing is drawn against
         // half-set-up data.
         if(newMaze){
        	 gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        	 newMaze = false;
        	 return;
         }
        	} 
   	   
       	 // Runs zoomCamera with whatever zoomCameraTouchMode the caller left set.
       	 if(moveCamera){
       		 moveCamera = false;
       		 zooming = true;
           	 zoomCamera(gl);
           	 zooming = false;
       	 }
      	 // Resets the viewport, rebuilds the look-at (mode 2) and then the projection (mode 5),
      	 // and leaves the mode at 5. The frame ends without drawing.
      	 if(waitForOrientationChange){
      		 resetViewPort(gl, hardwareWidth, hardwareHeight);
    		 zoomCameraTouchMode = 2;
    		 zoomCamera(gl);
    		 zoomCameraTouchMode = 5;
    		 zoomCamera(gl);
         	 waitForOrientationChange = false;
       		 return;
       	 }
         }
     	
     	// When the draw list is empty the frame is neither cleared nor drawn.
     	if(drawListArray[0] != -1){
     		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
 	    	// Spins while a game-thread update holds the lock or another draw is in progress, then
 	    	// marks drawing so batchDraw callers and the game can see it.
 	    	while(updatingVerts || drawing){ //wait for change
 		         }
	    	drawing = true;
	    	drawError = false;
	    	try {
	    		// Floor first, then animations, then extras, so with blending each later pass
	    		// covers the earlier ones.
	    		drawDataBatch(gl,3); //floor list
	    		drawDataBatch(gl,1); //animations
	    		drawDataBatch(gl,2); //extraList
	    	} catch (Exception e) {
	    		drawError = true;
	    		updatingVerts = false; //a batch that throws still holds the lock
	    		e.printStackTrace();
	    	}
	    	// The minimap pass sits outside the try, so an exception there is not caught and
	    	// drawing stays true.
	    	if(GFXSurface.useMiniMap)
	    	drawDataBatch(gl,140);
    	drawing = false;
    	doneDrawing = true;
		
      	 // The rotation is multiplied into the current matrix with no reset, so each request adds
      	 // to the previous ones. With width 800 and xLookatOffset 100 the pivot x is 300.
      	 if(rotateCamera){
    		 rotateCamera = false;
         xmiddle = width/2.0f-GFXSurface.xLookatOffset;
         ymiddle = height/2.0f- GFXSurface.yLookatOffset;
          gl.glTranslatef(xmiddle, ymiddle, 0);
          gl.glRotatef(rotationAngle,0,0,1);
          gl.glTranslatef(-xmiddle, -ymiddle, 0);
      	 }
 	   }
	}
	
	/**
	 * GL applies the last call first, so vertices are shifted by +xLookat, rotated about the
	 * origin and shifted back. The net effect is a rotation about (-xLookat, -yLookat), the point
	 * the look-at camera centres on.
	 */
	private void rotate(GL10 gl) {

		
        gl.glTranslatef(-GFXSurface.xLookat,-GFXSurface.yLookat,0);
    	gl.glRotatef(rotationAngle, 0,0,1);
        gl.glTranslatef(GFXSurface.xLookat,GFXSurface.yLookat,0);
	}
	
	/**
	 * Mode 5 rebuilds the orthographic projection from the GFXSurface scale values with a depth
	 * range of -1 to 110. Mode 2 rebuilds the modelview with the eye at (-xLookat, -yLookat, 1)
	 * looking down the negative z axis. Any other mode changes nothing.
	 */
	public void zoomCamera(GL10 gl) {

		  if(zoomCameraTouchMode == 5){
	  			gl.glMatrixMode(GL10.GL_PROJECTION);
	  		    gl.glLoadIdentity(); 
	  			gl.glOrthof(0 + GFXSurface.xLeftScale , GFXSurface.xRightScale ,
	  					GFXSurface.yBottomScale, 0 + GFXSurface.yTopScale, -1, 110);
	  		   }
	        	if(zoomCameraTouchMode == 2){
	        		gl.glMatrixMode(GL10.GL_MODELVIEW);
	      		    gl.glLoadIdentity();   
	      		GLU.gluLookAt(gl, -GFXSurface.xLookat, -GFXSurface.yLookat, 1, -GFXSurface.xLookat, -GFXSurface.yLookat, -2, 0, 1, 0);
	        	}  
	}
	
	
	/**
	 * Leaves the modelview matrix as identity, so the look-at must be rebuilt afterwards, as the
	 * orientation path in onDrawFrame does.
	 */
	public void resetViewPort(GL10 gl, int widthInput, int heightInput) {

		gl.glViewport(0, 0, widthInput, heightInput);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	    gl.glLoadIdentity();
		}
	
	 
	/**
	 * Resets the shared size and frame fields, then fills them for one resource id and usually
	 * appends an index entry that loadTextures fills with GL names. Cases that return keep the
	 * sizes set here. Cases that break also run setImageFrameDim below, which recomputes the sizes
	 * from the scale and frame count.
	 */
	private void getBitMapInfo (int rId) {
        spriteScaleW = 1;
        spriteScaleH = 1;
        spriteFrames = 1;
        spriteArrayRef = 0;
        imageFrameWidth = 0;
        imageFrameHeight = 0;

        loadIndex = 0;
        bitmapOpts.inScaled = false;
        
        switch (rId){
        // The minimap entry takes the screen size, but its texture storage comes from the
        // framebuffer copy in loadTextures, not from these sizes.
        case 140: //minimap back buffer
        	spriteArrayRef = 140;
        	spriteFrames = 1;
        	imageWidth = width;
        	imageHeight = height;
        	anObTextureIndex.add(new AnObTextureIndex(140, spriteFrames, imageWidth, imageHeight, 0, 140));
        	break;
        //////////Map Loading Textures
        case R.drawable.h_dungeon_stonewall:
			spriteFrames = 1;
			imageWidth = (int) ( gridAcross* 1.2);
			imageHeight = (int)( gridDown * .65);
        	imageFrameWidth = imageWidth;
        	imageFrameHeight = imageHeight;
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.h_dungeon_stonewall, spriteFrames, imageFrameWidth, imageFrameHeight, 1, 2));
      		return;
        case R.drawable.dungeon_obstacle01_sprite: //melting rock
        	spriteArrayRef = 2;
        	spriteFrames = 5;
        	spriteScaleW = 2;
        	spriteScaleH = 2;
			setImageFrameDim();
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.dungeon_obstacle01_sprite, spriteFrames, imageFrameWidth, imageFrameHeight, 1, 10));
	    	break;
        case R.drawable.fight_sprite:
        	spriteArrayRef = 2;
        	spriteFrames = 10;
        	spriteScaleW = 1.5;
        	spriteScaleH = 1.5;
			setImageFrameDim();
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.fight_sprite, spriteFrames, imageFrameWidth, imageFrameHeight, 1, 11));
	    	break;
        case R.drawable.secret_sprite:
        	spriteArrayRef = 2;
        	spriteFrames = 11;
        	spriteScaleW = 1f;
        	spriteScaleH = 1f;
			setImageFrameDim();
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.secret_sprite, spriteFrames, imageFrameWidth, imageFrameHeight, 1, 17));
	    	break;
        case R.drawable.teleport_sprite: //teleport
        	spriteArrayRef = 2;
        	spriteFrames = 30;
        	spriteScaleW = 1f;
        	spriteScaleH = 1f;
			setImageFrameDim();
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.teleport_sprite, spriteFrames, imageFrameWidth, imageFrameHeight, 1, 18));
	    	break;
        // A map2 resource fills slot 1 of the direction its map1 set up. It generates no names and
        // reuses the last entry's loadCode, so bitmapIds must list each map2 right after its map1.
        case R.drawable.hero_front_map2:
   		  	loadIndex = 1;
        	spriteArrayRef = 1;
        	return;
        // Front and left map1 resources change the loadCode of the newest character entry, so that
        // character's back_map1 must come earlier in bitmapIds.
        case R.drawable.hero_front_map1:
        	monsterTextureIndex.get(monsterTextureIndex.size()-1).loadCode = 3;
        	spriteFrames = 2;	 
        	spriteArrayRef = 1;
        	loadIndex = 0;
        	return;
        case R.drawable.hero_back_map2:
        	spriteArrayRef = 1;
   		  	loadIndex = 1;
		  	return;
        // Back map1 starts a new character entry. Two frames means two names are generated for the
        // direction.
        case R.drawable.hero_back_map1:
        	spriteArrayRef = 1;
    		monsterTextureIndex.add(new MonsterTextureIndex(1000));    //indexMonTex slots: hero 0, skeleton 1, zombie 2, spector 3
    		indexMonTex[0] = monsterTextureIndex.size()-1;
    		monsterTextureIndex.get(monsterTextureIndex.size()-1).loadCode = 1;
    		loadIndex = 0;
        	spriteFrames = 2;	 
		  	return;
        case R.drawable.hero_left_map2:
        	spriteArrayRef = 1;
   		  	loadIndex = 1;
		  	return;
        case R.drawable.hero_left_map1:
        	monsterTextureIndex.get(monsterTextureIndex.size()-1).loadCode = 4;
        	spriteFrames = 2;	
        	spriteArrayRef = 1;
        	loadIndex = 0;
		  	return;
        case R.drawable.skel_front_map2:
   		  	loadIndex = 1;
        	spriteArrayRef = 1;
        	return;
        case R.drawable.skel_front_map1:
        	monsterTextureIndex.get(monsterTextureIndex.size()-1).loadCode = 3;
        	spriteFrames = 2;
        	spriteArrayRef = 1;
        	loadIndex = 0;
        	return;
        case R.drawable.skel_back_map2:
        	spriteArrayRef = 1;
   		  	loadIndex = 1;
		  	return;
        case R.drawable.skel_back_map1:
        	spriteArrayRef = 1;
    		monsterTextureIndex.add(new MonsterTextureIndex(1000)); 
    		indexMonTex[1] = monsterTextureIndex.size()-1;
    		monsterTextureIndex.get(monsterTextureIndex.size()-1).loadCode = 1;
    		loadIndex = 0;
        	spriteFrames = 2;
		  	return;
        case R.drawable.skel_left_map2:
        	spriteArrayRef = 1;
   		  	loadIndex = 1;
		  	return;
        case R.drawable.skel_left_map1:
        	monsterTextureIndex.get(monsterTextureIndex.size()-1).loadCode = 4;
        	spriteFrames = 2;	  
        	spriteArrayRef = 1;
        	loadIndex = 0;
		  	return;
        case R.drawable.spector_front_map2:
   		  	loadIndex = 1;
        	spriteArrayRef = 1;
        	return;
        case R.drawable.spector_front_map1:
        	monsterTextureIndex.get(monsterTextureIndex.size()-1).loadCode = 3;
        	spriteFrames = 2;	 
        	spriteArrayRef = 1;
        	loadIndex = 0;
        	return;
        case R.drawable.spector_back_map2:
        	spriteArrayRef = 1;
   		  	loadIndex = 1;
		  	return;
        case R.drawable.spector_back_map1:
        	spriteArrayRef = 1;
        	// The type argument differs per character here: 1000 for hero and skeleton, 3 for
        	// spector and 2 for zombie.
        	monsterTextureIndex.add(new MonsterTextureIndex(3)); 
    		indexMonTex[3] = monsterTextureIndex.size()-1;
    		monsterTextureIndex.get(monsterTextureIndex.size()-1).loadCode = 1;
    		loadIndex = 0;
        	spriteFrames = 2;	  
		  	return;
        case R.drawable.spector_left_map2:
        	spriteArrayRef = 1;
   		  	loadIndex = 1;
		  	return;
        case R.drawable.spector_left_map1:
        	monsterTextureIndex.get(monsterTextureIndex.size()-1).loadCode = 4;
        	spriteFrames = 2;		  	
        	spriteArrayRef = 1;
        	loadIndex = 0;
		  	return;
        case R.drawable.zom_front_map2:
   		  	loadIndex = 1;
        	spriteArrayRef = 1;
        	return;
        case R.drawable.zom_front_map1:
        	monsterTextureIndex.get(monsterTextureIndex.size()-1).loadCode = 3;
        	spriteFrames = 2;	 
        	spriteArrayRef = 1;
        	loadIndex = 0;
        	return;
        case R.drawable.zom_back_map2:
        	spriteArrayRef = 1;
   		  	loadIndex = 1;
		  	return;
        case R.drawable.zom_back_map1:
        	spriteArrayRef = 1;
        	monsterTextureIndex.add(new MonsterTextureIndex(2)); 
    		indexMonTex[2] = monsterTextureIndex.size()-1;
    		monsterTextureIndex.get(monsterTextureIndex.size()-1).loadCode = 1;
    		loadIndex = 0;
        	spriteFrames = 2;	  
		  	return;
        case R.drawable.zom_left_map2:
        	spriteArrayRef = 1;
   		  	loadIndex = 1;
		  	return;
        case R.drawable.zom_left_map1:
        	monsterTextureIndex.get(monsterTextureIndex.size()-1).loadCode = 4;
        	spriteFrames = 2;		  	
        	spriteArrayRef = 1;
        	loadIndex = 0;
		  	return;
        case R.drawable.crusher_sprite: //2x2 red crusher
        	spriteArrayRef = 2;
        	spriteFrames = 5;
        	spriteScaleW = 1.5;
        	spriteScaleH = 1.5;
			setImageFrameDim();
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.crusher_sprite, spriteFrames, imageFrameWidth, imageFrameHeight, 1, 4));
	    	break;
        case R.drawable.menuframe512: //menu frame  
			spriteFrames = 1;
      		imageWidth = 512;
      		imageHeight = 512;
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.menuframe512, spriteFrames, imageWidth, imageHeight, 0, 50));
      		return;
        // The board takes the full width and 80% of the height. For a 720×1280 area that gives
        // 720×1024.
        case R.drawable.menu_boards: //menu boards  
			spriteFrames = 1;
			imageWidth = width;
			imageHeight = (int)(height * .80);
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.menu_boards, spriteFrames, imageWidth, imageHeight, 0, 14));
      		return;
        case R.drawable.gears_icon:
			spriteFrames = 1;
      		imageWidth = 200;
      		imageHeight = 200;
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.gears_icon, spriteFrames, imageWidth, imageHeight, 0, 16));
      		return;
        case R.drawable.chestanimation640by128://2x2 chest
        	spriteArrayRef = 2;
        	spriteFrames = 5;
        	spriteScaleW = 1;
        	spriteScaleH = 1;
			setImageFrameDim();
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.chestanimation640by128, spriteFrames, imageFrameWidth, imageFrameHeight, 1, 20));
	    	break;
	    case R.drawable.skel_laugh01: 
			spriteFrames = 1;
			imageWidth = width;
			imageHeight = (int)(height * .80);
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.skel_laugh01, spriteFrames, imageWidth, imageHeight, 0, 21));
      		return;
	    case R.drawable.zombie_laugh01: 
			spriteFrames = 1;
			imageWidth = width;
			imageHeight = (int)(height * .80);
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.zombie_laugh01, spriteFrames, imageWidth, imageHeight, 0, 22));
      		return;
       case R.drawable.feet01: //feet add view
			spriteFrames = 1;
       		imageWidth = gridAcross;
       		imageHeight = gridAcross;
			spriteArrayRef = 3;
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.feet01, spriteFrames, imageWidth, imageHeight, 7, 12));
      		return;
       case R.drawable.crusher_laugh01: //2x2 red crusher 
			spriteFrames = 1;
			imageWidth = width;
			imageHeight = (int)(height * .80);
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.crusher_laugh01, spriteFrames, imageWidth, imageHeight, 0, 40));
      		return;
       case R.drawable.spector_laugh01:
			spriteFrames = 1;
			imageWidth = width;
			imageHeight = (int)(height * .80);
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.spector_laugh01, spriteFrames, imageWidth, imageHeight, 0, 40));
      		return;
        case R.drawable.colors: //an alpha 4x4 refelection map for stains, ares, marrors  
			spriteFrames = 1;
			spriteArrayRef = 3;
      		imageWidth = gridAcross;
      		imageHeight = gridAcross;
      		anObTextureIndex.add(new AnObTextureIndex(R.drawable.colors, spriteFrames, imageWidth, imageHeight, 1, 220));
      		return;
       case R.drawable.chestopenfog256://open chest fog
			spriteFrames = 1;
			imageWidth = width;
			imageHeight = width;
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.chestopenfog256, spriteFrames, imageWidth, imageHeight, 0, 30));
      		return;
       case R.drawable.black2by2: 
			spriteFrames = 1;
			imageWidth = 2;
			imageHeight = 2;
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.black2by2, spriteFrames, imageWidth, imageHeight, 0, 141));
      		return;
      case R.drawable.poofbag256://burst poof bag
			spriteFrames = 1;
			imageWidth = width/2;
			imageHeight = width/2;
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.poofbag256, spriteFrames, imageWidth, imageHeight, 0, 31));
      		return;
      case R.drawable.invis_sneakers256:
			spriteFrames = 1;
			imageWidth = width/2;
			imageHeight = width/2;
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.invis_sneakers256, spriteFrames, imageWidth, imageHeight, 0, 34));
      		return;
      case R.drawable.poofsmoke128: //a loopd poofybag 
        	spriteArrayRef = 2;
        	spriteFrames = 20;
        	spriteScaleW = 1; 
        	spriteScaleH = 1;
			setImageFrameDim();
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.poofsmoke128, spriteFrames, imageFrameWidth, imageFrameHeight, 1, 32));
	    	break;
        case R.drawable.stone_tile_map01:
			spriteFrames = 1;
			spriteArrayRef = 3;
			imageWidth = gridAcross * 2;
			imageHeight =gridDown *2;
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.stone_tile_map01, spriteFrames, imageWidth, imageHeight, 4, 12));
      		return;
        case R.drawable.dungeonfloor03:
			spriteFrames = 1;
			imageWidth = width;
			imageHeight = height;
			spriteArrayRef = 3;
			// The floor entry records width and height directly, which are the same values just
			// copied into imageWidth and imageHeight.
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.dungeonfloor03, spriteFrames, width, height, 3, 12));
      		return;
        case R.drawable.fluid_map08: 
			spriteFrames = 1;
			spriteArrayRef = 3;
			imageWidth = gridAcross * 4;
			imageHeight =gridDown *4;
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.fluid_map08, spriteFrames, imageWidth, imageHeight, 6, 12));
      		return;
        case R.drawable.grid02: //grid floor
			spriteFrames = 1;
			imageWidth = width;
			imageHeight = (height);
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.grid02, spriteFrames, imageWidth, imageHeight, 1, 13));
      		return;
        case R.drawable.stains_map02:
			spriteFrames = 1;
			spriteArrayRef = 3;
			imageWidth = gridAcross;
			imageHeight = gridDown;
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.stains_map02, spriteFrames, imageWidth, imageHeight, 5, 12));
      		return;
        case R.drawable.fight_door_bottom:
  			spriteFrames = 1;
  			imageWidth = width;
  			imageHeight =(int)(height * .2);
  			anObTextureIndex.add(new AnObTextureIndex(R.drawable.fight_door_bottom, spriteFrames, imageWidth, imageHeight, 0, 15));
        		return;
        case R.drawable.door_sprite: //door
        	spriteArrayRef = 2;
        	spriteFrames = 3;
        	spriteScaleW = 1; 
        	spriteScaleH = 1;
			setImageFrameDim();
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.door_sprite, spriteFrames, imageFrameWidth, imageFrameHeight, 1, 3));
	    	break;
        // The entry records a single cell as the frame size. Because this case breaks,
        // setImageFrameDim then widens imageWidth to four cells for the strip decode.
        case R.drawable.blue_diamond01: //key      
        	spriteArrayRef = 2;
        	spriteFrames = 4;
        	spriteScaleW = 1; 
        	spriteScaleH = 1;
        	imageWidth = gridAcross;
        	imageHeight = gridDown;
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.blue_diamond01, spriteFrames, imageWidth, imageHeight, 1, 19));
	    	break;
        case R.drawable.raise_gate_sprite: //raising gate
        	spriteArrayRef = 2;
        	spriteFrames = 5;
        	spriteScaleW = .8;
        	spriteScaleH = .8;
			setImageFrameDim();
			anObTextureIndex.add(new AnObTextureIndex(R.drawable.raise_gate_sprite, spriteFrames, imageFrameWidth, imageFrameHeight, 1, 5));
	    	break;
        case R.drawable.v_dungeon_stonewall: //vertical border
				spriteFrames = 1;
				imageWidth =(int)(gridAcross * .2);
				imageHeight =(int)(gridDown * 1.65);
	        	imageFrameWidth = imageWidth;
	        	imageFrameHeight = imageHeight;
				anObTextureIndex.add(new AnObTextureIndex(R.drawable.v_dungeon_stonewall, spriteFrames, imageFrameWidth, imageFrameHeight, 1, 1));
	      		return;
        case R.drawable.zod_trap03: //trap painting
				spriteFrames = 1;
				imageWidth = 256;
				imageHeight =256;
				anObTextureIndex.add(new AnObTextureIndex(R.drawable.zod_trap03, spriteFrames, imageWidth, imageHeight, 0, 132));
	      		return;
        }
		
		// Only cases that break reach here, and the values it computes are what loadTextures uses
		// for decoding and slicing.
		setImageFrameDim(); //sets imageFrameSizes, returns imageW/H/FramW/H
		return;
	}
	/**
	 * For fight_sprite with a 64-pixel grid, 1.5 scale and 10 frames, the strip is 960×96 and each
	 * frame is 96×96. Truncating each frame size first keeps the frames inside the strip: with a
	 * 63-pixel grid at 0.8, frames are 50 wide and the strip is 252, so the last slice ends at
	 * 250.
	 */
	private void setImageFrameDim() {
        // Spins on the calling thread, logging every pass, until setup has supplied both grid
        // sizes.
        while(!((gridAcross != 0) && (gridDown != 0))){
        	Log.d("SpriteBatch","waiting on gridAcross and Down");
        }
	        	imageWidth = (int)( spriteScaleW * gridAcross * spriteFrames);
	        	imageHeight = (int)(spriteScaleH * gridDown);
	        	imageFrameWidth = (int)(spriteScaleW * gridAcross);
	        	imageFrameHeight = (int)(spriteScaleH * gridDown);	
        
	}


	/**
	 * Draws only animations and extras. It does not clear, draw the floor or check the drawing
	 * flag.
	 */
	public void batchDraw(GL10 gl) {
		drawDataBatch(gl,1); //call draw for animations
        drawDataBatch(gl,2); //call draw for extraList
	}

	//draw loop, for batch drawing data lists
	private void drawDataBatch(GL10 gl, int dataCode) {
        dataSize = -1;
		switch(dataCode){
			case 1:
	        	dataSize = drawListArraySize;
				break; //case 1
			case 2:
       		// The loop runs up to extraData.size(), but the order list decides what is drawn. With
       		// 5 extras and 3 ordered entries, the pass draws 3 and returns at the fourth.
       		dataSize = extraData.size(); 
	            break; //case 2
			case 3:
	        	dataSize = floorListArraySize;
				break;
			case 140:
        	dataSize = 1; 
				break;
		}
 
        for(loopIndex=0; loopIndex<dataSize; loopIndex++){
	        int dataIndex;
        	while(!lockVerts()){ //wait for change
        	}
        	// The lock is held while the sprite's arrays are copied and released before any GL
        	// call, so writers only wait for the copy.
			//switches between normal objectData animation list, and extraDraw list
			switch(dataCode){
			case 3:
	        // A -1 entry ends the pass early. The lock taken above must be released before
	        // returning, or every writer would spin forever.
	        if(floorListArray[loopIndex] != -1){
	            dataIndex = floorListArray[loopIndex];
	        	thisSpriteData = objectData.get(dataIndex);
	        } else {
	        	updatingVerts = false;
	        	return;
	        }
			break;
			case 1:	//draw list giant array
			
        if(drawListArray[loopIndex] != -1){
            dataIndex = drawListArray[loopIndex];
        	thisSpriteData = objectData.get(dataIndex);
        } else {
        	updatingVerts = false;
        	return;
        }
			break;
			case 2: //extra data list

        	 int size = extraDataDrawOrderList.size();
        	 if (size > 0 && loopIndex < size){
		            dataIndex = extraDataDrawOrderList.get(loopIndex);
		            thisSpriteData = extraData.get(dataIndex);
        	 } else {
        		 updatingVerts = false;
        		 return;
        	 }
			break;
			// For the minimap, each pass first copies the framebuffer into the minimap texture and
			// then draws the quad that shows it.
			case 140: //minimap back buffer
        	miniMap(gl); //take a pic
            dataIndex = backBufferObjIndex;
        	thisSpriteData = extraData.get(dataIndex);
			break;
			} //case with loop

        	// Hidden sprites are skipped, but the lock still has to be released.
        	if(thisSpriteData.drawObject){
        		isNull = true;
        		// The copy is repeated until it finishes without throwing. The copy lengths come
        		// from the sprite's own arrays, which are created at 12, 6 and 8 elements to match
        		// the buffers.
        		while(isNull){
	            	try{
	            		System.arraycopy(thisSpriteData.verticesArray, 0, verticesDraw, 0, thisSpriteData.verticesArray.length);
	                    System.arraycopy(thisSpriteData.indicesArray, 0, indicesDraw, 0, thisSpriteData.indicesArray.length);
	                    System.arraycopy(thisSpriteData.textureCoordsArray, 0, textureCoordsDraw, 0, thisSpriteData.textureCoordsArray.length);
	                    dataGLTexNum = thisSpriteData.getGLTextureNum();
	        			if(dataGLTexNum == 0){
	        				Log.d("asdf","asdf");
	        			}
	            		isNull = false;
	            	} catch (Exception e){
	            		Log.d("asdf","asdf");
	            	}
        		}
        	updatingVerts = false;
            if(verticesDraw != null && indicesDraw != null && textureCoordsDraw != null){

                // Each buffer is cleared, refilled and rewound to position 0, because GL reads
                // from the buffer's current position.
                vertexBuffer.clear();
                vertexBuffer.put(verticesDraw);
                vertexBuffer.position(0);
                
                indexBuffer.clear();
                indexBuffer.put(indicesDraw);
                indexBuffer.position(0);
                if (textureCoordsDraw.length != 8){
                	Log.d("asdfs","asdf");
                }
                textureBuffer.clear();
                textureBuffer.put(textureCoordsDraw);
                textureBuffer.position(0);
                
                if(dataGLTexNum != lastdataGLTexNum){ //only rebinds when the texture changes
        				gl.glBindTexture(GL10.GL_TEXTURE_2D, dataGLTexNum);
        				lastdataGLTexNum = dataGLTexNum;
                }
                gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
    			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
                // Six indices make the two triangles of one quad, so each sprite costs one draw
                // call.
                gl.glDrawElements (GL10.GL_TRIANGLES, indicesDraw.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);
            }
        	}else{
	        	updatingVerts = false;
        	}
        } //end for loop  
	}
	
	/**
	 * A fresh zeroed array makes any unused slot a 0, which ends the loop in loadTextures. More
	 * than 100 ids do not fit.
	 */
	public void loadBitMapIds(int[] ids) {
		bitmapIds= new int[100];
		System.arraycopy(ids, 0, bitmapIds, 0, ids.length );
	}
	/**
	 * Scans up to the first 0 slot. It returns true on a match and leaves checkBitMapIndex at the
	 * match or at the first empty slot.
	 */
	public boolean checkSceneBitMapIds(int bitMap) {
		checkBitMapIndex = 0;
		boolean loaded = false;
		while(checkBitMapIndex < loadedBitMapIds.length){
			if(loadedBitMapIds[checkBitMapIndex] == bitMap){
				loaded = true;
			break;
			} else if(loadedBitMapIds[checkBitMapIndex] == 0){
				break;
			}
			checkBitMapIndex++;
		}
		
		return loaded;
	}

	/**
	 * For each id up to the first 0, skips ids already loaded, records the new id, lets
	 * getBitMapInfo describe it, generates GL names, decodes it and uploads it into those names.
	 * It must run on the GL thread. It ends by setting doneLoadingTextures.
	 */
	public void loadTextures(GL10 gl) { 
		//Method loads all textures in an array
		while (!((gridAcross != 0) || (gridDown != 0 ))){
			//wait
		}
		
	    for(loopIndex = 0; loopIndex<bitmapIds.length; loopIndex++) {
	    	if (bitmapIds[loopIndex] == 0){ //runs true if goes beyond loaded bitmaps
	    	break;
	    	}
	    	if (!checkSceneBitMapIds(bitmapIds[loopIndex])){
	    		// The id is recorded before loading, so a repeat later in the same list is
	    		// skipped.
	    		loadedBitMapIds[checkBitMapIndex] = bitmapIds[loopIndex];
        		Bitmap tempBM = null;
	            getBitMapInfo(bitmapIds[loopIndex]);
	        	textureCounter = -1;  //resets for textureId adds
	    	    // The first switch creates the GL names. For categories 0, 2 and 3 it creates one
	    	    // name per frame of the entry getBitMapInfo just appended, and decodes at the
	    	    // computed size.
	    	    switch(spriteArrayRef){
	    	    case 0: //ends up in this case for single texture sprites
	    	    case 2: //ends up in this case sprites with X axis animation
	    	   	case 3: //ends up in this case for background floor textures
	        		gl.glGenTextures(anObTextureIndex.get(anObTextureIndex.size()-1).spriteTextureNum.length, anObTextureIndex.get(anObTextureIndex.size()-1).spriteTextureNum, 0);
	                tempBM = decodeSampledBitmapFromResource(resources, bitmapIds[loopIndex], imageWidth, imageHeight);
	    			break;
	    	    // Character bitmaps are decoded at full size with density scaling off. Names for
	    	    // both frames are generated only on the slot-0 bitmap, and the slot-1 bitmap later
	    	    // binds the second of them.
	    	    case 1: //ends up in this case for moving character sprites and 4 point animation sprites
		    	//methods loads bitmaps from resources and into android
	        		tempBM = BitmapFactory.decodeResource(resources, bitmapIds[loopIndex], bitmapOpts);
	                	if (loadIndex == 0){
	        	        switch(monsterTextureIndex.get(monsterTextureIndex.size()-1).loadCode){
	        	        case 1: //back sprite
	                		gl.glGenTextures(spriteFrames, monsterTextureIndex.get(monsterTextureIndex.size()-1).back , 0);
	        	        	break;
	        	        case 3: //front sprite
	                		gl.glGenTextures(spriteFrames, monsterTextureIndex.get(monsterTextureIndex.size()-1).down, 0);
	        	        	break;
	        	        case 4: //left sprite
	                		gl.glGenTextures(spriteFrames, monsterTextureIndex.get(monsterTextureIndex.size()-1).left, 0);
	        	        	break;
	        	        }
	                	}
	        		break;	
	    	    case 140:
	        		gl.glGenTextures(anObTextureIndex.get(anObTextureIndex.size()-1).spriteTextureNum.length, anObTextureIndex.get(anObTextureIndex.size()-1).spriteTextureNum, 0);
	        		backBufferTexIndex = anObTextureIndex.size()-1;
	        		break;
	    	    default:
	    	    	break;
	    	    }//end switch, generates textureIDS	        	
	    	    //begin textures switch, binds and fills the generated textures
	        	switch(spriteArrayRef){
	        	case 1:
    	        	switch(monsterTextureIndex.get(monsterTextureIndex.size()-1).loadCode){
    	        	case 1: //back sprite
    	        		gl.glBindTexture(GL10.GL_TEXTURE_2D, monsterTextureIndex.get(monsterTextureIndex.size()-1).back[loadIndex]);
    	        		break;
    	        	case 3: //front sprite
    	        		gl.glBindTexture(GL10.GL_TEXTURE_2D, monsterTextureIndex.get(monsterTextureIndex.size()-1).down[loadIndex]);
    	        		break;
    	        	case 4: //left sprite
    	        		gl.glBindTexture(GL10.GL_TEXTURE_2D, monsterTextureIndex.get(monsterTextureIndex.size()-1).left[loadIndex]);
    	        		break;
    	        	}
	                texParameters(gl);
                    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, tempBM, 0); //associates bitmap map with texture, mipmap level 0
   	        		break;
	        	// The placeholder upload creates texture storage, and glCopyTexImage2D then
	        	// replaces it with a width×height RGB copy of the framebuffer, starting at the
	        	// look-at position. The glGetError calls only clear the error flag, and their
	        	// results are not read.
	        	case 140:
        	    	gl.glGetError();
	        		gl.glBindTexture(GL10.GL_TEXTURE_2D, anObTextureIndex.get(backBufferTexIndex).spriteTextureNum[0]);
	                gl.glGetError();
                	tempBM = decodeSampledBitmapFromResource(resources, R.drawable.stone_tile_map01, miniMapW, miniMapH);
                    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, tempBM, 0); //associates bitmap map with texture, mipmap level 0
                    gl.glGetError();
    				texParameters(gl);
	        		gl.glCopyTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, (int)GFXSurface.xLookat, (int)GFXSurface.yLookat, width, height, 0); //backbuffer copy to TBO
	    	    	gl.glGetError();
	        		break;
	        	// This covers categories 0 and 3. It only appears above case 2 in the code, and
	        	// its break keeps it from falling into case 2.
	        	default:
	        		// Begin creating the TextureID's for OpenGL 
	            	textureCounter++;                
	                gl.glBindTexture(GL10.GL_TEXTURE_2D, anObTextureIndex.get(anObTextureIndex.size()-1).spriteTextureNum[textureCounter]);
	                texParameters(gl);
	                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, tempBM, 0); //associates bitmap map with texture, mipmap level 0
	        		break;
	        	case 2:
	        		// Cuts the strip into frames left to right. With 96-wide frames, frame 3
	        		// starts at x = 288, and each slice is uploaded into the next name and then
	        		// freed.
	        		for (loadFrame = 0; loadFrame < spriteFrames; loadFrame++){ //loads up sprite frames for each animated object
	        			textureCounter++;  
	        			loadLeft = loadFrame * imageFrameWidth;
	        			Bitmap tempBM2 = Bitmap.createBitmap(tempBM, loadLeft, 0, imageFrameWidth, imageFrameHeight);			
	        			gl.glBindTexture(GL10.GL_TEXTURE_2D, anObTextureIndex.get(anObTextureIndex.size()-1).spriteTextureNum[textureCounter]);
		                texParameters(gl);
	        			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, tempBM2, 0); //associates bitmap map with texture, mipmap level 0
		        		tempBM2.recycle();
	        		}
		    		break;
	        	}//end case switch
	        	
				// The decoded bitmap is no longer needed once GL holds the pixels.
				if (tempBM != null)  //recycles memory
				tempBM.recycle();
			
			}//end if bitMap in library
	    } //end for loop for loading animations	from bitMaps
	    lastdataGLTexNum = -1; //the loads above bound other textures
	    doneLoadingTextures = true;
	}//end texture loading method with animations
	/**
	 * Runs inside drawDataBatch while updatingVerts is held, so it updates the sprite directly.
	 * Calling updateExtraObject here would spin forever on the lock. It copies width×height pixels
	 * from the framebuffer's lower-left corner into the texture, which must already be at least
	 * that large.
	 */
	public void miniMap(GL10 gl) {

		extraData.get(backBufferObjIndex).drawObject = true;
		// The rectangle is (width, height) to (width + 200, height - 200), so top is greater than
		// bottom and the quad's corner order is flipped vertically.
		tempRect.set(width, height, width + 200, height - 200);
		texNum =  anObTextureIndex.get(backBufferTexIndex).getSpriteTexNum(0);
		extraData.get(backBufferObjIndex).spriteUpdateVertTexNum(tempRect, texNum);
        gl.glGetError();
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texNum);
	    gl.glCopyTexSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, 0, 0, width, height);  
        gl.glGetError();
	}
	
	/**
	 * Linear filtering without mipmaps means only level 0 has to be uploaded. Clamping keeps edge
	 * pixels from sampling the opposite side of the texture.
	 */
	private void texParameters (GL10 gl){
        //Begin setting texture parameters
	        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
	        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
	        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
	        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
	}
	/**
	 * Holds the GL texture names for one character, with two frames each for back, down and left.
	 * loadTextures fills the arrays by index using loadCode 1 for back, 3 for front (down) and 4
	 * for left.
	 */
	public class MonsterTextureIndex {
		private int count = 0;      
		public int loadCode = 0;
		private int loadSpriteMapNum = 0;
		public int[] back = new int[2];
		public int[] down = new int[2];
		public int[] left = new int[2];
		private int type;     //monster type 
		public int rId;
		public MonsterTextureIndex(int typeInput) {
			type = typeInput;

		}
		/**
		 * Switching codes also restarts count, so setTextureId starts again at slot 0.
		 */
		public void setLoadCode(int input){
			count = 0;
			loadCode = input;
		}
		public int getType(){
			return type;
		}
		public void incrementCount(){
			count++;
		}
		/**
		 * Uses the same codes as loadTextures: 1 back, 3 front, 4 left. An unknown code returns
		 * -1, and delta must be 0 or 1.
		 */
		public int getGLTextureNum(int loadCode, int delta) {
			switch (loadCode)
			{
			case 1: //back
        		return back[delta];
			case 3: //front
        		return down[delta];
			case 4: //left
				return left[delta];
			}
			return -1;
		}
		public int getDown(int delta) {
        		return down[delta];
		}
		public int getBack(int delta) {
    		return back[delta];
		}
		public int getLeft(int delta) {
    		return left[delta];
		}
		
		/**
		 * Stores the id at position count in the array chosen by loadCode, then advances count.
		 * With two slots per array, a third store throws.
		 */
		public void setTextureId(int textureId) {
			switch (loadCode)
			{
			case 1:
    			down[count] = textureId;
    			incrementCount();
    		break;
			case 2:
    			back[count] = textureId;
    			incrementCount();
    			break;
			case 3:
    			left[count] = textureId;
    			incrementCount();
    			break;
			}
		}
	    public void resetCounter() {
	    	count = 0;
		}
	}
	
	/**
	 * Holds the GL names for one non-character resource, one per frame, along with its frame size
	 * and two small codes. loadTextures fills spriteTextureNum with glGenTextures.
	 */
	public class AnObTextureIndex {
		private int rId;      
		public int[] spriteTextureNum;
		private int count = 0;
		public int frameWidth;
		public int frameHeight;
		private int textureSet;
		private int type;
		public boolean texAtlas = false;
		public AnObTextureIndex(int rIdInput, int numOfSprites, int widthInput, int heightInput, int set, int typeInput) {
			rId = rIdInput;
			spriteTextureNum = new int [numOfSprites] ;
			frameWidth = widthInput;
			frameHeight = heightInput;
			textureSet = set;
			type = typeInput;
			// Reads the renderer's spriteArrayRef, so floor textures (category 3) are marked as
			// atlases only if getBitMapInfo set the category before creating the entry.
			if (spriteArrayRef == 3){
				texAtlas = true;
			}
		}
		public void setType(int input) {
			type = input;
		}
		public int getType() {
			return type;
		}
		public int getFrameHeight() {
			return frameHeight;
		}
		public int getFrameWidth() {
			return frameWidth;
		}
		public void setTextureSet(int input) {
			textureSet = input;
		}
		public int getTextureSet() {
			return textureSet;
		}

		/**
		 * Fills slots in order. Calling it more times than there are frames throws.
		 */
		public void setSpriteTexNum(int input){
			spriteTextureNum[count] = input;
			count++;
		}
		public int getRId(){ 
	        return rId;
		}
		/**
		 * Returns the next frame position, not a texture name, and wraps at the end. With 5
		 * frames, count 4 becomes 5, which is past the last slot, so it resets to 0.
		 */
		public int getRepeatingSpriteTexNum(){ //cycles the counter through the sprite frames
	        count++;
	        if (count > (spriteTextureNum.length - 1))
	        	count = 0;
	        return count;
		}
		/**
		 * A single-frame entry returns its only name for any delta. Otherwise delta wraps, so with
		 * 5 frames a delta of 7 gives slot 2.
		 */
		public int getSpriteTexNum(int delta){
			if (spriteTextureNum.length == 1)
				return spriteTextureNum[0]; 
			else if(delta >= spriteTextureNum.length){
				return spriteTextureNum[delta % spriteTextureNum.length];
			}
			else {
				return spriteTextureNum[delta];
			}
		}
	    public void resetCounter() {
	    	count = 0;
		}
	}

	   /**
	    * One drawable quad. drawDataBatch reads the three arrays. The boxed lists are a separate
	    * path, filled by addSprite and read through getVertices, getIndices and getTextureCoords.
	    */
	   public class SpriteData {
	        public float[] verticesArray = new float[12];   //stores the vertices(corners) of the sprite
	        public short[] indicesArray = new short[6];        //order in which the vertices form the two triangles
	        public float[] textureCoordsArray = new float[8];     //stores the texture coordinates of which part of the image is drawn
	        /**
	         * Texture corners in the same order as the vertex corners: left-top, right-top,
	         * right-bottom, left-bottom. Mirroring always starts from these, so replacing them
	         * with an atlas region makes the mirrors pick from that region.
	         */
	        public float[] textureCoordsArrayOriginal = {0f,0f, 1, 0f, 1f,1f, 0f,1f };
	        public boolean drawObject =true;
	        /**
	         * -1 until a texture number other than -1 is passed to spriteUpdateVertTexNum or
	         * setGLTextureNum.
	         */
	        private int GLTextureNum = -1;
	        public int GLTextureDelta = -1;
	        public Integer middleOfSqr = 0;
	        /**
	         * When true, spriteUpdateVertTexNum leaves the corners alone and only changes the
	         * texture.
	         */
	        public boolean rotated = false;
	        public boolean texAtlas = false;
			public int textureTypeCode;
	        
	        private ArrayList<Float> vertices = new ArrayList<Float>();
	        private ArrayList<Short> indices = new ArrayList<Short>();	
	        private ArrayList<Float> textureCoords = new ArrayList<Float>();
	        private int textureWidth;
		private int textureHeight;
	        

	        /**
	         * Indices and default texture corners are set here so the quad is complete. Its
	         * vertices stay zero until a rectangle is given.
	         */
	        public SpriteData(int textureTypeCodeInput, int widthInput, int heightInput, int middleOfSqrInput) { //constructor
	        	textureWidth = widthInput;
	        	textureHeight = heightInput;
				textureTypeCode = textureTypeCodeInput;
				middleOfSqr = middleOfSqrInput;
				addIndices();
				spriteUpdateTexCoordMirror(0);
	        }
	        public int getTextureWidth(){
	        	return textureWidth;
	        }
	        public int getTextureHeight(){
	        	return textureHeight;
	        }
	        public void setGLTextureNum(int GLTexNumInput){
	        	GLTextureNum = GLTexNumInput;
	        }
	        public int getGLTextureNum(){
	        	return GLTextureNum;
	        }

	        /**
	         * Both triangles share the diagonal from corner 0 to corner 2, so together they cover
	         * the rectangle.
	         */
	        public void addIndices(){
	    	    indicesArray[0] = 0;  // to draw the vertices in the correct order and combine them into 2 triangles to make the texture a rectangle
	            indicesArray[1] = 1;
	            indicesArray[2] = 2; 

	            indicesArray[3] = 0;
	            indicesArray[4] = 2;
	            indicesArray[5] = 3; 
	        }
			/**
			 * Each case gives each corner the stored texture pair of another corner. With the
			 * default set, case 1 yields (1,0),(0,0),(0,1),(1,1), a left-right flip, and case 3
			 * yields (1,1),(0,1),(0,0),(1,0), a half turn. A code outside 0 to 7 leaves the
			 * coordinates unchanged.
			 */
			public void spriteUpdateTexCoordMirror(int mirror) { //1 is y axis mirror, 2 is x axis mirror
				switch(mirror){
				case 0: //just copy the original texture coords
					System.arraycopy(textureCoordsArrayOriginal, 0, textureCoordsArray, 0, 8);
					break;
				case 1: //y axis upside down up right is mirrored down
					//flip y axis
					textureCoordsArray[0] = textureCoordsArrayOriginal[2]; 
					textureCoordsArray[1] = textureCoordsArrayOriginal[3];
					textureCoordsArray[2] = textureCoordsArrayOriginal[0];
					textureCoordsArray[3] = textureCoordsArrayOriginal[1];
					textureCoordsArray[4] = textureCoordsArrayOriginal[6];
					textureCoordsArray[5] = textureCoordsArrayOriginal[7];
					textureCoordsArray[6] = textureCoordsArrayOriginal[4];
					textureCoordsArray[7] = textureCoordsArrayOriginal[5];
					break;
				case 2: //x axsis
					//flip x axis
					textureCoordsArray[0] = textureCoordsArrayOriginal[6]; 
					textureCoordsArray[1] = textureCoordsArrayOriginal[7];
					textureCoordsArray[2] = textureCoordsArrayOriginal[0];
					textureCoordsArray[3] = textureCoordsArrayOriginal[1];
					textureCoordsArray[4] = textureCoordsArrayOriginal[2];
					textureCoordsArray[5] = textureCoordsArrayOriginal[3];
					textureCoordsArray[6] = textureCoordsArrayOriginal[4];
					textureCoordsArray[7] = textureCoordsArrayOriginal[5];
					break;
				case 3: //180 rotate
					textureCoordsArray[0] = textureCoordsArrayOriginal[4]; 
					textureCoordsArray[1] = textureCoordsArrayOriginal[5];
					textureCoordsArray[2] = textureCoordsArrayOriginal[6];
					textureCoordsArray[3] = textureCoordsArrayOriginal[7];
					textureCoordsArray[4] = textureCoordsArrayOriginal[0];
					textureCoordsArray[5] = textureCoordsArrayOriginal[1];
					textureCoordsArray[6] = textureCoordsArrayOriginal[2];
					textureCoordsArray[7] = textureCoordsArrayOriginal[3];
					break;
				case 4:
					textureCoordsArray[0] = textureCoordsArrayOriginal[2];
					textureCoordsArray[1] = textureCoordsArrayOriginal[3];
					textureCoordsArray[2] = textureCoordsArrayOriginal[4];
					textureCoordsArray[3] = textureCoordsArrayOriginal[5];
					textureCoordsArray[4] = textureCoordsArrayOriginal[6];
					textureCoordsArray[5] = textureCoordsArrayOriginal[7];
					textureCoordsArray[6] = textureCoordsArrayOriginal[0];
					textureCoordsArray[7] = textureCoordsArrayOriginal[1];
					break;
				case 5:
					textureCoordsArray[0] = textureCoordsArrayOriginal[0];
					textureCoordsArray[1] = textureCoordsArrayOriginal[1];
					textureCoordsArray[2] = textureCoordsArrayOriginal[6];
					textureCoordsArray[3] = textureCoordsArrayOriginal[7];
					textureCoordsArray[4] = textureCoordsArrayOriginal[4];
					textureCoordsArray[5] = textureCoordsArrayOriginal[5];
					textureCoordsArray[6] = textureCoordsArrayOriginal[2];
					textureCoordsArray[7] = textureCoordsArrayOriginal[3];
					break;
				case 6:
					textureCoordsArray[0] = textureCoordsArrayOriginal[6];
					textureCoordsArray[1] = textureCoordsArrayOriginal[7];
					textureCoordsArray[2] = textureCoordsArrayOriginal[4];
					textureCoordsArray[3] = textureCoordsArrayOriginal[5];
					textureCoordsArray[4] = textureCoordsArrayOriginal[2];
					textureCoordsArray[5] = textureCoordsArrayOriginal[3];
					textureCoordsArray[6] = textureCoordsArrayOriginal[0];
					textureCoordsArray[7] = textureCoordsArrayOriginal[1];
					break;
				case 7:
					textureCoordsArray[0] = textureCoordsArrayOriginal[4];
					textureCoordsArray[1] = textureCoordsArrayOriginal[5];
					textureCoordsArray[2] = textureCoordsArrayOriginal[2];
					textureCoordsArray[3] = textureCoordsArrayOriginal[3];
					textureCoordsArray[4] = textureCoordsArrayOriginal[0];
					textureCoordsArray[5] = textureCoordsArrayOriginal[1];
					textureCoordsArray[6] = textureCoordsArrayOriginal[6];
					textureCoordsArray[7] = textureCoordsArrayOriginal[7];
					break;
				}
	        }
	      
	        /**
	         * For dst (10,20,74,84) the corners become (10,20), (74,20), (74,84) and (10,84), all
	         * at z 0, matching the texture corner order. A texture number of -1 keeps the current
	         * texture.
	         */
	        public void spriteUpdateVertTexNum(Rect dst, int GLTexNum) {
	        	if(GLTexNum != -1)
	        		GLTextureNum = GLTexNum;
	        	if(rotated == false){
			        verticesArray[0] = dst.left;
			        verticesArray[1] = dst.top;
			        verticesArray[2] =  0f;
			        verticesArray[3] = dst.right;
			        verticesArray[4] = dst.top;
			        verticesArray[5] =  0f;
			        verticesArray[6] = dst.right;
			        verticesArray[7] = dst.bottom;
			        verticesArray[8] =  0f;
			        verticesArray[9] = dst.left;
			        verticesArray[10] = dst.bottom;
			        verticesArray[11] =  0f;
	        	}
	        }

	        /**
	         * Rotates the rectangle about its centre and appends the four corners to the lists.
	         * The half sizes use integer division, so a 65-wide rectangle gets dx 32. At angle 0,
	         * dst (0,0,64,64) gives (0,0), (0,64), (64,64) and (64,0).
	         */
	        public void addSprite(Rect src, Rect dst, int angle) {
	            double ca = Math.cos(angle/ 180.0 * Math.PI);
	            double sa = Math.sin(angle / 180.0 * Math.PI);
	            
	            float dx = (dst.right - dst.left)/2;
	            float dy = (dst.top - dst.bottom)/2;
	            float[] hotX = new float[]{-dx, -dx, dx, dx};
	            float[] hotY = new float[]{dy, -dy, -dy, dy};
	            for (int i = 0; i < 4; i++) {
	                float dx1 = (float) (hotX[i] * ca - hotY[i] * sa);
	                float dy1 = (float) (hotX[i] * sa + hotY[i] * ca);
	                dx1 = dx1 + dst.left + dx; //without these addition it the four corners are way off
	                dy1 = dy1 + dst.bottom + dy;
	                
	                vertices.add(dx1);
	                vertices.add(dy1);
	                vertices.add( 0f);
	            }
	            // New indices continue from the last one stored. The first quad gets 0,1,2,0,2,3
	            // and the second, starting from 3, gets 4,5,6,4,6,7.
	            short lastValue = 0;
	            if (!indices.isEmpty()) {
	            	lastValue = indices.get(indices.size()-1);
	            } else {
	            	lastValue = -1;
	            }
	            indices.add((short)(lastValue + 1));
	            indices.add((short)(lastValue + 2));
	            indices.add((short)(lastValue + 3));
	            indices.add((short)(lastValue + 1));
	            indices.add((short)(lastValue + 3));
	            indices.add((short)(lastValue + 4));
	        }
	        
	        /**
	         * Scales and rotates the corners about the origin, then shifts them by (dstX, dstY).
	         * At angle 0 with scale 2, dst (0,0,10,10) and dstX 100, the x values come out at 100
	         * and 120.
	         */
	        public void addSprite(Rect bitMapSrc, int dstX, int dstY, Rect dst, int angle, float scaleX, float scaleY, float alpha) {
	            double ca = Math.cos(angle/ 180.0 * Math.PI);
	            double sa = Math.sin(angle / 180.0 * Math.PI);
	            
	            float[] hotX = new float[]{dst.left, dst.left, dst.right, dst.right};
	            float[] hotY = new float[]{dst.top, dst.bottom, dst.bottom, dst.top};
	            for (int i = 0; i < 4; i++) {
	                float dx1 = (float) (hotX[i] * scaleX * ca - hotY[i] * scaleY * sa);
	                float dy1 = (float) (hotX[i] * scaleX * sa + hotY[i] * scaleY * ca);
	                dx1 = dx1 + dstX; //without these addition it the four corners are way off
	                dy1 = dy1 + dstY;
	                
	                vertices.add(dx1);
	                vertices.add(dy1);
	                vertices.add(( 0f));
	            }
	            short lastValue = 0;
	            if (!indices.isEmpty()) {
	            	lastValue = indices.get(indices.size()-1);
	            } else {
	            	lastValue = -1;
	            }
	            indices.add((short)(lastValue + 1));
	            indices.add((short)(lastValue + 2));
	            indices.add((short)(lastValue + 3));
	            indices.add((short)(lastValue + 1));
	            indices.add((short)(lastValue + 3));
	            indices.add((short)(lastValue + 4));
	        }
	         
	        /**
	         * Empties only the lists. The arrays that drawDataBatch reads keep their last values.
	         */
	        public void clear() {
	            vertices.clear();
	            indices.clear();
	            textureCoords.clear();
	        }
	        public void setDrawObject(boolean input){ 
	         drawObject = input;
	        }
	        
	        /**
	         * Converts through the renderer's shared scratch arrays, so the returned array is
	         * overwritten by the next conversion on any sprite.
	         */
	        public float[] getVertices() {
	        	return convertToPrimitiveVertices(vertices.toArray(getVertsFloatArray));
	        }
	        public short[] getIndices() {
	                return convertToPrimitiveIndices(indices.toArray(getIndicesShortArray));
	        }	        
	        public float[] getTextureCoords() {
	                return convertToPrimitiveTextureCoords(textureCoords.toArray(getTextureCoordsArray));
	        }	        
	        private float[] convertToPrimitiveTextureCoords(Float[] array ) {
	        	if (array == null || array.length == 0)
	        		return null;
	        	for (int i = 0; i < array.length; i++) {
	        		primitiveFloatTextureArray[i] = array[i];
	        	}
	        	return primitiveFloatTextureArray;
	        }
	        private float[] convertToPrimitiveVertices(Float[] array ) {
	        	if (array == null || array.length == 0)
	        		return null;
	        	for (int i = 0; i < array.length; i++) {
	        		primitiveFloatVertArray[i] = array[i];
	        	}
	        	return primitiveFloatVertArray;
	        }
	        private short[] convertToPrimitiveIndices(Short[] array ) {
	        	if (array == null || array.length == 0)
	        		return null;
	        	for (int i = 0; i < array.length; i++) {
	        		primitiveShortArray[i] = array[i];
	        	}
	        	return primitiveShortArray;
	        }
	    }
    
	   /**
	    * Replaces the sprite's base texture corners, for example with an atlas region, so later
	    * mirror calls are derived from the new region. It does not change the coordinates
	    * currently drawn.
	    */
	   public void texAtlasTexCoordsCopyOriginal(int objIndex, float[] array) {
		   System.arraycopy(array, 0, objectData.get(objIndex).textureCoordsArrayOriginal, 0, array.length);
		}
	   /**
	    * Writes the drawn texture corners directly. The next spriteUpdateTexCoordMirror call
	    * replaces them with values derived from the base set.
	    */
	   public void texAtlasTexCoordsCopyUpdate(int objIndex, float[] array) {
		   System.arraycopy(array, 0, objectData.get(objIndex).textureCoordsArray, 0, array.length);
	   	}
}
