/*
 * Full-width search box dropped from the top of the screen for the tucao list. setShow opens it,
 * fills the field with the current keyword from the static TucaoFragment.intStatic, and toggles
 * the soft keyboard shortly afterwards. Tapping the search icon hands the typed text back to that
 * fragment and closes the dialog.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.fragment.TucaoFragment;
import com.zendefen.heartspa.model.Datas;

import java.util.Timer;
import java.util.TimerTask;

public class TucaoDialog extends DiaLogFather implements
        View.OnClickListener {
    private Context context;
    public EditText edit;
    private ImageView ssImg;

    public TucaoDialog(Context context) {
        super(context, R.layout.tucao_dialog);
        this.context = context;
        edit = (EditText) findViewById(R.id.tucao_editText);
        ssImg = (ImageView) findViewById(R.id.soso_img);
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.AnimTop);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window spans the whole stored screen width, anchored at the top with the AnimTop
        // animation.
        lp.width = Datas.width;
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setAttributes(lp);
        ssImg.setOnClickListener(this);
    }

    public void setShow() {
        this.show();

        // The keyboard is toggled once, 100 ms after show(), from the timer's own thread.
        // Cancelling the timer inside the task ends that thread after its single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();

            }
        }, 100);
        edit.setText(TucaoFragment.intStatic.keyWord);
        // The cursor goes to the end of the prefilled keyword, e.g. index 4 for a four-character
        // word.
        edit.setSelection(TucaoFragment.intStatic.keyWord.length());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.soso_img:

                // The search runs on the fragment with the field's text exactly as typed, an empty
                // string included.
                TucaoFragment.intStatic.initSoSoHttp(edit.getText().toString());
                this.dismiss();
                break;

        }

    }
}
