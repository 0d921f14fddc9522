package com.zendefen.heartspa.action;

import com.android.upload.Upload;
import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

/**
 * 上传文件（图片、录音），ext 为扩展名。RequestManager.upfile sends keyValue as form fields
 * beside the file to BASE; the reply carries file_id.
 */
public class UploadAction extends HttpAction {

	public UploadAction(String ext) {
		keyValue.add(new Upload.KeyValue("auth_id", Datas.auth_id));
		keyValue.add(new Upload.KeyValue("ext", ext));
	}

	public String getAddress() {
		return "";
	}

}
