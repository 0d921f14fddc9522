/*
 * Shows a centered popup with up to three buttons, where the first two either pass a choice of 1
 * or 2 to another screen or save an image. The int constructor sets the routing through the mode
 * value x: 1 goes to AlbumActivity's static instance, 10 goes to a registered OnIntentListener, 5
 * does nothing, and any other value goes to IndividualActivity's static instance. The
 * ZoomImageView constructor hides the first button, relabels the second, and leaves x at 0, so the
 * second button writes the view's bitmap as a JPEG file and registers it with the system gallery.
 * Any click on the dialog ends by dismissing it.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.AlbumActivity;
import com.zendefen.heartspa.my.activity.IndividualActivity;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.ZoomImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SelectPictureDiaLog extends DiaLogFather implements View.OnClickListener {
    private Context context;
    /**
     * Mode value from the int constructor. The ZoomImageView constructor leaves it at 0, so its
     * clicks take the final else branches.
     */
    private int x;
    private TextView tx_one, tx_two, tx_there;
    private OnIntentListener listener;
    private ZoomImageView imageView;

    public SelectPictureDiaLog(Context context, int x) {

        super(context, R.layout.select_picture_dialog);
        this.context = context;
        this.x = x;
        // Lets a tap outside the popup dismiss it without any action.
        this.setCanceledOnTouchOutside(true);
        tx_one = (TextView) findViewById(R.id.SelectPictureDiaLog_button1);
        tx_two = (TextView) findViewById(R.id.SelectPictureDiaLog_button2);
        tx_there = (TextView) findViewById(R.id.SelectPictureDiaLog_button3);
        tx_one.setOnClickListener(this);
        tx_two.setOnClickListener(this);
        tx_there.setOnClickListener(this);
        // Only this one button's width is set here. The other buttons keep whatever their layout
        // gives them.
        SetLayoutWhith(tx_one);
        setshow();
    }

    public SelectPictureDiaLog(Context context, ZoomImageView imageView) {
        super(context, R.layout.select_picture_dialog);
        this.context = context;
        this.imageView = imageView;
        this.setCanceledOnTouchOutside(true);
        tx_one = (TextView) findViewById(R.id.SelectPictureDiaLog_button1);
        tx_two = (TextView) findViewById(R.id.SelectPictureDiaLog_button2);
        tx_there = (TextView) findViewById(R.id.SelectPictureDiaLog_button3);
        tx_one.setOnClickListener(this);
        tx_two.setOnClickListener(this);
        tx_there.setOnClickListener(this);
        // In image mode the first button is hidden, so the width is applied to the second button,
        // which becomes the save action.
        tx_one.setVisibility(View.GONE);
        tx_two.setText("保存图片");
        SetLayoutWhith(tx_two);
        setshow();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.SelectPictureDiaLog_button1:
                if (x == 1) {
                    AlbumActivity.instart.IntentImageGrid(1);
                } else if (x == 5) {

                } else if (x == 10) {
                    // With x equal to 10 and no listener registered through setOnIntentListener,
                    // the click only dismisses the dialog.
                    if (listener != null) {
                        listener.intentActivity(1);
                    }
                } else {
                    IndividualActivity.activity.IntentImageGrid(1);
                }
                break;
            case R.id.SelectPictureDiaLog_button2:
                if (x == 1) {

                    AlbumActivity.instart.IntentImageGrid(2);
                } else if (x == 5) {

                } else if (x == 10) {
                    if (listener != null) {
                        listener.intentActivity(2);
                    }
                } else {
                    // The int constructor never sets imageView, so it reaches the
                    // IndividualActivity branch. The image constructor reaches the save call.
                    if (imageView != null) {

                        // The view's drawable must be a BitmapDrawable. Any other drawable type
                        // throws a ClassCastException at this cast.
                        saveImageToGallery(context, ((BitmapDrawable) imageView
                                .getDrawable()).getBitmap());
                    } else if (IndividualActivity.activity != null) {
                        IndividualActivity.activity.IntentImageGrid(2);
                    }
                }
                break;
            default:
                break;
        }
        // Runs after every handled case and also after the third button, which has no action of
        // its own.
        SelectPictureDiaLog.this.dismiss();


    }

    /**
     * Centers the window and then shifts it vertically by Datas.height from the centered position.
     * onWindowAttributesChanged applies the edited attributes.
     */
    public void setshow() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animstyles);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = Datas.height;
        this.onWindowAttributesChanged(wl);


    }

    /**
     * The cast requires the button's parent to be a LinearLayout. The width is the screen width
     * minus 20 pixels, so 1080 becomes 1060.
     */
    public void SetLayoutWhith(TextView tx_one) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tx_one
                .getLayoutParams();
        params.width = Datas.width - 20;
        tx_one.setLayoutParams(params);
    }

    public void setOnIntentListener(OnIntentListener listener) {
        this.listener = listener;
    }

    /**
     * Receives 1 for the first button or 2 for the second, and only when the dialog was built with
     * x equal to 10.
     */
    public interface OnIntentListener {
        public void intentActivity(int x);
    }

    /**
     * Works in three steps: write the file, insert it into the media store, then broadcast a scan
     * request. A write failure shows the failure toast and stops before the later steps.
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(),
                "HeartSpa");
        // mkdir creates only the last directory level, and its result is not checked. If the
        // folder is still missing, the stream constructor below throws FileNotFoundException.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file name is the current time in milliseconds plus the .jpg suffix.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showShortToast(context, "保存图片失败");
            // Returning here skips the gallery insertion, the scan broadcast and the success
            // toast.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShortToast(context, "保存图片失败");
            return;
        }
        // 其次把文件插入到系统图库
        try {
            // Registers the written file with the media provider, using the file name as its
            // title. A failure here is only printed and does not stop the broadcast.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                + file.getAbsolutePath())));
        // Shown once the file was written; a gallery insertion failure is only printed.
        ToastUtil.showShortToast(context, "保存图片成功");
    }

}
