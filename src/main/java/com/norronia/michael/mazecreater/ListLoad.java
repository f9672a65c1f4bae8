package com.norronia.michael.mazecreater;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The editor's load screen. It lists the maze rows GFXSurface hands in ("rowID", "rowInfo");
 * picking one and confirming its number returns 22 (LoadMazeNumber, LoadMazeInfo), and the
 * current-maze button returns 23, which resets the maze. Values are Strings, as GFXSurface reads
 * them with getString and parseInt.
 */
public class ListLoad extends Activity {

    String[] rowID;
    String[] rowInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rowlayout_load);
        Bundle b = getIntent().getExtras();
        rowID = b.getStringArray("rowID");
        rowInfo = b.getStringArray("rowInfo");

        ListView listView = (ListView) findViewById(R.id.listViewLayout_Load);
        listView.setAdapter(new MazeRowAdapter(this, rowID, rowInfo));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadNumberDialog(rowID[position]);
            }
        });
        findViewById(R.id.b_list_Load_Current).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(23);
                finish();
            }
        });
        findViewById(R.id.b_cancel_List_Load).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Confirms the maze number to load. Only a number that is one of the listed rows is sent
     * back: GFXSurface points the save row at it and the next start loads that row.
     */
    private void loadNumberDialog(String number) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.loadnumber_dialog);
        dialog.setTitle(getTitle());
        final EditText numberText = (EditText) dialog.findViewById(R.id.editText_LoadMazeNum);
        numberText.setText(number);
        dialog.findViewById(R.id.b_ok_loadMazeNum).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Integer number = parse(numberText.getText().toString().trim());
                int row = number == null ? -1 : indexOf(rowID, number.toString());
                if (row < 0) {
                    Toast.makeText(ListLoad.this, "No such maze", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra("LoadMazeNumber", rowID[row]);
                data.putExtra("LoadMazeInfo", rowInfo[row]);
                dialog.dismiss();
                setResult(22, data);
                finish();
            }
        });
        dialog.findViewById(R.id.b_cancel_loadMazeNum).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // The whole number in text, or null when it is empty or not one.
    static Integer parse(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int indexOf(String[] ids, String id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * One list_rows row per maze: its number and its info.
     */
    static class MazeRowAdapter extends ArrayAdapter<String> {
        private final String[] rowInfo;

        MazeRowAdapter(Context context, String[] rowID, String[] rowInfo) {
            super(context, R.layout.list_rows, R.id.listItem1, rowID);
            this.rowInfo = rowInfo;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);
            ((TextView) row.findViewById(R.id.listItem2)).setText(rowInfo[position]);
            return row;
        }
    }
}
