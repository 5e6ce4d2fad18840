/*
 * Lists the ';'-separated expression text as one row per entry and lets the user add, edit or
 * remove entries. Adding goes to InputZBLActivity, and when it answers with typeAdd the new entry
 * is passed straight back to the caller and this screen closes. A modification rewrites zblText
 * and hands it to AddQuatoActivity through shared preferences, which its onResume reads;
 * removeZblItem rewrites zblText for a removal. In read-only mode the add and delete buttons are
 * hidden and rows get the view listener.
 */
package com.evnetra.htjy.android.zdygs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;

public class EditViewZBLActivity extends BaseActivity {
    LinearLayout zblContainer;
    Button delButton;
    Button addButton;
    /**
     * Reply types expected back from InputZBLActivity in the "type" extra.
     */
    private final int typeAdd = 1;
    private final int typeModify = typeAdd + 1;
    String zblText;
    private boolean readOnly;
    /**
     * Extra key carrying the row index of a modified entry.
     */
    private final String modifyIndexKey = "modify_index";
    private View.OnClickListener removeListener = new ZblRemoveListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readOnly = getIntent().getBooleanExtra("readOnly", false);
        setContentView(R.layout.zdygs_editviewzbl_activity);
        setTitleBar(readOnly ? "查看指标量" : "编辑/查看指标量");
        bindViews();
    }

    /**
     * Add launches InputZBLActivity in add mode. The delete button toggles each row's delete icon,
     * its second child, tagging it with the row index for removeListener; the button text follows
     * the toggle, and in read-only mode no removal listener is attached.
     */
    public void doClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.zdygs_add_zbl_btn) {
            Intent intent = new Intent(this, InputZBLActivity.class);
            intent.putExtra("type", typeAdd);
            startActivityForResult(intent, 10002);
        } else if (viewId == R.id.zdygs_del_zbl_btn) {
            final int count = zblContainer.getChildCount();
            if (count > 0) {
                final Button btnView = (Button) v;
                for (int i = 0; i < count; i++) {
                    final LinearLayout layout = (LinearLayout) zblContainer.getChildAt(i);
                    final ImageView imageView = (ImageView) layout.getChildAt(1);
                    imageView.setTag(i);
                    if (imageView.getVisibility() == View.GONE) {
                        btnView.setText("隐藏删除按钮");
                        imageView.setVisibility(View.VISIBLE);
                        if (!readOnly) {
                            imageView.setOnClickListener(removeListener);
                        }
                    } else {
                        btnView.setText("删除指标量");
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    final void saveZblToPrefs() {
        // commit writes both keys synchronously, so the caller's onResume sees the new text and
        // its flag together.
        getSharedPreferences("zdygs_shared_pre",
                Context.MODE_PRIVATE).edit()
                .putString("ZDYGS_NEED_REFRESH_EXP_VAL", zblText)
                .putBoolean("ZDYGS_NEED_REFRESH_EXP", true)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any reply with data is handled, whatever the codes. For typeAdd the caller's own intent,
        // which still carries its "type" extra, is returned with the new entry, so
        // AddQuatoActivity appends it. For typeModify the row's view, zblText and the preference
        // copy are updated in that order.
        if (data != null) {
            final int type = data.getIntExtra("type", 0);
            switch (type) {
                case typeAdd: {
                    Intent intent = getIntent();
                    intent.putExtra("ZDYGS_GET_MSG_KEY",
                            data.getStringExtra("ZDYGS_GET_MSG_KEY"));
                    setResult(RESULT_OK, intent);
                    super.onBackPressed();
                }
                break;
                case typeModify: {
                    int modifyIdx = data.getIntExtra(modifyIndexKey, -1);
                    String text = data.getStringExtra("ZDYGS_GET_MSG_KEY");
                    setItemText(modifyIdx, text);
                    updateZblItem(modifyIdx, text);
                    saveZblToPrefs();
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Nulls the entry at idx and rejoins the rest: "a;b;c" with idx 1 becomes "a;c". idx must lie
     * within the split array.
     */
    void removeZblItem(int idx) {
        final String[] existsItems = zblText.split(";");
        existsItems[idx] = null;
        StringBuilder builder = new StringBuilder();
        for (String item : existsItems) {
            if (item != null) {
                builder.append(item).append(";");
            }
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        zblText = builder.toString();
    }

    /**
     * Same rejoin with a replacement: "a;b;c" with idx 2 and "d" gives "a;b;d"; a null replacement
     * drops the entry.
     */
    private void updateZblItem(int idx, String newStr) {
        final String[] existsItems = zblText.split(";");
        existsItems[idx] = newStr;
        StringBuilder builder = new StringBuilder();
        for (String item : existsItems) {
            if (item != null) {
                builder.append(item).append(";");
            }
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        zblText = builder.toString();
    }

    /**
     * Each entry gets an inflated row whose first child shows the trimmed text and whose tag is
     * its index as a string. With no text the delete button is disabled.
     */
    private void bindViews() {
        zblContainer = (LinearLayout) findViewById(R.id.zdygs_editviewzbl_linearlayout);
        delButton = (Button) findViewById(R.id.zdygs_del_zbl_btn);
        addButton = (Button) findViewById(R.id.zdygs_add_zbl_btn);
        zblText = getIntent().getStringExtra("MSG");
        if (!TextUtils.isEmpty(zblText)) {
            String[] texts = zblText.split(";");
            int index = 0;
            for (String text : texts) {
                getLayoutInflater().inflate(
                        R.layout.zdygs_editviewzbl_activity_inflate, zblContainer);
                final LinearLayout layout = (LinearLayout) zblContainer
                        .getChildAt(zblContainer.getChildCount() - 1);
                if (!readOnly) {
                    layout.setOnClickListener(editListener);
                } else {
                    layout.setOnClickListener(viewListener);
                }
                layout.setTag(String.valueOf(index++));
                ((TextView) layout.getChildAt(0)).setText(text == null ? "" : text.trim());
            }
        } else {
            delButton.setEnabled(false);
        }
        if (readOnly) {
            delButton.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        }
    }

    private void setItemText(int idx, String text) {
        // -1 means the reply had no index, so no row is touched.
        if (idx != -1) {
            final LinearLayout editLayout = (LinearLayout) zblContainer.getChildAt(idx);
            final TextView textView = (TextView) editLayout.getChildAt(0);
            textView.setText(text);
        }
    }

    /**
     * Although declared last, this and viewListener are set when the activity object is
     * constructed, before onCreate runs bindViews.
     */
    private View.OnClickListener editListener = new ZblEditListener(this);

    private View.OnClickListener viewListener = new ZblViewListener(this);
}
