/*
 * Handles a push-notification open. It reads the message JSON from the intent's data URI, or else
 * from the "JMessageExtra" string extra, and shows its id, title, content, extras and platform
 * label in a text view. When an Authorization value is stored, it parses the extras to save a
 * numeric status and queues a home refresh event on the thread pool. It then reports the open to
 * JPush and finishes itself whatever the outcome. onCreate must set the layout and find
 * contentView before showPushContent runs.
 */
package com.beldavio.jpush;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.beldavio.common.event.HomePagerRefreshEvent;
import com.beldavio.jpush.entity.PushExtrasEntity;

import org.json.JSONObject;

import unnamed.AppEventBus;
import unnamed.JsonUtils;
import unnamed.KvStore;
import unnamed.R;
import unnamed.ThreadPool;

public class OpenClickActivity extends Activity {
	private static final String TAG = "OpenClickActivity";
	private static final String KEY_MSG_ID = "msg_id";
	private static final String KEY_ROM_TYPE = "rom_type";

	private static final String KEY_TITLE = "n_title";
	private static final String KEY_CONTENT = "n_content";
	private static final String KEY_EXTRAS = "n_extras";

	private TextView contentView;

	private void showPushContent() {

		String data = null;

		Uri uri = this.getIntent().getData();
		if (uri != null) {
			data = uri.toString();
		}

		// Falls back to the extras bundle when the URI is absent or its string form is empty.
		if (TextUtils.isEmpty(data)) {
			Bundle bundle = this.getIntent().getExtras();
			if (bundle != null) {
				data = bundle.getString("JMessageExtra");
			}

		}

		String toastMsg = "msg content is " + data;

		try {
			// Nothing to parse: the finally below still closes the screen.
			if (TextUtils.isEmpty(data)) {
				return;
			}
			JSONObject jsonObject = new JSONObject(data);
			String msgId = jsonObject.optString(KEY_MSG_ID);
			// optInt gives 0 when the key is missing; the byte cast keeps the low 8 bits, so 264
			// becomes 8.
			byte platform = (byte) jsonObject.optInt(KEY_ROM_TYPE);
			String title = jsonObject.optString(KEY_TITLE);
			String content = jsonObject.optString(KEY_CONTENT);
			String extras = jsonObject.optString(KEY_EXTRAS);

			// contentView must already be set by onCreate; the text is set just before the
			// activity finishes.
			this.contentView.setText("msgId:" + msgId + "\ntitle:" + title + "\ncontent:" + content + "\nextras:" + extras
					+ "\nplatform:" + getPushPlatform(platform));

			// Without a stored Authorization value, the status and refresh steps are skipped, but
			// the open is still reported below.
			if(!TextUtils.isEmpty(KvStore.getInstance().getStore().decodeString("Authorization"))){
				PushExtrasEntity pushExtrasEntity = JsonUtils.fromJson(String.valueOf(extras), PushExtrasEntity.class);
				// If this throws, the refresh event and the open report below are both skipped.
				KvStore.getInstance().getStore().encode("DoctorExamineStatus", Integer.parseInt(pushExtrasEntity.getStatus()));
				ThreadPool.getInstance();
				ThreadPool.execute(new Runnable() {
					@Override
					public void run() {
						AppEventBus.getInstance().post(new HomePagerRefreshEvent());
					}
				});
			}
			// Reached only when parsing and the optional status update succeed; msgId and platform
			// both come from the same payload.
			JPushInterface.reportNotificationOpened(this, msgId, platform);
		} catch (Exception e) {

		} finally {
			// Runs after success, an empty payload or a failed parse (of the payload or of a
			// missing or non-numeric status), so the activity always closes.
			this.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before findViewById, and contentView found before
		// showPushContent, or setText would hit null.
		this.setContentView(R.layout.jpush_layout_open_onclick);

		contentView = this.findViewById(R.id.tvContent);

		this.showPushContent();
	}
	/**
	 * Maps the rom type code to a label: codes 1 to 6 and 8 have cases, while 0 (also the
	 * missing-key default), 7 and any other value keep "jpush".
	 */
	private String getPushPlatform(byte romType) {
		String platform = "jpush";

		switch (romType) {
			case 1:
				platform = "xiaomi";
				break;
			case 2:
				platform = "huawei";
				break;
			case 3:
				platform = "meizu";
				break;
			case 4:
				platform = "oppo";
				break;
			case 5:
				platform = "vivo";
				break;
			case 6:
				platform = "asus";
				break;
			case 8:
				platform = "fcm";
				break;
			default:
				break;
		}
		return platform;
	}
}
