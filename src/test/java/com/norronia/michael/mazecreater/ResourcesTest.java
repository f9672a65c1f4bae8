/*
 * Inflates each layout the game uses with no parent and looks up views by id. type.isInstance both
 * requires the view to exist and requires it to be of the class the game casts it to. Overlay
 * roots are checked to be neither clickable nor focusable so that touches fall through to the
 * surface below. Ids looked up by name through Resources.getIdentifier are compared with the R
 * constants. A sprite sheet is decoded at its stored pixel size, and drawable classes and
 * intrinsic sizes are checked.
 */
package com.norronia.michael.mazecreater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The packaged resources: each layout the game inflates has the views it looks up, with the classes it
// casts them to, and aapt kept the ids of the committed R.java.
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Inflates the layout with a null parent and checks each listed id. isInstance is false for
     * null, so a missing id fails as well as a wrong class. The failure message is the id's entry
     * name, which names the view at fault. The root is returned so callers can check more views.
     */
    private View inflate(int layout, Class<?> type, int... ids) {
        View root = LayoutInflater.from(context).inflate(layout, null);
        for (int id : ids) {
            View view = root.findViewById(id);
            assertTrue(context.getResources().getResourceEntryName(id), type.isInstance(view));
        }
        return root;
    }

    /**
     * A clickable or focusable root would take touches and focus meant for the surface behind the
     * overlay.
     */
    private static void assertPassesTouches(View root) {
        assertFalse(root.isClickable());
        assertFalse(root.isFocusable());
    }

    @Test
    public void overlaysHaveTheirViewsAndLetTouchesThrough() {
        // Every editor button in frame_buttons must be a Button, and the root must be a ViewGroup
        // carrying the frameButtons id.
        View buttons = inflate(R.layout.frame_buttons, Button.class, R.id.b_door, R.id.b_HWall, R.id.b_VWall,
                R.id.b_monster, R.id.b_Mis, R.id.b_hide, R.id.b_Floor, R.id.b_reset, R.id.b_grid, R.id.b_save,
                R.id.b_load, R.id.b_clear_Maze, R.id.b_Buff, R.id.b_Hero_Start_Square, R.id.b_SaveDB_To_SD,
                R.id.b_animations, R.id.b_Info, R.id.b_secret_door, R.id.b_teleport, R.id.b_whole_maze, R.id.b_Chest,
                R.id.b_pedestal, R.id.b_New);
        assertEquals(R.id.frameButtons, buttons.getId());
        assertTrue(buttons instanceof ViewGroup);
        // The door button must have a background drawable, and the maze number label and
        // texture-set spinner must have their classes.
        assertTrue(buttons.findViewById(R.id.b_door).getBackground() != null);
        assertTrue(buttons.findViewById(R.id.TV_MazeNumber) instanceof TextView);
        assertTrue(buttons.findViewById(R.id.spinner_texSet) instanceof Spinner);
        assertPassesTouches(buttons);
        assertPassesTouches(inflate(R.layout.game_button_overlay, Button.class, R.id.b_game_runoff));
        assertPassesTouches(inflate(R.layout.spinning_gears, VideoView.class, R.id.vv_gears));
        // The info list layout is checked only for its ListView, since it is not an overlay.
        inflate(R.layout.list_in_square_infodialog, ListView.class, R.id.listViewInfoDialog);
    }

    @Test
    public void dialogsHaveTheirViews() {
        inflate(R.layout.buffer_dialog, Button.class, R.id.b_Save_Buff_Dialog, R.id.b_Cancel_Buff_Dialog);
        // The same layout is inflated once for each view class it must hold.
        inflate(R.layout.buffer_dialog, EditText.class, R.id.ET_Top_Buffer_Dialog, R.id.ET_Bottom_Buff_Dialog,
                R.id.ET_Right_Buff_Dialog, R.id.ET_Left_Buff_Dialog);
        inflate(R.layout.invis_sneakers_dialog, Button.class, R.id.b_invis_sneakers_cancel);
        inflate(R.layout.secret_door_dialog, Button.class, R.id.b_secretdoor_found_cancel);
        inflate(R.layout.help_list_layout, Button.class, R.id.b_help_cancel);
        View options = inflate(R.layout.options_dialog, Button.class, R.id.b_optbacktomenu);
        assertTrue(options.findViewById(R.id.b_mute) instanceof ToggleButton);
        // A max of 100 is what makes progress 50 on this bar mean half volume.
        assertEquals(100, ((SeekBar) options.findViewById(R.id.volumeSeekBar)).getMax());
        View end = inflate(R.layout.end_picture_dialog, Button.class, R.id.b_end_cancel);
        ImageView picture = end.findViewById(R.id.zomchestpic);
        // The end picture's drawable must report its intrinsic size of 506 by 626.
        assertEquals(506, picture.getDrawable().getIntrinsicWidth());
        assertEquals(626, picture.getDrawable().getIntrinsicHeight());
        View info = inflate(R.layout.obj_info, Button.class, R.id.b_info_dialog_save, R.id.b_info_dialog_cancel,
                R.id.b_info_dialog_refresh, R.id.b_info_dialog_move, R.id.b_info_dialog_next, R.id.b_info_dialog_delete);
        // The info dialog's seek bar also runs from 0 to 100.
        assertEquals(100, ((SeekBar) info.findViewById(R.id.seek_info_dialog01)).getMax());
        inflate(R.layout.obj_info, EditText.class, R.id.et_dialog_type, R.id.et_dialog_subType,
                R.id.et_dialog_across_off, R.id.et_dialog_down_off, R.id.et_dialog_mid_down, R.id.et_dialog_mid_across,
                R.id.et_dialog_extra, R.id.et_dialog_tex_set, R.id.et_dialog_scale_w, R.id.et_dialog_scale_h,
                R.id.et_dialog_mirror, R.id.et_dialog_extra02, R.id.et_dialog_extra03, R.id.et_dialog_extra04,
                R.id.et_dialog_across, R.id.et_dialog_down, R.id.et_dialog_rotate, R.id.et_dialog_spriteIndex);
    }

    @Test
    public void packagedIdsAreTheIdsOfRAndTheArtDecodes() {
        Resources res = context.getResources();
        String pkg = "com.norronia.michael.mazecreater";
        // getIdentifier returns 0 for a name it cannot find. Equality with each R constant
        // therefore shows both that the resource is packaged and that it kept the id compiled into
        // the code.
        assertEquals(R.drawable.door_sprite, res.getIdentifier("door_sprite", "drawable", pkg));
        assertEquals(R.raw.load_gears, res.getIdentifier("load_gears", "raw", pkg));
        assertEquals(R.layout.obj_info, res.getIdentifier("obj_info", "layout", pkg));
        assertEquals(R.id.b_game_runoff, res.getIdentifier("b_game_runoff", "id", pkg));
        assertEquals(R.string.no_credits, res.getIdentifier("no_credits", "string", pkg));

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false decodes at the file's own pixel size, with no density scaling, so the
        // sheet must be exactly 512 by 512.
        options.inScaled = false;
        Bitmap sheet = BitmapFactory.decodeResource(res, R.drawable.zom_left_map2, options);
        assertEquals(512, sheet.getWidth());
        assertEquals(512, sheet.getHeight());
        // The settings button's background must load as a state list.
        assertTrue(res.getDrawable(R.drawable.custom_button_settings, null) instanceof StateListDrawable);
    }
}
