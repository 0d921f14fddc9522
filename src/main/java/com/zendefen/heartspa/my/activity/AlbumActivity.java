/*
 * Shows the user's album as a grid of images taken from entry 10 of Datas.lis, which is a
 * semicolon-separated string, and adds new images from the camera or from a picker screen. After
 * either screen returns, each path in Datas.mSelectImg is compressed into the HeartSpa/minimage
 * folder and uploaded one at a time. Each upload reply appends its file id to pathname and starts
 * the next upload. After the last reply, the joined string is submitted through setModify. A
 * successful save calls getIndividual, whose reply clears the selections and rereads Datas.lis
 * through initHttp. The static Datas fields and instart are shared with other screens, and index
 * must stay in step with the upload chain.
 */
package com.zendefen.heartspa.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.RequestManager;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.IndividualAction;
import com.zendefen.heartspa.action.ModifyAction;
import com.zendefen.heartspa.action.UploadAction;
import com.zendefen.heartspa.addimg.ImageBigActivity;
import com.zendefen.heartspa.addimg.ListImageLoaderActivity;
import com.zendefen.heartspa.addimg.model.BitmapUtil;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.adapter.AlbumAdapter;
import com.zendefen.heartspa.response.IndividualResponse;
import com.zendefen.heartspa.response.ModifyResponse;
import com.zendefen.heartspa.response.UploadResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 类名称：AlbumActivity
 * 功能描述： 相册
 */
public class AlbumActivity extends BaseActivity implements OnClickListener
{
    private GridView gridview;
    private AlbumAdapter adapter;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy, so other code
     * can reach this screen while it is open.
     */
    public static AlbumActivity instart;

    private TextView bjtx;

    /**
     * Position in Datas.mSelectImg of the image now being uploaded. It is reset to 0 before each
     * chain and advanced once per successful upload reply.
     */
    public int index = 0;
    /**
     * Segments of the stored album string. It stays null until initHttp finds a non-empty entry,
     * and IntentBigImg checks for that null.
     */
    private String[] pathsz;
    /**
     * Album string being built: it starts as the stored entry and gains one file id per finished
     * upload.
     */
    private String pathname = "";
    /**
     * Backing list of the grid adapter; onActivityResult builds a new adapter over this same list.
     */
    private List<String> list;

