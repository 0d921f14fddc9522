/*
 * Shows the chat conversation list with a system-notice header row and, when invitations exist, a
 * group-notice header row, and adds names and avatars fetched from the app's server to the rows.
 * initView inflates the headers and sends the notice and invitation requests. setUpView gathers
 * group and single-chat user names from conversationList once and requests their details. Every
 * request goes through getHttpJsonF with a numeric tag, and getResult switches on that tag to fill
 * headers, store details or open a chat. Tapping a one-to-one row first asks the server whether
 * the chat is allowed, keeping the tapped user in docName and user_id until that reply arrives.
 */
package com.easemob.chatuidemo.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.attribute.HttpAction;
import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.RequestListener;
import com.android.volley.attribute.RequestManager;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chatuidemo.DemoHelper;
import com.easemob.easeui.ui.EaseConversationListFragment;
import com.easemob.util.NetUtils;
import com.zendefen.heartspa.QunTzActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.XiTongActivity;
import com.zendefen.heartspa.action.IMAccountAction;
import com.zendefen.heartspa.action.IsChatAction;
import com.zendefen.heartspa.action.XiTongAction;
import com.zendefen.heartspa.circle.action.GetGroupDetailByGroupIdAction;
import com.zendefen.heartspa.circle.data.GetGroupDetail;
import com.zendefen.heartspa.circle.response.GetGroupDetailByGroupIdResponse;
import com.zendefen.heartspa.data.ImAccountData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.SystemBarTintManager;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.my.action.UserGetMyInvitationListAction;
import com.zendefen.heartspa.my.response.UserGetMyInvitationListResponse;
import com.zendefen.heartspa.response.IMAccountResponse;
import com.zendefen.heartspa.response.IsChatResponse;
import com.zendefen.heartspa.response.XiTongResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话列表界面
 */
public class ConversationListFragment extends EaseConversationListFragment implements View.OnClickListener, RequestListener{
	
	/**
	 * Message line inside the network error row; its text is chosen in onConnectionDisconnected.
	 */
	private TextView errorText;
	/**
	 * Set once initView has built the headers, so later initView calls neither inflate or add
	 * headers again nor repeat the two notice requests.
	 */
	private boolean is_frist=false;
	/**
	 * Set once setUpView has sent the group-detail and IM-account requests, so they go out only on
	 * the first setUpView.
	 */
	private boolean is_frists=false;
	private View SystemNotification;
	private View GroupNotification;
	private LinearLayout SystemLinearLayout;
	private LinearLayout GroupLinearLayout;
	private TextView tv_Systemtime;
	private TextView tv_Systemcontent;
	private TextView tv_Grouptime;
	private TextView tv_Groupcontent;
	private TextView tv_Systemnumber;
	private TextView tv_Groupnumber;
	private LinearLayout sys_lin;
	/**
	 * Points at the live instance from initView until onDestroy clears it.
	 */
	public static ConversationListFragment conversationListFragment;
	private SystemBarTintManager tintManager;
	/**
	 * Name and id of the user last tapped in a one-to-one row, held until the tag 383 reply opens
	 * the chat.
	 */
	private String docName,user_id;
	/**
	 * Group details gathered from tag 483 replies, matched by im_group_id against conversation
	 * user names.
	 */
	private List<GetGroupDetail> details=new ArrayList<GetGroupDetail>();
	/**
	 * IM account records gathered from tag 380 replies, matched by user_id against conversation
	 * user names.
	 */
	private List<ImAccountData> list=new ArrayList<ImAccountData>();
	/**
	 * Count of header rows above the conversations: 1 for the system notice, raised to 2 when the
	 * tag 472 reply adds the group notice header; a list position minus size gives the
	 * conversation index.
	 */
	private int size=1;
	/**
	 * Group conversation names joined with underscores, e.g. groups g1 and g2 give g1_g2.
	 */
	private String imGroupId="";
	/**
	 * Single-chat user names joined with commas, e.g. users a and b give a,b.
	 */
	public String imString="";
	
