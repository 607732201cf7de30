/*
 * Streams raw 16 kHz PCM audio as JSON frames over a WebSocket to a speech-recognition service and
 * turns each JSON reply into an IatResult. reconnect asks AuthApiService for a signed address on
 * an IO thread. connectInner then resets the frame state and opens the socket with this object as
 * its callback. sendAudio sends nothing until the socket is open, and a null buffer marks the last
 * frame. Replies and errors are posted as Messages to a main-looper Handler, which hands them to
 * the listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import com.iflytek.libcommon.http.exception.ApiException;
import com.iflytek.libcommon.ws.ConnectStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

public class IatWebSocketClient implements SocketCallback {

  private static final String TAG = "IatWebSocket";

  private static final int FRAME_FIRST = 0;  // 第一帧音频状态
  private static final int FRAME_MID = 1;
  private static final int FRAME_LAST = 2;   // 已结束
  /**
   * This value is sent as data.status. It holds FRAME_FIRST until the first frame goes out, then
   * FRAME_MID. A null buffer sets FRAME_LAST, which stays until connectInner resets it.
   */
  public int frameStatus = FRAME_FIRST;     // 默认值为第一帧
  public Handler handler;
  public WebSocketHandler socket;

  public IatListener listener;

  /**
   * Code 0 carries a parsed IatResult and code 1 an ApiException. The handler maps codes 2, 3 and
   * 4 to onClose, onOpen and onConnStart.
   */
  private static final int SOCKET_OPEN_STATUS_CHANGE = 0;
  private static final int SOCKET_ERROR_STATUS_CHANGE = 1;

  private static final int SOCKET_CLOSE_STATUS_CHANGE = 2;

  private static final int SOCKET_RECONNECT_CHANGE = 3;

  private static final int CONNECT_FAIL = 4;

  public IatWebSocketClient() {
    this.handler = createHandler();
  }

  @Override
  public void onOpen() {
    DebugLog.info(TAG, "onOpen");
  }

  /**
   * Posting to handler moves listener calls onto the main thread, whatever thread the callback
   * came from. A null obj leaves msg.obj unset.
   */
  public void sendMessage(int what, Object obj) {
    Message msg = Message.obtain(handler);
    msg.what = what;
    if (obj != null) {
      msg.obj = obj;
    }
    msg.sendToTarget();
  }

  public void setListener(IatListener iatListener) {
    this.listener = iatListener;
  }

  // 发送一帧音频数据，传入 null 表示最后一帧
  public boolean sendAudio(byte[] audio) {
    // A closed or never-created socket returns false before any state changes, so the frame status
    // is kept for the next attempt.
    if (!isOpen()) {
      DebugLog.info(TAG, "ws is not open,send cancel");
      return false;
    }

    // A null first call sends status 2 without the common and business blocks, because the
    // first-frame check below runs after this one.
    if (null == audio) {
      frameStatus = FRAME_LAST;
      DebugLog.error(TAG, "send null,mFrameStatus = " + frameStatus);
    }

    JsonObject frame = new JsonObject();
    JsonObject data = new JsonObject();
    data.addProperty("status", frameStatus);
    data.addProperty("format", "audio/L16;rate=16000");
    data.addProperty("audio", audio == null ? "" : Base64.encodeToString(audio, Base64.NO_WRAP));
    data.addProperty("encoding", "raw");

    frame.add("data", data);
    DebugLog.info(TAG, "send frame: mFrameStatus:" + frameStatus);
    // 第一帧必须发送
    if (frameStatus == FRAME_FIRST) {
      // Only the first frame of each connection carries app_id and the business parameters;
      // switching to FRAME_MID here leaves later frames with audio only.
      JsonObject common = new JsonObject();
      common.addProperty("app_id", IatClient2.getAppId());
      frame.add("common", common);
      frame.add("business", IatClient2.getParams());
      frameStatus = FRAME_MID;
    }
    // 发送
    return socket.send(frame.toString());
  }

  public boolean sendEndOfAudio() {
    return sendAudio(null);
  }

  public void close() {
    DebugLog.info(TAG, "close");
    socket.close();
  }

  /**
   * The passed uri is used only when IatClient2.secretKey is empty; otherwise IatClient2 builds
   * the address. For language "fr_fr", the service path in that address is swapped for another
   * host.
   */
  public void connectInner(String uri) {
    DebugLog.info(TAG, "connectInner");
    frameStatus = FRAME_FIRST;
    String authUrl = TextUtils.isEmpty(IatClient2.secretKey) ? uri :
            IatClient2.buildCurrentUrl();
    String language = IatClient2.getParams().get("language").getAsString();
    DebugLog.info(TAG, "connect language: " + language);
    if (TextUtils.equals(language, "fr_fr")) {
      authUrl = authUrl.replace("iat-api.xfyun.cn/v2/iat", "iat-niche-api.xfyun.cn/v2/iat");
    }
    socket = WebSocketHandler.getInstance(authUrl);
    socket.setListener(this);
    socket.connect();
  }

  public void reconnect() {
    DebugLog.info(TAG, "reconnect");
    reconnectInner();
  }

  @Override
  public void onMessage(String text) {
    sendMessage(SOCKET_OPEN_STATUS_CHANGE, parseResult(text));
  }

  @Override
  public void onError(Throwable t, int code) {
    DebugLog.error(TAG, "onError " + code + " " + t);
    sendMessage(SOCKET_ERROR_STATUS_CHANGE, new ApiException("语音输入异常", code));
  }

  @Override
  public void onClose() {
    DebugLog.info(TAG, "onClose");
  }

  /**
   * Empty text, or a JSONException such as a missing data, result or ws key, yields code 20001
   * with a message. A missing code reads as -1, and any non-zero code keeps only code, message and
   * sid. For code 0, text joins every cw[].w across ws in order: ws
   * [{cw:[{w:"he"}]},{cw:[{w:"llo"}]}] gives "hello".
   */
  public IatResult parseResult(String responseBody) {
    DebugLog.info(TAG, "resultString|" + responseBody);
    IatResult result = new IatResult();
    if (TextUtils.isEmpty(responseBody)) {
      result.code = 20001;
      result.message = "result is empty";
      return result;
    }
    try {
      JSONObject resultJson = new JSONObject(responseBody);
      int code = resultJson.optInt("code", -1);
      String message = resultJson.optString("message");
      String sid = resultJson.optString("sid");
      result.code = code;
      result.message = message;
      result.sid = sid;
      if (code == 0) {
        JSONObject dataJson = resultJson.getJSONObject("data");
        int status = dataJson.getInt("status");
        result.data.status = status;
        JSONObject resultJsonBody = dataJson.getJSONObject("result");
        JSONObject vad = resultJsonBody.optJSONObject("vad");
        if (null != vad) {
          // Only the first vad.ws entry is read, for bg and ed; without vad, both are left unset.
          JSONArray vad_ws = vad.getJSONArray("ws");
          if (null != vad_ws && vad_ws.length() > 0) {
            JSONObject vad_ws_0 = vad_ws.getJSONObject(0);
            DebugLog.info(TAG, "vad ws 0 " + vad_ws_0.toString());
            long bg = vad_ws_0.getLong("bg");
            long ed = vad_ws_0.getLong("ed");
            result.data.bg = bg;
            result.data.ed = ed;
          }
        }
        JSONArray jsonArray = resultJsonBody.getJSONArray("ws");
        StringBuilder results_1 = new StringBuilder();

        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject lineData = jsonArray.getJSONObject(i);
          JSONArray lineArray = lineData.getJSONArray("cw");
          for (int j = 0; j < lineArray.length(); j++) {
            JSONObject cellData = lineArray.getJSONObject(j);
            results_1.append(cellData.getString("w"));
          }
        }
        result.data.text = results_1.toString();

        DebugLog.info(TAG, "parseMessage|" + status + "|结果：" + result);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      result.code = 20001;
      result.message = "parse result error:" + e.getLocalizedMessage();
    }
    return result;
  }

  /**
   * Each connection goes to an address the backend signs (EP#2): the first one it hands out.
   */
  public void reconnectInner() {
    // The sign call runs on an IO thread, so connectInner also starts there. A non-zero code or an
    // empty list posts the reply's own message and code as an error, and a failed request posts
    // code 20003.
    RetrofitClient.getRetrofit().create(AuthApiService.class).getIatSign(1)
        .subscribeOn(Schedulers.io())
        .subscribe(dto -> {
          if (dto.getCode() == 0 && dto.getData() != null && !dto.getData().isEmpty()) {
            connectInner(dto.getData().get(0).wssUrl);
          } else {
            sendMessage(SOCKET_ERROR_STATUS_CHANGE, new ApiException(dto.getMessage(), dto.getCode()));
          }
        }, e -> sendMessage(SOCKET_ERROR_STATUS_CHANGE, new ApiException(e, 20003)));
  }

  public IatListener getListener() {
    return listener;
  }

  public Handler createHandler() {
    return new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(@NonNull Message msg) {
        // Messages that arrive while no listener is set are dropped.
        if (getListener() == null) return;
        switch (msg.what) {
          case SOCKET_OPEN_STATUS_CHANGE:
            getListener().onResult((IatResult) msg.obj);
            break;
          case SOCKET_ERROR_STATUS_CHANGE:
            // A payload that is not an ApiException becomes a generic error with code 9999.
            ApiException ex = msg.obj instanceof ApiException ? (ApiException) msg.obj : new ApiException("语音输入异常", 9999);

            getListener().onError(ex);
            break;
          case SOCKET_CLOSE_STATUS_CHANGE:
            getListener().onClose();
            break;
          case SOCKET_RECONNECT_CHANGE:
            getListener().onOpen();
            break;
          case CONNECT_FAIL:
            getListener().onConnStart();
            break;
          default:
            break;
        }
      }
    };
  }

  /**
   * False until connectInner creates a socket, and whenever its status is anything other than
   * Open.
   */
  public boolean isOpen() {
    if (socket == null) {
      return false;
    }
    return socket.getStatus() == ConnectStatus.Open;
  }
}
