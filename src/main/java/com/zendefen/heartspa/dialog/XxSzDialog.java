/*
 * Bottom action sheet with three choices and a cancel entry, which reports the choice to a
 * listener set by the caller. The first three rows send types 1, 2 and 3 through
 * OnXxSzClickListener and leave the dialog showing; the fourth row only dismisses it. With no
 * listener set, the first three rows do nothing.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;

public class XxSzDialog extends DiaLogFather implements
        View.OnClickListener {
    public XxSzDialog(Context context) {
        super(context, R.layout.xx_sz_dialog);
        this.setCanceledOnTouchOutside(true);
        findViewById(R.id.text_one).setOnClickListener(this);
        findViewById(R.id.text_two).setOnClickListener(this);
        findViewById(R.id.text_three).setOnClickListener(this);
        findViewById(R.id.text_fore).setOnClickListener(this);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The sheet is the stored screen width less 40 pixels, pinned to the bottom with the
        // AnimBottom animation.
        lp.width = Datas.width - 40;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Callback that receives 1, 2 or 3 for the first, second or third row.
     */
    public interface OnXxSzClickListener {
        void XxSzClickListener(int type);
    }

    private OnXxSzClickListener listener;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_one:
                if (listener != null) {
                    listener.XxSzClickListener(1);
                }
                break;
            case R.id.text_two:
                if (listener != null) {
                    listener.XxSzClickListener(2);
                }
                break;
            case R.id.text_three:
                if (listener != null) {
                    listener.XxSzClickListener(3);
                }
                break;
            case R.id.text_fore:
                // Only the fourth row closes the dialog here; a choice on rows one to three leaves
                // it open.
                this.dismiss();
                break;
        }

    }

    /**
     * Replaces any earlier listener; passing null turns the first three rows into no-ops.
     */
    public void setOnXxSzClickListener(OnXxSzClickListener listener) {
        this.listener = listener;
    }
}