    /**
     * Edit-mode flag toggled by the edit text; it is public so other code can read the mode.
     */
    public boolean IsVitl = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity);
        instart = this;
        setTitles("相册");
        // Working folder for the camera file and the compressed copies; onDestroy deletes it
        // recursively.
        file = new File(Environment.getExternalStorageDirectory() + "/HeartSpa/minimage/");
        if (!file.exists())
        {
            file.mkdirs();
        }
        // Every capture is written to this single temp.jpg, so each new photo replaces the file
        // left by the previous one.
        imgUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/HeartSpa/minimage/", "temp.jpg"));
        list = new ArrayList<String>();
        initView();
    }

    /**
     * <p>功能描述：初始化界面</>
     */
    private void initView()
    {
        initHttp();
        gridview = (GridView) findViewById(R.id.album_gridview);
        adapter = new AlbumAdapter(this, list);
        bjtx = (TextView) findViewById(R.id.album_bjtext);
        bjtx.setOnClickListener(this);
        bjtx.setVisibility(View.VISIBLE);

        gridview.setAdapter(adapter);
    }

    /**
     * <p>功能描述：获取原来所有图片地址</>
     */
    public void initHttp()
    {
        // Nothing is read when Datas.lis has 10 or fewer entries. Example: "a;;b" splits into
        // three segments and the empty one is skipped, so list gets a and b and tianjia_num
        // becomes 2. An empty entry leaves list and tianjia_num unchanged.
        if (Datas.lis.size() > 10)
        {
            pathname = Datas.lis.get(10);
            if (!pathname.equals(""))
            {
                pathsz = pathname.split(";");
                for (int x = 0; x < pathsz.length; x++)
                {
                    if (!pathsz[x].equals(""))
                    {
                        list.add(pathsz[x]);
                    }
                }
                Datas.tianjia_num = list.size();
            }
        }
    }

    /**
     * <p>功能描述：查看原图</>
     */
    public void IntentBigImg(int position)
    {

        // The viewer gets list as an array plus the tapped position. When no album was stored it
        // gets an empty array instead.
        Intent intent = new Intent(this, ImageBigActivity.class);
        if (pathsz != null)
        {
            intent.putExtra("contentArray", list.toArray(new String[list.size()]));
        }
        else
        {
            intent.putExtra("contentArray", new String[0]);
        }
        intent.putExtra("position", position);
        startActivity(intent);
        // Called right after startActivity so the zoom-in animation applies to this transition.
        AlbumActivity.this.overridePendingTransition(R.anim.big_img_in_scale, R.anim.big_img_in_alpha);
    }

    /**
     * 刷新相册
     */
    public void getIndividual()
    {
        // The reply arrives in getResult with tag 277.
        IndividualAction action = new IndividualAction(Datas.username);
        IndividualResponse response = new IndividualResponse();
        getHttpJsonF(action, response, 277);
    }

    /**
     * <p>功能描述：提交修改</>
     */
    public void setModify(String picture, int ability)
    {
        // The reply arrives with tag 279; on success, getIndividual reloads the album.
        ModifyAction action = new ModifyAction(picture, ability);
        ModifyResponse response = new ModifyResponse();
        getHttpJsonF(action, response, 279);
    }

    /**
     * Request codes that tell onActivityResult which screen returned.
     */
    private final static int CAMERA = 1309;
    private Uri imgUri;

    private final static int THEE_HELP_IMAGE_GRID = 1209;
    private File file;

    /**
     * <p>功能描述：拍照或从相册选择图片</>
     */
    public void IntentImageGrid(int c)
    {
        // A value of 1 starts the camera, writing to imgUri, but only when external storage is
        // mounted; otherwise nothing happens. Any other value opens the image picker.
        if (c == 1)
        {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                startActivityForResult(intent, CAMERA);
            }

        }
        else
        {
            Intent intent = new Intent(this, ListImageLoaderActivity.class);
            startActivityForResult(intent, THEE_HELP_IMAGE_GRID);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker case does nothing here. The upload step below still runs on whatever
        // Datas.mSelectImg already holds.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case CAMERA:
                    ToastUtil.showShortToast(this, imgUri.getPath());
                    // The capture is counted and queued for upload before the file is checked.
                    Datas.mSelectImg.add(imgUri.getPath());
                    Datas.tianjia_num++;
                    File file = new File(imgUri.getPath());
                    // If the camera did not write the file, the bitmap in the returned extras is
                    // saved to that path at JPEG quality 100 instead.
                    if (!file.exists())
                    {
                        if (data != null)
                        {
                            Bundle extras = data.getExtras();
                            FileOutputStream fileOutputStream = null;
                            try
                            {
                                fileOutputStream = new FileOutputStream(imgUri.getPath());
                                Bitmap bitmap = (Bitmap) extras.get("data");
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            }
                            catch (FileNotFoundException e)
                            {
                                e.printStackTrace();
                            }
                            finally
                            {
                                if (fileOutputStream != null)
                                {
                                    try
                                    {
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                    }
                                    catch (IOException e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    break;
                case THEE_HELP_IMAGE_GRID:
                    break;
            }
        }

        // This runs for every result, including a cancelled one. If any paths are queued, a new
        // adapter is set over list, pathname restarts from the stored entry, and the first image
        // is uploaded.
        index = 0;
        if (Datas.mSelectImg.size() > index)
        {
            adapter = new AlbumAdapter(AlbumActivity.this, list);
            gridview.setAdapter(adapter);
            if (Datas.lis.size() > 10)
            {
                pathname = Datas.lis.get(10);
            }
            UploadImg(Datas.mSelectImg.get(index));
        }
    }

    /**
     * <p>功能描述：压缩图片并上传</>
     */
    public void UploadImg(String paths)
    {
        // The copy is named after the current time in yyyyMMdd_hhmmss form, with a .jpg suffix.
        String name = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        String img = Environment.getExternalStorageDirectory() + "/HeartSpa/minimage/" + name;
        FileOutputStream out = null;
        boolean written = false;
        try
        {
            out = new FileOutputStream(img);
            // The source is decoded through the BitmapUtil helpers, passing 1 and 200, and then
            // re-encoded as JPEG into the new file.
            BitmapUtil.getSmallBitmap(BitmapUtil.revitionImageSize(paths, 1), 200).compress(Bitmap.CompressFormat.JPEG, 100, out);
            written = true;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (out != null)
                {
                    out.flush();
                    out.close();
                }

                // The upload starts only if compression finished without an exception, and only
                // after the stream is closed. Its tag is index + 295, for example 295 for the
                // first image. That tag never equals 277 or 279, so it reaches the default branch
                // of getResult.
                if (written)
                {
                    UploadAction action = new UploadAction("jpg");
                    UploadResponse response = new UploadResponse();
                    RequestManager.upfile(img, action, response, AlbumActivity.this, index + 295);
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getResult(int tag, HttpResponse r)
    {
        super.getResult(tag, r);
        // Tags 277 and 279 are fixed; every other tag is treated as an upload reply.
        switch (tag)
        {
            case 277:
                IndividualResponse response = (IndividualResponse) r;
                if (response.code == 0)
                {
                    // Selections are cleared so they are not uploaded again, and the grid is
                    // rebuilt from the stored entry.
                    list.clear();
                    Datas.tianjia_num = 0;
                    Datas.mSelectImg.clear();
                    initHttp();
                    adapter.notifyDataSetChanged();
                }
                break;
            case 279:
                ModifyResponse re = (ModifyResponse) r;
                if (re.code == 0)
                {
                    ToastUtil.showShortToast(AlbumActivity.this, "修改成功");
                    getIndividual();
                }
                else
                {
                    ToastUtil.showShortToast(AlbumActivity.this, re.msg);
                }
                break;

            default:
                UploadResponse upresponse = (UploadResponse) r;
                if (upresponse.code == 0)
                {
                    // The leading separator is left off only when the stored album was empty and
                    // this is the first upload. Example: stored "a;b" with replies 7 and 8 gives
                    // "a;b;7;8", while stored "" gives "7;8".
                    index++;

                    if (Datas.lis.get(10).equals("") && index == 1)
                    {
                        pathname += upresponse.file_id;
                    }
                    else
                    {
                        pathname += ";" + upresponse.file_id;
                    }
                    // Uploads run one after another. Only the last reply submits the joined
                    // string, with ability 9.
                    if (index < Datas.mSelectImg.size())
                    {
                        UploadImg(Datas.mSelectImg.get(index));
                    }
                    else
                    {
                        setModify(pathname, 9);
                    }

                    adapter.notifyDataSetChanged();
                }
                else
                {
                    // A failed upload ends the chain: index is not advanced and nothing is
                    // submitted.
                    ToastUtil.showShortToast(AlbumActivity.this, upresponse.msg);
                }
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        try
        {
            instart = null;
            // Deleting the working folder removes temp.jpg and every compressed copy.
            BitmapUtil.RecursionDeleteFile(file);
            Datas.tianjia_num = 0;
            String s = Datas.lis.get(10);
        }
        catch (Exception e)
        {
            // 清理失败时忽略
        }
        // These are repeated outside the try so the static handle and counter are cleared even
        // when the cleanup throws.
        instart = null;
        Datas.tianjia_num = 0;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Switches between edit and done. The adapter is notified so the grid redraws under
            // the new mode.
            case R.id.album_bjtext:
                // 编辑
                if (IsVitl)
                {
                    IsVitl = false;
                    bjtx.setText("编辑");
                }
                else
                {
                    IsVitl = true;
                    bjtx.setText("完成");
                }

                adapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * <p>功能描述：返回性别</>
     */
    public String getG(String s)
    {
        // Any value other than 男, including an empty string, gives "0". A null argument throws
        // NullPointerException.
        return s.equals("男") ? "1" : "0";
    }

    /**
     * <p>功能描述：婚姻</>
     */
    public String getM(String s)
    {
        // Any value other than 未婚 gives "1". A null argument throws NullPointerException.
        return s.equals("未婚") ? "0" : "1";
    }
}
