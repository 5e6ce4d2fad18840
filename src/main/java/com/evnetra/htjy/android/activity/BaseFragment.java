/*
 * Fragment base class that records every AsyncTask it starts and cancels them all when the
 * fragment is destroyed.
 */
package com.evnetra.htjy.android.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {

    protected List<AsyncTask<Void, Void, Boolean>> tasks = new ArrayList();

    public void executeTask(AsyncTask<Void, Void, Boolean> task) {
        // AsyncTask.execute returns the task itself, so the list holds the running task.
        tasks.add(task.execute(new Void[0]));
    }

    protected void cancelTasks() {
        for(AsyncTask<Void, Void, Boolean> task : tasks) {
            // Already cancelled tasks are skipped and the rest are cancelled with interruption.
            // The list is then emptied, so no task is cancelled twice.
            if(task != null && !task.isCancelled()) {
                task.cancel(true);
            }
        }
        tasks.clear();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onDestroy() {
        super.onDestroy();
        cancelTasks();
    }

    protected void setupEditorAction(EditText et, Button btn) {
        et.setOnEditorActionListener(new FragmentEditorActionListener(this));
    }

}
