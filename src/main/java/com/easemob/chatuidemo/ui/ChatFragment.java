/*
 * Runs the chat screen on top of EaseChatFragment, adding app-specific HTTP calls and views. When
 * chatType is 1 it puts a question header with two service buttons above the message list, then
 * calls getMessage and initHttp. The chat-info result (383) fetches the expert's services (283),
 * and those decide which buttons appear. Each text or image sent through the SDK is also reported
 * to the server; images are first compressed into a scratch folder that onDestroy deletes. Every
 * response returns through getResult, keyed by the tag passed to getHttpJsonF, and the handlers
 * update fields and views that setUpView created.
 */
package com.easemob.chatuidemo.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.attribute.HttpAction;
import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.RequestListener;
import com.android.volley.attribute.RequestManager;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.DemoHelper;
import com.easemob.chatuidemo.domain.RobotUser;
import com.easemob.chatuidemo.widget.ChatRowVoiceCall;
import com.easemob.easeui.ui.EaseChatFragment;
import com.easemob.easeui.utils.EaseUserUtils;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.easemob.util.PathUtil;
import com.zendefen.heartspa.NewProblemActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.ImGetUserNameAction;
import com.zendefen.heartspa.action.IsChatAction;
import com.zendefen.heartspa.action.UploadAction;
import com.zendefen.heartspa.action.UploadChatInfoAction;
import com.zendefen.heartspa.addimg.model.BitmapRecycle;
import com.zendefen.heartspa.addimg.model.BitmapUtil;
import com.zendefen.heartspa.circle.activity.CircleExplainActivity;
import com.zendefen.heartspa.experts.action.ExpertsCaseItemAction;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.experts.activity.PonePayActivity;
import com.zendefen.heartspa.experts.response.ExpertsCaseItemResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.SystemBarTintManager;
import com.zendefen.heartspa.my.action.UserUploadChatInfoAction;
import com.zendefen.heartspa.my.response.ImGetUserNameResponse;
import com.zendefen.heartspa.my.response.UserUploadChatInfoResponse;
import com.zendefen.heartspa.response.IsChatResponse;
import com.zendefen.heartspa.response.UploadChatInfoResponse;
import com.zendefen.heartspa.response.UploadResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentListener, RequestListener, View.OnClickListener {

    /**
     * Row types returned by CustomChatRowProvider. Zero means the base row, so these four values
     * must stay within the count of 4 that getCustomChatRowTypeCount reports.
     */
    private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 1;
    private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 2;
    private static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 3;
    private static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 4;
    /**
     * Extend-menu ids are matched only in onExtendMenuItemClick and request codes only in
     * onActivityResult, so REQUEST_CODE_GROUP_DETAIL sharing 13 with ITEM_VOICE_CALL does not
     * clash.
     */
    private static final int ITEM_VIDEO = 11;
    private static final int ITEM_FILE = 12;
    private static final int ITEM_VOICE_CALL = 13;
    private static final int ITEM_VIDEO_CALL = 14;
    private static final int REQUEST_CODE_GROUP_DETAIL = 13;
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;

    private static final int ITEM_LOCATION = 3;
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    /**
     * Holds the "id" argument as text, or "0" when it is absent. The group-chat paths treat "0" as
     * unset and replace it with EaseUserUtils.GroupId before sending or parsing it.
     */
    public String GroupId;
    private boolean isRobot;
    private TextView title_pis;
    private LinearLayout ll_twoserver;
    private TextView tv_chat_dianhua;
    private String user_name;
    private String where;
    private SystemBarTintManager tintManager;
    private TextView tv_chat_tuwen;
    private LinearLayout ll_wenti;
    /**
     * Filled from the chat-info response (task 383). questionId and where are sent with every
     * mirrored one-to-one message.
     */
    private String question;
    private String questionId;
    /**
     * Stays "" until the services response (283) holds an entry with service_id "1". praise_rate
     * is filled from that entry's original_price.
     */
    private String tuwenId = "";
    private String service_id;
    private String praise_rate = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creates the scratch folder that setUploadpo writes compressed images into. mkdirs does
        // nothing if the folder already exists.
        File imageDir = new File(android.os.Environment.getExternalStorageDirectory(), "HeartSpa/minimage/");
        imageDir.mkdirs();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setUpView() {

        // Registered before super.setUpView, so the base class calls back into this fragment for
        // attributes, row provider and clicks.
        setChatFragmentListener(this);

        if (chatType == 1) {
            Map<String, RobotUser> robotMap = DemoHelper.getInstance().getRobotList();
            // isRobot is set only when the robot map exists and contains the partner's username.
            if (robotMap != null && robotMap.containsKey(toChatUsername)) {
                isRobot = true;
            }

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.chat_head_view, null);
            ll_twoserver = (LinearLayout) view.findViewById(R.id.ll_twoserver);
            title_pis = (TextView) view.findViewById(R.id.title_pis);
            ll_wenti = (LinearLayout) view.findViewById(R.id.ll_wenti);
            tv_chat_tuwen = (TextView) view.findViewById(R.id.tv_chat_tuwen);
            tv_chat_dianhua = (TextView) view.findViewById(R.id.tv_chat_dianhua);
            tv_chat_dianhua.setOnClickListener(this);
            tv_chat_tuwen.setOnClickListener(this);
            // The "hide" argument defaults to false, so the question block shows unless the caller
            // asks otherwise.
            if (getArguments().getBoolean("hide", false)) {
                ll_wenti.setVisibility(View.GONE);
            } else {
                ll_wenti.setVisibility(View.VISIBLE);
            }

            final String mytext = "问题：" + question;
            SpannableStringBuilder style = new SpannableStringBuilder(mytext);
            // The span colours only characters 0 to 3, the three-character prefix.
            // EXCLUSIVE_EXCLUSIVE stops text added at either edge from taking the colour.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.xin_home_bottom_textcolor)),
                    0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title_pis.setText(style);

            final ImageView titleimg = (ImageView) view.findViewById(R.id.title_img);
            titleimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posted so the line count is read after layout; before layout getLineCount
                    // returns 0. More than three lines collapses the text to 3 and sets im_arrow;
                    // otherwise the limit rises to 100 and im_arrow1 is used.
                    title_pis.post(new Runnable() {
                        @Override
                        public void run() {
                            int lineCount = title_pis.getLineCount();

                            if (lineCount > 3) {
                                title_pis.setMaxLines(3);
                                titleimg.setBackgroundResource(R.drawable.im_arrow);

                            } else {
                                titleimg.setBackgroundResource(R.drawable.im_arrow1);
                                title_pis.setMaxLines(100);
                            }
                        }
                    });
                }
            });
            // The header is added before super.setUpView is called. ListView before KitKat rejects
            // headers added after an adapter has been set.
            listView.addHeaderView(view);
            // The notice view is hidden for one-to-one chats; every other chat type shows the
            // fixed notice text instead.
            all_ts.setVisibility(View.GONE);
        } else {
            all_ts.setText("为了营造健康的交流环境，请自觉遵守互联网相关的政策法规，严禁发布色情、暴力、反动的言论！");
        }

        super.setUpView();

        // FLAG_TRANSLUCENT_STATUS exists only from KitKat, so on older devices the status bar is
        // left alone. The tint manager paints the area under it with titles_bg.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            tintManager = new SystemBarTintManager(getActivity());
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.titles_bg);
        }

        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.titles_bg));

            // The imName argument gives the first title; a successful partner-name response (378)
            // replaces it.
            if (getArguments().getString("imName") != null) {
                titleBar.setTitle(getArguments().getString("imName") + "");
            }



        // getInt falls back to 0, which becomes the string "0", the value the group paths treat as
        // unset.
        GroupId = getArguments().getInt("id", 0) + "";

        // The lookups run only after the header views exist, because the 383 and 283 handlers
        // write to them.
        if(chatType == 1){
            getMessage();
            initHttp();
        }
    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base class handles its own request codes before the cases below.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_CONTEXT_MENU:
                switch (resultCode) {
                    // copy
                    case 1:
                        // The cast assumes the context-menu message has a text body.
                        // contextMenuMessage is the message the base class stored for the menu.
                        clipboard.setText(((TextMessageBody) contextMenuMessage.getBody()).getMessage());
                        break;
                    // delete
                    case 2:
                        conversation.removeMessage(contextMenuMessage.getMsgId());
                        // Refresh so the removed message disappears from the list at once.
                        messageList.refresh();
                        break;

                    // forward
                    case 3:
                        Intent intent = new Intent(getActivity(), ForwardMessageActivity.class);
                        intent.putExtra("forward_msg_id", contextMenuMessage.getMsgId());
                        startActivity(intent);

                        break;

                    default:
                        break;
                }
        }
        // The second switch runs for every request code, but only on RESULT_OK; the context-menu
        // code has no case here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_VIDEO:
                    if (data != null) {
                        // The picker returns the length in "dur" (0 if missing) and the file in
                        // "path".
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        // The timestamp in the name keeps each thumbnail from overwriting an
                        // earlier one.
                        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                            // createVideoThumbnail returns null for a video it cannot read.
                            // compress then throws, the catch swallows it, and no video message is
                            // sent.
                            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                            ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            // Closed before sending so the JPEG is fully written. Closing again in
                            // finally does nothing on an already closed FileOutputStream.
                            fos.close();
                            sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    break;
                case REQUEST_CODE_SELECT_FILE:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // A null uri is ignored, so a cancelled or empty pick sends nothing.
                            sendFileByUri(uri);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

        // MyMessages carries the sender's avatar URL and nickname from Datas. Group chats
        // (chatType 2) also carry GroupId, replaced first by EaseUserUtils.GroupId when it is null
        // or "0".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("HeadUrl", Datas.MyUrl);
            jsonObject.put("UserNikeName", Datas.usernike);
            if (chatType == 2) {
                if (GroupId == null || GroupId.equals("0")) {
                    GroupId = EaseUserUtils.GroupId;
                }
                jsonObject.put("GroupId", GroupId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        message.setAttribute("MyMessages", jsonObject);
        // GroupMessages is added to every message whatever the chat type. It carries the
        // "GroupUrl" argument as avatar with an empty nickname.
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("HeadUrl", getArguments().getString("GroupUrl"));
            jsonObject1.put("UserNikeName", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("GroupMessages", jsonObject1);
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    @Override
    public void onEnterToChatDetails() {
        if (chatType == 2) {
            if (GroupId == null || GroupId.equals("0")) {
                GroupId = EaseUserUtils.GroupId;
            }
            String title;
            // The "title" argument wins; without it the title bar's current text is passed on.
            if(getArguments().getString("title")==null){
                title = titleBar.getTitle();
            }else {
                title = getArguments().getString("title");
            }
            // Integer.parseInt needs GroupId to be numeric, and throws NumberFormatException
            // otherwise.
            startActivityForResult(new Intent(getActivity(), CircleExplainActivity.class).putExtra("id", Integer.parseInt(GroupId))
                    .putExtra("userId", toChatUsername).putExtra("title", title), REQUEST_CODE_GROUP_DETAIL);
        } else if (chatType == 3) {

            startActivityForResult(new Intent(getActivity(), ChatRoomDetailsActivity.class).putExtra("roomId", toChatUsername),REQUEST_CODE_GROUP_DETAIL);

        }

    }

    @Override
    public void onAvatarClick(String username) {
        if (chatType == 1) {
            // The expert page opens only for the partner's avatar, and never when the partner is
            // the account "xyk023". user_name stays null until the 383 response arrives.
            if (!username.equals(DemoHelper.getInstance().getCurrentUsernName()) && !toChatUsername.equals("xyk023")) {
                Intent i = new Intent(getActivity(), ExpertsCaseActivity.class);
                i.putExtra("username", user_name);
                i.putExtra("where", "Details");
                startActivity(i);
            }
        }

    }
    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Returning false leaves bubble clicks to the base class.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            // The picker's answer comes back to onActivityResult under REQUEST_CODE_SELECT_VIDEO.
            case ITEM_VIDEO:
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
                break;
            case ITEM_FILE:
                selectFileFromLocal();
                break;

            case ITEM_VOICE_CALL:
                startVoiceCall();
                break;
            case ITEM_VIDEO_CALL:
                startVideoCall();
                break;

            default:
                break;
        }
        return false;
    }

    protected void selectFileFromLocal() {
        Intent intent = null;
        // Before KitKat any openable file type can be chosen; from KitKat on only images from
        // MediaStore are offered. Both results arrive as REQUEST_CODE_SELECT_FILE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    protected void startVoiceCall() {
        // Without a server connection only a toast is shown and no call screen starts.
        if (!EMChatManager.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            startActivity(new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", toChatUsername).putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();
        }
    }


    protected void startVideoCall() {
        if (!EMChatManager.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username", toChatUsername).putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getActivity().getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only this one bit is set or cleared. For example, on=false keeps every other window flag
        // as it was.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void getMessage() {
        // Looks up the partner's display name by toChatUsername; the answer goes to task 378.
        ImGetUserNameAction action = new ImGetUserNameAction(toChatUsername);
        ImGetUserNameResponse response = new ImGetUserNameResponse();
        getHttpJsonF(action, response, 378);
    }

    public void initHttp() {
        // Looks up the chat between the current user and the partner; the answer goes to task 383,
        // which starts the services lookup.
        IsChatAction action = new IsChatAction(DemoHelper.getInstance().getCurrentUsernName(), toChatUsername);
        IsChatResponse response = new IsChatResponse();
        getHttpJsonF(action, response, 383);

    }

    /**
     * tag goes to RequestManager as both task id and request tag. getResult switches on it: 378
     * is the partner name, 383 the chat info, 283 the expert services and 295 the image upload.
     * Tasks 384 and 486 only log and fall to the default case.
     */
    public void getHttpJsonF(HttpAction action, HttpResponse response, int tag) {
        RequestManager.json(action.getUrl(), action.getjsonObject(), this, response, false, tag, tag);
    }

    @Override
    public void getResult(int whichTask, HttpResponse response) {
        switch (whichTask) {
            // user name of the chat partner
            case 378:
                // The cast is safe only because each tag is always sent with the matching response
                // type in getHttpJsonF.
                ImGetUserNameResponse re = (ImGetUserNameResponse) response;
                // A code other than 0 leaves the title as set in setUpView.
                if (re.code ==0){
                    titleBar.setTitle(re.name+"");
                }
                break;

            // chat info
            case 383:
                IsChatResponse res = (IsChatResponse) response;
                if (res.code ==0){
                    user_name = res.expert_username;
                    where = res.bType;
                    questionId = res.bId;
                    question = res.question;
                    // A question of "null" or "" leaves the block as setUpView left it. In every
                    // case the text is then replaced with the plain question, dropping the
                    // coloured prefix.
                    if (question.equals("null")||question.equals("")){
                    }else {
                        ll_wenti.setVisibility(View.VISIBLE);
                    }
                    title_pis.setText(question+"");
                    service_id = res.expertId;
                    // Chains the next request: the services of this expert, answered as task 283.
                    initItemHttp(res.expertId);
                }
                break;
            // expert services
            case 283:
                ExpertsCaseItemResponse respon = (ExpertsCaseItemResponse) response;
                if (respon.code == 0) {
                    // Service_id "1" shows the tuwen button and records its id and price; "2"
                    // shows the phone button. Either one reveals the container. If "1" appears
                    // twice, the last entry's values win.
                    for (int i = 0; i < respon.list.size(); i++) {
                        if (respon.list.get(i).service_id.equals("1")) {
                            praise_rate = respon.list.get(i).original_price;
                            tv_chat_tuwen.setVisibility(View.VISIBLE);
                            ll_twoserver.setVisibility(View.VISIBLE);
                            tuwenId = respon.list.get(i).id;

                        } else if (respon.list.get(i).service_id.equals("2")) {
                            tv_chat_dianhua.setVisibility(View.VISIBLE);
                            ll_twoserver.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            // image upload
            case 295:
                UploadResponse res2 = (UploadResponse) response;
                // An image is reported only once its upload succeeds. Chat type 1 sends
                // questionId, type "2" and the file_id; other chats use the group variant.
                if (res2.code == 0) {
                    if (chatType == 1) {
                        setMessage(questionId + "", "2", res2.file_id + "");
                    } else {
                        setMessage("2", res2.file_id + "");
                    }
                }
                break;

            default:
                break;

        }
    }

    /**
     * Errors are dropped, so the title, header and buttons keep their defaults.
     */
    @Override
    public void requestError(VolleyError error) {

    }
    @Override
    protected void sendTextMessage(String content) {
        // After the SDK sends the text it is reported with type "1". In chat type 1 this comes
        // from chatType+"", which is "1", so text is always "1" and images "2".
        super.sendTextMessage(content);
        if (chatType == 1) {
            setMessage(questionId, chatType + "", content);
        } else {
            setMessage("1", content);
        }

    }

    @Override
    protected void sendImageMessage(String imagePath) {
        super.sendImageMessage(imagePath);
        // The image is sent through the SDK first; the server copy is compressed, uploaded and
        // reported afterwards.
        setUploadpo(imagePath);


    }
    public void setUploadpo(String f) {
        // The name is the current millis plus ".jpg", inside the scratch folder created in
        // onCreateView.
        String namefile = System.currentTimeMillis() + ".jpg";
        String compressedPath = android.os.Environment.getExternalStorageDirectory() + "/HeartSpa/minimage/" + namefile;
        FileOutputStream fout = null;
        Bitmap mBitmap = null;
        try {
            fout = new FileOutputStream(compressedPath);
            try {
                mBitmap = BitmapUtil.getSmallBitmap(BitmapUtil.revitionImageSize(f, 1), 100);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } finally {
            // Flush, close and bitmap recycling run only when the stream was opened.
            if (fout != null) {
                try {
                    fout.flush();
                    fout.close();
                    BitmapRecycle.bitmapRecycle(mBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The extension is taken from the path: "<millis>.jpg" gives ".jpg", and removing the dots
        // gives "jpg".
        UploadAction action = new UploadAction(compressedPath.trim()
                .substring(compressedPath.trim().lastIndexOf(".")).replace(".", ""));
        UploadResponse response = new UploadResponse();
        // The upload's result comes back through getResult as task 295.
        RequestManager.upfile(compressedPath, action, response, this, 295);
    }

    public void setMessage(String questionId, String chatType, String content) {
        // The fifth argument is where from the 383 response; before that response it is sent as
        // "null".
        UploadChatInfoAction action = new UploadChatInfoAction(questionId + "", chatType + "", content + "", "2", where + "");
        UploadChatInfoResponse response = new UploadChatInfoResponse();
        getHttpJsonF(action, response, 384);
    }

    public void setMessage(String chatType, String content) {
        // The group variant sends GroupId instead of questionId and is answered as task 486.
        UserUploadChatInfoAction action = new UserUploadChatInfoAction(GroupId + "", chatType + "", content + "");
        UserUploadChatInfoResponse response = new UserUploadChatInfoResponse();
        getHttpJsonF(action, response, 486);
    }

    /**
     * Gives call messages their own rows. Text messages flagged is_voice_call or is_video_call map
     * to types 1 to 4 by direction and get a ChatRowVoiceCall. Anything else gets type 0 and a
     * null row, so the base class draws it.
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            return 4;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    return message.direct == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE_CALL : MESSAGE_TYPE_SENT_VOICE_CALL;
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    return message.direct == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO_CALL : MESSAGE_TYPE_SENT_VIDEO_CALL;
                }
            }
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("is_voice_call", false) ||
                        message.getBooleanAttribute("is_video_call", false))
                    return new ChatRowVoiceCall(getActivity(), message, position, adapter);
            }

            return null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the scratch folder, removing every compressed image made in this session.
        BitmapUtil.RecursionDeleteFile(new File(android.os.Environment.getExternalStorageDirectory(), "HeartSpa/minimage/"));


        // The static reference is null when the list fragment is gone, so its group and IM views
        // are refreshed only when it exists.
        if (ConversationListFragment.conversationListFragment != null) {
            ConversationListFragment.conversationListFragment.setGroupDetail();
            ConversationListFragment.conversationListFragment.setIm();
        }
    }

    public void initItemHttp(String id) {
        // Requests the services for the expertId from task 383; the answer is task 283.
        ExpertsCaseItemAction action = new ExpertsCaseItemAction(0, 10, id);
        ExpertsCaseItemResponse respon = new ExpertsCaseItemResponse();
        getHttpJsonF(action, respon, 283);
    }

    @Override
    public void onClick(View v) {
        // Both buttons become visible only after task 283. They pass service_id, and for the tuwen
        // button also tuwenId and praise_rate, which stay "" if service "1" was not found.
        switch (v.getId()) {
            case R.id.tv_chat_tuwen:
                startActivity(new Intent(getActivity(), NewProblemActivity.class).putExtra("ids", service_id + "").putExtra("expertMentalServiceId", tuwenId + "").putExtra("praise_rate", praise_rate));
                break;
            case R.id.tv_chat_dianhua:
                startActivity(new Intent(getActivity(), PonePayActivity.class).putExtra("service_id", service_id));
                break;
            default:
                break;
        }
    }
}