	@Override
    protected void initView() {
        super.initView();
        // Published in the static field so other code can reach this fragment while it exists.
        conversationListFragment = this;
        View errorView = View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorView);
        errorText = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
        easeTitleBar.setLeftLayoutVisibility(View.VISIBLE);
        //4.4以上版本支持沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sets FLAG_TRANSLUCENT_STATUS on the activity window before the tint manager colours
            // the status bar.
            setTranslucentStatus(true);
            tintManager = new SystemBarTintManager(getActivity());
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            // 状态栏着色
            tintManager.setStatusBarTintResource(R.color.titles_bg);
        }
        easeTitleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.titles_bg));
        // The left title button closes the hosting activity, not just this fragment.
        easeTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
        // Headers are built only once; only the system notice header is added here, while the
        // group notice header waits for a tag 472 reply with a positive total_record.
        if(!is_frist){
        	SystemNotification = LayoutInflater.from(getActivity()).inflate(R.layout.ease_system_notification, null);
        	GroupNotification=LayoutInflater.from(getActivity()).inflate(R.layout.ease_group_notification, null);
        	SystemLinearLayout=(LinearLayout) SystemNotification.findViewById(R.id.system_notification_lin);
        	GroupLinearLayout=(LinearLayout) GroupNotification.findViewById(R.id.group_notification_lin);
        	tv_Systemtime=(TextView) SystemNotification.findViewById(R.id.tv_time);
        	tv_Systemnumber=(TextView) SystemNotification.findViewById(R.id.tv_message_number);
        	tv_Systemcontent=(TextView) SystemNotification.findViewById(R.id.tv_content);
        	sys_lin=(LinearLayout) SystemNotification.findViewById(R.id.sys_lin);
        	tv_Grouptime=(TextView) GroupNotification.findViewById(R.id.tv_time);
        	tv_Groupnumber=(TextView) GroupNotification.findViewById(R.id.tv_message_number);
        	tv_Groupcontent=(TextView) GroupNotification.findViewById(R.id.tv_content);
        	// Both header rows send clicks to onClick, which switches on these row ids.
        	SystemLinearLayout.setOnClickListener(this);
        	GroupLinearLayout.setOnClickListener(this);
           
        	conversationListView.addHeaderView(SystemNotification);
            is_frist=true;
            // Replies to both requests arrive later in getResult under tags 444 and 472.
            initXiTongHttp();
            userGetMyInvitationList();
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        
        // Groupone and Imone mark the first name of each kind, so no separator is put before it.
        boolean Groupone=true,Imone=true;
        if(!is_frists){
   	      for(int i=0;i<conversationList.size();i++){
   	         EMConversation conversation=conversationList.get(i);
   	         String username=conversation.getUserName();
   	         // Group conversations feed imGroupId and all others feed imString; conversations g1
   	         // (group), a, g2 (group), b give g1_g2 and a,b.
   	         if(conversation.isGroup()){
   		        if(Groupone){
   			      imGroupId=username;
   			      Groupone=false;
   		        }else{
   			      imGroupId+="_"+username;
   		       }
   	        }else{
   		       if(Imone){
   			      imString=username;
   			      Imone=false;
   		       }else{
   			      imString+=","+username;
   		       }
   	        }
   	       }
   	  is_frists=true; 
      GetGroupDetailByGroupId(imGroupId);
      getMessage(imString);
     }
        loadConversationList();
        // 注册上下文菜单
        registerForContextMenu(conversationListView);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表头部的通知项不对应会话
				if(position>=size){
				// With both headers shown size is 2, so tapping position 3 opens conversation 1.
				EMConversation conversation=conversationListView.getItem(position-size);
				String username=conversation.getUserName();
				// Chatting with oneself is refused by comparing the row's user name with the
				// logged-in chat user.
				if(username.equals(EMChatManager.getInstance().getCurrentUser()))
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                else{
                	Intent intent=new Intent(getActivity(),ChatActivity.class);
                	// Group rows open ChatActivity at once: chatType 3 for chat rooms and 2 for
                	// other groups. id and title are added only if a matching entry has already
                	// arrived in details; otherwise GroupUrl stays null.
                	if(conversation.isGroup()){
                	    if(conversation.getType() == EMConversation.EMConversationType.ChatRoom){
	                    	intent.putExtra("chatType", 3);
	                	}else{
	                    	intent.putExtra("chatType", 2);
	                	}
                    	String GroupUrl=null;
                	    GetGroupDetail detail=null;
                	    for(int i=0;i<details.size();i++){
                	    	if(details.get(i).im_group_id.equals(username)){
                	    		detail=details.get(i);
                	    		GroupUrl=Datas.ImageUrl+detail.bg_img;
                	    		break;
                	    	}   	    		
                	    }
                	    if(detail!=null){
                	    	intent.putExtra("id", detail.id);
                	    	intent.putExtra("title", detail.group_name);
                	    }
                    	intent.putExtra("GroupUrl", GroupUrl);
                    	intent.putExtra("userId", username);
                    	startActivity(intent);
                    	return;
                	}
                	// For single chats the display name is looked up in list and stays null if no
                	// matching account has arrived; the chat opens only after the tag 383 check in
                	// getResult.
                	docName=null;
                	for(int i=0;i<list.size();i++){
                		if(username.equals(list.get(i).user_id)){
                			docName=list.get(i).name;
                			break;
                		}
                	}
                	// Kept in fields because getResult reads them when the reply comes back; a
                	// second tap before then overwrites them.
                	user_id=username;
                	initHttpss(username);
                }  
			 }
		 }
		});
    }
    /**
     * Asks the server whether the current user may chat with the given user; the reply is handled
     * under tag 383.
     */
    public void initHttpss(String user_id){
    	IsChatAction action=new IsChatAction(DemoHelper.getInstance().getCurrentUsernName(),user_id);
    	IsChatResponse response=new IsChatResponse();
    	getHttpJsonF(action, response, 383);
    }
    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // Tells a reachable network with an unreachable chat server apart from having no network
        // at all.
        if (NetUtils.hasNetwork(getActivity())){
            errorText.setText(R.string.can_not_connect_chat_server_connection);
        }else{
            errorText.setText(R.string.the_current_network);
        }
    }
    
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getActivity().getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // were.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The edited attributes must be written back to the window before the change takes effect.
        win.setAttributes(winParams);
    }

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Dispatches on the ids of the two header rows given this listener in initView.
		switch(v.getId()){
		case R.id.group_notification_lin:
			startActivity(new Intent(getActivity(),QunTzActivity.class));
			break;
		case R.id.system_notification_lin:
			intent=new Intent(getActivity(),XiTongActivity.class);
			startActivity(intent);
			break;
		}
	}
	public void initXiTongHttp() {
		
		// Sends the system notice request with the arguments 1 and 100; the reply fills the system
		// header under tag 444.
		XiTongAction action=new XiTongAction(1, 100);
		XiTongResponse response=new XiTongResponse();
		getHttpJsonF(action, response, 444);
	}
	public void userGetMyInvitationList(){
		
		// Sends the invitation request with the arguments 1, 2 and 0; the reply may add the group
		// header under tag 472.
		UserGetMyInvitationListAction action=new UserGetMyInvitationListAction(1, 2, 0);
		UserGetMyInvitationListResponse response=new UserGetMyInvitationListResponse();
		getHttpJsonF(action, response, 472);
	}
	/**
	 * Builds a JSON request from the action's url and body with this fragment as listener, passing
	 * the tag twice; getResult later gets it back as type.
	 */
	public void getHttpJsonF(HttpAction action, HttpResponse response,int tag) {
		RequestManager.json(action.getUrl(), action.getjsonObject(), this, response,
				false, tag,tag);
	}
	@Override
	public void getResult(int type, HttpResponse result) {
		// Each case matches a tag that was given to getHttpJsonF.
		switch(type){
		case 444:
			RequestManager.cancelAll(444);
			XiTongResponse response=(XiTongResponse) result;
			// On code 0 the first notice in the reply supplies the header's time and title.
			if(response.code==0){
				tv_Systemtime.setText(TimeAdjustment.setTime(response.list.get(0).createTime));;
				tv_Systemcontent.setText(response.list.get(0).title+"");
				// The unread badge uses the count held by MainActivity's static instance, not this
				// reply; with no unread notices the content text is replaced and the time hidden.
				if(com.zendefen.heartspa.MainActivity.activity.not_read_count>0){
					tv_Systemnumber.setText(com.zendefen.heartspa.MainActivity.activity.not_read_count+"");
					tv_Systemnumber.setVisibility(View.VISIBLE);
				}else{
					tv_Systemcontent.setText("暂无未读系统通知");
					tv_Systemtime.setVisibility(View.GONE);
				}
			}else{
				// On a non-zero code the sys_lin part of the row is hidden and a no-notices text
				// is shown.
				sys_lin.setVisibility(View.GONE);
				tv_Systemcontent.setText("暂无系统通知");
			}
			break;
		case 472:
			UserGetMyInvitationListResponse response2=(UserGetMyInvitationListResponse) result;
			if(response2.code==0){
				// Only a positive total_record adds the group notice header; size becomes 2 so row
				// clicks skip both headers, and the first entry supplies message and time.
				if(response2.total_record>0){
					size=2;
					conversationListView.addHeaderView(GroupNotification);
					tv_Groupnumber.setText(String.valueOf(response2.total_record));
					tv_Groupcontent.setText(response2.datas.get(0).message);
					tv_Grouptime.setText(TimeAdjustment.setTime(response2.datas.get(0).create_time));
				}
			}
			break;
		case 483:
			GetGroupDetailByGroupIdResponse response3=(GetGroupDetailByGroupIdResponse)result;
			if(response3.code==0){
				// Details accumulate across replies and setGroupDetail then writes them onto the
				// conversations.
				details.addAll(response3.details);
				setGroupDetail();
			}
			break;
		case 380:
			IMAccountResponse re=(IMAccountResponse)result;
			if(re.code==0){
				list.addAll(re.list);
				setIm();
			}
			break;
		case 383:
			IsChatResponse ress=(IsChatResponse)result;
			if(ress.code==0){
				// Status "1" opens ChatActivity with the question data from the reply; any other
				// status with code 0 does nothing.
				if(ress.status.equals("1")){
					Intent intent=new Intent(getActivity(),ChatActivity.class);
					intent.putExtra("docName", docName);
					intent.putExtra("userId", user_id+"");
					intent.putExtra("questionId", ress.bId+"");
					intent.putExtra("where", ress.bType+"");
					intent.putExtra("question", ress.question);
					intent.putExtra("expertId", ress.expert_username);
					intent.putExtra("userId", user_id);
					startActivity(intent);
				}
			}else{
				// A non-zero code deletes the stored conversation with that user, redraws the list
				// and shows a toast saying it has expired and must be bought again.
				try {
					EMChatManager.getInstance().deleteConversation(user_id);
					conversationListView.init(conversationList);
					} catch (Exception e) {
					e.printStackTrace();
				}
				ToastUtil.showShortToast(getActivity(), "已经过期，请重新购买！");	
			}
			break;
		
		}
		
	}
	@Override
	public void requestError(VolleyError error) {
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static reference so it does not outlive the fragment.
		conversationListFragment=null;
	}
	/**
	 * For each detail, every conversation whose user name equals im_group_id gets a GroupMessages
	 * attribute on its last message holding HeadUrl and UserNikeName. The list is then redrawn
	 * from conversationList.
	 */
	public void setGroupDetail() {
		   for(int i=0;i<details.size();i++){
			   GetGroupDetail detail=details.get(i);
			   for(int j=0;j<conversationList.size();j++){
				   EMConversation conversation=conversationList.get(j);
				   if(detail.im_group_id.equals(conversation.getUserName())){
					   JSONObject jsonObject=new JSONObject();
					   try {
						jsonObject.put("HeadUrl", Datas.ImageUrl+detail.bg_img);
						jsonObject.put("UserNikeName", detail.group_name);
					   } catch (JSONException e) {
						e.printStackTrace();
					   }
					   conversation.getLastMessage().setAttribute("GroupMessages", jsonObject);
					  
				   }
			   }
		   }
		   conversationListView.init(conversationList);
	   }
	/**
	 * Matches the way setGroupDetail works, but for accounts keyed by user_id, using headImg and
	 * name and the same GroupMessages key.
	 */
	public void setIm(){
		for(int i=0;i<list.size();i++){
			   ImAccountData detail=list.get(i);
			   for(int j=0;j<conversationList.size();j++){
				   EMConversation conversation=conversationList.get(j);
				   if(detail.user_id.equals(conversation.getUserName())){
					   JSONObject jsonObject=new JSONObject();
					   try {
						jsonObject.put("HeadUrl", Datas.ImageUrl+detail.headImg);
						jsonObject.put("UserNikeName", detail.name);
					   } catch (JSONException e) {
						e.printStackTrace();
					   }
					   conversation.getLastMessage().setAttribute("GroupMessages", jsonObject);
				   }
			   }
		}
		conversationListView.init(conversationList);
	}
	/**
	 * Requests details for the underscore-joined group ids; the reply arrives under tag 483.
	 */
	void GetGroupDetailByGroupId(String imGroupId){
		GetGroupDetailByGroupIdAction action=new GetGroupDetailByGroupIdAction(imGroupId);
		GetGroupDetailByGroupIdResponse response=new GetGroupDetailByGroupIdResponse();
		getHttpJsonF(action, response, 483);
	}
	/**
	 * Requests account records for the comma-joined user names; the reply arrives under tag 380.
	 */
	void getMessage(String imString){
		IMAccountAction action=new IMAccountAction(imString);
		IMAccountResponse response=new IMAccountResponse();
		getHttpJsonF(action, response, 380);
	}
}
