package com.norronia.michael.mazecreater;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

/**
 * The editor's save screen. It lists the maze rows GFXSurface hands in ("rowID", "rowInfo") and
 * returns 11 (new maze: NewMazeNumber, NewMazeInfo) or 12 (save: SaveMazeNumber, SaveMazeInfo),
 * both with NewMazeAcross/NewMazeDown when a grid size is given. Every value is a String, since
 * GFXSurface reads them with getString and parseInt.
 */
public class ListSave extends Activity {

    String currentMazeNumber;
    String[] rowID;
    String[] rowInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rowlayout);
        Bundle b = getIntent().getExtras();
        currentMazeNumber = b.getString("currentMazeNumber");
        rowID = b.getStringArray("rowID");
        rowInfo = b.getStringArray("rowInfo");

        ListView listView = (ListView) findViewById(R.id.listViewLayout);
        listView.setAdapter(new ListLoad.MazeRowAdapter(this, rowID, rowInfo));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mazeDialog(12, rowID[position], rowInfo[position]);
            }
        });
        findViewById(R.id.b_list_SaveCurrent).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int row = ListLoad.indexOf(rowID, currentMazeNumber);
                mazeDialog(12, currentMazeNumber, row < 0 ? "" : rowInfo[row]);
            }
        });
        findViewById(R.id.b_new_List).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mazeDialog(11, "", "");
            }
        });
        findViewById(R.id.b_cancel_List).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Asks for the maze number, its info and an optional grid size, then returns resultCode. A
     * number that is empty or not a whole number is refused; the size is sent only when both
     * values are whole numbers above 0.
     */
    private void mazeDialog(final int resultCode, String number, String info) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.list_dialog);
        dialog.setTitle(getTitle());
        final EditText numberText = (EditText) dialog.findViewById(R.id.editText_dialog_Num);
        final EditText infoText = (EditText) dialog.findViewById(R.id.editText_dialog);
        final EditText acrossText = (EditText) dialog.findViewById(R.id.et_save_dialog_across);
        final EditText downText = (EditText) dialog.findViewById(R.id.et_save_dialog_down);
        numberText.setText(number);
        infoText.setText(info);
        dialog.findViewById(R.id.b_ok_dialog).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String numberStr = numberText.getText().toString().trim();
                if (ListLoad.parse(numberStr) == null) {
                    Toast.makeText(ListSave.this, "Maze number?", Toast.LENGTH_SHORT).show();
                    return;
                }
                String prefix = resultCode == 11 ? "NewMaze" : "SaveMaze";
                Intent data = new Intent();
                data.putExtra(prefix + "Number", numberStr);
                data.putExtra(prefix + "Info", infoText.getText().toString());
                Integer across = ListLoad.parse(acrossText.getText().toString().trim());
                Integer down = ListLoad.parse(downText.getText().toString().trim());
                if (across != null && down != null && across > 0 && down > 0) {
                    data.putExtra("NewMazeAcross", across.toString());
                    data.putExtra("NewMazeDown", down.toString());
                }
                dialog.dismiss();
                setResult(resultCode, data);
                finish();
            }
        });
        dialog.findViewById(R.id.b_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
